package com.sybelio.jzt.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.sybelio.download.CacheManager;
import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.activity.ParentCommonWebViewAndVideoActivity;
import com.sybelio.jzt.activity.chat.ChatPublishShareActivity;
import com.sybelio.jzt.activity.settings.SettingWebViewActivity;
import com.sybelio.jzt.activity.user.ParentChangePhoneGuideActivity;
import com.sybelio.jzt.activity.user.school.ParentChooseSchoolActivity;
import com.sybelio.jzt.activity.user.school.TeacherRegisterChooseRegionFragment;
import com.sybelio.jzt.activity.user.school.TeacherRegisterChooseSchoolFragment;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.customerservice.CustomerServiceActiivty;
import com.sybelio.jzt.outclazz.ParentOutClazzActivity;
import com.sybelio.jzt.pay.PayNotifier;
import com.sybelio.jzt.pay.PayResultActivity;
import com.sybelio.jzt.share.activity.ParentShareChatGroupListActivity;
import com.sybelio.jzt.webkit.cw.CommonCrossWalkWebViewFragment;
import com.sybelio.library.audioplayer2.AudioPlayerManager;
import com.sybelio.library.audioplayer2.PlayState;
import com.sybelio.jzt.webkit.fragment.CommonRecordWebViewFragment;
import com.sybelio.jzt.webkit.fragment.CommonWebViewFragment;
import com.sybelio.jzt.webkit.fragment.ParentVideoAndWebViewFragment;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.stubs.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipInputStream;

/**
 * Pages opened in the out-of-class web screen (as the app's router opens them) call the app through
 * their "external" object: pay an order, share into a class group or a social app, open customer
 * service, and open a page on the Crosswalk core; the settings' pages load from the backend stand-in;
 * the offline resources the main screen unpacks are served to the pages; the video album link opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobsTest extends JobTestSupport {

    @Before
    public void storage() {
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19); // a device with 2 GB free of 4 GB
    }

    /** Opens a page as the router does (a tab's or a page's link) and builds the screen it starts. */
    private static ParentOutClazzActivity openPage(String path, String core) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ParentPageRouter.openOutClazz(from, ServerConfig.WEB_BASE_URL + path, "portrait", false, core, "page", false, "");
        return Robolectric.buildActivity(ParentOutClazzActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static Fragment page(FragmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentByTag("commonwebView");
    }

    private static WebView webView(Fragment page) {
        return ((PullToRefreshCommonWebView) page.getView().findViewById(R.id.webView)).getRefreshableView();
    }

    private static ParentCommonJsCallNativeInterface external(Fragment page) {
        return (ParentCommonJsCallNativeInterface) shadowOf(webView(page)).getJavascriptInterface("external");
    }

    @Test
    public void orderPaidFromAPageStaysUnpaidAndTheResultPageShowsTheServersAnswer() throws Exception {
        login();
        ParentOutClazzActivity screen = openPage("/view/mobile/parent/pointread/buy", null);
        external(page(screen)).payOrder("{\"order_id\":\"o2\",\"order_type\":\"book\",\"pay_type\":\"alipay\",\"handler\":\"payDone\"}");

        final Intent[] started = new Intent[1];
        waitFor(() -> {
            if (started[0] == null || started[0].getComponent() == null
                    || !started[0].getComponent().getClassName().equals(PayResultActivity.class.getName())) {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return started[0] != null && started[0].getComponent().getClassName().equals(PayResultActivity.class.getName());
        });
        // the page heard the pay app's answer: unpaid (4000)
        assertTrue(shadowOf(webView(page(screen))).getLastEvaluatedJavascript().contains("4000"));

        final PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, started[0]).setup().get();
        final TextView text = (TextView) result.findViewById(R.id.pay_result_text);
        waitFor(() -> text.getText().length() > 0);
        assertEquals("英语点读教材订单未支付", text.getText().toString());

        // by WeChat: this device has no WeChat, so the page hears 31000 and no result page opens
        external(page(screen)).payOrder("{\"order_id\":\"o2\",\"order_type\":\"book\",\"pay_type\":\"wechat\",\"handler\":\"payDone\"}");
        waitFor(() -> shadowOf(webView(page(screen))).getLastEvaluatedJavascript().contains("31000"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The server's order result can't be read (its isPay is 1): the result page shows the unknown state to refresh. */
    @Test
    public void unreadableOrderResultShowsTheUnknownState() throws Exception {
        ReflectionHelpers.setStaticField(PayNotifier.class, "instance", null); // it keeps an earlier test's application
        login();
        ParentOutClazzActivity screen = openPage("/view/mobile/parent/pointread/buy", null);
        external(page(screen)).payOrder("{\"order_id\":\"o3\",\"order_type\":\"book\",\"pay_type\":\"alipay\",\"handler\":\"payDone\"}");
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].getComponent() != null && started[0].getComponent().getClassName().equals(PayResultActivity.class.getName()));
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, started[0]).setup().get();
        waitForText(result.getWindow().getDecorView(), result.getString(R.string.wx_pay_unknown_text));
        assertEquals(result.getString(R.string.error_data_parse), latestToastText());
    }

    @Test
    public void pageSharesIntoAClassGroupAndToASocialApp() throws Exception {
        login();
        ParentOutClazzActivity screen = openPage("/view/mobile/parent/recite/share", null);
        external(page(screen)).chatGroupMethod("{\"title\":\"朗读\",\"content\":\"听听我的朗读\",\"url\":\"/view/r1\",\"type\":\"RECITE\"}");
        ParentShareChatGroupListActivity groups = next(screen, ParentShareChatGroupListActivity.class);
        final ListView list = (ListView) groups.findViewById(R.id.parent_chat_group_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        layout(groups); // the groups stand under the title bar
        assertTrue(list.getTop() >= groups.findViewById(R.id.parent_header_view).getBottom() && list.getHeight() > 0);
        shadowOf(list).performItemClick(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_alert_dialog_positive_button).performClick();
        Intent publish = shadowOf(groups).getNextStartedActivity();
        assertEquals(ChatPublishShareActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("g40001", publish.getStringExtra(ChatPublishShareActivity.GROUP_ID_KEY));
        assertEquals("/view/r1", publish.getStringExtra("share_url"));

        // a social app share: the share panel, then WeChat, which is not on this device
        external(page(screen)).shareMethod("{\"title\":\"朗读\",\"content\":\"听听我的朗读\",\"url\":\"/view/r1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        String callback = shadowOf(webView(page(screen))).getLastEvaluatedJavascript();
        assertTrue(callback, callback.contains("shareMethodCallBack") && callback.contains("\"success\":false,\"cancel\":true,\"channel\":0"));
    }

    @Test
    public void aParentWithoutClassGroupsIsToldSoWhenSharing() throws Exception {
        loginAs("13800000002", "654321"); // the second parent, in no class group
        ParentOutClazzActivity screen = openPage("/view/mobile/parent/recite/share", null);
        // the server is out of reach when the group list loads: its error view shows apart, and a tap on it reloads
        int port = Uri.parse(BackendServer.getBaseUrl()).getPort();
        BackendServer.stop();
        ParentShareChatGroupListActivity groups;
        View reload;
        try {
            external(page(screen)).chatGroupMethod("{\"title\":\"朗读\",\"content\":\"听听我的朗读\",\"url\":\"/view/r1\",\"type\":\"RECITE\"}");
            groups = next(screen, ParentShareChatGroupListActivity.class);
            View error = groups.findViewById(R.id.parent_error_view);
            reload = waitForText(error, "点击重新加载");
            layout(groups);
            assertApart(groups.findViewById(R.id.parent_header_view), error.findViewById(R.id.custom_error_info_icon), reload);
        } finally {
            BackendServer.start(port);
        }
        loginAs("13800000002", "654321"); // the restarted server keeps no session
        tap(reload);
        waitForText(groups.getWindow().getDecorView(), groups.getString(R.string.parent_share_no_chat_group));
        assertEquals(View.GONE, groups.findViewById(R.id.parent_chat_group_list).getVisibility());
    }

    @Test
    public void videoAlbumLinkOpensItsPageWithThePlayer() throws Exception {
        login();
        PreferenceUtils.putString("shared_preferences_set", "shared_preferences_select_child_user_id", "30002"); // the second child's home has no picture ads
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("a17parent://platform.open.api/parent_main?type=videoAlbumWebview&val="
                + Uri.encode(ServerConfig.WEB_BASE_URL + "/view/mobile/parent/video/album")));
        ParentCommonWebViewAndVideoActivity album = awaitStarted(
                Robolectric.buildActivity(MainActivity.class, link).setup().get(), ParentCommonWebViewAndVideoActivity.class);
        Fragment page = album.getSupportFragmentManager().findFragmentByTag("common_video_play_view");
        assertTrue(page instanceof ParentVideoAndWebViewFragment);
        assertEquals(R.id.parent_common_webview_fragment, ((View) page.getView().getParent()).getId());
        assertTrue(shadowOf(webView(page)).getLastLoadedUrl().startsWith(ServerConfig.WEB_BASE_URL + "/view/mobile/parent/video/album"));
    }

    @Test
    public void customerServiceAndSettingsPagesLoadFromTheServer() throws Exception {
        login();
        ParentOutClazzActivity screen = openPage("/view/mobile/parent/user_agreement", null);
        external(page(screen)).OnlineService("");
        shadowOf(Looper.getMainLooper()).idle();
        CustomerServiceActiivty service = next(screen, CustomerServiceActiivty.class);
        WebView serviceView = (WebView) service.findViewById(R.id.webView);
        assertTrue(shadowOf(serviceView).getLastLoadedUrl().startsWith(ServerConfig.WEB_BASE_URL + "/redirector/onlinecsm.vpage?userId="));
        // the page does not load (the web view reports it): the error view shows apart, and a tap on it loads again
        shadowOf(serviceView).getWebViewClient().onReceivedError(serviceView, WebViewClient.ERROR_HOST_LOOKUP,
                "net::ERR_NAME_NOT_RESOLVED", shadowOf(serviceView).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        View reload = withText(service.getWindow().getDecorView(), "点击重新加载");
        layout(service);
        assertApart(service.findViewById(R.id.customer_service_header), service.findViewById(R.id.custom_error_info_icon), reload,
                withText(service.getWindow().getDecorView(), service.getString(R.string.error_webview_data)));
        tap(reload);
        assertTrue(service.findViewById(R.id.custom_error_info_loading).isShown());
        assertEquals(null, withText(service.getWindow().getDecorView(), "点击重新加载"));

        // the out-of-class page that failed to load shows its error view the same way
        WebView pageView = webView(page(screen));
        shadowOf(pageView).getWebViewClient().onReceivedError(pageView, WebViewClient.ERROR_HOST_LOOKUP,
                "net::ERR_NAME_NOT_RESOLVED", shadowOf(pageView).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        View pageError = page(screen).getView().findViewById(R.id.error_view);
        layout(screen);
        assertApart(pageError.findViewById(R.id.custom_error_info_icon), withText(pageError, "点击重新加载"),
                withText(pageError, screen.getString(R.string.error_data_parse)));

        // the user centre's "common questions" entry
        SettingWebViewActivity questions = Robolectric.buildActivity(SettingWebViewActivity.class,
                new Intent().putExtra(SettingWebViewActivity.FUNCTION_EXTRA, SettingWebViewActivity.FUNCTION_QUESTION)).setup().get();
        assertTrue(shadowOf(webView(questions.webViewFragment)).getLastLoadedUrl()
                .startsWith(ServerConfig.WEB_BASE_URL + "/view/mobile/parent/question?"));
    }

    /** Each certificate error of a page asks the user, and going on lets that very load go on. */
    @Test
    public void eachCertificateErrorOfAPageAsksTheUser() throws Exception {
        ParentOutClazzActivity screen = openPage("/view/mobile/parent/user_agreement", null);
        WebView view = webView(page(screen));
        final int[] proceeded = new int[2];
        for (int i = 0; i < 2; i++) {
            final int load = i;
            shadowOf(view).getWebViewClient().onReceivedSslError(view, new SslErrorHandler() {
                @Override
                public void proceed() {
                    proceeded[load]++;
                }
            }, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, ServerConfig.WEB_BASE_URL + "/view/p" + i));
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue("certificate error " + (i + 1) + " went on unasked", asked != null && asked.isShowing());
            touch(asked.getButton(DialogInterface.BUTTON_POSITIVE));
            assertEquals(1, proceeded[i]);
        }
    }

    @Test
    public void fairylandPageOpensOnCrosswalkWhenItAsksForIt() throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[]{"armeabi-v7a"}); // an ARM device
        ParentOutClazzActivity screen = openPage("/view/mobile/parent/user_agreement", null);
        assertTrue(page(screen) instanceof CommonWebViewFragment);
        external(page(screen)).openFairylandPage("{\"url\":\"" + ServerConfig.WEB_BASE_URL
                + "/view/mobile/parent/fairyland\",\"useNewCore\":\"crossWalk\",\"name\":\"fairyland_app\"}");
        ParentOutClazzActivity fairyland = next(screen, ParentOutClazzActivity.class);
        assertTrue(page(fairyland) instanceof CommonCrossWalkWebViewFragment);
    }

    /** After a page was opened and left, two more are opened; one step back reloads the page below at the asked address. */
    @Test
    public void pageQueueBackByStepReloadsThePageItReturnsTo() throws Exception {
        ParentOutClazzActivity screen = openPage("/view/mobile/parent/user_agreement", null);
        android.support.v4.app.FragmentManager pages = screen.getSupportFragmentManager();
        String base = ServerConfig.WEB_BASE_URL + "/view/mobile/parent/";
        external(page(screen)).pageQueueNew("{\"url\":\"" + base + "b\",\"name\":\"b\"}");
        shadowOf(Looper.getMainLooper()).idle();
        external(pages.findFragmentByTag("b")).pageQueueBack("{\"step\":1}");
        shadowOf(Looper.getMainLooper()).idle();
        external(page(screen)).pageQueueNew("{\"url\":\"" + base + "c\",\"name\":\"c\"}");
        shadowOf(Looper.getMainLooper()).idle();
        external(pages.findFragmentByTag("c")).pageQueueNew("{\"url\":\"" + base + "d\",\"name\":\"d\"}");
        shadowOf(Looper.getMainLooper()).idle();
        external(pages.findFragmentByTag("d")).pageQueueBack("{\"step\":1,\"url\":\"" + base + "c2\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Fragment c = pages.findFragmentByTag("c");
        assertTrue(c.isVisible());
        String loaded = shadowOf(webView(c)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(base + "c2"));
    }

    @Test
    public void pageHearsTheRecorderEventsItRegisteredForPlaysSoundsAndOpensPhoneAndTrainingScreens() throws Exception {
        login();
        ParentOutClazzActivity screen = openPage("/view/mobile/parent/user_agreement", null);
        external(page(screen)).registerCallBackFunction("{\"type\":\"onVolume\",\"name\":\"micLevel\"}");
        ((CommonRecordWebViewFragment) page(screen)).onVolumeChanged(30); // the record engine's report
        shadowOf(Looper.getMainLooper()).idle();
        String call = shadowOf(webView(page(screen))).getLastEvaluatedJavascript();
        assertTrue(call, call.contains("micLevel({\"volume\":30})"));

        // a sound of the page, played and paused by address
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        final String sound = ServerConfig.WEB_BASE_URL + "/media/tick.mp3";
        external(page(screen)).playAudio(sound);
        waitFor(() -> AudioPlayerManager.getInstance().getState(sound) == PlayState.Play);
        external(page(screen)).pauseAudio(sound);
        waitFor(() -> AudioPlayerManager.getInstance().getState(sound) == PlayState.Pause);

        external(page(screen)).selectSchool(); // the school choice starts with its region list
        ParentChooseSchoolActivity school = next(screen, ParentChooseSchoolActivity.class);
        Fragment regions = school.getSupportFragmentManager().findFragmentById(R.id.teacher_register_choose_school_fragment);
        assertTrue(regions instanceof TeacherRegisterChooseRegionFragment && regions.getView().isShown());
        // province, city and county, then a school of the county: the page hears the chosen school
        pick(school, R.id.teacher_register_choose_region_listview, "北京市");
        pick(school, R.id.teacher_register_choose_region_listview, "北京市");
        pick(school, R.id.teacher_register_choose_region_listview, "东城区");
        pick(school, R.id.teacher_register_choose_school_listview, "实验小学");
        assertTrue(school.isFinishing());
        shadowOf(screen).receiveResult(school.getIntent(), shadowOf(school).getResultCode(), shadowOf(school).getResultIntent());
        String heard = shadowOf(webView(page(screen))).getLastEvaluatedJavascript();
        assertTrue(heard, heard.contains("selectSchoolCallback") && heard.contains("50001") && heard.contains("实验小学"));

        external(page(screen)).changeParentPhoneNum();
        next(screen, ParentChangePhoneGuideActivity.class);
        external(page(screen)).goToStudyProgressTrainingContent("{\"type\":\"NATIVE\",\"extra\":{\"url\":\""
                + ServerConfig.WEB_BASE_URL + "/view/mobile/parent/train\"}}");
        assertTrue(page(next(screen, ParentOutClazzActivity.class)) instanceof CommonWebViewFragment);
    }

    /** A sound played online (rateYellow) plays from its address and is not downloaded into the cache first. */
    @Test
    public void soundPlayedOnlineSkipsTheCacheDownload() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        final String sound = ServerConfig.WEB_BASE_URL + "/media/online.mp3";
        AudioPlayerManager.getInstance().play(sound, true);
        waitFor(() -> AudioPlayerManager.getInstance().getState(sound) == PlayState.Play);
        assertFalse(CacheManager.getInstance().getCacheFile(sound).exists());
    }

    /** The school choice is still at the county's school list after the screen is recreated (the phone turned). */
    @Test
    public void schoolChoiceKeepsItsSchoolListWhenRecreated() throws Exception {
        ActivityController<ParentChooseSchoolActivity> choice = Robolectric.buildActivity(ParentChooseSchoolActivity.class).setup();
        choice.get().navigateToRegion("110101"); // 东城区
        shadowOf(Looper.getMainLooper()).idle();
        choice.recreate();
        assertTrue(choice.get().getSupportFragmentManager().findFragmentById(R.id.teacher_register_choose_school_fragment)
                instanceof TeacherRegisterChooseSchoolFragment);
        pick(choice.get(), R.id.teacher_register_choose_school_listview, "实验小学");
        assertTrue(choice.get().isFinishing());
    }

    /** Lays the school choice out at phone size, waits for its current list to show the name and taps that row. */
    private static void pick(final FragmentActivity choice, final int list, final String name) throws Exception {
        waitFor(() -> {
            layout(choice);
            return choice.findViewById(list) != null && withText(choice.findViewById(list), name) != null;
        });
        tap(withText(choice.findViewById(list), name));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offlineResourcesUnpackedAtStartAreServedToPages() throws Exception {
        login();
        // the parent looks at the second child, whose home has no picture ads: showing a downloaded
        // picture file needs java.io opened to Robolectric (ImageView.setImageURI), which the build does not do
        PreferenceUtils.putString("shared_preferences_set", "shared_preferences_select_child_user_id", "30002");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> !PreferenceUtils.getString("shared_preferences_set", "shared_prefrence_webview_source_download_path", "").isEmpty());

        WebView view = webView(page(openPage("/view/mobile/parent/user_agreement", null)));
        final Map<String, String> headers = new HashMap<String, String>();
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(ServerConfig.WEB_BASE_URL + "/js/bridge.js");
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return headers;
            }
        };
        WebResourceResponse served = shadowOf(view).getWebViewClient().shouldInterceptRequest(view, request);
        assertNotNull("not served from the offline resources", served);

        ZipInputStream zip = new ZipInputStream(RuntimeEnvironment.getApplication().getAssets().open("resources.zip"));
        while (!zip.getNextEntry().getName().equals("js/bridge.js")) {
        }
        assertTrue(Arrays.equals(readAll(zip), readAll(served.getData())));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
