package com.example.kingsunlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.kingsunlibrary.LibMain.LibMainActivity;
import com.example.kingsunlibrary.LibMain.bean.CourseInfo;
import com.example.kingsunlibrary.ReadingZoomActivity.ReadingZoomActivity;
import com.example.kingsunlibrary.Widget.PageLayoutZoom;
import com.example.kingsunlibrary.utils.AppConfig;
import com.example.kingsunlibrary.utils.PayUtils;
import com.example.kingsunlibrary.utils.ShowMessage;
import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.TestMyApplication;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.stub.book.KingsunCourseService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

/** The course reader's purchase check against the activation stand-in: the request key stays the code's own (empty), so a course stays locked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KingsunReaderTest {
    private static final String COURSE = "KS-EN-3A";

    @BeforeClass
    public static void start() throws Exception {
        AppConfig.domainBaseUrl = KingsunCourseService.start();
    }

    @AfterClass
    public static void stop() {
        KingsunCourseService.stop();
    }

    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void purchaseCheckAnswersUnpaid() throws Exception {
        final String[] result = new String[1];
        ShowMessage show = new ShowMessage() {
            public void showSuccessMessage(String msg) { result[0] = "paid"; }
            public void showFailMessage(String msg) { result[0] = "unpaid"; }
            public void showExchangeSuccessMessage(String msg) { }
            public void showBackGoPayMessage(String msg) { }
        };
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PayUtils pay = new PayUtils();
        pay.setShowMessage(show);
        pay.Pay(host, COURSE, "u1002", "dev-1");
        idleUntil(() -> result[0] != null);
        assertEquals("unpaid", result[0]);
    }

    /** A course compared with nothing or with another course while its ID is unset is simply not equal. */
    @Test
    public void coursesWithoutAnIdAreNotEqual() {
        CourseInfo course = new CourseInfo();
        assertFalse(course.equals(null));
        assertFalse(course.equals(new CourseInfo()));
    }

    /** A hujiao book on the parent's shelf is not bought: its free trial from the function list opens this reader with its course. */
    @Test
    @Config(application = TestMyApplication.class)
    public void shelvedBookOpensTheReaderAsATrial() throws Exception {
        JobTestSupport.startBackend();
        try {
            JobTestSupport.login();
            Activity functions = JobTestSupport.openShelfBook("hb301", 1);
            functions.findViewById(com.sybelio.jzt.R.id.parent_book_detail_head_image).performClick();
            ((CustomAlertDialog) ShadowDialog.getLatestDialog()).getPositiveListener().onAction(); // "免费体验"
            Intent reader = shadowOf(functions).getNextStartedActivity();
            assertEquals(LibMainActivity.class.getName(), reader.getComponent().getClassName());
            assertEquals(COURSE, reader.getStringExtra("CourseId"));
        } finally {
            JobTestSupport.stopBackend();
        }
    }
}
