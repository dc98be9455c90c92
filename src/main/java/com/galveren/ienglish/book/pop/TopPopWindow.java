/*
 * Shows a list of strings in a popup two thirds of the screen high, dropped from the top of a host
 * view, with a title and optional bold rows. The constructor only stores its arguments, and
 * showTop builds and shows the popup. getListView, getAdapter and dismiss rely on showTop having
 * run with a non-empty list. The selected index lives in the outer class, and the adapter writes
 * it through setSelectedPosition.
 */
package com.galveren.ienglish.book.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galveren.flippedjxb.utils.DensityUtil;
import com.galveren.ienglish.book.R;

import java.util.ArrayList;

public class TopPopWindow {
	private ListView listView;
	private MyListAdapter myListAdapter;
	private Activity context;
	private String name ;
	private PopupWindow pop_catalog;
	private ArrayList<String> mainList;
	private ArrayList<String> hasUnits;
	private int selected;
	private int resource;
	private ImageView right;
	private String titleName;
	private int layoutResource;
	public TopPopWindow(Activity context,int resource,int layoutResource,ArrayList<String> mainList,int selected,String titleName,ArrayList<String> hasUnits) {
		super();
		this.context = context;
		this.mainList=mainList;
		this.selected = selected;
		this.resource = resource;
		this.titleName = titleName;
		this.layoutResource = layoutResource;
		this.hasUnits = hasUnits;
	}
	
	/**
	 * With an empty list nothing is shown and the title text becomes an empty string; otherwise
	 * the title text is the first entry, not the selected one.
	 */
	public void showTop(){
		if(mainList.size()>0){
			name = mainList.get(0);
			float height = DensityUtil.getHeightInPx(context);
			pop_catalog = new PopupWindow(context);
			View view = context.getLayoutInflater().inflate(resource,null);
			pop_catalog.setContentView(view);
			pop_catalog.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
			// Two thirds of the screen height, for example 1920 px gives 1280 px.
			pop_catalog.setHeight((int)(height*2/3)); 
			pop_catalog.setFocusable(true);
			pop_catalog.setAnimationStyle(R.style.updownAnimTop);
			listView=(ListView) view.findViewById(R.id.pc_listview);
			myListAdapter = new MyListAdapter();
			myListAdapter.setSelectedPosition(selected);
			listView.setAdapter(myListAdapter);
			TextView tv = (TextView)view.findViewById(R.id.picsearch_title);
			tv.setText(titleName);
			// Anchored at the top of the host view whose id is layoutResource.
			pop_catalog.showAtLocation((View) context.findViewById(layoutResource), Gravity.TOP, 0, 0);
		}else{
			name = "";
		}
	}

	public String getTitleText(){
		return name;
	}
	public int getselectedPosition(){
		return selected;
	}
	public ListView getListView(){
		return listView;
	}

	public class MyListAdapter extends BaseAdapter {

		public int getCount() {
			return mainList.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}
		
		public void setSelectedPosition(int position) {
			selected = position;
		}
		/**
		 * Inflates a new row on each call without reusing convertView. When hasUnits is given it
		 * must be at least as long as mainList, and rows marked "1" or "0" are drawn bold.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View grid = View.inflate(context, R.layout.ienglish_lv_danyuan2, null);
			TextView name = (TextView) grid.findViewById(R.id.tv_danyuan2);
			name.setText(mainList.get(position));
			if(hasUnits!=null){
				if(hasUnits.get(position).equals("1")||hasUnits.get(position).equals("0")){
					name.getPaint().setFakeBoldText(true);  
					name.setText(mainList.get(position));
				}else{
					name.setText(mainList.get(position));
				}
			}
			return grid;
		}
	}
	
	/**
	 * Needs showTop to have created the popup, else pop_catalog is null.
	 */
	public void dismiss(){
		pop_catalog.dismiss();
	}
	
	public MyListAdapter getAdapter(){
		return myListAdapter;
	}
}
