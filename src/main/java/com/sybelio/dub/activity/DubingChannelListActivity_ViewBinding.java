package com.sybelio.dub.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.dub.R;
import com.sybelio.dub.view.DubingCommonHeaderView;
import com.sybelio.dub.view.DubingErrorInfoView;

/**
 * Binds DubingChannelListActivity's fields to its layout and forwards three kinds of input: error
 * view taps to onErrorClick, grid item clicks to onItemClick with the position, and strategy
 * button taps to onStrategyBtnClick. Each lookup fails with the quoted field or method name when
 * the view is missing. unbind clears the fields and all three listeners, and it throws if called
 * again.
 */
public class DubingChannelListActivity_ViewBinding<T extends DubingChannelListActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can remove their listeners; the strategy button has no
   * field in the activity.
   */
  private View channelListView;

  private View errorView;

  private View strategyView;

  @UiThread
  public DubingChannelListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.dubing_header, "field 'mTitleView'", DubingCommonHeaderView.class);
    view = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorInfoView' and method 'onErrorClick'");
    target.mErrorInfoView = Utils.castView(view, R.id.error_view, "field 'mErrorInfoView'", DubingErrorInfoView.class);
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onErrorClick(p0);
      }
    });
    // The same local variable is reused for each clickable view in turn, after its reference has
    // been stored.
    view = Utils.findRequiredView(source, R.id.dubing_channel_list_view, "field 'mgvChannelList' and method 'onItemClick'");
    target.mgvChannelList = Utils.castView(view, R.id.dubing_channel_list_view, "field 'mgvChannelList'", GridView.class);
    channelListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the clicked row view and the row id are dropped.
        target.onItemClick(p2);
      }
    });
    // This view is bound for its click only, so a missing strategy view fails here with the method
    // name in the message.
    view = Utils.findRequiredView(source, R.id.dubing_channel_strategy, "method 'onStrategyBtnClick'");
    strategyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStrategyBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mErrorInfoView = null;
    target.mgvChannelList = null;

    errorView.setOnClickListener(null);
    errorView = null;
    ((AdapterView<?>) channelListView).setOnItemClickListener(null);
    channelListView = null;
    strategyView.setOnClickListener(null);
    strategyView = null;

    this.target = null;
  }
}
