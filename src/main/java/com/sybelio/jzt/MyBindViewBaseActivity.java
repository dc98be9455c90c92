/*
 * After MyBaseActivity's setup, sets the layout from getLayoutId and binds ButterKnife views; an
 * id of zero or less skips both.
 */
package com.sybelio.jzt;

import android.os.Bundle;

import butterknife.ButterKnife;

public abstract class MyBindViewBaseActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            setContentView(layoutId);
            ButterKnife.bind(this);
        }

    }


    public abstract int getLayoutId();
}
