/*
 * Lets the user enter a new mobile number and the verification code sent to it, then submits both
 * to change the account's phone. The account view's listener pushes the typed number into the code
 * view, and the code field's watcher enables the submit button only while a code is present.
 * Submitting dispatches ChangeMobileCheckRequest. Success stores the new number in the cached user
 * info, broadcasts events 1303 and 1302 and closes; error 903 broadcasts 1304 and closes. Event
 * 6000 is registered in onCreate and removed in onDestroy, and it starts the code view's
 * countdown.
 */
package com.sybelio.jzt.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.event.EventCenter.Event;
import com.sybelio.event.EventCenter.EventListener;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ChangeMobileCheckRequest;
import com.sybelio.jzt.api.ChangeMobileGetVerifCodeOldResponse;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CommonHeaderView.HeaderClickListener;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.customview.CommonPhoneSpaceEditText.InputChangeListener;
import com.sybelio.jzt.view.login.ParentCommonLoginAccountView;
import com.sybelio.jzt.view.login.ParentCommonLoginCodeView;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改手机号
 * 
 */
public class ParentChangePhoneConfirmActivity extends MyBaseActivity implements OnClickListener, OnFocusChangeListener,EventListener{

    private CommonHeaderView header;    
    private ParentCommonLoginAccountView accountView;    
    private ParentCommonLoginCodeView codeView;    
    private TextView changeButton;    
    
    /**
     * Set by showLoading and dismissed in both request callbacks; null until the first submit.
     */
    private Dialog loadingDialog;
    private static int phoneNumLength = 11;
    private TimerTask countdownTask;    
    private Timer timer = new Timer();    
    private static int countdownSeconds = 120;
    private int secondsLeft;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parent_change_phone_confirm_layout);
		initViews();
		registerEvents();
	}

	private void initViews(){
		
		header = (CommonHeaderView) findViewById(R.id.personal_center_header);
		header.setLeftAndRightVisibility(View.VISIBLE, View.INVISIBLE);
		header.setCenterTitle(getString(R.string.parent_change_phone_num_btn));
		header.setOnHeaderClickListener(new HeaderClickListener() {
			@Override
			public void onHeaderClick(int id) {
				if (id == 0) {
					ParentChangePhoneConfirmActivity.this.finish();
				}
			}
		});
		accountView = (ParentCommonLoginAccountView) findViewById(R.id.login_edit_account_view);
		codeView = (ParentCommonLoginCodeView) findViewById(R.id.parent_user_verifecode_view);
		changeButton = (TextView) findViewById(R.id.parent_change_phone_btn);
		changeButton.setOnClickListener(this);
		initPhoneWatcher();
		initCodeWatcher();
	}
	
	/**
	 * Keeps the code view's target phone in step with the account field, so a code request goes to
	 * the number being typed; clearing the field also hides the clear button and empties the code
	 * view's phone.
	 */
	private void initPhoneWatcher() {
		accountView.setPhoneInputListener(new InputChangeListener() {

			@Override
			public void onTextChanged2(CharSequence s) {
				if (s == null || s.length() == 0) {
					accountView.setClearButtonVisible(false);
					codeView.setPhone("");
					
				} else{
					accountView.setClearButtonVisible(true);//显示清除	
					codeView.setPhone(accountView.getPhone());
				}
				
			}
		});
	}
	
	/**
	 * Re-evaluates the submit button after every edit of the code field; the direct call at the
	 * end sets the starting state before any typing, so the button begins disabled while the field
	 * is empty.
	 */
	public void initCodeWatcher() {
		codeView.getCodeEdit().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			};

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			};

			@Override
			public void afterTextChanged(Editable s) {
				updateSubmitState();
			}
		});

		updateSubmitState();
	}
	
	/**
	 * Enabled and clickable are toggled together; an empty code (per StringUtils.isEmpty) disables
	 * the button, and any other text enables it, with no length check.
	 */
	public void updateSubmitState() {
		if (StringUtils.isEmpty(codeView.getCode())) {
			changeButton.setClickable(false);
			changeButton.setEnabled(false);
		} else {
			changeButton.setEnabled(true);
			changeButton.setClickable(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterEvents();
	}

	public void registerEvents() {
		EventCenter.register(6000, this);
    }
    
    public void unregisterEvents(){
    	EventCenter.unregister(6000, this);
    }
    
    
    /**
     * 提交手机号更换请求
     */
    private void submitPhoneChange(){
    	// Checks run phone first, then code, each showing its own toast and returning before any
    	// request or dialog is created.
    	final String modifyPhone = accountView.getPhone();
    	if (StringUtils.isEmpty(modifyPhone)) {
			ToastUtil.makeToastRes(R.string.login_user_phone_num_null).show();
			return;
        }
    	String modifyCode = codeView.getCode();
        if(StringUtils.isEmpty(modifyCode)){
        	ToastUtil.makeToastRes(R.string.login_security_message_num).show();
        	 return;
        }
        
        showLoading();
        // Blocks repeat taps while the request runs; only the non-903 error path makes the button
        // clickable again.
        changeButton.setClickable(false);
        RequestDispatcher.dispatch(new ChangeMobileCheckRequest(modifyPhone, modifyCode), new ApiListener() {

			@Override
			public void onSuccess(ApiResponse response) {
				// Callbacks can arrive after the user has left; once the activity is finishing, no
				// dialog, cache or event work is done.
				if(ParentChangePhoneConfirmActivity.this.isFinishing()){
					return;
				}
				if(loadingDialog!=null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				if(response!=null && response instanceof ChangeMobileGetVerifCodeOldResponse){
					// Updates the cached profile before broadcasting, so listeners of 1302 read
					// the new number; the guide and get-code screens finish on 1303 and refresh
					// their masked number on 1302.
					UserInfoManager.getInstance().getMyInfo().setUser_mobile(modifyPhone);
					
		            EventCenter.dispatch(new Event(1303));
		            EventCenter.dispatch(new Event(1302));
		            finish();
				}
			}

			@Override
			public void onError3(int errorCode, String errorMsg) {
				if(ParentChangePhoneConfirmActivity.this.isFinishing()){
					return;
				}
				if(loadingDialog!=null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				// Error 903 is treated as terminal: 1304 clears the code field on the get-code
				// screen, and this page closes instead of showing a toast.
				if(errorCode == 903){
					EventCenter.dispatch(new Event(1304));
					 finish();
				}else{
					// Any other error keeps the page open with the message from ErrorMessageHelper
					// so the user can retry.
					ToastUtil.makeToast(ErrorMessageHelper.getErrorMessage(ParentChangePhoneConfirmActivity.this, errorCode, errorMsg)).show();
					changeButton.setClickable(true);
				}
			}});	
    }
    
    private void showLoading(){
		loadingDialog =DialogFactory.createLoadingDialog(this, getResources().getString(R.string.submit_loading_info_text));
		loadingDialog.show();
	}
	
	@Override
	public void finish() {
        // Hides the soft keyboard through the decor view's window token before closing, so every
        // exit path (header back, success, error 903) leaves no keyboard over the previous screen.
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
        	inputMethodManager.hideSoftInputFromWindow(this.getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
        super.finish();
    }
    
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parent_change_phone_btn:
            	submitPhoneChange();
            	// Logged on every tap, including taps that stop at the empty-field checks in
            	// submitPhoneChange.
            	StatsTracker.logEventSlots("m_1dib82tl", "o_mt2mYMk8", new String[0]);
                break;
           
            default:
                break;
        }
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            default:
                break;
        }
    }
    
    public void onKeyboardStateChanged(boolean isOpen) {
        
    }

    

    public void onEditFocusChanged(boolean gainFocus) {
    }
    
    
    @Override
    public void onEvent(Event event) {
        if(event == null ){
            return;
        }
        // Only 6000 is registered here; it starts the code view's countdown.
        if(event.id == 6000){
        	codeView.startCountdown();
        }
    }
}
