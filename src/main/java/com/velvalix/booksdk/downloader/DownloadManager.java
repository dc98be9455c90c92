package com.velvalix.booksdk.downloader;

import java.util.HashMap;
import java.util.Map;

/**
 * The downloads of this process by book id, and the finished ones.
 */
public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();
    private final Map<String, DownloadInfo> downloads = new HashMap<>();
    private final Map<String, DownloadInfo> finished = new HashMap<>();

    public static DownloadManager getInstance() {
        return instance;
    }

    public synchronized void put(DownloadInfo info) {
        downloads.put(info.key, info);
    }

    public synchronized DownloadInfo get(String key) {
        return downloads.get(key);
    }

    public synchronized void remove(String key) {
        downloads.remove(key);
        finished.remove(key);
    }

    /** A finished download. */
    public synchronized void addTask(DownloadInfo info) {
        finished.put(info.key, info);
    }
}
