/*
 * Holds string constants: two tags, plus keys for an xwalk load error and for a failed cookie
 * operation.
 */
package com.sybelio.library.xwalk.constant;

public class XWalkConstants {

    public static final String xwalkTag = "xwalk";

    public static final String globalTag = "global";

    /**
     * xwalk加载错误码key
     */
    public static final String loadErrorKey = "xwalk_load_error";

    /**
     * 操作Cookie失败
     */
    public static final String cookieUnavailableKey = "operation_cookie_unavailable";

}
