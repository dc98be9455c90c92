package com.galveren.flippedjxb.callback;

import com.c.a.e.a.d_2;

import java.io.File;

/**
 * A download callback that carries its download parameters as the tag and is told when the
 * download is queued.
 */
public abstract class TaggedDownloadCallback extends d_2<File> {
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
