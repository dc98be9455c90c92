package com.sybelio.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.constant.RouteConstants;
import com.sybelio.regist.activity.AddNameActivity;
import com.sybelio.regist.activity.ClassAddActivity;
import com.sybelio.regist.activity.ClassSeleActivity;
import com.sybelio.regist.activity.CommonWebViewActivity;
import com.sybelio.regist.activity.CustomerServiceActivity;
import com.sybelio.regist.activity.ParentChildrenListActivity;
import com.sybelio.regist.activity.RegistActivity;
import com.sybelio.regist.activity.SexSelectActivity;
import com.sybelio.regist.activity.VerifyCodeActivity;
import com.sybelio.regist.activity.TeacherSearchActivity;
import com.sybelio.regist.model.RedirectInfo;
import com.sybelio.regist.model.TeacherInfo;
import com.sybelio.regist.userdata.UserInfo;
import com.sybelio.regist.userdata.UserInfoCache;
import com.sybelio.regist.webkit.CommonJsCallNativeInterface;
import com.sybelio.stubs.server.BackendServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Registration opens from the app's registration link: the link resolves to the teacher search
 * screen, which keeps the caller's rawdata (where to go back to, the user type) for the last step,
 * and finds the typed teacher's classes on the app's server; the child joins one, gets a name, a
 * gender, a phone and password, and the SMS code; the class join ends it. On the way the class screen's help page
 * and its online service show their title bar and, when the page cannot load, the error view that reloads it.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistDeepLinkTest extends JobTestSupport {

    @Test
    public void registrationFromTheLinkJoinsTheChildToTheClass() throws Exception {
        String rawdata = "{\"uri\":\"app://back\",\"from\":\"student_app\",\"user_type\":\"student_primary\"}";
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse(RouteConstants.COMMON_REGIST_SCHEME_URL + "?rawdata=" + Uri.encode(rawdata)));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertNotNull("nothing handles the registration link", target);
        assertEquals(TeacherSearchActivity.class.getName(), target.activityInfo.name);

        link.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);
        TeacherSearchActivity search = Robolectric.buildActivity(TeacherSearchActivity.class, link).setup().get();
        RedirectInfo info = UserInfoCache.getInstance().getUserInfo();
        assertEquals("app://back", info.getUri());
        assertEquals("student_primary", info.getUserType());
        backStandsApart(search, search.findViewById(R.id.btn_next), search.findViewById(R.id.edit_teacher_id));

        // the teacher, then the class from the teacher's list
        ((EditText) search.findViewById(R.id.edit_teacher_id)).setText("13900000009");
        search.findViewById(R.id.btn_next).performClick();
        Intent next = nextStarted(search);
        assertEquals(ClassAddActivity.class.getName(), next.getComponent().getClassName());
        TeacherInfo teacher = (TeacherInfo) next.getSerializableExtra(ClassAddActivity.CLASS_ITEM);
        assertEquals("三年级1班", teacher.getClazzList().get(0).getClazzName());
        ClassAddActivity classAdd = Robolectric.buildActivity(ClassAddActivity.class, next).setup().get();
        backStandsApart(classAdd, classAdd.findViewById(R.id.class_add_submit), classAdd.findViewById(R.id.class_name));

        // "no class found?" opens the help page; when it fails to load, its error view shows apart under the title
        tap(withText(classAdd.getWindow().getDecorView(), "找不到班级？"));
        CommonWebViewActivity help = Robolectric.buildActivity(CommonWebViewActivity.class, nextStarted(classAdd)).setup().get();
        WebView helpPage = (WebView) help.findViewById(R.id.webView);
        failToLoad(helpPage);
        shadowOf(helpPage).getWebChromeClient().onReceivedTitle(helpPage, "找不到网页");
        View reload = errorViewStandsApart(help, "帮助和客服");
        tap(reload); // a tap loads the page again
        assertTrue(help.findViewById(R.id.custom_error_info_loading_anim).isShown());
        assertNull(withText(help.getWindow().getDecorView(), "点击重新加载"));
        // the page's customer service call opens the online service, whose failed page shows the same way
        ((CommonJsCallNativeInterface) shadowOf(helpPage).getJavascriptInterface("external")).jumpToCustomService("{\"question_type\":\"regist\"}");
        shadowOf(Looper.getMainLooper()).idle();
        CustomerServiceActivity service = Robolectric.buildActivity(CustomerServiceActivity.class, nextStarted(help)).setup().get();
        WebView servicePage = (WebView) service.findViewById(R.id.webView);
        assertTrue(shadowOf(servicePage).getLastLoadedUrl().contains("/redirector/onlinecsm.vpage?"));
        failToLoad(servicePage);
        errorViewStandsApart(service, "在线客服");

        classAdd.findViewById(R.id.class_name).performClick();
        ClassSeleActivity list = Robolectric.buildActivity(ClassSeleActivity.class, nextStarted(classAdd)).setup().get();
        pickClass(list, 1); // closed: refused, the list stays
        assertEquals(list.getString(R.string.can_not_add_class), toastText());
        assertFalse(list.isFinishing());
        pickClass(list, 0);
        shadowOf(classAdd).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        classAdd.findViewById(R.id.class_add_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_alert_dialog_positive_button).performClick(); // join it

        // the child's name and gender
        AddNameActivity addName = Robolectric.buildActivity(AddNameActivity.class, nextStarted(classAdd)).setup().get();
        View chooseSex = withText(addName.getWindow().getDecorView(), "选择性别");
        backStandsApart(addName, addName.findViewById(R.id.edit_name), chooseSex);
        tap(chooseSex);
        SexSelectActivity sex = Robolectric.buildActivity(SexSelectActivity.class, nextStarted(addName)).setup().get();
        sex.findViewById(R.id.regist_sex_boy).performClick();
        shadowOf(addName).receiveResult(sex.getIntent(), shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
        assertNotNull(withText(addName.getWindow().getDecorView(), "男"));
        ((EditText) addName.findViewById(R.id.edit_name)).setText("李小龙");
        addName.findViewById(R.id.commit).performClick();

        // phone and password, then the SMS code the stand-in sent
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, nextStarted(addName)).setup().get();
        backStandsApart(regist, regist.findViewById(R.id.commit), regist.findViewById(R.id.edit_phone));
        ((EditText) regist.findViewById(R.id.edit_phone)).setText("13700000007");
        ((EditText) regist.findViewById(R.id.edit_pwd)).setText("pass1234");
        ((EditText) regist.findViewById(R.id.edit_re_pwd)).setText("pass1234");
        regist.findViewById(R.id.commit).performClick();
        ActivityController<VerifyCodeActivity> verifyRun = Robolectric.buildActivity(VerifyCodeActivity.class, nextStarted(regist)).setup();
        VerifyCodeActivity verify = verifyRun.get();
        waitFor(() -> ((TextView) verify.findViewById(R.id.user_tip)).getText().toString().contains("13700000007"));
        backStandsApart(verify, verify.findViewById(R.id.btn_getVerfyCode), verify.findViewById(R.id.user_tip));
        ((EditText) verify.findViewById(R.id.edit_code)).setText("246810");
        verify.findViewById(R.id.btn_next).performClick();

        // the join ends it: back to the caller's address with the new account and its class
        Intent back = nextStarted(verify);
        verifyRun.destroy(); // its resend countdown
        assertEquals("app", back.getData().getScheme());
        JSONObject user = new JSONObject(back.getData().getQueryParameter("rawdata")).getJSONObject("user_info");
        assertEquals("13700000007", user.getString("mobile"));
        assertEquals("501", user.getString("class_id"));
        JsonArray members = BackendServer.stored("clazz_students", "501");
        assertEquals(1, members.size());
        JsonObject child = members.get(0).getAsJsonObject();
        assertEquals("李小龙", child.get("real_name").getAsString());
        assertEquals(UserInfo.GENDER_MALE, child.get("gender").getAsString());
        assertEquals(user.getString("uid"), child.get("user_id").getAsString());
    }

    @Test
    public void emptyNameAndWrongSmsCodeAreRefused() throws Exception {
        Intent named = new Intent(RuntimeEnvironment.getApplication(), AddNameActivity.class)
                .putExtra("class_id", 501L).putExtra("teacher_id", 9001L).putExtra("ktwelve", "PRIMARY_SCHOOL");
        AddNameActivity addName = Robolectric.buildActivity(AddNameActivity.class, named).setup().get();
        addName.findViewById(R.id.commit).performClick();
        assertEquals(addName.getString(R.string.regist_register_pwd_info_realname_error), toastText());
        assertNull(shadowOf(addName).getNextStartedActivity());

        Intent coded = new Intent(RuntimeEnvironment.getApplication(), VerifyCodeActivity.class)
                .putExtra("type", "regist").putExtra("uesr_name", "韩梅梅").putExtra("phone", "13700000008")
                .putExtra("pwd", "pass1234").putExtra("class_id", 501L).putExtra("teacher_id", 9001L).putExtra("gender", "F");
        ActivityController<VerifyCodeActivity> verifyRun = Robolectric.buildActivity(VerifyCodeActivity.class, coded).setup();
        VerifyCodeActivity verify = verifyRun.get();
        waitFor(() -> ((TextView) verify.findViewById(R.id.user_tip)).getText().toString().contains("13700000008"));
        ((EditText) verify.findViewById(R.id.edit_code)).setText("000000");
        verify.findViewById(R.id.btn_next).performClick();
        waitFor(() -> "验证码错误".equals(toastText()));
        verifyRun.destroy();
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertNull("no account for a wrong code", BackendServer.stored("regist_students", "13700000008"));
    }

    /**
     * A child whose name is already in the class registers with a parent phone that has children: continuing past the
     * children list skips the class join, as the direct path does.
     */
    @Test
    public void continuingPastTheChildrenListKeepsTheSkippedClassJoin() throws Exception {
        UserInfoCache.getInstance().saveUserInfo("{\"uri\":\"app://back\",\"from\":\"student_app\"}");
        Intent named = new Intent(RuntimeEnvironment.getApplication(), RegistActivity.class).putExtra("uesr_name", "王小明")
                .putExtra("gender", "M").putExtra("class_id", 501L).putExtra("teacher_id", 9001L)
                .putExtra("no_request_add_class", true).putExtra("ktwelve", "PRIMARY_SCHOOL");
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, named).setup().get();
        ((EditText) regist.findViewById(R.id.edit_phone)).setText("13800000001");
        ((EditText) regist.findViewById(R.id.edit_pwd)).setText("pass1234");
        ((EditText) regist.findViewById(R.id.edit_re_pwd)).setText("pass1234");
        regist.findViewById(R.id.commit).performClick();
        ParentChildrenListActivity children = Robolectric.buildActivity(ParentChildrenListActivity.class, nextStarted(regist)).setup().get();
        tap(withText(children.getWindow().getDecorView(), "注册新账号"));
        ActivityController<VerifyCodeActivity> verifyRun = Robolectric.buildActivity(VerifyCodeActivity.class, nextStarted(children)).setup();
        VerifyCodeActivity verify = verifyRun.get();
        waitFor(() -> ((TextView) verify.findViewById(R.id.user_tip)).getText().toString().contains("13800000001"));
        JsonArray members = BackendServer.stored("clazz_students", "501");
        int before = members == null ? 0 : members.size();
        ((EditText) verify.findViewById(R.id.edit_code)).setText("246810");
        verify.findViewById(R.id.btn_next).performClick();
        Intent back = nextStarted(verify);
        verifyRun.destroy();
        assertEquals("501", new JSONObject(back.getData().getQueryParameter("rawdata")).getJSONObject("user_info").getString("class_id"));
        members = BackendServer.stored("clazz_students", "501");
        assertEquals("no second join of the class", before, members == null ? 0 : members.size());
    }

    /** A link on the help page to the app's server opens in the page; one to an outside site opens in the browser. */
    @Test
    public void outsideLinkOnTheHelpPageOpensInTheBrowser() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonWebViewActivity.LOAD_URL, RegistConfig.baseUrl + "help.html");
        CommonWebViewActivity help = Robolectric.buildActivity(CommonWebViewActivity.class, open).setup().get();
        WebView page = (WebView) help.findViewById(R.id.webView);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, RegistConfig.baseUrl + "faq.html");
        assertEquals(RegistConfig.baseUrl + "faq.html", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://elsewhere.example/");
        assertEquals(RegistConfig.baseUrl + "faq.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("https://elsewhere.example/", shadowOf(help).getNextStartedActivity().getDataString());
    }

    /** Lays the screen out at phone size: the title bar's 返回 has a size and stands apart from these shown views. */
    private static void backStandsApart(Activity screen, View... shown) {
        layout(screen);
        View[] views = new View[shown.length + 1];
        views[0] = withText(screen.getWindow().getDecorView(), "返回");
        System.arraycopy(shown, 0, views, 1, shown.length);
        assertApart(views);
    }

    /** The page's host reports that it could not be loaded (no network). */
    private static void failToLoad(WebView page) {
        shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP,
                "net::ERR_NAME_NOT_RESOLVED", shadowOf(page).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The web screen's error view shows its icon, its tap-to-reload title and the failure message apart, under the
     * title bar's 返回 and this title; returns the reload title.
     */
    private static View errorViewStandsApart(Activity screen, String title) {
        View page = screen.getWindow().getDecorView();
        View reload = withText(page, "点击重新加载");
        backStandsApart(screen, withText(page, title), screen.findViewById(R.id.custom_error_info_icon), reload,
                withText(page, screen.getString(R.string.regist_error_webview_data)));
        return reload;
    }

    /** The text of the app's latest toast (its own message view). */
    private static String toastText() {
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.custom_toast_message_text)).getText().toString();
    }

    private static void pickClass(ClassSeleActivity list, int position) {
        ListView classes = (ListView) list.findViewById(R.id.class_list);
        classes.performItemClick(classes.getAdapter().getView(position, null, classes), position, position);
    }

    /** The next screen the activity opens, once its request has come back. */
    private static Intent nextStarted(android.app.Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
