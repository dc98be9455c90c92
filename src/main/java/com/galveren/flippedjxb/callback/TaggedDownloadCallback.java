package com.galveren.flippedjxb.callback;

import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * A download callback that carries its download parameters as the tag and is told when the
 * download is queued.
 */
public abstract class TaggedDownloadCallback extends RequestCallBack<File> {
    public TaggedDownloadCallback() {
    }

    public TaggedDownloadCallback(Object tag) {
        super(tag);
    }

    public void onWait() {
    }

    public void onWaiting() {
        onWait();
    }
}
