/*
 * Feeds a book's table of contents to an ExpandableListView: each Catalogue.CatalogBean is a group
 * row, and the entries from its getConfiglist are the child rows. Both row kinds use the
 * view-holder pattern, inflating a layout once and keeping its TextViews in the view's tag for
 * reuse. Titles are run through PrefsHelper.splitTitle and shown in two TextViews. Child rows also
 * show their starting page.
 */
package com.example.kingsunlibrary.ReadingZoomActivity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.kingsunlibrary.R;
import com.example.kingsunlibrary.dao.Catalogue;
import com.example.kingsunlibrary.utils.PrefsHelper;
import com.example.kingsunlibrary.utils.ScreenHelper;

import java.util.ArrayList;
import java.util.List;

public class CatalogAdapter extends BaseExpandableListAdapter {
	
	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Holds a copy made in the constructor, so the rows do not change when the caller edits its
	 * own list.
	 */
	private List<Catalogue.CatalogBean> catalogs = new ArrayList<Catalogue.CatalogBean>();
	
//	startPage为图书的起始页
	private int startPage = 0;
	private int endPage =0;
	private int textPadding = 0;
	
	public CatalogAdapter(Activity activity, List<Catalogue.CatalogBean> catalogs){
		this.activity = activity;
		this.catalogs = new ArrayList<Catalogue.CatalogBean>(catalogs);
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Taken from the first catalogue group. With an empty list it stays 0.
		if(catalogs != null && catalogs.size()>0){
			startPage = catalogs.get(0).getStartingPage();
		}
		
		// The last page follows from the stored page count; for example, a first page of 3 and a
		// count of 40 give 42.
		endPage = startPage + PrefsHelper.getPageCount(activity) - 1;
		ScreenHelper screenHelper = new ScreenHelper(activity);
		textPadding = (int)screenHelper.getScaledSize(0.06f);
	}

	@Override
	public int getGroupCount() {
		return catalogs.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return catalogs.get(groupPosition).getConfiglist().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return catalogs.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return catalogs.get(groupPosition).getConfiglist().get(childPosition);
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
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		
		GroupViewHolder holder;
		if(convertView == null){
			holder = new GroupViewHolder();
			
			convertView = inflater.inflate(R.layout.copyofitem_course_catalogue_stair, null);
			holder.firstTitle = (TextView) convertView.findViewById(R.id.tv_ck_stair_first_title);
			holder.lastTitle = (TextView) convertView.findViewById(R.id.tv_ck_stair_last_title);
			
			convertView.setTag(holder);
		}else{
			holder = (GroupViewHolder) convertView.getTag();
		}
		
		// When the first part of the split title is null or empty, only the second part is shown
		// and the first TextView is hidden; otherwise both parts are shown. VISIBLE is set back
		// explicitly because a recycled row may have been hidden by an earlier group.
		String[] array = PrefsHelper.splitTitle(catalogs.get(groupPosition).getFirstTitle());
		if(array[0] == null || array[0].isEmpty()){
			holder.firstTitle.setVisibility(View.GONE);
			holder.lastTitle.setText(array[1]);
		}else{
			holder.firstTitle.setVisibility(View.VISIBLE);
			holder.firstTitle.setText(array[0]);
			holder.lastTitle.setText(array[1]);
		}
		
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if(convertView == null){
			holder = new ChildViewHolder();
			
			convertView = inflater.inflate(R.layout.copyofitem_course_catalogue_secondary, null);
			holder.firstTitle = (TextView) convertView.findViewById(R.id.tv_secondary_first_title);
			holder.lastTitle = (TextView) convertView.findViewById(R.id.tv_secondary_last_title);
			holder.pageNumber = (TextView) convertView.findViewById(R.id.tv_secondary_page);
			
			convertView.setTag(holder);
		}else{
			holder = (ChildViewHolder) convertView.getTag();
		}
		
		if(childPosition == getChildrenCount(groupPosition)-1){
		}
		
		String[] arr = PrefsHelper.splitTitle(catalogs.get(groupPosition).getConfiglist().get(childPosition).getSecondTitle());
		// An empty first part moves the second part into the upper TextView and blanks the lower
		// one, so a recycled row cannot keep a previous entry's text.
		if(arr[0] == null || arr[0].isEmpty()){
			holder.firstTitle.setText(arr[1]);
			holder.lastTitle.setText("");
		}else{
			holder.firstTitle.setText(arr[0]);
			holder.lastTitle.setText(arr[1]);
		}
		// Shows the entry's starting page with a "p." prefix, so a starting page of 12 reads
		// "p.12".
		holder.pageNumber.setText("p."+catalogs.get(groupPosition).getConfiglist().get(childPosition).getStartingPage());
		
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private class GroupViewHolder{
		// 一级标题
		public TextView firstTitle;
		
		// 二级标题
		public TextView lastTitle;
	}
	
	private class ChildViewHolder{
		public TextView firstTitle;
		public TextView lastTitle;
		public TextView pageNumber;
	}

}
