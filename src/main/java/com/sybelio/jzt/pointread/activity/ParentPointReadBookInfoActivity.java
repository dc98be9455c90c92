/*
 * Shows the unit or group directory of one point-read book and opens word lists or the purchase
 * dialog from it. The directory comes either from a serialized object in the launching intent or
 * from BookLoader. onCreate reads the extras, builds the views and adapters, then binds the book
 * or loads it. bindBook records the book's id, purchase URL and upgrade flag, picks the group
 * adapter or the unit adapter by the book's group flag, and marks saved reading progress through
 * refreshProgress. Locked items reported by the adapters reach onResult, which opens
 * PurchaseDialog; in normal mode a finished purchase calls onComplete, which reloads the book.
 */
package com.sybelio.jzt.pointread.activity;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.activity.ParentCommonWebViewActivity;
import com.sybelio.jzt.analytics.ShareInfoLoader;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.bean.ShareInfo;
import com.sybelio.jzt.pointread.adapter.ParentPointReadGroupAdapter;
import com.sybelio.jzt.pointread.adapter.ParentPointReadUnitAdapter;
import com.sybelio.jzt.pointread.bean.ParentPointReadBook;
import com.sybelio.jzt.pointread.bean.ParentPointReadGroupInfo;
import com.sybelio.jzt.pointread.bean.ParentPointReadUnitInfo;
import com.sybelio.jzt.pointread.callback.CompleteCallback;
import com.sybelio.jzt.pointread.callback.ResultCallback;
import com.sybelio.jzt.pointread.purchase.BookLoader;
import com.sybelio.jzt.pointread.purchase.PurchaseDialog;
import com.sybelio.jzt.recite.activity.ParentReciteWordListActivity;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.CustomErrorInfoView.ViewState;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.library.dialog.CommonDialog;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;

/**
 * Registered as listener for many sources, but only the click, EventCenter, share-error,
 * ResultCallback and CompleteCallback methods do work; the animator, scroll and share-loaded
 * callbacks are empty.
 */
public class ParentPointReadBookInfoActivity extends MyBaseActivity implements Animator.AnimatorListener, View.OnClickListener,
        View.OnTouchListener, AbsListView.OnScrollListener, EventCenter.EventListener, ShareInfoLoader.ShareInfoListener,
        ResultCallback, CompleteCallback {

    private CustomErrorInfoView errorInfoView;
    private ListView listView;
    private ParentPointReadUnitAdapter unitAdapter;
    private ParentPointReadGroupAdapter groupAdapter;

    private RelativeLayout wordsListLayout;

    private ImageView transLayout;
    private ImageView readWordText;
    /**
     * These string fields start empty rather than null so they can be passed on before a book is
     * bound; extras and bindBook overwrite them.
     */
    private String subject = "";
    private String bookName = "";
    private String purchaseUrl = "";
    private String intentBookId = "";
    private boolean needUpgrade = false;
    private String dialogText = "";
    /**
     * When the intent carries a directory, no network load happens at start.
     */
    private ParentPointReadBook bookDirectory = null;

    /**
     * Set from the bound book, while intentBookId comes from the intent; the English word list and
     * analytics use this one, and the Chinese list and purchases use intentBookId.
     */
    private String bookId;
    private boolean isFollowRead = false;
    private boolean isGroup;
    private int clazzLevel;
    /**
     * When non-null, finish reopens MainActivity with this same extra.
     */
    private Class<?> openType;

    private boolean hasChineseWordList = false;
    private boolean hasWordList = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_listen_book_list_directory_activity);

        // Extras are read before initViews because initViews passes isFollowRead to both adapters.
        intentBookId = getIntent().getStringExtra("key_book_id");
        bookDirectory = (ParentPointReadBook) getIntent().getSerializableExtra("key_book_directory_ifno");
        needUpgrade = getIntent().getBooleanExtra("key_book_isNeedUpgrade", false);
        dialogText = getIntent().getStringExtra("key_book_dialog_text");
        isFollowRead = getIntent().getBooleanExtra("key_book_is_follow_read", false);
        openType = (Class<?>) getIntent().getSerializableExtra("fragment_open_type");

        initViews();

        // Loading shows even when a directory was passed; bindBook then switches the view to
        // SUCCESS.
        errorInfoView.showState(ViewState.LOADING);

        if (bookDirectory == null) {
            loadBook();
        } else {
            bindBook(bookDirectory, needUpgrade, dialogText);
            showState(true, "");
        }

        registerEvents();
    }

    private void initViews() {
        errorInfoView = (CustomErrorInfoView) findViewById(R.id.parent_error_info_layout);
        listView = (ListView) findViewById(R.id.parent_list_view);
        listView.setOnScrollListener(this);

        wordsListLayout = (RelativeLayout) findViewById(R.id.parent_words_list);
        transLayout = (ImageView) findViewById(R.id.parent_book_info_trans_layout);
        wordsListLayout.setOnClickListener(this);
        readWordText = (ImageView) findViewById(R.id.parent_read_word_text);
        unitAdapter = new ParentPointReadUnitAdapter(this, false);
        groupAdapter = new ParentPointReadGroupAdapter(this);
        // Both adapters report taps on items that must be bought to onResult through these
        // listeners.
        unitAdapter.setPayListener(this);
        unitAdapter.setReportProgress(isFollowRead);
        groupAdapter.setBuyListener(this);
        groupAdapter.setBookMode(isFollowRead);
        listView.setOnTouchListener(this);
        transLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden finish, so it may also start MainActivity.
                finish();
            }
        });
    }

    public void loadBook() {
        // The listener is installed on the shared BookLoader instance before the request, so the
        // result for intentBookId comes back to this activity.
        BookLoader.getInstance(this).setListener(new BookLoader.BookLoadListener() {
            @Override
            public void onResult(boolean success, ParentPointReadBook book, boolean needUpgrade, String dialogText, String message) {
                if (success) {
                    bindBook(book, needUpgrade, dialogText);
                    showState(true, message);
                } else {
                    // On failure, rows already shown in either adapter are kept and only a
                    // non-empty message is toasted; with nothing shown the error view takes over.
                    if ((groupAdapter.getGroups() != null && groupAdapter.getCount() > 0) || (unitAdapter != null && unitAdapter.getCount() > 0)) {
                        if (!StringUtils.isEmpty(message)) {
                            ToastUtil.makeToast(message).show();
                        }
                    } else {
                        showState(false, message);
                    }
                }
            }
        });
        BookLoader.getInstance(this).loadBook(intentBookId);
    }

    private void showState(boolean success, String message) {
        if (success) {
            errorInfoView.showState(ViewState.SUCCESS);
            errorInfoView.setOnClickListener(null);
        } else {
            errorInfoView.showStateWithInfo(ViewState.ERROR, message);
            errorInfoView.hideFirstImage(false);
            // Tapping the error view goes back to loading and runs loadBook again; on success the
            // click listener is cleared so taps do nothing.
            errorInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorInfoView.showState(ViewState.LOADING);
                    loadBook();
                }
            });
        }
    }

    /**
     * The OK action opens the download URL in the common web view and logs with bookId; cancel
     * does nothing.
     */
    private void showUpgradeDialog() {
        String title = "";
        String content = "很抱歉，当前APP版本暂不支持该教材，请更新后再使用";
        String btnOK = "去升级";
        String btnCancel = "取消";
        final CommonDialog.Callback okCallback = new CommonDialog.Callback() {
            @Override
            public void onAction() {
                Intent intent = new Intent(ParentPointReadBookInfoActivity.this, ParentCommonWebViewActivity.class);
                intent.putExtra("load_url", ServerConfig.WX_DOWNLOAD_URL);
                startActivity(intent);
                StatsTracker.logEventSlots("m_kwFidGWy", "o_bJQ7TXsr", new String[]{bookId});
            }
        };
        final CommonDialog.Callback cancelCallback = new CommonDialog.Callback() {
            public void onAction() {
            }
        };
        Dialog dialog = DialogFactory.createAlertDialog(this, title, content, okCallback, cancelCallback, true, btnOK, btnCancel);
        dialog.show();
        StatsTracker.logEventSlots("m_kwFidGWy", "o_a7C0NRWc", new String[]{bookId});
    }

    public void bindBook(ParentPointReadBook book, boolean needUpgrade, String dialogText) {
        // Does nothing for a null book or a closing activity, so a late loader result cannot touch
        // released views.
        if (isFinishing() || book == null) {
            return;
        }
        if (book != null) {
            bookId = book.getBook_id();
            purchaseUrl = book.getPurchase_url();
        }
        // Stored because later clicks and purchase dialogs read these fields, not the arguments.
        this.needUpgrade = needUpgrade;
        this.dialogText = dialogText;

        StatsTracker.logEventSlots("m_kwFidGWy", "o_xC1T5GfR", new String[]{bookId});
        errorInfoView.showState(ViewState.SUCCESS);
        if (book != null) {
            hasChineseWordList = book.has_chinese_word_list;
            hasWordList = book.has_word_list;
            isGroup = book.isGroup_flag();
            subject = book.getSubject();
            updateWordsListVisibility();
            // The group flag decides which adapter the list shows; the other adapter keeps
            // whatever it held before.
            if (isGroup) {
                ArrayList<String> freeBookUnitIds = new ArrayList<String>();
                ArrayList<String> payBookUnitIds = new ArrayList<String>();
                ArrayList<String> allIds = new ArrayList<String>();

                groupAdapter.setBookTitle(subject);
                groupAdapter.setShowStatus(hasWordList);
                groupAdapter.setGroups(book.getGroup_list());
                groupAdapter.setUnitId(bookId);
                groupAdapter.setLessonId(book.getBook_cname());
                groupAdapter.setSourceTag(book.getStatus());
                // getAllUnitIds fills the three lists passed in and also returns a value for the
                // adapter, so the free, locked and extra setters must come after this call.
                groupAdapter.setReadBookIds(book.getAllUnitIds(freeBookUnitIds, payBookUnitIds, allIds));
                groupAdapter.setFreeIds(freeBookUnitIds);
                groupAdapter.setLockedIds(payBookUnitIds);
                groupAdapter.setExtraIds(allIds);
                groupAdapter.setCoverUrl(purchaseUrl);
                groupAdapter.setBookName(dialogText);
                groupAdapter.setShowBadge(needUpgrade);
                listView.setAdapter(groupAdapter);
            } else {
                ArrayList<String> freeBookUnitIds = new ArrayList<String>();
                ArrayList<String> payBookUnitIds = new ArrayList<String>();
                ArrayList<String> allIds = new ArrayList<String>();

                unitAdapter.setBookVersion(subject);
                unitAdapter.setAllowLocked(hasWordList);
                unitAdapter.setUnits(book.getUnit_list());
                // Same order rule as the group branch: the lists are empty until getAllUnitIds has
                // run.
                unitAdapter.setTrialIds(book.getAllUnitIds(freeBookUnitIds, payBookUnitIds, allIds));
                unitAdapter.setBookId(bookId);
                unitAdapter.setChannel(book.getBook_cname());
                unitAdapter.setPageSource(book.getStatus());
                unitAdapter.setPayUnitIds(freeBookUnitIds);
                unitAdapter.setLockedIds(payBookUnitIds);
                unitAdapter.setPayStatuses(allIds);
                unitAdapter.setSubjectId(purchaseUrl);
                unitAdapter.setGradeId(dialogText);
                unitAdapter.setVersionUnsupported(needUpgrade);
                unitAdapter.setShowMarker(true);
                listView.setAdapter(unitAdapter);
            }
            // Runs after isGroup, bookId and the adapter are set, because refreshProgress reads
            // all three.
            refreshProgress();
            clazzLevel = book.getClazz_level();
        }
    }

    /**
     * Marks the last unit the user reached. In follow-read mode the id comes from
     * PointReadUnitStore; otherwise the saved pair for intentBookId must start with the current
     * bookId, e.g. saved {"b1","u3"} with bookId "b1" marks "u3", while a null, empty or
     * other-book record leaves the list as is.
     */
    private void refreshProgress() {
        String unitId = "";
        if (isFollowRead) {
            unitId = PointReadUnitStore.getNestedUnitInfo(bookId, "parent_unit_follow_read_progress");
        } else {
            String[] value = ParentPointReadBookFunDetailListActivity.getSavedProgress(intentBookId);
            if (value == null || value.length == 0 || !StringUtils.isEqual(value[0], bookId)) {
                return;
            }
            unitId = value[1];
        }

        if (isGroup) {
            groupAdapter.setTitle(unitId);
            groupAdapter.notifyDataSetChanged();
            return;
        }

        // Unit books take the id as the current unit; group books above pass it through setTitle.
        unitAdapter.setCurrentUnitId(unitId);
        unitAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Only the word-list layout registers this listener here. While an upgrade is needed, only the
     * upgrade dialog opens.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.parent_change_book) {
            StatsTracker.logEventSlots("m_kwFidGWy", "o_yX51MEDx", new String[]{bookId});
            Intent intent = new Intent(this, ParentPointReadShelfActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.parent_words_list) {
            if (needUpgrade) {
                showUpgradeDialog();
            } else {
                String wordList = "";
                if (hasWordList) {
                    Intent intent = new Intent(this, ParentWordListActivity.class);
                    intent.putExtra("key_book_id", bookId);
                    startActivity(intent);
                    wordList = "单词表";
                }
                // If a book has both lists, both activities start and the logged label is the
                // second one, since it is assigned last.
                if (hasChineseWordList) {
                    Intent intent = new Intent();
                    intent.setClass(ParentPointReadBookInfoActivity.this, ParentReciteWordListActivity.class);
                    intent.putExtra("key_book_id", intentBookId);
                    intent.putExtra("key_subject_name", "CHINESE");
                    startActivity(intent);
                    wordList = "生字表";
                }
                StatsTracker.logEventSlots("m_kwFidGWy", "o_xEQdeA5b", new String[]{bookId, wordList});
            }
        }
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        // Events 1101 scroll the list by 100 rows, 1102 refresh read status in whichever adapter
        // has rows, and 1104 re-reads saved progress.
        switch (event.id) {
        case 1101:
            listView.smoothScrollByOffset(100);
            break;
        case 1102:
            if (unitAdapter != null && unitAdapter.getCount() > 0) {
                unitAdapter.refreshReadStatus();
                unitAdapter.notifyDataSetChanged();
            }
            if (groupAdapter != null && groupAdapter.getCount() > 0) {
                groupAdapter.notifyDataSetChanged();
            }
            break;
        case 1104:
            refreshProgress();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onDestroy() {
        unregisterEvents();
        super.onDestroy();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Replaces the list's layout params with new fill-parent ones whose top margin is topMargin
     * pixels, e.g. 120 puts the list 120 px below the parent's top; any earlier RelativeLayout
     * rules on the list are dropped.
     */
    public void setListTopMargin(int topMargin) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        layoutParams.setMargins(0, topMargin, 0, 0);
        listView.setLayoutParams(layoutParams);
        listView.invalidate();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning false leaves the touch unconsumed, so the ListView still scrolls and handles
        // taps itself.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void registerEvents() {
        EventCenter.register(1101, this);
        EventCenter.register(1102, this);
        EventCenter.register(1104, this);
    }

    private void unregisterEvents() {
        // Unregisters the same three ids registered in registerEvents; the order does not matter.
        EventCenter.unregister(1102, this);
        EventCenter.unregister(1101, this);
        EventCenter.unregister(1104, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onShareInfoLoaded(ShareInfo shareInfo) {

    }

    @Override
    public void onShareInfoError(int errorCode, String message) {
        ToastUtil.makeToast(message).show();
    }

    @Override
    public void finish() {
        super.finish();
        // The activity finishes first; when it was opened with a fragment type, MainActivity is
        // started with that type.
        if (openType != null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("fragment_open_type", openType);
            startActivity(intent);
        }
    }

    @Override
    public void onResult(Object o) {
        // Only unit and group infos open the purchase dialog; null or any other object is ignored.
        if (o == null) {
            return;
        }
        if (o instanceof ParentPointReadUnitInfo || o instanceof ParentPointReadGroupInfo) {
            String id = "";
            if (o instanceof ParentPointReadUnitInfo) {
                id = ((ParentPointReadUnitInfo) o).getUnit_id();
            } else if (o instanceof ParentPointReadGroupInfo) {
                id = ((ParentPointReadGroupInfo) o).getGroup_id();
            }
            if (isFollowRead) {
                // The follow-read call passes no completion callback, so onComplete is not called
                // back and the directory is not reloaded here.
                PurchaseDialog.showBuyDialog(this, purchaseUrl, dialogText, "unit_list", intentBookId, id);
            } else {
                PurchaseDialog.showBuyDialog(this, purchaseUrl, dialogText, "unit_list", intentBookId, id, this);
            }
        }
    }

    @Override
    public void onComplete() {
        // Called by PurchaseDialog after a purchase so lock states are refetched from BookLoader.
        loadBook();
    }
    
    /**
     * Follow-read mode always hides the entry. An English word list shows it with the layout's own
     * icon, which wins when both lists exist; a Chinese-only book shows it with the Chinese icon;
     * with neither list it stays hidden.
     */
    private void updateWordsListVisibility() {
        if (isFollowRead) {
            wordsListLayout.setVisibility(View.GONE);
            return;
        }
        if (hasWordList) {
            wordsListLayout.setVisibility(View.VISIBLE);
            return;
        }
        wordsListLayout.setVisibility(View.GONE);
        if (hasChineseWordList) {
            wordsListLayout.setVisibility(View.VISIBLE);
            readWordText.setImageResource(R.drawable.parent_word_info_chinese_icon);
        }
    }

}
