package com.sybelio.mix.library.util;

import com.sybelio.dub.util.FileUtils;

import java.io.BufferedOutputStream;

/**
 * 录音和合成用的文件操作
 */
public class FileHelper {

    public static void deleteFile(String path) {
        FileUtils.deleteFile(path);
    }

    public static void prepareFile(String path) {
        AppResources.prepareFile(path);
    }

    public static BufferedOutputStream openOutputStream(String path) {
        return FileUtils.openBufferedOutputStream(path);
    }
}
