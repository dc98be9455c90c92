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
import android.widget.ListView;

import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.activity.checknewwork.CheckNetWorkActivity;
import com.sybelio.jzt.activity.checknewwork.NetworkCheckItem;
import com.sybelio.jzt.activity.checknewwork.NetworkChecker;
import com.sybelio.jzt.activity.settings.ParentSettingActivity;
import com.sybelio.jzt.activity.user.ParentChangePhoneGuideActivity;
import com.sybelio.jzt.fragment.ParentFragment;
import com.sybelio.jzt.fragment.ParentLiveFragment;
import com.sybelio.jzt.fragment.ParentStudySelfFragment;
import com.sybelio.jzt.fragment.UserFragment;
import com.sybelio.jzt.kotlin.activity.login.ParentLoginChooseActivityKT;
import com.sybelio.jzt.parenttab.ParentTabManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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

    @Test
    public void tabsSwitchBetweenHomeNewsAndUserCentre() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mti_main).performClick();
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
