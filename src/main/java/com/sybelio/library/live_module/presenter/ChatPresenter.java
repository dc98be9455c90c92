/*
 * Listens on EventCenter for ten chat-related event ids, folds each payload into a ChatModel
 * (plain messages, chats, confirmations, notices, forbidden users, chat records) and then pushes a
 * message list to the PaintCallback view. register must run before any event arrives, and
 * unregister removes the same ids. Most branches end in updateView, which reads the allMuted flag
 * set by event 60072 to choose between the model's filtered list and its full list. Event 60011 is
 * the exception: it clears the chats, pushes the list and resets the model without going through
 * updateView.
 */
package com.sybelio.library.live_module.presenter;

import android.text.TextUtils;

import com.sybelio.event.EventCenter;
import com.sybelio.library.live_module.constants.LiveSession;
import com.sybelio.library.live_module.kodec.Chat;
import com.sybelio.library.live_module.kodec.ChatControl;
import com.sybelio.library.live_module.kodec.ForbidChat;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.live_module.model.ChatModel;
import com.sybelio.library.live_module.view.PaintCallback;
import com.sybelio.utils.StringUtils;

public class ChatPresenter implements EventCenter.EventListener {
    private PaintCallback view;
    private ChatModel model;
    /**
     * Starts false, so the view gets the full message list until a 60072 event sets it; only
     * updateView reads it.
     */
    private boolean allMuted = false;

    public ChatPresenter(PaintCallback view) {
        this.view = view;
        model = new ChatModel();
    }

    public void reset() {
        model.reset();
    }

    /**
     * The ten ids here must match those in unregister, or this presenter stays attached to
     * EventCenter after unregister.
     */
    public void register() {
        EventCenter.register(60011, this);
        EventCenter.register(60000, this);
        EventCenter.register(60004, this);
        EventCenter.register(60007, this);
        EventCenter.register(60072, this);
        EventCenter.register(60044, this);
        EventCenter.register(60051, this);
        EventCenter.register(60078, this);
        EventCenter.register(60065, this);
        EventCenter.register(60033, this);
    }

    /**
     * Each branch tests both the id and the payload type, so an event with a known id but another
     * payload type is ignored; only 60011 is handled whatever its data.
     */
    @Override
    public void onEvent(EventCenter.Event event) {
        // Plain strings go into the model and the view is refreshed right away.
        if (event.id == 60000 && event.data instanceof String) {
            String message = String.valueOf(event.data);
            model.addMessage(message);
            updateView();
        } else if (event.id == 60004 && event.data instanceof Chat) {
            Chat chat = (Chat) event.data;
            model.addChat(chat);
            updateView();
        } else if (event.id == 60007 && event.data instanceof ResponseMessage.ChatRes) {
            //返回的消息
            ResponseMessage.ChatRes data = (ResponseMessage.ChatRes) event.data;
            // Passes the chat id from the reply to the model's confirmChat before the view is
            // refreshed.
            model.confirmChat(data.chat_id.intValue());
            updateView();
        } else if (event.id == 60072 && event.data instanceof Boolean) {
            allMuted = (boolean) event.data;
            updateView();
        } else if (event.id == 60044 && event.data instanceof ForbidChat) {
            ForbidChat data = (ForbidChat) event.data;
            // The instanceof test already excludes null data; the operation check keeps intValue
            // from unboxing a null.
            if (null == data || data.operation == null) {
                return;
            }

            // The four branches split on whether user_id equals LiveSession.assistantPass and on
            // operation 1 or 0. Any other operation value matches none of them and adds no notice.
            if (StringUtils.isEqual(data.user_id, LiveSession.assistantPass) && data.operation.intValue() == 1) {
                String mine = "你已被禁言";
                model.addNotice(mine);
                updateView();
            } else if (StringUtils.isEqual(data.user_id, LiveSession.assistantPass) && data.operation.intValue() == 0) {
                String mine = "你已被解禁";
                model.addNotice(mine);
                updateView();
            } else if (!StringUtils.isEqual(data.user_id, LiveSession.assistantPass) && data.operation.intValue() == 1) {
                String mine = data.nickname + " 已被禁言 ";
                model.addNotice(mine);
                // Of the four branches, only this one also calls addForbiddenUser.
                model.addForbiddenUser(data.user_id);

                updateView();
            } else if (!StringUtils.isEqual(data.user_id, LiveSession.assistantPass) && data.operation.intValue() == 0) {
                String mine = data.nickname + " 已被解禁 ";
                model.addNotice(mine);
                updateView();
            }
        } else if (event.id == 60051 && event.data instanceof ChatControl) {
            ChatControl data = (ChatControl) event.data;
            if (null == data || data.operation == null) {
                return;
            }
            // Operation 1 gives the all-muted notice, and any other value, 0 included, gives the
            // lifted notice. This branch does not touch allMuted, which only event 60072 sets.
            String mine = ((data.operation.intValue() == 1) ? "已开启全部禁言" : "全部被解禁");
            model.addNotice(mine);
            updateView();
        } else if (event.id == 60065 && event.data instanceof ResponseMessage.StageNotificationRes) {
            ResponseMessage.StageNotificationRes data = (ResponseMessage.StageNotificationRes) event.data;
            // A notice is added only when operate_type is true, user_type is 1 and the user is not
            // the one in LiveSession.assistantPass.
            if (data.operate_type != null) {
                if (data.user_type.intValue() == 1) {
                    if (data.operate_type == true) {
                        if (!StringUtils.isEqual(data.user_id, LiveSession.assistantPass)) {
                            String mine = data.nickname + "接受邀请";
                            model.addNotice(mine);
                            updateView();
                        }
                    }
                }
            }
        } else if (event.id == 60033 && event.data instanceof ResponseMessage.StageUpBroadcast) {
            ResponseMessage.StageUpBroadcast data = (ResponseMessage.StageUpBroadcast) event.data;
            // Skipped when the nickname is empty or when the invited user is the one in
            // LiveSession.assistantPass.
            if (!TextUtils.isEmpty(data.nickname) && !StringUtils.isEqual(data.user_id, LiveSession.assistantPass)) {
                String mine = "老师邀请" + data.nickname + "进行上台互动";
                model.addNotice(mine);
                updateView();
            }
        } else if (event.id == 60078 && event.data instanceof ResponseMessage.ChatRecord) {
            ResponseMessage.ChatRecord data = (ResponseMessage.ChatRecord) event.data;
            model.addChatRecord(data);
            // The view gets the record list first, and updateView then pushes the filtered or full
            // message list right after, so the view receives two lists in a row.
            view.onPencilsChanged(model.getRecordMessages());
            updateView();
        } else if (event.id == 60011) {
            // Order matters: chats are cleared, the remaining messages are pushed, and only then
            // is the model reset. Because updateView is bypassed, the allMuted filter is not
            // applied here.
            model.clearChats();
            view.onPencilsChanged(model.getMessages());
            model.reset();
        }
    }

    /**
     * Chooses which list the view gets. With allMuted true it gets getFilteredMessages; otherwise
     * it gets getMessages.
     */
    private void updateView() {
        if (allMuted) {
            view.onPencilsChanged(model.getFilteredMessages());
        } else {
            view.onPencilsChanged(model.getMessages());
        }
    }

    /**
     * Mirrors register id for id; call it when the view goes away so EventCenter stops delivering
     * events to this presenter.
     */
    public void unregister() {
        EventCenter.unregister(60011, this);
        EventCenter.unregister(60000, this);
        EventCenter.unregister(60004, this);
        EventCenter.unregister(60007, this);
        EventCenter.unregister(60072, this);
        EventCenter.unregister(60044, this);
        EventCenter.unregister(60051, this);
        EventCenter.unregister(60078, this);
        EventCenter.unregister(60065, this);
        EventCenter.unregister(60033, this);
    }
}
