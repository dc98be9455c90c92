/*
 * Lists the albums of one news channel app under a tag, opens an album's page on tap, and reports
 * views and taps to analytics. onCreate reads the channel app id, name and tag id from the intent,
 * builds the views and calls loadAlbums, whose RequestDispatcher callback fills albumList and the
 * adapter. albumList is shared by the tap handler, reportExposure and onEvent. selectedPosition
 * links a tap to the later event 6176 that carries the item's new read count. Tapping the error
 * view retries the load.
 */
package com.sybelio.jzt.fragment.news;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sybelio.event.EventCenter;
import com.sybelio.event.EventCenter.Event;
import com.sybelio.event.EventCenter.EventListener;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.model.ChannelAlbumData;
import com.sybelio.jzt.api.model.ChannelAppParameter;
import com.sybelio.jzt.api.model.NewsAltRecommendResponse;
import com.sybelio.jzt.api.model.NewsRecommendListData.NewsItem;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CommonHeaderView.HeaderClickListener;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.CustomErrorInfoView.ViewState;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentTagAlbumListActivity extends MyBaseActivity implements EventListener {

    private CommonHeaderView headerView;
    private ListView listView;
    private AlbumListAdapter albumAdapter;
    private CustomErrorInfoView errorView;
    //当前点击的新闻项目下标,供评论数更新
    private int selectedPosition = -1;
    private String channelAppId;
    private String channelAppName;
    private String newsTagId;
    /**
     * Set only by a successful load with a non-empty album list; it stays null before that, and
     * the tap handler checks for this.
     */
    private List<NewsItem> albumList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_tag_album_list_activity);
        // Absent extras come back as null.
        channelAppId = getIntent().getStringExtra("channel_app_id");
        channelAppName = getIntent().getStringExtra("channel_app_name");
        newsTagId = getIntent().getStringExtra("news_tag_id");
        initViews();
        // LOADING stays until the loadAlbums callback sets SUCCESS or ERROR.
        errorView.showState(ViewState.LOADING);
        loadAlbums();
        StatsTracker.logEventSlots("m_bir5xfA9",
                "o_9p80Ug9i",
                new String[]{newsTagId, channelAppName});
        registerEventListener();
    }

    private void initViews() {
        headerView = (CommonHeaderView) findViewById(R.id.parent_new_tag_head_view);
        headerView.setLeftVisibility(View.VISIBLE);
        headerView.setCenterTitle(channelAppName);
        headerView.setOnHeaderClickListener(new HeaderClickListener() {

            @Override
            public void onHeaderClick(int index) {
                if (index == 0) {
                    finish();
                }
            }
        });

        listView = (ListView) findViewById(R.id.parent_tag_album_list);
        errorView = (CustomErrorInfoView) findViewById(R.id.parent_error_info_layout);
        albumAdapter = new AlbumListAdapter(this);
        listView.setAdapter(albumAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Ignores taps before the albums load or past the end of the list: with 3 albums,
                // position 3 returns because 3 - 1 < 3.
                if (albumList == null || albumList.size() - 1 < position) {
                    return;
                }
                // Remembered so onEvent can update this row's read count.
                selectedPosition = position;
                NewsItem newsItem = albumList.get(position);
                if (newsItem != null) {
                    String newsViewUrl;
                    if(newsItem.isNewsIsAd()){
                        newsViewUrl = newsItem.getAdUrl();
                    } else {
                        newsViewUrl = newsItem.getNewsViewUrl();
                    }
                    // The URL opens unchanged, with no search parameters added; video items go to
                    // a web view with video support.
                    if (!StringUtils.isEmpty(newsViewUrl)) {
                        if(newsItem.isVideoWebView()) {
                            ParentPageRouter.openWebViewAndVideo(ParentTagAlbumListActivity.this, newsViewUrl);
                        } else {
                            ParentPageRouter.openWebViewByUrl(ParentTagAlbumListActivity.this, newsViewUrl);
                        }
                    }
                    // Marks the item as tapped and redraws the list, even when there was no URL to
                    // open.
                    newsItem.setExposureCount(1);
                    albumAdapter.notifyDataSetChanged();
                    StatsTracker.logEventSlots("m_bir5xfA9",
                            "o_BFBygWCU",
                            new String[]{newsTagId, channelAppName, newsItem.getNewsId()});
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch(scrollState) {
                    // Reports exposure when scrolling stops, for the rows left on screen.
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        reportExposure();
                        if (albumAdapter != null) {
                            albumAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Tapping the error view retries: it shows loading again and reruns loadAlbums.
        errorView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                errorView.showState(ViewState.LOADING);
                loadAlbums();
            }
        });
    }


    public void registerEventListener() {
        // Registered in onCreate and removed in onDestroy, so the listener is not left registered
        // after the activity ends.
        EventCenter.addListener(6176, this);
    }

    public void unregisterEventListener() {
        EventCenter.removeListener(6176, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventListener();
    }

    public void reportExposure() {
        try {
            // Indexes albumList by the list view's visible positions. Each item with click count 0
            // is logged and set to 1, so later passes skip it.
            int start = listView.getFirstVisiblePosition();
            int end = listView.getLastVisiblePosition();
            for (int intx = start; intx <= end; intx++) {
                NewsItem item = albumList.get(intx);
                String newsId = item.getNewsId();
                int exposureCount = item.getClickCount();
                if (!StringUtils.isEmpty(newsId) && exposureCount == 0) {
                    StatsTracker.logEventSlots("m_bir5xfA9",
                            "o_s88lwyen",
                            new String[]{newsTagId, channelAppName, item.getNewsId()});
                    item.setClickCount(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAlbums() {
        // Requests the albums for this tag and channel app; the callback updates errorView and the
        // list.
        ChannelAppParameter parameter = new ChannelAppParameter(newsTagId, channelAppId);
        RequestDispatcher.dispatch(parameter, new ApiListener() {

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Turns the error code and message into display text and shows it in the error
                // view, which then takes taps as retries.
                String errorInfo = ErrorMessageHelper.getErrorMessage(ParentTagAlbumListActivity.this, errorCode,
                        errorMsg);
                errorView.showStateWithInfo(ViewState.ERROR, errorInfo);
            }

            @Override
            public void onSuccess(ApiResponse response) {
                // SUCCESS is set before the response is checked, so a response of another type
                // clears the loading view and leaves the list unchanged.
                errorView.showState(ViewState.SUCCESS);
                if (response != null && response instanceof NewsAltRecommendResponse) {
                    NewsAltRecommendResponse tempResponse = (NewsAltRecommendResponse) response;
                    ChannelAlbumData channelData = tempResponse.getChannelData();
                    // Only a non-empty album list replaces albumList; an empty or missing list
                    // hides the list view and keeps the previous albumList.
                    if (channelData != null && channelData.getChannelAlbumList() != null
                            && channelData.getChannelAlbumList().size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        albumList = channelData.getChannelAlbumList();
                        albumAdapter.setAlbums(albumList);
                        // Deferred with post so it runs after this callback returns and the list
                        // has been given the new rows; it then reports what is on screen.
                        listView.post(new Runnable() {

                            @Override
                            public void run() {
                                reportExposure();
                            }
                        });
                    } else {
                        listView.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    @Override
    public void onEvent(Event event) {
        if (event.id == 6176) {
            if (event.data == null) {
                return;
            }
            String eventParam = (String) event.data;
            JSONObject param = null;
            try {
                param = new JSONObject(eventParam);
                String newsId = param.optString("newsId");
                String newsCommentCount = param.optString("readCount");
                if (StringUtils.isEmpty(newsId)) {
                    return;
                }

                // selectedPosition is set only after albumList exists, so passing this check also
                // means albumList is non-null.
                if (selectedPosition == -1) {
                    return;
                }
                if (albumList.size() <= selectedPosition) {
                    return;
                }
                if (!(albumList.get(selectedPosition) instanceof NewsItem)) {
                    return;
                }
                NewsItem items = albumList.get(selectedPosition);
                if (items == null) {
                    return;
                }
                // Applies readCount only when the event names the tapped item, then hands the same
                // list back to the adapter so it redraws.
                if (StringUtils.isEqual(newsId, items.getNewsId())) {
                    NewsItem item = albumList.get(selectedPosition);
                    item.setNewsReadCount(newsCommentCount);
                    albumAdapter.setAlbums(albumList);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

    }
}
