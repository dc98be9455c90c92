/*
 * Shows a course as a horizontal pager of zoomable pages and reads it aloud in four modes:
 * continuous, unit loop, sentence loop and repeat reading between a chosen start and end. A sticky
 * FirstEventMsg carries the chapter list, the chosen chapter or section and the page range. On
 * delivery it fills the fields, builds the message Handler and then the views, in that order. Page
 * layouts, the pager adapter and dialogs are handed that Handler, and its message codes turn
 * pages, start reading and record repeat-reading bounds. Public static fields hold mode, red-frame
 * and repeat state beyond one call and are reset in onDestroy, while non-VIP users are kept below
 * a page limit derived from the catalogue's unit count.
 */
package com.example.kingsunlibrary.ReadingZoomActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.kingsunlibrary.Base.BaseActivity;
import com.example.kingsunlibrary.LibMain.LibMainActivity;
import com.example.kingsunlibrary.LibMain.bean.DialogButtonConfig;
import com.example.kingsunlibrary.R;
import com.example.kingsunlibrary.ReadingZoomActivity.adapter.CatalogAdapter;
import com.example.kingsunlibrary.ReadingZoomActivity.adapter.ReadingPagerAdapter;
import com.example.kingsunlibrary.ReadingZoomActivity.adapter.ReadingViewPager;
import com.example.kingsunlibrary.ReadingZoomActivity.adapter.SpeedAdapter;
import com.example.kingsunlibrary.Widget.PageLayoutZoom;
import com.example.kingsunlibrary.Widget.PopWindowSpeedRateList;
import com.example.kingsunlibrary.application.Kingsun;
import com.example.kingsunlibrary.dao.Catalogue;
import com.example.kingsunlibrary.eventbus.FirstEventMsg;
import com.example.kingsunlibrary.percent.PerRelativeLayout;
import com.example.kingsunlibrary.utils.AppConfig;
import com.example.kingsunlibrary.utils.AudioPlayerHelper;
import com.example.kingsunlibrary.utils.CatalogueLoader;
import com.example.kingsunlibrary.utils.DialogHelper;
import com.example.kingsunlibrary.utils.PayUtils;
import com.example.kingsunlibrary.utils.PrefsHelper;
import com.example.kingsunlibrary.utils.ScreenHelper;
import com.example.kingsunlibrary.utils.StatusBarUtils;
import com.example.kingsunlibrary.utils.ToastHelper;
import com.sunshine.paypkg.cipher.CipherUtils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

// activity for reading course pages with zoom and several play modes
@SuppressLint("NewApi")
public class ReadingZoomActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
        View.OnTouchListener,AdapterView.OnItemClickListener, ReadingPagerAdapter.OnPageTurnListener {

    private final String logTag = "ReadingActivity";
    public static long lastClickTime; // time of the last play click, used for click throttling

    private int pageMode = 1; // page presentation mode: 0, unit loop; 1, continuous
    private int singlePageIndex = -1; // page index when unit loop mode was chosen
    private int fuduPageIndex = -1; // page index of the current repeat-reading page
    /**
     * Pager index where repeat reading was interrupted, set by message 1048857; -1 means nothing
     * is saved, and the next play in repeat mode starts again from fuduStartPage.
     */
    private int savedPageIndex = -1;
    /**
     * Frame index on savedPageIndex to resume from; it is copied into the layout's index just
     * before fuduReading and put back to -1 once resumed.
     */
    private int savedFrameIndex = -1;
    /**
     * Touch-down coordinates recorded by onTouch; only downX is compared on release to tell a
     * swipe from a tap.
     */
    float downX = 0f, downY = 0f;
    /**
     * Pager index equals page number minus this value, e.g. with 2 here page 10 is pager item 8;
     * jumpToSection sets it to the first chapter's starting page.
     */
    int startPageOffset = 0; // first page number of the course
    int endPageOffset = 0; // last page number of the course

    private ReadingViewPager pager; // displaying view for reading contents
    private ReadingPagerAdapter pagerAdapter; // adapter class for manipulating pager content
    private ImageButton playButton; // button for playing/stopping the presentation
    private ImageButton backButton; // button for going back to main activity
    private TextView titleText; // text view of presenting title of the current page

    private PageLayoutZoom currentPageLayout; // current PageLayout control

    private List<Catalogue.CatalogBean> catalogList; // list of course catalog
    private Catalogue.CatalogBean currentCatalog; // current course catalog position
    private Catalogue.CatalogBean.ConfiglistBean currentSection; // current course configuration list position
    private Handler messageHandler; // global message handling
    private List<String> moduleNames;
    /**
     * True: the next play in repeat mode starts at fuduStartPage. Message 1048857 sets it false so
     * play resumes at savedPageIndex, and the resume sets it back to true.
     */
    public boolean restartFromFirst = true;
    /**
     * This activity, kept as a Context for the anonymous Handler and Runnable classes, where this
     * refers to the inner object instead.
     */
    Activity hostActivity;

    private ImageButton modeButton; // mode control button
    private TextView modeTitle; // title for mode control button
    private ImageButton redFrameButton; // red frame on/off control button
    PerRelativeLayout bottomBar; // bottom control bar
    private PerRelativeLayout topBar; // top control bar
    private PerRelativeLayout modeBar; // mode control bar

    private TextView speedRateText; // text view for presenting current speed rate
    private PerRelativeLayout speedRateLayout; // menu for speed rate setting
    private PopWindowSpeedRateList speedRateList; // speed rate list view

    private PopupWindow popupWindow; // first indication popup menu
    private PopupWindow secondaryPopup; // second indication popup menu

    // current reading mode: 0, continuous; 1, unit loop; 2, sentence loop; 3, repeat reading
    public static int readMode = 0;
    public static int redFrameState = 0; // last state of red frames: 0, on, red frame shows; 1, off, red frame hides
    /**
     * Position value from msg.arg1 of message 1048656; together with fuduStartPage it marks where
     * repeat reading begins and is passed to the adapter's setHighlight. -1 means unset.
     */
    public static int fuduStartPosition = -1;
    /**
     * Position value from msg.arg1 of message 1048660; together with fuduEndPage it marks where
     * repeat reading ends and is passed to setZoom. -1 means unset.
     */
    public static int fuduEndPosition = -1;
    public static int fuduStartPage = -1; // page index where repeat reading starts
    public static int fuduEndPage = -1; // page index where repeat reading ends
    public static DialogButtonConfig fuduStartConfig; // dialog button config of the repeat start
    public static DialogButtonConfig fuduEndConfig; // dialog button config of the repeat end
    public static int currentPage = -1; // last selected page
    public static String pchKey = "APP_KEY_PLACEHOLDER";

    /**
     * Stays 0 when no unit limit is configured; onPageSelected then sends a non-VIP user on any
     * later index back to index 0.
     */
    int vipLimitPage = 0; // last page index readable without VIP
    /**
     * Set when initViews shows the VIP dialog; onCreate skips the first-use dialog while it is
     * true so the two dialogs are not stacked.
     */
    boolean vipDialogShown = false;

    /**
     * Sets the layout and window flags, then registers for the sticky event that actually builds
     * the reading screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reading);
        StatusBarUtils.with(this).setColor(getResources().getColor(R.color.color_dialog_cyan)).init();
        hostActivity = this;
        Kingsun.addActivity(this);
        // The screen stays on during long audio playback, when the user may not touch the device
        // for a while.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registration must come before the vipDialogShown check: registering delivers the sticky
        // FirstEventMsg at once on the main thread, so initViews has already run and may have set
        // vipDialogShown.
        EventBus.getDefault().register(this);

        // The preference is read as a Boolean that may be absent; null counts the same as false,
        // so the first-use dialog shows on the very first visit.
        Boolean firstUseShown = PrefsHelper.getBoolean(this, "lingdao");
        if(!vipDialogShown && (firstUseShown == null || firstUseShown == false))
            DialogHelper.showFirstUseDialog(this);
    }


    /**
     * Sticky delivery hands over the last posted FirstEventMsg on register and again each time
     * jumpToSection posts a new one, so the handler, adapter and views are rebuilt for every
     * chapter or section switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(FirstEventMsg event) {

        // Order matters: applyEventMsg sets the catalog fields and vipLimitPage that initViews
        // reads, and messageHandler must exist before initViews gives it to the adapter and the
        // VIP dialog.
        applyEventMsg(event);
        initMessageHandler();
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        CipherUtils.clear("diandu");
        super.onDestroy();
        // reset all static parameters for the next reading session
        redFrameState = 0;
        readMode = 0;
        currentPage = -1;
        singlePageIndex = -1;
        fuduEndPage = -1;
        fuduStartPage = -1;
        fuduEndPosition = -1;
        fuduStartPosition = -1;
        fuduStartConfig = null;
        fuduEndConfig = null;
        fuduPageIndex = -1;
        // The adapter's highlight and zoom fields go back to -1, the same unset value the
        // repeat-reading statics use.
        pagerAdapter.highlightPosition = -1;
        pagerAdapter.highlightValue = -1;
        pagerAdapter.zoomPosition = -1;
        pagerAdapter.zoomValue = -1;
        // The layout is only touched if a page was ever selected; its repeat and red-frame fields
        // return to the same defaults onPageSelected and leaving repeat mode apply.
        if (currentPageLayout != null) {
            currentPageLayout.choose_red_show = true;
            currentPageLayout.showEndPopupWindow = true;
            currentPageLayout.firstdialogConfig = null;
            currentPageLayout.endDialogButtonConfig = null;
            currentPageLayout.tag_FUdu = false;
            currentPageLayout.removeAll = false;
            currentPageLayout.currentFUDUpage=-1;
            currentPageLayout.firstFuDuPage = -1;
            currentPageLayout.endFuDuPage = -1;
            currentPageLayout.red_state = true;
            currentPageLayout.showEndPopupWindow = true;
            currentPageLayout.fuduState = false;
            currentPageLayout.FirstOrCurrentPage = true;
            currentPageLayout.redOrblue = true;
        }
        // initViews derives pageMode from readMode. This preference stores 1, the value for
        // continuous paging.
        PrefsHelper.putInt(this, "readingMode",1);
        // Unregistering stops further sticky deliveries to this instance; pauseAutoPlay then stops
        // audio and removes queued read and next-page messages if playback was on.
        EventBus.getDefault().unregister(this);
        pauseAutoPlay();
    }

    /**
     * Runs on every FirstEventMsg delivery: finds the views, creates a fresh ReadingPagerAdapter
     * over the course page range, jumps to the chosen chapter or section and wires all listeners.
     */
    private void initViews() {

        moduleNames = Arrays.asList(getResources().getStringArray(R.array.reading_module));
        // Unit loop (readMode 1) maps to pageMode 0 so the next-page message loops inside the
        // chapter or section; every other mode pages on continuously with pageMode 1.
        pageMode = (readMode == 1) ? 0 : 1;

        topBar = (PerRelativeLayout) findViewById(R.id.rl_reading_topBar);
        backButton = (ImageButton) findViewById(R.id.ib_reading_back);
        titleText = (TextView) findViewById(R.id.tv_reading_title);
        // setting reading pager and adapter
        pager = (ReadingViewPager) findViewById(R.id.rvp_reading_page);
        int position = 0;
        Catalogue currentCatalogue = LibMainActivity.currentCatalogue;

        // Without a section the chapter start is the target; e.g. chapter starting at page 12 with
        // startPageOffset 2 gives index 10. The VIP test compares that index with vipLimitPage, so
        // index 10 against a limit of 7 shows the dialog.
        if (currentSection == null) {
            position = currentCatalog.getStartingPage() - startPageOffset;
            // non-VIP users may not open pages beyond the precalculated limit
            if (!currentCatalogue.IsVip && vipLimitPage < currentCatalog.getStartingPage() - startPageOffset) {
                DialogHelper.showVipDialog(this, messageHandler); // show Vip dialog
                vipDialogShown = true;
            }
        } else {
            // Same computation for a chosen section, using the section's own starting page.
            position = currentSection.getStartingPage() - startPageOffset;
            if(!currentCatalogue.IsVip && vipLimitPage < currentSection.getStartingPage() - startPageOffset) {
                DialogHelper.showVipDialog(this, messageHandler);
                vipDialogShown = true;
            }
        }
        Kingsun.addActivity(this);
        // A new adapter is made on each delivery and receives messageHandler, the Handler built
        // just before this call, along with the course page range.
        pagerAdapter = new ReadingPagerAdapter(this, pager, startPageOffset, endPageOffset, messageHandler);
        pager.setAdapter(pagerAdapter);
        // Set current item to the page of the selected chapter
        pager.setCurrentItem(position, false);
        playButton = (ImageButton) findViewById(R.id.ib_reading_play1);
        redFrameButton = (ImageButton) findViewById(R.id.ib_show_redFrame);
        modeButton = (ImageButton) findViewById(R.id.ib_four_mode);
        modeTitle = (TextView) findViewById(R.id.four_mode_title);
        modeBar = (PerRelativeLayout) findViewById(R.id.rl_reading_bottom_mode);
        speedRateLayout = (PerRelativeLayout) findViewById(R.id.rl_speedRate);
        speedRateText = (TextView) findViewById(R.id.tv_speedRate);

        int layoutPosition = pager.getCurrentItem();

        ScreenHelper screenHelper =new ScreenHelper(this);
        // When the page does not fit the screen, the pager gets a fixed width with MATCH_PARENT
        // (-1) height, centred horizontally and moved down by the helper's top margin.
        if(!screenHelper.fitsScreen())
        {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenHelper.getPageWidth(),-1);

            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.topMargin=screenHelper.getTopMargin();
            pager.setLayoutParams(params);

        }

        backButton.setOnClickListener(this);
        // The play button's tag is the playing flag, false stopped and true playing; many methods
        // cast it to boolean, so it must be set before any listener can fire.
        playButton.setTag(false);
        playButton.setOnClickListener(this);
        redFrameButton.setOnClickListener(this);
        pager.setOnPageChangeListener(this);
        // set the corresponding title based on selected chapter or main catagory
        if (currentSection == null) {
            titleText.setText(currentCatalog.getFirstTitle());
        } else {
            titleText.setText(PrefsHelper.joinTitles(
                    currentCatalog.getFirstTitle(), currentSection.getSecondTitle()));
        }
        titleText.setOnClickListener(this);
        // onTouch sees the pager's touches to detect swipes; it returns false so the pager still
        // pages.
        pager.setOnTouchListener(this);

        modeButton.setOnClickListener(this);
        modeTitle.setOnClickListener(this);
        pagerAdapter.setOnPageTurnListener(this); // listener for page turns requested by the adapter
        speedRateLayout.setOnClickListener(this);

        // re-anchor the mode popup when the bottom bar layout changes
        bottomBar = (PerRelativeLayout) findViewById(R.id.rl_reading_bottomBar);
        bottomBar.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    // Dismissing and showing again re-anchors the tip to modeTitle's new place;
                    // the y offset of -1.8 times the title height lifts it, e.g. a 40 px title
                    // gives -72 px, putting the popup 32 px above the title's top.
                    popupWindow.showAsDropDown(modeTitle, 0,
                            (int) (-1.8 * modeTitle.getHeight()));
                }
            }
        });
    }

    /**
     * Handler bound to the thread that creates it, the main thread here since onMessageEvent runs
     * in MAIN mode. It receives codes from the dialogs and adapter it is passed to, and from this
     * activity itself.
     */
    private void initMessageHandler() {
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1048580: // shift to the next page
                        // non-VIP users may not go beyond the precalculated limit
                        if (pager.getCurrentItem() >= vipLimitPage &&
                                !LibMainActivity.currentCatalogue.IsVip) {
                            pauseAutoPlay();
                            DialogHelper.showVipDialog(hostActivity, messageHandler);
                        } else {
                            // pageMode 0 is unit loop: stay inside the current chapter, or inside
                            // currentSection when one is set; updateTitleForPage keeps
                            // currentSection in step with the shown page.
                            if (pageMode == 0) {
                                if (currentSection == null) {
                                    // Chapter loop: index plus startPageOffset is the page number.
                                    // With offset 2 and a chapter spanning 12 to 15, index 13
                                    // (page 15) is not below 15, so the pager goes back to index
                                    // 10. On the last pager item nothing moves but reading still
                                    // restarts.
                                    if (pager.getCurrentItem() < pagerAdapter.getCount() - 1) {
                                        if (pager.getCurrentItem() + startPageOffset
                                                < currentCatalog.getEndingPage()) {
                                            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                                        } else { // loop back to the start of the selected chapter
                                            pager.setCurrentItem(
                                                    currentCatalog.getStartingPage() - startPageOffset,
                                                    true);
                                        }
                                    }
                                    // Reading of the shown page starts one second later, through
                                    // whatever layout onPageSelected last stored in
                                    // currentPageLayout.
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            playButton.setBackgroundResource(R.drawable.bg_button_play);
                                            currentPageLayout.autoReading();
                                        }
                                    }, 1000);
                                } else {
                                    // Section loop converts with the first chapter's starting
                                    // page: first start 2 and index 8 give page 10. With the
                                    // section ending at 12 the pager advances, and at page 12 it
                                    // returns to the section's first page.
                                    int p = pager.getCurrentItem();
                                    if (catalogList.get(0).getStartingPage() + p
                                            < currentSection.getEndingPage()) {
                                        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                                    } else { // loop back to the start of the selected section
                                        pager.setCurrentItem(
                                                currentSection.getStartingPage() - startPageOffset,
                                                true);
                                    }
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            playButton.setBackgroundResource(R.drawable.bg_button_play);
                                            currentPageLayout.autoReading();
                                        }
                                    }, 1000);
                                }
                            } else {
                                // Continuous mode stops playback at the last pager item instead of
                                // wrapping round.
                                if (pager.getCurrentItem() < pagerAdapter.getCount() - 1) {
                                    pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            playButton.setBackgroundResource(R.drawable.bg_button_play);
                                            currentPageLayout.autoReading();
                                        }
                                    }, 1000);
                                } else {
                                    pauseAutoPlay();
                                }
                            }
                        }
                        break;
                    case 1048579: // show frames and read the current page
                        // Pages are found by a view id equal to their pager index, with the
                        // PageLayoutZoom stored as the view's tag; the same lookup is used
                        // throughout the class.
                        View view2 = pager.findViewById(pager.getCurrentItem());
                        if (view2 != null) {
                            currentPageLayout = (PageLayoutZoom) view2.getTag();
                        }
                        if (currentPageLayout != null) {
                            currentPageLayout.removeFrame2();
                            currentPageLayout.autoReading();
                        }
                        break;
                    case 1048656: // repeat reading start chosen
                        // Start of a repeat range: the tip popup closes, the start page and
                        // position are stored and highlighted, and the end tip opens unless
                        // showEndPopupWindow is false, which a play press in repeat mode sets.
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        if (currentPageLayout != null) {
                            currentPageLayout.choose_red_show = true;
                            currentPageLayout.invalidate();
                        }
                        fuduStartPage = pager.getCurrentItem();
                        fuduStartPosition = msg.arg1;
                        pagerAdapter.setHighlight(fuduStartPage, fuduStartPosition);
                        if (PageLayoutZoom.showEndPopupWindow) {
                            showEndTipPopup();
                        }
                        // currentPage records the page the start was chosen on.
                        currentPage = pager.getCurrentItem();
                        break;
                    case 1048660: // repeat reading end chosen
                        // End of a repeat range: end page and position are stored and marked with
                        // setZoom, and play is enabled again after switchReadingMode disabled it
                        // on entering repeat mode.
                        fuduEndPage = pager.getCurrentItem();
                        fuduEndPosition = msg.arg1;
                        DialogButtonConfig curEndDialogButtonConfig = (DialogButtonConfig) msg.obj;
                        playButton.setEnabled(true);
                        pagerAdapter.setZoom(fuduEndPage, fuduEndPosition);
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        break;
                    case 1048672: // repeat reading on the current page
                        View view = pager.findViewById(pager.getCurrentItem());
                        if (view != null) {
                            currentPageLayout = (PageLayoutZoom) view.getTag();
                        }
                        if (currentPageLayout != null) {
                            // fuduPageIndex records which page fuduReading works on, while the
                            // start and end pages and positions bound the range.
                            fuduPageIndex = pager.getCurrentItem();
                            currentPageLayout.fuduReading(fuduStartPosition, fuduEndPosition,
                                    fuduStartPage, fuduEndPage, fuduPageIndex);
                        }
                        break;
                    case 1048675: // continue repeat reading on the next page or from the start
                        // After a page of the range finishes: before fuduEndPage the pager moves
                        // one page on and reads it, otherwise it wraps to fuduStartPage and
                        // restarts after one second. A range over pages 4 to 6 reads 4, 5, 6, then
                        // 4 again.
                        PageLayoutZoom.fuduState = true;
                        if (pager.getCurrentItem() < fuduEndPage) {
                            int p = pager.getCurrentItem() + 1;
                            pager.setCurrentItem(p, true);
                            currentPageLayout.fuduReading(fuduStartPosition, fuduEndPosition,
                                    fuduStartPage, fuduEndPage, p);
                        } else {
                            pager.setCurrentItem(fuduStartPage, true);
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    currentPageLayout.fuduReading(fuduStartPosition, fuduEndPosition,
                                            fuduStartPage, fuduEndPage, fuduStartPage);
                                }
                            }, 1000);
                        }
                        break;
                    case 1048853:
                        // While playing, drops any queued read, next-page and repeat messages; the
                        // play flag and button image stay unchanged.
                        if ((boolean) playButton.getTag()) {
                            messageHandler.removeMessages(1048579);
                            messageHandler.removeMessages(1048580);
                            messageHandler.removeMessages(1048672);
                        }
                        break;
                    case 1048864:
                        // Opens payment and stops playback.
                        PayUtils.goPay();
                        pauseAutoPlay();
                        break;
                    case 1048850:
                        // Only the button image changes; the play flag and queue are left alone.
                        playButton.setBackgroundResource(R.drawable.bg_button_pause);
                        break;
                    case 1048581:
                        // Acts like a stop press, but clears the flag and queued messages only
                        // when playback was on.
                        playButton.setBackgroundResource(R.drawable.bg_button_pause);
                        if ((boolean) playButton.getTag() == true) {
                            //将“读”换为“停”按钮
                            playButton.setTag(false);
                            //清除在handler队列中的消息
                            messageHandler.removeMessages(1048579);
                            messageHandler.removeMessages(1048580);
                            messageHandler.removeMessages(1048672);
                        }
                        break;
                    case 1048646:
                        // Shows a message dialog whose text is msg.obj, so senders must attach a
                        // String.
                        DialogHelper.showMessageDialog(ReadingZoomActivity.this, (String) msg.obj, messageHandler);
                        break;
                    case 1048855: // sentence loop on the next page
                        // Moves one page on, resets the layout's sentence index to 0 and starts
                        // danju there; on the last pager item playback stops instead.
                        if (pager.getCurrentItem() < pagerAdapter.getCount() - 1) {
                            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                            View view3 = pager.findViewById(pager.getCurrentItem());
                            if (view3 != null) {
                                currentPageLayout = (PageLayoutZoom) view3.getTag();
                            }
                            if (currentPageLayout != null) {
                                currentPageLayout.index = 0;
                                currentPageLayout.danju();
                            }
                        } else {
                            pauseAutoPlay();
                        }
                        break;
                    case 1048857: // remember where repeat reading stopped
                        View view4 = pager.findViewById(pager.getCurrentItem());
                        if (view4 != null) {
                            currentPageLayout = (PageLayoutZoom) view4.getTag();
                        }
                        // PageLayoutZoom.index is read as a static; with restartFromFirst false,
                        // the next play press in repeat mode resumes at this page and index.
                        savedFrameIndex = PageLayoutZoom.index;
                        restartFromFirst = false;
                        savedPageIndex = pager.getCurrentItem();
                        break;

                    default:
                        break;
                }
            }
        };
    }

    /**
     * Copies the event into fields and derives vipLimitPage from the catalogue's MaxUserUinitNum.
     */
    private void applyEventMsg(FirstEventMsg event) {
        catalogList = event.getStairs();
        currentCatalog = event.getStair();
        currentSection = event.getSecondary();
        startPageOffset = event.getsPage();
        endPageOffset = event.getePage();

        Catalogue currentCatalogue = LibMainActivity.currentCatalogue;
        int MaxUserUint = currentCatalogue.MaxUserUinitNum, Sum = 0, num = 0, zhangNum = 0, c_num = 0;
        // sum up the units of all chapters until MaxUserUint is reached; the limit page is the page
        // right before the first locked unit, relative to the first page of the course
        if (MaxUserUint != 0) {
            // Example: chapters with 3, 4 and 2 sections and a limit of 5 units. The sum reaches 7
            // at chapter 1, c_num = 4 - (7 - 5) = 2, and with that section starting at page 20 and
            // the first chapter at 2 the limit is 20 - 2 - 1 = 17. If the sum never reaches the
            // limit, vipLimitPage keeps its value.
            for (int ii = 0; ii < currentCatalogue.getCatalog().size(); ii++) {
                num = currentCatalogue.getCatalog().get(ii).getConfiglist().size();
                Sum += num;
                if (Sum >= MaxUserUint) {
                    zhangNum = ii;
                    c_num = num - (Sum - MaxUserUint);
                    vipLimitPage = currentCatalogue.getCatalog().get(zhangNum).getConfiglist().get(c_num).getStartingPage() -
                            currentCatalogue.getCatalog().get(0).getStartingPage() - 1;
                    break;
                }
            }
        } else { // no unit limit configured
            vipLimitPage = 0;
        }
    }

    @Override
    public void onClick(View view) {
        // Each click enables play first; the play branch and mode switching may disable it again.
        playButton.setEnabled(true);
        int id = view.getId();

        if (id == R.id.rl_speedRate) { showSpeedRateMenu(); }
        else if (id == R.id.ib_reading_back) {
            // Back stops audio before finishing; onKeyDown sends the hardware back key here as
            // well.
            AudioPlayerHelper.stop();
            finish();
        }
        else if (id == R.id.tv_reading_title) {
            // Tapping the title stops playback before opening the catalog so no page turn fires
            // under the menu.
            dismissPopupAndPause();
            showCatalogMenu();
        }
        else if (id == R.id.ib_reading_play1) {
            // Presses within 500 ms of the previous press are ignored.
            if (isClickAllowed()) {
                Log.e("four_mode","four_mode "+ readMode);
                // Tag false means stopped, so this branch starts playback in the current reading
                // mode.
                if (!(boolean) view.getTag()) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    if (secondaryPopup != null && secondaryPopup.isShowing()) {
                        secondaryPopup.dismiss();
                    }
                    view.setTag(true);
                    view.setBackgroundResource(R.drawable.bg_button_play);
                   if (3 == readMode) { // repeat reading mode
                        View view1 = pager.findViewById(pager.getCurrentItem());
                        if (view1 != null) {
                            currentPageLayout = (PageLayoutZoom) view1.getTag();
                        }
                        // Repeat mode: audio stops, frames are removed and the red-frame choice
                        // reapplied, the end tip is suppressed and reading starts at fuduStartPage
                        // or resumes where message 1048857 saved it.
                        AudioPlayerHelper.stop();
                        if (currentPageLayout != null) {
                            currentPageLayout.removeFrame();
                            if (redFrameState == 0) {
                                currentPageLayout.choose_red_show = true;
                                currentPageLayout.invalidate();
                            } else {
                                currentPageLayout.choose_red_show = false;
                                currentPageLayout.invalidate();
                            }
                            currentPageLayout.removeAll = true;
                            currentPageLayout.tag_FUdu = false;
                            currentPageLayout.choose_again_kaishi = false;
                            showAutoDismissPopup();
                            currentPageLayout.showEndPopupWindow = false;
                            // From the start, fuduReading runs 500 ms after the pager is asked to
                            // move to the start page.
                            if (restartFromFirst) {
                                pager.setCurrentItem(fuduStartPage, true);
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        currentPageLayout.fuduReading(fuduStartPosition, fuduEndPosition,
                                                fuduStartPage, fuduEndPage, fuduStartPage);
                                    }
                                }, 500);
                            } else {
                                // Resume: the saved frame index goes into the layout before
                                // fuduReading, then the saved values are cleared so the following
                                // play starts at the range start. With nothing saved, no reading
                                // starts.
                                if (savedPageIndex != -1) {
                                    pager.setCurrentItem(savedPageIndex, true);
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            currentPageLayout.index = savedFrameIndex;
                                            currentPageLayout.fuduReading(fuduStartPosition, fuduEndPosition,
                                                    fuduStartPage, fuduEndPage, savedPageIndex);
                                            savedFrameIndex = -1;
                                            savedPageIndex = -1;
                                            restartFromFirst = true;
                                        }
                                    }, 500);
                                }
                            }
                            currentPageLayout.forSingle=true;
                            currentPageLayout.fuduState = true;
                        }
                    } else if (2 == readMode) { // sentence loop mode
                        View view1 = pager.findViewById(pager.getCurrentItem());
                        if (view1 != null) {
                            currentPageLayout = (PageLayoutZoom) view1.getTag();
                        }
                        if (currentPageLayout != null) {
                            if (redFrameState == 0) {
                                currentPageLayout.choose_red_show = true;
                                currentPageLayout.invalidate();
                            } else {
                                currentPageLayout.choose_red_show = false;
                                currentPageLayout.invalidate();
                            }
                            // Sentence loop always starts from frame 0 of the current page.
                            currentPageLayout.index = 0;
                            currentPageLayout.danju();
                        }
                    } else { // continuous or unit loop mode: read the current page from the start
                        View view1 = pager.findViewById(pager.getCurrentItem());
                        if (view1 != null) {
                            currentPageLayout = (PageLayoutZoom) view1.getTag();
                        }
                        if (currentPageLayout != null) {
                            if (redFrameState == 0) {
                                currentPageLayout.choose_red_show = true;
                                currentPageLayout.invalidate();
                            } else {
                                currentPageLayout.choose_red_show = false;
                                currentPageLayout.invalidate();
                            }
                            currentPageLayout.reset();
                            currentPageLayout.autoReading();
                        }
                    }
                } else {
                    // Stop branch: a stop toast except in sentence loop, then the flag cleared and
                    // queued read, next-page and repeat messages removed so nothing resumes after
                    // stopping.
                    if(readMode !=2) {
                        ToastHelper.show(hostActivity, "停止", 160);
                    }
                    view.setTag(false);
                    view.setBackgroundResource(R.drawable.bg_button_pause);

                    messageHandler.removeMessages(1048579);
                    messageHandler.removeMessages(1048580);
                    AudioPlayerHelper.stop();
                    currentPageLayout.removeFrame();
                    messageHandler.removeMessages(1048672);
                }
            }
        }

        else if (id == R.id.tv_show_redFrame || id == R.id.ib_show_redFrame) {
            // Toggles redFrameState between 0 (shown) and 1 (hidden), setting the layout's
            // redOrblue flag and the button image to match; onPageSelected reapplies the static
            // choice to each new page.
            View view1 = pager.findViewById(pager.getCurrentItem());
            if (view1 != null) {
                currentPageLayout = (PageLayoutZoom) view1.getTag();
            }
            if (redFrameState == 0) {
                if (currentPageLayout != null) {
                    currentPageLayout.redOrblue=false;
                    currentPageLayout.removeFrame2();
                    currentPageLayout.invalidate();
                }
                redFrameState = 1;
                redFrameButton.setBackgroundResource(R.drawable.choose_false);
            } else {
                if (currentPageLayout != null) {
                    currentPageLayout.redOrblue=true;
                    currentPageLayout.removeFrame2();
                    currentPageLayout.invalidate();
                }
                redFrameState = 0;
                redFrameButton.setBackgroundResource(R.drawable.choose_true);
            }
        }

        else if (id == R.id.four_mode_title || id == R.id.ib_four_mode) { switchReadingMode(readMode); }
    }

    /**
     * Moves readMode one step along 0, 1, 2, 3 and back to 0, given the current mode; any other
     * value changes nothing.
     */
    private void switchReadingMode(int cmode) {
        // switch from the given mode to the next one of the four modes
        switch (cmode) {
            case 0:
                readMode = 1;
                // Unit loop remembers the page it was chosen on and sets pageMode 0 for the
                // looping branch of the next-page message.
                singlePageIndex = pager.getCurrentItem();
                pageMode = 0;
                modeButton.setImageResource(R.drawable.danyuanxunhuan);
                modeTitle.setText(R.string.danyuanxunhuan);
                break;
            case 1:
                readMode = 2;
                pageMode = 1;
                modeButton.setImageResource(R.drawable.danjuxunhuan);
                // When already playing, the current page switches straight into sentence reading.
                if ((boolean) playButton.getTag()) {
                    View view1 = pager.findViewById(pager.getCurrentItem());
                    if (view1 != null) {
                        currentPageLayout = (PageLayoutZoom) view1.getTag();
                        currentPageLayout.danju();
                    }
                }
                modeTitle.setText(R.string.danjuxunhuan);
                break;
            case 2:
                // Entering repeat mode clears the previous range except fuduStartPage, drops
                // queued read and next-page messages, and disables play until message 1048660 sets
                // an end.
                readMode = 3;
                AudioPlayerHelper.stop();
                fuduStartPosition = -1;
                fuduEndPosition = -1;
                fuduEndPage = -1;
                fuduPageIndex = -1;
                playButton.setBackgroundResource(R.drawable.bg_button_pause);
                messageHandler.removeMessages(1048579);
                messageHandler.removeMessages(1048580);
                currentPageLayout = (PageLayoutZoom) pager.findViewById(pager.getCurrentItem()).getTag();
                if (currentPageLayout != null) {
                    currentPageLayout.showEndPopupWindow = true;
                    currentPageLayout.removeFrame();
                }
                playButton.setEnabled(false);
                modeTitle.setText(R.string.fudu);
                modeButton.setImageResource(R.drawable.fudu);
                // The first tip is held in popupWindow so the start message can dismiss it.
                showFirstTipPopup();
                break;
            case 3: // back to continuous mode
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                readMode = 0;

                // Leaving repeat mode clears the configs, queued repeat messages and adapter
                // highlight. The tag is set true first so that pauseAutoPlay, which acts only when
                // playing, clears the queue and resets the button.
                fuduStartConfig = null;
                fuduEndConfig = null;
                messageHandler.removeMessages(1048672);
                messageHandler.removeMessages(1048675);
                playButton.setTag(true);
                fuduStartPage = -1;
                fuduEndPage = -1;
                pagerAdapter.highlightPosition = -1;
                pagerAdapter.highlightValue = -1;
                currentPageLayout.firPos = -1;
                currentPageLayout.endPos = -1;
                if (currentPageLayout != null) {
                    currentPageLayout.endPosition = -1;
                    currentPageLayout.firstPosition = -1;
                    currentPageLayout.showEndPopupWindow = true;
                    currentPageLayout.firstdialogConfig = null;
                    currentPageLayout.endDialogButtonConfig = null;
                    currentPageLayout.tag_FUdu = false;
                    currentPageLayout.removeAll = false;
                    currentPageLayout.currentFUDUpage=-1;
                    currentPageLayout.firstFuDuPage = -1;
                    currentPageLayout.endFuDuPage = -1;
                    currentPageLayout.red_state = true;
                    currentPageLayout.showEndPopupWindow = true;
                    currentPageLayout.fuduState = false;
                    currentPageLayout.FirstOrCurrentPage = true;
                    pauseAutoPlay();
                }
                playButton.setEnabled(true);
                pageMode = 1;
                modeButton.setImageResource(R.drawable.lianxu);
                modeTitle.setText(R.string.lianxu);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new speed list popup on each tap, with this activity as item listener so
     * onItemClick applies the choice.
     */
    private void showSpeedRateMenu() {
        speedRateList = new PopWindowSpeedRateList(this);
        ListView list = (ListView) speedRateList.getPopWindowView().findViewById(R.id.list_speed_rate);
        list.setAdapter(new SpeedAdapter(this));
        list.setOnItemClickListener(this);
        speedRateList.showAsDropDown(speedRateLayout, 0, 3);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 1 is the pager's dragging state: play is disabled while dragging except in repeat
        // mode and enabled again when settling or idle.
        if (readMode != 3) { // not for repeat reading mode
            if (state == 1) {
                playButton.setEnabled(false);
            } else {
                playButton.setEnabled(true);
            }
        }
        // Frames of the current page are removed as soon as a drag begins.
        if (state == 1) {
            currentPageLayout = (PageLayoutZoom) pager.findViewById(pager.getCurrentItem()).getTag();
            if (currentPageLayout != null) {
                currentPageLayout.removeFrame();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Used before opening the catalog: popupWindow is dismissed and set to null so later checks
     * see no tip, then playback stops.
     */
    public void dismissPopupAndPause() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        playButton.setBackgroundResource(R.drawable.bg_button_pause);
        pauseAutoPlay();
    }

    @Override
    public void onPageSelected(int position) {
        // A non-VIP user past vipLimitPage sees the dialog and is sent back to the limit page,
        // which fires this method again with an allowed index; with limit 7, swiping to 8 returns
        // to 7.
        if(position > vipLimitPage && !LibMainActivity.currentCatalogue.IsVip)
        {
            DialogHelper.showVipDialog(this, messageHandler); // show Vip dialog
            pager.setCurrentItem(vipLimitPage);
            pauseAutoPlay();
        }
        else {
            // Title and currentSection follow the new page, which the unit loop relies on.
            updateTitleForPage(pager.getCurrentItem());
            View view = pager.findViewById(pager.getCurrentItem());
            if (view != null) {
                currentPageLayout = (PageLayoutZoom) view.getTag();
            }
            if (currentPageLayout != null) {
                currentPageLayout.reset();
                currentPageLayout.invalidate();
                currentPageLayout.removeFrame();
            }
            // Outside repeat mode, the new page's repeat fields are reset and audio stops; if
            // playing, reading the new page is requested one second later through message 1048579.
            if (readMode != 3) {
                if (currentPageLayout != null) {
                    currentPageLayout.showEndPopupWindow = true;
                    currentPageLayout.firstdialogConfig = null;
                    currentPageLayout.endDialogButtonConfig = null;
                    currentPageLayout.removeAll = false;
                    currentPageLayout.currentFUDUpage=-1;
                    currentPageLayout.firstFuDuPage = -1;
                    currentPageLayout.endFuDuPage = -1;
                    currentPageLayout.red_state = true;
                    currentPageLayout.showEndPopupWindow = true;
                    currentPageLayout.fuduState = false;
                    AudioPlayerHelper.stop();
                    if ((boolean) playButton.getTag()) {
                        playButton.setBackgroundResource(R.drawable.bg_button_pause);
                        messageHandler.removeMessages(1048579);
                        messageHandler.removeMessages(1048580);
                        if (currentPageLayout != null) {
                            currentPageLayout.removeFrame();
                        }
                    }
                }
                if ((boolean) playButton.getTag()) {
                    messageHandler.sendEmptyMessageDelayed(1048579, 1000);
                    playButton.setBackgroundResource(R.drawable.bg_button_play);
                }
            }
            // currentPage is kept static so it can be read outside this instance.
            currentPage = pager.getCurrentItem();
            // The static red-frame choice is reapplied to each newly selected page.
            if (currentPageLayout != null) {
                if (redFrameState == 0) {
                    currentPageLayout.choose_red_show = true;
                    currentPageLayout.invalidate();
                } else {
                    currentPageLayout.choose_red_show = false;
                    currentPageLayout.invalidate();
                }
            }
        }
    }

    /**
     * Each tip popup replaces popupWindow, so only the latest can be dismissed by the messages and
     * key handling that check it.
     */
    private void showFirstTipPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_load11, null);
        popupWindow = new PopupWindow(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        final int[] position = new int[2];
        modeTitle.getLocationInWindow(position);
        int x = position[0];
        int y = position[1];
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        popupWindow.update();
        popupWindow.showAsDropDown(modeTitle, 0,
                (int) (-1.8 * modeTitle.getHeight()));
    }

    private void showEndTipPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_load22, null);
        popupWindow = new PopupWindow(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        final int[] position = new int[2];
        modeTitle.getLocationInWindow(position);
        int x = position[0];
        int y = position[1];
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        popupWindow.showAsDropDown(modeTitle, 0,
                (int) (-1.8 * modeTitle.getHeight()));
    }

    /**
     * Shown when repeat playback starts and closed after one second if still showing; setting
     * popupWindow to null keeps later isShowing checks from touching it.
     */
    private void showAutoDismissPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_load23, null);
        popupWindow = new PopupWindow(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        final int[] position = new int[2];
        modeTitle.getLocationInWindow(position);
        int x = (int) modeTitle.getX();
        int y = (int) modeTitle.getY();
        int p1 = position[0];
        int p2 = position[1];
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        popupWindow.showAsDropDown(modeTitle, 0,
                (int) (-1.8 * modeTitle.getHeight()));
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        }, 1000);
    }
    /**
     * Opens the catalog as a fully expanded list below the top bar; choosing a section, or a
     * chapter without sections, calls jumpToSection.
     */
    private void showCatalogMenu() {

        View view = LayoutInflater.from(this).inflate(R.layout.mulichehua, null);
        // Reloads catalogue.json from AppConfig.rootPath plus the stored course path; a JSON error
        // is printed and the menu still opens from catalogList.
        String currentPath = PrefsHelper.getString(this, "currCoursePath");
        try {
            CatalogueLoader.load(
                    AppConfig.rootPath + currentPath + "catalogue.json");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ExpandableListView ex = (ExpandableListView) view.findViewById(R.id.muli_expandlistview);
        ex.setGroupIndicator(null);//将前面的箭头去掉
        CatalogAdapter adapter = new CatalogAdapter(this, catalogList);
        ex.setAdapter(adapter);

        // Every group is expanded so all sections are visible at once.
        for (int i = 0; i < adapter.getGroupCount(); ++i) {
            ex.expandGroup(i);
        }
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);// 分别是宽和高

        popup.setOutsideTouchable(true);// 没有这句的话点击其他区域popupwindow不会消失
        // The popup gets a transparent background, which pairs with the outside-touch setting
        // above.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        // The -250 px offset pulls the menu up over the top bar.
        popup.showAsDropDown(topBar, 0, -250);
        popup.update();
        ex.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Only chapters without sections jump on a group click; returning false leaves
                // expand and collapse to the list.
                if (catalogList.get(groupPosition).getConfiglist().size() == 0) {
                    jumpToSection(groupPosition, 0, true, popup);
                }
                return false;
            }
        });

        // child listView click
        ex.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                jumpToSection(groupPosition, childPosition, false, popup);
                return false;
            }
        });
    }

    /**
     * Same unit sum as applyEventMsg, but it returns the limit instead of storing it, and returns
     * 0 when no limit is set or the units never reach it.
     */
    public int computeVipPageOffset() {
        int MaxUserUint = LibMainActivity.currentCatalogue.MaxUserUinitNum, Sum = 0, num = 0,
                zhangNum = 0, c_num = 0;
        Catalogue currentCatalogue = LibMainActivity.currentCatalogue;
        if (MaxUserUint != 0) {
            for (int ii = 0; ii < currentCatalogue.getCatalog().size(); ii++) {
                num = currentCatalogue.getCatalog().get(ii).getConfiglist().size();
                Sum += num;
                if (Sum >= MaxUserUint) {
                    zhangNum = ii;
                    c_num = num - (Sum - MaxUserUint);
                    return currentCatalogue.getCatalog().get(zhangNum).
                            getConfiglist().get(c_num).getStartingPage() -
                            currentCatalogue.getCatalog().get(0).getStartingPage() - 1;
                }
            }
        }
        return 0;
    }

    /**
     * Checks the VIP limit, then posts a sticky FirstEventMsg; since this activity subscribes on
     * the main thread, onMessageEvent rebuilds the handler, adapter and views and moves the pager
     * to the target. The shown page's layout, repeat state and adapter markers are reset after
     * that and the catalog closes.
     */
    private void jumpToSection(final int p, final int c, boolean isChapter, PopupWindow popup) {
        if(!LibMainActivity.currentCatalogue.IsVip) {
            if (isChapter) {
                // Chapter check measures from the first chapter: first chapter at 2 and target
                // chapter at 30 give 28, locked when the limit is 17.
                if (computeVipPageOffset() < catalogList.get(p).getStartingPage() - catalogList.get(0).getStartingPage()) {
                    DialogHelper.showVipDialog(hostActivity, messageHandler); // show Vip dialog
                    return;
                }
            }
            else if (computeVipPageOffset() < catalogList.get(p).getConfiglist().get(c).getStartingPage() - startPageOffset) {
                DialogHelper.showVipDialog(hostActivity, messageHandler); // show Vip dialog
                return;
            }
        }

        FirstEventMsg event = new FirstEventMsg();

        // sPage is the first chapter's start so pager index 0 stays the course's first page; the
        // end of the page range is carried over.
        event.setsPage(catalogList.get(0).getStartingPage());
        event.setePage(endPageOffset);
        event.setStair(catalogList.get(p));
        if (isChapter) {
            event.setSecondary(null);
        } else {
            event.setSecondary(catalogList.get(p).getConfiglist().get(c));
        }
        event.setStairs(catalogList);
        EventBus.getDefault().postSticky(event);
        // In repeat mode the old range is cleared below, so the start tip is shown again and play
        // disabled until a new end is chosen.
        if (readMode == 3) {
            showFirstTipPopup();
            playButton.setEnabled(false);
        }

        View view = pager.findViewById(pager.getCurrentItem());
        if (view != null) {
            currentPageLayout = (PageLayoutZoom) view.getTag();
        }
        if (currentPageLayout != null) {

            currentPageLayout.reset();
            currentPageLayout.invalidate();
            currentPageLayout.removeFrame();
            if (readMode != 3) {
                if (currentPageLayout != null) {
                    currentPageLayout.showEndPopupWindow = true;
                    currentPageLayout.firstdialogConfig = null;
                    currentPageLayout.endDialogButtonConfig = null;
                    currentPageLayout.removeAll = false;
                    currentPageLayout.currentFUDUpage=-1;
                    currentPageLayout.firstFuDuPage = -1;
                    currentPageLayout.endFuDuPage = -1;
                    currentPageLayout.red_state = true;
                    currentPageLayout.showEndPopupWindow = true;
                    currentPageLayout.fuduState = false;
                    currentPageLayout.FirstOrCurrentPage = true;
                }
            } else {
                // Repeat mode: after 500 ms the queued messages are dropped and the range and
                // layout fields reset, while fuduStartPage keeps its value.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //清除在handler队列中的消息
                        messageHandler.removeMessages(1048579);
                        messageHandler.removeMessages(1048580);
                        messageHandler.removeMessages(1048672);
                        messageHandler.removeMessages(1048675);

                        fuduStartPosition = -1;
                        fuduEndPosition = -1;
                        fuduEndPage = -1;
                        fuduPageIndex = -1;
                        currentPageLayout.firPos = -1;
                        currentPageLayout.endPos = -1;
                        if (currentPageLayout != null) {
                            currentPageLayout.fuduState = false;
                            currentPageLayout.endPosition = -1;
                            currentPageLayout.firstPosition = -1;
                            currentPageLayout.showEndPopupWindow = true;
                            currentPageLayout.firstdialogConfig = null;
                            currentPageLayout.endDialogButtonConfig = null;
                            currentPageLayout.tag_FUdu = false;
                            currentPageLayout.removeAll = false;
                            currentPageLayout.currentFUDUpage=-1;
                            currentPageLayout.firstFuDuPage = -1;
                            currentPageLayout.endFuDuPage = -1;
                            currentPageLayout.red_state = true;
                            currentPageLayout.showEndPopupWindow = true;
                            currentPageLayout.fuduState = false;
                            currentPageLayout.FirstOrCurrentPage = true;
                            pauseAutoPlay();
                        }

                    }
                }, 500);
            }
        }
        if (pagerAdapter != null) {
            pagerAdapter.highlightPosition = -1;
            pagerAdapter.highlightValue = -1;
            pagerAdapter.zoomPosition = -1;
            pagerAdapter.zoomValue = -1;
        }
        popup.dismiss();
    }

    /**
     * Converts the pager index to a page number using the first chapter's start and finds the
     * section whose range holds it; first start 2 and index 8 give page 10, inside a section from
     * 9 to 12.
     */
    private void updateTitleForPage(int position) {
        String tempTitle = "";
        for (int ii = 0; ii < catalogList.size(); ii++) {
            // The inner break ends only this chapter's scan, so a later chapter whose section also
            // matches overrides the title.
            for (int jj = 0; jj < catalogList.get(ii).getConfiglist().size(); jj++) {
                if (position + catalogList.get(0).getStartingPage() >=
                        catalogList.get(ii).getConfiglist().get(jj).getStartingPage() &&
                        position + catalogList.get(0).getStartingPage() <=
                                catalogList.get(ii).getConfiglist().get(jj).getEndingPage()) {
                    currentSection = catalogList.get(ii).getConfiglist().get(jj);
                    tempTitle = PrefsHelper.joinTitles(catalogList.get(ii).getFirstTitle(),
                            catalogList.get(ii).getConfiglist().get(jj).getSecondTitle());
                    break;
                }
            }
            // Chapters without sections are matched by their own range test, and such a match ends
            // the whole search.
            if (catalogList.get(ii).getConfiglist().size() == 0 &&
                    position + 2 >= catalogList.get(ii).getStartingPage() &&
                    position + 2 <= catalogList.get(ii).getEndingPage()) {
                currentSection = null;
                tempTitle = catalogList.get(ii).getFirstTitle();
                break;
            }
        }
        // No match hides the title and clears currentSection, so the unit loop then loops over the
        // chapter.
        if (tempTitle.equals("")) {
            currentSection = null;
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
        }
        titleText.setText(tempTitle);
    }

    /**
     * Audio always stops; the flag, button image, queued read and next-page messages and frames
     * change only when playback was on, and repeat messages are left queued.
     */
    private void pauseAutoPlay() {
        AudioPlayerHelper.stop();
        if ((boolean) playButton.getTag()) {
            playButton.setTag(false);
            playButton.setBackgroundResource(R.drawable.bg_button_pause);
            messageHandler.removeMessages(1048579);
            messageHandler.removeMessages(1048580);
            if (currentPageLayout != null) {
                currentPageLayout.removeFrame();
            }
        }
    }

    /**
     * Back first closes a visible tip popup, otherwise it acts like the back button; either way
     * the current page is reset a second later. Other keys return false for default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override

                public void run() {

                    if (pager != null) {
                        View v = pager.findViewById(pager.getCurrentItem());
                        ReadingZoomActivity.this.currentPageLayout = (PageLayoutZoom) v.getTag();
                        if (currentPageLayout != null) {
                            currentPageLayout.reset();
                            currentPageLayout.removeFrame();
                        }
                    }
                }
            }, 1000);
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            } else if (backButton != null) {
                backButton.performClick();
            }
            return true;
        }
        return false;
    }

    /**
     * A release more than 10 px left or right of the press counts as a swipe: playback stops and
     * the layout's firPos and endPos go to -1. Returning false lets the pager handle the gesture.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY =event.getY();
                Log.d(logTag, "downX:"+downX);
                break;
            case MotionEvent.ACTION_UP:
                Log.d(logTag, "event.getX():"+event.getX());
                Log.d(logTag, "event.getX()-downX="+(event.getX()-downX));
                if(Math.abs(event.getX()-downX)>10)
                {
                    pauseAutoPlay();
                    playButton.setBackgroundResource(R.drawable.bg_button_pause);
                    currentPageLayout.firPos = -1;
                    currentPageLayout.endPos = -1;
                    AudioPlayerHelper.stop();
                }
                break;

        }
        return false;
    }

    /**
     * lastClickTime is updated even on rejected presses, so presses at 0, 300 and 700 ms give
     * accepted (if the last press was long ago), rejected, rejected, because each gap is under 500
     * ms.
     */
    public boolean isClickAllowed() {
        boolean click = System.currentTimeMillis() - lastClickTime > 500;
        lastClickTime = System.currentTimeMillis();
        return click;
    }

    /**
     * Page turn requested through the adapter's listener: moves one page back and stops playback,
     * or shows a tip on the first page.
     */
    @Override
    public void onLeftPageTurn() {
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            pauseAutoPlay();
        } else {
            Toast.makeText(this, R.string.turn_left_tips, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Moves one page on and stops playback, or shows a tip on the last pager item.
     */
    @Override
    public void onRightPageTurn() {
        if (pager.getCurrentItem() < pagerAdapter.getCount() - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            pauseAutoPlay();
        } else {
            Toast.makeText(this, R.string.turn_right_tips, Toast.LENGTH_SHORT).show();
        }
    }

    @Override // speed rate selection, 0.7, 1.0, 1.3
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // mSpeed is a static on PageLayoutZoom, so the chosen rate applies to every page, and the
        // label shows the same value.
        if(speedRateList != null) { speedRateList.dismiss(); }
        switch(i) {
            case 0:
                PageLayoutZoom.mSpeed = 0.7f;
                speedRateText.setText("0.7");
                break;
            case 1:
                PageLayoutZoom.mSpeed = 1.0f;
                speedRateText.setText("1.0");
                break;
            case 2:
                PageLayoutZoom.mSpeed = 1.3f;
                speedRateText.setText("1.3");
                break;
            default:
                break;
        }
    }
}
