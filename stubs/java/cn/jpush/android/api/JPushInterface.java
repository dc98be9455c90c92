// Stand-in for the JPush SDK's JPushInterface: no push service is reachable here. It keeps the push on/off state and
// the alias and tags that the app sets, and answers a tag request at once.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";

    public static class ErrorCode {
        public static final int SUCCESS = 0;
        public static final int GENERAL_ERROR = 6000;
        public static final int EMPTY_TAG_ALIAS = 6001;
        public static final int TIMEOUT = 6002;
        public static final int INVALID_TIME = 6003;
        public static final int TAGS_TOO_LONG = 6004;
        public static final int TOO_FREQUENT = 6005;
        public static final int REQUEST_BUSY = 6006;
        public static final int TAG_QUEUE_FULL = 6007;
        public static final int ALIAS_QUEUE_FULL = 6008;
        public static final int PUSH_STOPPED = 6009;
    }

    private static boolean debug;
    private static boolean initialised;
    private static boolean stopped;
    private static String alias = "";
    private static Set<String> tags = Collections.emptySet();

    public static void setDebugMode(boolean on) {
        debug = on;
    }

    public static void init(Context context) {
        initialised = true;
    }

    public static boolean isInitialized() {
        return initialised;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags, TagAliasCallback callback) {
        int code;
        if (stopped) {
            code = ErrorCode.PUSH_STOPPED;
        } else {
            alias = newAlias;
            tags = newTags == null ? Collections.<String>emptySet() : new LinkedHashSet<>(newTags);
            code = ErrorCode.SUCCESS;
        }
        if (callback != null) {
            callback.gotResult(code, newAlias, newTags);
        }
    }
}
