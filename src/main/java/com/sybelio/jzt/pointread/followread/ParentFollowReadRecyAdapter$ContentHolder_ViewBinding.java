/*
 * Wires a ContentHolder to its row layout by finding the required record-item view by id and
 * storing it in the holder, and clears that field again on unbind(). Because target is cleared
 * before the field, a repeated unbind() throws instead of running twice.
 */
package com.sybelio.jzt.pointread.followread;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;
import com.sybelio.jzt.view.ParentFollowReadRecordItemView;

public final class ParentFollowReadRecyAdapter$ContentHolder_ViewBinding implements Unbinder {
  private ParentFollowReadRecyAdapter.ContentHolder target;

  @UiThread
  public ParentFollowReadRecyAdapter$ContentHolder_ViewBinding(
      ParentFollowReadRecyAdapter.ContentHolder target, View source) {
    this.target = target;

    target.mLinerLayout = Utils.findRequiredViewAsType(source, R.id.parent_follow_read_top_record_view, "field 'mLinerLayout'", ParentFollowReadRecordItemView.class);
  }

  @Override
  public void unbind() {
    ParentFollowReadRecyAdapter.ContentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinerLayout = null;
  }
}
