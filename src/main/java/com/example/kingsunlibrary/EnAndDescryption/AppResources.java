package com.example.kingsunlibrary.EnAndDescryption;

import android.app.Activity;

/**
 * The course query's request cipher: Encryptor under the name LibMainActivity uses, with the
 * private key of the last encryptInfo kept in decryptKey for reading the answer.
 */
public class AppResources extends Encryptor {

    public static String decryptKey;

    @Override
    public String encryptInfo(String sTime, String uid, Activity activity, String courseId, String deviceCode) {
        String info = super.encryptInfo(sTime, uid, activity, courseId, deviceCode);
        decryptKey = privateKey;
        return info;
    }
}
