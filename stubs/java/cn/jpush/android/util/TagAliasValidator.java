// Stand-in for the JPush SDK internals (not served): checks an alias and tags (letters, digits, _ @ ! # $ & * + = . | and CJK
// characters; an alias up to 40 bytes, a tag up to 40 bytes, all tags together up to 1000 bytes).
package cn.jpush.android.util;

import cn.jpush.android.api.JPushInterface;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.regex.Pattern;

public class TagAliasValidator {
    private static final Pattern VALID = Pattern.compile("^[\\u4E00-\\u9FA5_0-9a-zA-Z@!#$&*+=.|]+$");
    public static final int INVALID_ALIAS = 6003;
    public static final int INVALID_TAG = 6004;

    public static boolean isValidTag(String tag) {
        return tag != null && VALID.matcher(tag).matches() && tag.getBytes(StandardCharsets.UTF_8).length <= 40;
    }

    public static int checkAlias(String alias) {
        if (alias == null) {
            return JPushInterface.ErrorCode.EMPTY_TAG_ALIAS;
        }
        if (alias.isEmpty()) {
            return 0;
        }
        return isValidTag(alias) ? 0 : INVALID_ALIAS;
    }

    public static int checkTags(Set<String> tags) {
        if (tags == null) {
            return JPushInterface.ErrorCode.EMPTY_TAG_ALIAS;
        }
        int total = 0;
        for (String tag : tags) {
            if (!isValidTag(tag)) {
                return INVALID_TAG;
            }
            total += tag.getBytes(StandardCharsets.UTF_8).length;
        }
        return total > 1000 ? JPushInterface.ErrorCode.TAGS_TOO_LONG : 0;
    }
}
