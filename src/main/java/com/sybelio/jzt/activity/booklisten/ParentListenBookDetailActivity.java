/*
 * Shows one book's lessons as a scrolling list and drives their audio through a bound playback
 * service, with the session kept in the static fields of AudioSessionState rather than in this
 * activity. onCreate registers a local broadcast receiver and then starts and binds the service.
 * The connection callback reads the launch intent, builds the views and either starts a fresh load
 * or replays the stored load state onto the new views. After that, broadcasts from the service
 * move the page through loading, downloading and playback, and the buttons call back into the
 * service. A delayed handler message brings the playing row back into view once the user stops
 * touching the list.
 */
package com.sybelio.jzt.activity.booklisten;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.event.EventCenter;
import com.sybelio.jzt.ListenBookAudioPlayService2;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.analytics.ShareInfoLoader;
import com.sybelio.jzt.analytics.ShareInfoLoader.ShareInfoListener;
import com.sybelio.jzt.audio.AudioSessionState;
import com.sybelio.jzt.audio.AudioSessionState.DataLoadState;
import com.sybelio.jzt.audio.ListenBookAudioPlayService;
import com.sybelio.jzt.bean.ListenBookDetailData;
import com.sybelio.jzt.bean.ShareInfo;
import com.sybelio.jzt.bean.Student;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.pointread.purchase.PayConstants;
import com.sybelio.jzt.share.ShareHelper;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CommonHeaderView.HeaderClickListener;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.CustomErrorInfoView.ViewState;
import com.sybelio.jzt.view.CustomTextView;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.library.dialog.DialogHelper.Callback;
import com.sybelio.library.views.CustomAnimationList;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the error view and the four playback buttons, receives share-info
 * load results from ShareInfoLoader and receives share results from ShareHelper.
 */
public class ParentListenBookDetailActivity extends MyBaseActivity implements View.OnClickListener,
        ShareInfoListener, ShareHelper.ShareCallback {

    /**
     * Only message the scroll handler handles; removeMessages on it cancels a pending re-enable of
     * auto-scroll.
     */
    private static final int MSG_AUTO_SCROLL = 1;
    /**
     * Wait after a touch ends or a fling settles before auto-scroll is turned back on, so the list
     * does not jump under the user's finger.
     */
    private static final long AUTO_SCROLL_DELAY_MS = 1000;

    private CustomErrorInfoView errorView;
    private CommonHeaderView headerView;
    private RecyclerView lessonRecycler;
    private LinearLayout downloadLayout;
    private ImageView progressImage;
    private CustomTextView progressText;
    /**
     * Filled in readIntentData; density converts the dp constants below into pixels.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private float density;
    /**
     * Set in readIntentData to the screen width less 60 dp, e.g. 1080 px at density 3 gives 900 px
     * for a 100% bar.
     */
    private int progressMaxWidth;
    /**
     * Minimum progress-bar width in dp, so even 0% shows a bar wide enough for its text.
     */
    private int progressMinWidth = 58;
    /**
     * Progress-bar height in dp, applied on every progress update and on reset.
     */
    private int progressHeight = 45;
    private TextView nextButton;
    private TextView seriesButton;
    private TextView pauseButton;
    private TextView stopButton;
    private RelativeLayout playLayout;
    private int screenWidth;
    private ShareHelper shareHelper;
    private CustomAlertDialog noSpaceDialog;
    /**
     * Kept from the last loaded share info so a cancelled share can still be logged with its URL.
     */
    private String shareUrl = "";
    private LessonAdapter lessonAdapter;
    private ListenBookAudioPlayService2 playerService;
    /**
     * Last state reported by the list's scroll listener; the touch listener reads it to decide
     * whether it should schedule the auto-scroll re-enable itself or leave that to the scroll
     * listener.
     */
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Cleared while a finger is on the list; playLessonAt only scrolls to the playing row while
     * this is true.
     */
    private boolean autoScroll = true;
    private boolean isResumed = false;

    /**
     * Built with the no-argument Handler constructor, so messages run on the thread that created
     * the activity. It turns auto-scroll back on and, in page mode 2, jumps back to the row of the
     * track at AudioSessionState.currentPosition.
     */
    private final Handler scrollHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case MSG_AUTO_SCROLL:
                    autoScroll = true;
                    if (AudioSessionState.lastPageIndex == 2) {
                        int pos = findLessonPosition(AudioSessionState.currentPosition);
                        lessonAdapter.scrollToPlaying(pos, 2, false);
                    }
                    break;
            }
        }
    };

    /**
     * Holds one flat list where mType 1 rows are group titles and other rows are lessons. It also
     * tracks the single lesson whose isReading flag is set, which is the row drawn as playing.
     */
    private final class LessonAdapter extends RecyclerView.Adapter {

        private final ArrayList<ListenBookDetailData> lessons = new ArrayList<>();
        private ListenBookDetailData playingItem = null;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            bindItemHolder((LessonViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return (RecyclerView.ViewHolder) createItemHolder(parent, viewType);
        }

        private final View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The tag is the adapter position that bindItemHolder sets on lesson rows; title
                // rows get no click listener, so this cast only sees lesson rows.
                int pos = (Integer) v.getTag();

                // In page mode 2, a tap cancels any pending re-enable, turns auto-scroll on so the
                // tapped row gets centred, and resets the pause button to its "暂停" look before
                // starting that lesson.
                if (AudioSessionState.lastPageIndex == 2) {

                    scrollHandler.removeMessages(MSG_AUTO_SCROLL);
                    autoScroll = true;
                    pauseButton.setText("暂停");
                    pauseButton.setBackgroundResource(R.drawable.parent_point_read_sound_btn_bg);
                    playLessonAt(pos, 2, false, false);
                } else {
                    playLessonAt(pos, 1, false, false);
                }
            }
        };

        /**
         * Returns false so the row's click listener still fires. ACTION_DOWN stops auto-scroll.
         * ACTION_UP and ACTION_CANCEL schedule the re-enable only when the list is idle; if a
         * fling is running, the scroll listener schedules it once the fling settles.
         */
        private final View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        scrollHandler.removeMessages(MSG_AUTO_SCROLL);
                        autoScroll = false;
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:

                        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {

                            scrollHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, AUTO_SCROLL_DELAY_MS);
                        }
                        break;
                }

                return false;
            }
        };

        private LessonAdapter() {}

        /**
         * Out-of-range positions are ignored. Otherwise the position moves forward past group
         * titles, stopping at the last row, so for [title, A, B] position 0 resolves to A. A row
         * without an audio URL is not played. With silent true only the highlight (and scroll)
         * changes; otherwise the service is told to play this lesson and playUnitAt passes
         * pageIndex to setSpeed.
         */
        protected void playLessonAt(int position, int pageIndex, boolean silent, boolean smooth) {

            if (position < 0 || position >= lessons.size()) {

                return;
            }
            // skip group titles
            while (position < lessons.size() - 1) {

                ListenBookDetailData lesson = lessons.get(position);
                if (lesson.mType != 1) {
                    break;
                }
                position += 1;
            }

            final ListenBookDetailData lesson = lessons.get(position);
            if (!lesson.hasAudioUrl()) // ensure playable
            {
                return;
            }

            // switch
            stopPlayingItem();
            startPlayingItem(lesson);
            if (!silent) {

                setPlayerPlaying(true);
                playUnitAt(pageIndex);
            }

            // scroll automatically
            if (autoScroll) {

                scrollToPlaying(position, pageIndex, smooth);
            }
        }

        /**
         * Resets the flag and redraws the row, so the list stops showing it as playing; does
         * nothing if no row is marked.
         */
        protected void stopPlayingItem() {

            if (playingItem != null) {

                playingItem.isReading = false;
                refreshItem(playingItem);
                playingItem = null;
            }
        }

        protected void startPlayingItem(ListenBookDetailData lesson) {

            playingItem = lesson;
            playingItem.isReading = true;
            refreshItem(playingItem);
        }

        /**
         * Turns the playing lesson's mId into its index in AudioSessionState.urlList and asks the
         * service to play from there; an id not in the list gives index -1. Exceptions thrown by
         * the call are logged, not thrown on.
         */
        protected void setPlayerPlaying(boolean play) {

            if (playingItem != null) {

                try {
                    playerService.playFrom(indexOfUnit(playingItem.mId), play);
                } catch (Exception e) {
                    Log.e(LOG_TAG, e.getMessage(), e);
                }
            }
        }

        /**
         * indexOf finds the row by equals, then rebinds only that row; an item that is no longer
         * in the list is skipped.
         */
        protected void refreshItem(ListenBookDetailData lesson) {

            final int position = lessons.indexOf(lesson);
            if (position != -1) {

                notifyItemChanged(position);
            }
        }

        /**
         * scroll position in center
         */
        protected void scrollToPlaying(int position, int pageIndex, boolean smooth) {

            // Only page mode 2 scrolls. Smooth mode always goes to the top and ignores position.
            // The other mode centres a 69 dp row: a 1000 px list at density 2 gives offset (1000 -
            // 138) / 2 = 431, so the row's top sits 431 px down.
            if (pageIndex == 2) {
                if (smooth) {
                    lessonRecycler.smoothScrollToPosition(0);
                } else {
                    int h = lessonRecycler.getHeight();
                    int offset = (h - (int) (69 * density)) / 2;
                    ((LinearLayoutManager) lessonRecycler.getLayoutManager()).scrollToPositionWithOffset(position,
                            offset);
                }
            }
        }

        /**
         * With clearList the old rows and the playing marker are dropped. A full refresh is used
         * after clearing or when the list was empty; otherwise only the appended range is
         * announced, e.g. 5 rows plus 3 new ones inserts 3 rows at position 5.
         */
        protected void setLessons(List<ListenBookDetailData> items, boolean clearList) {

            int originCount = lessons.size();
            if (clearList) {

                lessons.clear();
                playingItem = null;
            }

            if (items != null) {

                lessons.addAll(items);
            }
            if (clearList || originCount == 0) {

                notifyDataSetChanged();
            } else if (items.size() > 0) {

                notifyItemRangeInserted(/* position */getItemCount() - items.size(), items.size());
            }
        }

        /**
         * item count.
         */
        @Override
        public int getItemCount() {

            return lessons.size();
        }

        /**
         * Holder for item.
         */
        protected final class LessonViewHolder extends RecyclerView.ViewHolder {

            RelativeLayout itemLayout;
            TextView infoText;
            CustomAnimationList playIcon;
            View separator;

            public LessonViewHolder(View itemView) {

                super(itemView);

                itemLayout = (RelativeLayout) itemView;
                infoText = (TextView) itemView.findViewById(R.id.parent_listen_book_detail_info);
                playIcon = (CustomAnimationList) itemView.findViewById(R.id.parent_listen_book_detail_play);
                separator = itemView.findViewById(R.id.parent_listen_book_detail_sep);
            }
        }

        /**
         * create item holder.
         */
        protected LessonViewHolder createItemHolder(ViewGroup parent, int viewType) {

            View view = getLayoutInflater().inflate(R.layout.parent_listen_book_detail_item, /* root */parent,
                    /* attachToRoot */false);
            return new LessonViewHolder(view);
        }

        /**
         * bind item holder.
         */
        protected void bindItemHolder(LessonViewHolder holder, int position) {

            ListenBookDetailData data = lessons.get(position);
            // The following row decides whether this row draws a separator; null on the last row.
            ListenBookDetailData nextData = position < lessons.size() - 1 ? lessons.get(position + 1) : null;

            // Rows are recycled between titles and lessons, so each branch sets every property
            // that the other branch changes: height, background, click listener, tag, text style
            // and icon.
            if (data.mType == 1)
            // group title
            {
                // param
                LayoutParams lp = holder.itemLayout.getLayoutParams();
                // Title rows are 30 dp tall and have no click listener or tag, so they cannot be
                // tapped to play.
                lp.height = (int) (30 * density);
                holder.itemLayout.setLayoutParams(lp);

                // view
                holder.itemLayout.setBackgroundColor(0xffeeeeee);
                holder.itemLayout.setOnClickListener(null);
                holder.itemLayout.setTag(null);
                holder.infoText.setTextColor(0xff888888);
                holder.infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                holder.playIcon.setVisibility(View.INVISIBLE);
                holder.separator.setVisibility(View.INVISIBLE);
            } else // item title
            {
                // param
                LayoutParams lp = holder.itemLayout.getLayoutParams();
                // 69 dp is the same row height that scrollToPlaying uses to centre a row.
                lp.height = (int) (69 * density);
                holder.itemLayout.setLayoutParams(lp);

                // view
                holder.itemLayout.setBackgroundColor(0xfff9f9f9);
                holder.itemLayout.setOnClickListener(clickListener);
                holder.itemLayout.setTag(position);
                holder.infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                holder.playIcon.setVisibility(View.VISIBLE);

                // A lesson draws its separator only when another lesson follows; before a group
                // title or at the end of the list it is hidden.
                if (nextData != null && nextData.mType != 1) {

                    holder.separator.setVisibility(View.VISIBLE);
                } else {

                    holder.separator.setVisibility(View.INVISIBLE);
                }

                // Green text and a running animation mark the row set by startPlayingItem; any
                // other row stops its animation before the idle icon is set.
                if (data.isReading) // playing
                {
                    holder.infoText.setTextColor(0xff54c265);
                    holder.playIcon.setImageResource(R.drawable.listen_item_audio_playing_2);
                    holder.playIcon.playAnimation();
                } else // not playing
                {
                    holder.infoText.setTextColor(0xff333333);
                    holder.playIcon.stopAnimation();
                    holder.playIcon.setImageResource(R.drawable.ic_parent_lesson_recite_word_play_normal);
                }
            }

            // Every row, titles included, gets the touch listener, so touching anywhere in the
            // list pauses auto-scroll.
            holder.itemLayout.setOnTouchListener(touchListener);
            holder.infoText.setText(data.mName);
        }
    }

    /**
     * Turns the service's broadcasts into view changes. Its show methods each set only part of the
     * page, and refreshByLoadState calls them in sequence to rebuild a stored state.
     */
    private final class PlaybackReceiver extends BroadcastReceiver {

        void showLoading() {

            errorView.showState(ViewState.LOADING);
            errorView.setVisibility(View.VISIBLE);
            // The play controls are hidden while loading and only come back through
            // toggleDownloadPanel(true) after a download succeeds.
            playLayout.setVisibility(View.GONE);
        }

        void showLoadFailed() {

            errorView.showState(ViewState.ERROR);
            errorView.hideFirstImage(false);
        }

        void showNoLessons() {

            errorView.showStateWithInfo(ViewState.ERROR, getString(R.string.no_lessons));
            errorView.setIconBackgroundVisible(R.drawable.custom_error_homework_empty_icon);
            errorView.hideFirstImage(false);
        }

        void showLoadSuccess() {

            errorView.showState(ViewState.SUCCESS);
            downloadLayout.setVisibility(View.VISIBLE);
        }

        void showDownloadStarted() {

            errorView.showState(ViewState.SUCCESS);
            downloadLayout.setVisibility(View.VISIBLE);
        }

        void showDownloadFailed() {

            downloadLayout.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.showStateWithInfo(ViewState.ERROR, getString(R.string.lesson_download_failed));
            errorView.hideFirstImage(false);
            // The no-space flag comes from the service's shared state; the dialog lets the user
            // leave the page.
            if (AudioSessionState.downloadNoSpace) {
                showNoSpaceDialog();
            }
        }

        /**
         * Width is the percent of progressMaxWidth, clamped up to the minimum width. At density 3
         * with a 900 px maximum, 40% gives 360 px, while 10% gives 90 px, which is raised to 174
         * px. A missing extra counts as 0%.
         */
        void updateDownloadProgress(Intent in) {

            final int progress = in.getIntExtra("download_progress", 0);
            final int progressWidth = (int) (progressMaxWidth * progress / 100f);
            LayoutParams lp = progressImage.getLayoutParams();
            lp.height = (int) (progressHeight * density);
            lp.width = progressWidth < (int) (progressMinWidth * density) ? (int) (progressMinWidth * density)
                    : progressWidth;
            progressImage.setLayoutParams(lp);
            progressText.setText(progress + "%");
        }

        /**
         * Fills the list from the downloaded unit, then resets the progress bar and swaps the
         * download panel for the play controls.
         */
        void onDownloadSucceeded() {
            showLessonList(AudioSessionState.unitInfo.getUnit_ename(), AudioSessionState.detailList);
            toggleDownloadPanel(true);
        }

        void showPayPrompt() {
            showPurchaseDialog(ParentListenBookDetailActivity.this, AudioSessionState.pageId,
                    AudioSessionState.pageName);
        }

        /**
         * Broadcasts are ignored once the activity is finishing. An intent with a load state maps
         * that state to the matching view change. Without one, "update_ui" 1 refreshes the
         * playback controls and 2 sets the pause button from isCompleted. Any exception from the
         * view updates is logged rather than thrown, including ones from broadcasts that arrive
         * before initViews has run.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            DataLoadState state = (DataLoadState) intent
                    .getSerializableExtra("request_state_change");
            if (!isFinishing()) {
                try {
                    if (state != null) {
                        if (state == DataLoadState.LoadDataStart) {

                            showLoading();
                        } else if (state == DataLoadState.LoadDataFailed) {

                            showLoadFailed();
                        } else if (state == DataLoadState.LoadDataFailedNoContains) {

                            showNoLessons();
                        } else if (state == DataLoadState.LoadDataSuccess) {

                            showLoadSuccess();
                        } else if (state == DataLoadState.DownloadDataStart) {

                            showDownloadStarted();
                        } else if (state == DataLoadState.DownloadDataFailed) {

                            showDownloadFailed();
                        } else if (state == DataLoadState.DownloadDataProgress) {

                            updateDownloadProgress(intent);
                        } else if (state == DataLoadState.DownloadDataSuccess) {

                            onDownloadSucceeded();
                        } else if (state == DataLoadState.PayDialog) {

                            showPayPrompt();
                        }
                    } else {
                        final int t = intent.getIntExtra("update_ui", 0);
                        if (t == 1) {

                            refreshPlaybackUi();
                        } else if (t == 2) {

                            if (AudioSessionState.isCompleted) {
                                pauseButton.setText("暂停");
                                pauseButton.setBackgroundResource(R.drawable.parent_point_read_sound_btn_bg);
                            } else {
                                pauseButton.setText("播放");
                                pauseButton.setBackgroundResource(R.drawable.parent_point_read_repeat_choose_exit_btn_bg);
                            }
                        }
                    }
                } catch (Throwable e) {
                    Log.e(LOG_TAG, e.getMessage(), e);
                }
            }
        }
    }

    public static final String HAS_UNIT_KEY = "hasUnit";
    public static final String CURRENT_UNIT_INDEX_KEY = "currentUnitIdIndex";
    public static final String UNIT_ID_LIST_KEY = "unitIdList";
    public static final String UNIT_NAME_LIST_KEY = "unitNameList";
    public static final String UNIT_PAY_STATUS_KEY = "unitPayStatus";
    public static final String SUBJECT_KEY = "subject";
    public static final String IS_PIC_LISTEN_KEY = "isPicListen";
    public static final String BOOK_ID_KEY = "bookId";
    public static final String BOOK_NAME_KEY = "bookName";
    public static final String PURCHASE_URL_KEY = "purchase_url";
    public static final String PURCHASE_TEXT_KEY = "purchase_text";

    private static final String LOG_TAG = "ListenBookActivity";
    private final PlaybackReceiver playbackReceiver = new PlaybackReceiver();
    /**
     * On connect, the binder is wrapped with the service's AIDL stub.
     */
    private final ServiceConnection playConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            playerService = ListenBookAudioPlayService2.Stub.asInterface(service);

            // An unknown load state means no session exists yet: read the intent into the shared
            // state, build the views and call play() to start loading.
            if (AudioSessionState.loadState == DataLoadState.UnKnow) // first launch
            {
                readIntentData(false);
                initViews();
                try {

                    playerService.play();
                } catch (Exception e) {

                    Log.e(LOG_TAG, e.getMessage(), e);
                }
            } else {

                // A session is already held in AudioSessionState, so the intent is not read again
                // (readIntentData(true) only refreshes screen metrics). The views are rebuilt and
                // the stored state is replayed onto them.
                try {

                    playerService.release();
                } catch (Exception e) {

                    Log.e(LOG_TAG, e.getMessage(), e);
                }

                readIntentData(true);
                initViews();
                refreshByLoadState();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            // Later calls through the null reference inside try blocks end as logged exceptions,
            // and releasePlayService then skips unbinding.
            playerService = null;
        }
    };

    /**
     * Syncs UI to load state
     */
    private void refreshByLoadState() {

        DataLoadState loadState = AudioSessionState.loadState;
        if (loadState == DataLoadState.LoadDataStart) {

            playbackReceiver.showLoading();
        } else if (loadState == DataLoadState.LoadDataFailed) {

            playbackReceiver.showLoading();
            playbackReceiver.showLoadFailed();
        } else if (loadState == DataLoadState.LoadDataFailedNoContains) {

            playbackReceiver.showLoading();
            playbackReceiver.showNoLessons();
        } else if (loadState == DataLoadState.LoadDataSuccess) {

            playbackReceiver.showLoading();
            playbackReceiver.showLoadSuccess();
        } else if (loadState == DataLoadState.DownloadDataStart) {

            playbackReceiver.showLoading();
            playbackReceiver.showLoadSuccess();
            playbackReceiver.showDownloadStarted();
        } else if (loadState == DataLoadState.DownloadDataFailed) {

            playbackReceiver.showLoading();
            playbackReceiver.showLoadSuccess();
            playbackReceiver.showDownloadStarted();
            playbackReceiver.showDownloadFailed();
        } else if (loadState == DataLoadState.DownloadDataSuccess) {

            playbackReceiver.showLoading();
            playbackReceiver.showLoadSuccess();
            playbackReceiver.showDownloadStarted();
            playbackReceiver.onDownloadSucceeded();

            // In page mode 2 the stop and pause controls come back, and the current track is
            // highlighted silently, so the audio is not restarted.
            final int page = AudioSessionState.lastPageIndex;
            if (page == 1) {

            } else if (page == 2) {

                seriesButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
                stopButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.VISIBLE);
                if (AudioSessionState.isCompleted) {
                    pauseButton.setText("暂停");
                    pauseButton.setBackgroundResource(R.drawable.parent_point_read_sound_btn_bg);
                } else {
                    pauseButton.setText("播放");
                    pauseButton.setBackgroundResource(R.drawable.parent_point_read_repeat_choose_exit_btn_bg);
                }
                lessonAdapter.playLessonAt(findLessonPosition(AudioSessionState.currentPosition),
                        2, /* silent */true, false);
            }
        }
    }

    /**
     * Displays lessons
     */
    protected void showLessonList(String bookname, List<ListenBookDetailData> lessons) {

        AudioSessionState.recordPath = bookname;
        headerView.setCenterTitle(bookname);

        lessonAdapter.setLessons(lessons, /* clearList */true);
        if (lessonAdapter.getItemCount() > 0) {

            lessonRecycler.scrollToPosition(0);
        }
        if (AudioSessionState.retryCount >= AudioSessionState.resourceList.size() - 1) {

            nextButton.setBackgroundResource(R.drawable.parent_point_read_setting_btn_bg);
            nextButton.setClickable(false);
        }
    }

    /**
     * true puts the progress bar back at its minimum width and "0%" ready for the next download,
     * and shows the play layout; false shows the download panel instead.
     */
    private void toggleDownloadPanel(boolean toggle) {

        if (toggle) {

            LayoutParams lp = progressImage.getLayoutParams();
            lp.height = (int) (progressHeight * density);
            // The comparison always picks the minimum width, since that width is positive at any
            // density above zero.
            lp.width = 0 < (int) (progressMinWidth * density) ? (int) (progressMinWidth * density) : 0;
            progressImage.setLayoutParams(lp);
            progressText.setText("0%");
            downloadLayout.setVisibility(View.GONE);
            playLayout.setVisibility(View.VISIBLE);
        } else {
            downloadLayout.setVisibility(View.VISIBLE);
            playLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the page mode to the service's setSpeed: 2 or 1 when a lesson starts, and -1 after
     * the stop button.
     */
    private void playUnitAt(int pageIndex) {

        try {

            playerService.setSpeed(pageIndex);
        } catch (Exception e) {

            Log.e(LOG_TAG, e.getMessage(), e);
        }
    }

    /**
     * Runs for "update_ui" 1. In page mode 2, a unit index other than 2 shows stop and pause,
     * while 2 highlights the current track silently. Mode -1 clears the highlight; with unit index
     * 2 it also brings back the series and next buttons, then either jumps to the top (isAutoPlay)
     * or smooth-scrolls there through scrollToPlaying.
     */
    private void refreshPlaybackUi() {

        if (AudioSessionState.lastPageIndex == 1) {
        }

        if (AudioSessionState.lastPageIndex == 2) {

            if (AudioSessionState.lastUnitIndex != 2) {

                seriesButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
                stopButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.VISIBLE);
            } else {
                lessonAdapter.playLessonAt(findLessonPosition(AudioSessionState.currentPosition),
                        /* pageIndex */2, /* silent */true, false);
            }
        }
        if (AudioSessionState.lastPageIndex == -1) {

            if (AudioSessionState.lastUnitIndex == 1) {

                lessonAdapter.stopPlayingItem();
            }
            if (AudioSessionState.lastUnitIndex == 2) {

                lessonAdapter.stopPlayingItem();
                seriesButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                stopButton.setVisibility(View.INVISIBLE);
                pauseButton.setVisibility(View.INVISIBLE);
                pauseButton.setText("暂停");
                pauseButton.setBackgroundResource(R.drawable.parent_point_read_sound_btn_bg);
                if (AudioSessionState.isAutoPlay) // move to top
                {
                    lessonRecycler.scrollToPosition(0);
                } else
                {
                    lessonAdapter.scrollToPlaying(0, 2, /* smooth */true);
                }
            }
        }
    }

    /**
     * Maps the service's track index to a list row. The index is looked up in urlList, and the
     * first mType 2 row with the same id is returned. It gives -1 when the index is past the
     * list's end or no row matches. Example: urlList [a, b] and rows [title, a, b] map index 1 to
     * row 2.
     */
    private int findLessonPosition(int pos) {

        int position = -1;
        if (pos < AudioSessionState.urlList.size()) {

            String unitId = AudioSessionState.urlList.get(pos);
            for (int i = 0; i < lessonAdapter.lessons.size(); i++) {

                ListenBookDetailData lesson = lessonAdapter.lessons.get(i);
                if (lesson.mType == 2) // ensure unit only
                {
                    if (lesson.mId != null && lesson.mId.equals(unitId)) {

                        position = i;
                        break;
                    }
                }
            }
        }

        return position;
    }

    /**
     * Reverse of findLessonPosition: the first index of unitId in urlList, or -1. unitId must not
     * be null, because equals is called on it.
     */
    private int indexOfUnit(String unitId) {

        int index = -1;
        for (int i = 0; i < AudioSessionState.urlList.size(); i++) {

            if (unitId.equals(AudioSessionState.urlList.get(i))) {

                index = i;
                break;
            }
        }

        return index;
    }

    @Override
    public void onClick(View v) {

        // Tapping the error view calls play() after a load failure and pause() after a download
        // failure; other states do nothing here.
        if (v == errorView) {

            if (AudioSessionState.loadState == DataLoadState.LoadDataFailed
                    || AudioSessionState.loadState == DataLoadState.LoadDataFailedNoContains) {

                try {

                    playerService.play();
                } catch (Exception e) {

                    Log.e(LOG_TAG, e.getMessage(), e);
                }
            } else if (AudioSessionState.loadState == DataLoadState.DownloadDataFailed) {
                try {

                    playerService.pause();
                } catch (Exception e) {

                    Log.e(LOG_TAG, e.getMessage(), e);
                }
            }
        }
        // The playback buttons only act once a download has succeeded; before that, taps on them
        // are ignored.
        if (AudioSessionState.loadState != DataLoadState.DownloadDataSuccess) {

        } else {
            // Plays from the first row (past any leading group title) and smooth-scrolls to the
            // top.
            if (v == seriesButton) {
                logStatEvent("o_1gF7IEtF", AudioSessionState.prevUnitId, "", "");
                lessonAdapter.playLessonAt(/* position */0, 2, /* silent */false,
                        /* smooth */true);
            } else if (v == pauseButton) {
                // The label and background change only if the service call did not throw, since
                // they sit inside the same try block.
                if (AudioSessionState.isCompleted) {
                    try {

                        playerService.next();
                        pauseButton.setText("播放");
                        pauseButton.setBackgroundResource(R.drawable.parent_point_read_repeat_choose_exit_btn_bg);
                    } catch (Exception e) {

                        Log.e(LOG_TAG, e.getMessage(), e);
                    }
                } else {
                    try {

                        playerService.playFrom(AudioSessionState.currentPosition, false);
                        pauseButton.setText("暂停");
                        pauseButton.setBackgroundResource(R.drawable.parent_point_read_sound_btn_bg);
                    } catch (Exception e) {

                        Log.e(LOG_TAG, e.getMessage(), e);
                    }
                }
            } else if (v == stopButton) {
                // Stops the service and then sends -1 to setSpeed; the next button reaches this
                // branch through performClick.
                try {

                    playerService.stop();
                } catch (Exception e) {

                    Log.e(LOG_TAG, e.getMessage(), e);
                }
                playUnitAt(-1);
            } else if (v == nextButton) {
                // sentenceList holds one pay-status string per unit, read from
                // UNIT_PAY_STATUS_KEY. If the next unit's entry contains "pay", the purchase
                // dialog is shown and nothing advances; e.g. retryCount 2 checks entry 3. An empty
                // or missing list skips the check.
                if (AudioSessionState.sentenceList == null || AudioSessionState.sentenceList.size() == 0) {

                } else {
                    int index = AudioSessionState.retryCount + 1;
                    if (index < AudioSessionState.sentenceList.size()) {
                        String payStatus = AudioSessionState.sentenceList.get(index);
                        if (!StringUtils.isEmpty(payStatus) && StringUtils.contains(payStatus, "pay")) {
                            showPurchaseDialog(this, AudioSessionState.pageId, AudioSessionState.pageName);
                            return;
                        }
                    }
                }
                logStatEvent("o_Mimu66AN", AudioSessionState.prevUnitId, "", "");
                // Advancing happens in this order: move the index, stop current playback through
                // the stop branch, then play() so the service loads the unit at the new index.
                AudioSessionState.retryCount += 1;
                stopButton.performClick();
                try {

                    playerService.play();
                } catch (Exception e) {

                    Log.e(LOG_TAG, e.getMessage(), e);
                }
            }
        }
    }

    /**
     * url comes from PURCHASE_URL_KEY and the text falls back to a default prompt when empty. The
     * unit id at retryCount is looked up, and any failure (missing list, index out of range)
     * leaves it empty. Confirm sets the pay referer and opens the URL in a web view. Both confirm
     * and cancel log an event, and the dialog cannot be cancelled by back or outside taps.
     */
    private void showPurchaseDialog(final Activity activity, final String url, String text) {

        String title = "";
        String content = StringUtils.isEmpty(text) ? "您即将进入点读机收费内容，如需体验完整内容，请购买该点读教材" : text;
        String unitId = "";
        try {
            unitId = AudioSessionState.resourceList.get(AudioSessionState.retryCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String id = unitId;

        final CustomAlertDialog dialog = DialogFactory.createTitledConfirmDialog(activity, title, content,
                new Callback() {

                    @Override
                    public void onAction() {
                        PayConstants.setPayReferer("330218");
                        ParentPageRouter.openWebViewByUrl(activity, url);
                        EventLogger.logEventSlots("m_kwFidGWy", "o_jyuOzlU6", new String[]{
                                AudioSessionState.prevUnitId, id, "WALK_MAN"});
                    }
                }, new Callback() {

                    @Override
                    public void onAction() {
                        EventLogger.logEventSlots("m_kwFidGWy", "o_6zYQz2J7", new String[]{
                                AudioSessionState.prevUnitId, id, "WALK_MAN"});
                    }
                }, /* cancelable */false, "立即购买", "取消");
        dialog.show();
        // If the dialog has this cancel view, its listener is replaced with a plain dismiss;
        // otherwise the dialog keeps its own handling.
        View cancelButton = dialog.findViewById(R.id.parent_point_read_setting_cancel);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // Logged each time the dialog is shown, separately from the confirm and cancel logging.
        EventLogger.logEventSlots("m_kwFidGWy", "o_jyuOzlU6", new String[]{
                AudioSessionState.prevUnitId, id, "WALK_MAN"});
    }

    /**
     * Starting the service before binding keeps it running after unbind until stopService;
     * BIND_AUTO_CREATE makes the bind create it if needed. All later setup waits for
     * onServiceConnected.
     */
    private void bindPlayService() {

        Intent intent = new Intent(getApplication(), ListenBookAudioPlayService.class);
        getApplication().startService(intent);
        bindService(intent, playConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinds only while connected and clears the reference, so finish() followed by onDestroy
     * unbinds once. Only finish() passes true, which also stops the service and so ends playback
     * when the user leaves.
     */
    private void releasePlayService(boolean finishActivity) {

        if (playerService != null) {

            unbindService(playConnection);
            playerService = null;
        }
        if (finishActivity) {
            getApplication().stopService(new Intent(getApplication(), ListenBookAudioPlayService.class));
        }
    }

    /**
     * Screen metrics are refreshed on every call because all dp sizes depend on them. On a first
     * launch the extras are copied into AudioSessionState under different field names: the unit
     * index goes to retryCount, unit ids to resourceList, pay statuses to sentenceList and the
     * purchase URL to pageId, which the next button and purchase dialog then read.
     */
    private void readIntentData(boolean restored) {

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        density = displayMetrics.density;
        screenWidth = displayMetrics.widthPixels;
        progressMaxWidth = screenWidth - (int) (60 * density);

        if (!restored) // read data from intent
        {
            Intent intent = getIntent();
            AudioSessionState.isRecording = intent.getBooleanExtra(HAS_UNIT_KEY, false);
            AudioSessionState.retryCount = intent.getIntExtra(CURRENT_UNIT_INDEX_KEY, 0);
            AudioSessionState.resourceList = (List<String>) intent.getSerializableExtra(UNIT_ID_LIST_KEY);
            AudioSessionState.wordList = (List<String>) intent.getSerializableExtra(UNIT_NAME_LIST_KEY);
            AudioSessionState.sentenceList = (List<String>) intent.getSerializableExtra(UNIT_PAY_STATUS_KEY);
            AudioSessionState.languageCode = intent.getStringExtra(SUBJECT_KEY);
            AudioSessionState.isPaused = intent.getBooleanExtra(IS_PIC_LISTEN_KEY, false);
            AudioSessionState.prevUnitId = intent.getStringExtra(BOOK_ID_KEY);
            AudioSessionState.bookId = intent.getStringExtra(BOOK_NAME_KEY);
            AudioSessionState.pageId = intent.getStringExtra(PURCHASE_URL_KEY);
            AudioSessionState.pageName = intent.getStringExtra(PURCHASE_TEXT_KEY);
            // The selected student's id is stored only when a student is selected; otherwise the
            // old value stays.
            Student student = UserInfoManager.getInstance().getSelectedStudent();
            if (student != null) {
                AudioSessionState.startTime = student.getStudent_id();
            }
        }
    }

    /**
     * Must run after the service connects, because the adapter, buttons and error view it creates
     * are used by the receiver and the click handler. Header id 0 closes the page. Id 1 logs an
     * event and requests share info for the book and current unit, and the answer comes back
     * through onShareInfoLoaded.
     */
    private void initViews() {

        // header
        headerView = (CommonHeaderView) findViewById(R.id.parent_header_view);
        headerView.setLeftAndRightVisibility(/* left */View.VISIBLE, /* right */View.VISIBLE);
        headerView.setRightButtonIcon(R.drawable.parent_official_top_right_btn);
        headerView.setCenterTitle(AudioSessionState.recordPath);
        headerView.setOnHeaderClickListener(new HeaderClickListener() {
            @Override
            public void onHeaderClick(int headerViewId) {
                if (headerViewId == 0) {
                    ParentListenBookDetailActivity.this.finish();
                } else if (headerViewId == 1) {
                    EventLogger.logEventSlots("m_BjbyYc5c", "o_fHaOaKxz", new String[]{"随身听"});
                    ShareInfoLoader.loadShareInfo(AudioSessionState.prevUnitId,
                            AudioSessionState.resourceList.get(AudioSessionState.retryCount),
                            ParentListenBookDetailActivity.this);
                }
            }
        });

        // download
        downloadLayout = (LinearLayout) findViewById(R.id.parent_listen_down_view);
        progressText = (CustomTextView) downloadLayout.findViewById(R.id.parent_listendown_progressText);
        progressImage = (ImageView) downloadLayout.findViewById(R.id.parent_listendown_progressBar);
        progressImage.setEnabled(false);
        // error
        errorView = (CustomErrorInfoView) findViewById(R.id.parent_error_view);
        errorView.setOnClickListener(this);
        // buttons
        nextButton = (TextView) findViewById(R.id.parent_next_lesson);
        seriesButton = (TextView) findViewById(R.id.parent_series_listen);
        pauseButton = (TextView) findViewById(R.id.parent_pause_listen);
        stopButton = (TextView) findViewById(R.id.parent_stop_listen);
        nextButton.setOnClickListener(this);
        seriesButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        // The HAS_UNIT_KEY flag chooses between the "next lesson" and "next unit" label for the
        // same button.
        if (AudioSessionState.isRecording) {

            nextButton.setText(getString(R.string.next_lesson));
        } else {

            nextButton.setText(getString(R.string.next_unit));
        }
        // main
        playLayout = (RelativeLayout) findViewById(R.id.parent_play_layout);
        lessonRecycler = (RecyclerView) findViewById(R.id.parent_listen_listview);
        lessonRecycler.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, /*
                                                                                                   * reverseLayout
                                                                                                   */false));
        lessonRecycler.setItemAnimator(new DefaultItemAnimator());
        lessonRecycler.setHasFixedSize(false);
        lessonRecycler.setHorizontalScrollBarEnabled(false);
        lessonRecycler.setVerticalScrollBarEnabled(false);
        lessonRecycler.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        lessonRecycler.setScrollContainer(true);
        lessonAdapter = new LessonAdapter();
        lessonRecycler.setAdapter(lessonAdapter);
        lessonRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // Schedules the auto-scroll re-enable only when a drag or fling settles to idle,
                // then records the new state for the touch listener.
                if (scrollState != RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {

                    scrollHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, AUTO_SCROLL_DELAY_MS);
                }
                scrollState = newState;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Page statistics start before super.onCreate; the label names this page for the
        // analytics.
        startPageStatistics("英语随身听播放页");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_listen_book_detail_activity);

        shareHelper = new ShareHelper(this);
        shareHelper.setCallback(this);

        // Registered before binding, so broadcasts the service sends while loading reach the
        // receiver; onDestroy unregisters it with the same manager.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(playbackReceiver,
                new IntentFilter("com.sybelio.jzt.audio.service.broadcast.lb"));
        bindPlayService();
    }

    @Override
    protected void onRestart() {

        super.onRestart();
        // Coming back from a stopped state, release() is sent to the service, the counterpart of
        // resume() in onStop; skipped while unbound.
        if (playerService != null) {

            try {

                playerService.release();
            } catch (Exception e) {

                Log.e(LOG_TAG, e.getMessage(), e);
            }
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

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

        // Calls resume() on the service before super.onStop while the page is still bound; skipped
        // if the service is not connected.
        if (playerService != null) {

            try {

                playerService.resume();
            } catch (Exception e) {

                Log.e(LOG_TAG, e.getMessage(), e);
            }
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {

        // Unbinds without stopping the service, so a destroyed and recreated page can reconnect to
        // the same session.
        releasePlayService(false);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(playbackReceiver);
        super.onDestroy();
    }

    @Override
    public void finish() {

        // Stops the service as well as unbinding; event 1027 is posted only when the shared
        // session marks itself finished.
        releasePlayService(true);
        if (AudioSessionState.isFinished) {

            EventCenter.post(new EventCenter.Event(1027));
        }
        super.finish();
    }

    /**
     * super is not called, so no view state is saved; a recreated page rebuilds itself from
     * AudioSessionState in onServiceConnected.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // intentionally saves no state
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // ShareHelper sees the result first, before the base class handles it.
        shareHelper.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onShareInfoLoaded(ShareInfo shareInfo) {

        // A null result is ignored. Otherwise the URL is kept for cancel logging and the share
        // dialog offers channel types 2 and 3.
        if (shareInfo != null) {

            shareUrl = shareInfo.getShare_url();
            List<Integer> shareTypes = new ArrayList<Integer>();
            shareTypes.add(2);
            shareTypes.add(3);
            shareHelper.showShareDialog(shareInfo.getShare_title(), shareInfo.getShare_content(), "",
                    shareInfo.getShare_url(), shareTypes, "book_listen");
        }
    }

    @Override
    public void onShareInfoError(int errorCode, String errorMsg) {

        ToastUtil.createToast(errorMsg).show();
    }

    @Override
    public void onShareResult(boolean success, boolean cancel, String resultMsg, int channelType) {

        // In-range channel types use their name from CHANNEL_NAMES; anything else is logged as its
        // number, e.g. 99 becomes "99".
        String channe = channelType >= 0 && channelType < ShareHelper.CHANNEL_NAMES.length ? ShareHelper.CHANNEL_NAMES[channelType]
                : String.valueOf(channelType);
        if (success) {
            EventLogger.logEventSlots("m_BjbyYc5c", "o_63frVZBF", new String[]{"随身听", channe,
                    AudioSessionState.recordPath, AudioSessionState.prevUnitId});
            // After a successful share, channel 7 opens remind settings with argument 2 and
            // channel 8 opens the settings web view; a failed share that was not cancelled logs
            // nothing.
            if (channelType == 7)
            {
                shareHelper.openRemindSettings(2);
            } else if (channelType == 8) {
                shareHelper.openSettingWebView("book_listen");
            }
        } else if (cancel) {
            EventLogger.logEventSlots("m_BjbyYc5c", "o_GEVfDTCQ", new String[]{"随身听", channe,
                    AudioSessionState.recordPath, shareUrl});
        }
    }

    private void showNoSpaceDialog() {
        // A new dialog is built only when none is showing, so repeated download-failure broadcasts
        // do not stack dialogs. Confirm closes the page and cancel dismisses the dialog.
        if (noSpaceDialog == null || !noSpaceDialog.isShowing()) {
            noSpaceDialog = DialogFactory.createConfirmDialog(this, getString(R.string.down_no_space_error),
                    new Callback() {

                        @Override
                        public void onAction() {
                            ParentListenBookDetailActivity.this.finish();
                        }
                    }, new Callback() {

                        @Override
                        public void onAction() {
                            noSpaceDialog.dismiss();
                        }
                    }, false);
            noSpaceDialog.setAutoDismiss(true);
            noSpaceDialog.show();
        }
    }

    private void logStatEvent(String id, String slot1, String slot2, String slot3) {
        // Pads the three given slots with two empty ones to fill the five-slot event.
        EventLogger.logEventSlots("m_8TJZIRHI", id, new String[]{slot1, slot2, slot3, "", ""});
    }
}
