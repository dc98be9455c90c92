/*
 * Connects the four view fields of the adapter's BottomViewHolder to the bottom-row layout and
 * disconnects them again. The constructor finds each view by id and casts it to the field's type,
 * and unbind clears the same four fields and forgets the holder.
 */
package com.sybelio.jzt.activity.studyedit;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;

/**
 * Final and tied to one holder instance, which it keeps until unbind.
 */
public final class ParentStudyGridRecyAdapter$BottomViewHolder_ViewBinding implements Unbinder {
    private ParentStudyGridRecyAdapter.BottomViewHolder target;

    @UiThread
    public ParentStudyGridRecyAdapter$BottomViewHolder_ViewBinding(ParentStudyGridRecyAdapter.BottomViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the holder's view or the view is of another
        // type, so a layout mismatch shows up when the holder is built, not later.
        target.mLayBottomBg = Utils.findRequiredViewAsType(source, R.id.parent_flw_read_record_layout_bottom_bg, "field 'mLayBottomBg'", RelativeLayout.class);
        target.mParentFlwReadSee = Utils.findRequiredViewAsType(source, R.id.parent_flw_read_see, "field 'mParentFlwReadSee'", ImageView.class);
        target.mParentFlwReadNext = Utils.findRequiredViewAsType(source, R.id.parent_flw_read_next, "field 'mParentFlwReadNext'", ImageView.class);
        target.mParentFlwReadTextContent = Utils.findRequiredViewAsType(source, R.id.parent_flw_read_text_content, "field 'mParentFlwReadTextContent'", TextView.class);
    }

    @Override
    public void unbind() {
        ParentStudyGridRecyAdapter.BottomViewHolder target = this.target;
        // Calling unbind twice throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLayBottomBg = null;
        target.mParentFlwReadSee = null;
        target.mParentFlwReadNext = null;
        target.mParentFlwReadTextContent = null;

        // Forgetting the holder is what makes a repeated unbind fail.
        this.target = null;
    }
}
