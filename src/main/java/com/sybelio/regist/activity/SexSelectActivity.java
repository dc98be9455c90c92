/*
 * Lets the user pick a gender and returns it to the caller. The value passed in under
 * EXTRA_SELECTED_SEX colours the matching button. Tapping boy or girl sets RESULT_OK with the
 * chosen UserInfo constant under the same key and closes. Cancel, or any touch no view consumes,
 * closes without setting a result.
 */
package com.sybelio.regist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.activity.BaseActivity;
import com.sybelio.regist.R;
import com.sybelio.regist.userdata.UserInfo;
import com.sybelio.utils.StringUtils;

public class SexSelectActivity extends BaseActivity implements View.OnClickListener {

	private Button boyButton;
	private Button girlButton;
	private Button cancelButton;
	private String selectedSex="";

	/**
	 * The same key is used for the incoming current value and the returned choice.
	 */
	public static String EXTRA_SELECTED_SEX="selected_sex";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_sex_sele_activity);

		selectedSex=getIntent().getStringExtra(EXTRA_SELECTED_SEX);
		initViews();
	}

	private void initViews() {
        boyButton=(Button)findViewById(R.id.regist_sex_boy);
        girlButton=(Button)findViewById(R.id.regist_sex_girl);
        cancelButton=(Button)findViewById(R.id.regist_cancel_btn);

        cancelButton.setOnClickListener(this);
        girlButton.setOnClickListener(this);
        boyButton.setOnClickListener(this);

        // Only a value equal to GENDER_MALE or GENDER_FEMALE highlights a button; empty or other
        // values leave both unchanged.
        if(!StringUtils.isEmpty(selectedSex)) {
	    if(selectedSex.equals(UserInfo.GENDER_MALE)) {
	        boyButton.setTextColor(getResources().getColor(
	                R.color.regist_class_sele));
	    } else if(selectedSex.equals(UserInfo.GENDER_FEMALE)){
	        girlButton.setTextColor(getResources().getColor(
	                R.color.regist_class_sele));
	    }
        }
	}

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(SexSelectActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(SexSelectActivity.this);
    }

	@Override
	public boolean onTouchEvent(MotionEvent keyCode) {
		finish();
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_quit) { finish();
		} else if(id == R.id.regist_cancel_btn) { finish();
		} else if(id == R.id.regist_sex_boy){returnResult(UserInfo.GENDER_MALE);
		} else if(id == R.id.regist_sex_girl){returnResult(UserInfo.GENDER_FEMALE);
		}
	}

	/**
	 * Puts the choice under EXTRA_SELECTED_SEX, marks RESULT_OK and closes so the caller receives
	 * it.
	 */
	private void returnResult(String sex) {
	    Intent intent=new Intent();
	    intent.putExtra(EXTRA_SELECTED_SEX, sex);
	    setResult(RESULT_OK, intent);
	    finish();
	}

}
