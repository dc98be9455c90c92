package com.velvalix.booksdk.event;

import com.velvalix.booksdk.downloader.DownloadInfo;

/**
 * A book download changed.
 */
public class DownloadEvent {
    public final DownloadInfo downloadInfo;

    public DownloadEvent(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }
}
