package com.sybelio.jzt.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.outclazz.ParentOutClazzActivity;
import com.sybelio.jzt.webkit.fragment.CommonAbstractBaseWebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A page opened in the out-of-class web screen calls the app through its "external" object.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest extends JobTestSupport {

    @Test
    public void pageKeepsItsStorageAndSeesTheLoginStateThroughExternal() {
        ServerConfig.switchServer(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParentOutClazzActivity.class)
                .putExtra("load_url", ServerConfig.WEB_BASE_URL + "/view/mobile/parent/user_agreement")
                .putExtra("webview_fun_name", "agreement");
        ParentOutClazzActivity activity = Robolectric.buildActivity(ParentOutClazzActivity.class, intent).setup().get();
        CommonAbstractBaseWebViewFragment page = (CommonAbstractBaseWebViewFragment) activity
                .getSupportFragmentManager().findFragmentByTag("commonwebView");
        assertNotNull(page);

        ParentCommonJsCallNativeInterface external = new ParentCommonJsCallNativeInterface(page);
        external.localStorageSet("{\"key\":\"grade\",\"value\":\"3\"}");
        assertEquals("3", external.localStorageGet("{\"key\":\"grade\"}"));
        assertEquals("false", external.getAppIsLogin());
    }
}
