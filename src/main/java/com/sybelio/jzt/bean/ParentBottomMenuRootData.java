/*
 * Holds one bottom-menu entry in first_level and a list of entries of the same type in
 * second_level.
 */
package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

public class ParentBottomMenuRootData implements Serializable {

    private ParentBottomMenuData first_level;
    /**
     * May be null or empty; the class supplies no default list, so callers must check it before
     * iterating.
     */
    private List<ParentBottomMenuData> second_level;

    public ParentBottomMenuData getFirst_level() {
        return first_level;
    }

    public void setFirst_level(ParentBottomMenuData first_level) {
        this.first_level = first_level;
    }

    public List<ParentBottomMenuData> getSecond_level() {
        return second_level;
    }

    public void setSecond_level(List<ParentBottomMenuData> second_level) {
        this.second_level = second_level;
    }
}
