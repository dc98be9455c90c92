/*
 * Renders one homework-trend entry inflated from XML. onFinishInflate caches the child views, and
 * bind then fills them from a HomeworkItemList, showing or hiding each part depending on whether
 * its text is empty. The list item's type decides how the content block is styled. The info status
 * picks the status colour and, together with the type, the left button text. A non-empty
 * extra-info list goes to setupExtInfoList, whose tap handler opens either the point-read shelf or
 * a web page and logs an event; bind must run before any tap, since it supplies the context those
 * paths use.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.adapter.HomeworkTypeInfoAdapter;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.bean.HomeworkTrendsInfo;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.pointread.purchase.PayConstants;
import com.sybelio.jzt.view.chartview.DisplayUtil;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.StringUtils;

import java.util.List;

public class HomeworkTrendsItem extends LinearLayout {

	public static final String TYPE_HOMEWORK = "homework";
	public final static String TYPE_HOMEWORK_COMMON_TEMPLATE = "homework_common_template";

	public final static String ROLE_TEACHER = "teacher";

	public final static String SUBJECT_ENGLISH = "ENGLISH";
	public final static String SUBJECT_MATH = "MATH";
	public final static String SUBJECT_CHINESE = "CHINESE";
	public final static String SUBJECT_QUIZ_ENGLISH = "QUIZ_ENGLISH";
	public final static String SUBJECT_QUIZ_MATH = "QUIZ_MATH";

	/**
	 * Compared with info.getStatus() in bind and updateButtons: NEW and UN_FINISH get their own
	 * colours, while every other value, including FINISH, CHECKED or null, falls through to the
	 * finish colour.
	 */
	public final static String STATUS_NEW = "NEW";
	public final static String STATUS_FINISH = "FINISH";
	public final static String STATUS_UN_FINISH = "UN_FINISH";
	public final static String STATUS_CHECKED = "CHECKED";

	private TextView timeView;
	private AutoDownloadImgView subjectIconView;
	private TextView typeNameView;
	private TextView statusView;
	private View lineView;
	private TextView contentView;
	private ListViewForListView extInfoList;
	private TextView leftButton;
	private TextView rightButton;
	/**
	 * Set by bind rather than by the constructors, so setupExtInfoList, handleRedirect and
	 * updateButtons depend on bind having run first.
	 */
	private Context context;
	private HomeworkTrendsInfo.HomeworkItemList item;

	/**
	 * Replaced on every setupExtInfoList call; the click listener reads this field when tapped, so
	 * it always sees the adapter from the latest bind.
	 */
	HomeworkTypeInfoAdapter adapter;

	public HomeworkTrendsItem(Context context) {
		super(context, null);
	}

	public HomeworkTrendsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Every view field stays null until inflation finishes, so bind or setButtonClickListener
		// called earlier would throw; each id must exist in the inflated layout.
		timeView = (TextView) findViewById(R.id.homework_time);
		subjectIconView = (AutoDownloadImgView) findViewById(R.id.homework_trends_subject_icon);
		typeNameView = (TextView) findViewById(R.id.homework_type_title_name);
		statusView = (TextView) findViewById(R.id.homework_type_title_status);
		lineView = findViewById(R.id.homework_line);
		contentView = (TextView) findViewById(R.id.homework_trends_item_content);
		extInfoList = (ListViewForListView) findViewById(R.id.homework_all_info);
		leftButton = (TextView) findViewById(R.id.homework_btn_layout_left);
		rightButton = (TextView) findViewById(R.id.homework_btn_layout_right);
	}

	public void bind(HomeworkTrendsInfo.HomeworkItemList listItem, Context con) {
		// The context is stored even for a null item, so later button calls still have one.
		context = con;
		if (listItem == null) {
			return;
		}

		String type = listItem.getType();
		// Assigned before the type and info checks, so an item with an empty type still replaces
		// the previous one.
		this.item = listItem;
		HomeworkTrendsInfo.HomeworkItem info = listItem.getInfo();

		// Returning here leaves every child view showing whatever an earlier bind put into it.
		if (StringUtils.isEmpty(type) || info == null) {
			return;
		}
		if (!StringUtils.isEmpty(info.getDateTitle())) {
			timeView.setVisibility(View.VISIBLE);
			timeView.setText(info.getDateTitle());
		} else {
			timeView.setVisibility(View.GONE);
		}
		// There is no else branch, so an empty icon URL keeps the image loaded by an earlier bind.
		if (!StringUtils.isEmpty(info.getSubjecticon())) {
			subjectIconView.setImageUrl(info.getSubjecticon());
		}
		if (!StringUtils.isEmpty(info.getLeftTitle())) {
			typeNameView.setVisibility(View.VISIBLE);
			typeNameView.setText(info.getLeftTitle());
		} else {
			// INVISIBLE rather than GONE keeps the title's space, so the status text beside it
			// does not shift.
			typeNameView.setVisibility(View.INVISIBLE);
		}
		if (!StringUtils.isEmpty(info.getTitle())) {
			statusView.setVisibility(View.VISIBLE);
			statusView.setText(info.getTitle());
			// For example, status NEW gets homework_title_color, UN_FINISH gets the unfinish
			// colour, and CHECKED gets the finish colour.
			if ((STATUS_NEW).equals(info.getStatus())) {
				statusView.setTextColor(getResources().getColor(R.color.homework_title_color));
			} else if ((STATUS_UN_FINISH).equals(info.getStatus())) {
				statusView.setTextColor(getResources().getColor(R.color.homework_title_color_unfinish));
			} else {
				statusView.setTextColor(getResources().getColor(R.color.homework_title_color_finish));
			}
		} else {
			statusView.setVisibility(View.INVISIBLE);
		}
		if (!StringUtils.isEmpty(info.getContent())) {
			contentView.setVisibility(View.VISIBLE);
			contentView.setText(info.getContent());
			// type is known to be non-empty here. The "homework" type gets a white background, the
			// separator line and top padding only. Every other type, such as
			// homework_common_template, gets the framed drawable with 10dp sides and 15dp top and
			// bottom padding, and no line.
			if (type.equals(TYPE_HOMEWORK)) {
				lineView.setVisibility(View.VISIBLE);
				contentView.setBackgroundColor(context.getResources().getColor(R.color.white));
				contentView.setPadding(0, DisplayUtil.dipToPx(context, 15), 0, DisplayUtil.dipToPx(context, 0));

			} else {
				lineView.setVisibility(View.GONE);
				contentView.setBackgroundResource(R.drawable.homework_trend_item_content_bg);
				contentView.setPadding(DisplayUtil.dipToPx(context, 10), DisplayUtil.dipToPx(context, 15),
						DisplayUtil.dipToPx(context, 10), DisplayUtil.dipToPx(context, 15));
			}
		} else {
			contentView.setVisibility(View.GONE);
		}
		if (info.getExtInfo() != null && info.getExtInfo().size() > 0) {
			extInfoList.setVisibility(View.VISIBLE);
			setupExtInfoList(info.getExtInfo(), info.getHomeworkType(), info.getStatus(), this.item.getType());
		} else {
			extInfoList.setVisibility(View.GONE);
		}

		// Runs even when the content and the extra-info list are hidden, so the buttons always
		// reflect the current item.
		updateButtons(info.getStatus(), this.item.getButtonText(), this.item.getButtonColor(), this.item.getType());
	}

	/**
	 * 设置列表
	 * 
	 * @param extInfo
	 */
	private void setupExtInfoList(List<HomeworkTrendsInfo.HomeworkInfoItem> extInfo, final String homeWorkType,
			final String status, final String endPoint) {
		// A fresh adapter on each bind drops the rows of the previous item.
		adapter = new HomeworkTypeInfoAdapter(context);
		adapter.setItems(extInfo);
		extInfoList.setAdapter(adapter);
		extInfoList.setVisibility(View.VISIBLE);
		extInfoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the adapter's items directly, so the list must have no header
				// rows.
				if (adapter.getItems() != null) {
					HomeworkTrendsInfo.HomeworkInfoItem item = adapter.getItems().get(position);
					String url = item.getRedirectUrl();
					int type = item.getRedirectType();
					// Types 1 to 3 go to the shelf and return, ignoring any URL. Other types open
					// the URL only when it is non-empty; when neither applies, nothing opens and
					// nothing is logged.
					if (type == HomeworkTypeInfoItemView.REDIRECT_TYPE_ONE
							|| type == HomeworkTypeInfoItemView.REDIRECT_TYPE_TWO
							|| type == HomeworkTypeInfoItemView.REDIRECT_TYPE_THREE) {
						handleRedirect(type);
						// The slots are, in order, the list item's type, the homework type, the
						// status and the tapped row's redirect title.
						EventLogger.logEventSlots("m_nu7YXLYI", "o_ZhPOHo96", new String[] {
								endPoint, homeWorkType, status, item.getRedirectTitle() });
						return;
					} else if (!StringUtils.isEmpty(url)) {
						ParentPageRouter.openWebViewByUrl(context, url);
						EventLogger.logEventSlots("m_nu7YXLYI", "o_ZhPOHo96", new String[] {
								endPoint, homeWorkType, status, item.getRedirectTitle() });
					}
				}
			}
		});
	}

	/**
	 * All three redirect types share one path: the pay referer is set before the shelf opens. Any
	 * other value does nothing.
	 */
	private void handleRedirect(int type) {
		switch (type) {
		case HomeworkTypeInfoItemView.REDIRECT_TYPE_ONE:
		case HomeworkTypeInfoItemView.REDIRECT_TYPE_TWO:
		case HomeworkTypeInfoItemView.REDIRECT_TYPE_THREE:
			PayConstants.setPayReferer("330020");
			ParentPageRouter.openPointReadShelf(context);
			break;
		}
	}

	/**
	 * The button colour is applied by mutating the background, so the right button's background
	 * must be a GradientDrawable. A string that Color.parseColor rejects leaves the colour
	 * unchanged.
	 */
	private void updateButtons(String status, String buttonText, String buttonColor, String type) {

		if (!StringUtils.isEmpty(buttonText)) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(buttonText);
			if (!StringUtils.isEmpty(buttonColor)) {
				try {
					((GradientDrawable) rightButton.getBackground()).setColor(Color.parseColor(buttonColor));
				} catch (IllegalArgumentException e) {
					// Keep the current background colour when the string cannot be parsed.
				}
			}
		} else {
			// INVISIBLE keeps the button's slot in the row.
			rightButton.setVisibility(View.INVISIBLE);
		}

		// Every branch leaves the left button invisible. The NEW and UN_FINISH homework cases
		// still set its text, which getLeftButtonText and getLeftButtonLabel return.
		if (StringUtils.isEmpty(status) || StringUtils.isEmpty(type)) {
			leftButton.setVisibility(View.INVISIBLE);
		} else if ((status.equals(STATUS_NEW) && type.equals(TYPE_HOMEWORK))) {
			leftButton.setVisibility(View.INVISIBLE);
			leftButton.setText(context.getString(com.sybelio.jzt.R.string.homework_open));
		} else if ((status.equals(STATUS_UN_FINISH) && type.equals(TYPE_HOMEWORK))) {
			leftButton.setVisibility(View.INVISIBLE);
			leftButton.setText(getResources().getText(com.sybelio.jzt.R.string.homework_make));
		} else {
			leftButton.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Both buttons share one listener, which must tell them apart by the clicked view; call this
	 * only after inflation.
	 */
	public void setButtonClickListener(OnClickListener listener) {
		rightButton.setOnClickListener(listener);
		leftButton.setOnClickListener(listener);
	}

	public String getLeftButtonText() {
		return leftButton.getText().toString();
	}

	public String getRightButtonText() {
		return rightButton.getText().toString();
	}

	/**
	 * Returns the same value as getLeftButtonText.
	 */
	public String getLeftButtonLabel() {
		return leftButton.getText().toString();
	}

	public String getRightButtonLabel() {
		return rightButton.getText().toString();
	}
}
