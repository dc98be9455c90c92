/*
 * Connects the views of DubingOriginDetailActivity to its fields and click methods with
 * ButterKnife, and undoes that on unbind. The constructor finds each view by id in the source view
 * and casts it to the field's type; Utils.findRequiredView fails with the description string when
 * the id is absent. Four views get DebouncingOnClickListener instances that forward clicks to the
 * activity and are kept in fields so unbind can remove the listeners. unbind clears every bound
 * field and listener, and a second call throws.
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
import com.sybelio.library.views.HorizontalListView;

public class DubingOriginDetailActivity_ViewBinding<T extends DubingOriginDetailActivity>
    implements Unbinder {
  /**
   * The activity being filled; it is set to null in unbind and then marks the bindings as cleared.
   */
  protected T target;

  /**
   * The start button, kept so unbind can remove its listener.
   */
  private View view2131361955;

  /**
   * The error view, kept for the same reason.
   */
  private View view2131361855;

  /**
   * The share button, which has no field in the activity.
   */
  private View view2131361957;

  /**
   * The check button, which has no field in the activity.
   */
  private View view2131361963;

  @UiThread
  public DubingOriginDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mDubingVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.dubing_origin_videoplayer, "field 'mDubingVideoPlayerView'", DubVideoPlayView.class);
    target.mtvDubName = Utils.findRequiredViewAsType(source, R.id.dubing_video_name_text, "field 'mtvDubName'", TextView.class);
    target.mrbLevel = Utils.findRequiredViewAsType(source, R.id.dubing_video_rating_bar, "field 'mrbLevel'", TextView.class);
    target.mlvTopic = Utils.findRequiredViewAsType(source, R.id.dubing_video_topic_list, "field 'mlvTopic'", HorizontalListView.class);
    target.mtvDubSummary = Utils.findRequiredViewAsType(source, R.id.dubing_origin_summary, "field 'mtvDubSummary'", TextView.class);
    target.mtvTopicText = Utils.findRequiredViewAsType(source, R.id.dubing_origin_topic_text, "field 'mtvTopicText'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // then wired; the description names both for the failure message.
    view = Utils.findRequiredView(source, R.id.dubing_begin_dubing_btn, "field 'mbtnBegin' and method 'onDubingBtnClick'");
    target.mbtnBegin = Utils.castView(view, R.id.dubing_begin_dubing_btn, "field 'mbtnBegin'", TextView.class);
    view2131361955 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onDubingBtnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDubingBtnClick(p0);
      }
    });
    target.mlvUser = Utils.findRequiredViewAsType(source, R.id.dubing_video_user_list, "field 'mlvUser'", HorizontalListView.class);
    target.msvOrigin = Utils.findRequiredViewAsType(source, R.id.dubing_origin_scrollview, "field 'msvOrigin'", ScrollView.class);
    // Clicking the error view calls onErrorViewClick, which reloads the detail.
    view = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorInfoView' and method 'onErrorViewClick'");
    target.mErrorInfoView = Utils.castView(view, R.id.error_view, "field 'mErrorInfoView'", DubingErrorInfoView.class);
    view2131361855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onErrorViewClick(p0);
      }
    });
    target.mtvUserTitle = Utils.findRequiredViewAsType(source, R.id.dubing_origin_user_title, "field 'mtvUserTitle'", TextView.class);
    // The share and check buttons bind only a method, so no cast or field assignment is needed.
    view = Utils.findRequiredView(source, R.id.dubing_origin_share_btn, "method 'onShareBtnClick'");
    view2131361957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dubing_origin_check, "method 'onCheckBtnClick'");
    view2131361963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target is what makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDubingVideoPlayerView = null;
    target.mtvDubName = null;
    target.mrbLevel = null;
    target.mlvTopic = null;
    target.mtvDubSummary = null;
    target.mtvTopicText = null;
    target.mbtnBegin = null;
    target.mlvUser = null;
    target.msvOrigin = null;
    target.mErrorInfoView = null;
    target.mtvUserTitle = null;

    // Removing the listeners drops the views' references to the activity through the click
    // callbacks.
    view2131361955.setOnClickListener(null);
    view2131361955 = null;
    view2131361855.setOnClickListener(null);
    view2131361855 = null;
    view2131361957.setOnClickListener(null);
    view2131361957 = null;
    view2131361963.setOnClickListener(null);
    view2131361963 = null;

    this.target = null;
  }
}
