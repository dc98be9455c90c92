package com.galveren.flippedjxb.sdk.api;

import com.galveren.flippedjxb.sdk.crypto.CryptoUtils;

/**
 * Signs a stored licence (lost date, book, user) so that an edited record no longer verifies.
 */
public class SignUtils {

    public static String computeSign(String lostDate, String bookID, String userID) {
        return CryptoUtils.secureHash32(lostDate + "|" + bookID + "|" + userID + "|" + AppConfig.getInstance().getSecretKey());
    }

    public static boolean verifySign(String lostDate, String bookID, String userID, String sign) {
        return sign != null && sign.equals(computeSign(lostDate, bookID, userID));
    }
}
