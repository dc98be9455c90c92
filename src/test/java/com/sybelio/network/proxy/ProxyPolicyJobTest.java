package com.sybelio.network.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.checknewwork.ParentCheckNetWorkToolActivity;
import com.sybelio.jzt.main.HomeworkAndChildJobTest;
import com.sybelio.network.ProxyConfig;
import com.sybelio.jzt.activity.settings.ParentSettingActivity;
import com.sybelio.utils.PreferenceUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * Network proxy policy: the app's start polls the backend stand-in's policy and stores it; when the app comes to
 * the front, the stored policy configures the local proxy (the ncmcore stand-in writes the config it gets to a file);
 * the settings' network tool switches the local proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxyPolicyJobTest extends JobTestSupport {

    private static File config;

    @BeforeClass
    public static void start() throws Exception {
        config = File.createTempFile("ncmcore", ".conf");
        System.setProperty("ncmcore.config.out", config.getPath());
    }

    @AfterClass
    public static void stop() {
        System.clearProperty("ncmcore.config.out");
        config.delete();
    }

    private static String proxyConfig() throws Exception {
        return new String(Files.readAllBytes(config.toPath()), "UTF-8");
    }

    @Test
    public void polledPolicyConfiguresTheLocalProxyWhenTheAppComesToTheFront() throws Exception {
        waitFor(() -> "127.0.0.1".equals(PreferenceUtils.getString("shared_preferences_set", "dns_tcp_test", null)));
        assertTrue(PreferenceUtils.getBoolean("shared_preferences_set", "is_use_proxy_server_test", false));
        assertEquals("KcpHostMapping=api.school.example:127.0.0.1",
                PreferenceUtils.getString("shared_preferences_set", "proxy_kcp_ips_test", null));

        ParentSettingActivity settings = Robolectric.buildActivity(ParentSettingActivity.class).setup().get();
        waitFor(() -> proxyConfig().startsWith("DnsTcp=127.0.0.1,"));
        String applied = proxyConfig();
        assertTrue(applied, applied.contains("\nDnsUdp=127.0.0.1,"));
        assertTrue(applied, applied.contains("DomainIps=api.school.example:127.0.0.1;"));
        assertTrue(applied, applied.contains("KcpHostMapping=api.school.example:127.0.0.1\n"));

        // the settings' network tool: a finger on 使用代理 switches the local proxy over
        settings.findViewById(R.id.settings_network_status).performClick();
        ParentCheckNetWorkToolActivity tool = awaitStarted(settings, ParentCheckNetWorkToolActivity.class);
        boolean wasOn = ProxyConfig.getInstance().isProxyEnabled(); // the tool starts from the live setting
        JobTestSupport.touch(waitForText(tool.getWindow().getDecorView(), "使用代理"));
        assertEquals("代理已" + (wasOn ? "关闭" : "开启") + ",建议您重试之前的操作", latestToastText());
        assertEquals(!wasOn, PreferenceUtils.getBoolean("shared_preferences_set", "is_use_proxy_local", wasOn));
    }
}
