/*
 * Shows a paged list of system notifications with pull-to-refresh and load-more. loadData records
 * the mode and page number and asks RequestManager for a page at pageIndex. Replies come back
 * through the ChangeListener callbacks: onAdded passes them to handleFailure and onRemoved passes
 * them to handleSuccess. handleSuccess replaces or appends list items, advances pageIndex and,
 * after a refresh, stores the newest item createTime in preferences through saveRedHotTime.
 * Tapping an item opens either an order web page or the item's link, and finish always posts a
 * notification event before closing.
 */
package com.sybelio.jzt.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.sybelio.event.EventNotificationManager;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.settings.SettingWebViewActivity;
import com.sybelio.jzt.adapter.BabyNotifyListAdapter;
import com.sybelio.jzt.analytics.ChangeListener;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.analytics.RequestManager;
import com.sybelio.jzt.api.BabyNotifyResponse;
import com.sybelio.jzt.api.HomeworkListApiParameter;
import com.sybelio.jzt.bean.BabyNotifyData;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.CustomFooterLoadMoreView;
import com.sybelio.jzt.view.PullToRefrushFrameLayout;
import com.sybelio.jzt.view.RefreshListener;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.library.pulltorefresh.internal.PullMode;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

public class ParentSystemNotifyActivity extends MyBaseActivity implements ChangeListener, RefreshListener {

    /**
     * These are the two modes for loadData. MODE_REFRESH restarts at page index 0, and
     * MODE_LOAD_MORE continues from pageIndex.
     */
    public static final int MODE_REFRESH = 1;
    public static final int MODE_LOAD_MORE = 2;

    private CommonHeaderView headerView;
    private PullToRefrushFrameLayout refreshLayout;
    private BabyNotifyListAdapter notifyAdapter;
    /**
     * The request manager reports each reply to this activity as its ChangeListener.
     */
    private RequestManager<HomeworkListApiParameter, BabyNotifyResponse> dataLoader = new RequestManager<HomeworkListApiParameter, BabyNotifyResponse>();

    /**
     * This notification type is sent with every request.
     */
    private String notifyType = "REMINDER";
    /**
     * This stores the pageNumber passed to the last loadData call. A refresh replaces the list
     * only when it is 1.
     */
    private int firstPage;
    private int loadMode = MODE_REFRESH;
    /**
     * This is the page index the next request sends. A refresh sends 0; a non-empty first page
     * moves it to 1, so the next load-more asks for page index 1, then 2, and so on.
     */
    private int pageIndex = 0;

    public ParentSystemNotifyActivity() {

    }

    // 请求失败回调
    @Override
    public void onAdded(Object data) {
        // The cast relies on the request manager passing a BabyNotifyResponse or null, and
        // handleFailure accepts null.
        handleFailure((BabyNotifyResponse) data);
    }

    // 请求成功回调
    @Override
    public void onRemoved(Object data) {
        // handleSuccess reads the response without a null check, so a success callback must carry
        // a non-null response.
        handleSuccess((BabyNotifyResponse) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notify);
        initHeader();
        notifyType = "REMINDER";
        EventLogger.logEvent("notify", "message_pull_open");
        // The first load is a refresh with page number 1, so its result replaces the list
        // contents.
        loadData(MODE_REFRESH, 1);
    }

    private void initHeader() {
        headerView = (CommonHeaderView) findViewById(R.id.parent_status_header);
        headerView.setLeftAndRightVisibility(View.VISIBLE, View.GONE);
        headerView.setCenterTitle("系统通知");
        headerView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {
            @Override
            public void onHeaderClick(int id) {
                // 0 为左侧返回按钮
                if (id == 0) {
                    finish();
                }
            }
        });
        // initList runs here, so the list and adapter exist before onCreate calls loadData.
        initList();
    }

    private void initList() {
        refreshLayout = (PullToRefrushFrameLayout) findViewById(R.id.baby_fragment_pull_to_refresh_layout);
        // As the RefreshListener, this activity receives pull and load-more gestures as calls to
        // loadData.
        refreshLayout.setLoadListener(this);
        refreshLayout.addLoadMoreFooter();
        // The list shows a loading state until the first reply arrives.
        refreshLayout.setErrorState(CustomErrorInfoView.ViewState.LOADING);

        notifyAdapter = new BabyNotifyListAdapter(this);
        refreshLayout.setAdapter(notifyAdapter);

        refreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap is ignored when the adapter has no items or when the position is past the
                // end of the item list.
                if (notifyAdapter != null && notifyAdapter.getItems() != null
                        && notifyAdapter.getItems().size() != 0
                        && notifyAdapter.getItems().size() > position) {
                    BabyNotifyData.SystemNotifyItem item = notifyAdapter.getItems().get(position);
                    Logger2.error("popwindow", item.getAction() + "url" + item.getLinkUrl());
                    if (item != null) {
                        EventLogger.logEventSlots("notify", "message_pull_click", new String[]{item.getId(), item.getType()});
                        // An item with action ORDER_VIEW opens SettingWebViewActivity with
                        // function 0. Otherwise a non-empty link URL is routed with the item's
                        // share fields, and an item with neither is only logged.
                        if (!StringUtils.isEmpty(item.getAction()) && item.getAction().equals("ORDER_VIEW")) {
                            Intent orderIntent = new Intent(ParentSystemNotifyActivity.this, SettingWebViewActivity.class);
                            orderIntent.putExtra("function", 0);
                            startActivity(orderIntent);
                        } else if (!StringUtils.isEmpty(item.getLinkUrl())) {
                            ParentPageRouter.openLinkPage(ParentSystemNotifyActivity.this, item.getShareContent(), item.getShareType(), item.getShareUrl(), item.getLinkUrl());
                        }
                    }
                }
            }
        });
    }

    public void handleSuccess(BabyNotifyResponse notifyResponse) {
        // The refresh indicator is stopped first, whatever the outcome.
        refreshLayout.onRefreshComplete();

        if (loadMode == MODE_REFRESH) {
            if (firstPage == 1) {
                // An empty first page shows an empty-state message with no retry and returns
                // early. pageIndex does not advance and saveRedHotTime is not called.
                if (notifyResponse.getData() == null || notifyResponse.getData().getMessage_list() == null || notifyResponse.getData().getMessage_list().size() == 0) {
                    refreshLayout.showErrorWithoutRetry(CustomErrorInfoView.ViewState.ERROR, "还没有通知哦", R.drawable.custom_error_system_data_empty);
                    refreshLayout.setErrorViewShown(false);
                    return;
                } else {
                    notifyAdapter.setItems(notifyResponse.getData().getMessage_list());
                    if (notifyResponse.getData().getMessage_list().size() < 10) {
                        refreshLayout.setLoadMoreStatus(CustomFooterLoadMoreView.LoadMoreStatus.enLoadMoreStatusHide);
                    }
                }
                // pageIndex moves from 0 to 1 only after a non-empty first page.
                pageIndex++;
            }

            EventLogger.logEvent("notify", "message_pull_success");
            // Saving reads the adapter's items as they are now, after a first page has replaced
            // them.
            saveRedHotTime();
        } else if (loadMode == MODE_LOAD_MORE) {
            // An empty load-more page shows a "no more data" toast and hides the footer. pageIndex
            // does not change, so a later load-more asks for the same index again.
            if (notifyResponse.getData() == null || notifyResponse.getData().getMessage_list() == null || notifyResponse.getData().getMessage_list().size() == 0) {
                ToastUtil.makeToast("暂无更多数据").show();
                refreshLayout.setLoadMoreStatus(CustomFooterLoadMoreView.LoadMoreStatus.enLoadMoreStatusHide);
                return;
            } else {
                notifyAdapter.addItems(notifyResponse.getData().getMessage_list());
            }
            // Each non-empty load-more page is appended and advances the index by one.
            pageIndex++;
        }
        // This point is reached after a non-empty page, or after a refresh whose firstPage is not
        // 1. In both cases the error view is cleared and the footer is set back to clickable.
        refreshLayout.setErrorState(CustomErrorInfoView.ViewState.SUCCESS);
        refreshLayout.setLoadMoreStatus(CustomFooterLoadMoreView.LoadMoreStatus.enLoadMoreStatusClick);
        notifyAdapter.notifyDataSetChanged();
    }

    public void handleFailure(BabyNotifyResponse notifyResponse) {
        refreshLayout.onRefreshComplete();
        String errorInfo = null;
        // The server's message takes priority. Otherwise the code chooses the text, with 30001
        // mapped to the same parse-error string as 2002. Any other code, or a null response,
        // leaves errorInfo null.
        if (notifyResponse != null) {
            if (!StringUtils.isEmpty(notifyResponse.getErrorMessage())) {
                errorInfo = notifyResponse.getErrorMessage();
            } else if (notifyResponse.getErrorCode() == 30000) {
                errorInfo = getString(R.string.error_no_network);
            } else if (notifyResponse.getErrorCode() == 1001) {
                errorInfo = getString(R.string.error_network_connect);
            } else if (notifyResponse.getErrorCode() == 2002) {
                errorInfo = getString(R.string.error_data_parse);
            } else if (notifyResponse.getErrorCode() == 30001) {
                errorInfo = getString(R.string.error_data_parse);
            }
        }

        // With nothing listed, the failure takes over the list as an error view with a network or
        // data icon; with items already shown, only a toast appears. notifyResponse may be null
        // here.
        if (notifyAdapter.getItems().size() == 0) {
            if (notifyResponse != null && notifyResponse.getErrorCode() == 30000) {
                refreshLayout.setErrorStateWithColor(CustomErrorInfoView.ViewState.ERROR, errorInfo, R.drawable.custom_error_info_net_icon);
            } else {
                refreshLayout.setErrorStateWithColor(CustomErrorInfoView.ViewState.ERROR, errorInfo, R.drawable.custom_error_request_data);
            }
            refreshLayout.setBackgroundDrawable(null);
        } else {
            if (!StringUtils.isEmpty(errorInfo)) {
                ToastUtil.makeToast(errorInfo).show();
            }
        }
        refreshLayout.setErrorViewShown(false);
        EventLogger.logEvent("notify", "message_pull_failed");
    }

    @Override
    public void loadData(int mode, int pageNumber) {
        // firstPage and loadMode are stored before the request goes out, because handleSuccess
        // reads both to decide how to use the reply.
        this.firstPage = pageNumber;
        loadMode = mode;
        switch (loadMode) {
            case MODE_REFRESH:
                // A refresh resets the index and scrolls the list to the top before requesting
                // page index 0.
                pageIndex = 0;
                refreshLayout.setPullModeAndScrollTop(PullMode.PULL_FROM_START);
                dataLoader.request(new HomeworkListApiParameter(notifyType, pageIndex), this, pageNumber);
                break;
            case MODE_LOAD_MORE:
                // A load-more with a null or empty list restarts at index 0. Otherwise it keeps
                // the index that the last successful page left.
                if (notifyAdapter.getItems() == null) {
                    pageIndex = 0;
                } else if (notifyAdapter.getItems().size() == 0) {
                    pageIndex = 0;
                }
                dataLoader.request(new HomeworkListApiParameter(notifyType, pageIndex), this, pageNumber);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Every way of closing goes through this override, including the header's back button. So
        // event 2000 with state Null is posted whenever the screen closes.
        EventNotificationManager.post(new EventNotificationManager.NotificationEvent(2000, EventNotificationManager.EventState.Null));
        super.finish();
    }

    public void saveRedHotTime() {
        // Nothing is saved when the adapter has no items, so the stored value keeps whatever it
        // held before.
        if (notifyAdapter == null || notifyAdapter.getItems() == null || notifyAdapter.getItems().size() == 0) {
            return;
        }
        // This finds the largest createTime among the listed items, skipping empty ones; for
        // example, "170", "" and "180" give 180. Each non-empty value must be a decimal long, or
        // Long.parseLong throws NumberFormatException. 0 stands for no value found yet.
        long saveSystemNotifyTime = 0;

        for (BabyNotifyData.SystemNotifyItem temp : notifyAdapter.getItems()) {
            String systemNotifyCreateTime = temp.getCreateTime();
            if (StringUtils.isEmpty(systemNotifyCreateTime)) {
                continue;
            }
            if (saveSystemNotifyTime == 0) {
                saveSystemNotifyTime = Long.parseLong(systemNotifyCreateTime);
            } else {
                if (saveSystemNotifyTime < Long.parseLong(systemNotifyCreateTime)) {
                    saveSystemNotifyTime = Long.parseLong(systemNotifyCreateTime);
                }
            }
        }

        // If every listed item has an empty createTime, 0 is stored.
        PreferenceUtils.putLong("shared_preferences_set", "shared_preferences_system_red_hot_time", saveSystemNotifyTime);
    }

}
