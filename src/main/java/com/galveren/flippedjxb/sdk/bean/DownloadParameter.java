/*
 * Holds the settings of one download request: a compel flag, module name, book ID, current
 * version, file type and the xUtils HttpHandler<String> for the request. Each field has a getter
 * and setter, with no checks and no derived values.
 */
package com.galveren.flippedjxb.sdk.bean;

import com.lidroid.xutils.http.HttpHandler;
import com.galveren.flippedjxb.sdk.data.FileType;

public class DownloadParameter {
    private boolean isCompel;
    private String moduleName,bookID,currVersion;
    /**
     * Typed for a String response. Until setHandler is called, this and every other reference
     * field is null, and isCompel is false.
     */
    private HttpHandler<String> handler;
    private FileType fileType;

    public boolean isCompel() {
        return isCompel;
    }

    public void setCompel(boolean compel) {
        isCompel = compel;
    }
    public String getModuleName() {
        return moduleName;
    }
    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
    public String getBookID() {
        return bookID;
    }
    public void setBookID(String bookID) {
        this.bookID = bookID;
    }
    public HttpHandler<String> getHandler() {
        return handler;
    }
    public void setHandler(HttpHandler<String> handler) {
        this.handler = handler;
    }
    public String getCurrVersion() {
        return currVersion;
    }
    public void setCurrVersion(String currVersion) {
        this.currVersion = currVersion;
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }
}
