/*
 * Connects a ParentMainHeaderView to its layout. The constructor looks up each required child view
 * by ID, casts it and stores it in the target's field, and attaches click forwarding to four of
 * those views; unbind later reverses all of it. Both the current child name text and the child
 * selection layout send clicks to onSwitchChildClick, the add-child text calls addBtnClick, and
 * the close button calls closeBtnClick. The four clickable views are kept in private fields so
 * unbind can still detach their listeners after the target's fields are cleared. Construction is
 * marked for the UI thread, and unbind may run only once.
 */
package com.sybelio.jzt.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;

public class ParentMainHeaderView_ViewBinding<T extends ParentMainHeaderView> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener; the three view fields below serve
     * the same purpose.
     */
    private View childNameView;

    private View childSelectView;

    private View addChildView;

    private View closeAddChildView;

    @UiThread
    public ParentMainHeaderView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception that quotes this description if the ID is
        // absent from source, so a layout missing any of these IDs cannot be bound.
        view = Utils.findRequiredView(source, R.id.parent_current_child_name, "field 'mtvCurrentChildName' and method 'onSwitchChildClick'");
        target.mtvCurrentChildName = Utils.castView(view, R.id.parent_current_child_name, "field 'mtvCurrentChildName'", TextView.class);
        childNameView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the first
        // click has been dispatched, so a quick double tap calls the target method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSwitchChildClick(p0);
            }
        });
        target.mivCurrentLine = Utils.findRequiredViewAsType(source, R.id.parent_current_child_line, "field 'mivCurrentLine'", ImageView.class);
        // The selection layout reuses onSwitchChildClick, so that handler receives either view as
        // its argument.
        view = Utils.findRequiredView(source, R.id.parent_select_child_layout, "field 'mrlChildSelectLayout' and method 'onSwitchChildClick'");
        target.mrlChildSelectLayout = Utils.castView(view, R.id.parent_select_child_layout, "field 'mrlChildSelectLayout'", RelativeLayout.class);
        childSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSwitchChildClick(p0);
            }
        });
        target.mtvChildSelect = Utils.findRequiredViewAsType(source, R.id.parent_grow_change_child_btn, "field 'mtvChildSelect'", ImageView.class);
        target.mivChildRedPoint = Utils.findRequiredViewAsType(source, R.id.parent_select_red_hot_view, "field 'mivChildRedPoint'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.parent_main_add_child_text, "field 'mtvAddChild' and method 'addBtnClick'");
        target.mtvAddChild = Utils.castView(view, R.id.parent_main_add_child_text, "field 'mtvAddChild'", TextView.class);
        addChildView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addBtnClick(p0);
            }
        });
        target.mrlAddChild = Utils.findRequiredViewAsType(source, R.id.parent_main_add_child_layout, "field 'mrlAddChild'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.parent_main_ad_child_close_btn, "field 'mivAddChild' and method 'closeBtnClick'");
        target.mivAddChild = Utils.castView(view, R.id.parent_main_ad_child_close_btn, "field 'mivAddChild'", ImageView.class);
        closeAddChildView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeBtnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mtvCurrentChildName = null;
        target.mivCurrentLine = null;
        target.mrlChildSelectLayout = null;
        target.mtvChildSelect = null;
        target.mivChildRedPoint = null;
        target.mtvAddChild = null;
        target.mrlAddChild = null;
        target.mivAddChild = null;

        // Detaching the listeners means the views no longer hold listeners that reference the
        // target.
        childNameView.setOnClickListener(null);
        childNameView = null;
        childSelectView.setOnClickListener(null);
        childSelectView = null;
        addChildView.setOnClickListener(null);
        addChildView = null;
        closeAddChildView.setOnClickListener(null);
        closeAddChildView = null;

        this.target = null;
    }
}
