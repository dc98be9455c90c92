/*
 * Binds the activity's four views by id and routes clicks on the save and submit buttons to
 * onBtnClick. The constructor fails through Utils when a required view is missing or has the wrong
 * type. It keeps the button views so unbind can detach their listeners. unbind clears every bound
 * field and may run only once.
 */
package com.sybelio.dub.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.dub.R;
import com.sybelio.dub.view.DubVideoPlayView;

public class DubingDetailCompleteActivity_ViewBinding<T extends DubingDetailCompleteActivity> implements Unbinder {
  protected T target;

  private View saveBtnView;

  private View submitBtnView;

  @UiThread
  public DubingDetailCompleteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mDubingVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.dubing_complete_videoplayer, "field 'mDubingVideoPlayerView'", DubVideoPlayView.class);
    target.mDubingCompleteInfoView = Utils.findRequiredViewAsType(source, R.id.dubing_detail_complete_info, "field 'mDubingCompleteInfoView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dubing_complete_save_btn, "field 'mDubingCompleteSaveBtn' and method 'onBtnClick'");
    target.mDubingCompleteSaveBtn = Utils.castView(view, R.id.dubing_complete_save_btn, "field 'mDubingCompleteSaveBtn'", TextView.class);
    saveBtnView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling onBtnClick, which
    // helps keep one tap from starting two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dubing_complete_submit_btn, "field 'mDubingCompleteSubmitBtn' and method 'onBtnClick'");
    target.mDubingCompleteSubmitBtn = Utils.castView(view, R.id.dubing_complete_submit_btn, "field 'mDubingCompleteSubmitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check makes a second call throw instead
    // of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDubingVideoPlayerView = null;
    target.mDubingCompleteInfoView = null;
    target.mDubingCompleteSaveBtn = null;
    target.mDubingCompleteSubmitBtn = null;

    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    this.target = null;
  }
}
