/*
 * Builds outgoing text, mention-text, image and audio messages bound to a conversation. Each
 * builder copies peer and identifer from the conversation and takes msgId from the conversation's
 * last message. It sets the message type and, only for C2C conversations, the receiver. It then
 * calls fillMessageDefaults, which stamps the sending status, time, unique id and sender details
 * from the self profile. The conversation, its last message and the self profile must be non-null,
 * or a NullPointerException results.
 */
package com.sybelio.library.im_module.sdk;

import android.graphics.BitmapFactory;
import android.os.SystemClock;

import com.sybelio.library.im_module.sdk.bean.YIMConversation;
import com.sybelio.library.im_module.sdk.bean.YIMConversationType;
import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;
import com.sybelio.library.im_module.sdk.bean.YIMMessage;
import com.sybelio.library.im_module.sdk.bean.YIMMsg;
import com.sybelio.library.im_module.sdk.bean.YIMMsgStatus;
import com.sybelio.library.im_module.sdk.bean.YIMMsgType;

import java.util.List;

public class MessageFactory {

    /**
     * A non-null conversation with a non-null last message is required, and a null text is stored
     * as given.
     */
    public static YIMMessage createTextMessage(String text, YIMConversation conversation) {
        YIMMessage message = new YIMMessage();
        message.setConversation(conversation);
        YIMMsg msg = new YIMMsg();
        msg.setPeer(conversation.getPeer());
        msg.setIdentifer(conversation.getIdentifer());
        msg.setContent(text);
        // The msgId is the last message's id, not a newly generated one.
        msg.setMsgId(conversation.getLastMessage().getMsgId());
        // fillMessageDefaults rebuilds this id in the same format, so its value is the one that
        // remains.
        msg.setUniqueId(msg.getIdentifer() + "_" + msg.getPeer() + "_" + msg.getMsgId() + "_" + SystemClock.elapsedRealtime());
        msg.setType(YIMMsgType.TEXT);
        // Group and other non-C2C conversations leave the receiver unset.
        if(conversation.getType() == YIMConversationType.C2C)msg.setReceiver(conversation.getPeer());
        fillMessageDefaults(msg);
        message.setMsg(msg);
        return message;
    }

    /**
     * Same as createTextMessage, except the mention id list is stored as passed, with no check for
     * null, empties or duplicates.
     */
    public static YIMMessage createAtTextMessage(String text, List<String> ids, YIMConversation conversation) {
        YIMMessage message = new YIMMessage();
        message.setConversation(conversation);
        YIMMsg msg = new YIMMsg();
        msg.setPeer(conversation.getPeer());
        msg.setIdentifer(conversation.getIdentifer());
        msg.setContent(text);
        msg.setMsgId(conversation.getLastMessage().getMsgId());
        msg.setUniqueId(msg.getIdentifer() + "_" + msg.getPeer() + "_" + msg.getMsgId() + "_" + SystemClock.elapsedRealtime());
        msg.setType(YIMMsgType.TEXT);
        msg.setAtUserIds(ids);
        if(conversation.getType() == YIMConversationType.C2C)msg.setReceiver(conversation.getPeer());
        fillMessageDefaults(msg);
        message.setMsg(msg);
        return message;
    }

    public static YIMMessage createImageMessage(String path, YIMConversation conversation) {
        YIMMessage message = new YIMMessage();
        // Any exception here, including a NullPointerException from a null conversation, is
        // printed and rethrown wrapped in a RuntimeException.
        try {
            message.setConversation(conversation);
            YIMMsg msg = new YIMMsg();
            msg.setPeer(conversation.getPeer());
            msg.setIdentifer(conversation.getIdentifer());
            // The content is a single space, and the local file path goes into the extended
            // content.
            msg.setContent(" ");
            msg.setExtendContent(path);
            msg.setMsgId(conversation.getLastMessage().getMsgId());
            // This id has no time suffix, but fillMessageDefaults later replaces it with one that
            // has.
            msg.setUniqueId(msg.getIdentifer() + "_" + msg.getPeer() + "_" + msg.getMsgId());
            msg.setType(YIMMsgType.IMAGE);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // With inJustDecodeBounds set, only the image size is read and no bitmap is allocated.
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opt);
            // If the file cannot be decoded, BitmapFactory leaves outWidth and outHeight at -1,
            // and those values are stored.
            msg.setWidth(opt.outWidth);
            msg.setHeight(opt.outHeight);
            if(conversation.getType() == YIMConversationType.C2C)msg.setReceiver(conversation.getPeer());
            fillMessageDefaults(msg);
            message.setMsg(msg);
        } catch(Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return message;
    }

    public static YIMMessage createAudioMessage(String url, int length, YIMConversation conversation) {
        YIMMessage message = new YIMMessage();
        try {
            message.setConversation(conversation);
            YIMMsg msg = new YIMMsg();
            msg.setPeer(conversation.getPeer());
            msg.setIdentifer(conversation.getIdentifer());
            // A fixed notice text asking the reader to upgrade is stored as content, while the
            // audio URL and its length go in separate fields.
            msg.setContent("当前版本不支持查看此消息，请升级为最新版查看。");
            msg.setExtendContent(url);
            msg.setAudioSeconds(length);
            msg.setMsgId(conversation.getLastMessage().getMsgId());
            msg.setUniqueId(msg.getIdentifer() + "_" + msg.getPeer() + "_" + msg.getMsgId());
            msg.setType(YIMMsgType.AUDIO);
            if(conversation.getType() == YIMConversationType.C2C)msg.setReceiver(conversation.getPeer());
            fillMessageDefaults(msg);
            message.setMsg(msg);
        } catch(Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return message;
    }

    /**
     * This must run after peer, identifer and msgId are set, because the unique id is built from
     * them.
     */
    private static void fillMessageDefaults(YIMMsg msg) {
        YIMFriendProfile profile = FriendManager.getInstance().getSelfProfile();
        msg.setStatus(YIMMsgStatus.SENDING);
        msg.setCreatedTime(System.currentTimeMillis());
        // For example, identifer "u1", peer "p2", msgId 5 and an elapsedRealtime of 123456 give
        // "u1_p2_5_123456".
        msg.setUniqueId(msg.getIdentifer() + "_" + msg.getPeer() + "_" + msg.getMsgId() + "_" + SystemClock.elapsedRealtime());
        msg.setSender(profile.getIdentifer());
        msg.setSendType(profile.getUserType());
        // A profile with no user gets an empty avatar string instead of null.
        msg.setAvatar(profile.getUser() != null ? profile.getUser().avatar : "");
        msg.setNickName(profile.getUserName());
    }
}
