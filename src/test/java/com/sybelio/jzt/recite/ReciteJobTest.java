package com.sybelio.jzt.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.net.Uri;
import android.widget.GridView;

import com.sybelio.jzt.api.BookIdApiParameter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.pointread.activity.ParentPointReadBookFunDetailListActivity;
import com.sybelio.jzt.pointread.activity.ParentPointReadShelfActivity;
import com.sybelio.jzt.recite.activity.ParentReciteBookInfoActivity;
import com.sybelio.jzt.recite.activity.ParentReciteChoiceBookListActivity;
import com.sybelio.jzt.recite.activity.ParentReciteLessonInfoActivity;
import com.sybelio.jzt.recite.bean.ParentReciteBook;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.MobileLoginParameter;
import com.sybelio.jzt.api.MyInfoResponse;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.recite.activity.ParentReciteLocalVoiceListActivity;
import com.sybelio.jzt.recite.activity.ParentReciteParagraphVoicePreviewActivity;
import com.sybelio.jzt.recite.config.ReciteConfig;
import com.sybelio.jzt.recite.storage.VoiceInfoDao;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.stubs.server.BackendServer;
import com.sybelio.utils.PreferenceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Chinese recite against the stand-in backend. A kept recording: from the point-read shelf's "my
 * recordings" the parent opens a paragraph's recording in the preview, and sharing it uploads the
 * file to the backend, kept for the child. Choosing a book: from the Chinese book's
 * lesson screen, its directory's "change book" lists the books of its class level, and the chosen
 * one is then the lesson screen's book.
 */
@RunWith(RobolectricTestRunner.class)
public class ReciteJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(ServerConfig.SERVER_URL_PROPERTY, BackendServer.start());
    }

    private interface Check {
        boolean done();
    }

    private static void waitFor(Check check) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!check.done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", check.done());
    }

    private static void waitWithoutClock(Check check) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!check.done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", check.done());
    }

    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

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

    private static void login() throws InterruptedException {
        ServerConfig.switchServer(1);
        final ApiResponse[] login = new ApiResponse[1];
        RequestDispatcher.dispatch(new MobileLoginParameter("13800000001", "123456", MobileLoginParameter.LOGIN_TYPE_SECOND), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                login[0] = apiResponse;
            }
        });
        waitFor(new Check() {
            public boolean done() {
                return login[0] != null;
            }
        });
        MyInfoItem info = ((MyInfoResponse) login[0]).getMyInfoItem();
        MyApplication.getInstance().saveConfig("13800000001", "", String.valueOf(info.getUser_id()), info.getSession_key());
        PreferenceUtils.putString("shared_preferences_set", "shared_preferences_select_child_user_id", "30001");
    }

    @Test
    public void previewAKeptRecordingThenUploadAndShareIt() throws Exception {
        login();
        keepRecording("30001");

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("a17parent://platform.open.api/parent_main?type=nativePage&val=point_read"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        ParentPointReadShelfActivity shelf = next(main, ParentPointReadShelfActivity.class);
        shelf.findViewById(R.id.parent_point_read_record).performClick(); // the shelf menu's "my recordings"

        final ParentReciteLocalVoiceListActivity recordings = next(shelf, ParentReciteLocalVoiceListActivity.class);
        recordings.findViewById(R.id.parent_recite_tab_chinese).performClick();
        waitFor(new Check() {
            public boolean done() {
                layout(recordings);
                return recordings.findViewById(R.id.parent_recite_paragraph_index_text) != null;
            }
        });
        recordings.findViewById(R.id.parent_recite_paragraph_index_text).performClick();

        final ParentReciteParagraphVoicePreviewActivity preview = next(recordings, ParentReciteParagraphVoicePreviewActivity.class);
        preview.findViewById(R.id.parent_recite_paragraph_share_btn).performClick();
        // the upload view spins without end, so this wait does not move the looper's clock
        waitWithoutClock(new Check() {
            public boolean done() {
                return BackendServer.stored("textread_shares", "cl1-p1") != null;
            }
        });
        // (the share dialog that follows 700 ms later is not awaited: advancing the clock with the
        // endless spin running does not return under Robolectric)
        JsonArray stored = BackendServer.stored("textread_shares", "cl1-p1");
        assertEquals(1, stored.size());
        assertEquals("30001", stored.get(0).getAsJsonObject().get("sid").getAsString());
        assertEquals("0f1e2d", stored.get(0).getAsJsonObject().get("md5").getAsString());
    }

    @Test
    public void changeTheChineseBookFromItsDirectory() throws Exception {
        login();
        final ApiResponse[] added = new ApiResponse[1];
        RequestDispatcher.dispatch(new BookIdApiParameter("cb301"), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                added[0] = apiResponse;
            }
        });
        waitFor(new Check() {
            public boolean done() {
                return added[0] != null;
            }
        });

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("a17parent://platform.open.api/parent_main?type=nativePage&val=point_read"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        waitFor(new Check() {
            public boolean done() {
                return UserInfoManager.getInstance().hasStudents();
            }
        });
        final ParentPointReadShelfActivity shelf = next(main, ParentPointReadShelfActivity.class);
        final GridView books = (GridView) shelf.findViewById(R.id.parent_point_book_shelf);
        waitFor(new Check() {
            public boolean done() {
                layout(shelf);
                return books.getAdapter().getCount() > 0 && books.getChildCount() > 0;
            }
        });
        books.performItemClick(books.getChildAt(0), 0, 0);
        final ParentPointReadBookFunDetailListActivity functions = next(shelf, ParentPointReadBookFunDetailListActivity.class);
        final GridView grid = (GridView) functions.findViewById(R.id.parent_book_fun_list);
        waitFor(new Check() {
            public boolean done() {
                layout(functions);
                return grid.getAdapter().getCount() == 2 && grid.getChildCount() == 2;
            }
        });
        grid.performItemClick(grid.getChildAt(0), 0, 0); // TEXT_READ

        final ParentReciteLessonInfoActivity lesson = next(functions, ParentReciteLessonInfoActivity.class);
        final View directory = lesson.findViewById(R.id.common_header_right_button);
        final Intent[] opened = new Intent[1];
        waitFor(new Check() {
            public boolean done() {
                directory.performClick(); // taken once the lesson and its audio are loaded
                opened[0] = shadowOf(lesson).getNextStartedActivity();
                return opened[0] != null;
            }
        });
        assertEquals("cb301", ((ParentReciteBook) opened[0].getSerializableExtra("key_book_info")).getBook_id());
        final ParentReciteBookInfoActivity units = Robolectric.buildActivity(ParentReciteBookInfoActivity.class, opened[0]).setup().get();
        units.findViewById(R.id.parent_change_book).performClick();

        final ParentReciteChoiceBookListActivity choice = next(units, ParentReciteChoiceBookListActivity.class);
        waitFor(new Check() {
            public boolean done() {
                layout(choice);
                return choice.findViewById(R.id.book_icon) != null;
            }
        });
        View second = withText(choice.getWindow().getDecorView(), "语文三年级下册");
        while (second.findViewById(R.id.book_icon) == null) {
            second = (View) second.getParent();
        }
        second.findViewById(R.id.book_icon).performClick();
        waitFor(new Check() {
            public boolean done() {
                return choice.isFinishing() && units.isFinishing();
            }
        });
        assertEquals("cb302", BackendServer.stored("textread_book", "30001").get(0).getAsJsonObject().get("book_id").getAsString());

        // the lesson screen has loaded the chosen book: its directory is now that book's
        waitFor(new Check() {
            public boolean done() {
                directory.performClick();
                Intent open = shadowOf(lesson).getNextStartedActivity();
                return open != null && "cb302".equals(((ParentReciteBook) open.getSerializableExtra("key_book_info")).getBook_id());
            }
        });
    }
}
