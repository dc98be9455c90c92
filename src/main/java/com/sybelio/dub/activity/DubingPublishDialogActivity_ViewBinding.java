package com.sybelio.dub.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.dub.R;

/**
 * Connects the views of the publish dialog; both buttons go to onViewClick.
 */
public class DubingPublishDialogActivity_ViewBinding<T extends DubingPublishDialogActivity> implements Unbinder {
  protected T target;

  private View okView;

  private View noView;

  @UiThread
  public DubingPublishDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mDubAlertTitleImg = Utils.findRequiredViewAsType(source, com.sybelio.jzt.R.id.dubing_dialog_title_image, "field 'mDubAlertTitleImg'", ImageView.class);
    target.mDubAlertTitle = Utils.findRequiredViewAsType(source, R.id.dubing_dialog_title_text, "field 'mDubAlertTitle'", TextView.class);
    target.mDubAlertInfo = Utils.findRequiredViewAsType(source, com.sybelio.jzt.R.id.dubing_dialog_info, "field 'mDubAlertInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dubing_btn_text_no, "field 'mDubBtnNo' and method 'onViewClick'");
    target.mDubBtnNo = Utils.castView(view, R.id.dubing_btn_text_no, "field 'mDubBtnNo'", TextView.class);
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dubing_btn_text_ok, "field 'mDubBtnOk' and method 'onViewClick'");
    target.mDubBtnOk = Utils.castView(view, R.id.dubing_btn_text_ok, "field 'mDubBtnOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDubAlertTitleImg = null;
    target.mDubAlertTitle = null;
    target.mDubAlertInfo = null;
    target.mDubBtnNo = null;
    target.mDubBtnOk = null;

    okView.setOnClickListener(null);
    okView = null;
    noView.setOnClickListener(null);
    noView = null;

    this.target = null;
  }
}
