/*
 * A video player view built on JCVideoPlayer that adds a swipeable album (playlist) list, a cover
 * image for audio items, a prompt before playing over mobile data, and controls that hide
 * themselves after a delay. Album items, the current video id, media type, title, cover URL and
 * the mobile-play and pending-state flags are static, so every instance of this view shares them.
 * setState routes each numeric state to a layout method, and all of those end in applyLayout. A
 * tap on the surface toggles the controls and restarts a 5-second hide timer. State 6 resets
 * progress and plays the next album item. switchToFullscreen stores state 5 in pendingState, and
 * onConfigurationChanged restores it when the screen turns landscape.
 */
package com.sybelio.jzt.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sybelio.exoplayer.JCVideoPlayer;
import com.sybelio.exoplayer.PlayerListener;
import com.sybelio.exoplayer.PlayerManager;
import com.sybelio.jzt.R;
import com.sybelio.jzt.video.model.VideoInfo;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.network.NetworkUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ParentWebViewAndVideoPlayView extends JCVideoPlayer {

    /**
     * Codes passed to sendAction so the host can react: fullscreen and exit clicks, opening the
     * album list, and a tap on an album item.
     */
    public static final int MSG_FULLSCREEN = 1100;
    public static final int MSG_SHOW_ALBUM = 1101;
    public static final int MSG_SELECT_ALBUM_ITEM = 1102;
    public static final int MSG_EXIT_FULLSCREEN = 1103;
    /**
     * Extra state handled by setState, layout4G and updateStatusView; handlePlayClick enters it
     * when a mobile network is connected and mobile play has not yet been confirmed.
     */
    public static final int STATE_PLAY_4G = 10;   // 流量专用的播放形态

    /**
     * Compared with mediaType in updateMediaTypeView: audio shows the audio label and album cover,
     * video hides the cover.
     */
    public static final String TYPE_VIDEO = "VIDEO";
    public static final String TYPE_AUDIO = "AUDIO";

    /**
     * Static, so a listener set on any instance also handles share clicks on every other instance;
     * onClick prefers it over sendAction.
     */
    private static PlayerListener shareListener;

    // 底部状态条类型，加载、重新播放
    private TextView statusInfoView;

    // 音频状态
    private TextView audioTypeView;

    // 当前播放的标签
    private TextView videoNameView;

    // 非WIFI的提示
    private TextView noWifiView;

    // 相册列表
    private RecyclerView albumRecyclerView;
    // 相册适配器
    private ParentVideoAlbumAdapter albumAdapter;

    // 专辑按钮
    private TextView albumInfoView;

    // 关闭按钮
    public ImageView closeButton;

    // 分享按钮
    private ImageView shareButton;

    // 底部进度条
    private ProgressBar bottomProgressBar;

    // 拖动进度条
    private SeekBar progressSeekBar;

    /**
     * While true, updateProgress leaves the seek bar's position alone.
     */
    private boolean seeking = false;

    // 透明遮罩层
    private View transparentView;

    // 相册封面
    private AutoDownloadImgView albumCover;

    /**
     * Shared by all instances rather than held per view; setAlbumData clears all of these except
     * the list, which it replaces.
     */
    private static String currentVideoId = "";
    private static String mediaType = "";
    private static String albumName = "";
    private static String coverUrl = "";
    private static boolean showAlbum = false;
    private static List<VideoInfo> albumList = new ArrayList<VideoInfo>();

    /**
     * Becomes true after the first start click on a mobile network shows the no-WiFi tip;
     * afterwards onClick and handlePlayClick play without prompting. setAlbumData and resetState
     * clear it.
     */
    private static boolean pendingMobilePlay = false;

    public Context context;

    /**
     * -1 means nothing pending. switchToFullscreen stores 5 here, onConfigurationChanged copies it
     * into currentState on landscape, and setUp and resetState clear it.
     */
    public static int pendingState = -1;
    public static int orientation = -1; // -1为初始状态，2为横屏

    public ParentWebViewAndVideoPlayView(Context context) {
        super(context);
        this.context = context;
    }

    public ParentWebViewAndVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void setPlayerListener(PlayerListener listener) {
        // Stored statically before passing on, so the share branch of onClick can call it
        // directly.
        shareListener = listener;
        super.setPlayerListener(listener);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape is handled; turning back to portrait leaves orientation and currentState
        // untouched. For example, after switchToFullscreen sets pendingState to 5, rotating to
        // landscape makes currentState 5 and re-runs the fullscreen layout on the UI thread.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
            if (pendingState != -1) {
                currentState = pendingState;
                if (currentState == 5) {
                    requestFullscreenLayout();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.parent_common_video_and_webview_play_view;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        closeButton = (ImageView) findViewById(R.id.parent_video_close);
        transparentView = findViewById(R.id.parent_video_tran_view);
        shareButton = (ImageView) findViewById(R.id.parent_video_share);
        bottomProgressBar = (ProgressBar) findViewById(R.id.parent_video_bottom_progressbar);
        statusInfoView = (TextView) findViewById(R.id.parent_video_status_info);
        albumInfoView = (TextView) findViewById(R.id.exoplayer_album_info);
        audioTypeView = (TextView) findViewById(R.id.parent_video_type_audio);
        videoNameView = (TextView) findViewById(R.id.parent_video_name);
        noWifiView = (TextView) findViewById(R.id.parent_video_status_info_no_wifi);
        progressSeekBar = (SeekBar) findViewById(R.id.exoplayer_progress_bottom_new);
        albumRecyclerView = (RecyclerView) findViewById(R.id.parent_video_recycler_view);
        albumRecyclerView = (RecyclerView) findViewById(R.id.parent_video_recycler_view);
        albumCover = (AutoDownloadImgView) findViewById(R.id.parent_altum_imageview);

        // This view is the listener for the seek bar and all three buttons; onClick tells the
        // buttons apart by view id.
        progressSeekBar.setOnSeekBarChangeListener(this);
        closeButton.setOnClickListener(this);
        albumInfoView.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // The album list is set to scroll horizontally here; its adapter is only attached later by
        // showAlbumList.
        initRecyclerView();
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        // 重置保存在内存中的状态
        pendingState = -1;
        super.setUp(url, screen, objects);

        // 地址错误处理
        if (StringUtils.isEmpty(url) && getContext() != null) {
            currentUrl = url;
            ToastUtil.makeText("播放的地址不正确").show();
            setState(105);
        } else {
            statusInfoView.setVisibility(GONE);
            // On screen 2 the fullscreen button is hidden, objects[0] (if present and non-empty)
            // becomes the title, and the album list is built; other screens show the enlarge
            // button and no title.
            if (currentScreen == 2) {
                // 全屏
                fullscreenButton.setImageResource(R.drawable.exoplayer_shrink);
                fullscreenButton.setVisibility(GONE);
                if (objects != null && objects.length > 0 && !StringUtils.isEmpty(objects[0].toString())) {
                    videoNameView.setText(objects[0].toString());
                    videoNameView.setVisibility(VISIBLE);
                } else {
                    videoNameView.setVisibility(GONE);
                }
                showAlbumList();
            } else {
                // 小屏
                fullscreenButton.setVisibility(VISIBLE);
                fullscreenButton.setImageResource(R.drawable.exoplayer_enlarge);
                videoNameView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setState(int state) {
        super.setState(state);
        // First switch picks the layout and the hide-timer action for each state; the second
        // switch then overrides the start button's visibility; updateStatusView runs last to set
        // the icon and status text.
        switch (currentState) {
            case 0:
                layoutIdle();
                break;
            case 1:
                layoutPreparing();
                startHideTimer();
                break;
            case 2:
                layoutPlaying();
                startHideTimer();
                break;
            case 3:
                layoutPaused();
                break;
            case 5:
                layoutAlbumPrompt();
                cancelHideTimer();
                break;
            case 6:
                layoutLoading();
                cancelHideTimer();
                updateProgress(0, 0);
                bottomProgressBar.setProgress(0);
                // Progress is reset before advancing, so the bars start from zero for the next
                // item.
                playNextAlbumItem();
                break;
            case 7:
                layoutError();
                break;
            case STATE_PLAY_4G:
                layout4G();
                break;
        }

        // 获取当前button的状态
        switch (currentState) {
            case 0:
                startButton.setVisibility(VISIBLE);
                break;
            case 2:
                startButton.setVisibility(VISIBLE);
                break;
            case 1:
                startButton.setVisibility(INVISIBLE);
                break;
        }

        updateStatusView();
    }

    /**
     * 根据参数显示或隐藏专辑封面
     */
    public void showAlbumCover(boolean show) {
        if (show) {
            albumCover.setVisibility(VISIBLE);
            // 根据专辑列表或者封面地址读取对应的视频专辑封面
            VideoInfo currentInfo = findAlbumItem(currentVideoId);
            if (currentInfo != null && !StringUtils.isEmpty(currentInfo.imgUrl)) {
                // 专辑列表的信息有封面地址，展示专辑列表的封面
                albumCover.loadUrl(currentInfo.imgUrl);
            } else {
                // 直接展示传进来的视频封面
                albumCover.loadUrl(coverUrl);
            }
        } else {
            albumCover.setVisibility(INVISIBLE);
        }
    }

    /**
     * 播放专辑列表中的下一个内容
     */
    public void playNextAlbumItem() {
        // 播放列表中的下一个视频
        if (albumList != null && albumList.size() > 1) {
            for (int i = 0; i < albumList.size(); i++) {
                if (StringUtils.equals(albumList.get(i).videoId, currentVideoId)) {
                    // 播放列表到头了，直接返回
                    if (i < albumList.size()) {
                        if (i + 1 >= albumList.size()) {
                            return;
                        }
                        VideoInfo videoInfo = albumList.get(i + 1);
                        if (videoInfo != null && !StringUtils.isEmpty(videoInfo.url)) {
                            // Media info and id are set before playing so the audio label and
                            // cover match the new item.
                            setMediaInfo(videoInfo.type, videoInfo.title);
                            setCurrentVideoId(videoInfo.videoId);
                            playVideo(videoInfo.url);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Created at field initialisation, so it posts to the looper of the thread that builds the
     * view; any message simply hides the no-WiFi tip.
     */
    private Handler noWifiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            noWifiView.setVisibility(INVISIBLE);
            super.handleMessage(msg);
        }
    };

    public void showNoWifiTip() {
        noWifiView.setVisibility(VISIBLE);
        // Hides the tip 2000 ms later; if called repeatedly, the earliest queued message hides it.
        noWifiHandler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * 根据视频的id查找当前专辑中的信息
     */
    public VideoInfo findAlbumItem(String id) {
        // Linear search returning the first item whose videoId matches; a null list or empty id
        // gives null.
        if (albumList != null && !StringUtils.isEmpty(id)) {
            for (int i = 0; i < albumList.size(); i++) {
                if (StringUtils.equals(albumList.get(i).videoId, id)) {
                    return albumList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Keeps a reference to the caller's list and clears the current id, media type, title, cover
     * and mobile confirmation. The adapter is not rebuilt here; refreshAlbum and setUp on screen 2
     * do that.
     */
    public void setAlbumData(List<VideoInfo> list, boolean show) {
        showAlbum = show;
        audioTypeView.setVisibility(GONE);
        albumList = list;
        pendingMobilePlay = false;
        mediaType = "";
        currentVideoId = "";
        mediaType = "";
        albumName = "";
        coverUrl = "";
    }

    public void setCurrentVideoId(String videoId) {
        currentVideoId = videoId;
    }

    public String getCurrentVideoId() {
        return currentVideoId;
    }

    /**
     * 多媒体封面
     */
    public void setCoverUrl(String cover) {
        coverUrl = cover;
        // Loads the image right away even for video; updateMediaTypeView later decides whether the
        // cover is visible.
        albumCover.loadUrl(coverUrl);
    }

    /**
     * 用于控制播放器中的文字展示
     */
    public void setMediaInfo(String type, String name) {
        // updateMediaTypeView runs before albumName changes; the new name only appears at the next
        // applyLayout on screen 2.
        mediaType = type;
        updateMediaTypeView();   // 更新类型
        albumName = name;
    }

    /**
     * 更新相册
     */
    public void refreshAlbum(List<VideoInfo> newAlbum) {
        albumList = newAlbum;
        showAlbumList();
    }

    /**
     * 初始化列表
     */
    public void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        albumRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 创建出Adapter，使得展示列表可以使用
     */
    private void showAlbumList() {
        // A null or empty list just hides the list view. Otherwise a new adapter is made each call
        // and wired on the UI thread; a context that is not an Activity makes the cast throw, and
        // the catch logs it and leaves the old adapter in place.
        if (albumList != null && albumList.size() > 0) {
            albumAdapter = new ParentVideoAlbumAdapter(getContext());
            try {
                if (context != null) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            albumRecyclerView.setAdapter(albumAdapter);
                            albumAdapter.setAlbums(albumList);
                            albumAdapter.setSelectedVideoId(currentVideoId);
                            albumAdapter.setOnItemClickListener(new ParentVideoAlbumAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Order matters: currentVideoId is set before setMediaInfo,
                                    // because showAlbumCover looks up the cover by currentVideoId;
                                    // the old url is finished before the new one starts in
                                    // fullscreen, and the list is hidden afterwards.
                                    finishPlay(currentUrl);
                                    albumAdapter.clearSelection();
                                    currentVideoId = albumList.get(position).videoId;
                                    String url = albumList.get(position).url;
                                    setMediaInfo(albumList.get(position).type, albumList.get(position).title);  // 修改封面
                                    albumAdapter.setSelectedVideoId(currentVideoId);
                                    albumAdapter.notifyDataSetChanged();
                                    sendAction(MSG_SELECT_ALBUM_ITEM);
                                    startPlay(url, true);
                                    setAlbumVisible(false);
                                }
                            });
                            albumAdapter.notifyDataSetChanged();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setAlbumVisible(false);
        }
    }

    public void playVideo(String url) {
        startPlay(url, false);
    }

    public void startPlay(String url, boolean toFullscreen) {
        // currentUrl is set before dispatching 20003, which handlePlayClick also sends when it
        // starts playback.
        currentUrl = url;
        dispatchAction(20003, "");
        if (toFullscreen) {
            startFullscreenPlay();
        } else {
            startNormalPlay();
        }
        bottomContainer.setVisibility(VISIBLE);
    }

    /**
     * Static, so one pending hide is shared by all instances; startHideTimer makes a new Timer
     * each time because a cancelled java.util.Timer cannot schedule again.
     */
    protected static Timer hideTimer;
    protected HideControlsTask hideControlsTask;

    /**
     * applyLayout arguments in order: top and bottom bars with the overlay, centre start button,
     * thin bottom progress bar, progress layout, seek bar. Screens 0 and 1 share one layout;
     * screen 2 has its own.
     */
    public void layoutIdle() {
        switch (currentScreen) {
            case 0:
            case 1:
                applyLayout(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                updateStatusView();
                break;
            case 2:
                applyLayout(INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                updateStatusView();
                break;
        }
    }

    /**
     * On screens 0 and 1 the seek bar is shown and the thin bar hidden; on screen 2 the progress
     * layout is shown instead of the seek bar.
     */
    public void layoutPlaying() {
        switch (currentScreen) {
            case 0:
            case 1:
                applyLayout(VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
                updateStatusView();
                break;
            case 2:
                applyLayout(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                updateStatusView();
                break;
        }
    }

    public void layoutAlbumPrompt() {
        switch (currentScreen) {
            case 0:
            case 1:
                applyLayout(VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
                updateStatusView();
                break;
            case 2:
                applyLayout(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                updateStatusView();
                break;
        }
    }

    /**
     * applyLayoutWithStatus applies its first argument to the bottom container after applyLayout,
     * overriding the value that came from the top-bar argument.
     */
    public void layoutLoading() {
        switch (currentScreen) {
            case 0:
            case 1:
                applyLayoutWithStatus(VISIBLE, VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);   // 隐藏拖动进度条
                updateStatusView();
                break;
            case 2:
                applyLayoutWithStatus(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                updateStatusView();
                break;
        }
    }

    public void layoutPaused() {
        switch (currentScreen) {
            case 0:
            case 1:
                applyLayout(VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                break;
            case 2:
                applyLayout(VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                break;
        }
    }

    public void layoutPausedControls() {
        switch (currentScreen) {
            case 0:
            case 1:
                applyLayoutWithStatus(VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                updateStatusView();
                break;
            case 2:
                applyLayoutWithStatus(VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStatusView();
                break;
        }
    }

    public void layoutPlayingControls() {
        switch (currentScreen) {
            case 0:
            case 1:
                applyLayoutWithStatus(VISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                updateStatusView();
                break;
            case 2:
                applyLayoutWithStatus(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStatusView();
                break;
        }
    }

    /**
     * The bottom container is forced visible after the call, although applyLayoutWithStatus has
     * just set it the same way.
     */
    public void layoutPreparing() {
        switch (currentScreen) {
            case 0:
            case 1:
                applyLayoutWithStatus(VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                bottomContainer.setVisibility(VISIBLE);
                break;
            case 2:
                applyLayoutWithStatus(VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                bottomContainer.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Only screens 0 and 1 cancel the hide timer here; on screen 2 a pending hide can still fire.
     */
    public void layoutError() {
        switch (currentScreen) {
            case 0:
            case 1:
                applyLayout(VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStatusView();
                cancelHideTimer();
                break;
            case 2:
                applyLayout(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                updateStatusView();
                break;
        }
    }

    public void layout4G() {
        switch (currentScreen) {
            case 0:
            case 1:
                applyLayoutWithStatus(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStatusView();
                break;
            case 2:
                applyLayoutWithStatus(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                updateStatusView();
                break;
        }
    }

    /**
     * Only ACTION_UP on the surface is handled, and false is returned so the touch is not
     * consumed. After a drag, the bottom bar gets seekTimePosition * 100 / duration, e.g. 30000 of
     * 120000 gives 25; a zero duration divides by 1.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.exoplayer_surface_container:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        startHideTimer();    // 抬起后开始5秒的隐藏控制计时器
                        if (changingPosition) {
                            // 根据拖动到的位置更新底部进度条
                            int duration = getDuration();
                            int progress = seekTimePosition * 100 / (duration == 0 ? 1 : duration);
                            bottomProgressBar.setProgress(progress);
                        }
                        // A plain tap (neither position nor volume was being dragged) reports 102
                        // and toggles the controls.
                        if (!changingPosition && !changingVolume) {
                            reportAction(102);
                            toggleControls();
                        }
                        break;
                }
                break;
        }
        return false;
    }

    /**
     * 中间部分的事件监听，可以通过子类重写修改某些状态
     */
    public void toggleControls() {
        if (currentState == 1) {
            if (topContainer.getVisibility() == VISIBLE) {
                hideControls();
            } else {
                layoutPreparing();
            }
        } else if (currentState == 2) {
            if (topContainer.getVisibility() == VISIBLE) {
                hideControls();
            } else {
                layoutPlaying();
            }
        } else if (currentState == 5) {
            if (topContainer.getVisibility() == VISIBLE) {
                hideControls();
            } else {
                layoutAlbumPrompt();
            }
        } else if (currentState == 6) {
            // 自动播放下一首的时候
            if (topContainer.getVisibility() == VISIBLE) {
                layoutPlayingControls();
            } else {
                layoutLoading();
            }
        } else if (currentState == 3) {
            // 暂停的时候
            if (topContainer.getVisibility() == VISIBLE) {
                layoutPausedControls();
            } else {
                layoutPaused();
            }
        } else if (currentState == 7) {
            // 出错的时候
            if (topContainer.getVisibility() == VISIBLE) {
                layoutPausedControls();
            } else {
                layoutPaused();
            }
        }
    }

    public void hideControls() {
        switch (currentScreen) {
            case 0:
            case 1:
                applyLayoutWithStatus(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                break;
            case 2:
                applyLayoutWithStatus(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                break;
        }
    }

    /**
     * The status argument is applied last. For example, layoutPausedControls passes VISIBLE with a
     * hidden top bar, so only the bottom container shows.
     */
    public void applyLayoutWithStatus(int status, int topadn, int center, int bottom, int progress, int seek) {
        applyLayout(topadn, center, bottom, progress, seek);
        bottomContainer.setVisibility(status);
    }

    /**
     * Every call hides the album list and status text, and the top bar, bottom bar and overlay
     * share one visibility. On screen 2 the album button is set visible, but setAlbumInfoVisible
     * then hides it again unless showAlbum is true.
     */
    public void applyLayout(int topadn, int center, int bottom, int progress, int seek) {
        topContainer.setVisibility(topadn);
        bottomContainer.setVisibility(topadn);  // 控制顶部和底部的显示
        transparentView.setVisibility(topadn);  // 遮罩层和顶部状态栏一起显示或者消失
        startButton.setVisibility(center);
        bottomProgressBar.setVisibility(bottom);
        progressLayout.setVisibility(progress);
        progressSeekBar.setVisibility(seek);
        setAlbumVisible(false);  // 普通状态下隐藏相册控件
        switch (currentScreen) {
            case 0:
            case 1:
                topContainer.setBackgroundResource(R.drawable.transprant);
                setAlbumInfoVisible(false);
                videoNameView.setVisibility(GONE);
                break;
            case 2:
                topContainer.setBackgroundResource(R.drawable.parent_shape_common_video_circle_bg);
                albumInfoView.setVisibility(VISIBLE);
                videoNameView.setText(albumName);
                videoNameView.setVisibility(VISIBLE);
                setAlbumInfoVisible(true);
                break;
        }
        updateMediaTypeView();
        statusInfoView.setVisibility(INVISIBLE);
    }

    /**
     * 根据媒体类型显示音频标识和封面
     */
    public void updateMediaTypeView() {
        // An empty mediaType only hides the audio label and leaves the cover as it was; any other
        // type hides both the label and the cover.
        if (!StringUtils.isEmpty(mediaType)) {
            if (StringUtils.equals(mediaType, TYPE_VIDEO)) {
                showAlbumCover(false);
                audioTypeView.setVisibility(GONE);
            } else if (StringUtils.equals(mediaType, TYPE_AUDIO)) {
                audioTypeView.setVisibility(VISIBLE);
                showAlbumCover(true);
            } else {
                audioTypeView.setVisibility(GONE);
                showAlbumCover(false);
            }
        } else {
            audioTypeView.setVisibility(GONE);
        }
    }

    public void setAlbumVisible(boolean visible) {
        // The list only appears when the caller asks for it and setAlbumData enabled albums.
        if (visible && showAlbum) {
            albumRecyclerView.setVisibility(VISIBLE);
        } else {
            albumRecyclerView.setVisibility(GONE);
        }
    }

    public void setAlbumInfoVisible(boolean visible) {
        if (visible && showAlbum) {
            albumInfoView.setVisibility(VISIBLE);
        } else {
            albumInfoView.setVisibility(GONE);
        }
    }

    /**
     * 根据播放状态来展示播放和暂停图标
     */
    public void updateStatusView() {
        // Only state 2 and the fallback branch change the icon (pause and start); states 7, 1 and
        // STATE_PLAY_4G keep the current icon but show a status message.
        if (currentState == 2) {
            // 播放状态
            startButton.setImageResource(R.drawable.exoplayer_parent_bottom_video_pause_new);
            statusInfoView.setVisibility(INVISIBLE);
        } else if (currentState == 7) {
            statusInfoView.setVisibility(VISIBLE);
            statusInfoView.setText(getResources().getText(R.string.parent_player_status_error_info));
            startButton.setVisibility(VISIBLE);
        } else if (currentState == 1) {
            transparentView.setVisibility(VISIBLE);
            // 加载状态
            statusInfoView.setVisibility(VISIBLE);
            statusInfoView.setText(getResources().getText(R.string.parent_player_status_loading_info));
            startButton.setVisibility(VISIBLE);
        } else if (currentState == STATE_PLAY_4G) {
            // 流量播放提示
            statusInfoView.setVisibility(VISIBLE);
            statusInfoView.setText(getResources().getText(R.string.parent_player_status_play_4G));
            startButton.setVisibility(VISIBLE);
        } else {
            startButton.setImageResource(R.drawable.exoplayer_parent_bottom_video_start_new);
            statusInfoView.setVisibility(INVISIBLE);
            bottomContainer.setVisibility(VISIBLE);
        }
    }

    public String getMediaType() {
        return mediaType;
    }

    /**
     * 非WIFI且未确认流量播放时进入流量提示状态，否则开始播放
     */
    public void handlePlayClick() {
        // Plays at once when there is no network, when on WiFi, or after mobile play is confirmed;
        // otherwise it only switches to the mobile-data prompt state.
        if (!NetworkUtils.isNetworkConnected() || NetworkUtils.isWifi(getContext()) || pendingMobilePlay) {
            try {
                startNormalPlay();
                transparentView.setVisibility(VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            sendAction(20003);
        } else {
            setState(STATE_PLAY_4G);
        }
    }

    /**
     * 界面销毁时一些数据的重置
     */
    public void resetState() {
        // Clears the shared flags; the album list, current id and cover stay as they are.
        releasePlayer();
        pendingMobilePlay = false;
        pendingState = -1;
        orientation = -1;
    }

    @Override
    public void onClick(View v) {
        // The close, album and share branches return without calling super.onClick. Fullscreen and
        // start clicks fall through to it. On the first start click over mobile data, the tip is
        // shown, the state is set to 0 and the flags are marked, and then the click still reaches
        // super.onClick.
        if (v.getId() == R.id.exoplayer_fullscreen) {
            sendAction(MSG_FULLSCREEN);
        } else if (v.getId() == R.id.parent_video_close) {
            if (currentScreen == 2) {
                // 退出全屏
                sendAction(MSG_EXIT_FULLSCREEN);
                exitFullscreen();
                return;
            } else {
                sendAction(103);   // 父类发送关闭命令
                return;
            }
        } else if (v.getId() == R.id.exoplayer_album_info) {
            // 展示专辑列表
            sendAction(MSG_SHOW_ALBUM);
            setAlbumVisible(true);
            cancelHideTimer();
            return;
        } else if (v.getId() == R.id.parent_video_share) {
            if (shareListener != null) {
                // With a static listener set, share goes straight to it with code 20001 and the
                // current screen; otherwise it goes out through sendAction.
                shareListener.onAction(20001, "", currentScreen, "");
            } else {
                sendAction(20001);   // 分享的时候需要发送给外面
            }
            return;
        } else if (v.getId() == R.id.exoplayer_start) {
            // 首先需要判断是不是WIFI,如果不是，通知到外层
            if (NetworkUtils.isNetworkConnected() && !NetworkUtils.isWifi(getContext()) && !pendingMobilePlay) {
                statusInfoView.setVisibility(VISIBLE);
                showNoWifiTip();
                currentState = 0;
                mobileTipShown = true;
                pendingMobilePlay = true;
            }
        }
        super.onClick(v);
    }

    @Override
    public void resetProgress() {
        super.resetProgress();
        updateProgress(0, 0);
        bottomProgressBar.setProgress(0);
        bottomProgressBar.setSecondaryProgress(0);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            if (currentState == 0) {
                return;
            }
        }
    }

    @Override
    public void setProgressAndTime(int currentPercent, int all, int currentTime, int totalTime) {
        super.setProgressAndTime(currentPercent, all, currentTime, totalTime);
        // Zero values are skipped for the thin bar, so it keeps its last value; the seek bar gets
        // both values as they are. For example, (0, 40) leaves the thin bar's primary progress
        // unchanged, sets its secondary progress to 40 and sets the seek bar to 0/40.
        if (currentPercent != 0) {
            bottomProgressBar.setProgress(currentPercent);
        }
        if (all != 0) {
            bottomProgressBar.setSecondaryProgress(all);
        }
        updateProgress(currentPercent, all);
    }

    public void updateProgress(int progress, int secondProgress) {
        if (!seeking) {
            progressSeekBar.setProgress(progress);
            progressSeekBar.setSecondaryProgress(secondProgress);
        }
    }

    /**
     * 在UI线程中切换到全屏下的控制形态
     */
    public void requestFullscreenLayout() {
        // Posts to the UI thread because the calls can come from outside it; the context is cast
        // to Activity.
        if (getContext() != null) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switchToFullscreen();
                }
            });
        }
    }

    /**
     * 暂停播放并显示全屏下的控制形态
     */
    public void switchToFullscreen() {
        try {
            // Does nothing unless the shared PlayerManager player exists. It pauses with
            // setPlayWhenReady(false), records 5 in both pendingState and currentState for
            // onConfigurationChanged, hides everything, shows the album prompt, and cancels the
            // timer so that layout stays.
            if (PlayerManager.getInstance().player != null) {
                PlayerManager.getInstance().player.setPlayWhenReady(false);
                pendingState = 5;
                currentState = 5;
                hideAllViewsUI();
                layoutAlbumPrompt();
                cancelHideTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startHideTimer() {
        cancelHideTimer();
        hideTimer = new Timer();
        hideControlsTask = new HideControlsTask();
        // Each call replaces any pending hide, so the controls disappear 5000 ms after the last
        // touch or state change.
        hideTimer.schedule(hideControlsTask, 5000L);
    }

    public void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (hideControlsTask != null) {
            hideControlsTask.cancel();
        }
    }

    public class HideControlsTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread; states 0, 7 and 6 keep their layout, and hideAllViewsUI
            // moves the view work onto the UI thread.
            if (currentState != 0 && currentState != 7 && currentState != 6) {
                hideAllViewsUI();
            }
        }
    }

    public void hideAllViewsUI() {
        // Nothing happens if the context is not an Activity. On screens 0 and 1 the thin progress
        // bar stays visible while everything else hides.
        if (getContext() != null && getContext() instanceof Activity) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    topContainer.setVisibility(INVISIBLE);
                    bottomContainer.setVisibility(INVISIBLE);
                    transparentView.setVisibility(INVISIBLE);
                    albumRecyclerView.setVisibility(GONE);
                    startButton.setVisibility(INVISIBLE);
                    progressSeekBar.setVisibility(INVISIBLE);
                    statusInfoView.setVisibility(INVISIBLE);
                    switch (currentScreen) {
                        case 0:
                        case 1:
                            bottomProgressBar.setVisibility(VISIBLE);
                            break;
                        case 2:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Sets the player up for the url (title etc. in objects) on the given screen and plays it inline.
     */
    public void startPlay(String url, int screen, Object[] objects) {
        // setUp runs first so titles and the layout for the screen are ready; even when setUp
        // rejects an empty url, playback is still started.
        setUp(url, screen, objects);
        startPlay(url, false);
    }
}
