/*
 * Builds the homework report header: a screen-wide background image, a greeting, and up to three
 * subject tabs that each own a notice row. bindData copies the class groups, sizes the background
 * by whether any group exists, lays out the tabs, then calls refreshBackground, which uses a
 * stored image and text inside a configured time window or falls back to defaults. The shared
 * selectedTab decides which tab is highlighted and which row shows. Every view is looked up in
 * onFinishInflate, so bindData must come after it.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.bean.ParentBackGroundInfo;
import com.sybelio.jzt.bean.ParentMessageClassGroupData;
import com.sybelio.jzt.bean.ParentMessageClassGroupInfo;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ParentGrowHomeWorkNotifyView extends RelativeLayout implements View.OnClickListener {

	/**
	 * Copy of the bound class groups. Indexes 0 to 2 map to tabs one to three, and any further
	 * groups are never shown.
	 */
	private List<ParentMessageClassGroupInfo> groups = new ArrayList<ParentMessageClassGroupInfo>();

	// 第一个科目界面
	private RelativeLayout tabLayout1;

	private TextView subjectName1;

	private TextView hotNum1;

	private ParentGrowHomeWorkNotifyItemView itemView1;

	// 第二个科目界面

	private RelativeLayout tabLayout2;

	private TextView subjectName2;

	private TextView hotNum2;

	private ParentGrowHomeWorkNotifyItemView itemView2;

	// 第三个科目界面
	private RelativeLayout tabLayout3;

	private TextView subjectName3;

	private TextView hotNum3;

	private ParentGrowHomeWorkNotifyItemView itemView3;

	// 三个科目下面的横线
	private ImageView subjectLine1;
	private ImageView subjectLine2;
	private ImageView subjectLine3;

	private LinearLayout noticeLayout;

	private TextView titleText;

	private RelativeLayout headerLayout;

	private ImageView bgImage;

	private TextView headerText;

	/**
	 * Index of the highlighted tab, from 0 to 2. bindData never resets it, so a rebind keeps the
	 * earlier selection.
	 */
	private int selectedTab = 0;

	/**
	 * The last parsed background configuration. It is replaced only when the stored string is
	 * non-empty, so an emptied preference leaves the previous value in use.
	 */
	private ParentBackGroundInfo backgroundInfo;

	/**
	 * Height of the header area alone, width*372/750, which getHeaderHeight returns whether or not
	 * notices are shown.
	 */
	private int headerHeight = 0;

	private Context context;

	public ParentGrowHomeWorkNotifyView(Context context) {
		super(context);
		this.context = context;
	}

	public ParentGrowHomeWorkNotifyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public ParentGrowHomeWorkNotifyView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public void bindData(ParentMessageClassGroupData data) {
		// The list is cleared first, so a null or empty input leaves no groups from an earlier
		// bind.
		groups.clear();
		if (data != null && data.getClazz_groups() != null && data.getClazz_groups().size() > 0) {
			groups.addAll(data.getClazz_groups());
		}
		titleText.setText("作业报告");
		ViewGroup.LayoutParams lp = bgImage.getLayoutParams();
		lp.width = ScreenUtils.getScreenWidth();
		if (groups == null || groups.size() == 0) {
			noticeLayout.setVisibility(GONE);
			// Without notices the image covers only the header: on a 1080-pixel-wide screen,
			// 1080*372/750 gives 535 after integer division.
			lp.height = lp.width * 372 / 750;
			titleText.setVisibility(GONE);
		} else {
			// With notices the image also extends behind the notice panel: 1080*494/750 gives 711.
			lp.height = lp.width * 494 / 750;
			noticeLayout.setVisibility(VISIBLE);
			titleText.setVisibility(VISIBLE);
			updateTabs();
		}
		bgImage.setLayoutParams(lp);

		// This is set on both branches, so callers get the same header size whether or not the
		// notice panel is visible.
		headerHeight = lp.width * 372 / 750;

		// This runs after groups are set because both the stored-path choice and the default
		// drawable depend on whether any group exists.
		refreshBackground();
	}

	/**
	 * All three tabs and rows two and three are hidden first, then only tabs with a matching group
	 * are shown; with four groups, three tabs appear.
	 */
	private void updateTabs() {
		tabLayout1.setVisibility(GONE);
		tabLayout2.setVisibility(GONE);
		tabLayout3.setVisibility(GONE);
		itemView2.setVisibility(GONE);
		itemView3.setVisibility(GONE);

		if (groups.size() >= 3) {
			showSubject1();
			showSubject2();
			showSubject3();
		} else if (groups.size() >= 2) {
			showSubject1();
			showSubject2();
		} else if (groups.size() >= 1) {
			showSubject1();
		}
	}

	/**
	 * Shows the count on the badge and caps the display at 99: 150 reads as 99+, while 99 reads as
	 * 99.
	 */
	private void setBadgeCount(TextView num, int count) {
		if (num != null) {
			num.setVisibility(VISIBLE);
			if (count > 99) {
				num.setText("99+");
			} else {
				num.setText(String.valueOf(count));
			}
		}
	}

	private void showSubject1() {
		tabLayout1.setVisibility(VISIBLE);
		updateTabStyle1();
		ParentMessageClassGroupInfo groupInfo = groups.get(0);
		subjectName1.setText(groupInfo.getGroup_subjects_name());
		// The badge is hidden first and shown only for a positive count, so a group with zero
		// notices shows no badge.
		hotNum1.setVisibility(GONE);
		if (groupInfo.getNotice_count() > 0) {
			setBadgeCount(hotNum1, groupInfo.getNotice_count());
		}
		itemView1.bindInfo(groupInfo);
	}

	private void showSubject2() {
		updateTabStyle2();
		ParentMessageClassGroupInfo groupInfo = groups.get(1);
		subjectName2.setText(groupInfo.getGroup_subjects_name());
		hotNum2.setVisibility(GONE);
		if (groupInfo.getNotice_count() > 0) {
			setBadgeCount(hotNum2, groupInfo.getNotice_count());
		}
		itemView2.bindInfo(groupInfo);
	}

	private void showSubject3() {
		updateTabStyle3();
		ParentMessageClassGroupInfo groupInfo = groups.get(2);
		subjectName3.setText(groupInfo.getGroup_subjects_name());
		hotNum3.setVisibility(GONE);
		if (groupInfo.getNotice_count() > 0) {
			setBadgeCount(hotNum3, groupInfo.getNotice_count());
		}
		itemView3.bindInfo(groupInfo);
	}

	/**
	 * Highlights tab one and shows its row only when selectedTab is 0. Otherwise the row is
	 * removed, and the underline becomes INVISIBLE so it keeps its space in the layout.
	 */
	private void updateTabStyle1() {
		tabLayout1.setVisibility(VISIBLE);
		if (selectedTab == 0) {
			itemView1.setVisibility(VISIBLE);
			subjectLine1.setVisibility(VISIBLE);
			subjectName1.setTextColor(getResources().getColor(R.color.parent_common_new_main_base_color));
		} else {
			itemView1.setVisibility(GONE);
			subjectName1.setTextColor(getResources().getColor(R.color.parent_common_new_title_big_color));
			subjectLine1.setVisibility(INVISIBLE);
		}
	}

	/**
	 * Same rule as tab one, for index 1.
	 */
	private void updateTabStyle2() {
		tabLayout2.setVisibility(VISIBLE);
		if (selectedTab == 1) {
			itemView2.setVisibility(VISIBLE);
			subjectLine2.setVisibility(VISIBLE);
			subjectName2.setTextColor(getResources().getColor(R.color.parent_common_new_main_base_color));
		} else {
			itemView2.setVisibility(GONE);
			subjectName2.setTextColor(getResources().getColor(R.color.parent_common_new_title_big_color));
			subjectLine2.setVisibility(INVISIBLE);
		}
	}

	/**
	 * Same rule as tab one, for index 2.
	 */
	private void updateTabStyle3() {
		tabLayout3.setVisibility(VISIBLE);
		if (selectedTab == 2) {
			itemView3.setVisibility(VISIBLE);
			subjectLine3.setVisibility(VISIBLE);
			subjectName3.setTextColor(getResources().getColor(R.color.parent_common_new_main_base_color));
		} else {
			itemView3.setVisibility(GONE);
			subjectName3.setTextColor(getResources().getColor(R.color.parent_common_new_title_big_color));
			subjectLine3.setVisibility(INVISIBLE);
		}
	}

	public int getHeaderHeight() {
		return headerHeight;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Every view this class touches is looked up here, so bindData and the click handlers
		// depend on inflation having finished.
		tabLayout1 = (RelativeLayout) findViewById(R.id.parent_grow_group_tab_layout1);
		tabLayout2 = (RelativeLayout) findViewById(R.id.parent_grow_group_tab_layout2);
		tabLayout3 = (RelativeLayout) findViewById(R.id.parent_grow_group_tab_layout3);
		subjectName1 = (TextView) findViewById(R.id.parent_group_subject_name1);
		subjectName2 = (TextView) findViewById(R.id.parent_group_subject_name2);
		subjectName3 = (TextView) findViewById(R.id.parent_group_subject_name3);
		hotNum1 = (TextView) findViewById(R.id.parent_group_hot_num1);
		hotNum2 = (TextView) findViewById(R.id.parent_group_hot_num2);
		hotNum3 = (TextView) findViewById(R.id.parent_group_hot_num3);
		itemView1 = (ParentGrowHomeWorkNotifyItemView) findViewById(R.id.parent_group_item_layout1);
		itemView2 = (ParentGrowHomeWorkNotifyItemView) findViewById(R.id.parent_group_item_layout2);
		itemView3 = (ParentGrowHomeWorkNotifyItemView) findViewById(R.id.parent_group_item_layout3);
		subjectLine1 = (ImageView) findViewById(R.id.parent_group_subject_line1);
		subjectLine2 = (ImageView) findViewById(R.id.parent_group_subject_line2);
		subjectLine3 = (ImageView) findViewById(R.id.parent_group_subject_line3);
		titleText = (TextView) findViewById(R.id.parent_grow_homework_notify_title);
		noticeLayout = (LinearLayout) findViewById(R.id.parent_grow_homework_notify_layout);
		bgImage = (ImageView) findViewById(R.id.parent_grow_bg_image);
		headerLayout = (RelativeLayout) findViewById(R.id.parent_grow_header_layout);
		headerText = (TextView) findViewById(R.id.parent_grow_header_text);
		// The header is sized to the full screen width at the 750:372 ratio, the same ratio
		// bindData later uses for headerHeight.
		ViewGroup.LayoutParams lp = headerLayout.getLayoutParams();
		lp.width = ScreenUtils.getScreenWidth();
		lp.height = lp.width * 372 / 750;
		headerLayout.setLayoutParams(lp);
		// One listener handles both rows and tabs; onClick tells them apart by view id.
		itemView1.setOnClickListener(this);
		itemView2.setOnClickListener(this);
		itemView3.setOnClickListener(this);
		tabLayout1.setOnClickListener(this);
		tabLayout2.setOnClickListener(this);
		tabLayout3.setOnClickListener(this);
	}

	public void refreshBackground() {
		// 实例化配置
		String content = PreferenceUtils.getString("shared_preferences_set", "background_info", "");
		if (!StringUtils.isEmpty(content)) {
			backgroundInfo = JsonUtils.getGson().fromJson(content, ParentBackGroundInfo.class);
		}

		if (backgroundInfo == null) {
			setDefaultBackground();
			setDefaultHeaderText();
		} else {
			String path = PreferenceUtils.getString("shared_preferences_set", "background_image_path", "");
			String path1 = PreferenceUtils.getString("shared_preferences_set", "background_image_path_1", "");
			long currentTime = System.currentTimeMillis();
			long backgroundStart = backgroundInfo.getBackground_start();
			long backgroundEnd = backgroundInfo.getBackground_end();

			// Without groups the alternate stored path is used, to match the shorter header-only
			// image.
			if (groups == null || groups.size() == 0) {
				path = path1;
			} 

			// The window is inclusive at both ends and is compared against
			// System.currentTimeMillis. Outside it, both the image and the text fall back to
			// defaults.
			if (currentTime >= backgroundStart && currentTime <= backgroundEnd) {
				if (!StringUtils.isEmpty(path)) {
					File pathFile = new File(path);
					// A stored path whose file no longer exists falls back to the bundled drawable
					// instead of loading.
					if (pathFile.exists()) {
						// 显示大图
						try {
							com.bumptech.glide.Glide.with(context).load(path).placeholder(R.drawable.parent_grow_header_bg).centerCrop()
									.into(bgImage);
						} catch (Throwable e) {
							// Any error while starting the Glide load also falls back to the
							// bundled drawable.
							setDefaultBackground();
						}
					} else {
						setDefaultBackground();
					}
				} else {
					setDefaultBackground();
				}

				// Inside the window, the configured text replaces the greeting only when it is
				// non-empty.
				if (!StringUtils.isEmpty(backgroundInfo.getBackground_content())) {
					headerText.setText(backgroundInfo.getBackground_content());
				} else {
					setDefaultHeaderText();
				}
			} else {
				setDefaultBackground();
				setDefaultHeaderText();
			}

		}
	}

	private void setDefaultBackground() {
		// The default drawable matches the image height chosen in bindData: one drawable when
		// groups exist, and another when only the header shows.
		if (groups != null && groups.size() != 0) {
			bgImage.setImageResource(R.drawable.parent_grow_header_bg);
		} else {
			bgImage.setImageResource(R.drawable.parent_grow_header_bg1);
		}
	}

	private void setDefaultHeaderText() {
		// Picks a greeting by hour: 6 to 10, 11 to 15 and 16 to 21 each get their own string, and
		// any other hour, such as 23 or 3, uses the fourth.
		int hour = DateFormatter.getCurrentHour();
		if (hour >= 6 && hour < 11) {
			headerText.setText(context.getString(R.string.parent_grow_background_content1));
		} else if (hour >= 11 && hour < 16) {
			headerText.setText(context.getString(R.string.parent_grow_background_content2));
		} else if (hour >= 16 && hour < 22) {
			headerText.setText(context.getString(R.string.parent_grow_background_content3));
		} else {
			headerText.setText(context.getString(R.string.parent_grow_background_content4));
		}
	}

	public void reset() {
	}

	/**
	 * Logs the group's current notice count, then zeroes it and opens the homework page for the
	 * selected child, so the redraw that follows hides that badge. Does nothing when no groups are
	 * bound.
	 */
	private void markNoticeRead(int index) {
		if (groups == null || groups.size() == 0) {
			return;
		}
		ParentMessageClassGroupInfo groupInfo = groups.get(index);
		if (groupInfo != null) {
			// 点击科目埋点
			EventLogger.logEventSlots(
					"m_sQN9Duwp", "o_qOdJKmoc", new String[] { String.valueOf(groupInfo.getNotice_count()) });
			groupInfo.setNotice_count(0);
			ParentPageRouter.openHomeWorkDynamic(context, UserInfoManager.getInstance().getSelectedChildUserId(),
					UserInfoManager.getInstance().getDisplayName(), "");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.parent_grow_group_tab_layout1:
				// updateTabStyle makes its tab visible, so only tabs that have a group under the
				// current count are restyled; otherwise an empty tab would appear.
				if (selectedTab != 0) {
					selectedTab = 0;
					updateTabStyle1();
					if (groups.size() >= 2) {
						updateTabStyle2();
					}
					if (groups.size() >= 3) {
						updateTabStyle3();
					}
				}
				break;
			case R.id.parent_grow_group_tab_layout2:
				if (selectedTab != 1) {
					selectedTab = 1;
					updateTabStyle1();
					updateTabStyle2();
					if (groups.size() >= 3) {
						updateTabStyle3();
					}
				}
				break;
			case R.id.parent_grow_group_tab_layout3:
				// Tab three is visible only with three groups, so all three tabs can be restyled
				// without a size check.
				if (selectedTab != 2) {
					selectedTab = 2;
					updateTabStyle1();
					updateTabStyle2();
					updateTabStyle3();
				}
				break;
			case R.id.parent_group_item_layout1:
				// Worked case: for a row with notice count 5, this logs 5 and sets the count to 0,
				// then showSubject1 hides the badge because the count is no longer positive.
				markNoticeRead(0);
				showSubject1();
				break;
			case R.id.parent_group_item_layout2:
				markNoticeRead(1);
				showSubject2();
				break;
			case R.id.parent_group_item_layout3:
				markNoticeRead(2);
				showSubject3();
				break;
			default:
				break;
		}
	}

}
