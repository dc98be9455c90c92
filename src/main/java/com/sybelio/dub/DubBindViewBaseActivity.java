/*
 * Activity base that, after DubBaseActivity's onCreate, sets the content view from getLayoutId and
 * binds annotated views with ButterKnife; a layout id of zero or less skips both.
 */
package com.sybelio.dub;

import android.os.Bundle;

import butterknife.ButterKnife;

public abstract class DubBindViewBaseActivity extends DubBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            try {
                // A binding failure is printed and onCreate continues.
                ButterKnife.bind(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public abstract int getLayoutId();
}
