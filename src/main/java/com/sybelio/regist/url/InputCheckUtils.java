package com.sybelio.regist.url;

import com.sybelio.jzt.crypto.MobileMaskUtil;

/**
 * 注册输入校验：手机号（isPhoneNumber）和是否含汉字
 */
public class InputCheckUtils extends MobileMaskUtil {

	public static boolean hasChinese(String str) {
		return containsChinese(str);
	}
}
