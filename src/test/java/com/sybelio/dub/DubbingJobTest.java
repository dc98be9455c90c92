package com.sybelio.dub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sybelio.ApiConfig;
import com.sybelio.dub.activity.DubingAlbumDetailActivity;
import com.sybelio.dub.activity.DubingAlbumListActivity;
import com.sybelio.dub.activity.DubingChannelListActivity;
import com.sybelio.dub.activity.DubingDetailAcitivity;
import com.sybelio.dub.activity.DubingOriginDetailActivity;
import com.sybelio.dub.adapter.DubDetailRecyAdapter;
import com.sybelio.dub.view.DubingAlbumListItemView;
import com.sybelio.exoplayer.PlayerManager;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.analytics.DubPushHelper;
import com.sybelio.stubs.server.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * A dub from the home grid as far as it runs: channel, album (its cards), album video, the original video, then the
 * dubbing screen: the clip and its background track are fetched, the lines are listed and the original plays.
 */
@RunWith(RobolectricTestRunner.class)
public class DubbingJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(ServerConfig.SERVER_URL_PROPERTY, BackendServer.start());
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10)); // the app's delayed steps
        }
    }

    /** The screen the given one starts next, built as the system would. */
    private static <T extends Activity> T next(final Activity from, Class<T> type) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    @Test
    public void homeGridLeadsToTheDubbingScreenWithTheOriginalPlaying() throws Exception {
        ServerConfig.switchServer(1);
        ApiConfig.scheme = ServerConfig.URL_SCHEME;
        ApiConfig.apiAuthority = ServerConfig.API_HOST_PORT;
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (File dir : new File[] {new File("/"), Environment.getExternalStorageDirectory(), app.getCacheDir(), app.getFilesDir()}) {
            org.robolectric.shadows.ShadowStatFs.registerStats(dir, 1000000, 1000000, 1000000); // free space for the videos
        }

        DubPushHelper.getInstance().openUrl(app, "首页八宫格");
        Intent home = shadowOf(app).getNextStartedActivity();
        final DubingChannelListActivity channels = Robolectric.buildActivity(DubingChannelListActivity.class, home).setup().get();
        final AdapterView<?> grid = (AdapterView<?>) channels.findViewById(R.id.dubing_channel_list_view);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 0, 0);

        final DubingAlbumListActivity albumList = next(channels, DubingAlbumListActivity.class);
        waitFor(() -> {
            AdapterView<?> shown = (AdapterView<?>) albumList.findViewById(R.id.dubing_album_list_view);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getCount() == 1;
        });
        AdapterView<?> albums = (AdapterView<?>) albumList.findViewById(R.id.dubing_album_list_view);
        layout(albumList);
        DubingAlbumListItemView card = (DubingAlbumListItemView) albums.getChildAt(0);
        assertEquals("Zoo animals", ((TextView) card.findViewById(R.id.dubing_album_item_name)).getText().toString());
        albums.performItemClick(card, 0, 0);

        final DubingAlbumDetailActivity album = next(albumList, DubingAlbumDetailActivity.class);
        final ViewPager videos = (ViewPager) album.findViewById(R.id.dubing_videolist_viewpager);
        waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 1);
        layout(album);
        videos.findViewById(R.id.dubing_voice_btn).performClick();

        final DubingOriginDetailActivity origin = next(album, DubingOriginDetailActivity.class);
        waitFor(() -> origin.findViewById(R.id.dubing_begin_dubing_btn).getVisibility() == View.VISIBLE);
        origin.findViewById(R.id.dubing_begin_dubing_btn).performClick();

        final DubingDetailAcitivity dubbing = next(origin, DubingDetailAcitivity.class);
        final RecyclerView lines = (RecyclerView) dubbing.findViewById(R.id.parent_dub_detail_listview);
        waitFor(() -> lines.getVisibility() == View.VISIBLE && lines.getAdapter().getItemCount() == 3);
        waitFor(() -> PlayerManager.getInstance().player != null); // the original plays
        assertEquals("Look at the lion.", ((DubDetailRecyAdapter) lines.getAdapter()).getData().get(0).englishContent);
    }
}
