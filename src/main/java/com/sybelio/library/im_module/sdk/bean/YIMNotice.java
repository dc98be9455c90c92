/*
 * Holds a group notice: its server notice id, group, content, creation time, and revoked and read
 * flags, plus the viewer id in identifer and a Long id. The short constructor fills only the
 * notice fields, leaving groupId and id null and identifer empty, while the long constructor sets
 * every field. Nested types carry the members who have and have not read a notice, and its read
 * count against the total.
 */
package com.sybelio.library.im_module.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class YIMNotice {

    private String identifer = "";

    public Long id;
    public int noticeId;
    public String groupId;
    public String content;
    public long createTime;
    public boolean isRevoked;
    /**
     * Starts false; only the long constructor and setIsReaded change it.
     */
    public boolean isReaded = false;

    public YIMNotice(){}

    /**
     * A null isRevoked counts as not revoked.
     */
    public YIMNotice(int noticeId, String content, Boolean isRevoked, long createTime) {
        this.noticeId = noticeId;
        this.content = content;
        this.createTime = createTime;
        this.isRevoked = isRevoked == null ? false : isRevoked;
    }

    public YIMNotice(Long id, String identifer, String groupId, int noticeId, String content, long createTime, boolean isRevoked, boolean isReaded) {
        this.id = id;
        this.identifer = identifer;
        this.groupId = groupId;
        this.noticeId = noticeId;
        this.content = content;
        this.createTime = createTime;
        this.isRevoked = isRevoked;
        this.isReaded = isReaded;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean getIsRevoked() {
        return isRevoked;
    }

    public void setIsRevoked(boolean isRevoked) {
        this.isRevoked = isRevoked;
    }

    public boolean getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(boolean isReaded) {
        this.isReaded = isReaded;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getIdentifer() {
        return identifer;
    }

    public void setIdentifer(String identifer) {
        this.identifer = identifer;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public static class YIMNoticeUserList {
        public List<YIMFriendProfile> readList = new ArrayList<>();
        public List<YIMFriendProfile> unReadList = new ArrayList<>();

        /**
         * Replaces the default empty lists with the given ones, so passing null leaves that list
         * null.
         */
        public YIMNoticeUserList(List<YIMFriendProfile> readList, List<YIMFriendProfile> unReadList) {
            this.readList = readList;
            this.unReadList = unReadList;
        }
    }

    /**
     * Read progress of one notice: readNum members out of totalNum have read it, for example 3 of
     * 10.
     */
    public static class YIMNoticeStatus {
        public int noticeId;
        public int readNum;
        public int totalNum;

        public YIMNoticeStatus(int noticeId, int readNum, int totalNum) {
            this.noticeId = noticeId;
            this.readNum = readNum;
            this.totalNum = totalNum;
        }
    }


}
