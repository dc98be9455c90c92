/*
 * Binds ParentMainAdView. The constructor finds the list and the title in source by id and assigns
 * them to the target's fields; it fails with the quoted field name if a view is missing or has the
 * wrong type.
 */
package com.sybelio.jzt.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;

public class ParentMainAdView_ViewBinding<T extends ParentMainAdView> implements Unbinder {
  protected T target;

  @UiThread
  public ParentMainAdView_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.parent_main_ad_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mtvAdTitle = Utils.findRequiredViewAsType(source, R.id.parent_main_ad_title, "field 'mtvAdTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clears the fields and then the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mtvAdTitle = null;

    this.target = null;
  }
}
