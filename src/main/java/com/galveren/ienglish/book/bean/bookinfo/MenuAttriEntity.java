/*
 * A BaseAttrEntity subtype carrying a list of menu item entities. The list is null until set, and
 * the getter returns the stored list itself.
 */
package com.galveren.ienglish.book.bean.bookinfo;

import java.util.ArrayList;

public class MenuAttriEntity extends BaseAttrEntity {
    private ArrayList<MenuItemAttrEntity> menuItemList;

    public ArrayList<MenuItemAttrEntity> getMenuItemList() {
        return menuItemList;
    }

    public void setMenuItemList(ArrayList<MenuItemAttrEntity> menuItemList) {
        this.menuItemList = menuItemList;
    }
}
