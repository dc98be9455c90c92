/*
 * Binds the grid field of a ParentMainMySelectItemView to the layout view with that ID, failing
 * with an exception if it is missing or not a GridView, and nulls the field again on unbind.
 */
package com.sybelio.jzt.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;

public class ParentMainMySelectItemView_ViewBinding<T extends ParentMainMySelectItemView> implements Unbinder {
    protected T target;

    @UiThread
    public ParentMainMySelectItemView_ViewBinding(T target, View source) {
        this.target = target;

        target.mGridView = Utils.findRequiredViewAsType(source, R.id.parent_main_my_select_grid_view, "field 'mGridView'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Null target means unbind already ran, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mGridView = null;

        this.target = null;
    }
}
