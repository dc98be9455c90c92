/*
 * Screen where a parent picks a textbook for the WALKMAN_ENGLISH category. It reads a class level
 * and a book id from the intent, requests the book categories for that level, and shows them in a
 * list behind a loading and error view. A dropdown in the header switches the level and reloads
 * the list. Tapping a book sends a change request; on success the screen closes and posts event
 * 1026. A header button loads share info and opens a share dialog. Loads, level changes, book taps
 * and share results are logged as statistics events.
 */
package com.sybelio.jzt.activity.booklisten;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.adapter.CategoryAdapter;
import com.sybelio.jzt.analytics.ShareInfoLoader;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.BookCategoryListData;
import com.sybelio.jzt.api.EnglishBookRequest;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.SelfStudyParameter;
import com.sybelio.jzt.bean.ParentBookItemInfo;
import com.sybelio.jzt.bean.ShareInfo;
import com.sybelio.jzt.pointread.data.ShareParam;
import com.sybelio.jzt.share.ShareHelper;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ParentClazzLevelSelectView;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentChoiceBookListActivity extends MyBaseActivity implements View.OnClickListener,
        ApiListener, CategoryAdapter.OnBookClickListener, ShareInfoLoader.ShareInfoListener, ShareHelper.ShareCallback,
        ParentClazzLevelSelectView.OnLevelSelectListener {

    // 带上班级和教材的信息进来
    public static final String SUBJECT_NAME_KEY = "key_subject_name";
    /**
     * Read in onCreate with a default of 1; levels are 1-based, while LEVEL_NAMES is indexed by
     * level minus one.
     */
    public static final String CLAZZ_LEVEL_KEY = "key_clazz_level";
    /**
     * Used only in statistics events, never in the requests this screen sends.
     */
    public static final String BOOK_ID_KEY = "key_book_id";

    private ListView bookListView; // 课本列表
    private CommonHeaderView headerView; // 自定义标题栏
    private CustomErrorInfoView errorInfoView;
    private CategoryAdapter bookAdapter;

    private RelativeLayout headerLayout;
    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;
    private ImageView selectorArrow;
    private TextView selectorText;
    private ParentClazzLevelSelectView clazzLevelSelectView;
    /**
     * 1-based level sent to the server; the selector reports 0-based indices, which
     * onLevelSelected converts.
     */
    private int clazzLevel = 1;
    /**
     * Header clicks open or close the dropdown depending on this flag, and shadow clicks only
     * close it.
     */
    private boolean levelSelectorExpanded = false;
    private String bookId;
    private ShareHelper shareHelper;
    private View shadowView;
    /**
     * Makes sure the load event is logged for the first successful response only, not for reloads
     * after a level change.
     */
    private boolean loadReported = false;
    /**
     * Kept from the last loaded share info so a tap on another share option can be logged with it.
     */
    private String shareUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_self_study_book_list_activity);
        clazzLevel = getIntent().getIntExtra(CLAZZ_LEVEL_KEY, 1);
        bookId = getIntent().getStringExtra(BOOK_ID_KEY);
        initAnimations();
        initViews();
        // The loading state stays over the empty list until onSuccess or onApiError replaces it.
        errorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
        loadBookList();
        shareHelper = new ShareHelper(this);
        shareHelper.setCallback(this);
    }

    private void initAnimations() {
        // Both animations turn the arrow 180 degrees about its centre in 300 ms; fillAfter keeps
        // the final angle, so up leaves it flipped and down turns it from -180 back to 0.
        rotateUpAnimation = new RotateAnimation(0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setDuration(300);
        rotateUpAnimation.setFillAfter(true);

        rotateDownAnimation = new RotateAnimation(-180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setDuration(300);
        rotateDownAnimation.setFillAfter(true);
    }

    private void initViews() {
        // 加载内部布局
        View headerInnerView = LayoutInflater.from(this).inflate(
                R.layout.parent_clazz_level_header_layout, null, false);

        headerLayout = (RelativeLayout) findViewById(R.id.parent_choose_book_header_layout);
        clazzLevelSelectView = (ParentClazzLevelSelectView) headerInnerView.findViewById(R.id.parent_clazz_select_view);
        clazzLevelSelectView.setOnLevelSelectListener(this);
        selectorArrow = (ImageView) headerInnerView.findViewById(R.id.parent_selector_img);
        selectorArrow.setImageResource(R.drawable.down_arrow);
        selectorText = (TextView) headerInnerView.findViewById(R.id.parent_selector_type);
        selectorText.setTextColor( getResources().getColor(R.color.black));
        // Only a level that has a name is shown; for a larger level the text keeps its layout
        // value.
        if (ParentClazzLevelSelectView.LEVEL_NAMES.length > clazzLevel - 1) {
            selectorText.setText(ParentClazzLevelSelectView.LEVEL_NAMES[clazzLevel-1]);
        }
        headerLayout.addView(headerInnerView);
        headerLayout.setOnClickListener(this);

        errorInfoView = (CustomErrorInfoView) findViewById(R.id.parent_choose_book_error_info_layout);
        bookListView = (ListView) findViewById(R.id.parent_choose_book_list_view);
        headerView = (CommonHeaderView) findViewById(R.id.parent_choose_book_common_header_view);
        headerView.setCenterTitle("课本选择"); // 设置中间标题
        headerView.setLeftAndRightVisibility(View.VISIBLE, View.VISIBLE);
        headerView.setRightButtonIcon(R.drawable.parent_official_top_right_btn);
        headerView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {
            @Override
            public void onHeaderClick(int id) {
                // Id 0 closes the screen. Id 1 logs the share tap and loads share info for the
                // current level, with the result arriving in onShareInfoLoaded or
                // onShareInfoError.
                switch (id) {
                    case 0:
                        finish();
                        break;
                    case 1:
                        StatsTracker.logEventSlots("m_BjbyYc5c",
                                "o_fHaOaKxz",
                                new String[]{"随身听"});
                        ShareInfoLoader.loadShareInfo(new ShareParam(
                                "WALKMAN_ENGLISH",
                                "BOOK_LIST",
                                clazzLevel), ParentChoiceBookListActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
        bookAdapter = new CategoryAdapter(this);
        bookAdapter.setListener(this);
        bookListView.setAdapter(bookAdapter);

        shadowView = findViewById(R.id.parent_choose_book_shadow_view);
        shadowView.setOnClickListener(this);
    }

    private void loadBookList() {
        // The level is sent as a string, and the response comes back to this activity's onSuccess
        // or onApiError.
        SelfStudyParameter parameter = new SelfStudyParameter("" + clazzLevel, "WALKMAN_ENGLISH");
        RequestDispatcher.dispatch(parameter, this);
    }

    /**
     * In this class it is called only for failure. That branch shows the message and sets a tap
     * listener that shows loading and requests again; the success branch clears that listener.
     */
    private void showLoadState(boolean success, final String errorInfo) {
        if (success) {
            errorInfoView.showState(CustomErrorInfoView.ViewState.SUCCESS);
            errorInfoView.setOnClickListener(null);
        } else {
            errorInfoView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, errorInfo);
            errorInfoView.hideFirstImage(false);
            errorInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
                    loadBookList();
                }
            });
        }

    }

    /**
     * Does not call super, so nothing is written to the bundle for recreating the screen.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void changeBook(String newBookId) {
        // The dialog stays up until one of the two callbacks dismisses it.
        final Dialog loadingDialog = DialogFactory.createLoadingDialog(this, "正在更换教材,请稍等...");
        loadingDialog.show();
        RequestDispatcher.dispatch(new EnglishBookRequest(newBookId), new ApiListener() {
            @Override
            public void onApiError(int errorCode, String error) {
                ToastUtil.makeToast(error).show();
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(ApiResponse response) {
                ToastUtil.makeToast("更换教材成功").show();
                loadingDialog.dismiss();
                // The screen is finished first, and then event 1026 is posted through EventCenter
                // for any screen listening for it.
                finish();

                // 发出更换消息
                EventCenter.post(new EventCenter.Event(1026));
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.parent_choose_book_header_layout:
                // The header toggles the dropdown, while the shadow view behind it only closes it.
                if (levelSelectorExpanded) {
                    hideLevelSelector();
                } else {
                    showLevelSelector();
                }
                break;
            case R.id.parent_choose_book_shadow_view:
                if (levelSelectorExpanded) {
                    hideLevelSelector();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLevelSelected(int level) {
        hideLevelSelector();
        // level is a 0-based index: index 2 shows LEVEL_NAMES[2] and sets clazzLevel to 3 before
        // the reload. The old list stays on screen during the reload, so a failure shows only a
        // toast.
        String clazzName = ParentClazzLevelSelectView.LEVEL_NAMES[level];
        selectorText.setText(clazzName);
        clazzLevel = level + 1;
        loadBookList();
        // Logs the old book id and the chosen level name.
        trackEvent("o_CO2fuxVP",
                bookId, clazzName, "");
    }

    private void showLevelSelector() {
        selectorArrow.startAnimation(rotateUpAnimation);
        clazzLevelSelectView.show();
        // Highlights the current 1-based level, and shows the shadow view so a tap outside the
        // dropdown closes it.
        clazzLevelSelectView.setSelectedGrade(clazzLevel);
        levelSelectorExpanded = true;
        shadowView.setVisibility(View.VISIBLE);
    }

    private void hideLevelSelector() {
        selectorArrow.startAnimation(rotateDownAnimation);
        clazzLevelSelectView.hide();
        bookListView.setVisibility(View.VISIBLE);
        levelSelectorExpanded = false;
        shadowView.setVisibility(View.GONE);
    }

    /**
     * Logs under one fixed module key with five slots: the three arguments in order, then two
     * empty strings.
     */
    private void trackEvent(String action, String book_id, String current_clazz, String target_clazz) {
        StatsTracker.logEventSlots("m_8TJZIRHI",
                action, new String[]{book_id, current_clazz, target_clazz, "", ""}
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle to the analytics and push libraries; onPause makes the matching
        // calls.
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    public void onShareInfoLoaded(ShareInfo info) {
        if (info != null) {
            // Channels 2 and 3 are passed to the dialog as excluded.
            List<Integer> excludes = new ArrayList<Integer>();
            excludes.add(2);
            excludes.add(3);
            shareUrl = info.getShare_url();
            shareHelper.showShareDialog(info.getShare_title(),
                    info.getShare_content(), "", info.getShare_url(), excludes,
                    "book_listen");
        }
    }

    @Override
    public void onShareInfoError(int errorCode, String error) {
        ToastUtil.makeToast(error).show();
    }

    @Override
    public void onShareResult(boolean success, boolean clickOther, String content,
                              int channel) {
        String channelStr = "";
        // A channel inside CHANNEL_NAMES is logged by name, and any other one by number; for
        // example -1 is logged as "-1".
        if (channel >= 0 && channel < ShareHelper.CHANNEL_NAMES.length) {
            channelStr = ShareHelper.CHANNEL_NAMES[channel];
        } else {
            channelStr = String.valueOf(channel);
        }

        if (success) {
            StatsTracker.logEventSlots("m_BjbyYc5c",
                    "o_63frVZBF",
                    new String[]{"随身听", channelStr,
                            "课本选择", bookId});
            // After a successful share, channel 7 or 8 opens a further screen through the helper.
            if (channel == 7) {
                shareHelper.openRemindSettings(2);
            } else if (channel == 8) {
                shareHelper.openSettingWebView("book_listen");
            }
        }

        if (clickOther) {
            // A tap on another option is logged with the share URL in the last slot, where a
            // successful share logs the book id.
            StatsTracker.logEventSlots("m_BjbyYc5c",
                    "o_GEVfDTCQ",
                    new String[]{"随身听", channelStr,
                            "课本选择", shareUrl});
        }
    }

    @Override
    public void onSuccess(ApiResponse response) {
        // Ignores responses that arrive after finishing and any response that is not a
        // BookCategoryListData.
        if (!isFinishing() && response != null && response instanceof BookCategoryListData) {
            BookCategoryListData bookCategoryListData = (BookCategoryListData) response;
            if (!loadReported) {
                loadReported = true;
                trackEvent("o_7stfAE6G",
                        bookId, "", "");
            }
            errorInfoView.showState(CustomErrorInfoView.ViewState.SUCCESS);
            bookAdapter.setCategories(bookCategoryListData.getBookCategories());
            bookAdapter.notifyDataSetChanged();
            // The level header is made visible only once categories have loaded.
            headerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onApiError(int errorCode, String error) {
        if (isFinishing()) {
            return;
        }
        // An empty server message is replaced by a local string chosen by code: 30000, 1001 and
        // 2002 each have their own, and every other code gets the general one.
        if (StringUtils.isEmpty(error)) {
            if (errorCode == 30000) {
                error = getString(R.string.error_no_network);
            } else if (errorCode == 1001) {
                error = getString(R.string.error_network_connect);
            } else if (errorCode == 2002) {
                error = getString(R.string.error_data_parse);
            } else {
                error = getString(R.string.error_other);
            }
        }

        // If categories are already shown, as after a failed reload for a new level, the old list
        // stays and the error appears as a toast. Otherwise the full error view with tap-to-retry
        // is shown.
        if (bookAdapter.getCategories() != null && bookAdapter.getCategories().size() > 0) {
            if (!StringUtils.isEmpty(error)) {
                ToastUtil.makeToast(error).show();
            }
        } else {
            if (!StringUtils.isEmpty(error)) {
                showLoadState(false, error);
            }
        }
    }

    @Override
    public void onBookClick(ParentBookItemInfo info) {
        if (info != null) {
            String newBookId = info.getBook_id();
            // The change request runs first; the event then logs the current book id followed by
            // the new one.
            changeBook(newBookId);
            trackEvent("o_Nj7JpJ9S",
                    bookId, newBookId, "");
        }
    }
}
