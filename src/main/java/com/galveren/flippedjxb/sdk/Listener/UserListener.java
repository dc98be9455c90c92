/*
 * User callback that subclasses implement through onMessage, which gets a status and a result
 * string. An optional userTag set at construction is returned by getUserTag to tell listeners
 * apart.
 */
package com.galveren.flippedjxb.sdk.Listener;

/**
 * 用户回调
 */

public abstract class UserListener {
    protected Object userTag;

    public UserListener() {
    }

    public UserListener(Object userTag) {
        this.userTag = userTag;
    }

    public Object getUserTag() {
        return userTag;
    }

    public abstract void onMessage(int status, String result);
}
