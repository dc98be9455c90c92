/*
 * Holds one page range of the catalogue tree and the titled sound entries under it; the list
 * starts empty rather than null.
 */
package com.example.kingsunlibrary.LibMain.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类 名 称：EPage
 * 类 描 述：页数
 */
public class EPage {
    /**
     * 页数
     */
    private String PageRange;
    /**
     * 第四级目录
     */
    private List<ETertiary> Tertiaries=new ArrayList<ETertiary>();

    public String getPageRange() {
        return PageRange;
    }

    public void setPageRange(String pageRange) {
        PageRange = pageRange;
    }

    public List<ETertiary> getTertiaries() {
        return Tertiaries;
    }

    public void setTertiaries(List<ETertiary> tertiaries) {
        // Stores a copy, so later changes to the caller's list are not seen here, while
        // getTertiaries hands out the live list; a null argument throws NullPointerException.
        Tertiaries = new ArrayList<ETertiary>(tertiaries);
    }

    @Override
    public String toString() {
        return "EPage [PageRange=" + PageRange + ", Tertiaries=" + Tertiaries + "]";
    }
}
