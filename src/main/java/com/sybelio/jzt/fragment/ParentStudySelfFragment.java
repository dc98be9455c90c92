package com.sybelio.jzt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybelio.jzt.R;
import com.sybelio.jzt.adapter.news.ParentNewsTabAdapter;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.model.BlankRequestParams;
import com.sybelio.jzt.api.model.NewsChannelData;
import com.sybelio.jzt.api.model.NewsChannelResponse;
import com.sybelio.jzt.fragment.news.ParentSearchKeyActivity;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.PagerSlidingTabStrip;
import com.sybelio.network.request.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The news tab of the main screen: loads the news channels and shows one page per channel
 * (recommended news, a tag's news or a web page), with a search entry.
 */
public class ParentStudySelfFragment extends Fragment implements View.OnClickListener {
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private CustomErrorInfoView errorInfoView;
    private ParentNewsTabAdapter tabAdapter;
    private final List<NewsChannelData.NewsTag> tags = new ArrayList<NewsChannelData.NewsTag>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.parent_study_self_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.parent_news_tab_strip);
        viewPager = (ViewPager) view.findViewById(R.id.parent_news_viewpager);
        errorInfoView = (CustomErrorInfoView) view.findViewById(R.id.parent_error_info_layout);
        view.findViewById(R.id.parent_news_search_btn).setOnClickListener(this);
        tabAdapter = new ParentNewsTabAdapter(getChildFragmentManager());
        tabAdapter.setTabs(tags);
        viewPager.setAdapter(tabAdapter);
        tabStrip.setViewPager(viewPager);
        loadChannels();
    }

    private void loadChannels() {
        RequestDispatcher.dispatch(new BlankRequestParams(), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (!isAdded()) {
                    return;
                }
                NewsChannelData data = response instanceof NewsChannelResponse
                        ? ((NewsChannelResponse) response).getChannelData() : null;
                tags.clear();
                if (data != null && data.getNewsChannelList() != null) {
                    tags.addAll(data.getNewsChannelList());
                }
                errorInfoView.setVisibility(View.GONE);
                tabAdapter.notifyDataSetChanged();
                tabStrip.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String message) {
                if (!isAdded()) {
                    return;
                }
                errorInfoView.setVisibility(View.VISIBLE);
                errorInfoView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR,
                        ErrorMessageHelper.getErrorMessage(getActivity(), errorCode, message));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.parent_news_search_btn) {
            startActivity(new Intent(getActivity(), ParentSearchKeyActivity.class));
        }
    }
}
