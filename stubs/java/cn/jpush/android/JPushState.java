// Stand-in for the JPush SDK internals (not served): whether the push stand-in was started (JPushInterface.init) and the app package.
package cn.jpush.android;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JPushState {
    public static String packageName;

    public static boolean isReady(Context context) {
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        return JPushInterface.isInitialized();
    }
}
