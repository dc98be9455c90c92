// Stand-in for the paid-content cipher of the point-reading package (com.sunshine.paypkg, not served). Its content
// files are the vendor's encrypted, paid resources; this stand-in holds no key and writes no decoder, so it always
// refuses: decryptFile answers null (no decrypted copy).
package com.sunshine.paypkg.cipher;

public class FileCipher {
    public static String decryptFile(String tag, String encryptedPath, String key) {
        return null;
    }
}
