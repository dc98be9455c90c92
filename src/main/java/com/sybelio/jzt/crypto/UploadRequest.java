package com.sybelio.jzt.crypto;

import java.io.File;

/**
 * File helpers of the upload screens.
 */
public class UploadRequest {

    /**
     * Makes the folder (and its parents) when it does not exist yet.
     */
    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
