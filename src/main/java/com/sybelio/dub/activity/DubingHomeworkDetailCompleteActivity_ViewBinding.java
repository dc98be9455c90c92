/*
 * Binds the four views annotated in DubingHomeworkDetailCompleteActivity to their layout ids and
 * routes clicks on the save and submit buttons to onBtnClick through debouncing listeners. The
 * constructor fills the target's fields, and unbind clears them and detaches both listeners.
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

public class DubingHomeworkDetailCompleteActivity_ViewBinding<T extends DubingHomeworkDetailCompleteActivity> implements Unbinder {
  /**
   * Held until unbind sets it to null, which makes a second unbind throw.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listeners after the target's fields are cleared.
   */
  private View viewSubmitBtn;

  private View viewSaveBtn;

  @UiThread
  public DubingHomeworkDetailCompleteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has another type, so the layout must
    // contain all four ids.
    target.mDubingVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.dubing_complete_videoplayer, "field 'mDubingVideoPlayerView'", DubVideoPlayView.class);
    target.mDubingCompleteInfoView = Utils.findRequiredViewAsType(source, R.id.dubing_detail_complete_info, "field 'mDubingCompleteInfoView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dubing_complete_save_btn, "field 'mDubingCompleteSaveBtn' and method 'onBtnClick'");
    target.mDubingCompleteSaveBtn = Utils.castView(view, R.id.dubing_complete_save_btn, "field 'mDubingCompleteSaveBtn'", TextView.class);
    viewSaveBtn = view;
    // DebouncingOnClickListener ignores a further click that arrives before the current one is
    // handled, which limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dubing_complete_submit_btn, "field 'mDubingCompleteSubmitBtn' and method 'onBtnClick'");
    target.mDubingCompleteSubmitBtn = Utils.castView(view, R.id.dubing_complete_submit_btn, "field 'mDubingCompleteSubmitBtn'", TextView.class);
    viewSubmitBtn = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDubingVideoPlayerView = null;
    target.mDubingCompleteInfoView = null;
    target.mDubingCompleteSaveBtn = null;
    target.mDubingCompleteSubmitBtn = null;

    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;

    this.target = null;
  }
}
