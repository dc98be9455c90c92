package com.velvalix.booksdk.downloader;

/**
 * One book download. state: 0 stopped, 1 waiting, 2 downloading, 3 unzipping, 4 done, 5 failed.
 */
public class DownloadInfo {
    public int state;
    public int progress;
    public long current;
    public long total;
    public String url;
    public String filePath;
    public String key;
    public float speed;
    public long startTime;
    public DownloadTask2 task;
}
