/*
 * Lists official-account entries, each drawn by a ParentOfficialAccountItemView that receives its
 * item plus the account id and name given at construction. setItems copies the caller's list and
 * refreshes. getView marks the final row as last so the item view can treat it differently.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.ParentOfficialAccountData;
import com.sybelio.jzt.view.ParentOfficialAccountItemView;

import java.util.ArrayList;
import java.util.List;

public class OfficialAccountAdapter extends BaseAdapter {

    private List<ParentOfficialAccountData> items = new ArrayList<ParentOfficialAccountData>();
    private Context context;
    /**
     * Passed unchanged to every item view alongside its data.
     */
    private String accountId = "";
    private String accountName = "";

    public OfficialAccountAdapter(Context context,String accountId,String accountName) {
        this.context = context;
        this.accountId = accountId;
        this.accountName = accountName;
    }

    /**
     * A null list clears the items.
     */
    public void setItems(List<ParentOfficialAccountData> items) {
        this.items.clear();
        if (items != null) {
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
        // getItem and getItemId expose nothing (null and 0 for every position), so code outside
        // the adapter can only work from the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.parent_item_official_account_list,
                    null, false);
            holder = new ViewHolder();
            // The inflated layout root is itself the item view, so the holder just keeps that cast
            // reference.
            holder.itemView = (ParentOfficialAccountItemView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ParentOfficialAccountData itemData = items.get(position);
        holder.itemView.setData(itemData, accountId, accountName);
        // Only the final position is marked last; for example, with 5 items only position 4 is.
        // The else branch clears the flag on views recycled from a former last row.
        if (position + 1 >= getCount()) {
            holder.itemView.setLastItem(true);
        } else {
            holder.itemView.setLastItem(false);
        }
        return convertView;
    }

    public static class ViewHolder {
        ParentOfficialAccountItemView itemView;
    }
}
