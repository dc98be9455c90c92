/*
 * Connects a grid row's three views to the fields of the adapter's ContentHolder: the entry view,
 * the add or delete icon and the placeholder background. The constructor runs from ContentHolder's
 * ButterKnife.bind call, and unbind clears the same three fields.
 */
package com.sybelio.jzt.activity.studyedit;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;
import com.sybelio.jzt.view.ParentGrowStudyProductItemView;

/**
 * Final and kept per ContentHolder, since each row has its own views.
 */
public final class ParentStudyGridRecyAdapter$ContentHolder_ViewBinding implements Unbinder {
    private ParentStudyGridRecyAdapter.ContentHolder target;

    @UiThread
    public ParentStudyGridRecyAdapter$ContentHolder_ViewBinding(ParentStudyGridRecyAdapter.ContentHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or has a view of a different type
        // there.
        target.mLinerLayout = Utils.findRequiredViewAsType(source, R.id.parent_grow_study_view, "field 'mLinerLayout'", ParentGrowStudyProductItemView.class);
        target.mAddDelIconView = Utils.findRequiredViewAsType(source, R.id.parent_grow_study_product_add_del_icon, "field 'mAddDelIconView'", ImageView.class);
        target.mGuideBg = Utils.findRequiredViewAsType(source, R.id.parent_grow_study_edit_item_add_layout, "field 'mGuideBg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ParentStudyGridRecyAdapter.ContentHolder target = this.target;
        // A second unbind throws because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLinerLayout = null;
        target.mAddDelIconView = null;
        target.mGuideBg = null;

        // Clearing the target makes any repeated unbind fail the check above.
        this.target = null;
    }
}
