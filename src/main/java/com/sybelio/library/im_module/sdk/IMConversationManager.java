package com.sybelio.library.im_module.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import com.sybelio.library.im_module.kodec.Chat;
import com.sybelio.library.im_module.kodec.GetUnreadPrivateMsg;
import com.sybelio.library.im_module.kodec.ResponseMessage;
import com.sybelio.library.im_module.kodec.User;
import com.sybelio.library.im_module.sdk.bean.YIMConversation;
import com.sybelio.library.im_module.sdk.bean.YIMConversationType;
import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;
import com.sybelio.library.im_module.sdk.bean.YIMMessage;
import com.sybelio.library.im_module.sdk.bean.YIMMsg;
import com.sybelio.library.im_module.sdk.store.ConversationStore;
import com.sybelio.library.im_module.sdk.store.MessageStore;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.NetworkUtils;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class IMConversationManager implements ResultCallback<List<String>> {
    private static String logTag = "yim_sdk." + IMConversationManager.class.getSimpleName();
    private static IMConversationManager instance;
    private static boolean initialized = false;
    private ConnectionListener loginCallback;

    private ListenerHolder callbackHolder = new ListenerHolder();

    private HashSet<MessageListCallback> messageListeners = new HashSet<>();
    private HashSet<UnreadListener> unreadListeners = new HashSet<>();
    private HashSet<FriendProfileListener> friendListeners = new HashSet<>();
    private HashSet<NoticeStatusListener> noticeListeners = new HashSet<>();
    private HashSet<ConversationListener> conversationListeners = new HashSet<>();
    private HashSet<ProfileListener> profileListeners = new HashSet<>();

    private String identifier = "";

    private Map<YIMConversationType, List<YIMConversation>> conversationMap =
            new ConcurrentHashMap<YIMConversationType, List<YIMConversation>>();

    private AsyncTask syncTask = null;
    private int errorCode = 0;
    private String errorMessage = "";

    public static IMConversationManager getInstance() {
        if(instance == null)instance = new IMConversationManager();
        return instance;
    }

    private IMConversationManager() {
        if(StringUtils.isEmpty(identifier)) {
            identifier = PreferenceUtils.getString("shared_preferences_set", "last_im_identifier", "");
        }
        loadConversations(identifier);
        ImResponseDispatcher.getInstance().setCallback(this);
    }

    public void loadGroups(List<String> groups) {
        initialized = true;
        errorCode = 0;
        List<YIMConversation> list = new ArrayList<>();
        Iterator<String> it = groups.iterator();
        StringBuffer buff = new StringBuffer();
        while(it.hasNext()) {
            String groupId = it.next();
            YIMConversation group = getOrCreateConversation(YIMConversationType.Group, groupId);
            group.setType(YIMConversationType.Group);
            group.setPeer(groupId);
            list.add(group);
            buff.append(groupId).append(",");
        }
        removeStaleGroups(buff.toString());
        conversationMap.put(YIMConversationType.Group, list);
        syncGroups(list, false);
        loadUnreadPrivateMessages();
        if (loginCallback != null) {
            loginCallback.onConnected();
        }
    }

    public void loadConversations(String identifier) {
        if (!StringUtils.isEmpty(identifier)) {
            List<YIMConversation> groups = ConversationStore.getInstance().loadConversations(
                    identifier, YIMConversationType.Group);
            List<YIMConversation> friends = ConversationStore.getInstance().loadConversations(
                    identifier, YIMConversationType.C2C);
            conversationMap.put(YIMConversationType.Group, groups);
            conversationMap.put(YIMConversationType.C2C, friends);
            attachLastMessages(groups);
            attachLastMessages(friends);
        }
    }

    private void attachLastMessages(List<YIMConversation> conversations) {
        for(YIMConversation con : conversations) {
            YIMMsg msg = MessageStore.getInstance().getLastMessage(con.getIdentifer(), con.getPeer());
            YIMMessage message = new YIMMessage();
            message.setConversation(con);
            message.setMsg(msg);
            con.setLastMessage(message);
        }
    }

    public void addMessageListener(MessageListCallback cb) {
        messageListeners.add(cb);
    }

    public void removeMessageListener(MessageListCallback cb) {
        messageListeners.remove(cb);
    }

    public void addConversationListener(ConversationListener cb) {
        conversationListeners.add(cb);
    }

    public void removeConversationListener(ConversationListener cb) {
        conversationListeners.remove(cb);
    }

    public void addUnreadListener(UnreadListener ul) {
        unreadListeners.add(ul);
    }

    public void removeUnreadListener(UnreadListener ul) {
        unreadListeners.remove(ul);
    }

    public void addFriendListener(FriendProfileListener fl) {
        friendListeners.add(fl);
    }

    public void removeFriendListener(FriendProfileListener fl) {
        friendListeners.remove(fl);
    }

    public void addNoticeListener(NoticeStatusListener nl) {
        noticeListeners.add(nl);
    }

    public void removeNoticeListener(NoticeStatusListener nl) {
        noticeListeners.remove(nl);
    }

    public Set<MessageListCallback> getMessageListeners() {
        return messageListeners;
    }

    public Set<UnreadListener> getUnreadListeners() {
        return unreadListeners;
    }

    public Set<FriendProfileListener> getFriendListeners() {
        return friendListeners;
    }

    public Set<NoticeStatusListener> getNoticeListeners() {
        return noticeListeners;
    }

    public Set<ProfileListener> getProfileListeners() {
        return profileListeners;
    }

    public void addProfileListener(ProfileListener pl) {
        profileListeners.add(pl);
    }

    public void removeProfileListener(ProfileListener pl) {
        profileListeners.remove(pl);
    }

    public void login(String identifier, long userType, String serverUrl, ConnectionListener cb) {
        if (StringUtils.isEmpty(identifier)) {
            cb.onError(31004, "用户id为空！");
        } else {
            if (!StringUtils.equals(this.identifier, identifier)) {
                this.identifier = identifier;
                loadConversations(this.identifier);
            }
            PreferenceUtils.putString("shared_preferences_set", "last_im_identifier", this.identifier);
            if (cb != null) {
                cb.onConnected();
            }
            ImResponseDispatcher.getInstance().requestJoin(identifier, userType, serverUrl);
            loginCallback = cb;
            if (loginCallback != null && errorCode == 0) {
                loginCallback.onConnected();
            } else if (loginCallback != null && errorCode != 0) {
                loginCallback.onError(errorCode, errorMessage);
            }
        }
    }

    public void syncGroups(List<YIMConversation> conversationList, boolean sendError) {
        ImResponseDispatcher.getInstance().getGroupListWithUnread(
                conversationList, new ResultCallback<List<ResponseMessage.GetGroupListRes.ListItem>>() {

            @Override
            public void onSuccess(List<ResponseMessage.GetGroupListRes.ListItem> result) {
                handleGroupList(result);
            }

            @Override
            public void onError(int code, String msg) {
                Logger2.error(logTag, "code====" + code + ":::msg====" + msg);
            }

            public void handleGroupList(List<ResponseMessage.GetGroupListRes.ListItem> list) {
                Iterator<ResponseMessage.GetGroupListRes.ListItem> it = list.iterator();
                Set<YIMConversation> set = new HashSet<YIMConversation>();
                while(it.hasNext()) {
                    ResponseMessage.GetGroupListRes.ListItem item = it.next();
                    YIMConversation con = getOrCreateConversation(YIMConversationType.Group, item.group_id);
                    con.setIsExpire(item.is_ended != null ? item.is_ended.booleanValue() : false);
                    con.setName(item.group_name);
                    YIMMessage message = new YIMMessage();
                    message.setConversation(con);
                    Chat c = item.lastest_message;
                    if(c != null) {
                        YIMMsg msg = new YIMMsg();
                        msg.setIdentifer(con.getIdentifer());
                        msg.setPeer(con.getPeer());
                        msg.setMsgId(c.chat_id);
                        msg.setUniqueId(con.getIdentifer() + "_" +con.getPeer() + "_" + c.chat_id);
                        msg.copy(c);
                        message.setMsg(msg);
                    }
                    con.syncMessageFromNetwork(item.end_id);
                    con.setLastMessage(message);
                    set.add(con);
                }
                if(sendError)set.addAll(getConversations(YIMConversationType.Group));
                List<YIMConversation> totalList = new ArrayList<>();
                totalList.addAll(set);
                conversationMap.put(YIMConversationType.Group, totalList);
                ConversationStore.getInstance().saveConversations(totalList);
                if(callbackHolder.getRefreshListener() != null) {
                    callbackHolder.getRefreshListener().onRefresh();
                }
            }
        });
    }

    private void loadUnreadPrivateMessages() {
        ImResponseDispatcher.getInstance().getPrivateMsgUids(
                new ResultCallback<List<String>>() {

                    @Override
                    public void onSuccess(List<String> result) {
                        handleUnreadUids(result);
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }

                    public void handleUnreadUids(List<String> list) {
                        Iterator<String> it = list.iterator();
                        List<GetUnreadPrivateMsg.UnreadItem> itemList = new ArrayList<>();
                        while(it.hasNext()) {
                            String uid = it.next();
                            YIMConversation con = getOrCreateConversation(YIMConversationType.C2C, uid);
                            GetUnreadPrivateMsg.UnreadItem.Builder ub = new GetUnreadPrivateMsg.UnreadItem.Builder();
                            ub.to_user_id(uid);
                            ub.last_chat_id(con.getLastMsgId());
                            itemList.add(ub.build());
                        }
                        loadUnreadItems(itemList);
                    }

                });
    }

    private void loadUnreadItems(final List<GetUnreadPrivateMsg.UnreadItem> items) {
        ImResponseDispatcher.getInstance().getUnreadPrivateMsgNums(items,
                new ResultCallback<List<GetUnreadPrivateMsg.UnreadItem>>() {

                    @Override
                    public void onSuccess(List<GetUnreadPrivateMsg.UnreadItem> result) {
                        handleUnreadItems(result);
                    }

                    @Override
                    public void onError(int arg0, String msg) {
                    }

                    public void handleUnreadItems(List<GetUnreadPrivateMsg.UnreadItem> list) {
                        Iterator<GetUnreadPrivateMsg.UnreadItem> it = list.iterator();
                        List<YIMConversation> cl = new ArrayList<>();
                        while(it.hasNext()) {
                            GetUnreadPrivateMsg.UnreadItem item = it.next();
                            YIMConversation con = getOrCreateConversation(YIMConversationType.C2C, item.to_user_id);
                            YIMFriendProfile profile = FriendManager.getInstance().getOrCreateProfile(item.to_user_id);
                            User.Builder ub = new User.Builder();
                            ub.user_id(item.to_user_id);
                            if(StringUtils.isEmpty(profile.getUserName())) {
                                ub.nickname(item.to_user_nickname);
                            }else {
                                ub.nickname(profile.getUserName());
                            }
                            if(StringUtils.isEmpty(profile.getAvatar())) {
                                ub.avatar(item.to_user_avatar);
                            } else {
                                ub.avatar(profile.getUser().avatar);
                            }
                            ub.user_type(item.to_user_type);
                            con.setName(item.to_user_nickname);
                            con.setPrivateForbid(item.is_forbidden);
                            Chat c = item.latest_unread_message;
                            YIMMessage message = new YIMMessage();
                            message.setConversation(con);
                            if(c != null) {
                                YIMMsg msg = new YIMMsg();
                                msg.setIdentifer(con.getIdentifer());
                                msg.setPeer(con.getPeer());
                                msg.setMsgId(c.chat_id);
                                msg.setUniqueId(con.getIdentifer() + "_" +con.getPeer() + "_" + c.chat_id);
                                msg.copy(c);
                                message.setMsg(msg);
                            }
                            profile.setUser(ub.build());
                            FriendManager.getInstance().saveProfile(profile);
                            con.syncMessageFromNetwork(item.end_id);
                            con.setLastMessage(message);
                            cl.add(con);
                        }
                        conversationMap.put(YIMConversationType.C2C, cl);
                        ConversationStore.getInstance().saveConversations(cl);
                        if(callbackHolder.getRefreshListener() != null) {
                            callbackHolder.getRefreshListener().onRefresh();
                        }
                    }

                });
    }

    public void logout(ConnectionListener cb) {
        try {
            if (syncTask != null && !syncTask.isCancelled()) {
                syncTask.cancel(true);
            }
            ImResponseDispatcher.getInstance().resetConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallbackHolder(ListenerHolder holder) {
        if(holder != null) {
            this.callbackHolder = holder;
        }
    }

    public ListenerHolder getCallbackHolder() {
        return callbackHolder != null ? callbackHolder : new ListenerHolder();
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public List<YIMConversation> getConversations(YIMConversationType type) {
        return conversationMap.get(type);
    }

    public YIMConversation getOrCreateConversation(YIMConversationType type, String userId) {
        List<YIMConversation> list = conversationMap.get(type);
        if(list != null) {
            Iterator<YIMConversation> it = list.iterator();
            while(it.hasNext()) {
                YIMConversation con = it.next();
                if(StringUtils.equals(con.getPeer(), userId)) {
                    return con;
                }
            }
        }
        if(list == null) {
            list = new ArrayList<>();
            conversationMap.put(type, list);
        }
        YIMConversation con = new YIMConversation();
        con.setPeer(userId);
        con.setType(type);
        if(type == YIMConversationType.C2C) {
            YIMFriendProfile profile = FriendManager.getInstance().getOrCreateProfile(userId);
            if(profile != null)con.setName(profile.getUserName());
        }
        con.setIdentifer(identifier);
        list.add(con);
        return con;
    }

    public static void reset() {
        instance = null;
        initialized = false;
        GroupManager.reset();
        FriendManager.reset();
        ImResponseDispatcher.reset();
    }

    @Override
    public void onSuccess(List<String> result) {
        loadGroups(result);
    }

    @Override
    public void onError(int code, String msg) {
        initialized = true;
        errorCode = code;
        errorMessage = msg;
        if (loginCallback != null) {
            loginCallback.onError(code, msg);
        }
    }

    private static BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION) ||
                    action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION) ||
                    action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                if(NetworkUtils.isNetworkConnected(ApplicationContextHolder.getAppContext()) && initialized) {
                    ImResponseDispatcher.getInstance().release();
                }
            }
        }

    };

    public static void registerNetworkReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.registerReceiver(networkReceiver, intentFilter);
    }

    public static void unregisterNetworkReceiver(Context context) {
        try {
            context.unregisterReceiver(networkReceiver);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public static void reconnect() {
        ImResponseDispatcher.getInstance().release();
    }

    /**
     * 本地是否保存了该用户的token
     */
    public static boolean hasToken(String uid) {
        return !StringUtils.isEmpty(
                PreferenceUtils.getString("shared_preferences_set",
                        "token_key_" + uid, ""));
    }

    /**
     * 移除不在当前群组列表中的群组
     * @param ids 以逗号拼接的群组id
     */
    private void removeStaleGroups(String ids) {
        List<YIMConversation> list = getConversations(YIMConversationType.Group);
        List<YIMConversation> deleteList = new ArrayList<>();
        Iterator<YIMConversation> it = list.iterator();
        while(it.hasNext()) {
            YIMConversation con = it.next();
            if(!ids.contains(con.getPeer())) {
                deleteList.add(con);
                it.remove();
            }
        }
        ConversationStore.getInstance().removeConversations(deleteList);
    }

    public void removeConversation(YIMConversation conversation) {
        List<YIMConversation> list = getConversations(YIMConversationType.Group);
        list.remove(conversation);
        ConversationStore.getInstance().removeConversation(conversation);
    }

    public Set<ConversationListener> getConversationListeners() {
        return conversationListeners;
    }

    public void startSession() {
        ImResponseDispatcher.getInstance().clearUserData(identifier);
    }
}
