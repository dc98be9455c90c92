/*
 * Fills the title, more button and grid fields of a ParentGrowQualityCourseRecView from the source
 * view by id, with a type check, and clears them on unbind.
 */
package com.sybelio.jzt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;

public class ParentGrowQualityCourseRecView_ViewBinding<T extends ParentGrowQualityCourseRecView> implements Unbinder {
    protected T target;

    @UiThread
    public ParentGrowQualityCourseRecView_ViewBinding(T target, View source) {
        this.target = target;

        target.mtvProductTitle = Utils.findRequiredViewAsType(source, R.id.parent_grow_title, "field 'mtvProductTitle'", TextView.class);
        target.mtvMoreBtn = Utils.findRequiredViewAsType(source, R.id.parent_grow_more_text, "field 'mtvMoreBtn'", TextView.class);
        // The grid must be a FixGridView, or this lookup throws an error that names
        // mgvStudyGridView.
        target.mgvStudyGridView = Utils.findRequiredViewAsType(source, R.id.parent_grow_quality_course_rec_grid_view, "field 'mgvStudyGridView'", FixGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mtvProductTitle = null;
        target.mtvMoreBtn = null;
        target.mgvStudyGridView = null;

        this.target = null;
    }
}
