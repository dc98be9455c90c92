/*
 * Shows the extra info lines of one homework card, each as an optional icon and a title. getView
 * inflates homework_type_info_item only when no recycled row is offered, and caches its icon and
 * title in an ExpViewHolder. It then binds the entry at that position. The icon loads
 * asynchronously with a small default drawable and is hidden when ext_icon is blank. The title
 * takes ext_color when it is set. ParentHkDynamicItemView supplies the entries through setExpItems
 * when it binds a card.
 */
package com.sybelio.jzt.activity.hkdynamic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.ParentHomeworkDynInfo;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.multidex.library.storage.DexFileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Description：孩子作业动态扩展信息的adapter文件
 */
public class ParentHwExpAdapter extends BaseAdapter {

    private Context context = null;
    /**
     * Empty by default; setExpItems swaps in the caller's list instance, and getCount treats null
     * as zero rows.
     */
    private List<ParentHomeworkDynInfo.ParentHwExpInfo> expItems = new ArrayList<ParentHomeworkDynInfo.ParentHwExpInfo>();

    public ParentHwExpAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return expItems == null ? 0 : expItems.size();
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
        if (null == getExpItems() || getExpItems().size() == 0) {
            return convertView;
        }
        ExpViewHolder holder = null;
        if (convertView == null) {
            holder = new ExpViewHolder();
            LayoutInflater mViewInflater = LayoutInflater.from(context);
            convertView = mViewInflater.inflate(R.layout.homework_type_info_item, null);
            holder.icon = (AutoDownloadImgView) convertView.findViewById(R.id.homework_type_info_image);
            holder.title = (TextView) convertView.findViewById(R.id.homework_info_title);
            convertView.setTag(holder);
        } else {
            holder = (ExpViewHolder) convertView.getTag();
        }
        ParentHomeworkDynInfo.ParentHwExpInfo expInfoInfo = getExpItems().get(position);
        if (null != expInfoInfo) {
            // Visibility is set in both branches, so a recycled row never keeps the previous
            // entry's icon showing.
            if (!DexFileUtils.isBlank(expInfoInfo.ext_icon)) {
                holder.icon.loadImageAsync(expInfoInfo.ext_icon, R.drawable.parent_hw_item_default_small);
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                holder.icon.setVisibility(View.GONE);
            }
            holder.title.setText(expInfoInfo.ext_title);
            if (!DexFileUtils.isBlank(expInfoInfo.ext_color)) {
                // Color.parseColor takes forms such as "#FF8800" or "#80FF8800" and throws
                // IllegalArgumentException for a string it cannot parse.
                holder.title.setTextColor(Color.parseColor(expInfoInfo.ext_color));
            }
        }
        return convertView;
    }

    public class ExpViewHolder {
        AutoDownloadImgView icon;
        TextView title;
    }

    public List<ParentHomeworkDynInfo.ParentHwExpInfo> getExpItems() {
        return expItems;
    }

    public void setExpItems(List<ParentHomeworkDynInfo.ParentHwExpInfo> expItems) {
        this.expItems = expItems;
    }
}
