/*
 * Binds DubingAlbumListFragment's views by id and routes their events to it. The grid's item
 * clicks go to onItemClick with only the position. The error view's clicks go through a debouncing
 * listener to onErrorViewClick. unbind reverses each step.
 */
package com.sybelio.dub.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.dub.R;
import com.sybelio.dub.view.DubingErrorInfoView;

public class DubingAlbumListFragment_ViewBinding<T extends DubingAlbumListFragment> implements Unbinder {
	protected T target;

	/**
	 * The views are kept here so unbind can detach their listeners after the target's fields are
	 * cleared.
	 */
	private View albumListView;

	private View errorView;

	@UiThread
	public DubingAlbumListFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails with the given description if the layout has no view with this
		// id.
		view = Utils.findRequiredView(source, R.id.dubing_album_list_view, "field 'mGridView' and method 'onItemClick'");
		target.mGridView = Utils.castView(view, R.id.dubing_album_list_view, "field 'mGridView'", GridView.class);
		albumListView = view;
		((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				target.onItemClick(position);
			}
		});
		view = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorInfoView' and method 'onErrorViewClick'");
		target.mErrorInfoView = Utils.castView(view, R.id.error_view, "field 'mErrorInfoView'", DubingErrorInfoView.class);
		errorView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onErrorViewClick(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because the target is nulled at the end of the first one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mGridView = null;
		target.mErrorInfoView = null;

		((AdapterView<?>) albumListView).setOnItemClickListener(null);
		albumListView = null;
		errorView.setOnClickListener(null);
		errorView = null;

		this.target = null;
	}
}
