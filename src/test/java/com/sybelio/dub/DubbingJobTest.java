package com.sybelio.dub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.sybelio.dub.activity.DubingAlbumDetailActivity;
import com.sybelio.dub.activity.DubingAlbumListActivity;
import com.sybelio.dub.activity.DubingChannelListActivity;
import com.sybelio.dub.activity.DubingDetailAcitivity;
import com.sybelio.dub.activity.DubingDetailCompleteActivity;
import com.sybelio.dub.activity.DubingHomeworkMyHistoryDetialActivity;
import com.sybelio.dub.activity.DubingOriginDetailActivity;
import com.sybelio.dub.activity.DubingPublishDialogActivity;
import com.sybelio.dub.activity.DubingVoiceListActivity;
import com.sybelio.dub.api.ApiCallback;
import com.sybelio.dub.api.DubApiRequest;
import com.sybelio.dub.api.DubApiResponse;
import com.sybelio.dub.api.DubResponseParser;
import com.sybelio.dub.api.RequestType;
import com.sybelio.dub.util.FileUtils;
import com.sybelio.dub.view.DubingAlbumListItemView;
import com.sybelio.dub.view.DubingVoiceListItemView;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.stubs.server.BackendServer;
import com.sybelio.stubs.server.OssServer;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * A dub from the home grid: channel, album (its cards), album video, the original video, then the dubbing screen: the
 * clip and its background track are fetched and decoded, the lines are listed and the original plays; each line is
 * recorded from the microphone for its length, then the recordings are mixed over the background track, muxed into
 * the clip, and the preview opens with the merged video. Publishing it sends the video to the OSS stand-in (STS token
 * from the backend) and saves the dub as published; the "published" dialog follows and "my dubbings" lists it, and
 * opens it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screens are drawn: what a text reads on is what lies under it
@Config(shadows = {DubTestSupport.StereoMicrophone.class, NumericAddressShadow.class})
public class DubbingJobTest extends DubTestSupport {

    @AfterClass
    public static void stopOss() {
        OssServer.stop();
    }

    @Test
    public void homeGridToADubbedClipPublished() throws Exception {
        pointAtBackend();
        System.setProperty("sybelio.oss.endpoint", OssServer.start());
        UserInfoManager.getInstance().saveSelectedChild("30001", "Lily"); // the child the home grid opens dubbing for
        allowRecording();

        final DubingChannelListActivity channels = openHomeFromGrid();
        final AdapterView<?> grid = (AdapterView<?>) channels.findViewById(R.id.dubing_channel_list_view);
        waitForWithClock(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 0, 0);

        final DubingAlbumListActivity albumList = nextStarted(channels, DubingAlbumListActivity.class);
        waitForWithClock(() -> {
            AdapterView<?> shown = (AdapterView<?>) albumList.findViewById(R.id.dubing_album_list_view);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getCount() == 1;
        });
        AdapterView<?> albums = (AdapterView<?>) albumList.findViewById(R.id.dubing_album_list_view);
        layout(albumList);
        DubingAlbumListItemView card = (DubingAlbumListItemView) albums.getChildAt(0);
        assertEquals("Zoo animals", ((TextView) card.findViewById(R.id.dubing_album_item_name)).getText().toString());
        // the white level tab reads on the level's ground drawn under it
        TextView level = (TextView) withText(albumList.getWindow().getDecorView(), "Level 1");
        int ground = groundUnder(albumList, level);
        assertTrue(Integer.toHexString(ground), ColorUtils.calculateContrast(level.getCurrentTextColor(), ground) >= 4.5);
        albums.performItemClick(card, 0, 0);

        final DubingAlbumDetailActivity album = nextStarted(albumList, DubingAlbumDetailActivity.class);
        final ViewPager videos = (ViewPager) album.findViewById(R.id.dubing_videolist_viewpager);
        waitForWithClock(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 1);
        layout(album);
        assertApart(withText(videos, "At the zoo"), withText(videos, "第1天"), withText(videos, "去配音")); // the video's card
        tap(withText(videos, "去配音"));

        final DubingOriginDetailActivity origin = nextStarted(album, DubingOriginDetailActivity.class);
        waitForWithClock(() -> origin.findViewById(R.id.dubing_begin_dubing_btn).getVisibility() == View.VISIBLE);
        origin.findViewById(R.id.dubing_begin_dubing_btn).performClick();

        DubingDetailCompleteActivity preview = recordEachLine(nextStarted(origin, DubingDetailAcitivity.class), DubingDetailCompleteActivity.class);
        File video = new File(preview.getIntent().getStringExtra("key_video_path"));
        assertEquals(2, MovieCreator.build(video.getPath()).getTracks().size()); // the clip's video and the mixed sound
        // the mix: as long as the decoded background (40 MP3 frames), the first line's voice at 0.7 over silence
        byte[] mix = Files.readAllBytes(new File(FileUtils.createFilePath("dubing/mergeAudio", "d1"), "current_merge_bg_pcm.pcm").toPath());
        assertTrue("mix length " + mix.length, Math.abs(mix.length - 40 * 1152 * 4) <= 4 * 512);
        assertEquals(7000, (short) ((mix[150 * 176] & 0xff) | (mix[150 * 176 + 1] << 8)));

        preview.findViewById(R.id.dubing_complete_submit_btn).performClick();
        DubingPublishDialogActivity published = nextStarted(preview, DubingPublishDialogActivity.class);
        assertEquals(published.getString(R.string.dubing_upload_video_public_complete),
                ((TextView) published.findViewById(R.id.dubing_dialog_title_text)).getText().toString());
        Map<String, byte[]> objects = OssServer.objects();
        String key = objects.keySet().iterator().next();
        assertTrue(key, objects.size() == 1 && key.startsWith("dubbing/") && key.contains("d1_"));
        assertArrayEquals(Files.readAllBytes(video.toPath()), objects.get(key));
        JsonArray saved = BackendServer.stored("dub_histories", "30001");
        assertTrue(saved.get(0).getAsJsonObject().get("dubbing_video_url").getAsString().endsWith(key));
        assertTrue(saved.get(0).getAsJsonObject().get("is_publish").getAsBoolean());

        // "not now": back to the dubbing home, whose header opens my dubbings
        published.findViewById(R.id.dubing_btn_text_no).performClick();
        DubingChannelListActivity home = nextStarted(published, DubingChannelListActivity.class);
        tap(withText(home.getWindow().getDecorView(), "我的配音"));
        final DubingVoiceListActivity mine = nextStarted(home, DubingVoiceListActivity.class);
        waitForWithClock(() -> {
            layout(mine);
            View decor = mine.getWindow().getDecorView();
            return findText(decor, R.id.dubing_video_title, "At the zoo") != null
                    && findText(decor, 0, mine.getString(R.string.dubing_publish_title, 1)) != null; // the published tab
        });

        // its header (back, title, edit) and the dub's row: name and date apart beside its cover
        View decor = mine.getWindow().getDecorView();
        assertApart(withText(decor, "返回"), withText(decor, "我的配音"), withText(decor, "编辑"));
        View row = findText(decor, R.id.dubing_video_title, "At the zoo");
        while (!(row instanceof DubingVoiceListItemView)) {
            row = (View) row.getParent();
        }
        assertApart(row.findViewById(R.id.dubing_video_img), row.findViewById(R.id.dubing_video_title), row.findViewById(R.id.dubing_video_time));

        // the dub opens from my dubbings: the stored dubbing, its lines counted
        row.performClick();
        final DubingHomeworkMyHistoryDetialActivity detail = nextStarted(mine, DubingHomeworkMyHistoryDetialActivity.class);
        final TextView lines = (TextView) detail.findViewById(R.id.dubing_origin_complete_info);
        waitForWithClock(() -> detail.getString(R.string.dubing_complete_info, "2").contentEquals(lines.getText()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.dubing_history_my_scrollview).getVisibility());
    }

    /** My dubbings left (back) before its pages load: their answers come to no screen, and it opens again to its pages. */
    @Test
    public void myDubbingsLeftBeforeItsPagesLoad() throws Exception {
        pointAtBackend();
        UserInfoManager.getInstance().saveSelectedChild("30002", "Tom");
        final DubingChannelListActivity home = openHomeFromGrid();
        tap(withText(home.getWindow().getDecorView(), "我的配音"));
        final Intent[] started = new Intent[1];
        waitForWithClock(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        synchronized (BackendServer.class) { // the backend answers the pages only after the screen is left
            ActivityController<DubingVoiceListActivity> left = Robolectric.buildActivity(DubingVoiceListActivity.class, started[0]).setup();
            tap(withText(left.get().getWindow().getDecorView(), "返回"));
            left.pause().stop().destroy();
        }

        tap(withText(home.getWindow().getDecorView(), "我的配音"));
        final DubingVoiceListActivity mine = nextStarted(home, DubingVoiceListActivity.class);
        waitForWithClock(() -> findText(mine.getWindow().getDecorView(), 0, mine.getString(R.string.dubing_publish_no_data)) != null);
    }

    /** A saved dub that the backend answers with a failure code and no message reaches the screen as an error. */
    @Test
    public void failureWithoutMessageIsAnError() throws Exception {
        final int[] error = {0};
        new DubApiRequest<ParamBuilder, DubApiResponse>(RequestType.DUBING_API_REQ_DUBING_SAVE_VIDEO, new ApiCallback() {
            public void onError(int errCode, String errInfo) {
                error[0] = errCode;
            }

            public void onComplete(ApiResponse response) {
            }
        }) {
            {
                getCallbackListener().onApiCompleted(
                        new DubResponseParser<>(RequestType.DUBING_API_REQ_DUBING_SAVE_VIDEO).parse("{\"result\":\"500\"}"));
            }
        };
        assertEquals(500, error[0]);
    }

    /** The colour that most of the view's box shows on the screen drawn at phone size: the ground its text lies on. */
    private static int groundUnder(Activity activity, View view) {
        layout(activity);
        Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        activity.getWindow().getDecorView().draw(new Canvas(screen));
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = Math.max(xy[0], 0); x < Math.min(xy[0] + view.getWidth(), 1080); x++) {
            for (int y = Math.max(xy[1], 0); y < Math.min(xy[1] + view.getHeight(), 1920); y++) {
                counts.merge(screen.getPixel(x, y), 1, Integer::sum);
            }
        }
        return counts.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
    }
}
