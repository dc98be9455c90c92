/*
 * Binds the six view fields of a ParentGrowCapabilityUpgradeListAdapter.ViewHolder to child views
 * of an inflated row, and later clears them. The constructor looks up each view by id in the
 * source view and stores the holder. unbind nulls those fields and the stored holder, so it can
 * succeed only once per binding.
 */
package com.sybelio.jzt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;
import com.sybelio.library.views.AutoDownloadImgView;

public class ParentGrowCapabilityUpgradeListAdapter$ViewHolder_ViewBinding<T extends ParentGrowCapabilityUpgradeListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ParentGrowCapabilityUpgradeListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType fails when the id is missing from source or the view is not
        // of the given class; the quoted field name only labels that error.
        target.mtvUpgradeLabel = Utils.findRequiredViewAsType(source, R.id.parent_upgrade_item_label, "field 'mtvUpgradeLabel'", TextView.class);
        target.mtvUpgradeName = Utils.findRequiredViewAsType(source, R.id.parent_upgrade_item_name, "field 'mtvUpgradeName'", TextView.class);
        target.mivUpgradeIcon = Utils.findRequiredViewAsType(source, R.id.parent_grow_upgrade_item_icon, "field 'mivUpgradeIcon'", AutoDownloadImgView.class);
        target.mivItemIcon = Utils.findRequiredViewAsType(source, R.id.parent_grow_item_icon, "field 'mivItemIcon'", ImageView.class);
        target.mrlImageLayout = Utils.findRequiredViewAsType(source, R.id.parent_grow_upgrade_item_img_layout, "field 'mrlImageLayout'", RelativeLayout.class);
        target.mtvCategoryName = Utils.findRequiredViewAsType(source, R.id.parent_upgrade_item_category, "field 'mtvCategoryName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mtvUpgradeLabel = null;
        target.mtvUpgradeName = null;
        target.mivUpgradeIcon = null;
        target.mivItemIcon = null;
        target.mrlImageLayout = null;
        target.mtvCategoryName = null;

        // Clearing the reference releases the holder and is what the null check above tests on a
        // repeated call.
        this.target = null;
    }
}
