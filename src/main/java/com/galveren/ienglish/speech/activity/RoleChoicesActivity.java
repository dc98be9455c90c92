/*
 * Lets the user pick a role before entering a dialogue practice screen. onCreate binds the views
 * and calls loadRoleData, which copies the intent extras into fields, shows a loading dialog and
 * parses the session on a worker thread. The worker then signals updateHandler, which on the main
 * thread builds one tappable tile per role and preselects the first. The enter button hands the
 * chosen role name and the parsed RoleData to SpeechActivity, while the title menu opens
 * SpeechActivity with another learning action instead.
 */
package com.galveren.ienglish.speech.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.galveren.flippedjxb.dialog.LoadingDialog;
import com.galveren.flippedjxb.pop.ChoicePopupWindow;
import com.galveren.flippedjxb.sdk.Help.BitmapHelp;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.flippedjxb.utils.SDKAppManager;
import com.galveren.ienglish.speech.R;
import com.galveren.ienglish.speech.model.RoleData;
import com.galveren.ienglish.speech.parser.SessionParser;
import com.galveren.ienglish.video.view.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RoleChoicesActivity extends Activity implements View.OnClickListener {

	private RoleData roleData;
	private HorizontalScrollView roleScroll;
	private TextView roleNameView;
	private CircleImageView roleImageView;
	private FrameLayout enterLayout;
	public BitmapUtils bitmapUtils;
	private ArrayList<String> learnMenu;
	/**
	 * Copied from the intent in loadRoleData and forwarded to SpeechActivity when leaving.
	 */
	private String classFilePath, averUrl , bookId, action, module, vmainUrl, moduleName, dateUrl, bookSn;
	/**
	 * Single row that holds every role tile; it is created in loadRoleData before the worker
	 * starts.
	 */
	LinearLayout optionContainer;
	private int type;

	private TextView topTitleView;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKAppManager.getManager().addActivity(this);
		setContentView(R.layout.activity_ienglish_role_choices);
		roleScroll = (HorizontalScrollView) findViewById(R.id.role_choices);
		roleNameView = (TextView) findViewById(R.id.role_name);
		roleImageView = (CircleImageView) findViewById(R.id.role_img);
		enterLayout = (FrameLayout) findViewById(R.id.role_enter);
		topTitleView = (TextView) findViewById(R.id.activity_role_choices_top);
		findViewById(R.id.btn_leftTop_fyyl).setOnClickListener(this);
		findViewById(R.id.role_enter).setOnClickListener(this);
		findViewById(R.id.activity_role_choices_ll).setOnClickListener(this);
		loadRoleData();

	}

	/**
	 * 加载角色信息
	 */
	private void loadRoleData() {
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		classFilePath = getIntent().getStringExtra("classFilePath");
		averUrl = getIntent().getStringExtra("averUrl");
		// type falls back to 1 when the extra is absent.
		type = getIntent().getIntExtra("type", 1);
		bookId = getIntent().getStringExtra("bookId");
		bookSn = getIntent().getStringExtra("bookSn");
		action = getIntent().getStringExtra("action");
		module = getIntent().getStringExtra("module");
		vmainUrl = getIntent().getStringExtra("vmainUrl");
		moduleName = getIntent().getStringExtra("moduleName");
		dateUrl = getIntent().getStringExtra("dateUrl");
		learnMenu = getIntent().getStringArrayListExtra("learnMenu");
		bitmapUtils = BitmapHelp.getBitmapUtils(this);
		// The container is built here but attached to roleScroll only once the roles are known.
		optionContainer = new LinearLayout(this);
		optionContainer.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		optionContainer.setLayoutParams(params);
		// parseSession runs off the main thread; its result is published only through the roleData
		// field and is read after message 1 arrives.
		Runnable runnable = new Runnable() {
			public void run() {
				roleData = SessionParser.parseSession(averUrl, vmainUrl,
						dateUrl, type, bookId, action, module);
				updateHandler.sendEmptyMessage(1);// 发送消息
			}
		};
		new Thread(runnable).start();

	}

	/**
	 * Created with the no-argument constructor while the activity is being constructed, so it runs
	 * on the main thread's looper and may touch views. The message's what value is not inspected.
	 */
	private Handler updateHandler = new Handler() {
		// 重写该方法监视消息
		public void handleMessage(Message msg) {
			// The dialog is dismissed before either branch, so it also closes on failure.
			loadingDialog.dismiss();
			// A null role list means parsing failed: a toast is shown and the enter button is
			// hidden, so SpeechActivity cannot be opened without roles.
			if (roleData.getRoles() == null) {
				FlippedjxbUtils.showToast(
						RoleChoicesActivity.this,
						"xml文档不符合规范，无法正确解析。请返回重试，若多次出现请上报！",
						5 * 1000);
				enterLayout.setVisibility(View.GONE);
			} else {
				for (int i = 0; i < roleData.getRoles().size(); i++) {
					LinearLayout temp = new LinearLayout(
							RoleChoicesActivity.this);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
					params.rightMargin = FlippedjxbUtils.dip2px(
							RoleChoicesActivity.this, 10);
					params.leftMargin = FlippedjxbUtils.dip2px(
							RoleChoicesActivity.this, 10);
					params.gravity = Gravity.CENTER;
					temp.setLayoutParams(params);
					temp.setOrientation(LinearLayout.VERTICAL);
					temp.setGravity(Gravity.CENTER);
					CircleImageView tempRole = new CircleImageView(
							RoleChoicesActivity.this);
					ViewGroup.LayoutParams paras = new ViewGroup.LayoutParams(
							FlippedjxbUtils.dip2px(RoleChoicesActivity.this, 70),
							FlippedjxbUtils.dip2px(RoleChoicesActivity.this, 70));
					tempRole.setLayoutParams(paras);
					// Placeholder image set before bitmapUtils.display is asked for the remote
					// avatar.
					tempRole.setImageResource(R.drawable.ienglish_fail_img);
					tempRole.setBorderColor(Color.parseColor("#c3c3c3"));
					tempRole.setBorderWidth(FlippedjxbUtils.dip2px(
							RoleChoicesActivity.this, 1));
					// The avatar URL is averUrl, then d16 of moduleName, a path separator, and d32
					// of data/<moduleName>/voice/<module>/image/<image>. The same construction
					// appears for the tile, the click handler and the initial selection, so a
					// change must be made in all three.
					bitmapUtils
							.display(tempRole,
									averUrl
											+ SDKClient.getService(FlippedjxbApi.class).d16(moduleName)
											+ File.separator +
											SDKClient.getService(FlippedjxbApi.class).d32("data/" + moduleName
                                                    + "/voice/" + module + "/image/" + roleData.getRoles().get(i).getImage()));
					TextView name = new TextView(RoleChoicesActivity.this);
					name.setText(roleData.getRoles().get(i).getName());
					name.setSingleLine(false);
					ViewGroup.LayoutParams parass = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					name.setLayoutParams(parass);
					name.setGravity(Gravity.CENTER);
					// Copies i into a final local so each click listener keeps its own role index.
					final int position = i;
					// Tapping a tile only updates the large name and avatar; the chosen role is
					// read back from roleNameView when enter is pressed.
					temp.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							roleNameView.setText(roleData.getRoles()
									.get(position).getName());
							bitmapUtils
									.display(roleImageView,
											averUrl
													+ SDKClient.getService(FlippedjxbApi.class).d16(moduleName)
													+ File.separator +
													SDKClient.getService(FlippedjxbApi.class).d32("data/"+ moduleName + "/voice/" + module
                                                            + "/image/" + roleData.getRoles().get(position).getImage()));
						}
					});
					temp.addView(tempRole);
					temp.addView(name);
					optionContainer.addView(temp);
				}
				// HorizontalScrollView takes a single child, so all tiles go in through
				// optionContainer.
				roleScroll.addView(optionContainer);
				// Each tile counts as 90: the 70 image plus the two 10 margins. If dip2px(90)
				// gives 270 on a 1080-wide screen, three roles leave (1080 - 810) / 2 = 135 of
				// left padding to center the row. Four roles leave 0, and more go negative, so no
				// padding is set and the row scrolls instead.
				int temp = (FlippedjxbUtils.getScreenWidth(RoleChoicesActivity.this)
						- roleData.getRoles().size()
						* FlippedjxbUtils.dip2px(RoleChoicesActivity.this, 90))
						/ 2;
				if (temp > 0) {
					roleScroll
							.setPadding(
									(FlippedjxbUtils.getScreenWidth(RoleChoicesActivity.this)
											- roleData
													.getRoles()
													.size()
											* FlippedjxbUtils.dip2px(
													RoleChoicesActivity.this, 90)) / 2,
									0, 0, 0);
				}
				// The first role is shown as the default choice, and this is what enter sends if
				// no tile is tapped.
				roleNameView.setText(roleData.getRoles().get(0).getName());
				bitmapUtils
						.display(roleImageView,
								averUrl
										+ SDKClient.getService(FlippedjxbApi.class).d16(moduleName)
										+ File.separator +
										SDKClient.getService(FlippedjxbApi.class).d32("data/" + moduleName
                                                + "/voice/" + module + "/image/"
                                                + roleData.getRoles().get(0)
												.getImage()));
			}

		}
	};

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_leftTop_fyyl) {
			// 左上角返回按钮
			finish();
		} else if (id == R.id.role_enter) {
			// 点击进入按钮
			Intent intent = new Intent(this, SpeechActivity.class);
			// Enter forwards the course extras plus action "对话", the displayed role name and the
			// RoleData itself. Since roleData goes through putExtra, RoleData is Serializable or
			// Parcelable.
			intent.putExtra("classFilePath", classFilePath);
			intent.putExtra("averUrl", averUrl);
			intent.putExtra("type", type);
			intent.putExtra("bookID", bookId);
			intent.putExtra("action", "对话");
			intent.putExtra("module", module);
			intent.putExtra("vmainUrl", vmainUrl);
			intent.putExtra("dateUrl", dateUrl);
			intent.putExtra("moduleName", moduleName);
			intent.putExtra("bookSn", bookSn);
			intent.putExtra("rolename", roleNameView.getText());
			intent.putExtra("voiceEntity", roleData);
			intent.putStringArrayListExtra("learnMenu", learnMenu);
			this.startActivity(intent);
			// Finishing here removes the role picker from the back stack once SpeechActivity
			// opens.
			this.finish();
		} else if (id == R.id.activity_role_choices_ll) {
			// The title background switches to its up state while the menu is open and back to
			// down in onDismiss.
			topTitleView
					.setBackgroundResource(R.drawable.ienglish_activity_gd_top_up);
			ArrayList<Map<String, Object>> spinnerList = new ArrayList<Map<String, Object>>();
			// start marks the menu entry equal to the current action: the last match if there are
			// several, or -1 if there is none.
			int start = -1;
			for (int i = 0; i < learnMenu.size(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("header", "-1");
				map.put("name", learnMenu.get(i));
				spinnerList.add(map);
				if (learnMenu.get(i).equals(action)) {
					start = i;
				}
			}
			ChoicePopupWindow popVersionWindow = new ChoicePopupWindow(this,
					spinnerList, start);
			popVersionWindow
					.setPopOnItemClickListener(new ChoicePopupWindow.PopOnItemClickListener() {
						@Override
						public void onClick(int position) {
							String menuText = learnMenu.get(position);
							// Choosing "对话" does nothing here; any other entry opens
							// SpeechActivity with that action and finishes this screen. Unlike
							// enter, no role name or RoleData is passed.
							if (!menuText.equals("对话")) {
								Intent choiceintent = new Intent(RoleChoicesActivity.this,
										SpeechActivity.class);
								choiceintent.putExtra("classFilePath", classFilePath);
								choiceintent.putExtra("averUrl", averUrl);
								choiceintent.putExtra("type", type);
								choiceintent.putExtra("bookId", bookId);
								choiceintent.putExtra("bookSn", bookSn);
								choiceintent.putExtra("action",menuText);
								choiceintent.putExtra("module", module);
								choiceintent.putExtra("vmainUrl", vmainUrl);
								choiceintent.putExtra("dateUrl", dateUrl);
								choiceintent.putExtra("moduleName", moduleName);
								choiceintent.putStringArrayListExtra(
										"learnMenu",
										RoleChoicesActivity.this.learnMenu);
								RoleChoicesActivity.this
										.startActivity(choiceintent);
								RoleChoicesActivity.this.finish();
							}
						}

					});
			popVersionWindow.showPopupWindow(v, 2);
			popVersionWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					topTitleView
							.setBackgroundResource(R.drawable.ienglish_activity_gd_top_down);
				}
			});
		}
	}
}
