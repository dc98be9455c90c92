/*
 * Encodes bytes to standard Base64 text and decodes that text back to bytes. encode packs each
 * full 3-byte group into a 24-bit value and writes four alphabet characters for it, adding a space
 * after every 15 groups. It then pads a 1- or 2-byte tail with '=' signs. decode collects the
 * bytes that decodeToStream writes: it skips characters up to space between groups, reads four
 * characters at a time through sextetValue and stops at the first '='.
 */
package com.sybelio.jzt.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Codec {

	private static final char BASE64_ALPHABET[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();

	/**
	 * 根据 Base64 algorithm 进行编码
	 * 
	 * @param data
	 *            byte stream
	 * @return encoded String
	 */
	public static String encode(byte data[]) {
		int len = data.length;
		StringBuffer ret = new StringBuffer(data.length * 3 / 2);
		int end = len - 3;
		int i = 0;
		int n = 0;
		while (i <= end) {
			// Example: 'M','a','n' (77, 97, 110) give d = 0x4D616E, whose 6-bit slices 19, 22, 5
			// and 46 map to "TWFu".
			int d = (((data[i] & 0x0ff) << 16) | ((data[i + 1] & 0x0ff) << 8) | (data[i + 2] & 0x0ff));
			ret.append(BASE64_ALPHABET[(d >> 18) & 63]);
			ret.append(BASE64_ALPHABET[(d >> 12) & 63]);
			ret.append(BASE64_ALPHABET[(d >> 6) & 63]);
			ret.append(BASE64_ALPHABET[d & 63]);
			i += 3;
			// n counts groups since the last space, so a space follows the 15th, 30th and later
			// groups, which means every 60 characters.
			if (n++ >= 14) {
				n = 0;
				ret.append(" ");
			}
		}
		int d;
		// When exactly two bytes are left, the missing third byte counts as zero and one '=' fills
		// out the four characters.
		if (i == 0 + len - 2) {
			d = (((data[i] & 0x0ff) << 16) | ((data[i + 1] & 255) << 8));
			ret.append(BASE64_ALPHABET[(d >> 18) & 63]);
			ret.append(BASE64_ALPHABET[(d >> 12) & 63]);
			ret.append(BASE64_ALPHABET[(d >> 6) & 63]);
			ret.append("=");
		} else if (i == 0 + len - 1) {
			d = ((data[i] & 0x0ff) << 16);
			ret.append(BASE64_ALPHABET[(d >> 18) & 63]);
			ret.append(BASE64_ALPHABET[(d >> 12) & 63]);
			ret.append("==");
		}
		return ret.toString();
	}

	/**
	 * Maps a Base64 character back to its 6-bit index. '=' maps to 0 so a padded group can still
	 * be combined, and any other character throws.
	 */
	private static int sextetValue(char c) {
		if (c >= 'A' && c <= 'Z')
			return c - 65;
		if (c >= 'a' && c <= 'z')
			return (c - 97) + 26;
		if (c >= '0' && c <= '9')
			return ((c - 48) + 26) + 26;
		switch (c) {
		case 43:
			return 62;

		case 47:
			return 63;

		case 61:
			return 0;
		}

		throw new RuntimeException((new StringBuilder()).append("unexpected code: ").append(c).toString());
	}

	/**
	 * 根据 Base64 algorithm 进行解码
	 * 
	 * @param s
	 *            enable character string
	 * @return decoded byte stream
	 */
	public static byte[] decode(String s) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			decodeToStream(s, bos);
		} catch (IOException e) {
			// The IOException becomes an unchecked exception with no message.
			throw new RuntimeException();
		}
		byte decodedBytes[] = bos.toByteArray();
		try {
			bos.close();
		} catch (IOException ex) {
			System.err.println((new StringBuilder()).append("Error while decoding BASE64: ").append(ex.toString())
					.toString());
		}
		return decodedBytes;
	}

	private static void decodeToStream(String s, OutputStream out) throws IOException {
		int i = 0;
		int len = s.length();
		while (true) {
			// skip whitespace and control characters between groups
			if (i < len && s.charAt(i) <= ' ') {
				i++;
				continue;
			}
			if (i == len)
				return;
			// Whitespace is skipped only before a group, not inside one, and four characters must
			// remain, or charAt throws.
			int tri = (sextetValue(s.charAt(i)) << 18) + (sextetValue(s.charAt(i + 1)) << 12)
					+ (sextetValue(s.charAt(i + 2)) << 6) + sextetValue(s.charAt(i + 3));
			out.write((tri >> 16) & 255);
			// '=' in third place means the group held one byte, and in fourth place two bytes;
			// decoding ends there, so any text after the padding is ignored.
			if (s.charAt(i + 2) == '=')
				return;
			out.write((tri >> 8) & 255);
			if (s.charAt(i + 3) == '=')
				return;
			out.write(tri & 255);
			i += 4;
		}
	}
}
