package com.yalantis.contextmenu.lib.a;

import android.view.View;

/**
 * Single-method callback that receives a View.
 */
public interface b_2 {

    void b(View view);
}
