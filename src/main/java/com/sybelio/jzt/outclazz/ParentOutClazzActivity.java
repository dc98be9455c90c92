/*
 * Hosts one web view fragment set up from the extras of the launching Intent. onCreate reads the
 * URL, params, page name and display options, picks the fragment type and adds it once under the
 * tag "commonwebView" with a back stack entry. onResume and onPause report to MobclickAgent and
 * JPushInterface, and log the page name and the seconds spent through StatsTracker. A back key
 * release is routed to onBackPressed, which hands back navigation to the stacked fragment or
 * finishes the activity.
 */
package com.sybelio.jzt.outclazz;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.activity.BaseFragmentActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.b.CdnDomainManager;
import com.sybelio.jzt.webkit.cw.CommonCrossWalkWebViewFragment;
import com.sybelio.jzt.webkit.fragment.CommonAbstractBaseWebViewFragment;
import com.sybelio.jzt.webkit.fragment.CommonWebViewFragment;
import com.sybelio.library.xwalk.XWalkLoader;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import org.json.JSONObject;

public class ParentOutClazzActivity extends BaseFragmentActivity {

	public static final String EMPTY_STRING = "";

	private String loadUrl = EMPTY_STRING;
	private String loadTitle = EMPTY_STRING;
	private String loadParams = null;
	private String pageName = EMPTY_STRING;

	/**
	 * Elapsed-realtime stamp of the last onResume; 0 means no visit is being timed.
	 */
	private long resumeTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CdnDomainManager.requestImgDomainIfMissing();
		XWalkLoader.initPreferences(this);
		setContentView(R.layout.parent_webview_layout);
		loadUrl = getIntent().getStringExtra("load_url");
		loadParams = getIntent().getStringExtra("load_params");
		pageName = getIntent().getStringExtra("webview_fun_name");
		boolean showCloseBt = getIntent().getBooleanExtra("show_close_bt", false);

		// 水平或者竖屏显示，可选值：landscape and portrait
		final String orientation = getIntent().getStringExtra("orientation");
		final String core = getIntent().getStringExtra("new_core");
		final boolean fullScreen = getIntent().getBooleanExtra("full_screen", false);
		final String mustDoHistoryJson = getIntent().getStringExtra("");

		CommonAbstractBaseWebViewFragment commonFragment = createFragment(core);
		Bundle args = new Bundle();
		args.putString("load_url", loadUrl);
		args.putString("load_title", loadTitle);
		// The fragment gets the params merged with the shared parameters, not the raw extra.
		args.putString("load_params", buildRequestParams(loadParams));
		args.putBoolean("show_close_bt", showCloseBt);
		args.putBoolean("full_screen", fullScreen);
		args.putString("", mustDoHistoryJson);
		args.putBoolean("key_webview_homework", true);
		commonFragment.setArguments(args);
		// The tag check stops a recreated activity, whose fragment manager restores the earlier
		// fragment, from adding a second copy.
		if (getSupportFragmentManager().findFragmentByTag("commonwebView") == null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.parent_common_webview_fragment, commonFragment, "commonwebView");
			// The back stack entry makes the count at least 1, so onBackPressed forwards back
			// presses to the fragment instead of finishing at once.
			transaction.addToBackStack("commonwebView");
			transaction.commitAllowingStateLoss();
		}

		applyOrientation(orientation);
	}

	private CommonAbstractBaseWebViewFragment createFragment(final String core) {
		// Anything other than an available crosswalk runtime together with core equal to
		// "crossWalk" falls back to the standard WebView fragment.
		if (XWalkLoader.isAvailable(this) && StringUtils.isEqual(core, "crossWalk")) {
			return new CommonCrossWalkWebViewFragment();
		}
		return new CommonWebViewFragment();

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
		resumeTime = SystemClock.elapsedRealtime();
		// Each resume logs the page name; onPause adds the stay duration.
		StatsTracker.logEventSlots("", "", new String[] { pageName });
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
		if (resumeTime != 0) {
			// Stay time in whole seconds, e.g. 12,500 ms elapsed logs "12".
			long stayTime = (SystemClock.elapsedRealtime() - resumeTime) / 1000;
			StatsTracker.logEventSlots("", "", new String[] { pageName, String.valueOf(stayTime) });
		}
		// Resetting means a second pause without a new resume logs nothing.
		resumeTime = 0;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		try {
			int index = getSupportFragmentManager().getBackStackEntryCount();
			if (index <= 0) {
				finish();
			} else {
				Bundle bundle = new Bundle();
				bundle.putInt("index", index - 1);
				// The back stack count minus one is stored under "index" and handed to
				// getFragment; if that lookup throws, the catch below finishes the activity, and a
				// fragment of any other type leaves back unhandled.
				Fragment mFragment = getSupportFragmentManager().getFragment(bundle, "index");
				if (mFragment != null) {
					if (mFragment instanceof CommonAbstractBaseWebViewFragment) {
						CommonAbstractBaseWebViewFragment commonFragment = (CommonAbstractBaseWebViewFragment) mFragment;
						commonFragment.handleBack();
					}
				}
			}
		} catch (Exception e) {
			finish();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean temp = false;
		// Only the release of back is intercepted, and it returns false. The press still reaches
		// super, but the release never does, so the default back handling does not run a second
		// time.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			onBackPressed();
		} else {
			temp = super.dispatchKeyEvent(event);
		}
		return temp;
	}

	private void applyOrientation(final String orientation) {
		// Any value other than "landscape", including a missing extra, gives portrait.
		if (StringUtils.isEqual(orientation, "landscape")) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * 向请求参数中加入所有内部app页面都需要公共参数
	 */
	private String buildRequestParams(String requestParams) {
		JSONObject params = new JSONObject();
		try {
			if (!StringUtils.isEmpty(requestParams)) {
				// Params already in the extra are kept and extended; empty input starts from an
				// empty object.
				params = new JSONObject(requestParams);
			}
			JSONObject commonParams = new JSONObject();
			commonParams.put("studentId",
					PreferenceUtils.getString("shared_preferences_set",
							"shared_preferences_select_child_user_id", ""));
			commonParams.put("clinet_name", ServerConfig.APP_NAME_SETTING);
			// The shared parameters are nested as a JSON string, not an object, e.g. {"a":1}
			// becomes {"a":1,"requestCommonParams":"{\"studentId\":...}"}.
			params.put("requestCommonParams", commonParams.toString());
		} catch (Exception e) {
		}
		// If parsing throws, params is still the empty object and "{}" is returned without shared
		// parameters; if a put throws, whatever params held by then is returned.
		return params.toString();
	}
}
