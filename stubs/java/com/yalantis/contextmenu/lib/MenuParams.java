// Stand-in for the Yalantis context-menu library: the menu's settings.
package com.yalantis.contextmenu.lib;

import java.util.ArrayList;
import java.util.List;

public class MenuParams {
    public int actionBarSize;
    public boolean closableOutside = true;
    public List<MenuObject> menuObjects = new ArrayList<>();

    /** the height of one entry */
    public void a(int size) {
        actionBarSize = size;
    }

    /** whether a tap outside closes the menu */
    public void c(boolean closable) {
        closableOutside = closable;
    }

    public void setMenuObjects(List<MenuObject> menuObjects) {
        this.menuObjects = menuObjects;
    }
}
