/*
 * Connects YQXGroupListFragment's list, header and error view fields to the views with matching
 * ids in a given root view. The constructor performs all three required lookups, each checked
 * against its field type. unbind sets the three fields and the stored target to null, and calling
 * it a second time throws.
 */
package com.sybelio.jzt.yiqixue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.yiqixue.view.YQXCommonHeaderView;

public class YQXGroupListFragment_ViewBinding<T extends YQXGroupListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public YQXGroupListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails at construction and names
    // the field in the message.
    target.mlvGroupList = Utils.findRequiredViewAsType(source, R.id.yqx_group_list, "field 'mlvGroupList'", ListView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.yqx_header_layout, "field 'mHeaderView'", YQXCommonHeaderView.class);
    target.mErrorInfoView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorInfoView'", CustomErrorInfoView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // this.target is set to null below, so a repeated unbind lands here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mlvGroupList = null;
    target.mHeaderView = null;
    target.mErrorInfoView = null;

    this.target = null;
  }
}
