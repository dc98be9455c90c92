package com.sybelio.jzt.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.GuideActivity;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.activity.user.ParentLoginCodeActivity;
import com.sybelio.jzt.kotlin.activity.login.ParentLoginChooseActivityKT;
import com.sybelio.jzt.kotlin.activity.login.ParentLoginImageCodeDialogKT;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * First run to a logged-in main screen against the stand-in backend: the guide pages, the login
 * choice, the phone page, the picture code that must come before an SMS is sent, then the SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends JobTestSupport {

    @Before
    public void turnAnimationsOff() {
        animationsOff();
    }

    @Test
    public void guideThenPhoneLoginWithPictureCodeBeforeTheSms() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.guid_login_btn).performClick();
        ParentLoginChooseActivityKT choose = next(guide, ParentLoginChooseActivityKT.class);

        choose.findViewById(R.id.parent_user_login_choose_phone).performClick();
        final ParentLoginCodeActivity login = next(choose, ParentLoginCodeActivity.class);
        ((EditText) login.findViewById(R.id.login_edit_phone)).setText("13800000001");
        login.findViewById(R.id.parent_login_get_message_code).performClick();

        // no SMS yet: the picture code screen comes first, for the typed number
        Intent captchaIntent = shadowOf(login).peekNextStartedActivity();
        assertEquals("13800000001", captchaIntent.getStringExtra("login_code_key_phone"));
        final ParentLoginImageCodeDialogKT captcha = next(login, ParentLoginImageCodeDialogKT.class);
        captcha.findViewById(R.id.login_image_code_ok).performClick();
        assertEquals(login.getString(R.string.login_security_message_num), latestToastText());
        assertFalse(captcha.isFinishing());

        ((EditText) captcha.findViewById(R.id.login_input_message_code)).setText("7k3p");
        captcha.findViewById(R.id.login_image_code_ok).performClick();
        waitFor(() -> captcha.isFinishing());
        // the SMS is on its way: the resend button counts down
        final TextView getCode = (TextView) login.findViewById(R.id.parent_login_get_message_code);
        waitFor(() -> !getCode.isEnabled() && getCode.getText().toString().endsWith("s后重试"));

        ((EditText) login.findViewById(R.id.login_input_message_code)).setText("123456");
        login.findViewById(R.id.login_login_code_btn).performClick();
        // login source "0": the main page restarts in a cleared task (the task's pages go, none is finished)
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(MyApplication.getInstance().getAppFlag());
    }

    @Test
    public void codeLoginRefusesEmptyCodeBadNumberAndWrongCode() throws Exception {
        final ParentLoginCodeActivity login = Robolectric.buildActivity(ParentLoginCodeActivity.class).setup().get();
        // no code typed: the login button stays off
        assertFalse(login.findViewById(R.id.login_login_code_btn).isEnabled());

        // a short number gets the app's message and no picture code screen
        ((EditText) login.findViewById(R.id.login_edit_phone)).setText("1380000");
        login.findViewById(R.id.parent_login_get_message_code).performClick();
        assertEquals(login.getString(R.string.login_input_telephone_num_error_text), latestToastText());
        assertNull(shadowOf(login).getNextStartedActivity());
        // back in the number field, 清除 beside it empties it
        login.findViewById(R.id.login_input_message_code).requestFocus();
        login.findViewById(R.id.login_edit_phone).requestFocus();
        JobTestSupport.touch(waitForText(login.getWindow().getDecorView(), "清除"));
        assertEquals("", ((EditText) login.findViewById(R.id.login_edit_phone)).getText().toString());

        // a wrong SMS code is refused by the backend and the page stays
        ((EditText) login.findViewById(R.id.login_edit_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_input_message_code)).setText("000000");
        login.findViewById(R.id.login_login_code_btn).performClick();
        waitFor(() -> "验证码错误(400)".equals(latestToastText()));
        assertFalse(login.isFinishing());
        assertFalse(MyApplication.getInstance().getAppFlag());
    }

    @Test
    public void unboundWechatLogsInByPhoneOnceThenWechatAloneLogsIn() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        System.setProperty("jzt.wechat.openid", "wx-open-1");
        System.setProperty("jzt.wechat.unionid", "wx-union-new");
        final ParentLoginChooseActivityKT choose = Robolectric.buildActivity(ParentLoginChooseActivityKT.class).setup().get();
        choose.findViewById(R.id.parent_user_login_choose_wx).performClick();
        waitFor(() -> shadowOf(choose).peekNextStartedActivity() != null);
        // no account has this WeChat yet: the phone page binds it
        final ParentLoginCodeActivity login = next(choose, ParentLoginCodeActivity.class);
        assertTrue(login.getIntent().getBooleanExtra("key_login_weixin", false));
        ((EditText) login.findViewById(R.id.login_edit_phone)).setText("13800000001");
        // the binding takes the number the SMS code was asked for
        login.findViewById(R.id.parent_login_get_message_code).performClick();
        ((EditText) login.findViewById(R.id.login_input_message_code)).setText("123456");
        login.findViewById(R.id.login_login_code_btn).performClick();
        waitFor(() -> login.isFinishing());

        shadowOf(login).clearNextStartedActivities(); // the picture code and main pages started so far
        MyApplication.getInstance().setAppFlag(false);
        final ParentLoginChooseActivityKT again = Robolectric.buildActivity(ParentLoginChooseActivityKT.class).setup().get();
        again.findViewById(R.id.parent_user_login_choose_wx).performClick();
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(MyApplication.getInstance().getAppFlag());
    }
}
