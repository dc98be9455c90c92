/*
 * Connects the activity's annotated view fields and click handlers to views in an inflated layout,
 * and unbind undoes it. The constructor looks up each view by id, casts it to the field's type and
 * keeps the three clickable views so their listeners can be cleared later. unbind works once: it
 * nulls target at the end, and a second call throws.
 */
package com.sybelio.dub.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.dub.R;
import com.sybelio.dub.view.DubVideoPlayView;
import com.sybelio.dub.view.DubingErrorInfoView;

public class DubingHomeworkMyHistoryDetialActivity_ViewBinding<T extends DubingHomeworkMyHistoryDetialActivity> implements Unbinder {
  protected T target;

  private View errorView;

  private View dubingBtn;

  private View shareBtn;

  /**
   * Each findRequired call fails when the id is absent from source; the quoted text names the
   * field or method in that failure message.
   */
  @UiThread
  public DubingHomeworkMyHistoryDetialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mDubingVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.dubing_history_my_videoplayer, "field 'mDubingVideoPlayerView'", DubVideoPlayView.class);
    target.msvOriginScrollView = Utils.findRequiredViewAsType(source, R.id.dubing_history_my_scrollview, "field 'msvOriginScrollView'", ScrollView.class);
    // The error view is both a field and a click target, so it is found once, cast for the field
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.dubing_history_my_error_view, "field 'mErrorInfoView' and method 'onErrorViewClick'");
    target.mErrorInfoView = Utils.castView(view, R.id.dubing_history_my_error_view, "field 'mErrorInfoView'", DubingErrorInfoView.class);
    errorView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one burst of taps triggers at most
    // one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onErrorViewClick(v);
      }
    });
    target.mDubingCompleteInfoView = Utils.findRequiredViewAsType(source, R.id.dubing_origin_complete_info, "field 'mDubingCompleteInfoView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dubing_history_my_begin_dubing_btn, "method 'onDubingBtnClick'");
    dubingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDubingBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dubing_history_my_share_btn, "method 'onShareBtnClick'");
    shareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareBtnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the references were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDubingVideoPlayerView = null;
    target.msvOriginScrollView = null;
    target.mErrorInfoView = null;
    target.mDubingCompleteInfoView = null;

    // Clearing the listeners drops the views' references to the target, so the activity can be
    // collected after unbinding.
    errorView.setOnClickListener(null);
    errorView = null;
    dubingBtn.setOnClickListener(null);
    dubingBtn = null;
    shareBtn.setOnClickListener(null);
    shareBtn = null;

    this.target = null;
  }
}
