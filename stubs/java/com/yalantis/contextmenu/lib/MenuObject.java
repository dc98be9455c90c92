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

    /** background colour */
    public void a(int color) {
        bgColor = color;
    }

    /** icon */
    public void e(int resource) {
        this.resource = resource;
    }

    /** text colour (a colour resource) */
    public void g(int colorRes) {
        textColor = colorRes;
    }
}
