/*
 * A mutable holder for one image's name and source, together with two string-keyed maps and five
 * lists, one list per attribute entity kind. Unlike BookInfo it is not Serializable. The getters
 * return the stored maps and lists themselves, so changing a returned collection changes the bean.
 */
package com.galveren.ienglish.book.bean.bookinfo;

import java.util.ArrayList;
import java.util.Map;

public class IEnglishBean {

    private String img_name;
    private String img_src;
    /**
     * Each key maps to an array of strings, while fanyi_map holds one string per key.
     */
    private Map<String, String[]> yyzs_map;
    private Map<String, String> fanyi_map;
    /**
     * The lists are declared as concrete ArrayList types, so setters and the constructor accept
     * nothing else.
     */
    private ArrayList<ClickReadAttrEntity> clickReadAttrEntityArrayList;
    private ArrayList<MenuAttriEntity> menuAttriEntityArrayList;
    private ArrayList<FanyiAttrEntity> fanyiAttrEntityArrayList;
    private ArrayList<WordAttrEntity> wordAttrEntityArrayList;
    private ArrayList<YyzsAttrEntity> yyzsAttrEntityArrayList;

    /**
     * Every field stays null until it is set. Callers must assign a list before iterating over it.
     */
    public IEnglishBean() {

    }

    /**
     * img_src comes before img_name here, the reverse of the field order. Both are Strings, so
     * swapping them compiles without error.
     */
    public IEnglishBean(String img_src, String img_name, Map<String, String[]> yyzs_map, Map<String, String> fanyi_map, ArrayList<ClickReadAttrEntity> clickReadAttrEntityArrayList, ArrayList<MenuAttriEntity> menuAttriEntityArrayList, ArrayList<FanyiAttrEntity> fanyiAttrEntityArrayList, ArrayList<WordAttrEntity> wordAttrEntityArrayList, ArrayList<YyzsAttrEntity> yyzsAttrEntityArrayList) {
        this.img_src = img_src;
        this.img_name = img_name;
        this.yyzs_map = yyzs_map;
        this.fanyi_map = fanyi_map;
        this.clickReadAttrEntityArrayList = clickReadAttrEntityArrayList;
        this.menuAttriEntityArrayList = menuAttriEntityArrayList;
        this.fanyiAttrEntityArrayList = fanyiAttrEntityArrayList;
        this.wordAttrEntityArrayList = wordAttrEntityArrayList;
        this.yyzsAttrEntityArrayList = yyzsAttrEntityArrayList;
    }

    public String getImg_name() {
        return img_name;
    }

    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }

    public String getImg_src() {
        return img_src;
    }

    public void setImg_src(String img_src) {
        this.img_src = img_src;
    }

    public Map<String, String[]> getYyzs_map() {
        return yyzs_map;
    }

    public void setYyzs_map(Map<String, String[]> yyzs_map) {
        this.yyzs_map = yyzs_map;
    }

    public Map<String, String> getFanyi_map() {
        return fanyi_map;
    }

    public void setFanyi_map(Map<String, String> fanyi_map) {
        this.fanyi_map = fanyi_map;
    }

    public ArrayList<ClickReadAttrEntity> getClickReadAttrEntityArrayList() {
        return clickReadAttrEntityArrayList;
    }

    public void setClickReadAttrEntityArrayList(ArrayList<ClickReadAttrEntity> clickReadAttrEntityArrayList) {
        this.clickReadAttrEntityArrayList = clickReadAttrEntityArrayList;
    }

    public ArrayList<MenuAttriEntity> getMenuAttriEntityArrayList() {
        return menuAttriEntityArrayList;
    }

    public void setMenuAttriEntityArrayList(ArrayList<MenuAttriEntity> menuAttriEntityArrayList) {
        this.menuAttriEntityArrayList = menuAttriEntityArrayList;
    }

    public ArrayList<FanyiAttrEntity> getFanyiAttrEntityArrayList() {
        return fanyiAttrEntityArrayList;
    }

    public void setFanyiAttrEntityArrayList(ArrayList<FanyiAttrEntity> fanyiAttrEntityArrayList) {
        this.fanyiAttrEntityArrayList = fanyiAttrEntityArrayList;
    }

    public ArrayList<WordAttrEntity> getWordAttrEntityArrayList() {
        return wordAttrEntityArrayList;
    }

    public void setWordAttrEntityArrayList(ArrayList<WordAttrEntity> wordAttrEntityArrayList) {
        this.wordAttrEntityArrayList = wordAttrEntityArrayList;
    }

    public ArrayList<YyzsAttrEntity> getYyzsAttrEntityArrayList() {
        return yyzsAttrEntityArrayList;
    }

    public void setYyzsAttrEntityArrayList(ArrayList<YyzsAttrEntity> yyzsAttrEntityArrayList) {
        this.yyzsAttrEntityArrayList = yyzsAttrEntityArrayList;
    }
}
