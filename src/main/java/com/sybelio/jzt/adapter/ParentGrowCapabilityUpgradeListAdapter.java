/*
 * Supplies rows for a list of study entries. Each row shows an image box sized from the screen
 * width, a name, an optional category, a tag badge and a label. getView reuses recycled rows
 * through a ViewHolder stored as the view's tag. The label shows an entry's reminder text unless
 * that reminder's id matches one stored in shared preferences under a key built from the current
 * user id and the entry's study type; otherwise it shows the entry's own label or is hidden. Each
 * getView call also logs an analytics event with the entry's name and tag.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.bean.ParentMyStudyEntryInfo;
import com.sybelio.jzt.bean.ParentMyStudyLabelReminderInfo;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentGrowCapabilityUpgradeListAdapter extends BaseAdapter {

    /**
     * setItems copies the caller's elements into this list rather than keeping the caller's list,
     * so later changes to that list do not reach the adapter.
     */
    private List<ParentMyStudyEntryInfo> items = new ArrayList<ParentMyStudyEntryInfo>();
    private Context context;

    public ParentGrowCapabilityUpgradeListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ParentMyStudyEntryInfo> items) {
        // A null or empty argument leaves the current rows unchanged, and only a non-empty list
        // replaces them; notifyDataSetChanged runs in both cases.
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell entries apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // position must lie between 0 and getCount()-1, or items.get throws.
        final ParentMyStudyEntryInfo info = items.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // A new row gets its holder attached as the tag, and a recycled row reads that holder
            // back, so findViewById-style lookups happen only once per row view.
            convertView = LayoutInflater.from(context).inflate(R.layout.parent_grow_capability_upgrade_view_item_layout, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // This runs on every bind, including when a recycled row scrolls back into view, so the
        // same entry can be logged many times.
        EventLogger.logEventSlots("m_vmgHkNHi", "o_3fC7ncRN", new String[]{"\u4e13\u9879", info.getName(), info.getTag()});
        int scrWidth = ScreenUtils.getScreenWidth();
        ViewGroup.LayoutParams layoutParams1 = viewHolder.mrlImageLayout.getLayoutParams();
        // Sizes scale the screen width against a 750-unit width and add 4dp. On a 1080 px screen,
        // width is 1080*106/750 = 152 px and height is 1080*136/750 = 195 px (integer division),
        // each plus 4dp.
        layoutParams1.width = (scrWidth * 106 / 750) + StringUtils.dpToPx(4.0f);
        layoutParams1.height = (scrWidth * 136 / 750) + StringUtils.dpToPx(4.0f);
        viewHolder.mrlImageLayout.setLayoutParams(layoutParams1);
        viewHolder.mtvUpgradeName.setText(info.getName());
        viewHolder.mivUpgradeIcon.loadUrl(info.getIcon_url());
        // A recycled row may still hold state from an earlier entry, so both branches set
        // visibility explicitly.
        if (StringUtils.isEmpty(info.getCategory())) {
            viewHolder.mtvCategoryName.setVisibility(View.GONE);
        } else {
            viewHolder.mtvCategoryName.setVisibility(View.VISIBLE);
            viewHolder.mtvCategoryName.setText(info.getCategory());
        }
        // Known tags each select a badge drawable. An unknown or empty tag makes the badge
        // INVISIBLE, which keeps its space in the layout, unlike GONE.
        if (!StringUtils.isEmpty(info.getTag())) {
            viewHolder.mivItemIcon.setVisibility(View.VISIBLE);
            //标签 "fresh"-新内容，"free"-免费,"payed"-已付费,"rec"-推荐,"renew"-已更新
            if (StringUtils.isStringEquals("fresh", info.getTag())) {
                viewHolder.mivItemIcon.setImageResource(R.drawable.parent_grow_study_item_new_icon);
            } else if (StringUtils.isStringEquals("free", info.getTag())) {
                viewHolder.mivItemIcon.setImageResource(R.drawable.parent_grow_study_item_free_icon);
            } else if (StringUtils.isStringEquals("payed", info.getTag())) {
                viewHolder.mivItemIcon.setImageResource(R.drawable.parent_grow_study_item_payed_icon);
            } else if (StringUtils.isStringEquals("rec", info.getTag())) {
                viewHolder.mivItemIcon.setImageResource(R.drawable.parent_grow_study_item_rec_icon);
            } else if (StringUtils.isStringEquals("renew", info.getTag())) {
                viewHolder.mivItemIcon.setImageResource(R.drawable.parent_grow_study_item_renew_icon);
            } else {
                //先默认状态隐藏
                viewHolder.mivItemIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.mivItemIcon.setVisibility(View.INVISIBLE);
        }
        // Set when a reminder is shown; if it stays false, the entry's plain label decides the
        // label view instead.
        boolean findRemind = false;
        if (info.getLabel_reminder() != null && !StringUtils.isEmpty(info.getLabel_reminder().getText())) {
            ParentMyStudyLabelReminderInfo reminderInfo = info.getLabel_reminder();
            MyInfoItem selfInfo = UserInfoManager.getInstance().getMyInfo();
            // With no user info, the preference key uses an empty user id segment.
            String selfId = "";
            if (selfInfo != null) {
                selfId = selfInfo.getUser_id();
            }
            // The key joins a fixed prefix, the user id and the study type, so user 42 with type 3
            // ends in _42_3. The reminder is shown only when the stored value, empty by default,
            // differs from this reminder's id.
            String cacheId = PreferenceUtils.getString("shared_preferences_my_study", "share_preferences_capa_upgrade_message_id_" + selfId + "_" + info.getSelf_study_type(), "");
            if (!StringUtils.isStringEquals(reminderInfo.getId(), cacheId)) {
                findRemind = true;
                viewHolder.mtvUpgradeLabel.setVisibility(View.VISIBLE);
                viewHolder.mtvUpgradeLabel.setText(reminderInfo.getText());
                // Only colors written as # plus six characters are parsed. "#FF8800" is applied,
                // while "#F80" or "FF8800" is skipped and the text color is left as it was.
                if (!StringUtils.isEmpty(reminderInfo.getText_color()) && reminderInfo.getText_color().startsWith("#") && reminderInfo.getText_color().length() == 7) {
                    viewHolder.mtvUpgradeLabel.setTextColor(Color.parseColor(reminderInfo.getText_color()));
                }
            }
        }
        if (!findRemind) {
            // An empty label hides the label view with GONE, so the row collapses that space.
            if (!StringUtils.isEmpty(info.getLabel())) {
                viewHolder.mtvUpgradeLabel.setVisibility(View.VISIBLE);
                viewHolder.mtvUpgradeLabel.setText(info.getLabel());
                if (!StringUtils.isEmpty(info.getLabel_text_color()) && info.getLabel_text_color().startsWith("#") && info.getLabel_text_color().length() == 7) {
                    viewHolder.mtvUpgradeLabel.setTextColor(Color.parseColor(info.getLabel_text_color()));
                }
            } else {
                viewHolder.mtvUpgradeLabel.setVisibility(View.GONE);
            }
        }

        return convertView;
    }


    /**
     * Holds the row's child views; ButterKnife.bind in the constructor fills the annotated fields
     * through the matching ViewBinding class.
     */
    public static class ViewHolder {

        @BindView(R.id.parent_upgrade_item_label)
        TextView mtvUpgradeLabel;

        @BindView(R.id.parent_upgrade_item_name)
        TextView mtvUpgradeName;

        @BindView(R.id.parent_grow_upgrade_item_icon)
        AutoDownloadImgView mivUpgradeIcon;

        @BindView(R.id.parent_grow_item_icon)
        ImageView mivItemIcon;

        @BindView(R.id.parent_grow_upgrade_item_img_layout)
        RelativeLayout mrlImageLayout;

        @BindView(R.id.parent_upgrade_item_category)
        TextView mtvCategoryName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Delegates to setItems, so the same null and empty-list rule applies.
     */
    public void setEntryList(List<ParentMyStudyEntryInfo> items) {
        setItems(items);
    }
}
