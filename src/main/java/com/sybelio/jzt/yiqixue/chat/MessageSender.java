/*
 * Static helpers that create, send, load and revoke IM messages through a YIMConversation. Each
 * outcome is reported to a caller-supplied Android Handler as a Message whose what is an integer
 * code and whose obj is the payload. The send methods post the new message under 1004 before
 * sending, then post under 1000 after success or failure. On failure the message's status is set
 * to SENDFAIL. The handler must be non-null, because sendHandlerMessage dereferences it.
 */
package com.sybelio.jzt.yiqixue.chat;

import android.os.Handler;
import android.os.Message;

import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.library.im_module.sdk.MessageFactory;
import com.sybelio.library.im_module.sdk.ResultCallback;
import com.sybelio.library.im_module.sdk.bean.YIMConversation;
import com.sybelio.library.im_module.sdk.bean.YIMMessage;
import com.sybelio.library.im_module.sdk.bean.YIMMsgStatus;
import com.sybelio.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageSender {
    public static final int PAGE_SIZE = 20;

    /**
     * The message is built with MessageFactory.createImageMessage. On success, the object posted
     * under 1000 is the one the SDK returns, which need not be the same object posted under 1004.
     */
    public static void sendCustomMessage(YIMConversation conversation, String content, final Handler handler) {
        final YIMMessage customMessage = MessageFactory.createImageMessage(content, conversation);
        sendHandlerMessage(customMessage, 1004, handler);
        conversation.sendMessge(customMessage, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                onSendSuccess((YIMMessage) data);
            }
            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtil.makeText(errorMessage).show();
                customMessage.getMsg().setStatus(YIMMsgStatus.SENDFAIL);
                sendHandlerMessage(customMessage, 1000, handler);
            }
            public void onSendSuccess(YIMMessage message) {
                sendHandlerMessage(message, 1000, handler);
            }
        });
    }

    /**
     * Built with MessageFactory.createAudioMessage from content and bizType. Errors are toasted
     * through ToastUtils.createCustomToast rather than ToastUtil.
     */
    public static void sendTypedMessage(YIMConversation conversation, String content, int bizType, final Handler handler) {
        final YIMMessage typedMessage = MessageFactory.createAudioMessage(content, bizType, conversation);
        sendHandlerMessage(typedMessage, 1004, handler);
        conversation.sendMessge(typedMessage, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                onSendSuccess((YIMMessage) data);
            }
            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils.createCustomToast(errorMessage).show();
                typedMessage.getMsg().setStatus(YIMMsgStatus.SENDFAIL);
                sendHandlerMessage(typedMessage, 1000, handler);
            }
            public void onSendSuccess(YIMMessage message) {
                sendHandlerMessage(message, 1000, handler);
            }
        });
    }

    public static void sendTextMessage(YIMConversation conversation, String content, final Handler handler) {
        final YIMMessage textMessage = MessageFactory.createTextMessage(content, conversation);
        sendHandlerMessage(textMessage, 1004, handler);
        conversation.sendMessge(textMessage, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                onSendSuccess((YIMMessage) data);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtil.makeText(errorMessage).show();
                textMessage.getMsg().setStatus(YIMMsgStatus.SENDFAIL);
                sendHandlerMessage(textMessage, 1000, handler);
            }


            public void onSendSuccess(YIMMessage message) {
                sendHandlerMessage(message, 1000, handler);
            }
        });
    }

    /**
     * Calling sendMessage on a null handler throws NullPointerException.
     */
    public static void sendHandlerMessage(Object object, int type, final Handler handler) {
        Message msg = new Message();
        msg.what = type;
        msg.obj = object;
        handler.sendMessage(msg);
    }

    /**
     * Asks the conversation for size messages relative to the anchor message and posts the list
     * under messageType. A null or empty result only shows a toast and posts nothing, and errors
     * are also only toasted.
     */
    public static void loadMessages(int size, final YIMConversation conversation,
                                    YIMMessage message, final Handler handler, final int messageType) {
        conversation.getMessage(size, message, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                onMessagesLoaded((List<YIMMessage>) data);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtil.makeText(errorMessage).show();
            }


            public void onMessagesLoaded(List<YIMMessage> data) {
                List<YIMMessage> messages = new ArrayList<YIMMessage>();
                if (data != null && data.size() != 0) {
                    messages = data;
                    Message msg = new Message();
                    msg.what = messageType;
                    msg.obj = messages;
                    handler.sendMessage(msg);
                } else {
                    ToastUtil.makeText("没有更多的消息").show();
                }
            }
        });
    }

    public static void loadMoreMessages(YIMConversation conversation, YIMMessage message, final Handler handler) {
        // Loads one page of 20 messages and posts it under 1003.
        loadMessages(PAGE_SIZE, conversation, message, handler, 1003);
    }

    /**
     * Nothing is posted under 1004 here. On success the new conversation and msg are copied into
     * the original object, so views holding that object reflect the sent state, and then the
     * returned message is posted under 1000.
     */
    public static void resendMessage(YIMConversation conversation, final YIMMessage message, final Handler handler) {
        conversation.sendMessge(message, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                onSendSuccess((YIMMessage) data);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtil.makeText(errorMessage).show();
                message.getMsg().setStatus(YIMMsgStatus.SENDFAIL);
                sendHandlerMessage(message, 1000, handler);
            }

            public void onSendSuccess(YIMMessage newMessage) {
                message.setConversation(newMessage.getConversation());
                message.setMsg(newMessage.getMsg());
                sendHandlerMessage(newMessage, 1000, handler);
            }
        });
    }

    public static void revokeMessage(YIMConversation conversation, YIMMessage message, final Handler handler) {
        // onError is empty, so a failed revoke posts nothing and shows nothing.
        conversation.revokeMessage(message, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                onRevokeSuccess((List<YIMMessage>) data);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            public void onRevokeSuccess(List<YIMMessage> messages) {
                // The list the SDK returns is posted unchanged under 1005.
                sendHandlerMessage(messages, 1005, handler);
            }
        });
    }
}
