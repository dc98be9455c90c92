/*
 * Feeds a list view with homework activity cards for one group. getView reuses or inflates a
 * ParentHkDynamicItemView for each row, binds the item at that position and attaches a click
 * listener. A click on the card's click layout records the position. It opens the item's btn_link
 * in a web page when one is set, then sends a type update request carrying groupId. setDynItems
 * replaces the list and addDynItems appends to it; neither refreshes the list view.
 */
package com.sybelio.jzt.activity.hkdynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.hkdynamic.view.ParentHkDynamicItemView;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.TypeUpdateParameter;
import com.sybelio.jzt.bean.ParentHomeworkDynInfo;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.view.HomeworkTrendsItem;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Description：孩子作业动态记录的adapter文件
 */
public class ParentHwDynAdapter extends BaseAdapter {

    private Context context = null;
    /**
     * Starts as an empty mutable list so addDynItems can append before any setDynItems call;
     * getCount treats a null list as zero rows.
     */
    private List<ParentHomeworkDynInfo.ParentHwDynItem> dynItems = new ArrayList<ParentHomeworkDynInfo.ParentHwDynItem>();

    /**
     * Position of the row clicked most recently, written by the click listener before any page is
     * opened or request sent; public so the owner can read it.
     */
    public int selectedPosition = 0;
    /**
     * Sent as the group of every TypeUpdateParameter built in submitHomeworkType; it stays empty
     * until setGroupId is called.
     */
    private String groupId = "";

    public ParentHwDynAdapter(Context context) {
        this.context = context;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public int getCount() {
        return dynItems == null ? 0 : dynItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == getDynItems() || getDynItems().size() == 0) {
            return convertView;
        }
        DynViewHolder holder = null;
        // A row is inflated only when the list offers no view to recycle. The layout root is
        // itself the item view, so the holder just keeps it cast and stored in the tag.
        if (convertView == null) {
            holder = new DynViewHolder();
            LayoutInflater mViewInflater = LayoutInflater.from(context);
            convertView = mViewInflater.inflate(R.layout.parent_hw_dynamic_item, null);
            holder.itemView = (ParentHkDynamicItemView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (DynViewHolder) convertView.getTag();
        }
        ParentHomeworkDynInfo.ParentHwDynItem dynItemInfo = getDynItems().get(position);
        if (null != dynItemInfo) {
            // Binding and listener setup run on every call, so a recycled row always shows the
            // current item and its listener captures the current position.
            holder.itemView.bindItem(dynItemInfo, context, position, getDynItems());
            setItemClickListener(holder.itemView, position);
        }
        return convertView;
    }

    public class DynViewHolder {
        ParentHkDynamicItemView itemView;
    }

    /**
     * Replaces whatever listener the card layout had, so a reused row never reacts with the
     * position of its previous item.
     */
    private void setItemClickListener(ParentHkDynamicItemView itemView, final int position) {
        itemView.setClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is only ever set on the layout with id parent_hw_dyma_layout, so
                // that case is the one a click reaches.
                int viewId = v.getId();
                selectedPosition = position;
                switch (viewId) {
                    case R.id.parent_hw_dyma_layout:
                        // The item is looked up again at click time. If the list was replaced
                        // after binding, the entry now at this position is the one used.
                        ParentHomeworkDynInfo.ParentHwDynItem dynInfo = getDynItems().get(position);
                        if (null != dynInfo) {
                            if (!StringUtils.isBlank(dynInfo.btn_link)) {
                                ParentPageRouter.openWebViewByUrl(context, dynInfo.btn_link);
                            }
                            // Runs whether or not a link was opened, so every card click reports
                            // the item's type id and name for the current group.
                            submitHomeworkType(dynInfo.type_id, dynInfo.type_name);
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void handleTrendsItem(HomeworkTrendsItem item) {
    }

    private void handleTrendsItemLong(HomeworkTrendsItem item) {
    }

    public void submitHomeworkType(String typeId, String typeName) {
        RequestDispatcher.dispatch(new TypeUpdateParameter(groupId, typeId, typeName),
                new ApiListener() {

                    @Override
                    public void onSuccess(ApiResponse response) {
                    }

                    @Override
                    public void onError3(int errorCode, String error) {

                    }
                });
    }

    public List<ParentHomeworkDynInfo.ParentHwDynItem> getDynItems() {
        return dynItems;
    }

    public void setDynItems(List<ParentHomeworkDynInfo.ParentHwDynItem> dynItems) {
        // Keeps the caller's list instance, so later changes the caller makes to it are seen by
        // getCount and getView.
        this.dynItems = dynItems;
    }

    public void addDynItems(List<ParentHomeworkDynInfo.ParentHwDynItem> dynItems) {
        // Appends into whichever list is current, which may be the caller's list from setDynItems.
        this.dynItems.addAll(dynItems);
    }
}
