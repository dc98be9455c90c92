/*
 * Wraps a stored YIMMsg together with its conversation and gives null-safe read access, so every
 * getter falls back to a default when the wrapped msg is null. The media URL and the avatar are
 * returned with a fixed media base address put in front of the stored relative path. Marking a
 * message read writes its status back through MessageStore. Instances sort by numeric message id.
 */
package com.sybelio.library.im_module.sdk.bean;

import android.support.annotation.NonNull;

import com.sybelio.library.im_module.sdk.store.MessageStore;

import java.util.ArrayList;
import java.util.List;

public class YIMMessage implements Comparable<YIMMessage> {
    private YIMMsg msg = new YIMMsg();
    private YIMConversation conversation;

    public void setConversation(YIMConversation conversation) {
        this.conversation = conversation;
    }

    public void setMsg(YIMMsg msg) {
        this.msg = msg;
    }

    public YIMMsg getMsg() {
        return msg;
    }

    public YIMConversation getConversation() {
        return conversation;
    }

    public int getMsgId() {
        return msg == null ? 0 : msg.getMsgId();
    }

    public String getMsgUniqueId() {
        // Built from the numeric msgId, not from the uniqueId field of YIMMsg.
        return msg == null ? "" : msg.getMsgId() + "";
    }

    public YIMMsgStatus getMsgStatus() {
        // A revoked message reports REVOKE whatever its stored status is, and a missing msg counts
        // as sent successfully.
        return msg == null ? YIMMsgStatus.SENDSUCCESS : msg.getIsRevoke() ? YIMMsgStatus.REVOKE : msg.getStatus();
    }


    public boolean isSelf() {
        return msg == null ? false : msg.isSelf();
    }

    public YIMMsgType getMsgType() {
        return msg == null ? YIMMsgType.TEXT : msg.getType();
    }

    public String getReplyTo() {
        return msg == null ? "" : msg.getReplyTo();
    }

    public String getAt() {
        return msg == null ? "" : msg.getAt();
    }

    public String getContent() {
        return msg == null ? "" : msg.getContent();
    }

    public String getUrl() {
        return msg == null ? "" : "https://media.example/" + msg.getUrl();
    }

    public String getSender() {
        return msg == null ? "" : msg.getSender();
    }

    public String getReceiver() {
        return msg == null ? "" : msg.getReceiver();
    }

    public String getNickName() {
        return msg == null ? "" : msg.getNickName();
    }

    public String getAvatar() {
        return msg == null ? "" : "https://media.example/" + msg.getAvatar();
    }

    public long getCreateTime() {
        // With no msg this returns the current time, so the value changes from call to call.
        return msg == null ? System.currentTimeMillis() : msg.getCreatedTime();
    }

    public YIMNoticeMsg getMsgNotice() {
        return msg == null ? null : msg.getNotice();
    }

    public int getSendType() {
        return msg == null ? 0 : msg.getSendType();
    }

    /**
     * Returns the same extendContent value as getExtendContent.
     */
    public String getPath() {
        return msg == null ? "" : msg.getExtendContent();
    }
    public boolean isRevoke(){
        return msg == null ? false:msg.getIsRevoke();
    }

    public String getExtendContent() {
        return msg == null ? "" : msg.getExtendContent();
    }

    public long getAudioSeconds() {
        return msg == null ? 0 :msg.getAudioSeconds();
    }

    public List<String> getAtUserIds() {
        return msg == null ? new ArrayList<>() : msg.getAtUserIds();
    }

    public String getRevokedUserId() {
        return msg == null ? "" : msg.getRevokeUserId();
    }

    /**
     * Sets the status to SENDSUCCESS, which per YIMMsgStatus covers both unread and read, and
     * persists it through MessageStore; it does nothing when msg is null.
     */
    public void setMessageRead(){
        if (msg != null){
            msg.setStatus(YIMMsgStatus.SENDSUCCESS);
            MessageStore.getInstance().updateMessage(msg);
        }
    }

    /**
     * Orders by ascending msgId: with this at 5 and o at 7 the result is -1, so 5 sorts first. A
     * null o also yields -1.
     */
    @Override
    public int compareTo(@NonNull YIMMessage o) {
        return o == null || o.getMsgId() > this.getMsgId() ? -1 : (o.getMsgId() < this.getMsgId() ? 1 : 0);
    }
}
