/*
 * Lists the book series for the grade, term and publisher passed in the intent, and adds the
 * chosen book to the user's shelf. onCreate reads the extras and requests the list with this
 * activity as ApiListener; onSuccess fills the adapter or shows the empty text, and onApiError
 * toasts or shows a retryable error view. Tapping a series item calls addBook, which sends a
 * second request. On success it closes the publishing-list activity, posts event 1100 with the
 * book as JSON, and finishes this screen.
 */
package com.sybelio.jzt.pointread.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.ShareInfoLoader;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.BookIdApiParameter;
import com.sybelio.jzt.api.BookListParameter;
import com.sybelio.jzt.api.BookSeriesListData;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.bean.ParentBookItemInfo;
import com.sybelio.jzt.bean.ShareInfo;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.pointread.adapter.ParentBookSeriesAdapter;
import com.sybelio.jzt.pointread.bean.ParentBookSeriesInfo;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.CustomErrorInfoView.ViewState;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentPointReadChooseBookSeriesListActivity extends MyBaseActivity implements ApiListener,
        ShareInfoLoader.ShareInfoListener, ParentBookSeriesAdapter.OnBookItemClickListener {

    /**
     * Extra keys that a caller uses to pass grade, term and publisher; each is read as a string in
     * loadIntentExtras.
     */
    public static String clazzLevelKey = "key_clazz_level";
    public static String clazzTermKey = "key_clazz_term";
    public static String clazzPublisherIdKey = "key_clazz_publisher_id";

    private ListView listView;
    private CommonHeaderView headerView;
    private CustomErrorInfoView errorInfoView;
    private String clazzLevel;
    private String clazzTerm;
    private String publisherId;
    private ParentBookSeriesAdapter bookSeriesAdapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        startPageStatistics("点读机课本选择页");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_book_publish_series_list_activity);

        // Extras must be read before loadBookSeries, which sends them as request parameters.
        loadIntentExtras();
        initViews();
        errorInfoView.showState(ViewState.LOADING);
        loadBookSeries();
        StatsTracker.logEventSlots("m_kwFidGWy", "o_K964ACYe", new String[0]);
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        clazzLevel = intent.getStringExtra(clazzLevelKey);
        clazzTerm = intent.getStringExtra(clazzTermKey);
        publisherId = intent.getStringExtra(clazzPublisherIdKey);
    }

    private void initViews() {
        errorInfoView = (CustomErrorInfoView) findViewById(R.id.parent_choose_book_error_info_layout);
        listView = (ListView) findViewById(R.id.parent_choose_book_list_view);

        headerView = (CommonHeaderView) findViewById(R.id.parent_choose_book_common_header_view);
        headerView.setLeftAndRightVisibility(View.VISIBLE, View.GONE);
        headerView.setLeftIcon(R.drawable.parent_read_new_back_image);
        headerView.setTitleBackgroundColor(R.color.parent_follow_read_head_bg);
        headerView.setBottomLineVisibility(View.INVISIBLE);
        headerView.setCenterTitle("请选择对应的教材");
        headerView.setCenterTitleColor(getResources().getColor(R.color.white));
        headerView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {
            @Override
            public void onHeaderClick(int id) {
                switch (id) {
                    // Header id 0 closes the screen; other header clicks are ignored.
                    case 0:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
        bookSeriesAdapter = new ParentBookSeriesAdapter(this);
        bookSeriesAdapter.setItemClickListener(this);
        listView.setAdapter(bookSeriesAdapter);
        bookSeriesAdapter.setSelectedPosition(1);

        emptyView = (TextView) findViewById(R.id.parent_choose_book_list_nothing);
    }

    private void loadBookSeries() {
        String childID = UserInfoManager.getInstance().getSelectedChildUserId();
        // A missing selected child is sent as "0", so the request still carries a child id.
        if (StringUtils.isEmpty(childID)) {
            childID = "0";
        }
        RequestDispatcher.dispatch(new BookListParameter(childID, clazzLevel, publisherId, clazzTerm), this);
    }

    /**
     * Success hides the error view and removes its click handler; failure shows the message and
     * makes the view a retry button that reloads the series.
     */
    private void showState(boolean success, String message) {
        if (success) {
            errorInfoView.showState(ViewState.SUCCESS);
            errorInfoView.setOnClickListener(null);
        } else {
            errorInfoView.showStateWithInfo(ViewState.ERROR, message);
            errorInfoView.hideFirstImage(false);
            errorInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorInfoView.showState(ViewState.LOADING);
                    loadBookSeries();
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * 调用添加教材接口
     */
    private void addBook(final ParentBookItemInfo bookInfo) {
        // A loading dialog blocks the screen until the add-book request ends; both the error and
        // success paths dismiss it.
        final Dialog loadingDialog = DialogFactory.createLoadingDialog(this, "正在添加教材,请稍等...");
        loadingDialog.show();
        RequestDispatcher.dispatch(new BookIdApiParameter(bookInfo.getBook_id()), new ApiListener() {
            @Override
            public void onApiError(int errorCode, String message) {
                ToastUtil.makeToast(message).show();
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(ApiResponse response) {
                ToastUtil.makeToast("添加教材成功").show();

                // Finishes open ParentPointReadChoosePublishingListActivity instances, so closing
                // this screen does not go back to the publisher list.
                MyBaseActivity.finishAll(ParentPointReadChoosePublishingListActivity.class.getName());
                loadingDialog.dismiss();

                // The item is turned into JSON with the shared Gson so the event can carry it as a
                // string.
                String info = JsonUtils.getGson().toJson(bookInfo);

                StatsTracker.logEventSlots("m_kwFidGWy", "o_tXSiTpWV", new String[]{bookInfo.getBook_id()});

                // Event 1100 carries the JSON of the added book to any registered listener.
                EventCenter.post(new EventCenter.Event(1100, info));
                ParentPointReadChooseBookSeriesListActivity.this.finish();
            }
        });

    }

    @Override
    public void onItemClick(ParentBookItemInfo itemInfo) {
        // A null item is ignored, so no request is sent.
        if (itemInfo != null) {
            addBook(itemInfo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onShareInfoLoaded(ShareInfo shareInfo) {
        if (shareInfo != null) {
            List<Integer> channel = new ArrayList<Integer>();
            channel.add(2);
            channel.add(3);
        }
    }

    @Override
    public void onShareInfoError(int errorCode, String message) {
        ToastUtil.makeToast(message).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        // Ignores results that arrive while closing, and null responses.
        if (isFinishing() || response == null) {
            return;
        }
        // The cast assumes BookListParameter requests answer with BookSeriesListData.
        BookSeriesListData bookSeriesListData = (BookSeriesListData) response;

        StatsTracker.logEventSlots("m_kwFidGWy", "o_K964ACYe", new String[0]);
        errorInfoView.showState(ViewState.SUCCESS);
        List<ParentBookSeriesInfo> seriesList = bookSeriesListData.getBookSeriesList();
        bookSeriesAdapter.setSeriesList(seriesList);
        bookSeriesAdapter.notifyDataSetChanged();
        // A null or empty list hides the ListView and shows the empty text instead of an error.
        if (seriesList == null || seriesList.size() == 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onApiError(int errorCode, String message) {
        if (isFinishing()) {
            return;
        }
        // An empty message gets a fallback: 30000 maps to error_no_network, 1001 to
        // error_network_connect, 2002 to error_data_parse, and any other code to error_other.
        if (StringUtils.isEmpty(message)) {
            if (errorCode == 30000) {
                message = getString(R.string.error_no_network);
            } else if (errorCode == 1001) {
                message = getString(R.string.error_network_connect);
            } else if (errorCode == 2002) {
                message = getString(R.string.error_data_parse);
            } else {
                message = getString(R.string.error_other);
            }
        }
        // If series are already shown they stay, and only a toast appears; otherwise the retryable
        // error view replaces the list.
        if (bookSeriesAdapter.getSeriesList() != null && bookSeriesAdapter.getSeriesList().size() > 0) {
            if (!StringUtils.isEmpty(message)) {
                ToastUtil.makeToast(message).show();
            }
        } else {
            if (!StringUtils.isEmpty(message)) {
                showState(false, message);
            }
        }
        // The event is logged on every error, with the message after any fallback.
        StatsTracker.logEventSlots("m_kwFidGWy", "o_K964ACYe", new String[]{message});
    }

}
