/*
 * Builds the parent settings screen. onCreate inflates the layout, and initViews wires every row
 * to this activity as its click listener and loads each toggle from stored preferences. The update
 * row is first set to its up-to-date look, then checkAppUpdate installs a listener whose callbacks
 * may repaint it, and loadCacheSize fills in the cache figure from a background task. onClick
 * dispatches on view id: it either flips a toggle and saves it at once, or opens another screen.
 * Cache clearing runs behind a confirmation dialog, then an AsyncTask returns 0 or -1, which picks
 * the toast and decides whether the row resets to 0M.
 */
package com.sybelio.jzt.activity.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.download.update.manager.AppBaseUpdateManager;
import com.sybelio.download.update.request.UpdateStateListener;
import com.sybelio.dub.helper.SoftDecodeSettings;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.activity.checknewwork.ParentCheckNetWorkToolActivity;
import com.sybelio.jzt.activity.user.ParentChangePhoneGuideActivity;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.analytics.UpdateController;
import com.sybelio.jzt.cache.LoginSession;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.crypto.CommonUtils;
import com.sybelio.jzt.crypto.PreferenceHelper;
import com.sybelio.jzt.database.OfficialAccountArticleDao;
import com.sybelio.jzt.kotlin.activity.HtmlTestActivity;
import com.sybelio.jzt.recite.config.ReciteConfig;
import com.sybelio.jzt.remind.SettingRemindListsActivity;
import com.sybelio.jzt.thirdparty.KingsunPayManager;
import com.sybelio.jzt.thirdparty.RenjiaoBookManager;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CommonUserInfoItemView;
import com.sybelio.jzt.view.CustomTextView;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.library.dialog.AlertDialogHelper;
import com.sybelio.library.views.AlwaysMarqueeTextView;
import com.sybelio.library.xwalk.XWalkLoader;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.text.DecimalFormat;

/**
 * Implements View.OnClickListener itself, so every clickable row goes through the one onClick
 * switch keyed on view id.
 */
public class ParentSettingActivity extends MyBaseActivity implements View.OnClickListener {
    private CommonHeaderView mCommonHeaderView;
    private ImageView mPushIcon;
    private TextView mPushStatus;
    private TextView mLeftBackButton;
    /**
     * Holds whichever confirmation dialog was built last; the logout and clear-cache dialogs share
     * it. Their callbacks dismiss through this field, so it is assigned before the dialog is
     * shown.
     */
    private CustomAlertDialog mAlert;
    private RelativeLayout mCheckUpdateView;
    private ImageView mImgRedPoint;
    /**
     * Local mirror of SoftDecodeSettings. It is read once in initViews and flipped on each tap of
     * the dubbing switch, and the switch icon is drawn from this value.
     */
    private boolean dubbingSoftDecode = false;
    private ImageView dubbingSoftSwitch;

    private CommonUserInfoItemView cleanCacheItem;
    private CommonUserInfoItemView netWorkStatusItem;

    private RelativeLayout reminderView;
    private RelativeLayout mAboutUsView;

    private TextView updateText;
    private CustomTextView updateTextTitle;
    /**
     * Cached copy of the setting_push_messge preference; it reads as true when the key has never
     * been written.
     */
    private boolean _pushMessageState = false;

    private Button mLogoutBtn;
    /**
     * Cached copy of the setting_no_push_trouble preference shown by mPushIcon; it reads as false
     * when the key is unset.
     */
    private boolean _notHurryState = false;
    private ImageView unHurryImgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* set view */
        setContentView(R.layout.setting_layout);
        setUpdateCheckEnabled(false);
        initViews();

        // Paints the update row in its up-to-date state (4) with no toast, so the row has a look
        // before any listener callback arrives. This also makes the row unclickable until a
        // state-3 result turns it back on.
        setUpdateState(4, null, false);
        // Registers the update listener silently. With showToast false, state 4 or 3 only repaints
        // the row, and state 3 opens no dialog. A state-2 message still toasts, because that
        // branch in setUpdateState ignores showInfo.
        checkAppUpdate(false);
        // Starts the background size query; the cache row keeps its layout text until
        // onPostExecute fills it in.
        loadCacheSize();
    }

    private void initViews() {
        /* default header view */
        mCommonHeaderView = (CommonHeaderView) findViewById(R.id.personal_center_header);
        mLeftBackButton = (TextView) mCommonHeaderView.findViewById(R.id.common_header_left_button);
        mLeftBackButton.setVisibility(View.VISIBLE);
        // Empties the label so the header shows no back caption text.
        mLeftBackButton.setText("");
        mLeftBackButton.setOnClickListener(this);

        AlwaysMarqueeTextView centerTitle = (AlwaysMarqueeTextView) mCommonHeaderView
                .findViewById(R.id.common_header_center_title);
        centerTitle.setText(R.string.user_set);

        /* init setting view */
        mPushStatus = (TextView) findViewById(R.id.tv_push_message_switch);
        mPushStatus.setOnClickListener(this);

        // Both toggles live in the shared_preferences_set store. onClick writes to the same key
        // names, so the keys here and there must stay identical.
        _pushMessageState = PreferenceUtils.getBoolean("shared_preferences_set", "setting_push_messge", true);
        mPushStatus.setText((_pushMessageState ? R.string.message_push_on : R.string.message_push_off));

        mPushIcon = (ImageView) findViewById(R.id.no_message_switch);
        _notHurryState = PreferenceUtils.getBoolean("shared_preferences_set", "setting_no_push_trouble", false);
        mPushIcon.setImageResource((_notHurryState ? R.drawable.ease_open_icon :  R.drawable.ease_close_icon));

        mPushIcon.setOnClickListener(this);

        mCheckUpdateView = (RelativeLayout) findViewById(R.id.check_new_edition);
        mCheckUpdateView.setOnClickListener(this);
        updateText = (TextView) findViewById(R.id.update_text);
        updateTextTitle = (CustomTextView) findViewById(R.id.update_text_title);
        mImgRedPoint = (ImageView) findViewById(R.id.red_point);

        mAboutUsView = (RelativeLayout) findViewById(R.id.about_us);
        mAboutUsView.setOnClickListener(this);
        findViewById(R.id.parent_change_phone_layout).setOnClickListener(this);

        mLogoutBtn = (Button) findViewById(R.id.logout_btn);
        mLogoutBtn.setOnClickListener(this);

        // The HTML test row is made visible and given a listener only when ServerConfig reports
        // the test server. Otherwise its visibility comes from the layout alone and it has no
        // click handler.
        if (ServerConfig.isTestServer()) {
            findViewById(R.id.parent_html_test).setVisibility(View.VISIBLE);
            findViewById(R.id.parent_html_test).setOnClickListener(this);
        }

        cleanCacheItem = (CommonUserInfoItemView) findViewById(R.id.settings_clean_cache);
        cleanCacheItem.setOnClickListener(this);

        netWorkStatusItem = (CommonUserInfoItemView) findViewById(R.id.settings_network_status);
        netWorkStatusItem.setOnClickListener(this);

        reminderView = (RelativeLayout) findViewById(R.id.parent_remind_view);
        // Kept local because its only use is to be hidden together with the reminder row below.
        TextView reminderDescriptionView= (TextView) findViewById(R.id.parent_remind_view_hint);

        reminderView.setOnClickListener(this);

        // When the application flag is false, the reminder row, its hint and the logout button are
        // set GONE. They keep their listeners but cannot be tapped while gone.
        if (!MyApplication.getInstance().getAppFlag()) {
            reminderView.setVisibility(View.GONE);
            reminderDescriptionView.setVisibility(View.GONE);
            mLogoutBtn.setVisibility(View.GONE);
        }

        // 配音软解码开关
        dubbingSoftSwitch = (ImageView) findViewById(R.id.parent_dubbing_soft_switch);
        // Read from SoftDecodeSettings rather than PreferenceUtils, so the storage for this switch
        // belongs to that helper.
        dubbingSoftDecode = SoftDecodeSettings.isSoftDecode();
        dubbingSoftSwitch.setImageResource((dubbingSoftDecode ? R.drawable.ease_open_icon :  R.drawable.ease_close_icon));
        dubbingSoftSwitch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case matches an id wired in initViews; any other id falls to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.common_header_left_button:
                finish();
                break;
            case R.id.tv_push_message_switch:
                // The order is flip the cached field, redraw, then persist, so the stored value
                // always matches what was just shown. Example: a stored true shows on; one tap
                // shows off and writes false.
                _pushMessageState = !_pushMessageState;
                mPushStatus.setText((_pushMessageState ? R.string.message_push_on : R.string.message_push_off));
                PreferenceUtils.setBoolean("shared_preferences_set", "setting_push_messge", _pushMessageState);
                break;

            case R.id.no_message_switch:
                _notHurryState = !_notHurryState;
                mPushIcon.setImageResource((_notHurryState ? R.drawable.ease_open_icon :  R.drawable.ease_close_icon));
                PreferenceUtils.setBoolean("shared_preferences_set", "setting_no_push_trouble", _notHurryState);
                break;

            case R.id.parent_remind_view:
                StatsTracker.logEventSlots("m_YXqS1rUE","o_CeXOft1i");
                Intent remindIntent= new Intent(ParentSettingActivity.this, SettingRemindListsActivity.class);
                // Passes reminder type 0 under the parent_remind_type extra to the list screen.
                remindIntent.putExtra("parent_remind_type", 0);
                ParentSettingActivity.this.startActivity(remindIntent);
                break;

            // 检查更新
            case R.id.check_new_edition:
                // Re-registers the listener with showToast true, so the next callback toasts, and
                // a state-3 result also opens the update dialog. The row is only tappable after a
                // state-3 result, since state 4 makes it unclickable.
                checkAppUpdate(true);
                break;

            case R.id.settings_clean_cache:
                showClearCacheDialog();
                break;

            case R.id.settings_network_status:
                Intent intent = new Intent(ParentSettingActivity.this, ParentCheckNetWorkToolActivity.class);
                startActivity(intent);
                StatsTracker.logEventSlots("m_1dib82tl","o_FOBSkhTT");
                break;

            // about us
            case R.id.parent_change_phone_layout:
                startActivity(new Intent(this, ParentChangePhoneGuideActivity.class));
                break;
            case R.id.about_us:
                StatsTracker.logEvent("m_1dib82tl","about_us_click");
                Intent aboutIntent = new Intent(this, ParentAboutUsActivity.class);
                startActivity(aboutIntent);
                break;

            case R.id.parent_dubbing_soft_switch:
                // Written through to SoftDecodeSettings on every tap; nothing is saved when the
                // screen closes.
                dubbingSoftDecode = !dubbingSoftDecode;
                SoftDecodeSettings.setSoftDecode(dubbingSoftDecode);
                dubbingSoftSwitch.setImageResource((dubbingSoftDecode ? R.drawable.ease_open_icon :  R.drawable.ease_close_icon));
                break;

            case R.id.parent_html_test:
                Intent intent1 = new Intent(this, HtmlTestActivity.class);
                startActivity(intent1);
                break;

            case R.id.logout_btn:
                StatsTracker.logEvent("m_1dib82tl","quit_click");
                showLogoutDialog();
                break;

            default:

                break;
        }
    }

    /**
     * Maps an update state code to the row's look. State 4 means up to date: secondary title
     * colour, red point hidden, row not clickable. State 3 means a new version: highlighted title,
     * red point shown, row clickable. State 2 only toasts info when it is non-empty, and any other
     * code changes nothing. showInfo affects state 4 alone.
     */
    private void setUpdateState(int state, String info, boolean showInfo) {
        switch (state) {

            case 4:
                final String newest = getString(R.string.setting_update_info_newest);
                updateTextTitle.setTextColor(getResources().getColor(R.color.parent_common_new_title_secondary_color));
                updateTextTitle.setText(newest);
                mImgRedPoint.setVisibility(View.INVISIBLE);
                mCheckUpdateView.setClickable(false);
                if (showInfo) {
                    ToastUtil.makeToast(newest).show();
                }
                break;

            case 2:
                if (!StringUtils.isEmpty(info)) {
                    ToastUtil.makeToast(info).show();
                }
                break;

            case 3:
                updateText.setClickable(true);
                // Clears any earlier secondary text before the title switches to the new-version
                // wording.
                updateText.setText("");

                String text = getString(R.string.setting_update_have_new);
                updateTextTitle.setTextColor(getResources().getColor(R.color.parent_common_new_title_big_color));
                updateTextTitle.setText(text);
                mImgRedPoint.setVisibility(View.VISIBLE);
                mCheckUpdateView.setClickable(true);
                break;

            default:
                break;
        }
    }

    /**
     * The confirm callback dismisses the dialog first, then calls LoginSession.logout with this
     * activity; the cancel callback only dismisses.
     */
    private void showLogoutDialog() {
        mAlert = DialogFactory.createSimpleDialog(this, "确定退出此账号吗？", "", new AlertDialogHelper.Callback() {
            @Override
            public void onAction() {
                mAlert.dismiss();
                LoginSession.logout(ParentSettingActivity.this);
            }
        }, new AlertDialogHelper.Callback() {

            @Override
            public void onAction() {
                mAlert.dismiss();
            }
        }, true);

        // Shows the dialog just built unless it already reports showing.
        if (!mAlert.isShowing()) {
            mAlert.show();
        }
    }

    /**
     * Turns the stats flag on before the listener is installed; the listener turns it off again
     * after any callback.
     */
    private void checkAppUpdate(final boolean showToast) {
        UpdateController.setSubmitStatsAction(true);
        AppBaseUpdateManager.getInstance().setUpdateReturnStateListener(new UpdateStateListener() {

            @Override
            public void onUpdateStateListener(int updateState, String updateMessage) {
                switch (updateState) {
                    case 4:
                        setUpdateState(updateState, null, showToast);
                        break;
                    case 3:
                        StatsTracker.logEvent("m_1dib82tl","update_checked_on");
                        setUpdateState(updateState, updateMessage, showToast);
                        if(showToast){
                            // Only a user-started check opens the update dialog; the silent check
                            // from onCreate only marks the row.
                            AppBaseUpdateManager.getInstance().showUpdateDialog( ParentSettingActivity.this , showToast);
                        }
                        break;
                    case 2:
                        setUpdateState(updateState, updateMessage, showToast);
                        break;
                }
                // Runs after every callback, matched state or not, so the stats flag is off once
                // one result has been handled.
                UpdateController.setSubmitStatsAction(false);
            }
        });
    }

    private void showClearCacheDialog() {
        // The confirm callback logs the click and starts clearCache; mAlert is dismissed here only
        // by the cancel callback.
        mAlert = DialogFactory.createSimpleDialog(this, "是否要清除缓存？", "", new AlertDialogHelper.Callback() {
            @Override
            public void onAction() {
                StatsTracker.logEvent("m_1dib82tl","clear_cache_click");
                clearCache();
            }
        }, new AlertDialogHelper.Callback() {

            @Override
            public void onAction() {
                mAlert.dismiss();
            }
        }, true);
        // Sets the update_alert_dialog layout before show, so the dialog is drawn with that
        // layout.
        mAlert.setLayoutRes(R.layout.update_alert_dialog);

        if (!mAlert.isShowing()) {
            mAlert.show();
        }
    }

    private void clearCache() {
        // Shows a loading dialog and clears the XWalk cache on the UI thread, then runs the
        // remaining clears on a background thread. doInBackground returns 0 when
        // CommonUtils.clearAllCache reports true, and -1 on false or on any exception.
        // onPostExecute passes that value to onCleared.
        final Dialog dialog = DialogFactory.createLoadingDialog(this, "删除中");
        dialog.show();
        XWalkLoader.clearCache(this);
        new AsyncTask<Void, Void, Long>() {
            @Override
            protected Long doInBackground(Void... params) {
                try {
                    // 清除公众号缓存
                    OfficialAccountArticleDao.getInstance(1).clearAll();
                    // Only posts the pay and book cleanup to the UI thread and does not wait for
                    // it, so that work may run before or after the steps below.
                    clearLocalData();
                    // 重置背诵状态
                    resetReciteState();

                    // 清除所有的缓存
                    if (CommonUtils.clearAllCache()) {
                        // 0 is the success value; onCleared treats anything other than null or -1
                        // as success.
                        return 0l;
                    } else{
                        return -1l;
                    }
                } catch (Exception ee) {
                    // An exception from the article DAO or from clearAllCache maps to the same -1
                    // failure result.
                    return -1l;
                }
            }

            @Override
            protected void onPostExecute(Long result) {
                onCleared(result);
            }

            protected void onCleared(Long result) {
                dialog.dismiss();
                // Runs on the UI thread and dismisses the loading dialog in both outcomes. The
                // null check comes first because comparing a null Long with -1 would unbox it and
                // throw. On success the row is set to 0M without being measured again.
                if (result == null || result == -1) {
                    ToastUtil.makeToast("清空缓存失败，请重试！").show();
                } else {
                    cleanCacheItem.setContentText("0M");
                    ToastUtil.makeToast("清空缓存完成").show();
                }
            }
        }.execute();
    }

    /**
     * Can be called from any thread because it only posts a Runnable; both managers are then used
     * on the UI thread.
     */
    public void clearLocalData() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    KingsunPayManager.getInstance(ParentSettingActivity.this).releasePayResources();
                    RenjiaoBookManager.getInstance(ParentSettingActivity.this).clearBookCache();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the stored recite state under ReciteConfig.storageDir. Failures are printed and
     * swallowed so that cache clearing carries on.
     */
    public void resetReciteState() {
        try {
            PreferenceHelper.clear(ReciteConfig.storageDir, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // 如果正在请求，则取消请求
        AppBaseUpdateManager.getInstance().resetRequestCancel();
        super.onPause();
    }

    private void loadCacheSize() {
        new AsyncTask<Void, Void, Long>() {

            @Override
            protected Long doInBackground(Void... voids) {
                long cacheSize = CommonUtils.getTotalCacheSize();
                // Negative or zero sizes are clamped to 0, which then shows as 0M.
                return cacheSize > 0 ? cacheSize : 0l;
            }

            @Override
            protected void onPostExecute(Long aLong) {
                showCacheSize(aLong);
            }

            protected void showCacheSize(Long result) {
                final DecimalFormat df =new DecimalFormat("#.##");
                // Converts bytes to megabytes with at most two decimals. Example: 5,767,168 /
                // 1,048,576 = 5.5, shown as 5.5M.
                cleanCacheItem.setContentText(df.format(result / (1024.0*1024)) + "M");
            }
        }.execute();
    }

    private SpannableString buildLinkSpan(String content) {

        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StatsTracker.logEventSlots("m_i6wnEBKO","o_yo5URhth",new String[]{"setting"});
                String url = UserInfoManager.getInstance().getProvisionsUrl();
                if (!StringUtils.isEmpty(url)) {
                    ParentPageRouter.openWebViewByUrl(ParentSettingActivity.this, url);
                }
            }
        };

        SpannableString s = new SpannableString(content);

        int strLength = content.length() - 9;
        int end = s.length();
        int start = strLength;
        s.setSpan(new ListenerClickableSpan(clickListener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    class ListenerClickableSpan extends ClickableSpan {
        private final View.OnClickListener listener;

        public ListenerClickableSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.parent_common_text_green_color));
            ds.setUnderlineText(false); // 去掉下划线
        }

        @Override
        public void onClick(View widget) {
            if (null != listener) {
                listener.onClick(widget);
            }
        }
    }
}
