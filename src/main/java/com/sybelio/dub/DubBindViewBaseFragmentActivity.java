/*
 * Fragment-activity version of DubBindViewBaseActivity, except that ButterKnife.bind is not
 * wrapped, so a binding exception propagates out of onCreate.
 */
package com.sybelio.dub;

import android.os.Bundle;

import butterknife.ButterKnife;

public abstract class DubBindViewBaseFragmentActivity extends DubBaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
    }

    public abstract int getLayoutId();
}
