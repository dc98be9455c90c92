/*
 * Wires YQXChatInputView's bound fields and click handler to the views of an inflated layout. The
 * constructor looks up each id under source, requires it to exist with the declared type, and
 * stores it in the target's field. Seven of the views also get a debouncing click listener that
 * forwards to target.onClick, and are kept here so unbind can detach them. unbind nulls every
 * bound field, removes those listeners and clears target, so a second call throws.
 */
package com.sybelio.jzt.yiqixue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;

public class YQXChatInputView_ViewBinding<T extends YQXChatInputView> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as released.
   */
  protected T target;

  /**
   * This and the six fields below hold views that got a click listener, kept only so unbind can
   * remove it.
   */
  private View editTextView;

  private View addView;

  private View emotionSendView;

  private View sendImageView;

  private View takePhotoView;

  private View keyButtonView;

  private View voiceButtonView;

  @UiThread
  public YQXChatInputView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names the field and method for the error findRequiredView raises when the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.yqx_chat_edit_text, "field 'yqxChatEditText' and method 'onClick'");
    target.yqxChatEditText = Utils.castView(view, R.id.yqx_chat_edit_text, "field 'yqxChatEditText'", EditText.class);
    editTextView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, then
    // passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yqx_chat_add, "field 'yqxChatAdd' and method 'onClick'");
    target.yqxChatAdd = Utils.castView(view, R.id.yqx_chat_add, "field 'yqxChatAdd'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yqx_chat_emotion_send, "field 'yqxChatEmotionSend' and method 'onClick'");
    target.yqxChatEmotionSend = Utils.castView(view, R.id.yqx_chat_emotion_send, "field 'yqxChatEmotionSend'", TextView.class);
    emotionSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yqx_chat_send_image, "field 'yqxChatSendImage' and method 'onClick'");
    target.yqxChatSendImage = Utils.castView(view, R.id.yqx_chat_send_image, "field 'yqxChatSendImage'", LinearLayout.class);
    sendImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yqx_chat_send_take_photo, "field 'yqxChatSendTakePhoto' and method 'onClick'");
    target.yqxChatSendTakePhoto = Utils.castView(view, R.id.yqx_chat_send_take_photo, "field 'yqxChatSendTakePhoto'", LinearLayout.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two panels get no click listener; switchInputMode only changes their visibility.
    target.yqxMorePanel = Utils.findRequiredViewAsType(source, R.id.yqx_morePanel, "field 'yqxMorePanel'", LinearLayout.class);
    target.yqxChatEmoticonPanel = Utils.findRequiredViewAsType(source, R.id.yqx_chat_emoticonPanel, "field 'yqxChatEmoticonPanel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.yqx_chat_key_button, "field 'yqxChatKeyButton' and method 'onClick'");
    target.yqxChatKeyButton = Utils.castView(view, R.id.yqx_chat_key_button, "field 'yqxChatKeyButton'", ImageView.class);
    keyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yqx_chat_voice_btn, "field 'yqxChatVoiceButton' and method 'onClick'");
    target.yqxChatVoiceButton = Utils.castView(view, R.id.yqx_chat_voice_btn, "field 'yqxChatVoiceButton'", ImageView.class);
    voiceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The voice strip gets no click listener here; its touch listener comes from
    // setupVoiceTouchListener.
    target.yqxChatVoiceView = Utils.findRequiredViewAsType(source, R.id.yqx_chat_vocie_bg_view, "field 'yqxChatVoiceView'", TextView.class);
    target.yqxChatEditLayout = Utils.findRequiredViewAsType(source, R.id.yqx_chat_edit_layout, "field 'yqxChatEditLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first one ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yqxChatEditText = null;
    target.yqxChatAdd = null;
    target.yqxChatEmotionSend = null;
    target.yqxChatSendImage = null;
    target.yqxChatSendTakePhoto = null;
    target.yqxMorePanel = null;
    target.yqxChatEmoticonPanel = null;
    target.yqxChatKeyButton = null;
    target.yqxChatVoiceButton = null;
    target.yqxChatVoiceView = null;
    target.yqxChatEditLayout = null;

    // Removing each listener drops the reference to target held by its anonymous listener.
    editTextView.setOnClickListener(null);
    editTextView = null;
    addView.setOnClickListener(null);
    addView = null;
    emotionSendView.setOnClickListener(null);
    emotionSendView = null;
    sendImageView.setOnClickListener(null);
    sendImageView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    keyButtonView.setOnClickListener(null);
    keyButtonView = null;
    voiceButtonView.setOnClickListener(null);
    voiceButtonView = null;

    this.target = null;
  }
}
