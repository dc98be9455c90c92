/*
 * Fills a ParentStudyProgressHeaderView's view fields by looking each id up in the source view and
 * checking its type. The ids must match the fields' @BindView ids. unbind sets every field back to
 * null and drops the target, and a second unbind throws.
 */
package com.sybelio.jzt.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.banner.ConvenientBanner;

/**
 * The target is held until unbind, so the binding keeps the header view reachable while it is
 * live.
 */
public class ParentStudyProgressHeaderView_ViewBinding<T extends ParentStudyProgressHeaderView> implements Unbinder {
  protected T target;

  @UiThread
  public ParentStudyProgressHeaderView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view has a
    // different class; the quoted field name goes into that error message.
    target.mtvCurrentChildName = Utils.findRequiredViewAsType(source, R.id.parent_current_child_name, "field 'mtvCurrentChildName'", TextView.class);
    target.mivCurrentLine = Utils.findRequiredViewAsType(source, R.id.parent_current_child_line, "field 'mivCurrentLine'", ImageView.class);
    target.mrlChildSelectLayout = Utils.findRequiredViewAsType(source, R.id.parent_select_child_layout, "field 'mrlChildSelectLayout'", RelativeLayout.class);
    target.mtvChildSelect = Utils.findRequiredViewAsType(source, R.id.parent_grow_change_child_btn, "field 'mtvChildSelect'", ImageView.class);
    target.mivChildRedPoint = Utils.findRequiredViewAsType(source, R.id.parent_select_red_hot_view, "field 'mivChildRedPoint'", ImageView.class);
    target.mrlHeaderChildLayout = Utils.findRequiredViewAsType(source, R.id.parent_main_header_child_layout, "field 'mrlHeaderChildLayout'", RelativeLayout.class);
    target.mrlBannerLayout = Utils.findRequiredViewAsType(source, R.id.parent_study_banner_layout, "field 'mrlBannerLayout'", RelativeLayout.class);
    target.mllHeaderLayout = Utils.findRequiredViewAsType(source, R.id.parent_main_header_layout, "field 'mllHeaderLayout'", LinearLayout.class);
    target.mtvReward = Utils.findRequiredViewAsType(source, R.id.parent_study_header_reward, "field 'mtvReward'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.parent_study_banner, "field 'mBanner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, which would otherwise silently null fields on nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field releases the views, so the header must not touch them after this point.
    target.mtvCurrentChildName = null;
    target.mivCurrentLine = null;
    target.mrlChildSelectLayout = null;
    target.mtvChildSelect = null;
    target.mivChildRedPoint = null;
    target.mrlHeaderChildLayout = null;
    target.mrlBannerLayout = null;
    target.mllHeaderLayout = null;
    target.mtvReward = null;
    target.mBanner = null;

    this.target = null;
  }
}
