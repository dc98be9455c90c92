/*
 * Wraps the JCA for RSA: keys are read from Base64, public keys in X.509 form and private keys in
 * PKCS#8 form, and data is encrypted and decrypted with RSA/ECB/PKCS1Padding. testRsaRoundTrip
 * encrypts the token with the loaded public key, decrypts the result with the loaded private key
 * only to print it, and returns the ciphertext as Base64. Encryptor.createKey calls
 * testRsaRoundTrip, and Encryptor.decrypt calls loadPrivateKey and then decryptWithPrivateKey.
 */
package com.example.kingsunlibrary.EnAndDescryption;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {

    /**
     * Encrypts the token with the RSA public key, decrypts it again with the private key
     * and returns the encrypted bytes in Base64.
     */
    public static String testRsaRoundTrip(String token) throws Exception {
        PublicKey pubKey = loadPublicKey("");
        PrivateKey priKey = loadPrivateKey("");

        byte[] encryptedData = encryptWithPublicKey(token, pubKey);
        System.out.println("");
        System.out.println("new String(byte []):" + new String(encryptedData, "utf-8"));

        System.out.println("Base64.encode(byte []):" + Base64.encode(encryptedData));
        byte[] baseData = Base64.decode("");
        // The decrypted bytes are only printed; the value returned is the encrypted form.
        byte[] orignalData = decryptWithPrivateKey(encryptedData, priKey);
        System.out.println("new String(byte []):" + new String(orignalData, "utf-8"));
        System.out.println("Base64.encode(byte []):" + Base64.encode(orignalData));

        // PKCS#1 v1.5 padding is random, so the same token gives a different string on each call.
        String afterStr = Base64.encode(encryptedData);
        return afterStr;
    }

    /**
     * Loads an X.509 encoded RSA public key from Base64.
     */
    public static PublicKey loadPublicKey(String base64) throws Exception {
        byte[] decoded = Base64.decode(base64);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(decoded);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        // Throws InvalidKeySpecException when the decoded bytes are not a valid X.509 RSA key.
        return keyFactory.generatePublic(x509KeySpec);
    }

    /**
     * Loads a PKCS#8 encoded RSA private key from Base64.
     */
    public static PrivateKey loadPrivateKey(String base64) throws Exception {
        byte[] decoded = Base64.decode(base64);
        PKCS8EncodedKeySpec x509KeySpec = new PKCS8EncodedKeySpec(decoded);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        // Throws InvalidKeySpecException when the decoded bytes are not a valid PKCS#8 RSA key.
        return keyFactory.generatePrivate(x509KeySpec);
    }

    private static byte[] encryptWithPublicKey(String token, PublicKey pubKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        // PKCS#1 v1.5 caps the input at the key size in bytes minus 11, e.g. 245 bytes for a
        // 2048-bit key; a longer token makes doFinal throw.
        return cipher.doFinal(token.getBytes("utf-8"));
    }

    public static byte[] decryptWithPrivateKey(byte[] decryptedData, PrivateKey priKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, priKey);
        // Returns the original bytes; a wrong key or altered data makes doFinal throw
        // BadPaddingException.
        return cipher.doFinal(decryptedData);
    }
}
