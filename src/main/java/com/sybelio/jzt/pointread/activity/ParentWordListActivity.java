/*
 * Shows a book's word list one unit at a time. It requests the list for the book id taken from the
 * intent, fills a unit selector and a non-swipeable pager from the response, then downloads the
 * selected unit's play URLs one after another before it enables the play button. Playback runs
 * through EventCenter: the play, pause and stop buttons post events, and the events registered in
 * onCreate (removed in onDestroy) reset the buttons, reload resources or switch the pause icon.
 * The chosen unit index is saved per book in a JSON string so the page reopens on it, unless the
 * intent names a unit id. The fields book, groupMode, currentUnitIndex, resourceUrls and
 * resourceIndex are shared between these steps, so showWordList must run before any resource
 * loading.
 */
package com.sybelio.jzt.pointread.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.event.EventCenter;
import com.sybelio.event.EventCenter.Event;
import com.sybelio.jzt.MyBaseFragmentActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.ParentCommonWebViewActivity;
import com.sybelio.jzt.analytics.ChangeListener;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.analytics.RequestManager;
import com.sybelio.jzt.pointread.data.BookIdRequestParams;
import com.sybelio.jzt.pointread.data.ParentWordListResponse;
import com.sybelio.jzt.pointread.adapter.ParentWordListAdapter;
import com.sybelio.jzt.pointread.bean.ParentTipInfo;
import com.sybelio.jzt.pointread.bean.ParentWordListBook;
import com.sybelio.jzt.pointread.bean.ParentWordListGroupInfo;
import com.sybelio.jzt.pointread.bean.ParentWordListUnitInfo;
import com.sybelio.jzt.pointread.purchase.PayConstants;
import com.sybelio.jzt.pointread.view.ParentPointReadViewPager;
import com.sybelio.jzt.recite.view.ParentReciteDownloadAnimView;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CommonHeaderView.HeaderClickListener;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.CustomErrorInfoView.ViewState;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ExtendView;
import com.sybelio.jzt.view.ParentClazzLevelSelectView;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.library.dialog.CommonDialog.Callback;
import com.sybelio.utils.MathUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentWordListActivity extends MyBaseFragmentActivity implements View.OnClickListener, GetResourcesObserver, EventCenter.EventListener,
        ChangeListener, ExtendView.ExtendListener, ParentClazzLevelSelectView.OnLevelSelectListener {

    /**
     * Read from the intent extras; it keys both the word list request and the saved progress JSON.
     */
    private String bookId;
    /**
     * Unit to open on; when non-empty it overrides the saved progress in setupViewPager. The
     * intent extra replaces it and may be null.
     */
    private String unitId = "";
    /**
     * Position in the pager and in the selector: a group index in group mode and a unit index
     * otherwise.
     */
    private int currentUnitIndex = 0;
    /**
     * Copied from the book's group flag on each successful render; it chooses whether group_list
     * or unit_list backs the titles and the pager.
     */
    private boolean groupMode = false;
    private float screenDensity;
    private int screenWidth;

    private CommonHeaderView headerView;
    private RelativeLayout unitSelectContainer;
    private View unitSelectMask;
    private ParentClazzLevelSelectView levelSelectView;
    ParentReciteDownloadAnimView downloadAnimView;
    private TextView selectorTypeText;
    private ImageView selectorArrow;
    private ParentPointReadViewPager viewPager;
    private CustomErrorInfoView errorView;
    private ParentWordListAdapter adapter;

    private TextView playButton;
    private TextView pauseButton;
    private TextView stopButton;
    private TextView setButton;
    /**
     * Whether the unit selector is open; the container click toggles on it and the mask click
     * closes on it.
     */
    private boolean unitListExpanded = false;
    /**
     * Position in resourceUrls of the next URL to download; reset to 0 for each unit and advanced
     * by each completed download.
     */
    private int resourceIndex = 0;
    private List<String> resourceUrls;
    private CustomAlertDialog noSpaceDialog;
    private int initialLoadMode = 1;
    private int headerTextSize = 13;
    private int headerPadding = 11;
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private boolean isPlaybackStarted = false;
    /**
     * Flipped by togglePause together with the pause button icon.
     */
    private boolean isPaused = false;
    /**
     * Mode of the most recent request; when it is 2, a failed or empty response triggers a new
     * request with mode 1 and no error is shown.
     */
    private int loadMode = 1;

    /**
     * Issues the word list request; results come back to this activity through the ChangeListener
     * callbacks below.
     */
    private RequestManager<BookIdRequestParams, ParentWordListResponse> wordListLoader =
            new RequestManager<BookIdRequestParams, ParentWordListResponse>();
    /**
     * Last book that loaded successfully; it is kept when a later response is empty so the page
     * can still render it.
     */
    private ParentWordListBook book;
    private ExtendView tipView;
    private ParentTipInfo tipInfo;

    /**
     * ChangeListener callback sent to the error path; the object is cast to the response type.
     */
    @Override
    public void onAdded(Object object) {
        showLoadError((ParentWordListResponse) object);
    }

    /**
     * ChangeListener callback sent to rendering; a null or empty response is handled inside
     * showWordList.
     */
    @Override
    public void onRemoved(Object object) {
        showWordList((ParentWordListResponse) object);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        startPageStatistics("\u70b9\u8bfb\u673a\u5355\u5143\u8bcd\u6c47\u8868\u9875\u9762");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_word_list);
        // Order matters: bookId and the views must exist before loadWordList, which uses bookId
        // and touches errorView.
        readIntentExtras();
        initViews();
        loadWordList(1);
        // Events 1031, 1036 and 1038 are handled in onEvent and unregistered in onDestroy.
        EventCenter.register(1031, this);
        EventCenter.register(1036, this);
        EventCenter.register(1038, this);
        EventLogger.logEventSlots("m_kwFidGWy", "o_ebZTdBZy", new String[]{bookId + "", "", "", "",
                PayConstants.getPayReferer()});
    }

    /**
     * Either extra may be absent, in which case the field becomes null.
     */
    private void readIntentExtras() {
        Intent extras = getIntent();
        bookId = extras.getStringExtra("key_book_id");
        unitId = extras.getStringExtra("key_unit_id");
    }

    /**
     * Shows the loading state, then requests the book's word list with the given mode and records
     * that mode so the response handlers can tell a mode-2 request from a mode-1 one.
     */
    private void loadWordList(int mode) {
        errorView.setVisibility(View.VISIBLE);
        errorView.showState(ViewState.LOADING);
        wordListLoader.request(new BookIdRequestParams(bookId), this, mode);
        this.loadMode = mode;
    }

    /**
     * Looks up and wires every view; it must run before anything that touches errorView, the
     * buttons or the selector.
     */
    private void initViews() {
        // The density is used below to turn a dp cap on the selector text into pixels.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenDensity = displayMetrics.density;
        screenWidth = displayMetrics.widthPixels;
        headerView = (CommonHeaderView) findViewById(R.id.parent_word_list_title);
        headerView.setLeftAndRightVisibility(View.VISIBLE, View.GONE);
        headerView.setLeftIcon(R.drawable.parent_read_new_back_image);
        headerView.setTitleBackgroundColor(R.color.parent_follow_read_head_bg);
        headerView.setBottomLineVisibility(View.INVISIBLE);
        headerView.setCenterTitle(getString(R.string.work_list_title));
        headerView.setCenterTitleColor(getResources().getColor(R.color.white));
        headerView.setOnHeaderClickListener(new HeaderClickListener() {

            @Override
            public void onHeaderClick(int id) {
                // 0 is the left (back) button
                if (id == 0) {
                    finish();
                }

            }
        });
        // The selector is inflated on its own and added to the container; its arrow and title text
        // are looked up inside it.
        levelSelectView = (ParentClazzLevelSelectView) LayoutInflater.from(this).inflate(
                R.layout.parent_clazz_level_header_layout_align_left, null, false);
        levelSelectView.setOnLevelSelectListener(this);
        selectorArrow = (ImageView) levelSelectView.findViewById(R.id.parent_selector_img);
        selectorArrow.setImageResource(R.drawable.parent_word_list_new_arrow);
        selectorTypeText = (TextView) levelSelectView.findViewById(R.id.parent_selector_type);
        selectorTypeText.setTextColor(getResources().getColor(R.color.black));
        unitSelectMask = findViewById(R.id.parent_word_list_select_unit_mask);
        unitSelectMask.setOnClickListener(this);
        unitSelectContainer = (RelativeLayout) findViewById(R.id.parent_word_list_select_unit_container);
        unitSelectContainer.addView(levelSelectView);
        unitSelectContainer.setOnClickListener(this);
        viewPager = (ParentPointReadViewPager) findViewById(R.id.parent_word_list_viewpager);
        errorView = (CustomErrorInfoView) findViewById(R.id.parent_word_list_error_view);
        pauseButton = (TextView) findViewById(R.id.parent_word_list_pause_btn);
        playButton = (TextView) findViewById(R.id.parent_word_list_play_btn);
        stopButton = (TextView) findViewById(R.id.parent_word_list_stop_btn);
        setButton = (TextView) findViewById(R.id.parent_word_list_set_btn);
        downloadAnimView = (ParentReciteDownloadAnimView) findViewById(R.id.parent_listen_down_view);
        errorView.setOnClickListener(this);
        downloadAnimView.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        setButton.setOnClickListener(this);
        tipView = ((ExtendView) findViewById(R.id.parent_word_list_tip));
        tipView.setExtendListener(this);
        // Below KitKat the selector title is capped at 250dp; for example, density 2.0 gives a
        // 500px limit.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            selectorTypeText.setMaxWidth((int) (250 * screenDensity));
        }
    }

    /**
     * Builds the selector titles from group_list in group mode or unit_list otherwise, in the
     * order the pager uses, so title i names page i. Nothing happens once the activity is
     * finishing.
     */
    private void fillUnitTitles() {
        if (!isFinishing()) {
            List<String> unitTitles = new ArrayList<String>();
            int count = groupMode ? book.getGroup_list().size() : book.getUnit_list().size();
            for (int index = 0; index < count; index++) {
                if (groupMode) {
                    unitTitles.add(book.getGroup_list().get(index).getTitle());
                } else {
                    unitTitles.add(book.getUnit_list().get(index).getTitle());
                }
            }
            levelSelectView.setLevels(unitTitles);
        }
    }

    /**
     * Creates a new adapter on every load, then picks the start page. The saved index for this
     * book is used if it is within the list; otherwise the current value stays. If unitId is set,
     * a page holding that unit id takes precedence. In group mode the id is searched inside each
     * group's unit list and the group's index is used. Example: a saved index of 3 with 5 units,
     * and unitId matching unit 1, gives page 1.
     */
    private void setupViewPager() {
        adapter = new ParentWordListAdapter(getSupportFragmentManager(), this, groupMode, bookId);
        viewPager.setAdapter(adapter);
        if (book != null) {
            adapter.setGroupInfoList(book.getGroup_list());
            adapter.setUnitInfoList(book.getUnit_list());
            adapter.notifyDataSetChanged();
            // 0 when nothing is stored for this book.
            int oldUnitIndex = loadUnitProgress();
            if (groupMode) {
                ArrayList<ParentWordListGroupInfo> gl = book.getGroup_list();
                if (gl == null) {
                    currentUnitIndex = 0;
                } else {
                    // A saved index beyond the list is ignored and currentUnitIndex keeps its
                    // previous value.
                    if (gl.size() > oldUnitIndex) {
                        currentUnitIndex = oldUnitIndex;
                    }
                    if (!StringUtils.isEmpty(unitId)) {
                        for (int grindex = 0; grindex < gl.size(); grindex++) {
                            ParentWordListGroupInfo gi = gl.get(grindex);
                            if (gi.getGroup_info_list() != null && gi.getGroup_info_list().size() != 0) {
                                for (int unindex = 0; unindex < gi.getGroup_info_list().size(); unindex++) {
                                    ParentWordListUnitInfo ui = gi.getGroup_info_list().get(unindex);
                                    if (ui != null && StringUtils.isEqual(ui.getUnit_id(), unitId)) {
                                        currentUnitIndex = grindex;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                ArrayList<ParentWordListUnitInfo> ul = book.getUnit_list();
                if (ul == null) {
                    currentUnitIndex = 0;
                } else {
                    if (ul.size() > oldUnitIndex) {
                        currentUnitIndex = oldUnitIndex;
                    }
                    if (!StringUtils.isEmpty(unitId)) {
                        for (int index = 0; index < ul.size(); index++) {
                            if (StringUtils.isEqual(ul.get(index).getUnit_id(), unitId)) {
                                currentUnitIndex = index;
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Swiping is turned off, so pages change only through the unit selector.
        viewPager.setCurrentItem(currentUnitIndex, false);
        viewPager.setSwipeEnabled(false);
        selectorTypeText.setText(levelSelectView.getLevelAt(currentUnitIndex));
        levelSelectView.setSelectedIndex(currentUnitIndex);
        // An empty adapter shows the no-lessons error in place of the pager.
        if (adapter.getCount() == 0) {
            errorView.showStateWithInfo(ViewState.ERROR, getString(R.string.no_lessons));
            errorView.hideFirstImage(false);
        }
    }

    /**
     * Renders a response. A response with a book replaces book and tipInfo. An empty one retries
     * with mode 1 if the last request was mode 2, falls back to the previous book if there is one,
     * and otherwise shows the no-lessons error. After that it applies the group flag, shows or
     * hides the tip, fills the titles, builds the pager and starts downloading the current unit's
     * audio.
     */
    public void showWordList(ParentWordListResponse object) {
        if (!isFinishing()) {
            if (object != null && object.getWordListBook() != null) {
                book = object.getWordListBook();
                tipInfo = object.tipInfo;
            } else {
                if (loadMode == 2) {
                    loadWordList(1);
                    return;
                } else if (book == null) {
                    errorView.showStateWithInfo(ViewState.ERROR, getString(R.string.no_lessons));
                    errorView.hideFirstImage(false);
                    return;
                }
            }
            errorView.setVisibility(View.GONE);
            downloadAnimView.setVisibility(View.VISIBLE);
            // Must be set before fillUnitTitles and setupViewPager, which both branch on it.
            groupMode = book.isGroup_flag();
            if (tipInfo != null) {
                tipView.setData(tipInfo.img_url, R.drawable.parent_avatar_default, tipInfo.content);
                tipView.setVisibility(View.VISIBLE);
                EventLogger.logEventSlots("m_kwFidGWy", "o_QbwHOaCK", new String[]{book.getBook_id()});
            } else {
                tipView.setVisibility(View.GONE);
            }
            fillUnitTitles();
            setupViewPager();
            // Uses the index that setupViewPager just chose.
            loadUnitResources(currentUnitIndex);
        }
    }

    /**
     * A failed mode-2 request is retried as mode 1; a failure in mode 1 shows the error view, and
     * tapping that view reloads.
     */
    public void showLoadError(ParentWordListResponse object) {
        if (!isFinishing()) {
            if (loadMode == 2) {
                loadWordList(1);
            } else {
                errorView.setVisibility(View.VISIBLE);
                downloadAnimView.setVisibility(View.GONE);
                errorView.showState(ViewState.ERROR);
                errorView.hideFirstImage(false);
            }
        }

    }

    /**
     * Starts a sequential download of the unit's play URLs taken from the adapter. It resets
     * resourceIndex, shows the progress view and requests the first URL; onResourcesCompleted
     * requests each following one. With no URLs the play button is made unclickable and the
     * progress view is hidden. Event 1034 is posted when downloading begins.
     */
    private void loadUnitResources(int unitIndex) {
        resourceUrls = adapter.getPlayUrlList(unitIndex);
        resourceIndex = 0;
        if (resourceUrls != null && resourceUrls.size() > 0) {
            updateProgress(unitIndex);
            errorView.setVisibility(View.GONE);
            downloadAnimView.setVisibility(View.VISIBLE);
            downloadAnimView.reset();
            CacheResource.getInstance().getCacheResource(this, resourceUrls.get(resourceIndex));
            EventCenter.post(new Event(1034));
        } else {
            playButton.setClickable(false);
            downloadAnimView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the download view's progress to mResourceIndex as a percent of the URL count, as
     * computed by MathUtils.calculatePercent; resourceUrls must be non-null.
     */
    private void updateProgress(int mResourceIndex) {
        int progress = MathUtils.calculatePercent(mResourceIndex, resourceUrls.size());
        downloadAnimView.setProgress(progress);
    }

    /**
     * Per-file progress is not used; progress advances only when a whole file completes.
     */
    @Override
    public void onProgress(int curent, String info) {

    }

    /**
     * Moves to the next URL after each finished download, so files are fetched strictly one at a
     * time. When resourceIndex reaches the URL count, the progress view is hidden and play is
     * enabled. Example: with 3 URLs, the third completion makes resourceIndex 3, which ends the
     * chain.
     */
    @Override
    public void onResourcesCompleted(String downloadUrl, CompletedResource res) {
        if (!isFinishing()) {
            resourceIndex++;
            updateProgress(resourceIndex);
            if (resourceIndex >= resourceUrls.size()) {
                if (!isFinishing()) {
                    downloadAnimView.setVisibility(View.GONE);
                }
                playButton.setClickable(true);
            } else {
                CacheResource.getInstance().getCacheResource(this, resourceUrls.get(resourceIndex));
            }
        }
    }

    /**
     * Any download error ends the chain: the progress view hides, event 1035 is posted and play
     * stays unclickable. Codes 2002 and 3006 also open the dialog built in showNoSpaceDialog.
     */
    @Override
    public void onResourcesError(String downloadUrl, ErrorInfo error) {
        switch (error.getCode()) {
            // out of storage space
            case 2002:
            case 3006:
                showNoSpaceDialog();
                break;
            default:
                break;
        }
        downloadAnimView.setVisibility(View.GONE);
        EventCenter.post(new Event(1035));
        playButton.setClickable(false);
    }

    /**
     * Always closes the selector. Only a different index moves the pager, updates the title and
     * selection, saves progress and downloads that unit's resources.
     */
    @Override
    public void onLevelSelected(int selectedUnitIndex) {
        collapseUnitList();
        if (currentUnitIndex != selectedUnitIndex) {
            EventLogger.logEventSlots("m_kwFidGWy", "o_TSwKOotM", new String[]{bookId});
            currentUnitIndex = selectedUnitIndex;
            viewPager.setCurrentItem(currentUnitIndex, false);
            selectorTypeText.setText(levelSelectView.getLevelAt(currentUnitIndex));
            levelSelectView.setSelectedIndex(currentUnitIndex);
            saveUnitProgress();
            loadUnitResources(selectedUnitIndex);
        }
    }

    /**
     * Stores currentUnitIndex under bookId in one JSON object shared by all books, so the other
     * books' entries are preserved. For example, {"b1":2} becomes {"b1":2,"b2":0} after saving
     * index 0 for book b2. A stored string that fails to parse is logged and nothing is saved.
     */
    public void saveUnitProgress() {
        String info = PointReadUnitStore.getCurrentUnitInfo("parent_unit_word_progress");
        try {
            JSONObject json = null;
            if (!StringUtils.isEmpty(info)) {
                json = new JSONObject(info);
            } else {
                json = new JSONObject();
            }
            json.put(bookId, currentUnitIndex);
            PointReadUnitStore.saveCurrentUnitInfo("parent_unit_word_progress", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads back the index saved for bookId; optInt gives 0 when the book has no entry, and an
     * empty or unparseable store also returns 0.
     */
    public int loadUnitProgress() {
        String info = PointReadUnitStore.getCurrentUnitInfo("parent_unit_word_progress");
        if (!StringUtils.isEmpty(info)) {
            try {
                JSONObject json = new JSONObject(info);
                return json.optInt(bookId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 1031 resets the controls to the stopped layout, with play and settings showing. 1036 shows
     * the progress view and reloads the current unit's resources. 1038 carries a Boolean that
     * picks the pause or play icon for the pause button.
     */
    @Override
    public void onEvent(Event event) {
        if (event != null) {
            if (1031 == event.id) {
                isPlaybackStarted = false;
                pauseButton.setVisibility(View.GONE);
                pauseButton.setBackgroundResource(R.drawable.parent_book_pause_new_btn);
                stopButton.setVisibility(View.GONE);
                setButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
            } else if (1036 == event.id) {
                downloadAnimView.setVisibility(View.VISIBLE);
                loadUnitResources(currentUnitIndex);
            } else if (1038 == event.id) {
                if (event.data != null) {
                    // The payload must be a Boolean; any other type throws a ClassCastException
                    // here.
                    boolean isplay = (Boolean) event.data;
                    if (isplay) {
                        pauseButton.setBackgroundResource(R.drawable.parent_book_pause_new_btn);
                    } else {
                        pauseButton.setBackgroundResource(R.drawable.parent_book_play_new_btn);
                    }
                }
            }
        }
    }

    /**
     * ExtendView callback: type 1 opens the tip's jump URL in the in-app web view when one is set,
     * type 3 only logs an event, and other types do nothing.
     */
    @Override
    public void setVolume(int showType) {
        if (showType == 1) {
            if (tipInfo != null && tipInfo.jump_url != null && !tipInfo.jump_url.equals("")) {
                Intent intent = new Intent(this, ParentCommonWebViewActivity.class);
                intent.putExtra("load_url", tipInfo.jump_url);
                startActivity(intent);
                EventLogger.logEventSlots("m_kwFidGWy", "o_ImboBbZD", new String[]{book.getBook_id()});
            }
        }else if(showType==3){
        	EventLogger.logEventSlots("m_kwFidGWy", "o_AL5aDIsF", new String[]{book.getBook_id()});
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the error view retries the load with mode 1.
            case R.id.parent_word_list_error_view: {
                loadWordList(1);
            }
                break;
            // Play switches to the playing layout and posts 1030 with true; stop below posts 1030
            // with false and restores the stopped layout.
            case R.id.parent_word_list_play_btn: {
                EventLogger.logEventSlots("m_kwFidGWy", "o_qOFdnZQP", new String[]{bookId});
                playButton.setVisibility(View.INVISIBLE);
                pauseButton.setVisibility(View.VISIBLE);
                stopButton.setVisibility(View.VISIBLE);
                setButton.setVisibility(View.GONE);
                Event event = new Event(1030);
                event.data = true;
                EventCenter.post(event);
            }
                break;
            // Pause posts 1032 and flips the pause button icon through togglePause.
            case R.id.parent_word_list_pause_btn: {
                EventLogger.logEventSlots("m_kwFidGWy", "o_EYvstbdN", new String[0]);
                playButton.setVisibility(View.INVISIBLE);
                EventCenter.post(new Event(1032));
                togglePause();
            }
                break;
            case R.id.parent_word_list_stop_btn: {
                EventLogger.logEventSlots("m_kwFidGWy", "o_Bf8XSFps", new String[0]);
                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
                setButton.setVisibility(View.VISIBLE);
                Event event = new Event(1030);
                event.data = false;
                EventCenter.post(event);
            }
                break;
            case R.id.parent_word_list_set_btn: {
                EventLogger.logEventSlots("m_kwFidGWy", "o_Lx6kIp3g", new String[0]);
                startActivity(new Intent(this, ParentWordListSettingActivity.class));
            }
                break;
            // The container toggles the selector open or closed; the mask can only close it.
            case R.id.parent_word_list_select_unit_container:
                if (unitListExpanded) {
                    collapseUnitList();
                } else {
                    expandUnitList();
                }
                break;
            case R.id.parent_word_list_select_unit_mask:
                if (unitListExpanded) {
                    collapseUnitList();
                }
                break;
        }
    }

    /**
     * Shows the play icon while paused and the pause icon otherwise.
     */
    public void togglePause() {
        if (isPaused) {
            pauseButton.setBackgroundResource(R.drawable.parent_book_pause_new_btn);
            isPaused = false;
        } else {
            pauseButton.setBackgroundResource(R.drawable.parent_book_play_new_btn);
            isPaused = true;
        }
    }

    /**
     * Rotates the arrow from 0 to 180 degrees around its centre over 300 ms and keeps the final
     * angle, then shows the selector and a mask whose tap collapses it.
     */
    private void expandUnitList() {
        Animation rotateAnimation =
                new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);
        selectorArrow.startAnimation(rotateAnimation);
        levelSelectView.show();
        unitSelectMask.setVisibility(View.VISIBLE);
        unitListExpanded = true;
    }

    /**
     * Rotates the arrow from -180 back to 0 and hides the selector and mask. onLevelSelected calls
     * it even when the list is already closed, so the arrow animates then too.
     */
    private void collapseUnitList() {
        Animation rotateAnimation =
                new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);
        selectorArrow.startAnimation(rotateAnimation);
        levelSelectView.hide();
        unitSelectMask.setVisibility(View.GONE);
        unitListExpanded = false;
    }

    /**
     * Builds a new dialog on each call: one callback finishes the activity and the other dismisses
     * the dialog through the noSpaceDialog field, which is assigned before either can run.
     */
    private void showNoSpaceDialog() {
        noSpaceDialog =
                DialogFactory.createAlertDialog(this, getString(R.string.down_no_space_error), new Callback() {

                    @Override
                    public void onAction() {
                        finish();
                    }
                }, new Callback() {

                    @Override
                    public void onAction() {
                        noSpaceDialog.dismiss();
                    }
                }, false);
        noSpaceDialog.setAutoDismiss(true);
        if (!noSpaceDialog.isShowing()) {
            noSpaceDialog.show();
        }
    }

    /**
     * Detaches from CacheResource and from the three events registered in onCreate, so no download
     * or event callbacks reach this activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CacheResource.getInstance().clearResourcesObserver(this);
        EventCenter.unregister(1031, this);
        EventCenter.unregister(1036, this);
        EventCenter.unregister(1038, this);
    }
}
