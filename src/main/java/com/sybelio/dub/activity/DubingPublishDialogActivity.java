/*
 * Dialog-styled screen shown when a dubbing has been published. onCreate reads the dubbing id and
 * four share values from the intent, sets the completion image, title, info and share-button text,
 * and logs an open event. The OK button shares through the account's share handler, if there is
 * one, logs, and keeps the screen open. The other button opens the dubbing home, closes the
 * detail, complete, origin detail and album detail screens by class name, logs, and finishes.
 */
package com.sybelio.dub.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelio.dub.DubBaseActivity;
import com.sybelio.dub.DubBindViewBaseActivity;
import com.sybelio.dub.R;
import com.sybelio.dub.helper.AccountManager;
import com.sybelio.dub.helper.DubNavigator;
import com.sybelio.dub.helper.DubStatistics;

public class DubingPublishDialogActivity extends DubBindViewBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.dubing_video_publish_dialog_view;
    }

    /**
     * Two bindings take their ids from com.sybelio.jzt.R instead of this module's R, so the layout
     * must contain views with those ids.
     */
    @BindView(com.sybelio.jzt.R.id.dubing_dialog_title_image)
    ImageView mDubAlertTitleImg;
    @BindView(R.id.dubing_dialog_title_text)
    TextView mDubAlertTitle;
    @BindView(com.sybelio.jzt.R.id.dubing_dialog_info)
    TextView mDubAlertInfo;
    @BindView(R.id.dubing_btn_text_no)
    TextView mDubBtnNo;
    @BindView(R.id.dubing_btn_text_ok)
    TextView mDubBtnOk;
    /**
     * Public with "" defaults; onCreate overwrites them, with null for any extra the intent lacks.
     */
    public String shareTitle = "";
    public String shareContent = "";
    public String shareUrl = "";
    public String shareImg = "";
    public String dubId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            dubId = getIntent().getStringExtra("key_dub_id");
            shareTitle = getIntent().getStringExtra("dubing_publish_share_title");
            shareContent = getIntent().getStringExtra("dubing_publish_share_content");
            shareUrl = getIntent().getStringExtra("dubing_publish_share_url");
            shareImg = getIntent().getStringExtra("dubing_publish_share_img");
        }
        initViews();

        DubStatistics.logEvent(
                "m_Q5i7Fy5K", "o_GZehlSVg", new String[]{dubId});
    }

    private void initViews() {
        mDubAlertTitleImg.setImageResource(R.drawable.dubing_dialog_title_video_publish_complete);
        mDubAlertTitle.setText(getText(R.string.dubing_upload_video_public_complete));
        // The info line is made visible explicitly before its text is set.
        mDubAlertInfo.setVisibility(View.VISIBLE);
        mDubAlertInfo.setText(getText(R.string.dubing_upload_video_public_complete_info));
        mDubBtnOk.setText(getText(R.string.dubing_upload_publish_share_btn));
    }

    /**
     * One handler serves both buttons and branches on the clicked view's id.
     */
    @OnClick({R.id.dubing_btn_text_ok, R.id.dubing_btn_text_no})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.dubing_btn_text_ok) {
            // Without a share handler nothing is shared, but the click is still logged below.
            if (AccountManager.getInstance().getShareHandler() != null) {
                AccountManager.getInstance().getShareHandler().share(this, shareTitle, shareContent, shareUrl, shareImg);
            }

            DubStatistics.logEvent("m_Q5i7Fy5K", "o_nrMmM6N4", new String[]{dubId});
        } else if (id == R.id.dubing_btn_text_no) {
            // Home is started before the earlier screens and this one are finished.
            DubNavigator.startDubbingHome(this);
            DubBaseActivity.finishActivity(DubingDetailAcitivity.class.getName());
            DubBaseActivity.finishActivity(DubingDetailCompleteActivity.class.getName());
            DubBaseActivity.finishActivity(DubingOriginDetailActivity.class.getName());
            DubBaseActivity.finishActivity(DubingAlbumDetailActivity.class.getName());
            DubStatistics.logEvent("m_Q5i7Fy5K", "o_t9s6LTd6", new String[]{dubId});
            finish();
        }
    }

    /**
     * These lifecycle overrides only call the base class.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
