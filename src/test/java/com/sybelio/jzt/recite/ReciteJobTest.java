package com.sybelio.jzt.recite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.pointread.activity.ParentPointReadShelfActivity;
import com.sybelio.jzt.recite.activity.ParentReciteBookInfoActivity;
import com.sybelio.jzt.recite.activity.ParentReciteChoiceBookListActivity;
import com.sybelio.jzt.recite.activity.ParentReciteLessonInfoActivity;
import com.sybelio.jzt.recite.bean.ParentReciteBook;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonArray;
import com.sybelio.jzt.R;
import com.sybelio.jzt.recite.activity.ParentReciteLocalVoiceListActivity;
import com.sybelio.jzt.recite.activity.ParentReciteParagraphVoicePreviewActivity;
import com.sybelio.jzt.recite.config.ReciteConfig;
import com.sybelio.jzt.recite.storage.VoiceInfoDao;
import com.sybelio.stubs.server.BackendServer;
import com.sybelio.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Chinese recite against the stand-in backend. A kept recording: from the point-read shelf's "my
 * recordings" the parent opens a paragraph's recording in the preview, and sharing it uploads the
 * file to the backend, kept for the child. Choosing a book: from the Chinese book's
 * lesson screen, its directory's "change book" lists the books of its class level, and the chosen
 * one is then the lesson screen's book.
 */
@RunWith(RobolectricTestRunner.class)
public class ReciteJobTest extends JobTestSupport {

    /** The recording the paragraph screen keeps for the child: its MP3 and the saved list entry. */
    private static void keepRecording(String childId) throws Exception {
        ReciteConfig.prepare();
        File mp3 = new File(ReciteConfig.storageDir, "recite_p1.mp3");
        mp3.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(mp3)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0x64, 1, 2, 3, 4});
        }
        String list = "{\"localAudioInfos\":[{\"lesson_id\":\"cl1\",\"lesson_title\":\"1 大青树下的小学\",\"book_id\":\"cb301\","
                + "\"student_id\":\"" + childId + "\",\"create_time\":" + System.currentTimeMillis() + ","
                + "\"audio_list\":[{\"paragraph_id\":\"cl1-p1\",\"paragraph_index\":\"1\",\"file_md5\":\"0f1e2d\","
                + "\"duration_time\":3000,\"paragraph_h5\":\"/view/mobile/parent/recite/paragraph?paragraph_id=cl1-p1\","
                + "\"audio_path\":\"" + mp3.getAbsolutePath() + "\"}]}]}";
        VoiceInfoDao.getInstance(1).saveVoiceInfo(childId, list);
    }

    private static void loginWithFirstChildSelected() throws Exception {
        login();
        PreferenceUtils.putString("shared_preferences_set", "shared_preferences_select_child_user_id", "30001");
    }

    @Test
    public void previewAKeptRecordingThenUploadAndShareIt() throws Exception {
        loginWithFirstChildSelected();
        keepRecording("30001");

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("a17parent://platform.open.api/parent_main?type=nativePage&val=point_read"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        ParentPointReadShelfActivity shelf = next(main, ParentPointReadShelfActivity.class);
        shelf.findViewById(R.id.parent_point_read_record).performClick(); // the shelf menu's "my recordings"

        final ParentReciteLocalVoiceListActivity recordings = next(shelf, ParentReciteLocalVoiceListActivity.class);
        recordings.findViewById(R.id.parent_recite_tab_chinese).performClick();
        waitForWithClock(() -> {
            layout(recordings);
            return recordings.findViewById(R.id.parent_recite_paragraph_index_text) != null;
        });
        recordings.findViewById(R.id.parent_recite_paragraph_index_text).performClick();

        final ParentReciteParagraphVoicePreviewActivity preview = next(recordings, ParentReciteParagraphVoicePreviewActivity.class);
        preview.findViewById(R.id.parent_recite_paragraph_share_btn).performClick();
        // the upload view spins without end, so this wait does not move the looper's clock
        waitFor(() -> BackendServer.stored("textread_shares", "cl1-p1") != null);
        // (the share dialog that follows 700 ms later is not awaited: advancing the clock with the
        // endless spin running does not return under Robolectric)
        JsonArray stored = BackendServer.stored("textread_shares", "cl1-p1");
        assertEquals(1, stored.size());
        assertEquals("30001", stored.get(0).getAsJsonObject().get("sid").getAsString());
        assertEquals("0f1e2d", stored.get(0).getAsJsonObject().get("md5").getAsString());
    }

    @Test
    public void changeTheChineseBookFromItsDirectory() throws Exception {
        loginWithFirstChildSelected();
        final ParentReciteLessonInfoActivity lesson = openShelfBookFunction("cb301", 2, 0, ParentReciteLessonInfoActivity.class); // TEXT_READ
        final View directory = lesson.findViewById(R.id.common_header_right_button);
        final Intent[] opened = new Intent[1];
        waitForWithClock(() -> {
            directory.performClick(); // taken once the lesson and its audio are loaded
            opened[0] = shadowOf(lesson).getNextStartedActivity();
            return opened[0] != null;
        });
        assertEquals("cb301", ((ParentReciteBook) opened[0].getSerializableExtra("key_book_info")).getBook_id());
        final ParentReciteBookInfoActivity units = Robolectric.buildActivity(ParentReciteBookInfoActivity.class, opened[0]).setup().get();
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
        waitForWithClock(() -> {
            directory.performClick();
            Intent open = shadowOf(lesson).getNextStartedActivity();
            return open != null && "cb302".equals(((ParentReciteBook) open.getSerializableExtra("key_book_info")).getBook_id());
        });
    }
}
