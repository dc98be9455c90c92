/*
 * Shows one listening textbook for a subject: its header, banner carousel and a list of units or
 * unit groups, with purchase prompts, sharing and analytics. Loading goes through a RequestManager
 * that reports back through the ChangeListener callbacks: onRemoved carries a successful response
 * to showBookData and onAdded carries a failed one to handleLoadError. Both use currentPage, which
 * loadBookList sets, to decide whether to fetch page 1 again. EventCenter ids 1026 to 1028 are
 * registered in onCreate and unregistered in onDestroy. They reload the book, refresh read status
 * or scroll the list.
 */
package com.sybelio.jzt.activity.booklisten;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.activity.ParentCommonWebViewActivity;
import com.sybelio.jzt.activity.banner.BannerViewHolder;
import com.sybelio.jzt.activity.banner.ConvenientBanner;
import com.sybelio.jzt.activity.banner.holder.BannerHolderCreator;
import com.sybelio.jzt.activity.banner.listener.BannerItemClickListener;
import com.sybelio.jzt.adapter.ListenBookUnitAdapter;
import com.sybelio.jzt.adapter.ListenGroupAdapter;
import com.sybelio.jzt.analytics.ChangeListener;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.analytics.RequestManager;
import com.sybelio.jzt.analytics.ShareInfoLoader;
import com.sybelio.jzt.api.ParentBannerResponse;
import com.sybelio.jzt.api.SubjectBookRequest;
import com.sybelio.jzt.bean.ListenBook;
import com.sybelio.jzt.bean.ListenGroup;
import com.sybelio.jzt.bean.ShareInfo;
import com.sybelio.jzt.bean.UnitInfo;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.crypto.CommonUtils;
import com.sybelio.jzt.pointread.bean.ParentBannerInfo;
import com.sybelio.jzt.pointread.callback.ResultCallback;
import com.sybelio.jzt.pointread.purchase.PayConstants;
import com.sybelio.jzt.share.ShareHelper;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.CustomErrorInfoView.ViewState;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.library.dialog.DialogHelper;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentListenBookListActivity extends MyBaseActivity implements Animator.AnimatorListener, OnClickListener, OnTouchListener, OnScrollListener, EventCenter.EventListener,
        BannerItemClickListener, ChangeListener, ShareInfoLoader.ShareInfoListener, ShareHelper.ShareCallback {

    /**
     * Intent extra key for the subject name. It is read here and forwarded to
     * ParentChoiceBookListActivity.
     */
    public static final String SUBJECT_NAME_KEY = "key_subject_name";
    /**
     * Intent extra key for the requested book id. The same key carries the current book id when
     * the book chooser is opened.
     */
    public static final String BOOK_ID_KEY = "key_book_id";

    // 错误界面提示
    private CustomErrorInfoView errorInfoView;

    private ListView listView;
    private String subjectName = "";
    /**
     * Book id taken from the launching intent and sent with every request. bookId below is what
     * the server actually returned.
     */
    private String requestBookId = "";
    private String bookId;
    /**
     * Sends SubjectBookRequest and reports to this activity through onAdded (error) and onRemoved
     * (success).
     */
    private RequestManager<SubjectBookRequest, ParentBannerResponse> bookLoader = new RequestManager<SubjectBookRequest, ParentBannerResponse>();
    /**
     * Page of the last request, set in loadBookList. Responses compare it with 2 to decide on a
     * follow-up page 1 load.
     */
    private int currentPage = 1;

    private RelativeLayout contentLayout;
    private RelativeLayout headerLayout;
    private CommonHeaderView headerView;
    private boolean headerHidden = false;

    private ListenBookUnitAdapter unitAdapter;
    private ListenGroupAdapter groupAdapter;

    private TextView subjectNameView;
    private TextView bookNameView;
    private TextView bookTypeView;
    private TextView clazzLevelView;
    private TextView changeBookView;
    private AutoDownloadImgView coverView;
    private View listHeader;

    private boolean unusedFlagZ = false;
    private boolean unusedFlagA = false;
    private boolean animating = false;
    private float unusedOffset = 0.0f;
    private int firstVisibleItem = 0;

    // ConvenientBanner
    private ConvenientBanner bannerView;
    /**
     * Banner data from the last successful response. updateBanner, onResume and onPause read it.
     */
    private ParentBannerInfo bannerInfo;
    /**
     * Class passed in as fragment_open_type. When it is non-null, finish() reopens MainActivity
     * with it.
     */
    private Class<?> fragmentOpenType;
    /**
     * Grade level of the shown book, 1 until data arrives. It is sent to the book chooser as
     * key_clazz_level.
     */
    private int clazzLevel = 1;
    private int selectedIndex;
    /**
     * Makes sure TEXTBOOK_VIEW is logged only once per activity instance, even when the data
     * reloads.
     */
    private boolean hasReportedView = false;

    /**
     * Static, so other classes can read the last loaded book's purchase link and text. onCreate
     * clears both so no value is carried over from an earlier instance.
     */
    public static String purchaseUrl = "";
    public static String purchaseText = "";
    /**
     * Taken from the response's needUpgrade and handed to both adapters as setNeedUpdate.
     */
    private boolean purchaseEnabled = false;

    /**
     * Order matters here: views must exist before the loading state is shown and loadBookList
     * runs. The three event registrations are undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_listen_book_list_activity);
        purchaseUrl = "";
        purchaseText = "";
        readIntentExtras();
        initViews();

        errorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
        loadBookList(1);

        // 1026: 刷新列表, 1027: 刷新学习状态, 1028: 列表滚动
        EventCenter.register(1026, this);
        EventCenter.register(1027, this);
        EventCenter.register(1028, this);

        // shareHelper is created after the first request is started. Its field is declared further
        // down the class.
        shareHelper = new ShareHelper(this);
        shareHelper.setCallback(this);
    }

    /**
     * Either string extra may be null when the launcher omitted it. The null is then passed on to
     * the adapters and to SubjectBookRequest unchanged.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        subjectName = intent.getStringExtra(SUBJECT_NAME_KEY);
        requestBookId = intent.getStringExtra(BOOK_ID_KEY);
        fragmentOpenType = (Class<?>) getIntent().getSerializableExtra("fragment_open_type");
    }

    /**
     * Finds and configures all views once. The adapters are built here with subjectName, so
     * readIntentExtras must run first.
     */
    private void initViews() {

        bannerView = (ConvenientBanner) findViewById(R.id.parent_banner);
        bannerView.setOnItemClickListener(this);

        errorInfoView = (CustomErrorInfoView) findViewById(R.id.parent_error_info_layout);
        listView = (ListView) findViewById(R.id.parent_list_view);
        listView.setOnScrollListener(this);

        headerView = (CommonHeaderView) findViewById(R.id.parent_common_header_view);

        // The book header layout is inflated separately and added into parent_header_layout. The
        // header TextViews looked up below are found through the activity after this addView.
        listHeader = LayoutInflater.from(this).inflate(R.layout.parent_book_list_header, null, false);
        headerLayout = (RelativeLayout) findViewById(R.id.parent_header_layout);
        headerLayout.addView(listHeader);

        contentLayout = (RelativeLayout) findViewById(R.id.parent_content_layout);
        // The content area is kept at a fixed 110dp height, whatever its layout XML says.
        LayoutParams contentLayoutlp = contentLayout.getLayoutParams();
        contentLayoutlp.width = LayoutParams.WRAP_CONTENT;
        contentLayoutlp.height = StringUtils.dpToPx(110.0f); // 固定
        contentLayout.setLayoutParams(contentLayoutlp);

        subjectNameView = (TextView) findViewById(R.id.parent_subject_name);
        bookNameView = (TextView) findViewById(R.id.parent_book_name);
        clazzLevelView = (TextView) findViewById(R.id.parent_clazz_level); // 年级
        bookTypeView = (TextView) findViewById(R.id.parent_book_type);// 教材版本
        coverView = (AutoDownloadImgView) findViewById(R.id.parent_book_icon);
        changeBookView = (TextView) findViewById(R.id.parent_change_book);

        // The change-book button stays invisible, but it still has a click listener, so onClick
        // handles it if it is ever shown.
        changeBookView.setVisibility(View.INVISIBLE);
        changeBookView.setOnClickListener(this);

        unitAdapter = new ListenBookUnitAdapter(this, false, subjectName);
        groupAdapter = new ListenGroupAdapter(this, subjectName);

        headerView.setLeftAndRightVisibility(View.VISIBLE, View.VISIBLE);
        headerView.setCenterTitle("课本随身听");
        headerView.setRightButtonIcon(R.drawable.parent_official_top_right_btn);
        // 头部按钮点击事件
        headerView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {
            @Override
            public void onHeaderClick(final int buttonId) {
                // Button id 0 is the left header button and closes the screen. Id 1 is the right
                // button and starts sharing.
                switch (buttonId) {
                    case 0:
                        finish();
                        break;
                    // Logs the share tap, then asks ShareInfoLoader for share data for the current
                    // bookId. The result arrives in onShareInfoLoaded or onShareInfoError. bookId
                    // is null until the first successful load.
                    case 1:
                        // 分享标签
                        EventLogger.logEventSlots("m_BjbyYc5c", SHARE, new String[]{"随身听"});

                        // 获取分享信息
                        ShareInfoLoader.loadShareInfo(bookId, "", ParentListenBookListActivity.this);
                        break;
                    default:
                        break;
                }
            }

        });

        // onTouch returns false, so the list keeps handling its own touches.
        listView.setOnTouchListener(this);

    }

    /**
     * currentPage is updated after the request is issued. This only works because the response is
     * handled later, when currentPage already holds this page.
     */
    private void loadBookList(int page) {
        bookLoader.request(new SubjectBookRequest(subjectName, requestBookId), this, page);
        currentPage = page;
    }

    /**
     * Book type is always hidden. The subject name color follows the book's theme color string.
     */
    private void showBookHeader(String bookName, int clazzLevel, String color) {
        this.headerLayout.setVisibility(View.VISIBLE);
        this.bookNameView.setText(bookName);
        this.clazzLevelView.setText(CommonUtils.getGradeName(clazzLevel));
        this.bookTypeView.setVisibility(View.GONE);
        this.subjectNameView.setTextColor(CommonUtils.getThemeColor(color));
    }

    /**
     * On success the retry listener is removed. On error the error view becomes clickable and
     * restarts a page-1 load with the loading state shown.
     */
    private void showLoadState(boolean success, String message) {
        if (success) {
            errorInfoView.showState(ViewState.SUCCESS);
            errorInfoView.setOnClickListener(null);
        } else {
            errorInfoView.showStateWithInfo(ViewState.ERROR, message);
            errorInfoView.hideFirstImage(false);
            errorInfoView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    errorInfoView.showState(ViewState.LOADING);
                    loadBookList(1);
                }
            });
        }
    }

    /**
     * Always stops and hides the carousel first, so stale pages never keep turning. It is shown
     * again only when bannerInfo is valid.
     */
    private void updateBanner() {
        bannerView.stopTurning();
        bannerView.setVisibility(View.GONE);
        if (bannerInfo != null && bannerInfo.isValid()) {
            bannerView.setVisibility(View.VISIBLE);
            // A single banner gets no looping and transparent indicator dots, and it never starts
            // auto-turning.
            if (bannerInfo.banners.size() == 1) {
                bannerView.setCanLoop(false);
                bannerView.setPageIndicator(new int[]{android.R.color.transparent, android.R.color.transparent});
                bannerView.setPages(new BannerHolderCreator() {
                    @Override
                    public BannerViewHolder createHolder() {
                        return new BannerViewHolder();
                    }
                }, bannerInfo.getImgUrls());
            } else {
                // Two or more banners loop with visible indicators and turn every 5000 ms. onPause
                // and onResume stop and restart this turning under the same condition.
                bannerView.setCanLoop(true);
                bannerView.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
                bannerView.setPages(new BannerHolderCreator() {
                    @Override
                    public BannerViewHolder createHolder() {
                        return new BannerViewHolder();
                    }
                }, bannerInfo.getImgUrls());
                bannerView.startTurning(5000L);
            }
        }
    }

    /**
     * The empty override does not call super, so no state is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * The position is checked against the current banner list, and banners with a null or empty
     * jump_url are ignored. For example, with 3 banners, position 3 does nothing.
     */
    @Override
    public void onItemClick(int position) {
        if (bannerInfo != null && bannerInfo.banners != null && position < bannerInfo.banners.size()) {
            final String url = bannerInfo.banners.get(position).jump_url;
            if (url != null && !url.equals("")) {
                Intent intent = new Intent(this, ParentCommonWebViewActivity.class);
                intent.putExtra("load_url", url);
                startActivity(intent);
            }
        }
    }

    /**
     * Opens the book chooser with the current subject, grade and book id, then logs
     * CHANGE_TEXTBOOK.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.parent_change_book) {
            Intent intent = new Intent(this, ParentChoiceBookListActivity.class);
            intent.putExtra(SUBJECT_NAME_KEY, subjectName);
            intent.putExtra("key_clazz_level", clazzLevel);
            intent.putExtra(BOOK_ID_KEY, bookId);
            startActivity(intent);

            trackEvent(CHANGE_TEXTBOOK, bookId, "", "");
        }
    }

    /**
     * 1026 reloads from page 1. 1027 refreshes read status without a network call. 1028 scrolls
     * the list down by 100 positions.
     */
    @Override
    public void onEvent(EventCenter.Event event) {
        switch (event.id) {
            case 1026:
                loadBookList(1);
                break;
            // Each adapter is refreshed only if it currently has rows. The unit adapter also
            // recomputes its read status before it redraws.
            case 1027:
                // 刷新学习状态
                if (unitAdapter != null && unitAdapter.getCount() > 0) {
                    unitAdapter.refreshReadStatus();
                    unitAdapter.notifyDataSetChanged();
                }
                if (groupAdapter != null && groupAdapter.getCount() > 0) {
                    groupAdapter.notifyDataSetChanged();
                }
                break;
            case 1028:
                listView.smoothScrollByOffset(100);
                break;
            default:
                break;

        }
    }

    /**
     * Unregisters the same three ids registered in onCreate, so EventCenter no longer calls this
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.unregister(1026, this);
        EventCenter.unregister(1027, this);
        EventCenter.unregister(1028, this);
    }

    /**
     * Called from onRemoved with a successful response. Returns early once the activity is
     * finishing, so views are not touched after finish().
     */
    public void showBookData(ParentBannerResponse response) {
        if (isFinishing()) {
            return;
        }

        ListenBook book = response.getListenBook();
        bookId = book.getBook_id();
        bannerInfo = response.bannerInfo;

        // The purchase fields are refreshed on every load, so the static copies follow the latest
        // response.
        purchaseEnabled = response.needUpgrade;
        purchaseText = book.getPurchase_text();
        purchaseUrl = book.getPurchase_url();

        if (!hasReportedView) {
            hasReportedView = true;
            trackEvent(TEXTBOOK_VIEW, bookId, "", "");
        }

        // The success state is shown before the page-2 check below, which can switch the view back
        // to loading.
        errorInfoView.showState(ViewState.SUCCESS);

        // After a page-2 response, page 1 is always requested next. If page 2 had no groups and no
        // units, nothing is drawn and only the reload happens. Otherwise page 2 is drawn while
        // page 1 loads.
        if (currentPage == 2) {
            if (book == null || (book.getGroup_list() == null || book.getGroup_list().size() == 0) && (book.getUnit_list() == null || book.getUnit_list().size() == 0)) {
                errorInfoView.showState(ViewState.LOADING);
                loadBookList(1);
                return;
            }
            loadBookList(1);
        }

        if (book != null) {
            updateBanner();
            // group_flag picks the adapter: groupAdapter when it is set, unitAdapter otherwise.
            // Only the chosen one is attached to the list.
            if (book.isGroup_flag()) {
                ArrayList<String> ids = new ArrayList<String>();
                ArrayList<String> names = new ArrayList<String>();
                groupAdapter.setGroups(book.getGroup_list());
                // getAllUnitIds fills ids and names and returns a third list. The return value,
                // ids and names are then given to the id, name and pay-status setters, in that
                // order.
                groupAdapter.setUnitIdList(book.getAllUnitIds(ids, names));
                groupAdapter.setUnitNameList(ids);
                groupAdapter.setShowFlag(book.isIs_piclisten());
                groupAdapter.setBookId(bookId);
                groupAdapter.setBookTitle(book.getBook_cname());
                groupAdapter.setUnitPayStatusList(names);
                groupAdapter.setNeedUpdate(purchaseEnabled);
                listView.setAdapter(groupAdapter);

                // A locked group opens the purchase dialog. The group's cname is used as the
                // chapter id in the analytics slots, or "" if the result is not a ListenGroup.
                groupAdapter.setListener(new ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        String parentGroupName = "";
                        if (result instanceof ListenGroup) {
                            ListenGroup group = (ListenGroup) result;
                            parentGroupName = group.getGroup_cname();
                        }
                        showPurchaseDialog(parentGroupName, book.getPurchase_url(), book.getPurchase_text());
                    }
                });
            } else {
                ArrayList<String> ids = new ArrayList<String>();
                ArrayList<String> names = new ArrayList<String>();
                unitAdapter.setUnits(book.getUnit_list());
                unitAdapter.setUnitIdList(book.getAllUnitIds(ids, names));
                unitAdapter.setUnitNameList(ids);
                unitAdapter.setUnitPayStatusList(names);
                unitAdapter.setPicListen(book.isIs_piclisten());
                unitAdapter.setBookId(bookId);
                unitAdapter.setBookName(book.getBook_cname());
                unitAdapter.setNeedUpdate(purchaseEnabled);
                // A locked unit opens the purchase dialog with the unit id as the chapter id, or
                // "" if the result is not a UnitInfo.
                unitAdapter.setPurchaseListener(new ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        String parentGroupName = "";
                        if (result instanceof UnitInfo) {
                            UnitInfo unit = (UnitInfo) result;
                            parentGroupName = unit.getUnit_id();
                        }
                        showPurchaseDialog(parentGroupName, book.getPurchase_url(), book.getPurchase_text());
                    }
                });
                listView.setAdapter(unitAdapter);
            }

            // clazzLevel is stored so a later change-book tap can send the grade.
            clazzLevel = book.getClazz_level();

            // Without a cover URL, the theme drawable is used as the cover and the subject label
            // shows view_content. With a URL, the same drawable is only the placeholder while the
            // image downloads.
            if (StringUtils.isEmpty(book.getCover_url())) {
                coverView.setImageResource(CommonUtils.getThemeDrawableRes(book.getColor()));

                // 课本名称获取返回值 view_content
                subjectNameView.setText(book.getView_content());

            } else {
                coverView.setImageWithPlaceholder(book.getCover_url(), CommonUtils.getThemeDrawableRes(book.getColor()));
            }

            showBookHeader(book.getBook_cname(), book.getClazz_level(), book.getColor());
        }
    }

    /**
     * chapterId only fills analytics slots, and url is the purchase page opened on confirm. Three
     * events are logged: when the dialog is shown, on buy and on cancel.
     */
    private void showPurchaseDialog(final String chapterId, final String url, final String textContent) {

        // An empty textContent falls back to the built-in purchase prompt.
        final CustomAlertDialog dialog = DialogFactory.createAlertDialog(this, "", StringUtils.isEmpty(textContent) ? "您即将进入点读机收费内容，如需体验完整内容，请购买该点读教材" : textContent,
                new DialogHelper.Callback() {
                    @Override
                    public void onAction() {
                        // The pay referer is set before the purchase page opens.
                        PayConstants.setPayReferer("330218");
                        ParentPageRouter.openWebViewByUrl(ParentListenBookListActivity.this, url);

                        // 埋点，点击购买
                        EventLogger.logEventSlots("m_kwFidGWy", "o_M5cFAV3a", new String[]{requestBookId, chapterId, "WALK_MAN"});
                    }
                }, new DialogHelper.Callback() {
                    @Override
                    public void onAction() {
                        // 埋点，点击取消
                        EventLogger.logEventSlots("m_kwFidGWy", "o_rCCjI0Ku", new String[]{requestBookId, chapterId, "WALK_MAN"});
                    }
                }, false, "立即购买", "取消");

        dialog.show();

        // The layout may include its own close button. It is looked up after show(), and if it
        // exists it just dismisses the dialog.
        View cancelView = dialog.findViewById(R.id.parent_point_read_setting_cancel);
        // 点击 x 关闭弹框
        if (cancelView != null) {
            cancelView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // 埋点，弹框展示
        EventLogger.logEventSlots("m_kwFidGWy", "o_pEpz7NLr", new String[]{requestBookId, chapterId, "WALK_MAN"});
    }

    /**
     * 处理拉取数据的错误返回
     *
     * @param responseError
     */
    public void handleLoadError(ParentBannerResponse responseError) {
        // Called from onAdded. A null response or a finishing activity is ignored.
        if (isFinishing() || responseError == null) {
            return;
        }

        // As in showBookData, a failed page-2 load falls back to page 1. Here this happens only
        // when the adapters hold no usable data yet.
        if (currentPage == 2 && (groupAdapter.getGroups() == null || groupAdapter.getCount() == 0 || unitAdapter.getUnits() == null && unitAdapter.getCount() == 0)) {
            errorInfoView.showState(ViewState.LOADING);
            loadBookList(1);
            return;
        }

        // 处理返回错误的处理
        String errorMsg = getResources().getString(R.string.no_lessons);
        String strMsg = errorMsg;
        // The server message is used first. Only when it is empty are codes 30000, 1001 and 2002
        // mapped to local strings. Any other code keeps the empty message.
        if (responseError != null) {
            strMsg = responseError.getErrorMessage();
            int error = responseError.getErrorCode();
            if (StringUtils.isEmpty(strMsg)) {
                if (error == 30000) {
                    strMsg = getString(R.string.error_no_network);
                } else if (error == 1001) {
                    strMsg = getString(R.string.error_network_connect);
                } else if (error == 2002) {
                    strMsg = getString(R.string.error_data_parse);
                }
            }
        }

        // If the list already shows data, the error becomes a toast, and an empty message shows
        // nothing. Otherwise the full-screen error state with a retry tap is used.
        if ((groupAdapter.getGroups() != null && groupAdapter.getCount() > 0) || (unitAdapter != null && unitAdapter.getCount() > 0)) {
            if (!StringUtils.isEmpty(strMsg)) {
                final String tip = strMsg;
                ToastUtil.makeText(tip).show();
            }
        } else {
            showLoadState(false, strMsg);
        }

    }

    /**
     * RequestManager reports failed responses through onAdded, and each one goes to
     * handleLoadError.
     */
    @Override
    public void onAdded(Object arg0) {
        handleLoadError((ParentBannerResponse) arg0);
    }

    /**
     * Successful responses arrive through onRemoved and are drawn by showBookData.
     */
    @Override
    public void onRemoved(Object arg0) {
        showBookData(((ParentBannerResponse) arg0));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Only the first visible row is recorded. No loading is triggered here.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }

    /**
     * Analytics ids: VIA is the module slot for trackEvent, and the o_ constants are the event ids
     * passed in.
     */
    private static final String VIA = "m_8TJZIRHI";
    private static final String TEXTBOOK_VIEW = "o_ntPMZOYb";
    private static final String ELECTRONIC_TEXTBOOK_NAME = "课本随身听";
    private static final String CHANGE_TEXTBOOK = "o_yqXEOP5Z";
    private static final String SHARE = "o_fHaOaKxz";

    /**
     * Always sends five slots. The last two are empty strings, so callers fill at most three.
     */
    private void trackEvent(String event, String v0, String v1, String v2) {
        String[] v = new String[5];
        v[0] = v0;
        v[1] = v1;
        v[2] = v2;
        v[3] = "";
        v[4] = "";
        EventLogger.logEventSlots(VIA, event, v);
    }

    /**
     * Estimates the scroll offset by assuming every row is as tall as the first visible child.
     * Example: position 3, child height 120, child top -40 gives 3*120 + 40 = 400. Returns 0 when
     * the list has no children.
     */
    public int computeScrollY(AbsListView lv) {
        int scrollY = 0;
        View c = lv.getChildAt(0);
        if (c != null) {
            int firstVisiblePosition = lv.getFirstVisiblePosition();
            scrollY = firstVisiblePosition * c.getHeight() + (-c.getTop());
        }
        return scrollY;
    }

    /**
     * Replaces the list's layout params with a MATCH_PARENT pair that has only a top margin, so
     * any other params set in XML are dropped.
     */
    public void setListTopMargin(int top) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(0, top, 0, 0);
        listView.setLayoutParams(params);
        listView.invalidate();
    }

    @Override
    public void onAnimationCancel(Animator a) {
    }

    /**
     * When the header is hidden, the list is pushed down by the header's current height. animating
     * is cleared in both cases.
     */
    @Override
    public void onAnimationEnd(Animator a) {
        if (headerHidden) {
            setListTopMargin(headerLayout.getHeight());
        }
        animating = false;
    }

    @Override
    public void onAnimationRepeat(Animator a) {
    }

    @Override
    public void onAnimationStart(Animator a) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returning false lets the ListView consume the touch itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Called when activity resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);

        // Auto-turning is restarted only under the same conditions updateBanner uses: more than
        // one banner and a visible carousel.
        if (bannerInfo != null && bannerInfo.isValid() && bannerInfo.banners.size() > 1) {
            if (bannerView.getVisibility() == View.VISIBLE) {
                bannerView.invalidate();
                bannerView.requestLayout();
                bannerView.startTurning(5000L);
            }
        }
    }

    /**
     * Called when activity paused.
     */
    @Override
    protected void onPause() {
        // Turning is stopped before super.onPause, under the same multi-banner and visible check
        // as onResume.
        if (bannerInfo != null && bannerInfo.isValid() && bannerInfo.banners.size() > 1) {
            if (bannerView.getVisibility() == View.VISIBLE) {
                bannerView.stopTurning();
            }
        }
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    /**
     * Created in onCreate. It shows the share sheet and receives activity results for share flows.
     */
    private ShareHelper shareHelper;
    /**
     * Stored when share info loads, so a rejected share can be logged with this URL.
     */
    private String shareUrl = "";

    /**
     * A null info does nothing. Otherwise the share sheet opens with channels 2 and 3 excluded and
     * "book_listen" as the source tag.
     */
    @Override
    public void onShareInfoLoaded(ShareInfo info) {
        if (info != null) {
            shareUrl = info.getShare_url();
            final List<Integer> excluded = new ArrayList<Integer>();
            excluded.add(2);
            excluded.add(3);

            shareHelper.showShareDialog(info.getShare_title(), info.getShare_content(), "", info.getShare_url(), excluded, "book_listen");
        }
    }

    /**
     * The loader's error text is shown as a toast as-is.
     */
    @Override
    public void onShareInfoError(int code, String error) {
        ToastUtil.makeText(error).show();
    }

    /**
     * ShareHelper sees the result before the base class does.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        shareHelper.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The base finish runs first. Then, if the screen was opened from a MainActivity fragment,
     * MainActivity is started again with the same fragment_open_type.
     */
    @Override
    public void finish() {
        super.finish();
        if (fragmentOpenType != null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("fragment_open_type", fragmentOpenType);
            startActivity(intent);
        }
    }

    /**
     * A channel index outside CHANNEL_NAMES falls back to its number as text, so -1 becomes "-1".
     */
    @Override
    public void onShareResult(boolean successful, boolean rejected, String rejectedComponent, int shareChannel) {
        String channelName;
        if (shareChannel < 0 || shareChannel >= ShareHelper.CHANNEL_NAMES.length)
            channelName = String.valueOf(shareChannel);
        else
            channelName = ShareHelper.CHANNEL_NAMES[shareChannel];
        // Success logs the book id, and channels 7 and 8 also open follow-up settings screens.
        // Rejection logs the share URL. A share that is neither successful nor rejected logs
        // nothing.
        if (successful) {
            // 埋点，分享成功
            String[] eventSlots = {"随身听", channelName, ELECTRONIC_TEXTBOOK_NAME, bookId};
            EventLogger.logEventSlots("m_BjbyYc5c", "o_63frVZBF", eventSlots);
            if (shareChannel == 7)
                shareHelper.openRemindSettings(2);
            else if (shareChannel == 8)
                shareHelper.openSettingWebView("book_listen");
        } else if (rejected) {
            // log 分享失败
            String[] eventSlots = {"随身听", channelName, ELECTRONIC_TEXTBOOK_NAME, shareUrl};
            EventLogger.logEventSlots("m_BjbyYc5c", "o_GEVfDTCQ", eventSlots);
        }
    }

}
