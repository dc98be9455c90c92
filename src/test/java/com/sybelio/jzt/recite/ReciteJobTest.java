package com.sybelio.jzt.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.R;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.jzt.recite.activity.ParentReciteBookInfoActivity;
import com.sybelio.jzt.recite.activity.ParentReciteChoiceBookListActivity;
import com.sybelio.jzt.recite.activity.ParentReciteLessonInfoActivity;
import com.sybelio.jzt.recite.activity.ParentReciteLocalVoiceListActivity;
import com.sybelio.jzt.recite.activity.ParentReciteParagraphDetailActivity;
import com.sybelio.jzt.recite.activity.ParentReciteParagraphListActivity;
import com.sybelio.jzt.recite.activity.ParentReciteParagraphVoicePreviewActivity;
import com.sybelio.jzt.recite.bean.ParentReciteAudioItemInfo;
import com.sybelio.jzt.recite.bean.ParentReciteBook;
import com.sybelio.jzt.recite.config.ReciteConfig;
import com.sybelio.jzt.recite.storage.VoiceInfoDao;
import com.sybelio.library.recordengine.task.RecordResourceManager;
import com.sybelio.stubs.server.BackendServer;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Chinese recite against the stand-in backend. A recording: from the Chinese book's lesson screen the parent picks a
 * lesson in its directory, records its paragraph from the microphone (a silent one stops the take with the permission
 * dialog), keeps it, opens it from the recording list in the preview, and sharing it uploads the file to the backend,
 * kept for the child. Choosing a book: the directory's "change book" lists the books of its class level, and the
 * chosen one is then the lesson screen's book.
 */
@RunWith(RobolectricTestRunner.class)
public class ReciteJobTest extends JobTestSupport {

    @After
    public void tearDown() {
        RecordResourceManager.getMp3Instance().stopRecording();
        ShadowAudioRecord.clearSource();
    }

    private static void loginWithChildSelected(String childId) throws Exception {
        login();
        PreferenceUtils.putString("shared_preferences_set", "shared_preferences_select_child_user_id", childId);
    }

    /** The lesson screen's directory (its header's right button, taken once the lesson and its audio are loaded). */
    private static ParentReciteBookInfoActivity openDirectory(final ParentReciteLessonInfoActivity lesson) throws Exception {
        final View directory = lesson.findViewById(R.id.common_header_right_button);
        final Intent[] opened = new Intent[1];
        waitForWithClock(() -> {
            directory.performClick();
            opened[0] = shadowOf(lesson).getNextStartedActivity();
            return opened[0] != null;
        });
        return Robolectric.buildActivity(ParentReciteBookInfoActivity.class, opened[0]).setup().get();
    }

    @Test
    public void reciteALessonPickedInTheDirectoryThenPreviewAndUploadIt() throws Exception {
        loginWithChildSelected("30002"); // the second child, whose book the other test leaves as it is
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowStatFs.registerStats("/", 1000000, 1000000, 1000000); // room for the recordings
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // the microphone at its pace (16 kHz): silent until the child reads, then a voice
        final AtomicBoolean reading = new AtomicBoolean();
        ShadowAudioRecord.setSource(pacedMicrophone(new AtomicInteger(), t -> reading.get() ? tone(t) : 0));
        final ParentReciteLessonInfoActivity lesson = openShelfBookFunction("cb301", 2, 0, ParentReciteLessonInfoActivity.class); // TEXT_READ

        // the directory: the unit opens to its lessons, and the second is picked
        final ParentReciteBookInfoActivity units = openDirectory(lesson);
        layout(units);
        tap(waitForText(units.getWindow().getDecorView(), "第一单元"));
        layout(units);
        tap(waitForText(units.getWindow().getDecorView(), "2 花的学校"));
        waitForWithClock(units::isFinishing);

        lesson.findViewById(R.id.parent_lesson_recite_tab_1_control_record).performClick();
        final ParentReciteParagraphListActivity paragraphs = next(lesson, ParentReciteParagraphListActivity.class);
        final ListView rows = (ListView) paragraphs.findViewById(R.id.parent_recite_paragraph_list);
        waitForWithClock(() -> rows.getAdapter().getCount() == 1); // cl2's one paragraph
        paragraphs.findViewById(R.id.parent_recite_select_all_paragraph).performClick();
        paragraphs.findViewById(R.id.parent_recite_ok_btn).performClick();
        final ParentReciteParagraphDetailActivity detail = next(paragraphs, ParentReciteParagraphDetailActivity.class);
        // the white title and the back text read on their bar
        int bar = ((ColorDrawable) detail.findViewById(R.id.common_header_title_layout).getBackground()).getColor();
        assertTrue(ColorUtils.calculateContrast(Color.WHITE, bar) >= 4.5);
        assertTrue(ColorUtils.calculateContrast(((TextView) detail.findViewById(R.id.common_header_left_button)).getCurrentTextColor(), bar) >= 4.5);

        // a silent microphone stops the take after 3 s with the microphone permission dialog
        final View record = shownView(detail, R.id.parent_recite_record_play_btn);
        record.performClick();
        waitForWithClock(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "没有录音权限") != null);
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了"));

        // the child reads for 4 s, the take is kept, and the last paragraph's "complete" saves the lesson's takes
        reading.set(true);
        record.performClick();
        final TextView time = (TextView) detail.findViewById(R.id.parent_recite_text_record_time);
        waitForWithClock(() -> DateFormatter.formatDuration(4).contentEquals(time.getText()));
        record.performClick();
        // the kept take's buttons show with their words (下一步, on the last paragraph, saves the lesson's takes)
        final View next = detail.findViewById(R.id.parent_recite_restart_next_btn);
        waitForWithClock(next::isShown);
        layout(detail);
        final View panel = detail.getWindow().getDecorView();
        assertApart(record, withText(panel, "点击播放"), withText(panel, "重新录制"), withText(panel, "下一步"));
        touch(withText(panel, "下一步"));
        waitForWithClock(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去录音列表") != null);
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去录音列表"));

        final ParentReciteLocalVoiceListActivity recordings = next(detail, ParentReciteLocalVoiceListActivity.class);
        recordings.findViewById(R.id.parent_recite_tab_chinese).performClick();
        waitForWithClock(() -> {
            layout(recordings);
            return recordings.findViewById(R.id.parent_recite_paragraph_index_text) != null;
        });
        recordings.findViewById(R.id.parent_recite_paragraph_index_text).performClick();

        // the preview plays the take; sharing it uploads it, kept for the child
        final ParentReciteParagraphVoicePreviewActivity preview = next(recordings, ParentReciteParagraphVoicePreviewActivity.class);
        File take = new File(((ParentReciteAudioItemInfo) preview.getIntent().getSerializableExtra("key_paragraph_item_info")).getAudio_path());
        final ImageView play = (ImageView) preview.findViewById(R.id.parent_point_read_pause);
        layout(preview);
        final View page = preview.getWindow().getDecorView();
        assertApart(withText(page, "返回"), withText(page, "播放/暂停"), withText(page, "分享"));
        touch(withText(page, "播放/暂停"));
        assertEquals(R.drawable.parent_point_read_pause_new_status, shadowOf(play.getDrawable()).getCreatedFromResId()); // playing
        waitForWithClock(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.parent_point_read_play_new_status);
        assertNotEquals("播放错误", latestToastText());
        tap(withText(page, "分享"));
        // the upload view spins without end: with frames running, each vsync moves the clock and the looper never
        // idles, so frames are held while this wait, which does not move the clock, runs
        ShadowChoreographer.setPaused(true);
        waitFor(() -> BackendServer.stored("textread_shares", "cl2-p1") != null);
        // (the share dialog that follows 700 ms later is not awaited: advancing the clock with the
        // endless spin running does not return under Robolectric)
        JsonArray stored = BackendServer.stored("textread_shares", "cl2-p1");
        assertEquals(1, stored.size());
        assertEquals("30002", stored.get(0).getAsJsonObject().get("sid").getAsString());
        assertEquals(StringUtils.getFileMd5(take.getPath()), stored.get(0).getAsJsonObject().get("md5").getAsString());
        assertTrue(take.length() > 1000); // 4 s of MP3 at 32 kbit/s
    }

    @Test
    public void changeTheChineseBookFromItsDirectory() throws Exception {
        loginWithChildSelected("30001");
        final ParentReciteLessonInfoActivity lesson = openShelfBookFunction("cb301", 2, 0, ParentReciteLessonInfoActivity.class); // TEXT_READ
        final ParentReciteBookInfoActivity units = openDirectory(lesson);
        assertEquals("cb301", ((ParentReciteBook) units.getIntent().getSerializableExtra("key_book_info")).getBook_id());
        units.findViewById(R.id.parent_change_book).performClick();

        final ParentReciteChoiceBookListActivity choice = next(units, ParentReciteChoiceBookListActivity.class);
        waitForWithClock(() -> {
            layout(choice);
            return choice.findViewById(R.id.book_icon) != null;
        });
        View second = withText(choice.getWindow().getDecorView(), "语文三年级下册");
        while (second.findViewById(R.id.book_icon) == null) {
            second = (View) second.getParent();
        }
        second.findViewById(R.id.book_icon).performClick();
        waitForWithClock(() -> choice.isFinishing() && units.isFinishing());
        assertEquals("cb302", BackendServer.stored("textread_book", "30001").get(0).getAsJsonObject().get("book_id").getAsString());

        // the lesson screen has loaded the chosen book: its directory is now that book's
        final View directory = lesson.findViewById(R.id.common_header_right_button);
        waitForWithClock(() -> {
            directory.performClick();
            Intent open = shadowOf(lesson).getNextStartedActivity();
            return open != null && "cb302".equals(((ParentReciteBook) open.getSerializableExtra("key_book_info")).getBook_id());
        });
    }

    /** A recording deleted for one child stays deleted when the parent then picks the other child and leaves. */
    @Test
    public void aRecordingDeletedBeforePickingTheOtherChildStaysDeleted() throws Exception {
        UserInfoManager.getInstance().setMyInfo(login()); // the parent's two children
        PreferenceUtils.putString("shared_preferences_set", "shared_preferences_select_child_user_id", "30001");
        ShadowStatFs.registerStats("/", 1000000, 1000000, 1000000);
        ReciteConfig.prepare();
        VoiceInfoDao.getInstance(1).saveVoiceInfo("30001", "{\"localAudioInfos\":[{\"lesson_id\":\"cl1\",\"student_id\":\"30001\","
                + "\"lesson_title\":\"1 大青树下的小学\",\"create_time\":" + System.currentTimeMillis() + ",\"audio_list\":["
                + "{\"paragraph_id\":\"cl1-p1\",\"paragraph_index\":\"1\",\"audio_path\":\"/no/cl1-p1.mp3\"},"
                + "{\"paragraph_id\":\"cl1-p2\",\"paragraph_index\":\"2\",\"audio_path\":\"/no/cl1-p2.mp3\"}]}]}");

        final ParentReciteLocalVoiceListActivity recordings = Robolectric.buildActivity(ParentReciteLocalVoiceListActivity.class).setup().get();
        final View page = recordings.getWindow().getDecorView();
        tap(recordings.findViewById(R.id.parent_recite_tab_chinese));
        waitForWithClock(() -> {
            layout(recordings);
            return recordings.findViewById(R.id.parent_recite_paragraph_index_text) != null;
        });
        tap(recordings.findViewById(R.id.parent_recite_modify_local_btn)); // edit
        layout(recordings);
        tap(recordings.findViewById(R.id.parent_recite_paragraph_delete_view));
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        tap(((View) withText(page, "王小红").getParent()).findViewById(R.id.parent_recite_user_image));
        shadowOf(Looper.getMainLooper()).idle();
        tap(withText(page, "返回"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, VoiceInfoDao.getInstance(1).queryVoiceInfo("30001").getmAudioList().getLocalAudioInfos().get(0).getAudio_list().size());
    }
}
