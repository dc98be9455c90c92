package com.sybelio.dub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.sybelio.ApiConfig;
import com.sybelio.dub.activity.DubingChannelListActivity;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.analytics.DubPushHelper;
import com.sybelio.stubs.server.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Dubbing home as the home grid opens it (DubPushHelper -> DubNavigator): the channel list shows
 * the categories the backend stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
public class DubbingHomeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(ServerConfig.SERVER_URL_PROPERTY, BackendServer.start());
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    @Test
    public void homeGridOpensChannelList() throws Exception {
        ServerConfig.switchServer(1);
        ApiConfig.scheme = ServerConfig.URL_SCHEME;
        ApiConfig.apiAuthority = ServerConfig.API_HOST_PORT;
        Application app = RuntimeEnvironment.getApplication();
        DubPushHelper.getInstance().openUrl(app, "首页八宫格");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DubingChannelListActivity.class.getName(), started.getComponent().getClassName());

        DubingChannelListActivity activity = Robolectric.buildActivity(DubingChannelListActivity.class, started)
                .setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.dubing_channel_list_view);
        for (int i = 0; i < 500 && (grid.getAdapter() == null || grid.getAdapter().getCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, grid.getAdapter().getCount());
    }
}
