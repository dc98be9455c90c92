/*
 * Encrypts and decrypts byte arrays with AES in CBC mode, using a key derived from a text secret.
 * The public encrypt and decrypt methods turn the secret into a key through deriveKey and pass it
 * to the matching WithKey method. The same secret therefore reproduces the same key, so a round
 * trip needs only that secret.
 */
package com.sybelio.jzt.recite.util;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public static byte[] encrypt(byte[] clear, String secret) throws NoSuchProviderException, NoSuchAlgorithmException,
            IllegalBlockSizeException, InvalidKeyException, BadPaddingException, InvalidAlgorithmParameterException,
            NoSuchPaddingException, InvalidKeySpecException {
        // The secret's bytes use the platform default charset, and deriveKey decodes them back
        // with the same charset. A null secret throws NullPointerException.
        byte[] rawKey = deriveKey(secret.getBytes());
        byte[] result = encryptWithKey(clear, rawKey);

        return result;
    }

    // 由种子经 PBKDF2 确定性地派生 128 位 AES 密钥（密文旁无处存盐，盐取固定值）
    private static byte[] deriveKey(byte[] seed) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Runs 10000 iterations and asks for 128 bits, so the key is 16 bytes and the cipher runs
        // AES-128.
        PBEKeySpec spec = new PBEKeySpec(new String(seed).toCharArray(), "AesCipher".getBytes(), 10000, 128);

        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
    }

    private static byte[] encryptWithKey(byte[] clear, byte[] keys) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException {
        SecretKeySpec key = new SecretKeySpec(keys, "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is all zero bytes and one AES block (16 bytes) long. decryptWithKey builds the
        // same IV, and the round trip depends on it.
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(new byte[cipher.getBlockSize()]));

        // PKCS5 padding always adds 1 to 16 bytes, so 20 bytes of clear text give 32 bytes and an
        // empty array gives 16.
        return cipher.doFinal(clear);
    }

    public static byte[] decrypt(byte[] encrypted, String secret) throws NoSuchProviderException,
            NoSuchAlgorithmException, IllegalBlockSizeException, InvalidKeyException, BadPaddingException,
            InvalidAlgorithmParameterException, NoSuchPaddingException, InvalidKeySpecException {
        byte[] rawKey = deriveKey(secret.getBytes());
        byte[] result = decryptWithKey(encrypted, rawKey);

        return result;
    }

    /**
     * Takes a raw key directly. It must be 16, 24 or 32 bytes for AES, or init throws
     * InvalidKeyException.
     */
    public static byte[] decryptWithKey(byte[] encrypted, byte[] keys) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException {
        SecretKeySpec key = new SecretKeySpec(keys, "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(new byte[cipher.getBlockSize()]));

        // Input whose length is not a multiple of 16 throws IllegalBlockSizeException. A wrong key
        // usually fails the padding check with BadPaddingException.
        return cipher.doFinal(encrypted);
    }
}
