/*
 * Shows a horizontal row of child names in a RecyclerView. The child whose id matches the selected
 * child in UserInfoManager is highlighted, and children listed in the red-dot ids get a dot.
 * Callers supply the students and the red-dot id list; each bind compares ids as strings and
 * reports clicks to the optional listener.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.Student;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentMainHeaderChildListAdapter extends RecyclerView.Adapter<ParentMainHeaderChildListAdapter.ViewHolder> {

	private LayoutInflater inflater;
	private List<Student> students = new ArrayList<Student>();
	/**
	 * Holds student ids as strings, compared against student_id after it is turned into a string
	 * with + "".
	 */
	private List<String> redDotStudentIds = new ArrayList<String>();

	private Context context;

	private OnItemClickListener onItemClickListener;

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public ParentMainHeaderChildListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setStudents(List<Student> students) {
		this.students = students;
	}

	public List<Student> getStudents() {
		return students;
	}

	public void setRedDotStudentIds(List<String> redDotStudentIds) {
		this.redDotStudentIds = redDotStudentIds;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.parent_main_header_child_item_view_layout, parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.nameView = (TextView) view.findViewById(R.id.parent_main_item_child_name);
		viewHolder.bottomLineView = (ImageView) view.findViewById(R.id.parent_main_item_child_bottom_line);
		viewHolder.redDotView = (ImageView) view.findViewById(R.id.parent_select_red_hot_view);

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		// Read on every bind, so after the selection changes the list must be notified for the
		// highlight to move.
		String selectId = UserInfoManager.getInstance().getSelectedChildUserId();
		Student student = students.get(position);
		holder.nameView.setText(student.getReal_name());
		String childUserId = student.getStudent_id() + "";

		// The selected name is larger (30 dip against 16), in a different color, and shows its
		// bottom line; the other names hide the line with GONE.
		if (childUserId.equals(selectId)) {
			holder.nameView.setTextColor(context.getResources().getColor(R.color.parent_main_list_item_title_color));
			holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			holder.bottomLineView.setVisibility(View.VISIBLE);
		} else {
			holder.nameView.setTextColor(context.getResources().getColor(R.color.parent_common_new_title_big_color));
			holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			holder.bottomLineView.setVisibility(View.GONE);
		}

		// The loop sets GONE for each non-matching id until a match sets VISIBLE and stops, so the
		// dot ends up visible only if some id matches. Example: ids "5","7" and child "7" give
		// GONE, then VISIBLE.
		if (redDotStudentIds != null && redDotStudentIds.size() > 0) {
			for (String id : redDotStudentIds) {
				if (StringUtils.isEqual(id, childUserId)) {
					holder.redDotView.setVisibility(View.VISIBLE);
					break;
				}
				holder.redDotView.setVisibility(View.GONE);
			}
		} else {
			holder.redDotView.setVisibility(View.GONE);
		}

		if (onItemClickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is the one captured when this holder was bound.
					onItemClickListener.onItemClick(holder.itemView, position);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return students.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		TextView nameView;
		ImageView bottomLineView;
		ImageView redDotView;

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
