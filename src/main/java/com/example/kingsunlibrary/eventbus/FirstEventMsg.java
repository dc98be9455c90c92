/*
 * Holds a page range (sPage to ePage), one top-level catalogue entry, one of its nested config
 * entries and a list of top-level entries, all carried together as one message object. It has no
 * behaviour beyond plain accessors and a toString for logging.
 */
package com.example.kingsunlibrary.eventbus;

import com.example.kingsunlibrary.dao.Catalogue;

import java.util.ArrayList;
import java.util.List;

public class FirstEventMsg {
    private int sPage;
    private int ePage;
    private Catalogue.CatalogBean stair;
    private Catalogue.CatalogBean.ConfiglistBean secondary;
    private List<Catalogue.CatalogBean> stairs;

    public int getsPage() {
        return sPage;
    }

    public void setsPage(int sPage) {
        this.sPage = sPage;
    }

    public int getePage() {
        return ePage;
    }

    public void setePage(int ePage) {
        this.ePage = ePage;
    }

    public Catalogue.CatalogBean getStair() {
        return stair;
    }

    public void setStair(Catalogue.CatalogBean stair) {
        this.stair = stair;
    }

    public Catalogue.CatalogBean.ConfiglistBean getSecondary() {
        return secondary;
    }

    public void setSecondary(Catalogue.CatalogBean.ConfiglistBean secondary) {
        this.secondary = secondary;
    }

    public List<Catalogue.CatalogBean> getStairs() {
        return stairs;
    }

    /**
     * Copies the incoming list into a new ArrayList, so later changes to the caller's list do not
     * show up here; a null argument throws NullPointerException from the ArrayList constructor.
     * The getter hands back this internal copy itself, not another copy.
     */
    public void setStairs(List<Catalogue.CatalogBean> stairs) {
        this.stairs = new ArrayList<Catalogue.CatalogBean>(stairs);
    }

    @Override
    public String toString() {
        return "FirstEventMsg [sPage=" + sPage + ", ePage=" + ePage
                + ", stair=" + stair + ", secondary=" + secondary + ", stairs="
                + stairs + "]";
    }


}
