/*
 * Reports whether Class.forName can load classPath, returning false only on
 * ClassNotFoundException.
 */
package com.galveren.ienglish.book.utils;

public class SdkUtils {

    public static boolean getActivityExist(String classPath) {
        boolean haveClass = true;
        try {
            Class.forName(classPath);
        } catch (ClassNotFoundException e) {
            haveClass = false;
        }
        return haveClass;
    }
}
