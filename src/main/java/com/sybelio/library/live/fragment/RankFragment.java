/*
 * Shows one ranking list, chosen by the type in its arguments, with an empty-state text when a
 * result has no rows. A RankPresenter made in onCreate is registered and asked for data once the
 * view exists. It answers through onPencilsChanged, is asked again each time the fragment is
 * un-hidden, and is unregistered in onDestroy.
 */
package com.sybelio.library.live.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sybelio.library.live.adapter.RankAdapter;
import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.presenter.RankPresenter;
import com.sybelio.library.live_module.view.PaintCallback;

import java.util.List;

/**
* 用户榜单
*/
public class RankFragment extends Fragment implements PaintCallback{

    /**
     * Read from RankMainFragment.ARG_RANK_TYPE; with no arguments it stays 0, which equals
     * RankMainFragment.TAB_STAR.
     */
    private int paintType = 0;

    private ListView listView;

    private TextView emptyView;

    private RankPresenter presenter;

    private RankAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            paintType = getArguments().getInt(RankMainFragment.ARG_RANK_TYPE);
        }
        presenter = new RankPresenter(this, paintType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.rank_fragment, container,false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = (TextView) view.findViewById(R.id.live_rank_no_data);
        listView = (ListView) view.findViewById(R.id.live_rank_list_view);
        adapter = new RankAdapter(getActivity(), paintType);
        listView.setAdapter(adapter);
        presenter.register();
        presenter.requestData();
    }

    @Override
    public void onPencilsChanged(List rankList) {
        // Ignores results that arrive before the adapter exists or after the fragment is detached.
        if(adapter != null && isAdded()) {
            if(rankList.size() > 0) {
                adapter.setItems(rankList);
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(View.GONE);
            } else {
                // An empty list only shows the empty text; the adapter keeps the rows it already
                // had.
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStateChanged(boolean disabled) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // RankMainFragment switches tabs with hide and show, and that change of hidden state is
        // what triggers this reload.
        if (!hidden) {
            // 每次打开榜单才刷新
            presenter.requestData();
        }
    }

    @Override
    public void onDestroy() {
        presenter.unregister();
        super.onDestroy();
    }
}
