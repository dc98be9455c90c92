package com.velvalix.booksdk.tool;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * File helpers of the book SDK.
 */
public class FileUtil {

    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) return 0;
        if (dir.isFile()) return dir.length();
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) for (File f : children) size += getDirSize(f);
        return size;
    }

    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) return false;
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) for (File f : children) deleteDir(f);
        }
        return dir.delete();
    }

    public static void StringToFile(String text, File file, String charset) throws IOException {
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(charset));
    }

    public static String fileToString(File file, String charset) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), charset);
    }

    public static <T> T parseJsonString(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
