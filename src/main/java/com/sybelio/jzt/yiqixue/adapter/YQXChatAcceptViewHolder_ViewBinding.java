/*
 * Looks up each required view of the received-message row by id, assigns it to the matching holder
 * field, and clears all of those fields again on unbind. The constructor must run on the UI thread
 * against the inflated row view. unbind may be called only once per binding.
 */
package com.sybelio.jzt.yiqixue.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;
import com.sybelio.jzt.yiqixue.view.YQXEaseImageView;

/**
 * T lets the same binding fill any subclass of the holder.
 */
public class YQXChatAcceptViewHolder_ViewBinding<T extends YQXChatAcceptViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public YQXChatAcceptViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has a different type.
    // The quoted field name is used in that error message.
    target.yqxChatAcceptView = Utils.findRequiredViewAsType(source, R.id.yqx_item_chat_accept_view, "field 'yqxChatAcceptView'", LinearLayout.class);
    target.yqxChatTopTimestamp = Utils.findRequiredViewAsType(source, R.id.yqx_chat_top_timestamp, "field 'yqxChatTopTimestamp'", TextView.class);
    target.yqxChatRevokeText = Utils.findRequiredViewAsType(source, R.id.yqx_chat_top_revoke, "field 'yqxChatRevokeText'", TextView.class);
    target.yqxChatUserhead = Utils.findRequiredViewAsType(source, R.id.yqx_iv_userhead, "field 'yqxChatUserhead'", YQXEaseImageView.class);
    target.yqxTvChatcontent = Utils.findRequiredViewAsType(source, R.id.yqx_tv_chatcontent, "field 'yqxTvChatcontent'", TextView.class);
    target.yqxChatBubble = Utils.findRequiredViewAsType(source, R.id.yqx_chat_bubble, "field 'yqxChatBubble'", RelativeLayout.class);
    target.yqxTvUserName = Utils.findRequiredViewAsType(source, R.id.yqx_tv_userName, "field 'yqxTvUserName'", TextView.class);
    target.yqxTvImage = Utils.findRequiredViewAsType(source, R.id.yqx_tv_image, "field 'yqxTvImage'", ImageView.class);
    target.yqxUserShutupIcon = Utils.findRequiredViewAsType(source, R.id.yqx_chat_item_user_shuptup_icon, "field 'yqxUserShutupIcon'", ImageView.class);
    target.yqxTvImageVoice = Utils.findRequiredViewAsType(source, R.id.yqx_tv_image_voice, "field 'yqxTvImageVoice'", ImageView.class);
    target.yqxTvAck = Utils.findRequiredViewAsType(source, R.id.yqx_tv_ack, "field 'yqxTvAck'", TextView.class);
    target.mllNewMsgTip = Utils.findRequiredViewAsType(source, R.id.yqx_chat_top_new_msg_tip, "field 'mllNewMsgTip'", LinearLayout.class);
    target.yqxUnreadVoiceimg = Utils.findRequiredViewAsType(source, R.id.yqx_iv_unread_voice, "field 'yqxUnreadVoiceimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yqxChatAcceptView = null;
    target.yqxChatTopTimestamp = null;
    target.yqxChatRevokeText = null;
    target.yqxChatUserhead = null;
    target.yqxTvChatcontent = null;
    target.yqxChatBubble = null;
    target.yqxTvUserName = null;
    target.yqxTvImage = null;
    target.yqxUserShutupIcon = null;
    target.yqxTvImageVoice = null;
    target.yqxTvAck = null;
    target.mllNewMsgTip = null;
    target.yqxUnreadVoiceimg = null;

    // Dropping the reference lets the holder be collected and marks this binding as spent.
    this.target = null;
  }
}
