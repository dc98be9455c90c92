package com.velvalix.booksdk.ui;

import static com.sybelio.jzt.pointread.PointReadJobTest.shownColour;
import static com.sybelio.jzt.JobTestSupport.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.galveren.flippedjxb.sdk.Config.DBManager;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.sdk.service.DownloadService;
import com.galveren.ienglish.recorde.ListenTapeActivity;
import com.galveren.ienglish.speech.activity.RoleTalkActivity;
import com.galveren.ienglish.speech.activity.RoleTalkBestScoreActivity;
import com.galveren.ienglish.speech.activity.RoleTalkChoicesActivity;
import com.galveren.ienglish.speech.activity.SpeechActivity;
import com.galveren.ienglish.video.activity.VideoListActivity;
import com.galveren.ienglish.video.activity.WatchVideoActivity;
import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.thirdparty.FlippedBookManager;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.stubs.server.BackendServer;
import com.velvalix.booksdk.BookSdkManager;
import com.velvalix.booksdk.R;
import com.velvalix.booksdk.RJBookManager;
import com.velvalix.booksdk.bean.Book;
import com.velvalix.booksdk.bean.BookList;
import com.velvalix.booksdk.tool.RJUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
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

        layout(detail);
        touch(withText(detail.getWindow().getDecorView(), "点读")); // the book's head entry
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
        reader.onBackPressed(); // the catalog closes again

        // the read-mode menu: 模式 slides 连读, 跟读 and 复读 up to their words, each lying over its control
        animationsOff();
        View screen = reader.getWindow().getDecorView();
        touch(withText(screen, "模式"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        layout(reader);
        assertApart(withText(screen, "复读"), withText(screen, "跟读"), withText(screen, "连读"), withText(screen, "模式"));
        assertEquals(reader.findViewById(R.id.continue_read), controlUnder(withText(screen, "连读")));
        assertEquals(reader.findViewById(R.id.follow_read), controlUnder(withText(screen, "跟读")));
        assertEquals(reader.findViewById(R.id.repeat_read), controlUnder(withText(screen, "复读")));
        assertEquals(reader.findViewById(R.id.toggle), controlUnder(withText(screen, "模式")));
    }

    /** The view that takes a tap at the word's middle: the last drawn clickable view there, as touches find it. */
    private static View controlUnder(View word) {
        int[] at = new int[2];
        word.getLocationInWindow(at);
        return clickableAt(word.getRootView(), at[0] + word.getWidth() / 2f, at[1] + word.getHeight() / 2f);
    }

    private static View clickableAt(View view, float x, float y) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = clickableAt(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        android.graphics.RectF box = new android.graphics.RectF(0, 0, view.getWidth(), view.getHeight());
        view.getMatrix().mapRect(box);
        int[] at = new int[2];
        ((View) view.getParent()).getLocationInWindow(at);
        box.offset(at[0] + view.getLeft(), at[1] + view.getTop());
        return view.isClickable() && box.contains(x, y) ? view : null;
    }

    /**
     * A waiyan book on the shelf: its five functions stand apart in more than one column, each icon its own colour and
     * the unbought badge another; the first (its tapes) opens in its reader module, with no purchase asked. A tapped
     * unit brings up the player bar, whose controls show their words on the phone screen.
     */
    @Test
    public void functionListOpensTheWaiyanBooksTapes() throws Exception {
        RuntimeEnvironment.setQualifiers("w1080dp-h1920dp");
        System.setProperty("flippedjxb.api", BackendServer.getBaseUrl() + "/");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        login();
        Activity functions = openShelfBook("wb301", 5);
        GridView grid = (GridView) functions.findViewById(com.sybelio.jzt.R.id.parent_book_fun_list);
        View[] icons = new View[5];
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            icons[i] = grid.getChildAt(i).findViewById(com.sybelio.jzt.R.id.parent_book_fun_item_image);
        }
        assertApart(icons);
        for (View icon : icons) {
            colours.add(shownColour(icon));
        }
        colours.add(shownColour(grid.getChildAt(0).findViewById(com.sybelio.jzt.R.id.parent_book_detail_fun_item_status)));
        assertEquals("five icons and the unbought badge, each its own colour", 6, colours.size());
        int[] first = new int[2];
        int[] second = new int[2];
        icons[0].getLocationInWindow(first);
        icons[1].getLocationInWindow(second);
        assertEquals("the first two functions side by side", first[1], second[1]);
        tap(icons[0]);
        ListenTapeActivity tape = awaitStarted(functions, ListenTapeActivity.class);
        final StickyListHeadersListView units = (StickyListHeadersListView) tape.findViewById(com.galveren.ienglish.recorde.R.id.sgvContent);
        waitForWithClock(() -> units.getAdapter() != null);
        assertEquals(3, units.getAdapter().getCount());

        View decor = tape.getWindow().getDecorView();
        layout(tape);
        assertApart(withText(decor, "返回"), withText(decor, "听磁带"), withText(decor, "下载"),
                tape.findViewById(com.galveren.ienglish.recorde.R.id.ivBanner), withText(decor, "Activity 2"));
        tap(withText(decor, "Activity 1"));
        layout(tape);
        assertApart(withText(decor, "返回"), withText(decor, "Activity 2"),
                tape.findViewById(com.galveren.ienglish.recorde.R.id.tvTapeRightTime), tape.findViewById(com.galveren.ienglish.recorde.R.id.sbTape),
                tape.findViewById(com.galveren.ienglish.recorde.R.id.tvTapeTotalTime),
                tape.findViewById(com.galveren.ienglish.recorde.R.id.ivPlayCircle), withText(decor, "循环"),
                tape.findViewById(com.galveren.ienglish.recorde.R.id.ivPlayBack), withText(decor, "上一个"),
                tape.findViewById(com.galveren.ienglish.recorde.R.id.ivPlay), withText(decor, "播放/暂停"),
                tape.findViewById(com.galveren.ienglish.recorde.R.id.ivPlayNext), withText(decor, "下一个"),
                tape.findViewById(com.galveren.ienglish.recorde.R.id.ivAb), withText(decor, "AB循环"));
    }

    /**
     * The waiyan book's 看动画 lists its videos; a tapped video opens the player page, whose back button, title, seek bar
     * and controls show with their words on the phone screen.
     */
    @Test
    public void functionListOpensTheWaiyanBooksVideoPlayer() throws Exception {
        RuntimeEnvironment.setQualifiers("w1080dp-h1920dp");
        System.setProperty("flippedjxb.api", BackendServer.getBaseUrl() + "/");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        login();
        final VideoListActivity videos = openShelfBookFunction("wb301", 5, 1, VideoListActivity.class);
        tap(waitForText(videos.getWindow().getDecorView(), "Hello"));
        WatchVideoActivity player = awaitStarted(videos, WatchVideoActivity.class);
        View decor = player.getWindow().getDecorView();
        waitForText(decor, "Hello"); // the title comes with the player's own video list request
        layout(player);
        assertApart(player.findViewById(com.galveren.ienglish.video.R.id.ivBack), withText(decor, "返回"), withText(decor, "Hello"),
                player.findViewById(com.galveren.ienglish.video.R.id.mSeekBar),
                player.findViewById(com.galveren.ienglish.video.R.id.tvRightTime), player.findViewById(com.galveren.ienglish.video.R.id.tvTotalTime),
                player.findViewById(com.galveren.ienglish.video.R.id.ivPlayBack), withText(decor, "上一个"),
                player.findViewById(com.galveren.ienglish.video.R.id.ivPlay), withText(decor, "播放/暂停"),
                player.findViewById(com.galveren.ienglish.video.R.id.ivPlayNext), withText(decor, "下一个"),
                player.findViewById(com.galveren.ienglish.video.R.id.ivPlayCircle), withText(decor, "全屏"));
    }

    /**
     * The waiyan book's 练口语 opens its speech screen, laid out with its title and back button under the download prompt;
     * 立即下载 fetches the first unit's packages from the book service and the unit's sentences are listed. Once the
     * guide picture is tapped away the practice lies on the phone screen: the header's controls with their words, every
     * sentence row whole in the list, the chosen row with its 原音 and 录音 controls; the settings menu is not over it and
     * 设置 slides it in beside the content.
     */
    @Test
    public void functionListOpensTheWaiyanBooksSpeechPractice() throws Exception {
        RuntimeEnvironment.setQualifiers("w1080dp-h1920dp"); // the phone that layout() lays the screen out for: the menu's width follows it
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

        View decor = speech.getWindow().getDecorView();
        ViewGroup window = (ViewGroup) decor.findViewById(android.R.id.content);
        tap(window.getChildAt(window.getChildCount() - 1)); // the guide picture over the screen
        assertEquals(1, window.getChildCount());
        layout(speech);
        ListView sentences = (ListView) decor.findViewById(com.galveren.ienglish.speech.R.id.gd_listview);
        assertEquals(2, sentences.getChildCount());
        for (int i = 0; i < sentences.getChildCount(); i++) {
            assertTrue("sentence row " + i + " whole in the list", sentences.getChildAt(i).getBottom() <= sentences.getHeight());
        }
        View first = sentences.getChildAt(0);
        assertApart(withText(decor, "返回"), withText(decor, "练口语"), withText(decor, "目录"), withText(decor, "原音朗读"),
                withText(decor, "设置"), withText(decor, "Hello, I'm Sam."), withText(first, "原音"), withText(first, "录音"),
                first.findViewById(com.galveren.ienglish.speech.R.id.gd_music_start),
                first.findViewById(com.galveren.ienglish.speech.R.id.adapter_record_volum),
                withText(decor, "Good morning, Ms Smart."), withText(decor, "开始连读"), withText(decor, "最好成绩"));
        assertFalse("the menu is not over the practice",
                decor.findViewById(com.galveren.ienglish.speech.R.id.fragment_learn_set_switch).isShown());

        tap(withText(decor, "Good morning, Ms Smart.")); // the other sentence is chosen: its row shows its record control
        layout(speech);
        View second = sentences.getChildAt(1);
        assertApart(withText(decor, "Hello, I'm Sam."), withText(second, "Good morning, Ms Smart."), withText(second, "录音"),
                second.findViewById(com.galveren.ienglish.speech.R.id.adapter_record_volum));
        assertFalse(sentences.getChildAt(0).findViewById(com.galveren.ienglish.speech.R.id.adapter_record_volum).isShown());

        tap(withText(decor, "设置")); // the menu slides in beside the content, which keeps 设置 on the screen to close it
        layout(speech);
        View[] menu = {withText(decor, "练习设置"), withText(decor, "单词评分高亮"),
                decor.findViewById(com.galveren.ienglish.speech.R.id.fragment_learn_set_button_word), withText(decor, "播放后自动录音"),
                decor.findViewById(com.galveren.ienglish.speech.R.id.fragment_learn_set_button_luyin), withText(decor, "录音前等待（秒）"),
                decor.findViewById(com.galveren.ienglish.speech.R.id.fragment_learn_set_switch), withText(decor, "连读句间间隔（秒）"),
                decor.findViewById(com.galveren.ienglish.speech.R.id.fragment_learn_set_auto)};
        assertApart(menu);
        View practice = decor.findViewById(com.galveren.ienglish.speech.R.id.main);
        int[] at = new int[2];
        practice.getLocationInWindow(at);
        int practiceRight = at[0] + practice.getWidth();
        assertTrue("the content keeps a strip with 设置: " + practiceRight, practiceRight > 0 && withText(decor, "设置").isShown());
        for (View item : menu) {
            item.getLocationInWindow(at);
            assertTrue(item + " lies beside the content, right of " + practiceRight + ": " + at[0], at[0] >= practiceRight);
        }
    }

    /**
     * The waiyan book's 扮角色 lists its role-play lessons; the first unit's lesson asks to download its package, 立即下载
     * fetches it from the book service (the video, its captions and its roles' pictures), the role choice shows the
     * dialogue's roles, and the role talk opened for Amy lists the dialogue's lines (its controls each with a word, apart
     * on the phone screen); reading along records a take from the microphone at Amy's line, which the evaluator scores
     * (her line shows the score of the voice heard); 最佳成绩 lists the lines' stored scores.
     */
    @Test
    public void functionListOpensTheWaiyanBooksRolePlay() throws Exception {
        System.setProperty("flippedjxb.api", BackendServer.getBaseUrl() + "/");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO);
        login();
        final com.galveren.ienglish.speech.activity.VideoListActivity lessons = openShelfBookFunction("wb301", 5, 4,
                com.galveren.ienglish.speech.activity.VideoListActivity.class);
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
        final ListView lines = (ListView) talk.findViewById(com.galveren.ienglish.speech.R.id.lvContent);
        View samLine = lines.getChildAt(0); // the captions name each line's role: the line shows its role's portrait
        android.widget.ImageView samPortrait = (android.widget.ImageView) samLine.findViewById(com.galveren.ienglish.speech.R.id.ivPortrait);
        assertApart(samPortrait, withText(samLine, "Hello, I'm Sam."));
        assertTrue("Sam's picture from the package", samPortrait.getDrawable() != null);

        final AtomicInteger heard = new AtomicInteger();
        ShadowAudioRecord.setSource(JobTestSupport.pacedMicrophone(heard, JobTestSupport::tone)); // the reader's voice
        tap(withText(screen, "开始朗读"));
        // Robolectric's VideoView plays nothing by itself: the test plays the video as a device's player would, to Amy's line.
        VideoView video = (VideoView) talk.findViewById(com.galveren.ienglish.speech.R.id.vvVideo);
        shadowOf(video).setDuration(8000);
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        video.seekTo(2500); // "Hi, Sam. I'm Amy." lasts from 2 s to 4 s
        waitForWithClock(() -> "请朗读".equals(latestToastText()));
        waitForWithClock(() -> heard.get() >= 16000); // Amy's line read aloud for a second
        touch(withText(screen, "录音")); // the recording ring under the word takes the tap: it ends the take
        final View[] amy = new View[1];
        waitForWithClock(() -> {
            layout(talk);
            for (int i = 0; i < lines.getChildCount(); i++) {
                if (withText(lines.getChildAt(i), "Hi, Sam. I'm Amy.") != null) amy[0] = lines.getChildAt(i);
            }
            return amy[0] != null && amy[0].findViewById(com.galveren.ienglish.speech.R.id.tvScore).isShown();
        });
        // the take's score: every 20 ms of the tone is voice, 40 + 15 a second of it (the code shows the 0-5 score x 20)
        int voicedMillis = heard.get() / 320 * 20;
        TextView amyScore = (TextView) amy[0].findViewById(com.galveren.ienglish.speech.R.id.tvScore);
        assertEquals(String.valueOf(Math.min(100, 40 + voicedMillis * 15 / 1000)), amyScore.getText().toString());
        assertApart(withText(amy[0], "Hi, Sam. I'm Amy."), amyScore);
        assertTrue("the score reads on its badge", android.support.v4.graphics.ColorUtils.calculateContrast(
                amyScore.getCurrentTextColor(), shownColour(amy[0].findViewById(com.galveren.ienglish.speech.R.id.llScore))) >= 4.5);
        assertFalse("检测到无音量或音量小".equals(latestToastText()));

        // the colours that the role talk gave the scored line (the line now reads in the highlight colour)
        String talkColours = colours(ReflectionHelpers.<com.galveren.ienglish.speech.model.RoleDialog>getField(talk, "roleDialog")
                .getLines().get(1).getScoredText());
        tap(withText(screen, "最佳成绩"));
        RoleTalkBestScoreActivity best = awaitStarted(talk, RoleTalkBestScoreActivity.class);
        layout(best);
        View scores = best.getWindow().getDecorView();
        View bestLine = withText(scores, "Hi, Sam. I'm Amy.");
        TextView bestScore = (TextView) withText(scores, amyScore.getText() + "分"); // the take's score is stored as the line's best
        assertApart(withText(scores, "返回"), withText(scores, "最佳成绩"), bestLine, bestScore);
        View badge = ((View) bestLine.getParent()).findViewById(com.galveren.ienglish.speech.R.id.gd_score_point_ll);
        int[] at = new int[2], badgeAt = new int[2];
        bestScore.getLocationOnScreen(at);
        badge.getLocationOnScreen(badgeAt);
        assertTrue("the score lies inside its badge", badge.isShown() && at[0] >= badgeAt[0] && at[1] >= badgeAt[1]
                && at[0] + bestScore.getWidth() <= badgeAt[0] + badge.getWidth() && at[1] + bestScore.getHeight() <= badgeAt[1] + badge.getHeight());
        assertTrue("the score reads on its badge", android.support.v4.graphics.ColorUtils.calculateContrast(
                bestScore.getCurrentTextColor(), shownColour(badge)) >= 4.5);
        assertEquals("the sentence's colours from the role talk", talkColours, colours(((TextView) bestLine).getText()));

        final ByteArrayOutputStream played = new ByteArrayOutputStream();
        ShadowAudioTrack.OnAudioDataWrittenListener player = (track, data, format) -> {
            synchronized (played) {
                played.write(data, 0, data.length);
            }
        };
        ShadowAudioTrack.addAudioDataListener(player);
        try {
            touch(bestScore); // plays the best take
            File take;
            try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(new File(SDKClient.getService(FlippedjxbApi.class).getSavePath2()).toPath())) {
                take = files.filter(f -> f.endsWith("Hi, Sam. I'm Amy.copy.pcm")).findFirst()
                        .orElseThrow(() -> new AssertionError("the best take is kept")).toFile();
            }
            final byte[] recorded = Files.readAllBytes(take.toPath());
            assertTrue(recorded.length > 0);
            waitFor(() -> played.size() >= recorded.length);
            assertArrayEquals("the take's bytes reach the player", recorded, played.toByteArray());
        } finally {
            ShadowAudioTrack.removeAudioDataListener(player);
        }
    }

    /** Each coloured run of a text, as start-end:colour. */
    private static String colours(CharSequence shown) {
        StringBuilder runs = new StringBuilder();
        if (shown instanceof android.text.Spanned) {
            for (android.text.style.ForegroundColorSpan span : ((android.text.Spanned) shown).getSpans(0, shown.length(),
                    android.text.style.ForegroundColorSpan.class)) {
                runs.append(((android.text.Spanned) shown).getSpanStart(span)).append('-')
                        .append(((android.text.Spanned) shown).getSpanEnd(span)).append(':')
                        .append(Integer.toHexString(span.getForegroundColor())).append(' ');
            }
        }
        return runs.toString();
    }

    /**
     * A downloaded book whose cover page has no click areas (its track info is null) opens with its pages, and a tap on
     * the cover is a tap beside the click areas: it shows the page thumbnails.
     */
    @Test
    public void bookWithACoverWithoutTrackInfoOpensAndTakesATap() throws Exception {
        File json = BookSdkManager.getInstance().getBookJsonDownloadFile("rj-cover");
        json.getParentFile().mkdirs();
        Files.write(json.toPath(), ("{\"bookaudio\":{\"bookid\":\"rj-cover\",\"bookname\":\"English 3A\",\"bookitem\":[{\"unit\":\"Unit 1\","
                + "\"title\":\"Hello\",\"pageindex\":[1]}]},\"bookpage\":[{\"page_name\":\"cover.jpg\",\"track_info\":null},{\"page_name\":"
                + "\"p1.jpg\",\"track_info\":[{\"track_id\":1,\"track_left\":0.1,\"track_top\":0.1,\"track_right\":0.5,\"track_bottom\":0.2,"
                + "\"track_txt\":\"Hello!\",\"mp3name\":\"u1.mp3\"}]}]}").getBytes("UTF-8"));
        File cover = BookSdkManager.getInstance().getBookPageDownloadFile("rj-cover", "cover.jpg");
        cover.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cover)) {
            android.graphics.Bitmap.createBitmap(600, 800, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        BookList.Item item = new BookList.Item();
        item.bookid = "rj-cover";
        BookSdkManager.getInstance().openClick(RuntimeEnvironment.getApplication(), null, item, true, false, false, true);
        ClickReadActivity reader = Robolectric.buildActivity(ClickReadActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        final ViewPager pager = (ViewPager) reader.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        final android.widget.ImageView page = (android.widget.ImageView) pager.findViewById(R.id.book_click_read);
        waitFor(() -> page.getDrawable() != null);
        View thumbnails = reader.findViewById(R.id.thumbnail_list);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6)); // the thumbnails hide by themselves
        assertFalse(thumbnails.isShown());
        for (int tips : new int[] {R.id.tips2, R.id.tips5, R.id.tips3, R.id.tips4}) {
            tap(reader.findViewById(tips)); // the first visit's guide over the page goes at taps
        }
        touch(page);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the tap is a single one
        assertTrue(thumbnails.isShown());
        assertFalse(reader.isFinishing());
    }

    /**
     * A book's package download taken up again after its first bytes, from a server that ignores the range and sends the
     * whole package: the package is whole and unpacked.
     */
    @Test
    public void aPackageDownloadTakenUpAgainIsUnpacked() throws Exception {
        final BookList.Item item = new BookList.Item();
        item.bookid = "rj-book-1";
        item.downloadurl = BackendServer.getBaseUrl() + "/catalogue/rj-book-1.zip";
        File json = BookSdkManager.getInstance().getBookJsonDownloadFile(item.bookid);
        json.getParentFile().mkdirs();
        try (java.io.InputStream in = new java.net.URL(item.downloadurl).openStream()) { // what the paused download kept
            Files.write(new File(json.getParentFile(), "rj-book-1.zip.tmp").toPath(), in.readNBytes(100));
        }
        RJBookManager.getInstance().downloadBook(item);
        waitFor(() -> BookSdkManager.getInstance().getBookState(item.bookid) != 1);
        Book book = RJUtils.parseJsonFile(json, Book.class);
        assertTrue("the whole book.json unpacked", book != null && book.bookpage.size() == 3);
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
