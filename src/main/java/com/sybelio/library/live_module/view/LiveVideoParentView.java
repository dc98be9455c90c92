/*
 * RelativeLayout subclass whose onLayout only calls the parent implementation, so it lays out
 * children exactly as RelativeLayout does.
 */
package com.sybelio.library.live_module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LiveVideoParentView extends RelativeLayout {

    public LiveVideoParentView(Context context) {
        super(context);
    }

    public LiveVideoParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
