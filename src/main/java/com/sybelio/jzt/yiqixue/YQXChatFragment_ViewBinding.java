package com.sybelio.jzt.yiqixue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.sybelio.jzt.R;
import com.sybelio.library.views.AlwaysMarqueeTextView;

/**
 * Binds the chat screen's header, list, input bar and voice overlay by id, and routes clicks on
 * the back button, the notice and course icons and the unread tip to onclick.
 */
public class YQXChatFragment_ViewBinding<T extends YQXChatFragment> implements Unbinder {
  protected T target;

  private View view_yqx_header_left_button;

  private View view_yqx_head_chat_detail_qun;

  private View view_yqx_head_chat_detail_h5;

  private View view_yqx_chat_message_no_read_num;

  @UiThread
  public YQXChatFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.yqxHeaderCenterTitle = Utils.findRequiredViewAsType(source, R.id.yqx_header_center_title, "field 'yqxHeaderCenterTitle'", AlwaysMarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.yqx_header_left_button, "field 'yqxHeaderLeftButton' and method 'onclick'");
    target.yqxHeaderLeftButton = Utils.castView(view, R.id.yqx_header_left_button, "field 'yqxHeaderLeftButton'", TextView.class);
    view_yqx_header_left_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.yqxChatHeadLayout = Utils.findRequiredViewAsType(source, R.id.yqx_chat_head_layout, "field 'yqxChatHeadLayout'", RelativeLayout.class);
    target.yqxChatList = Utils.findRequiredViewAsType(source, R.id.yqx_chat_list, "field 'yqxChatList'", EasyRecyclerView.class);
    target.yqxChatInputView = Utils.findRequiredViewAsType(source, R.id.yqx_chat_bottom_layout, "field 'yqxChatInputView'", YQXChatInputView.class);
    view = Utils.findRequiredView(source, R.id.yqx_head_chat_detail_qun, "field 'yqxChatDetailQun' and method 'onclick'");
    target.yqxChatDetailQun = Utils.castView(view, R.id.yqx_head_chat_detail_qun, "field 'yqxChatDetailQun'", ImageView.class);
    view_yqx_head_chat_detail_qun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yqx_head_chat_detail_h5, "field 'yqxChatDetailH5' and method 'onclick'");
    target.yqxChatDetailH5 = Utils.castView(view, R.id.yqx_head_chat_detail_h5, "field 'yqxChatDetailH5'", ImageView.class);
    view_yqx_head_chat_detail_h5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.yqxChatNoticHotNum = Utils.findRequiredViewAsType(source, R.id.parent_chat_im_hot_num, "field 'yqxChatNoticHotNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yqx_chat_message_no_read_num, "field 'yqxChatMessageNoReadNum' and method 'onclick'");
    target.yqxChatMessageNoReadNum = Utils.castView(view, R.id.yqx_chat_message_no_read_num, "field 'yqxChatMessageNoReadNum'", TextView.class);
    view_yqx_chat_message_no_read_num = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.yqxChatVoiceLoadingView = Utils.findRequiredViewAsType(source, R.id.yqx_chat_voice_sending, "field 'yqxChatVoiceLoadingView'", YQXChatVoiceSendingView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yqxHeaderCenterTitle = null;
    target.yqxHeaderLeftButton = null;
    target.yqxChatHeadLayout = null;
    target.yqxChatList = null;
    target.yqxChatInputView = null;
    target.yqxChatDetailQun = null;
    target.yqxChatDetailH5 = null;
    target.yqxChatNoticHotNum = null;
    target.yqxChatMessageNoReadNum = null;
    target.yqxChatVoiceLoadingView = null;

    view_yqx_header_left_button.setOnClickListener(null);
    view_yqx_header_left_button = null;
    view_yqx_head_chat_detail_qun.setOnClickListener(null);
    view_yqx_head_chat_detail_qun = null;
    view_yqx_head_chat_detail_h5.setOnClickListener(null);
    view_yqx_head_chat_detail_h5 = null;
    view_yqx_chat_message_no_read_num.setOnClickListener(null);
    view_yqx_chat_message_no_read_num = null;

    this.target = null;
  }
}
