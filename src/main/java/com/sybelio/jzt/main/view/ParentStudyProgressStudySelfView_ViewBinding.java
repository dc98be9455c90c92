/*
 * Assigns a ParentStudyProgressStudySelfView's single list field by id and type from the source
 * view. unbind clears it and drops the target.
 */
package com.sybelio.jzt.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;
import com.sybelio.jzt.view.ListViewForListView;

public class ParentStudyProgressStudySelfView_ViewBinding<T extends ParentStudyProgressStudySelfView> implements Unbinder {
  protected T target;

  @UiThread
  public ParentStudyProgressStudySelfView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the list id is missing or its view is not a ListViewForListView.
    target.mlvStudySelf = Utils.findRequiredViewAsType(source, R.id.parent_study_progress_study_self_listview, "field 'mlvStudySelf'", ListViewForListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mlvStudySelf = null;

    this.target = null;
  }
}
