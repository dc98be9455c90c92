/*
 * Runs a floating log window over other apps and keeps two file loggers behind it. Intents carry
 * an operation code. START creates the loggers and begins a one-second poll that hides the window
 * whenever the app leaves the foreground. STOP ends the poll. LOG appends an entry to the list
 * adapter and, while recording, also writes it to the behaviour logger. The toggle button can be
 * dragged to move the window, and a tap switches between expanded and collapsed, with the choice
 * saved in preferences. Other buttons filter by level, save the buffered entries, or record
 * between a begin press and an end press. On Android M and later, all window work is gated on
 * overlay permission.
 */
package com.sybelio.catchlogger;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.sybelio.framework.R;
import com.sybelio.logcore.FileLogger;
import com.sybelio.log.model.LogLevel;
import com.sybelio.ui.toast.ToastUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.List;

public class CatchLoggerService extends Service {

	public static final String EXTRA_OPERATION = "operation";
	public static final String EXTRA_LOGGER_PATH = "logger_path";
	public static final String EXTRA_LOG_LEVEL = "loginfo_level";
	public static final String EXTRA_LOG_TIME = "loginfo_time";
	public static final String EXTRA_LOG_TAG = "loginfo_tag";
	public static final String EXTRA_LOG_MESSAGE = "loginfo_message";

	/**
	 * Operation codes are read from EXTRA_OPERATION in onStartCommand. An intent without the extra
	 * is treated as OPERATION_START.
	 */
	public static final int OPERATION_START = 100;
	public static final int OPERATION_STOP = 101;
	public static final int OPERATION_LOG = 102;

	// 拖动的距离
	public static final int DRAG_THRESHOLD = 10;
	// 监听悬浮窗口是否显示的时间
	public static final int CHECK_INTERVAL_MS = 1000;

	private static final String CONSOLE_LOG_PREFIX = "remotelog_c_";
	private static final String BEHAVIOUR_LOG_PREFIX = "remotelog_be_";
	private static final String PREFS_NAME = "setting";
	private static final String PREF_WINDOW_STATUS = "remote_log_window_status";

	/** 提示语：保存日志失败,请检查SD卡 */
	private static final String MSG_SAVE_FAILED_SD_CARD = "保存日志失败,请检查SD卡";
	/** 提示语：保存日志成功 */
	private static final String MSG_SAVE_SUCCESS = "保存日志成功";
	/** 提示语：保存日志失败,没有日志可保存 */
	private static final String MSG_NO_LOG_TO_SAVE = "保存日志失败,没有日志可保存";
	/** 提示语：保存日志开始... */
	private static final String MSG_SAVE_STARTED = "保存日志开始...";

	/**
	 * Labels for the begin/end button: SBegin while not recording, SEnd while recording.
	 */
	private static final String BEGIN_LABEL = "SBegin";
	private static final String END_LABEL = "SEnd";

	private static final int MSG_CHECK_VISIBILITY = 200;

	/**
	 * Level given to the console file logger. The same level picks which buffered entries the
	 * save-current button writes.
	 */
	private static final LogLevel MAIN_LOG_LEVEL = LogLevel.verbose;
	private static final LogLevel BEHAVIOUR_LOG_LEVEL = LogLevel.verbose;

	private LinearLayout rootLayout;
	private HorizontalScrollView logScrollView;
	private ListView logListView;
	private Button toggleButton;
	private Button filterButton;
	private Button saveCurrentButton;
	private Button saveBeginEndButton;
	private WindowManager.LayoutParams layoutParams;
	private WindowManager windowManager;

	/**
	 * Tracks whether rootLayout is visible, so the visibility poll only calls setVisibility when
	 * the state changes.
	 */
	private boolean logWindowShown = false;
	private LogListAdapter logAdapter = null;
	/**
	 * Level chosen in the filter dialog. It is pushed to the list adapter, and reused when the
	 * window is rebuilt.
	 */
	private LogLevel currentLevel = LogLevel.verbose;

	private FileLogger currentLogger = null;
	private FileLogger behaviourLogger = null;
	/**
	 * True between the two presses of the begin/end button. While it is set, each logged entry is
	 * also written to behaviourLogger.
	 */
	private boolean recording = false;

	@SuppressLint("HandlerLeak")
	private Handler visibilityHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_CHECK_VISIBILITY:
				// The window is visible only while this app is in the foreground and hidden
				// otherwise.
				if (StringUtils.isAppOnForeground(getApplicationContext())) {
					if (!logWindowShown) {
						rootLayout.setVisibility(View.VISIBLE);
						logWindowShown = true;
					}
				} else {
					if (logWindowShown) {
						rootLayout.setVisibility(View.GONE);
						logWindowShown = false;
					}
				}

				// Reschedules itself, so the loop runs until OPERATION_STOP or onDestroy removes
				// pending messages.
				sendEmptyMessageDelayed(MSG_CHECK_VISIBILITY, 1000);
				break;
			}
		}
	};

	/**
	 * Both loggers write under the path from the intent and differ only by file prefix. The path
	 * is an empty string when the sender had none. Each OPERATION_START calls this again and
	 * replaces the previous loggers.
	 */
	private void initLoggers(Intent intent) {
		String path = intent.getStringExtra(EXTRA_LOGGER_PATH);

		currentLogger = new FileLogger(path, CONSOLE_LOG_PREFIX);
		behaviourLogger = new FileLogger(path, BEHAVIOUR_LOG_PREFIX);

		currentLogger.setLevel(MAIN_LOG_LEVEL);
		behaviourLogger.setLevel(BEHAVIOUR_LOG_LEVEL);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Without overlay permission the window is not created here, so the view fields stay
		// null until a later command builds it.
		if (!hasOverlayPermission()) {
			ToastUtils.createCustomToast("浮窗没有获取权限,需要开启权限显示log浮窗。可以在设置－应用－权限中开启。").show();
		} else {
			showLogWindow();
		}
	}

	@Override
	public void onDestroy() {
		// Pending polls are removed before the window is torn down, so no queued check runs
		// against a removed view.
		visibilityHandler.removeMessages(MSG_CHECK_VISIBILITY);
		if (!hasOverlayPermission()) {
			return;
		} else {
			windowManager.removeView(rootLayout);
			behaviourLogger.flushNow();
			super.onDestroy();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent or missing overlay permission skips all work and returns START_NOT_STICKY.
		if (intent != null && hasOverlayPermission()) {
			// Builds the window here when onCreate could not, for example when permission was
			// granted after the service was created.
			if (rootLayout == null) {
				showLogWindow();
			}
			int operation = intent.getIntExtra(EXTRA_OPERATION, OPERATION_START);
			switch (operation) {
			case OPERATION_START:
				initLoggers(intent);
				// Removing before sending keeps one poll chain, even when START arrives several
				// times.
				visibilityHandler.removeMessages(MSG_CHECK_VISIBILITY);
				visibilityHandler.sendEmptyMessage(MSG_CHECK_VISIBILITY);
				break;
			case OPERATION_STOP:
				visibilityHandler.removeMessages(MSG_CHECK_VISIBILITY);
				break;
			case OPERATION_LOG:
				String level = intent.getStringExtra(EXTRA_LOG_LEVEL);
				String time = intent.getStringExtra(EXTRA_LOG_TIME);
				String tag = intent.getStringExtra(EXTRA_LOG_TAG);
				String message = intent.getStringExtra(EXTRA_LOG_MESSAGE);
				LogEntry entry = new LogEntry(level, time, tag, message);
				logAdapter.addEntry(entry);
				// The entry keeps its original time string, so the recorded file shows when each
				// line was logged, not when it was saved.
				if (recording) {
					behaviourLogger.printDetail(LogLevel.fromTag(entry.getLevel()), entry.getTime(), entry.getTag(),
							entry.getMessage());
				}
				break;
			}
			// START_REDELIVER_INTENT asks the system to restart the service with the last intent
			// if the process is killed.
			return START_REDELIVER_INTENT;
		} else {
			return START_NOT_STICKY;
		}
	}

	private void showLogWindow() {
		if (!hasOverlayPermission()) {
			return;
		} else {
			rootLayout = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.framework_remote_log_listview, null);

			logScrollView = (HorizontalScrollView) rootLayout.findViewById(R.id.framework_log_horizontalscrollview);
			logListView = (ListView) rootLayout.findViewById(R.id.framework_log_listview);
			toggleButton = (Button) rootLayout.findViewById(R.id.framework_button_log);
			filterButton = (Button) rootLayout.findViewById(R.id.framework_button_filter);
			saveCurrentButton = (Button) rootLayout.findViewById(R.id.framework_button_save_current);
			saveBeginEndButton = (Button) rootLayout.findViewById(R.id.framework_button_save_beginend);

			// layoutParams and windowManager must exist before setExpanded, which writes the
			// window size into them.
			layoutParams = new WindowManager.LayoutParams();
			windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);

			// The initial expanded state comes from preferences and defaults to expanded.
			boolean windowShown = PreferenceUtils.getBoolean(PREFS_NAME, PREF_WINDOW_STATUS, true);
			setExpanded(windowShown);

			logAdapter = new LogListAdapter(this);
			logAdapter.setLevel(currentLevel);
			logListView.setAdapter(logAdapter);
			logListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);

			ViewGroup.LayoutParams params = logListView.getLayoutParams();
			// The list is three display widths wide inside the horizontal scroll view, so long
			// lines scroll sideways instead of wrapping. A 1080-pixel display gives 3240.
			params.width = windowManager.getDefaultDisplay().getWidth() * 3;
			logListView.setLayoutParams(params);

			// TYPE_PHONE draws above other apps. NOT_TOUCH_MODAL passes touches outside the window
			// to whatever is below, and NOT_FOCUSABLE keeps key input away from the overlay.
			layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			layoutParams.format = PixelFormat.RGBA_8888;
			layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

			// Listeners are attached before addView, and logWindowShown starts true to match the
			// window just added.
			setupListeners();
			windowManager.addView(rootLayout, layoutParams);
			logWindowShown = true;
		}
	}

	private void setupListeners() {
		if (!hasOverlayPermission()) {
			return;
		} else {
			toggleButton.setOnTouchListener(new View.OnTouchListener() {
				// Per-gesture state: the pointer position and window origin captured on
				// ACTION_DOWN, and whether the drag has passed DRAG_THRESHOLD.
				boolean moved = false;
				int touchStartX;
				int touchStartY;
				int windowOriginX;
				int windowOriginY;

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						moved = false;
						touchStartX = (int) event.getRawX();
						touchStartY = (int) event.getRawY();
						windowOriginX = layoutParams.x;
						windowOriginY = layoutParams.y;
						break;
					case MotionEvent.ACTION_MOVE:
						int offsetX = (int) event.getRawX() - touchStartX;
						int offsetY = (int) event.getRawY() - touchStartY;

						// The window follows the finger on every move, but only a move of more
						// than 10 pixels on either axis counts as a drag. From (100,200) to
						// (105,215), the y offset of 15 sets moved and the window shifts by
						// (5,15).
						if (Math.abs(offsetX) > DRAG_THRESHOLD || Math.abs(offsetY) > DRAG_THRESHOLD) {
							moved = true;
						}

						layoutParams.x = windowOriginX + offsetX;
						layoutParams.y = windowOriginY + offsetY;
						windowManager.updateViewLayout(rootLayout, layoutParams);
						break;
					case MotionEvent.ACTION_UP:
						// Returning true consumes ACTION_UP, so the button does not perform its
						// click after a drag. Returning false otherwise lets the button handle the
						// touch itself and fire onClick.
						if (moved) {
							return true;
						}
						break;
					}
					return false;
				}
			});

			toggleButton.setOnClickListener(new View.OnClickListener() {
				// The listener keeps its own copy of the expanded flag. It is read from
				// preferences when the listener is created and written back on each click.
				private boolean windowShown = PreferenceUtils.getBoolean(PREFS_NAME, PREF_WINDOW_STATUS, true);

				@Override
				public void onClick(View v) {
					windowShown = !windowShown;
					setExpanded(windowShown);
					PreferenceUtils.putBoolean(PREFS_NAME, PREF_WINDOW_STATUS, windowShown);
					// updateViewLayout is needed because the window is already added and
					// setExpanded only changes layoutParams.
					windowManager.updateViewLayout(rootLayout, layoutParams);
				}

			});

			filterButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The LevelFilter gives the dialog read and write access to currentLevel.
					// Setting a level updates the adapter and the button text through
					// refreshFilterLabel.
					FilterDialog.Builder dialogBuilder = new FilterDialog.Builder(getApplicationContext(),
							new FilterDialog.LevelFilter() {

								@Override
								public void setLevel(LogLevel level) {
									currentLevel = level;
									refreshFilterLabel();
								}

								@Override
								public LogLevel getLevel() {
									return currentLevel;
								}
							});
					// The dialog is built from the application context and shown as a
					// TYPE_SYSTEM_ALERT window.
					dialogBuilder.setWindowType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT).show();
				}
			});

			saveCurrentButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Writes the adapter's buffered entries at MAIN_LOG_LEVEL into a freshly
					// prepared console log file. A null list writes nothing and shows no message.
					List<LogEntry> logEntrys = logAdapter.getBuffer().getEntries(MAIN_LOG_LEVEL);
					if (logEntrys != null) {
						currentLogger.prepareFile();
						for (LogEntry entry : logEntrys) {
							currentLogger.printDetail(LogLevel.fromTag(entry.getLevel()), entry.getTime(), entry.getTag(),
									entry.getMessage());
						}
						showSaveResult(currentLogger.flushNow());
					}
				}
			});

			saveBeginEndButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The first press prepares a new behaviour file and starts recording. The
					// second press flushes that file and reports the result. recording flips after
					// either branch.
					if (recording) {
						saveBeginEndButton.setText(BEGIN_LABEL);
						showSaveResult(behaviourLogger.flushNow());
					} else {
						saveBeginEndButton.setText(END_LABEL);
						behaviourLogger.prepareFile();
						Toast.makeText(getApplicationContext(), MSG_SAVE_STARTED, Toast.LENGTH_SHORT).show();
					}
					recording = !recording;
				}
			});
		}
	}

	private void showSaveResult(int retValue) {
		if (!hasOverlayPermission()) {
			return;
		} else {
			// flushNow codes: 1 saved, 0 nothing to save, -1 write failed (reported as an SD card
			// problem). Any other value shows nothing.
			switch (retValue) {
			case 1:
				Toast.makeText(getApplicationContext(), MSG_SAVE_SUCCESS, Toast.LENGTH_SHORT).show();
				break;
			case 0:
				Toast.makeText(getApplicationContext(), MSG_NO_LOG_TO_SAVE, Toast.LENGTH_SHORT).show();
				break;
			case -1:
				Toast.makeText(getApplicationContext(), MSG_SAVE_FAILED_SD_CARD, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}

	private void setExpanded(boolean expand) {
		if (!hasOverlayPermission()) {
			return;
		} else {
			// Expanded means full display width and half the display height, so 1080x1920 gives
			// 1080x960. Collapsed wraps its content.
			if (expand) {
				layoutParams.width = windowManager.getDefaultDisplay().getWidth();
				layoutParams.height = windowManager.getDefaultDisplay().getHeight() / 2;
			} else {
				layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
				layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			}

			// setControlsVisible hides the controls when passed true. Expanding therefore shows
			// the filter and save buttons and the log list, while collapsing leaves only the
			// toggle button.
			setControlsVisible(!expand);
		}
	}

	private void refreshFilterLabel() {
		if (!hasOverlayPermission()) {
			return;
		} else {
			// filterButton is null until the window is built, so a level change before then only
			// updates currentLevel.
			if (filterButton != null) {
				logAdapter.setLevel(currentLevel);
				filterButton.setText(currentLevel.toString());
			}
		}
	}

	@SuppressWarnings({ "deprecation", "ResourceType" })
	private void setControlsVisible(boolean visible) {
		if (!hasOverlayPermission()) {
			return;
		} else {
			filterButton.setVisibility(visible ? View.GONE : View.VISIBLE);
			saveCurrentButton.setVisibility(visible ? View.GONE : View.VISIBLE);
			saveBeginEndButton.setVisibility(visible ? View.GONE : View.VISIBLE);

			logScrollView.setVisibility(visible ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * 判断悬浮窗口权限
	 */
	@SuppressLint("NewApi")
	private boolean hasOverlayPermission() {
		// Each UI method rechecks this instead of caching it, so a permission change while the
		// service runs is seen on the next call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return Settings.canDrawOverlays(this.getApplicationContext());
		} else {
			// 低于 M 的版本没有悬浮窗权限控制
			return true;
		}
	}
}
