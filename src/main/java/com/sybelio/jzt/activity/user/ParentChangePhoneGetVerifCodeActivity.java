/*
 * Second step of the phone change flow: checks a code sent to the number already on file before
 * moving to the new-number page. On open it reads the cached user info, shows the masked number
 * and a styled tip built from the number's tail, and points the code view at that saved number.
 * The next button is enabled only while a code is entered and sends VerifyCodeRequest2; a
 * ChangeMobileCheckVerifCodeResponse opens ParentChangePhoneConfirmActivity. Events from the
 * confirm page drive the rest: 1302 refreshes the number and clears the code, 1303 closes the
 * page, 1304 clears the code, and 6000 starts the countdown.
 */
package com.sybelio.jzt.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources.NotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.event.EventCenter.Event;
import com.sybelio.event.EventCenter.EventListener;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ChangeMobileCheckVerifCodeResponse;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.VerifyCodeRequest2;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.crypto.MobileMaskUtil;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CommonHeaderView.HeaderClickListener;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.login.ParentCommonLoginCodeView;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

/**
 * 手机号换绑获取验证码页面
 * 
 */
public class ParentChangePhoneGetVerifCodeActivity extends MyBaseActivity implements OnClickListener,EventListener{

    private CommonHeaderView header;    
    private TextView phoneNumView;    
    private TextView nextButton;
    private TextView tipView;    
    private ParentCommonLoginCodeView codeView;
    /**
     * Created anew by each showLoading call and dismissed by both request callbacks.
     */
    private Dialog loadingDialog;
    private LinearLayout problemLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parent_change_phone_get_verifcode_layout);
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
					ParentChangePhoneGetVerifCodeActivity.this.finish();
				}
			}
		});
		phoneNumView = (TextView) findViewById(R.id.parent_phone_num);
		nextButton = (TextView) findViewById(R.id.parent_change_phone_next_btn);
		tipView = (TextView) findViewById(R.id.parent_phone_tip2);
		nextButton.setOnClickListener(this);
		
		problemLayout =(LinearLayout) findViewById(R.id.parent_bind_mobile_problem);
		problemLayout.setOnClickListener(this);
		codeView = (ParentCommonLoginCodeView) findViewById(R.id.parent_user_verifecode_view);
		
		// With no cached user info, everything that depends on the current number is skipped, and
		// the number and tip views keep what the layout defines.
		MyInfoItem myInfoItem = UserInfoManager.getInstance().getMyInfo();
		if(myInfoItem!=null){
			codeView.setPhone(myInfoItem.getUser_mobile());
			phoneNumView.setText(MobileMaskUtil.maskPhoneNumber(myInfoItem.getUser_mobile()));
			// Takes the number from index 7 to its end, so an 11-digit number yields its last four
			// digits; an empty number gives an empty string, and a non-empty number shorter than
			// seven characters would make substring throw.
			String mobile_8 = StringUtils.isEmpty(myInfoItem.getUser_mobile())?"":myInfoItem.getUser_mobile().substring(7);
			String tipText = getString(R.string.parent_change_phone_num_get_verifcode_tip3,mobile_8);
			SpannableString spanString = new SpannableString(tipText);  
			TextAppearanceSpan span = new TextAppearanceSpan(this,R.style.parent_change_phone_verif_tip_text_style);
			// Styles the fixed range of indices 5 to 8 (end index 9 is exclusive) of the formatted
			// tip; the range is not derived from the text, so it relies on the resource string's
			// layout and on the tip being at least nine characters long.
			spanString.setSpan(span,5,9,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tipView.setText(spanString);
		}
		initCodeWatcher();
	}
	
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
				updateNextButtonState();
			}
		});

		// Sets the initial button state before any typing, so the button starts disabled while the
		// code field is empty.
		updateNextButtonState();
		codeView.setUseSavedPhone(true);
	}
	
	public void updateNextButtonState() {
		// An empty code disables the button and a non-empty one enables it, toggling enabled and
		// clickable together.
		if (StringUtils.isEmpty(codeView.getCode())) {
			nextButton.setClickable(false);
			nextButton.setEnabled(false);
		} else {
			nextButton.setEnabled(true);
			nextButton.setClickable(true);
		}
	}
	

	private void requestVerifCode(){
		
		// Only the code is passed to the request; no phone is read from an input on this page.
		String modifyCode = codeView.getCode();
        if(StringUtils.isEmpty(modifyCode)){
        	ToastUtil.makeToastRes(R.string.login_security_message_num).show();
        	 return;
        }
        // The next button is not locked while this request runs; only the loading dialog is shown.
        showLoading();
        RequestDispatcher.dispatch(new VerifyCodeRequest2(modifyCode), new ApiListener() {
			@Override
			public void onSuccess(ApiResponse response) {
				// Late callbacks are ignored once the activity is finishing.
				if(ParentChangePhoneGetVerifCodeActivity.this.isFinishing()){
					return;
				}
				if(loadingDialog!=null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				// Only this response type moves on; the confirm page opens on top and this page
				// stays in the stack, which is why it listens for 1303 to close.
				if(response!=null && response instanceof ChangeMobileCheckVerifCodeResponse){
					openConfirmPage();
				}
			}

			@Override
			public void onError3(int errorCode, String errorMsg) {
				if(ParentChangePhoneGetVerifCodeActivity.this.isFinishing()){
					return;
				}
				if(loadingDialog!=null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				// Every error, including 903, is shown as a toast, and the page stays open for
				// another attempt.
				ToastUtil.makeToast(ErrorMessageHelper.getErrorMessage(ParentChangePhoneGetVerifCodeActivity.this, errorCode, errorMsg)).show();
			}});	
		
	}
	
	  private void showLoading(){
			loadingDialog =DialogFactory.createLoadingDialog(this, getResources().getString(R.string.submit_loading_info_text));
			loadingDialog.show();
		}
	  
	  @Override
	  public void onClick(View v) {
	      switch (v.getId()) {
	          case R.id.parent_change_phone_next_btn:
	        	  requestVerifCode();
	        	  StatsTracker.logEventSlots("m_1dib82tl", "o_uNTIZ3ky", new String[0]);
	              break;
	          
	          case R.id.parent_bind_mobile_problem:
                  try{
                      // The DIAL action opens the dialer filled with the number from the
                      // call_manual_service string rather than placing the call; NotFoundException
                      // covers a missing resource.
                      Intent intent = new Intent("android.intent.action.DIAL",Uri.parse(getResources().getString(R.string.call_manual_service)));
                      intent.addCategory(Intent.CATEGORY_DEFAULT);
                      startActivity(intent);
                  }catch (NotFoundException e){
                      e.printStackTrace();
                  }
                  
                  break;

	          default:
	              break;
	      }
	  }
		  
	private void openConfirmPage(){
		Intent intent = new Intent(ParentChangePhoneGetVerifCodeActivity.this,ParentChangePhoneConfirmActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// Removes all four registrations before the base class teardown runs.
		unregisterEvents();
		super.onDestroy();
	}
	
	 @Override
	 public void finish() {
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
        	inputMethodManager.hideSoftInputFromWindow(this.getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
        super.finish();
    }
	
	 public void registerEvents() {
		// Called from onCreate after initViews, so events arrive only once the views exist.
		EventCenter.register(1302, this);
		EventCenter.register(1303, this);
		EventCenter.register(1304, this);
		EventCenter.register(6000, this);
    }
    
    public void unregisterEvents(){
    	EventCenter.unregister(1302, this);
    	EventCenter.unregister(1303, this);
    	EventCenter.unregister(1304, this);
    	EventCenter.unregister(6000, this);
    }


	@Override
	public void onEvent(Event event) {
		// Events arriving while the page is already finishing are dropped.
		if(isFinishing()|| event == null ){
			return;
		}
		if(event.id == 1302){
			MyInfoItem myInfoItem = UserInfoManager.getInstance().getMyInfo();
			if(myInfoItem!=null){
				phoneNumView.setText(MobileMaskUtil.maskPhoneNumber(myInfoItem.getUser_mobile()));
			}
			// After a successful change, the old code is cleared along with the refreshed masked
			// number.
			codeView.getCodeEdit().setText("");
		}else if(event.id == 1303){
			finish();
		}else if(event.id == 1304){
			codeView.getCodeEdit().setText("");
		}else if(event.id == 6000){
			codeView.startCountdown();
		}
	}
	
}
