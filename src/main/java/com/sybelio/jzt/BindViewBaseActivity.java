/*
 * Base activity whose onCreate sets the content view from the layout id each subclass returns from
 * getLayoutId.
 */
package com.sybelio.jzt;

import android.os.Bundle;

public abstract class BindViewBaseActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        setContentView(layoutId);
    }

    public abstract int getLayoutId();
}
