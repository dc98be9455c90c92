package com.example.kingsunlibrary.EnAndDescryption;

import android.app.Activity;

import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;

import org.json.JSONObject;

public class Encryptor {

    private String desKey = "";
    public static String privateKey;
    private String publicKey;

    /**
     * Encrypts the DES key with RSA; returns "" on failure.
     */
    public String createKey() {
        String encried;
        try {
            encried = RsaUtils.testRsaRoundTrip(desKey);
        } catch (Exception e) {
            encried = null;
            e.printStackTrace();
        }
        if (encried == null) {
            return "";
        } else {
            return encried;
        }

    }

    /**
     * Builds the request JSON with a freshly generated RSA public key and DES-encrypts it;
     * returns "" on failure.
     */
    public String encryptInfo(String sTime, String uid, Activity activity, String courseId, String deviceCode) {
        JSONObject json = new JSONObject();
        String after = "";
        try {
            json.put("Channel", "0");
            json.put("UID", uid);
            json.put("RTime", sTime);
            json.put("CourseID", courseId);
            json.put("DeviceType", "2");
            json.put("isios", "0");
            json.put("DeviceCode", new DeviceIdProvider(activity).getDeviceId3());
            json.put("TransDeviceCode", deviceCode);

            generateKeyPair2();
            json.put("PKey", publicKey);
            after = DesUtils.encrypt(json.toString(), desKey);

            System.out.print("encryptMessage" + after);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return after;
    }

    /**
     * Generates a new RSA key pair; the public key goes into the request and the private key
     * is kept in {@link #privateKey}.
     */
    private void generateKeyPair2() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        KeyPair keyPair = kpg.generateKeyPair();
        PrivateKey privateKey = keyPair.getPrivate();
        publicKey = Encryptor.encodeKey(keyPair.getPublic());
        System.out.println("public:\n" + publicKey);

        Encryptor.privateKey = Encryptor.encodeKey(privateKey);
    }

    public static String encodeKey(Key key) {
        String hex = Base64.encode(key.getEncoded());
        return hex;
    }

    /**
     * Decrypts the DES key with the RSA private key, then the info with that DES key.
     */
    public JSONObject decrypt(DownloadKey downloadKey, String privateKey) {
        JSONObject object;
        String key = downloadKey.Key;
        String info = downloadKey.Info;
        try {
            byte[] keyByte1 = Base64.decode(key);
            PrivateKey pk = RsaUtils.loadPrivateKey(privateKey);
            byte[] keyByte = RsaUtils.decryptWithPrivateKey(keyByte1, pk);
            String aesKey = new String(keyByte);
            String result = DesUtils.decrypt(info, aesKey);
            object = new JSONObject(result);
        } catch (Exception e) {
            object = new JSONObject();
            e.printStackTrace();
        }
        return object;
    }
}
