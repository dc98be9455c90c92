/*
 * Looks up the image, content and button views of a ParentMainStudyRecView by ID, casts them to
 * the field types and stores them. unbind nulls all three fields and clears target.
 */
package com.sybelio.jzt.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;
import com.sybelio.library.views.AutoDownloadImgView;

public class ParentMainStudyRecView_ViewBinding<T extends ParentMainStudyRecView> implements Unbinder {
    protected T target;

    @UiThread
    public ParentMainStudyRecView_ViewBinding(T target, View source) {
        this.target = target;

        // Fails with an exception naming the field when the ID is missing or the view is not an
        // AutoDownloadImgView.
        target.mivRecImg = Utils.findRequiredViewAsType(source, R.id.parent_main_study_rec_img, "field 'mivRecImg'", AutoDownloadImgView.class);
        target.mtvRecContent = Utils.findRequiredViewAsType(source, R.id.parent_main_study_rec_content, "field 'mtvRecContent'", TextView.class);
        target.mbtnRecBtn = Utils.findRequiredViewAsType(source, R.id.parent_main_study_rec_btn, "field 'mbtnRecBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mivRecImg = null;
        target.mtvRecContent = null;
        target.mbtnRecBtn = null;

        this.target = null;
    }
}
