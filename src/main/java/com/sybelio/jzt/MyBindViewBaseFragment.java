/*
 * Fragment base that inflates the layout from getLayoutId without attaching it to the container
 * and binds ButterKnife views to it.
 */
package com.sybelio.jzt;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class MyBindViewBaseFragment extends Fragment {
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the id is zero or less, the superclass result is returned unchanged, and for a
        // plain Fragment that is null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            view = inflater.inflate(layoutId, container, false);
            ButterKnife.bind(this, view);
        }
        return view;
    }

    public abstract int getLayoutId();

}
