/*
 * Models one chat conversation for the current user and drives its message traffic: paging history
 * in from the server, reading stored history, sending messages and revoking them. Each operation
 * goes through the ImResponseDispatcher singleton and finishes in a callback. The callback updates
 * this object's shared state (startMsgId, unread count, last message, notice and @ flags), saves
 * the conversation through ConversationStore and its messages through MessageStore, and then
 * notifies the listeners held by IMConversationManager. Every message built here gets a unique id
 * of the form identifer_peer_chatId. ConversationConverter maps the conversation type to and from
 * an integer column.
 */
package com.sybelio.library.im_module.sdk.bean;

import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.library.im_module.kodec.Chat;
import com.sybelio.library.im_module.sdk.ImResponseDispatcher;
import com.sybelio.library.im_module.sdk.ConversationListener;
import com.sybelio.library.im_module.sdk.FriendManager;
import com.sybelio.library.im_module.sdk.IMConversationManager;
import com.sybelio.library.im_module.sdk.MessageListCallback;
import com.sybelio.library.im_module.sdk.RefreshListener;
import com.sybelio.library.im_module.sdk.ResultCallback;
import com.sybelio.library.im_module.sdk.store.ConversationStore;
import com.sybelio.library.im_module.sdk.store.MessageStore;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONObject;

/**
 * 对话
 */
public class YIMConversation {
    private static final String tag = "yimsdk." + YIMConversation.class.getSimpleName();

    /**
     * Owner side of the conversation; together with peer it is the key for store queries and the
     * prefix of every message unique id.
     */
    private String identifer = "";              // 当前用户身份
    private String peer = "";                   // 对话接收方
    private YIMConversationType type;           // 对话类型
    /**
     * Only setUnReadNum clamps this at zero; syncMessageFromNetwork adds to it directly, and
     * clearUnReadNum resets it.
     */
    private long unReadNum = 0;                 // 用于保存该会话未读计数
    private String name = "";                   // 会话名称
    /**
     * Position up to which history has been synced; sync starts paging here, and send, revoke and
     * each synced page move it forward.
     */
    private int startMsgId = 0;                 // 起始消息ID
    private boolean isExpire = false;           // 是否已经过期
    /**
     * setLastMessage keeps this equal to the id of lastMessage; setLastMsgId can set it
     * independently.
     */
    private int lastMsgId = 0;                  // 最后消息ID
    private boolean hasNewNotice = false;       // 是否有新通知
    private YIMMessage lastMessage = new YIMMessage(); // 最后一条消息
    private boolean privateForbid = false;      // 私聊禁言状态
    private boolean hasAtInfo;                  // 是否有@信息
    /**
     * Kept as a string so it can be stored as is; getAtUserType parses it back to an int.
     */
    private String atInfouserType;              // 通知人身份类型

    /**
     * Takes the identity from the IMConversationManager singleton, so that manager must already
     * hold the current identifier; the type stays Invalid until setType is called.
     */
    public YIMConversation() {
        type = YIMConversationType.Invalid;
        identifer = IMConversationManager.getInstance().getIdentifier();
    }

    public YIMConversation(String identifer) {
        type = YIMConversationType.Invalid;
        this.identifer = identifer;
    }

    /**
     * 构造方法
     *
     * @param identifer  当前用户身份
     * @param peer       当前会话用户身份
     * @param type       当前会话消息类型
     * @param unReadNum  当前会话未读消息数
     * @param name       当前会话名称
     * @param startMsgId 当前会话起始消息ID
     * @param isExpire   当前会话是否失效
     * @param lastMsgId  当前会话最新消息ID
     * @param hasAtInfo  当前会话是否有@人消息
     */
    public YIMConversation(String identifer, String peer, YIMConversationType type, long unReadNum, String name, int startMsgId, boolean isExpire, int lastMsgId, boolean hasAtInfo, String atInfouserType) {
        this.identifer = identifer;
        this.peer = peer;
        this.type = type;
        this.unReadNum = unReadNum;
        this.name = name;
        this.startMsgId = startMsgId;
        this.isExpire = isExpire;
        this.lastMsgId = lastMsgId;
        this.hasAtInfo = hasAtInfo;
        this.atInfouserType = atInfouserType;
    }

    /**
     * 获取与该会话有关的身份标识
     *
     * @return 与该会话有关的身份标识
     */
    public String getIdentifer() {
        return identifer;
    }

    public void setIdentifer(String identifer) {
        this.identifer = identifer;
    }

    /**
     * 获取该会话关联的身份
     *
     * @return 该会话关联的身份
     */
    public String getPeer() {
        return peer;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    /**
     * 获取会话类型
     *
     * @return 当前会话类型
     */
    public YIMConversationType getType() {
        return type;
    }

    /**
     * 设置会话类型
     *
     * @param type 当前会话类型
     */
    public void setType(YIMConversationType type) {
        this.type = type;
    }

    /**
     * @return 该会话未读消息数
     */
    public long getUnReadNum() {
        return unReadNum;
    }

    /**
     * 设置该会话的未读消息数
     *
     * @param unreadNum 该会话未读消息数
     */
    public void setUnReadNum(long unreadNum) {
        // Negative input is clamped, for example -3 is stored as 0.
        this.unReadNum = unreadNum < 0 ? 0 : unreadNum;
    }

    /**
     * 清空该会话的未读消息
     */
    public void clearUnReadNum() {
        // All three flags are cleared before saving so the stored record matches, and the refresh
        // listener runs only after the save.
        unReadNum = 0;
        hasNewNotice = false;
        setHasAtInfo(false);
        ConversationStore.getInstance().saveConversation(this);
        // No refresh listener may be registered, in which case only the save happens.
        RefreshListener refreshListener = IMConversationManager.getInstance().getCallbackHolder().getRefreshListener();
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * 设置该会话私聊禁言
     */
    public void setPrivateForbid(boolean forbid) {
        this.privateForbid = forbid;
    }

    public boolean isPrivateForbid() {
        return privateForbid;
    }

    /**
     * 获取该会话中最近一条有效消息
     *
     * @return 有效的最近消息
     */
    public YIMMessage getLastMessage() {
        return lastMessage;
    }

    /**
     * 设置该会话最近一条有效消息
     *
     * @param message 当前会话的最近一条有效消息
     */
    public void setLastMessage(YIMMessage message) {
        // The message must be non-null, because its id is read on the next line to keep lastMsgId
        // in step.
        lastMessage = message;
        lastMsgId = message.getMsgId();
    }

    /**
     * 从网络异步同步起始消息ID到endMsgId之间的消息，每次最多请求100条，最多同步50000条。
     *
     * @param endMsgId 同步的结束消息ID
     */
    public void syncMessageFromNetwork(final int endMsgId) {
        int tempCount;
        // Paging starts from the last synced id unless the gap is too large.
        int begin = startMsgId;

        // Caps the sync at the newest 50000 ids, for example startMsgId 0 and endMsgId 60000 gives
        // begin = 10000.
        if (endMsgId - startMsgId > 50000) {
            begin = endMsgId - 50000;
        }
        // Pages of at most 100: with startMsgId 0 and endMsgId 250, this requests pages ending at
        // 100, 200 and 250 with counts 100, 100 and 50, and the loop stops when begin reaches 250.
        for (; begin < endMsgId; begin += tempCount) {
            if (endMsgId - begin > 100) {
                tempCount = 100;
            } else {
                tempCount = endMsgId - begin;
            }

            // End id of this page, captured as final so the asynchronous callback can store it as
            // the new startMsgId.
            final int temStart = begin + tempCount;

            // One request per page, all issued in this loop without waiting, so each page is
            // handled by its own callback; the page's end id and its size are passed.
            ImResponseDispatcher.getInstance().getChatList(type, peer, begin + tempCount, tempCount, new ResultCallback<List<Chat>>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(List<Chat> chatList) {

                    int size = chatList.size();
                    List<YIMMsg> msgList = new ArrayList<>();
                    List<YIMMessage> messageList = new ArrayList<>();
                    boolean shouldUpdate = false;

                    for (int i = 0; i < size; i++) {
                        Chat chat = chatList.get(i);
                        YIMMsg msg = new YIMMsg();
                        YIMMessage message = new YIMMessage();
                        message.setConversation(YIMConversation.this);

                        msg.setIdentifer(identifer);
                        msg.setPeer(peer);
                        // For example, identifer "a", peer "b" and chat id 42 give "a_b_42".
                        msg.setUniqueId(identifer + "_" + peer + "_" + chat.chat_id);
                        msg.copy(chat);

                        // Every message fetched by sync is marked unread.
                        msg.setStatus(YIMMsgStatus.UNREAD);
                        // The notice flag is set by the first non-revoked NOTICE message while the
                        // flag is still clear; later notices leave it unchanged.
                        if (msg.getType() == YIMMsgType.NOTICE && !msg.getIsRevoke() && !isHasNewNotice()) {
                            setHasNewNotice(true);
                        }
                        // The @ flag and the sender type come from the first non-revoked message
                        // that mentions the user while the flag is clear, so later mentions in the
                        // batch do not replace the stored type.
                        if (msg.isAtYou() && !msg.getIsRevoke() && !isHasAtInfo()) {
                            setHasAtInfo(true);
                            setAtUserType(msg.getSendType());
                        }

                        message.setMsg(msg);
                        messageList.add(message);
                        msgList.add(msg);


                        // A chat that revokes another one also yields a separate record carrying
                        // the revoked chat's id with isRevoke set, saved and reported along with
                        // the batch.
                        if (chat.revoke_config != null && chat.revoke_config.chat_id != null) {
                            // 若存在撤回消息，则添加撤回消息的message
                            int revokeId = chat.revoke_config.chat_id;
                            YIMMsg revokeMsg = new YIMMsg();
                            YIMMessage revokeMessage = new YIMMessage();
                            revokeMessage.setConversation(YIMConversation.this);
                            revokeMsg.setMsgId(revokeId);
                            revokeMsg.setIdentifer(identifer);
                            revokeMsg.setPeer(peer);
                            revokeMsg.setIsRevoke(true);
                            revokeMsg.setUniqueId(identifer + "_" + peer + "_" + revokeId);
                            msgList.add(revokeMsg);
                            revokeMessage.setMsg(revokeMsg);
                            messageList.add(revokeMessage);
                        }

                        // Reaching the requested end id marks the conversation as changed, so
                        // conversation listeners run after this page.
                        if (chat.chat_id != null && endMsgId == chat.chat_id) {
                            startMsgId = chat.chat_id;
                            shouldUpdate = true;
                        }
                    }
                    // Counts only the chats the server returned, not the revoke records added
                    // above.
                    unReadNum += chatList.size();


                    // Moves the sync position to this page's end, replacing any value set in the
                    // loop above.
                    setStartMsgId(temStart);
                    // The conversation row is saved before the page's messages.
                    ConversationStore.getInstance().saveConversation(YIMConversation.this);
                    MessageStore.getInstance().saveMessages(msgList);

                    for (MessageListCallback listener : IMConversationManager.getInstance().getMessageListeners()) {
                        if (listener != null) {
                            // The list is sorted in place before each non-null listener receives
                            // it.
                            Collections.sort(messageList);
                            listener.onMessagesLoaded(messageList);
                        }
                    }

                    // Only the page that contains endMsgId notifies conversation listeners;
                    // message listeners hear about every page.
                    if (shouldUpdate) {
                        for (ConversationListener listener : IMConversationManager.getInstance().getConversationListeners()) {
                            listener.onConversationChanged(YIMConversation.this);
                        }

                    }

                }
            });
        }
    }

    /**
     * 从本地获取本会话的消息，以last为参考位置，last可为空。
     *
     * @param count    获取的数量
     * @param last     参考的消息
     * @param callBack 回调
     */
    public void getMessage(final int count, final YIMMessage last, ResultCallback<List<YIMMessage>> callBack) {
        // -1 is passed as the reference id when no reference message is given.
        int begin = -1;
        if (last != null) {
            begin = last.getMsg().getMsgId();
        }
        List<YIMMsg> msgList = MessageStore.getInstance().queryMessages(identifer, peer, begin, count);
        List<YIMMessage> messageList = new ArrayList<>();
        int size = msgList.size();
        // Messages are wrapped in the reverse of the order queryMessages returns them.
        for (int i = size - 1; i >= 0; i--) {
            YIMMsg msg = msgList.get(i);
            YIMMessage message = new YIMMessage();
            message.setConversation(YIMConversation.this);
            message.setMsg(msg);
            messageList.add(message);
        }

        // The result is delivered synchronously on the calling thread, and a null callback is
        // accepted.
        if (callBack != null) {
            callBack.onSuccess(messageList);
        }
    }

    /**
     * 发送消息。图片或音频消息没有url时先上传文件，再发送消息。
     *
     * @param message  要发送的消息
     * @param callBack 回调
     */
    public void sendMessge(final YIMMessage message, final ResultCallback<YIMMessage> callBack) {
        // Works on a builder made from the message's chat, so the destination is set without
        // changing the stored chat.
        final Chat.Builder builder = message.getMsg().copyChat().newBuilder();
        // C2C chats are addressed to the peer's user profile and Group chats to the peer as group
        // id; other types get neither field.
        if (type == YIMConversationType.C2C) {
            builder.to_user(FriendManager.getInstance().getOrCreateProfile(peer).getUser());
        } else if (type == YIMConversationType.Group) {
            builder.group_id(peer);
        }

        message.getMsg().setPeer(peer);
        message.getMsg().setIdentifer(identifer);

        // An image with no url yet is sent only after its upload result arrives, and the returned
        // uri is written into both the chat and the message.
        if (message.getMsgType() == YIMMsgType.IMAGE && StringUtils.isEmpty(message.getMsg().getUrl())) {
            ImResponseDispatcher.getInstance().observeResource(message.getPath(), new GetResourcesObserver() {
                @Override
                public void onResourcesCompleted(String resourcesPath, CompletedResource completedResource) {
                    String data = completedResource.getData();
                    try {
                        // The upload reply is expected to be a JSON object with code, msg and a
                        // data object holding uri; code 0 together with a data object means
                        // success.
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.optString("msg");
                        jsonObject = jsonObject.optJSONObject("data");
                        if (code == 0 && jsonObject != null) {
                            // getString throws when uri is absent, which falls through to the
                            // catch and reports error code 0.
                            String uri = jsonObject.getString("uri");
                            // The picture config is replaced on the builder before build, so the
                            // sent chat carries the uploaded url.
                            Chat.PictureConfig pictureConfig = builder.picture_config.newBuilder().picture_url(uri).build();
                            builder.picture_config(pictureConfig);
                            message.getMsg().setUrl(uri);
                            sendMessage(message, builder.build(), callBack);
                        } else {
                            callBack.onError(code, msg);
                        }

                    } catch (Exception e) {
                        callBack.onError(0, "上传图片返回格式有误。");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResourcesError(String resourcesPath, ErrorInfo error) {
                    // Upload failures are passed to the caller with the error's own code and
                    // message.
                    callBack.onError(error.getCode(), error.getMessage());
                }

                @Override
                public void onProgress(int process, String resourcesPath) {
                }
            });
        } else if (message.getMsgType() == YIMMsgType.AUDIO && StringUtils.isEmpty(message.getMsg().getUrl())) {
            ImResponseDispatcher.getInstance().unobserveResource(message.getPath(), new GetResourcesObserver() {
                @Override
                public void onResourcesCompleted(String resourcesPath, CompletedResource completedResource) {

                    String data = completedResource.getData();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.optString("msg");
                        jsonObject = jsonObject.optJSONObject("data");
                        if (code == 0 && jsonObject != null) {
                            String uri = jsonObject.getString("uri");
                            Chat.AudioConfig audioConfig = builder.audio_config.newBuilder().audio_url(uri).build();
                            builder.audio_config(audioConfig);
                            message.getMsg().setUrl(uri);
                            sendMessage(message, builder.build(), callBack);
                        } else {
                            callBack.onError(code, msg);
                        }
                    } catch (Exception e) {
                        callBack.onError(0, "上传音频返回格式有误。");
                        e.printStackTrace();
                    }

                }

                @Override
                public void onResourcesError(String resourcesPath, ErrorInfo error) {
                    callBack.onError(error.getCode(), error.getMessage());
                }

                @Override
                public void onProgress(int process, String resourcesPath) {

                }
            });

        } else {
            // Messages that already have a url, and all other types, are sent straight away.
            sendMessage(message, builder.build(), callBack);
        }
    }

    /**
     * Sends a built chat and, on success, turns the local message into the stored copy using the
     * id assigned by the server.
     */
    private void sendMessage(final YIMMessage message, Chat chatObject, final ResultCallback<YIMMessage> callBack) {
        ImResponseDispatcher.getInstance().sendChat(type, chatObject, new ResultCallback<Chat>() {

            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess(Chat chatResp) {
                // 更新消息的msgId
                message.getMsg().setMsgId(chatResp.chat_id);
                // Id, peer, identity, status and unique id are all set before the message is
                // reported or stored, so both see the final values.
                message.getMsg().setPeer(peer);
                message.getMsg().setIdentifer(identifer);
                message.getMsg().setStatus(YIMMsgStatus.SENDSUCCESS);
                message.getMsg().setUniqueId(identifer + "_" + peer + "_" + chatResp.chat_id);

                // The sent message becomes the last message, and the sync position jumps to its
                // id.
                setLastMessage(message);
                setStartMsgId(chatResp.chat_id);
                // The caller is notified before the conversation and message are persisted.
                callBack.onSuccess(message);
                ConversationStore.getInstance().saveConversation(YIMConversation.this);
                MessageStore.getInstance().saveMessage(message.getMsg());
            }
        });
    }

    /**
     * 撤回消息
     *
     * @param message  要撤回的消息
     * @param callBack 回调
     */
    public void revokeMessage(final YIMMessage message, final ResultCallback<List<YIMMessage>> callBack) {
        // Addressed the same way as in sendMessge, based on the conversation type.
        Chat.Builder builder = message.getMsg().copyChat().newBuilder();
        if (type == YIMConversationType.C2C) {
            builder.to_user(FriendManager.getInstance().getOrCreateProfile(peer).getUser());
        } else if (type == YIMConversationType.Group) {
            builder.group_id(peer);
        }

        // On success the caller gets one or two messages: the revoke notice this user sent, and,
        // if the reply names a revoked chat, the original message updated to that id and marked
        // revoked.
        ImResponseDispatcher.getInstance().revokeChat(type, builder.build(), new ResultCallback<Chat>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess(Chat chat) {
                // 返回两个message，一个是我发出的撤回消息，一个是被撤回的message
                List<YIMMessage> messages = new ArrayList<>();
                List<YIMMsg> msgList = new ArrayList<>();

                // 第一个message为发出的撤回消息
                YIMMessage revokeMessage = new YIMMessage();
                // The revoke notice is a new message that becomes the last message and moves
                // startMsgId to its id.
                revokeMessage.setConversation(YIMConversation.this);

                YIMMsg revokeMsg = new YIMMsg();
                revokeMsg.setPeer(peer);
                revokeMsg.setMsgId(chat.chat_id);
                revokeMsg.setIdentifer(identifer);
                revokeMsg.setType(YIMMsgType.REVOKE);
                revokeMsg.setUniqueId(identifer + "_" + peer + "_" + chat.chat_id);
                revokeMsg.copy(chat);
                msgList.add(revokeMsg);
                revokeMessage.setMsg(revokeMsg);
                setLastMessage(revokeMessage);
                setStartMsgId(chat.chat_id);

                messages.add(revokeMessage);

                // 第二个message是被撤回的message
                if (chat.revoke_config != null) {
                    // The original message object is changed in place, so callers holding it see
                    // the revoked state.
                    message.getMsg().setMsgId(chat.revoke_config.chat_id);
                    message.getMsg().setPeer(peer);
                    message.getMsg().setIsRevoke(true);
                    message.getMsg().setUniqueId(identifer + "_" + peer + "_" + chat.revoke_config.chat_id);
                    message.getMsg().setIdentifer(identifer);
                    msgList.add(message.getMsg());
                    messages.add(message);
                }
                // The caller is notified before the conversation and both messages are saved.
                callBack.onSuccess(messages);
                ConversationStore.getInstance().saveConversation(YIMConversation.this);
                MessageStore.getInstance().saveMessages(msgList);
            }
        });
        message.getMsg().setPeer(peer);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStartMsgId() {
        return startMsgId;
    }

    public void setStartMsgId(int startMsgId) {
        this.startMsgId = startMsgId;
    }

    public boolean getIsExpire() {
        return isExpire;
    }

    public void setIsExpire(boolean expire) {
        isExpire = expire;
    }

    public int getLastMsgId() {
        return lastMsgId;
    }

    public void setLastMsgId(int msgId) {
        lastMsgId = msgId;
    }

    public void setHasNewNotice(boolean newNotice) {
        hasNewNotice = newNotice;
    }

    public boolean isHasNewNotice() {
        return hasNewNotice;
    }

    public void setHasAtInfo(boolean hasAtInfo) {
        this.hasAtInfo = hasAtInfo;
    }

    public boolean isHasAtInfo() {
        return hasAtInfo;
    }

    /**
     * Parses the stored @ sender type and returns 2 when it is null, empty or not a number; for
     * example "1" gives 1 and "x" gives 2.
     */
    public int getAtUserType() {
        try {
            if (!StringUtils.isEmpty(atInfouserType)) {
                return Integer.valueOf(atInfouserType);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return 2;
    }

    /**
     * Stores the int as its decimal string, which getAtUserType reads back.
     */
    public void setAtUserType(int userType) {
        this.atInfouserType = String.valueOf(userType);
    }

    public String getAtInfouserType() {
        return atInfouserType;
    }

    public void setAtInfouserType(String atInfouserType) {
        this.atInfouserType = atInfouserType;
    }

    public boolean getHasAtInfo() {
        return hasAtInfo;
    }

    /**
     * Lets greenDAO store the conversation type as its integer code.
     */
    public static class ConversationConverter implements PropertyConverter<YIMConversationType, Integer> {
        @Override
        public YIMConversationType convertToEntityProperty(Integer databaseValue) {
            if (databaseValue != null) {
                for (YIMConversationType type : YIMConversationType.values()) {
                    // The Integer is unboxed for the comparison; a null or unmatched code such as
                    // 7 maps to Invalid, while 2 maps to Group.
                    if (type.value() == databaseValue) {
                        return type;
                    }
                }
                return YIMConversationType.Invalid;
            } else {
                return YIMConversationType.Invalid;
            }
        }

        @Override
        public Integer convertToDatabaseValue(YIMConversationType entityProperty) {
            // A null type is stored as a null column.
            return entityProperty == null ? null : entityProperty.value();
        }
    }
}
