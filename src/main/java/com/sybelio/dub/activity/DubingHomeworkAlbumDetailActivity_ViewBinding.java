/*
 * Binds the activity's view fields and click handlers to views found in a source view, as a Butter
 * Knife Unbinder. The constructor looks up each required view by id, casts it to the field's type,
 * and gives the error view and both arrows click listeners that forward to the matching activity
 * methods. Those three clickable views are kept so unbind can detach their listeners. unbind nulls
 * every bound field and listener and throws if it is called a second time.
 */
package com.sybelio.dub.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.dub.R;
import com.sybelio.dub.view.DubingCommonHeaderView;
import com.sybelio.dub.view.DubingErrorInfoView;

public class DubingHomeworkAlbumDetailActivity_ViewBinding<T extends DubingHomeworkAlbumDetailActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind; that null is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener installed on each of these views.
     */
    private View errorView;
    private View leftArrowView;
    private View rightArrowView;

    @UiThread
    public DubingHomeworkAlbumDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.dubing_header, "field 'mTitleView'", DubingCommonHeaderView.class);
        // The view is looked up once as a plain View, then cast for the field and also kept for
        // listener removal; a missing id makes the lookup throw with the given description.
        view = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorInfoView' and method 'onErrorViewClick'");
        target.mErrorInfoView = Utils.castView(view, R.id.error_view, "field 'mErrorInfoView'", DubingErrorInfoView.class);
        errorView = view;
        // Butter Knife's debouncing listener drops a rapid repeat click before calling doClick,
        // which forwards to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onErrorViewClick(clickedView);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dubing_videolist_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mllPointLayout = Utils.findRequiredViewAsType(source, R.id.dubing_point_layout, "field 'mllPointLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.dubing_video_left_arrow, "field 'mivLeftBtn' and method 'onLeftArrowClick'");
        target.mivLeftBtn = Utils.castView(view, R.id.dubing_video_left_arrow, "field 'mivLeftBtn'", ImageView.class);
        leftArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLeftArrowClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.dubing_video_right_arrow, "field 'mivRightBtn' and method 'onRightArrowClick'");
        target.mivRightBtn = Utils.castView(view, R.id.dubing_video_right_arrow, "field 'mivRightBtn'", ImageView.class);
        rightArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRightArrowClick(clickedView);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleView = null;
        target.mErrorInfoView = null;
        target.mViewPager = null;
        target.mllPointLayout = null;
        target.mivLeftBtn = null;
        target.mivRightBtn = null;

        // The anonymous listeners capture target, so detaching them stops the views from holding
        // the activity.
        errorView.setOnClickListener(null);
        errorView = null;
        leftArrowView.setOnClickListener(null);
        leftArrowView = null;
        rightArrowView.setOnClickListener(null);
        rightArrowView = null;

        this.target = null;
    }
}
