package com.sybelio.library.im_module.sdk.store;

import com.sybelio.library.im_module.sdk.bean.YIMConversation;
import com.sybelio.library.im_module.sdk.bean.YIMConversationType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Conversations of the chat users, kept per user, peer and type for the running app.
 */
public class ConversationStore {

    private static final ConversationStore instance = new ConversationStore();

    private final Map<String, YIMConversation> conversations = new LinkedHashMap<>();

    public static ConversationStore getInstance() {
        return instance;
    }

    private static String key(YIMConversation c) {
        return c.getIdentifer() + "_" + c.getType() + "_" + c.getPeer();
    }

    public synchronized List<YIMConversation> loadConversations(String identifier, YIMConversationType type) {
        List<YIMConversation> list = new ArrayList<>();
        for (YIMConversation c : conversations.values()) {
            if (identifier.equals(c.getIdentifer()) && c.getType() == type) {
                list.add(c);
            }
        }
        return list;
    }

    public synchronized void saveConversation(YIMConversation conversation) {
        conversations.put(key(conversation), conversation);
    }

    public synchronized void saveConversations(List<YIMConversation> list) {
        for (YIMConversation c : list) {
            saveConversation(c);
        }
    }

    public void addConversation(YIMConversation conversation) {
        saveConversation(conversation);
    }

    public synchronized void removeConversation(YIMConversation conversation) {
        conversations.remove(key(conversation));
    }

    public synchronized void removeConversations(List<YIMConversation> list) {
        for (YIMConversation c : list) {
            removeConversation(c);
        }
    }
}
