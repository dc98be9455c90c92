/*
 * Shows news search results for one tag and reports views and taps to analytics. onCreate reads
 * the tag from the intent, builds the views, then asks RequestManager for the first page. The
 * response comes back through the ChangeListener callbacks into showResult or showError. The
 * load-more path sends no request and only marks the footer as having no more. A tap opens the
 * item's page and remembers its position, so onEvent can later update that item's read count when
 * event 6176 reports it.
 */
package com.sybelio.jzt.fragment.news;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.event.EventCenter.Event;
import com.sybelio.event.EventCenter.EventListener;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.adapter.news.ParentSearchTagAdapter;
import com.sybelio.jzt.analytics.ChangeListener;
import com.sybelio.jzt.analytics.RequestManager;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.model.NewsContentType;
import com.sybelio.jzt.api.model.NewsRecommendListData.NewsItem;
import com.sybelio.jzt.api.model.NewsSearchRequestParams;
import com.sybelio.jzt.api.model.NewsSearchResponse;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.crypto.MobileMaskUtil;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CommonHeaderView.HeaderClickListener;
import com.sybelio.jzt.view.CustomErrorInfoView.ViewState;
import com.sybelio.jzt.view.CustomFooterLoadMoreView.LoadMoreStatus;
import com.sybelio.jzt.view.PullToRefrushFrameLayout;
import com.sybelio.jzt.view.RefreshListener;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.library.pulltorefresh.internal.PullMode;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentSearchResultTagActivity extends MyBaseActivity implements
        View.OnClickListener, EventListener, ChangeListener, RefreshListener {

    public static final String EXTRA_NEWS_TAG = "key_parent_news_tag";
    public static final String EXTRA_SEARCH_TAG_NAME = "key_parent_news_search_tag_name";
    public static final String EXTRA_SEARCH_TAG_TYPE = "key_parent_news_search_tag_type";
    public static final String EXTRA_SEARCH_SOURCE = "key_news_search_source";

    /**
     * Request kinds stored in requestType by loadPage; showResult rebuilds the list only for
     * REFRESH_TYPE.
     */
    public static final int REFRESH_TYPE = 1;
    public static final int LOAD_MORE_TYPE = 2;

    private RecyclerView recyclerView;
    private ParentSearchTagAdapter searchTagAdapter;
    private PullToRefrushFrameLayout refreshLayout;
    private NewsListAdapter listAdapter;
    private TextView emptyView;
    private CommonHeaderView headerView;
    private RequestManager<NewsSearchRequestParams, NewsSearchResponse> requestHelper = new RequestManager<NewsSearchRequestParams, NewsSearchResponse>();
    /**
     * pageIndex and requestType record the last loadPage call, so showResult can tell which
     * request a response answers.
     */
    private int pageIndex = 0;
    private int requestType = REFRESH_TYPE;
    private int pageCount = 0;
    /**
     * Position of the last tapped row, or -1 before any tap; onEvent updates only this row.
     */
    private int selectedPosition = -1;
    private String searchTagName = "";
    private String newsTagId = "";
    private String searchSource = "";
    private int searchTagType = -1;
    private List<NewsContentType> newsList = new ArrayList<NewsContentType>();

    /**
     * RequestManager calls back through ChangeListener: onAdded hands the response to showError
     * and onRemoved hands it to showResult.
     */
    @Override
    public void onAdded(Object result) {
        showError((NewsSearchResponse) result);
    }

    @Override
    public void onRemoved(Object result) {
        showResult((NewsSearchResponse) result);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_native_news_search_result_tag);
        if (getIntent() != null) {
            // getStringExtra returns null for an absent extra, which replaces the empty-string
            // defaults; the tag type falls back to -1.
            searchTagName = getIntent().getStringExtra(EXTRA_SEARCH_TAG_NAME);
            newsTagId = getIntent().getStringExtra(EXTRA_NEWS_TAG);
            searchSource = getIntent().getStringExtra(EXTRA_SEARCH_SOURCE);
            searchTagType = getIntent().getIntExtra(EXTRA_SEARCH_TAG_TYPE, -1);
        }
        // initViews must run first because it assigns refreshLayout, which the next line uses.
        initViews();
        refreshLayout.setErrorState(ViewState.LOADING);
        // Asks for the first page; the LOADING state stays until showResult or showError replaces
        // it.
        loadPage(REFRESH_TYPE, 1);
        registerEventListener();
        StatsTracker.logEventSlots("m_bir5xfA9",
                "o_Uvn9FDeR",
                new String[]{newsTagId, searchTagName
                });
    }

    /**
     * @Title: initViews
     * @Description: 初始化页面view
     */
    private void initViews() {
        headerView = (CommonHeaderView) findViewById(R.id.parent_new_tag_head_view);
        headerView.setLeftVisibility(View.VISIBLE);
        // The title joins the tag name and tag id with an underscore, so name "math" and id "12"
        // give "math_12".
        headerView.setCenterTitle(searchTagName + "_" + newsTagId);
        headerView.setOnHeaderClickListener(new HeaderClickListener() {

            @Override
            public void onHeaderClick(int index) {
                if (index == 0) {
                    finish();
                }
            }
        });

        // 没有搜索结果的view
        emptyView = (TextView) findViewById(R.id.parent_news_null_search);
        refreshLayout = (PullToRefrushFrameLayout) findViewById(R.id.parent_news_refresh_layout);
        refreshLayout.setLoadListener(this);
        refreshLayout.addLoadMoreFooter();
        // Pull to refresh is turned off, so the list loads once in onCreate and the footer only
        // shows status text.
        refreshLayout.setPullMode(PullMode.DISABLED);
        listAdapter = new NewsListAdapter(this);
        listAdapter.setBottomViewVisible(true);
        refreshLayout.setAdapter(listAdapter);
        refreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on an empty list are ignored; the tapped position indexes the adapter's
                // news list directly.
                if (listAdapter.getNewsList().size() == 0) {
                    return;
                }
                selectedPosition = position;
                NewsItem newsItem = listAdapter.getNewsList().get(position);
                if (newsItem != null) {
                    String newsViewUrl;
                    // Ads open their ad URL; other items open their news page URL.
                    if(newsItem.isNewsIsAd()){
                        newsViewUrl = newsItem.getAdUrl();
                    } else {
                        newsViewUrl = newsItem.getNewsViewUrl();
                    }
                    if (!StringUtils.isEmpty(newsViewUrl)) {
                        // Adds the search source marker and the tag name as keyword to the link
                        // before it is opened, by nesting one appendParam call inside another.
                        String jumpUrl = MobileMaskUtil.appendParam(MobileMaskUtil.appendParam(newsViewUrl, NewsSearchConstants.PARAM_NEW_RESOURCE, NewsSearchConstants.VALUE_SEARCH),
                                NewsSearchConstants.PARAM_SEARCH_KEYWORD,searchTagName);
                        // Video items go to a web view with video support and others to a plain
                        // web view; an empty URL opens nothing, but the tap is still marked and
                        // logged below.
                        if(newsItem.isVideoWebView()) {
                            ParentPageRouter.openWebViewAndVideo(ParentSearchResultTagActivity.this, jumpUrl);
                        } else {
                            ParentPageRouter.openWebViewByUrl(ParentSearchResultTagActivity.this, jumpUrl);
                        }
                    }
                    // Marks the item as tapped and redraws the list so the row can show its new
                    // state.
                    newsItem.setExposureCount(1);
                    listAdapter.notifyDataSetChanged();
                    StatsTracker.logEventSlots("m_bir5xfA9",
                            "o_vIqEwC57",
                            new String[]{"search",
                                    newsItem.getNewsId(),
                                    searchTagName,
                                    newsItem.getShowType() + "",
                                    newsTagId
                            });
                }

            }
        });

        refreshLayout.getListView().setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch(scrollState) {
                    // Exposure is reported only when scrolling stops, and it covers the rows left
                    // on screen.
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        reportExposure();
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }


    public void showResult(NewsSearchResponse result) {
        // Ends any refresh animation before the result is applied.
        refreshLayout.onRefreshComplete();
        if (requestType == REFRESH_TYPE) {
            // Only a first-page refresh replaces the list; load-more responses leave it untouched.
            if (pageIndex == 1) {
                // A response without a search result shows a no-news message with no retry, and it
                // skips the footer setup below.
                if (result.getSearchResult() == null) {
                    refreshLayout.showErrorWithoutRetry(ViewState.ERROR,
                            "暂时没有新的资讯哦",
                            R.drawable.custom_error_homework_empty_icon);
                    refreshLayout.setErrorViewShown(false);
                    return;
                }
                // Hidden first and shown again only when the search found nothing and
                // recommendations are listed instead.
                emptyView.setVisibility(View.GONE);
                newsList = result.getSearchResult().getContentTypeList();
                // Direct matches win. If there are none but recommendations exist, the empty
                // notice is shown above them and the fallback is logged. When both lists are
                // empty, the adapter keeps its previous list.
                if (result.getSearchResult().getNewsList() != null
                        && result.getSearchResult().getNewsList().size() != 0) {
                    listAdapter.setNewsList(result.getSearchResult().getNewsList());
                } else if (result.getSearchResult().getRecommendList() != null
                        && result.getSearchResult().getRecommendList().size() != 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    listAdapter.setNewsList(result.getSearchResult().getRecommendList());
                    StatsTracker.logEventSlots(
                            "m_bir5xfA9",
                            "o_YpQhOUzt",
                            new String[]{searchTagName});
                }
                //有结果时上报
                listAdapter.notifyDataSetChanged();
                // Reports the rows already on screen, because no scroll event will fire for them.
                reportExposure();
            }
        } else if (requestType == LOAD_MORE_TYPE) {
            // do nothing
        }
        refreshLayout.setErrorState(ViewState.SUCCESS);
        // The footer shows the no-more text only for lists longer than four items: five items show
        // it, and four or fewer hide it.
        if (listAdapter.getNewsList() != null
                && listAdapter.getNewsList().size() > 4) {
            refreshLayout
                    .setLoadMoreStatus(LoadMoreStatus.enLoadNoMoreStatusInfo);
        } else {
            refreshLayout
                    .setLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusHide);
        }
        refreshLayout.setPullMode(PullMode.DISABLED);
        listAdapter.notifyDataSetChanged();
    }

    public void showError(NewsSearchResponse result) {
        // With a null response errorMsg stays null, and the toast branch below then shows nothing.
        String errorMsg = null;
        if (result != null) {
            errorMsg = ErrorMessageHelper.getErrorMessage(this, result.getErrorCode(),
                    result.getErrorMessage());
        }

        // An empty list gets the full-screen network error view; a list that already has items
        // keeps them and shows the message as a toast.
        if (listAdapter.getNewsList().size() == 0) {
            refreshLayout.setErrorStateWithColor(ViewState.ERROR, errorMsg,
                    R.drawable.custom_error_info_net_icon);
            refreshLayout.setBackgroundDrawable(null);
        } else {
            if (!StringUtils.isEmpty(errorMsg)) {
                ToastUtil.makeText(errorMsg).show();
            }
        }
        refreshLayout.onRefreshComplete();
    }

    @Override
    public void loadPage(int type, int pageIndex) {
        // Stores the request kind and page before branching, so showResult sees them when the
        // response arrives.
        this.pageIndex = pageIndex;
        this.requestType = type;

        switch (type) {
            case REFRESH_TYPE:
                //第一页
                requestHelper.request(
                        new NewsSearchRequestParams(searchTagName,
                                searchTagType,
                                1,
                                ""),
                        this, this.pageIndex);
                break;
            case LOAD_MORE_TYPE:
                // Load-more sends no request: it only settles the footer on the no-more text and
                // keeps pull disabled.
                refreshLayout.setErrorState(ViewState.SUCCESS);
                refreshLayout.setLoadMoreStatus(LoadMoreStatus.enLoadNoMoreStatusInfo);
                refreshLayout.setPullMode(PullMode.DISABLED);
                break;
        }
    }


    //监听更新阅读、评论数数
    public void registerEventListener() {
        // Paired with the removal in onDestroy, so the listener is not left registered after the
        // activity ends.
        EventCenter.addListener(6176, this);
    }

    public void unregisterEventListener() {
        EventCenter.removeListener(6176, this);
    }

    @Override
    public void onEvent(Event event) {
        if (event.id == 6176) {
            if (event.data == null) {
                return;
            }
            // event.data is read as a JSON string with newsId and readCount; the readCount value
            // is what gets applied to the item.
            String eventParam = (String) event.data;
            JSONObject param = null;
            try {
                param = new JSONObject(eventParam);
                String newsId = param.optString("newsId");
                String newsCommentCount = param.optString("readCount");
                if (StringUtils.isEmpty(newsId)) {
                    return;
                }
                // The checks below drop the event unless a row was tapped, that row still exists
                // in the adapter, and it holds a NewsItem.
                if (selectedPosition == -1) {
                    return;
                }
                if (listAdapter.getNewsList().size() <= selectedPosition) {
                    return;
                }
                if (!(listAdapter.getNewsList().get(selectedPosition) instanceof NewsItem)) {
                    return;
                }

                NewsItem items = listAdapter.getNewsList().get(selectedPosition);
                if (items == null) {
                    return;
                }
                // Applies the count only when the event names the tapped item. For example, after
                // tapping row 2 with id "a7", an event for "a7" updates row 2, and one for any
                // other id is ignored. The updated item is then saved to NewsSyncCache.
                if (StringUtils.isEqual(newsId, items.getNewsId())) {
                    items.setNewsReadCount(newsCommentCount);
                    listAdapter.notifyDataSetChanged();
                    NewsSyncCache.saveNews(items);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventListener();
    }

    /*
     * 文章列表上报
     * */
    public void reportExposure() {
        try {
            // Walks the visible range of the inner list view and logs each item whose click count
            // is still 0. It then sets the count to 1, so later idle passes skip that item.
            int first = refreshLayout.getListView().getRefreshableView()
                    .getFirstVisiblePosition();
            int end = refreshLayout.getListView().getRefreshableView()
                    .getLastVisiblePosition();
            int maxPosition = end;
            for (int intx = first; intx <= maxPosition; intx++) {
                NewsItem item = listAdapter.getNewsList().get(
                        intx);
                String newsId = item.getNewsId();
                int exposureCount = item.getClickCount();
                if (!StringUtils.isEmpty(newsId) && exposureCount == 0) {
                    StatsTracker.logEventSlots(
                            "m_bir5xfA9",
                            "o_kwW3KHBx",
                            new String[]{newsId,
                                    "search",
                                    searchTagName,
                                    item.getShowType() + "",
                                    newsTagId
                            });
                    item.setClickCount(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    /**
     * @Title: hideKeyboard
     * @Description: 隐藏输入键盘
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // With no focused view getCurrentFocus returns null; the resulting exception is caught
            // and printed, and the keyboard is left as it is.
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
