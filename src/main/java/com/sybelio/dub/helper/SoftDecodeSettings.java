/*
 * Reads and writes one boolean preference that turns soft decoding on or off; it is false until
 * set. Both methods use the same file and key, so a value saved here is what isSoftDecode returns.
 */
package com.sybelio.dub.helper;

import com.sybelio.utils.PreferenceUtils;

public class SoftDecodeSettings {

    public static boolean isSoftDecode() {
        return PreferenceUtils.getBoolean(
            "shared_preferences_set",
            "shared_preferences_is_soft_decode",
            false
        );
    }

    public static void setSoftDecode(boolean isSoftDecode) {
        PreferenceUtils.setBoolean(
            "shared_preferences_set",
            "shared_preferences_is_soft_decode",
            isSoftDecode
        );
    }
}
