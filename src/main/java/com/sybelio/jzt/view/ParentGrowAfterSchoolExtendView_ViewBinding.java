/*
 * Assigns ParentGrowAfterSchoolExtendView's title text and grid fields from the required views
 * with their ids in the source view, which throws if either is missing or of the wrong type.
 * unbind sets both fields and the stored target to null, and calling it a second time throws
 * IllegalStateException.
 */
package com.sybelio.jzt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;

public class ParentGrowAfterSchoolExtendView_ViewBinding<T extends ParentGrowAfterSchoolExtendView> implements Unbinder {
  protected T target;

  @UiThread
  public ParentGrowAfterSchoolExtendView_ViewBinding(T target, View source) {
    this.target = target;

    target.mtvExtendTitle = Utils.findRequiredViewAsType(source, R.id.parent_grow_extend_title, "field 'mtvExtendTitle'", TextView.class);
    target.mgvExtendGridView = Utils.findRequiredViewAsType(source, R.id.parent_grow_extend_grid_view, "field 'mgvExtendGridView'", FixGridView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvExtendTitle = null;
    target.mgvExtendGridView = null;

    this.target = null;
  }
}
