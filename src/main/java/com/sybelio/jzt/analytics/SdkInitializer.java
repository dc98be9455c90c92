/*
 * Collects the start-up calls for third-party SDKs. initAll runs, in order, the empty placeholder,
 * the Flipped SDK and its config, the Renjiao book SDK, and then the share SDK. initRecordEngine
 * is separate and is not called from initAll.
 */
package com.sybelio.jzt.analytics;

import com.common.share.library.ShareSdk;
import com.galveren.ienglish.entrance.Flippedjxb;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.thirdparty.FlippedBookManager;
import com.sybelio.jzt.thirdparty.RenjiaoBookManager;
import com.sybelio.library.recordengine.RecordEngineFactory;
import com.sybelio.utils.ApplicationContextHolder;

/**
 * 三方 SDK 集中初始化
 */
public class SdkInitializer {

    public static void initAll() {
        initPlaceholder();
        initThirdParty();
        RenjiaoBookManager.initSdk();
        initShare();
    }

    public static void initRecordEngine() {
        RecordEngineFactory.initEngineLibrary(MyApplication.getInstance());
    }

    public static void initPlaceholder() {
    }

    public static void initThirdParty() {
        // Exceptions here are printed and swallowed, so initAll still reaches the remaining SDKs;
        // if initialize throws, initFltrConfig is skipped.
        try {
            Flippedjxb.initialize(MyApplication.getInstance(), "", "");
        	FlippedBookManager.initFltrConfig();
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
    }

    private static void initShare() {
      // The share SDK is initialised with the application context before its app keys are set.
      ShareSdk.init(ApplicationContextHolder.getContext());
      ShareSdk.setAppKeys("", "");
      ShareSdk.setExtraAppKeys("", "");
    }
}
