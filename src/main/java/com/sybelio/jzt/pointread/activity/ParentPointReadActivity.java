/*
 * Runs the point-read screen, which shows book pages as tappable surfaces in a pager and sends the
 * user's actions to a bound audio service. onCreate registers the state receiver and the 1103/1105
 * event listeners, then starts and binds the service. onServiceConnected either starts a fresh
 * session from the launch intent or syncs the views to a session that already exists. On a fresh
 * non-homework session, the BookLoader callback fills the unit lists, locates the start unit with
 * release() and calls stop(). Later load and download broadcasts build the pages. finish() and
 * onDestroy save reading progress, upload results and release the service.
 */
package com.sybelio.jzt.pointread.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.PointReadAudioPlayService2;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.ParentCommonWebViewActivity;
import com.sybelio.jzt.analytics.ShareInfoLoader;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.DataSidParameter;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.audio.AudioSessionState;
import com.sybelio.jzt.audio.PointReadAudioPlayService;
import com.sybelio.jzt.bean.ShareInfo;
import com.sybelio.jzt.bean.Student;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.pointread.adapter.ParentPointReadPageAdapter;
import com.sybelio.jzt.pointread.bean.ParentPointReadBlockDataInfo;
import com.sybelio.jzt.pointread.bean.ParentPointReadBook;
import com.sybelio.jzt.pointread.bean.ParentPointReadBorderInfo;
import com.sybelio.jzt.pointread.bean.ParentPointReadPageDetailInfo;
import com.sybelio.jzt.pointread.bean.ParentPointReadVoiceInfo;
import com.sybelio.jzt.pointread.bean.ParentTipInfo;
import com.sybelio.jzt.pointread.callback.StateCallback;
import com.sybelio.jzt.pointread.purchase.BookLoader;
import com.sybelio.jzt.pointread.purchase.PayConstants;
import com.sybelio.jzt.pointread.purchase.PurchaseDialog;
import com.sybelio.jzt.pointread.view.ParentPointReadSurfaceView;
import com.sybelio.jzt.pointread.view.ParentPointReadViewPager;
import com.sybelio.jzt.share.ShareHelper;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.CustomTextView;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ExtendView;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.anim.ViewPulseAnimator;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.library.dialog.DialogHelper;
import com.sybelio.library.views.CustomAnimationList;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Point-read playback screen. All playback and loading state lives in the static AudioSessionState
 * fields shared with the audio service, not in this activity. The activity only mirrors that state
 * into views. It learns of changes from local broadcasts on
 * "com.sybelio.jzt.audio.service.broadcast" and from EventCenter events 1103 and 1105.
 */
public class ParentPointReadActivity extends MyBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, EventCenter.EventListener, ShareInfoLoader.ShareInfoListener, StateCallback, ShareHelper.ShareCallback, ExtendView.ExtendListener {

    /** 日志标记 */
    private static final String logTag = "ParentPointReadActivity";

    /** 页面标题 */
    private static final String pageTitle = "英语点读机播放页";

    /** 手机view偏差高度修正 */
    private static final int viewHeightMargin = 40;

    /** 提示文字大小(dp) */
    private static final int fontSizeDp = 12;

    /** 播放状态:自动播放 */
    private static final int PANEL_PLAY_SERIES = 0;

    /** 播放状态:自由复读 */
    private static final int PANEL_PLAY_REPEAT = 1;

    /** 播放状态:还原 */
    private static final int PANEL_NORMAL = 2;

    /** 播放状态:选择开始点 */
    private static final int PANEL_CHOOSE_START = 3;

    /** 播放状态:选择结束点 */
    private static final int PANEL_CHOOSE_END = 4;

    /** 播放状态:隐藏 */
    private static final int PANEL_HIDDEN = 5;

    /** 图书压缩包路径 **/
    public static String bookZipPath = "";

    /** 点读状态广播接收 */
    private final StateReceiver stateReceiver = new StateReceiver();

    /** 加载提示 */
    private CustomErrorInfoView errorView;

    /** 内容控制 */
    private ParentPointReadViewPager pageViewPager;

    /** 进度条页面 */
    private LinearLayout downloadView;

    /** 进度条 */
    private ImageView progressBar;

    /** 进度条文本 */
    private CustomTextView progressText;

    /** 底部控件 */
    private View bottomControl;

    /** 信息控件 */
    private View infoControl;

    /** 连播模式 **/
    private ImageView seriesButton;

    /** 跟读 **/
    private ImageView followButton;

    /** 自由复读 **/
    private ImageView repeatButton;

    /** 功能设置 **/
    private ImageView settingButton;

    /** 目录 **/
    private ImageView directoryButton;

    /** 返回 **/
    private ImageView backButton;

    /** 图书馆 **/
    private ImageView playPageButton;

    /** 页面指示 **/
    private TextView pageIndexText;

    /** 翻译指示 **/
    private TextView translateInfoText;

    /** 复读控制 **/
    private RelativeLayout repeatLayout;

    /** 复读退出 **/
    private ImageView repeatExitButton;

    /** 复读标题 */
    private TextView repeatTipText;


    /** 存储空间不足提示框 */
    private CustomAlertDialog noSpaceDialog;

    /** 播放页面 Adapter */
    private ParentPointReadPageAdapter pageAdapter;

    /** 提示信息 */
    private ExtendView tipView;

    /**
     * Homework hint banner; initViews shows it only when playMode is 2, and the close button hides
     * it again.
     */
    private RelativeLayout homeworkTipLayout;

    private ImageView homeworkTipCloseButton;

    /**
     * Circle animation behind the pause button; updatePlayButton starts it on every call with true
     * and stops and hides it on false.
     */
    private CustomAnimationList circleBgView;

    /**
     * Stick animation that updatePlayButton plays only when the isPlaying flag flips, using a
     * forward image on start and a back image on stop.
     */
    private CustomAnimationList stickBgView;



    /**
     * Toggles between the two service calls in onClick, chosen by AudioSessionState.isSkipped.
     */
    private ImageView pauseButton;

    /**
     * Container of the play/pause control; setPlayBarVisible shows it only outside the normal mode
     * 1.
     */
    private LinearLayout playBtnLayout;

    /**
     * Read from preferences with a default of true, and re-read on event 1103. It is passed to
     * setStaticMode, and clearPageHighlight only redraws a page when it is false.
     */
    private boolean showPointArea;

    /**
     * Same preference source as showPointArea. It is passed to setShowSentenceTip and also decides
     * whether a Play broadcast hides the translation text.
     */
    private boolean showTranslation;

    /**
     * Display density from initFromIntent, used to turn dp sizes into pixels for the progress bar
     * and the tip text.
     */
    private float density;

    private int screenWidth;

    /**
     * Tip text size in pixels, fontSizeDp times density; for example 12 dp at density 3.0 gives 36
     * px.
     */
    private float textSizePx;

    /**
     * Full-progress width of the download bar: screen width less 60 dp, for example 1080 - 180 =
     * 900 px at density 3.
     */
    private int maxProgressWidth;

    /**
     * Page area width handed to every surface in showPages; set first from errorView, then
     * overwritten with the display width in onDownloadComplete.
     */
    private float viewWidth;

    /**
     * Page area height; onDownloadComplete sets it to the display height less the title bar, and
     * showPages then takes 40 dp more off it.
     */
    private float viewHeight;

    /**
     * Set true by onPageSelected and cleared when scrolling settles. An idle state with this still
     * false means the swipe did not move to another page, so it counts as a drag past the edge.
     */
    private boolean pageChanged = false;

    /** 位移偏差 */
    private int scrollOffsetPx;

    /** 分享工具类 */
    private ShareHelper shareHelper;

    /**
     * Kept from the last loaded share info so onShareResult can log it when activity is reported.
     */
    private String shareUrl = "";

    /**
     * True until consumeFirstLoad runs during the first page build that finds speedRate 1.
     */
    private boolean isInitialPage = true;

    /** 服务端读到的图书信息 */
    private ParentPointReadBook book = null;

    private boolean needsResume = false;


    /**
     * Filled by initFromIntent from the default display on each connection.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Minimum progress bar width in dp; the bar never draws narrower than this, even at 0%.
     */
    private int progressBarWidthDpValue = 58;

    /**
     * Fixed progress bar height in dp, reapplied on each progress update and reset.
     */
    private int progressBarHeightDpValue = 45;

    /**
     * Unit to open, taken from the launch intent or from event 1105; release() looks for it in
     * AudioSessionState.pathList.
     */
    private String currentUnitId = "";

    /**
     * Upgrade flag from BookLoader, passed on to the book info screen when the directory button is
     * tapped.
     */
    private boolean needUpgrade = false;

    /**
     * Dialog text from BookLoader, also copied into AudioSessionState.tipTitle for the purchase
     * dialog.
     */
    private String upgradeDialogText = "";

    public boolean isReady = false;

    /**
     * Makes onDownloadComplete call reset() only on the first successful download of this
     * instance.
     */
    private boolean isFirstDownload = true;

    /**
     * Cleared when the user chooses to leave from a checkUnfinishedRecord dialog, so the next
     * finish() call no longer shows the dialog.
     */
    private boolean canUploadRecord = true;

    private boolean isLoadingPages = false;


    /** 点读服务的连接对象. */
    private PointReadAudioPlayService2 audioService;

    /**
     * Connection callbacks run on the main thread once bindService in bindAudioService succeeds.
     */
    private final ServiceConnection audioServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the binder in the service's interface proxy; every later audioService call
            // goes through this object.
            audioService = PointReadAudioPlayService2.Stub.asInterface(service);
            // UnKnow means no session exists yet, so the screen is built from the launch intent;
            // any other state means the service already holds a session and the views are rebuilt
            // to match it.
            if (AudioSessionState.pointReadState == AudioSessionState.DataLoadState.UnKnow) {
                initFromIntent(false);
                initViews();

                // In homework mode initFromIntent returns before loadBook, so no book callback
                // will call stop(); this call is the only trigger there.
                if (AudioSessionState.playMode == 2) {
                    ParentPointReadActivity.this.stop();
                }

            } else {
                // 重播
                try {
                    // A failure here is only logged; the screen still rebuilds and syncs below.
                    audioService.release();
                } catch (Exception e) {
                    Log.e(logTag, e.getMessage(), e);
                }

                // With true, initFromIntent only recomputes display metrics and preferences and
                // leaves the static session fields as they were.
                initFromIntent(true);
                initViews();

                // Must come after initViews, because syncPlayerState writes straight into the
                // views that initViews looks up.
                syncPlayerState();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the field makes unbindAudioService skip unbindService. Any later call on it
            // throws and is caught and logged by the callers.
            audioService = null;
        }
    };

    /**
     * 同步当前状态.
     */
    private void syncPlayerState() {
        // Each StateReceiver step only applies the view changes for its own stage, so the steps a
        // live session went through are replayed in order. For example, DownloadDataFailed runs
        // loading, load success, download start and then download failed.
        AudioSessionState.DataLoadState state = AudioSessionState.pointReadState;
        if(state == AudioSessionState.DataLoadState.LoadDataStart) {
            stateReceiver.showLoadingState();
        } else if(state == AudioSessionState.DataLoadState.LoadDataFailed) {
            stateReceiver.showLoadingState();
            stateReceiver.showErrorState();
        } else if(state == AudioSessionState.DataLoadState.LoadDataFailedNoContains) {
            stateReceiver.showLoadingState();
            stateReceiver.showEmptyState();
        } else if(state == AudioSessionState.DataLoadState.LoadDataSuccess) {
            stateReceiver.showLoadingState();
            stateReceiver.showLoadSuccessState();
        } else if(state == AudioSessionState.DataLoadState.DownloadDataStart) {
            stateReceiver.showLoadingState();
            stateReceiver.showLoadSuccessState();
            stateReceiver.showDownloadStart();
        } else if(state == AudioSessionState.DataLoadState.DownloadDataFailed) {
            stateReceiver.showLoadingState();
            stateReceiver.showLoadSuccessState();
            stateReceiver.showDownloadStart();
            stateReceiver.showDownloadFailed();
        } else if(state == AudioSessionState.DataLoadState.DownloadDataSuccess) {
            stateReceiver.showLoadingState();
            stateReceiver.showLoadSuccessState();
            stateReceiver.showDownloadStart();
            stateReceiver.onDownloadComplete();
            int lastPlayIndex = AudioSessionState.lastPlayIndex;
            // Puts the pager back on the page the session was showing, stored in tempCount.
            pageViewPager.setCurrentItem(AudioSessionState.tempCount);

            // Values 2 and 3 are series playback and free repeat (see onClick). The repeat panel
            // is hidden, paging and follow-read are locked, and the play button shows the
            // isSkipped state.
            if (lastPlayIndex == 2 || lastPlayIndex == 3) {
                setPanelState(5);
                refreshPageState();

                pageViewPager.setSwipeEnabled(false);
                followButton.setVisibility(View.GONE);
                if (AudioSessionState.isSkipped) {
                    updatePlayButton(true);
                } else {
                    updatePlayButton(false);
                }

            } else if(lastPlayIndex == 4 || lastPlayIndex == 5) {
                // Values 4 and 5 are a repeat range still being chosen; the screen drops back to
                // normal mode 1 and leaves the choice unfinished.
                AudioSessionState.lastPlayIndex = 1;
            }
        }
    }

    /** 点读音频广播接收. */
    private final class StateReceiver extends BroadcastReceiver {

        /**
         * Hides the pager, controls and tip, and shows errorView in its loading state; every other
         * step assumes this has run first.
         */
        void showLoadingState(){
            pageViewPager.setVisibility(View.GONE);
            bottomControl.setVisibility(View.GONE);
            infoControl.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.showState(CustomErrorInfoView.ViewState.LOADING);
        }
        void showErrorState(){
            errorView.showState(CustomErrorInfoView.ViewState.ERROR);
            errorView.hideFirstImage(false);
        }
        void showEmptyState(){
            errorView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, getString(R.string.parent_point_read_no_contains));
            errorView.setIconBackgroundVisible(R.drawable.custom_error_homework_empty_icon);
            errorView.hideFirstImage(false);
        }
        void showLoadSuccessState(){
            // Takes errorView's current size as a first guess at the page area, before the
            // download view measures anything.
            viewHeight = errorView.getHeight();
            viewWidth = errorView.getWidth();
            errorView.showState(CustomErrorInfoView.ViewState.SUCCESS);
            downloadView.setVisibility(View.VISIBLE);

        }

        void showDownloadStart(){
            errorView.showState(CustomErrorInfoView.ViewState.SUCCESS);
            downloadView.setVisibility(View.VISIBLE);
        }

        void showDownloadFailed(){

            downloadView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, getString(R.string.lesson_download_failed));
            errorView.hideFirstImage(false);
            if (AudioSessionState.isReplayed) {
                showNoSpaceDialog();
            }
        }

        /**
         * Scales the reported percent to maxProgressWidth with a floor at the minimum width. With
         * 900 px and density 3, 50% gives 450 px; 10% gives 90 px, which is raised to 174 px.
         */
        void updateDownloadProgress(Intent intent){
            int progress = intent.getIntExtra("download_progress", 0);
            int progressWidth = (int) (maxProgressWidth * progress / 100.0f);
            ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
            layoutParams.height = (int) (progressBarHeightDpValue * density);
            layoutParams.width = progressWidth < (int) (progressBarWidthDpValue * density) ? (int) (progressBarWidthDpValue * density) : progressWidth;
            progressBar.setLayoutParams(layoutParams);
            progressText.setText(progress + "%");
        }

        void onDownloadComplete(){
            // Records a completed download with the book, unit and payment referer.
            StatsTracker.logEventSlots("m_kwFidGWy", "o_9xSoF4fp", new String[] { AudioSessionState.currentPageId, AudioSessionState.currentUnitId, "", "", PayConstants.getPayReferer() });

            if (downloadView.getWidth() > 1) {
                viewWidth = downloadView.getWidth();
                viewHeight = downloadView.getHeight();
            }

            // The final page area is the full display width and the display height less the title
            // bar. For example, 1920 - 144 gives 1776 px of height.
            WindowManager windowManager = getWindowManager();
            View view = findViewById(R.id.parent_point_read_title);
            int title_height = view.getHeight();
            int width = windowManager.getDefaultDisplay().getWidth();
            int height = windowManager.getDefaultDisplay().getHeight();

            viewWidth = width;
            viewHeight = height - title_height;

            // Without a unit resource no pages are built, and the download view stays on screen.
            if (AudioSessionState.currentUnitResource != null) {
                showPages(AudioSessionState.currentUnitResource.getUnit_cname(), AudioSessionState.currentUnitResource.getPic_listen_list());
                setDownloadVisible(true);

                // In homework mode with isChecked and more than one page played, dragging past the
                // pager edge opens the purchase dialog.
                if (AudioSessionState.playMode == 2 &&
                        AudioSessionState.isChecked &&
                        AudioSessionState.playedCount > 1) {
                    pageViewPager.setOnEdgeDragListener(new ParentPointReadViewPager.OnEdgeDragListener() {

                        @Override
                        public void onEdgeDrag() {
                            openUnitContent();
                        }
                    });
                }
            }

            // Follow-button visibility is set here only once; later updates come from reset()
            // calls in other paths.
            if (isFirstDownload) {
                isFirstDownload = false;
                reset();
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast carries either a load/download stage under "request_state_change" or
            // a playback change under "play_state_change". A null stage sends it to the playback
            // branch.
            AudioSessionState.DataLoadState state = (AudioSessionState.DataLoadState) intent.getSerializableExtra("request_state_change");
            // Broadcasts that arrive while the activity is finishing are ignored, so they never
            // touch views being torn down.
            if (!isFinishing()) {
                // Throwable is caught so that a failing view update is logged and does not escape
                // the receiver.
                try {
                    if (state != null) {
                        if (state == AudioSessionState.DataLoadState.LoadDataStart) {
                            showLoadingState();
                        } else if (state == AudioSessionState.DataLoadState.LoadDataFailed) {
                            showErrorState();
                        } else if (state == AudioSessionState.DataLoadState.LoadDataFailedNoContains) {
                            showEmptyState();
                        } else if (state == AudioSessionState.DataLoadState.LoadDataSuccess) {
                            showLoadSuccessState();
                        } else if (state == AudioSessionState.DataLoadState.DownloadDataStart) {
                            showDownloadStart();
                        } else if (state == AudioSessionState.DataLoadState.DownloadDataFailed) {
                            showDownloadFailed();
                        } else if(state == AudioSessionState.DataLoadState.DownloadDataProgress){
                            updateDownloadProgress(intent);
                        } else if (state == AudioSessionState.DataLoadState.DownloadDataSuccess) {
                            onDownloadComplete();
                        }
                    } else {
                        // 状态更新
                        AudioSessionState.PointReadPlayState playState = (AudioSessionState.PointReadPlayState) intent.getSerializableExtra("play_state_change");
                        // The translation text is hidden on Play only when translations are
                        // enabled and an audio path is set.
                        if(playState == AudioSessionState.PointReadPlayState.Play) {
                            if (showTranslation) {
                                if(!StringUtils.isEmpty(AudioSessionState.currentAudioPath)) {
                                    translateInfoText.setVisibility(View.GONE);
                                }
                            }
                        } else if (playState == AudioSessionState.PointReadPlayState.Pause) {

                        } else if(playState == AudioSessionState.PointReadPlayState.Stop) {
                            translateInfoText.setVisibility(View.GONE);
                        } else if(playState == AudioSessionState.PointReadPlayState.Error) {
                            translateInfoText.setVisibility(View.GONE);
                        } else if(playState == AudioSessionState.PointReadPlayState.Complete) {
                            // Only plain tap playback, mode 1, clears the page highlight when a
                            // clip ends; series and repeat keep it for the next point.
                            if (AudioSessionState.lastPlayIndex == 1) {
                                // 正常播放完成
                                clearPageHighlight(AudioSessionState.tempCount);
                                refreshCurrentView();
                            }
                            translateInfoText.setVisibility(View.GONE);
                        } else if(playState == AudioSessionState.PointReadPlayState.CompleteUpdatePointPosition) {
                            // 状态不发生变化，更新动作
                            int currentPageIndex = intent.getIntExtra("page_index", -1);
                            int currentPointIndex = intent.getIntExtra("point_index", -1);

                            if (currentPageIndex != -1 && currentPointIndex != -1) {
                                highlightPoint(currentPageIndex, currentPointIndex, false);
                                translateInfoText.setVisibility(View.GONE);
                            }
                        } else if(playState == AudioSessionState.PointReadPlayState.CompleteUpdatePagePosition) {
                            // 状态不发生变化，更新动作
                            int currentPageIndex = intent.getIntExtra("page_index", -1);
                            if (currentPageIndex != -1) {
                                pageViewPager.setCurrentItem(currentPageIndex);
                                translateInfoText.setVisibility(View.GONE);
                            }
                        } else if(playState == AudioSessionState.PointReadPlayState.StartRepeatRead) {
                            // Repeat playback hides the panel and locks paging so the page cannot
                            // change under the chosen range.
                            setPanelState(PANEL_HIDDEN);
                            refreshPageState();
                            // 禁止拖拽
                            pageViewPager.setSwipeEnabled(false);
                        } else if(playState == AudioSessionState.PointReadPlayState.AllComplete) {
                            // 全部播放完成
                            setPanelState(PANEL_NORMAL);
                            refreshPageState();
                            pageViewPager.setSwipeEnabled(true);
                            clearPageHighlight(AudioSessionState.tempCount);
                            refreshCurrentView();
                            translateInfoText.setVisibility(View.GONE);

                            // Called after the UI is back in normal mode, so the follow button
                            // matches the current unit's support again.
                            reset();

                            if(AudioSessionState.playMode == 2) {

                            }
                        } else if(playState == AudioSessionState.PointReadPlayState.NeedPay) {
                            // The service reports that content needs payment, and the purchase
                            // dialog opens.
                            translateInfoText.setVisibility(View.GONE);
                            openUnitContent();
                        }
                    }
                } catch (Throwable t) {
                    Log.e(logTag, t.getMessage(), t);
                }
            }
        }

    }

    /** 添加孩子提示框 **/
    public static void showAddChildDialog(final Activity activity) {
        // Static so any activity can ask for a child profile. Confirming routes to the add-child
        // page with "follow_read" as the source, and cancel does nothing.
        DialogFactory.showConfirmDialog(activity, "", "您需要添加孩子才能使用跟读功能", new DialogHelper.Callback() {
            @Override
            public void onAction() {
                ParentPageRouter.routeAddChild(activity, "", "follow_read");
            }
        }, new DialogHelper.Callback() {
            @Override
            public void onAction() {
            }
        }, false, "添加孩子", "取消").show();
    }

    /**
     * 页面加载.
     */
    protected void showPages(final String unitName, final List<ParentPointReadPageDetailInfo> pages) {

        // The name is stored even if the page list is empty; pause() writes it into the saved
        // progress string.
        AudioSessionState.currentUnitName = unitName;

        // With a null or empty list the pager keeps its old pages and the index text is left as it
        // was.
        if (pages != null && pages.size() > 0) {
            List<ParentPointReadSurfaceView> surfaceViews = new ArrayList<ParentPointReadSurfaceView>();
            for (ParentPointReadPageDetailInfo pageInfo : pages) {
                ParentPointReadSurfaceView surfaceView = new ParentPointReadSurfaceView(ParentPointReadActivity.this);

                // Each block becomes a border rectangle that keeps only its two corner points.
                List<ParentPointReadBlockDataInfo> blocks_data = pageInfo.getBlocks_data();
                List<ParentPointReadBorderInfo> borderInfos = new ArrayList<ParentPointReadBorderInfo>();
                if (blocks_data != null && blocks_data.size() > 0) {
                    for (ParentPointReadBlockDataInfo blockInfo : blocks_data) {
                        ParentPointReadBorderInfo borderInfo = new ParentPointReadBorderInfo();
                        borderInfo.setBorder_right_bottom_y(blockInfo.getBorder_right_bottom_y());
                        borderInfo.setBorder_right_bottom_x(blockInfo.getBorder_right_bottom_x());
                        borderInfo.setBorder_left_top_y(blockInfo.getBorder_left_top_y());
                        borderInfo.setBorder_left_top_x(blockInfo.getBorder_left_top_x());

                        // A border is marked as a task sentence when any of its voices has a
                        // sentence_id still in pendingIds; the loop stops at the first match.
                        if (AudioSessionState.pendingIds !=  null && blockInfo.voice_urls != null) {
                            for (ParentPointReadVoiceInfo readVoiceInfo : blockInfo.voice_urls) {
                                if (AudioSessionState.pendingIds.contains(readVoiceInfo.sentence_id)) {
                                    borderInfo.isTaskSentenceBorder = true;
                                    break;
                                }
                            }
                        }
                        borderInfos.add(borderInfo);
                    }
                }
                // 设置页面尺寸、图片资源以及边框信息
                surfaceView.setHeight(viewHeight - StringUtils.dpToPx(viewHeightMargin));
                surfaceView.setWidth(viewWidth);
                surfaceView.setTipTextSize(textSizePx);
                surfaceView.setResourceKey(pageInfo.getPic_url());
                surfaceView.setCacheFileName(pageInfo.getPic_filename());
                surfaceView.setBorderInfos(borderInfos);

                // 颜色设置
                surfaceView.setFillColor(R.color.parent_point_read_filled_rectangle_color);
                surfaceView.setBorderColor(R.color.parent_point_read_border_rectangle_color);
                surfaceView.setHighlightColor(R.color.parent_point_read_task_sentence_border_rectangle_color);
                surfaceView.setTipBackgroundColor(R.color.parent_point_read_border_rectangle_color);
                surfaceView.setTipTextColor(android.R.color.white);
                // Taps on borders come back through onStateChanged, and taps on pages without
                // areas through isPaused.
                surfaceView.setListener(this);
                surfaceViews.add(surfaceView);
            }

            // Old pages are removed before the adapter gets the new list, so no surface from the
            // previous unit stays attached.
            pageViewPager.removeAllViews();
            pageAdapter.setSurfaceViews(surfaceViews);
            pageAdapter.notifyDataSetChanged();

            // Keeps the stored page in range for a shorter unit; for example, 5 pages with
            // tempCount 7 start at page 0.
            if (pageAdapter.getCount() <= AudioSessionState.tempCount) {
                AudioSessionState.tempCount = 0;
            }

            // speedRate picks the starting page. With 1 on the first load it is tempCount, then
            // speedRate becomes 3. With 1 afterwards it is page 0, with 2 the last page, and
            // otherwise tempCount.
            if (AudioSessionState.speedRate == 1) {
                if (isInitialPage) {
                    pageViewPager.setCurrentItem(AudioSessionState.tempCount);
                    AudioSessionState.speedRate = 3;
                    consumeFirstLoad();
                } else {
                    pageViewPager.setCurrentItem(0);
                }
            } else if (AudioSessionState.speedRate == 2) {
                pageViewPager.setCurrentItem(surfaceViews.size() - 1);
            } else {
                pageViewPager.setCurrentItem(AudioSessionState.tempCount);
            }

            pageIndexText.setVisibility(View.VISIBLE);
            // speedRate is read again, so the first load, now at 3, selects tempCount. The
            // explicit call updates the index text and page bookkeeping even when setCurrentItem
            // leaves the position unchanged.
            if (AudioSessionState.speedRate == 1) {
                onPageSelected(0);
            } else if (AudioSessionState.speedRate == 2) {
                onPageSelected(pages.size() - 1);
            } else {
                onPageSelected(AudioSessionState.tempCount);
            }
        }
    }


    /**
     * Applies the point-area and translation settings to the current page only, and only when
     * tempCount is inside the list.
     */
    private void refreshCurrentView() {
        List<ParentPointReadSurfaceView> list = pageAdapter.getSurfaceViews();
        if (list != null && AudioSessionState.tempCount >= 0 && AudioSessionState.tempCount < list.size()) {
            ParentPointReadSurfaceView view = list.get(AudioSessionState.tempCount);
            view.setStaticMode(showPointArea);
            view.setShowSentenceTip(showTranslation);
        }
    }

    /**
     * Redraws a page only when point areas are not always shown; with them shown the page keeps
     * its static drawing.
     */
    private void clearPageHighlight(int pageIndex) {
        if (!showPointArea) {
            List<ParentPointReadSurfaceView> list = pageAdapter.getSurfaceViews();
            if (list != null) {
                if (pageIndex >= 0 && pageIndex < list.size()) {
                    ParentPointReadSurfaceView view = list.get(pageIndex);
                    view.requestPageDraw();
                }
            }
        }
    }

    private void refreshPageState() {

    }

    /**
     * PANEL_CHOOSE_END only changes the text and colour and does not set visibility, so it relies
     * on PANEL_CHOOSE_START having shown the layout first.
     */
    private void setPanelState(int state) {
        switch (state) {
            case PANEL_PLAY_SERIES:
                repeatLayout.setVisibility(View.GONE);
                seriesButton.setImageResource(R.drawable.parent_point_read_detail_series_action);
                repeatButton.setImageResource(R.drawable.parent_point_read_detail_repeat);
                break;
            case PANEL_PLAY_REPEAT:
                seriesButton.setImageResource(R.drawable.parent_point_read_detail_series);
                repeatButton.setImageResource(R.drawable.parent_point_read_detail_repeat_action);
                break;
            case PANEL_NORMAL:
                repeatLayout.setVisibility(View.GONE);
                if (AudioSessionState.lastPlayIndex == 2) {
                    seriesButton.setImageResource(R.drawable.parent_point_read_detail_series_action);
                    repeatButton.setImageResource(R.drawable.parent_point_read_detail_repeat);
                } else if (AudioSessionState.lastPlayIndex == 3) {
                    seriesButton.setImageResource(R.drawable.parent_point_read_detail_series);
                    repeatButton.setImageResource(R.drawable.parent_point_read_detail_repeat_action);
                } else {
                    repeatButton.setImageResource(R.drawable.parent_point_read_detail_repeat);
                    seriesButton.setImageResource(R.drawable.parent_point_read_detail_series);
                }

                // INVISIBLE rather than GONE keeps the repeat button's space in the bar during
                // homework.
                if (AudioSessionState.playMode == 2) {
                    repeatButton.setVisibility(View.INVISIBLE);
                }

                break;
            case PANEL_CHOOSE_START:

                repeatTipText.setText("请选择复读的起点");
                repeatTipText.setTextColor(getResources().getColor(R.color.parent_point_read_head_detail_repeat_lv_color));
                repeatLayout.setVisibility(View.VISIBLE);
                repeatLayout.setBackgroundColor(getResources().getColor(R.color.parent_point_read_head_detail_repeat_lv_color));
                break;
            case PANEL_CHOOSE_END:
                repeatTipText.setText("请选择复读的终点");
                repeatTipText.setTextColor(getResources().getColor(R.color.parent_point_read_head_detail_repeat_hot_color));
                repeatLayout.setBackgroundColor(getResources().getColor(R.color.parent_point_read_head_detail_repeat_hot_color));
                break;
            case PANEL_HIDDEN:
                repeatLayout.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 切换下载页与点读页显示.
     * @param visible
     */
    private void setDownloadVisible(boolean visible) {
        // true switches from the download view to the pages and resets the bar to its minimum
        // width and "0%" for the next download; false does the reverse.
        if (visible) {
            downloadView.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
            layoutParams.height = (int) (progressBarHeightDpValue * density);
            // Chooses the larger of 0 and the minimum width; at density 3 that is 174 px.
            layoutParams.width = 0 < (int) (progressBarWidthDpValue * density) ?
                    (int) (progressBarWidthDpValue * density) : 0;
            progressBar.setLayoutParams(layoutParams);
            progressText.setText("0%");

            pageViewPager.setVisibility(View.VISIBLE);
            bottomControl.setVisibility(View.VISIBLE);
            infoControl.setVisibility(View.VISIBLE);

            // A tip banner appears only when the session holds tip info, and each time it appears
            // an impression is logged.
            if (AudioSessionState.tipInfo != null) {
                tipView.setData(AudioSessionState.tipInfo.img_url, R.drawable.parent_avatar_default, AudioSessionState.tipInfo.content);
                tipView.setVisibility(View.VISIBLE);
                StatsTracker.logEventSlots("m_kwFidGWy", "o_4nDaPkZ9", new String[] { AudioSessionState.currentPageId });
            }

        } else {
            downloadView.setVisibility(View.VISIBLE);
            pageViewPager.setVisibility(View.GONE);
            infoControl.setVisibility(View.GONE);

            tipView.setVisibility(View.GONE);
        }
    }


    /**
     * 高亮.
     * @param pageIndex
     * @param pointIndex
     * @param checkTime
     */
    private void highlightPoint(int pageIndex, int pointIndex, boolean checkTime) {
        // tempFlag records the point even when pageIndex is out of range and nothing is drawn.
        AudioSessionState.tempFlag = pointIndex;
        List<ParentPointReadSurfaceView> list = pageAdapter.getSurfaceViews();
        if(list != null && pageIndex >= 0 && pageIndex < list.size()) {
            ParentPointReadSurfaceView view = list.get(pageIndex);
            view.selectBorder(pointIndex, checkTime);
        }
    }

    /**
     * Whatever isPaused() returns is ignored; paging is re-enabled only if that call does not
     * throw, and the highlight is cleared either way.
     */
    private void resetPlayback() {
        try {
            audioService.isPaused();

            pageViewPager.setSwipeEnabled(true);
        } catch (Exception e) {
            Log.e(logTag, e.getMessage(), e);
        }

        clearPageHighlight(AudioSessionState.tempCount);
        refreshCurrentView();
    }

    /** 保存当前图书的阅读进度. */
    public void pause() {
        // Missing ids become empty strings, and with either one empty nothing is saved.
        String pageId = StringUtils.isEmpty(AudioSessionState.currentPageId) ? "" : AudioSessionState.currentPageId;
        String unitId = StringUtils.isEmpty(AudioSessionState.currentUnitId) ? "" : AudioSessionState.currentUnitId;
        String sentenceId = "";
        // The sentence id is read from wordPaths only when currentIndex is inside it, and stays
        // empty otherwise.
        if (AudioSessionState.wordPaths.size() != 0) {
            if (AudioSessionState.currentIndex < AudioSessionState.wordPaths.size()) {
                sentenceId = AudioSessionState.wordPaths.get(AudioSessionState.currentIndex);
            }
        }

        if (StringUtils.isEmpty(pageId) || StringUtils.isEmpty(unitId)) {
            return;
        }

        // Joins the fields with '#' as pageId#unitId#sentenceId#page#unitName, for example
        // "b1#u3#s7#2#Unit 3". release() reads field 3 back as the page index.
        String progressValue = pageId.concat("#").concat(unitId).concat("#").concat(sentenceId).concat("#")
                .concat("" + AudioSessionState.tempCount).concat("#").concat(AudioSessionState.currentUnitName);

        String previousProgressValue = PointReadUnitStore.getCurrentUnitInfo("parent_unit_progress");
        JSONObject jsonObject;
        try {
            if (!StringUtils.isEmpty(previousProgressValue)) {
                jsonObject = new JSONObject(previousProgressValue);
            } else {
                jsonObject = new JSONObject();
            }

            // Entries are keyed by book id, so saving replaces that book's earlier entry and keeps
            // other books' entries.
            jsonObject.put(pageId, progressValue);
            PointReadUnitStore.saveCurrentUnitInfo("parent_unit_progress", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles actions from the tip banner: 1 opens its jump_url in a web view when one is set, and
     * 3 only logs.
     */
    @Override
    public void setVolume(final int action) {
        if (action == 1) {
            ParentTipInfo parentTipInfo = AudioSessionState.tipInfo;
            if (parentTipInfo != null && parentTipInfo.jump_url != null && !parentTipInfo.jump_url.equals("")) {
                if (AudioSessionState.lastPlayIndex != 2 && AudioSessionState.lastPlayIndex == 3) {
                }

                Intent intent = new Intent(ParentPointReadActivity.this, ParentCommonWebViewActivity.class);
                intent.putExtra("load_url", parentTipInfo.jump_url);
                startActivity(intent);

                StatsTracker.logEventSlots("m_kwFidGWy", "o_6jApqQug", new String[] { AudioSessionState.currentPageId });
            }
        } else if (action == 3) {
            StatsTracker.logEventSlots("m_kwFidGWy", "o_BYZuosSM", new String[] { AudioSessionState.currentPageId });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Logs which mode the tap came from before changing playback.
            case R.id.parent_point_read_pause:

                if (AudioSessionState.lastPlayIndex == 2) {
                    StatsTracker.logEventSlots("m_kwFidGWy", "o_kqTZBWnm", new String[]{AudioSessionState.currentPageId, AudioSessionState.currentUnitId});
                } else {

                    StatsTracker.logEventSlots("m_kwFidGWy", "o_lPhSQsIy", new String[]{});
                }

                // The service call returns whether it took effect, and the button icon only
                // changes when it reports true.
                if (AudioSessionState.isSkipped) {
                    // 暂停
                    try {
                        if (audioService.setUpdateCheckEnabled(true)) {
                            updatePlayButton(false);
                        }
                    } catch (Exception e) {
                        Log.e(logTag, e.getMessage(), e);
                    }
                } else {
                    // 播放
                    try {
                        if (audioService.setUpdateCheckEnabled(false)) {
                            updatePlayButton(true);
                        }
                    } catch (Exception e) {
                        Log.e(logTag, e.getMessage(), e);
                    }
                }

                break;
            case R.id.parent_point_read_back:
                finish();
                break;

            // Playback is stopped and progress saved before the book info screen opens, so that
            // screen sees up-to-date progress.
            case R.id.parent_point_read_directory:

                resetPlayback();
                pause();

                ViewPulseAnimator.pulse(directoryButton);
                Intent intent = new Intent(ParentPointReadActivity.this, ParentPointReadBookInfoActivity.class);
                intent.putExtra("key_book_id", AudioSessionState.currentPageId);
                intent.putExtra("key_book_directory_ifno", book);
                intent.putExtra("key_book_isNeedUpgrade", needUpgrade);
                intent.putExtra("key_book_dialog_text", upgradeDialogText);
                startActivity(intent);
                break;

            // checkUnfinishedRecord returns true when it showed a dialog; that dialog then decides
            // whether to leave.
            case R.id.parent_point_read_btn_view:
                if(!checkUnfinishedRecord(true)) {
                    ParentPageRouter.openPointReadShelf(ParentPointReadActivity.this);
                    finish();
                }
                break;
            case R.id.parent_point_read_setting:
                ViewPulseAnimator.pulse(settingButton);
                StatsTracker.logEventSlots("m_kwFidGWy", "o_3yaTAfcX", new String[]{});
                startActivity(new Intent(ParentPointReadActivity.this, ParentPointReadSettingActivity.class));
                break;
            // Tapping while series playback is on (mode 2) turns it off; otherwise series playback
            // starts at the current page.
            case R.id.parent_point_read_series:

                if (AudioSessionState.lastPlayIndex == 2) {
                    // 正在播放连播
                    AudioSessionState.lastPlayIndex = 1;
                    setPanelState(PANEL_NORMAL);

                    resetPlayback();
                    setPlayBarVisible(false);
                } else {
                    // 未播放连播
                    setPanelState(PANEL_PLAY_SERIES);
                    ViewPulseAnimator.pulse(seriesButton);

                    StatsTracker.logEventSlots("m_kwFidGWy", "o_WmbFUkNj", new String[]{AudioSessionState.currentPageId, AudioSessionState.currentUnitId});

                    AudioSessionState.lastPlayIndex = 2;
                    refreshPageState();

                    // Plays the resolved voice path when tempOffset is inside voiceInfoList, and
                    // otherwise calls checkForUpdate.
                    if (AudioSessionState.voiceInfoList != null && AudioSessionState.tempOffset < AudioSessionState.voiceInfoList.size()) {
                        try {
                            //  开始播放处理
                            String newMediaPath = PointReadAudioPlayService.resolveVoicePath(null);
                            audioService.playUrl(newMediaPath);
                        } catch (Exception e) {
                            Log.e(logTag, e.getMessage(), e);
                        }
                    } else {
                        try {
                            audioService.checkForUpdate();
                        } catch (final Exception e) {
                            Log.e(logTag, e.getMessage(), e);
                        }
                    }

                    pageViewPager.setSwipeEnabled(false);
                    if (AudioSessionState.currentUnitResource != null) {

                        List<ParentPointReadPageDetailInfo> pageList = AudioSessionState.currentUnitResource.getPic_listen_list();

                        // A negative page index is raised to 0 before the page list is read.
                        AudioSessionState.tempCount = AudioSessionState.tempCount < 0 ? 0 : AudioSessionState.tempCount;
                        List<ParentPointReadBlockDataInfo> blocks = pageList.get(AudioSessionState.tempCount).getBlocks_data();

                        // Looks forward for the first page with blocks. For example, from page 2
                        // with pages 3 and 4 empty, index ends at 5; if none is found, index
                        // equals the page count.
                        if (blocks == null || blocks.size() == 0) {
                            // 当前页没有区块信息
                            int index = AudioSessionState.tempCount + 1;
                            int countSize = pageList.size();
                            for (; index < countSize; index ++) {
                                List<ParentPointReadBlockDataInfo> tempBlocks = pageList.get(index).getBlocks_data();
                                if (tempBlocks != null && tempBlocks.size() > 0) {
                                    break;
                                }
                            }

                            if (index == countSize) {
                                // 找完了,都没找到
                                if (AudioSessionState.currentIndex < AudioSessionState.pathList.size() - 1) {
                                    // 还有下一单元
                                    try {
                                        audioService.playSegment(1, 0, 0, 1);
                                    } catch (final Exception e) {
                                        Log.e(logTag, e.getMessage(), e);
                                    }
                                } else {
                                    // 这是最后一页了
                                    AudioSessionState.lastPlayIndex = 1;
                                    setPanelState(PANEL_NORMAL);
                                    refreshPageState();
                                    pageViewPager.setSwipeEnabled(true);
                                    reset();

                                    ToastUtil.makeToast("已经播放完所有音频").show();

                                    if(AudioSessionState.playMode == 2) {

                                    }
                                }

                            } else {
                                // In checked homework mode, reaching a later page opens the
                                // purchase dialog instead of jumping there.
                                if(AudioSessionState.playMode == 2 && AudioSessionState.isChecked) {
                                    openUnitContent();
                                } else {
                                    // tempIndex keeps the page being left so onPageSelected can
                                    // clear its highlight when the pager moves.
                                    AudioSessionState.tempIndex = AudioSessionState.tempCount;
                                    AudioSessionState.tempCount = index;

                                    pageViewPager.setCurrentItem(AudioSessionState.tempCount);
                                    highlightPoint(AudioSessionState.tempCount, 0, true);
                                }
                            }
                        } else {
                            // 正常高亮
                            highlightPoint(AudioSessionState.tempCount, 0, true);
                        }
                    }
                }

                break;

            // Tapping during free repeat (mode 3) leaves it; otherwise a new range selection
            // starts.
            case R.id.parent_point_read_repeat:
                if (AudioSessionState.lastPlayIndex == 3) {
                    // 正在自由复读
                    AudioSessionState.lastPlayIndex = 1;
                    setPanelState(PANEL_NORMAL);

                    setPlayBarVisible(false);
                    resetPlayback();
                } else {
                    // 不在播放自由复读
                    setPanelState(PANEL_PLAY_REPEAT);
                    ViewPulseAnimator.pulse(repeatButton);
                    StatsTracker.logEventSlots("m_kwFidGWy", "o_hu5i5bH5", new String[]{});
                    // All six range indices are set to -1 before selection; onStateChanged fills
                    // the first three when the start point is chosen.
                    AudioSessionState.firstIndex = -1;
                    AudioSessionState.secondIndex = -1;
                    AudioSessionState.thirdIndex = -1;
                    AudioSessionState.fourthIndex = -1;
                    AudioSessionState.fifthIndex = -1;
                    AudioSessionState.sixthIndex = -1;
                    AudioSessionState.lastPlayIndex = 4;
                    // Comes after PANEL_PLAY_REPEAT: the first call sets the button icons and this
                    // one shows the start-point prompt.
                    setPanelState(PANEL_CHOOSE_START);
                    resetPlayback();
                }
                break;

            case R.id.parent_point_read_follow:

                ViewPulseAnimator.pulse(followButton);

                // Uses the same play-or-check choice as startFollowRead before the follow-read
                // screen opens.
                if (AudioSessionState.voiceInfoList != null && AudioSessionState.tempOffset < AudioSessionState.voiceInfoList.size()) {
                    try {
                        //  开始播放处理
                        String newMediaPath = PointReadAudioPlayService.resolveVoicePath(null);
                        audioService.playUrl(newMediaPath);
                    } catch (Exception e) {
                        Log.e(logTag, e.getMessage(), e);
                    }
                } else {
                    try {
                        audioService.checkForUpdate();
                    } catch (final Exception e) {
                        Log.e(logTag, e.getMessage(), e);
                    }
                }

                StatsTracker.logEventSlots("m_kwFidGWy", "o_LvEt7ovm", new String[]{AudioSessionState.currentPageId, AudioSessionState.currentUnitId});
                // Follow-read needs a child profile. With one, the selected child's page opens at
                // the current page, and without one the add-child dialog is shown.
                if (UserInfoManager.getInstance().hasStudents()) {
                    String studentId = UserInfoManager.getInstance().getSelectedChildUserId();
                    ParentPageRouter.openFollowRead(ParentPointReadActivity.this, AudioSessionState.currentPageId, studentId, AudioSessionState.currentUnitId, AudioSessionState.tempCount, false);
                } else {
                    showAddChildDialog(this);
                }
                break;

            // Leaves range selection straight back to normal mode, without calling resetPlayback.
            case R.id.parent_point_read_repeat_choose_exit:

                StatsTracker.logEventSlots("m_kwFidGWy", "o_5yUPDFYq", new String[]{});
                AudioSessionState.lastPlayIndex = 1;
                setPanelState(PANEL_NORMAL);
                break;

            case R.id.parent_point_read_error_view:

                // A failed load is retried with play(), and a failed download goes through
                // pause(). Taps in any other state do nothing.
                if (AudioSessionState.pointReadState == AudioSessionState.DataLoadState.LoadDataFailed || AudioSessionState.pointReadState == AudioSessionState.DataLoadState.LoadDataFailedNoContains) {
                    try {
                        audioService.play();
                    } catch (Exception e) {
                        Log.e(logTag, e.getMessage(), e);
                    }
                } else if (AudioSessionState.pointReadState == AudioSessionState.DataLoadState.DownloadDataFailed) {
                    try {
                        audioService.pause();
                    } catch (Exception e) {
                        Log.e(logTag, e.getMessage(), e);
                    }
                }
                break;

            case R.id.parent_point_read_homework_tip_close:
                homeworkTipLayout.setVisibility(View.GONE);
                break;
        }
    }



    /**
     * Called when a border on a page is tapped. The mode in lastPlayIndex decides whether the tap
     * plays, marks a repeat start, or marks a repeat end.
     */
    @Override
    public void onStateChanged(int fingerIndex, boolean isContinue) {
        StatsTracker.logEventSlots("m_kwFidGWy", "o_g8tKpVab", new String[]{AudioSessionState.currentPageId, AudioSessionState.currentUnitId});
        // During series or repeat playback, the tapped point is stored, the play bar is shown, and
        // execution falls through to the seek below.
        if (AudioSessionState.lastPlayIndex == 2) {
            AudioSessionState.tempFlag = fingerIndex;
            setPlayBarVisible(true);
            updatePlayButton(true);
        } else if (AudioSessionState.lastPlayIndex == 3) {
            AudioSessionState.tempFlag = fingerIndex;
            setPlayBarVisible(true);
            updatePlayButton(true);
        } else if(AudioSessionState.lastPlayIndex == 4) {
            // 选中了起点
            StatsTracker.logEventSlots("m_kwFidGWy", "o_XcwIOvuZ", new String[]{});
            // The start point is stored as unit, page and point in the first three indices, and
            // the screen moves on to choosing the end point.
            AudioSessionState.firstIndex = AudioSessionState.currentIndex;
            AudioSessionState.secondIndex = AudioSessionState.tempCount;
            AudioSessionState.thirdIndex = fingerIndex;
            AudioSessionState.lastPlayIndex = 5;
            setPanelState(PANEL_CHOOSE_END);
            return;
        } else if(AudioSessionState.lastPlayIndex == 5) {
            // 选中了终点
            StatsTracker.logEventSlots("m_kwFidGWy", "o_hqz4vlyP", new String[]{});
            // Choosing the end point switches to repeat mode 3 and passes the end point to the
            // service; this path never reaches the seek below.
            AudioSessionState.lastPlayIndex = 3;
            setPlayBarVisible(true);
            updatePlayButton(true);

            try {
                audioService.setVolume(fingerIndex);
                return;
            } catch (Exception e) {
                Log.e(logTag, e.getMessage(), e);
                return;
            }
        } else {
            // Any other mode is treated as normal tap playback, mode 1.
            AudioSessionState.lastPlayIndex = 1;
        }

        // Each service call has its own try block, so a failed checkForUpdate still lets the seek
        // to the tapped page and point run.
        if (isContinue) {
            try {
                audioService.checkForUpdate();
            } catch (Exception e) {
                Log.e(logTag, e.getMessage(), e);
            }

            try {
                audioService.seekTo(AudioSessionState.tempCount, fingerIndex);
            } catch (Exception e) {
                Log.e(logTag, e.getMessage(), e);
            }

        }
    }

    /**
     * The bar is visible only when the argument is true and the mode is not 1; every other case
     * makes it INVISIBLE.
     */
    public void setPlayBarVisible(boolean hasFinished) {
        if (hasFinished && AudioSessionState.lastPlayIndex != 1) {
            playBtnLayout.setVisibility(View.VISIBLE);
        } else {
            playBtnLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The stick animation runs only on a real change between playing and paused. The circle
     * animation restarts on every call with true.
     */
    public void updatePlayButton(boolean isPlaying) {

        if (isPlaying) {
            pauseButton.setImageResource(R.drawable.parent_point_read_pause_new_status);

            if (!this.isPlaying) {
                stickBgView.setImageResource(R.drawable.parent_point_read_new_play_stick_bg);
                stickBgView.play();
            }

            circleBgView.setImageResource(R.drawable.parent_point_read_new_play_circle_bg);
            circleBgView.setVisibility(View.VISIBLE);
            circleBgView.play();

            this.isPlaying = true;
        } else {

            circleBgView.stop();
            circleBgView.setVisibility(View.INVISIBLE);
            pauseButton.setImageResource(R.drawable.parent_point_read_play_new_status);

            if (this.isPlaying) {
                stickBgView.setImageResource(R.drawable.parent_point_read_new_play_stick_back_bg);
                stickBgView.play();
            }

            this.isPlaying = false;
        }
    }

    /**
     * Last state shown by updatePlayButton, used to detect changes; it starts at false.
     */
    public boolean isPlaying = false;

    /**
     * Called from a page surface; shows a toast saying the page has no readable areas.
     */
    @Override
    public void isPaused() {
        ToastUtil.makeToast("当前页面无可点读区域", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollOffsetPx = positionOffsetPixels;
    }

    /**
     * Clears isInitialPage and returns it, so the result is false on every call.
     */
    public boolean consumeFirstLoad() {
        if (isInitialPage) {
            isInitialPage = false;
        }

        return isInitialPage;
    }

    @Override
    public void onPageSelected(int position) {

        // Runs on every page change; before the service connects, audioService is null and the
        // call's exception is logged.
        try {
            audioService.checkForUpdate();
        } catch (Exception e) {
            Log.e(logTag, e.getMessage(), e);
        }

        // Marks this scroll as a real page change so onPageScrollStateChanged does not treat it as
        // an edge drag.
        pageChanged = true;
        // The total comes from playedCount, not from the adapter; position 2 with playedCount 8
        // shows "3/8".
        pageIndexText.setText(((position + 1) + "/" + (AudioSessionState.playedCount)));
        if (AudioSessionState.tempIndex >= 0) {
            clearPageHighlight(AudioSessionState.tempIndex);
        }

        // Shifts the page record: tempIndex keeps the old page and tempCount becomes the new one.
        AudioSessionState.tempIndex = AudioSessionState.tempCount;
        AudioSessionState.tempCount = position;

        refreshPageState();
        refreshCurrentView();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        // 0 is ViewPager's idle state, checked once the scroll has settled.
        if (state == 0) {

            // Dragging past page 0 in the direction marked 2, with an earlier unit available, asks
            // the service for the previous unit with playSegment(-1, 0, 0, 2).
            if (AudioSessionState.tempCount == 0 && (AudioSessionState.currentIndex > 0) && !pageChanged && pageViewPager.getSwipeDirection() == 2) {
                try {
                    audioService.playSegment(-1, 0, 0, 2);
                } catch (final Exception e) {
                    Log.e(logTag, e.getMessage(), e);
                }
                // Flag and direction are reset before returning, so the next settle starts clean.
                pageChanged = false;
                pageViewPager.setSwipeDirection(0);
                return;
            } else {
                // Dragging past the last page in the direction marked 1, with a later unit
                // available, asks for the next unit with playSegment(1, 0, 0, 1).
                if (AudioSessionState.tempCount == AudioSessionState.playedCount - 1 && (AudioSessionState.currentIndex < AudioSessionState.pathList.size() - 1) && !pageChanged &&
                        pageViewPager.getSwipeDirection() == 1) {
                    try {
                        audioService.playSegment(1, 0, 0, 1);
                    } catch (final Exception e) {
                        Log.e(logTag, e.getMessage(), e);
                    }
                    pageChanged = false;
                    pageViewPager.setSwipeDirection(0);
                    return;
                }
            }

            // The boundary toasts appear whenever scrolling settles on the first page of the first
            // unit or the last page of the last unit, including after an ordinary swipe.
            if (AudioSessionState.tempCount == 0 && AudioSessionState.currentIndex == 0) {
                ToastUtil.makeToast("已经是第一页啦").show();
            }
            if (AudioSessionState.tempCount == AudioSessionState.playedCount - 1 && AudioSessionState.currentIndex == AudioSessionState.pathList.size() - 1) {
                ToastUtil.makeToast("已经是最后一页啦").show();
            }
        }
        pageChanged = false;
    }

    /**
     * 绑定播放服务.
     */
    private void bindAudioService() {
        // The service is started before it is bound, so it keeps running after unbinding until
        // stopService is called.
        try {
            Intent intent = new Intent(getApplication(), PointReadAudioPlayService.class);
            getApplication().startService(intent);
            bindService(intent, audioServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解除播放服务.
     * @param stop 是否同时停止服务.
     */
    private void unbindAudioService(boolean stop) {
        // 取消绑定点读Activity与点读服务
        if (audioService != null) {
            // Skipped when the connection never completed or was already released, as happens when
            // finish() runs before onDestroy.
            unbindService(audioServiceConnection);
            audioService = null;
        }

        // 不通过绑定关系，直接停止服务
        if (stop) {
            // Only finish() passes true; onDestroy unbinds alone and leaves the started service
            // running.
            getApplication().stopService(new Intent(getApplication(), PointReadAudioPlayService.class));
        }
    }

    /**
     * 从用户主动点击与重播选择，用于初始化View参数.
     * @param needsResume  用于判定是否为重播.
     */
    private void initFromIntent(boolean needsResume){

        // Metrics and preferences are recomputed on every connection, fresh or replayed.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        density = displayMetrics.density;
        screenWidth = displayMetrics.widthPixels;
        maxProgressWidth = screenWidth - (int) (60 * density);
        textSizePx = fontSizeDp * density;

        showPointArea = PreferenceUtils.getBoolean("shared_preferences_point_read", "shared_preferences_point_read_show_point_area", true);
        showTranslation = PreferenceUtils.getBoolean("shared_preferences_point_read", "shared_preferences_point_read_show_translation", true);

        //设置播放速度
        AudioSessionState.maxCount = PreferenceUtils.getInt("shared_preferences_point_read", "shared_preferences_point_read_play_tempo", 50);

        // Intent parsing runs only for a fresh session; a replayed session keeps the static fields
        // it already holds.
        if (!needsResume) {
            Intent intent = getIntent();

            String homeworkKey = intent.getStringExtra("key_type");
            // A homework launch sets up a single-unit session from the intent and returns before
            // loadBook.
            if("key_type_homework".equals(homeworkKey)) {
                AudioSessionState.playMode = 2;
                AudioSessionState.currentPageId = intent.getStringExtra("key_book_id");
                AudioSessionState.currentWordId = intent.getStringExtra("key_homework_id");
                AudioSessionState.isSubmitted = intent.getBooleanExtra("key_is_homework_finish", false);
                AudioSessionState.lastTime = intent.getLongExtra("key_sid", 0);

                ArrayList<String> sentenceList = (ArrayList<String>) intent.getSerializableExtra("key_sentence_id_list");
                ArrayList<String> unitList = (ArrayList<String>) intent.getSerializableExtra("key_unit_id_list");
                AudioSessionState.resultMap = new LinkedHashMap<String, String>();

                // Sentence and unit ids are paired by position, and only when both lists are the
                // same length; otherwise resultMap stays empty.
                if (sentenceList.size() == unitList.size()) {
                    for (int i = 0; i < sentenceList.size(); i++) {
                        AudioSessionState.resultMap.put(sentenceList.get(i), unitList.get(i));
                    }
                }

                AudioSessionState.currentIndex = 0;
                AudioSessionState.currentBookId = "ENGLISH";
                // The static lists are cleared before adding, so they hold only this homework's
                // entries even if this runs more than once in a process.
                AudioSessionState.pathList.clear();
                AudioSessionState.pathList.add(AudioSessionState.currentWordId);
                AudioSessionState.currentUnitId = "homework";
                AudioSessionState.sentencePaths.clear();
                AudioSessionState.sentencePaths.add("exp");
                return;
            }

            // A normal book launch records the book, unit and zip path, then loads the book
            // asynchronously.
            AudioSessionState.playMode = 1;
            AudioSessionState.currentPageId = intent.getStringExtra("key_book_id");
            currentUnitId = intent.getStringExtra("key_book_current_unit_id");
            bookZipPath = intent.getStringExtra("key_book_zip_path");
            loadBook();
        }
    }

    /**
     * 通知播放服务加载数据.
     */
    public void stop() {
        // Calls play() on the service. It runs after the book loads, on a homework connection, and
        // after event 1105.
        try {
            audioService.play();
        } catch (Exception e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }


    /**
     * 加载图书内容.
     */
    private void loadBook() {
        // The listener is set on the shared loader before loadBook is called, so the result is
        // delivered to this screen.
        BookLoader.getInstance(ParentPointReadActivity.this).setListener(new BookLoader.BookLoadListener() {
            @Override
            public void onResult(boolean result, ParentPointReadBook book, boolean isUpgrade, String dialogTip, String upgradeText) {

                if (result && book != null) {
                    ParentPointReadActivity.this.book = book;
                    ArrayList <String> allUnits = new ArrayList<String>();
                    ArrayList <String> allSentences = new ArrayList<String>();
                    ArrayList <String> allWords = new ArrayList<String>();

                    // book is known to be non-null here, so this check always passes.
                    if (book != null) {
                        AudioSessionState.tipText = book.getPurchase_url();
                        AudioSessionState.currentBookId = book.getSubject();
                    }
                    // getAllUnitIds fills the three lists and returns the unit id list. wordPaths
                    // receives allSentences, which pause() indexes by currentIndex.
                    AudioSessionState.pathList = book.getAllUnitIds(allUnits, allSentences, allWords);
                    AudioSessionState.textPaths = allUnits;
                    AudioSessionState.wordPaths = allSentences;
                    AudioSessionState.sentencePaths = allWords;
                    ParentPointReadActivity.this.needUpgrade = isUpgrade;
                    ParentPointReadActivity.this.upgradeDialogText = dialogTip;
                    AudioSessionState.tipTitle = dialogTip;
                    // The unit index must be found before stop() starts the service on the new
                    // lists.
                    ParentPointReadActivity.this.release();
                    ParentPointReadActivity.this.stop();
                } else {
                    // 初始化失败处理
                    ParentPointReadActivity.this.book = null;
                    Intent intent = new Intent("com.sybelio.jzt.audio.service.broadcast");
                    intent.putExtra("request_state_change", AudioSessionState.DataLoadState.LoadDataFailed);
                    // The static state is set before the synchronous broadcast, so the receiver
                    // and any later syncPlayerState see LoadDataFailed.
                    AudioSessionState.pointReadState = AudioSessionState.DataLoadState.LoadDataFailed;
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(intent);
                }
            }
        });

        BookLoader.getInstance(ParentPointReadActivity.this).loadBook(AudioSessionState.currentPageId);
    }

    /**
     * 根据当前单元定位单元索引与页码.
     */
    public void release() {
        getIntent();
        // With no requested unit the first unit is used and the saved page index is left alone.
        if(StringUtils.isEmpty(currentUnitId)) {
            AudioSessionState.currentIndex = 0;
        } else if (AudioSessionState.pathList != null && AudioSessionState.pathList.size() != 0) {
            int i = 0;
            for (String unitId : AudioSessionState.pathList) {
                if (StringUtils.isEqual(currentUnitId, unitId)) {
                    break;
                }
                i++;
            }
            // Falls back to 0 when the unit is not found; for example, u2 in [u1, u2, u3] gives 1,
            // and an unknown id gives 0.
            AudioSessionState.currentIndex = i < AudioSessionState.pathList.size() ? i : 0;
            String[] savedProgress = ParentPointReadBookFunDetailListActivity.getSavedProgress(AudioSessionState.currentPageId);
            // Field 3 of the string written by pause() is the page index, which becomes tempCount.
            if (savedProgress != null && savedProgress.length > 3) {
                String savedIndex = savedProgress[3];
                if (!StringUtils.isEmpty(savedIndex)) {
                    AudioSessionState.tempCount = Integer.valueOf(savedIndex);
                }
            }
        }

        // Without a unit list the session cannot start, so a toast is shown and the screen closes.
        if(AudioSessionState.pathList == null) {
            Toast.makeText(this, "无法初始化：未知错误", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            if(AudioSessionState.currentIndex < AudioSessionState.pathList.size()) {
                AudioSessionState.currentUnitId = AudioSessionState.pathList.get(AudioSessionState.currentIndex);
            }
            // lastTime is set to the selected student's id when one exists.
            Student student = UserInfoManager.getInstance().getSelectedStudent();
            if(student != null) {
                AudioSessionState.lastTime = student.getStudent_id();
            }
        }
    }


    private void initViews() {

        ScreenUtils.initScreen(this);
        errorView = (CustomErrorInfoView) findViewById(R.id.parent_point_read_error_view);
        errorView.setOnClickListener(this);

        downloadView = (LinearLayout) findViewById(R.id.parent_point_read_down_load_view);
        progressText = (CustomTextView) downloadView.findViewById(R.id.parent_listendown_progressText);
        progressBar = (ImageView) downloadView.findViewById(R.id.parent_listendown_progressBar);
        progressBar.setEnabled(false);

        pageAdapter = new ParentPointReadPageAdapter();

        pageViewPager = (ParentPointReadViewPager) findViewById(R.id.parent_point_read_page);
        pageViewPager.setAdapter(pageAdapter);

        pageViewPager.setOnPageChangeListener(this);
        // Keeps up to two pages on each side of the current one alive, so nearby surfaces are not
        // rebuilt on every swipe.
        pageViewPager.setOffscreenPageLimit(2);

        bottomControl = findViewById(R.id.parent_point_read_bottom_control);
        infoControl = findViewById(R.id.parent_point_read_info_control);

        seriesButton = (ImageView) findViewById(R.id.parent_point_read_series);
        playPageButton = (ImageView) findViewById(R.id.parent_point_read_btn_view);
        seriesButton.setOnClickListener(this);
        playPageButton.setOnClickListener(this);

        pauseButton = (ImageView) findViewById(R.id.parent_point_read_pause);
        playBtnLayout = (LinearLayout) findViewById(R.id.parent_point_read_play_btn_view);
        // The play bar starts hidden and is shown only through setPlayBarVisible.
        playBtnLayout.setVisibility(View.INVISIBLE);
        pauseButton.setOnClickListener(this);

        circleBgView = (CustomAnimationList) findViewById(R.id.parent_point_read_circle_bg);
        stickBgView = (CustomAnimationList) findViewById(R.id.parent_point_read_stick_bg);

        repeatButton = (ImageView) findViewById(R.id.parent_point_read_repeat);
        repeatButton.setOnClickListener(this);

        repeatLayout = (RelativeLayout) findViewById(R.id.parent_point_read_repeat_layout);
        repeatExitButton = (ImageView) findViewById(R.id.parent_point_read_repeat_choose_exit);
        repeatExitButton.setOnClickListener(this);
        repeatTipText = (TextView) findViewById(R.id.parent_point_read_repeat_choose_tip);

        translateInfoText = (TextView) findViewById(R.id.parent_point_read_translate_info);

        settingButton = (ImageView) findViewById(R.id.parent_point_read_setting);
        settingButton.setOnClickListener(this);
        followButton = (ImageView) findViewById(R.id.parent_point_read_follow);
        followButton.setOnClickListener(this);
        directoryButton = (ImageView) findViewById(R.id.parent_point_read_directory);
        directoryButton.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.parent_point_read_back);
        backButton.setOnClickListener(this);

        pageIndexText = (TextView) findViewById(R.id.parent_point_read_page_index);

        tipView = (ExtendView) findViewById(R.id.parent_point_read_tip);
        tipView.setExtendListener(this);

        homeworkTipLayout = (RelativeLayout) findViewById(R.id.parent_point_read_homework_tip);
        homeworkTipCloseButton = (ImageView) findViewById(R.id.parent_point_read_homework_tip_close);
        homeworkTipCloseButton.setOnClickListener(this);

        // Homework mode removes the repeat and directory buttons and shows the homework hint and
        // the library button.
        if (AudioSessionState.playMode == 2) {

            repeatButton.setVisibility(View.GONE);
            directoryButton.setVisibility(View.GONE);
            homeworkTipLayout.setVisibility(View.VISIBLE);
            playPageButton.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 根据单元是否支持跟读显示跟读按钮.
     */
    public boolean reset() {
        // Returns the unit's follow-read support and shows the button or makes it INVISIBLE. With
        // no unit resource it returns false and leaves the button unchanged.
        if (AudioSessionState.currentUnitResource != null) {
            boolean result = AudioSessionState.currentUnitResource.follow_read_support;
            if (result) {
                followButton.setVisibility(View.VISIBLE);
            } else {
                followButton.setVisibility(View.INVISIBLE);
            }
            return result;
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Page statistics start before super.onCreate.
        startPageStatistics(pageTitle);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_read);

        shareHelper = new ShareHelper(this);
        shareHelper.setCallback(this);

        // Listeners and the receiver are registered before the service is bound, so broadcasts
        // sent once it connects are not missed.
        EventCenter.register(1103, this);
        EventCenter.register(1105, this);

        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(stateReceiver,
                new IntentFilter("com.sybelio.jzt.audio.service.broadcast"));

        // Starts an empty result batch for this screen; uploadProgress sends it in onDestroy.
        AudioSessionState.resultArray = new JSONArray();
        // 绑定内部服务
        bindAudioService();

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Page settings are reapplied when the screen comes back, because they can change while
        // another screen is in front.
        refreshCurrentView();

        if (audioService != null) {
            try {
                audioService.release();
            } catch (Exception e) {
                Log.e(logTag, e.getMessage(), e);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle hooks for the analytics and push SDKs.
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
    protected void onStop() {
        if (audioService != null) {
            try {
                // Called before super.onStop whenever the screen stops, if the service is still
                // bound.
                audioService.stop();
            } catch (final Exception e) {
                Log.e(logTag, e.getMessage(), e);
            }
        }
        super.onStop();
    }


    @Override
    protected void onDestroy() {

        // Uploads results before unbinding, while the session fields are still populated.
        uploadProgress();

        unbindAudioService(false);
        EventCenter.unregister(1103, this);
        EventCenter.unregister(1105, this);

        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(stateReceiver);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // An unfinished-homework dialog blocks closing. Its leave button clears canUploadRecord
        // and calls finish() again, and this time the call goes through.
        if(!checkUnfinishedRecord(false)) {

            unbindAudioService(true);

            // When isMuted is set, progress is saved and event 1104 is posted; isVolumeOn posts
            // event 1102.
            if(AudioSessionState.isMuted) {
                pause();
                EventCenter.post(new EventCenter.Event(1104));
            }

            if(AudioSessionState.isVolumeOn) {
                EventCenter.post(new EventCenter.Event(1102));
            }
            super.finish();

        }
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        switch (event.id) {
            // Event 1103 rereads all three point-read preferences and redraws the current page
            // with them.
            case 1103:
                // 设置变更后刷新
                showPointArea = PreferenceUtils.getBoolean("shared_preferences_point_read", "shared_preferences_point_read_show_point_area", true);
                showTranslation = PreferenceUtils.getBoolean("shared_preferences_point_read", "shared_preferences_point_read_show_translation", true);
                AudioSessionState.maxCount = PreferenceUtils.getInt("shared_preferences_point_read", "shared_preferences_point_read_play_tempo", 50);
                refreshCurrentView();
                break;
            case 1105:

                // Event 1105 carries a unit id. release() locates that unit, the page is forced to
                // 0 over any saved page, and stop() starts it.
                currentUnitId = (String) event.data;
                release();

                AudioSessionState.tempCount = 0;

                stop();

                break;
            default:
                break;
        }
    }

    /**
     * Same play-or-check choice as the follow-read and series buttons, with its own error logging.
     */
    public void startFollowRead() {
        if (AudioSessionState.voiceInfoList != null && AudioSessionState.tempOffset < AudioSessionState.voiceInfoList.size()) {
            try {
                //  开始播放处理
                String newMediaPath = PointReadAudioPlayService.resolveVoicePath(null);
                audioService.playUrl(newMediaPath);
            } catch (final Exception e) {
                Log.e(logTag, e.getMessage(), e);
            }
        } else {
            try {
                audioService.checkForUpdate();
            } catch (final Exception e) {
                Log.e(logTag, e.getMessage(), e);
            }
        }
    }

    @Override
    public void onShareInfoLoaded(ShareInfo shareInfo) {
        // Only channels 2 and 3 are offered. The URL is kept so onShareResult can log it.
        if (shareInfo != null) {
            shareUrl = shareInfo.getShare_url();
            List<Integer> channels = new ArrayList<Integer>();
            channels.add(2);
            channels.add(3);
            shareHelper.showShareDialog(shareInfo.getShare_title(), shareInfo.getShare_content(), "", shareInfo.getShare_url(), channels, "point_read");
        }
    }

    @Override
    public void onShareInfoError(int errorCode, String errorInfo) {

    }

    @Override
    public void onShareResult(boolean shareSuccess, boolean reportActive, String unionId, int shareChannel) {
        String shareChannelDesc;
        // Channel names come from the helper's table when the index is in range; otherwise the
        // number is used, so 12 becomes "12".
        if (shareChannel >= 0 && shareChannel < ShareHelper.CHANNEL_NAMES.length) {
            shareChannelDesc = ShareHelper.CHANNEL_NAMES[shareChannel];
        } else {
            shareChannelDesc = String.valueOf(shareChannel);
        }

        if (shareSuccess) {
            StatsTracker.logEventSlots("m_BjbyYc5c", "o_63frVZBF", new String[] { "点读机", shareChannelDesc, AudioSessionState.currentUnitName, AudioSessionState.currentPageId });
            // After a successful share, channel 7 opens remind settings and channel 8 opens a
            // settings web view.
            if (shareChannel == 7) {
                shareHelper.openRemindSettings(3);
            } else if (shareChannel == 8) {
                shareHelper.openSettingWebView("point_read");
            }
        }

        if (reportActive) {
            StatsTracker.logEventSlots("m_BjbyYc5c", "o_GEVfDTCQ", new String[] { "点读机", shareChannelDesc, AudioSessionState.currentUnitName, shareUrl });
        }
    }

    /**
     * Returns true whenever it shows a dialog, so callers stop their own navigation. Only
     * unsubmitted homework with pendingIds set and uploads still allowed shows one.
     */
    private boolean checkUnfinishedRecord(final boolean openShelf) {
        // 图书作业且未完成
        if(AudioSessionState.playMode == 2) {
            if(!AudioSessionState.isSubmitted && AudioSessionState.pendingIds != null && canUploadRecord) {
                // With no pending ids left, the upload-failure dialog appears and its retry calls
                // reset() on the service. With ids still pending, the unfinished-sentences dialog
                // appears.
                if(AudioSessionState.pendingIds.size() == 0) {
                    DialogFactory.showConfirmDialog(ParentPointReadActivity.this, "", "点读记录上传失败，请检查网络或稍后再试", new DialogHelper.Callback() {
                        @Override
                        public void onAction() {
                            try {
                                audioService.reset();
                            } catch (Exception e) {
                                Log.e(logTag, e.getMessage(), e);
                            }
                        }
                    }, new DialogHelper.Callback() {
                        @Override
                        public void onAction() {
                            canUploadRecord = false;
                            if(openShelf) {
                                ParentPageRouter.openPointReadShelf(ParentPointReadActivity.this);
                            }
                            finish();
                        }
                    }, false, "再次上传", "取消").show();
                } else {
                    DialogFactory.showConfirmDialog(ParentPointReadActivity.this, "", "本次未达标的句子没有点读完哦", new DialogHelper.Callback() {
                        @Override
                        public void onAction() {

                        }
                    }, new DialogHelper.Callback() {
                        @Override
                        public void onAction() {
                            canUploadRecord = false;
                            if(openShelf) {
                                Intent intent = new Intent(ParentPointReadActivity.this, ParentPointReadShelfActivity.class);
                                intent.putExtra("key_subject_name", "ENGLISH");
                                startActivity(intent);
                            }
                            finish();
                        }
                    }, false, "继续点读", "不读了").show();
                }
                return true;
            }
        }
        return false;
    }

    private void showNoSpaceDialog() {
        // A new dialog is created only when none is showing, so repeated download failures do not
        // stack dialogs. Confirm closes the screen and cancel dismisses it.
        if (noSpaceDialog == null || !noSpaceDialog.isShowing()) {
            // 无法下载提示
            noSpaceDialog = DialogFactory.createConfirmDialog(ParentPointReadActivity.this, getString(R.string.down_no_space_error), new DialogHelper.Callback() {
                @Override
                public void onAction() {
                    finish();
                }
            }, new DialogHelper.Callback() {
                @Override
                public void onAction() {
                    noSpaceDialog.dismiss();
                }
            }, false);
            noSpaceDialog.setAutoDismiss(true);
            noSpaceDialog.show();
        }
    }

    private void openUnitContent() {
        // Shows the purchase dialog using the book's purchase URL and the dialog text that
        // loadBook stored.
        PurchaseDialog.showBuyDialog(ParentPointReadActivity.this, AudioSessionState.tipText, AudioSessionState.tipTitle, "unit_content", AudioSessionState.currentPageId, AudioSessionState.currentUnitId, null);
    }

    public void uploadProgress() {
        // An empty child id is sent as "0".
        String selectedStudentId = UserInfoManager.getInstance().getSelectedChildUserId();
        if (StringUtils.isEmpty(selectedStudentId)) {
            selectedStudentId = "0";
        }

        String resultArray = "";
        if (AudioSessionState.resultArray != null) {
            resultArray = AudioSessionState.resultArray.toString();
        }
        // The batch is replaced with a new array only after a successful upload; on error the
        // collected results stay in place.
        RequestDispatcher.dispatch(new DataSidParameter(resultArray, selectedStudentId), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                AudioSessionState.resultArray = new JSONArray();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

}
