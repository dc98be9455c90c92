/*
 * Pairs a floating-menu item with its index and a selection flag that starts unselected.
 */
package com.sybelio.library.live.model;

import com.sybelio.library.live.view.FloatMenu;

public class ItemSlot {

    public boolean selected = false;

    public int index;

    public FloatMenu.MenuItem holder;

    public ItemSlot(int index, FloatMenu.MenuItem holder) {
        this.index = index;
        this.holder = holder;
    }
}
