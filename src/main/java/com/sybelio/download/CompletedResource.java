/*
 * Result of a finished request, holding either a text payload or a file; each constructor sets one
 * of the two fields and leaves the other null.
 */
package com.sybelio.download;

import java.io.File;

public class CompletedResource {
    private String mData;

    public CompletedResource(String data) {
        mData = data;
    }

    public CompletedResource(File completeFile) {
        mCompleteFile = completeFile;
    }

    private File mCompleteFile;

    public String getData() {
        return mData;
    }

    public void setData(String data) {
        this.mData = data;
    }

    public File getCompleteFile() {
        return mCompleteFile;
    }

    public void setCompleteFile(File completeFile) {
        mCompleteFile = completeFile;
    }
}
