// Stand-in for the JPush / JCore SDK internals (not served): device facts.
package cn.jiguang.base.system;

import android.os.Build;

public class SystemInfo {
    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
