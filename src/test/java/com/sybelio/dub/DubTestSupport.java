package com.sybelio.dub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.AudioRecord;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybelio.ApiConfig;
import com.sybelio.dub.activity.DubingChannelListActivity;
import com.sybelio.dub.activity.DubingDetailAcitivity;
import com.sybelio.dub.adapter.DubDetailRecyAdapter;
import com.sybelio.dub.helper.SoftDecodeSettings;
import com.sybelio.dub.util.FileUtils;
import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.exoplayer.PlayerManager;
import com.sybelio.jzt.analytics.DubPushHelper;
import com.sybelio.stubs.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** What the dubbing tests share besides JobTestSupport: the module pointed at the stand-in, the next screen built. */
public class DubTestSupport extends JobTestSupport {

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

    /** What recording needs: mounted storage with free space for the videos, the microphone allowed, soft decode. */
    static void allowRecording() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (File dir : new File[] {new File("/"), Environment.getExternalStorageDirectory(), app.getCacheDir(), app.getFilesDir()}) {
            ShadowStatFs.registerStats(dir, 1000000, 1000000, 1000000);
        }
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The settings' dubbing soft decode: Robolectric has no MediaCodec decoder, the native one decodes the MP3.
        SoftDecodeSettings.setSoftDecode(true);
    }

    /**
     * On the dubbing screen: the lines are listed and the original plays; each line's record button records for the
     * line's length, then the bottom button goes to the next line, and after the last mixes and opens the preview.
     */
    static <T extends Activity> T recordEachLine(DubingDetailAcitivity dubbing, Class<T> preview) throws Exception {
        final RecyclerView lines = (RecyclerView) dubbing.findViewById(R.id.parent_dub_detail_listview);
        waitForWithClock(() -> lines.getVisibility() == View.VISIBLE && lines.getAdapter().getItemCount() == 3);
        waitForWithClock(() -> PlayerManager.getInstance().player != null);
        final DubDetailRecyAdapter adapter = (DubDetailRecyAdapter) lines.getAdapter();
        assertEquals("Look at the lion.", adapter.getData().get(0).englishContent);
        final View bottom = dubbing.findViewById(R.id.parent_dub_preview_record_btn);
        for (int line = 0; line < 2; line++) {
            final int index = line;
            shadowOf(Looper.getMainLooper()).idle(); // the clicks' debounce ends
            layout(dubbing);
            View row = lines.findViewHolderForAdapterPosition(index).itemView;
            if (index == 0) { // the line's number, its English and Chinese and the record control's word stand apart
                assertApart(withText(row, "1/2句"), withText(row, "Look at the lion."), withText(row, "看那只狮子。"),
                        withText(row, "点击录音"));
            }
            tap(controlOf(withText(row, "点击录音")));
            waitForWithClock(() -> adapter.getData().get(index).extraText != null && bottom.isClickable());
            bottom.performClick();
        }
        return nextStarted(dubbing, preview);
    }

    /** The control that this word names: the one that takes taps beside it in its small group (a button and its caption). */
    static View controlOf(View word) {
        ViewGroup group = (ViewGroup) word.getParent();
        for (int i = 0; i < group.getChildCount(); i++) {
            View control = group.getChildAt(i);
            if (control != word && control.isShown() && control.hasOnClickListeners()) {
                return control;
            }
        }
        throw new AssertionError("no control beside \"" + ((TextView) word).getText() + "\"");
    }

    /** The text view (of this id, 0 for any) showing this text, shown or not. */
    static TextView findText(View view, int id, String text) {
        if ((id == 0 || view.getId() == id) && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) return found;
        }
        return null;
    }

    /** Points the app and the dubbing module's own request settings at the backend stand-in. */
    static void pointAtBackend() {
        ServerConfig.switchServer(1);
        ApiConfig.scheme = ServerConfig.URL_SCHEME;
        ApiConfig.apiAuthority = ServerConfig.API_HOST_PORT;
    }

    /** The dubbing home (its channel list) as the home grid opens it (DubPushHelper -> DubNavigator). */
    static DubingChannelListActivity openHomeFromGrid() {
        Application app = RuntimeEnvironment.getApplication();
        DubPushHelper.getInstance().openUrl(app, "首页八宫格");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DubingChannelListActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(DubingChannelListActivity.class, started).setup().get();
    }

    /** Waits (the clock following real time) for the screen to start the next one, which must be of this type, and builds it. */
    static <T extends Activity> T nextStarted(final Activity from, Class<T> type) throws Exception {
        final Intent[] started = new Intent[1];
        waitForWithClock(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The merged video the dubbing screen writes for dub d1 (the served mp4), on mounted storage. */
    static File mergedVideo() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File video = new File(FileUtils.createDirPath("dubing/completeAudio"), "d1.mp4");
        try (InputStream in = new URL(BackendServer.getBaseUrl() + "/media/d1.mp4").openStream()) {
            Files.write(video.toPath(), in.readAllBytes());
        }
        return video;
    }
}
