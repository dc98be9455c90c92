/*
 * Fragment base that inflates getLayoutId and binds ButterKnife views to the inflated view; a
 * layout id of zero or less returns the view from Fragment's own onCreateView.
 */
package com.sybelio.dub;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class DubBindViewBaseFragment extends Fragment {
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = super.onCreateView(inflater, container, savedInstanceState);
        if (getLayoutId() > 0) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself; the container only supplies layout parameters.
            parentView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, parentView);
        }
        return parentView;
    }

    public abstract int getLayoutId();
}
