package com.sybelio.jzt.view;

import android.content.Context;
import android.graphics.PointF;
import android.widget.ImageView;

/**
 * The coin that flies to the counter after a read-aloud; the animator moves it through mPointF.
 */
public class DoudouFlyView extends ImageView {

    public DoudouFlyView(Context context) {
        super(context);
    }

    public void setMPointF(PointF pointF) {
        setX(pointF.x);
        setY(pointF.y);
    }
}
