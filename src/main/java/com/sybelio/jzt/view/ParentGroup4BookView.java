/*
 * Renders one collapsible group of book units: a header row with name, arrow and trial label,
 * above a ListView of units that is shown or hidden. After inflation it finds the child views and
 * starts collapsed. bindGroup builds a fresh ListenBookUnitAdapter, sets visibility and arrow from
 * the group's expanded flag, and pushes the cached book name, lists and pay flag into the adapter.
 * The ListenGroup is stored as the header's tag, so onClick flips the expanded flag on that object
 * and a later bindGroup with the same group restores the same state. The setters cache their value
 * and forward it to the adapter once one exists.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.R;
import com.sybelio.jzt.adapter.ListenBookUnitAdapter;
import com.sybelio.jzt.bean.ListenGroup;
import com.sybelio.jzt.bean.UnitInfo;
import com.sybelio.jzt.pointread.callback.ResultCallback;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentGroup4BookView extends RelativeLayout implements android.view.View.OnClickListener {
	private ListView unitListView;
	private View headerView;
	private TextView arrowView;
	private TextView tryView;
	private Animation expandAnimation;
	private Animation collapseAnimation;
	private TextView groupNameView;
	private List<UnitInfo> unitInfoList;
	private ListenBookUnitAdapter unitAdapter;
	/**
	 * When true, expanding a group by tap posts an EventCenter event with code 1028; copied from
	 * bindGroup's stat argument.
	 */
	private boolean statEnabled = false;
	private String bookName;
	/**
	 * Cached so values set before bindGroup reach the adapter it creates. The adapter setters have
	 * different names: tags go to setUnitIdList, subjects to setUnitNameList and grades to
	 * setUnitPayStatusList.
	 */
	private ArrayList<String> filterTags = new ArrayList<String>();
	private ArrayList<String> filterSubjects = new ArrayList<String>();
	private ArrayList<String> filterGrades = new ArrayList<String>();
	/**
	 * Passed to the adapter as its needUpdate flag.
	 */
	private boolean payEnabled = false;
	/**
	 * Receives the tapped ListenGroup when its pay status is "pay"; setClickListener also hands it
	 * to the adapter as purchase listener.
	 */
	private ResultCallback clickListener;

	public ParentGroup4BookView(Context context) {
		super(context);
		initAnimations();
	}

	public ParentGroup4BookView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimations();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		arrowView = (TextView) findViewById(R.id.parent_item_arrow);
		Drawable arrow_down = getResources().getDrawable(R.drawable.list_down);
		// setCompoundDrawables draws nothing without bounds, so the drawable is first sized to its
		// minimum width and height.
		arrow_down.setBounds(0, 0, arrow_down.getMinimumWidth(), arrow_down.getMinimumHeight());
		arrowView.setCompoundDrawables(null, null, arrow_down, null);
		groupNameView = (TextView) findViewById(R.id.parent_item_text_name);
		headerView = findViewById(R.id.parent_item_title);
		tryView = (TextView) findViewById(R.id.parent_item_try);
		headerView.setOnClickListener(this);
		unitListView = (ListView) findViewById(R.id.parent_lesson_unit_list);
		unitListView.setVisibility(View.GONE);
	}

	/**
	 * 设置头部数据
	 */
	public void bindGroup(ListenGroup listenGroup, String bookid, boolean stat, boolean pictureBook, String bookId) {
		// A new adapter is made on every bind, which is why the cached setter values are reapplied
		// below. The lowercase bookid goes to the adapter constructor, while bookId becomes
		// bookKey and is passed through setBookId.
		unitAdapter = new ListenBookUnitAdapter(getContext(), true, bookid);
		this.bookKey = bookId;
		unitAdapter.setPicListen(pictureBook);
		unitAdapter.setBookId(bookKey);
		unitListView.setAdapter(unitAdapter);
		unitInfoList = listenGroup.getGroup_info_list();
		groupNameView.setText(listenGroup.getGroup_cname());
		// Restores the stored state: a group that was expanded before shows its list and the up
		// arrow again after rebinding.
		if (listenGroup.isExpaned()) {
			unitListView.setVisibility(View.VISIBLE);
			Drawable arrow_up = getResources().getDrawable(R.drawable.list_up);
			arrow_up.setBounds(0, 0, arrow_up.getMinimumWidth(), arrow_up.getMinimumHeight());
			arrowView.setCompoundDrawables(null, null, arrow_up, null);
		} else {
			unitListView.setVisibility(View.GONE);
			Drawable arrow_down = getResources().getDrawable(R.drawable.list_down);
			arrow_down.setBounds(0, 0, arrow_down.getMinimumWidth(), arrow_down.getMinimumHeight());
			arrowView.setCompoundDrawables(null, null, arrow_down, null);
		}
		// The trial label shows only when the pay status equals "exp"; any other value hides it.
		if (StringUtils.isStringEquals(listenGroup.getPay_status(), "exp")) {
			tryView.setVisibility(View.VISIBLE);
		} else {
			tryView.setVisibility(View.GONE);
		}
		this.statEnabled = stat;
		// The tag lets onClick recover which group the header belongs to without a separate field.
		headerView.setTag(listenGroup);
		// Units and cached settings are applied before notifyDataSetChanged so the list redraws
		// once with all of them.
		unitAdapter.setUnits(unitInfoList);
		unitAdapter.setBookName(bookName);
		unitAdapter.setUnitIdList(filterTags);
		unitAdapter.setUnitNameList(filterSubjects);
		unitAdapter.setUnitPayStatusList(filterGrades);
		unitAdapter.setNeedUpdate(payEnabled);
		unitAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {
		// Only the header registers this listener, so the tag is the ListenGroup set in bindGroup.
		Object tag = view.getTag();
		if (tag instanceof ListenGroup) {
			ListenGroup listenGroup = (ListenGroup) tag;
			// A tap on a "pay" group never toggles it: the group goes to clickListener, if set,
			// and the method returns.
			if (StringUtils.isStringEquals(listenGroup.getPay_status(), "pay")) {
				if (clickListener != null) {
					clickListener.onResult(listenGroup);
				}
				return;
			}
			// Flips the flag on the shared group object as well as the views, so expansion state
			// lives in the data rather than in this view.
			if (listenGroup.isExpaned()) {
				listenGroup.setExpaned(false);
				Drawable arrow_down = getResources().getDrawable(R.drawable.list_down);
				arrow_down.setBounds(0, 0, arrow_down.getMinimumWidth(), arrow_down.getMinimumHeight());
				arrowView.setCompoundDrawables(null, null, arrow_down, null);
				unitListView.setVisibility(View.GONE);
			} else {
				listenGroup.setExpaned(true);
				Drawable arrow_up = getResources().getDrawable(R.drawable.list_up);
				arrow_up.setBounds(0, 0, arrow_up.getMinimumWidth(), arrow_up.getMinimumHeight());
				arrowView.setCompoundDrawables(null, null, arrow_up, null);
				unitListView.setVisibility(View.VISIBLE);
				// The stat event is posted on expand only, not on collapse.
				if (statEnabled) {
					EventCenter.post(new EventCenter.Event(1028));
				}
			}
		}
	}

	/**
	 * Both rotations pivot at the view centre (0.5 of width and height), last 100 ms and keep
	 * their end angle through setFillAfter.
	 */
	private void initAnimations() {
		expandAnimation = new RotateAnimation(0, 90, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		expandAnimation.setDuration(100);
		expandAnimation.setFillAfter(true);
		collapseAnimation = new RotateAnimation(90, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		collapseAnimation.setDuration(100);
		collapseAnimation.setFillAfter(true);
	}

	/**
	 * Stores the name for the next bindGroup and, if an adapter already exists, updates it at
	 * once.
	 */
	public void setBookName(String bookName) {
		this.bookName = bookName;
		if (unitAdapter != null) {
			unitAdapter.setBookName(this.bookName);
		}
	}

	public void setFilterTags(ArrayList<String> filterTags) {
		this.filterTags = filterTags;
		if (unitAdapter != null) {
			unitAdapter.setUnitIdList(this.filterTags);
		}
	}

	public void setFilterSubjects(ArrayList<String> filterSubjects) {
		this.filterSubjects = filterSubjects;
		if (unitAdapter != null) {
			unitAdapter.setUnitNameList(this.filterSubjects);
		}
	}

	public void setFilterGrades(ArrayList<String> filterGrades) {
		this.filterGrades = filterGrades;
		if (unitAdapter != null) {
			unitAdapter.setUnitPayStatusList(this.filterGrades);
		}
	}

	public void setPayEnabled(boolean payEnabled) {
		this.payEnabled = payEnabled;
		if (unitAdapter != null) {
			unitAdapter.setNeedUpdate(this.payEnabled);
		}
	}

	/**
	 * Holds the last bookId passed to bindGroup, which the adapter receives through setBookId.
	 */
	private String bookKey;

	/**
	 * The listener reaches the adapter only if one exists at this call, so unit rows get it when
	 * this runs after bindGroup.
	 */
	public void setClickListener(ResultCallback clickListener) {
		this.clickListener = clickListener;
		if (unitAdapter != null) {
			unitAdapter.setPurchaseListener(clickListener);
		}
	}
}
