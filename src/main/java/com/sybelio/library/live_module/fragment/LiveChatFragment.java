/*
 * Shows the live chat in a pull-to-refresh list and fills it from a ChatPresenter, which reports
 * back through the PaintCallback methods onPencilsChanged (a new item list) and onStateChanged.
 * onViewCreated builds the adapter, registers the presenter and this fragment's listener for event
 * id 60001, then calls reset to start a load. A pull from the start either ends the refresh at
 * once when hasMore is true or calls reset again. An event with id 60001 carries an orientation
 * that changes the adapter's layout and the list background, and onDestroy undoes both
 * registrations.
 */
package com.sybelio.library.live_module.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sybelio.event.EventCenter;
import com.sybelio.library.live_module.LiveActivity;
import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.adapter.ChatAdapter;
import com.sybelio.library.live_module.presenter.ChatPresenter;
import com.sybelio.library.live_module.view.PaintCallback;
import com.sybelio.library.pulltorefresh.PullToRefreshListView;
import com.sybelio.library.pulltorefresh.internal.PullMode;

import java.util.List;

public class LiveChatFragment extends Fragment implements EventCenter.EventListener, PaintCallback, PullToRefreshListView.OnRefreshListener {
    /**
     * 聊天对话适配
     */
    private ChatAdapter chatAdapter;
    /**
     * ui 处理流程控制
     */
    private ChatPresenter chatPresenter;

    private PullToRefreshListView refreshListView;

    /**
     * Records which pull started the current refresh; onPencilsChanged uses it to choose between
     * keeping the reading position and jumping to the end, then sets it back to BOTH.
     */
    private PullMode refreshMode = PullMode.BOTH;

    /**
     * Holds the negation of the flag passed to onStateChanged; while it is true, a pull from the
     * start only stops the refresh animation and loads nothing.
     */
    private boolean hasMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        chatPresenter = new ChatPresenter(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_chat_fragment, container, false);
        ((LiveActivity)getActivity()).setExtendComponentsInChatView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshListView =  (PullToRefreshListView) view.findViewById(R.id.live_pull_to_refresh_listview);
        chatAdapter = new ChatAdapter(getActivity());
        refreshListView.setAdapter(chatAdapter);
        refreshListView.setOnRefreshListener(this);
        register();
        // Only pulling from the start is enabled on the view, although refreshMode itself starts
        // as BOTH.
        refreshListView.setMode(PullMode.PULL_FROM_START);

        // Also called from onRefresh when the user pulls from the start.
        chatPresenter.reset();

    }

    @Override
    public void onPencilsChanged(List data) {
        // Drops callbacks that arrive before the adapter exists or after the fragment is detached.
        if (null != chatAdapter && isAdded()) {
            refreshListView.onRefreshComplete();
            // The adapter's view mode holds the list size from the previous update, because the
            // lines below overwrite it with the new size, so postion is the number of rows added.
            // Example: 20 rows before and 35 now gives 15, the index where the former first row
            // now sits.
            final int postion = data.size() - chatAdapter.getViewMode();
            chatAdapter.setItems(data);
            chatAdapter.setViewMode(data.size());
            chatAdapter.notifyDataSetChanged();


            // Runs 400 ms later and checks isAdded again, because the fragment may have been
            // detached in the meantime.
            refreshListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    // After a pull from the start that added rows, the old first row is kept at a
                    // fixed offset from the top. Any other case, including a pull that added
                    // nothing, scrolls to the last row.
                    if (refreshMode == PullMode.PULL_FROM_START && postion != 0) {
                        refreshListView.getRefreshableView().setSelectionFromTop(postion, getResources().getDimensionPixelSize(R.dimen.live_list_view_postion_y));
                    } else {
                        refreshListView.getRefreshableView().setSelection(chatAdapter.getCount() - 1);
                    }
                    refreshMode = PullMode.BOTH;
                }
            }, 400l);
        }

    }


    @Override
    public void onRefresh(ListView listView, PullMode pullMode) {
        // Pulls from the end are ignored and leave the refresh indicator running.
        if (pullMode == PullMode.PULL_FROM_START && null != chatPresenter) {
            refreshMode = pullMode;
            if (hasMore) {
                refreshListView.onRefreshComplete();
            } else {
                chatPresenter.reset();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onEvent(EventCenter.Event event) {
        // 60001 is the same id used in register and unregister. An orientation of 1 selects the
        // white background, and any other value selects the alternative colour.
        if (event.id == 60001) {
            int orientation = (int) event.data;
            chatAdapter.setOrientation(orientation);
            chatAdapter.notifyDataSetChanged();

            int color = orientation == 1 ?
                    getResources().getColor(R.color.live_color_white)
                    : getResources().getColor(R.color.live_bg_color_h);
            refreshListView.setBackgroundColor(color);

            refreshListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshListView.getRefreshableView().setSelection(chatAdapter.getCount() - 1);
                }
            }, 400l);
        }
    }


    @Override
    public void onStateChanged(boolean state) {
        // All three labels are set to the same text whatever the state.
        hasMore = !state;
        refreshListView.setPullLabel(getString(R.string.live_pull_to_no_anymore));
        refreshListView.setRefreshingLabel(getString(R.string.live_pull_to_no_anymore));
        refreshListView.setReleaseLabel(getString(R.string.live_pull_to_no_anymore));
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made in onViewCreated.
        unregister();
        super.onDestroy();
    }

    private void register() {
        chatPresenter.register();
        EventCenter.register(60001, this);
    }

    private void unregister() {
        chatPresenter.unregister();
        EventCenter.unregister(60001, this);

    }
}
