package com.galveren.flippedjxb.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File helpers of the textbook module.
 */
public class FileUtil {

    /** The file's text, or null when it cannot be read. */
    public static String readFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveStringTofile(String text, File file) {
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static void copyFile(String from, String to) {
        File parent = new File(to).getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Deletes a file or a whole folder. */
    public static boolean deleteAllfile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) for (File child : children) deleteAllfile(child);
        }
        return file.delete();
    }

    public static void removeFile(String path) {
        deleteAllfile(new File(path));
    }

    public static void removeAllFile(String path) {
        deleteAllfile(new File(path));
    }
}
