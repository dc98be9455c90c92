package com.sybelio.dub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.AudioRecord;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.sybelio.ApiConfig;
import com.sybelio.dub.activity.DubingAlbumDetailActivity;
import com.sybelio.dub.activity.DubingAlbumListActivity;
import com.sybelio.dub.activity.DubingChannelListActivity;
import com.sybelio.dub.activity.DubingDetailAcitivity;
import com.sybelio.dub.activity.DubingDetailCompleteActivity;
import com.sybelio.dub.activity.DubingOriginDetailActivity;
import com.sybelio.dub.adapter.DubDetailRecyAdapter;
import com.sybelio.dub.helper.SoftDecodeSettings;
import com.sybelio.dub.util.FileUtils;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/**
 * A dub from the home grid: channel, album (its cards), album video, the original video, then the dubbing screen: the
 * clip and its background track are fetched and decoded, the lines are listed and the original plays; each line is
 * recorded from the microphone for its length, then the recordings are mixed over the background track, muxed into
 * the clip, and the preview opens with the merged video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DubbingJobTest.StereoMicrophone.class)
public class DubbingJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(ServerConfig.SERVER_URL_PROPERTY, BackendServer.start());
    }

    /**
     * The microphone, a steady voice at 10000 at the pace of 44.1 kHz 16-bit stereo. Robolectric's own AudioRecord
     * shadow sizes the smallest 16-bit buffer as if mono, which is no whole number of stereo frames.
     */
    @Implements(AudioRecord.class)
    public static class StereoMicrophone {
        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channels, int format) {
            return 2 * channels * (sampleRate / 4);
        }

        @Implementation
        protected int native_read_in_byte_array(byte[] buffer, int offset, int size, boolean blocking) {
            for (int i = 0; i + 1 < size; i += 2) {
                buffer[offset + i] = (byte) 10000;
                buffer[offset + i + 1] = (byte) (10000 >> 8);
            }
            try {
                Thread.sleep(size / 176);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return size;
        }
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
    public void homeGridToADubbedClipInThePreview() throws Exception {
        ServerConfig.switchServer(1);
        ApiConfig.scheme = ServerConfig.URL_SCHEME;
        ApiConfig.apiAuthority = ServerConfig.API_HOST_PORT;
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (File dir : new File[] {new File("/"), Environment.getExternalStorageDirectory(), app.getCacheDir(), app.getFilesDir()}) {
            org.robolectric.shadows.ShadowStatFs.registerStats(dir, 1000000, 1000000, 1000000); // free space for the videos
        }
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The settings' dubbing soft decode: Robolectric has no MediaCodec decoder, the native one decodes the MP3.
        SoftDecodeSettings.setSoftDecode(true);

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
        final DubDetailRecyAdapter adapter = (DubDetailRecyAdapter) lines.getAdapter();
        assertEquals("Look at the lion.", adapter.getData().get(0).englishContent);

        // each line: its record button records for the line's length, then the bottom button goes to the next line
        final View bottom = dubbing.findViewById(R.id.parent_dub_preview_record_btn);
        for (int line = 0; line < 2; line++) {
            final int index = line;
            shadowOf(Looper.getMainLooper()).idle(); // the clicks' debounce ends
            layout(dubbing);
            lines.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.parent_dub_record_btn).performClick();
            waitFor(() -> adapter.getData().get(index).extraText != null && bottom.isClickable());
            bottom.performClick();
        }

        DubingDetailCompleteActivity preview = next(dubbing, DubingDetailCompleteActivity.class);
        File video = new File(preview.getIntent().getStringExtra("key_video_path"));
        assertEquals(2, MovieCreator.build(video.getPath()).getTracks().size()); // the clip's video and the mixed sound
        // the mix: as long as the decoded background (40 MP3 frames), the first line's voice at 0.7 over silence
        byte[] mix = Files.readAllBytes(new File(FileUtils.createFilePath("dubing/mergeAudio", "d1"), "current_merge_bg_pcm.pcm").toPath());
        assertTrue("mix length " + mix.length, Math.abs(mix.length - 40 * 1152 * 4) <= 4 * 512);
        assertEquals(7000, (short) ((mix[150 * 176] & 0xff) | (mix[150 * 176 + 1] << 8)));
    }
}
