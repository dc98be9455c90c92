package com.sybelio.jzt.view.chartview;

import android.content.Context;

/**
 * Density conversions for the chart and list views.
 */
public class DisplayUtil {

    public static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
