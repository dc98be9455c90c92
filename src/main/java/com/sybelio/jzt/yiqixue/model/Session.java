package com.sybelio.jzt.yiqixue.model;

/**
 * Row of the private-letter list (ConversationListManager fills it from a C2C conversation):
 * content = peer id, avatar = chat user, title = last message preview, extra = peer avatar,
 * id = peer name, time = last message time. Rows sort newest first.
 */
public class Session implements Comparable<Session> {

    private String id;
    private String title;
    private String content;
    private String avatar;
    private String extra;
    private long time;
    private long unreadCount;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public long getUnreadCount() { return unreadCount; }
    public void setUnreadCount(long unreadCount) { this.unreadCount = unreadCount; }

    @Override
    public int compareTo(Session other) {
        return Long.compare(other.time, time);
    }
}
