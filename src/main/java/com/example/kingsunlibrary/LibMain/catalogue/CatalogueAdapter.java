/*
 * Feeds a two-level expandable list of a course catalogue: each group is a Catalogue.CatalogBean,
 * and its children are that bean's config list. Group rows show a split title with an expand arrow
 * and dividers that switch on expansion; child rows show a split title and a starting page. A tap
 * on a child opens the VIP dialog if the current catalogue is not VIP and the child starts beyond
 * the readable page count. Otherwise it posts a sticky FirstEventMsg describing the chosen section
 * and starts ReadingZoomActivity.
 */
package com.example.kingsunlibrary.LibMain.catalogue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kingsunlibrary.LibMain.LibMainActivity;
import com.example.kingsunlibrary.R;
import com.example.kingsunlibrary.ReadingZoomActivity.ReadingZoomActivity;
import com.example.kingsunlibrary.dao.Catalogue;
import com.example.kingsunlibrary.eventbus.FirstEventMsg;
import com.example.kingsunlibrary.percent.PerRelativeLayout;
import com.example.kingsunlibrary.utils.DialogHelper;
import com.example.kingsunlibrary.utils.PrefsHelper;
import com.example.kingsunlibrary.utils.ScreenHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程目录ExpandableList
 */
public class CatalogueAdapter extends BaseExpandableListAdapter {
    /**
     * Private copy taken in the constructor; no method replaces it, so later changes to the
     * caller's list are not shown.
     */
    private List<Catalogue.CatalogBean> catalogues = new ArrayList<Catalogue.CatalogBean>();
    private LayoutInflater inflater;
    /**
     * Passed on to the VIP dialog; the adapter itself never sends through it.
     */
    Handler handler;
    /**
     * The constructor casts the given Activity to LibMainActivity, so any other Activity type
     * fails with ClassCastException at construction.
     */
    private LibMainActivity activity;
    /**
     * Starting page of the first group, or 0 for an empty catalogue; access checks measure page
     * offsets from here.
     */
    private int startingPage = 0;// 起始页
    /**
     * End of the page range sent with each opened section.
     */
    private int endingPage = 0;// 结束页
    /**
     * Pixel size that setSpannedTitle applies to the text after the first line break.
     */
    private int indentSize = 0;// 换行后文字大小

    /**
     * 课程目录适配器
     */
    public CatalogueAdapter(Activity activity, List<Catalogue.CatalogBean> catalogues, Handler handler) {
        this.handler = handler;
        this.activity = (LibMainActivity) activity;
        // A null list throws NullPointerException at this copy; an empty list leaves startingPage
        // at 0.
        this.catalogues = new ArrayList<Catalogue.CatalogBean>(catalogues);
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (catalogues != null && catalogues.size() > 0) {
            startingPage = catalogues.get(0).getStartingPage();
        }
        // Example: a first group starting at page 5 and a stored page count of 100 give endingPage
        // 104.
        endingPage = startingPage + PrefsHelper.getPageCount(activity) - 1;
        ScreenHelper sh = new ScreenHelper(activity);
        // The cast truncates the helper's result to whole pixels.
        indentSize = (int) (sh.dipToPx(0.06F));
    }

    @Override
    public int getGroupCount() {
        return catalogues.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return catalogues.get(groupPosition).getConfiglist().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return catalogues.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return catalogues.get(groupPosition).getConfiglist().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // False because the ids are plain positions, which name different items once the data
        // changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A row is inflated only when none is recycled; its views are cached in the tag, so later
        // calls only rebind data.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.item_course_catalogue_stair, null);
            holder.firstTitle = (TextView) convertView.findViewById(R.id.tv_stair_first_title);
            holder.lastTitle = (TextView) convertView.findViewById(R.id.tv_stair_last_title);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_stair_arrows);
            holder.greyDivider = convertView.findViewById(R.id.v_stair_bottom_grey);
            holder.whiteDivider = convertView.findViewById(R.id.v_stair_bottom_white);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Both branches set the arrow and both dividers, because a recycled row may still carry
        // the other state.
        if (isExpanded) {
            holder.arrowIcon.setImageResource(R.drawable.icon_fold_expand);
            holder.greyDivider.setVisibility(View.GONE);
            holder.whiteDivider.setVisibility(View.VISIBLE);
        } else {
            holder.arrowIcon.setImageResource(R.drawable.icon_fold_packup);
            holder.greyDivider.setVisibility(View.VISIBLE);
            holder.whiteDivider.setVisibility(View.GONE);
        }
        // splitTitle yields two parts for the two title views. setSpannedTitle then replaces the
        // first view's plain text with a spanned version when that part is non-empty.
        String[] sm = PrefsHelper.splitTitle(catalogues.get(groupPosition).getFirstTitle());
        holder.firstTitle.setText(sm[0]);
        holder.lastTitle.setText(sm[1]);
        setSpannedTitle(holder.firstTitle, sm[0]);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent){
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.item_course_catalogue_secondary, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_secondary_icon);
            holder.lastLineIcon = (ImageView) convertView.findViewById(R.id.iv_secondary_lastline);
            holder.firstTitle = (TextView) convertView.findViewById(R.id.tv_secondary_first_title);
            holder.lastTitle = (TextView) convertView.findViewById(R.id.tv_secondary_last_title);
            holder.lastLineLayout = (PerRelativeLayout) convertView.findViewById(R.id.prl_secondary_lastline);
            holder.pageText = (TextView) convertView.findViewById(R.id.tv_secondary_page);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Both last-line views are hidden first and shown only for the final child, so a recycled
        // row never keeps them from an earlier position.
        holder.lastLineIcon.setVisibility(View.GONE);
        holder.lastLineLayout.setVisibility(View.GONE);
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.lastLineIcon.setVisibility(View.VISIBLE);
            holder.lastLineLayout.setVisibility(View.VISIBLE);
        }
        String[] sm = PrefsHelper
                .splitTitle(catalogues.get(groupPosition).getConfiglist().get(childPosition).getSecondTitle());
        // When the first part is empty, the second part moves up into the first view and the
        // second view is cleared.
        if (sm[0] == null || sm[0].isEmpty()) {
            holder.firstTitle.setText(sm[1]);
            holder.lastTitle.setText("");
        } else {
            holder.firstTitle.setText(sm[0]);
            holder.lastTitle.setText(sm[1]);
        }
        // Shows the child's starting page, for example "p.12".
        holder.pageText
                .setText("p." + catalogues.get(groupPosition).getConfiglist().get(childPosition).getStartingPage());

        // Final copy so the listener can reach the holder; each bind sets a new listener,
        // replacing the one from the row's previous position.
        final ChildViewHolder finalHolder = holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs any click handling of the three child views before the access check.
                finalHolder.icon.performClick();
                finalHolder.firstTitle.performClick();
                finalHolder.lastTitle.performClick();

                // 阅读权限控制
                if (!LibMainActivity.currentCatalogue.IsVip && activity.getReadablePageCount() < catalogues.get(groupPosition)
                        .getConfiglist().get(childPosition).getStartingPage() - startingPage) {
                    // Reached when the catalogue is not VIP and the child's offset from the first
                    // page exceeds the readable count. Example: startingPage 5, a child at page 30
                    // and a readable count of 20 give offset 25 > 20, so the dialog shows instead
                    // of the reader.
                    DialogHelper.showVipDialog(activity, handler);
                } else {
                    // 课程内容
                    FirstEventMsg firstEventMsg = new FirstEventMsg();
                    // The page range spans the whole catalogue, from the first group's start to
                    // endingPage, whichever child was tapped.
                    firstEventMsg.setsPage(catalogues.get(0).getStartingPage());
                    firstEventMsg.setePage(endingPage);
                    firstEventMsg.setStairs(catalogues);
                    firstEventMsg.setStair(catalogues.get(groupPosition));
                    // A child whose ending page is 0 is sent with no secondary, so only the group
                    // is selected.
                    if (catalogues.get(groupPosition).getConfiglist().get(childPosition).getEndingPage() == 0)
                        firstEventMsg.setSecondary(null);
                    else
                        firstEventMsg.setSecondary(catalogues.get(groupPosition).getConfiglist().get(childPosition));
                    // postSticky keeps this message in EventBus after delivery, so a subscriber
                    // that registers after this post, as a screen started just below may, still
                    // receives it.
                    EventBus.getDefault().postSticky(firstEventMsg);

                    // 打开内容界面
                    Intent toReadingmaterialmian = new Intent(activity, ReadingZoomActivity.class);
                    activity.startActivity(toReadingmaterialmian);
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not dispatched through the list's own child-click callbacks; taps are
        // handled by the listener set on each row in getChildView.
        return false;
    }

    /**
     * 设置首行顶格
     */
    private void setSpannedTitle(TextView view, String title) {
        // Each run of spaces becomes a line break. The first line keeps the view's own text size,
        // and everything after it gets indentSize pixels. Example: "Unit 1  Hello" becomes
        // "Unit\n1\nHello", and the size span runs from index 4 to the end.
        if (title != null && !title.equals("")) {
            view.getTextSize();
            String target = title.replaceAll(" +", "\\\n");
            SpannableString spannableString = new SpannableString(target);
            String[] a = target.split("\\\n");
            spannableString.setSpan(null, 0, a[0].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(indentSize), a[0].length(), target.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            view.setText(spannableString);
        }
    }

    /**
     * 一级标题视图
     */
    private class GroupViewHolder {
        /**
         * 首行标题
         */
        public TextView firstTitle;
        /**
         * 尾行标题
         */
        public TextView lastTitle;
        /**
         * 展开箭头图标
         */
        public ImageView arrowIcon;
        /**
         * 底部横线
         */
        public View greyDivider;
        /**
         * 底部横线
         */
        public View whiteDivider;
    }

    /**
     * 二级标题视图
     */
    private class ChildViewHolder {
        /**
         * Used only to forward row clicks through performClick.
         */
        public ImageView icon;
        /**
         * Shown only on the final child of a group, together with lastLineLayout.
         */
        public ImageView lastLineIcon;
        public TextView firstTitle;
        public TextView lastTitle;
        public TextView pageText;
        public PerRelativeLayout lastLineLayout;
    }

}
