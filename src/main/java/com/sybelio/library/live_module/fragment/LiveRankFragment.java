/*
 * Shows one ranking list whose type comes from the fragment arguments (0 by default) and is passed
 * to both RankPresenter and RankAdapter. Once the view exists, the presenter is registered and
 * asked for data. Results come back through onPencilsChanged, which either fills the list or shows
 * the no-data label. Data is requested again each time the fragment is shown after being hidden,
 * and the presenter is unregistered in onDestroy.
 */
package com.sybelio.library.live_module.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.adapter.RankAdapter;
import com.sybelio.library.live_module.presenter.RankPresenter;
import com.sybelio.library.live_module.view.PaintCallback;

import java.util.List;

/**
 * 排行榜
 */

public class LiveRankFragment extends Fragment implements  PaintCallback {

    private RankAdapter adapter;

    private RankPresenter presenter;

    private TextView noDataView;

    private ListView listView;

    private int rankType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, rankType stays 0.
        if (null != getArguments()) {
            //排行榜的类型,0,代表海星，1代表解答
            rankType = getArguments().getInt(LiveRankMainFragment.ARG_RANK_TYPE);
        }

        presenter = new RankPresenter(this, rankType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_rank_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noDataView = (TextView) view.findViewById(R.id.live_rank_no_data);
        listView = (ListView)view.findViewById(R.id.live_rank_list_view);
        adapter = new RankAdapter(getActivity(), rankType);
        listView.setAdapter(adapter);
        presenter.register();
        presenter.requestData();
    }

    @Override
    public void onPencilsChanged(List data) {
        if (null != adapter && isAdded()) {
            // An empty result only shows the no-data label; the adapter keeps whatever items it
            // held before.
            if (data.size() > 0) {
                adapter.setItems(data);
                adapter.notifyDataSetChanged();
                noDataView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStateChanged(boolean state) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires when a fragment transaction shows or hides this fragment, not when
        // it is first added, so the initial load comes from onViewCreated.
        if (!hidden) {
            presenter.requestData();
        }
    }

    @Override
    public void onDestroy() {
        presenter.unregister();
        super.onDestroy();
    }


}
