/*
 * Fills the four annotated view fields of a ParentGrowLiveCastRemindView by looking up each id in
 * the source view and checking its type, and unbind clears them again.
 */
package com.sybelio.jzt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;
import com.sybelio.library.views.AlwaysMarqueeTextView;
import com.sybelio.library.views.AutoDownloadImgView;

import pl.droidsonroids.gif.GifImageView;

public class ParentGrowLiveCastRemindView_ViewBinding<T extends ParentGrowLiveCastRemindView> implements Unbinder {
    protected T target;

    @UiThread
    public ParentGrowLiveCastRemindView_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw, and the quoted field name
        // appears in that error.
        target.mtvLiveTitle = Utils.findRequiredViewAsType(source, R.id.parent_grow_live_cast_title, "field 'mtvLiveTitle'", AlwaysMarqueeTextView.class);
        target.mGifImageView = Utils.findRequiredViewAsType(source, R.id.parent_grow_live_cast_image, "field 'mGifImageView'", GifImageView.class);
        target.mivRightImg = Utils.findRequiredViewAsType(source, R.id.parent_grow_live_right_img, "field 'mivRightImg'", AutoDownloadImgView.class);
        target.mllContentLayout = Utils.findRequiredViewAsType(source, R.id.parent_grow_list_cast_layout, "field 'mllContentLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mtvLiveTitle = null;
        target.mGifImageView = null;
        target.mivRightImg = null;
        target.mllContentLayout = null;

        this.target = null;
    }
}
