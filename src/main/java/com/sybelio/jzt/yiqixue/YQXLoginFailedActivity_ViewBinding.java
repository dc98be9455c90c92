package com.sybelio.jzt.yiqixue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;
import com.sybelio.jzt.yiqixue.view.YQXCommonHeaderView;

/**
 * Connects YQXLoginFailedActivity's header, error icon and error text fields to the views with
 * matching ids under a given root view. The constructor looks up each one as a required view of
 * its field type, and unbind nulls the three fields and the stored target. After that a further
 * unbind throws.
 */
public class YQXLoginFailedActivity_ViewBinding<T extends YQXLoginFailedActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YQXLoginFailedActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.yqx_header_layout, "field 'mHeaderView'", YQXCommonHeaderView.class);
    // The icon is bound here, but the activity's shown code never reads mErrorIcon.
    target.mErrorIcon = Utils.findRequiredViewAsType(source, R.id.custom_error_info_icon, "field 'mErrorIcon'", ImageView.class);
    // A missing id or a view of the wrong type throws here, with the quoted field name in the
    // error.
    target.mErrorTitle = Utils.findRequiredViewAsType(source, R.id.custom_error_info_info, "field 'mErrorTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind; the target reference is cleared only at the end of this
    // method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderView = null;
    target.mErrorIcon = null;
    target.mErrorTitle = null;

    this.target = null;
  }
}
