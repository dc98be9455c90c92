package com.sybelio.jzt.crypto;

import java.io.File;

/**
 * Clears files the app keeps in a folder of the device storage.
 */
public class PreferenceHelper {

    /**
     * Deletes the files in the folder; with recursive, the sub-folders and their files too.
     */
    public static void clear(String dirPath, boolean recursive) {
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (recursive) {
                    clear(file.getAbsolutePath(), true);
                    file.delete();
                }
            } else {
                file.delete();
            }
        }
    }
}
