package com.sybelio.dub.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.dub.R;
import com.sybelio.dub.view.CommonRecyclerView;
import com.sybelio.dub.view.DubVideoPlayView;
import com.sybelio.dub.view.DubingErrorInfoView;

/**
 * Binds the dubbing detail screen's video player, record button, list, middle panel and error view
 * to the target's fields, and sends record button taps to onBtnClick. unbind nulls the five fields
 * and the button's listener, and a second call throws.
 */
public class DubingDetailAcitivity_ViewBinding<T extends DubingDetailAcitivity> implements Unbinder {
  protected T target;

  /**
   * Only the record button gets a listener, so it is the only view kept for unbind.
   */
  private View recordButtonView;

  @UiThread
  public DubingDetailAcitivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mDubingVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.parent_dubing_videoplayer, "field 'mDubingVideoPlayerView'", DubVideoPlayView.class);
    view = Utils.findRequiredView(source, R.id.parent_dub_preview_record_btn, "field 'mDubPreviewRecordBtn' and method 'onBtnClick'");
    target.mDubPreviewRecordBtn = Utils.castView(view, R.id.parent_dub_preview_record_btn, "field 'mDubPreviewRecordBtn'", TextView.class);
    recordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView for onBtnClick's parameter, and uses the
        // doClick and onBtnClick names in the failure message.
        target.onBtnClick(Utils.<TextView>castParam(p0, "doClick", 0, "onBtnClick", 0, TextView.class));
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.parent_dub_detail_listview, "field 'mRecyclerView'", CommonRecyclerView.class);
    target.mDubDetailMidView = Utils.findRequiredViewAsType(source, R.id.parent_dub_detail_mid_view, "field 'mDubDetailMidView'", RelativeLayout.class);
    // The error view here is bound without a click handler, unlike on the two list screens.
    target.mErrorInfoView = Utils.findRequiredViewAsType(source, R.id.parent_dub_detail_error_view, "field 'mErrorInfoView'", DubingErrorInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDubingVideoPlayerView = null;
    target.mDubPreviewRecordBtn = null;
    target.mRecyclerView = null;
    target.mDubDetailMidView = null;
    target.mErrorInfoView = null;

    recordButtonView.setOnClickListener(null);
    recordButtonView = null;

    this.target = null;
  }
}
