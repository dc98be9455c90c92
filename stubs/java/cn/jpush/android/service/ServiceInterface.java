// Stand-in for the JPush SDK internals (not served): the push service calls. No push server is reachable here: an alias/tag request is
// applied to the JPushInterface stand-in and answered with its result.
package cn.jpush.android.service;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.android.api.TagAliasCallbackInfo;

import java.util.Set;

public class ServiceInterface {
    public static boolean isPushStopped(Context context) {
        return JPushInterface.isPushStopped(context);
    }

    public static void sendTagAliasRequest(final Context context, String alias, Set<String> tags, final long rid,
            final TagAliasCallbackInfo info) {
        JPushInterface.setAliasAndTags(context, alias, tags, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String a, Set<String> t) {
                TagAliasCallbackManager.getInstance().onResult(context, code, rid, info);
            }
        });
    }
}
