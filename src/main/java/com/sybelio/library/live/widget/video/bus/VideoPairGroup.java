/*
 * Groups two lists of VideoPair, primary and backup streams, keeping the list references exactly
 * as passed, so later changes to those lists by the caller show through here.
 */
package com.sybelio.library.live.widget.video.bus;

import java.util.List;

public class VideoPairGroup {
    private List<VideoPair> primaryPairs;//主要流信息
    private List<VideoPair> backupPairs;//副流信息

    /**
     * Either list may be null; nothing here checks or defaults it.
     */
    public VideoPairGroup(List<VideoPair> primaryPairs, List<VideoPair> backupPairs) {
        this.primaryPairs = primaryPairs;
        this.backupPairs = backupPairs;
    }

    public List<VideoPair> getPrimaryPairs() {
        return primaryPairs;
    }

    /**
     * 设置主要流
     *
     * @param primaryPairs 主要流数组
     */
    public void setPrimaryPairs(List<VideoPair> primaryPairs) {
        this.primaryPairs = primaryPairs;
    }

    public List<VideoPair> getBackupPairs() {
        return backupPairs;
    }

    /**
     * 设置副流
     *
     * @param backupPairs 副流
     */
    public void setBackupPairs(List<VideoPair> backupPairs) {
        this.backupPairs = backupPairs;
    }
}
