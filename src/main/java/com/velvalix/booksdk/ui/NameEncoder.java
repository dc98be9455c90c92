package com.velvalix.booksdk.ui;

import java.security.MessageDigest;

/**
 * Turns a cache name into the file name it is stored under (its MD5).
 */
public class NameEncoder {
    public static String encode(String name) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(name.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
