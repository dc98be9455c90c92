package com.sybelio.jzt.wechat;

import com.sybelio.utils.NativeUtil;

/**
 * Token of a chat user for the class message calls: the signature digest of the user id.
 */
public class StreamUtils {

    public static String normalize(String uid) {
        return NativeUtil.md5(uid == null ? "" : uid);
    }

    public static String getToken(String uid) {
        return normalize(uid);
    }
}
