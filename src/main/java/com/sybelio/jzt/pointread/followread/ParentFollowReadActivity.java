/*
 * Shows one textbook unit's follow-read sentences page by page, with sentence audio, recording
 * playback, sharing and a daily pay prompt. onCreate reads the intent extras, and loadData picks
 * the unit id: stored progress first, then the intent, then the book's first unit through
 * BookLoader. requestFollowReadInfo fills unitInfoList with the unit's pages, and downloadAudios
 * then caches the sentence audio one URL at a time through the GetResourcesObserver callbacks. The
 * current page is shown, and the pay check run, only when that chain completes or fails.
 * sentencePosition indexes pages in unitInfoList, currentPosition indexes the selected sentence
 * within the page, and event 1300 switches the unit.
 */
package com.sybelio.jzt.pointread.followread;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBindViewBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.score.ParentFollowReadInfoResponse;
import com.sybelio.jzt.api.score.UnitSidRequest;
import com.sybelio.jzt.audio.AudioPlayManager;
import com.sybelio.jzt.audio.AudioPlaybackCallback;
import com.sybelio.jzt.audio.PlayStatus;
import com.sybelio.jzt.bean.followbean.ParentFollowReadInfoData;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.jzt.pointread.activity.ParentPointReadBookInfoActivity;
import com.sybelio.jzt.pointread.activity.PointReadUnitStore;
import com.sybelio.jzt.pointread.bean.ParentPointReadBook;
import com.sybelio.jzt.pointread.purchase.BookLoader;
import com.sybelio.jzt.pointread.purchase.PayConstants;
import com.sybelio.jzt.recite.view.ParentReciteDownloadAnimView;
import com.sybelio.jzt.share.ShareHelper;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.library.dialog.CommonDialog;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.MathUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 课本点读跟读 Activity（录音功能）
 */
public class ParentFollowReadActivity extends MyBindViewBaseActivity implements View.OnClickListener,
        GetResourcesObserver, EventCenter.EventListener, AudioPlaybackCallback, ShareHelper.ShareCallback {

    @BindView(R.id.parent_flw_read_listview)
    ParentFollowReadRecyclerView mRecyclerView;
    @BindView(R.id.parent_flw_header)
    CommonHeaderView mCommonHeadView; // 标题栏
    @BindView(R.id.parent_flw_error_view)
    CustomErrorInfoView mErrorInfoView;// 加载状态、错误提示
    @BindView(R.id.parent_follow_read_null_view)
    RelativeLayout mRelayoutNullView;// 没有内容
    @BindView(R.id.parent_flw_read_main_next)
    ImageView mParentFlwReadNext;// 下一页
    @BindView(R.id.parent_flw_read_main_see)
    ImageView mParentFlwReadSee;// 分享
    @BindView(R.id.parent_flw_read_text_content)
    TextView mParentFlwReadText;// 没有内容提示
    @BindView(R.id.parent_flw_read_down_view)
    ParentReciteDownloadAnimView mDownloadView;// 下载进度View

    /**
     * Public because the adapter's recordPlayer and scoreIds are reached through it by
     * stopRecordPlay, onEvent and showSwitchUnitDialog.
     */
    public ParentFollowReadRecyAdapter adapter;// 列表适配
    private LinearLayoutManager layoutManager;

    private boolean smoothScrolling = false; // 是否开始滑动
    /**
     * Index of the selected sentence on the current page. It is set by item clicks, reset to 0 by
     * showCurrentPage, and replaced by the first visible row whenever scrolling stops.
     */
    private int currentPosition = 0; // 当前滑动位置


    private ShareHelper shareHelper;// 分享

    private float density;
    private int screenWidth;

    /**
     * Last unit response. showPayDialog reads need_pay_text and purchase_url from it, so the
     * dialog does nothing before the first successful load.
     */
    public ParentFollowReadInfoData readInfoData; // 跟读内容
    /**
     * Taken from the intent; when true, initView shows the header's right button, which opens the
     * book directory.
     */
    public boolean showDirectory = false;
    /**
     * Can be replaced by stored progress in loadData, by the book's first unit, or by an event
     * 1300 switch.
     */
    public String unitId = "";
    public String bookId = "";
    private String studentId = "";

    /**
     * Intent extra keys read in onCreate; callers must use these exact string values.
     */
    public static final String KEY_UNIT_ID = "key_unit_id";
    public static final String KEY_BOOK_ID = "key_book_id";
    public static final String KEY_STUDENT_ID = "key_student_id";
    public static final String KEY_SENTENCE_POSITION = "key_sentence_postion";
    public static final String KEY_SHOW_DIRECTORY = "key_show_dirctory";

    /**
     * Pages of the current unit. It is cleared on every successful response before the content
     * check, so a unit without content leaves it empty.
     */
    public List<ParentFollowReadInfoData.ParentFollowReadUnitInfo> unitInfoList = new ArrayList<ParentFollowReadInfoData.ParentFollowReadUnitInfo>(); // 页面列表
    /**
     * Index into unitInfoList of the page on screen. It comes from the intent, is reset to 0 on a
     * unit switch, advanced by nextPage, and wrapped to 0 by showCurrentPage when out of range.
     */
    private int sentencePosition = 0; // 当前page位置


    @Override
    public int getLayoutId() {
        return R.layout.parent_follow_read_layout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Page statistics start before super.onCreate, so the page is counted even before layout.
        startPageStatistics("点读机跟读录音页");
        super.onCreate(savedInstanceState);
        // If an extra is absent, getStringExtra returns null, which replaces the empty-string
        // default of that field.
        if (getIntent() != null) {
            unitId = getIntent().getStringExtra(KEY_UNIT_ID);
            bookId = getIntent().getStringExtra(KEY_BOOK_ID);
            studentId = getIntent().getStringExtra(KEY_STUDENT_ID);
            sentencePosition = getIntent().getIntExtra(KEY_SENTENCE_POSITION, 0);
            showDirectory = getIntent().getBooleanExtra(KEY_SHOW_DIRECTORY, false);
        }
        // displayMetrics is a field initializer, so it already exists here even though it is
        // declared further down.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        density = displayMetrics.density;
        screenWidth = displayMetrics.widthPixels;
        // initView dereferences the @BindView fields, so it must run after they are bound.
        initView();

        // The listener added here is removed in onDestroy; the two calls must stay paired.
        AudioPlayManager.getInstance().addListener(this);// 音频播放
        mErrorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
        loadData();
        // Subscribes to event id 1300, the unit-switch message handled in onEvent; it is
        // unregistered in onDestroy.
        EventCenter.register(1300, this);
    }


    /**
     * 联网获取数据
     */
    public void loadData() {
        // Progress stored for this book wins over the intent's unit id whenever it is non-empty. A
        // retry from the error view runs through here again and rereads it.
        String unitIdFinal = PointReadUnitStore.getNestedUnitInfo(bookId, "parent_unit_follow_read_progress");
        if (!StringUtils.isEmpty(unitIdFinal)) {
            unitId = unitIdFinal;
        }

        // With no unit id from either source, the book is loaded and its first unit is used.
        if (StringUtils.isEmpty(unitId)) {
            loadBookFirstUnit();
        } else {
            requestFollowReadInfo();
        }
    }

    private DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * 初始化布局
     */
    private void initView() {
        // The right header button opens the directory, so it is only visible when showDirectory is
        // set.
        if (showDirectory) {
            mCommonHeadView.setLeftAndRightVisibility(View.VISIBLE, View.VISIBLE);
        } else {
            mCommonHeadView.setLeftAndRightVisibility(View.VISIBLE, View.INVISIBLE);
        }
        mCommonHeadView.setRightButtonIcon(R.drawable.prent_flw_read_share);
        mCommonHeadView.setLeftIcon(R.drawable.parent_flw_read_back_image);
        mCommonHeadView.setTitleBackgroundColor(R.color.parent_follow_read_head_bg);
        mCommonHeadView.setRightButtonIcon(R.drawable.parent_recite_wordlist_dir_btn);
        mCommonHeadView.setTitleVisibility(View.INVISIBLE);
        mCommonHeadView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {
            @Override
            public void onHeaderClick(int resid) {
                // resid 0 is the back button; any other value opens the book directory in
                // follow-read mode for this book.
                if (resid == 0) {// 返回
                    EventLogger.logEvent("m_kwFidGWy", "o_mZiF13zz", new String[]{bookId, unitId});

                    finish();
                } else {// 打开目录列表
                    Intent intent = new Intent(ParentFollowReadActivity.this, ParentPointReadBookInfoActivity.class);
                    intent.putExtra("key_book_id", bookId);
                    intent.putExtra("key_book_is_follow_read", true);
                    startActivity(intent);
                }
            }
        });
        /**
         * 默认隐藏错误页面
         */
        mErrorInfoView.showState(CustomErrorInfoView.ViewState.HIDE);
        // Error view hidden until loadData reports a result.
        mErrorInfoView.hideFirstImage(true);
        layoutManager = new LinearLayoutManager(this);
        adapter = new ParentFollowReadRecyAdapter(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // The scroll listener snaps the first visible row to the top and makes it the selected
        // sentence whenever scrolling stops.
        mRecyclerView.setOnScrollListener(new ScrollStateListener());

        adapter.setOnItemClickListener(new ParentFollowReadRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Tapping the sentence that is already selected does nothing. Another sentence
                // stops the recording and the current audio, plays the tapped sentence's audio,
                // and selects it.
                if (currentPosition != position) {
                    stopRecordPlay();// 停止录音播放
                    AudioPlayManager.getInstance().stopCurrent();
                    AudioPlayManager.getInstance().play(adapter.getItems().get(position).audio_url);
                    currentPosition = position;
                    adapter.setSelectedPosition(currentPosition);
                    // The scroll is posted, so it runs after this click and after any layout pass
                    // queued by the selection change.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            /**
                             * 滚动到选中的句子
                             */
                            scrollToSentence(currentPosition);
                        }
                    });
                }
            }
        });

        shareHelper = new ShareHelper(this);
        shareHelper.setShareCallback(this);// 设置分享callback

        mParentFlwReadNext.setOnClickListener(this);// 下一页
        mParentFlwReadSee.setOnClickListener(this);// 分享
        mDownloadView.setOnClickListener(this);

    }



    @Override
    public void onClick(View v) {
        // 事件处理
        switch (v.getId()) {
            // Shares the recordings through the adapter; null is passed as its argument.
            case R.id.parent_flw_read_main_see:// 分享
                adapter.shareRecords(null);
                break;

            case R.id.parent_flw_read_main_next:// 下一页
                nextPage();
                break;
        }
    }

    /**
     * The listener is set on the shared BookLoader instance before loadBook, so the result for
     * this book arrives in it.
     */
    private void loadBookFirstUnit() {
        BookLoader.getInstance(this).setListener(new BookLoader.BookLoadListener() {

            @Override
            public void onResult(boolean success, ParentPointReadBook book, boolean canBuy, String price, String msg) {
                if (success) {
                    // 取书籍的第一个单元
                    ArrayList<String> chapterIds = new ArrayList<String>();
                    ArrayList<String> chapterNames = new ArrayList<String>();
                    ArrayList<String> chapterChi = new ArrayList<String>();
                    ArrayList<String> specialTopics = new ArrayList<String>();
                    ArrayList<String> all = book.getAllUnitIds(chapterIds, chapterNames, chapterChi);
                    // A book with no units leaves unitId as it was, and the request below is still
                    // sent with it.
                    if (all.size() != 0) {
                        unitId = all.get(0);
                    }
                    requestFollowReadInfo();
                } else {
                    showLoadResult(false, msg);
                }
            }
        });
        BookLoader.getInstance(this).loadBook(bookId);
    }

    /**
     * The request is keyed by the current unitId and studentId; both callbacks end in
     * showLoadResult, directly or through the download chain.
     */
    private void requestFollowReadInfo() {
        RequestDispatcher.dispatch(new UnitSidRequest(unitId, studentId), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                /**
                 * 成功，加载数据
                 */
                ParentFollowReadInfoResponse parentFollowReadInfoResponse = (ParentFollowReadInfoResponse) response;
                if (parentFollowReadInfoResponse != null) {
                    /**
                     * 获取数据
                     */
                    unitInfoList.clear();
                    readInfoData = parentFollowReadInfoResponse.getParentFollowReadInfo();
                    if (readInfoData != null && readInfoData.unit_content_list != null) {
                        // Without readable content, the server's no_content_text is shown in the
                        // error view together with a retry.
                        if (readInfoData.has_read_content) {
                            unitInfoList.addAll(readInfoData.unit_content_list);
                            // The page itself is not shown here; showCurrentPage runs from the
                            // download callbacks once all audio is cached or one file fails.
                            downloadAudios();// 走下载流程，展示item
                            showLoadResult(true, "");// 隐藏错误页面

                            // The pay referer set by showPayDialog is logged with the page-open
                            // event.
                            String from = PayConstants.getPayReferer();
                            EventLogger.logEvent("m_kwFidGWy", "o_SWx9qcGB", new String[]{bookId, unitId, "", "", from});

                        } else {
                            showLoadResult(false, readInfoData.no_content_text);
                        }
                    } else {
                        showLoadResult(false, readInfoData != null ? readInfoData.no_content_text : "");
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // The error code and message are mapped to display text, which is shown with a
                // retry.
                String errorString = ErrorMessageHelper.getErrorMessage(ParentFollowReadActivity.this, errorCode, errorMessage);
                showLoadResult(false, errorString);
            }
        });

    }

    /**
     * 加载数据
     */
    public void showCurrentPage() {
        if (unitInfoList != null) {
            // An out-of-range index wraps to the first page. For example, position 5 from the
            // intent with 3 pages shows page 0.
            if (sentencePosition >= unitInfoList.size()) {// 超出范围
                sentencePosition = 0;
            }
            ParentFollowReadInfoData.ParentFollowReadUnitInfo currentPageInfo = unitInfoList.get(sentencePosition);

            // A page with sentences selects sentence 0 and starts its audio at once. A page
            // without sentences shows the empty view with a hint to try the next page.
            if (currentPageInfo != null && currentPageInfo.sentence_list != null && currentPageInfo.sentence_list.size() != 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mRelayoutNullView.setVisibility(View.GONE);
                adapter.setItems(currentPageInfo.sentence_list);
                // The adapter gets the unit, the student and the page's pic_listen_id alongside
                // its sentences.
                adapter.setUnitInfo(unitId, studentId, currentPageInfo.pic_listen_id);
                currentPosition = 0;
                AudioPlayManager.getInstance().play(currentPageInfo.sentence_list.get(currentPosition).audio_url);
                adapter.setSelectedPosition(currentPosition);

                mRecyclerView.smoothScrollToPosition(currentPosition);
            } else {
                mRelayoutNullView.setVisibility(View.VISIBLE);
                mParentFlwReadText.setText("本页没有跟读内容，进入下一页试试吧~");
            }
        }
    }

    private void checkShowPayDialog() {
        // Holds the date of the last prompt, formatted with DateFormatter.DAY_PATTERN.
        String firstTime = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_flw_read_pay_first", "");
        /**
         * 判断当天是否需要弹出解锁评分
         **/
        String currentTime = DateFormatter.formatNow(DateFormatter.DAY_PATTERN);
        // Shows at most once per day. If the stored date equals today's formatted date, nothing
        // happens; if it is empty or another day, the page is checked.
        if (StringUtils.isEmpty(firstTime) || !currentTime.equals(firstTime)) {
            if (adapter.getItems() != null && adapter.getItems().size() != 0) {
                String scoreStatus = adapter.getItems().get(0).score_status;
                // Only the first sentence's score_status decides; "need_pay" triggers the prompt.
                // Today's date is stored before showing, so closing the dialog still uses up the
                // day.
                if (!StringUtils.isEmpty(scoreStatus) && scoreStatus.equals("need_pay")) {
                    PreferenceUtils.putString("shared_preferences_set", "shared_preferences_flw_read_pay_first", currentTime);
                    showPayDialog();
                }

            }
        }
    }

    /**
     * 显示解锁评分对话框
     */
    public void showPayDialog() {
        if (readInfoData != null) {
            EventLogger.logEvent("m_kwFidGWy", "o_9DA8faSl", new String[]{bookId, unitId});

            String titleText = readInfoData.need_pay_text;
            final String purchaseUrl = readInfoData.purchase_url;
            DialogFactory.createDialog(this, "", titleText, new CommonDialog.OnButtonClickListener() {
                @Override
                public void onAction() {
                    // Confirming opens purchase_url. The referer value set next is what
                    // requestFollowReadInfo logs on the following load.
                    ParentPageRouter.openUrl(ParentFollowReadActivity.this, purchaseUrl);

                    EventLogger.logEvent("m_kwFidGWy", "o_6SumNuKB", new String[]{bookId, unitId});
                    PayConstants.setPayReferer("330212");

                }
            }, new CommonDialog.OnButtonClickListener() {
                @Override
                public void onAction() {
                }
            }, false, "解锁评分", "关闭").show();
        }
    }

    /**
     * 滚动到跟读句子
     */
    private void scrollToSentence(int position) {
        // Three cases. A target at or above the first visible row and a target below the last
        // visible row use smoothScrollToPosition. A target inside the visible range is scrolled by
        // its row's top so that row reaches the top.
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        if (position <= firstVisibleItem) {
            mRecyclerView.smoothScrollToPosition(position);
            smoothScrolling = true;
        } else if (position <= lastVisibleItem) {
            // getChildAt indexes attached rows from the first visible one. For example, first
            // visible 3 and target 5 give child 2, and the list scrolls by that row's top.
            int top = mRecyclerView.getChildAt(position - firstVisibleItem).getTop();
            mRecyclerView.smoothScrollBy(0, top);
            smoothScrolling = true;
        } else {
            mRecyclerView.smoothScrollToPosition(position);
            smoothScrolling = true;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Both the sentence audio and recording playback stop when the screen leaves the
        // foreground.
        AudioPlayManager.getInstance().stopCurrent();// 停止音频
        stopRecordPlay();// 停止录音播放
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Playback is stopped before the listener is removed; event 1300 is unregistered to match
        // onCreate.
        AudioPlayManager.getInstance().stopCurrent();
        AudioPlayManager.getInstance().removeListener(this);
        EventCenter.unregister(1300, this);
    }


    @Override
    public void onShareResult(boolean isSuccess, boolean result, String errorMessage, int type) {

    }

    /**
     * When scrolling stops, the first visible row becomes currentPosition and is pinned to the
     * top. If the list cannot bring a target all the way to the top, for example near its end, the
     * selection moves to whatever row is first.
     */
    class ScrollStateListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    int pos = layoutManager.findFirstVisibleItemPosition();
                    if (currentPosition != pos) {
                        currentPosition = pos;
                        // findFirstVisibleItemPosition returns a negative value when no row is
                        // visible; then nothing is selected or pinned.
                        if (currentPosition >= 0) {
                            adapter.setSelectedPosition(currentPosition);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // The pin is posted so it runs after the idle callback and the data change
                    // above.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            int num = currentPosition;
                            if (num >= 0) {
                                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                                /**
                                 * 停下来后进行校正跟读句子当前位置
                                 **/
                                linearLayoutManager.scrollToPositionWithOffset(currentPosition, 0);
                            }
                        }
                    });
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 910 is handled, and only when the first permission is RECORD_AUDIO; a
        // denial shows a toast telling the user to enable it in settings.
        if (requestCode == 910) {
            // 申请的录音权限
            if (permissions.length > 0 && StringUtils.isEqual(permissions[0], "android.permission.RECORD_AUDIO")) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.makeText("请在设置中开启录音权限，没有录音权限，将无法录音").show();
                }
            }
        }
    }



    /**
     * Playback status callbacks from AudioPlayManager are not acted on by this screen.
     */
    @Override
    public void onStatusChanged2(String url, PlayStatus status) {

    }

    @Override
    public void onProgress3(String url, int currentPosition, int totalDuration) {

    }

    @Override
    public void onBufferProgress2(String url, int streamPosition) {

    }

    /**
     * 停止播放录音
     */
    public void stopRecordPlay() {
        // Does nothing when the adapter or its recordPlayer is null. Exceptions from the player
        // are printed and swallowed, so callers such as onPause and nextPage carry on.
        if (adapter != null) {
            try {
                /**
                 * 停止播放录音文件
                 */
                if (adapter.recordPlayer != null) {
                    adapter.recordPlayer.togglePlayback(false);
                    adapter.recordPlayer.setAudioPlaying(false);
                    adapter.recordPlayer.resetPlayState();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On success, the error view's click handler is removed. On failure, its retry shows loading
     * and goes through loadData, so stored progress is applied again.
     */
    private void showLoadResult(boolean isSuccess, String errorMessage) {
        if (isSuccess) {
            mErrorInfoView.showState(CustomErrorInfoView.ViewState.SUCCESS);
            mErrorInfoView.setOnClickListener(null);
        } else {
            mErrorInfoView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, errorMessage);
            mErrorInfoView.hideFirstImage(true);
            mErrorInfoView.setErrorClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mErrorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
                    loadData();
                }
            });
        }
    }

    /**
     * 下一页
     */
    public void nextPage() {
        EventLogger.logEvent("m_kwFidGWy", "o_30c61k16", new String[]{bookId, unitId});

        // The sentence audio always stops; the page advances only if one is left. With 3 pages,
        // positions 0 and 1 advance, while position 2 shows the last-page toast.
        AudioPlayManager.getInstance().stopCurrent();
        if (sentencePosition < unitInfoList.size() - 1) {
            stopRecordPlay();// 停止录音播放
            sentencePosition++;
            showCurrentPage();
        } else {
            ToastUtil.makeText("已经到最后一页").show();
        }
    }

    /************************************************ 资源下载 **************************************************/
    private List<String> audioUrls = new ArrayList<String>();
    private int completedCount = 0;// 下载完成的个数

    /**
     * 资源文件下载
     */
    public void downloadAudios() {
        // The URL list and counter are reset on every load, so counts from a previous unit do not
        // carry over.
        audioUrls.clear();
        completedCount = 0;

        if (unitInfoList == null || unitInfoList.size() == 0) {
            return;
        } else {
            // Collects every sentence's audio URL across all pages in page order. Duplicates are
            // kept, and each one is downloaded and counted.
            for (int i = 0; i < unitInfoList.size(); i++) {
                ParentFollowReadInfoData.ParentFollowReadUnitInfo temp = unitInfoList.get(i);

                if (temp != null && temp.sentence_list != null && temp.sentence_list.size() != 0) {
                    List<ParentFollowReadInfoData.ParentFollowReadInfo> sentence_list = temp.sentence_list;

                    for (int j = 0; j < temp.sentence_list.size(); j++) {
                        ParentFollowReadInfoData.ParentFollowReadInfo paframTemp = temp.sentence_list.get(j);

                        if (paframTemp != null) {
                            String audioUrl = paframTemp.audio_url;
                            audioUrls.add(audioUrl);
                        }
                    }
                }
            }

            if (audioUrls == null || audioUrls.size() == 0) {

            } else {
                // Downloads run strictly one after another: index 0 here, then each completion
                // requests the index equal to the number done. With 4 URLs, the page shows after
                // the fourth completion.
                startDownload(0);
            }
        }
    }

    private void startDownload(int progress) {
        // 下载进度展示工作
        updateDownloadProgress(progress);// 设置进度
        // The download view takes the error view's place while the chain runs; both finishing
        // callbacks hide it again.
        mErrorInfoView.setVisibility(View.GONE);
        mDownloadView.setVisibility(View.VISIBLE);
        mDownloadView.reset();
        // 执行下载动作，设置回调
        CacheResource.getInstance().getCacheResource(this, audioUrls.get(0));

    }

    /**
     * 设置资源下载进度
     */
    private void updateDownloadProgress(int progress) {
        // Progress is the share of completed files in the total, for example 1 of 4 files.
        int sum = MathUtils.getPercent(progress, audioUrls.size());
        mDownloadView.setProgress(sum);
    }

    /**
     * 资源文件下载失败 回调
     */
    @Override
    public void onResourcesError(String catalogid, ErrorInfo errorInfo) {
        // One failed file ends the whole chain. While the activity is alive the page is shown with
        // whatever is cached, and the remaining URLs are not requested.
        if (!isFinishing()) {
            mDownloadView.setVisibility(View.GONE);
            showCurrentPage();

            checkShowPayDialog();
        }
    }

    /**
     * 资源文件下载成功 回调
     */
    @Override
    public void onResourcesCompleted(String catalogid, CompletedResource completedResource) {
        // The counter is both the progress value and the index of the next URL to request.
        completedCount++;
        updateDownloadProgress(completedCount);
        if (completedCount >= audioUrls.size()) {
            // The view is hidden, the page shown and the pay check run only while the activity is
            // alive.
            if (!isFinishing()) {
                mDownloadView.setVisibility(View.GONE);
                showCurrentPage();
                checkShowPayDialog();
            }
        } else {
            // 下载下一个数据
            CacheResource.getInstance().getCacheResource(this, audioUrls.get(completedCount));

        }

    }

    @Override
    public void onProgress(int progress, String catalogid) {

    }

    @Override
    public void onEvent(EventCenter.Event e) {
        /**
         * 接收信息，更新当前单元信息
         */
        if (e != null) {
            String unitPosition = "";

            // Event 1300 carries the new unit id as a String.
            switch (e.id) {
                case 1300:
                    unitPosition = (String) e.data;
                    /**
                     * 没有录音时直接切换，否则弹框确认
                     */
                    if (adapter.scoreIds == null || adapter.scoreIds.length() == 0) {
                        unitId = unitPosition;
                        sentencePosition = 0;
                        requestFollowReadInfo();
                    } else {
                        showSwitchUnitDialog(unitPosition);
                    }
                    break;

                default:

                    break;
            }
        }
    }

    /**
     * 显示提示框
     */
    public void showSwitchUnitDialog(final String position) {
        DialogFactory.createDialog(this, "", "切换单元将不保存已读内容，确认切换吗？", new CommonDialog.OnButtonClickListener() {
            @Override
            public void onAction() {
                // Confirming replaces scoreIds with an empty object, dropping the recorded scores,
                // then refetches the new unit from page 0. Cancelling keeps the current unit.
                unitId = position;
                sentencePosition = 0;
                adapter.scoreIds = new JSONObject();
                requestFollowReadInfo();// 联网获取数据
            }
        }, new CommonDialog.OnButtonClickListener() {
            @Override
            public void onAction() {
            }
        }, false, "确定", "取消").show();
    }
}
