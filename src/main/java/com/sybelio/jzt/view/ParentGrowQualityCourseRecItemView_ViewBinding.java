/*
 * Fills the seven annotated view fields of a ParentGrowQualityCourseRecItemView from the source
 * view by id, checking each view's type. unbind sets all seven back to null and drops the target.
 */
package com.sybelio.jzt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;

public class ParentGrowQualityCourseRecItemView_ViewBinding<T extends ParentGrowQualityCourseRecItemView> implements Unbinder {
    protected T target;

    @UiThread
    public ParentGrowQualityCourseRecItemView_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup is required. A missing id or a view of another class throws an error that
        // names the quoted field.
        target.mtvItemTitle = Utils.findRequiredViewAsType(source, R.id.parent_grow_course_item_title, "field 'mtvItemTitle'", TextView.class);
        target.mtvLabel = Utils.findRequiredViewAsType(source, R.id.parent_grow_course_item_label, "field 'mtvLabel'", TextView.class);
        target.mivImg = Utils.findRequiredViewAsType(source, R.id.parent_course_item_img, "field 'mivImg'", ImageView.class);
        target.mrlImg = Utils.findRequiredViewAsType(source, R.id.parent_course_item_img_layout, "field 'mrlImg'", RelativeLayout.class);
        target.mtvCourseBottom = Utils.findRequiredViewAsType(source, R.id.parent_course_item_bottom, "field 'mtvCourseBottom'", TextView.class);
        target.mllContent = Utils.findRequiredViewAsType(source, R.id.parent_grow_course_content_layout, "field 'mllContent'", LinearLayout.class);
        target.mtvWatchCount = Utils.findRequiredViewAsType(source, R.id.parent_grow_course_item_watch_count, "field 'mtvWatchCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mtvItemTitle = null;
        target.mtvLabel = null;
        target.mivImg = null;
        target.mrlImg = null;
        target.mtvCourseBottom = null;
        target.mllContent = null;
        target.mtvWatchCount = null;

        // Dropping the target last makes later unbind calls fail fast at the check above.
        this.target = null;
    }
}
