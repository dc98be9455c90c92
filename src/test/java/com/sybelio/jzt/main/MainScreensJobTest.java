package com.sybelio.jzt.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.activity.checknewwork.CheckNetWorkActivity;
import com.sybelio.jzt.activity.checknewwork.NetworkCheckItem;
import com.sybelio.jzt.activity.checknewwork.NetworkChecker;
import com.sybelio.jzt.activity.settings.ParentSettingActivity;
import com.sybelio.jzt.analytics.ResultDispatcher;
import com.sybelio.jzt.audio.ParentOnlineAudioPlayService;
import com.sybelio.jzt.activity.user.ParentChangePhoneGuideActivity;
import com.sybelio.jzt.fragment.ParentFragment;
import com.sybelio.jzt.fragment.ParentLiveFragment;
import com.sybelio.jzt.fragment.ParentStudySelfFragment;
import com.sybelio.jzt.fragment.UserFragment;
import com.sybelio.jzt.kotlin.activity.login.ParentLoginChooseActivityKT;
import com.sybelio.jzt.parenttab.ParentTabManager;
import com.sybelio.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;


/**
 * The logged-in main screen against the stand-in backend: switching tabs shows each tab's screen,
 * settings lead to the phone-number page and the network check, and logging out returns to the
 * login choice.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreensJobTest extends JobTestSupport {

    @Before
    public void turnAnimationsOff() {
        animationsOff();
    }

    private static Fragment shownTab(FragmentActivity main, int tabId) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tabId + "");
        assertNotNull(fragment);
        assertTrue(fragment.isVisible());
        return fragment;
    }

    /**
     * Fails unless the word is shown with a size and lies over the control (a picture placeholder) that it names: its
     * middle within the control.
     */
    public static void assertOver(View word, View control) {
        int[] w = new int[2], c = new int[2];
        word.getLocationInWindow(w);
        control.getLocationInWindow(c);
        String where = "\"" + ((TextView) word).getText() + "\" at " + w[0] + "," + w[1] + " " + word.getWidth() + "x"
                + word.getHeight() + ", its control at " + c[0] + "," + c[1] + " " + control.getWidth() + "x" + control.getHeight();
        assertTrue(where, word.isShown() && control.isShown() && word.getWidth() > 0 && word.getHeight() > 0);
        int x = w[0] + word.getWidth() / 2, y = w[1] + word.getHeight() / 2;
        assertTrue(where, x >= c[0] && y >= c[1] && x < c[0] + control.getWidth() && y < c[1] + control.getHeight());
    }

    @Test
    public void tabsSwitchBetweenHomeNewsAndUserCentre() throws Exception {
        login();
        // a parent who has seen the growth guide (it lies over the whole screen until tapped away)
        PreferenceUtils.setBoolean("shared_preferences_set", "sp_guide_grow_version_449", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mti_main).performClick();
        assertTrue(shownTab(main, R.id.mti_main) instanceof ParentFragment);

        // the home tab of a parent with two children: the child's name and beside it the switch's word over its button;
        // the word opens the children to choose from
        final View home = main.getWindow().getDecorView();
        final TextView name = (TextView) main.findViewById(R.id.parent_current_child_name);
        waitFor(() -> {
            layout(main);
            View change = withText(home, "切换孩子");
            return "王小明".equals(name.getText().toString()) && change != null && change.getWidth() > 0;
        });
        View change = withText(home, "切换孩子");
        assertApart(name, change);
        assertOver(change, main.findViewById(R.id.parent_grow_change_child_btn));
        tap(change);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertNotNull(waitForText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "王小红"));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // a server notice (a reply's result 999, which the reply parser hands to the dispatcher) shows at the top with
        // its close word; the word closes it
        ResultDispatcher.getInstance().dispatchResult(ResultDispatcher.NOTICE_CODE, "{\"message\":\"系统维护中\",\"url\":\"\"}");
        View notice = waitForText(home, "系统维护中");
        layout(main);
        View closeNotice = withText(main.findViewById(R.id.common_server_error_view), "关闭");
        assertApart(notice, closeNotice);
        assertOver(closeNotice, main.findViewById(R.id.commom_server_error_close_icon));
        touch(closeNotice);
        assertNull(withText(home, "系统维护中"));

        // a page's audio playing (the play service started as a page starts it) shows its bar with a close word; the
        // word hides the bar and tells the service to stop
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Robolectric.buildService(ParentOnlineAudioPlayService.class, new Intent(main, ParentOnlineAudioPlayService.class)
                .putExtra(ParentOnlineAudioPlayService.EXTRA_PLAY_NAME, "儿歌")
                .putExtra(ParentOnlineAudioPlayService.EXTRA_PLAY_PATH, ServerConfig.API_BASE_URL + "/media/song.mp3")
                .putExtra(ParentOnlineAudioPlayService.EXTRA_CLICK_TYPE, ParentOnlineAudioPlayService.CLICK_TYPE_PLAY))
                .create().startCommand(0, 1);
        View playing = waitForText(home, "正在播放-儿歌");
        layout(main);
        View closePlay = withText(main.findViewById(R.id.common_server_play_view), "关闭");
        assertApart(playing, closePlay);
        assertOver(closePlay, main.findViewById(R.id.commom_server_play_close_icon));
        touch(closePlay);
        assertNull(withText(home, "正在播放-儿歌"));
        Intent stop = null;
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            stop = started;
        }
        assertEquals(ParentOnlineAudioPlayService.CLICK_TYPE_STOP, stop.getIntExtra(ParentOnlineAudioPlayService.EXTRA_CLICK_TYPE, 0));

        // the progress tab: the child has no training camp, and its prompt takes the parent to the home tab
        main.findViewById(R.id.activity_main_bottom_tab_study_progress).performClick();
        tap(waitForText(home, "本周练习"));
        assertTrue(shownTab(main, R.id.mti_main) instanceof ParentFragment);
        main.findViewById(R.id.mti_study).performClick();
        assertTrue(shownTab(main, R.id.mti_study) instanceof ParentStudySelfFragment);
        assertFalse(main.getSupportFragmentManager().findFragmentByTag(R.id.mti_main + "").isVisible());
        main.findViewById(R.id.mti_user_center).performClick();
        assertTrue(shownTab(main, R.id.mti_user_center) instanceof UserFragment);
        // a parent with children sees the child's details, and no login button
        shownView(main, R.id.parent_user_head_child_detail_view);
        assertNull(withText(main.getWindow().getDecorView(), "登录/注册"));
        // the live tab shows the page that the tab settings give it
        waitFor(() -> ParentTabManager.getInstance().getCachedTabList() != null);
        main.findViewById(R.id.mti_live).performClick();
        Fragment live = shownTab(main, R.id.mti_live);
        assertTrue(live instanceof ParentLiveFragment);
        assertTrue(live.getArguments().getString("load_url").endsWith("/view/mobile/parent/live/lessons"));
    }

    @Test
    public void userCentreTabStaysShownWhenTheScreenIsRecreated() throws Exception {
        login();
        PreferenceUtils.setBoolean("shared_preferences_set", "sp_guide_grow_version_449", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.mti_user_center).performClick();
        assertTrue(shownTab(controller.get(), R.id.mti_user_center) instanceof UserFragment);
        // a rotation rebuilds the screen from its saved state: the parent still sees the user centre
        controller.recreate();
        assertTrue(shownTab(controller.get(), R.id.mti_user_center) instanceof UserFragment);
    }

    @Test
    public void settingsOpenPhonePageAndNetworkCheckThenLogOut() throws Exception {
        login();
        final ParentSettingActivity settings = Robolectric.buildActivity(ParentSettingActivity.class).setup().get();

        settings.findViewById(R.id.parent_change_phone_layout).performClick();
        assertEquals(ParentChangePhoneGuideActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // the network check: the connection step and the domain step report against the backend on loopback
        final Activity check = Robolectric.buildActivity(CheckNetWorkActivity.class).setup().get();
        final ListView rows = (ListView) check.findViewById(R.id.teacher_check_list);
        waitFor(() -> {
            NetworkCheckItem domain = (NetworkCheckItem) rows.getAdapter().getItem(NetworkChecker.stateChecking);
            return domain.getState() == NetworkCheckItem.STATE_SUCCESS;
        });
        assertEquals(NetworkCheckItem.STATE_SUCCESS, ((NetworkCheckItem) rows.getAdapter().getItem(NetworkChecker.stateIdle)).getState());

        settings.findViewById(R.id.logout_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.custom_alert_dialog_positive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ParentLoginChooseActivityKT.class.getName(), next.getComponent().getClassName());
        assertFalse(MyApplication.getInstance().getAppFlag());
    }
}
