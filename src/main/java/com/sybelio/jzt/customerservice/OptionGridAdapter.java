package com.sybelio.jzt.customerservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that shows OptionItem labels in a grid and marks chosen cells with the TextView selected
 * state. selectItem changes the selected flags stored on the items themselves and then notifies
 * the grid. With type 1, choosing one item clears all the others. With any other type, a click
 * toggles just the matching item.
 */
public class OptionGridAdapter extends BaseAdapter {
    private Context context = null;
    private List<OptionItem> items = new ArrayList<OptionItem>();
    private int type; //1单选 2 多选

    public OptionGridAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        // Guards against setItems(null).
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers work with the position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (getItems() == null || getItems().size() == 0) {
            // With no items, the recycled view is returned unchanged, and it may be null.
            return convertView;
        } else {
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated without a parent, so the layout parameters of the item layout's root
                // are not applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.student_satisfation_grid_item, null);

                holder.textView = (TextView) convertView.findViewById(R.id.satisfation_grid_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            OptionItem item = getItems().get(position);
            if (item != null) {
                if (item.isSelected()) {
                    holder.textView.setSelected(true);
                } else {
                    holder.textView.setSelected(false);
                }
            }
            holder.textView.setText("" + item.getLabel());
            return convertView;
        }
    }

    /**
     * Positions out of range return null instead of throwing.
     */
    public OptionItem getItemAt(int position) {
        if (position >= 0 && position < getCount()) {
            return items.get(position);
        }

        return null;
    }

    public List<OptionItem> getItems() {
        return items;
    }

    /**
     * The list is kept by reference, so selection flags end up on the caller's item objects.
     */
    public void setItems(List<OptionItem> items) {
        this.items = items;
    }

    /**
     * Items are matched by label, not by identity. Example with type 1 and labels A, B, C:
     * selecting B leaves only B selected. With type 2, selecting B twice turns it on and then off
     * again.
     */
    public void selectItem(OptionItem item) {
        if (item == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (StringUtils.isEqual(item.getLabel(), items.get(i).getLabel())) {
                if (type == 1) {
                    items.get(i).setSelected(true);
                } else {
                    items.get(i).setSelected(!items.get(i).isSelected());
                }
            } else {
                if (type == 1) {
                    items.get(i).setSelected(false);
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * There is no notifyDataSetChanged here, so visible cells keep their look until the adapter is
     * next notified.
     */
    public void clearSelection() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(false);
        }
    }

    /**
     * Caches the cell's TextView in the view tag, so recycled cells skip findViewById.
     */
    public class ViewHolder {
        TextView textView;
    }

    /**
     * One choice: a label to display, a score the caller reads back, and a selected flag that
     * starts false.
     */
    public static class OptionItem{
        private String label;
        private int score;
        private boolean selected;
        public OptionItem(String label,int score){
            this.label = label;
            this.score = score;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }


        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
