/*
 * Binds and releases the view fields of a ParentGrowAdInfoView. The constructor looks up the
 * required banner by id in the source view and assigns it to the target; unbind clears the field
 * and the target. A second unbind throws IllegalStateException.
 */
package com.sybelio.jzt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.banner.ConvenientBanner;

public class ParentGrowAdInfoView_ViewBinding<T extends ParentGrowAdInfoView> implements Unbinder {
  protected T target;

  @UiThread
  public ParentGrowAdInfoView_ViewBinding(T target, View source) {
    this.target = target;

    target.mParentBanner = Utils.findRequiredViewAsType(source, R.id.parent_grow_ad_banner, "field 'mParentBanner'", ConvenientBanner.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mParentBanner = null;

    this.target = null;
  }
}
