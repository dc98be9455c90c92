/*
 * Connects a BottomViewHolder to the footer layout it was inflated from. The constructor looks up
 * four required child views by id and stores each one in the matching holder field, and unbind()
 * later drops those references. The holder is the binding's only state, so unbind() may run once;
 * a second call finds the target already null and throws.
 */
package com.sybelio.jzt.pointread.followread;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;

public final class ParentFollowReadRecyAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  private ParentFollowReadRecyAdapter.BottomViewHolder target;

  @UiThread
  public ParentFollowReadRecyAdapter$BottomViewHolder_ViewBinding(
      ParentFollowReadRecyAdapter.BottomViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when source lacks the id or the view has
    // another type, so the footer layout must contain all four views.
    target.mLayBottomBg = Utils.findRequiredViewAsType(source, R.id.parent_flw_read_record_layout_bottom_bg, "field 'mLayBottomBg'", RelativeLayout.class);
    target.mParentFlwReadSee = Utils.findRequiredViewAsType(source, R.id.parent_flw_read_see, "field 'mParentFlwReadSee'", ImageView.class);
    target.mParentFlwReadNext = Utils.findRequiredViewAsType(source, R.id.parent_flw_read_next, "field 'mParentFlwReadNext'", ImageView.class);
    target.mParentFlwReadTextContent = Utils.findRequiredViewAsType(source, R.id.parent_flw_read_text_content, "field 'mParentFlwReadTextContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ParentFollowReadRecyAdapter.BottomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayBottomBg = null;
    target.mParentFlwReadSee = null;
    target.mParentFlwReadNext = null;
    target.mParentFlwReadTextContent = null;
  }
}
