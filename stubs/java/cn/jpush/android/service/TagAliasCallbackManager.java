// Stand-in for the JPush SDK internals (not served): keeps the pending alias/tag requests by request id and answers their callbacks.
package cn.jpush.android.service;

import android.content.Context;

import cn.jpush.android.api.TagAliasCallbackInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TagAliasCallbackManager {
    private static final TagAliasCallbackManager INSTANCE = new TagAliasCallbackManager();
    private final Map<Long, TagAliasCallbackInfo> pending = new ConcurrentHashMap<>();

    public static TagAliasCallbackManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void addCallback(Context context, long rid, TagAliasCallbackInfo info) {
        pending.put(rid, info);
    }

    public void onResult(Context context, int code, long rid, TagAliasCallbackInfo info) {
        TagAliasCallbackInfo entry = pending.remove(rid);
        if (entry == null) {
            entry = info;
        }
        if (entry != null && entry.callback != null) {
            entry.callback.gotResult(code, entry.alias, entry.tags);
        }
    }
}
