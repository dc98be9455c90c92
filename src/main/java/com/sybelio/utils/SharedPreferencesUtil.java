package com.sybelio.utils;

/**
 * The same (file, key) preferences as PreferenceUtils.
 */
public class SharedPreferencesUtil extends PreferenceUtils {
}
