package com.sybelio.network.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.activity.settings.ParentSettingActivity;
import com.sybelio.stubs.server.BackendServer;
import com.sybelio.utils.PreferenceUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/**
 * Network proxy policy: the app's start polls the backend stand-in's policy and stores it; when the app comes to
 * the front, the stored policy configures the local proxy (the ncmcore stand-in writes the config it gets to a file).
 */
@RunWith(RobolectricTestRunner.class)
public class ProxyPolicyJobTest {

    private static File config;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty(ServerConfig.SERVER_URL_PROPERTY, BackendServer.start());
        config = File.createTempFile("ncmcore", ".conf");
        System.setProperty("ncmcore.config.out", config.getPath());
    }

    @AfterClass
    public static void stop() {
        System.clearProperty("ncmcore.config.out");
        config.delete();
        BackendServer.stop();
    }

    private static boolean waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.call();
    }

    private static String proxyConfig() throws Exception {
        return new String(Files.readAllBytes(config.toPath()), "UTF-8");
    }

    @Test
    public void polledPolicyConfiguresTheLocalProxyWhenTheAppComesToTheFront() throws Exception {
        assertTrue(waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "127.0.0.1".equals(PreferenceUtils.getString("shared_preferences_set", "dns_tcp_test", null));
            }
        }));
        assertTrue(PreferenceUtils.getBoolean("shared_preferences_set", "is_use_proxy_server_test", false));
        assertEquals("KcpHostMapping=api.school.example:127.0.0.1",
                PreferenceUtils.getString("shared_preferences_set", "proxy_kcp_ips_test", null));

        Robolectric.buildActivity(ParentSettingActivity.class).setup();
        assertTrue(waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return proxyConfig().startsWith("DnsTcp=127.0.0.1,");
            }
        }));
        String applied = proxyConfig();
        assertTrue(applied, applied.contains("\nDnsUdp=127.0.0.1,"));
        assertTrue(applied, applied.contains("DomainIps=api.school.example:127.0.0.1;"));
        assertTrue(applied, applied.contains("KcpHostMapping=api.school.example:127.0.0.1\n"));
    }
}
