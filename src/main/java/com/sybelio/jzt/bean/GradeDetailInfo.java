/*
 * Groups one class level, its display name and its TeacherClassDetail list, with selection state
 * kept in sele and seleNum.
 */
package com.sybelio.jzt.bean;

import java.util.ArrayList;

public class GradeDetailInfo {

    private int clazz_level;
    private String clazz_level_name;
    /**
     * Null until setClazz_list is called; nothing here creates a list.
     */
    private ArrayList<TeacherClassDetail> clazz_list;
    /**
     * Selection state starts unselected with seleNum 0 and changes only through its setters.
     */
    private boolean sele = false;
    private int seleNum = 0;

    public int getClazz_level() {
        return clazz_level;
    }

    public void setClazz_level(int clazz_level) {
        this.clazz_level = clazz_level;
    }

    public String getClazz_level_name() {
        return clazz_level_name;
    }

    public void setClazz_level_name(String clazz_level_name) {
        this.clazz_level_name = clazz_level_name;
    }

    public ArrayList<TeacherClassDetail> getClazz_list() {
        return clazz_list;
    }

    public void setClazz_list(ArrayList<TeacherClassDetail> clazz_list) {
        this.clazz_list = clazz_list;
    }

    public boolean isSele() {
        return sele;
    }

    public void setSele(boolean sele) {
        this.sele = sele;
    }

    public int getSeleNum() {
        return seleNum;
    }

    public void setSeleNum(int seleNum) {
        this.seleNum = seleNum;
    }
}
