/*
 * Shows search results for parent news: it reads the keyword and source details from the launching
 * intent, asks dataRequester for page 1, and fills a list with a header of search title, sync app
 * card and content-type tags. The search result comes back through onRemoved into
 * handleSearchResult, and a failed search through onAdded into handleSearchError. The server list
 * is kept in resultList and shown in 10-item slices via getPageItems, with pageNum tracking the
 * next slice. Item clicks open a web view and remember selectedIndex, so that a later read-count
 * event from EventCenter can update that item. Visible items are logged once each as they come to
 * rest on screen.
 */
package com.sybelio.jzt.fragment.news;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.adapter.news.ParentSearchTagAdapter;
import com.sybelio.jzt.analytics.ChangeListener;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.analytics.PushNavigator;
import com.sybelio.jzt.analytics.RequestManager;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.model.NewsContentType;
import com.sybelio.jzt.api.model.NewsRecommendListData;
import com.sybelio.jzt.api.model.NewsSearchRequestParams;
import com.sybelio.jzt.api.model.NewsSearchResponse;
import com.sybelio.jzt.api.model.NewsSyncApp;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.crypto.MobileMaskUtil;
import com.sybelio.jzt.pointread.purchase.PayConstants;
import com.sybelio.jzt.view.ClearEditText;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.CustomFooterLoadMoreView;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.PullToRefrushFrameLayout;
import com.sybelio.jzt.view.RefreshListener;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.library.pulltorefresh.internal.PullMode;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentSearchResultActivity extends MyBaseActivity implements View.OnClickListener,
        EventCenter.EventListener, ChangeListener, RefreshListener {
    /**
     * Intent extra holding the initial keyword; onCreate copies it into searchKey and the edit
     * text shows it.
     */
    public static final String keySearchTag = "key_parent_news_search_tag";
    /**
     * Also passed on unchanged to the tag result activity when a tag is clicked.
     */
    public static final String keySearchSource = "key_news_search_source";//家长资讯来源埋点使用

    public final static String tabCode1 = "1";
    public final static String tabCode2 = "2";
    /**
     * Sent in onClick as the source slot of the search event when the user searches from the
     * button.
     */
    public final static String tabCode3 = "3";//手动输入
    public final static String tabCode4 = "4";
    public final static String tabCode5 = "5";
    public final static String tabCode6 = "6";

    /**
     * Values for the type argument of loadPage, also kept in loadType so handleSearchResult knows
     * which kind of load answered.
     */
    public final static int typeRefresh = 1;// 刷新
    public final static int typeLoadMore = 2;// 加载更多

    private ClearEditText searchEditText; //搜资讯的输入框
    private TextView searchButton;//搜资讯按钮
    private TextView leftButton;//界面左侧的返回按钮
    private PullToRefrushFrameLayout refreshLayout; //下拉刷新框架；

    private NewsListAdapter resultAdapter;

    private List<NewsRecommendListData.NewsItem> resultList = new ArrayList<NewsRecommendListData.NewsItem>();//资讯列表

    /**
     * Page number given to the last loadPage call; handleSearchResult only rebuilds the list on a
     * refresh when this is 1.
     */
    private int page = 0;// 当前页
    private int loadType = typeRefresh;
    /**
     * Index of the next 10-item slice of resultList to show; loadPage resets it to 1 on refresh
     * and each shown slice moves it up by one.
     */
    private int pageNum = 1;//当前页

    /**
     * Adapter index of the last clicked item, or -1 before any click; onEvent uses it to find the
     * item whose read count changed.
     */
    private int selectedIndex = -1;

    private String searchKey = "";//输入的关键字

    private String searchSource = "";//搜索结果来源
    //再搜索时的相关信息
    private int searchSourceType = -1;//来源类型
    private String searchSourceJson = "";//来源的关联信息（即之前请求带的参数）

    private TextView nullSearchText; //空结果时使用文本；

    private LinearLayout tagLayout;

    private RecyclerView tagRecyclerView;
    private ParentSearchTagAdapter tagAdapter; //搜索关联Tag

    private RelativeLayout syncAppLayout;//同步霸主布局；
    private AutoDownloadImgView syncAppIcon;//同步伴学霸主icon;
    private TextView syncAppName;//同步伴学霸主名称；
    private TextView syncAppSubName;//同步伴学霸主副标题；
    private NewsSyncApp syncBook;

    private LinearLayout noticeLayout;//搜索后的提示语
    private TextView searchContentTitle;

    /**
     * Replaced on each first-page result and turned into tag views by showSearchTags.
     */
    private List<NewsContentType> searchTags = new ArrayList<NewsContentType>();//搜索到的结果来源Tag；

    private Dialog loadingDialog;

    /**
     * Gets this activity as its listener in loadPage, so replies arrive in onAdded or onRemoved.
     */
    private RequestManager<NewsSearchRequestParams, NewsSearchResponse> dataRequester = new RequestManager<NewsSearchRequestParams, NewsSearchResponse>();

    @Override
    public void onAdded(Object data) {
        handleSearchError((NewsSearchResponse) data);
    }

    @Override
    public void onRemoved(Object data) {
        handleSearchResult((NewsSearchResponse) data);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {


        // The layout must be set before initViews looks up views, and initViews must run before
        // refreshLayout is used below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_native_news_search_result);
        if (getIntent() != null) {
            searchKey = getIntent().getStringExtra(keySearchTag);
            searchSource = getIntent().getStringExtra(keySearchSource);
            // These two extras carry the earlier request's source type and parameters so the
            // search can repeat them; missing type falls back to -1.
            searchSourceType = getIntent().getIntExtra("parent_news_request_search_source_type", -1);
            searchSourceJson = getIntent().getStringExtra("parent_news_request_search_source_json");
        }

        initViews();

        refreshLayout.setErrorState(CustomErrorInfoView.ViewState.LOADING);
        // Type 1 is typeRefresh, so the first load is a refresh of page 1.
        loadPage(1, 1);
        registerBus();
        EventLogger.logEventSlots("m_bir5xfA9", "o_vL1Wyk4I", new String[]{searchSource, searchKey});
    }

    /**
     * resultAdapter is built before initTagView because initTagView hands it to refreshLayout.
     */
    private void initViews() {

        nullSearchText = (TextView) findViewById(R.id.parent_news_null_search);
        leftButton = (TextView) findViewById(R.id.parent_news_left_button);
        searchButton = (TextView) findViewById(R.id.parent_news_search_btn);
        leftButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        searchEditText = (ClearEditText) findViewById(R.id.parent_news_search_edit_text);
        searchEditText.setText(searchKey);
        searchEditText.requestFocus();
        refreshLayout = (PullToRefrushFrameLayout) findViewById(R.id.parent_news_refresh_layout);
        refreshLayout.setLoadListener(ParentSearchResultActivity.this);
        refreshLayout.addLoadMoreFooter();
        // Pull to refresh stays off here and is set off again after each load.
        refreshLayout.setPullMode(PullMode.DISABLED);
        resultAdapter = new NewsListAdapter(ParentSearchResultActivity.this);
        resultAdapter.setBottomViewVisible(true);
        initTagView();

        refreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is skipped and position n maps to adapter index n-1, so an empty list
                // or position 0 does nothing.
                if (resultAdapter.getNewsList().size() != 0 && position != 0) {
                    NewsRecommendListData.NewsItem newsItem = resultAdapter.getNewsList().get(position - 1);
                    selectedIndex = position - 1;
                    if (newsItem != null) {
                        String viewUrl;

                        if (newsItem.isNewsIsAd()) {
                            viewUrl = newsItem.getAdUrl();
                        } else {
                            viewUrl = newsItem.getNewsViewUrl();
                        }

                        if (!StringUtils.isEmpty(viewUrl)) {
                            // Two query parameters are appended so the opened page knows it came
                            // from search and with which keyword; ads use their ad URL instead of
                            // the news URL.
                            String finalUrl = MobileMaskUtil.addUrlParam(viewUrl, "new_resource", "search");
                            finalUrl = MobileMaskUtil.addUrlParam(finalUrl, "new_search_keyword", searchKey);
                            if (newsItem.isVideoWebView()) {
                                ParentPageRouter.openWebViewAndVideo(ParentSearchResultActivity.this, finalUrl);//视频格式跳转
                            } else {
                                ParentPageRouter.openWebViewByUrl(ParentSearchResultActivity.this, finalUrl);
                            }
                        }
                        // Marks the item as opened and redraws so the list can show it.
                        newsItem.setExposureCount(1);
                        resultAdapter.notifyDataSetChanged();

                        EventLogger.logEventSlots("m_bir5xfA9", "o_vIqEwC57", new String[]{"search", newsItem.getNewsId(), searchKey, newsItem.getShowType() + "", ""});
                    }
                }

            }
        });

        // Only the idle state matters: once scrolling stops, the items now on screen are reported
        // and the list is redrawn.
        refreshLayout.getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        reportVisibleItems();

                        if (resultAdapter != null) {
                            resultAdapter.notifyDataSetChanged();
                        }

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });


    }

    /**
     * Builds the list header that holds the search title, sync app card and horizontal tag row; it
     * needs refreshLayout and resultAdapter to exist already.
     */
    private void initTagView() {
        tagLayout = (LinearLayout) LayoutInflater.from(ParentSearchResultActivity.this).inflate(R.layout.parent_native_news_search_tag, null);//初始化tag的父布局
        tagRecyclerView = (RecyclerView) tagLayout.findViewById(R.id.parente_search_tag_special);

        //为tag的RecyclerView配置好layout manager
        LinearLayoutManager manager = new LinearLayoutManager(ParentSearchResultActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(manager);

        searchContentTitle = (TextView) tagLayout.findViewById(R.id.parent_news_search_content_title);//搜索结果提示
        syncAppLayout = (RelativeLayout) tagLayout.findViewById(R.id.parent_sync_app_layout);
        noticeLayout = (LinearLayout) tagLayout.findViewById(R.id.parent_notice_layout);
        syncAppIcon = (AutoDownloadImgView) tagLayout.findViewById(R.id.parent_sync_app_icon);
        syncAppName = (TextView) tagLayout.findViewById(R.id.parent_sync_app_name);
        syncAppSubName = (TextView) tagLayout.findViewById(R.id.parent_sync_app_sub_name);

        // The header is added before setAdapter so it sits above the result items.
        refreshLayout.addHeaderView3(tagLayout);//添加tag相关

        refreshLayout.setAdapter(resultAdapter);

        syncAppLayout.setOnClickListener(this);//同步伴学点击
    }

    /**
     * On a refresh of page 1 it rebuilds resultList and the header from the reply, shows the first
     * 10 items, and sets the footer by item count; a load-more reply only reaches the shared
     * footer and state updates at the end.
     */
    public void handleSearchResult(final NewsSearchResponse data) {
        refreshLayout.onRefreshComplete();
        //下拉刷新逻辑
        if (loadType == typeRefresh) {
            // Replies for any page other than 1 skip the rebuild and go straight to the footer and
            // state updates.
            if (page == 1) {
                if (data.getData() == null) {
                    refreshLayout.showErrorWithoutRetry(CustomErrorInfoView.ViewState.ERROR, "暂时没有新的资讯哦",
                            R.drawable.custom_error_homework_empty_icon);
                    // A reply with no data shows an empty message without retry and returns, so
                    // the footer and success state below are not set.
                    refreshLayout.setErrorViewShown(false);
                    return;
                } else {
                    nullSearchText.setVisibility(View.GONE);//搜索到结果，把空结果隐藏；
                }

                // The old full result is dropped before the new list is added, so repeated
                // searches do not stack results.
                resultList.clear();
                //显示keyword相关的内容
                if (!StringUtils.isEmpty(data.getData().getSearchTitle())) {
                    searchContentTitle.setText(data.getData().getSearchTitle());
                    noticeLayout.setVisibility(View.VISIBLE);
                } else {
                    noticeLayout.setVisibility(View.GONE);
                }
                //展示同步霸主
                if (data.getData().getSyncApps() != null && data.getData().getSyncApps().size() > 0) {
                    syncAppLayout.setVisibility(View.VISIBLE);
                    // Only the first sync app is shown and kept in syncBook for the click handler.
                    syncBook = data.getData().getSyncApps().get(0);
                    if (syncBook != null) {
                        syncAppName.setText(syncBook.getSyncAppName());
                        syncAppSubName.setText(syncBook.getSyncAppSubName());
                        syncAppIcon.setImageWithPlaceholder(syncBook.getSyncAppIcon(), R.drawable.parent_zixue_default_icon);
                    }
                    EventLogger.logEventSlots("m_bir5xfA9", "o_zlcb5upJ", new String[]{
                            syncBook.getSyncAppName()
                    });
                } else {
                    syncAppLayout.setVisibility(View.GONE);
                }

                // May be null; showSearchTags hides the tag row in that case.
                searchTags = data.getData().getContentTypes();//获取出来tags,待下面显示

                // With no direct results but some related ones, the related list is shown along
                // with the empty-result text; with neither, the adapter list is left as it is.
                if (data.getData().getNewsList() == null || data.getData().getNewsList().size() == 0) {//检索列表为空
                    if (data.getData().getRelatedNewsList() != null && data.getData().getRelatedNewsList().size() != 0) {//如果存在关联结果
                        nullSearchText.setVisibility(View.VISIBLE);//显示空结果的交互情况
                        resultAdapter.setNewsList(data.getData().getRelatedNewsList());
                        EventLogger.logEventSlots("m_bir5xfA9", "o_YpQhOUzt", new String[]{
                                searchKey
                        });
                    }
                } else {
                    resultList.addAll(data.getData().getNewsList());
                    // Only the first slice goes to the adapter, e.g. 23 results show items 0 to 9.
                    resultAdapter.setNewsList(getPageItems(pageNum));
                }
                resultAdapter.notifyDataSetChanged();

                // After the first slice pageNum becomes 2, ready for a load-more.
                pageNum++;
                showSearchTags();
                reportVisibleItems();
            }
        } else if (loadType == typeLoadMore) {//上拉加载逻辑
            //搜索页面不需要上拉加载逻辑

        }

        // More than 4 items shows the no-more footer; 4 or fewer hides the footer.
        if (resultAdapter.getNewsList() != null && resultAdapter.getNewsList().size() > 4) {//大于4条时需要显示暂时更多了
            refreshLayout.setLoadMoreStatus(CustomFooterLoadMoreView.LoadMoreStatus.enLoadNoMoreStatusInfo);

        } else {
            refreshLayout.setLoadMoreStatus(CustomFooterLoadMoreView.LoadMoreStatus.enLoadMoreStatusHide);
        }

        refreshLayout.setErrorState(CustomErrorInfoView.ViewState.SUCCESS);
        refreshLayout.setPullMode(PullMode.DISABLED);
        resultAdapter.notifyDataSetChanged();
    }

    //列表需要显示tagSearch模块
    private void showSearchTags() {
        // Each call makes a new tag adapter with a fresh tag list built from searchTags, keeping
        // their order.
        if (searchTags != null && searchTags.size() > 0) {
            tagRecyclerView.setVisibility(View.VISIBLE);
            tagAdapter = new ParentSearchTagAdapter(this);
            tagRecyclerView.setAdapter(tagAdapter);
            final List<ParentSearchTagAdapter.SearchTag> tags = new ArrayList<>();
            String allName = "";

            for (NewsContentType data : searchTags) {
                ParentSearchTagAdapter.SearchTag tag = new ParentSearchTagAdapter.SearchTag();
                if (!StringUtils.isEmpty(allName)) {
                    allName = allName+",";
                }
                // Names are joined with commas for the log, e.g. two types A and B give "A,B".
                allName = allName + data.contentTypeName;

                tag.setId(data.contentType);
                tag.setText(data.contentTypeName);

                tags.add(tag);
            }

            tagAdapter.setTags(tags);

            //进入搜索tag页面点击
            tagAdapter.setListener(new ParentSearchTagAdapter.OnTagClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    String tag = tags.get(position).getText();
                    // The tag id is parsed as an int and passed as the tag type to the tag result
                    // activity.
                    int typeTag = Integer.parseInt(tags.get(position).getId());

                    Intent intent = new Intent(ParentSearchResultActivity.this, ParentSearchResultTagActivity.class);
                    intent.putExtra("key_parent_news_tag", tag);
                    intent.putExtra("key_parent_news_search_tag_name", searchKey);//搜索框中的key
                    intent.putExtra("key_parent_news_search_tag_type", typeTag);
                    intent.putExtra(keySearchSource, searchSource);

                    startActivity(intent);
                }
            });

            EventLogger.logEventSlots("m_bir5xfA9", "o_2TI1tTJw", new String[]{allName ,searchKey});

        } else {
            tagRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Without a reply object, errorMsg stays null and only the icon for code 0 is chosen.
     */
    public void handleSearchError(final NewsSearchResponse data) {
        String errorMsg = null;
        int iconId = 0;
        if (data != null) {
            errorMsg = ErrorMessageHelper.getErrorMessage(ParentSearchResultActivity.this, data.getErrorCode(), data.getErrorMessage());
            iconId = ErrorMessageHelper.getErrorIconResId(data.getErrorCode(), data.getErrorMessage());
        } else {
            iconId = ErrorMessageHelper.getErrorIconResId(0, "");
        }
        // An empty list shows the full-screen error; a list that already has items keeps them and
        // only shows a toast when there is a message.
        if (resultAdapter.getNewsList().size() == 0) {
            refreshLayout.setErrorStateWithColor(CustomErrorInfoView.ViewState.ERROR, errorMsg, iconId);
            refreshLayout.setBackgroundDrawable(null);
        } else {
            if (!StringUtils.isEmpty(errorMsg)) {
                ToastUtil.makeText(errorMsg).show();
            }
        }
        refreshLayout.onRefreshComplete();
    }

    @Override
    public void loadPage(int type, int page) {
        this.page = page;
        this.loadType = type;
        switch (type) {
            case typeRefresh:
                // Restarting at slice 1 keeps slicing in step with the new resultList that
                // handleSearchResult will fill.
                pageNum = 1;
                dataRequester.request(new NewsSearchRequestParams(searchKey, -1,searchSourceType,searchSourceJson), this, page);
                break;
            // When getPageItems returns null or nothing, no items are added and pageNum stays the
            // same.
            case typeLoadMore:
                List<NewsRecommendListData.NewsItem> newsListTem = new ArrayList<NewsRecommendListData.NewsItem>();

                List<NewsRecommendListData.NewsItem> newsListTem1 = getPageItems(pageNum);
                newsListTem.clear();
                if (newsListTem1 != null && newsListTem1.size() != 0) {
                    newsListTem.addAll(newsListTem1);
                    resultAdapter.addNewsToTail(newsListTem);
                    resultAdapter.notifyDataSetChanged();
                    pageNum++;
                }

                // The footer always shows no-more after a load-more, even when a slice was added.
                refreshLayout.setErrorState(CustomErrorInfoView.ViewState.SUCCESS);
                refreshLayout.setLoadMoreStatus(CustomFooterLoadMoreView.LoadMoreStatus.enLoadNoMoreStatusInfo);
                refreshLayout.setPullMode(PullMode.DISABLED);
                break;
            default:
        }
    }

    //资讯阅读数更新事件
    public void registerBus() {
        // Event id 6176 must match in registerBus, unregisterBus and onEvent; onCreate registers
        // and onDestroy unregisters.
        EventCenter.register(6176, this);
    }

    public void unregisterBus() {
        EventCenter.unregister(6176, this);
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        // The event data is a JSON string with newsId and readCount; the item is updated only when
        // the item at selectedIndex has the same newsId.
        if (event.id == 6176) {
            if (event.data != null) {
                String jsonString = (String) event.data;
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    String newsId = jsonObject.optString("newsId");
                    String readCount = jsonObject.optString("readCount");

                    // No id, or no item clicked yet, means there is nothing to match.
                    if (StringUtils.isEmpty(newsId) || selectedIndex == -1) {
                        return;
                    }

                    // The size check guards against a list that shrank since the click, e.g. after
                    // a new search cleared it.
                    if (selectedIndex != -1 && resultAdapter.getNewsList().size() > selectedIndex && resultAdapter.getNewsList().get(selectedIndex) instanceof NewsRecommendListData.NewsItem) {
                        NewsRecommendListData.NewsItem newsItem = resultAdapter.getNewsList().get(selectedIndex);
                        if (newsItem != null && StringUtils.isStringEquals(newsId, newsItem.getNewsId())) {
                            newsItem.setNewsReadCount(readCount);
                            resultAdapter.notifyDataSetChanged();
                            // Saves the updated item to NewsSyncCache so the new read count is
                            // kept.
                            NewsSyncCache.saveNews(newsItem);
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBus();
    }

    /**
     * Logs each visible item once: an item with a non-empty id and clickCount 0 is logged and then
     * set to 1, so later passes skip it.
     */
    public void reportVisibleItems() {
        try {
            int firstVisiblePosition = refreshLayout.getListView().getRefreshableView().getFirstVisiblePosition();
            int lastVisiblePosition = refreshLayout.getListView().getRefreshableView().getLastVisiblePosition();

            // Visible positions from the list view are used directly as adapter indexes; any
            // exception is caught and printed, which ends the pass.
            for (int k = firstVisiblePosition; k <= lastVisiblePosition; k++) {
                NewsRecommendListData.NewsItem item = resultAdapter.getNewsList().get(k);
                String newsId = item.getNewsId();
                int clickCount = item.getClickCount();

                if (StringUtils.isEmpty(newsId) || clickCount != 0) {
                    continue;
                }

                EventLogger.logEventSlots("m_bir5xfA9", "o_kwW3KHBx", new String[]{
                        newsId, "search", searchKey, item.getShowType() + "", ""
                });
                item.setClickCount(1);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The back button just closes this screen.
            case R.id.parent_news_left_button:
                finish();
                break;

            case R.id.parent_news_search_btn://搜索按钮
                // An empty box does nothing, so the current results stay on screen.
                String key = searchEditText.getText().toString();
                if (!StringUtils.isEmpty(key)) {
                    hideKeyboard();
                    searchKey = key;
                    // The keyword is saved through ParentSearchKeyActivity before the new request
                    // is sent.
                    ParentSearchKeyActivity.saveSearchKey(searchKey);
                    refreshLayout.setErrorState(CustomErrorInfoView.ViewState.LOADING);
                    resultAdapter.clearNewsList();

                    EventLogger.logEventSlots("m_bir5xfA9", "o_vL1Wyk4I", new String[]{tabCode3, searchKey});
                    // A search typed here is marked as source type 1 with no source JSON, so the
                    // earlier source parameters are not sent again.
                    if(searchSourceType != 1){
                        searchSourceType = 1;
                        searchSourceJson = "";
                    }

                    // The adapter list was cleared above, so a failed request shows the
                    // full-screen error and not a toast.
                    loadPage(typeRefresh, 1);
                }
                break;



            case R.id.parent_sync_app_layout://家长同步伴学霸主页面跳转
                // The navigation payload names the book by syncBook's id; syncBook is set only
                // when a result contained a sync app, which is also when this card is shown.
                JSONObject bookObject = new JSONObject();
                try {
                    bookObject.put("type", "specific_book_v2");
                    bookObject.put("book_id", syncBook.getBookId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                PayConstants.setPayReferer("330024");
                // The loading dialog opens when the request starts and closes on success or
                // failure.
                PushNavigator.navigate(this, syncBook.getSyncAppType(),
                        bookObject.toString(), new PushNavigator.NavigationListener() {

                            @Override
                            public void onRequestStart() {
                                loadingDialog = DialogFactory.createLoadingDialog(ParentSearchResultActivity.this, getResources().getString(R.string.submit_loading_info_text));
                                loadingDialog.show();
                            }

                            @Override
                            public void onRequestSuccess() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onRequestFailure() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                EventLogger.logEventSlots("m_bir5xfA9", "o_zRBTZjjB", new String[]{
                                syncBook.getSyncAppName() }
                );
                break;


            default:
                break;
        }
    }

    /**
     * Hides the soft keyboard from the focused view's window; any exception, such as when no view
     * has focus, is caught and printed.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (ParentSearchResultActivity.this.getCurrentFocus().getWindowToken() != null) {
                inputmanger.hideSoftInputFromWindow(ParentSearchResultActivity.this.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //每页10条
    public List<NewsRecommendListData.NewsItem> getPageItems(int pageNum) {
        // Returns slice pageNum of resultList at 10 items per page, with pages counted from 1; the
        // last page may be shorter.
        List<NewsRecommendListData.NewsItem> items = new ArrayList<NewsRecommendListData.NewsItem>();
        items.clear();

        if (resultList != null && resultList.size() > 0) {
            int countSize = resultList.size();
            int countPage;

            // The page count rounds up, e.g. 20 items give 2 pages and 23 give 3, so page 3 of 23
            // is items 20 to 22.
            if (countSize % 10 == 0) {
                countPage = countSize / 10;
            } else {
                countPage = countSize / 10 + 1;
            }

            if (countPage == pageNum) {
                items.addAll(resultList.subList(10 * (pageNum - 1), countSize));

                return items;
            } else if (pageNum < countPage) {
                items.addAll(resultList.subList((pageNum - 1) * 10, 10 * pageNum));
                return items;
            }
        }
        // Null is returned for an empty resultList or a page past the end, e.g. page 4 of 23
        // items; callers must check for null.
        return null;
    }

}
