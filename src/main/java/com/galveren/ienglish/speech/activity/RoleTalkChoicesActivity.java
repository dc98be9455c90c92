/*
 * Shows the role-play captions of one lesson and lets the user pick a single speaker, or all
 * speakers, before opening the role-talk screen. initData reads the intent and gets the lesson
 * list from a cache file or the network. onModulesLoaded then resolves the current lesson and
 * checks purchase, and loadCaptions reads that lesson's caption file on a worker thread.
 * parseCaptions hands the result to messageHandler, which builds one tappable avatar per distinct
 * role on the UI thread; the enter button then passes the chosen rolePosition on. System
 * broadcasts and SDK listener callbacks mostly end in an AlertDialog held in the shared
 * alertDialog field, whose confirm button finishes the activity.
 */
package com.galveren.ienglish.speech.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galveren.flippedjxb.dialog.AlertDialog;
import com.galveren.flippedjxb.dialog.DownloadDialog;
import com.galveren.flippedjxb.dialog.LoadingDialog;
import com.galveren.flippedjxb.sdk.Help.BitmapHelp;
import com.galveren.flippedjxb.sdk.Listener.ModuleListener;
import com.galveren.flippedjxb.sdk.Listener.PhoneAuthListener;
import com.galveren.flippedjxb.sdk.Listener.PhoneBingListener;
import com.galveren.flippedjxb.sdk.Listener.SystemListener;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.data.PayState;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.utils.FileUtil;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.flippedjxb.utils.NetUtils;
import com.galveren.flippedjxb.utils.SDKAppManager;
import com.galveren.ienglish.speech.R;
import com.galveren.ienglish.speech.model.RoleDialog;
import com.galveren.ienglish.speech.model.CaptionLine;
import com.galveren.ienglish.speech.model.Lesson;
import com.galveren.ienglish.speech.parser.VideoParser;
import com.galveren.ienglish.video.view.CircleImageView;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class RoleTalkChoicesActivity extends Activity
		implements OnClickListener, PhoneAuthListener, PhoneBingListener, SystemListener {
	
	/**
	 * Handed to moduleListener in onPause and onResume.
	 */
	private WeakReference<Activity> activityRef;
    private ModuleListener moduleListener;
	private LinearLayout rightLayout;
	private HorizontalScrollView roleScrollView;
	private LinearLayout nextLayout, leftLayout, backLayout;
	private LoadingDialog loadingDialog;
	private TextView moduleNameView, roleNameView;
	private FrameLayout roleEnterLayout;
	private ImageView menuView, settingView;
	private String bookId, moduleName, voiceName;
	/**
	 * position indexes moduleList, with -1 meaning no lesson was given. rolePosition is the index
	 * of the first caption line of the chosen role, or -1 for all roles.
	 */
	private int position, rolePosition = -1;
	LinearLayout roleLayout;
	public com.lidroid.xutils.BitmapUtils bitmapUtils;
	/**
	 * Role names already given a tile in the current rebuild, so each speaker appears once however
	 * many lines they have.
	 */
	private List<String> shownRoleNames = new ArrayList<>();
	private Serializable serExtra;
	private ProgressDialog progressDialog;
	/**
	 * Set only by verifyAuth, so that the purchase result in onMessage case 8006 acts only when it
	 * answers this screen's own request.
	 */
	private boolean authPending;
	private CircleImageView roleImageView;
	private ArrayList<Lesson> moduleList;
	/**
	 * Checked by the network, handler and dialog paths, which can complete after the activity is
	 * gone.
	 */
	private boolean destroyed;
	private AlertDialog alertDialog;
	private RoleDialog roleInfo;
	/**
	 * Static handle that other screens can use to reach the live instance.
	 */
	public static RoleTalkChoicesActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ienglish_role_talk_choices);
		SDKAppManager.getManager().addActivity(this);
		instance = this;

		roleScrollView = (HorizontalScrollView) findViewById(R.id.role_choices);
		nextLayout = (LinearLayout) findViewById(R.id.llNext);
		moduleNameView = (TextView) findViewById(R.id.tvModuleName);
		backLayout = (LinearLayout) findViewById(R.id.llBack);
		rightLayout = (LinearLayout) findViewById(R.id.llRight);
		settingView = (ImageView) findViewById(R.id.ivSetting);
		menuView = (ImageView) findViewById(R.id.ivMenu);
		leftLayout = (LinearLayout) findViewById(R.id.llLeft);
		roleNameView = (TextView) findViewById(R.id.role_name);
		roleImageView = (CircleImageView) findViewById(R.id.role_img);
		roleEnterLayout = (FrameLayout) findViewById(R.id.role_enter);
		findViewById(R.id.role_enter).setOnClickListener(this);
		menuView.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		nextLayout.setOnClickListener(this);
		leftLayout.setOnClickListener(this);
		roleInfo = new RoleDialog();
		// initData must run before the listener lookup below, because it is what sets bookId from
		// the intent.
		initData();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.galveren.flippedjxb.SYSTEM_MESSAGE");
		LocalBroadcastManager.getInstance(this).registerReceiver(systemReceiver, intentFilter);

        activityRef = new WeakReference<Activity>(this);
        // Null when no listener is registered for this book; onPause and onResume check for that.
        moduleListener = SDKClient.getService(FlippedjxbApi.class).getModuleListeners().get(bookId);
    }
	/**
	 * Also called from onNewIntent, so it rebuilds roleLayout and re-reads every extra for the new
	 * lesson.
	 */
	private void initData() {
		destroyed = false;
		bitmapUtils = BitmapHelp.getBitmapUtils(this);
		// A fresh container each time; messageHandler attaches it to roleScrollView only after
		// removing the old one.
		roleLayout = new LinearLayout(this);
		roleLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		roleLayout.setLayoutParams(linearParams2);

		loadingDialog = new LoadingDialog(this);
		// Stays up until the role tiles are built or until a purchase or download prompt takes its
		// place.
		loadingDialog.show();
		
		bookId = getIntent().getStringExtra("bookID");
		// -1 when the extra is absent; onModulesLoaded then finds the lesson by moduleName and
		// voiceName instead.
		position = getIntent().getIntExtra("position", -1);
		moduleName = getIntent().getStringExtra("moduleName");
		voiceName = getIntent().getStringExtra("voiceName");
        serExtra = getIntent().getSerializableExtra("ser");
		loadModuleList();
		// Results come back asynchronously through onMessage, since this activity is the
		// SystemListener.
		SDKClient.getService(FlippedjxbApi.class).loadSystemData(this, bookId, this);
	}

	/**
	 * The cached list is used whenever the file exists; the network is asked only when it does
	 * not.
	 */
	private void loadModuleList() {
		if (new File(getCachePath()).exists()) {
			String provider = FileUtil.readFile(getCachePath());
			moduleList = VideoParser.parseVideos(provider);
			onModulesLoaded();
		} else {
			fetchModuleList();
		}
	}

	private void fetchModuleList() {
		// Network type 0 shows the timeout text, and the error dialog's button then closes the
		// screen.
		if (NetUtils.getNetWorkType(this) == 0) {
			showErrorDialog(getResources().getString(R.string.timeout));
			return;
		}

		SDKClient.getService(FlippedjxbApi.class).gom("mp4", bookIdOf(bookId), new com.lidroid.xutils.http.callback.RequestCallBack<String>() {

			@Override
			public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> arg0) {
				try {
					JSONObject json = new JSONObject(arg0.result);
					// Only the "data" string is parsed and cached, so the cache file holds the
					// same format that loadModuleList reads back.
					String data = json.getString("data");
					moduleList = VideoParser.parseVideos(data);
					// The list is cached even if the activity was destroyed meanwhile; only the UI
					// step is skipped.
					cacheModuleList(data);
					if (!destroyed) {
						onModulesLoaded();
					}
				} catch (Exception e) {
					showErrorDialog("服务器繁忙，请返回重试");
				}
			}

			@Override
			public void onFailure(com.lidroid.xutils.exception.HttpException error, String error_msg) {
				showErrorDialog(error_msg);
			}
		});
	}


	private void showErrorDialog(String error_msg) {
		// No dialog is built for a destroyed activity, which would have no window to attach to.
		if (!destroyed) {
			if (alertDialog != null && alertDialog.isShowing()) {
				alertDialog.dismiss();
			}
			alertDialog = new AlertDialog(RoleTalkChoicesActivity.this).builder().setMsg(error_msg).setCancelable(false)
					.setPositiveButton("确定", new OnClickListener() {

						@Override
						public void onClick(View v) {
							finish();
						}
					});
			alertDialog.show();
		}
	}
	

	private void cacheModuleList(String data) {
		// The old file is removed first, so the saved content is exactly the new data.
		if (new File(getCachePath()).exists()) {
			FileUtil.removeFile(getCachePath());
		}
		FileUtil.saveStringTofile(data, new File(getCachePath()));
	}


	private void onModulesLoaded() {
		// An empty list, cached or fetched, offers a re-download; "download now" repeats
		// fetchModuleList and "cancel" closes the screen.
		if (moduleList.size() == 0) {
			if (!destroyed) {
				if (alertDialog != null && alertDialog.isShowing()) {
					alertDialog.dismiss();
				}
				alertDialog = new AlertDialog(RoleTalkChoicesActivity.this).builder()
						.setMsg("当前目录资源未下载，需要立即下载")
						.setCancelable(false)
						.setPositiveButton("立即下载", new OnClickListener() {

							@Override
							public void onClick(View v) {
								fetchModuleList();
							}
						}).setNegativeButton("取消", new OnClickListener() {

							@Override
							public void onClick(View v) {

								finish();
							}
						});
				alertDialog.show();
			}
		} else {
			
			if (position == -1 && !TextUtils.isEmpty(moduleName) && !TextUtils.isEmpty(voiceName)) {
				
				// Lesson video names carry the ".mp4" suffix; for example "Talk1" becomes
				// "Talk1.mp4", and a name that already contains it is left alone.
				if (!voiceName.contains(".mp4")) {
					voiceName += ".mp4";
				}
				
				// There is no break, so with duplicate matches the last one wins; with no match
				// position stays -1 and the check below finishes the activity.
				for (int i=0; i < moduleList.size(); i++) {
					if (moduleList.get(i).getModuleName().equals(moduleName)
							&& moduleList.get(i).getVideoName().equals(voiceName)) {
						position = i;
					}
				}
			}

			// This also re-derives moduleName and voiceName from the list, so later paths use the
			// list's exact spelling.
			if (position < moduleList.size() && position != -1) {
				moduleName = moduleList.get(position).getModuleName();
				voiceName = moduleList.get(position).getVideoName();
				
				moduleNameView.setText(moduleList.get(position).getTitle());
				// Only the lesson in module "MODULE 1 - Unit 1" skips the purchase check.
				// verifyAuth shows its own progress dialog or login prompt, so the loading dialog
				// is closed first.
				if (!SpeechActivity.isPurchased && !moduleName.equals("MODULE 1 - Unit 1")) {
					loadingDialog.dismiss();
					verifyAuth();
				}else {
					loadCaptions();
				}
			}else {
				finish();
			}
		}
	}

	/**
	 * The root save path plus three segments, each passed through the service's c32, that locate
	 * this book's lesson list.
	 */
	private String getCachePath() {
		return SDKClient.getService(FlippedjxbApi.class).getSavePath2()
				+ SDKClient.getService(FlippedjxbApi.class).c32("bookDown") + File.separator
				+ SDKClient.getService(FlippedjxbApi.class).c32(bookIdOf(bookId)) + File.separator
				+ SDKClient.getService(FlippedjxbApi.class).c32("videos.xml");
	}

	private void loadCaptions() {
		// The caption path is the module directory plus c32 of a relative path. For module "M1"
		// and video "Talk.mp4" the relative part is "data/M1/mp4/captions/Talk.txt".
		final Lesson lesson = moduleList.get(position);
		final String captionPath = getModuleDir(lesson.getModuleName()) + SDKClient.getService(FlippedjxbApi.class)
				.c32("data/" + lesson.getModuleName() + "/mp4/captions/" + lesson.getVideoName().replace(".mp4", ".txt"));
		// Both the book's availability and the caption file are needed; otherwise the user is
		// asked to download the module.
		if (SDKClient.getService(FlippedjxbApi.class).isBookAvailable(this, bookId, moduleList.get(position).getModuleName())
				&& new File(captionPath).exists()) {

			Runnable r = new Runnable() {
			    public void run() {
			    	try {
						String content = FileUtil.readFile(captionPath);
						parseCaptions(content);
					} catch (Exception e) {
						e.printStackTrace();
					}
			    }
			};

			// The file is read and parsed off the UI thread. If anything throws, it is only
			// logged, no message is sent and the loading dialog stays up.
			new Thread(r).start();
		} else {
			loadingDialog.dismiss();
			showDownloadPrompt(moduleList.get(position).getModuleName(), position);
		}
	}

	private String getModuleDir(String moduleName) {
		// Unlike the other segments, the module name goes through c16. The trailing separator lets
		// relative paths be appended directly.
		return SDKClient.getService(FlippedjxbApi.class).getSavePath2()
				+ SDKClient.getService(FlippedjxbApi.class).c32("bookDown") + File.separator
				+ SDKClient.getService(FlippedjxbApi.class).c32(bookIdOf(bookId)) + File.separator
				+ SDKClient.getService(FlippedjxbApi.class).c16(moduleName) + File.separator;
	}

	// drops the last two characters of the book id
	private String bookIdOf(String bookID) {
		// For example, "book0101" becomes "book01". A null id throws NullPointerException, and an
		// id shorter than two characters throws StringIndexOutOfBoundsException.
		return bookID.substring(0, (bookID.length() - 2));
	}

	// Lines look like [start,end]text{note}; a [role:n] line sets the role mode
	private void parseCaptions(String content) {
		// A new RoleDialog each parse, so no roles or lines from an earlier lesson survive.
		roleInfo = new RoleDialog();
		// The string is encoded and decoded with the platform default charset, so the round trip
		// keeps the text as read.
		byte[] bs = content.getBytes();
		InputStreamReader is = new InputStreamReader(new ByteArrayInputStream(bs));
		BufferedReader br = new BufferedReader(is);
		String line;
		List<CaptionLine> captionList = new ArrayList<CaptionLine>();
		try {
			while ((line = br.readLine()) != null) {
				// Blank lines, and lines without both "[" and "]", are skipped silently.
				if (!TextUtils.isEmpty(line)) {
					if (line.contains("[") && line.contains("]")) {
						if (line.contains("role:")) {
							// "[role:1]" yields 1, the text between the last ":" and the last "]".
							// A non-number throws NumberFormatException, which escapes this
							// IOException handler to the Runnable's catch, so no tiles are built.
							int roles = Integer.parseInt(line.substring(line.lastIndexOf(":") + 1, line.lastIndexOf("]")));
							roleInfo.setRoleMode(roles);
						} else {
							CaptionLine captionLine = new CaptionLine();
							// For "[00:00:01.50,00:00:03.20]Tom:Hi{n}", cap[0] is "00:00:01.50"
							// and cap[1] is "00:00:03.20". A bracket with no comma throws
							// ArrayIndexOutOfBoundsException.
							String[] cap = line.substring(1, line.lastIndexOf("]")).split(",");
							captionLine.setStartTime(cap[0]);
							captionLine.setStartMillis(parseTime(cap[0]));
							captionLine.setEndTime(cap[1]);
							captionLine.setEndMillis(parseTime(cap[1]));
							if (line.contains("{")) {
								String temp = line.substring(line.lastIndexOf("]") + 1, line.indexOf("{"));
								// Speakers are split off only after a role line has set mode 1, so
								// that line must come earlier in the file. "Tom:Hi" gives role
								// "Tom" and text "Hi".
								if (temp.contains(":") && roleInfo.getRoleMode() == 1) {
									captionLine.setRoleName(temp.split(":")[0]);
									// Only the first colon separates the role, so "Tom:Time: 5"
									// keeps "Time: 5" as the text.
									captionLine.setText(temp.substring(temp.indexOf(":") + 1, temp.length()));
								} else {
									captionLine.setText(temp);
								}
								// The note is everything after the first "{" with every "}"
								// removed; for "…{n}" it is "n".
								captionLine.setNote(line.substring((line.indexOf("{") + 1), line.length()).replace("}", ""));
								captionList.add(captionLine);
							} else {
								// Without braces the text starts after the last "]" and the note
								// after the first "]"; with a single "]" the two are equal.
								captionLine.setText(line.substring(line.lastIndexOf("]") + 1, line.length()));
								captionLine.setNote(line.substring((line.indexOf("]") + 1), line.length()));
								captionList.add(captionLine);
							}
						}
					}
				}
			}
			roleInfo.setLines(captionList);
			// The handler ignores the message code; the message only moves the view building onto
			// the UI thread.
			messageHandler.sendEmptyMessage(1);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created during field initialization on the UI thread, so handleMessage runs there and can
	 * touch views.
	 */
	private Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (destroyed) {
				return;
			}
			loadingDialog.dismiss();
			
			// The old container is detached before it is re-added at the end; adding a view that
			// already has a parent would throw.
			roleScrollView.removeAllViews();
			shownRoleNames.clear();
			final Lesson lesson = moduleList.get(position);
			final String moduleDir = getModuleDir(lesson.getModuleName());
	

			// The "all roles" tile always comes first and resets the current selection to -1.
			addAllRolesView();

			for (int i = 0; i < roleInfo.getLines().size(); i++) {
				// When the role mode is not 1, only the "all roles" tile is shown.
				if (roleInfo.getRoleMode() == 1) {
					final String roleName = roleInfo.getLines().get(i).getRoleName();
					
					if (shownRoleNames.contains(roleName)) {
						continue;
					}
					
					shownRoleNames.add(roleName);
					// The index of the role's first caption line becomes rolePosition when the
					// tile is tapped.
					final int index = i;
					
					LinearLayout roleChoosingLayout = new LinearLayout(RoleTalkChoicesActivity.this);
					LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					linearParams.rightMargin = FlippedjxbUtils.dip2px(RoleTalkChoicesActivity.this, 10);
					linearParams.leftMargin = FlippedjxbUtils.dip2px(RoleTalkChoicesActivity.this, 10);
					linearParams.gravity = Gravity.CENTER;
					roleChoosingLayout.setLayoutParams(linearParams);
					roleChoosingLayout.setOrientation(LinearLayout.VERTICAL);
					roleChoosingLayout.setGravity(Gravity.CENTER);

					CircleImageView imageView = new CircleImageView(RoleTalkChoicesActivity.this);
					imageView.setLayoutParams(new ViewGroup.LayoutParams(FlippedjxbUtils.dip2px(RoleTalkChoicesActivity.this, 70),
							FlippedjxbUtils.dip2px(RoleTalkChoicesActivity.this, 70)));
					// The placeholder stays when no avatar loads. The avatar path is
					// "…/captions/roleimg/<video without .mp4>/<role>.jpg" passed through c32.
					imageView.setImageResource(R.drawable.ienglish_fail_img);
					imageView.setBorderColor(Color.parseColor("#c3c3c3"));
					imageView.setBorderWidth(FlippedjxbUtils.dip2px(RoleTalkChoicesActivity.this, 1));
					bitmapUtils.display(imageView, moduleDir
										+ SDKClient.getService(FlippedjxbApi.class).c32("data/" + lesson.getModuleName() + "/mp4/captions/roleimg/"
												+ lesson.getVideoName().replace(".mp4", "") + "/" + roleName + ".jpg"));
					
					TextView textView = new TextView(RoleTalkChoicesActivity.this);
					textView.setText(roleName);
					textView.setSingleLine(false);
					
					LayoutParams layoutParams = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					textView.setLayoutParams(layoutParams);
					textView.setGravity(Gravity.CENTER);

					roleChoosingLayout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The header name and avatar are updated along with rolePosition, so
							// the header always shows what the enter button will pass on.
							rolePosition = index;
							roleNameView.setText(roleName);
							bitmapUtils.display(roleImageView,
									moduleDir + SDKClient.getService(FlippedjxbApi.class)
											.c32("data/" + lesson.getModuleName() + "/mp4/captions/roleimg/"
													+ lesson.getVideoName().replace(".mp4", "") + "/" + roleName + ".jpg"));
						}
					});
					
					roleChoosingLayout.addView(imageView);
					roleChoosingLayout.addView(textView);
					roleLayout.addView(roleChoosingLayout);
				}
			}
			roleScrollView.addView(roleLayout);
		}
	};

	private void addAllRolesView() {
		LinearLayout linearLayout = new LinearLayout(RoleTalkChoicesActivity.this);
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearParams.rightMargin = FlippedjxbUtils.dip2px(RoleTalkChoicesActivity.this, 10);
		linearParams.leftMargin = FlippedjxbUtils.dip2px(RoleTalkChoicesActivity.this, 10);
		linearParams.gravity = Gravity.CENTER;
		linearLayout.setLayoutParams(linearParams);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER);
		
		// Each rebuild resets the selection, so a role picked for an earlier lesson is never
		// carried over.
		rolePosition = -1;
		roleNameView.setText("全部角色");
		roleImageView.setImageResource(R.drawable.ienglish_pic_all_role);

		CircleImageView imageView = new CircleImageView(RoleTalkChoicesActivity.this);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(FlippedjxbUtils.dip2px(RoleTalkChoicesActivity.this, 70),
				FlippedjxbUtils.dip2px(RoleTalkChoicesActivity.this, 70)));
		imageView.setImageResource(R.drawable.ienglish_pic_all_role);
		imageView.setBorderColor(Color.parseColor("#c3c3c3"));
		imageView.setBorderWidth(FlippedjxbUtils.dip2px(RoleTalkChoicesActivity.this, 1));
		
		TextView textView = new TextView(RoleTalkChoicesActivity.this);
		textView.setText("全部角色");
		textView.setSingleLine(false);
		
		LayoutParams layoutParams = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(layoutParams);
		textView.setGravity(Gravity.CENTER);

		linearLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				rolePosition = -1;
				roleNameView.setText("全部角色");
				roleImageView.setImageResource(R.drawable.ienglish_pic_all_role);
			}
		});
		
		linearLayout.addView(imageView);
		linearLayout.addView(textView);
		roleLayout.addView(linearLayout);
	}

	// caption time "HH:mm:ss.SS" to milliseconds
	private long parseTime(String time) {
		// A fixed date is added and that date's midnight subtracted, which cancels the time zone
		// offset. "S" counts milliseconds, so "00:01:02.50" gives 62050; a parse failure returns
		// 0.
		time = "1970/01/01 " + time;
		long millisecond = 0;
		SimpleDateFormat simple = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SS");
		try {
			millisecond = simple.parse(time).getTime() - simple.parse("1970/01/01 00:00:00.00").getTime();
		} catch (ParseException e) {
		}
		return millisecond;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.llLeft) {
			finish();
		} else if (id == R.id.llBack) {
			// Back and next move only within the same module. The position != 0 check keeps the
			// index from going to -1. For example, with positions 3 and 4 in "M2" and 5 in "M3",
			// next from 4 shows a toast.
			if ((position != 0 && moduleList.get(position - 1).getModuleName().equals(moduleList.get(position).getModuleName()))) {
				openChoices(position - 1);
			} else {
				FlippedjxbUtils.showToast(this, "已经是第一个了", 0);
			}
		} else if (id == R.id.llNext) {
			if ((position != moduleList.size() - 1 && moduleList.get(position + 1).getModuleName().equals(moduleList.get(position).getModuleName()))) {
				openChoices(position + 1);
			} else {
				FlippedjxbUtils.showToast(this, "已经是最后一个了", 0);
			}
		} else if (id == R.id.ivMenu) {

			Intent intent = new Intent(RoleTalkChoicesActivity.this, VideoListActivity.class);
			intent.putExtra("bookID", bookId);
			startActivity(intent);
		} else if (id == R.id.role_enter) {

			// Availability is checked again at tap time. rolePosition -1 tells the next screen to
			// use all roles.
			if (SDKClient.getService(FlippedjxbApi.class).isBookAvailable(this, bookId, moduleList.get(position).getModuleName())) {
				Intent roleTalkIntent = new Intent(this, RoleTalkActivity.class);
				roleTalkIntent.putExtra("bookID", bookId);
				roleTalkIntent.putExtra("position", position);
				roleTalkIntent.putExtra("mainList", moduleList);
				roleTalkIntent.putExtra("rolePosition", rolePosition);
				startActivity(roleTalkIntent);
			} else {
				showDownloadPrompt(moduleList.get(position).getModuleName(), position);
			}
		}
	}

	private void openChoices(int position) {
		// This starts the same activity for another lesson; if the instance is reused, onNewIntent
		// reloads it.
		Intent intent = new Intent(RoleTalkChoicesActivity.this, RoleTalkChoicesActivity.class);
		intent.putExtra("bookID", bookId);
		intent.putExtra("position", position);
		intent.putExtra("mainList", moduleList);
		startActivity(intent);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, getIntent in initData would still return the old extras and reload
		// the previous lesson.
		setIntent(intent);
		initData();
	}


	private BroadcastReceiver systemReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals("com.galveren.flippedjxb.SYSTEM_MESSAGE")) {
				if (!isFinishing()) {
					// A broadcast without a code is treated as 8002. Codes with no text still
					// close the current dialog but show nothing new.
					final int code = intent.getIntExtra("code", 8002);
					String msg = "";
					if (alertDialog!=null && alertDialog.isShowing()) {
						alertDialog.dismiss();
					}

					switch (code) {
					case 9001:
						msg = getResources().getString(R.string.app_lost);
						break;
					case 8001:
						msg = "你的账号已在别的设备登录，如不是你本人操作，请更改密码！";
						break;
					case 8002:
						msg = "服务器繁忙，请返回重试";
						break;
					default:
						break;
					}

					if (!TextUtils.isEmpty(msg)) {
						alertDialog = new AlertDialog(RoleTalkChoicesActivity.this).builder().setMsg(msg).setCancelable(false)
								.setPositiveButton("确定", new OnClickListener() {

									@Override
									public void onClick(View v) {
										finish();
										// Only for code 8001 is the SDK's bt called with the
										// original serialized extra, after the screen closes.
										if (code == 8001) {
											SDKClient.getService(FlippedjxbApi.class).bt(RoleTalkChoicesActivity.this, serExtra);
										}
									}
								});
						alertDialog.show();
					}
				}
			}
		}
	};

	public void verifyAuth() {
		// A user without a third-party id gets a login prompt instead. Its cancel button leaves
		// the screen open, with no captions loaded.
		if (!TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(this).getThirdID())) {
			progressDialog = new ProgressDialog(RoleTalkChoicesActivity.this, R.style.my_dialog);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(getString(R.string.module_toast));
			progressDialog.setCancelable(true);
			progressDialog.show();
			// The result arrives later as onMessage case 8006. The progress dialog can be
			// cancelled, but the flag stays set until that reply.
			authPending = true;
			SDKClient.getService(FlippedjxbApi.class).lx(RoleTalkChoicesActivity.this, bookId, this);
		} else {
			
			if (alertDialog!=null && alertDialog.isShowing()) {
				alertDialog.dismiss();
			}
			
			alertDialog = new AlertDialog(RoleTalkChoicesActivity.this).builder()
					.setMsg("您还未登陆，请登陆再操作！").setCancelable(false)
					.setPositiveButton("前往登陆", new OnClickListener() {

						@Override
						public void onClick(View v) {
							
							SDKClient.getService(FlippedjxbApi.class).dl(RoleTalkChoicesActivity.this, serExtra);
							finish();
						}
					}).setNegativeButton("取消", new OnClickListener() {

						@Override
						public void onClick(View v) {
						}
					});
			alertDialog.show();
		}
	}

	@Override
	public void onMessage(int type, Object s) {

		switch (type) {
		
		case 8001:
			
			if (!isFinishing()) {
				if (alertDialog!=null && alertDialog.isShowing()) {
					alertDialog.dismiss();
				}
				alertDialog = new AlertDialog(RoleTalkChoicesActivity.this).builder().setMsg(s.toString()).setCancelable(false)
						.setPositiveButton("确定", new OnClickListener() {

							@Override
							public void onClick(View v) {
								finish();
								SDKClient.getService(FlippedjxbApi.class).bt(RoleTalkChoicesActivity.this, serExtra);
							}
						});
				alertDialog.show();
			}
			break;
		case 8009:
			FlippedjxbUtils.showToast(this, "安卓系统时间不准确!", 0);
			finish();
			break;
		case 8002:
			// An empty text, or exactly "服务器繁忙", shows nothing. Unlike other cases, the existing
			// dialog is dismissed here even when not showing.
			if (!TextUtils.isEmpty(s.toString())) {
				if (s.toString().equals("服务器繁忙")) {
					break;
				}
				if (alertDialog != null) {
					alertDialog.dismiss();
				}
				alertDialog = new AlertDialog(RoleTalkChoicesActivity.this).builder().setMsg(s.toString()).setCancelable(false)
						.setPositiveButton("确定", new OnClickListener() {

							@Override
							public void onClick(View v) {
								finish();
							}
						});
				alertDialog.show();
			}
			break;
		case 8004:
		case 8011:
			break;
		case 8005:
			
			// The payload is cast to Boolean, so a non-Boolean payload throws ClassCastException.
			if ((boolean) s) {
				SDKClient.getService(FlippedjxbApi.class).ensureUserLoggedIn(this, this);
			}
			
			break;
		case 8006:
			
			// The result is stored in the static flag that onModulesLoaded reads, even when this
			// screen did not ask for it.
			SpeechActivity.isPurchased = (boolean) s;
			
			if (authPending) {
				
				authPending = false;
				progressDialog.dismiss();
				if (SpeechActivity.isPurchased) {
					final Lesson lesson = moduleList.get(position);
					final String captionPath = getModuleDir(lesson.getModuleName()) + SDKClient.getService(FlippedjxbApi.class)
							.c32("data/" + lesson.getModuleName() + "/mp4/captions/" + lesson.getVideoName().replace(".mp4", ".txt"));
					if (new File(captionPath).exists()) {

						// Reopens this screen for the same lesson. Now that the flag is set,
						// onModulesLoaded goes straight to loadCaptions.
						openChoices(position);
					} else {
						showDownloadPrompt(lesson.getModuleName(), position);
					}
				} else {
					if (!SpeechActivity.isPurchased) {
						// A purchase still awaiting confirmation shows a wait notice whose button
						// does nothing; any other state offers the purchase dialog.
						if (SDKClient.getService(FlippedjxbApi.class).getPayState(RoleTalkChoicesActivity.this, bookId) == PayState.WAITEAUTH) {
							
							if (!destroyed) {
								if (alertDialog!=null && alertDialog.isShowing()) {
									alertDialog.dismiss();
								}
								alertDialog = new AlertDialog(RoleTalkChoicesActivity.this).builder()
										.setMsg("请等待书本购买信息同步，若30分钟后还出现该信息，请联系我们。").setCancelable(false)
										.setPositiveButton("确定", new OnClickListener() {

											@Override
											public void onClick(View v) {

											}
										});
								alertDialog.show();
							}
							
						} else {
							showBuyBookDialog();
						}
					}
				}
			}

			break;

		case 8007:
			SDKClient.getService(FlippedjxbApi.class).sq(this, s.toString(), this);
			break;
		case 9003: {
			FlippedjxbApi service = SDKClient.getService(FlippedjxbApi.class);
			service.pb(this, this);
		}
			break;

		case 9001:
			finish();
			break;
		// Any type not listed shows s as text, and its button closes the screen.
		default:
			
			if (!destroyed) {
				if (alertDialog!=null && alertDialog.isShowing()) {
					alertDialog.dismiss();
				}
				alertDialog = new AlertDialog(RoleTalkChoicesActivity.this).builder().setMsg(s.toString()).setCancelable(false)
						.setPositiveButton("确定", new OnClickListener() {

							@Override
							public void onClick(View v) {
								finish();
							}
						});
				alertDialog.show();
			}
			break;
		}
	}

	@Override
	public void onPhoneAuthSuccess(String data) {

	}

	@Override
	public void onPhoneAuthError(String msg) {
		finish();
	}

	@Override
	public void onPhoneAuthCancle() {
		finish();
	}

	@Override
	public void onSuccess(String data) {
        FlippedjxbUtils.showToast(this, data, 0);
	}

	@Override
	public void onError(String msg) {
        FlippedjxbUtils.showToast(this, msg, 0);
	}

	@Override
	public void onCancle() {
		finish();
	}

    @Override
    public void onUseModuleString(HashMap<String, String> map, String moduleName) {

    }

    private void showDownloadPrompt(final String moduleName, final int index) {
		// Unlike the other prompts, this one does not dismiss the dialog already showing;
		// cancelling it closes the screen.
		alertDialog = new AlertDialog(RoleTalkChoicesActivity.this).builder().setMsg("当前" + moduleName + "扮角色资源未下载，需要立即下载")
				.setCancelable(false).setPositiveButton("立即下载", new OnClickListener() {

					@Override
					public void onClick(View v) {

						showDownloadDialog(moduleName, index);
					}
				}).setNegativeButton("取消", new OnClickListener() {

					@Override
					public void onClick(View v) {

						finish();
					}
				});
		alertDialog.show();

	}

	private void showDownloadDialog(final String moduleName, final int index) {
		int i = NetUtils.getNetWorkType(this);
		// Network type 2 asks for confirmation before downloading, type 0 shows the timeout text,
		// and any other type downloads at once.
		if (i == 2) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = new AlertDialog(RoleTalkChoicesActivity.this).builder()
                    .setMsg(getString(R.string.dialog_download_toast_hint)).setCancelable(false)
                    .setPositiveButton(getString(R.string.continue_download), new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            DownloadDialog downloadDialog = new DownloadDialog(RoleTalkChoicesActivity.this, R.style.dialog);
                            downloadDialog.setBookID(bookId);
                            downloadDialog.setModuleName(moduleName);
                            downloadDialog.setDialogTitle(moduleName + "扮角色");
                            downloadDialog.setListener(new DownloadDialog.OnDownloadListener() {

                                @Override
                                public void onSuccess() {
                                    // After a successful download, the lesson is reopened by index
                                    // so its captions load from the new files.
                                    openChoices(index);
                                }
                            });
                            downloadDialog.show();
                        }
                    }).setNegativeButton(getString(R.string.closed_download), new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                        }
                    });
            alertDialog.show();
        } else if (i == 0) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = new AlertDialog(RoleTalkChoicesActivity.this).builder()
                    .setMsg(getResources().getString(R.string.timeout)).setCancelable(false)
                    .setPositiveButton("确定", new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                        }
                    });
            alertDialog.show();
        } else {
            DownloadDialog downloadDialog = new DownloadDialog(this, R.style.dialog);
            downloadDialog.setBookID(bookId);
            downloadDialog.setModuleName(moduleName);
            downloadDialog.setDialogTitle(moduleName + "扮角色");
            downloadDialog.setListener(new DownloadDialog.OnDownloadListener() {

                @Override
                public void onSuccess() {
                    openChoices(index);
                }
            });
            downloadDialog.show();
        }

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Set first so that pending callbacks see it and skip their UI work.
		destroyed = true;
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

		if (null != systemReceiver) {
			try {
				// Unregister failures are ignored. Nulling the field keeps a second onDestroy from
				// unregistering again.
				LocalBroadcastManager.getInstance(this).unregisterReceiver(systemReceiver);
			} catch (Exception e) {
			} finally {
				systemReceiver = null;
			}
		}
	}

	private void showBuyBookDialog() {
		if (alertDialog!=null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		alertDialog = new AlertDialog(this).builder().setMsg("请购买本书后再进行操作").setCancelable(false)
				.setPositiveButton("前往购买", new OnClickListener() {

					@Override
					public void onClick(View v) {

						// Before the screen closes, the role-talk and video-list screens are also
						// finished through their static instances if they are alive.
						SDKClient.getService(FlippedjxbApi.class).zf(RoleTalkChoicesActivity.this, bookId, serExtra);
						if (RoleTalkActivity.instance != null) {
							RoleTalkActivity.instance.finish();
						}
						
						if (VideoListActivity.instance != null) {
							VideoListActivity.instance.finish();
						}
						
						finish();
					}
				}).setNegativeButton("取消", new OnClickListener() {

					@Override
					public void onClick(View v) {
						
						finish();
						// Runs after finish is requested, so the enter button cannot start the
						// role-talk screen during shutdown.
						roleEnterLayout.setOnClickListener(null);
					}
				});
		alertDialog.show();
	}

    @Override
    protected void onPause() {
        super.onPause();
        // Reports true on pause and false on resume with the same weak reference, so the listener
        // holds no strong link to this activity.
        if (moduleListener != null)
            moduleListener.onActivity(activityRef, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (moduleListener != null)
            moduleListener.onActivity(activityRef, false);
    }
}
