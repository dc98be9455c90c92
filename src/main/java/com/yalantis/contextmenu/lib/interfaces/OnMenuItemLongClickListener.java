package com.yalantis.contextmenu.lib.interfaces;

import android.view.View;

/**
 * Same shape as OnMenuItemClickListener's callback: a view plus an int position.
 */
public interface OnMenuItemLongClickListener {

    void onMenuItemLongClick(View view, int position);
}
