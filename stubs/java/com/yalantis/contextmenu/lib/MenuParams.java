// Stand-in for the Yalantis context-menu library: the menu's settings.
package com.yalantis.contextmenu.lib;

import java.util.ArrayList;
import java.util.List;

public class MenuParams {
    public int actionBarSize;
    public boolean closableOutside = true;
    public List<MenuObject> menuObjects = new ArrayList<>();

    public void setActionBarSize(int size) {
        actionBarSize = size;
    }

    public void setClosableOutside(boolean closable) {
        closableOutside = closable;
    }

    public void setMenuObjects(List<MenuObject> menuObjects) {
        this.menuObjects = menuObjects;
    }
}
