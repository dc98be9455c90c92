/*
 * Connects the edit screen's seven annotated fields to their views in the layout and later
 * disconnects them. The constructor looks up each view by id and casts it, and unbind clears the
 * same fields so the activity no longer holds the views.
 */
package com.sybelio.jzt.activity.studyedit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CommonRecyclerView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.RecyclerNestedScrollView;

/**
 * T is any ParentStudyFunEditActivity subclass, so a subclass can reuse these bindings for its
 * inherited fields.
 */
public class ParentStudyFunEditActivity_ViewBinding<T extends ParentStudyFunEditActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ParentStudyFunEditActivity_ViewBinding(T target, View source) {
        // The target is kept so that unbind can later clear exactly the fields set below.
        this.target = target;

        // Utils.findRequiredViewAsType throws when the id is missing from source or the view has a
        // different type. The quoted field name appears in that error message.
        target.mParentStudyEditListview = Utils.findRequiredViewAsType(source, R.id.parent_study_edit_listview, "field 'mParentStudyEditListview'", CommonRecyclerView.class);
        target.mParentStudyHaveListview = Utils.findRequiredViewAsType(source, R.id.parent_study_have_listview, "field 'mParentStudyHaveListview'", CommonRecyclerView.class);
        target.parentStudyErrorView = Utils.findRequiredViewAsType(source, R.id.parent_study_scroll_view, "field 'parentStudyErrorView'", RecyclerNestedScrollView.class);
        target.mCommonHeaderView = Utils.findRequiredViewAsType(source, R.id.parent_study_head_icon_view, "field 'mCommonHeaderView'", CommonHeaderView.class);
        target.mErrorInfoView = Utils.findRequiredViewAsType(source, R.id.parent_study_error_info_layout, "field 'mErrorInfoView'", CustomErrorInfoView.class);
        target.mtvEditTip = Utils.findRequiredViewAsType(source, R.id.parent_study_edit_tip, "field 'mtvEditTip'", TextView.class);
        target.mtvEditTipOther = Utils.findRequiredViewAsType(source, R.id.parent_study_edit_tip_other, "field 'mtvEditTipOther'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails at once instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mParentStudyEditListview = null;
        target.mParentStudyHaveListview = null;
        target.parentStudyErrorView = null;
        target.mCommonHeaderView = null;
        target.mErrorInfoView = null;
        target.mtvEditTip = null;
        target.mtvEditTipOther = null;

        // Dropping the target is what makes any later unbind call fail the check above.
        this.target = null;
    }
}
