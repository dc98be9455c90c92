/*
 * Builds a lowercase hex HMAC-SHA256 signature of a parameter map after writing its entries in a
 * canonical key-sorted text form.
 */
package com.sybelio.library.im_module.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtils {

    public static String sign(final Map<String, String> params) {
        String sign = null;
        // A null or empty map returns null without signing.
        if (params != null && !params.isEmpty()) {
            // The TreeMap orders keys by String.compareTo, so {b=2, a=1} becomes "&a=1&b=2", and
            // substring(1) drops the leading ampersand; null values appear as "null", and a null
            // key throws NullPointerException.
            Map<String, String> treeMap = new TreeMap<>(new Comparator<Object>() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareKeys((String) o1, (String) o2);
                }

                public int compareKeys(String key1, String key2) {
                    return key1.compareTo(key2);
                }
            });
            treeMap.putAll(params);
            String text = "";
            for (String key : treeMap.keySet()) {
                text += "&" + key + "=" + treeMap.get(key);
            }
            sign = hmacSha256(text.substring(1).getBytes(), "".getBytes());
        }
        return sign;
    }

    public static String hmacSha256(byte[] sourceData, byte[] signKey) {
        // If the algorithm is missing or the key is rejected, the error is printed and null is
        // returned.
        try {
            SecretKeySpec spec = new SecretKeySpec(signKey, "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(spec);
            byte[] res = mac.doFinal(sourceData);
            return toHex(res);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        // Each byte is masked to 0-255 and padded to two digits, e.g. 0x0A gives "0a" and -1 gives
        // "ff"; null data gives an empty string.
        for (int i = 0; data != null && i < data.length; i++) {
            String hex = Integer.toHexString((int) data[i] & 0xFF);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString().toLowerCase();
    }
}
