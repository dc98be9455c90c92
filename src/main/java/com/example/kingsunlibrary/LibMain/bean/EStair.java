/*
 * Holds a top-level titled catalogue node and its ESecondary children, so EStair, ESecondary,
 * EPage and ETertiary nest one list inside the next. The list starts empty, setSecondaries stores
 * a copy and getSecondaries returns the live list.
 */
package com.example.kingsunlibrary.LibMain.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类 名 称：EStair
 * 类 描 述：第二级目录
 */
public class EStair {
    private String Title;  //标题
    private List<ESecondary> Secondaries = new ArrayList<ESecondary>(); //第三级目录

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public List<ESecondary> getSecondaries() {
        return Secondaries;
    }

    public void setSecondaries(List<ESecondary> secondaries) {
        Secondaries = new ArrayList<ESecondary>(secondaries);
    }

    @Override
    public String toString() {
        return "EStair [Title=" + Title + ", Secondaries=" + Secondaries + "]";
    }
}
