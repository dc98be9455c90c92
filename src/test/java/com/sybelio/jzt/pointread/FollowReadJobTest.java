package com.sybelio.jzt.pointread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.BookIdApiParameter;
import com.sybelio.jzt.api.MobileLoginParameter;
import com.sybelio.jzt.api.MyInfoResponse;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.pointread.activity.ParentPointReadBookFunDetailListActivity;
import com.sybelio.jzt.pointread.activity.ParentPointReadShelfActivity;
import com.sybelio.jzt.pointread.followread.ParentFollowReadActivity;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.stub.speech.SpeechEvalServer;
import com.sybelio.stubs.server.BackendServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Follow-read from the start: the point_read link opens the shelf, the book opens its function
 * list, follow-read lists the unit's sentences; the record button records the microphone through
 * the record engine (the speech engine's online evaluation against its stand-in) until the
 * sentence's time is up, the backend grades the score, the sentence shows it, and sharing opens
 * the unit's report page.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowReadJobTest {

    @BeforeClass
    public static void startServers() throws Exception {
        System.setProperty(ServerConfig.SERVER_URL_PROPERTY, BackendServer.start());
        int[] speech = SpeechEvalServer.start();
        System.setProperty("speech.eval.address", "127.0.0.1:" + speech[0]);
        System.setProperty("speech.eval.http", "127.0.0.1:" + speech[1]);
    }

    @After
    public void clearMicrophone() {
        ShadowAudioRecord.clearSource();
    }

    private interface Check {
        boolean done();
    }

    /** Waits up to 20 s, letting the main looper's clock follow real time (the screens post delayed work). */
    private static void waitFor(Check check) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!check.done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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

    /** Logs the stored parent in and puts the English book on the shelf, as the app's login and add-book requests do. */
    private static void loginWithBookOnShelf() throws InterruptedException {
        ServerConfig.switchServer(1);
        final ApiResponse[] answer = new ApiResponse[2];
        RequestDispatcher.dispatch(new MobileLoginParameter("13800000001", "123456", MobileLoginParameter.LOGIN_TYPE_SECOND), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                answer[0] = apiResponse;
            }
        });
        waitFor(new Check() {
            public boolean done() {
                return answer[0] != null;
            }
        });
        MyInfoItem info = ((MyInfoResponse) answer[0]).getMyInfoItem();
        MyApplication.getInstance().saveConfig("13800000001", "", String.valueOf(info.getUser_id()), info.getSession_key());
        RequestDispatcher.dispatch(new BookIdApiParameter("pb301"), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                answer[1] = apiResponse;
            }
        });
        waitFor(new Check() {
            public boolean done() {
                return answer[1] != null;
            }
        });
    }

    @Test
    public void recordASentenceGetItsGradeAndOpenTheReport() throws Exception {
        final AtomicInteger heard = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                // a 440 Hz tone, delivered at the microphone's pace
                for (int i = 0; i + 1 < size; i += 2) {
                    short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * heard.getAndIncrement() / 16000.0));
                    buffer[offset + i] = (byte) v;
                    buffer[offset + i + 1] = (byte) (v >> 8);
                }
                try {
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        loginWithBookOnShelf();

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
                return grid.getAdapter().getCount() == 4 && grid.getChildCount() == 4;
            }
        });
        grid.performItemClick(grid.getChildAt(1), 1, 1); // FOLLOW_READ

        final ParentFollowReadActivity followRead = next(functions, ParentFollowReadActivity.class);
        waitFor(new Check() {
            public boolean done() {
                layout(followRead);
                return followRead.adapter.getItems().size() == 2 && followRead.findViewById(R.id.parent_flw_record_btn) != null;
            }
        });
        assertEquals("Hello! I'm Sarah.", followRead.adapter.getItems().get(0).text);

        int evaluations = SpeechEvalServer.evaluations;
        followRead.findViewById(R.id.parent_flw_record_btn).performClick();
        waitFor(new Check() {
            public boolean done() {
                return followRead.adapter.getItems().get(0).recordScoreId != null;
            }
        });
        assertEquals(evaluations + 1, SpeechEvalServer.evaluations);
        assertTrue(heard.get() >= 16000); // about two seconds of voice were taken
        String grade = followRead.adapter.getItems().get(0).recordScore;
        assertTrue(grade, grade.matches("[ABCD]"));
        JsonArray stored = BackendServer.stored("flw_read_scores", "30001");
        assertEquals(1, stored.size());
        assertEquals("pu3011-s11", stored.get(0).getAsJsonObject().get("sentence_id").getAsString());

        followRead.findViewById(R.id.parent_flw_read_main_see).performClick();
        waitFor(new Check() {
            public boolean done() {
                return followRead.isFinishing();
            }
        });
        Intent report = shadowOf(followRead).getNextStartedActivity();
        assertTrue(report.getStringExtra("load_url"), report.getStringExtra("load_url").contains("/flw/read/report?unit_id=pu3011&score="));
    }
}
