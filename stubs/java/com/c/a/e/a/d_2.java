// Stand-in for the xUtils 2 library (under its shrunk names, as the textbook module calls it): RequestCallBack.
package com.c.a.e.a;

public abstract class d_2<T> {
    private Object userTag;

    public d_2() {
    }

    public d_2(Object userTag) {
        this.userTag = userTag;
    }

    public Object getUserTag() {
        return userTag;
    }

    public void setUserTag(Object userTag) {
        this.userTag = userTag;
    }

    public void onStart() {
    }

    public void onCancelled() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(com.c.a.e.d_2<T> responseInfo);

    public abstract void onFailure(com.c.a.d.c_2 error, String msg);
}
