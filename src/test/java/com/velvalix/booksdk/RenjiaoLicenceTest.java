package com.velvalix.booksdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import com.velvalix.booksdk.bean.BookList;
import com.velvalix.booksdk.callback.ReqCallBack;
import com.sybelio.stub.book.RenjiaoBookService;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

/**
 * The click-read SDK's licence check when a book is opened: without a licence the reader opens in trial mode; the
 * reader gets the book's whole list entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RenjiaoLicenceTest {

    @AfterClass
    public static void stop() {
        RenjiaoBookService.stop();
    }

    private static Object await(Object[] box) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (box[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return box[0];
    }

    private static ReqCallBack into(final Object[] box) {
        return new ReqCallBack() {
            @Override
            public void onReqSuccess(Object result) {
                box[0] = result;
            }

            @Override
            public void onReqFailed(int errcode, String errmsg) {
                box[0] = "failed " + errcode;
            }
        };
    }

    @Test
    public void anUnlicensedBookOpensInTrialMode() throws Exception {
        System.setProperty("booksdk.api", RenjiaoBookService.start());
        Application app = RuntimeEnvironment.getApplication();
        RJBookManager manager = RJBookManager.getInstance();
        manager.init(app, "key-1", new BookSdkConfig.Builder().setBookDir(new File(app.getFilesDir(), "rj"))
                .setCacheDir(new File(app.getCacheDir(), "rj")).build());
        Object[] synced = new Object[1];
        manager.syncOrder(app, "rj-user-1", into(synced));
        assertEquals(String.class, await(synced).getClass());

        // the licence service stand-in grants no licence: every book opens in trial mode
        String[] books = {"rj-book-1", "rj-book-3"};
        int[] codes = {0, 0};
        boolean[] trial = {true, true};
        for (int i = 0; i < books.length; i++) {
            Object[] item = new Object[1];
            manager.getBookItemById(app, books[i], into(item));
            BookList.Item book = (BookList.Item) await(item);
            assertEquals(codes[i], manager.openBook(app, book, false, true, 0));
            Intent started = shadowOf(app).getNextStartedActivity();
            assertNotNull(started);
            assertEquals(books[i], ((BookList.Item) started.getParcelableExtra("book")).bookid);
            assertEquals(books[i], trial[i], started.getBooleanExtra("experience_mode", false));
        }
    }

    /** A book entry the server first answers with an error is asked for again over the same, released connection. */
    @Test
    public void anErrorAnswerIsClosedBeforeTheRetry() throws Exception {
        okhttp3.mockwebserver.MockWebServer server = new okhttp3.mockwebserver.MockWebServer();
        server.enqueue(new okhttp3.mockwebserver.MockResponse().setResponseCode(500).setBody("busy"));
        server.enqueue(new okhttp3.mockwebserver.MockResponse().setBody("{\"errcode\":110,\"errmsg\":\"ok\",\"book\":\"{}\"}"));
        server.start();
        try {
            System.setProperty("booksdk.api", server.url("").toString().replaceAll("/$", ""));
            Object[] item = new Object[1];
            RJBookManager.getInstance().getBookItemById(RuntimeEnvironment.getApplication(), "rj-book-1", into(item));
            assertEquals(BookList.Item.class, await(item).getClass());
            server.takeRequest();
            assertEquals(1, server.takeRequest().getSequenceNumber());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void theReaderGetsTheWholeListEntry() throws Exception {
        System.setProperty("booksdk.api", RenjiaoBookService.start());
        Application app = RuntimeEnvironment.getApplication();
        RJBookManager.getInstance().init(app, "key-1", new BookSdkConfig.Builder().build());
        Object[] item = new Object[1];
        RJBookManager.getInstance().getBookItemById(app, "rj-book-1", into(item));
        BookList.Item book = (BookList.Item) await(item);
        book.sectionname = "Grade 3";
        book.type = "english";
        book.showGrade = true;
        book.isHeader = true;
        book.bookType = 2;
        RJBookManager.getInstance().openBook(app, book, true, true, 0);

        // the system hands the reader its intent in parcel form
        Parcel parcel = Parcel.obtain();
        shadowOf(app).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        BookList.Item read = Intent.CREATOR.createFromParcel(parcel).getParcelableExtra("book");
        assertEquals("rj-book-1 Grade 3 english true true 2", read.bookid + " " + read.sectionname + " " + read.type
                + " " + read.showGrade + " " + read.isHeader + " " + read.bookType);
    }
}
