/*
 * Binds the three section views of a ParentMainNativeView by ID and type. unbind nulls them and
 * clears target, so a repeated unbind throws IllegalStateException.
 */
package com.sybelio.jzt.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;

public class ParentMainNativeView_ViewBinding<T extends ParentMainNativeView> implements Unbinder {
    protected T target;

    @UiThread
    public ParentMainNativeView_ViewBinding(T target, View source) {
        this.target = target;

        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.parent_main_header_layout, "field 'mHeadView'", ParentMainHeaderView.class);
        target.mSelectView = Utils.findRequiredViewAsType(source, R.id.parent_main_my_select_layout, "field 'mSelectView'", ParentMainMySelectView.class);
        // A missing or differently typed section view stops binding with an exception naming the
        // field.
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.parent_main_ad_list_layout, "field 'mAdView'", ParentMainAdView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeadView = null;
        target.mSelectView = null;
        target.mAdView = null;

        this.target = null;
    }
}
