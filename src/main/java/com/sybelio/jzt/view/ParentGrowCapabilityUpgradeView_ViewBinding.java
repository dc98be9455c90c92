/*
 * Wires a ParentGrowCapabilityUpgradeView's title text and grid view to views found by id under a
 * source view, and clears them again. The constructor fills both fields at once and fails if
 * either view is missing or of the wrong type. unbind nulls them and may run only once for each
 * binding instance.
 */
package com.sybelio.jzt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;

public class ParentGrowCapabilityUpgradeView_ViewBinding<T extends ParentGrowCapabilityUpgradeView> implements Unbinder {
    protected T target;

    @UiThread
    public ParentGrowCapabilityUpgradeView_ViewBinding(T target, View source) {
        this.target = target;

        target.mtvUpgradeTitle = Utils.findRequiredViewAsType(source, R.id.parent_grow_upgrade_title, "field 'mtvUpgradeTitle'", TextView.class);
        target.mgvUpgradeGridView = Utils.findRequiredViewAsType(source, R.id.parent_grow_upgrade_grid_view, "field 'mgvUpgradeGridView'", FixGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mtvUpgradeTitle = null;
        target.mgvUpgradeGridView = null;

        this.target = null;
    }
}
