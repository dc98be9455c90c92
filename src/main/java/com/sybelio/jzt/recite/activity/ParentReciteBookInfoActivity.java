/*
 * Shows the units of one recite book so the user can pick one, and opens the book chooser for the
 * book's class level. The book, subject, entry source and upgrade flag all come from the starting
 * intent. initData picks which unit to mark from a "position#..." value saved per user and book,
 * then gives the units to BookUnitAdapter. While alive, the activity listens on EventCenter: event
 * 1201 scrolls the list, and events 1200 and 1204 close it.
 */
package com.sybelio.jzt.recite.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.event.EventCenter;
import com.sybelio.event.EventCenter.Event;
import com.sybelio.event.EventCenter.EventListener;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.recite.adapter.BookUnitAdapter;
import com.sybelio.jzt.recite.bean.ParentReciteBook;
import com.sybelio.jzt.recite.bean.ParentReciteBookUnitInfo;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

public class ParentReciteBookInfoActivity extends MyBaseActivity implements
		OnTouchListener, OnScrollListener, EventListener {
	/**
	 * Compared with the "bookinfo_jump_from" extra to choose which saved-unit preference initData
	 * reads; the same source string is also passed to the adapter.
	 */
	public static String JUMP_FROM_LESSON_INFO = "jump_from_lesson_info";
	public static String JUMP_FROM_WORD_LIST = "jump_from_word_list";
	private ListView listView;
	private ImageView backButton;
	private BookUnitAdapter adapter;
	private String userId;

	private String subjectName = "";

	private ParentReciteBook bookInfo;
	private String savedUnit = "";
	private String bookId = "";
	private boolean needUpgrade = false;

	private String jumpFrom = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run first, because initData calls setAdapter on the listView that
		// initViews looks up.
		this.initViews();
		this.initData();

		// Each registration here is matched by an unregister in onDestroy, so the EventCenter
		// keeps no listener for a destroyed activity.
		EventCenter.register(1201, this);
		EventCenter.register(1204, this);
		EventCenter.register(1200, this);
	}

	private void initViews() {
		setContentView(R.layout.parent_recite_book_list_activity);
		listView = (ListView) findViewById(R.id.parent_list_view);
		backButton = (ImageView) findViewById(R.id.parent_recite_trans_layout);
		listView.setOnScrollListener(this);
		listView.setOnTouchListener(this);
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ParentReciteBookInfoActivity.this.finish();
			}
		});
		// Changing the book picks another Chinese book of this book's class level; once chosen
		// (event 1200) this list of the old book's units closes.
		findViewById(R.id.parent_change_book).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no book info the chooser opens at class level 1; the current bookId goes
				// along so the chooser can attach it to its stats events.
				startActivity(new android.content.Intent(ParentReciteBookInfoActivity.this, ParentReciteChoiceBookListActivity.class)
						.putExtra("key_clazz_level", bookInfo != null ? bookInfo.getClazz_level() : 1).putExtra("key_book_id", bookId));
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {

	}

	@Override
	public void onEvent(Event event) {
		switch (event.id) {
		case 1201:
			// The value 100 goes straight to ListView.smoothScrollByOffset.
			listView.smoothScrollByOffset(100);
			break;
		// ParentReciteChoiceBookListActivity posts 1200 after a book change succeeds, so this list
		// of the old book's units closes.
		case 1200:
		case 1204:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventCenter.unregister(1201, this);
		EventCenter.unregister(1204, this);
		EventCenter.unregister(1200, this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}

	@Override
	public void finish() {
		super.finish();
	}

	private void initData() {
		// The child user id, or "" if none is stored, becomes part of the saved-unit preference
		// key below.
		userId = PreferenceUtils.getString(
				"shared_preferences_set",
				"shared_preferences_select_child_user_id", "");
		subjectName = getIntent().getStringExtra(
				"key_subject_name");
		bookId = getIntent().getStringExtra(
				"key_book_id");
		jumpFrom = getIntent().getStringExtra(
				"bookinfo_jump_from");
		bookInfo = (ParentReciteBook) getIntent().getSerializableExtra(
				"key_book_info");
		needUpgrade = getIntent().getBooleanExtra(
				"is_need_upgrade", false);
		adapter = new BookUnitAdapter(this, subjectName, jumpFrom);
		// Unit setup runs only for a book with at least one unit; otherwise no adapter is attached
		// and the list stays empty.
		if (null != bookInfo && null != bookInfo.getUnit_list()
				&& bookInfo.getUnit_list().size() > 0) {
			// The book's own id replaces the "key_book_id" extra, so the preference key, the stats
			// event and adapter.setBookKey all use it.
			bookId = bookInfo.getBook_id();
			// If jumpFrom matches neither constant (for example, the extra is absent), savedUnit
			// stays "" and the first unit is used.
			if (StringUtils.isEquals(jumpFrom, JUMP_FROM_LESSON_INFO)) {
				savedUnit = PreferenceUtils
						.getString(
								"shared_preferences_recite",
								"share_preferences_recite_reading_unit"
										.concat(userId).concat(bookId), "");
			} else if (StringUtils.isEquals(jumpFrom, JUMP_FROM_WORD_LIST)) {
				savedUnit = PreferenceUtils
						.getString(
								"shared_preferences_recite",
								"share_preferences_recite_wordlist_unit"
										.concat(userId).concat(bookId), "");
			}
			String[] unitStrings = null;
			if (!StringUtils.isEmpty(savedUnit)) {
				unitStrings = savedUnit
						.split("#");
			}
			// saved value is "position#..."; fall back to the first unit when out of range
			int pos = 0;
			// The value is used only when it splits into exactly two parts: "2#x" with 5 units
			// gives pos 2, while "2#x" with 2 units falls back to pos 0.
			if (null != unitStrings && unitStrings.length == 2) {
				pos = Integer.parseInt(unitStrings[0]);
				if (bookInfo.getUnit_list().size() <= pos) {
					pos = 0;
				}
			}
			// This local shadows the savedUnit field and holds the id of the unit at the chosen
			// position, which is then handed to adapter.setUserId.
			String savedUnit = bookInfo.getUnit_list().get(pos).getUnit_id();
			StatsTracker.logEventSlots(
					"m_QUIAp9oN",
					"o_Z2gKGQr6",
					new String[] { bookId });
			adapter.setUserId(savedUnit);
			adapter.setUnits(bookInfo.getUnit_list());
			adapter.setTitlePrefix(bookInfo.getBook_name());
			adapter.setBookKey(bookId);
			// needUpgrade defaults to false when the "is_need_upgrade" extra is missing.
			adapter.setHighlight(needUpgrade);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}
}
