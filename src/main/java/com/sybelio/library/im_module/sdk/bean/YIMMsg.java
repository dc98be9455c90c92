/*
 * Holds one chat message in local form and converts it to and from the wire Chat object. copy
 * fills the fields from a received Chat, copyChat builds an outgoing Chat, and two private
 * switches translate between ChatType and YIMMsgType. The identifer field holds the viewer id that
 * is compared against the sender and the @-mentioned users, so it must be set before copy and
 * isSelf run. Nested greenDAO PropertyConverter classes turn the enum, notice and mention-list
 * fields into integers or JSON strings for the database.
 */
package com.sybelio.library.im_module.sdk.bean;

import com.sybelio.library.im_module.kodec.Chat;
import com.sybelio.library.im_module.kodec.ChatType;
import com.sybelio.library.im_module.kodec.User;
import com.sybelio.library.im_module.sdk.FriendManager;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class YIMMsg {

    /**
     * Id of the viewing user; isSelf and the @-mention check in copy compare against it.
     */
    private String identifer = "";
    private int msgId = 0;
    private String peer = "";
    private String uniqueId;
    private String url = "";
    private YIMMsgStatus status;
    private YIMMsgType type;
    private String replyTo;
    private String at;
    private String content;
    private String sender;
    private String receiver;
    private String nickName;
    private String avatar;
    private int sendType;
    private long createdTime;
    private YIMNoticeMsg notice;
    /**
     * Image dimensions, which copyChat writes into the picture config only for IMAGE; copy never
     * sets them.
     */
    private int width = 0;
    private int height = 0;
    private boolean isRevoke = false;
    private String extendContent;
    private int audioSeconds;
    private List<String> atUserIds = new ArrayList<>();
    /**
     * copy sets this to true when the viewer id is among the mentioned users, and copy never
     * resets it to false.
     */
    private boolean isAtYou = false;
    private String revokeUserId = "";

    public YIMMsg() {
    }

    /**
     * Sets the fields one by one. width, height, extendContent and isAtYou are not parameters, so
     * they keep their defaults.
     */
    public YIMMsg(String identifer, int msgId, String peerId, String uniqueId, String url, YIMMsgStatus status,
                  YIMMsgType type, String replyTo, String at, String content, String sender, String receiver,
                  String nickName, String avatar, int sendType, long createTime, YIMNoticeMsg notice, boolean isRevoke,
                  List<String> atUserIds, int audioSeconds, String revokeUserId) {
        this.identifer = identifer;
        this.msgId = msgId;
        this.peer = peerId;
        this.uniqueId = uniqueId;
        this.url = url;
        this.status = status;
        this.type = type;
        this.replyTo = replyTo;
        this.at = at;
        this.content = content;
        this.sender = sender;
        this.receiver = receiver;
        this.nickName = nickName;
        this.avatar = avatar;
        this.sendType = sendType;
        this.createdTime = createTime;
        this.notice = notice;
        this.isRevoke = isRevoke;
        this.atUserIds = atUserIds;
        this.audioSeconds = audioSeconds;
        this.revokeUserId = revokeUserId;
    }

    /**
     * Compares sender with identifer through StringUtils.isEqual, so the answer depends on
     * identifer being set first.
     */
    public boolean isSelf() {
        return StringUtils.isEqual(sender, identifer);
    }

    public String getIdentifer() {
        return identifer;
    }

    public void setIdentifer(String identifer) {
        this.identifer = identifer;
    }

    /**
     * Always returns an empty string, because this class stores no group id.
     */
    public String getGroupId() {
        return "";
    }

    public YIMMsgStatus getStatus() {
        return status;
    }

    public void setStatus(YIMMsgStatus status) {
        this.status = status;
    }

    public YIMMsgType getType() {
        return type;
    }

    public void setType(YIMMsgType type) {
        this.type = type;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public String getAt() {
        return at;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Overwrites this message from a received Chat. When the Chat has nulls, msgId, replyTo, at,
     * the mention list, sendType and createdTime keep their previous values, while content,
     * sender, nickname and avatar are copied even when null.
     */
    public void copy(Chat chat) {
        if (chat.chat_id != null) {
            setMsgId(chat.chat_id);
        }

        setContent(chat.content);

        if (chat.reply_to != null) {
            setReplyTo(chat.reply_to.user_id);
        }

        if (chat.at != null) {
            setAt(chat.at.user_id);
        }

        // Builds a fresh id list that replaces the previous one and flags isAtYou if the viewer id
        // appears; with users A and the viewer, the list becomes [A, viewer] and isAtYou turns
        // true.
        if (chat.at_users != null) {
            List<String> ids = new ArrayList<>();
            for (User user : chat.at_users) {
                if (StringUtils.isEqual(user.user_id, identifer)) {
                    setAtYou(true);
                }
                ids.add(user.user_id);
            }
            setAtUserIds(ids);
        }
        // Media configs decide the type before chat_type does: a picture config makes it IMAGE and
        // an audio config makes it AUDIO even if chat_type says otherwise. chat_type is translated
        // only when neither config is present.
        if (chat.picture_config != null) {
            setUrl(chat.picture_config.picture_url);
            setType(YIMMsgType.IMAGE);
        } else if(chat.audio_config != null){
            setUrl(chat.audio_config.audio_url);
            setAudioSeconds(chat.audio_config.seconds);
            setType(YIMMsgType.AUDIO);
        } else {
            setType(changeMsgType(chat.chat_type));
        }
        setSender(chat.user_id);
        setNickName(chat.nickname);
        setAvatar(chat.avatar);

        if (chat.user_type != null) {
            setSendType(chat.user_type);
        }

        if (chat.created_at != null) {
            setCreatedTime(chat.created_at);
        }

        if (chat.notice_config != null) {
            // The notice keeps the Chat content next to the notice id, so the text is held both in
            // content and in notice.
            setNotice(new YIMNoticeMsg(chat.notice_config.notice_id, chat.content));
        }

        // A missing revoke flag counts as not revoked, and a missing revoke config sets
        // revokeUserId to an empty string.
        setIsRevoke(chat.is_revoked != null ? chat.is_revoked : false);
        setRevokeUserId(chat.revoke_config != null ? chat.revoke_config.user_id : "");
    }

    /**
     * Builds an outgoing Chat from the current fields; replyTo, at, revokeUserId and extendContent
     * are not written into it.
     */
    public Chat copyChat() {
        Chat.Builder tmpChat = new Chat.Builder();
        // A msgId of -1 leaves chat_id unset, and any other value, including the default 0, is
        // sent.
        if (msgId != -1) {
            tmpChat.chat_id(this.msgId);
        }
        tmpChat.user_id(this.sender);
        // The receiver id is resolved to a User through FriendManager, and buildUser passes null
        // on when no profile comes back.
        tmpChat.to_user(this.buildUser(this.receiver));
        tmpChat.content(this.content);
        tmpChat.chat_type(changeChatType(this.type));

        // Only IMAGE carries the picture url and original size, and only AUDIO carries the url and
        // seconds; other types send no media config even when url is set.
        if (this.type == YIMMsgType.IMAGE) {
            Chat.PictureConfig.Builder tmpPictureConfig = new Chat.PictureConfig.Builder();
            tmpPictureConfig.picture_url(this.url);
            tmpPictureConfig.original_height(this.height);
            tmpPictureConfig.original_width(this.width);
            tmpChat.picture_config(tmpPictureConfig.build());
        } else if (this.type == YIMMsgType.AUDIO) {
            tmpChat.audio_config(new Chat.AudioConfig(this.url, this.getAudioSeconds()));
        }

        if (this.notice != null) {
            tmpChat.notice_config(new Chat.NoticeConfig(this.notice.notice_id));
        }

        // Each mentioned id becomes a full User through the FriendManager profile lookup, which
        // may create the profile; an empty list sends no at_users.
        if (atUserIds.size() > 0){
            List<User> users = new ArrayList<>();
            for (String uid : atUserIds ){
                YIMFriendProfile friendProfile = FriendManager.getInstance().getOrCreateProfile(uid);
                User user = friendProfile.getUser();
                users.add(user);
            }
            tmpChat.at_users(users);
        }

        tmpChat.nickname(nickName);
        tmpChat.avatar(avatar);
        tmpChat.user_type(sendType);
        tmpChat.created_at(createdTime);
        tmpChat.is_revoked(isRevoke);

        return tmpChat.build();
    }

    /**
     * Null or unmatched chat types fall back to TEXT.
     */
    private YIMMsgType changeMsgType(ChatType chatType) {
        if (chatType != null) {
            switch (chatType) {
                case CHAT_TYPE_TEXT:
                    return YIMMsgType.TEXT;
                case CHAT_TYPE_PICTURE:
                    return YIMMsgType.IMAGE;
                case CHAT_TYPE_AUDIO:
                    return  YIMMsgType.AUDIO;
                case CHAT_TYPE_VIDEO:
                    return YIMMsgType.VIDEO;
                case CHAT_TYPE_NOTICE:
                    return YIMMsgType.NOTICE;
                case CHAT_TYPE_REVOKE:
                    return YIMMsgType.REVOKE;
            }
        }

        return YIMMsgType.TEXT;
    }

    /**
     * The reverse of changeMsgType, mapping each message type to its matching ChatType.
     */
    private ChatType changeChatType(YIMMsgType msgType) {
        if (msgType != null) {
            switch (msgType) {
                case TEXT:
                    return ChatType.CHAT_TYPE_TEXT;
                case IMAGE:
                    return ChatType.CHAT_TYPE_PICTURE;
                case AUDIO:
                    return  ChatType.CHAT_TYPE_AUDIO;
                case VIDEO:
                    return ChatType.CHAT_TYPE_VIDEO;
                case NOTICE:
                    return ChatType.CHAT_TYPE_NOTICE;
                case REVOKE:
                    return ChatType.CHAT_TYPE_REVOKE;
            }
        }

        return ChatType.CHAT_TYPE_REVOKE;
    }



    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPeer() {
        return peer;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setAtYou(boolean atYou) {
        isAtYou = atYou;
    }

    public boolean isAtYou() {
        return isAtYou;
    }

    /**
     * Returns null when FriendManager gives no profile.
     */
    private User buildUser(String id) {
        User toUser = null;
        YIMFriendProfile friendProfile = FriendManager.getInstance().getOrCreateProfile(id);
        if (friendProfile != null) {
            toUser = friendProfile.getUser();
        }
        return toUser;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }


    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public YIMNoticeMsg getNotice() {
        return notice;
    }

    public void setNotice(YIMNoticeMsg notice) {
        this.notice = notice;
    }

    //message type convert

    public static class MsgTypeConverter implements PropertyConverter<YIMMsgType, Integer> {

        @Override
        public YIMMsgType convertToEntityProperty(Integer databaseValue) {
            if (databaseValue != null) {
                for (YIMMsgType type : YIMMsgType.values()) {
                    if (type.value() == databaseValue) {
                        return type;
                    }
                }
                return YIMMsgType.TEXT;
            }
            return YIMMsgType.TEXT;
        }

        @Override
        public Integer convertToDatabaseValue(YIMMsgType entityProperty) {
            // A null type is stored as a null column, which reads back as TEXT.
            return entityProperty == null ? null : entityProperty.value();
        }

    }

    // message status convert

    public static class MsgStatusConverter implements PropertyConverter<YIMMsgStatus, Integer> {

        @Override
        public YIMMsgStatus convertToEntityProperty(Integer databaseValue) {
            if (databaseValue != null) {
                for (YIMMsgStatus item : YIMMsgStatus.values()) {
                    if (item.value() == databaseValue) {
                        return item;
                    }
                }
                return YIMMsgStatus.EDIT;
            }
            return YIMMsgStatus.EDIT;
        }

        @Override
        public Integer convertToDatabaseValue(YIMMsgStatus entityProperty) {
            return entityProperty == null ? null : entityProperty.value();
        }
    }

    // notice msg convert

    public static class NoticeMsgConverter implements PropertyConverter<YIMNoticeMsg, String> {

        @Override
        public YIMNoticeMsg convertToEntityProperty(String databaseValue) {
            return YIMNoticeMsg.parse(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(YIMNoticeMsg entityProperty) {
            return entityProperty == null ? null : entityProperty.toString();
        }
    }

    public boolean getIsRevoke() {
        return isRevoke;
    }

    public void setIsRevoke(boolean isRevoke) {
        this.isRevoke = isRevoke;
    }

    public void setExtendContent(String extendContent) {
        this.extendContent = extendContent;
    }

    public String getExtendContent() {
        return extendContent;
    }

    //@mention user convert
    public static class AtUserConverter implements PropertyConverter<List<String>,String>{

        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            return JsonUtils.getGson().fromJson(databaseValue, List.class);
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            return JsonUtils.getGson().toJson(entityProperty);
        }
    }

    public List<String> getAtUserIds() {
        return atUserIds;
    }

    public void setAtUserIds(List<String> atUserIds) {
        this.atUserIds = atUserIds;
    }

    public int getAudioSeconds() {
        return audioSeconds;
    }

    public void setAudioSeconds(int audioSeconds) {
        this.audioSeconds = audioSeconds;
    }

    public String getRevokeUserId() {
        return revokeUserId;
    }

    public void setRevokeUserId(String revokeUserId) {
        this.revokeUserId = revokeUserId;
    }
}
