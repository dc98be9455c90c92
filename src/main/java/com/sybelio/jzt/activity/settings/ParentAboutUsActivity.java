/*
 * Shows an about screen with the app's version name and three rows. Each row logs an analytics
 * event through StatsTracker and opens a web page through ParentPageRouter: a fixed user-agreement
 * path, a provisions URL from UserInfoManager, or a fixed privacy-policy path. The header's left
 * button closes the screen through onClick.
 */
package com.sybelio.jzt.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.utils.StringUtils;

public class ParentAboutUsActivity extends MyBaseActivity implements View.OnClickListener {

	private TextView backButton;
	private RelativeLayout connectUsLayout;
	private CommonHeaderView headerView;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		initViews();
	}

	/**
	 * Only the header left button id is handled; other views sent here do nothing.
	 */
	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.common_header_left_button:
				finish();
				break;
		}
	}

	private void initViews() {
		headerView = (CommonHeaderView) findViewById(R.id.about_us_header);
		backButton = (TextView) headerView.findViewById(R.id.common_header_left_button);
		backButton.setVisibility(View.VISIBLE);
		headerView.setCenterText("关于我们");
		backButton.setText("");
		backButton.setOnClickListener(this);

		connectUsLayout = (RelativeLayout) findViewById(R.id.connect_us);

		// Starts empty, so if the package lookup throws, the label shows only the version prefix.
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		((TextView) findViewById(R.id.about_apk_version)).setText(getString(R.string.setting_us_version).concat(version));

		findViewById(R.id.center_img).setOnClickListener(this);

		findViewById(R.id.setting_user_info).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// The last argument tags this row's event as "about_us", while the other two rows
				// send "setting".
				StatsTracker.logEventSlots("m_i6wnEBKO", "o_yo5URhth", new String[] { "about_us" });
				ParentPageRouter.openWebViewByUrl(ParentAboutUsActivity.this, "view/mobile/parent/user_agreement");
			}
		});

		findViewById(R.id.setting_user_info_add).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				StatsTracker.logEventSlots("m_i6wnEBKO", "o_yo5URhth", new String[] { "setting" });
				String provisionsUrl = UserInfoManager.getInstance().getProvisionsUrl();
				// The provisions URL comes from user info and may be empty, in which case the tap
				// only logs the event.
				if (!StringUtils.isEmpty(provisionsUrl)) {
					ParentPageRouter.openWebViewByUrl(ParentAboutUsActivity.this, provisionsUrl);
				}
			}
		});

		findViewById(R.id.setting_user_info_privacy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatsTracker.logEventSlots("m_i6wnEBKO", "o_yo5URhth", new String[] { "setting" });
				if(!StringUtils.isEmpty("/view/mobile/common/activity/agreement/privacypolicy")){
					ParentPageRouter.openWebViewByUrl(ParentAboutUsActivity.this,"/view/mobile/common/activity/agreement/privacypolicy");
				}
			}
		});

	}

}
