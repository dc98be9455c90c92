/*
 * Routes every reply and push that arrives through the socket callback either to the caller that
 * sent the matching request or to local state and listeners. Each request method sends a packet
 * through SocketManager, receives a seq string, and stores the caller's ResultCallback under that
 * seq in a map kept for that kind of request. onSuccess and onFailure later pick the map by
 * MsgType, look up the same seq, invoke the callback and in most branches drop the entry.
 * Broadcast and peer-to-peer pushes have no waiting caller; private handlers update conversations,
 * messages, profiles and group data through the managers and stores, then notify registered
 * listeners. The constructor registers the object with CallbackManager, so getInstance must run
 * before any reply can be dispatched.
 */
package com.sybelio.library.im_module.sdk;

import com.sybelio.download.GetResourcesObserver;
import com.sybelio.library.im_module.config.AppResources;
import com.sybelio.library.im_module.kodec.Chat;
import com.sybelio.library.im_module.kodec.ChatControl;
import com.sybelio.library.im_module.kodec.ChatControlType;
import com.sybelio.library.im_module.kodec.ChatType;
import com.sybelio.library.im_module.kodec.ForbidChat;
import com.sybelio.library.im_module.kodec.ForbidChatType;
import com.sybelio.library.im_module.kodec.GetForbidList;
import com.sybelio.library.im_module.kodec.GetGroupUserList;
import com.sybelio.library.im_module.kodec.GetUnreadPrivateMsg;
import com.sybelio.library.im_module.kodec.GroupInfo;
import com.sybelio.library.im_module.kodec.GroupUserListChange;
import com.sybelio.library.im_module.kodec.MsgType;
import com.sybelio.library.im_module.kodec.RequestMessage;
import com.sybelio.library.im_module.kodec.ResponseMessage;
import com.sybelio.library.im_module.kodec.User;
import com.sybelio.library.im_module.kodec.UserRemark;
import com.sybelio.library.im_module.sdk.store.ConversationStore;
import com.sybelio.library.im_module.sdk.store.GroupStorage;
import com.sybelio.library.im_module.sdk.store.MessageStore;
import com.sybelio.library.im_module.sdk.bean.YIMConversation;
import com.sybelio.library.im_module.sdk.bean.YIMConversationType;
import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;
import com.sybelio.library.im_module.sdk.bean.YIMGroupProfile;
import com.sybelio.library.im_module.sdk.bean.YIMMessage;
import com.sybelio.library.im_module.sdk.bean.YIMMsg;
import com.sybelio.library.im_module.sdk.bean.YIMMsgStatus;
import com.sybelio.library.im_module.sdk.bean.YIMMsgType;
import com.sybelio.library.im_module.sdk.bean.YIMNotice;
import com.sybelio.library.im_module.socket.CallbackManager;
import com.sybelio.library.im_module.socket.ImCallback;
import com.sybelio.library.im_module.socket.SocketManager;
import com.sybelio.ui.toast.ToastUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements ImCallback, so all socket replies, failures and disconnects are delivered here by
 * CallbackManager.
 */
public class ImResponseDispatcher implements ImCallback {

    /**
     * Single shared callback, not keyed by seq: JOIN_RES and RE_JOIN_RES deliver their group lists
     * to it, and JOIN_RES failures and network errors are reported to it. setCallback replaces it,
     * so only the most recent caller is told.
     */
    private ResultCallback callback;
    /**
     * Built lazily by getInstance and cleared by reset; after reset the next getInstance creates a
     * fresh object with empty maps.
     */
    private static ImResponseDispatcher instance;
    /**
     * Each map below holds callbacks for one kind of request, keyed by the seq string that the
     * SocketManager send call returned; the reply branch for the matching MsgType looks the
     * callback up by that same seq.
     */
    private Map<String, ResultCallback> forbidListCallbacks = new ConcurrentHashMap<>();
    private Map<String, ResultCallback> queryNoticeReadStatusCallbacks = new ConcurrentHashMap<>();
    private Map<String, ResultCallback> unreadNumCallbacks = new ConcurrentHashMap<>();
    private Map<String, ResultCallback> userRemarkCallbacks = new ConcurrentHashMap<>();
    private Map<String, ResultCallback> privateMsgUidsCallbacks = new ConcurrentHashMap<>();
    private Map<String, ResultCallback> noticeStatusCallbacks = new ConcurrentHashMap<>();
    private Map<String, ResultCallback> noticeListCallbacks = new ConcurrentHashMap<>();
    private Map<String, ResultCallback> noticePublishCallbacks = new ConcurrentHashMap<>();
    private Map<String, ResultCallback> chatControlCallbacks = new ConcurrentHashMap<>();
    private Map<String, ResultCallback> forbidChatCallbacks = new ConcurrentHashMap<>();
    private Map<String, ResultCallback> groupUserListCallbacks = new ConcurrentHashMap<>();
    private Map<String, ResultCallback> userRemarkSetCallbacks = new ConcurrentHashMap<>();
    private Map<String, ResultCallback> groupInfoCallbacks = new ConcurrentHashMap<>();
    private Map<String, ResultCallback> groupListCallbacks = new ConcurrentHashMap<>();
    private Map<String, ResultCallback> reportReadStatusCallbacks = new ConcurrentHashMap<>();
    /**
     * Shared by group sends and private sends: CHAT_RES and PRIVATE_MSG_RES both resolve from this
     * map, so sendChat can register either kind here.
     */
    private Map<String, ResultCallback> chatCallbacks = new ConcurrentHashMap<>();
    /**
     * Shared by group chat revokes, notice revokes and private message revokes; revokeChat
     * registers all three here and three reply types read from it.
     */
    private Map<String, ResultCallback> revokeCallbacks = new ConcurrentHashMap<>();
    /**
     * Shared by group history and private history; getChatList registers both, and
     * GET_CHAT_LIST_RES and GET_PRIVATE_MSG_BY_UID_RES both resolve from it.
     */
    private Map<String, ResultCallback> chatListCallbacks = new ConcurrentHashMap<>();

    /**
     * Private so that only getInstance creates the object; registering in the constructor means
     * there is no window where an instance exists but receives no replies.
     */
    private ImResponseDispatcher() {
        CallbackManager.INSTANCE.setListener(this);
    }

    /**
     * Returns the cached object, creating and registering it on first use or after reset.
     */
    public static ImResponseDispatcher getInstance() {
        if (instance == null) {
            instance = new ImResponseDispatcher();
        }
        return instance;
    }

    @Override
    public void onSuccess(String seq, MsgType imMsgType, ResponseMessage msg) {
        // A reply of unknown type cannot pick a branch, so it is dropped before the switch.
        if (imMsgType == null) {
            return;
        }
        switch (imMsgType) {
            case GET_GROUP_LIST_RES:
                // Every seq-based branch follows one pattern: read the payload, take the map's
                // lock, look up the callback by seq, deliver, then remove the entry so a repeated
                // seq is not delivered twice.
                List<ResponseMessage.GetGroupListRes.ListItem> groupList = msg.get_group_list_res.items;
                // Request methods send and put under this same lock, so a reply handled on another
                // thread waits until put has finished and then finds the callback instead of
                // missing it.
                synchronized (groupListCallbacks) {
                    // This local shadows the shared callback field; in the JOIN_RES and
                    // RE_JOIN_RES branches, which declare no local, the name refers to the field.
                    ResultCallback callback = groupListCallbacks.get(seq);
                    if (callback != null) {
                        callback.onSuccess(groupList);
                        groupListCallbacks.remove(seq);
                    }
                }
                break;
            case GET_CHAT_LIST_RES:
                // Group history page; private history pages arrive as GET_PRIVATE_MSG_BY_UID_RES
                // and resolve from the same map.
                List<Chat> chats = msg.get_chat_list_res.data;
                synchronized (chatListCallbacks) {
                    ResultCallback callback = chatListCallbacks.get(seq);
                    if (callback != null) {
                        callback.onSuccess(chats);
                        chatListCallbacks.remove(seq);
                    }
                }
                break;
            case GET_GROUP_INFO_RES:
                GroupInfo groupInfo = msg.get_group_info_res;
                synchronized (groupInfoCallbacks) {
                    ResultCallback callback = groupInfoCallbacks.get(seq);
                    if (callback != null) {
                        callback.onSuccess(groupInfo);
                        groupInfoCallbacks.remove(seq);
                    }
                }
                break;
            case PRIVATE_MSG_RES:
                // Acknowledgement of a private send carries a complete Chat, which is passed on
                // unchanged to the sendChat caller.
                Chat privateChatroom = msg.private_msg_res;
                synchronized (chatCallbacks) {
                    ResultCallback callback = chatCallbacks.get(seq);
                    if (callback != null) {
                        callback.onSuccess(privateChatroom);
                        chatCallbacks.remove(seq);
                    }
                }
                break;
            case CHAT_RES:
                // The group send acknowledgement carries only chat_id, group_id and created_at.
                ResponseMessage.ChatRes chatRes = msg.chat_res;
                // A Chat is built from those three fields so that sendChat callers receive a Chat
                // for both group and private sends; every other field of this Chat is left unset.
                Chat.Builder builder = new Chat.Builder();
                builder.chat_id(chatRes.chat_id);
                builder.group_id(chatRes.group_id);
                builder.created_at(chatRes.created_at);
                synchronized (chatCallbacks) {
                    ResultCallback callback = chatCallbacks.get(seq);
                    if (callback != null) {
                        callback.onSuccess(builder.build());
                        chatCallbacks.remove(seq);
                    }
                }
                break;
            case JOIN_RES:
                ResponseMessage.Join join = msg.join;
                // The join reply hands its group list to the shared callback and then records the
                // server's view of the current user (nickname, type, avatar) as the local profile.
                if (join != null) {
                    if (null != join.groups && callback != null) {
                        callback.onSuccess(join.groups);
                    }
                    updateLocalUser(join.nickname, join.user_type, join.avatar);
                }
                break;
            case RE_JOIN_RES:
                ResponseMessage.ReJoin reJoin = msg.re_join;
                // The group list is delivered only when the rejoin body and its groups are both
                // present and a shared callback is set.
                if (null != reJoin && null != reJoin.groups && callback != null) {
                    callback.onSuccess(reJoin.groups);
                }
                // updateLocalUser takes a primitive int, so the profile is refreshed only when
                // user_type is present; a null would fail on unboxing.
                if (null != reJoin && null != reJoin.user_type) {
                    updateLocalUser(reJoin.nickname, reJoin.user_type, reJoin.avatar);
                }
                break;
            case SET_USER_REMARK_RES:
                // Setting a remark returns no payload; the callback receives an empty string as
                // its success value.
                synchronized (userRemarkSetCallbacks) {
                    ResultCallback callback = userRemarkSetCallbacks.get(seq);
                    if (callback != null) {
                        callback.onSuccess("");
                        userRemarkSetCallbacks.remove(seq);
                    }
                }
                break;
            case GET_GROUP_USER_LIST_RES:
                GetGroupUserList userList = msg.get_group_user_list_res;
                synchronized (groupUserListCallbacks) {
                    ResultCallback callback = groupUserListCallbacks.get(seq);
                    if (callback != null) {
                        callback.onSuccess(userList);
                        groupUserListCallbacks.remove(seq);
                    }
                }
                break;
            // Ban broadcasts have no waiting caller; onForbidChat updates the affected group
            // member and informs friend listeners.
            case FORBID_CHAT_BROADCAST:
                onForbidChat(msg.forbid_chat_broadcast);
                break;
            case FORBID_CHAT_RES:
                ForbidChat forbidChat = msg.forbid_chat_res;
                synchronized (forbidChatCallbacks) {
                    ResultCallback callback = forbidChatCallbacks.get(seq);
                    if (callback != null) {
                        callback.onSuccess(forbidChat);
                        forbidChatCallbacks.remove(seq);
                    }
                }
                break;
            case GET_FORBID_LIST_RES:
                GetForbidList forbidList = msg.get_forbid_list_res;
                synchronized (forbidListCallbacks) {
                    ResultCallback callback = forbidListCallbacks.get(seq);
                    if (callback != null) {
                        callback.onSuccess(forbidList);
                        forbidListCallbacks.remove(seq);
                    }
                }
                break;
            // Group mute broadcasts go to onChatControl, which informs friend listeners and
            // updates the stored group profile.
            case CHAT_CONTROL_BROADCAST:
                onChatControl(msg.chat_control_broadcast);
                break;
            case CHAT_CONTROL_RES:
                // Like the remark reply, a chat control acknowledgement has no payload and reports
                // an empty string.
                synchronized (chatControlCallbacks) {
                    ResultCallback callback = chatControlCallbacks.get(seq);
                    if (callback != null) {
                        callback.onSuccess("");
                        chatControlCallbacks.remove(seq);
                    }
                }
                break;
            case NOTICE_PUBLISH_RES:
                // The publisher's own notice is rebuilt as a notice-type Chat and fed through
                // onNewMessage, so the local group conversation shows it and gets the new-notice
                // flag before the publisher's callback receives the raw reply.
                ResponseMessage.NoticePublishRes noticePublishRes = msg.notice_publish_res;
                // Note that onNewMessage also raises the conversation's unread count by one for
                // this locally built message.
                Chat.Builder b = new Chat.Builder();
                b.chat_id(noticePublishRes.chat_id);
                b.group_id(noticePublishRes.group_id);
                b.user_id(noticePublishRes.user_id);
                b.avatar(noticePublishRes.avatar);
                b.chat_type(ChatType.CHAT_TYPE_NOTICE);
                b.notice_config(new Chat.NoticeConfig(noticePublishRes.notice_id));
                b.nickname(noticePublishRes.nickname);
                b.user_type(noticePublishRes.user_type);
                b.content(noticePublishRes.content);
                b.created_at(noticePublishRes.created_at);
                onNewMessage(YIMConversationType.Group, b.build());
                synchronized (noticePublishCallbacks) {
                    ResultCallback callback = noticePublishCallbacks.get(seq);
                    if (callback != null) {
                        callback.onSuccess(noticePublishRes);
                        noticePublishCallbacks.remove(seq);
                    }
                }
                break;
            case REPORT_NOTICE_READ_STATUS_RES:
                // On success the callback receives an empty string.
                synchronized (reportReadStatusCallbacks) {
                    ResultCallback callback = reportReadStatusCallbacks.get(seq);
                    if (callback != null) {
                        callback.onSuccess("");
                    }
                }
                break;
            case REPORT_NOTICE_READ_STATUS_P2P:
                // Another member's read report for a notice; onNoticeReadStatusP2P forwards the
                // counts to notice listeners.
                onNoticeReadStatusP2P(msg.report_notice_read_status_p2p);
                break;
            case PRIVATE_MSG_P2P:
                // Incoming private message; onNewMessage files it under the C2C conversation keyed
                // by the sender's user_id.
                Chat privateChat = msg.private_msg_p2p;
                onNewMessage(YIMConversationType.C2C, privateChat);
                break;
            case CHAT_BROADCAST:
                // Group pushes may arrive in either of two fields; when chat_broadcast is absent
                // the notice_chat_broadcast field is used, so ordinary and notice messages share
                // this path.
                Chat groupChat = msg.chat_broadcast;
                if (null == groupChat) {
                    groupChat = msg.notice_chat_broadcast;
                }
                onNewMessage(YIMConversationType.Group, groupChat);
                break;
            case GET_NOTICE_STATUS_RES:
                // Only the notice_status list inside the reply is handed to the callback, matching
                // the List type that getNoticeStatus declares.
                ResponseMessage.GetNoticeStatusRes attRes = msg.get_notice_status_res;
                synchronized (noticeStatusCallbacks) {
                    ResultCallback callback = noticeStatusCallbacks.get(seq);
                    if (callback != null && null != attRes) {
                        callback.onSuccess(attRes.notice_status);
                    }
                    // The entry is removed whether or not a callback was found or the body was
                    // present; with no body the callback is removed without being invoked.
                    noticeStatusCallbacks.remove(seq);
                }
                break;
            case QUERY_NOTICE_READ_STATUS_LIST_RES:
                ResponseMessage.QueryNoticeReadStatusListRes readStatusListRes = msg.query_notice_read_status_list_res;
                synchronized (queryNoticeReadStatusCallbacks) {
                    ResultCallback callback = queryNoticeReadStatusCallbacks.get(seq);
                    if (callback != null) {
                        callback.onSuccess(readStatusListRes);
                        queryNoticeReadStatusCallbacks.remove(seq);
                    }
                }
                break;
            case GET_NOTICE_LIST_RES:
                ResponseMessage.GetNoticeListRes getNoticeRes = msg.get_notice_list_res;
                synchronized (noticeListCallbacks) {
                    ResultCallback callback = noticeListCallbacks.get(seq);
                    if (callback != null) {
                        callback.onSuccess(getNoticeRes);
                        noticeListCallbacks.remove(seq);
                    }
                }
                break;
            case GROUP_USER_LIST_CHANGE_BROADCAST:
                // Broadcast and peer-to-peer membership changes carry the same type in different
                // fields and both go through onGroupUserListChange.
                GroupUserListChange groupUserListChange = msg.group_user_list_change;
                if (null != groupUserListChange) {
                    onGroupUserListChange(groupUserListChange);
                }
                break;
            case GROUP_USER_LIST_CHANGE_P2P:
                GroupUserListChange userListChangeP2P = msg.remove_self_from_group;
                if (null != userListChangeP2P) {
                    onGroupUserListChange(userListChangeP2P);
                }
                break;
            case UPDATE_USER_INFO_BROADCAST:
                // Profile update pushes go to onUserInfoUpdate, which itself returns early on a
                // null body.
                onUserInfoUpdate(msg.update_user_info);
                break;
            case REVOKE_NOTICE_RES:
                // The revoke reply is turned into a revoke-type Chat: its own chat_id is the
                // revoke event's id, while revoke_config.chat_id holds the id of the notice
                // message being withdrawn. The result goes only to the caller.
                ResponseMessage.RevokeNoticeRes noticeRes = msg.revoke_notice_res;
                // b, cfg and noticeConfig are declared in earlier cases; Java switch cases share
                // one scope, so they are reassigned here without a declaration.
                b = new Chat.Builder();
                b.chat_id(noticeRes.chat_id);
                b.chat_type(ChatType.CHAT_TYPE_REVOKE);
                Chat.RevokeConfig.Builder cfg = new Chat.RevokeConfig.Builder();
                cfg.chat_id(noticeRes.revoked_chat_id);
                cfg.user_id(noticeRes.user_id);
                Chat.NoticeConfig noticeConfig = new Chat.NoticeConfig(noticeRes.notice_id);
                b.revoke_config(cfg.build());
                b.notice_config(noticeConfig);
                b.group_id(noticeRes.group_id);
                b.user_id(noticeRes.user_id);
                b.avatar(noticeRes.avatar);
                b.nickname(noticeRes.nickname);
                b.user_type(noticeRes.user_type);
                b.created_at(noticeRes.created_at);
                // Content is set to an empty string because a revoke event carries no text of its
                // own.
                b.content("");
                synchronized (revokeCallbacks) {
                    ResultCallback callback = revokeCallbacks.get(seq);
                    if (callback != null) {
                        callback.onSuccess(b.build());
                    }
                }
                break;
            case GET_PRIVATE_MSG_UIDS_RES:
                // Only the to_user_ids list is delivered; as with notice status, the entry is
                // dropped even when the body is missing.
                ResponseMessage.GetPrivateMsgUids uids = msg.get_private_msg_uids_res;
                synchronized (privateMsgUidsCallbacks) {
                    ResultCallback callback = privateMsgUidsCallbacks.get(seq);
                    if (callback != null && null != uids) {
                        callback.onSuccess(uids.to_user_ids);
                    }
                    privateMsgUidsCallbacks.remove(seq);
                }
                break;
            case GET_PRIVATE_MSG_UNREAD_NUMS_RES:
                // Unread counts per private peer, in the same UnreadItem form that
                // getUnreadPrivateMsgNums sent.
                List<GetUnreadPrivateMsg.UnreadItem> items = msg.get_unread_private_msg_res.items;
                synchronized (unreadNumCallbacks) {
                    ResultCallback callback = unreadNumCallbacks.get(seq);
                    if (callback != null) {
                        callback.onSuccess(items);
                        unreadNumCallbacks.remove(seq);
                    }
                }
                break;
            case GET_USER_REMARK_RES:
                UserRemark userRemark = msg.get_user_remark_res;
                synchronized (userRemarkCallbacks) {
                    ResultCallback callback = userRemarkCallbacks.get(seq);
                    if (callback != null) {
                        callback.onSuccess(userRemark);
                        userRemarkCallbacks.remove(seq);
                    }
                }
                break;
            case PRIVATE_MSG_REVOKE_RES:
                // Acknowledgement of a private revoke; the Chat is passed to the revokeChat caller
                // as received.
                Chat revokePrivateChatroom = msg.revoke_private_msg_res;
                synchronized (revokeCallbacks) {
                    ResultCallback callback = revokeCallbacks.get(seq);
                    if (callback != null) {
                        callback.onSuccess(revokePrivateChatroom);
                    }
                }
                break;
            case PRIVATE_MSG_REVOKE_P2P:
                // A peer withdrew a private message; onMessageRevoked files the event under the
                // C2C conversation keyed by the sender's user_id.
                Chat revokePrivateChatroomP2P = msg.revoke_private_msg_p2p;
                onMessageRevoked(YIMConversationType.C2C, revokePrivateChatroomP2P);
                break;
            case CHAT_REVOKE_RES:
                Chat revokeChatRoom = msg.revoke_chat_res;
                synchronized (revokeCallbacks) {
                    ResultCallback callback = revokeCallbacks.get(seq);
                    if (callback != null) {
                        callback.onSuccess(revokeChatRoom);
                        revokeCallbacks.remove(seq);
                    }
                }
                break;
            case CHAT_REVOKE_BROARDCAST:
                // Another member withdrew a group message; the pushed Chat goes straight to
                // onMessageRevoked.
                Chat revokeChatRoomBroadcast = msg.revoke_chat_broadcast;
                onMessageRevoked(YIMConversationType.Group, revokeChatRoomBroadcast);
                break;
            case GET_PRIVATE_MSG_BY_UID_RES:
                // Private history reuses chatListCallbacks because getChatList registers C2C
                // requests in that map.
                List<Chat> privateChatRooms = msg.get_private_msg_by_uid_res.data;
                synchronized (chatListCallbacks) {
                    ResultCallback callback = chatListCallbacks.get(seq);
                    if (callback != null) {
                        callback.onSuccess(privateChatRooms);
                        chatListCallbacks.remove(seq);
                    }
                }
                break;
            case REVOKE_NOTICE_BROADCAST:
                // Builds the same revoke-type Chat as REVOKE_NOTICE_RES but, being a push, sends
                // it through onMessageRevoked so the conversation and listeners see it.
                ResponseMessage.RevokeNoticeBroadcast notice = msg.revoke_notice_broadcast;
                b = new Chat.Builder();
                b.chat_id(notice.chat_id);
                b.chat_type(ChatType.CHAT_TYPE_REVOKE);
                cfg = new Chat.RevokeConfig.Builder();
                cfg.chat_id(notice.revoked_chat_id);
                cfg.user_id(notice.user_id);
                noticeConfig = new Chat.NoticeConfig(notice.notice_id);
                b.revoke_config(cfg.build());
                b.notice_config(noticeConfig);
                b.group_id(notice.group_id);
                b.user_id(notice.user_id);
                b.avatar(notice.avatar);
                b.created_at(notice.created_at);
                b.nickname(notice.nickname);
                b.user_type(notice.user_type);
                b.content("");
                // Clears the group's new-notice flag first; onMessageRevoked then looks up the
                // conversation by the same group id through getOrCreateConversation.
                IMConversationManager.getInstance().getOrCreateConversation(YIMConversationType.Group, notice.group_id).setHasNewNotice(false);
                onMessageRevoked(YIMConversationType.Group, b.build());
                break;
        }
    }

    /**
     * Replaces the shared callback used by join, rejoin and network errors; set it before
     * requestJoin to receive the join group list.
     */
    public void setCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onNettyError(int errorCode, String errorMsg) {
        if (callback != null) {
            callback.onError(errorCode, errorMsg);
        }
        ToastUtils.createCustomToast(errorMsg + "(" + errorCode + ")").show();
    }

    @Override
    public void onFailure(String seq, MsgType msgType, int errorCode, String errorMsg) {
        if (msgType == null) {
            return;
        }
        switch (msgType) {
            case GET_GROUP_LIST_RES:
                synchronized (groupListCallbacks) {
                    ResultCallback callback = groupListCallbacks.get(seq);
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                        groupListCallbacks.remove(seq);
                    }
                }
                break;
            case REVOKE_NOTICE_RES:
            // All three revoke reply types resolve from revokeCallbacks because revokeChat
            // registers every revoke kind there.
            case CHAT_REVOKE_RES:
            case PRIVATE_MSG_REVOKE_RES:
                synchronized (revokeCallbacks) {
                    ResultCallback callback = revokeCallbacks.get(seq);
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                    }
                }
                break;
            case GET_CHAT_LIST_RES:
            // Group and private history failures both resolve from chatListCallbacks, matching
            // getChatList.
            case GET_PRIVATE_MSG_BY_UID_RES:
                synchronized (chatListCallbacks) {
                    ResultCallback callback = chatListCallbacks.get(seq);
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                        chatListCallbacks.remove(seq);
                    }
                }
                break;
            case GET_GROUP_INFO_RES:
                synchronized (groupInfoCallbacks) {
                    ResultCallback callback = groupInfoCallbacks.get(seq);
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                        groupInfoCallbacks.remove(seq);
                    }
                }
                break;
            case PRIVATE_MSG_RES:
            // Group and private send failures share chatCallbacks, matching sendChat.
            case CHAT_RES:
                synchronized (chatCallbacks) {
                    ResultCallback callback = chatCallbacks.get(seq);
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                        chatCallbacks.remove(seq);
                    }
                }
                break;
            case JOIN_RES:
                // The shared callback hears about every join failure, whatever the code, before
                // the session handling below.
                if (null != callback) {
                    callback.onError(errorCode, errorMsg);
                }
                if (errorCode != 31001 && errorCode != 31000 && errorCode != 31002 && errorCode != 31005) {//其余错误码：通知会话失效并清除本地 token
                    // For these codes the session listener gets the server's message with the code
                    // in brackets, the socket is closed, and the stored token under "token_key_"
                    // plus the configured suffix is overwritten with an empty string.
                    SessionListener sessionListener = IMConversationManager.getInstance().getCallbackHolder().getSessionListener();
                    if (sessionListener != null) {
                        sessionListener.onSessionChanged(errorMsg + "(" + errorCode + ")");
                    }
                    SocketManager.INSTANCE.disconnect();
                    PreferenceUtils.putString("shared_preferences_set", "token_key_" + AppResources.tokenKeySuffix, "");
                }
                break;
            case RE_JOIN_RES:
                // Uses the same four exempt codes as JOIN_RES but does not notify the shared
                // callback; any other code ends the session the same way.
                if (errorCode != 31001 && errorCode != 31000 && errorCode != 31002 && errorCode != 31005) {
                    SessionListener sessionListener = IMConversationManager.getInstance().getCallbackHolder().getSessionListener();
                    if (sessionListener != null) {
                        // Unlike JOIN_RES, the listener gets a fixed text saying the login has
                        // expired and asking to log in again, followed by the code in brackets,
                        // rather than the server's errorMsg.
                        sessionListener.onSessionChanged("您的登录已失效，请重新登录(" + errorCode + ")");
                    }
                    SocketManager.INSTANCE.disconnect();
                    PreferenceUtils.putString("shared_preferences_set", "token_key_" + AppResources.tokenKeySuffix, "");
                }
                break;
            case SET_USER_REMARK_RES:
                synchronized (userRemarkSetCallbacks) {
                    ResultCallback callback = userRemarkSetCallbacks.get(seq);
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                        userRemarkSetCallbacks.remove(seq);
                    }
                }
                break;
            case GET_GROUP_USER_LIST_RES:
                synchronized (groupUserListCallbacks) {
                    ResultCallback callback = groupUserListCallbacks.get(seq);
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                        groupUserListCallbacks.remove(seq);
                    }
                }
                break;
            case FORBID_CHAT_RES:
                synchronized (forbidChatCallbacks) {
                    ResultCallback callback = forbidChatCallbacks.get(seq);
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                        forbidChatCallbacks.remove(seq);
                    }
                }
                break;
            case CHAT_CONTROL_RES:
                synchronized (chatControlCallbacks) {
                    ResultCallback callback = chatControlCallbacks.get(seq);
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                        chatControlCallbacks.remove(seq);
                    }
                }
                break;
            case NOTICE_PUBLISH_RES:
                synchronized (noticePublishCallbacks) {
                    ResultCallback callback = noticePublishCallbacks.get(seq);
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                        noticePublishCallbacks.remove(seq);
                    }
                }
                break;
            case REPORT_NOTICE_READ_STATUS_RES:
                synchronized (reportReadStatusCallbacks) {
                    ResultCallback callback = reportReadStatusCallbacks.get(seq);
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                        reportReadStatusCallbacks.remove(seq);
                    }
                }
                break;
            case GET_NOTICE_STATUS_RES:
                // Notice status failures remove their entry only when a callback was found, unlike
                // the success branch.
                synchronized (noticeStatusCallbacks) {
                    ResultCallback callback = noticeStatusCallbacks.get(seq);
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                        noticeStatusCallbacks.remove(seq);
                    }
                }
                break;
            case QUERY_NOTICE_READ_STATUS_LIST_RES:
                synchronized (queryNoticeReadStatusCallbacks) {
                    ResultCallback callback = queryNoticeReadStatusCallbacks.get(seq);
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                        queryNoticeReadStatusCallbacks.remove(seq);
                    }
                }
                break;
            case GET_NOTICE_LIST_RES:
                synchronized (noticeListCallbacks) {
                    ResultCallback callback = noticeListCallbacks.get(seq);
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                        noticeListCallbacks.remove(seq);
                    }
                }
                break;
            case GET_PRIVATE_MSG_UIDS_RES:
                synchronized (privateMsgUidsCallbacks) {
                    ResultCallback callback = privateMsgUidsCallbacks.get(seq);
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                        privateMsgUidsCallbacks.remove(seq);
                    }
                }
                break;
            case GET_PRIVATE_MSG_UNREAD_NUMS_RES:
                synchronized (unreadNumCallbacks) {
                    ResultCallback callback = unreadNumCallbacks.get(seq);
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                        unreadNumCallbacks.remove(seq);
                    }
                }
                break;
            case GET_USER_REMARK_RES:
                synchronized (userRemarkCallbacks) {
                    ResultCallback callback = userRemarkCallbacks.get(seq);
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                        userRemarkCallbacks.remove(seq);
                    }
                }
                break;
        }
    }

    @Override
    public void onDisconnected() {
        SessionListener sessionListener = IMConversationManager.getInstance().getCallbackHolder().getSessionListener();
        if (sessionListener != null) {
            sessionListener.onRetry();
        }
    }

    /**
     * SocketManager stores the credentials and connects; the join result then arrives as JOIN_RES
     * or a JOIN_RES failure through the shared callback.
     */
    public void requestJoin(String user_id, long timestamp, String token) {
        SocketManager.INSTANCE.setUserAndConnect(user_id, timestamp, token);
    }

    /**
     * Sends the leave packet before disconnecting so it goes out while the socket is still open.
     */
    public void resetConnection() {
        SocketManager.INSTANCE.sendLeave();
        SocketManager.INSTANCE.disconnect();
    }

    //获得群列表：上报各群最后一条消息 id
    public void getGroupListWithUnread(List<YIMConversation> conversationList, ResultCallback<List<ResponseMessage.GetGroupListRes.ListItem>> cb) {
        // Builds one NoReadItem per conversation, using its peer as group_id and its last message
        // id; an empty conversation list sends an empty list.
        List<RequestMessage.GetGroupList.NoReadItem> unreadItemList = new ArrayList<>();
        for (YIMConversation item : conversationList) {
            RequestMessage.GetGroupList.NoReadItem.Builder builder = new RequestMessage.GetGroupList.NoReadItem.Builder();
            builder.group_id(item.getPeer());
            builder.last_chat_id(item.getLastMsgId());
            unreadItemList.add(builder.build());
        }
        // Send and put happen under one lock so the reply cannot be looked up before the callback
        // is stored.
        synchronized (groupListCallbacks) {
            String seq = SocketManager.INSTANCE.sendGetGroupList(unreadItemList);
            groupListCallbacks.put(seq, cb);
        }
    }

    //获得历史消息：群聊或私聊
    public void getChatList(YIMConversationType type, String target, int pos, int offset, ResultCallback<List<Chat>> cb) {
        synchronized (chatListCallbacks) {
            // Group targets request group history and C2C targets request private history by user
            // id; pos and offset are passed through unchanged.
            String seq = "";
            if (YIMConversationType.Group == type) {
                seq = SocketManager.INSTANCE.sendGetChatList(target, pos, offset);
            } else if (YIMConversationType.C2C == type) {
                seq = SocketManager.INSTANCE.sendGetPrivateMsgByUid(target, pos, offset);
            }
            chatListCallbacks.put(seq, cb);
        }
    }

    /**
     * The GroupInfo in GET_GROUP_INFO_RES is delivered to callback as received.
     */
    public void getGroupInfo(String groupId, ResultCallback<GroupInfo> callback) {
        synchronized (groupInfoCallbacks) {
            String seq = SocketManager.INSTANCE.sendGetGroupInfo(groupId);
            groupInfoCallbacks.put(seq, callback);
        }
    }

    /**
     * Group sends are answered by CHAT_RES, which yields a Chat with only id, group and time;
     * private sends are answered by PRIVATE_MSG_RES with the full Chat.
     */
    public void sendChat(YIMConversationType type, Chat chat, ResultCallback<Chat> callback) {
        String seq = "";
        synchronized (chatCallbacks) {
            if (type == YIMConversationType.Group) {
                seq = SocketManager.INSTANCE.sendChat(chat);
            } else if (type == YIMConversationType.C2C) {
                seq = SocketManager.INSTANCE.sendPrivateMsg(chat);
            }
            chatCallbacks.put(seq, callback);
        }
    }

    /**
     * Chooses the revoke request from the conversation type and, for groups, from chat_type:
     * ordinary group messages are revoked by chat_id, notices by notice id, private messages by
     * recipient and chat_id. The seq is returned as well, so the caller can match it.
     */
    public String revokeChat(YIMConversationType type, Chat chat, ResultCallback<Chat> callback) {
        String seq = "";
        synchronized (revokeCallbacks) {
            if (type == YIMConversationType.Group) {
                if (chat.chat_type != ChatType.CHAT_TYPE_NOTICE) {
                    seq = SocketManager.INSTANCE.sendRevokeChat(chat.group_id, chat.chat_id);
                } else {
                    // When the notice message has no notice_config, notice id 0 is sent.
                    int id = 0;
                    if (null != chat.notice_config) {
                        id = chat.notice_config.notice_id;
                    }
                    seq = SocketManager.INSTANCE.sendRevokeNotice(chat.group_id, id);
                }
            } else if (type == YIMConversationType.C2C) {
                seq = SocketManager.INSTANCE.sendRevokePrivateMsg(chat.to_user, chat.chat_id);
            }
            revokeCallbacks.put(seq, callback);
        }
        return seq;
    }

    /**
     * Applies a membership change for one group member: updates the cached member, adjusts the
     * local conversation when the member is the current user, then updates group and friend
     * records and notifies friend listeners.
     */
    private void onGroupUserListChange(GroupUserListChange msg) {
        if (msg == null) {
            return;
        }
        // type is the change's enum value, or 0 when the push carries none; the same number is
        // passed on to updateGroupUser and to the listeners.
        int type = 0;
        if (msg.type == null) {
            type = 0;
        } else {
            type = msg.type.getValue();
        }
        YIMFriendProfile user = GroupManager.getInstance().getOrCreateGroupUser(msg.group_id, msg.user.user_id);
        // msg.user is used without a null check here, so this handler expects every change to
        // carry a user.
        user.setUser(msg.user);// 好友信息变化
        String myId = IMConversationManager.getInstance().getIdentifier();
        YIMConversation conversation = IMConversationManager.getInstance().getOrCreateConversation(YIMConversationType.Group, user.getGroupId());
        List<YIMConversation> groups = new ArrayList<>();
        // Only changes affecting the current user touch the conversation list; type 1 removes the
        // group conversation, any other type resyncs that one group.
        if (StringUtils.isEqual(user.getUserId(), myId)) {
            if (type == 1) {//删除本地会话
                IMConversationManager.getInstance().removeConversation(conversation);
            } else {
                groups.add(conversation);
                // syncGroups receives a one-element list holding only this group's conversation.
                IMConversationManager.getInstance().syncGroups(groups, true);
            }
        }
        //用户资料变化
        GroupManager.getInstance().updateGroupUser(user, type);
        // These updates run for every change, including the current user's own removal, after the
        // conversation handling above.
        FriendManager.getInstance().saveProfile(user);
        for (FriendProfileListener listener : IMConversationManager.getInstance().getFriendListeners()) {
            listener.onProfileLoaded(msg.group_id, user, type);
        }
    }

    /**
     * Tells every profile listener about a changed profile; used by onUserInfoUpdate before the
     * profile is saved.
     */
    private void notifyFriendProfileChanged(YIMFriendProfile user) {
        for (ProfileListener listener : IMConversationManager.getInstance().getProfileListeners()) {
            listener.onProfileUpdated(user);
        }
    }

    /**
     * Turns an incoming Chat into a stored message on its conversation. Group messages are filed
     * by group_id; private ones by the sender's user_id, with the conversation named after the
     * sender and its private-forbid flag cleared. The unread count rises by one, the message is
     * marked sent with uniqueId identifier_peer_chatId (e.g. "u1", "g9" and 42 give "u1_g9_42"),
     * both stores are updated and message listeners get a one-item list.
     */
    private void onNewMessage(YIMConversationType type, Chat msg) {
        //会话、聊天消息加入集合，然后通知会话框架
        List<YIMMessage> list = new ArrayList<>();
        YIMMessage imMessage = new YIMMessage();
        // This blank conversation is replaced in both branches; only a type other than Group or
        // C2C would keep it.
        YIMConversation conversion = new YIMConversation();
        conversion.setType(type);
        if (type == YIMConversationType.Group) {
            conversion = IMConversationManager.getInstance().getOrCreateConversation(type, msg.group_id);
        } else if (type == YIMConversationType.C2C) {
            conversion = IMConversationManager.getInstance().getOrCreateConversation(type, msg.user_id);
            conversion.setName(msg.nickname);
            //收到消息后自动恢复留言的状态
            conversion.setPrivateForbid(false);
        }
        // Every message passed in adds one unread, including the publisher's own notice from
        // NOTICE_PUBLISH_RES.
        conversion.setUnReadNum(conversion.getUnReadNum() + 1);
        YIMMsg mesg = new YIMMsg();
        mesg.setIdentifer(conversion.getIdentifer());
        mesg.setMsgId(msg.chat_id);
        mesg.setPeer(conversion.getPeer());
        mesg.setStatus(YIMMsgStatus.SENDSUCCESS);
        mesg.setUniqueId(conversion.getIdentifer() + "_" + conversion.getPeer() + "_" + msg.chat_id);
        // copy runs after the ids are set and before the notice and @ checks below, which read
        // mesg.
        mesg.copy(msg);
        imMessage.setMsg(mesg);
        imMessage.setConversation(conversion);
        list.add(imMessage);
        if (mesg.getType() == YIMMsgType.NOTICE) {
            conversion.setHasNewNotice(true);
        }
        // atUserType comes from the first @ message while hasAtInfo is false; later @ messages
        // leave it unchanged until the flag is cleared elsewhere.
        if (mesg.isAtYou() && !conversion.isHasAtInfo()) {//@消息，暂存起来
            conversion.setHasAtInfo(true);
            conversion.setAtUserType(mesg.getSendType());
        }
        conversion.setLastMessage(imMessage);
        // The start message id follows the newest message so the next history request begins from
        // it.
        conversion.setStartMsgId(msg.chat_id);

        // Listeners are notified only after the message and conversation are both stored, so they
        // can read the stored state.
        Iterator<MessageListCallback> messageListeners = IMConversationManager.getInstance().getMessageListeners().iterator();
        MessageStore.getInstance().addMessage(mesg);
        ConversationStore.getInstance().addConversation(conversion);
        //处理message
        while (messageListeners.hasNext()) {
            MessageListCallback listener = messageListeners.next();
            listener.onMessagesLoaded(list);
        }
    }

    /**
     * Stores a revoke event on its conversation the way onNewMessage stores a message, but without
     * sent status or private-forbid reset. For a revoke-type Chat with revoke_config it also adds
     * a second YIMMsg flagged as revoked for the withdrawn message, then stores both and gives the
     * list to unread listeners.
     */
    private void onMessageRevoked(YIMConversationType type, Chat msg) {
        List<YIMMessage> list = new ArrayList<>();
        YIMMessage imMessage = new YIMMessage();
        YIMConversation conversion = new YIMConversation();
        conversion.setType(type);
        if (type == YIMConversationType.Group) {
            conversion = IMConversationManager.getInstance().getOrCreateConversation(type, msg.group_id);
        } else if (type == YIMConversationType.C2C) {
            conversion = IMConversationManager.getInstance().getOrCreateConversation(type, msg.user_id);
            conversion.setName(msg.nickname);
        }
        // Revoke events also add one unread to the conversation.
        conversion.setUnReadNum(conversion.getUnReadNum() + 1);
        List<YIMMsg> yimMsg = new ArrayList<>();
        YIMMsg mesg = new YIMMsg();
        mesg.setIdentifer(conversion.getIdentifer());
        mesg.setMsgId(msg.chat_id);
        mesg.setPeer(conversion.getPeer());
        mesg.setUniqueId(conversion.getIdentifer() + "_" + conversion.getPeer() + "_" + msg.chat_id);
        mesg.copy(msg);
        yimMsg.add(mesg);
        imMessage.setMsg(mesg);
        imMessage.setConversation(conversion);
        list.add(imMessage);

        // The marker's uniqueId uses the withdrawn message's id, e.g. event 50 revoking 42 in
        // conversation "u1"/"g9" yields markers "u1_g9_50" and "u1_g9_42"; the latter equals the
        // id onNewMessage built for the original.
        if (msg.chat_type == ChatType.CHAT_TYPE_REVOKE && msg.revoke_config != null) {
            YIMMessage revokeMsgWapper = new YIMMessage();
            YIMMsg revokeMsg = new YIMMsg();
            revokeMsg.setIdentifer(conversion.getIdentifer());
            revokeMsg.setMsgId(msg.revoke_config.chat_id);
            revokeMsg.setPeer(conversion.getPeer());
            revokeMsg.setIsRevoke(true);
            revokeMsg.setUniqueId(conversion.getIdentifer() + "_" + conversion.getPeer() + "_" + revokeMsg.getMsgId());
            yimMsg.add(revokeMsg);
            revokeMsgWapper.setMsg(revokeMsg);
            revokeMsgWapper.setConversation(conversion);
            list.add(revokeMsgWapper);
        }

        // The conversation's last message becomes the revoke event, not the revoked marker.
        conversion.setLastMessage(imMessage);
        conversion.setStartMsgId(msg.chat_id);
        // Unlike onNewMessage, revokes go to unread listeners rather than message listeners, after
        // both stores are updated.
        Iterator<UnreadListener> messageListeners = IMConversationManager.getInstance().getUnreadListeners().iterator();
        MessageStore.getInstance().addMessages(yimMsg);
        ConversationStore.getInstance().addConversation(conversion);
        //处理message
        while (messageListeners.hasNext()) {
            UnreadListener listener = messageListeners.next();
            listener.onUnreadMessages(list);
        }
    }

    /**
     * Saves a new profile for the current identifier built only from the given nickname, type and
     * avatar; any other profile fields start empty. Used by JOIN_RES and RE_JOIN_RES.
     */
    private void updateLocalUser(String nickName, int type, String avatar) {
        YIMFriendProfile userInfo = new YIMFriendProfile();
        userInfo.setIdentifer(IMConversationManager.getInstance().getIdentifier());
        userInfo.setUserId(IMConversationManager.getInstance().getIdentifier());
        User.Builder user = new User.Builder();
        user.user_id(IMConversationManager.getInstance().getIdentifier());
        user.avatar(avatar);
        user.nickname(nickName);
        user.user_type(type);
        userInfo.setUser(user.build());
        FriendManager.getInstance().saveProfile(userInfo);
    }

    /**
     * Each friend listener gets the group id and the operation's value, 0 when absent. The stored
     * group profile's chat_disabled flag becomes true only for CHAT_CONTROL_TYPE_ON and false for
     * any other operation.
     */
    private void onChatControl(ChatControl cc) {
        for (FriendProfileListener listener : IMConversationManager.getInstance().getFriendListeners()) {
            int type = 0;
            if (cc.operation != null) {
                type = cc.operation.getValue();
            }
            listener.onFriendStatusChanged(cc.group_id, type);
        }
        YIMGroupProfile profile = GroupStorage.getInstance().getGroupProfile(IMConversationManager.getInstance().getIdentifier(), cc.group_id);
        // Without stored group info there is nothing to flip, but the profile is still saved
        // below.
        if (profile.getGroupInfo() != null) {
            profile.setGroupInfo(profile.getGroupInfo().newBuilder().chat_disabled(ChatControlType.CHAT_CONTROL_TYPE_ON == cc.operation).build());
        }
        GroupStorage.getInstance().saveGroupProfile(profile);
    }

    /**
     * Each notice listener receives its own status object built from notice_id, read_num and
     * total_num.
     */
    private void onNoticeReadStatusP2P(ResponseMessage.ReportNoticeReadStatusP2P cc) {
        for (NoticeStatusListener listener : IMConversationManager.getInstance().getNoticeListeners()) {
            YIMNotice.YIMNoticeStatus status = new YIMNotice.YIMNoticeStatus(cc.notice_id, cc.read_num, cc.total_num);
            listener.onNoticeStatusChanged(cc.group_id, status);
        }
    }

    /**
     * All work for the banned member runs inside the listener loop, so with no friend listeners
     * nothing is updated or saved, and with several listeners it repeats once per listener.
     */
    private void onForbidChat(ForbidChat fc) {
        for (FriendProfileListener listener : IMConversationManager.getInstance().getFriendListeners()) {
            YIMFriendProfile user = GroupManager.getInstance().getOrCreateGroupUser(fc.group_id, fc.user_id);
            // Forbidden is true only for FORBID_TYPE_FORBIDDEN; any other operation, or none,
            // clears it.
            user.setForbid(ForbidChatType.FORBID_TYPE_FORBIDDEN == fc.operation);
            //合并nickname信息
            user.setUser(FriendManager.getInstance().getOrCreateProfile(fc.user_id).getUser());
            // Listeners receive the operation's numeric value, or 0 when the push carries no
            // operation.
            listener.onProfileChanged(fc.group_id, user, fc.operation == null ? 0 : fc.operation.getValue());
            GroupManager.getInstance().saveGroupUser(user);
        }
    }

    /**
     * Merges a profile push into the cached profile for that user: the existing User is copied
     * through newBuilder, so fields the push does not set are kept, then id, nickname and avatar
     * are overwritten.
     */
    private void onUserInfoUpdate(User cc) {
        if (cc == null) {
            return;
        }
        //update user's nickname and avatar
        YIMFriendProfile user = FriendManager.getInstance().getOrCreateProfile(cc.user_id);
        user.setIdentifer(IMConversationManager.getInstance().getIdentifier());
        user.setUserId(cc.user_id);
        User.Builder userBuilder = user.getUser().newBuilder();
        userBuilder.user_id(cc.user_id);
        userBuilder.nickname(cc.nickname);
        userBuilder.avatar(cc.avatar);
        // A push without user_type keeps the previously stored type.
        if (cc.user_type != null) {
            userBuilder.user_type(cc.user_type);
        }
        user.setUser(userBuilder.build());
        // Profile listeners are notified before the profile is saved.
        notifyFriendProfileChanged(user);
        FriendManager.getInstance().saveProfile(user);
    }

    /**
     * The reply has no payload, so cb receives an empty string on success.
     */
    public void setUserRemark(String uid, String nickName, ResultCallback<String> cb) {
        synchronized (userRemarkSetCallbacks) {
            String seq = SocketManager.INSTANCE.sendSetUserRemark(uid, nickName);
            userRemarkSetCallbacks.put(seq, cb);
        }
    }

    /**
     * sendGetGroupUserList takes page and pageSize before the group id, unlike this method's own
     * parameter order.
     */
    public void getGroupUserList(String group_id, int page, int pageSize, ResultCallback<GetGroupUserList> cb) {
        synchronized (groupUserListCallbacks) {
            String seq = SocketManager.INSTANCE.sendGetGroupUserList(page, pageSize, group_id);
            groupUserListCallbacks.put(seq, cb);
        }
    }

    /**
     * minutes is passed through with the operation; the reply's ForbidChat is delivered to cb,
     * while other members learn of it via FORBID_CHAT_BROADCAST.
     */
    public void forbidChat(String group_id, String to_user_id, ForbidChatType type, int minutes, ResultCallback<ForbidChat> cb) {
        synchronized (forbidChatCallbacks) {
            String seq = SocketManager.INSTANCE.sendForbidChat(group_id, to_user_id, type, minutes);
            forbidChatCallbacks.put(seq, cb);
        }
    }

    /**
     * On success cb receives an empty string; other members learn of the change through
     * CHAT_CONTROL_BROADCAST.
     */
    public void controlChat(String group_id, ChatControlType type, ResultCallback<String> cb) {
        synchronized (chatControlCallbacks) {
            String seq = SocketManager.INSTANCE.sendChatControl(group_id, type);
            chatControlCallbacks.put(seq, cb);
        }
    }

    /**
     * On success the notice is also added to the local group conversation through onNewMessage
     * before cb receives the reply.
     */
    public void publishNotice(String groupId, String text, ResultCallback<ResponseMessage.NoticePublishRes> cb) {
        synchronized (noticePublishCallbacks) {
            String seq = SocketManager.INSTANCE.sendNoticePublish(groupId, text);
            noticePublishCallbacks.put(seq, cb);
        }
    }

    /**
     * The callback is looked up under REPORT_NOTICE_READ_STATUS_RES.
     */
    public void reportNoticeReadStatus(String groupId, int notice_id, ResultCallback<String> cb) {
        synchronized (reportReadStatusCallbacks) {
            String seq = SocketManager.INSTANCE.sendReportNoticeReadStatus(groupId, notice_id);
            reportReadStatusCallbacks.put(seq, cb);
        }
    }

    /**
     * pos is passed to the server unchanged as the paging position.
     */
    public void getNoticeList(String groupId, int pos, ResultCallback<ResponseMessage.GetNoticeListRes> cb) {
        synchronized (noticeListCallbacks) {
            String seq = SocketManager.INSTANCE.sendGetNoticeList(groupId, pos);
            noticeListCallbacks.put(seq, cb);
        }
    }

    /**
     * cb receives only the notice_status list from the reply, and is not called when the reply
     * body is missing.
     */
    public void getNoticeStatus(String groupId, ResultCallback<List<ResponseMessage.GetNoticeStatusRes.NoticeReadStatus>> cb) {
        synchronized (noticeStatusCallbacks) {
            String seq = SocketManager.INSTANCE.sendGetNoticeStatus(groupId);
            noticeStatusCallbacks.put(seq, cb);
        }
    }

    /**
     * The full read-status reply for one notice is delivered to cb unchanged.
     */
    public void queryNoticeReadStatusList(String groupId, int noticeId, ResultCallback<ResponseMessage.QueryNoticeReadStatusListRes> cb) {
        synchronized (queryNoticeReadStatusCallbacks) {
            String seq = SocketManager.INSTANCE.sendQueryNoticeReadStatusList(groupId, noticeId);
            queryNoticeReadStatusCallbacks.put(seq, cb);
        }
    }

    /**
     * The GetForbidList reply for the group is delivered to cb as received.
     */
    public void getForbidList(String groupId, ResultCallback<GetForbidList> cb) {
        synchronized (forbidListCallbacks) {
            String seq = SocketManager.INSTANCE.sendGetForbidList(groupId);
            forbidListCallbacks.put(seq, cb);
        }
    }

    /**
     * cb receives the to_user_ids list from the reply, and is not called when the reply body is
     * missing.
     */
    public void getPrivateMsgUids(ResultCallback<List<String>> cb) {
        synchronized (privateMsgUidsCallbacks) {
            String seq = SocketManager.INSTANCE.sendGetPrivateMsgUids();
            privateMsgUidsCallbacks.put(seq, cb);
        }
    }

    /**
     * The given items are sent as they are; cb receives the items list from the reply.
     */
    public void getUnreadPrivateMsgNums(List<GetUnreadPrivateMsg.UnreadItem> list, ResultCallback<List<GetUnreadPrivateMsg.UnreadItem>> cb) {
        synchronized (unreadNumCallbacks) {
            String seq = SocketManager.INSTANCE.sendGetUnreadPrivateMsgNums(list);
            unreadNumCallbacks.put(seq, cb);
        }
    }

    /**
     * The UserRemark in the reply is delivered to cb as received.
     */
    public void getUserRemark(String uid, ResultCallback<UserRemark> cb) {
        synchronized (userRemarkCallbacks) {
            String seq = SocketManager.INSTANCE.sendGetUserRemark(uid);
            userRemarkCallbacks.put(seq, cb);
        }
    }

    /**
     * Passes url and observer to SocketManager.uploadImage.
     */
    public void observeResource(String url, GetResourcesObserver observer) {
        SocketManager.INSTANCE.uploadImage(url, observer);
    }

    /**
     * Passes url and observer to SocketManager.uploadFile.
     */
    public void unobserveResource(String url, GetResourcesObserver observer) {
        SocketManager.INSTANCE.uploadFile(url, observer);
    }

    /**
     * Calls SocketManager.connect.
     */
    public void release() {
        SocketManager.INSTANCE.connect();
    }

    /**
     * Drops the cached instance; the next getInstance builds a new one with empty maps and no
     * shared callback, which registers itself with CallbackManager.
     */
    public static void reset() {
        instance = null;
    }

    /**
     * Passes the identifier to SocketManager.clearToken.
     */
    public void clearUserData(String identifier) {
        SocketManager.INSTANCE.clearToken(identifier);
    }
}
