package com.sybelio.jzt.recite.util;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts bytes with an AES key derived from a secret string.
 */
public class AesCipher {
    public static byte[] encrypt(byte[] clear, String secret) throws NoSuchProviderException, NoSuchAlgorithmException,
            IllegalBlockSizeException, InvalidKeyException, BadPaddingException, InvalidAlgorithmParameterException,
            NoSuchPaddingException {
        // Uses the platform default charset, so encrypt and decrypt must run with the same one to
        // get the same key.
        byte[] rawKey = deriveKey(secret.getBytes());
        byte[] result = encryptWithKey(clear, rawKey);

        return result;
    }

    // 由种子确定性地生成 128 位 AES 密钥
    private static byte[] deriveKey(byte[] seed) throws NoSuchAlgorithmException, NoSuchProviderException {
        // Seeded before any output is drawn, so this generator yields the same bytes for the same
        // seed. That makes the key reproducible for decrypt.
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "crypto");
        sr.setSeed(seed);

        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        // Produces a 16-byte key.
        kgen.init(128, sr);

        return kgen.generateKey().getEncoded();
    }

    private static byte[] encryptWithKey(byte[] clear, byte[] keys) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException {
        SecretKeySpec key = new SecretKeySpec(keys, "AES");

        Cipher cipher = Cipher.getInstance("AES");
        // IV is one block of zero bytes, so decrypt must use the same IV.
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(new byte[cipher.getBlockSize()]));

        return cipher.doFinal(clear);
    }

    public static byte[] decrypt(byte[] encrypted, String secret) throws NoSuchProviderException,
            NoSuchAlgorithmException, IllegalBlockSizeException, InvalidKeyException, BadPaddingException,
            InvalidAlgorithmParameterException, NoSuchPaddingException {
        byte[] rawKey = deriveKey(secret.getBytes());
        byte[] result = decryptWithKey(encrypted, rawKey);

        return result;
    }

    /**
     * keys must be a valid AES key length, such as the 16 bytes deriveKey returns.
     */
    public static byte[] decryptWithKey(byte[] encrypted, byte[] keys) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException {
        SecretKeySpec key = new SecretKeySpec(keys, "AES");

        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(new byte[cipher.getBlockSize()]));

        return cipher.doFinal(encrypted);
    }
}
