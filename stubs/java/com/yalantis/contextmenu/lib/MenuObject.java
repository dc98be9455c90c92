// Stand-in for the Yalantis context-menu library: one menu entry (title, icon, colours).
package com.yalantis.contextmenu.lib;

public class MenuObject {
    public final String title;
    public int resource;
    public int bgColor;
    public int textColor;

    public MenuObject() {
        this("");
    }

    public MenuObject(String title) {
        this.title = title;
    }

    public void setBgColor(int color) {
        bgColor = color;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public void setTextColor(int colorRes) {
        textColor = colorRes;
    }
}
