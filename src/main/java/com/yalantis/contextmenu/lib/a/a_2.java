package com.yalantis.contextmenu.lib.a;

import android.view.View;

/**
 * Single-method callback that receives a View.
 */
public interface a_2 {

    void a(View view);
}
