/*
 * Shows one collapsible group of a book's units: a title row with arrow, trial label and locate
 * icon, and a nested ListView of units that stays hidden until the group is expanded.
 * onFinishInflate must run first, since it looks up every child view. Setters such as
 * setReadBookIds and setBuyListener store their value and forward it to the adapter if one exists.
 * setData creates a fresh adapter each time and pushes all stored values into it, so values set
 * before setData still apply. Tapping the title toggles the expanded flag kept on the group data
 * object, or hands paid groups to the click callback.
 */
package com.sybelio.jzt.pointread.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.R;
import com.sybelio.jzt.pointread.adapter.ParentPointReadUnitAdapter;
import com.sybelio.jzt.pointread.bean.ParentPointReadGroupInfo;
import com.sybelio.jzt.pointread.bean.ParentPointReadUnitInfo;
import com.sybelio.jzt.pointread.callback.ResultCallback;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentPointReadGroup4BookView extends RelativeLayout implements View.OnClickListener {
	private boolean trackEvents = false;// 启用时，展开该组会发送事件
	/**
	 * The four lists are kept here and forwarded to the adapter under other names: idList as trial
	 * ids, nameList as pay unit ids, typeList as locked ids and tagList as pay statuses.
	 */
	private ArrayList<String> idList = new ArrayList<String>();
	private ArrayList<String> nameList = new ArrayList<String>();
	private ArrayList<String> typeList = new ArrayList<String>();
	private ArrayList<String> tagList = new ArrayList<String>();

	private ParentPointReadUnitAdapter adapter;
	private View titleRow;
	private ListView unitList;
	private List<ParentPointReadUnitInfo> units;
	private TextView groupNameView;// 组件显示单元或课程的名字
	private TextView arrowView;
	private TextView tryView;//模块可试听标示文字
	private ImageView positionIcon;//定位组图标
	private View dividerView;
	private String subtitle; // 学科id
	private String extraInfo; // 年级id
	private String currentUnitId; // 定位单元id
	private String bookId;// 教材id
	private String groupId;// 单元id
	private boolean checkable=false;  //view是否可点击标志
	private boolean selectable=false;  //view是否可选标志
    /**
     * Computed in setData from currentUnitId and reused by onClick to pick the collapsed-state
     * look.
     */
    private boolean hasCurrentUnit;//是否包含定位单元
    private boolean readOnly=false;//是否显示阅读进度等新属性
	private Animation rotateUp;
	private Animation rotateDown;
	private ResultCallback clickListener;

	public ParentPointReadGroup4BookView(Context context) {
		super(context);
		initAnimations();
	}

	public ParentPointReadGroup4BookView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimations();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		arrowView = (TextView) findViewById(R.id.parent_item_arrow);
		Drawable drawable = getResources().getDrawable(R.drawable.list_down);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		arrowView.setCompoundDrawables(null, null, drawable, null);
		groupNameView = (TextView) findViewById(R.id.parent_item_text_name);
		titleRow = findViewById(R.id.parent_point_read_item_title);
		titleRow.setOnClickListener(this);
		unitList = (ListView) findViewById(R.id.parent_point_read_lesson_unit_list);
		// The unit list starts hidden; setData or onClick shows it when the group is expanded.
		unitList.setVisibility(View.GONE);
		dividerView = findViewById(R.id.parent_line_unit_2);
		tryView =(TextView) findViewById(R.id.parent_item_try);
		positionIcon=(ImageView) findViewById(R.id.parent_point_read_postion);
	}

	public void setData(ParentPointReadGroupInfo data,String bookVersion,boolean trackEvents4Click,boolean supportLock,String bookId,String groupId,String pageSource) {
		// 初始化adapter
		adapter = new ParentPointReadUnitAdapter(getContext(), true);
		// 阅读中展示进度等信息
		adapter.setReportProgress(readOnly);
		// 传入购买回调
		adapter.setPayListener(clickListener);
		// 书本id
		this.bookId=bookId;
		// 单元id
		this.groupId=groupId;
	    unitList.setAdapter(adapter);
		units = data.getGroup_info_list();
		groupNameView.setText(data.getGroup_cname());
		//单元或者课程需要的状态要根据单元的子单元来修改，所以这里处理下
		if( units !=null && units.size()>0){
			// The group takes its pay status from its first unit, e.g. a first unit with "exp"
			// makes the whole group show the trial label below; the data object itself is changed.
			// currentUnitId must already be set through setTitle for the locate check that
			// follows.
			data.setPay_status(units.get(0).getPay_status());
		}
		//判断是否含有定位单元
		hasCurrentUnit=containsCurrentUnit();

		// An expanded group shows the up arrow without the continue icon, and its title colour is
		// left as it was.
		if (data.isExpaned()) {
			unitList.setVisibility(View.VISIBLE);
			Drawable drawable = getResources().getDrawable(R.drawable.list_up);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			arrowView.setCompoundDrawables(null, null, drawable, null);
			//更新定位小图标
			updatePositionIcon();
		} else {
			unitList.setVisibility(View.GONE);
			//更新定位小图标
			updatePositionIcon();		
			// A collapsed group holding the locate unit gets the continue icon left of the arrow
			// and green title text, so it stands out while its units are hidden.
			if(hasCurrentUnit){
				//有定位单元
				Drawable drawable = getResources().getDrawable(R.drawable.list_down);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				// 左侧加上继续学习图标
				Drawable drawable2 = getResources().getDrawable(R.drawable.lesson_continue_icon);
				drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
				arrowView.setCompoundDrawables(drawable2, null, drawable, null);
				arrowView.setText(" ");
				//设置标题文字颜色为绿色
				groupNameView.setTextColor(0xFF54C265);
			}else{
				//没有定位单元
				Drawable drawable = getResources().getDrawable(R.drawable.list_down);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				arrowView.setCompoundDrawables(null, null, drawable, null);
				//设置标题文字颜色为灰色
				groupNameView.setTextColor(Color.GRAY);			
			}
		}
		// This runs after the branches above and replaces the arrow drawables with the plain down
		// arrow, so a trial group never shows the up arrow or continue icon, even when expanded.
		if(StringUtils.isEqual(data.getPay_status(), "exp")){
			Drawable drawable=getResources().getDrawable(R.drawable.list_down);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			arrowView.setCompoundDrawables(null, null, drawable, null);
			// 显示可试听标签
			tryView.setVisibility(View.VISIBLE);
		}else{
			//隐藏可试听标签
			tryView.setVisibility(View.GONE);
		}
		// 字段为真时，展开时发送事件
		this.trackEvents = trackEvents4Click;
		// 设置标记
		titleRow.setTag(data);
		// 将相应的资料传给adapter
		adapter.setBookId(bookId);
		adapter.setChannel(groupId);
		adapter.setPageSource(pageSource);
		// 准备adapter中的数据
		adapter.setCurrentUnitId(currentUnitId);
		// Every stored value is pushed again because the adapter was just created; the forwarding
		// setters below only reach the adapter that exists when they are called.
		adapter.setUnits(units);
		adapter.setTrialIds(idList);
		adapter.setPayUnitIds(nameList);
		adapter.setLockedIds(typeList);
		adapter.setPayStatuses(tagList);
		adapter.setSubjectId(subtitle);
		adapter.setGradeId(extraInfo);
		//设定子单元不支持，状态
		adapter.setVersionUnsupported(checkable);
		//设置子单元可否选择，状态 
		adapter.setAllowLocked(selectable);
		//设定版本
		adapter.setBookVersion(bookVersion);

		adapter.notifyDataSetChanged();
	}
	
	/*
	 * 控制定位图标显示或不显示
	 */
	public void updatePositionIcon(){	
		// INVISIBLE rather than GONE keeps the icon's space, so the title keeps its position
		// whether or not the icon shows.
		if(hasCurrentUnit){
			positionIcon.setVisibility(View.VISIBLE);		
		}else{
			positionIcon.setVisibility(View.INVISIBLE);
	    }
    }
	
	/*
	 * 判断是否包含定位单元，用来判断定位单元组是否显示
	 */
    private boolean containsCurrentUnit() {
    	// Returns false when units is null or empty, and true at the first unit whose id matches
    	// currentUnitId.
    	if(units!=null){
    	for(ParentPointReadUnitInfo u : units){
    	if(StringUtils.isEqual(u.getUnit_id(), currentUnitId)){
    	return true;   
    	}
    	}	
    	}
    	return false;
    }


	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		// The tag is the group data set by setData; taps on views without that tag are ignored.
		if (tag instanceof ParentPointReadGroupInfo) {
			ParentPointReadGroupInfo readGroupInfo = (ParentPointReadGroupInfo) tag;
			// 付费状态时不展开，交给回调处理
			if (StringUtils.isEqual(readGroupInfo.getPay_status(), "pay")) {
				// A paid group never toggles; without a callback the tap does nothing.
				if(clickListener!=null){
				clickListener.onResult(readGroupInfo);
				}
				return;
			}
			// The expanded flag lives on the data object, so a later setData with the same object
			// restores this state.
			if (readGroupInfo.isExpaned()) {
				readGroupInfo.setExpaned(false);
				if(hasCurrentUnit){
				//有定位单元
				Drawable drawable = getResources().getDrawable(R.drawable.list_down);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				// 左侧加上继续学习图标
				Drawable drawable2 = getResources().getDrawable(R.drawable.lesson_continue_icon);
				drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
				arrowView.setCompoundDrawables(drawable2, null, drawable, null);
				arrowView.setText(" ");
				}else{
				//没有定位单元
				Drawable drawable = getResources().getDrawable(R.drawable.list_down);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				arrowView.setCompoundDrawables(null, null, drawable, null);
				
				}
				// Without the locate unit the title colour is left unchanged on collapse.
				if(hasCurrentUnit){
				groupNameView.setTextColor(0xFF54C265);
				}
				unitList.setVisibility(View.GONE);
				dividerView.setVisibility(View.VISIBLE);
			} else {
				readGroupInfo.setExpaned(true);
				Drawable drawable = getResources().getDrawable(R.drawable.list_up);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				arrowView.setCompoundDrawables(null, null, drawable, null);
				unitList.setVisibility(View.VISIBLE);
				// Event 1101 is posted only when setData was given trackEvents4Click true, and
				// only on expanding.
				if (trackEvents) {
				//发送展开事件
					EventCenter.post(new EventCenter.Event(1101));
					}
				groupNameView.setTextColor(Color.GRAY);
				// The divider is hidden while the unit list is visible and shown again on
				// collapse.
				dividerView.setVisibility(View.GONE);
			}
			// 如果是试听课程，则arrowView要修改，只要是exp，则不论展开与否,都显示可试听
			if (StringUtils.isEqual(readGroupInfo.getPay_status(), "exp")) {
				// As in setData, a trial group always ends with the plain down arrow, overriding
				// whichever arrow the toggle set.
				Drawable drawable = getResources().getDrawable(R.drawable.list_down);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				arrowView.setCompoundDrawables(null, null, drawable, null);
				tryView.setVisibility(View.VISIBLE);			
			} else {
				tryView.setVisibility(View.GONE);
				
			}
		}
	}

	private void initAnimations() {
		// 箭头从0度旋转到90度的动画
		rotateUp = new RotateAnimation(0.0f, +90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// Both animations pivot on the view centre, last 100 ms and keep their end angle after
		// finishing.
		rotateUp.setDuration(100);
		rotateUp.setFillAfter(true);
		// 箭头从90度旋转回0度的动画
		rotateDown = new RotateAnimation(90.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

		rotateDown.setDuration(100);// 动画时间
		rotateDown.setFillAfter(true);// 保持动画结束状态
	}

	public ArrayList<String> getIdList() {
		return idList;
	}

	public void setReadBookIds(ArrayList<String> idList) {
		// Stores the list and, when setData has already built an adapter, forwards it at once;
		// otherwise it waits for the next setData. The setters below follow the same pattern.
		this.idList = idList;
		if (adapter != null) {
			adapter.setTrialIds(this.idList);
		}
	}
	/**
	 * 设置是否显示阅读进度等新属性
	 * */
	public void setBookMode(boolean readOnly) {
		// Only stored; it reaches the adapter at the next setData call.
		this.readOnly=readOnly;
	}
	public String getCurrentUnitId() {
		return currentUnitId;
	}

	public void setTitle(String currentUnitId) {
		// Also only stored: the locate check and the adapter's current unit id use it at the next
		// setData.
		this.currentUnitId = currentUnitId;
	}

	public ArrayList<String> getNameList() {
		return nameList;
	}

	public void setFreeIds(ArrayList<String> nameList) {
		this.nameList = nameList;
		if (adapter != null) {
			adapter.setPayUnitIds(this.nameList);
		}
	}

	public void setLockedIds(ArrayList<String> typeList) {
		this.typeList = typeList;
		if (adapter != null) {
			adapter.setLockedIds(this.typeList);
		}
	}

	public void setExtraIds(ArrayList<String> tagList) {
		this.tagList = tagList;
		if (adapter != null) {
			adapter.setPayStatuses(tagList);
		}
	}

	public void setCoverUrl(String subtitle) {
		this.subtitle = subtitle;
		if (adapter != null) {
			adapter.setSubjectId(subtitle);
		}
	}

	public void setBookName(String extraInfo) {
		this.extraInfo = extraInfo;
		if (adapter != null) {
			adapter.setGradeId(extraInfo);
		}
	}
	
	public void setShowBadge(boolean checkable){
	// checkable is passed to the adapter as its version-unsupported flag, and selectable below as
	// its allow-locked flag.
	this.checkable=checkable;
	if(adapter!=null){
	adapter.setVersionUnsupported(this.checkable);	
	}
	}
	
	public void setShowStatus(boolean selectable){
	this.selectable=selectable;
	if(adapter!=null){
	adapter.setAllowLocked(this.selectable);	
	}	
	}
	    
	/**
	 * The listener reaches the current adapter at once, and bindGroup passes it to each new
	 * adapter.
	 */
	public void setBuyListener(ResultCallback listener){
    this.clickListener=listener;
	if(adapter!=null){
	adapter.setPayListener(clickListener);
	}
	}

}
