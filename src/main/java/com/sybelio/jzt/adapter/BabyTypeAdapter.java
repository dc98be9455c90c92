/*
 * Supplies five fixed category labels, built once in the constructor, to a list or dropdown. Each
 * label gets one inflated row, and rows are recycled through a view holder kept in the row's tag.
 * The adapter also keeps a selected index. setSelectedPosition updates that index and sends a
 * data-change notification so the visible rows are bound again.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.jzt.R;

import java.util.ArrayList;
import java.util.List;

public class BabyTypeAdapter extends BaseAdapter{
    private List<String> items = new ArrayList<String>();
    private Context context;
    /**
     * Starts at 0, the first label, and changes only through setSelectedPosition.
     */
    private int selectedPosition = 0;
    @Override
    public int getCount() {
        return items.size();
    }

    public BabyTypeAdapter(Context context) {
        super();
        this.context = context;
        // The loop index drives the switch, so the labels land at indices 0 to 4 in case order.
        // Nothing changes the list afterwards, so getCount always returns 5.
        items.clear();
        for(int i = 0 ;i < 5 ;i++){
            switch (i) {
                case 0:
                    items.add("全部");
                    break;
                case 1:
                    items.add("作业");
                    break;
                case 2:
                    items.add("老师");
                    break;
                case 3:
                    items.add("资讯");
                    break;
                case 4:
                    items.add("提醒");
                    break;

                default:
                    break;
            }
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Makes the host view call getView again for the rows on screen.
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BabyTypeViewHolder mHolder = null;
        // The holder is created and tagged only when a new row is inflated; a recycled row reuses
        // the TextView found the first time, so findViewById runs once per row view.
        if (convertView == null) {
            mHolder = new BabyTypeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.baby_type_pop_item, null);
            mHolder.typeText = (TextView) convertView.findViewById(R.id.baby_pop_type);
            convertView.setTag(mHolder);
        } else {
            mHolder = (BabyTypeViewHolder) convertView.getTag();
        }
        mHolder.typeText.setText(items.get(position));
        if(position == selectedPosition){
        }
        return convertView;
    }

    static class BabyTypeViewHolder {

        TextView typeText;

        public BabyTypeViewHolder() {

        }

    }
}
