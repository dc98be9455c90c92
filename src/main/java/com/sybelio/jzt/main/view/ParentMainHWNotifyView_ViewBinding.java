/*
 * Binds ParentMainHWNotifyView. It finds the list, the total text and the arrow, assigns them to
 * the target's fields, and gives the text and arrow click listeners that both call onTitleClick.
 * unbind clears the fields, removes the two listeners and drops the target, so calling it twice
 * throws IllegalStateException.
 */
package com.sybelio.jzt.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;

public class ParentMainHWNotifyView_ViewBinding<T extends ParentMainHWNotifyView> implements Unbinder {
  protected T target;

  /**
   * Keeps its own reference to the clicked views so unbind can detach their listeners after the
   * target's fields are nulled.
   */
  private View viewTotalText;

  private View viewTitleMore;

  @UiThread
  public ParentMainHWNotifyView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.parent_main_hw_notify_list, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click method. The message names both, so an error
    // for a missing view shows every use.
    view = Utils.findRequiredView(source, R.id.parent_main_hw_notify_total_text, "field 'mtvTotalText' and method 'onTitleClick'");
    target.mtvTotalText = Utils.castView(view, R.id.parent_main_hw_notify_total_text, "field 'mtvTotalText'", TextView.class);
    viewTotalText = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTitleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.parent_main_hw_notify_title_more, "field 'mivArrow' and method 'onTitleClick'");
    target.mivArrow = Utils.castView(view, R.id.parent_main_hw_notify_title_more, "field 'mivArrow'", ImageView.class);
    viewTitleMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTitleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mtvTotalText = null;
    target.mivArrow = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // target.
    viewTotalText.setOnClickListener(null);
    viewTotalText = null;
    viewTitleMore.setOnClickListener(null);
    viewTitleMore = null;

    this.target = null;
  }
}
