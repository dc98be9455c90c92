/*
 * Fills the six view fields of ParentGrowAfterSchoolExtendListAdapter.ViewHolder from an item view
 * by id, and sets them back to null on unbind.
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

public class ParentGrowAfterSchoolExtendListAdapter$ViewHolder_ViewBinding<T extends ParentGrowAfterSchoolExtendListAdapter.ViewHolder>
		implements Unbinder {
	protected T target;

	/**
	 * Each lookup requires a view with that id and type in source; the field-name text is what
	 * appears in the error when one is missing.
	 */
	@UiThread
	public ParentGrowAfterSchoolExtendListAdapter$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.mtvextendLabel = Utils.findRequiredViewAsType(source, R.id.parent_extend_item_label, "field 'mtvextendLabel'",
				TextView.class);
		target.mtvextendName = Utils.findRequiredViewAsType(source, R.id.parent_extend_item_name, "field 'mtvextendName'",
				TextView.class);
		target.mivextendIcon = Utils.findRequiredViewAsType(source, R.id.parent_grow_extend_item_icon, "field 'mivextendIcon'",
				AutoDownloadImgView.class);
		target.mivItemIcon = Utils.findRequiredViewAsType(source, R.id.parent_grow_item_icon, "field 'mivItemIcon'",
				ImageView.class);
		target.mrlImageLayout = Utils.findRequiredViewAsType(source, R.id.parent_grow_upgrade_item_img_layout, "field 'mrlImageLayout'",
				RelativeLayout.class);
		target.mtvCategoryName = Utils.findRequiredViewAsType(source, R.id.parent_extend_item_category, "field 'mtvCategoryName'",
				TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind fails here, because the first call already cleared target.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.mtvextendLabel = null;
		target.mtvextendName = null;
		target.mivextendIcon = null;
		target.mivItemIcon = null;
		target.mrlImageLayout = null;
		target.mtvCategoryName = null;

		// Dropping the holder reference is what makes the check above reject a later call.
		this.target = null;
	}
}
