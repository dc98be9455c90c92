/*
 * Static helpers that check, mask and format strings and files. They cover phone-number matching
 * and masking, file-extension and Chinese-character tests, and Base64 and MD5 encoding of file
 * contents. Other helpers copy int-array prefixes, round a percentage and append one query
 * parameter to a URL. The only static state is the compiled Chinese-character pattern, the default
 * extension and the hex digit table; getFileMd5 feeds its digest bytes through bytesToHex. The
 * last group of public methods are aliases that forward their arguments unchanged to
 * isNumericOfLength, appendQueryParameter or maskPhoneNumber.
 */
package com.sybelio.jzt.crypto;

import android.net.Uri;
import android.util.Base64;

import com.sybelio.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MobileMaskUtil {

    private static final String DEFAULT_EXTENSION = "mp3";

	private static String CHINESE_CHAR_REGEX = "[\u4e00-\u9fa5]";

	private static Pattern CHINESE_CHAR_PATTERN = Pattern.compile(CHINESE_CHAR_REGEX);

	/**
	 * 判断是不是手机号
	 * @param mobile 手机号
	 * @return true 是手机号 false 不是手机号
	 */
	public static boolean isPhoneNumber(String mobile) {
		boolean result = false;
		// Matches exactly eleven digits with a leading 1, so a ten-digit string or one starting
		// with 2 fails; a null mobile throws NullPointerException.
		String regex = "^1[0-9]{10}$";
		result = mobile.matches(regex);
		return result;
	}

	/**
	 * 判断文件是否有后缀名
	 * @param obj 文件路径
	 * @param extension 结尾
	 * @return true 有这个结尾 false 没有
	 */
	public static boolean hasFileExtension(String obj, String extension) {
		boolean result = false;
		if (obj != null && !obj.equals("")) {
		    
		    if (extension == null || extension.equals("")) {
		        //默认使用MP3
		        extension = DEFAULT_EXTENSION;
		    }
			
			// Splitting on a literal dot makes the last element the text after the final dot, so
			// "song.MP3" with "mp3" is true; a name with no dot compares the whole name, and "a."
			// yields "a" because trailing empty parts are dropped.
			String[] temp = obj.split("[.]");
			String extensionStr = temp[temp.length - 1];
			if (extensionStr.equalsIgnoreCase(extension)) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * 文件转字节之后Base64化
	 * @param mp3Path MP3文件路径
	 * @return 字节Base64加密
	 * @throws Exception java基本异常
	 */
	public static String encodeFileToBase64(String mp3Path)
			throws Exception {
		File mp3File = new File(mp3Path);
		FileInputStream fileInputStream = new FileInputStream(mp3File);
		// The buffer is sized to the whole file length cast to int and filled by one read call;
		// Android's Base64.DEFAULT output includes line breaks.
		byte[] buffer = new byte[(int) mp3File.length()];
		fileInputStream.read(buffer);
		fileInputStream.close();
		return Base64
				.encodeToString(buffer, Base64.DEFAULT);
	}

	/**
	 * 是否包含中文
	 * @param str 待检测字符串
	 * @return true 包含中文 false 不包含中文
	 */
	public static boolean containsChinese(String str) {
		// find() succeeds on any single matching character anywhere in str, so "abc中" is true; a
		// null str throws.
		Matcher m = CHINESE_CHAR_PATTERN.matcher(str);
		return m.find();
	}
	
	/**
	 * 取得数组前缀，传入数组为空时返回空，前缀长度不合法时返回原数组。
	 * @param source 请传入数组
	 * @param preLen 前缀长度
	 * @return null、原数组或前缀
	 */
	public static int[] copyOfPrefix(int[] source, int preLen) {
		int[] target = null;
		// A null source gives null, and an out-of-range preLen returns the very same array rather
		// than a copy, e.g. preLen 0 or 5 for a length-4 array.
		if (source == null) {
			return target;
		} else if (preLen <= 0 || preLen > source.length) {
			return source;
		}
		
		// 需要前缀
		target = new int[preLen];
		for (int i=0; i<preLen; i++) {
			target[i] = source[i];
		}
		
		return target;
	}

	// 将二进制转换为16进制
	private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * byte数组转16进制字符串
	 * @param bs byte数组
	 * @return 16进制字符串
	 */
	public static String bytesToHex(byte[] bs) {
		StringBuilder sb = new StringBuilder(bs.length * 2);
		for (int i = 0; i < bs.length; i++) {

			// Masking with 0xF0 and shifting unsigned gives the high nibble without sign
			// extension, e.g. byte -1 yields 15 then 15, producing "FF"; output is two uppercase
			// characters per byte.
			sb.append(HEX_DIGITS[(bs[i] & 0x00F0) >>> 4]);
			sb.append(HEX_DIGITS[bs[i] & 0xF]);
		}
		return sb.toString();
	}

	/**
	 * 获取文件的MD5校验值
	 * @param filePath 绝对路径
	 * @return MD5值
	 */
	public static String getFileMd5(String filePath) {
		String md5 = null;
		try {
			InputStream fis;
			byte[] buffer = new byte[1024];
			int numRead = 0;
			MessageDigest md5Digest = null;
			fis = new FileInputStream(filePath);
			md5Digest = MessageDigest.getInstance("MD5");
			// Reads 1024-byte chunks and feeds the digest only the bytes actually read; the loop
			// stops once read returns -1.
			while ((numRead = fis.read(buffer)) > 0) {
				md5Digest.update(buffer, 0, numRead);
			}
			fis.close();
			md5 = bytesToHex(md5Digest.digest());
		} catch (Exception e) {
			System.out.println("error");
			return null;
		}
		return md5;
	}

	public static int calculatePercent(int current, int total) {
		// Rounds half-even through DecimalFormat, e.g. 1 of 3 gives 33 and 2 of 3 gives 67; total
		// 0 gives 0.
		if (total == 0) {
			return 0;
		}
		// The division is done in double, so current * 100 cannot overflow int before rounding.
		double percent = current * 1.0 / (total * 1.0) * 100;
		DecimalFormat df = new DecimalFormat("0");

		return Integer.parseInt(df.format(percent));
	}

	/**
	 * 判断全数字，并为规定长度
	 * @param input 输入字符串
	 * @param length 输入长度
	 * @return true 合乎规则，false 不合乎规则
	 */
	public static boolean isNumericOfLength(String input, int length) {
		// Length is checked before the pattern, and "[0-9]*" also matches the empty string, so
		// input "" with length 0 returns true.
		if (input != null && input.length() == length) {
			Pattern pattern = Pattern.compile("[0-9]*");
			return pattern.matcher(input).matches();
		} else
			return false;
	}

	/**
	 * 拼装参数
	 * @param base 基地字符串
	 * @param key 参数键
	 * @param value 参数值
	 * @return 拼装结果
	 */
	public static String appendQueryParameter(String base, String key, String value) {
		if(StringUtils.isEmpty(base)){
			// A base that StringUtils.isEmpty reports as empty yields "" rather than a URL holding
			// only the parameter.
			return "";
		}
		StringBuilder sBuilder = new StringBuilder(base);
		// Without '?', one is added; with '?', '&' is added only when Uri finds at least one
		// parameter name. So "h/p?" plus a=1 gives "h/p?a=1", and "h/p?x=2" gives "h/p?x=2&a=1";
		// key and value are appended as given.
		if(!base.contains("?")){
			sBuilder.append("?");
		}else{
			Uri uri = Uri.parse(base);
			int queryParameterCount = uri.getQueryParameterNames().size();
			if(queryParameterCount>0){
				sBuilder.append("&");
			}
		}
		sBuilder.append(key).append("=").append(value);
		return sBuilder.toString();
	}

	/**
	 * 手机号隐藏中间
	 * @param mobile 待处理手机号
	 * @return 处理结果
	 */
    public static String maskPhoneNumber(String mobile) {
        if (!StringUtils.isEmpty(mobile)) {
            // Keeps indexes 0-2, writes four stars, then keeps index 7 onward, e.g. "13812345678"
            // becomes "138****5678"; a non-empty string shorter than 7 characters throws
            // StringIndexOutOfBoundsException.
            return mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        return "";
    }

    public static String maskMobile(String mobile) {
        return maskPhoneNumber(mobile);
    }

    public static boolean isMobileValid(String input, int length) {
        return isNumericOfLength(input, length);
    }

    public static String appendParam(String base, String key, String value) {
        return appendQueryParameter(base, key, value);
    }

    public static String appendParams(String base, String key, String value) {
        return appendQueryParameter(base, key, value);
    }

    public static String addUrlParam(String base, String key, String value) {
        return appendQueryParameter(base, key, value);
    }

    /**
     * Forwards to appendQueryParameter, not to maskPhoneNumber.
     */
    public static String mask(String base, String key, String value) {
        return appendQueryParameter(base, key, value);
    }

    public static boolean isValidPhone(String input, int length) {
        return isNumericOfLength(input, length);
    }

    public static boolean isValidAccount(String input, int length) {
        return isNumericOfLength(input, length);
    }
}
