package com.velvalix.booksdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.velvalix.booksdk.BookSdkManager;
import com.velvalix.booksdk.R;
import com.velvalix.booksdk.bean.BookList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A downloaded booksdk book package is unpacked and opened page by page in the click reader. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClickReadBookTest {

    private static final String BOOK_JSON = "{\"bookaudio\":{\"bookid\":\"rj1\",\"bookname\":\"English 3A\","
            + "\"bookitem\":[{\"unit\":\"Unit 1\",\"title\":\"Hello\",\"pageindex\":[0,1]},"
            + "{\"unit\":\"Unit 2\",\"title\":\"Colours\",\"pageindex\":[2]}]},"
            + "\"bookpage\":[{\"page_name\":\"p1.jpg\",\"track_info\":[{\"track_id\":1,\"track_left\":0.1,"
            + "\"track_top\":0.1,\"track_right\":0.5,\"track_bottom\":0.2,\"track_austart\":0,\"track_auend\":1.5,"
            + "\"track_txt\":\"Hello!\",\"mp3name\":\"u1.mp3\"}]},{\"page_name\":\"p2.jpg\"},{\"page_name\":\"p3.jpg\"}]}";

    @Test
    public void downloadedPackageIsUnpackedAndOpened() throws Exception {
        BookSdkManager.getInstance().init(RuntimeEnvironment.getApplication(), null);
        File dir = BookSdkManager.getInstance().getBookJsonDownloadFile("rj1").getParentFile();
        dir.mkdirs();
        File zip = new File(dir, "rj1.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("book.json"));
            out.write(BOOK_JSON.getBytes("UTF-8"));
            out.closeEntry();
        }

        BookList.Item item = new BookList.Item();
        item.bookid = "rj1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClickReadActivity.class)
                .putExtra(ClickReadActivity.ARG_BOOK, item);
        ActivityController<ClickReadActivity> controller = Robolectric.buildActivity(ClickReadActivity.class, intent);
        ClickReadActivity activity = controller.create().start().resume().get();

        ViewPager pager = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pager = (ViewPager) activity.findViewById(R.id.pager);
            if (pager.getAdapter() != null && pager.getAdapter().getCount() > 0) break;
            Thread.sleep(50);
        }
        assertTrue("book.json unpacked", BookSdkManager.getInstance().getBookJsonDownloadFile("rj1").exists());
        assertFalse("package removed", zip.exists());
        assertEquals(3, pager.getAdapter().getCount());
        assertFalse(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
