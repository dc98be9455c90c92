package com.galveren.ienglish.book.config;

import java.io.Serializable;
import java.util.Map;

/**
 * What a page needs to know of its book: ids, unit, folder and the units the user may use.
 */
public class BookInfoConfig implements Serializable {
    private String bookID;
    private String bookSN;
    private String moduleName;
    private String rootPath;
    private Map<String, String> userModuleMap;

    public String getBookID() {
        return bookID;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
    }

    public String getBookSN() {
        return bookSN;
    }

    public void setBookSN(String bookSN) {
        this.bookSN = bookSN;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public Map<String, String> getUserModuleMap() {
        return userModuleMap;
    }

    public void setUserModuleMap(Map<String, String> userModuleMap) {
        this.userModuleMap = userModuleMap;
    }
}
