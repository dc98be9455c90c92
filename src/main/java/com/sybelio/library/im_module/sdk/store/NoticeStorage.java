package com.sybelio.library.im_module.sdk.store;

import com.sybelio.library.im_module.sdk.bean.YIMNotice;

import java.util.ArrayList;
import java.util.List;

/**
 * Group notices of the chat user, kept for the running app.
 */
public class NoticeStorage {

    private static final NoticeStorage instance = new NoticeStorage();

    private final List<YIMNotice> notices = new ArrayList<>();

    public static NoticeStorage getInstance() {
        return instance;
    }

    public synchronized List<YIMNotice> getNotices(String identifier, String groupId) {
        List<YIMNotice> list = new ArrayList<>();
        for (YIMNotice n : notices) {
            if (identifier != null && identifier.equals(n.getIdentifer()) && groupId != null && groupId.equals(n.getGroupId())) {
                list.add(n);
            }
        }
        return list;
    }

    /** Marks the group's notices up to the given notice id as read. */
    public synchronized void updateNoticeReadStatus(String identifier, String groupId, int readNoticeId) {
        for (YIMNotice n : getNotices(identifier, groupId)) {
            if (n.getNoticeId() <= readNoticeId) {
                n.isReaded = true;
            }
        }
    }
}
