/*
 * Connects the holder's annotated fields to views in the row and clears them again.
 * ButterKnife.bind in the holder's constructor creates this object, whose constructor looks up all
 * twelve views by id. Each lookup fails with an exception naming the field when the view is
 * missing or of another type. unbind nulls the same fields and then drops the target, so each
 * binding can be released only once.
 */
package com.sybelio.jzt.yiqixue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;
import com.sybelio.jzt.yiqixue.view.YQXEaseImageView;

public class YQXChatSendViewHolder_ViewBinding<T extends YQXChatSendViewHolder> implements Unbinder {
    /**
     * Holds the bound holder; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public YQXChatSendViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup casts to the field's declared type, so changing a view's class in the layout
        // must be matched by the holder field.
        target.yqxChatTopTimestamp = Utils.findRequiredViewAsType(source, R.id.yqx_chat_top_timestamp, "field 'yqxChatTopTimestamp'", TextView.class);
        target.yqxChatRevokeText = Utils.findRequiredViewAsType(source, R.id.yqx_chat_top_revoke, "field 'yqxChatRevokeText'", TextView.class);
        target.yqxChatUserhead = Utils.findRequiredViewAsType(source, R.id.yqx_chat_userhead, "field 'yqxChatUserhead'", YQXEaseImageView.class);
        target.yqxTvChatcontent = Utils.findRequiredViewAsType(source, R.id.yqx_tv_chatcontent, "field 'yqxTvChatcontent'", TextView.class);
        target.yqxChatBubble = Utils.findRequiredViewAsType(source, R.id.yqx_chat_bubble, "field 'yqxChatBubble'", RelativeLayout.class);
        target.yqxMsgStatus = Utils.findRequiredViewAsType(source, R.id.yqx_msg_status, "field 'yqxMsgStatus'", ImageView.class);
        target.yqxTvAck = Utils.findRequiredViewAsType(source, R.id.yqx_tv_ack, "field 'yqxTvAck'", TextView.class);
        target.yqxProgressBar = Utils.findRequiredViewAsType(source, R.id.yqx_progress_bar, "field 'yqxProgressBar'", ProgressBar.class);
        target.yqxTvImage = Utils.findRequiredViewAsType(source, R.id.yqx_tv_image, "field 'yqxTvImage'", ImageView.class);
        target.yqxTvImageVoice = Utils.findRequiredViewAsType(source, R.id.yqx_tv_image_voice, "field 'yqxTvImageVoice'", ImageView.class);
        target.mllNewMsgTip = Utils.findRequiredViewAsType(source, R.id.yqx_chat_top_new_msg_tip, "field 'mllNewMsgTip'", LinearLayout.class);
        target.yqxUserShutupIcon = Utils.findRequiredViewAsType(source, R.id.yqx_chat_item_user_shuptup_icon, "field 'yqxUserShutupIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the holder's references into the row's view tree.
        target.yqxChatTopTimestamp = null;
        target.yqxChatRevokeText = null;
        target.yqxChatUserhead = null;
        target.yqxTvChatcontent = null;
        target.yqxChatBubble = null;
        target.yqxMsgStatus = null;
        target.yqxTvAck = null;
        target.yqxProgressBar = null;
        target.yqxTvImage = null;
        target.yqxTvImageVoice = null;
        target.mllNewMsgTip = null;
        target.yqxUserShutupIcon = null;

        // Clearing the target marks this binding as released, so the check above trips on any
        // later call.
        this.target = null;
    }
}
