/*
 * Shows the child-selection grid in a focusable popup and records the child the user picks. The
 * constructor inflates the layout and binds the grid. showAtAnchor reloads the children from
 * UserInfoManager, sizes the grid, shows the popup and dims the host window; onDismiss restores
 * full opacity. A tap saves the child in UserInfoManager and posts event 1018. If the child is in
 * the red-dot map, the tap also dispatches event 1307 with the id and stores the map value in
 * preferences, then logs a stats event and closes the popup. The context must be an Activity,
 * because the dimming code casts it.
 */
package com.sybelio.jzt.view.parentstudy;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.bean.Student;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChildSelectPopup extends PopupWindow implements PopupWindow.OnDismissListener {
	private Context context;
	private View contentView;
	private View anchorView;
	private int columnCount;
	private GridView gridView;
	private ChildSelectAdapter adapter;
	private boolean pendingSelect;
	private String pageSource;
	private String lastSelectedName = "";
	private int lastSelectedIndex = 0;
    
    /**
     * Maps a child id to a value that is written to preferences when that child is picked;
     * setRedDotData replaces it.
     */
    Map<String, String> redDotMap = new HashMap<String, String>();
    /**
     * Passed to the adapter at construction as its first red-dot id list.
     */
    List<String> redDotIds = new ArrayList<String>();
	
	public ChildSelectPopup(Context context,String source) {
		super(context);
		this.context = context;
		this.pageSource = source;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.parent_child_select_pop_layout, null);
		contentView = view;
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// A background drawable is set together with outside touch so that a touch outside the
		// popup dismisses it; the colour is fully transparent.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		bindGridView(view);
		update();
		setOnDismissListener(this);
	}

	public void bindGridView(View view) {
		gridView = (GridView) view.findViewById(R.id.parent_study_child_select_gridview);
		adapter = new ChildSelectAdapter(context);
		adapter.setRedDotIds(redDotIds);
		updateGridLayout();
		
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the adapter's list, which updateGridLayout loaded last.
				String name = adapter.getStudents().get(position).getReal_name();
				String id1 = String.valueOf(adapter.getStudents().get(position).getStudent_id());
				UserInfoManager.getInstance().saveSelectedChild(id1,name);
				// Rebinds the cells so the check mark moves to the child that was just saved.
				adapter.notifyDataSetChanged();
				EventCenter.post(new EventCenter.Event(1018));
				
				// Sent to stats as "1" when the picked child has a red-dot entry, otherwise as
				// "0".
				String redDotState="0"; //0<无红点 1<有红点
				if (null != redDotMap && redDotMap.size() > 0) {
					for(Map.Entry<String, String> entry : redDotMap.entrySet()){  
						if(StringUtils.isStringEquals(id1, entry.getKey())){
							EventCenter.Event selectChildEvent = new EventCenter.Event(1307);
							selectChildEvent.data = id1;
							//选择孩子,需要发出异步事件请求
							EventCenter.dispatch(selectChildEvent);
							// The preference key is the fixed prefix plus the child id, e.g. child
							// 42 stores the map value under "grow_child_red_id42".
							PreferenceUtils.putString("shared_preferences_set","grow_child_red_id"+id1,entry.getValue());
							redDotState = "1";
						}
					}
				}
				StatsTracker.logEventSlots("m_mJOVpgSN","o_Qzvck5gm",new String[]{redDotState,pageSource});
				dismiss();
				
			}
		});
		
	}
	
	/**
	 * Uses at most three columns, each 95dp wide, plus 8dp: one child gives 103dp, and five
	 * children give 3 columns and 293dp. More than nine children, which is more than three rows,
	 * fix the popup height at 210dp. The adapter's student list is also replaced with the latest
	 * one.
	 */
	private void updateGridLayout(){
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		List<Student> list = UserInfoManager.getInstance().getMyInfo().getStudents();
		adapter.setStudents(list);	
		// A null list keeps the previous column count and width.
		if (null != list) {
			if (list.size() >= 3) {
				gridView.setNumColumns(3);
				params.width = StringUtils.dp2px(95) * 3 + StringUtils.dp2px(8);
			} else {
				gridView.setNumColumns(list.size());
				params.width = StringUtils.dp2px(95) * list.size() + StringUtils.dp2px(8);
			}
			gridView.setLayoutParams(params);
		}
		if (null != list && list.size() > 9) {
			this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			this.setHeight(StringUtils.dip2px(context, 210));
		}
	}

	/**
	 * Works as a toggle: a call while the popup is showing dismisses it. The y position is 80dp in
	 * pixels minus offset, measured from the top, e.g. density 2 and offset 20 gives 140px.
	 */
	public void showAtAnchor(View parent, int offset) {
		if (!this.isShowing()) {
			updateGridLayout();
			adapter.notifyDataSetChanged();
			showAtLocation(parent, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, (int) (ScreenUtils.getDensity() * 80) - offset);
			setWindowAlpha((Activity) context, 0.5f);
		} else {
			dismiss();
		}
	}

	/**
	 * Dims the window behind the popup, with alpha 0.5 when shown and 1 on dismiss.
	 */
	public void setWindowAlpha(Activity activity, float alpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha;
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		activity.getWindow().setAttributes(lp);
	}
	
	/**
	 * Replaces the map used on tap and the adapter's red-dot id list. Cells are redrawn only on
	 * the next showAtAnchor or tap.
	 */
	public void setRedDotData(Map<String, String> redDotMap,List<String> redDotIds){
		this.redDotMap = redDotMap;
		
		if(adapter != null){
			adapter.setRedDotIds(redDotIds);
		}
	}

	@Override
	public void onDismiss() {
		setWindowAlpha((Activity) context, 1f);
	}

}
