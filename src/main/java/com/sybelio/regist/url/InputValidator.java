package com.sybelio.regist.url;

import com.sybelio.jzt.crypto.MobileMaskUtil;

/**
 * 姓名校验：逐字判断是否为汉字
 */
public class InputValidator extends MobileMaskUtil {

	public static boolean isChinese(String str) {
		return containsChinese(str);
	}
}
