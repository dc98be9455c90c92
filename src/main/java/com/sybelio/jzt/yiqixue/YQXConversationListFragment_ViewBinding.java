/*
 * Connects YQXConversationListFragment's list and header fields to the views with the matching ids
 * in a given root view. The constructor looks up both views and casts them to their field types.
 * unbind clears those fields and the stored target, and a second unbind throws.
 */
package com.sybelio.jzt.yiqixue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;
import com.sybelio.jzt.yiqixue.view.YQXCommonHeaderView;

public class YQXConversationListFragment_ViewBinding<T extends YQXConversationListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public YQXConversationListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup is required: a missing id or a view of the wrong type fails here with the quoted
    // field name in the message.
    target.mlvChatList = Utils.findRequiredViewAsType(source, R.id.yqx_chat_list, "field 'mlvChatList'", ListView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.yqx_header_layout, "field 'mHeaderView'", YQXCommonHeaderView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so calling unbind twice reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mlvChatList = null;
    target.mHeaderView = null;

    this.target = null;
  }
}
