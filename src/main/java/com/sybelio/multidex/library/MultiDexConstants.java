/*
 * Key names under which the store keeps the saved dex digest and the allow-exit flag.
 */
package com.sybelio.multidex.library;

public class MultiDexConstants {
    public static final String SHARE_PREFERENCES_SET = "share_multi_preferences_set";
    public static final String SHARE_MULTI_DEX = "share_multi_dex";
    
	public static final String IS_ALLOW_EXIT = "is_allow_exit";
}
