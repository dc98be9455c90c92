/*
 * Runs a background task that obtains a phone number for this device and reports it. schedule
 * queues an instance on a single-thread executor. run either re-reports a number already stored in
 * preferences under a key from getDeviceHash, or picks one to three server addresses from
 * preferences and calls register against each. register sends a signed query through sendRequest;
 * a JSON reply yields an encrypted number that decrypt and extractPhone turn into a checked one,
 * while any other reply is written to a private file, archived and uploaded again by
 * processResponse and retryRequest. A valid number goes to reportRegistration, which stores it and
 * hands an encrypted payload to ChannelReporter. All instances share the static executor, counter,
 * lock and cookie manager, and every literal comes from the STRINGS table the static initializer
 * fills when the class loads.
 */
package cn.jiguang.service.tasks.phone;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import cn.jiguang.base.io.IoUtils;
import cn.jiguang.base.prefs.AppPrefs;
import cn.jiguang.base.prefs.PrefsCache;
import cn.jiguang.base.system.SystemInfo;
import cn.jiguang.base.system.crypto.AesCipher;
import cn.jiguang.logging.Logger;
import cn.jiguang.net.HttpUtils;
import cn.jiguang.service.report.ChannelReporter;
import cn.jiguang.service.session.SessionKeys;
import cn.jiguang.util.DeviceUtils;
import cn.jiguang.util.FileUtils;
import cn.jiguang.util.StreamUtils;
import cn.jiguang.util.StringUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Thread but is handed to the executor as a Runnable, so run executes on the executor's
 * worker thread rather than a thread of its own. Both constructors are private, so instances come
 * only from inside this class.
 */
public final class UploadRequest extends Thread {

    /**
     * Holds the 124 decoded literals used as log tags, messages, preference keys, JSON field
     * names, header names and URL parts. It is assigned once, at the end of the static
     * initializer, and the meaning of each index is fixed by that fill order.
     */
    private static final String[] STRINGS;

    /**
     * The three identifier fields are filled once in the constructor. run stops when all three are
     * empty, and register and reportRegistration include each one only when it is non-empty.
     */
    private String appKey;
    private String deviceId;
    /**
     * Besides being sent, the leading characters of this value choose the server slot in run.
     */
    private String macAddress;
    /**
     * Used for preferences, private files, the secret key and network checks for the whole life of
     * the task.
     */
    private Context context;

    /**
     * A single worker thread, so queued tasks run one after another and their run bodies never
     * overlap each other.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Serializes the cache-and-upload sequence in register across instances, because every
     * instance writes and deletes the same two private files, STRINGS[40] and STRINGS[27].
     */
    private static Object lock = new Object();
    /**
     * Counts tasks currently inside run. It is raised at the top of run and lowered in its finally
     * block, so tasks still waiting in the executor queue are not counted.
     */
    private static AtomicInteger runningCount = new AtomicInteger();
    /**
     * Shared cookie store for every request. Each constructor replaces it and installs it as the
     * process-wide default handler, and sendRequest creates one only if it is still null.
     */
    private static CookieManager cookieManager;

    /**
     * Set by loadServerAddress. register and retryRequest append STRINGS[37] and the query to it,
     * so it must be loaded before either is called.
     */
    private String serverAddress;
    /**
     * Counts re-uploads in retryRequest. register resets it to 0 under lock before each
     * cache-and-upload chain, and the chain stops once it exceeds 4.
     */
    private int retryCount = 0;

    private UploadRequest() {
    }

    /**
     * Reads the three identifiers through DeviceUtils while the fields are still null, so null is
     * the second argument each lookup receives. It also replaces the shared cookie manager with
     * one that accepts every cookie and makes it the default handler for the process, which drops
     * cookies gathered by earlier tasks.
     */
    private UploadRequest(Context ctx) {
        String appKeyTemp = DeviceUtils.getAppKey(ctx, appKey);
        String deviceIdTemp = DeviceUtils.getDeviceId(ctx, deviceId);
        String macAddressTemp = DeviceUtils.getMacAddress(ctx, macAddress);
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);

        this.context = ctx;
        this.appKey = appKeyTemp;
        this.deviceId = deviceIdTemp;
        this.macAddress = macAddressTemp;
    }

    /**
     * Queues a new task unless two or more are already running. The counter only moves inside run,
     * so a burst of calls while nothing is running queues one task per call, and each then runs in
     * turn on the single worker thread.
     */
    public static void schedule(Context ctx) {
        Logger.debug(STRINGS[1], STRINGS[3]);
        if (runningCount.get() >= 2) {
            Logger.debug(STRINGS[1], STRINGS[2]);
        } else {
            executor.execute(new UploadRequest(ctx));
        }
    }

    @Override
    public final void run() {
        // Raised before any work and lowered in finally, so an early return or a swallowed
        // exception still releases the slot that schedule checks.
        runningCount.incrementAndGet();
        try {
            // Nothing can be sent or stored without at least one identifier, so the task ends here
            // when all three are empty.
            if (StringUtils.isEmpty(appKey) && StringUtils.isEmpty(this.deviceId) && StringUtils.isEmpty(this.macAddress)) {
                Logger.warn(STRINGS[1], STRINGS[116]);
                return;
            }

            Context mContext = this.context;

            // The hash of the three identifiers is the preference key for a number found on an
            // earlier run. STRINGS[12] is the key when the hash is empty, the same fallback
            // reportRegistration writes under.
            String deviceHash = getDeviceHash(mContext);

            String phoneNumber = AppPrefs.getString(mContext, StringUtils.isEmpty(deviceHash) ? STRINGS[12] : deviceHash, "");

            // A stored number is reported again without any network request unless the
            // STRINGS[113] flag in PrefsCache is set. With that flag set, or with no stored
            // number, the task goes on to query a server.
            if (!StringUtils.isEmpty(phoneNumber) && !PrefsCache.getBoolean(this.context, STRINGS[113], false)) {
                reportRegistration(phoneNumber);
            } else {
                // Records when this network attempt started, before any request is made, so the
                // timestamp is written even if every request fails.
                PrefsCache.putLong(this.context, STRINGS[108], System.currentTimeMillis());
                // This local named deviceId holds the macAddress field, not the deviceId field;
                // its prefix decides the slot.
                String deviceId = this.macAddress;
                int channelIndex = -1;
                if (!StringUtils.isEmpty(deviceId)) {
                    // Each group of prefixes maps to one fixed slot: the first group to 0, the
                    // second to 1, the third to 2. Any other value, or an empty one, leaves -1.
                    if (deviceId.startsWith(STRINGS[104])
                            || deviceId.startsWith(STRINGS[105])
                            || deviceId.startsWith(STRINGS[109])
                            || deviceId.startsWith(STRINGS[106])) {
                        channelIndex = 0;
                    } else if (deviceId.startsWith(STRINGS[103])
                            || deviceId.startsWith(STRINGS[117])
                            || deviceId.startsWith(STRINGS[112])) {
                        channelIndex = 1;
                    } else if (deviceId.startsWith(STRINGS[107])
                            || deviceId.startsWith(STRINGS[115])
                            || deviceId.startsWith(STRINGS[114])) {
                        channelIndex = 2;
                    }
                }

                Logger.debug(STRINGS[1], STRINGS[111] + channelIndex);

                // With no slot chosen, slots 0 to 2 are tried in order and the loop stops at the
                // first register call that returns true. An empty address is skipped, as is one
                // equal to the last address actually tried. For addresses A, A, B, slot 1 is
                // skipped and B is tried; for A, B, A all three are tried, because the comparison
                // looks only one step back.
                if (channelIndex == -1) {
                    String lastAddress = "";
                    int index = 0;
                    while (index < 3) {
                        // The post-increment leaves index pointing at the next slot, hence index -
                        // 1 in the log line below.
                        loadServerAddress(index++);

                        Logger.debug(STRINGS[1], STRINGS[111] + (index - 1));

                        if (StringUtils.isEmpty(this.serverAddress) || lastAddress.equals(this.serverAddress)) {
                            Logger.debug(STRINGS[1], STRINGS[110]);
                        } else {
                            lastAddress = this.serverAddress;
                            if (register(appKey, this.deviceId, this.macAddress))
                                break;
                        }

                    }
                } else {
                    // With a slot chosen by prefix, only that one address is tried, once, and the
                    // result of register is not used further.
                    loadServerAddress(channelIndex);
                    if (!StringUtils.isEmpty(this.serverAddress)) {
                        register(appKey, this.deviceId, this.macAddress);
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            // Runs on every exit path, including the early return above and any exception
            // swallowed by the empty catch.
            runningCount.decrementAndGet();
        }
    }

    /**
     * Sends one signed query to serverAddress and returns true only when a number is obtained and
     * reported. Parameters go into a TreeMap ordered by key, which fixes both the order of values
     * fed to computeSignature and the order of pairs in the query, so the two stay consistent. A
     * JSON reply is read directly; any other non-empty reply goes through the cache-and-upload
     * chain under lock.
     */
    private boolean register(String appKey, String deviceId, String macAddress) {

        Logger.debug(STRINGS[1], STRINGS[38] + appKey + STRINGS[36] + deviceId + STRINGS[35] + macAddress);

        boolean success = false;

        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        String queryStr = "";
        if (!StringUtils.isEmpty(appKey)) {
            treeMap.put(STRINGS[22], appKey);
        }
        if (!StringUtils.isEmpty(deviceId)) {
            treeMap.put(STRINGS[15], deviceId);
        }
        if (!StringUtils.isEmpty(macAddress)) {
            treeMap.put(STRINGS[11], macAddress);
        }

        // STRINGS[29] and STRINGS[26] are always added, with defaults STRINGS[25] and empty text
        // when preferences lack them, and the model is always added too. The map therefore holds
        // at least three entries, and computeSignature never takes its empty branch from here.
        String imeiStr = AppPrefs.getString(this.context, STRINGS[23], STRINGS[25]);

        treeMap.put(STRINGS[29], imeiStr);

        String mac = AppPrefs.getString(this.context, STRINGS[39], "");

        treeMap.put(STRINGS[26], mac);

        String deviceModel = SystemInfo.getDeviceModel();
        treeMap.put(STRINGS[32], deviceModel);
        // The signature is computed before its own key is added, so it covers every other value
        // but not itself.
        String sign = computeSignature(treeMap);

        treeMap.put(STRINGS[31], sign);

        // Each pair is appended as the key followed directly by its URL-encoded value, in key
        // order, with nothing between pairs. A pair whose encoding fails is left out of the query
        // without any log.
        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            try {
                queryStr += "" + entry.getKey() + "" + URLEncoder.encode(entry.getValue(), STRINGS[24]);
            } catch (UnsupportedEncodingException e) {
            }

        }

        Logger.debug(STRINGS[1], STRINGS[33] + queryStr);

        ResourceUploader result;
        try {
            // A plain request without a file, allowing up to 10 redirect hops with a 30000 ms
            // pause between retries, which lies inside the range sendRequest keeps. Any throwable
            // from the request ends register with false.
            result = sendRequest(this.context, this.serverAddress + STRINGS[37] + queryStr, 10, 30000, false, null, null);
        } catch (Throwable th) {
            return success;
        }
        // sendRequest returns null on 404, on a failed attempt while offline, or when redirects
        // run out; none of these counts as success.
        if (result == null) {
            return false;
        }
        Logger.debug(STRINGS[1], STRINGS[30] + result.statusCode + STRINGS[28] + result.body);
        // Only a 200 is examined further, and the JSON code field must also be 200 before the
        // phone field is decrypted.
        if (result.statusCode != 200) {
            success = false;
        } else {
            JSONObject jsonObject = parseJson(result.body);
            String phoneNumber = null;
            if (jsonObject != null) {
                int code = jsonObject.optInt(STRINGS[34], -1);
                if (code != 200) {
                    success = false;
                } else {
                    String phone = jsonObject.optString(STRINGS[20]);
                    phoneNumber = extractPhone(phone);
                }
            } else if (result.headers != null || !TextUtils.isEmpty(result.body)) {
                synchronized (lock) {
                    retryCount = 0;
                    try {
                        phoneNumber = processResponse(queryStr, result);
                    } catch (Throwable th) {
                    } finally {
                        context.deleteFile(STRINGS[40]);
                        context.deleteFile(STRINGS[27]);
                    }
                }
            }
            // Success is set only after reportRegistration has stored and sent the number. A JSON
            // reply with a non-200 code, or a value that fails decryption or the pattern check,
            // leaves it false.
            if (!TextUtils.isEmpty(phoneNumber)) {
                reportRegistration(phoneNumber);
                success = true;
            }
        }
        return success;
    }

    /**
     * Writes the reply to the private cache file and its archive, then uploads the archive through
     * retryRequest; if caching or archiving fails, nothing is uploaded and null is returned.
     * retryRequest can call back into this method, so the two form a loop bounded by retryCount.
     */
    private String processResponse(String queryStr, ResourceUploader success) {
        if (cacheResponse(this.context, success)) {
            return retryRequest(queryStr);
        }
        return null;
    }

    /**
     * Performs one request with retries and redirects and wraps the status, header map and body in
     * a ResourceUploader. With imgFile set, the body is a multipart form carrying that file under
     * fieldName; without it, no body is written. Only a 200 leaves the retry loop normally, and
     * other outcomes either return early or repeat the attempt.
     */
    private ResourceUploader sendRequest(Context ctx, String url, int redirectCount, long retryInterval, boolean followRedirects, File imgFile, String fieldName) {

        Logger.debug(STRINGS[1], STRINGS[90]);
        Logger.debug(STRINGS[1], STRINGS[59] + url + STRINGS[72] + (imgFile != null ? imgFile.getAbsolutePath() : imgFile) + STRINGS[88] + fieldName + STRINGS[80] + (imgFile != null ? imgFile.getName() : imgFile) + STRINGS[70] + followRedirects);

        HttpURLConnection urlConnection = null;
        // Local attempt counter, separate from the retryCount field used by retryRequest.
        int retryCount = 0;

        // Starts at -1 and keeps the code from the last attempt that got a response, so an attempt
        // that throws before getResponseCode is judged by the previous value.
        int statusCode = -1;

        // Pauses outside 200 to 60000 ms fall back to 2000. A redirected call passes 0 and so
        // waits 2000 ms between its retries, while the 30000 passed by callers is kept.
        if (retryInterval < 200 || retryInterval > 60000) {
            retryInterval = 2000;
        }

        // A fresh random UUID serves as the multipart boundary, so the boundary differs for each
        // call.
        String uuid = UUID.randomUUID().toString();
        String PREFIX = STRINGS[68];
        String LINEND = STRINGS[79];
        String MULTIPART_FROM_DATA = STRINGS[84];
        String BOUNDARY = uuid;

        Map<String, List<String>> headerMap = null;
        String responseBody = null;

        // The constructor normally sets this; a null manager is replaced here so the cookie
        // lookups below have a store to read.
        if (cookieManager == null) {
            cookieManager = new CookieManager();
        }

        InputStream inputStream = null;

        // Each pass opens a fresh connection. The loop is left only by the break after a 200 body
        // has been read. Every other status, and every caught exception, falls through to the
        // checks after finally, which either return or sleep and try again.
        while (true) {
            try {
                urlConnection = HttpUtils.getHttpURLConnectionWithProxy(ctx, url);
                // Both timeouts are fixed at 30 seconds, independent of retryInterval.
                urlConnection.setConnectTimeout(30000);
                urlConnection.setReadTimeout(30000);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                urlConnection.setUseCaches(false);
                urlConnection.setRequestMethod(STRINGS[89]);
                urlConnection.setRequestProperty(STRINGS[67], STRINGS[24]);
                urlConnection.addRequestProperty(STRINGS[86], STRINGS[64]);

                // VERSION.SDK is the API level as text; below level 8, a system property is set
                // before connecting.
                int version = Integer.parseInt(android.os.Build.VERSION.SDK);

                if (version < 8) {
                    System.setProperty(STRINGS[91], STRINGS[69]);
                }

                // Every stored cookie is sent in header STRINGS[61], joined with no separator
                // between them.
                if (cookieManager.getCookieStore().getCookies().size() > 0) {
                    urlConnection.setRequestProperty(STRINGS[61], TextUtils.join("", cookieManager.getCookieStore().getCookies()));
                }

                // Both callers pass false, so a redirect surfaces as a 302 and is handled by the
                // recursive call below.
                urlConnection.setInstanceFollowRedirects(followRedirects);

                Logger.debug(STRINGS[1], STRINGS[71] + imgFile);

                // Builds the multipart body by hand: boundary line, part headers naming fieldName
                // and the file name, a blank line, the file copied in 1024-byte chunks, a line
                // end, then the closing boundary PREFIX + BOUNDARY + PREFIX. The header bytes use
                // the platform default charset through getBytes(). The stream is closed before the
                // response code is read.
                if (imgFile != null) {
                    urlConnection.setRequestProperty(STRINGS[78], MULTIPART_FROM_DATA + STRINGS[60] + BOUNDARY);
                    DataOutputStream dos = new DataOutputStream(urlConnection.getOutputStream());
                    StringBuffer sb = new StringBuffer();
                    sb.append(PREFIX).append(BOUNDARY).append(LINEND);
                    sb.append(STRINGS[95] + fieldName + STRINGS[92] + imgFile.getName() + "" + LINEND);
                    sb.append(STRINGS[75] + LINEND).append(LINEND);

                    dos.write(sb.toString().getBytes());

                    InputStream is = new FileInputStream(imgFile);
                    byte[] bytes = new byte[1024];
                    int len = -1;
                    while ((len = is.read(bytes)) != -1) {
                        dos.write(bytes, 0, len);
                    }

                    is.close();
                    dos.write(LINEND.getBytes());
                    byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINEND).getBytes();
                    dos.write(end_data);
                    dos.flush();
                    dos.close();
                }

                statusCode = urlConnection.getResponseCode();
                Map<String, List<String>> respHeaderMap = urlConnection.getHeaderFields();

                // Cookies from every response, redirects included, go into the shared store before
                // the status is examined, so a redirect target receives them.
                storeCookies(respHeaderMap);

                Logger.debug(STRINGS[1], STRINGS[81] + statusCode);
                String locationHeader;
                // A 302 is followed by a recursive call to the Location value, without the file or
                // field, with redirectCount lowered by one; the finally block still disconnects
                // this connection. Starting from 10, calls at counts 10 down to 0 may recurse, so
                // up to 11 redirects are followed, and a 302 seen at -1 gives null.
                if (statusCode == 302) {
                    locationHeader = urlConnection.getHeaderField(STRINGS[97]);
                    Logger.debug(STRINGS[1], STRINGS[94] + locationHeader);
                    if (redirectCount >= 0) {
                        return sendRequest(ctx, locationHeader, redirectCount - 1, 0L, followRedirects, null, null);
                    }
                    return null;
                }
                // On 200 the body is read fully and decoded with charset STRINGS[24], and the
                // header map is kept for the result.
                if (statusCode == 200) {
                    inputStream = urlConnection.getInputStream();
                    headerMap = urlConnection.getHeaderFields();

                    String json = new String(StreamUtils.readAll(inputStream), STRINGS[24]);
                    responseBody = json;
                    break;
                }
            } catch (SSLPeerUnverifiedException e) {
                // Certificate failures, other exceptions and assertion errors are only logged. The
                // attempt then counts as failed and goes on to the retry checks.
                Logger.notice(STRINGS[1], STRINGS[85]);
            } catch (Exception e) {
                Logger.logError(STRINGS[1], STRINGS[83], e);
            } catch (AssertionError e) {
                Logger.notice(STRINGS[1], STRINGS[77] + e.toString());
            } finally {
                // Runs after every attempt, including the 302 return, so each connection is
                // released before a retry, before a recursive result is returned, or before the
                // loop exits.
                if (null != inputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (null != urlConnection) {
                    urlConnection.disconnect();
                }

            }
            // A 404 stops at once. Any other non-200 stops only when DeviceUtils reports no
            // network; otherwise the attempt is repeated.
            if (statusCode == 404 || (statusCode != 200 && !DeviceUtils.isNetworkConnected(ctx))) {
                return null;
            }

            // After three retries the call gives up with status -1 and body STRINGS[76], so at
            // most four attempts are made. With the 30000 ms pause used by callers, that adds 90
            // seconds of sleep on top of the connection timeouts.
            if (retryCount >= 3) {
                return new ResourceUploader(-1, headerMap, STRINGS[76]);
            }
            retryCount++;
            try {
                // An interrupt only cuts the pause short; the loop carries on with the next
                // attempt.
                Thread.sleep(retryInterval);
            } catch (InterruptedException e1) {
            }
        }

        // Turns the final status into a body. A 2xx without a body gets STRINGS[93]; 400 gets
        // STRINGS[62]; 401, 404, 406, 408, 409, any 5xx and any status outside 2xx to 5xx get
        // STRINGS[93]; any other 4xx gets null.
        if (statusCode >= 200 && statusCode < 300) {
            if (responseBody == null) {
                try {
                    Logger.logError(STRINGS[1], STRINGS[96], null);
                    responseBody = STRINGS[93];
                } catch (Exception e2) {
                    Logger.debugError(STRINGS[1], STRINGS[63], e2);
                    responseBody = STRINGS[93];
                }
            }
        } else if (statusCode >= 400 && statusCode < 500) {
            if (400 == statusCode) {
                Logger.info(STRINGS[1], STRINGS[74] + url);
                responseBody = STRINGS[62];
            } else if (401 == statusCode) {
                Logger.info(STRINGS[1], STRINGS[87] + url);
                responseBody = STRINGS[93];
            } else if (404 == statusCode) {
                Logger.info(STRINGS[1], STRINGS[58] + url);
                responseBody = STRINGS[93];
            } else if (406 == statusCode) {
                Logger.info(STRINGS[1], STRINGS[73] + url);
                responseBody = STRINGS[93];
            } else if (408 == statusCode) {
                Logger.info(STRINGS[1], STRINGS[65] + url);
                responseBody = STRINGS[93];
            } else if (409 == statusCode) {
                Logger.info(STRINGS[1], STRINGS[98] + url);
                responseBody = STRINGS[93];
            } else {
                responseBody = null;
            }
        } else if (statusCode >= 500 && statusCode < 600) {
            Logger.info(STRINGS[1], STRINGS[66] + statusCode + STRINGS[82] + url);
            responseBody = STRINGS[93];
        } else {
            Logger.info(STRINGS[1], STRINGS[57] + statusCode + STRINGS[82] + url);
            responseBody = STRINGS[93];
        }
        return new ResourceUploader(statusCode, headerMap, responseBody);
    }

    /**
     * Parses every value of response header STRINGS[0] and stores the first cookie of each in the
     * shared store with no URI. A value HttpCookie cannot parse throws IllegalArgumentException,
     * which the catch in sendRequest turns into a failed attempt. The static manager must be
     * non-null here, which sendRequest ensures first.
     */
    private static void storeCookies(Map<String, List<String>> headers) {
        List<String> cookies = headers.get(STRINGS[0]);
        if (cookies != null) {
            for (String cookie : cookies) {
                List<HttpCookie> cookielist = HttpCookie.parse(cookie);
                cookieManager.getCookieStore().add(null, cookielist.get(0));
            }
        }
    }

    /**
     * Serializes a reply into private file STRINGS[40] and archives that file into STRINGS[27] in
     * the app files directory. The result is true only when the archive step finishes, because the
     * code check at the end overrides the write's own success; a written file without an archive
     * still returns false. A null context or null reply also returns false.
     */
    private static boolean cacheResponse(Context ctx, ResourceUploader resourceUploader) {

        String fileName = STRINGS[40];
        FileOutputStream out = null;
        boolean success = false;
        int code = 0;
        if (ctx == null) {
            Logger.warn(STRINGS[1], STRINGS[55]);
        } else if (resourceUploader != null) {
            try {
                Logger.debug(STRINGS[1], STRINGS[54] + resourceUploader);
            } catch (Exception e) {
                Logger.infoError(STRINGS[1], STRINGS[44], e);
            }

            StringBuilder content = new StringBuilder("");
            // Writes one line per header: the key and STRINGS[47], then the values separated by
            // STRINGS[48]. A null key, which HttpURLConnection uses for the status line, is
            // written as the values alone.
            if (resourceUploader.headers != null && resourceUploader.headers.size() > 0) {
                for (Map.Entry<String, List<String>> entry : resourceUploader.headers.entrySet()) {
                    if (entry.getKey() != null) {
                        content.append(entry.getKey()).append(STRINGS[47]);
                    }

                    Iterator<String> iterator = entry.getValue().iterator();
                    if (iterator.hasNext()) {
                        content.append(iterator.next());
                        while (iterator.hasNext()) {
                            content.append(STRINGS[48]).append(iterator.next());
                        }
                    }
                    content.append("\n");
                }
            }
            // STRINGS[45] separates the header block from the body and is written even when there
            // are no headers or no body.
            content.append(STRINGS[45]);

            if (!TextUtils.isEmpty(resourceUploader.body)) {
                content.append(resourceUploader.body);
            }
            try {
                // The old file is removed first and the new one opened in MODE_PRIVATE. Each
                // failure type is logged with the file name and leaves success false, and the
                // stream is closed quietly in every case.
                ctx.deleteFile(fileName);
                out = ctx.openFileOutput(fileName, Context.MODE_PRIVATE);
                out.write(content.toString().getBytes(STRINGS[24]));
                success = true;
            } catch (FileNotFoundException e) {
                Logger.info(STRINGS[1], STRINGS[53] + fileName + STRINGS[56] + e.getMessage());
            } catch (UnsupportedEncodingException e) {
                Logger.info(STRINGS[1], STRINGS[50] + fileName + STRINGS[51] + e.getMessage());
            } catch (IOException e) {
                Logger.info(STRINGS[1], STRINGS[46] + fileName + STRINGS[51] + e.getMessage());
            } catch (NullPointerException e) {
                Logger.info(STRINGS[1], STRINGS[49] + fileName + STRINGS[52] + e.getMessage());
            } finally {
                IoUtils.closeQuietly(out);
            }

            // The archive is rebuilt after the previous one is deleted. code becomes 1 only if
            // FileUtils.archive returns without an IOException.
            if (success) {
                try {
                    ctx.deleteFile(STRINGS[27]);
                    String imgFilePath = ctx.getFilesDir() + File.separator;
                    List<File> files = new ArrayList<File>();
                    files.add(new File(imgFilePath + STRINGS[40]));
                    FileUtils.archive(files, new File(imgFilePath + STRINGS[27]));
                    code = 1;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The return value depends on code alone, not on the earlier success flag.
        if (code == 0) {
            success = false;
        } else {
            success = true;
        }
        return success;
    }

    /**
     * Reads the address for slot type from preferences under STRINGS[101] followed by the slot
     * number, so slot 2 uses STRINGS[101] with the digit 2 appended. The default STRINGS[100]
     * applies when the key is missing or the slot is outside 0 to 2. The result is also stored in
     * serverAddress, which is the value callers read.
     */
    private String loadServerAddress(int type) {
        Context mContext = this.context;
        String address;
        if (type >= 0 && type < 3) {
            address = AppPrefs.getString(mContext, STRINGS[101] + type, STRINGS[100]);
        } else {
            address = STRINGS[100];
        }
        this.serverAddress = address;
        Logger.debug(STRINGS[1], STRINGS[99] + serverAddress);
        return address;
    }

    /**
     * Concatenates the appKey, deviceId and macAddress values from DeviceUtils, each looked up
     * with an empty default, and hashes the result with DeviceUtils.hash. A null context logs a
     * warning and returns empty text. run and reportRegistration both use this value as a
     * preference key, so reads and writes match only while the three lookups return the same
     * values.
     */
    public static String getDeviceHash(Context ctx) {
        String phoneHash = "";
        if (ctx == null) {
            Logger.warn(STRINGS[1], STRINGS[8]);
        } else {
            String appKey = "";

            String appKeyTemp = DeviceUtils.getAppKey(ctx, appKey);

            String deviceId = "";

            String deviceIdTemp = DeviceUtils.getDeviceId(ctx, deviceId);

            String macAddress = "";

            String macAddressTemp = DeviceUtils.getMacAddress(ctx, macAddress);

            StringBuilder sb = new StringBuilder();
            sb.append(appKeyTemp);
            sb.append(deviceIdTemp);
            sb.append(macAddressTemp);

            phoneHash = DeviceUtils.hash(sb.toString());

            Logger.debug(STRINGS[1], STRINGS[9] + phoneHash);
        }

        return phoneHash;
    }

    /**
     * Decrypts the value and accepts it only if the whole text matches Android's Patterns.PHONE.
     * Empty or failed decryption and non-matching text both log a warning and give null.
     */
    private String extractPhone(String phone) {
        String phoneNumber = null;

        String phoneTemp = decrypt(phone);

        Logger.debug(STRINGS[1], STRINGS[122] + phoneTemp);

        if (StringUtils.isEmpty(phoneTemp)) {
            Logger.warn(STRINGS[1], STRINGS[123]);
        } else if (!Patterns.PHONE.matcher(phoneTemp).matches()) {
            Logger.warn(STRINGS[1], STRINGS[121]);
        } else {
            phoneNumber = phoneTemp;
        }
        return phoneNumber;
    }

    /**
     * Returns null for empty text and for anything that does not parse as a JSON object, so
     * callers read null as a non-JSON reply and fall back to the file path.
     */
    private static JSONObject parseJson(String str) {
        JSONObject obj = null;
        try {
            if (!TextUtils.isEmpty(str)) {
                obj = new JSONObject(str);
            }
        } catch (JSONException e) {
        } catch (Exception e) {
        }
        return obj;
    }

    /**
     * Uploads archive STRINGS[27] as multipart field STRINGS[42] to the same address and query as
     * the first request. A JSON reply with code 200 gives the decrypted number. A non-JSON reply
     * with headers or a body is cached and uploaded again through processResponse, raising
     * retryCount first.
     */
    private String retryRequest(String queryStr) {
        Logger.info(STRINGS[1], STRINGS[41] + queryStr);
        String codeInput = null;
        if (TextUtils.isEmpty(queryStr)) {
            Logger.warn(STRINGS[1], STRINGS[43]);
        } else {

            ResourceUploader result;
            try {
                // The path is built from the app files directory the same way cacheResponse builds
                // it, so both must name the same file.
                File imgFile = new File(this.context.getFilesDir() + File.separator + STRINGS[27]);
                result = sendRequest(this.context, this.serverAddress + STRINGS[37] + queryStr, 10, 30000, false, imgFile, STRINGS[42]);
            } catch (Throwable th) {
                return codeInput;
            }
            Logger.debug(STRINGS[1], STRINGS[30] + result.statusCode + STRINGS[28] + result.body);

            // Any status other than 200 ends the chain with null, as does a JSON reply whose code
            // is not 200.
            if (result.statusCode == 200) {
                JSONObject resultObj = parseJson(result.body);
                if (resultObj != null) {
                    int code = resultObj.optInt(STRINGS[34], -1);
                    if (code == 200) {
                        String phone = resultObj.optString(STRINGS[20]);
                        codeInput = extractPhone(phone);
                    }
                } else {
                    if (result.headers == null && TextUtils.isEmpty(result.body)) {
                        codeInput = null;
                    } else {
                        // Bounds the chain. register sets retryCount to 0 and this check runs
                        // before each increment, so re-uploads happen at counts 0 through 4;
                        // counting the first upload, that makes six uploads before null is
                        // returned at count 5.
                        if (retryCount > 4) {
                            return null;
                        }
                        // A throwable from the nested call is swallowed, and the method falls
                        // through to return codeInput, which is still null here.
                        try {
                            retryCount++;
                            return processResponse(queryStr, result);
                        } catch (Throwable th) {
                        }
                    }
                }
            }
        }
        return codeInput;
    }

    /**
     * Decrypts with AesCipher, using the first 16 characters of the session secret key as the key.
     * A secret shorter than 16 characters, a null secret or a failed decryption all raise
     * exceptions that are logged and turned into null.
     */
    private String decrypt(String str) {
        String content;
        try {
            String secretKeyStr = SessionKeys.getSecretKey(this.context);

            String result = AesCipher.decrypt(str, secretKeyStr.substring(0, 16));

            content = result;
        } catch (Exception e) {
            Logger.warn(STRINGS[1], STRINGS[102] + e.getMessage());
            content = null;
        }
        return content;
    }

    /**
     * Stores the number under the device-hash key that run reads. It then builds a JSON object
     * with the number and each non-empty identifier and passes its text through
     * AppPrefs.getEncryptedString. A non-empty result is wrapped with the report id and type
     * STRINGS[19] and handed to ChannelReporter. The SessionKeys pending flag is cleared right
     * after that call; if the text ends up empty, nothing is sent and the flag stays as it was.
     */
    private void reportRegistration(String phone) {
        Logger.debug(STRINGS[1], STRINGS[16] + phone);

        Context mContext = this.context;

        String hash = getDeviceHash(mContext);

        // Uses the same fallback key STRINGS[12] as run when the hash is empty, so the next run
        // finds the stored number.
        AppPrefs.putString(mContext, StringUtils.isEmpty(hash) ? STRINGS[12] : hash, phone);

        try {
            JSONObject requestObj = new JSONObject();
            requestObj.put(STRINGS[20], phone);
            if (!StringUtils.isEmpty(appKey)) {
                requestObj.put(STRINGS[22], appKey);
            }
            if (!StringUtils.isEmpty(macAddress)) {
                requestObj.put(STRINGS[11], macAddress);
            }
            if (!StringUtils.isEmpty(this.deviceId)) {
                requestObj.put(STRINGS[15], this.deviceId);
            }

            String encryptedStr = requestObj.toString();
            try {
                encryptedStr = AppPrefs.getEncryptedString(encryptedStr);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!StringUtils.isEmpty(encryptedStr)) {
                JSONObject data = new JSONObject();
                data.put(STRINGS[14], encryptedStr);
                data.put(STRINGS[10], AppPrefs.getReportId());
                data.put(STRINGS[21], STRINGS[19]);
                Logger.debug(STRINGS[1], STRINGS[13] + encryptedStr);

                Logger.debug(STRINGS[1], STRINGS[18] + data.toString());

                ChannelReporter.report(this.context, data);
                SessionKeys.setReportPending(this.context, false);
            }
        } catch (JSONException e1) {
            // A JSON error while building either object is only logged; the number has already
            // been stored by then.
            Logger.error(STRINGS[1], STRINGS[17], e1);
        }
    }

    /**
     * Maps a name to 2, 0 or 1 by case-insensitive comparison with STRINGS[120], STRINGS[118] and
     * STRINGS[119]; empty or unknown text gives -1. The results fall in the slot range
     * loadServerAddress accepts, and -1 lies outside it.
     */
    public static int parseChannelType(String str) {
        int channelType = -1;
        if (!StringUtils.isEmpty(str)) {
            if (str.equalsIgnoreCase(STRINGS[120])) {
                channelType = 2;
            } else if (str.equalsIgnoreCase(STRINGS[118])) {
                channelType = 0;
            } else if (str.equalsIgnoreCase(STRINGS[119])) {
                channelType = 1;
            }
        }
        return channelType;
    }

    /**
     * Concatenates the values in the map's key order, without keys or separators, appends the
     * session secret key, hashes that with DeviceUtils.hash and upper-cases it. For a map a=x,
     * b=y, the hashed input is xy followed by the secret. An empty map logs a warning and returns
     * null.
     */
    private String computeSignature(TreeMap<String, String> map) {
        String sign = null;
        int size = map.size();
        if (size == 0) {
            Logger.warn(STRINGS[1], STRINGS[6]);
        } else {
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            StringBuilder builder = new StringBuilder();
            while (iterator.hasNext()) {
                builder.append(iterator.next().getValue());
            }
            String secretKeyStr = SessionKeys.getSecretKey(this.context);
            Logger.debug(STRINGS[1], STRINGS[7]);
            sign = DeviceUtils.hash(builder + secretKeyStr).toUpperCase();
            Logger.debug(STRINGS[1], STRINGS[5] + builder);
            Logger.debug(STRINGS[1], STRINGS[4] + sign);
        }

        return sign;
    }

    // Decodes the XOR-masked string table used throughout this class.
    static {
        // Holds 124 slots, one for each index the class uses, from 0 up to 123.
        String[] decoded = new String[124];
        String encoded = "";
        // step starts at -1, so the first decoded value lands in the default branch, which stores
        // entry 0 and sets step to 0.
        int step = -1;
        int index = 0;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int ready;
            // ready 0 means the next character still needs its XOR applied; ready 1 means check
            // whether the whole string is done.
            if (length <= 1) {
                ready = 0;
            } else {
                ready = 1;
            }
            while (true) {
                if (ready == 0) {
                    int keyIndex = pos;
                    char[] buffer = chars;
                    while (true) {
                        char c = buffer[pos];
                        int key;
                        // The key for each character depends on its position modulo 5, cycling
                        // through five fixed values, and the character is replaced by its XOR with
                        // that key.
                        switch (keyIndex % 5) {
                            case 0:
                                key = 43;
                                break;
                            case 1:
                                key = 5;
                                break;
                            case 2:
                                key = 102;
                                break;
                            case 3:
                                key = 118;
                                break;
                            default:
                                key = 120;
                                break;
                        }
                        buffer[pos] = (char) (key ^ c);
                        // One character is processed per pass; control then comes back here until
                        // pos reaches the length.
                        pos = keyIndex + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyIndex = pos;
                        pos = length;
                    }
                    ready = 1;
                    continue;
                }
                // Once every character is processed, the text is interned and stored at index, and
                // encoded is reset for the next entry.
                if (length <= pos) {
                    String value = new String(chars).intern();
                    // Each case k stores entry k + 1 and advances step to k + 1, while the default
                    // case, reached only with step -1, stores entry 0. Case 122 stores entry 123,
                    // assigns the finished array to STRINGS and leaves both loops, so STRINGS is
                    // set only after all 124 entries are written.
                    switch (step) {
                        case 0:
                            decoded[index] = value;
                            index = 2;
                            encoded = "";
                            step = 1;
                            continue outer;
                        case 1:
                            decoded[index] = value;
                            index = 3;
                            encoded = "";
                            step = 2;
                            continue outer;
                        case 2:
                            decoded[index] = value;
                            index = 4;
                            encoded = "";
                            step = 3;
                            continue outer;
                        case 3:
                            decoded[index] = value;
                            index = 5;
                            encoded = "";
                            step = 4;
                            continue outer;
                        case 4:
                            decoded[index] = value;
                            index = 6;
                            encoded = "";
                            step = 5;
                            continue outer;
                        case 5:
                            decoded[index] = value;
                            index = 7;
                            encoded = "";
                            step = 6;
                            continue outer;
                        case 6:
                            decoded[index] = value;
                            index = 8;
                            encoded = "";
                            step = 7;
                            continue outer;
                        case 7:
                            decoded[index] = value;
                            index = 9;
                            encoded = "";
                            step = 8;
                            continue outer;
                        case 8:
                            decoded[index] = value;
                            index = 10;
                            encoded = "";
                            step = 9;
                            continue outer;
                        case 9:
                            decoded[index] = value;
                            index = 11;
                            encoded = "";
                            step = 10;
                            continue outer;
                        case 10:
                            decoded[index] = value;
                            index = 12;
                            encoded = "";
                            step = 11;
                            continue outer;
                        case 11:
                            decoded[index] = value;
                            index = 13;
                            encoded = "";
                            step = 12;
                            continue outer;
                        case 12:
                            decoded[index] = value;
                            index = 14;
                            encoded = "";
                            step = 13;
                            continue outer;
                        case 13:
                            decoded[index] = value;
                            index = 15;
                            encoded = "";
                            step = 14;
                            continue outer;
                        case 14:
                            decoded[index] = value;
                            index = 16;
                            encoded = "";
                            step = 15;
                            continue outer;
                        case 15:
                            decoded[index] = value;
                            index = 17;
                            encoded = "";
                            step = 16;
                            continue outer;
                        case 16:
                            decoded[index] = value;
                            index = 18;
                            encoded = "";
                            step = 17;
                            continue outer;
                        case 17:
                            decoded[index] = value;
                            index = 19;
                            encoded = "";
                            step = 18;
                            continue outer;
                        case 18:
                            decoded[index] = value;
                            index = 20;
                            encoded = "";
                            step = 19;
                            continue outer;
                        case 19:
                            decoded[index] = value;
                            index = 21;
                            encoded = "";
                            step = 20;
                            continue outer;
                        case 20:
                            decoded[index] = value;
                            index = 22;
                            encoded = "";
                            step = 21;
                            continue outer;
                        case 21:
                            decoded[index] = value;
                            index = 23;
                            encoded = "";
                            step = 22;
                            continue outer;
                        case 22:
                            decoded[index] = value;
                            index = 24;
                            encoded = "";
                            step = 23;
                            continue outer;
                        case 23:
                            decoded[index] = value;
                            index = 25;
                            encoded = "";
                            step = 24;
                            continue outer;
                        case 24:
                            decoded[index] = value;
                            index = 26;
                            encoded = "";
                            step = 25;
                            continue outer;
                        case 25:
                            decoded[index] = value;
                            index = 27;
                            encoded = "";
                            step = 26;
                            continue outer;
                        case 26:
                            decoded[index] = value;
                            index = 28;
                            encoded = "";
                            step = 27;
                            continue outer;
                        case 27:
                            decoded[index] = value;
                            index = 29;
                            encoded = "";
                            step = 28;
                            continue outer;
                        case 28:
                            decoded[index] = value;
                            index = 30;
                            encoded = "";
                            step = 29;
                            continue outer;
                        case 29:
                            decoded[index] = value;
                            index = 31;
                            encoded = "";
                            step = 30;
                            continue outer;
                        case 30:
                            decoded[index] = value;
                            index = 32;
                            encoded = "";
                            step = 31;
                            continue outer;
                        case 31:
                            decoded[index] = value;
                            index = 33;
                            encoded = "";
                            step = 32;
                            continue outer;
                        case 32:
                            decoded[index] = value;
                            index = 34;
                            encoded = "";
                            step = 33;
                            continue outer;
                        case 33:
                            decoded[index] = value;
                            index = 35;
                            encoded = "";
                            step = 34;
                            continue outer;
                        case 34:
                            decoded[index] = value;
                            index = 36;
                            encoded = "";
                            step = 35;
                            continue outer;
                        case 35:
                            decoded[index] = value;
                            index = 37;
                            encoded = "";
                            step = 36;
                            continue outer;
                        case 36:
                            decoded[index] = value;
                            index = 38;
                            encoded = "";
                            step = 37;
                            continue outer;
                        case 37:
                            decoded[index] = value;
                            index = 39;
                            encoded = "";
                            step = 38;
                            continue outer;
                        case 38:
                            decoded[index] = value;
                            index = 40;
                            encoded = "";
                            step = 39;
                            continue outer;
                        case 39:
                            decoded[index] = value;
                            index = 41;
                            encoded = "";
                            step = 40;
                            continue outer;
                        case 40:
                            decoded[index] = value;
                            index = 42;
                            encoded = "";
                            step = 41;
                            continue outer;
                        case 41:
                            decoded[index] = value;
                            index = 43;
                            encoded = "";
                            step = 42;
                            continue outer;
                        case 42:
                            decoded[index] = value;
                            index = 44;
                            encoded = "";
                            step = 43;
                            continue outer;
                        case 43:
                            decoded[index] = value;
                            index = 45;
                            encoded = "";
                            step = 44;
                            continue outer;
                        case 44:
                            decoded[index] = value;
                            index = 46;
                            encoded = "";
                            step = 45;
                            continue outer;
                        case 45:
                            decoded[index] = value;
                            index = 47;
                            encoded = "";
                            step = 46;
                            continue outer;
                        case 46:
                            decoded[index] = value;
                            index = 48;
                            encoded = "";
                            step = 47;
                            continue outer;
                        case 47:
                            decoded[index] = value;
                            index = 49;
                            encoded = "";
                            step = 48;
                            continue outer;
                        case 48:
                            decoded[index] = value;
                            index = 50;
                            encoded = "";
                            step = 49;
                            continue outer;
                        case 49:
                            decoded[index] = value;
                            index = 51;
                            encoded = "";
                            step = 50;
                            continue outer;
                        case 50:
                            decoded[index] = value;
                            index = 52;
                            encoded = "";
                            step = 51;
                            continue outer;
                        case 51:
                            decoded[index] = value;
                            index = 53;
                            encoded = "";
                            step = 52;
                            continue outer;
                        case 52:
                            decoded[index] = value;
                            index = 54;
                            encoded = "";
                            step = 53;
                            continue outer;
                        case 53:
                            decoded[index] = value;
                            index = 55;
                            encoded = "";
                            step = 54;
                            continue outer;
                        case 54:
                            decoded[index] = value;
                            index = 56;
                            encoded = "";
                            step = 55;
                            continue outer;
                        case 55:
                            decoded[index] = value;
                            index = 57;
                            encoded = "";
                            step = 56;
                            continue outer;
                        case 56:
                            decoded[index] = value;
                            index = 58;
                            encoded = "";
                            step = 57;
                            continue outer;
                        case 57:
                            decoded[index] = value;
                            index = 59;
                            encoded = "";
                            step = 58;
                            continue outer;
                        case 58:
                            decoded[index] = value;
                            index = 60;
                            encoded = "";
                            step = 59;
                            continue outer;
                        case 59:
                            decoded[index] = value;
                            index = 61;
                            encoded = "";
                            step = 60;
                            continue outer;
                        case 60:
                            decoded[index] = value;
                            index = 62;
                            encoded = "";
                            step = 61;
                            continue outer;
                        case 61:
                            decoded[index] = value;
                            index = 63;
                            encoded = "";
                            step = 62;
                            continue outer;
                        case 62:
                            decoded[index] = value;
                            index = 64;
                            encoded = "";
                            step = 63;
                            continue outer;
                        case 63:
                            decoded[index] = value;
                            index = 65;
                            encoded = "";
                            step = 64;
                            continue outer;
                        case 64:
                            decoded[index] = value;
                            index = 66;
                            encoded = "";
                            step = 65;
                            continue outer;
                        case 65:
                            decoded[index] = value;
                            index = 67;
                            encoded = "";
                            step = 66;
                            continue outer;
                        case 66:
                            decoded[index] = value;
                            index = 68;
                            encoded = "";
                            step = 67;
                            continue outer;
                        case 67:
                            decoded[index] = value;
                            index = 69;
                            encoded = "";
                            step = 68;
                            continue outer;
                        case 68:
                            decoded[index] = value;
                            index = 70;
                            encoded = "";
                            step = 69;
                            continue outer;
                        case 69:
                            decoded[index] = value;
                            index = 71;
                            encoded = "";
                            step = 70;
                            continue outer;
                        case 70:
                            decoded[index] = value;
                            index = 72;
                            encoded = "";
                            step = 71;
                            continue outer;
                        case 71:
                            decoded[index] = value;
                            index = 73;
                            encoded = "";
                            step = 72;
                            continue outer;
                        case 72:
                            decoded[index] = value;
                            index = 74;
                            encoded = "";
                            step = 73;
                            continue outer;
                        case 73:
                            decoded[index] = value;
                            index = 75;
                            encoded = "";
                            step = 74;
                            continue outer;
                        case 74:
                            decoded[index] = value;
                            index = 76;
                            encoded = "";
                            step = 75;
                            continue outer;
                        case 75:
                            decoded[index] = value;
                            index = 77;
                            encoded = "";
                            step = 76;
                            continue outer;
                        case 76:
                            decoded[index] = value;
                            index = 78;
                            encoded = "";
                            step = 77;
                            continue outer;
                        case 77:
                            decoded[index] = value;
                            index = 79;
                            encoded = "";
                            step = 78;
                            continue outer;
                        case 78:
                            decoded[index] = value;
                            index = 80;
                            encoded = "";
                            step = 79;
                            continue outer;
                        case 79:
                            decoded[index] = value;
                            index = 81;
                            encoded = "";
                            step = 80;
                            continue outer;
                        case 80:
                            decoded[index] = value;
                            index = 82;
                            encoded = "";
                            step = 81;
                            continue outer;
                        case 81:
                            decoded[index] = value;
                            index = 83;
                            encoded = "";
                            step = 82;
                            continue outer;
                        case 82:
                            decoded[index] = value;
                            index = 84;
                            encoded = "";
                            step = 83;
                            continue outer;
                        case 83:
                            decoded[index] = value;
                            index = 85;
                            encoded = "";
                            step = 84;
                            continue outer;
                        case 84:
                            decoded[index] = value;
                            index = 86;
                            encoded = "";
                            step = 85;
                            continue outer;
                        case 85:
                            decoded[index] = value;
                            index = 87;
                            encoded = "";
                            step = 86;
                            continue outer;
                        case 86:
                            decoded[index] = value;
                            index = 88;
                            encoded = "";
                            step = 87;
                            continue outer;
                        case 87:
                            decoded[index] = value;
                            index = 89;
                            encoded = "";
                            step = 88;
                            continue outer;
                        case 88:
                            decoded[index] = value;
                            index = 90;
                            encoded = "";
                            step = 89;
                            continue outer;
                        case 89:
                            decoded[index] = value;
                            index = 91;
                            encoded = "";
                            step = 90;
                            continue outer;
                        case 90:
                            decoded[index] = value;
                            index = 92;
                            encoded = "";
                            step = 91;
                            continue outer;
                        case 91:
                            decoded[index] = value;
                            index = 93;
                            encoded = "";
                            step = 92;
                            continue outer;
                        case 92:
                            decoded[index] = value;
                            index = 94;
                            encoded = "";
                            step = 93;
                            continue outer;
                        case 93:
                            decoded[index] = value;
                            index = 95;
                            encoded = "";
                            step = 94;
                            continue outer;
                        case 94:
                            decoded[index] = value;
                            index = 96;
                            encoded = "";
                            step = 95;
                            continue outer;
                        case 95:
                            decoded[index] = value;
                            index = 97;
                            encoded = "";
                            step = 96;
                            continue outer;
                        case 96:
                            decoded[index] = value;
                            index = 98;
                            encoded = "";
                            step = 97;
                            continue outer;
                        case 97:
                            decoded[index] = value;
                            index = 99;
                            encoded = "";
                            step = 98;
                            continue outer;
                        case 98:
                            decoded[index] = value;
                            index = 100;
                            encoded = "";
                            step = 99;
                            continue outer;
                        case 99:
                            decoded[index] = value;
                            index = 101;
                            encoded = "";
                            step = 100;
                            continue outer;
                        case 100:
                            decoded[index] = value;
                            index = 102;
                            encoded = "";
                            step = 101;
                            continue outer;
                        case 101:
                            decoded[index] = value;
                            index = 103;
                            encoded = "";
                            step = 102;
                            continue outer;
                        case 102:
                            decoded[index] = value;
                            index = 104;
                            encoded = "";
                            step = 103;
                            continue outer;
                        case 103:
                            decoded[index] = value;
                            index = 105;
                            encoded = "";
                            step = 104;
                            continue outer;
                        case 104:
                            decoded[index] = value;
                            index = 106;
                            encoded = "";
                            step = 105;
                            continue outer;
                        case 105:
                            decoded[index] = value;
                            index = 107;
                            encoded = "";
                            step = 106;
                            continue outer;
                        case 106:
                            decoded[index] = value;
                            index = 108;
                            encoded = "";
                            step = 107;
                            continue outer;
                        case 107:
                            decoded[index] = value;
                            index = 109;
                            encoded = "";
                            step = 108;
                            continue outer;
                        case 108:
                            decoded[index] = value;
                            index = 110;
                            encoded = "";
                            step = 109;
                            continue outer;
                        case 109:
                            decoded[index] = value;
                            index = 111;
                            encoded = "";
                            step = 110;
                            continue outer;
                        case 110:
                            decoded[index] = value;
                            index = 112;
                            encoded = "";
                            step = 111;
                            continue outer;
                        case 111:
                            decoded[index] = value;
                            index = 113;
                            encoded = "";
                            step = 112;
                            continue outer;
                        case 112:
                            decoded[index] = value;
                            index = 114;
                            encoded = "";
                            step = 113;
                            continue outer;
                        case 113:
                            decoded[index] = value;
                            index = 115;
                            encoded = "";
                            step = 114;
                            continue outer;
                        case 114:
                            decoded[index] = value;
                            index = 116;
                            encoded = "";
                            step = 115;
                            continue outer;
                        case 115:
                            decoded[index] = value;
                            index = 117;
                            encoded = "";
                            step = 116;
                            continue outer;
                        case 116:
                            decoded[index] = value;
                            index = 118;
                            encoded = "";
                            step = 117;
                            continue outer;
                        case 117:
                            decoded[index] = value;
                            index = 119;
                            encoded = "";
                            step = 118;
                            continue outer;
                        case 118:
                            decoded[index] = value;
                            index = 120;
                            encoded = "";
                            step = 119;
                            continue outer;
                        case 119:
                            decoded[index] = value;
                            index = 121;
                            encoded = "";
                            step = 120;
                            continue outer;
                        case 120:
                            decoded[index] = value;
                            index = 122;
                            encoded = "";
                            step = 121;
                            continue outer;
                        case 121:
                            decoded[index] = value;
                            index = 123;
                            encoded = "";
                            step = 122;
                            continue outer;
                        case 122:
                            decoded[index] = value;
                            // The only assignment to STRINGS, made after the last entry is in
                            // place.
                            STRINGS = decoded;
                            break outer;
                        default:
                            decoded[index] = value;
                            index = 1;
                            encoded = "";
                            step = 0;
                            continue outer;
                    }
                }
                // Switches back to processing the next character of the current entry.
                ready = 0;
            }
        }
    }
}
