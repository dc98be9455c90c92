package com.sybelio.library.live_module.model;

import com.sybelio.library.live_module.common.LiveSocketManager;
import com.sybelio.library.live_module.constants.LiveSession;
import com.sybelio.library.live_module.kodec.Chat;
import com.sybelio.library.live_module.kodec.ResponseMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okio.ByteString;

/**
 * Messages of the live chat. A notice is a Chat with no content whose unknown fields hold the
 * notice text (the chat list shows it as a notice line).
 */
public class ChatModel {

    private final List<Chat> messages = new ArrayList<>();
    private final List<Chat> records = new ArrayList<>();
    private final Set<Integer> confirmed = new HashSet<>();
    private final Set<String> forbiddenUsers = new HashSet<>();

    public void reset() {
        confirmed.clear();
        forbiddenUsers.clear();
    }

    public void clearChats() {
        messages.clear();
        records.clear();
    }

    /** The user's own line: shown at once and sent to the classroom as the join named the user. */
    public void addMessage(String message) {
        Chat chat = new Chat.Builder().chat_id(messages.size() + 1).content(message).to(0).user_id(LiveSession.assistantPass)
                .nickname(LiveSession.patrolPass).avatar_url(LiveSession.courseName).user_type(LiveSession.roleType).build();
        messages.add(chat);
        LiveSocketManager.INSTANCE.sendChat(chat.chat_id, chat.content, chat.to, chat.user_id, chat.nickname,
                chat.avatar_url, chat.user_type);
    }

    public void addNotice(String notice) {
        messages.add(new Chat.Builder().build().newBuilder()
                .addUnknownFields(ByteString.encodeUtf8(notice)).build());
    }

    public void addChat(Chat chat) {
        messages.add(chat);
    }

    /** The server accepted the user's chat with this id. */
    public void confirmChat(int chatId) {
        confirmed.add(chatId);
    }

    public void addForbiddenUser(String userId) {
        forbiddenUsers.add(userId);
    }

    /** Older messages from the history query go before the ones already shown. */
    public void addChatRecord(ResponseMessage.ChatRecord record) {
        records.clear();
        records.addAll(record.chats);
        messages.addAll(0, record.chats);
    }

    public List<Chat> getRecordMessages() {
        return new ArrayList<>(records);
    }

    public List<Chat> getMessages() {
        return new ArrayList<>(messages);
    }

    /** While everyone is muted: notices and the messages of the teacher and of the user. */
    public List<Chat> getFilteredMessages() {
        List<Chat> list = new ArrayList<>();
        for (Chat chat : messages) {
            if (chat.user_id == null || chat.user_id.equals(LiveSession.assistantPass)
                    || (chat.user_type != null && chat.user_type != 1 && !forbiddenUsers.contains(chat.user_id))) {
                list.add(chat);
            }
        }
        return list;
    }

    // the small-class chat's names for the same calls

    public void clear() { clearChats(); }

    public void addSystemMessage(String notice) { addNotice(notice); }

    public void addTextMessage(String message) { addMessage(message); }

    public void markMuted(String userId) { addForbiddenUser(userId); }

    public void addRecord(ResponseMessage.ChatRecord record) { addChatRecord(record); }

    public List<Chat> getHistory() { return getRecordMessages(); }

    public List<Chat> getAllMessages() { return getMessages(); }
}
