/*
 * Holds a titled catalogue node and its page ranges, the level between EStair and EPage. setPages
 * stores a copy of the incoming list, while getPages returns the live one, which starts empty
 * rather than null.
 */
package com.example.kingsunlibrary.LibMain.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类 名 称：ESecondary
 * 类 描 述：第三级目录
 */
public class ESecondary {
    private String Title;
    private List<EPage> pages=new ArrayList<EPage>();              //页数;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public List<EPage> getPages() {
        return pages;
    }

    public void setPages(List<EPage> pages) {
        this.pages = new ArrayList<EPage>(pages);
    }


    @Override
    public String toString() {
        return "ESecondary [Title=" + Title + ", pages=" + pages + "]";
    }
}
