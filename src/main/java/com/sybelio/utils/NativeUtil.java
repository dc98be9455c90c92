/*
 * Declares native methods backed by the BaseNative library, which the static initializer loads on
 * first use of the class.
 */
package com.sybelio.utils;

public class NativeUtil {

	// native method
	public static final native void init(String xor, String pass);
	public static final native String md5(String plainText);
	public static native int bspatch(String oldbinPath, String newbinPath, String patchPath);
	

	static {
		System.loadLibrary("BaseNative");
	}
}
