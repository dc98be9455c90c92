// Stand-in for the JPush SDK internals (not served): one pending alias/tag request and its callback.
package cn.jpush.android.api;

import java.util.Set;

public class TagAliasCallbackInfo {
    public final String alias;
    public final Set<String> tags;
    public final TagAliasCallback callback;
    public final long sequence;
    public final int requestType;
    public final int tryCount;

    public TagAliasCallbackInfo(String alias, Set<String> tags, TagAliasCallback callback, long sequence,
            int requestType, int tryCount) {
        this.alias = alias;
        this.tags = tags;
        this.callback = callback;
        this.sequence = sequence;
        this.requestType = requestType;
        this.tryCount = tryCount;
    }

    public TagAliasCallbackInfo(int sequence, String alias, long time, int requestType, int tryCount) {
        this(alias, null, null, sequence, requestType, tryCount);
    }

    public TagAliasCallbackInfo(int sequence, Set<String> tags, long time, int requestType, int tryCount) {
        this(null, tags, null, sequence, requestType, tryCount);
    }
}
