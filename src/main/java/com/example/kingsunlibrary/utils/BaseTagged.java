/*
 * Gives subclasses a tag holding their runtime simple class name, plus a callback interface for
 * unzip start, progress and success.
 */
package com.example.kingsunlibrary.utils;

public abstract class BaseTagged
{
    public interface UnzipListener
    {
        void onStart();

        void onProgress(int progress, int totalCount);

        void onSuccess(String unzipFileName);
    }

    protected String tag = this.getClass().getSimpleName();
}
