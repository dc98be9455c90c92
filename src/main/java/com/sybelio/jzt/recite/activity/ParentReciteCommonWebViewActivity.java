/*
 * Hosts one ParentReciteCommonWebViewFragment that loads the URL from the "load_url" extra, and
 * passes the "key_back_btn_show" value to it. On recreation it reuses the fragment found by tag
 * instead of adding a second one. The back key and activity results are routed to that fragment.
 */
package com.sybelio.jzt.recite.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.jzt.MyBaseFragmentActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.recite.fragment.ParentReciteCommonWebViewFragment;

public class ParentReciteCommonWebViewActivity extends MyBaseFragmentActivity{
	
	public ParentReciteCommonWebViewFragment fragment;
	private String loadUrl = "";
	private int backBtnShow = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parent_recite_common_webview_layout);
		initViews();
		// Without an intent, loadUrl stays "" and backBtnShow stays 0.
		if(getIntent() != null){
			loadUrl = getIntent().getStringExtra("load_url");
			backBtnShow = getIntent().getIntExtra("key_back_btn_show", 0);
		}
		// After recreation the fragment manager has already restored the fragment, so it is looked
		// up by tag instead of being added again.
		if (savedInstanceState != null) {
			fragment = (ParentReciteCommonWebViewFragment) getSupportFragmentManager()
					.findFragmentByTag("common_add_view");
		}
		if (fragment == null) {
			addFragment();
		} else {
			// Only "load_url" travels in the fragment's arguments, so the back-button value is
			// applied again on a reused fragment.
			fragment.setHideTargetId(backBtnShow);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void initViews() {
		
	}

	private void addFragment() {
		FragmentManager fmg = getSupportFragmentManager();
		FragmentTransaction ft = fmg.beginTransaction();
		fragment = new ParentReciteCommonWebViewFragment();
		Bundle arguments = new Bundle();
		arguments.putString("load_url", loadUrl);
		fragment.setArguments(arguments);
		ft.add(R.id.parent_recite_common_webview_fragment, fragment, "common_add_view");
		fragment.setHideTargetId(backBtnShow);
		ft.addToBackStack("common_add_view");
		// commitAllowingStateLoss does not throw if the activity state was already saved, but in
		// that case the transaction may be lost.
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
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
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(fragment != null){
			// Forwarded by hand so the fragment receives every result delivered to this activity.
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back is always consumed, so the activity never finishes by default; the fragment's
		// handleBack decides what happens, and with no fragment the key does nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (null != fragment) {
				fragment.handleBack();
			}
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
