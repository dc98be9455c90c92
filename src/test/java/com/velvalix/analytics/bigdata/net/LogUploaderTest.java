package com.velvalix.analytics.bigdata.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.velvalix.analytics.bigdata.core.DeviceInfo;
import com.velvalix.analytics.bigdata.core.LogRecord;
import com.velvalix.analytics.bigdata.db.LogCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Log upload: a batch of at most 300 records, removed from the cache only when the service answers 500110. */
@RunWith(RobolectricTestRunner.class)
public class LogUploaderTest {

    @Test
    public void uploadsOldestBatchAndKeepsItUnlessAccepted() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        List<String> uploads = new ArrayList<>();
        String[] logCode = {"500110"};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean isUrl = ex.getRequestURI().getPath().equals("/url");
            if (!isUrl) uploads.add(URLDecoder.decode(body.substring(body.indexOf("&data=") + 6), "UTF-8"));
            String answer = isUrl ? "{\"errcode\":\"500110\",\"errmsg\":\"\",\"result\":{\"url\":\"" + base + "/log\"}}"
                    : "{\"errcode\":\"" + logCode[0] + "\",\"errmsg\":\"\"}";
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        });
        server.start();
        try {
            // A stored token that has not expired is used without asking the token service.
            new DeviceInfo(ctx).saveToken("{\"errcode\":\"500110\",\"errmsg\":\"\",\"result\":{\"access_token\":\"tk\","
                    + "\"active_time\":" + (System.currentTimeMillis() + 3600000) + "}}");
            UrlService.getInstance().setServiceUrl(base + "/url");
            for (int i = 0; i < 301; i++) LogCache.getInstance(ctx).save(new LogRecord().put("n", i));

            new LogUploader(ctx).run();
            assertEquals(1, uploads.size());
            assertEquals(300, uploads.get(0).split("\n").length);
            assertEquals(1, LogCache.getInstance(ctx).readAll().split("\n").length); // the 301st is left

            logCode[0] = "500999"; // refused: the batch stays cached
            new LogUploader(ctx).run();
            assertEquals(2, uploads.size());
            String left = LogCache.getInstance(ctx).readAll();
            assertEquals(uploads.get(1), left);
            assertTrue(left.contains("\"n\":"));
            assertTrue(!uploads.get(0).contains(left.trim()));
        } finally {
            server.stop(0);
        }
    }
}
