/*
 * Encrypts and decrypts text with DES in CBC mode with PKCS5 padding, carrying the ciphertext as
 * Base64 text. Both methods build the key from the key string's bytes and use the same IV bytes,
 * so decrypt reverses encrypt only when it is given the same key string.
 */
package com.example.kingsunlibrary.EnAndDescryption;

import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtils {

    // DES/CBC encrypts the text and returns the result in Base64
    public static String encrypt(String info, String pkey) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // DESKeySpec uses the first 8 bytes of the key and throws InvalidKeyException if there are
        // fewer.
        DESKeySpec desKeySpec = new DESKeySpec(pkey.getBytes());
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        SecretKey key = factory.generateSecret(desKeySpec);
        // Fixed IV
        IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());

        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        // The text is encoded with the platform default charset, and padding makes the output a
        // multiple of 8 bytes, e.g. 10 bytes of text give 16.
        byte[] result = cipher.doFinal(info.getBytes());
        System.out.println(new String(result) + "----" + Base64.encode(result));
        return Base64.encode(result);
    }

    // Decodes the Base64 text and DES/CBC decrypts it
    public static String decrypt(String encryedString, String pkey) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec desKeySpec = new DESKeySpec(pkey.getBytes());
        Log.e("deshelp:", "deshelp:" + desKeySpec);
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        SecretKey key = factory.generateSecret(desKeySpec);
        Log.e("deshelp:", "deshelp:" + desKeySpec);
        // Fixed IV
        IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
        Log.e("deshelp:", "deshelp:" + desKeySpec);

        byte[] enWerothByte = Base64.decode(encryedString);
        cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);

        // Throws BadPaddingException when the key differs from the one used to encrypt or the
        // input is damaged; the bytes are turned back into text with the default charset.
        byte[] result = cipher.doFinal(enWerothByte);

        System.out.println(new String(result));

        return new String(result);
    }
}
