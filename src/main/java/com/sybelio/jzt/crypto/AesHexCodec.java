/*
 * Encrypts a string with AES under a key made directly from the caller's key string bytes, and
 * returns the ciphertext as uppercase hex; decryptFromHex runs the same steps in reverse.
 * encryptToHex URL-encodes the data as UTF-8, passes the key bytes unchanged through
 * identityBytes, encrypts them and hex-encodes the result. decryptFromHex parses the hex, decrypts
 * it and builds a String from the bytes. Any exception is printed and swallowed, so encryption
 * then returns an empty string and decryption returns null.
 */
package com.sybelio.jzt.crypto;

import com.sybelio.utils.StringUtils;

import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 该类提供了Aes加解密实现，支持String结果的Hex加解密
 */
public class AesHexCodec {

	public static final String EMPTY_STRING = "";

	private static final String HEX_DIGITS = "0123456789ABCDEF";

	public static String encryptToHex(String rawKey, String data) {
		if (StringUtils.isEmpty(rawKey)) {
			rawKey = EMPTY_STRING;
		}
		byte[] result = null;
		try {
			// URL-encoding leaves only ASCII characters, so data.getBytes() gives the same bytes
			// whatever the platform charset is.
			data = URLEncoder.encode(data, "UTF-8");
			byte[] skeyBytes = identityBytes(rawKey.getBytes());
			result = aesEncrypt(skeyBytes, data.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If any step above threw, result is still null and bytesToHex turns it into an empty
		// string.
		return bytesToHex(result);
	}

	public static String decryptFromHex(String rawKey, String data) {
		if (StringUtils.isEmpty(rawKey)) {
			rawKey = EMPTY_STRING;
		}
		byte[] result = null;
		String origin = null;
		try {
			byte[] skeyBytes = identityBytes(rawKey.getBytes());
			result = aesDecrypt(skeyBytes, hexToBytes(data));
			origin = new String(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// origin is still null when key setup, hex parsing or decryption throws.
		return origin;
	}

	// no encryption, just identity
	private static byte[] identityBytes(byte[] raw) throws Exception {
		return raw;
	}

	private static byte[] aesEncrypt(byte[] raw, byte[] clear) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] encrypted = cipher.doFinal(clear);
		return encrypted;
	}

	private static byte[] aesDecrypt(byte[] raw, byte[] encrypted) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] decrypted = cipher.doFinal(encrypted);
		return decrypted;
	}

	public static String toHex(String txt) {
		return bytesToHex(txt.getBytes());
	}

	public static String hexToString(String hex) {
		return new String(hexToBytes(hex));
	}

	public static byte[] hexToBytes(String hex) {
		int m = 0, n = 0;
		// Integer division sets the output length, e.g. "ABC" gives l = 1 and a single byte 0xAB.
		int l = hex.length() / 2; // 不足0xFF形式的portion会被忽略
		byte[] ret = new byte[l];
		for (int i = 0; i < l; i++) {
			m = i * 2 + 1;
			n = m + 1;
			// Each byte comes from two digits parsed in base 16 and then narrowed, e.g. "FF"
			// parses to 255 and byteValue() turns it into -1.
			ret[i] = Integer.valueOf(hex.substring(i * 2, m) + hex.substring(m, n), 16).byteValue();
		}
		return ret;
	}

	public static String bytesToHex(byte[] buffer) {
		if (buffer == null) {
			return EMPTY_STRING;
		}
		StringBuffer sb = new StringBuffer(buffer.length * 2);
		for (int i = 0; i < buffer.length; i++) {
			appendHexByte(sb, buffer[i]);
		}
		return sb.toString();
	}

	private static void appendHexByte(StringBuffer sb, byte b) {
		// Masking after the shift removes sign extension, so byte -1 (0xFF) gives indices 15 and
		// 15, which write "FF".
		sb.append(HEX_DIGITS.charAt((b >> 4) & 0xf)).append(HEX_DIGITS.charAt(b & 0xf));
	}
}
