/*
 * Screen where a parent binds a phone number to the selected student, either by typing a number
 * plus a verification code or by reusing the parent's own number. Both paths show a loading dialog
 * and send a request through RequestDispatcher. When the expected response type comes back, they
 * write the number onto the selected student, broadcast event 1301 and close. Event 6000,
 * registered in onCreate and removed in onDestroy, starts the code view's countdown, and the bind
 * button is enabled only while the code field has text.
 */
package com.sybelio.jzt.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.BindMobileConfirmResponse;
import com.sybelio.jzt.api.BindMobileParentResponse;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.StudentIdParameter;
import com.sybelio.jzt.api.VerifyCodeParameter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.customview.CommonPhoneSpaceEditText;
import com.sybelio.jzt.view.login.ParentCommonLoginAccountView;
import com.sybelio.jzt.view.login.ParentCommonLoginCodeView;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

/**
 * 家长绑定学生账号与手机号状态
 */
public class ParentBindChildPhoneActivity extends MyBaseActivity implements
		View.OnClickListener, EventCenter.EventListener {
	private ParentCommonLoginAccountView accountView; // 手机号输入框
	private ParentCommonLoginCodeView codeView; // 验证码
	private Button bindMobileButton; // 绑定手机号码按钮
	private TextView myMobileButton; // 用我的手机号按钮
	private Dialog loadingDialog; // 绑定提交

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, which looks up every view by id.
		setContentView(R.layout.activity_bind_child_mobile_layout);
		initViews();

		StatsTracker.logEventSlots("m_1dib82tl", "o_Xe8N0Rjz", new String[0]);

		// Registered after initViews, so codeView is already set when onEvent handles event 6000.
		registerListener();
	}

	private void initViews() {
		CommonHeaderView parent_add_head_view = (CommonHeaderView) findViewById(R.id.parent_add_head_view);
		// Only header id 0 closes the screen; the click handler ignores any other id.
		parent_add_head_view.setLeftAndRightVisibility(View.VISIBLE,
				View.INVISIBLE);
		parent_add_head_view.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {

			@Override
			public void onHeaderClick(int id) {
				if (id == 0) {
					ParentBindChildPhoneActivity.this.finish();
				}
			}
		});

		// 初始化绑定手机号码输入框和验证码框
		bindMobileButton = (Button) findViewById(R.id.parent_bind_mobile_btn);
		myMobileButton = (TextView) findViewById(R.id.parent_bind_my_mobile_btn);

		bindMobileButton.setOnClickListener(this);
		myMobileButton.setOnClickListener(this);

		// The shortcut is hidden when the parent's info says their mobile is already bound to a
		// student; its impression event is logged only when the shortcut is shown.
		if (UserInfoManager.getInstance().getMyInfo()
				.isMobile_bind_student()) {
			myMobileButton.setVisibility(View.GONE);
		} else {
			myMobileButton.setVisibility(View.VISIBLE);
			StatsTracker.logEventSlots("m_1dib82tl", "o_zhS82aii", new String[0]);
		}

		accountView = (ParentCommonLoginAccountView) findViewById(R.id.bind_edit_account_view);
		codeView = (ParentCommonLoginCodeView) findViewById(R.id.bind_user_verifecode_view);
		// Both listeners use accountView and codeView, so both views must be found before these
		// calls.
		initAccountInput();
		initCodeInput();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		JPushInterface.onResume(ParentBindChildPhoneActivity.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterListener();
	}

	// 6000: 验证码发送成功事件
	public void registerListener() {
		EventCenter.register(6000, this);
	}

	public void unregisterListener() {
		EventCenter.unregister(6000, this);
	}

	/**
	 * 帐号输入监听
	 * 
	 */
	private void initAccountInput() {

		accountView
				.setPhoneInputListener(new CommonPhoneSpaceEditText.InputChangeListener() {

					@Override
					public void onInputChanged(CharSequence s) {
						// An empty phone also clears the phone held by codeView, and the clear
						// button shows only while there is text.
						if (s == null || s.length() == 0) {
							accountView.setClearButtonVisible(false);
							codeView.setPhone("");
						} else {
							accountView.setClearButtonVisible(true);
							codeView.setPhone(accountView.getPhone());
						}
					}

				});
		accountView.setPhoneIconResource(R.drawable.parent_login_accout_icon_btn_selector);
	}

	public void initCodeInput() {
		codeView.getCodeEdit().addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, so the bind button always follows the code field.
				updateSubmitState();

			}
		});
		// Called once right away so the button starts disabled if the code field begins empty.
		updateSubmitState();
		codeView.setCodeImageResource(R.drawable.parent_login_code_icon_btn_selector);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_bind_mobile_btn:
			// Each button logs its own event after starting its bind flow.
			bindWithCode();
			StatsTracker.logEventSlots("m_1dib82tl", "o_zBas7gDB", new String[0]);
			break;
		case R.id.parent_bind_my_mobile_btn:
			bindWithMyMobile();
			StatsTracker.logEventSlots("m_1dib82tl", "o_UfbS9z0j", new String[0]);
			break;
		default:
			break;
		}
	}

	public void onNetworkChanged(boolean active) {

	}

	public void onLoadingChanged(boolean loading) {

	}

	public void updateSubmitState() {
		// Only the code field is checked here; an empty phone is caught later in bindWithCode,
		// which shows a toast instead.
		if (StringUtils.isEmpty(codeView.getCode())) {
			bindMobileButton.setClickable(false);
			bindMobileButton.setEnabled(false);
		} else {
			bindMobileButton.setEnabled(true);
			bindMobileButton.setClickable(true);
		}
	}

	/**
	 * 绑定手机号码
	 * 
	 */
	private void bindWithCode() {
		// Phone is checked before code; each failed check shows its own toast and returns before
		// the loading dialog appears, so no request is sent.
		final String phone = accountView.getPhone();
		if (StringUtils.isEmpty(phone)) {
			ToastUtil.makeTextFromRes(R.string.login_user_phone_num_null).show();
			return;
		}
		final String code = codeView.getCode();
		if (StringUtils.isEmpty(code)) {
			ToastUtil.makeTextFromRes(R.string.login_security_message_num).show();
			return;
		}

		showLoading();
		RequestDispatcher.dispatch(new VerifyCodeParameter(phone, code),
				new ApiListener() {

					@Override
					public void onError(int errorType, String errorCode) {
						// If the screen is already finishing, the callback returns without
						// touching the dialog or showing a toast.
						if (ParentBindChildPhoneActivity.this.isFinishing()) {
							return;
						}
						if (loadingDialog != null && loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
						ToastUtil.makeText(
								ErrorMessageHelper.getErrorMessage(
										ParentBindChildPhoneActivity.this,
										errorType, errorCode)).show();
					}

					@Override
					public void onSuccess(ApiResponse response) {
						if (ParentBindChildPhoneActivity.this.isFinishing()) {
							return;
						}
						if (loadingDialog != null && loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
						// Success requires a BindMobileConfirmResponse; any other or null response
						// shows the error toast and leaves the screen open, with the dialog
						// already dismissed.
						if (response != null
								&& response instanceof BindMobileConfirmResponse) {
							ToastUtil
									.makeText(getString(R.string.parent_bind_mobile_success))
									.show();
							// The selected student is updated before 1301 is dispatched, so
							// listeners of that event read the new number.
							UserInfoManager.getInstance().getSelectedStudent()
									.setStudent_mobile(phone);
							// 1301: 选中学生信息变更事件
							EventCenter
									.dispatch(new EventCenter.Event(1301));
							ParentBindChildPhoneActivity.this.finish();
						} else {
							ToastUtil
									.makeText(getString(R.string.parent_bind_mobile_error))
									.show();
						}
					}
				});
	}

	private void bindWithMyMobile() {
		showLoading();
		// No phone or code is used: the request is built from StudentIdParameter alone, and on
		// success the parent's own mobile from getMyInfo is copied to the selected student.
		RequestDispatcher.dispatch(new StudentIdParameter(), new ApiListener() {

			@Override
			public void onError(int errorType, String errorCode) {
				if (ParentBindChildPhoneActivity.this.isFinishing()) {
					return;
				}
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				ToastUtil.makeText(
						ErrorMessageHelper.getErrorMessage(
								ParentBindChildPhoneActivity.this, errorType,
								errorCode)).show();
			}

			@Override
			public void onSuccess(ApiResponse response) {
				if (ParentBindChildPhoneActivity.this.isFinishing()) {
					return;
				}
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				// Success here requires a BindMobileParentResponse, a different type from the one
				// bindWithCode expects.
				if (response != null
						&& response instanceof BindMobileParentResponse) {
					ToastUtil.makeText(
							getString(R.string.parent_bind_mobile_success))
							.show();
					UserInfoManager
							.getInstance()
							.getSelectedStudent()
							.setStudent_mobile(
									UserInfoManager.getInstance().getMyInfo()
											.getUser_mobile());
					EventCenter
							.dispatch(new EventCenter.Event(1301));
					ParentBindChildPhoneActivity.this.finish();
				} else {
					ToastUtil
							.makeText(getString(R.string.parent_bind_mobile_error))
							.show();
				}
			}
		});
	}

	private void showLoading() {
		// Each call builds a new dialog and stores it in loadingDialog, and the request callbacks
		// dismiss that stored dialog.
		loadingDialog = DialogFactory.createLoadingDialog(this,
				getResources().getString(R.string.submit_loading_info_text));
		loadingDialog.show();
	}

	@Override
	public void finish() {
		// Hides the keyboard on every close, including after a successful bind and after the
		// header back action.
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null)
			imm.hideSoftInputFromWindow(getWindow().getDecorView()
					.getWindowToken(), 0);
		super.finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Reached only for touches that no view consumed; a press there hides the keyboard of the
		// focused view.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onEvent(EventCenter.Event event) {
		if (event == null) {
			return;
		}
		// Only event 6000 is handled; it starts the code view's countdown.
		if (event.eventType == 6000) {
			codeView.startCountdown();
		}
	}
}
