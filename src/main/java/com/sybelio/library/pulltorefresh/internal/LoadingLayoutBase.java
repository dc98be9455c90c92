package com.sybelio.library.pulltorefresh.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.library.pulltorefresh.PullToRefreshBase;

/**
 * Header (or footer) of a pull-to-refresh view: an indicator image and a label that follows the
 * pull, release and refreshing states.
 */
public abstract class LoadingLayoutBase extends FrameLayout {

    protected final ImageView loadingImage;
    protected final TextView label;
    protected final Interpolator animationInterpolator = new LinearInterpolator();
    protected final PullMode mode;
    private CharSequence pullLabel = "下拉刷新";
    private CharSequence refreshingLabel = "正在刷新…";
    private CharSequence releaseLabel = "松开刷新";

    public LoadingLayoutBase(Context context, PullMode mode, PullToRefreshBase.OnRefreshListener listener, AttrValueResolver resolver) {
        super(context);
        this.mode = mode;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        loadingImage = new ImageView(context);
        label = new TextView(context);
        label.setTextColor(Color.DKGRAY);
        label.setText(pullLabel);
        row.addView(loadingImage);
        row.addView(label);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public abstract void setDrawable(Drawable drawable);

    protected abstract void onPull(float scaleOfLayout);

    protected abstract void onRefreshStart();

    protected abstract void onRefreshStop();

    protected abstract void startRotation();

    protected abstract void onReset();

    public final void pull(float scale) {
        label.setText(scale >= 1f ? releaseLabel : pullLabel);
        onPull(scale);
    }

    public final void refreshing() {
        label.setText(refreshingLabel);
        onRefreshStart();
        startRotation();
    }

    public final void reset() {
        label.setText(pullLabel);
        onRefreshStop();
        onReset();
    }

    public void setPullLabel(CharSequence text) {
        pullLabel = text;
        label.setText(text);
    }

    public void setRefreshingLabel(CharSequence text) {
        refreshingLabel = text;
    }

    public void setReleaseLabel(CharSequence text) {
        releaseLabel = text;
    }
}
