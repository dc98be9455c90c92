package com.sybelio.jzt.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.HomeWorkTrendsActivity;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.activity.ParentCommonWebViewActivity;
import com.sybelio.jzt.activity.hkdynamic.ParentNewHomeWorkDynamicActivity;
import com.sybelio.jzt.activity.settings.ChildPayPermissionActivity;
import com.sybelio.jzt.activity.settings.ChildPermissionSettingActivity;
import com.sybelio.jzt.activity.settings.ResetChildPwdActivity;
import com.sybelio.jzt.activity.settings.SettingChildActivity;
import com.sybelio.jzt.activity.settings.ParentSettingActivity;
import com.sybelio.jzt.activity.user.ParentBindChildPhoneActivity;
import com.sybelio.jzt.activity.user.ParentChangePhoneConfirmActivity;
import com.sybelio.jzt.activity.user.ParentChangePhoneGetVerifCodeActivity;
import com.sybelio.jzt.activity.user.ParentChangePhoneGuideActivity;
import com.sybelio.jzt.activity.user.ParentStatusActivity;
import com.sybelio.jzt.activity.user.ParentSystemNotifyActivity;
import com.sybelio.jzt.activity.user.addchild.ParentAddChildActivity;
import com.sybelio.jzt.activity.user.addchild.ParentHasChildSelectActivity;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.kotlin.activity.login.ParentLoginImageCodeDialogKT;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.stubs.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From the logged-in main screen: the study-progress tab's homework card opens the homework feed
 * with a tab per class subject (which a logout forgets), its bottom menu opens the homework list
 * (load more finds no more); the user centre opens the system notices (load more adds their second
 * page), adds a child by its student account, and opens the child's settings (password, mobile, use
 * time, pay permission);
 * settings change the parent's phone after an SMS check.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkAndChildJobTest extends JobTestSupport {

    @Before
    public void turnAnimationsOff() {
        animationsOff();
    }

    /** The logged-in parent's main screen, showing its user centre. */
    private static MainActivity userCentre() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mti_user_center).performClick();
        return main;
    }

    @Test
    public void homeworkCardOpensFeedWithClassTabsAndTheHomeworkList() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.activity_main_bottom_tab_study_progress).performClick();
        waitForText(main.getWindow().getDecorView(), "英语");
        layout(main); // the homework card shows its homework inside the card
        View card = ((ViewGroup) main.findViewById(R.id.parent_main_hw_notify_list)).getChildAt(0);
        View homework = card.findViewById(R.id.parent_main_hw_item_sub_title);
        int[] at = new int[2], in = new int[2];
        homework.getLocationInWindow(at);
        card.getLocationInWindow(in);
        assertTrue(homework.getHeight() > 0 && at[1] + homework.getHeight() <= in[1] + card.getHeight());
        shownView(main, R.id.parent_main_hw_notify_total_text).performClick();
        assertNull("the progress tab loads with no error", latestToastText());

        ParentNewHomeWorkDynamicActivity feed = awaitStarted(main, ParentNewHomeWorkDynamicActivity.class);
        View page = feed.getWindow().getDecorView();
        // a tab for all, then one per class subject; the feed's card and the class's top notice
        waitForText(page, "数学");
        waitForText(page, "Unit 3 单词跟读");
        waitForText(page, "本周五下午开家长会");

        // the title bar stands at the top and the menu at the bottom, the feed between them
        layout(feed);
        assertEquals(0, feed.findViewById(R.id.personal_center_header).getTop());
        assertEquals(((View) feed.findViewById(R.id.parent_homework_custom_menu).getParent()).getHeight(),
                feed.findViewById(R.id.parent_homework_custom_menu).getBottom());
        assertTrue(feed.findViewById(R.id.parent_hw_list_viewpager).getHeight() > 0);

        // bottom menu: "作业" opens its second level, whose homework report opens the homework list
        tap(waitForText(page, "作业"));
        shadowOf(Looper.getMainLooper()).idle();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AdapterView<?> grid = (AdapterView<?>) menu.findViewById(R.id.parent_chat_secondary_menu_select_gridview);
        clickRow(grid, 0);
        HomeWorkTrendsActivity trends = awaitStarted(feed, HomeWorkTrendsActivity.class);
        assertEquals(feed.studentId, trends.getIntent().getStringExtra("studentId"));
        waitForText(trends.getWindow().getDecorView(), "Unit 3 单词跟读");
        // load more after the last homework: there is none
        tapLoadMore(trends, trends.getWindow().getDecorView());
        waitFor(() -> "暂无更多数据".equals(latestToastText()));
    }

    /** A logout forgets the feed's class tabs: logged in again and offline, the feed shows its error, not the old tabs. */
    @Test
    public void logoutForgetsTheHomeworkFeedTabs() throws Exception {
        login();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ParentNewHomeWorkDynamicActivity.class)
                .putExtra(ParentNewHomeWorkDynamicActivity.KEY_STUDENT_ID, "30001");
        ParentNewHomeWorkDynamicActivity feed = Robolectric.buildActivity(ParentNewHomeWorkDynamicActivity.class, open).setup().get();
        waitForText(feed.getWindow().getDecorView(), "数学");
        ParentSettingActivity settings = Robolectric.buildActivity(ParentSettingActivity.class).setup().get();
        settings.findViewById(R.id.logout_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_alert_dialog_positive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        login();
        stopBackend();
        try {
            ParentNewHomeWorkDynamicActivity offline = Robolectric.buildActivity(ParentNewHomeWorkDynamicActivity.class, open).setup().get();
            final View error = offline.findViewById(R.id.error_view);
            waitFor(() -> !error.findViewById(R.id.custom_error_info_loading).isShown()); // the tab request has answered
            assertNull(withText(offline.getWindow().getDecorView(), "数学"));
            assertTrue(error.findViewById(R.id.custom_error_info_info).isShown());
        } finally {
            startBackend();
        }
    }

    @Test
    public void finishedHomeworkPopupOnTheMainScreenOpensItsReport() throws Exception {
        login();
        // a parent who has seen the growth guide, looking at the second child, whose homework is done
        PreferenceUtils.setBoolean("shared_preferences_set", "sp_guide_grow_version_449", false);
        PreferenceUtils.putString("shared_preferences_set", "shared_preferences_select_child_user_id", "30002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitForText(popup, "王小红的语文作业已完成");
        waitForText(popup, "下次再说");
        tap(waitForText(popup, "查看完成情况"));
        ParentCommonWebViewActivity report = awaitStarted(main, ParentCommonWebViewActivity.class);
        assertTrue(report.getIntent().getStringExtra("load_url").endsWith("/homework/report.vpage?hid=h2"));
    }

    @Test
    public void userCentreOpensSystemNoticesAndTheirSecondPage() throws Exception {
        MainActivity main = userCentre();
        tap(waitForText(main.getWindow().getDecorView(), "系统通知"));
        ParentSystemNotifyActivity page = awaitStarted(main, ParentSystemNotifyActivity.class);
        waitForText(page.getWindow().getDecorView(), "寒假作业已布置，请督促孩子按时完成。");
        tapLoadMore(page, page.getWindow().getDecorView());
        waitForText(page.getWindow().getDecorView(), "期末成绩单已发布，请查看。");
    }

    @Test
    public void addChildByStudentAccountAfterTheEmptyFormIsRefused() throws Exception {
        MainActivity main = userCentre();
        shownView(main, R.id.parent_user_select_add_std).performClick();
        ParentHasChildSelectActivity select = awaitStarted(main, ParentHasChildSelectActivity.class);
        select.findViewById(R.id.parent_add_btn).performClick();
        final ParentAddChildActivity form = awaitStarted(select, ParentAddChildActivity.class);

        form.findViewById(R.id.parent_add_child_btn).performClick();
        assertEquals(form.getString(R.string.setting_account_pwd_null), latestToastText());
        EditText account = (EditText) form.findViewById(R.id.parent_add_child_account);
        account.setText("30009"); // a slip: 清除 beside the account empties it
        touch(waitForText(form.getWindow().getDecorView(), "清除"));
        assertEquals("", account.getText().toString());
        account.setText("30004");
        ((EditText) form.findViewById(R.id.parent_add_child_edit_pwd)).setText("wrong1");
        form.findViewById(R.id.parent_add_child_btn).performClick();
        waitFor(() -> "密码错误".equals(latestToastText()));
        ((EditText) form.findViewById(R.id.parent_add_child_edit_pwd)).setText("stu123");
        form.findViewById(R.id.parent_add_child_btn).performClick();
        // the child has no relation yet: the relation page asks who the parent is
        ParentStatusActivity relation = awaitStarted(form, ParentStatusActivity.class);
        tap(waitForText(relation.getWindow().getDecorView(), "妈妈"));
        relation.findViewById(R.id.parent_status_btn_next).performClick();
        waitFor(() -> relation.isFinishing());
        // the parent's info now lists the child, called by the chosen relation
        assertTrue(names(login()).contains("王小刚(妈妈)"));
    }

    private static String names(com.sybelio.jzt.bean.MyInfoItem info) {
        StringBuilder names = new StringBuilder();
        for (com.sybelio.jzt.bean.Student student : info.getStudents()) {
            names.append(student.getReal_name()).append('(').append(student.getCallname()).append(") ");
        }
        return names.toString();
    }

    @Test
    public void childSettingsPasswordMobileUseTimeAndPayPermission() throws Exception {
        MainActivity main = userCentre();
        tap(waitForText(main.getWindow().getDecorView(), "孩子端设置"));
        SettingChildActivity settings = awaitStarted(main, SettingChildActivity.class);

        settings.findViewById(R.id.parent_reset_password_layout).performClick();
        final ResetChildPwdActivity reset = awaitStarted(settings, ResetChildPwdActivity.class);
        reset.findViewById(R.id.send_btn).performClick();
        assertEquals(reset.getString(R.string.setting_pwd_or_confirm_null), latestToastText());
        EditText first = (EditText) reset.findViewById(R.id.parent_child_resest_pwd_old).findViewById(R.id.parent_login_edit_common_phone);
        EditText second = (EditText) reset.findViewById(R.id.parent_child_resest_pwd_new).findViewById(R.id.parent_login_edit_common_phone);
        first.setText("888"); // 清除 on the first field empties it
        touch(waitForText(reset.getWindow().getDecorView(), "清除"));
        assertEquals("", first.getText().toString());
        first.setText("888666");
        second.setText("888667");
        reset.findViewById(R.id.send_btn).performClick();
        assertEquals(reset.getString(R.string.setting_pwd_and_confim_not_same), latestToastText());
        second.setText("888666");
        reset.findViewById(R.id.send_btn).performClick();
        waitFor(() -> reset.isFinishing());
        String child = UserInfoManager.getInstance().getSelectedChildUserId();
        assertEquals("888666", BackendServer.stored("child_passwords", child).get(0).getAsJsonObject().get("password").getAsString());

        // no mobile on the child yet: the bind page; no number typed is refused, the parent's own number binds
        settings.findViewById(R.id.parent_bind_phone_layout).performClick();
        final ParentBindChildPhoneActivity bind = awaitStarted(settings, ParentBindChildPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.parent_login_common_message_code)).setText("1234");
        EditText mobile = (EditText) bind.findViewById(R.id.parent_login_edit_common_phone);
        mobile.setText("139"); // typed, then taken back with 清除
        touch(waitForText(bind.getWindow().getDecorView(), "清除"));
        assertEquals("", mobile.getText().toString());
        bind.findViewById(R.id.parent_bind_mobile_btn).performClick();
        assertEquals(bind.getString(R.string.login_user_phone_num_null), latestToastText());
        bind.findViewById(R.id.parent_bind_my_mobile_btn).performClick();
        waitFor(() -> bind.isFinishing());
        assertEquals(child, BackendServer.stored("child_mobiles", child).get(0).getAsJsonObject().get("student_id").getAsString());

        // with a mobile bound the permissions open: a daily use time (chosen, then confirmed), then pay permission
        shownView(settings, R.id.parent_pay_permission_layout).performClick();
        ChildPermissionSettingActivity permissions = awaitStarted(settings, ChildPermissionSettingActivity.class);
        final TextView useTime = (TextView) permissions.findViewById(R.id.parent_use_app_time_text);
        waitFor(() -> "未设置".equals(useTime.getText().toString()));
        useTime.performClick();
        android.app.AlertDialog wheel = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        clickRow(wheel.getListView(), 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_alert_dialog_positive_button).performClick();
        waitFor(() -> BackendServer.stored("use_times", child) != null);
        assertEquals("60", BackendServer.stored("use_times", child).get(0).getAsJsonObject().get("minutes").getAsString());

        permissions.findViewById(R.id.parent_use_self_study_layout).performClick();
        ChildPayPermissionActivity pay = awaitStarted(permissions, ChildPayPermissionActivity.class);
        // each switch lies under its word; a finger on 支付权限 turns pay permission on
        View payWord = waitForText(pay.getWindow().getDecorView(), "支付权限");
        layout(pay);
        assertApart(withText(pay.getWindow().getDecorView(), "自学"), withText(pay.getWindow().getDecorView(), "游戏"), payWord);
        touch(payWord);
        waitFor(() -> BackendServer.stored("pay_permissions", child) != null);
        assertEquals("1", BackendServer.stored("pay_permissions", child).get(0).getAsJsonObject().get("allow").getAsString());
    }

    @Test
    public void aCentredHintThenAPlainOneEachShowWhereTheyBelong() throws Exception {
        MainActivity main = userCentre();
        tap(waitForText(main.getWindow().getDecorView(), "孩子端设置"));
        SettingChildActivity settings = awaitStarted(main, SettingChildActivity.class);
        // the bind page's hint for a missing number shows in the middle of the screen
        settings.findViewById(R.id.parent_bind_phone_layout).performClick();
        ParentBindChildPhoneActivity bind = awaitStarted(settings, ParentBindChildPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.parent_login_common_message_code)).setText("1234");
        bind.findViewById(R.id.parent_bind_mobile_btn).performClick();
        assertEquals(bind.getString(R.string.login_user_phone_num_null), latestToastText());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        bind.onBackPressed();
        // the password page's hint for empty fields shows in its usual place, not in the middle
        settings.findViewById(R.id.parent_reset_password_layout).performClick();
        ResetChildPwdActivity reset = awaitStarted(settings, ResetChildPwdActivity.class);
        reset.findViewById(R.id.send_btn).performClick();
        assertEquals(reset.getString(R.string.setting_pwd_or_confirm_null), latestToastText());
        assertTrue(ShadowToast.getLatestToast().getGravity() != Gravity.CENTER);
    }

    @Test
    public void changePhoneChecksTheSmsCodeThenAsksForTheNewNumber() throws Exception {
        MainActivity main = userCentre();
        tap(waitForText(main.getWindow().getDecorView(), "设置"));
        ParentSettingActivity settings = awaitStarted(main, ParentSettingActivity.class);
        settings.findViewById(R.id.parent_change_phone_layout).performClick();
        ParentChangePhoneGuideActivity guide = awaitStarted(settings, ParentChangePhoneGuideActivity.class);
        guide.findViewById(R.id.parent_change_phone_num_btn).performClick();
        ParentChangePhoneGetVerifCodeActivity check = awaitStarted(guide, ParentChangePhoneGetVerifCodeActivity.class);

        // the SMS to the current number goes after the picture code
        check.findViewById(R.id.parent_login_common_get_message_code).performClick();
        final ParentLoginImageCodeDialogKT captcha = awaitStarted(check, ParentLoginImageCodeDialogKT.class);
        ((EditText) captcha.findViewById(R.id.login_input_message_code)).setText("7k3p");
        captcha.findViewById(R.id.login_image_code_ok).performClick();
        waitFor(() -> captcha.isFinishing());
        EditText code = (EditText) check.findViewById(R.id.parent_login_common_message_code);
        code.setText("000000");
        check.findViewById(R.id.parent_change_phone_next_btn).performClick();
        waitFor(() -> "验证码错误(400)".equals(latestToastText()));
        code.setText("123456");
        check.findViewById(R.id.parent_change_phone_next_btn).performClick();
        final ParentChangePhoneConfirmActivity confirm = awaitStarted(check, ParentChangePhoneConfirmActivity.class);

        // the new number (no account has it) gets its SMS after the picture code; the account then moves to it
        EditText newNumber = (EditText) confirm.findViewById(R.id.parent_login_edit_common_phone);
        newNumber.setText("1380000009"); // one digit short: 清除 empties it
        touch(waitForText(confirm.getWindow().getDecorView(), "清除"));
        assertEquals("", newNumber.getText().toString());
        newNumber.setText("13800000099");
        confirm.findViewById(R.id.parent_login_common_get_message_code).performClick();
        final ParentLoginImageCodeDialogKT newCaptcha = awaitStarted(confirm, ParentLoginImageCodeDialogKT.class);
        ((EditText) newCaptcha.findViewById(R.id.login_input_message_code)).setText("7k3p");
        newCaptcha.findViewById(R.id.login_image_code_ok).performClick();
        waitFor(() -> newCaptcha.isFinishing());
        ((EditText) confirm.findViewById(R.id.parent_login_common_message_code)).setText("246810");
        try {
            confirm.findViewById(R.id.parent_change_phone_btn).performClick();
            waitFor(() -> confirm.isFinishing());
            assertEquals(UserInfoManager.getInstance().getLoginUserId(), String.valueOf(requestLogin("13800000099", "123456").getUser_id()));
        } finally {
            stopBackend(); // the account has moved: the other tests start from the data file again
            startBackend();
        }
    }
}
