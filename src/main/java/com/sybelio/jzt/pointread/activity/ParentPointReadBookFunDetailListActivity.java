/*
 * Shows one textbook's detail screen. It loads the book's main function and its function list
 * through a BookDetailLoader, shows them in a header, status badges and a grid, and sends each tap
 * to a feature screen, a purchase dialog or a download. The sdkName that arrives with the detail
 * picks the path: empty or "none" downloads a zip through the header layout, "waiyan" uses a
 * BookDownloader, and "renjiao" and "hujiao" hand the book to their own managers. Download
 * progress comes back through the onProgress listener and through EventBus events handled on the
 * main thread. The zip URL and reading progress for each book are kept in PointReadUnitStore as
 * JSON maps keyed by bookId.
 */
package com.sybelio.jzt.pointread.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvalix.booksdk.PreferenceUtil;
import com.velvalix.booksdk.bean.ClickReadInfo;
import com.velvalix.booksdk.downloader.DownloadInfo;
import com.velvalix.booksdk.event.DownloadEvent;
import com.velvalix.booksdk.event.SdkEvent;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.booklisten.ParentListenBookListActivity;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.DataSidParameter;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.pointread.adapter.ParentBookFunAdapter;
import com.sybelio.jzt.pointread.bean.ParentBookDetailFunInfoItem;
import com.sybelio.jzt.pointread.bean.ParentBookDetailFunInfoSdkInfo;
import com.sybelio.jzt.pointread.bookdetail.BookDetailLoader;
import com.sybelio.jzt.pointread.bookdetail.BookDetailPresenter;
import com.sybelio.jzt.pointread.bookdetail.BookDetailView;
import com.sybelio.jzt.pointread.down.ParentBookItemLinearLayout;
import com.sybelio.jzt.pointread.purchase.BookDownloader;
import com.sybelio.jzt.pointread.purchase.PayConstants;
import com.sybelio.jzt.recite.activity.ParentReciteLessonInfoActivity;
import com.sybelio.jzt.recite.activity.ParentReciteWordListActivity;
import com.sybelio.jzt.thirdparty.FlippedBookManager;
import com.sybelio.jzt.thirdparty.KingsunPayManager;
import com.sybelio.jzt.thirdparty.RenjiaoBookManager;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.CustomErrorInfoView.ViewState;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.MyGridView;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.library.dialog.DialogHelper;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.network.NetworkUtils;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点读教材详情页面
 */

public class ParentPointReadBookFunDetailListActivity extends MyBaseActivity implements View.OnClickListener, BookDownloader.DownloadProgressListener,
        BookDetailView {

    /**
     * Intent extra keys a caller uses to pass the book to this screen; onCreate reads the id, name
     * and sdk book id from them.
     */
    public static String KEY_BOOK_ID = "key_book_id";
    public static String KEY_BOOK_NAME = "key_book_name";
    public static String KEY_BOOK_ICON = "key_book_sdk";
    public static String KEY_BD_BOOK_ID = "key_book_sdk_book_id";
    private String bookId = "";
    private String bookName = "";
    /**
     * Set only by showBookDetail from the loaded sdk info. It stays empty until then, and
     * openBook, the grid click handler and the adapter all branch on it.
     */
    private String sdkName = "";
    /**
     * Starts as the intent extra and is replaced by the loaded sdk info's sdk_book_id when that
     * info names an sdk. It identifies the book to the sdk managers and in the sdk-path stats
     * events.
     */
    private String sdkBookId = "";
    /**
     * Filled from the saved progress entry in bindDetail (element 1) and passed on when
     * follow-read or point-read is opened; empty if no progress was saved.
     */
    private String unitId = "";
    private CommonHeaderView commonHeaderView;
    private CustomErrorInfoView errorInfoView;
    private ParentBookItemLinearLayout detailHeaderLayout;
    private ImageView funStatusImage;
    private AutoDownloadImgView headImage;
    private TextView dateText;
    private TextView progressText;
    private ImageView buyHeadImage;
    private MyGridView funGridView;
    private ParentBookFunAdapter funAdapter;
    private BookDetailLoader bookInfoPresenter;
    /**
     * Main function of the book as delivered by showBookDetail. It supplies the zip URL, md5,
     * status, purchase URL and text used by the header, the download and the dialogs; null until
     * the first successful load.
     */
    private ParentBookDetailFunInfoItem functionItem;
    private List<ParentBookDetailFunInfoItem> funItems = new ArrayList<ParentBookDetailFunInfoItem>();
    /**
     * Created in bindDetail only after the detail loads, so openBook and openFunctionByType return
     * early while it is null.
     */
    private BookDownloader detailPresenter;
    /**
     * Flipped by toggle() on each download-button press; see toggle for the sequence it produces.
     */
    private boolean toggleState = false;
    /**
     * Becomes true once either button of a mobile-data warning is pressed, after which the warning
     * is skipped for the life of this activity.
     */
    private boolean wifiConfirmed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_book_detail_fun_activity);
        // The extras are read before initViews because initViews puts bookName in the header
        // title; an extra that is absent leaves a field null instead of its "" default.
        if (getIntent() != null) {
            bookId = getIntent().getStringExtra(KEY_BOOK_ID);
            bookName = getIntent().getStringExtra(KEY_BOOK_NAME);
            sdkBookId = getIntent().getStringExtra(KEY_BD_BOOK_ID);
        }
        initViews();
        // The presenter is given this activity as its BookDetailView; showBookDetail and
        // showStatus below are the view methods that take in the loaded detail or a status.
        bookInfoPresenter = new BookDetailPresenter(this);
        bookInfoPresenter.init();
        loadDetail();

        // Paired with the unregister in onDestroy.
        RenjiaoBookManager.getInstance(this).register(this);
    }

    private void initViews() {
        commonHeaderView = (CommonHeaderView) findViewById(R.id.parent_book_common_header_view);
        // 设置默认样式
        commonHeaderView.setLeftAndRightVisibility(View.VISIBLE, View.GONE);
        commonHeaderView.setLeftIcon(R.drawable.parent_read_new_back_image);
        commonHeaderView.setTitleBackgroundColor(R.color.parent_follow_read_head_bg);
        // bookName is already set from the intent here, so the title shows before any network
        // load.
        commonHeaderView.setCenterTitle(bookName);
        commonHeaderView.setCenterTitleColor(getResources().getColor(R.color.white));
        commonHeaderView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {
            @Override
            public void onHeaderClick(int buttonType) {
                // Button type 0 is handled as the left back icon; other header buttons do nothing.
                if (buttonType == 0) {
                    ParentPointReadBookFunDetailListActivity.this.finish();
                }
            }
        });
        detailHeaderLayout = (ParentBookItemLinearLayout) findViewById(R.id.parent_book_detail_header_layout);
        // INVISIBLE rather than GONE keeps the header's layout space; the download paths switch it
        // to VISIBLE while work is in progress and back when done.
        detailHeaderLayout.setVisibility(View.INVISIBLE);
        funStatusImage = (ImageView) findViewById(R.id.parent_book_detail_fun_status);
        headImage = (AutoDownloadImgView) findViewById(R.id.parent_book_detail_head_image);
        errorInfoView = (CustomErrorInfoView) findViewById(R.id.parent_choose_book_error_info_layout);
        funGridView = (MyGridView) findViewById(R.id.parent_book_fun_list);
        funAdapter = new ParentBookFunAdapter(ParentPointReadBookFunDetailListActivity.this);
        funGridView.setAdapter(funAdapter);
        funGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ParentBookDetailFunInfoItem item = funAdapter.getItemList().get(position);
                if (item != null) {
                    // Any sdkName other than "waiyan", including empty, goes through the
                    // purchase-status check first. Only "waiyan" items go straight to the
                    // BookDownloader's onPurchased.
                    if (StringUtils.isEmpty(sdkName) || !StringUtils.equals(sdkName, "waiyan")) {
                        handleFunctionWithPurchase(item.function_type, item.function_key, item.status, 
                                item.purchase_url, item.purchase_text);
                        return;
                    }
                    openFunctionByType(item.function_type);
                }
            }
        });
        headImage.setOnClickListener(this);
        detailHeaderLayout.setOnClickListener(this);
        detailHeaderLayout.statusLayout.setOnClickListener(this);
        progressText = (TextView) findViewById(R.id.parent_book_detail_progress);
        dateText = (TextView) findViewById(R.id.parent_book_detail_date);
        buyHeadImage = (ImageView) findViewById(R.id.parent_book_detail_fun_status_buy_head);
        buyHeadImage.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The three ids all open the main book. The first is the header's status layout, which
        // initViews registers through detailHeaderLayout.statusLayout.
        switch (v.getId()) {
            case R.id.parent_book_fun_down_layout:
            case R.id.parent_book_detail_head_image:
            case R.id.parent_book_detail_header_layout:
                openBook();
                break;
        }
    }

    /**
     * Dispatches the main-book tap on sdkName. Empty or "none" goes to the zip flow, "waiyan" to
     * the BookDownloader, "renjiao" to the Wi-Fi check then its manager, and "hujiao" to purchase
     * or open. Any other value does nothing, and so does any tap before the detail has loaded.
     */
    public void openBook() {
        if (functionItem == null) {
            return;
        }
        if (StringUtils.isEmpty(sdkName) || StringUtils.equals(sdkName, "none")) {
            checkAndOpenFunction();
        } else if (StringUtils.equals(sdkName, "waiyan")) {
            if (detailPresenter == null) {
                return;
            }
            // toggle() flips state on every tap. A true result starts the download. On a false
            // result, a failed download is restarted, a visible header is paused, and an invisible
            // header is started. Example from a fresh screen: tap 1 returns true and starts; tap 2
            // returns false with the header visible and pauses.
            if (toggle()) {
                detailPresenter.start();
            } else {
                if (detailHeaderLayout.hasError) {// 下载错误
                    detailPresenter.start();
                } else {
                    if (detailHeaderLayout.getVisibility() == View.VISIBLE) {// 下载中
                        // Pausing goes through the book manager by bookId rather than through
                        // detailPresenter, then updates the header to the paused look.
                        FlippedBookManager.getInstance(this).stopBookDownload(bookId);
                        detailHeaderLayout.showPaused();
                    } else { //  无状态
                        detailPresenter.start();
                    }
                }
            }
            StatsTracker.logEventSlots("m_kwFidGWy", "o_oNGTfwBk", new String[] { sdkBookId, functionItem.function_key, "", "", PayConstants.getPayReferer() });
        } else if (StringUtils.equals(sdkName, "renjiao")) {
            checkDownloadRenjiao();
        } else if (StringUtils.equals(sdkName, "hujiao")) {
            openHujiao();
        }
    }

    /**
     * 根据功能类型打开功能
     */
    public void openFunctionByType(String functionType) {
        // Needs both a type and a created BookDownloader; the tap is logged with sdkBookId before
        // onPurchased is called.
        if (StringUtils.isEmpty(functionType) || detailPresenter == null) {
            return;
        }
        StatsTracker.logEventSlots("m_kwFidGWy", "o_oNGTfwBk", new String[] { sdkBookId, functionType, "", "", PayConstants.getPayReferer() });
        detailPresenter.onPurchased(functionType);
    }

    /**
     * 根据功能类型打开指定功能
     */
    public void handleFunctionClick(String functionType, String functionKey) {
        // Routes by functionType. "NATIVE" opens an in-app screen chosen by functionKey, and "H5"
        // treats functionKey as a URL for the web view. Other types, and NATIVE keys not listed
        // here, do nothing beyond the stats event.
        if (StringUtils.isEmpty(functionType)) {
            return;
        }
        if (StringUtils.equals(functionType, "NATIVE")) {
            StatsTracker.logEventSlots("m_kwFidGWy", "o_oNGTfwBk", new String[] { bookId, functionKey, "", "", PayConstants.getPayReferer() });
            if (StringUtils.equals(functionKey, "FOLLOW_READ")) {
                // Follow-read and text-read require a child on the account; without one the
                // add-child dialog is shown instead.
                if (UserInfoManager.getInstance().hasStudents()) {
                    String currentChildId = UserInfoManager.getInstance().getSelectedChildUserId();
                    ParentPageRouter.openFollowRead(this, bookId, currentChildId, unitId, 0, true);
                } else {
                    ParentPointReadActivity.showAddChildDialog(this);
                }
            } else if (StringUtils.equals(functionKey, "TEXT_READ")) {
                if (UserInfoManager.getInstance().hasStudents()) {
                    Intent intent = new Intent();
                    intent.setClass(this, ParentReciteLessonInfoActivity.class);
                    intent.putExtra("key_subject_name", "CHINESE");
                    intent.putExtra("key_book_id", bookId);
                    startActivity(intent);
                } else {
                    ParentPointReadActivity.showAddChildDialog(this);
                }
            } else if (StringUtils.equals(functionKey, "WALK_MAN")) {
                Intent intent = new Intent();
                intent.setClass(this, ParentListenBookListActivity.class);
                intent.putExtra("key_subject_name", "ENGLISH");
                intent.putExtra("key_book_id", bookId);
                startActivity(intent);
            } else if (StringUtils.equals(functionKey, "PIC_LISTEN")) {
                // Point-read receives the main function's zip_url, which checkAndOpenFunction has
                // already confirmed is cached before calling here for PIC_LISTEN.
                ParentPageRouter.openPointRead(this, "key_type_normal", bookId, unitId, functionItem.zip_url);
            } else if (StringUtils.equals(functionKey, "ENGLISH_WORD_LIST")) {
                ParentPageRouter.openWordList(this, bookId);
            } else if (StringUtils.equals(functionKey, "CHINESE_WORD_LIST")) {
                Intent intent = new Intent();
                intent.setClass(this, ParentReciteWordListActivity.class);
                intent.putExtra("key_book_id", bookId);
                intent.putExtra("key_subject_name", "CHINESE");
                startActivity(intent);
            }
        } else if (StringUtils.equals(functionType, "H5")) {
            StatsTracker.logEventSlots("m_kwFidGWy", "o_oNGTfwBk", new String[] { bookId, functionType, "", "", PayConstants.getPayReferer() });
            ParentPageRouter.openWebViewByUrl(this, functionKey);
            // The referer is set after the stats event, so this event still carries the previous
            // referer and the new one applies to later events.
            PayConstants.setPayReferer("330213");
        }
    }

    @Override
    public void onProgress(boolean success, int downloadstatus, String errorMessage) {

        if (success) {
            if (StringUtils.isEmpty(errorMessage)) {
                // At 100 the header is hidden but the code below still writes the "正在下载:100%" text
                // and full progress into it.
                if (downloadstatus != 100) {
                    detailHeaderLayout.setVisibility(View.VISIBLE);
                } else { //下载到100的时候就不显示了
                    StatsTracker.logEventSlots("m_kwFidGWy", "o_pQvgPzfD", new String[] { bookId, functionItem.function_key, errorMessage });
                    detailHeaderLayout.setVisibility(View.INVISIBLE);
                }
                detailHeaderLayout.hasError = false;
                detailHeaderLayout.statusImage.setImageResource(R.drawable.parent_book_fun_down_loading);
                String statusString = "正在下载:" + downloadstatus + "%";
                detailHeaderLayout.statusText.setVisibility(View.VISIBLE);
                detailHeaderLayout.statusText.setText(statusString);
                detailHeaderLayout.progressView.setProgress(downloadstatus);
            } else {
                // hasError makes the next openBook or startDownload restart instead of pausing,
                // whatever toggle() returns.
                detailHeaderLayout.hasError = true;
                detailHeaderLayout.progressView.reset();
                detailHeaderLayout.statusText.setText(errorMessage + " 点击重试");
                detailHeaderLayout.statusImage.setImageResource(R.drawable.parent_book_fun_down_error);
                detailHeaderLayout.setVisibility(View.VISIBLE);
                StatsTracker.logEventSlots("m_kwFidGWy", "o_Zj8KPKg9", new String[] { bookId, functionItem.function_key,
                        errorMessage });
            }
        } else {
            detailHeaderLayout.showPaused();
        }
    }

    /**
     * Only the PIC_LISTEN function needs a local zip. Every other key goes straight to
     * handleFunctionClick, even when unpurchased.
     */
    public void checkAndOpenFunction() {
        if (StringUtils.equals(functionItem.function_key, "PIC_LISTEN")) {
            // When the zip is cached, its URL is saved first so updateStatusIcon can later tell
            // whether the server's zip_url has changed. An unpurchased book then gets the purchase
            // dialog, whose trial button still opens the function.
            if (ParentBookItemLinearLayout.isCached(functionItem.zip_url)) {// 如果点击的是词句点读的按钮，会判断资源包是否存在， 存在打开资源包，不存在就去下载资源包
                saveZipUrl();
                // 已经下载过
                if (StringUtils.equals(functionItem.status, "not_purchased")) {
                    // 未购买时弹出付费框
                    showPurchaseDialog(functionItem.purchase_text);
                    StatsTracker.logEventSlots("m_kwFidGWy", "o_oNGTfwBk", new String[] { bookId, functionItem.function_key, "", "", PayConstants.getPayReferer() });
                } else {
                    handleFunctionClick(functionItem.function_type, functionItem.function_key);
                }
            } else {
                // With no cache, an unpurchased book gets the purchase dialog before any download,
                // and an empty zip_url leaves the tap with no effect.
                if (StringUtils.equals(functionItem.status, "not_purchased")) {
                    showPurchaseDialog(functionItem.purchase_text);
                } else if (!StringUtils.isEmpty(functionItem.zip_url)) {
                    // 没有下载过，需要下载
                    checkNetworkAndDownload();
                }

            }
        } else {
            handleFunctionClick(functionItem.function_type, functionItem.function_key);
        }
    }

    /**
     * The header layout needs the URL, the md5 package key and the stat params before
     * startDownload; they are reapplied on every tap, so a changed functionItem is picked up.
     */
    public void startDownload() {
        detailHeaderLayout.setResourceUrl(functionItem.zip_url);
        detailHeaderLayout.setPackageKey(functionItem.zip_md5);
        detailHeaderLayout.setStatParams(bookId, functionItem.function_key);
        // Same toggle pattern as the waiyan branch of openBook: true starts, false with an error
        // restarts, and false without an error stops the header's downloader and shows paused.
        if (toggle()) {
            StatsTracker.logEventSlots("m_kwFidGWy", "o_QyqjlrcV", new String[] { bookId, functionItem.function_key });
            detailHeaderLayout.startDownload();
        } else {
            if (detailHeaderLayout.hasError) {// 下载错误
                StatsTracker.logEventSlots("m_kwFidGWy", "o_QyqjlrcV", new String[] { bookId, functionItem.function_key });
                detailHeaderLayout.startDownload();
            } else {
                // 下载暂停
                detailHeaderLayout.downloader.stop();
                detailHeaderLayout.showPaused();
            }
        }
    }

    /**
     * With no connection the download is started directly. On a connection, the prompt appears
     * only when the type is not "wifi" and the user has not already answered the warning.
     */
    public void checkNetworkAndDownload() {
        if (!NetworkUtils.isNetworkConnected()) {
            startDownload();
        } else if (StringUtils.equals("wifi", NetworkUtils.getNetworkType(this)) || wifiConfirmed) {
            startDownload();
        } else {
            showMobileDataWarning();
        }
    }
    
    public void showMobileDataWarning() {
        // The first callback ("确定") starts the download and the second ("取消") only records the
        // answer. Both set wifiConfirmed, so the warning is not shown again.
        DialogFactory.createAlertDialog(this, "", "正在使用非WiFi网络，下载教材将消耗移动流量", new DialogHelper.Callback() {
            @Override
            public void onAction() {
                startDownload();
                wifiConfirmed = true;
            }
        }, new DialogHelper.Callback() {
            @Override
            public void onAction() {
                wifiConfirmed = true;
            }
        }, false, "确定", "取消").show();
    }
    
    // 返回当前按钮状态，true代表可以下载，false正在下载的处于暂停状态。
    public boolean toggle() {
        // Returns the new state, starting from false: calls return true, false, true, false in
        // turn. A restart after an error also consumes one flip, so the pattern can shift against
        // what the header shows.
        if (toggleState) {
            toggleState = false;
        } else {
            toggleState = true;
        }
        return toggleState;
    }

    private void loadDetail() {
        // A missing selected child is sent as "0" so the detail request always has a child id.
        String childId = UserInfoManager.getInstance().getSelectedChildUserId();
        if (StringUtils.isEmpty(childId)) {
            childId = "0";
        }
        bookInfoPresenter.loadBookDetail(childId, bookId);
    }

    public void bindDetail() {
        if (functionItem != null) {
            updateStatusIcon();
            headImage.loadUrl(functionItem.img_url);
            // Progress is read back as the '#'-split array from getSavedProgress. With three or
            // more parts, element 1 becomes unitId and element 2 the shown progress; with more
            // than four, element 4 replaces that text. Example: "b1#u2#Lesson 3" sets unitId "u2"
            // and shows "当前进度:Lesson 3".
            String progress[] = getSavedProgress(bookId);
            if (progress != null && progress.length != 0) {
                if (progress.length >= 3) {
                    unitId = progress[1];
                    if (!StringUtils.isEmpty(progress[2])) {
                        progressText.setText("当前进度:" + progress[2]);
                        if(progress.length > 4){
                            progressText.setText("当前进度:" + progress[4]);
                        }
                    }
                }
            }
            if (!StringUtils.isEmpty(functionItem.expire_date)) {
                dateText.setText("截止日期:" + functionItem.expire_date);
            }
        }
        // The adapter is refilled and told the sdk name on every load, so the grid can draw
        // per-sdk differences.
        funAdapter.setItemList(funItems);
        funAdapter.setBookType(sdkName);
        funAdapter.notifyDataSetChanged();

        //初始化下载器
        detailPresenter = new BookDownloader(this, bookId, sdkName, sdkBookId, functionItem.purchase_url);
        detailPresenter.setListener(this);
    }

    // 更新资源包的状态
    public void updateStatusIcon() {
        if (functionItem == null) {
            return;
        }
        String savedZipUrl = getSavedZipUrl();
        // The "need new" badge shows only when a zip URL was saved for this book and the server
        // now gives a non-empty, different one. In every other case the badge follows the purchase
        // status.
        if (!StringUtils.isEmpty(savedZipUrl) && !StringUtils.isEmpty(functionItem.zip_url) && !StringUtils.equals(savedZipUrl, functionItem.zip_url)
                ) {// 需要更新资源包
            funStatusImage.setImageResource(R.drawable.parent_book_fun_status_need_new);
        } else {
            // "purchased" and "free" also show buyHeadImage, while an unknown status hides both
            // images.
            if (functionItem.status.equals("not_purchased")) {
                funStatusImage.setImageResource(R.drawable.parent_book_fun_status_no_buy);
            } else if (functionItem.status.equals("purchased")) {
                funStatusImage.setImageResource(R.drawable.parent_book_fun_status_head_buy);
                buyHeadImage.setImageResource(R.drawable.parent_book_fun_status_head_buy_pyta);
                buyHeadImage.setVisibility(View.VISIBLE);
            } else if (functionItem.status.equals("free")) {
                funStatusImage.setVisibility(View.GONE);
                buyHeadImage.setVisibility(View.VISIBLE);
                buyHeadImage.setImageResource(R.drawable.parent_book_fun_status_fress);
            } else {
                buyHeadImage.setVisibility(View.GONE);
                funStatusImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Read-modify-write of the JSON map under "parent_type_book_zip_url", so other books' entries
     * are kept. Unparseable stored JSON is printed and nothing is written.
     */
    public void saveZipUrl() {
        JSONObject jsonObject = null;
        String zipUrl = PointReadUnitStore.getCurrentUnitInfo("parent_type_book_zip_url");
        try {
            if (!StringUtils.isEmpty(zipUrl)) {
                jsonObject = new JSONObject(zipUrl);
            } else {
                jsonObject = new JSONObject();
            }
            if (!(functionItem == null)) {
                jsonObject.put(bookId, functionItem.zip_url);
                PointReadUnitStore.saveCurrentUnitInfo("parent_type_book_zip_url", jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when nothing is stored, when this book has no entry (optString's default), or
     * when the stored text is not valid JSON.
     */
    public String getSavedZipUrl() {
        String zipUrl = PointReadUnitStore.getCurrentUnitInfo("parent_type_book_zip_url");
        String savedZipUrl = "";
        if (!StringUtils.isEmpty(zipUrl)) {
            try {
                JSONObject jsonObject = new JSONObject(zipUrl);
                savedZipUrl = jsonObject.optString(bookId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return savedZipUrl;
    }

    /**
     * Looks up this book's '#'-joined entry in the "parent_unit_progress" JSON map and splits it.
     * The result is null when there is no entry, when the split is empty (as for "###"), or when
     * element 0 is not the same bookId, so callers can rely on element 0 matching.
     */
    public static String[] getSavedProgress(String bookId) {
        String progressJson = PointReadUnitStore.getCurrentUnitInfo("parent_unit_progress");
        String progress = "";
        String[] strings = null;
        if (!StringUtils.isEmpty(progressJson)) {
            try {
                JSONObject jsonObject = new JSONObject(progressJson);
                if (!StringUtils.isEmpty(jsonObject.optString(bookId))) {
                    progress = jsonObject.optString(bookId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!StringUtils.isEmpty(progress)) {
            strings = progress.split("#");
            if (strings == null || strings.length == 0) {
                strings = null;
            } else {
                if (!StringUtils.equals(strings[0], bookId)) {
                    strings = null;
                }
            }
        }
        return strings;
    }

    /**
     * Success clears the click handler. An error shows the message and makes a tap show LOADING
     * and reload.
     */
    private void showLoadResult(boolean success, String errorMessage) {
        if (success) {
            errorInfoView.showState(ViewState.SUCCESS);
            errorInfoView.setOnClickListener(null);
        } else {
            errorInfoView.showStateWithInfo(ViewState.ERROR, errorMessage);
            errorInfoView.setErrorClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorInfoView.showState(ViewState.LOADING);
                    loadDetail();
                }
            });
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
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    
    // 显示购买对话框
    private void showPurchaseDialog(String message) {
        // An empty message falls back to the built-in "paid textbook" text. The first button
        // ("免费体验") runs the function as a trial through handleFunctionClick, and the second opens
        // the purchase URL.
        final CustomAlertDialog dialog = DialogFactory.createAlertDialog(this, "",
                StringUtils.isEmpty(message) ? "该教材为收费教材，您还未购买。请尝试免费体验，或前往商品详情页面购买后使用。" : message,
                        new DialogHelper.Callback() {
                    @Override
                    public void onAction() {
                        handleFunctionClick(functionItem.function_type, functionItem.function_key);
                        StatsTracker.logEventSlots("m_kwFidGWy", "o_zhCt9tVe", new String[] { bookId });
                    }
                }, new DialogHelper.Callback() {
                    @Override
                    public void onAction() {
                        ParentPageRouter.openWebViewByUrl(ParentPointReadBookFunDetailListActivity.this, functionItem.purchase_url);
                        StatsTracker.logEventSlots("m_kwFidGWy", "o_qdtEAoVr", new String[] { bookId });
                        PayConstants.setPayReferer("330210");
                    }
                }, false, "免费体验", "商品详情");
        dialog.show();
        // The close button is looked up after show() because the dialog's views exist only once it
        // is shown; layouts without that id skip it.
        View btnClose = dialog.findViewById(R.id.parent_point_read_setting_cancel);
        if (btnClose != null) {
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        StatsTracker.logEvent("m_kwFidGWy", "o_2WKu1XNp");
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showBookDetail(ParentBookDetailFunInfoItem mainInfo, List<ParentBookDetailFunInfoItem> functionList, ParentBookDetailFunInfoSdkInfo pSdkInfo) {
        // sdkName and sdkBookId are only overwritten when the sdk info names an sdk, so a load
        // without one keeps the intent's sdkBookId and an empty sdkName.
        if (pSdkInfo != null && !StringUtils.isEmpty(pSdkInfo.sdk)) {
            sdkName = pSdkInfo.sdk;
            sdkBookId = pSdkInfo.sdk_book_id;
        }
        functionItem = mainInfo;
        // The list reference is replaced, not copied into, and bindDetail then hands this same
        // list to the adapter.
        funItems = functionList;
        bindDetail();
        String payReferer = PayConstants.getPayReferer();
        StatsTracker.logEventSlots("m_kwFidGWy", "o_wEKzyz6n", new String[] { bookId, sdkName, "", "", payReferer });
    }

    @Override
    public void showStatus(ViewState viewState, String errorInfo) {
        // Only the ERROR state leaves a tap-to-reload handler; any other state removes it so taps
        // on the loading or success view do nothing.
        errorInfoView.showStateWithInfo(viewState, errorInfo);
        if (viewState == ViewState.ERROR) {
            errorInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadDetail();
                }
            });
        } else {
            errorInfoView.setOnClickListener(null);
        }
    }

    // 显示付费框
    private void showSdkTrialDialog(String message) {
        // Variant of the purchase dialog for the "renjiao" path. The trial button opens the book
        // through RenjiaoBookManager with false, while downloadRenjiao opens purchased books with
        // true; the buy button opens the purchase URL.
        final CustomAlertDialog dialog = DialogFactory.createAlertDialog(this, "",
                StringUtils.isEmpty(message) ? "该教材为收费教材，您还未购买。请尝试免费体验，或前往商品详情页面购买后使用。" : message,
                        new DialogHelper.Callback() {
                    @Override
                    public void onAction() {
                        RenjiaoBookManager.getInstance(ParentPointReadBookFunDetailListActivity.this).openBook(sdkBookId, false);
                        StatsTracker.logEventSlots("m_kwFidGWy", "o_zhCt9tVe", new String[] { sdkBookId });
                    }
                }, new DialogHelper.Callback() {
                    @Override
                    public void onAction() {
                        ParentPageRouter.openWebViewByUrl(ParentPointReadBookFunDetailListActivity.this, functionItem.purchase_url);
                        StatsTracker.logEventSlots("m_kwFidGWy", "o_qdtEAoVr", new String[] { sdkBookId });
                        PayConstants.setPayReferer("330210");
                    }
                }, false, "免费体验", "商品详情");
        dialog.show();
        View btnClose = dialog.findViewById(R.id.parent_point_read_setting_cancel);
        if (btnClose != null) {
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        StatsTracker.logEvent("m_kwFidGWy", "o_2WKu1XNp");
    }
    
    /**
     * Same network rule as checkNetworkAndDownload, but continues to downloadRenjiao; it shares
     * wifiConfirmed, so an answer to either warning skips both.
     */
    public void checkDownloadRenjiao() {
        if (!NetworkUtils.isNetworkConnected()) {
            downloadRenjiao();
        } else if (StringUtils.equals("wifi", NetworkUtils.getNetworkType(this)) || wifiConfirmed) {
            downloadRenjiao();
        } else {
            showMobileDataWarningRenjiao();
        }
    }
    
    public void showMobileDataWarningRenjiao() {
        DialogFactory.createAlertDialog(this, "", "正在使用非WiFi网络，下载教材将消耗移动流量", new DialogHelper.Callback() {
            @Override
            public void onAction() {
                downloadRenjiao();
                wifiConfirmed = true;
            }
        }, new DialogHelper.Callback() {
            @Override
            public void onAction() {
                wifiConfirmed = true;
            }
        }, false, "确定", "取消").show();
    }
    
    private void downloadRenjiao() {
        // Unpurchased books get the trial/buy dialog; any other status opens the book through the
        // manager with true.
        if (StringUtils.equals(functionItem.status, "not_purchased")) {
            showSdkTrialDialog(functionItem.purchase_text);
        } else {
            RenjiaoBookManager.getInstance(this).openBook(sdkBookId, true);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSdkEvent(SdkEvent event) {
        // Only eventType 2 is handled. It closes the sdk's own activity carried in the event and,
        // if the detail has loaded, opens the purchase page. Exceptions are caught so a failing
        // finish() does not crash this screen.
        switch(event.eventType) {
            case 2:
                try {
                    event.activity.finish();
                    if (functionItem != null) {
                        ParentPageRouter.openWebViewByUrl(this, functionItem.purchase_url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadEvent(DownloadEvent event) {
        // The subscriber already runs on the main thread, yet onDownloadInfo still posts through
        // runOnUiThread.
        onDownloadInfo(event.downloadInfo);
    }
    
    public void onDownloadInfo(final DownloadInfo downloadInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleDownloadState(downloadInfo);
            }
        });
    }
    
    public void handleDownloadState(DownloadInfo downloadInfo) {
        // Maps the sdk download state to the header. States 0, 4 and 5 also write 2, 0 and 1 to
        // the "BOOK_STATE" preference. State 2 draws the progress, 4 hides the header, 5 shows the
        // failure with retry, and 1 and 3 only show a toast.
        switch (downloadInfo.state) {
        case 0:
            PreferenceUtil.setSharePref(ParentPointReadBookFunDetailListActivity.this, "BOOK_STATE", 2);
            detailHeaderLayout.setVisibility(View.VISIBLE);
            detailHeaderLayout.showPaused();
            break;
        case 1:
            detailHeaderLayout.setVisibility(View.VISIBLE);
            Toast.makeText(this, "等待中", Toast.LENGTH_SHORT).show();
            break;
        case 2:
            detailHeaderLayout.setVisibility(View.VISIBLE);
            //更新进度条
            detailHeaderLayout.hasError = false;
            detailHeaderLayout.statusImage.setImageResource(R.drawable.parent_book_fun_down_loading);
            String statusString = "正在下载:" + downloadInfo.progress + "%";
            detailHeaderLayout.statusText.setVisibility(View.VISIBLE);
            detailHeaderLayout.statusText.setText(statusString);
            detailHeaderLayout.progressView.setProgress(downloadInfo.progress);
            break;
        case 3:
            Toast.makeText(this, "解压中", Toast.LENGTH_SHORT).show();
            break;
        case 4:
            PreferenceUtil.setSharePref(ParentPointReadBookFunDetailListActivity.this, "BOOK_STATE", 0);
            StatsTracker.logEventSlots("m_kwFidGWy", "o_pQvgPzfD", new String[] { bookId, functionItem.function_key, "" });
            detailHeaderLayout.setVisibility(View.INVISIBLE);
            break;
        case 5:
            PreferenceUtil.setSharePref(ParentPointReadBookFunDetailListActivity.this, "BOOK_STATE", 1);
            detailHeaderLayout.setVisibility(View.VISIBLE);
            // hasError makes the next main-book tap restart the download.
            detailHeaderLayout.hasError = true;
            detailHeaderLayout.progressView.reset();
            detailHeaderLayout.statusText.setText("下载失败, 点击重试");
            detailHeaderLayout.statusImage.setImageResource(R.drawable.parent_book_fun_down_error);
            detailHeaderLayout.setVisibility(View.VISIBLE);
            StatsTracker.logEventSlots("m_kwFidGWy", "o_Zj8KPKg9", new String[] { bookId, functionItem.function_key, "下载失败" });
            break;
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTrackInfo(ClickReadInfo info) {
        // Builds a JSON array of entries for the tracks in the ClickReadInfo and sends it with the
        // selected child id. Tracks with no durations are skipped, and both results of the request
        // are ignored.
        if (info != null) {
            String book_id = info.getBook_id();
            List<ClickReadInfo.TracksBean> tracks = info.getTracks();
            JSONArray jsonArray = new JSONArray();
            if (tracks != null && tracks.size() != 0) {
                for (int i = 0; i < tracks.size(); i++) {
                    ClickReadInfo.TracksBean tracksBean = tracks.get(i);
                    JSONObject jsonObject = new JSONObject();
                    List<Float> durations = tracksBean.getDurations();
                    if (durations == null
                            || durations.size() == 0) {
                        continue;
                    }
                    try {
                        for (int j = 0; j < durations.size(); j++) {
                            jsonObject.put("sentenceId", "renjiao_" + tracksBean.getWord_id());
                            jsonObject.put("bookId", sdkBookId);
                            jsonObject.put("renjiao_bookId", book_id);
                            jsonObject.put("unitId", "");
                            // Durations are in seconds as floats and are sent as whole
                            // milliseconds in a string; for example 1.25f becomes (long)1250.0 and
                            // so "1250".
                            jsonObject.put("time", (long)(tracksBean.getDurations().get(j) * 1000) + "");
                            jsonArray.put(jsonObject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            String childId = UserInfoManager.getInstance().getSelectedChildUserId();
            RequestDispatcher.dispatch(new DataSidParameter(jsonArray.toString(), childId), new ApiListener() {
                @Override
                public void onSuccess(ApiResponse response) {

                }
                
                @Override
                public void onError(int errorCode, String message) {
                    
                }
            });
        }
    }
    
    private void openHujiao() {
        // Unpurchased books get the dialog; otherwise payment starts with true, while the dialog's
        // trial button uses false.
        if (StringUtils.equals(functionItem.status, "not_purchased")) {
            showHujiaoPurchaseDialog(functionItem.purchase_text);
        } else {
            KingsunPayManager.getInstance(this).startPay(sdkBookId, true, functionItem.purchase_url);
        }
    }
    
    /**
     * Third variant of the purchase dialog, for the "hujiao" path. Unlike the other two, its buy
     * button does not change the pay referer.
     */
    private void showHujiaoPurchaseDialog(String message) {
        final CustomAlertDialog dialog = DialogFactory.createAlertDialog(this, "",
                StringUtils.isEmpty(message) ? "该教材为收费教材，您还未购买。请尝试免费体验，或前往商品详情页面购买后使用。" : message,
                        new DialogHelper.Callback() {
                    @Override
                    public void onAction() {
                        KingsunPayManager.getInstance(ParentPointReadBookFunDetailListActivity.this).startPay(sdkBookId, false, functionItem.purchase_url);
                        StatsTracker.logEventSlots("m_kwFidGWy", "o_zhCt9tVe", new String[] { sdkBookId });
                    }
                }, new DialogHelper.Callback() {
                    @Override
                    public void onAction() {
                        ParentPageRouter.openWebViewByUrl(ParentPointReadBookFunDetailListActivity.this, functionItem.purchase_url);
                        StatsTracker.logEventSlots("m_kwFidGWy", "o_qdtEAoVr", new String[] { sdkBookId });
                    }
                }, false, "免费体验", "商品详情");
        dialog.show();
        View btnClose = dialog.findViewById(R.id.parent_point_read_setting_cancel);
        if (btnClose != null) {
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        StatsTracker.logEvent("m_kwFidGWy", "o_2WKu1XNp");
    }
    
    /**
     * Used for grid taps outside "waiyan". Items that are not "not_purchased" open directly, and
     * unpurchased ones get a trial/buy dialog whose trial still opens the function.
     */
    private void handleFunctionWithPurchase(final String functionType, final String functionKey, String status, 
            final String purchaseUrl, String purchaseText) {
        // 根据购买状态决定操作
        String message = StringUtils.isEmpty(purchaseText) ? "该教材为收费教材，您还未购买。请尝试免费体验，或前往商品详情页面购买后使用。" : purchaseText;
        
        if (StringUtils.equals(status, "not_purchased")) {
            // Stats for this dialog use slots bookId, an empty slot and the function key, unlike
            // the single-id slots in the other dialogs.
            StatsTracker.logEventSlots("m_kwFidGWy", "o_2WKu1XNp", new String[] {bookId, "", functionKey});
            final CustomAlertDialog dialog = DialogFactory.createAlertDialog(this, "", message,
                    new DialogHelper.Callback() {
                        @Override
                        public void onAction() {
                            handleFunctionClick(functionType, functionKey);
                            StatsTracker.logEventSlots("m_kwFidGWy", "o_qdtEAoVr", 
                                    new String[] {bookId, "", functionKey});
                        }
                    }, new DialogHelper.Callback() {
                        @Override
                        public void onAction() {
                            ParentPageRouter.openWebViewByUrl(ParentPointReadBookFunDetailListActivity.this, purchaseUrl);
                            PayConstants.setPayReferer("330217");
                            StatsTracker.logEventSlots("m_kwFidGWy", "o_zhCt9tVe", 
                                    new String[] {bookId, "", functionKey});
                        }
                    }, false, "免费体验", "商品详情");
            dialog.show();
            
            View btnClose = dialog.findViewById(R.id.parent_point_read_setting_cancel);
            if (btnClose != null) {
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        } else {
            handleFunctionClick(functionType, functionKey);
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the same singleton it registered with in onCreate, tied to this
        // activity's lifetime.
        RenjiaoBookManager.getInstance(this).unregister(this);
    }
}
