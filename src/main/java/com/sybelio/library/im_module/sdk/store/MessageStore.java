package com.sybelio.library.im_module.sdk.store;

import com.sybelio.library.im_module.sdk.bean.YIMMsg;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat messages, kept by unique id (user_peer_chatId) for the running app.
 */
public class MessageStore {

    private static final MessageStore instance = new MessageStore();

    private final Map<String, YIMMsg> messages = new LinkedHashMap<>();

    public static MessageStore getInstance() {
        return instance;
    }

    private static String key(YIMMsg msg) {
        return msg.getUniqueId() != null ? msg.getUniqueId()
                : msg.getIdentifer() + "_" + msg.getPeer() + "_" + msg.getMsgId();
    }

    public synchronized void saveMessage(YIMMsg msg) {
        if (msg != null) {
            messages.put(key(msg), msg);
        }
    }

    public synchronized void saveMessages(List<YIMMsg> list) {
        for (YIMMsg msg : list) {
            saveMessage(msg);
        }
    }

    public void addMessage(YIMMsg msg) {
        saveMessage(msg);
    }

    public void addMessages(List<YIMMsg> list) {
        saveMessages(list);
    }

    public void updateMessage(YIMMsg msg) {
        saveMessage(msg);
    }

    /** The message with the highest id of a conversation, or null. */
    public synchronized YIMMsg getLastMessage(String identifier, String peer) {
        YIMMsg last = null;
        for (YIMMsg msg : messages.values()) {
            if (identifier.equals(msg.getIdentifer()) && peer.equals(msg.getPeer())
                    && (last == null || msg.getMsgId() > last.getMsgId())) {
                last = msg;
            }
        }
        return last;
    }

    /**
     * Up to count messages of a conversation older than the message id begin (all when begin is
     * negative), newest first.
     */
    public synchronized List<YIMMsg> queryMessages(String identifier, String peer, int begin, int count) {
        List<YIMMsg> list = new ArrayList<>();
        for (YIMMsg msg : messages.values()) {
            if (identifier.equals(msg.getIdentifer()) && peer.equals(msg.getPeer())
                    && (begin < 0 || msg.getMsgId() < begin)) {
                list.add(msg);
            }
        }
        java.util.Collections.sort(list, new java.util.Comparator<YIMMsg>() {
            @Override
            public int compare(YIMMsg a, YIMMsg b) {
                return b.getMsgId() - a.getMsgId();
            }
        });
        return list.size() > count ? new ArrayList<>(list.subList(0, count)) : list;
    }
}
