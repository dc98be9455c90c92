// Stand-in for the paid-content cipher's CipherUtils: clear(tag) drops the decrypted copies kept for a tag; the
// stand-in never makes any, so there is nothing to drop.
package com.sunshine.paypkg.cipher;

public class CipherUtils {
    public static void clear(String tag) {
    }
}
