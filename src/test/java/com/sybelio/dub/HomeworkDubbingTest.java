package com.sybelio.dub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.sybelio.ApiConfig;
import com.sybelio.dub.activity.DubingHomeworkAlbumDetailActivity;
import com.sybelio.dub.helper.AccountManager;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.outclazz.ParentOutClazzActivity;
import com.sybelio.jzt.webkit.ParentCommonJsCallNativeInterface;
import com.sybelio.jzt.webkit.fragment.CommonAbstractBaseWebViewFragment;
import com.sybelio.stubs.server.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Homework dubbing: the homework page (JS doHomework) hands its options to the dubbing module, which keeps them as
 * the homework being done and asks the backend for that homework's videos.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkDubbingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(ServerConfig.SERVER_URL_PROPERTY, BackendServer.start());
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    @Test
    public void homeworkPageOpensTheHomeworkVideos() throws Exception {
        ServerConfig.switchServer(1);
        ApiConfig.scheme = ServerConfig.URL_SCHEME;
        ApiConfig.apiAuthority = ServerConfig.API_HOST_PORT;
        Application app = RuntimeEnvironment.getApplication();
        Intent page = new Intent(app, ParentOutClazzActivity.class)
                .putExtra("load_url", ServerConfig.WEB_BASE_URL + "/view/mobile/parent/user_agreement");
        ParentOutClazzActivity web = Robolectric.buildActivity(ParentOutClazzActivity.class, page).setup().get();
        CommonAbstractBaseWebViewFragment fragment = (CommonAbstractBaseWebViewFragment) web
                .getSupportFragmentManager().findFragmentByTag("commonwebView");
        new ParentCommonJsCallNativeInterface(fragment).doHomework("{\"homeworkId\":\"hw1\",\"sid\":\"30001\","
                + "\"objectiveConfigType\":\"DUBBING\",\"learningType\":\"HOMEWORK\",\"url\":\"" + ServerConfig.WEB_BASE_URL + "/view/mobile/parent/homework/report.vpage?hid=hw1\"}");
        assertEquals("hw1", AccountManager.getInstance().getHomeworkId());
        Intent started = shadowOf(web).getNextStartedActivity();
        assertEquals(DubingHomeworkAlbumDetailActivity.class.getName(), started.getComponent().getClassName());

        DubingHomeworkAlbumDetailActivity activity = Robolectric.buildActivity(DubingHomeworkAlbumDetailActivity.class,
                started).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.dubing_videolist_viewpager);
        for (int i = 0; i < 500 && (pager.getAdapter() == null || pager.getAdapter().getCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, pager.getAdapter().getCount());
    }
}
