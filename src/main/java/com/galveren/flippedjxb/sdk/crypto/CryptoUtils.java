package com.galveren.flippedjxb.sdk.crypto;

import java.security.MessageDigest;

/**
 * Hashes used for stored names. The content decryption of the original SDK is not reproduced:
 * decryptText hands the text on unchanged.
 */
public class CryptoUtils {

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String secureHash32(String text) {
        return md5(text);
    }

    public static String secureHash16(String text) {
        return md5(text).substring(8, 24);
    }

    public static String verifyHash32(String text) {
        return md5(md5(text));
    }

    public static String verifyHash16(String text) {
        return verifyHash32(text).substring(8, 24);
    }

    public static String decryptText(String text) {
        return text;
    }

    public static String encryptDirName(String name) {
        return secureHash16(name);
    }

    public static String encryptFileName(String name) {
        return secureHash16(name);
    }
}
