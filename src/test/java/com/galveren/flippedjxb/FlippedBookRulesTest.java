package com.galveren.flippedjxb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.sybelio.jzt.JobTestSupport.withText;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.galveren.flippedjxb.sdk.FlippedjxbConfig;
import com.galveren.flippedjxb.sdk.Listener.DownloadSingleFileListener;
import com.galveren.flippedjxb.sdk.Listener.SynDownloadListener;
import com.galveren.flippedjxb.sdk.Listener.SystemListener;
import com.galveren.flippedjxb.sdk.Listener.UserListener;
import com.galveren.flippedjxb.sdk.api.BookAuthManager;
import com.galveren.flippedjxb.sdk.data.FileState;
import com.galveren.flippedjxb.sdk.data.PayState;
import com.galveren.flippedjxb.sdk.service.SystemService;
import com.galveren.ienglish.Listener.IDownload;
import com.galveren.ienglish.Listener.IFlipped;
import com.galveren.ienglish.Listener.OpenListener;
import com.galveren.ienglish.book.activity.BookContentActivity;
import com.galveren.ienglish.book.view.HackyViewPager;
import com.galveren.ienglish.recorde.ListenTapeActivity;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.galveren.ienglish.Listener.IUser;
import com.galveren.ienglish.entrance.Flippedjxb;
import com.sybelio.stub.book.FlippedBookService;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.Callable;

/** The textbook SDK against its book service stand-in: licences and book packages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlippedBookRulesTest {
    private static final String BOOK = "B1-EN-3";
    private Application app;
    private File saveDir;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        System.setProperty("flippedjxb.api", FlippedBookService.start());
        Flippedjxb.initialize(app, "app-1", "key-1");
        saveDir = new File(app.getFilesDir(), "books");
        Flippedjxb.getInstance().initConfig(new FlippedjxbConfig.Builder().setSavePath(saveDir.getAbsolutePath()).build());
    }

    @AfterClass
    public static void tearDown() {
        FlippedBookService.stop();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Signs the phone user in with the service and asks for the book's licence; returns the 8006 answer. */
    private Object licence(String phone) throws Exception {
        Flippedjxb.getService(IUser.class).loginByPhoneAndUserID(phone, "parent-" + phone);
        final int[] login = {0};
        SystemService.getSystemManager(app).loginByToken("", new UserListener() {
            @Override
            public void onMessage(int status, String result) {
                login[0] = status;
            }
        });
        await(() -> login[0] != 0);
        assertEquals(8003, login[0]);
        final HashMap<Integer, Object> answers = new HashMap<>();
        BookAuthManager.checkPermissionOnline(app, BOOK + "_A", new SystemListener() {
            @Override
            public void onUseModuleString(HashMap<String, String> reqParams, String responseString) {
            }

            @Override
            public void onMessage(int status, Object obj) {
                answers.put(status, obj);
            }
        });
        await(() -> !answers.isEmpty());
        return answers.get(8006);
    }

    @Test
    public void unpaidBookStaysLocked() throws Exception {
        assertEquals(PayState.NOPAY, BookAuthManager.getPayState(app, BOOK + "_A"));
        assertEquals(false, licence("13800000001"));
        assertFalse(BookAuthManager.hasLocalPermission(app, BOOK + "_A"));
    }

    /** The book package: downloaded, unzipped, then opened in the reader with its pages. */
    @Test
    public void bookIsDownloadedUnzippedAndOpensInTheReader() throws Exception {
        assertEquals(FileState.UNDOWNLOAD, Flippedjxb.getBookState(app, BOOK + "_A"));
        downloadBook();
        assertEquals(FileState.UNZIPSUCCESS, Flippedjxb.getBookState(app, BOOK + "_A"));
        BookContentActivity reader = openReader();
        final HackyViewPager pages = (HackyViewPager) reader.findViewById(com.galveren.ienglish.book.R.id.id_viewpager);
        assertEquals(4, pages.getAdapter().getCount());
        com.sybelio.jzt.JobTestSupport.layout(reader); // the pages, 目录 and the mode tabs under the pages lie on the 1920 px screen
        android.view.View catalogButton = reader.findViewById(com.galveren.ienglish.book.R.id.fyyl_img);
        android.view.View tabs = reader.findViewById(com.galveren.ienglish.book.R.id.ll_content);
        int[] at = new int[2], tabsAt = new int[2];
        catalogButton.getLocationInWindow(at);
        tabs.getLocationInWindow(tabsAt);
        assertTrue(pages.getHeight() > 0 && catalogButton.getHeight() > 0 && at[1] + catalogButton.getHeight() <= 1920);
        assertTrue(tabs.getHeight() > 0 && tabsAt[1] + tabs.getHeight() <= 1920);
        // the reader opens in 点读: its bar's controls show their words beside one another
        android.view.View bar = reader.findViewById(com.galveren.ienglish.book.R.id.speech_read);
        com.sybelio.jzt.JobTestSupport.assertApart(withText(bar, "返回"),
                bar.findViewById(com.galveren.ienglish.book.R.id.speech_read_play), withText(bar, "播放/暂停"),
                bar.findViewById(com.galveren.ienglish.book.R.id.speech_read_repeat), withText(bar, "复读"),
                bar.findViewById(com.galveren.ienglish.book.R.id.speech_read_sing), withText(bar, "单句"),
                bar.findViewById(com.galveren.ienglish.book.R.id.speech_read_serialread), withText(bar, "连读"),
                bar.findViewById(com.galveren.ienglish.book.R.id.speech_read_translate), withText(bar, "翻译"),
                bar.findViewById(com.galveren.ienglish.book.R.id.speech_read_set), withText(bar, "设置"), withText(bar, "目录"));

        // the catalog (目录) lists the modules and their units from units.xml; picking a unit turns to its page
        reader.findViewById(com.galveren.ienglish.book.R.id.fyyl_img).performClick();
        ListView catalog = (ListView) shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(com.galveren.ienglish.book.R.id.pc_listview);
        assertEquals(4, catalog.getAdapter().getCount());
        assertEquals("    Unit 1 School", ((TextView) catalog.getAdapter().getView(3, null, catalog)
                .findViewById(com.galveren.ienglish.book.R.id.tv_danyuan2)).getText().toString());
        catalog.performItemClick(null, 3, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pages.getCurrentItem());
    }

    /** A long translation shown below its area is cut to a fifth of the page's height, so it stays on the page. */
    @Test
    public void translationShownBelowItsAreaKeepsToAFifthOfThePage() throws Exception {
        File bookXml = downloadBook();
        FileWriter page = new FileWriter(new File(bookXml.getParentFile(), FlippedBookServiceNames.md5("page&xml/page001/layout.xml")));
        page.write("<page><background file=\"p1.swf\"/><translate cid=\"t1\" x=\"100\" y=\"100\" width=\"300\" height=\"60\"/>"
                + "<sql><tranSql cid=\"t1\" des=\"你好，我是萨姆。早上好，斯马特女士。\"/></sql></page>");
        page.close();
        BookContentActivity reader = openReader();
        com.sybelio.jzt.JobTestSupport.layout(reader);
        ((HackyViewPager) reader.findViewById(com.galveren.ienglish.book.R.id.id_viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        reader.findViewById(com.galveren.ienglish.book.R.id.fy_layout).performClick();
        com.sybelio.jzt.JobTestSupport.layout(reader);
        android.view.View area = translateArea(reader.getWindow().getDecorView());
        area.performClick();
        com.sybelio.jzt.JobTestSupport.layout(reader);
        android.view.View popup = (android.view.View) reader.findViewById(com.galveren.ienglish.book.R.id.webview).getParent();
        android.view.View bookInfo = (android.view.View) area.getParent();
        assertTrue(popup.getHeight() + " px on a " + bookInfo.getHeight() + " px page",
                popup.getHeight() > 0 && popup.getHeight() <= (int) (bookInfo.getHeight() * 0.2 + 0.5));
    }

    /** Downloads kept by the older SDK, the offline dictionary among them, are carried over to this one. */
    @Test
    public void oldDownloadsWithTheDictionaryAreMigrated() throws Exception {
        File oldBook = new File(saveDir, "B9-OLD-1");
        oldBook.mkdirs();
        new File(oldBook, "book.xml").createNewFile();
        File oldDir = new File(Environment.getExternalStorageDirectory(), ".flippedjxb");
        oldDir.mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(new File(oldDir, "flipped.db"), null);
        old.execSQL("CREATE TABLE downloadInfo (id INTEGER PRIMARY KEY, fileName TEXT, fileState INTEGER, fileSavePath TEXT)");
        old.execSQL("INSERT INTO downloadInfo (fileName, fileState, fileSavePath) VALUES (?, 8, ?)",
                new Object[]{"离线词典", new File(saveDir, "dict").getAbsolutePath()});
        old.execSQL("INSERT INTO downloadInfo (fileName, fileState, fileSavePath) VALUES (?, 8, ?)",
                new Object[]{"B9-OLD-1%all", oldBook.getAbsolutePath()});
        old.close();
        final String[] end = {null};
        Flippedjxb.getService(IFlipped.class).syncDownloadInfo(app, new SynDownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                end[0] = "ok";
            }

            @Override
            public void onProgress(int current, int total) {
            }

            @Override
            public void onError(String message) {
                end[0] = message;
            }
        });
        await(() -> end[0] != null);
        assertEquals("ok", end[0]);
        assertEquals(FileState.UNZIPSUCCESS, Flippedjxb.getBookState(app, "B9-OLD-1_A"));
    }

    @Test
    public void tapeListShowsTheBooksRecordingsByUnit() throws Exception {
        final String[] opened = {null};
        Flippedjxb.getService(IFlipped.class).openTape(app, BOOK + "_B", "", "", answerInto(opened));
        assertEquals("ok", opened[0]);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ListenTapeActivity tape = Robolectric.buildActivity(ListenTapeActivity.class, intent).setup().get();
        final StickyListHeadersListView list = (StickyListHeadersListView) tape.findViewById(com.galveren.ienglish.recorde.R.id.sgvContent);
        await(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void tapeSeekBarDraggedBeforeAnyTrackPlaysKeepsTheScreen() throws Exception {
        final String[] opened = {null};
        Flippedjxb.getService(IFlipped.class).openTape(app, BOOK + "_B", "", "", answerInto(opened));
        ListenTapeActivity tape = Robolectric.buildActivity(ListenTapeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        final StickyListHeadersListView list = (StickyListHeadersListView) tape.findViewById(com.galveren.ienglish.recorde.R.id.sgvContent);
        await(() -> list.getAdapter() != null);
        com.sybelio.jzt.JobTestSupport.layout(tape);
        // the first recording is not downloaded: tapping it shows the play bar while its address is still asked for
        com.sybelio.jzt.JobTestSupport.tap(list.getWrappedList().getChildAt(0));
        com.sybelio.jzt.JobTestSupport.layout(tape);
        android.widget.SeekBar bar = (android.widget.SeekBar) tape.findViewById(com.galveren.ienglish.recorde.R.id.sbTape);
        assertTrue(bar.isShown() && bar.getWidth() > 0);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent drag = android.view.MotionEvent.obtain(now, now, action,
                    bar.getWidth() * (action == android.view.MotionEvent.ACTION_DOWN ? 0.3f : 0.6f), bar.getHeight() / 2f, 0);
            bar.dispatchTouchEvent(drag);
            drag.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tape.isFinishing());
    }

    /** Downloads the book's package and waits for it to be unzipped; returns its book.xml. */
    private File downloadBook() throws Exception {
        final String[] end = {null};
        Flippedjxb.getService(IDownload.class).DownloadBook(app, BOOK + "_A", true, new DownloadSingleFileListener() {
            @Override
            public void onError(int errorcode, String message) {
                end[0] = "error " + errorcode + " " + message;
            }

            @Override
            public void onUnzipSuccess() {
                end[0] = "unzipped";
            }
        });
        await(() -> end[0] != null);
        assertEquals("unzipped", end[0]);
        File[] found = new File[1];
        find(saveDir, FlippedBookServiceNames.md5("book.xml"), found);
        assertTrue("book.xml unpacked", found[0] != null);
        return found[0];
    }

    /** Opens the book the way the app does and waits for its pages (shown once the service has answered which units the user may use). */
    private BookContentActivity openReader() throws Exception {
        final String[] opened = {null};
        Flippedjxb.getService(IFlipped.class).openBook(app, BOOK + "_A", answerInto(opened));
        assertEquals("ok", opened[0]);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BookContentActivity.class.getName(), intent.getComponent().getClassName());
        BookContentActivity reader = Robolectric.buildActivity(BookContentActivity.class, intent).setup().get();
        final HackyViewPager pages = (HackyViewPager) reader.findViewById(com.galveren.ienglish.book.R.id.id_viewpager);
        await(() -> pages.getAdapter() != null);
        return reader;
    }

    /** The first translation area (翻译 mode) drawn on the reader's pages. */
    private static android.view.View translateArea(android.view.View root) {
        if (root.getTag(com.galveren.ienglish.book.R.id.type) == com.galveren.flippedjxb.sdk.data.BookInfoState.TRANSLATE) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View found = translateArea(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A listener that keeps "ok", or the error's code and message, in the array. */
    private static OpenListener answerInto(final String[] opened) {
        return new OpenListener() {
            @Override
            public void onSuccess() {
                opened[0] = "ok";
            }

            @Override
            public void onError(int code, String msg) {
                opened[0] = code + " " + msg;
            }
        };
    }

    private static void find(File dir, String name, File[] out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.getName().equals(name)) out[0] = f;
            else if (f.isDirectory()) find(f, name, out);
        }
    }

    /** The hashed entry names the service gives the package files. */
    static class FlippedBookServiceNames {
        static String md5(String text) throws Exception {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        }
    }
}
