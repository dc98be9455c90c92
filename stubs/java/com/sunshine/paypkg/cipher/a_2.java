// Stand-in for the paid-content cipher under its ProGuard name com.sunshine.paypkg.cipher.a_2: a(...) =
// FileCipher.decryptFile, which always refuses (null).
package com.sunshine.paypkg.cipher;

public class a_2 {
    public static String a(String tag, String encryptedPath, String key) {
        return FileCipher.decryptFile(tag, encryptedPath, key);
    }
}
