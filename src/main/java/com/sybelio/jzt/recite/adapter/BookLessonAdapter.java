/*
 * Shows the lessons of one textbook unit and handles taps on them. setLessons keeps a parallel
 * list of lesson ids, which is used to colour the row whose id equals extraKey. A tap first logs
 * an analytics event. If needUpgrade is set it then shows an upgrade dialog. Otherwise it saves
 * the unit and lesson position under a preference key built from the child and the book, and posts
 * two EventCenter events, the first carrying the tapped lesson. bookId, bookType, unitPosition and
 * extraKey come from setters and should be set before the rows are shown.
 */
package com.sybelio.jzt.recite.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.activity.ParentCommonWebViewActivity;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.recite.activity.ParentReciteBookInfoActivity;
import com.sybelio.jzt.recite.bean.ParentReciteBookLessonInfo;
import com.sybelio.jzt.view.DialogHelper;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.library.dialog.DialogFactory;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BookLessonAdapter extends BaseAdapter {
	private Context context;
	private String bookId;
	private String bookType;
	private String unitKey;
	private String extraKey;
	private int unitPosition;
	private boolean needUpgrade = false;
	/**
	 * Lesson ids in the same order as lessons, rebuilt by setLessons. getView indexes this list by
	 * row position, so lessons must only be replaced through setLessons.
	 */
	private ArrayList<String> lessonIds = new ArrayList<String>();
	private String childUserId;

	@Override
	public Object getItem(int arg0) {
		return getLesson(arg0);
	}

	public BookLessonAdapter(Context context, String bookId) {
		this.context = context;
		// The selected child's user id is read once here from preferences, with an empty default,
		// and becomes part of the saved reading-position keys.
		childUserId = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_select_child_user_id", "");
	}

	private List<ParentReciteBookLessonInfo> lessons = new ArrayList<ParentReciteBookLessonInfo>();

	@Override
	public int getCount() {
		return lessons.size();
	}

	public ParentReciteBookLessonInfo getLesson(int position) {
		// Returns null instead of throwing for positions outside the list.
		return (position < 0 || position >= getCount()) ? null : lessons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class BookLessonViewHolder {
		public TextView titleView;
		private View dividerView;
		private TextView arrowView;
		private RelativeLayout textLayout;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BookLessonViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.parent_recite_lesson_item, null, false);
			holder = new BookLessonViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.parent_item_text_name);
			holder.dividerView = convertView.findViewById(R.id.parent_line_unit_2);
			holder.arrowView = (TextView) convertView.findViewById(R.id.parent_item_arrow);
			holder.textLayout = (RelativeLayout) convertView.findViewById(R.id.parent_item_text_layout);
			// Paddings are set only when the row is inflated; recycled rows keep them.
			convertView.setPadding(StringUtils.dpToPx(context, 1), 0, StringUtils.dpToPx(context, 1), 0);
			holder.arrowView.setPadding(0, 0, StringUtils.dpToPx(context, 6), 0);
			convertView.setTag(holder);
		} else {
			holder = (BookLessonViewHolder) convertView.getTag();
		}

		final ParentReciteBookLessonInfo item = lessons.get(position);
		holder.textLayout.setTag(item.getlesson_id());
		if (null != item) {
			holder.titleView.setText(item.getlesson_cname());
			// 高亮与 extraKey 相同的课时
			if (StringUtils.isEqual(extraKey, lessonIds.get(position))) {
				holder.titleView.setTextColor(0xff54c265);
			} else {
				holder.titleView.setTextColor(0xff888888);
			}
		}
		holder.textLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				EventLogger.logEventSlots("m_QUIAp9oN", "o_fSbzctJn", new String[] { bookId,
						lessons.get(position).getlesson_id() });
				if (needUpgrade) {
					showUpgradeDialog();
				} else {
					// The saved value has the form unitPosition#lessonPosition, so unit 2 and
					// lesson 5 give "2#5". Lesson-info and word-list entries use different key
					// prefixes, and any other bookType saves nothing.
					if (StringUtils.isEqual(bookType, ParentReciteBookInfoActivity.JUMP_FROM_LESSON_INFO)) {
						PreferenceUtils
								.putString("shared_preferences_recite", "share_preferences_recite_reading_unit".concat(childUserId).concat(bookId), String.valueOf(unitPosition).concat("#").concat(String.valueOf(position)));
					} else if (StringUtils.isEqual(bookType, ParentReciteBookInfoActivity.JUMP_FROM_WORD_LIST)) {
						PreferenceUtils.putString("shared_preferences_recite", "share_preferences_recite_wordlist_unit"
								.concat(childUserId).concat(bookId), String.valueOf(unitPosition).concat("#").concat(String.valueOf(position)));
					}
					// The first event carries the chosen lesson as its data; the second is posted
					// right after it with no data.
					EventCenter.Event mMessage = new EventCenter.Event(1203);
					mMessage.data = item;
					EventCenter.post(mMessage);
					EventCenter.post(new EventCenter.Event(1204));
				}
			}
		});
		return convertView;
	}

	/**
	 * Offers an update: confirming opens the download page in the in-app web view, and cancelling
	 * does nothing.
	 */
	private void showUpgradeDialog() {
		String message = "很抱歉，当前APP版本暂不支持该教材，请更新后再使用";
		CustomAlertDialog upgradeDialog = DialogHelper.createConfirmDialog(context, "", message, new DialogFactory.Callback() {

			@Override
			public void onAction() {
				Intent intent = new Intent(context, ParentCommonWebViewActivity.class);
				intent.putExtra("load_url", ServerConfig.WX_DOWNLOAD_URL);
				context.startActivity(intent);
			}
		}, new DialogFactory.Callback() {
			@Override
			public void onAction() {
			}
		}, true, "去升级", "取消");
		int resId = R.layout.update_alert_dialog;

		// Swaps in the update dialog layout before the dialog is shown.
		upgradeDialog.setLayoutRes(resId);
		upgradeDialog.show();
	}

	public List<ParentReciteBookLessonInfo> getLessons() {
		return lessons;
	}

	public void setLessons(List<ParentReciteBookLessonInfo> lessons) {
		// Rebuilds lessonIds from the new list so that positions stay aligned with lessons; the
		// list is not redrawn here.
		this.lessons = lessons;
		lessonIds.clear();
		for (ParentReciteBookLessonInfo lesson : lessons) {
			lessonIds.add(lesson.getlesson_id());
		}
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public void setUnitPosition(int unitPosition) {
		this.unitPosition = unitPosition;
	}

	public void setBookType(String bookType) {
		this.bookType = bookType;
	}

	public String getUnitKey() {
		return unitKey;
	}

	public void setUnitKey(String unitKey) {
		this.unitKey = unitKey;
	}

	public void setNeedUpgrade(boolean needUpgrade) {
		this.needUpgrade = needUpgrade;
	}

	public void setExtraKey(String extraKey) {
		this.extraKey = extraKey;
	}
}
