/*
 * Produces a request signature: parameters are sorted by key, joined as key=value pairs with &,
 * run through HMAC-SHA256 and rendered as lowercase hex.
 */
package com.sybelio.library.live_module.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>sign util</P>
 */
public class SignatureUtil {
	public static String signParams(Map<String, String> params, String key) {
		if (params == null || params.isEmpty()) {
			return null;
		}
		String signStr = "";
		// Keys sort by String.compareTo, e.g. {b=2, a=1} yields "a=1&b=2" once substring(1) drops
		// the leading &; a null value appears as the text null.
		Map<String, String> rsMap = new TreeMap<String, String>(new Comparator<String>() {
			@Override
			public int compare(String lhs, String rhs) {
				return (lhs.compareTo(rhs));
			}
		});
		rsMap.putAll(params);
		Iterator<String> iter = rsMap.keySet().iterator();
		while (iter.hasNext()) {
			String name = iter.next();
			signStr += "&" + name + "=" + rsMap.get(name);
		}
		// getBytes uses the platform default charset for both the text and the key.
		return hmacSha256(signStr.substring(1).getBytes(), key.getBytes());
	}

	public static String signWithDefaultKey(Map<String, String> params) {
		return signParams(params, "YOUR_SIGN_KEY");
	}

	public static String hmacSha256(byte[] value, byte[] keyBytes) {
		try {
			SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA256");
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(signingKey);
			return toHex(mac.doFinal(value));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String toHex(byte buf[]) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; buf != null && i < buf.length; i++) {
			String s = Integer.toHexString(0xff & buf[i]);
			// toHexString drops the leading zero of values below 16, so 0x0a becomes "a" and is
			// padded to "0a", keeping two characters per byte.
			if (s.length() == 1)
				result.append('0');
			result.append(s);
		}
		return result.toString().toLowerCase();
	}
}
