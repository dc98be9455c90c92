package com.velvalix.booksdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.galveren.flippedjxb.sdk.Config.DBManager;
import com.galveren.flippedjxb.sdk.service.DownloadService;
import com.galveren.ienglish.recorde.ListenTapeActivity;
import com.galveren.ienglish.speech.activity.RoleTalkActivity;
import com.galveren.ienglish.speech.activity.RoleTalkBestScoreActivity;
import com.galveren.ienglish.speech.activity.RoleTalkChoicesActivity;
import com.galveren.ienglish.speech.activity.SpeechActivity;
import com.galveren.ienglish.speech.activity.VideoListActivity;
import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.thirdparty.FlippedBookManager;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.stubs.server.BackendServer;
import com.velvalix.booksdk.BookSdkManager;
import com.velvalix.booksdk.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * A click-read (booksdk) book from the book function list: the parent taps the book, takes the free trial (the book
 * is not bought), the SDK syncs the user's licences (none), fetches the book and opens the click reader through
 * BookSdkManager.openClick in trial mode; the reader loads the book's catalogue from the book service and shows its pages.
 * A waiyan book from the shelf opens the other reader module (its tapes, its speech practice, its role play) from its
 * function list the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class ClickReadBookTest extends JobTestSupport {

    @BeforeClass
    public static void pointTheBookSdkAtTheBackend() {
        System.setProperty("booksdk.api", BackendServer.getBaseUrl());
    }

    /**
     * The waiyan books' manager keeps the first screen that asked for it until the shelf closes: each test opens its own.
     * The waiyan module keeps its download records (its database and its download manager's, in the first test's files)
     * for the process: each test starts on a device with nothing downloaded.
     */
    @After
    public void closeTheShelf() {
        ReflectionHelpers.setStaticField(FlippedBookManager.class, "instance", null);
        ReflectionHelpers.setStaticField(DBManager.class, "daoConfig", null);
        ReflectionHelpers.setStaticField(DownloadService.class, "downloadManager", null);
    }

    @Test
    public void functionListOpensTheUnboughtBookInTrialMode() throws Exception {
        login();
        final Activity detail = openShelfBook("rb301", 1); // the book the parent put on the shelf

        detail.findViewById(com.sybelio.jzt.R.id.parent_book_detail_head_image).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && String.valueOf(((CustomAlertDialog) dialog).getMessageText()).contains("WiFi")) {
            ((CustomAlertDialog) dialog).getPositiveListener().onAction(); // the mobile data warning
            dialog = ShadowDialog.getLatestDialog();
        }
        ((CustomAlertDialog) dialog).getPositiveListener().onAction(); // "免费体验"

        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(ClickReadActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue("no licence: trial mode", started[0].getBooleanExtra(ClickReadActivity.ARG_EXP_MODE, false));

        final ClickReadActivity reader = Robolectric.buildActivity(ClickReadActivity.class, started[0]).setup().get();
        final ViewPager pager = (ViewPager) reader.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        assertEquals(3, pager.getAdapter().getCount());
        reader.findViewById(R.id.catalog).performClick(); // 目录: the catalog list opens over the pages, on the 1920 px screen
        layout(reader);
        View catalog = reader.findViewById(R.id.recyclerview);
        int[] at = new int[2];
        catalog.getLocationInWindow(at);
        assertTrue(catalog.isShown() && catalog.getHeight() > 0 && at[1] + catalog.getHeight() <= 1920);
        assertFalse(reader.isFinishing());
    }

    /** A waiyan book on the shelf: its function list opens the book's tapes in its reader module, with no purchase asked. */
    @Test
    public void functionListOpensTheWaiyanBooksTapes() throws Exception {
        System.setProperty("flippedjxb.api", BackendServer.getBaseUrl() + "/");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        login();
        ListenTapeActivity tape = openShelfBookFunction("wb301", 5, 0, ListenTapeActivity.class);
        final StickyListHeadersListView units = (StickyListHeadersListView) tape.findViewById(com.galveren.ienglish.recorde.R.id.sgvContent);
        waitForWithClock(() -> units.getAdapter() != null);
        assertEquals(3, units.getAdapter().getCount());
    }

    /**
     * The waiyan book's 练口语 opens its speech screen, laid out with its title and back button under the download prompt;
     * 立即下载 fetches the first unit's packages from the book service and the unit's sentences are listed.
     */
    @Test
    public void functionListOpensTheWaiyanBooksSpeechPractice() throws Exception {
        System.setProperty("flippedjxb.api", BackendServer.getBaseUrl() + "/");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO);
        login();
        SpeechActivity speech = openShelfBookFunction("wb301", 5, 2, SpeechActivity.class);
        layout(speech);
        waitForText(speech.getWindow().getDecorView(), "练口语");
        waitForText(speech.getWindow().getDecorView(), "返回");
        tap(waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即下载")); // its speech resources are not downloaded
        tap(waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续")); // the network is mobile data
        waitFor(() -> {
            layout(speech);
            return withText(speech.getWindow().getDecorView(), "Good morning, Ms Smart.") != null;
        });
    }

    /**
     * The waiyan book's 扮角色 lists its role-play lessons; the first unit's lesson asks to download its package, 立即下载
     * fetches it from the book service (the video, its captions and its roles' pictures), the role choice shows the
     * dialogue's roles, and the role talk opened for Amy lists the dialogue's lines (its controls each with a word, apart
     * on the phone screen); reading along records a take at Amy's line, which the evaluator answers (a silent take: the
     * code's no-volume notice); 最佳成绩 lists the lines' stored scores.
     */
    @Test
    public void functionListOpensTheWaiyanBooksRolePlay() throws Exception {
        System.setProperty("flippedjxb.api", BackendServer.getBaseUrl() + "/");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO);
        login();
        final VideoListActivity lessons = openShelfBookFunction("wb301", 5, 4, VideoListActivity.class);
        waitFor(() -> {
            layout(lessons);
            return withText(lessons.getWindow().getDecorView(), "Hello") != null;
        });
        tap(withText(lessons.getWindow().getDecorView(), "Hello")); // the first unit's lesson
        tap(waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即下载")); // its package is not downloaded
        tap(waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续下载")); // the network is mobile data

        final RoleTalkChoicesActivity choices = awaitStarted(lessons, RoleTalkChoicesActivity.class);
        View choice = choices.getWindow().getDecorView();
        layout(choices);
        tap(waitForText(choice, "Amy")); // the roles: 全部角色, Sam, Amy
        layout(choices);
        TextView chosen = (TextView) choices.findViewById(com.galveren.ienglish.speech.R.id.role_name);
        assertEquals("Amy", chosen.getText().toString());
        assertApart(withText(choice, "返回"), withText(choice, "目录"), withText(choice, "上一个"), chosen,
                withText(choice, "下一个"), withText(choice, "进入对话"));
        tap(withText(choice, "进入对话"));

        final RoleTalkActivity talk = awaitStarted(choices, RoleTalkActivity.class);
        final View screen = talk.getWindow().getDecorView();
        ViewGroup content = (ViewGroup) talk.findViewById(android.R.id.content);
        tap(content.getChildAt(content.getChildCount() - 1)); // the first visit's guide picture over the screen goes at a tap
        waitFor(() -> {
            layout(talk);
            return withText(screen, "Hi, Sam. I'm Amy.") != null;
        });
        assertApart(withText(screen, "返回"), withText(screen, "目录"), withText(screen, "Hello, I'm Sam."),
                withText(screen, "Hi, Sam. I'm Amy."), withText(screen, "重播"), withText(screen, "开始朗读"),
                withText(screen, "录音"), withText(screen, "关闭翻译"), withText(screen, "最佳成绩"));

        tap(withText(screen, "开始朗读"));
        // Robolectric's VideoView plays nothing by itself: the test plays the video as a device's player would, to Amy's line.
        VideoView video = (VideoView) talk.findViewById(com.galveren.ienglish.speech.R.id.vvVideo);
        shadowOf(video).setDuration(8000);
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        video.seekTo(2500); // "Hi, Sam. I'm Amy." lasts from 2 s to 4 s
        waitForWithClock(() -> "请朗读".equals(latestToastText()));
        touch(talk, withText(screen, "录音")); // the recording ring under the word takes the tap: it ends the take
        waitForWithClock(() -> "检测到无音量或音量小".equals(latestToastText()) && withText(screen, "开始朗读") != null);

        tap(withText(screen, "最佳成绩"));
        RoleTalkBestScoreActivity best = awaitStarted(talk, RoleTalkBestScoreActivity.class);
        layout(best);
        View scores = best.getWindow().getDecorView();
        assertApart(withText(scores, "返回"), withText(scores, "最佳成绩"), withText(scores, "Hi, Sam. I'm Amy."));
    }

    /** A person's tap at the middle of this view: it goes to whatever takes touches there (a control under a word). */
    private static void touch(Activity activity, View view) {
        layout(activity);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A downloaded book package is unpacked into the book's folder and then removed. */
    @Test
    public void downloadedPackageIsUnpacked() throws Exception {
        File dir = BookSdkManager.getInstance().getBookJsonDownloadFile("rj1").getParentFile();
        dir.mkdirs();
        File zip = new File(dir, "rj1.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("book.json"));
            out.write("{\"bookpage\":[{\"page_name\":\"p1.jpg\"}]}".getBytes("UTF-8"));
            out.closeEntry();
        }
        BookSdkManager.getInstance().checkUnzip("rj1");
        assertTrue("book.json unpacked", BookSdkManager.getInstance().getBookJsonDownloadFile("rj1").exists());
        assertFalse("package removed", zip.exists());
    }
}
