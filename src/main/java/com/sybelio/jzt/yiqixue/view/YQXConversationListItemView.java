/*
 * A conversation row that fills its child views, found after XML inflation, from a Session.
 * bindConversation shows the session id as the title and the session title as the detail line. It
 * loads the avatar from getExtra with a placeholder, and it also sets the message time and an
 * unread badge. formatMessageTime is static and renders a timestamp relative to the current day.
 */
package com.sybelio.jzt.yiqixue.view;

import android.content.Context;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.jzt.yiqixue.model.Session;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.StringUtils;

public class YQXConversationListItemView extends LinearLayout {

	private TextView titleView;
	private TextView detailView;
	private View lineView;
	private TextView newMsgNumView;
	private TextView msgTimeView;
	private AutoDownloadImgView avatarView;

	public YQXConversationListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YQXConversationListItemView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleView = (TextView) findViewById(R.id.yqx_info_title);
		detailView = (TextView) findViewById(R.id.yqx_info_title_detail);
		lineView = findViewById(R.id.yqx_line_view);
		newMsgNumView = (TextView) findViewById(R.id.yqx_chat_new_msg_num);
		msgTimeView = (TextView) findViewById(R.id.yqx_chat_msg_time);
		avatarView = (AutoDownloadImgView) findViewById(R.id.yqx_friend_head_image);
	}

	/**
	 * Resets the divider to visible and the badge to hidden before each bind, so a badge left over
	 * from an earlier bind does not stay visible. For a null session only that reset happens, and
	 * the other views keep their previous contents.
	 */
	public void bindConversation(Session session) {

		// 设置横线可见
		lineView.setVisibility(View.VISIBLE);
		// 设置新消息不可见
		newMsgNumView.setVisibility(View.GONE);

		if (session != null) {
			// 获取参数
			String conversationId = session.getId();
			String detail = session.getTitle();
			// 设置detail
			if (!StringUtils.isEmpty(detail)) {
				detailView.setText(detail);
			} else {
				detailView.setText("");
			}

			// If the image cannot be loaded, the default avatar drawable stands in for it.
			avatarView.setImageWithPlaceholder(session.getExtra(), R.drawable.yqx_chat_default_avatar);

			// 设置消息时间
			if (session.getTime() != 0) {
				// A time of 0 means no time is shown, and the view is hidden.
				msgTimeView.setVisibility(View.VISIBLE);
				msgTimeView.setText(formatMessageTime(session.getTime()));
			} else {
				msgTimeView.setVisibility(View.GONE);
			}
			// 有未读消息
			if (session.getUnreadCount() != 0) {
				// 设置未读消息
				newMsgNumView.setVisibility(View.VISIBLE);
				// The badge is capped: 150 unread shows "99+", 5 shows "5", and 0 leaves the badge
				// hidden by the reset above.
				if (session.getUnreadCount() > 99) {
					newMsgNumView.setText("99+");
				} else {
					newMsgNumView.setText("" + session.getUnreadCount());
				}
			}
			// 设置title
			titleView.setText(conversationId);
			// 设置可见
			titleView.setVisibility(View.VISIBLE);

			// 无title隐藏title
			if (StringUtils.isEmpty(conversationId)) {
				// The id is set as the title text first, and the title view is then hidden when
				// that id is empty.
				titleView.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * 格式化时间
	 * 
	 * @param time
	 * @return
	 */
	public static String formatMessageTime(long time) {
		// A single Time object is reused: it is set to now to record today's year and day of the
		// year, then set to the message time for comparison.
		Time t = new Time();
		long now = System.currentTimeMillis();
		t.set(now);
		int nowYear = t.year;
		int nowDay = t.yearDay;
		t.set(time);
		int year = t.year;
		int day = t.yearDay;
		String timeStr = null;
		// The same year and day gives the today prefix plus the time of day. The same year with a
		// day one less than today gives the yesterday prefix, for example day 39 when today is day
		// 40. Everything else shows the date format only.
		if (year == nowYear && day == nowDay) {
			timeStr = "今天 " + DateFormatter.format(time, DateFormatter.TIME_FORMAT);
		} else if (year == nowYear && day + 1 == nowDay) { // 昨天
			timeStr = "昨天 " + DateFormatter.format(time, DateFormatter.TIME_FORMAT);
		} else {
			timeStr = DateFormatter.format(time, DateFormatter.DATE_FORMAT);
		}
		return timeStr;
	}
}
