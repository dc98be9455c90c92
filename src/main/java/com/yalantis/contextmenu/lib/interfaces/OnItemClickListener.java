package com.yalantis.contextmenu.lib.interfaces;

import android.view.View;

/**
 * Single-method callback that receives a View.
 */
public interface OnItemClickListener {

    void onClick(View view);
}
