/*
 * Binds the seven child views that ParentGrowGuideView needs. The constructor looks up each one by
 * id under source and assigns it to the target's package-visible field. unbind sets the same
 * fields back to null and drops the target, so a second unbind throws.
 */
package com.sybelio.jzt.view.guideview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;

public class ParentGrowGuideView_ViewBinding<T extends ParentGrowGuideView> implements Unbinder {
  protected T target;

  @UiThread
  public ParentGrowGuideView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or a view of the wrong type throws, and the quoted
    // field description appears in the error message.
    target.mllResourceLayout = Utils.findRequiredViewAsType(source, R.id.parent_guide_resource_layout, "field 'mllResourceLayout'", LinearLayout.class);
    target.mllProgressLayout = Utils.findRequiredViewAsType(source, R.id.parent_guide_progress_layout, "field 'mllProgressLayout'", LinearLayout.class);
    target.mllParentCircleLayout = Utils.findRequiredViewAsType(source, R.id.parent_guide_parent_circle_layout, "field 'mllParentCircleLayout'", LinearLayout.class);
    target.mllPersonalCenterLayout = Utils.findRequiredViewAsType(source, R.id.parent_guide_personal_center_layout, "field 'mllPersonalCenterLayout'", LinearLayout.class);
    target.mivContentIcon = Utils.findRequiredViewAsType(source, R.id.parent_guide_content_icon, "field 'mivContentIcon'", ImageView.class);
    target.mtvContentTitle = Utils.findRequiredViewAsType(source, R.id.parent_guide_content_title, "field 'mtvContentTitle'", TextView.class);
    target.mtvContentText = Utils.findRequiredViewAsType(source, R.id.parent_guide_content_text, "field 'mtvContentText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mllResourceLayout = null;
    target.mllProgressLayout = null;
    target.mllParentCircleLayout = null;
    target.mllPersonalCenterLayout = null;
    target.mivContentIcon = null;
    target.mtvContentTitle = null;
    target.mtvContentText = null;

    // Releases the target reference so the guide view is no longer held by this binding.
    this.target = null;
  }
}
