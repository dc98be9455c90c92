package com.sybelio.dub.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.dub.R;
import com.sybelio.dub.view.DubingCommonHeaderView;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.dub.view.DubingPagerSlidingTabStrip;

/**
 * Binds DubingAlbumListActivity's fields to views in the source layout and routes taps on the
 * error view to onErrorViewClick. The constructor resolves each view by id and type, and fails
 * with the quoted field name when one is missing. unbind reverses this by nulling the fields and
 * removing the click listener, and it may run only once.
 */
public class DubingAlbumListActivity_ViewBinding<T extends DubingAlbumListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener installed on it.
   */
  private View errorView;

  @UiThread
  public DubingAlbumListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.dubing_header, "field 'mTitleView'", DubingCommonHeaderView.class);
    view = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorInfoView' and method 'onErrorViewClick'");
    target.mErrorInfoView = Utils.castView(view, R.id.error_view, "field 'mErrorInfoView'", DubingErrorInfoView.class);
    errorView = view;
    // DebouncingOnClickListener ignores further taps while one is being handled, so a quick double
    // tap does not send two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onErrorViewClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dubing_albumlist_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mParentSlidingTabView = Utils.findRequiredViewAsType(source, R.id.dubing_albumlist_tab, "field 'mParentSlidingTabView'", DubingPagerSlidingTabStrip.class);
    target.mivDubBg1 = Utils.findRequiredViewAsType(source, R.id.dubing_album_bg1, "field 'mivDubBg1'", ImageView.class);
    target.mivDubBg2 = Utils.findRequiredViewAsType(source, R.id.dubing_album_bg2, "field 'mivDubBg2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mErrorInfoView = null;
    target.mViewPager = null;
    target.mParentSlidingTabView = null;
    target.mivDubBg1 = null;
    target.mivDubBg2 = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    errorView.setOnClickListener(null);
    errorView = null;

    this.target = null;
  }
}
