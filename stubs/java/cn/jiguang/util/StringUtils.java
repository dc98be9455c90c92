// Stand-in for the JPush / JCore SDK internals (not served): string checks.
package cn.jiguang.util;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
