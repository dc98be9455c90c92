/*
 * Lists the stages of a file download and unzip, each with an integer code from 0 to 11, and maps
 * codes back to constants with valueOf(int).
 */
package com.galveren.flippedjxb.sdk.data;

/**
 * Description:文件下载状态
 */
public enum FileState {
    UNDOWNLOAD(0),//not download
    STARTEDDOWNLOAD(1),//initially
    DOWNLOADLOADING(2),//downloading
    PAUSEDOWNLOAD(3),//BREAKPOINT
    WAITINGDOWNLOAD(4),// waiting for downloading
    DOWNLOADSUCCESS(5),// download finished
    WAITINGUNZIP(6), // waiting for unzip
    UNZIPLOADING(7),// unzipping
    UNZIPSUCCESS(8),
    DOWNLOADERROR(9),//download error
    UNZIPERROR(10),//unzip error
    CONNETCTION(11); //user stop and download but connection


    private int value = 0;

    private FileState(int value) {
        this.value = value;
    }

    /**
     * Each code from 0 to 11 returns its own constant. An unknown code such as -1 or 12 takes the
     * default branch and yields UNZIPERROR rather than UNDOWNLOAD, so callers cannot tell an
     * unknown code from a real unzip error. This overloads the generated valueOf(String).
     */
    public static FileState valueOf(int value) {
        switch (value) {
            case 0:
                return UNDOWNLOAD;
            case 1:
                return STARTEDDOWNLOAD;
            case 2:
                return DOWNLOADLOADING;
            case 3:
                return PAUSEDOWNLOAD;
            case 4:
                return WAITINGDOWNLOAD;
            case 5:
                return DOWNLOADSUCCESS;
            case 6:
                return WAITINGUNZIP;
            case 7:
                return UNZIPLOADING;
            case 8:
                return UNZIPSUCCESS;

            case 9:
                return DOWNLOADERROR;
            case 10:
                return UNZIPERROR;

            case 11:
                return CONNETCTION;
            default:
                return UNZIPERROR;
        }
    }

    public int value() {
        return this.value;
    }
}
