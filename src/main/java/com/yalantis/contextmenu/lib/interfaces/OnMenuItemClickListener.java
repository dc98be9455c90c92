package com.yalantis.contextmenu.lib.interfaces;

import android.view.View;

/**
 * Click callback that receives the clicked view and its list position.
 */
public interface OnMenuItemClickListener {

    /**
     *
     * Called when a menu item has been clicked.
     *
     * @param view The view that was clicked.
     * @param position The position of the view in the list
     */
    void onMenuItemClick(View view, int position);
}
