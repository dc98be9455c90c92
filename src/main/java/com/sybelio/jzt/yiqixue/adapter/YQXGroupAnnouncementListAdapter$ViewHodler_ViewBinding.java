/*
 * Looks up the announcement row's three text views inside a source view and stores them in a
 * ViewHodler, and unbind clears them again. Utils.findRequiredViewAsType throws when an id is
 * missing or has the wrong view type, using the quoted field name in its message.
 */
package com.sybelio.jzt.yiqixue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;

public class YQXGroupAnnouncementListAdapter$ViewHodler_ViewBinding<T extends YQXGroupAnnouncementListAdapter.ViewHodler>
        implements Unbinder {
    /**
     * Null after unbind, which is how a second call to unbind is detected.
     */
    protected T target;

    @UiThread
    public YQXGroupAnnouncementListAdapter$ViewHodler_ViewBinding(T target, View source) {
        this.target = target;
        target.mAnnounceTime = Utils.findRequiredViewAsType(source, R.id.announce_time, "field 'mAnnounceTime'", TextView.class);
        target.mAnnounceContent = Utils.findRequiredViewAsType(source, R.id.announce_content_info, "field 'mAnnounceContent'", TextView.class);
        target.mShowMore = Utils.findRequiredViewAsType(source, R.id.announce_show_more, "field 'mShowMore'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mAnnounceTime = null;
        target.mAnnounceContent = null;
        target.mShowMore = null;
        // Dropping the target last releases both the holder and its views from this binding.
        this.target = null;
    }
}
