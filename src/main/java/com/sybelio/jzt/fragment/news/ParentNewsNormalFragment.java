/*
 * Shows one news tab as a pull-to-refresh list whose header holds a notice title and app labels.
 * When the view is created, it first fills the list from the tab's cached response and then
 * requests page 0. The request manager reports back through onRemoved (success) and onAdded
 * (failure). The shared loadType, requestCode and page fields decide whether a result replaces or
 * extends the list. A click opens the item's URL and records selectedIndex, so a later 6176 event
 * can update that row's read count; a 6177 event triggers a refresh. Visible rows are reported
 * once each when scrolling stops or the tab becomes visible.
 */
package com.sybelio.jzt.fragment.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.ChangeListener;
import com.sybelio.jzt.analytics.RequestManager;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.model.NewsChannelAppPage;
import com.sybelio.jzt.api.model.NewsRecommendListData.NewsItem;
import com.sybelio.jzt.api.model.NewsRecommendResponse;
import com.sybelio.jzt.api.model.NewsTagPageRequestParams;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.crypto.MobileMaskUtil;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.CustomFooterLoadMoreView;
import com.sybelio.jzt.view.PullToRefrushFrameLayout;
import com.sybelio.jzt.view.RefreshListener;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.library.pulltorefresh.internal.PullMode;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own request callback, event listener and refresh/load-more listener, so all
 * three paths read and write the same fields below.
 */
public class ParentNewsNormalFragment extends Fragment implements EventCenter.EventListener, ChangeListener, RefreshListener {

    /**
     * If arguments exist but lack this key, getString returns null, and tabId becomes null instead
     * of keeping its empty default.
     */
    public static final String TAB_ID_KEY = "tab_id";

    public static final int LOAD_TYPE_REFRESH = 1;
    /**
     * Equals 2. In loadData, 1 means reset to page 0 and replace the list, and 2 means fetch the
     * current page and append it.
     */
    public static final int LOAD_TYPE_MORE = LOAD_TYPE_REFRESH + 1;

    private PullToRefrushFrameLayout refreshLayout;
    private NewsDislikeAdapter adapter;
    private RequestManager<NewsTagPageRequestParams, NewsRecommendResponse> requestManager = new RequestManager<>();

    /**
     * Holds the requestCode of the last loadData call. The refresh branch of handleNewsSuccess
     * fills the list only when this equals LOAD_TYPE_REFRESH (1).
     */
    private int requestCode = 0;
    private int loadType = LOAD_TYPE_REFRESH;
    /**
     * The next page index to request. A refresh resets it to 0 and each non-empty success adds 1,
     * so after a refresh and two appends it is 3.
     */
    private int page = 0;
    private String tabId = "";

    private TextView headerTitleView;
    private ParentNewsAppLabelsView labelsView;

    /**
     * Starts as true, so a fragment that never receives a visibility hint still acts on 6176 and
     * 6177 events.
     */
    private boolean isVisibleToUser = true;

    // 当前点击的位置，用于更新阅读数
    private int selectedIndex = -1;

    @Override
    public void onAdded(Object data) {
        // The request manager's added callback is handled here as a failure, with data cast to the
        // response type.
        NewsRecommendResponse response = (NewsRecommendResponse) data;
        handleNewsFailure(response);
    }

    @Override
    public void onRemoved(Object data) {
        NewsRecommendResponse response = (NewsRecommendResponse) data;
        // The removed callback carries a successful response.
        handleNewsSuccess(response);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tabId = getArguments().getString(TAB_ID_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.parent_fragment_news_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews must come first because loadCachedData and loadData use refreshLayout and
        // adapter. The cached page appears at once and is then replaced when the fresh request
        // succeeds.
        initViews(view);
        loadCachedData();
        loadData(LOAD_TYPE_REFRESH, LOAD_TYPE_REFRESH);
        // These listeners are removed only in onDestroy.
        registerEvents();
    }

    private void loadCachedData() {
        // Reads the raw response that handleNewsSuccess saved for this tab. If it is empty or
        // unparsable, the loading state set in initViews stays.
        String tabCache = NewsSyncCache.getRecommendOther(tabId);
        if (!StringUtils.isEmpty(tabCache)) {
            NewsRecommendResponse response = NewsRecommendResponse.parseRawData(tabCache);
            if (response != null && response.getRecommendData() != null) {
                // The cache path fills only the list: it sets neither the header title nor the
                // labels, and it leaves page at 0.
                adapter.setNewsList(mergeLists(response.getRecommendData().getNewsList(), response.getRecommendData().getSyncMaterialList()));
                refreshLayout.setErrorState(CustomErrorInfoView.ViewState.SUCCESS);
                refreshLayout.setLoadMoreStatus(CustomFooterLoadMoreView.LoadMoreStatus.enLoadMoreStatusClick);
                refreshLayout.onRefreshComplete();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds a new list with sync materials first and news after, and flags the last sync material
     * on the caller's own item. For example, materials [a, b] and news [x] give [a, b, x] with b
     * flagged. Null or empty inputs are skipped, so the result is never null.
     */
    public List<NewsItem> mergeLists(List<NewsItem> list1, List<NewsItem> list2) {
        List<NewsItem> newsResult = new ArrayList<>();
        if(list2 != null && list2.size() > 0){
            list2.get(list2.size()-1).setLastSyncMaterial(true);
            newsResult.addAll(list2);
        }
        if(list1 != null && list1.size() > 0){
            newsResult.addAll(list1);
        }
        return newsResult;
    }

    private void initViews(View view) {
        refreshLayout = (PullToRefrushFrameLayout) view.findViewById(R.id.parent_news_refresh_layout);
        refreshLayout.setLoadListener(this);
        refreshLayout.addLoadMoreFooter();
        // The single header takes list position 0, which is why the click and exposure code
        // subtract 1.
        addListHeader();
        refreshLayout.setErrorState(CustomErrorInfoView.ViewState.LOADING);
        adapter = new NewsDislikeAdapter(getActivity());
        adapter.setBottomViewVisible(true);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, and clicks are ignored while the list is empty.
                if (adapter.getNewsList().size() == 0 || position == 0) {
                    return;
                }
                // Recorded before the item is read, so a read-count event that arrives later can
                // find this row.
                selectedIndex = position - 1;
                NewsItem item = adapter.getNewsList().get(position - 1);
                if (item != null) {
                    String url = "";
                    // 广告栏位用广告Url打开
                    if (item.isNewsIsAd()) {
                        url = item.getAdUrl();
                    } else {
                        url = item.getNewsViewUrl();
                    }
                    // An item without a URL is not opened, but it is still marked and logged
                    // below.
                    if (!StringUtils.isEmpty(url)) {
                        url = MobileMaskUtil.mask(url, "new_resource", tabId);
                        if (item.isVideoWebView()) {
                            ParentPageRouter.openWebViewAndVideo(getActivity(), url);
                        } else {
                            ParentPageRouter.openWebViewByUrl(getActivity(), url);
                        }
                    }

                    // This marks the clicked item. It is a different counter from the click count
                    // that reportExposure uses as its reported flag.
                    item.setExposureCount(1);
                    adapter.notifyDataSetChanged();
                    // 埋点
                    StatsTracker.logEventSlots("m_bir5xfA9", "o_vIqEwC57", new String[]{tabId, item.getNewsId()});
                }
            }
        });

        refreshLayout.getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // Exposure is reported only once scrolling settles, not during flings or touch
                    // scrolls.
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        reportExposure();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void addListHeader() {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.parent_news_normal_list_header_layout, null);
        headerTitleView = (TextView) header.findViewById(R.id.parent_news_normal_list_header_title);
        labelsView = (ParentNewsAppLabelsView) header.findViewById(R.id.parent_news_app_label_layout);
        refreshLayout.addHeaderView3(header);
    }

    /**
     * Depending on loadType from the last loadData call, this replaces the list on refresh or
     * appends on load-more. It then restores the success state and a clickable footer.
     */
    public void handleNewsSuccess(NewsRecommendResponse response) {
        refreshLayout.onRefreshComplete();
        if (loadType == LOAD_TYPE_REFRESH) {
            if (requestCode == LOAD_TYPE_REFRESH) {
                // Because && binds tighter than ||, this reads: no recommend data, or both the
                // news list and the sync material list are empty. So sync materials alone still
                // fill the list.
                if ((response.getRecommendData() == null) || (response.getRecommendData().getNewsList() == null || response.getRecommendData().getNewsList().size() == 0)
                        && (response.getRecommendData().getSyncMaterialList() == null || response.getRecommendData().getSyncMaterialList().size() == 0) ) {
                    refreshLayout.showErrorWithoutRetry(CustomErrorInfoView.ViewState.ERROR, "暂时没有新的资讯哦", R.drawable.custom_error_homework_empty_icon);
                    refreshLayout.setErrorViewShown(false);
                    // Returning here skips the success state and footer update at the end of the
                    // method.
                    return;
                } else {
                    String title = response.getRecommendData().getChannelNoticeContent();
                    if (!StringUtils.isEmpty(title)) {
                        headerTitleView.setVisibility(View.VISIBLE);
                        headerTitleView.setText(title);
                    } else {
                        headerTitleView.setVisibility(View.GONE);
                    }

                    List<NewsChannelAppPage> appList = response.getRecommendData().getChannelAppList();
                    if (appList != null && appList.size() > 0) {
                        labelsView.setVisibility(View.VISIBLE);
                        labelsView.setLabelData(appList, tabId);
                    } else {
                        labelsView.setVisibility(View.GONE);
                    }

                    adapter.setNewsList(mergeLists(response.getRecommendData().getNewsList(), response.getRecommendData().getSyncMaterialList()));
                    if (response.getRecommendData().getNewsList() == null || response.getRecommendData().getNewsList().size() < 10) {
                        refreshLayout.setLoadMoreStatus(CustomFooterLoadMoreView.LoadMoreStatus.enLoadMoreStatusHide);
                    }
                    // Only the first page's raw JSON is cached; loadCachedData reads it the next
                    // time the view is created.
                    if (page == 0) {
                        NewsSyncCache.saveRecommendOther(tabId, response.getRawData());
                    }
                    // After a successful refresh page becomes 1, so the first load-more asks for
                    // page 1.
                    page++;
                }
            }
        } else if (loadType == LOAD_TYPE_MORE) {
            // Only the news list is checked here, and sync materials are never appended on
            // load-more.
            if (response.getRecommendData() == null || response.getRecommendData().getNewsList() == null || response.getRecommendData().getNewsList().size() == 0) {
                ToastUtil.makeText("暂无更多数据").show();
                refreshLayout.setLoadMoreStatus(CustomFooterLoadMoreView.LoadMoreStatus.enLoadMoreStatusHide);
                // page is not advanced, so a later load-more would ask for the same page again.
                return;
            } else {
                adapter.addNewsToTail(response.getRecommendData().getNewsList());
                page++;
            }
        }
        refreshLayout.setErrorState(CustomErrorInfoView.ViewState.SUCCESS);
        refreshLayout.setLoadMoreStatus(CustomFooterLoadMoreView.LoadMoreStatus.enLoadMoreStatusClick);
        adapter.notifyDataSetChanged();
    }

    public void handleNewsFailure(NewsRecommendResponse response) {
        // info stays null when response is null. The error view then gets null text, and the
        // logged slot holds null.
        String info = null;
        if (response != null) {
            info = ErrorMessageHelper.getErrorMessage(getActivity(), response.getErrorCode(), response.getErrorMessage());
        }

        // With an empty list, the full-page network error is shown. With content already on
        // screen, only a toast appears, and nothing is shown if info is empty.
        if (adapter.getNewsList().size() == 0) {
            refreshLayout.setErrorStateWithColor(CustomErrorInfoView.ViewState.ERROR, info, R.drawable.custom_error_info_net_icon);
            refreshLayout.setBackgroundDrawable(null);
        } else if (!StringUtils.isEmpty(info)) {
            ToastUtil.makeText(info).show();
        }
        refreshLayout.onRefreshComplete();

        // This failure event is logged on every failure, whichever branch ran above.
        StatsTracker.logEventSlots("m_bir5xfA9", "o_1qFkkWl6", new String[]{tabId, info});

        // A failed load-more sets the footer back to clickable. Since page was not incremented, a
        // retry asks for the same page.
        if (loadType == LOAD_TYPE_MORE) {
            refreshLayout.setLoadMoreStatus(CustomFooterLoadMoreView.LoadMoreStatus.enLoadMoreStatusClick);
        }
    }

    @Override
    public void loadData(int loadType, int requestCode) {
        // Both values are stored before requesting, because the success and failure handlers read
        // them when the response arrives.
        this.requestCode = requestCode;
        this.loadType = loadType;
        switch (loadType) {
            case LOAD_TYPE_REFRESH:
                // The reset happens before the params are built, so every refresh asks for page 0.
                page = 0;
                refreshLayout.setPullModeAndScrollTop(PullMode.PULL_FROM_START);
                requestManager.request(new NewsTagPageRequestParams(tabId, page), this, requestCode);
                break;
            case LOAD_TYPE_MORE:
                // The current page is requested as is. When nothing is listed yet, it falls back
                // to 0 so the first load asks for the start.
                if (adapter.getNewsList() == null) {
                    page = 0;
                } else if (adapter.getNewsList().size() == 0) {
                    page = 0;
                }
                // The fragment is passed as the callback, and requestCode goes along with the
                // request.
                requestManager.request(new NewsTagPageRequestParams(tabId, page), this, requestCode);
                break;
            default:
                break;
        }
    }

    public void registerEvents() {
        // Both ids are handled in onEvent: 6176 updates a read count, and 6177 refreshes.
        EventCenter.register(6176, this);
        EventCenter.register(6177, this);
    }

    public void unregisterEvents() {
        EventCenter.unregister(6176, this);
        EventCenter.unregister(6177, this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onViewCreated. refreshLayout is then still null, and the catch in
        // reportExposure absorbs the resulting exception.
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            StatsTracker.logEventSlots("m_bir5xfA9", "o_mEBPug7F", new String[]{tabId});
            reportExposure();
        } else {
            this.isVisibleToUser = false;
        }
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        if (event.id == 6176) {
            // 点击更新
            if (event.data != null) {
                String data = (String) event.data;
                try {
                    // The event data is expected to be a JSON string holding newsId and readCount.
                    // A missing key yields an empty string from optString.
                    JSONObject newsObject = new JSONObject(data);
                    String newsId = newsObject.optString("newsId");
                    String count = newsObject.optString("readCount");
                    // The update happens only if the tab is visible, a row has been clicked, the
                    // index is still in range, and the id matches. The list may have been
                    // refreshed since the click.
                    if (isVisibleToUser && !StringUtils.isEmpty(newsId) && selectedIndex != -1 && adapter.getNewsList().size() > selectedIndex) {
                        NewsItem item = adapter.getNewsList().get(selectedIndex);
                        if (item != null && StringUtils.isSame(newsId, item.getNewsId())) {
                            item.setNewsReadCount(count);
                            adapter.notifyDataSetChanged();
                            // The changed item is also written to the shared news cache.
                            NewsSyncCache.saveNews(item);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is printed and the event is dropped.
                    e.printStackTrace();
                }
            }
        } else if (event.id == 6177) {
            // 页面恢复时刷新
            if (isVisibleToUser) {
                // Only the visible tab refetches from page 0 when the page is restored.
                loadData(LOAD_TYPE_REFRESH, LOAD_TYPE_REFRESH);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with registerEvents in onViewCreated.
        unregisterEvents();
    }

    /**
     * 页面曝光
     */
    public void reportExposure() {
        try {
            // These are the list view's first and last visible positions, shifted past the header
            // at position 0 and kept within the news list.
            int first = refreshLayout.getListView().getRefreshableView().getFirstVisiblePosition() - 1;
            int last = refreshLayout.getListView().getRefreshableView().getLastVisiblePosition() - 1;
            // If the header is at position 0 and position 5 is the last visible, first is -1 and
            // last is 4, so items 0 to 4 are checked. The min keeps positions past the list end
            // out of range.
            for (int i = Math.max(first, 0); i <= Math.min(last, adapter.getNewsList().size() - 1); i++) {
                String newsId = adapter.getNewsList().get(i).getNewsId();
                int exposureCount = adapter.getNewsList().get(i).getClickCount();
                // The click count serves as an already-reported flag. Setting it to 1 after
                // logging means each item object is reported once, until a refresh brings new
                // objects.
                if (!StringUtils.isEmpty(newsId) && exposureCount == 0) {
                    // 埋点
                    StatsTracker.logEventSlots("m_bir5xfA9", "o_kwW3KHBx", new String[]{newsId, tabId});
                    adapter.getNewsList().get(i).setClickCount(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
