package com.sybelio.jzt.yiqixue.model;

/**
 * Row of the class-group list (ConversationListManager fills it from a group conversation):
 * name = group id, id = group name, url = last message preview, time = its time, size = unread
 * count, progress = type of the user who @-mentioned, paused = has @ info, finished = has a new
 * notice, localPath = chat user. Rows sort newest first.
 */
public class DownloadTask2 implements Comparable<DownloadTask2> {

    private String id;
    private String name;
    private String url;
    private long time;
    private long size;
    private int progress;
    private String localPath;
    private boolean paused;
    private boolean finished;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public String getLocalPath() { return localPath; }
    public void setLocalPath(String localPath) { this.localPath = localPath; }
    public boolean isPaused() { return paused; }
    public void setPaused(boolean paused) { this.paused = paused; }
    public boolean isFinished() { return finished; }
    public void setFinished(boolean finished) { this.finished = finished; }

    @Override
    public int compareTo(DownloadTask2 other) {
        return Long.compare(other.time, time);
    }
}
