/*
 * Shows homework trend entries, each bound into a custom HomeworkTrendsItem row that has two
 * buttons. Every getView rebinds the row and installs a fresh button listener for that position. A
 * click first records its position in the shared clickedPosition field, and the left and right
 * handlers read the item back through that field. The left button logs an event and opens the
 * student app in one of two modes, chosen by whether the status is UN_FINISH. The right button
 * logs an event and opens the item's button URL in a web view when one exists.
 */
package com.sybelio.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.bean.HomeworkTrendsInfo;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.crypto.StudentAppLauncher;
import com.sybelio.jzt.view.HomeworkTrendsItem;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 作业趋势Adapter
 * 
 * 
 */
public class HomeworkTrendsAdapter extends BaseAdapter {

    private Context context = null;

    private List<HomeworkTrendsInfo.HomeworkItemList> items = null;

    /**
     * The button listener writes this just before either handler runs, and both handlers index
     * getItems() with it, so it must lie within the current list.
     */
    public int clickedPosition = 0;

    private String currentTab = "";

    public String getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
    }

    public HomeworkTrendsAdapter(Context context) {
        super();
        this.items = new ArrayList<HomeworkTrendsInfo.HomeworkItemList>();
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With no items, convertView is returned as given; getCount is 0 in that case, so the list
        // view makes no such call.
        if (getItems() == null || getItems().size() == 0) {
            return convertView;
        }
        HomeworkTrendsViewHolder mHolder = null;
        if (convertView == null) {
            mHolder = new HomeworkTrendsViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.homework_trends_item, null);
            // The inflated root must itself be a HomeworkTrendsItem, or this cast throws.
            mHolder.trendsItem = (HomeworkTrendsItem) convertView;
            convertView.setTag(mHolder);
        }
        else {
            mHolder = (HomeworkTrendsViewHolder) convertView.getTag();
        }
        HomeworkTrendsInfo.HomeworkItemList item = getItems().get(position);
        mHolder.trendsItem.bind(item, context);
        // Attached again on every bind so a recycled row's buttons point at its new position.
        bindClickListeners(mHolder.trendsItem, position);
        return convertView;
    }

    public class HomeworkTrendsViewHolder {

        HomeworkTrendsItem trendsItem;

        public HomeworkTrendsViewHolder() {

        }

    }

    private void bindClickListeners(final HomeworkTrendsItem item, final int position) {
        item.setButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                clickedPosition = position;
                // Clicks from views other than the two button layouts do nothing, though
                // clickedPosition is still updated.
                switch (viewId) {
                case R.id.homework_btn_layout_left:
                    handleLeftButton(item);
                    break;
                case R.id.homework_btn_layout_right:
                    handleRightButton(item);
                    break;
                }
            }

        });
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    public List<HomeworkTrendsInfo.HomeworkItemList> getItems() {
        return items;
    }

    /**
     * Swaps the list reference without notifying; getCount treats null as zero rows.
     */
    public void setItems(List<HomeworkTrendsInfo.HomeworkItemList> items) {
        this.items = items;
    }

    /**
     * Appends to whatever list is current, including one passed to setItems; the caller must
     * notify the view afterwards.
     */
    public void addItems(List<HomeworkTrendsInfo.HomeworkItemList> items) {
        this.items.addAll(items);
    }

    private void handleRightButton(final HomeworkTrendsItem item) {
        HomeworkTrendsInfo.HomeworkItemList itemList = getItems().get(clickedPosition);
        if (itemList != null && itemList.getInfo() != null) {
            String groupId = itemList.getType();

            HomeworkTrendsInfo.HomeworkItem homework = itemList.getInfo();
            // As with the left button, a missing info leaves the click ignored.
            String categoryStatus = homework.getStatus();

            String viewCommentUrl = "";
            // The event below is logged even when the URL is empty, but navigation happens only
            // for a non-empty URL.
            viewCommentUrl = itemList.getButtonUrl();
            // 统计
            EventLogger.logEventSlots(
                    "m_nu7YXLYI",
                    "o_tANvfSpX",
                    new String[]{groupId,
                    homework.getHomeworkType(),
                    categoryStatus,
                    item.getRightButtonLabel()});

            if (!StringUtils.isEmpty(viewCommentUrl)) {
                openUrl(viewCommentUrl);
            }
        }

    }

    public static void placeholder(String arg) {
    }

    private void handleLeftButton(final HomeworkTrendsItem item) {

        HomeworkTrendsInfo.HomeworkItemList itemList = getItems().get(clickedPosition);
        if (itemList != null) {

            String groupId = itemList.getType();

            HomeworkTrendsInfo.HomeworkItem homework = itemList.getInfo();

            if (homework != null) {
                // 统计
                EventLogger.logEventSlots(
                        "m_nu7YXLYI",
                        "o_yhpaFEoK",
                        new String[]{groupId,
                        homework.getHomeworkType(),
                        homework.getStatus(),
                        item.getLeftButtonLabel()});

                // UN_FINISH starts the homework flow; any other status opens the plain homework
                // page.
                if (StringUtils.isEqual(homework.getStatus(), "UN_FINISH")) {
                    // 未完成，去开始做作业
                    openHomeworkPage(true);

                } else {
                    // 直接进入作业列表页面
                    openHomeworkPage(false);
                }

            }

        }
    }

    /**
     * Casts the context to Activity, so left-button clicks work only when the adapter was built
     * with an Activity.
     */
    private void openHomeworkPage(boolean isDoHomework) {
        int redirectType = 0; // 默认作业页面
        if (isDoHomework) {
            redirectType = 1; // 去开始做作业
        }
        StudentAppLauncher.openStudentApp((Activity) context, false, redirectType);

    }

    /**
     * Delegates to ParentPageRouter with the adapter's own context.
     */
    public void openUrl(String url) {
        ParentPageRouter.openWebViewByUrl(context, url);
    }

}
