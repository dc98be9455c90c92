/*
 * Turns the IM SDK's conversation lists into rows for the UI. Group conversations become
 * DownloadTask2 items, split into an expired list and an active list, and one-to-one (C2C)
 * conversations become Session items. Both builders make the same preview line from the last
 * message: a prefix built from the sender's friend name or nickname, then the content, with
 * placeholder text for image, audio and revoke messages. The two group lists are fields that are
 * cleared and rebuilt on every refresh. The C2C builder returns a new list on each call and also
 * overwrites unreadCount with the sum of the positive unread counts.
 */
package com.sybelio.jzt.yiqixue.chat;

import com.sybelio.jzt.yiqixue.model.DownloadTask2;
import com.sybelio.jzt.yiqixue.model.Session;
import com.sybelio.library.im_module.sdk.FriendManager;
import com.sybelio.library.im_module.sdk.IMConversationManager;
import com.sybelio.library.im_module.sdk.bean.YIMConversation;
import com.sybelio.library.im_module.sdk.bean.YIMConversationType;
import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;
import com.sybelio.library.im_module.sdk.bean.YIMMessage;
import com.sybelio.library.im_module.sdk.bean.YIMMsgType;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationListManager {
    /**
     * Created lazily by getInstance and never cleared in this class, so all callers share one set
     * of lists and one unread total.
     */
    private static ConversationListManager instance;
    /**
     * 单聊会话的未读消息总数
     */
    private long unreadCount = 0;
    /**
     * 过期群列表
     */
    private List<DownloadTask2> expiredGroups = new ArrayList<DownloadTask2>();
    /**
     * 正常群列表
     */
    private List<DownloadTask2> activeGroups = new ArrayList<DownloadTask2>();

    public static ConversationListManager getInstance() {
        if (instance == null) {
            instance = new ConversationListManager();
        }
        return instance;
    }

    /**
     * @return the unreadCount
     */
    public long getUnreadCount() {
        // Only updated when getC2CConversations runs, so this value lags behind the SDK until that
        // method is called again.
        return unreadCount;
    }

    /**
     * @param unreadCount the unreadCount to set
     */
    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * @return the expiredGroups
     */
    public List<DownloadTask2> getExpiredConversations() {
        // 重新获取列表
        refreshConversations();
        // Every call queries the SDK again and rebuilds both lists. Calling both group getters
        // therefore fetches twice. The returned object is the live field, so a list held by a
        // caller is cleared and refilled by any later refresh.
        return expiredGroups;
    }

    /**
     * @return the activeGroups
     */
    public List<DownloadTask2> getActiveConversations() {
        // 重新获取列表
        refreshConversations();
        return activeGroups;
    }

    /**
     * 获取最新的群列表数据
     */
    public void refreshConversations() {
        // Only group-type conversations are fetched here; C2C conversations go through
        // getC2CConversations instead.
        List<YIMConversation> groupConversations = IMConversationManager.getInstance().getConversations(YIMConversationType.Group);
        updateConversations(groupConversations);
    }

    /**
     * 获取最新的单聊列表数据
     */
    public List<Session> getC2CConversations() {
        List<YIMConversation> c2cConversations = IMConversationManager.getInstance().getConversations(YIMConversationType.C2C);
        return buildC2CConversations(c2cConversations);
    }

    /**
     * Both lists are cleared first, so repeated refreshes never duplicate rows. Null or empty
     * input leaves both lists empty. Each conversation's fields are copied into DownloadTask2
     * setters as follows: peer to name, conversation name to id, the at flag to paused, the at
     * user type to progress, unread count to size, identifer to localPath, the new-notice flag to
     * finished, and the last message's time and preview to time and url.
     */
    private void updateConversations(List<YIMConversation> groups) {
        expiredGroups.clear();
        activeGroups.clear();
        if (groups != null && groups.size() > 0) {
            for (YIMConversation conversation : groups) {
                DownloadTask2 downloadTask = new DownloadTask2();
                downloadTask.setName(conversation.getPeer());
                downloadTask.setId(conversation.getName());
                downloadTask.setPaused(conversation.isHasAtInfo());
                downloadTask.setProgress(conversation.getAtUserType());
                // Negative unread counts are clamped to 0, so -1 becomes 0 while 5 stays 5.
                downloadTask.setSize(conversation.getUnReadNum() > 0 ? conversation.getUnReadNum() : 0);
                downloadTask.setLocalPath(conversation.getIdentifer());
                if (conversation.isHasNewNotice()) {
                    downloadTask.setFinished(true);
                } else {
                    downloadTask.setFinished(false);
                }
                YIMMessage message = conversation.getLastMessage();
                if (message != null) {
                    downloadTask.setTime(message.getCreateTime());
                    // getFriendName returns "" when the profile is missing or the lookup throws,
                    // and in that case the message's own nickname is used instead.
                    String sender = FriendProfileHelper.getFriendName(message.getSender());
                    if (StringUtils.isEmpty(sender)) {
                        sender = message.getNickName();
                    }
                    String prefix = "";
                    if (!StringUtils.isEmpty(sender)) {
                        // For sender "Li", sendType 2 gives the prefix "Li老师:" and any other
                        // sendType gives "Li:". An empty sender gives no prefix at all.
                        prefix = sender + (message.getSendType() == 2 ? "老师" : "") + ":";
                    }
                    // The text form is set first and the type checks below overwrite it for image,
                    // audio and revoke messages. Any other type keeps the content, and empty
                    // content leaves only the prefix.
                    downloadTask.setUrl(prefix + (!StringUtils.isEmpty(message.getContent()) ? message.getContent() : ""));
                    if (message.getMsgType() == YIMMsgType.IMAGE) {
                        downloadTask.setUrl(prefix + "[图片]");
                    } else if (message.getMsgType() == YIMMsgType.AUDIO) {
                        downloadTask.setUrl(prefix + "[语音]");
                    } else if (message.getMsgType() == YIMMsgType.REVOKE) {
                        // A revoke by the current user ignores the prefix and uses a fixed
                        // sentence.
                        if (message.isSelf()) {
                            downloadTask.setUrl("你撤回了一条消息");
                        } else {
                            String revoked = "";
                            YIMFriendProfile revokedFriend = FriendManager.getInstance().getOrCreateProfile(message.getRevokedUserId());
                            if (revokedFriend != null) {
                                revoked = revokedFriend.getUserName();
                            }
                            // This uses the raw sender rather than the prefix, so "老师" is added
                            // whatever the sendType. When the sender revoked their own message,
                            // the short form is used. Otherwise the revoked user's name is
                            // inserted, and that name is "" if their profile is null.
                            if (StringUtils.isEqual(message.getSender(), message.getRevokedUserId())) {
                                downloadTask.setUrl(sender + "老师撤回了一条消息");
                            } else {
                                downloadTask.setUrl(sender + "老师撤回了" + revoked + "的一条消息");
                            }
                        }
                    }
                }
                // The SDK's expire flag alone decides which of the two lists the row joins.
                if (conversation.getIsExpire()) {
                    // 过期群
                    expiredGroups.add(downloadTask);
                } else {
                    // 正常群
                    activeGroups.add(downloadTask);
                }
            }
        }
        // Sorting relies on the Comparable order of DownloadTask2. It runs even when the lists are
        // empty.
        Collections.sort(expiredGroups);
        Collections.sort(activeGroups);
    }

    /**
     * Fields are mapped as follows: peer to content, clamped unread count to unreadCount,
     * identifer to avatar, the preview line to title, the friend's avatar to extra, and the
     * friend's user name (or the conversation name) to id.
     */
    private List<Session> buildC2CConversations(List<YIMConversation> conversations) {
        List<Session> allSession = new ArrayList<Session>();
        long count = 0;
        if (conversations != null && conversations.size() > 0) {
            for (YIMConversation conversation : conversations) {
                Session session = new Session();
                session.setContent(conversation.getPeer());
                session.setUnreadCount(conversation.getUnReadNum() > 0 ? conversation.getUnReadNum() : 0);
                // The running total adds only positive counts, so unread values 3, 0 and -1 sum to
                // 3.
                count += (conversation.getUnReadNum() > 0 ? conversation.getUnReadNum() : 0);
                session.setAvatar(conversation.getIdentifer());
                YIMMessage message = conversation.getLastMessage();
                if (message != null) {
                    session.setTime(message.getCreateTime());
                    String sender = FriendProfileHelper.getFriendName(message.getSender());
                    if (StringUtils.isEmpty(sender)) {
                        sender = message.getNickName();
                    }
                    String prefix = "";
                    if (!StringUtils.isEmpty(sender)) {
                        prefix = sender + (message.getSendType() == 2 ? "老师" : "") + ":";
                    }
                    session.setTitle(prefix + (!StringUtils.isEmpty(message.getContent()) ? message.getContent() : ""));
                    if (message.getMsgType() == YIMMsgType.IMAGE) {
                        session.setTitle(prefix + "[图片]");
                    } else if (message.getMsgType() == YIMMsgType.AUDIO) {
                        session.setTitle(prefix + "[语音]");
                    } else if (message.getMsgType() == YIMMsgType.REVOKE) {
                        if (message.isSelf()) {
                            session.setTitle("你撤回了一条消息");
                        } else {
                            String revoked = "";
                            YIMFriendProfile revokedFriend = FriendManager.getInstance().getOrCreateProfile(message.getRevokedUserId());
                            if (revokedFriend != null) {
                                revoked = revokedFriend.getUserName();
                            }
                            if (StringUtils.isEqual(message.getSender(), message.getRevokedUserId())) {
                                session.setTitle(sender + "老师撤回了一条消息");
                            } else {
                                session.setTitle(sender + "老师撤回了" + revoked + "的一条消息");
                            }
                        }
                    }
                }
                // If no profile comes back, extra and id stay unset on this session.
                YIMFriendProfile friendProfile = FriendManager.getInstance()
                        .getOrCreateProfile(conversation.getPeer());
                if (friendProfile != null) {
                    session.setExtra(friendProfile.getAvatar());
                    session.setExtra(friendProfile.getAvatar());
                    // An empty friend user name falls back to the conversation's name for the id.
                    if (StringUtils.isEmpty(friendProfile.getUserName())) {
                        session.setId(conversation.getName());
                    } else {
                        session.setId(friendProfile.getUserName());
                    }
                }
                allSession.add(session);
            }
        }
        // Assigned after the loop, so a null or empty input resets the total to 0.
        unreadCount = count;
        Collections.sort(allSession);
        return allSession;
    }
}
