/*
 * Binds DubingVoiceListFragment's pull-to-refresh layout and delete button by id. The button's
 * clicks go through a debouncing listener to onDelteBtnClick. unbind clears the fields and the
 * listener.
 */
package com.sybelio.dub.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.dub.R;
import com.sybelio.dub.view.DubPullToRefrushLayout;

public class DubingVoiceListFragment_ViewBinding<T extends DubingVoiceListFragment> implements Unbinder {
	protected T target;

	private View deleteButton;

	@UiThread
	public DubingVoiceListFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// This lookup both finds and casts, and it fails with the given description if the view is
		// missing.
		target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.dubing_history_pull_to_refresh_layout, "field 'mPullToRefreshView'", DubPullToRefrushLayout.class);
		view = Utils.findRequiredView(source, R.id.dubing_history_del_btn, "field 'mbtnDel' and method 'onDelteBtnClick'");
		target.mbtnDel = Utils.castView(view, R.id.dubing_history_del_btn, "field 'mbtnDel'", TextView.class);
		deleteButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onDelteBtnClick(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because the target is nulled at the end of the first one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mPullToRefreshView = null;
		target.mbtnDel = null;

		// Detaching the listener drops the anonymous class that holds the target, so the fragment
		// is no longer reachable through the button.
		deleteButton.setOnClickListener(null);
		deleteButton = null;

		this.target = null;
	}
}
