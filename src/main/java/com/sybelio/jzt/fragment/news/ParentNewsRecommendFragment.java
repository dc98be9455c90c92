/*
 * Shows a pull-to-refresh list of recommended news backed by the local NewsSyncCache store, with a
 * header row that promotes one sync app. loadNews is the single entry point: it stores loadType
 * and pageIndex in fields, shows cached items where it can, and otherwise sends a request through
 * requestSender with this fragment as the listener. onRemoved forwards the reply to showNewsData
 * and onAdded forwards it to showRequestError, and both read those same fields to decide whether
 * to rebuild, prepend or append. The fields lastItemId and firstItemId hold item show times, which
 * set the start of the next cache query and request. Event-bus events and visibility changes start
 * reloads, update read counts and send exposure stats.
 */
package com.sybelio.jzt.fragment.news;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.ChangeListener;
import com.sybelio.jzt.analytics.PushNavigator;
import com.sybelio.jzt.analytics.RequestManager;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.model.NewsRecommendListData;
import com.sybelio.jzt.api.model.NewsRecommendRequestParams;
import com.sybelio.jzt.api.model.NewsRecommendResponse;
import com.sybelio.jzt.api.model.NewsSyncApp;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.crypto.MobileMaskUtil;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.CustomFooterLoadMoreView;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.PullToRefrushFrameLayout;
import com.sybelio.jzt.view.RefreshListener;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.library.pulltorefresh.internal.PullMode;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each interface has one role here: EventListener supplies onEvent, ChangeListener supplies the
 * onAdded/onRemoved reply callbacks, and RefreshListener supplies loadNews.
 */
public class ParentNewsRecommendFragment extends Fragment implements EventCenter.EventListener, ChangeListener, RefreshListener {

    private PullToRefrushFrameLayout refreshLayout;

    private NewsDislikeAdapter newsAdapter;

    /**
     * Each request passes this fragment as the callback target and the current pageIndex, so
     * replies come back through onAdded or onRemoved.
     */
    private RequestManager<NewsRecommendRequestParams, NewsRecommendResponse> requestSender = new RequestManager<>();

    /**
     * Written by loadNews, and in some paths reset to 1 just before a request. showNewsData only
     * changes the list when this is 1.
     */
    private int pageIndex = 1;

    /**
     * 1 刷新
     * 2 加载更多
     */
    private int loadType = 1;

    /**
     * The newest push time from the last reply. It is saved to the cache together with
     * unreadCount, and loadNews reads it back as pushTime.
     */
    private long lastUpdateTime = 0;

    /**
     * The show time of the oldest row currently in the adapter. It is passed as a string to
     * fetchNewsList to page further into the cache, and it is sent in refresh and load-more
     * requests.
     */
    private long lastItemId = 0;

    /**
     * The show time of the newest item in the latest non-empty first-page reply. It is stored as
     * the cache max time, which the next refresh sends as maxItemId.
     */
    private long firstItemId = 0;

    /**
     * The count from getNewsRecommendSize in the last reply, saved next to lastUpdateTime and read
     * back by loadNews as numSize.
     */
    private int unreadCount = 0;

    /**
     * 1 上拉
     * 2 中部点击
     * 3 下拉
     * 4 被动
     */
    private String sourceType = "4";

    /**
     * Kept in step by setUserVisibleHint. Events 6176 and 6177 are only acted on while it is true.
     */
    private boolean userVisible = true;

    /**
     * 推荐同步应用
     */
    private NewsSyncApp recommendBook;

    /**
     * Header row holding the sync-app views. It is shown or hidden by showNewsData and appendNews.
     */
    RelativeLayout syncAppLayout;

    private AutoDownloadImgView syncAppIcon;

    private TextView syncAppName;

    private TextView syncAppSubName;

    private RelativeLayout refreshNumLayout;

    private TextView refreshNumText;

    /**
     * Created in onRequestStart of the header-click navigation and dismissed by either completion
     * callback.
     */
    private Dialog loadingDialog;

    /**
     * Adapter index (list position minus the header) of the last tapped row, or -1 before any tap.
     * Event 6176 uses it to find the row whose read count should change.
     */
    private int selectedPosition = -1;

    /**
     * Sent as a slot value in the page-view, click, failure and exposure stats events.
     */
    private String pageSource = "0";

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment. showNewsData sends what 0 with a count and then what 4 after 3000 ms,
     * so the update tip stays up for about three seconds.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 显示更新数量
                    // obj must be a boxed Integer; showNewsData always sets it to one.
                    int updateNum = (int) msg.obj;
                    showUpdateTip(true, updateNum);
                    break;
                case 4:// 取消显示更新数量
                    showUpdateTip(false, 0);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public ParentNewsRecommendFragment() {
    }

    @Override
    public void onAdded(Object o) {
        // The cast assumes the object passed in is the reply type that requestSender was declared
        // with.
        showRequestError((NewsRecommendResponse) o);
    }

    @Override
    public void onRemoved(Object o) {
        showNewsData((NewsRecommendResponse) o);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View mainView = inflater.inflate(R.layout.parent_fragment_news_detail, container, false);
        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run first, because it assigns refreshLayout, which the next line and every
        // loader path use.
        initRefreshLayout(view);
        refreshLayout.setErrorState(CustomErrorInfoView.ViewState.LOADING);
        // Registered here and unregistered in onDestroy.
        registerEventListeners();
        // 判断新闻流是否需要重新创建
        if (NewsSyncCache.isFirstCreateTimeDue()) {
            NewsSyncCache.removeNewsBeforeToday();
            loadNews(1, 1);
        }
        else {
            loadNews(1, 2);
        }
    }

    private void initRefreshLayout(View view) {
        refreshLayout = (PullToRefrushFrameLayout) view.findViewById(R.id.parent_news_refresh_layout);
        // Registers this fragment, whose loadNews is its RefreshListener method.
        refreshLayout.setLoadListener(this);
        refreshLayout.addLoadMoreFooter();
        refreshLayout.hideLastRefreshTime();
        newsAdapter = new NewsDislikeAdapter(getActivity());
        // The header is added before setAdapter, the order a plain ListView needs on older
        // platform versions.
        initHeaderView();
        refreshLayout.setAdapter(newsAdapter);
        refreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Taps on the empty or error state are ignored.
                if (newsAdapter.getNewsList().size() == 0) {
                    return;
                }
                // Raw list position 0 is the header row added in initHeaderView.
                if (position == 0) {
                    // 点击header
                    return;
                }
                // Shifts past the header; for example, a tap on position 3 selects adapter index
                // 2.
                selectedPosition = position - 1;
                // 新闻详情页跳转
                NewsRecommendListData.NewsItem item = newsAdapter.getNewsList().get(position - 1);
                if (item != null) {
                    String newsUrl;
                    // Ad rows open their ad URL and other rows open the article URL. A row with
                    // neither URL only gets the bookkeeping below.
                    if (item.isNewsIsAd()) {
                        newsUrl = item.getAdUrl();
                    }
                    else {
                        newsUrl = item.getNewsViewUrl();
                    }
                    if (!StringUtils.isEmpty(newsUrl)) {
                        // Every opened URL gets the parameter new_resource=0 added.
                        newsUrl = MobileMaskUtil.appendParams(newsUrl, "new_resource", "0");
                        if (item.isVideoWebView()) {
                            ParentPageRouter.openWebViewAndVideo(getActivity(), newsUrl);
                        }
                        else {
                            ParentPageRouter.openWebViewByUrl(getActivity(), newsUrl);
                        }
                    }
                    // The tapped row is marked in the adapter, and its cache flag is set to false.
                    // reportVisibleItems sets the same flag to true.
                    item.setExposureCount(1);
                    newsAdapter.notifyDataSetChanged();
                    NewsSyncCache.setNewsFlag(false, item.getNewsId());
                    StatsTracker.logEventSlots("m_bir5xfA9", "o_vIqEwC57", new String[] { pageSource, item.getNewsId() });
                }
            }
        });
        refreshLayout.getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    // Reporting happens only once scrolling stops, because onScroll is empty. The
                    // missing break just falls into the default case, which does nothing.
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {// 静止
                        reportVisibleItems();
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        refreshNumLayout = (RelativeLayout) view.findViewById(R.id.parent_news_refresh_num_layout);
        // The update tip stays hidden until showUpdateTip shows it.
        refreshNumLayout.setVisibility(View.GONE);
        refreshNumText = (TextView) view.findViewById(R.id.parent_news_refresh_num_text);
    }

    /**
     * 列表头部的同步应用模块
     */
    private void initHeaderView() {
        // Inflated with no parent. The header occupies raw position 0, which is why the click and
        // exposure code subtract 1.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.parent_news_recommend_list_header_layout, null);
        syncAppLayout = (RelativeLayout) linearLayout.findViewById(R.id.parent_sync_app_layout);
        syncAppIcon = (AutoDownloadImgView) syncAppLayout.findViewById(R.id.parent_sync_app_icon);
        syncAppName = (TextView) syncAppLayout.findViewById(R.id.parent_sync_app_name);
        syncAppSubName = (TextView) syncAppLayout.findViewById(R.id.parent_sync_app_sub_name);
        refreshLayout.addHeaderView(linearLayout);
        syncAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When getAppFlag is false, the login chooser opens instead of the navigation.
                if (!MyApplication.getInstance().getAppFlag()) {
                    ParentPageRouter.openLoginChoose(getActivity(), "", "", "14");
                }
                else {
                    // A JSONException can only come from put. It is printed, and whatever was
                    // already added is still sent.
                    JSONObject extraData = new JSONObject();
                    try {
                        extraData.put("type", "specific_book_v2");
                        extraData.put("book_id", recommendBook.getBookId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // recommendBook must already have been set by showNewsData or appendNews for
                    // this call to read it.
                    PushNavigator.navigate(getActivity(), recommendBook.getSyncAppType(), extraData.toString(), new PushNavigator.NavigationListener() {
                        @Override
                        public void onRequestStart() {
                            loadingDialog = DialogFactory.createLoadingDialog(getActivity(), getResources().getString(R.string.submit_loading_info_text));
                            loadingDialog.show();
                        }

                        @Override
                        public void onRequestSuccess() {
                            // The null checks also cover a completion callback that arrives
                            // without a start callback.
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
                }
            }
        });
    }

    /**
     * Handles a successful reply. The isAdded guard drops replies that arrive after the fragment
     * is detached, because the views may be gone. Null reply data only ends the refresh animation.
     * Otherwise it updates the sync header, saves the push state, and then acts on the news list
     * according to loadType and pageIndex as stored by the loadNews call that sent the request.
     */
    public void showNewsData(NewsRecommendResponse response) {
        if (!isAdded()) {
            return;
        }
        refreshLayout.onRefreshComplete();
        if (response == null) {
            return;
        }
        NewsRecommendListData recommendData = response.getRecommendData();
        if (recommendData == null) {
            return;
        }
        // 首先显示同步应用模块
        if (recommendData.getSyncAppList() != null && response.getRecommendData().getSyncAppList().size() > 0) {
            syncAppLayout.setVisibility(View.VISIBLE);
            recommendBook = response.getRecommendData().getSyncAppList().get(0);
            if (recommendBook != null) {
                // 说明有同步应用数据
                NewsSyncCache.saveRecommendSyncList(recommendBook);
                syncAppName.setText(recommendBook.getSyncAppName());
                syncAppIcon.setImageWithPlaceholder(recommendBook.getSyncAppIcon(), R.drawable.parent_zixue_default_icon);
                syncAppSubName.setText(recommendBook.getSyncAppSubName());
            }
        }
        else {
            syncAppLayout.setVisibility(View.GONE);
        }
        // 数据列表优先判断
        lastUpdateTime = recommendData.getNewsMaxPushTime();
        unreadCount = recommendData.getNewsRecommendSize();
        NewsSyncCache.savePushState(lastUpdateTime, unreadCount);
        List<NewsRecommendListData.NewsItem> newsList = recommendData.getNewsList();
        if (newsList == null) {
            return;
        }
        // Refresh branch. After any first-page reply, sourceType becomes "3", so later refreshes
        // are reported as pull-down unless another path changes it.
        if (loadType == 1) {
            if (pageIndex == 1) {
                // 第一页 从头插入
                // 初始化之后的请求为 刷新类型
                sourceType = "3";
                // The empty view is shown only when both the reply and the current list are empty.
                // An empty reply with rows already on screen falls through and shows the "no more"
                // tip.
                if (newsList.size() == 0 && newsAdapter.getNewsList().size() == 0) {
                    refreshLayout.showErrorWithoutRetry(CustomErrorInfoView.ViewState.ERROR, "暂时没有新的资讯哦", R.drawable.custom_error_homework_empty_icon);
                    refreshLayout.setErrorViewShown(false);
                    return;
                }
                // The newest show time becomes the cache max time, which the next refresh sends as
                // maxItemId.
                if (newsList.size() != 0) {
                    NewsSyncCache.saveNewsList(newsList);
                    firstItemId = newsList.get(0).getNewsShowTime();
                    NewsSyncCache.saveMaxTime(firstItemId);
                }
                // 如果是刚刚创建，则不显示待刷新数量
                if (NewsSyncCache.isFirstCreateTimeDue()) {
                    NewsSyncCache.saveFirstCreateTime();
                    if (newsList.size() != 0) {
                        // The cache min time is set from the oldest new item only when there is no
                        // local news or the stored min time is below 1.
                        if (!NewsSyncCache.hasLocalNews() || NewsSyncCache.getMinTime() < 1) {
                            NewsSyncCache.saveMinTime(newsList.get(newsList.size() - 1).getNewsShowTime());
                        }
                    }
                    // 这里整顿广告的优先级调整规则，广告请求优先级从下标0-10，优先放在2号位置
                    NewsRecommendListData.NewsItem limitAd = null;
                    for (int i = 0; i < newsList.size() && i < 10; i++) {
                        if (newsList.get(i).isNewsIsAd()) {
                            limitAd = newsList.get(i);
                            break;
                        }
                    }
                    List<NewsRecommendListData.NewsItem> datas = NewsSyncCache.fetchNewsList("", "", "");
                    if (datas != null) {
                        if (limitAd != null && datas.size() >= 2) {
                            datas.add(2, limitAd);
                        }
                        // lastItemId becomes the oldest cached row, the point where the next
                        // load-more continues.
                        lastItemId = datas.get(datas.size() - 1).getNewsShowTime();
                        newsAdapter.setNewsList(datas);
                    }
                }
                else {
                    // Normal refresh. The tip count is capped at 10: 14 new items show 10, 3 show
                    // 3, and 0 gives the "no more" text. The last new item carries the mid-list
                    // refresh marker.
                    Message message = new Message();
                    message.what = 0;
                    if (newsList.size() > 0) {
                        if (newsList.size() > 10) {
                            message.obj = 10;
                        }
                        else {
                            message.obj = newsList.size();
                        }
                        newsList.get(newsList.size() - 1).setRefreshMidBtnShow(true);
                    }
                    else {
                        message.obj = 0;
                    }
                    // Clears the first old marker found in the first 15 rows before prepending, so
                    // only the newest batch keeps a marker.
                    if (newsAdapter.getNewsList().size() != 0) {
                        // 如果还有旧的一刷的按钮，撤销掉
                        for (int i = 0; i < newsAdapter.getNewsList().size() && i < 15; i++) {
                            if (newsAdapter.getNewsList().get(i).isRefreshMidBtnShow()) {
                                newsAdapter.getNewsList().get(i).setRefreshMidBtnShow(false);
                                break;
                            }
                        }
                    }
                    newsAdapter.addNewsToHead(newsList);
                    // The tip is shown now, and the delayed what 4 message hides it 3000 ms later.
                    messageHandler.sendMessage(message);
                    messageHandler.sendEmptyMessageDelayed(4, 3000);
                }
            }
            // Runs for every refresh reply that got past the early returns, including pageIndex
            // values other than 1.
            refreshListState(1);
        }
        else if (loadType == 2) {
            // Load-more branch. An empty reply hides the footer. Otherwise the items are saved to
            // the cache and then read back from the cache after lastItemId, so the appended rows
            // follow the cache's order.
            if (pageIndex == 1) {
                if (newsList.size() == 0) {
                    ToastUtil.makeText("暂无更多数据").show();
                    refreshLayout.setLoadMoreStatus(CustomFooterLoadMoreView.LoadMoreStatus.enLoadMoreStatusHide);
                    return;
                }
                NewsSyncCache.saveNewsList(newsList);
                List<NewsRecommendListData.NewsItem> datas = NewsSyncCache.fetchNewsList(lastItemId + "", "", "");
                if (datas != null && datas.size() != 0) {
                    lastItemId = datas.get(datas.size() - 1).getNewsShowTime();
                }
                // The min time comes from the oldest item in the reply, not from the rows read
                // back.
                NewsSyncCache.saveMinTime(newsList.get(newsList.size() - 1).getNewsShowTime());
                newsAdapter.addNewsToTail(datas);
            }
            refreshListState(2);
        }
    }

    /**
     * Unlike showNewsData, this runs even with a null reply: it still ends the refresh, resets the
     * load-more footer and logs the event with a null message. With rows on screen the error is a
     * toast; with an empty list it is the full error view.
     */
    public void showRequestError(NewsRecommendResponse response) {
        refreshLayout.onRefreshComplete();
        String errorMessage = null;
        if (response != null) {
            errorMessage = ErrorMessageHelper.getErrorMessage(getActivity(), response.getErrorCode(), response.getErrorMessage());
            if (newsAdapter.getNewsList() == null || newsAdapter.getNewsList().size() == 0) {
                refreshLayout.setErrorStateWithColor(CustomErrorInfoView.ViewState.ERROR, errorMessage, R.drawable.custom_error_info_net_icon);
                refreshLayout.setBackgroundDrawable(null);
                refreshLayout.setErrorViewShown(false);
            }
            else {
                ToastUtil.makeText(errorMessage).show();
            }
        }
        if (loadType == 2) {
            // Puts the footer back into its clickable state after a failed load-more.
            refreshLayout.setLoadMoreStatus(CustomFooterLoadMoreView.LoadMoreStatus.enLoadMoreStatusClick);
        }
        StatsTracker.logEventSlots("m_bir5xfA9", "o_1qFkkWl6", new String[] { pageSource, errorMessage });
    }

    /**
     * 请求数据，优先使用本地缓存
     *
     * @param loadType
     * @param pageIndex
     */
    @Override
    public void loadNews(int loadType, int pageIndex) {
        // Stored before any request because showNewsData and showRequestError read these fields
        // when the reply arrives. A newer call overwrites them.
        this.loadType = loadType;
        this.pageIndex = pageIndex;
        // Cached push time, item count and max time are sent in the incremental request
        // parameters.
        long pushTime = NewsSyncCache.getPushTime();
        int numSize = NewsSyncCache.getNumSize();
        long maxItemId = NewsSyncCache.getMaxTime();
        switch (this.loadType) {
            case 1:// 刷新
                refreshLayout.setPullModeAndScrollTop(PullMode.PULL_FROM_START);
                List<NewsRecommendListData.NewsItem> topList = NewsSyncCache.fetchNewsList("", "", "");
                boolean isNeedLocal = false;
                if (topList != null && topList.size() > 0) {
                    isNeedLocal = true;
                }
                // On a first creation the cached list is shown at once and a request with zeroed
                // cursors is sent as passive ("4"). Otherwise the request carries the cursors.
                // sourceType becomes "3" only if the cache has rows, so the "2" that event 6175
                // sets survives only when the cache is empty.
                if (pageIndex == 1) {
                    if (NewsSyncCache.isFirstCreateTimeDue()) {
                        if (isNeedLocal) {
                            appendNews(topList);
                        }
                        sourceType = "4";
                        requestSender.request(new NewsRecommendRequestParams(0, 0, 0, sourceType, 0, isNeedLocal), this, this.pageIndex);
                    }
                    else {// 刷新请求新数据
                        if (isNeedLocal) {
                            sourceType = "3";
                        }
                        requestSender.request(new NewsRecommendRequestParams(pushTime, lastItemId, maxItemId, sourceType, numSize, isNeedLocal), this, this.pageIndex);
                    }
                }
                else {// 优先显示本地数据
                    if (isNeedLocal) {
                        appendNews(topList);
                        // 有本地数据时不请求新数据
                        this.pageIndex = 1;
                    }
                    else {
                        sourceType = "4";
                        this.pageIndex = 1;
                        NewsSyncCache.clearNewsCache();
                        requestSender.request(new NewsRecommendRequestParams(0, 0, 0, sourceType, 0, false), this, this.pageIndex);
                    }
                }
                break;
            case 2:// 加载更多
                // Load-more reads the cache after lastItemId, bounded by the min time. Only when
                // that gives nothing is a "1" request sent, with pageIndex 1 so showNewsData acts
                // on the reply.
                long minTime = NewsSyncCache.getMinTime();
                List<NewsRecommendListData.NewsItem> data = NewsSyncCache.fetchNewsList(lastItemId + "", minTime + "", "");
                if (data == null || data.size() == 0) {
                    this.pageIndex = 1;
                    boolean hasLocal = NewsSyncCache.hasLocalNews();
                    sourceType = "1";
                    requestSender.request(new NewsRecommendRequestParams(pushTime, lastItemId, maxItemId, sourceType, numSize, hasLocal), this, this.pageIndex);
                    break;
                }
                // A cache hit is appended straight away without a request and leaves sourceType
                // unchanged, so the stats below report the previous source.
                lastItemId = data.get(data.size() - 1).getNewsShowTime();
                newsAdapter.addNewsToTail(data);
                refreshListState(2);
                break;
            default:
                break;
        }
        // Maps the current sourceType to a stats label. An unknown value logs an empty label.
        String sourceDesc = "";
        // 记录刷新类型被动，上拉，下拉
        if (StringUtils.isEqual(sourceType, "4")) {
            sourceDesc = "被动";
        }
        else if (StringUtils.isEqual(sourceType, "1")) {
            sourceDesc = "上拉";
        }
        else if (StringUtils.isEqual(sourceType, "2")) {
            sourceDesc = "中部点击";
        }
        else if (StringUtils.isEqual(sourceType, "3")) {
            sourceDesc = "下拉";
        }
        StatsTracker.logEventSlots("m_bir5xfA9", "o_stNQSnQo", new String[] { sourceDesc });
    }

    /**
     * Replaces the adapter list rather than adding to it. A null or empty list keeps the current
     * rows but still refreshes the header from the cached sync entry.
     */
    public void appendNews(List<NewsRecommendListData.NewsItem> datas) {
        if (datas == null || datas.size() == 0) {
            // 第一页如果data数据为空，则什么都不做
        }
        else {
            lastItemId = datas.get(datas.size() - 1).getNewsShowTime();
            newsAdapter.setNewsList(datas);
            refreshListState(1);
        }
        recommendBook = NewsSyncCache.getRecommendSyncList();
        if (recommendBook != null) {
            // 说明有同步应用数据
            syncAppLayout.setVisibility(View.VISIBLE);
            syncAppName.setText(recommendBook.getSyncAppName());
            syncAppIcon.setImageWithPlaceholder(recommendBook.getSyncAppIcon(), R.drawable.parent_zixue_default_icon);
            syncAppSubName.setText(recommendBook.getSyncAppSubName());
        }
        else {
            syncAppLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both cases mark the view as successful, make the footer clickable and redraw. Refresh also
     * ends the pull animation and scrolls to the first row when there are rows.
     */
    public void refreshListState(int loadType) {
        switch (loadType) {
            case 1:
                refreshLayout.onRefreshComplete();
                refreshLayout.setErrorState(CustomErrorInfoView.ViewState.SUCCESS);
                refreshLayout.setLoadMoreStatus(CustomFooterLoadMoreView.LoadMoreStatus.enLoadMoreStatusClick);
                newsAdapter.notifyDataSetChanged();
                if (newsAdapter.getNewsList().size() != 0) {
                    refreshLayout.getListView().getRefreshableView().setSelection(0);
                }
                break;
            case 2:
                refreshLayout.setErrorState(CustomErrorInfoView.ViewState.SUCCESS);
                refreshLayout.setLoadMoreStatus(CustomFooterLoadMoreView.LoadMoreStatus.enLoadMoreStatusClick);
                newsAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * num 0 shows the "no more" message. Any other value is placed into the update-count text.
     */
    public void showUpdateTip(boolean isShow, int num) {
        if (isShow) {
            refreshNumLayout.setVisibility(View.VISIBLE);
            String showString = "";
            if (num == 0) {
                showString = "没有更多内容了，温故而知新哦";
            }
            else {
                showString = "为您更新了" + num + "篇新内容";
            }
            refreshNumText.setText(showString);
        }
        else {
            refreshNumLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration done in onViewCreated.
        unregisterEventListeners();
    }

    public void registerEventListeners() {
        EventCenter.register(6175, this);
        EventCenter.register(6176, this);
        EventCenter.register(5012, this);
        EventCenter.register(6177, this);
    }

    public void unregisterEventListeners() {
        EventCenter.unregister(6175, this);
        EventCenter.unregister(6176, this);
        EventCenter.unregister(5012, this);
        EventCenter.unregister(6177, this);
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        if (event == null) {
            return;
        }
        if (event.id == 6175) {
            // 中部点击
            sourceType = "2";
            loadNews(1, 1);
        }
        else if (event.id == 6176) {
            // 更新已读数量
            if (event.data != null) {
                // The cast requires the event data to be a String.
                String extendData = (String) event.data;
                try {
                    JSONObject jsonObject = new JSONObject(extendData);
                    // optString returns an empty string for a missing key, so the isEmpty check
                    // skips events without a newsId.
                    String newsId = jsonObject.optString("newsId");
                    String readCount = jsonObject.optString("readCount");
                    if (userVisible && !StringUtils.isEmpty(newsId)) {
                        // The row at selectedPosition must still have the same newsId, because the
                        // list may have changed since the tap.
                        if (selectedPosition != -1 && newsAdapter.getNewsList().size() > selectedPosition) {
                            NewsRecommendListData.NewsItem item = newsAdapter.getNewsList().get(selectedPosition);
                            if (item != null && StringUtils.isEqual(newsId, item.getNewsId())) {
                                item.setNewsReadCount(readCount);
                                newsAdapter.notifyDataSetChanged();
                                NewsSyncCache.saveNews(item);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        else if (event.id == 5012) {
            loadNews(1, 1);
        }
        else if (event.id == 6177) {
            if (userVisible && getActivity() != null) {
                // 推荐资讯刷新指令
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadNews(1, 1);
                    }
                });
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            userVisible = true;
            StatsTracker.logEventSlots("m_bir5xfA9", "o_mEBPug7F", new String[] { pageSource });
            reportVisibleItems();
        }
        else {
            userVisible = false;
        }
    }

    public void reportVisibleItems() {
        // Raw ListView positions include the header row, so 1 is subtracted to get adapter
        // indices, and the range is kept within the list. The catch stops errors from
        // reaching the caller.
        try {
            int firstVisibleItem = Math.max(refreshLayout.getListView().getRefreshableView().getFirstVisiblePosition() - 1, 0);
            int lastVisiblewItemIndex = Math.min(refreshLayout.getListView().getRefreshableView().getLastVisiblePosition() - 1, newsAdapter.getNewsList().size() - 1);
            // Each visible row is reported at most once: after logging, its clickCount is set to 1
            // and its cache flag to true. For example, raw positions 0 to 5 map to indices 0 to 4,
            // capped at the list size minus 1.
            while (firstVisibleItem <= lastVisiblewItemIndex) {
                String newsId = newsAdapter.getNewsList().get(firstVisibleItem).getNewsId();
                int clickCount = newsAdapter.getNewsList().get(firstVisibleItem).getClickCount();
                if (!StringUtils.isEmpty(newsId) && clickCount == 0) {
                    StatsTracker.logEventSlots("m_bir5xfA9", "o_kwW3KHBx", new String[] { newsId, pageSource });
                    NewsSyncCache.setNewsFlag(true, newsId);
                    newsAdapter.getNewsList().get(firstVisibleItem).setClickCount(1);
                }
                firstVisibleItem++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
