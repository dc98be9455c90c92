/*
 * Builds one grid cell per child, with avatar, name, a selected mark and a red dot. Each getView
 * call compares the student's id, as a string, with the selected child id held by UserInfoManager,
 * so the mark follows whatever that manager stores but only changes on screen when
 * notifyDataSetChanged runs. The owner supplies the student list and the red-dot id list through
 * setters, which store the given references.
 */
package com.sybelio.jzt.view.parentstudy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.Student;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ChildSelectAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<Student> students = new ArrayList<Student>();
	
	/**
	 * Ids of students whose cell shows a red dot; each is compared as a string against the cell's
	 * student id.
	 */
	private List<String> redDotIds = new ArrayList<String>();
	
	
	
	
	/**
	 * Holds the four child views of a cell in the cell's tag, so recycled cells skip the
	 * findViewById lookups.
	 */
	class ViewHolder {
		AutoDownloadImgView avatar;//头像
		TextView nameView;//名称
		ImageView selectedIcon;	//选中状态
		ImageView redDot;
	}
	
	public ChildSelectAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The count comes from the current list, so a null list passed to setStudents gives an
		// empty grid.
		return students != null ? students.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The index is not used; every visible cell is rebound.
	 */
	public void refreshItem(int index) {
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.parent_child_select_pop_info_item, null);
			holder = new ViewHolder();
			holder.avatar = (AutoDownloadImgView)convertView.findViewById(R.id.parent_child_image);
			holder.selectedIcon= (ImageView)convertView.findViewById(R.id.parent_child_select_image);
			holder.nameView = (TextView)convertView.findViewById(R.id.parent_child_select_name);
			holder.redDot = (ImageView)convertView.findViewById(R.id.parent_select_red_hot_view);
			convertView.setTag(holder);
		
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (students != null) {
			// Read again on each bind, so a selection saved elsewhere shows up on the next
			// refresh.
			String lastSelectedId =  UserInfoManager.getInstance().getSelectedChildUserId();
			Student stu = students.get(position);
			holder.avatar.loadUrl(students.get(position).getImg_url());
			
			// The numeric id is turned into a string so it can be compared with the stored id and
			// the red-dot ids, e.g. id 42 becomes "42".
			String curSelectedId = "" + stu.getStudent_id();
			
			if (curSelectedId.equals(lastSelectedId)) {
				holder.selectedIcon.setVisibility(View.VISIBLE);
				holder.nameView.setTextColor(context.getResources().getColor(R.color.parent_common_3_text_title_color));
			} else {
				holder.selectedIcon.setVisibility(View.INVISIBLE);
				holder.avatar.setAlpha(0.8f);
				holder.nameView.setTextColor(context.getResources().getColor(R.color.parent_common_3_text_title_color));
			}

			// The loop stops at the first matching id. For ids ["7","42"] and the cell for 42, the
			// first pass hides the dot and the second shows it and breaks. An empty or null list
			// hides the dot, since a recycled cell may still show one from its earlier student.
			if (null != redDotIds && redDotIds.size() > 0) {
        		for(String id : redDotIds){
        			if(StringUtils.isStringEquals(id, curSelectedId)){
        				holder.redDot.setVisibility(View.VISIBLE);
						break;
					}
					else {
						holder.redDot.setVisibility(View.GONE);
					}
				}
			}else {
				holder.redDot.setVisibility(View.GONE);
			}
			
			holder.nameView.setText(students.get(position).getReal_name());
		}
		return convertView;
	}
	
	public List<Student> getStudents() {
		return students;
	}
	
	public void setRedDotIds(List<String> redDotIds){
		this.redDotIds = redDotIds;
	}

	public void setStudents(List<Student> students) {
		this.students = students;
	}

}
