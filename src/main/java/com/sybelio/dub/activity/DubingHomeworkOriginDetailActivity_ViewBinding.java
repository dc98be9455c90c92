package com.sybelio.dub.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.dub.view.DubVideoPlayView;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.dub.view.DubingHomeworkKownlegeView;
import com.sybelio.jzt.R;
import com.sybelio.library.views.HorizontalListView;

/**
 * Connects the views of the homework original-video screen and its three click handlers; each
 * clickable view is kept for unbind.
 */
public class DubingHomeworkOriginDetailActivity_ViewBinding<T extends DubingHomeworkOriginDetailActivity> implements Unbinder {
  protected T target;

  private View beginView;

  private View shareView;

  private View errorView;

  @UiThread
  public DubingHomeworkOriginDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mDubingVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.dubing_origin_videoplayer, "field 'mDubingVideoPlayerView'", DubVideoPlayView.class);
    target.mtvDubName = Utils.findRequiredViewAsType(source, R.id.dubing_video_name_text, "field 'mtvDubName'", TextView.class);
    target.mrbLevel = Utils.findRequiredViewAsType(source, R.id.dubing_video_rating_bar, "field 'mrbLevel'", TextView.class);
    target.mlvTopic = Utils.findRequiredViewAsType(source, R.id.dubing_video_topic_list, "field 'mlvTopic'", HorizontalListView.class);
    target.mDubingHomeworkKnowlegeView = Utils.findRequiredViewAsType(source, R.id.dubing_video_knowlege_view_layout, "field 'mDubingHomeworkKnowlegeView'", DubingHomeworkKownlegeView.class);
    target.mtvDubSummary = Utils.findRequiredViewAsType(source, R.id.dubing_origin_summary, "field 'mtvDubSummary'", TextView.class);
    target.msvOrigin = Utils.findRequiredViewAsType(source, R.id.dubing_origin_scrollview, "field 'msvOrigin'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.dubing_begin_dubing_btn, "field 'mbtnBegin' and method 'onDubingBtnClick'");
    target.mbtnBegin = Utils.castView(view, R.id.dubing_begin_dubing_btn, "field 'mbtnBegin'", TextView.class);
    beginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDubingBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dubing_error_view, "field 'mErrorInfoView' and method 'onErrorViewClick'");
    target.mErrorInfoView = Utils.castView(view, R.id.dubing_error_view, "field 'mErrorInfoView'", DubingErrorInfoView.class);
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onErrorViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dubing_share_btn, "method 'onShareBtnClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDubingVideoPlayerView = null;
    target.mtvDubName = null;
    target.mrbLevel = null;
    target.mlvTopic = null;
    target.mDubingHomeworkKnowlegeView = null;
    target.mtvDubSummary = null;
    target.msvOrigin = null;
    target.mbtnBegin = null;
    target.mErrorInfoView = null;

    beginView.setOnClickListener(null);
    beginView = null;
    errorView.setOnClickListener(null);
    errorView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
