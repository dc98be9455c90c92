package com.sybelio.jzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.jzt.analytics.UserInfoParams;
import com.sybelio.jzt.crypto.AesHexCodec;
import com.sybelio.log.LogFileManager;
import com.sybelio.log.model.FlushType;
import com.sybelio.log.model.LogRecord;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ApiListener;
import com.sybelio.network.request.ParamMap;
import com.sybelio.report.ReportCallback;
import com.sybelio.startup.api.CommonParams;
import com.sybelio.utils.LogFileUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Rules the start and every request rest on: preferences by file, the request signature, and the behaviour log
 * files that the log upload reads back. MyApplication (from the manifest) has run before each test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppBaseRulesTest {

    @Test
    public void preferencesKeepValuesPerFileAndDefaultWhenUnset() {
        assertFalse(PreferenceUtils.getBoolean("shared_preferences_set", "is_login", false));
        PreferenceUtils.putBoolean("shared_preferences_set", "is_login", true);
        PreferenceUtils.put("shared_preferences_set", "parent_current_install_state", 2);
        assertTrue(PreferenceUtils.getBoolean("shared_preferences_set", "is_login", false));
        assertEquals(2, PreferenceUtils.getInt("shared_preferences_set", "parent_current_install_state", -1));
        // another file does not see the value, and the empty name is the default file
        assertFalse(PreferenceUtils.contains("17Parent", "is_login"));
        PreferenceUtils.putString("", "k", "v");
        assertEquals("v", PreferenceUtils.getString(null, "k", ""));
    }

    /** sig is the MD5 of the sorted "k=v" pairs with the stored session; the pairs added after it stay unsigned. */
    @Test
    public void commonParamsSignSortedPairsWithSession() throws Exception {
        PreferenceUtils.putString("shared_preferences_set", "login_session_key", "S1");
        HashMap<String, String> business = new HashMap<>();
        business.put("b", "2");
        business.put("a", "1");
        ParamMap map = new CommonParams(business).buildParameter();

        String expected = md5("a=1&app_key=" + ServerConfig.APP_NAME_SETTING + "&b=2&session_key=S1");
        assertEquals(expected, map.get("sig").value);
        assertEquals("100101", map.get("channel").value);
        assertEquals(expected, StringUtils.digest("a=1&app_key=" + ServerConfig.APP_NAME_SETTING + "&b=2&session_key=S1"));
    }

    /** A behaviour event lands in a ".behaviour" file (a JSON array) under the behaviour dir, and the log reader hands its text on. */
    @Test
    public void behaviourLogIsWrittenAndReadBack() throws Exception {
        Logger2.behaviour("login", "{\"op\":\"click\"}");
        Logger2.flushAll(new LogRecord(FlushType.FlushType_Normal, ""));
        assertTrue(LogFileManager.getLogFileNames().contains("behaviour"));

        final AtomicReference<String> content = new AtomicReference<>();
        final CountDownLatch done = new CountDownLatch(1);
        LogFileUtils.readLogFile(new ReportCallback() {
            @Override
            public void onReportReady(ApiListener listener, String logContent) {
                if (listener != null) {
                    content.set(logContent);
                }
                done.countDown();
            }
        }, ".behaviour");
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(content.get(), content.get().contains("{\"op\":\"click\"}"));
    }

    /** A text encrypted to hex with a 16-byte key decrypts back under the same key. */
    @Test
    public void aesHexEncryptsAndDecryptsBack() {
        String hex = AesHexCodec.encryptToHex("0123456789abcdef", "hello");
        assertEquals("hello", AesHexCodec.decryptFromHex("0123456789abcdef", hex));
    }

    private static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, d));
    }

    /** The auto mode goes into the user params as it is set. */
    @Test
    public void autoModeIsKeptAsSet() {
        UserInfoParams.collectUserParams();
        UserInfoParams.setAutoMode(true);
        assertEquals("true", AppBaseLayoutConfig.getUserInfoParams().get("isAuto"));
    }
}
