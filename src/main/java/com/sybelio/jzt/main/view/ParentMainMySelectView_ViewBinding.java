/*
 * Connects a ParentMainMySelectView to its layout. Each required child view is looked up by ID,
 * cast to its field type and stored on the target. The more icon and the more text both get click
 * listeners that call moreBtnClick, and those two views are kept in private fields so unbind can
 * remove the listeners. unbind nulls the six bound fields, detaches both listeners and then clears
 * target, so any later call throws.
 */
package com.sybelio.jzt.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;
import com.sybelio.jzt.view.ParentViewPager;

public class ParentMainMySelectView_ViewBinding<T extends ParentMainMySelectView> implements Unbinder {
    protected T target;

    private View moreIconView;

    private View moreTextView;

    @UiThread
    public ParentMainMySelectView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field if the ID is missing or
        // the view has another type, so binding stops at the first bad entry.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.parent_main_my_select_viewpager, "field 'mViewPager'", ParentViewPager.class);
        target.mllPointLayout = Utils.findRequiredViewAsType(source, R.id.parent_main_myselect_point_layout, "field 'mllPointLayout'", LinearLayout.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.parent_main_my_select_title, "field 'mTitleLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.parent_main_my_select_title_more, "field 'mivMore' and method 'moreBtnClick'");
        target.mivMore = Utils.castView(view, R.id.parent_main_my_select_title_more, "field 'mivMore'", ImageView.class);
        moreIconView = view;
        // Debounced, so a rapid second tap on either more control is ignored until the first click
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moreBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.parent_main_my_select_more, "field 'mtvMore' and method 'moreBtnClick'");
        target.mtvMore = Utils.castView(view, R.id.parent_main_my_select_more, "field 'mtvMore'", TextView.class);
        moreTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moreBtnClick(p0);
            }
        });
        target.mtvTitleText = Utils.findRequiredViewAsType(source, R.id.parent_main_my_select_title_text, "field 'mtvTitleText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.mllPointLayout = null;
        target.mTitleLayout = null;
        target.mivMore = null;
        target.mtvMore = null;
        target.mtvTitleText = null;

        moreIconView.setOnClickListener(null);
        moreIconView = null;
        moreTextView.setOnClickListener(null);
        moreTextView = null;

        this.target = null;
    }
}
