/*
 * Turns chat-related events from EventCenter into a message list and a mute banner for a
 * LiveCallback. onEvent dispatches on the event id and the payload type, updates the ChatModel or
 * the static LiveSession mute fields, and then pushes the refreshed list through refreshMessages.
 * A personal mute with a positive timeout schedules MSG_UNMUTE on the inner handler, which later
 * clears the mute and posts a notice. Events arrive only after registerListeners has run.
 * unregisterListeners should run before release(), because release() nulls the fields that every
 * branch uses.
 */
package com.sybelio.library.live.chat;

import android.os.Message;
import android.text.TextUtils;

import com.sybelio.event.EventCenter;
import com.sybelio.library.live.adapter.LiveCallback;
import com.sybelio.library.live_module.common.LiveSocketManager;
import com.sybelio.library.live_module.constants.LiveSession;
import com.sybelio.library.live_module.model.ChatModel;
import com.sybelio.library.live_module.kodec.Chat;
import com.sybelio.library.live_module.kodec.ChatControl;
import com.sybelio.library.live_module.kodec.Cmd;
import com.sybelio.library.live_module.kodec.ForbidChat;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.live_module.util.BaseHandler;
import com.sybelio.library.live_module.util.PacketCodec;
import com.sybelio.utils.StringUtils;

public class ChatController extends ChatComponent implements EventCenter.EventListener {
    /**
     * The handler field is already built by its initialiser before this body runs, so only the
     * listener and the model are set here.
     */
    public ChatController(LiveCallback aCallback) {
        super();
        listener = aCallback;
        chatModel = new ChatModel();
    }

    @Override
    public void release() {
        // Queued messages, including a pending MSG_UNMUTE, are cleared before the references are
        // dropped, so a late unmute cannot reach the nulled listener or model.
        if (handler.hasMessages(MSG_UNMUTE)) {
            handler.removeMessages(MSG_UNMUTE);
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;
        listener = null;
        chatModel = null;
    }

    public void clearMessages() {
        chatModel.clear();
    }

    public void endSession() {
        LiveSocketManager.INSTANCE.getForbidListWithInfo();
    }


    /**
     * This is an inner, non-static handler. onHandleMessage calls the outer instance's
     * updateChatState directly and does not go through target.
     */
    public class ChatMessageHandler extends BaseHandler<ChatController> {

        public ChatMessageHandler(ChatController target) {
            super(target);
        }

        @Override
        public void onHandleMessage(Message msg, ChatController target) {
            switch (msg.what) {
                // Fires when a timed personal mute expires. The LiveSession mute fields are
                // cleared first, so updateChatState hides the personal banner; a global mute still
                // shows.
                case MSG_UNMUTE:
                    LiveSession.isActivity = false;
                    LiveSession.deviceTag = "";
                    updateChatState(true, "你已被解禁");
                    break;
            }
        }

    }

    /**
     * This field is public and is created in its initialiser with this. release() sets it to null,
     * so mute events must not arrive after release.
     */
    public ChatMessageHandler handler = new ChatMessageHandler(this);
    private static final int MSG_UNMUTE = 1122;

    /**
     * Set by event 60072. When true, refreshMessages sends the model's filtered list instead of
     * the full one.
     */
    private boolean allMuted = false;
    private LiveCallback listener;
    private ChatModel chatModel;

    /**
     * Keep these ids identical to those in unregisterListeners, or the controller stays registered
     * after teardown.
     */
    public void registerListeners() {
        EventCenter.register(60000, this);
        EventCenter.register(60004, this);
        EventCenter.register(60007, this);
        EventCenter.register(60072, this);
        EventCenter.register(60044, this);
        EventCenter.register(60051, this);
        EventCenter.register(60078, this);
        EventCenter.register(60065, this);
        EventCenter.register(60033, this);
        EventCenter.register(60125, this);
        EventCenter.register(60029, this);
        EventCenter.register(60071, this);
    }

    public void unregisterListeners() {
        EventCenter.unregister(60000, this);
        EventCenter.unregister(60004, this);
        EventCenter.unregister(60007, this);
        EventCenter.unregister(60072, this);
        EventCenter.unregister(60044, this);
        EventCenter.unregister(60051, this);
        EventCenter.unregister(60078, this);
        EventCenter.unregister(60065, this);
        EventCenter.unregister(60033, this);
        EventCenter.unregister(60125, this);
        EventCenter.unregister(60029, this);
        EventCenter.unregister(60071, this);
    }

    /**
     * Zero or more than one hour gives a plain "muted" message. Partial minutes round up, so 90000
     * ms becomes 2 minutes. A negative timeout returns an empty string. Callers schedule MSG_UNMUTE
     * themselves.
     */
    private String formatMuteDuration(int timeout) {
        String tips = "";
        // Exactly 3600000 ms is not over the limit, so it takes the minute branch and reads 60
        // minutes.
        if (timeout == 0 || timeout > 60 * 60 * 1000) {
            tips = "您已被禁言";
        } else {
            int minutes;
            if (timeout > 0) {
                minutes = timeout / (60 * 1000);
                // Only whole seconds count toward rounding. For 60500 ms, minutes is 1 and seconds
                // is 0, so the text says 1 minute.
                int seconds = (timeout / 1000 % 60);
                if (seconds != 0) {
                    minutes++;
                }
                tips = "您被禁言" + minutes + "分钟";
            }
        }
        return tips;
    }

    /**
     * With devMessage true, the banner is recomputed from LiveSession. A global mute wins over a
     * personal mute, a personal mute shows the stored deviceTag, and if neither is set the banner
     * is cleared. content is added as a system message in both cases before the list is pushed.
     */
    public void updateChatState(boolean devMessage, String content) {
        if (devMessage) {
            if (LiveSession.muted) {
                listener.onStateChangedWithMessage(true, "已开启全部禁言");
            } else if (LiveSession.isActivity) {
                listener.onStateChangedWithMessage(true, LiveSession.deviceTag);
            } else {
                listener.onStateChangedWithMessage(false, "");
            }
        }
        chatModel.addSystemMessage(content);
        refreshMessages();
    }

    /**
     * Each branch needs both the id and the payload type to match. A known id with some other
     * payload type matches no branch and is ignored.
     */
    @Override
    public void onEvent(EventCenter.Event event) {
        if (event.id == 60000 && (event.data instanceof String)) {
            String text = String.valueOf(event.data);
            chatModel.addTextMessage(text);
            refreshMessages();
        } else if (event.id == 60004 && (event.data instanceof Chat)) {
            Chat m = (Chat) event.data;
            chatModel.addChat(m);
            refreshMessages();
        } else if (event.id == 60007 && (event.data instanceof ResponseMessage.ChatRes)) {
            ResponseMessage.ChatRes msg = (ResponseMessage.ChatRes) event.data;
            chatModel.confirmChat(msg.chat_id);
            refreshMessages();
        } else if (event.id == 60072 && (event.data instanceof Boolean)) {
            allMuted = (boolean) event.data;
            refreshMessages();
        } else if (event.id == 60071 && (event.data instanceof Cmd)) {
            final Cmd c = (Cmd) event.data;
            try {
                // Decodes the Pong payload from the command bytes and reports its user count. A
                // failure in decoding or converting is printed and dropped, and the count is left
                // unchanged.
                Cmd.Pong l = Cmd.Pong.ADAPTER.decode(c.d);
                listener.onCountChanged((int) PacketCodec.toLong(l.userSize));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.id == 60044 && (event.data instanceof ForbidChat)) {
            final ForbidChat msg = (ForbidChat) event.data;
            if (msg == null || msg.operation == null) {
                return;
            }
            //禁言 禁自己
            if (StringUtils.isEqual(msg.user_id, LiveSession.assistantPass) && msg.operation == 1) {
                handler.removeMessages(MSG_UNMUTE);
                int timeout = PacketCodec.toInt(msg.timeout);
                LiveSession.isActivity = true;
                LiveSession.deviceTag = formatMuteDuration(timeout);
                // Example: a timeout of 90000 stores and shows 2 minutes and posts MSG_UNMUTE
                // 90000 ms later.
                if (timeout > 0) {
                    handler.sendEmptyMessageDelayed(MSG_UNMUTE, timeout);
                }
                updateChatState(true, formatMuteDuration(timeout));
            }
            //解禁 解禁自己
            else if (StringUtils.isEqual(msg.user_id, LiveSession.assistantPass) && msg.operation == 0) {
                handler.removeMessages(MSG_UNMUTE);
                LiveSession.isActivity = false;
                LiveSession.deviceTag = "";
                updateChatState(true, "您已被解禁");
            }
            //禁言 禁别人
            else if (!StringUtils.isEqual(msg.user_id, LiveSession.assistantPass) && msg.operation == 1) {
                chatModel.markMuted(msg.user_id);
                updateChatState(false, msg.nickname + " 已被禁言 ");
            }
            //解禁 解禁别人
            else if (!StringUtils.isEqual(msg.user_id, LiveSession.assistantPass) && msg.operation == 0) {
                updateChatState(false, msg.nickname + " 已被解禁 ");
            }
        } else if (event.id == 60051 && (event.data instanceof ChatControl)) {
            final ChatControl msg = (ChatControl) event.data;
            if (msg == null || msg.operation == null) {
                return;
            }
            // Operation 1 turns on the global mute, which updateChatState shows ahead of any
            // personal mute. Any other non-null value reopens chat.
            LiveSession.muted = msg.operation == 1;
            String content = "聊天被打开";
            if (msg.operation == 1) {
                content = "聊天被关闭";
            }
            updateChatState(true, content);
        } else if (event.id == 60065 && (event.data instanceof ResponseMessage.StageNotificationRes)) {
            ResponseMessage.StageNotificationRes msg = (ResponseMessage.StageNotificationRes) event.data;
            if (msg.operate_type == null) {
                return;
            }
            // A notice is added only for user_type 1 with operate_type true, and never when the
            // user is this client.
            if (msg.user_type == 1 && msg.operate_type) {
                if (!StringUtils.isEqual(msg.user_id, LiveSession.assistantPass)) {
                    String content = msg.nickname + "接受邀请";
                    chatModel.addSystemMessage(content);
                    refreshMessages();
                }
            }
        } else if (event.id == 60033 && event.data instanceof ResponseMessage.StageUpBroadcast) {
            ResponseMessage.StageUpBroadcast m = (ResponseMessage.StageUpBroadcast) event.data;
            if (!TextUtils.isEmpty(m.nickname) && !StringUtils.isEqual(m.user_id, LiveSession.assistantPass)) {
                String content = "老师邀请" + m.nickname + "进行上台互动";
                chatModel.addSystemMessage(content);
                refreshMessages();
            }
        } else if (event.id == 60078 && (event.data instanceof ResponseMessage.ChatRecord)) {
            ResponseMessage.ChatRecord m = (ResponseMessage.ChatRecord) event.data;
            chatModel.addRecord(m);
            // The history goes to the listener first and the current list right after, so
            // onListLoaded runs twice for each record event.
            listener.onListLoaded(chatModel.getHistory());
            refreshMessages();
        } else if (event.id == 60125) {
            ResponseMessage.GetForbidListWithInfoRes m = (ResponseMessage.GetForbidListWithInfoRes) event.data;
            for (ForbidChat forbidChat : m.forbid_list) {
                if (forbidChat.user_id.equals(LiveSession.assistantPass)) {
                    // expired is compared with System.currentTimeMillis, so it is read as an
                    // absolute time in ms. An entry that has already passed gives a timeout of 0
                    // or less and is skipped.
                    long timeout = PacketCodec.toLong(forbidChat.expired) - System.currentTimeMillis();
                    if (timeout > 0) {
                        LiveSession.isActivity = true;
                        // The int cast only feeds the text. The delay below uses the full long
                        // value.
                        LiveSession.deviceTag = formatMuteDuration((int) timeout);
                        handler.sendEmptyMessageDelayed(MSG_UNMUTE, timeout);
                    }
                }
            }
            // Runs even when no entry matched, so the banner is refreshed from the current
            // LiveSession state. The content here is an empty string.
            updateChatState(true, "");
        }
    }

    /**
     * Every model change in this class ends here. allMuted decides whether the filtered or the
     * full list is sent.
     */
    private void refreshMessages() {
        if (allMuted) {
            listener.onListLoaded(chatModel.getFilteredMessages());
        } else {
            listener.onListLoaded(chatModel.getAllMessages());
        }
    }
}
