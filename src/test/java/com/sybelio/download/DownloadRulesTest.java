package com.sybelio.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.download.update.manager.AppBaseUpdateManager;
import com.sybelio.error.ErrorInfo;
import com.sybelio.utils.ApplicationContextHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The download task the caches and the app update use: a partial file is resumed with a Range
 * request, a file that does not fit in the free space is refused with 2002, an error page is
 * reported as an error and not saved as the file, a downloaded update patch that cannot be
 * applied is reported as 2018, a package with folders unpacks, and a package asked for again with another dependency
 * answers with that dependency's result.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadRulesTest {

    private MockWebServer server;

    private static class Result implements GetResourcesObserver {
        File file;
        ErrorInfo error;
        int progress;

        @Override
        public void onResourcesCompleted(String url, CompletedResource result) {
            file = result.getCompleteFile();
        }

        @Override
        public void onProgress(int progress, String url) {
            this.progress = progress;
        }

        @Override
        public void onResourcesError(String url, ErrorInfo errorInfo) {
            error = errorInfo;
        }

        Result await() throws InterruptedException {
            for (int i = 0; i < 500 && file == null && error == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("no result", file != null || error != null);
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        ApplicationContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19); // 2 GB free of 4 GB
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static byte[] content(int size) {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) (i * 31);
        }
        return data;
    }

    @Test
    public void partialFileIsResumedWithRange() throws Exception {
        byte[] full = content(20000);
        String url = server.url("/files/book.zip").toString();
        Context context = RuntimeEnvironment.getApplication();
        File temp = CacheManager.getCacheFile(context, url, true);
        temp.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(temp);
        out.write(full, 0, 8000);
        out.close();
        server.enqueue(new MockResponse().setBody(new Buffer().write(full)));
        server.enqueue(new MockResponse().setResponseCode(206)
                .setBody(new Buffer().write(full, 8000, full.length - 8000)));

        Result result = new Result();
        new DownloadTask(result).execute(url);
        result.await();

        assertNotNull("completed: " + (result.error == null ? "" : result.error.getCode()), result.file);
        server.takeRequest(1, TimeUnit.SECONDS);
        RecordedRequest resumed = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("bytes=8000-", resumed.getHeader("Range"));
        assertTrue(java.util.Arrays.equals(full, Files.readAllBytes(result.file.toPath())));
    }

    @Test
    public void fileLargerThanTheFreeSpaceIsRefused() throws Exception {
        server.enqueue(new MockResponse().setBody("x").setHeader("Content-Length", String.valueOf(1L << 50)));
        Result result = new Result();
        new DownloadTask(result).execute(server.url("/files/huge.apk").toString());
        assertEquals(2002, result.await().error.getCode());
    }

    @Test
    public void errorPageIsReportedNotSavedAsTheFile() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404).setBody("not found"));
        Result result = new Result();
        new DownloadTask(result).execute(server.url("/files/missing.zip").toString());
        assertNull("completed with the error page", result.await().file);
        assertEquals(2005, result.error.getCode());
    }

    @Test
    public void packageWithFoldersIsUnpacked() throws Exception {
        String url = server.url("/media/book.zip").toString();
        File zip = CacheManager.getInstance().getCacheFile(url);
        zip.getParentFile().mkdirs();
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("unit1/"));
        out.putNextEntry(new ZipEntry("unit1/page1.txt"));
        out.write(content(100));
        out.close();

        Result result = new Result();
        UnZipPackageResource.getInstance().getCacheResource(result, url);
        assertNotNull("unpacked: " + (result.await().error == null ? "" : result.error.getCode()), result.file);
        assertEquals(100, new File(result.file, "unit1/page1.txt").length());
    }

    /** A package asked for again with another dependency while the first still downloads answers with the second's result. */
    @Test
    public void packageAskedAgainWithAnotherDependencyAnswersWithTheSecond() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/files/base2.zip")) { // the second dependency is missing, and answers late
                    return new MockResponse().setResponseCode(404).setHeadersDelay(1, TimeUnit.SECONDS);
                }
                return new MockResponse().setBody(new Buffer().write(content(1000)));
            }
        });
        String unit = server.url("/files/unit.zip").toString();
        DependentCacheResource.getInstance().getCacheResource(new Result(), server.url("/files/base1.zip").toString(), unit);
        Result second = new Result();
        DependentCacheResource.getInstance().getCacheResource(second, server.url("/files/base2.zip").toString(), unit);
        assertNull("completed with the first dependency", second.await().file);
        assertEquals(2009, second.error.getCode());
    }

    @Test
    public void patchThatCannotBeAppliedIsReported2018() throws Exception {
        String patchUrl = server.url("/files/app.patch").toString();
        server.enqueue(new MockResponse().setBody("{\"result\":\"success\",\"upgrade\":true,\"upgradeType\":1,"
                + "\"apkUrl\":\"" + server.url("/files/app.apk") + "\",\"apkMD5\":\"0\",\"apkVersion\":\"2.0\","
                + "\"patchUrl\":\"" + patchUrl + "\"}"));
        server.enqueue(new MockResponse().setBody("not a patch"));
        AppBaseLayoutConfig.initAppParams(server.url("/client/app3/upgrade.api").toString(), "200", "test", null,
                null, "test");
        final boolean[] answered = new boolean[1];
        AppBaseUpdateManager.getInstance().updateReuquestData(new Runnable() {
            @Override
            public void run() {
                answered[0] = true;
            }
        });
        for (int i = 0; i < 500 && !answered[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(patchUrl, AppBaseUpdateManager.getInstance().getUpdateInfo().patchUrl);

        Result result = new Result();
        new DownloadTask(result).execute(patchUrl);
        assertEquals(2018, result.await().error.getCode());
    }
}
