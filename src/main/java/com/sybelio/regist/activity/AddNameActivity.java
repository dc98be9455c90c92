/*
 * Screen where a student enters a real name and picks a gender before registration continues.
 * onCreate reads the class id, teacher id and ktwelve value from the launching intent. Gender
 * comes back from SexSelectActivity through onActivityResult under request code 403. On commit,
 * the name is validated locally, then a duplicate-name check is sent. Its response decides between
 * opening RegistActivity and offering the existing account in a dialog. Touching outside the
 * focused EditText hides the soft keyboard.
 */
package com.sybelio.regist.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.activity.BaseActivity;
import com.sybelio.ui.dialog.BaseDialog;
import com.sybelio.logcore.Logger2;
import com.sybelio.log.model.LogRecord;
import com.sybelio.log.report.LogReporter;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.regist.R;
import com.sybelio.regist.api.ApiRequestHelper;
import com.sybelio.regist.api.ApiResultListener;
import com.sybelio.regist.api.DuplicateNameCheckParameter;
import com.sybelio.regist.api.DuplicateNameResponseData;
import com.sybelio.regist.route.ExternalJumper;
import com.sybelio.regist.url.InputValidator;
import com.sybelio.regist.userdata.UserInfo;
import com.sybelio.regist.view.CommonHeaderView;
import com.sybelio.regist.view.CustomAlertDialog;
import com.sybelio.regist.view.DialogFactory;
import com.sybelio.regist.view.ToastUtils;
import com.sybelio.utils.StringUtils;

public class AddNameActivity extends BaseActivity implements View.OnClickListener {
	public static final String EXTRA_TEACHER_ID = "teacher_id";
	public static final String EXTRA_CLASS_ID = "class_id";
	public static final String EXTRA_KTWELVE = "ktwelve";
	
	private EditText nameEdit;
	private TextView commitButton;
    private TextView sexText;
    private RelativeLayout sexLayout;
    
	private long classId;
	private long teacherId;
	private String ktwelveValue;
	private String gender;
	private Dialog loadingDialog;
	private CustomAlertDialog sameNameDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_add_name_activity);
		initViews();
		Intent intent = getIntent();
		// Missing extras give 0 for both ids and null for ktwelveValue.
		classId = intent.getLongExtra(EXTRA_CLASS_ID, 0);
		teacherId = intent.getLongExtra(EXTRA_TEACHER_ID, 0);
		ktwelveValue = getIntent().getStringExtra(EXTRA_KTWELVE);
		LogReporter.logEvent("", "page_add_name");
	}
	
	private void initViews(){
		CommonHeaderView header = (CommonHeaderView) findViewById(R.id.user_header);
		header.setButtonsVisibility(View.VISIBLE, View.GONE);
		header.setCenterTitle("");
		header.setLeftIcon(R.drawable.regist_back_selector);
		header.setClickListener(new CommonHeaderView.ButtonClickListener() {

			@Override
			public void onButtonClick(int id) {
				switch (id) {
				// Id 0 is the left header button, which closes the screen.
				case 0: // left button
					finish();
					break;
				default:
					break;
				}
			}
		});
		header.setTitleBackgroundResource(android.R.color.transparent);
		
		nameEdit = (EditText) findViewById(R.id.edit_name);
		
		commitButton = (TextView) findViewById(R.id.commit);
		commitButton.setOnClickListener(this);
		
		sexText = (TextView) findViewById(R.id.main_add_name_select_sex);
		sexLayout = (RelativeLayout) findViewById(R.id.regist_select_sex_layout);
		sexLayout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger2.flushAll((LogRecord) null);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Checks run in order and the first failure shows its toast and stops. A nine-character
		// name is therefore reported as too long even if no gender was chosen yet.
		if(id == R.id.commit){
			String name = nameEdit.getText().toString();
			
			if (StringUtils.isEmpty(name)) {
				ToastUtils.makeToast(R.string.regist_register_pwd_info_realname_error, true).show();
				return;
			}
			// Length counts Java chars, so "张三" (2) passes and a single character fails.
			if(name.length() < 2){
				ToastUtils.makeToast(R.string.regist_register_pwd_info_realname_short, true).show();
				return;
			}
			if(name.length() > 8){
				ToastUtils.makeToast(R.string.regist_register_pwd_info_realname_long, true).show();
				return;
			}
			
			if (StringUtils.isEmpty(gender)) {
				ToastUtils.makeCustomToast("请选择学生性别", true).show();
				return;
			}
			
			// Each character is tested on its own; one character that is not Chinese, such as a
			// Latin letter or a space, is enough to reject the whole name.
			boolean nameUnChinese = false;
			for (int i = 0; i < name.length(); i++) {
				String tempString = "" + name.charAt(i);
				if (!InputValidator.isChinese(tempString)) {
					nameUnChinese = true;
				}
			}
			if(nameUnChinese){
				ToastUtils.makeToast(R.string.regist_realname_error_chinese, true).show();
				return;
			}
			
			submitName(name);
		}else if(id == R.id.regist_select_sex_layout){
			Intent intent = new Intent(AddNameActivity.this,SexSelectActivity.class);
			intent.putExtra(SexSelectActivity.EXTRA_SELECTED_SEX, gender);
			// Request code 403 must match the one checked in onActivityResult. The current gender,
			// null before the first choice, is passed along.
			startActivityForResult(intent, 403);
		}
	}

	protected void submitName(final String realName) {
		sendRegisterRequest(realName);		
	}
	
	private void sendRegisterRequest(final String realName){
		// Kept in a field so the request callbacks can dismiss it.
		loadingDialog = DialogFactory.createLoadingDialog(this, "正在发送请求...");
		loadingDialog.show();
		
		ApiRequestHelper.sendRequest(new DuplicateNameCheckParameter(classId, teacherId, realName), new ApiResultListener() {
			@Override
			public void onError(int errorCode, String error) {
				// When the screen is already finishing, the callback does nothing, not even
				// dismissing the dialog.
				if (isFinishing()) {
					return;
				}
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				ToastUtils.makeCustomToast(error).show();
			}

			@Override
			public void onCompleted(ApiResponse response) {
				if (isFinishing()) {
					return;
				}
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				// A response of any other type only dismisses the dialog. Three outcomes follow: a
				// free name opens RegistActivity with name, gender and ids. A duplicate whose
				// owner never logged in opens it also with no_request_add_class true and the
				// ktwelve value. A duplicate with a login shows the same-name dialog for that user
				// id.
				if(response instanceof DuplicateNameResponseData){
					DuplicateNameResponseData data = (DuplicateNameResponseData)response;
					if(data != null){
						if(!data.getDuplicateRealname()){
							Intent intent = new Intent(AddNameActivity.this,RegistActivity.class);
							intent.putExtra("uesr_name", realName);
							intent.putExtra("gender", gender);
							intent.putExtra(EXTRA_CLASS_ID, classId);
							intent.putExtra(EXTRA_TEACHER_ID, teacherId);
							startActivity(intent);
						}else{
							if(!data.getHasLogin()){
								Intent intent = new Intent(AddNameActivity.this,RegistActivity.class);
								intent.putExtra(EXTRA_CLASS_ID, classId);
								intent.putExtra(EXTRA_TEACHER_ID, teacherId);
								intent.putExtra("uesr_name", realName);
								intent.putExtra("gender", gender);
								intent.putExtra("no_request_add_class",true);
								intent.putExtra("ktwelve",ktwelveValue);
								startActivity(intent);
							}else{
								long userId = data.getUserId();
								showSameNameDialog(userId);
							}
						}
					}
				}
			}
		});
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen directly and returns true so the key is consumed.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN checks whether to hide the keyboard before normal dispatch. Other
		// actions go to the window first and fall back to onTouchEvent when nothing handled them.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, event)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// v is non-null here because isTouchOutsideEditText returns true only for a
				// non-null EditText.
				if (imm != null)
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}

			return super.dispatchTouchEvent(event);
		}
		Window win = getWindow();
		if (win.superDispatchTouchEvent(event)) {
			return true;
		}
		return onTouchEvent(event);
	}

	/**
	 * Returns false when v is null or not an EditText. Otherwise the event's x and y are compared
	 * with the edges from getLocationInWindow using strict bounds. Example: left 10 and width 100
	 * give right 110, so x 50 is inside while x 10 or 110 counts as outside.
	 */
	public boolean isTouchOutsideEditText(View v, MotionEvent event) {
		boolean touchOutsideEditText = false;
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// touch on EditText
				touchOutsideEditText = false;
			} else {
				// touch outside EditText
				touchOutsideEditText = true;
			}
		}
		return touchOutsideEditText;
	}
	
	/**
	 * The user id is formatted into the tip text. The confirm action cancels the dialog and opens
	 * a page with a UserInfo that carries only that id, with empty remaining fields and mode 2.
	 * The other action just cancels, leaving the name field as it was.
	 */
	private void showSameNameDialog(final long userId) {
		sameNameDialog = DialogFactory.createConfirmDialogWithExtras(AddNameActivity.this,
				getResources().getString(R.string.regist_class_same_name),
				String.format(getResources().getString(R.string.regist_duplicate_name_tip), userId + ""), 
				new BaseDialog.Callback() {
					@Override
					public void onAction() {
						sameNameDialog.cancel();
						
						UserInfo userInfo = new UserInfo(userId+"", "", "", "");
						ExternalJumper.openPageWithUserInfo(AddNameActivity.this, userInfo, "", 2);					
					}
				}, new BaseDialog.Callback() {
					@Override
					public void onAction() {
						sameNameDialog.cancel();
					}
				}, 
				false,
				getString(R.string.regist_login_directly), getString(R.string.regist_change_name));
		sameNameDialog.show();		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK for request 403 updates gender; data and its extra must then be non-null
		// since equals is called on it. A value that is neither male nor female is stored but
		// leaves the label unchanged.
		if(resultCode == Activity.RESULT_OK){
			if (requestCode == 403) {
				gender = data.getStringExtra(SexSelectActivity.EXTRA_SELECTED_SEX);
				if(gender.equals(UserInfo.GENDER_MALE)){
					sexText.setText(R.string.regist_add_name_alert_sex_man);
				}else if(gender.equals(UserInfo.GENDER_FEMALE)){
					sexText.setText(R.string.regist_add_name_alert_sex_female);
				}
			}
		}
		
	}
}
