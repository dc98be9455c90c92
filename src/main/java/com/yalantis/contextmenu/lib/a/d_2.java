package com.yalantis.contextmenu.lib.a;

import android.view.View;

/**
 * Same shape as c_2's callback: a view plus an int position.
 */
public interface d_2 {

    void a(View view, int position);
}
