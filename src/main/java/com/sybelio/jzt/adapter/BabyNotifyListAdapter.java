/*
 * Feeds a list of system notification items into an Android list. Each row is inflated from one
 * layout whose root is a BabyNotifyListLayout, and that view binds itself to an item. Callers fill
 * the shared list through setItems, addItems or clearItems, and getView reads it by position,
 * reusing a recycled row's holder from its tag.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.BabyNotifyData.SystemNotifyItem;
import com.sybelio.jzt.view.BabyNotifyListLayout;

import java.util.ArrayList;
import java.util.List;

public class BabyNotifyListAdapter extends BaseAdapter {
	private Context context = null;
    /**
     * Starts empty rather than null, but setItems may replace it with null; getCount and
     * clearItems treat a null list as zero items.
     */
    private List<SystemNotifyItem> items = new ArrayList<SystemNotifyItem>();

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public BabyNotifyListAdapter(Context context) {
		this.context = context;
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
	public View getView(int position, View convertView, ViewGroup parent) {

		// With no items, the given convertView is returned as is, and it may be null.
		if (getItems() == null || getItems().size() == 0) {
			return convertView;
		}

		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.baby_notify_item, null);
			// The cast holds because the root view of the inflated layout is the row view itself.
			viewHolder.listLayout = (BabyNotifyListLayout) convertView;
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		SystemNotifyItem item = getItems().get(position);
		viewHolder.listLayout.bindItem(item);
		return convertView;

	}

	public class ViewHolder {
		BabyNotifyListLayout listLayout;
	}
	 public List<SystemNotifyItem> getItems() {
	        return items;
	    }

	    public void setItems(List<SystemNotifyItem> items) {
	        this.items = items;
	    }
	    
	    public void addItems(List<SystemNotifyItem> items) {
	        this.items.addAll(items);
	    }
	    
	    public void clearItems(){
	    	if(items!=null){
	    		items.clear();
	    	}
	    }
}
