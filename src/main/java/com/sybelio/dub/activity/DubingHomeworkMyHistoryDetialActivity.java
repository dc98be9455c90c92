/*
 * Shows a student's finished homework dubbing for a dub id passed in by intent. It shows the
 * sentence count, then fetches the video through the download cache and plays it. loadDubDetail
 * drives the flow: it hides the content behind a loading state and sends the request with the
 * account's ids. On success it stores dubDetail, which showCompleteInfo and loadCachedVideo both
 * read. videoPath is set only when the cache reports completion, and the resume and pause hooks
 * use it and the shared PlayerManager player to rebind or stop playback. Tapping the error view
 * repeats the request.
 */
package com.sybelio.dub.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.dub.DubBindViewBaseActivity;
import com.sybelio.dub.R;
import com.sybelio.dub.api.ApiCallback;
import com.sybelio.dub.api.ApiDispatcher;
import com.sybelio.dub.api2.DubbingInfoResponse;
import com.sybelio.dub.api2.HomeworkDubbingResultParameter;
import com.sybelio.dub.helper.AccountManager;
import com.sybelio.dub.helper.DubStatistics;
import com.sybelio.dub.util.ErrorMessages;
import com.sybelio.dub.model.DubbingMaterial;
import com.sybelio.dub.model.DubbingShareData;
import com.sybelio.dub.view.DubVideoPlayView;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.dub.view.DubingErrorInfoView.ViewState;
import com.sybelio.error.ErrorInfo;
import com.sybelio.exoplayer.JCVideoPlayer;
import com.sybelio.exoplayer.PlayerEventListener;
import com.sybelio.exoplayer.PlayerManager;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.io.File;

public class DubingHomeworkMyHistoryDetialActivity extends DubBindViewBaseActivity {
    @BindView(R.id.dubing_history_my_videoplayer)
    DubVideoPlayView mDubingVideoPlayerView;
    @BindView(R.id.dubing_history_my_scrollview)
    ScrollView msvOriginScrollView;
    @BindView(R.id.dubing_history_my_error_view)
    DubingErrorInfoView mErrorInfoView;
    @BindView(R.id.dubing_origin_complete_info)
    TextView mDubingCompleteInfoView;
    /**
     * 从外部传进来的 dubId 的 key
     */
    public static final String KEY_HISTORY_DUB_ID = "key_history_dub_id";
    /**
     * Starts empty so the request and statistics have a value when there is no intent, but
     * getStringExtra returns null when the extra is absent, so it can still end up null.
     */
    private String dubId = "";

    private DubbingMaterial videoInfo;
    /**
     * Null until a request completes with info; loadCachedVideo returns early while it is null.
     */
    private DubbingShareData dubDetail;

    private String cachedText = "";
    /**
     * Absolute path of the cached video file, assigned only in onResourcesCompleted; while it is
     * empty, resumePlayback does nothing.
     */
    private String videoPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            dubId = getIntent().getStringExtra(KEY_HISTORY_DUB_ID);
        }

        // Loading starts first, so the loading state and hidden scroll view are in place before
        // the player is configured.
        loadDubDetail();
        registerActivity(this, getClass().getName());
        initVideoPlayer();
        // 页面显示统计
        DubStatistics.logEvent("m_Q5i7Fy5K", "o_86Ac7Y7B", new String[]{dubId});
    }

    @Override
    public int getLayoutId() {
        return R.layout.dubing_homework_my_history_detail_origin_view;
    }

    /**
     * Installs the event handler and hides the player controls until a video is ready;
     * loadCachedVideo and resumePlayback turn controls back on.
     */
    private void initVideoPlayer() {
        setPlayerListener();
        mDubingVideoPlayerView.setControlsVisible(false);

    }

    @OnClick(R.id.dubing_history_my_begin_dubing_btn)
    public void onDubingBtnClick(View view) {
    }

    @OnClick(R.id.dubing_history_my_share_btn)
    public void onShareBtnClick(View view) {
    }

    @OnClick(R.id.dubing_history_my_error_view)
    public void onErrorViewClick(View view) {
        loadDubDetail();
    }

    /**
     * Used both on first show and on each error-view tap: resets to loading, reads user id, uhid
     * and session id from AccountManager, and sends them with dubId.
     */
    private void loadDubDetail() {
        mErrorInfoView.setState(ViewState.LOADING);
        msvOriginScrollView.setVisibility(View.GONE);
        String userid = AccountManager.getInstance().getUserId();

        String uhid = AccountManager.getInstance().getUhid();
        String sessionId = AccountManager.getInstance().getSessionId();

        ApiDispatcher.dispatch(new HomeworkDubbingResultParameter(dubId, userid, uhid, sessionId),
                new ApiCallback() {
                    @Override
                    public void onComplete(ApiResponse response) {
                        // The page switches to success and shows content on every completion, even
                        // when the response or its info is null; only the count and the video
                        // depend on the check below.
                        mErrorInfoView.setState(ViewState.SUCCESS);
                        msvOriginScrollView.setVisibility(View.VISIBLE);
                        mDubingVideoPlayerView.setVisibility(View.VISIBLE);
                        // Casting null succeeds in Java, so a null response passes here and is
                        // skipped by the null check.
                        DubbingInfoResponse dubInfoRes = (DubbingInfoResponse) response;
                        if (null != dubInfoRes && null != dubInfoRes.getInfo()) {
                            dubDetail = dubInfoRes.getInfo();
                            showCompleteInfo();
                            loadCachedVideo();

                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // 请求异常,展示异常页面
                        String errorMessage = ErrorMessages.getErrorMessage(DubingHomeworkMyHistoryDetialActivity.this, errorCode, errorMsg);
                        // Hides the content so only the error view and its message remain; tapping
                        // it calls onErrorViewClick, which retries.
                        msvOriginScrollView.setVisibility(View.GONE);
                        mErrorInfoView.setStateWithMessage(ViewState.ERROR, errorMessage);
                    }
                });
    }

    /**
     * Asks CacheResource for the video URL; the observer receives progress percentages, then
     * either a resource id for the finished file or an error.
     */
    private void loadCachedVideo() {
        if (null == dubDetail) {
            return;
        }
        CacheResource.getInstance().getCacheResource(new GetResourcesObserver() {

            @Override
            public void onResourcesCompleted(String resources_id, CompletedResource resource) {
                msvOriginScrollView.setVisibility(View.VISIBLE);
                // The resource id is mapped back to its local cache file; the path is kept so
                // onResume can rebind the player.
                File videoFile = CacheResource.getInstance().getCacheFile(resources_id);
                String videoPath = videoFile.getAbsolutePath();
                DubingHomeworkMyHistoryDetialActivity.this.videoPath = videoPath;
                // Binds the file, enables controls and starts playback with retryPlayback.
                mDubingVideoPlayerView.setUp(videoPath, 0, "");
                mDubingVideoPlayerView.setShowControls(true);
                mDubingVideoPlayerView.retryPlayback();

            }

            @Override
            public void onResourcesError(String resources_id, ErrorInfo errorInfo) {
                // The failure text is shown inside the player area, and the content is still made
                // visible so the sentence count stays readable.
                mDubingVideoPlayerView.setDownloadInfo("视频加载失败！");
                msvOriginScrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(int progress, String resources_id) {
                // For example, progress 42 shows "视频正在加载42%".
                String progressStr = "视频正在加载" + progress + "%";
                mDubingVideoPlayerView.setDownloadInfo(progressStr);

            }
        }, dubDetail.getVideoUrl());
    }

    private void showCompleteInfo() {
        // The count is turned into a string by concatenation, so a count of 12 is inserted into
        // the format resource as "12".
        mDubingCompleteInfoView.setText(getString(R.string.dubing_complete_info, dubDetail.getSentenceCount() +""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the static JCVideoPlayer.releaseAllVideos rather than a call on this activity's
        // view.
        releasePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumePlayback();
    }

    private void setPlayerListener() {
        mDubingVideoPlayerView.setPlayerEventListener(new PlaybackCompletionHandler());
    }

    /**
     * Rebinds the player to the cached file and loads the cover, but does not call retryPlayback,
     * so the video is prepared, not restarted.
     */
    private void resumePlayback() {
        if (!StringUtils.isEmpty(videoPath)) {
            mDubingVideoPlayerView.setUp(videoPath, 0, "");
            mDubingVideoPlayerView.setShowControls(true);
            mDubingVideoPlayerView.setControlsVisible(true);
            mDubingVideoPlayerView.loadAlbumImage(dubDetail.getCoverImg());
        }
    }

    public void releasePlayer() {
        JCVideoPlayer.releaseAllVideos();
    }


    /**
     * 停止当前视频播放
     */
    private void pausePlayback() {
        // Skipped while finishing, since onDestroy releases the player anyway.
        if (!isFinishing() && mDubingVideoPlayerView != null) {
            // The player lives on the PlayerManager singleton and is null until something has been
            // prepared; setPlayWhenReady(false) pauses it without releasing it.
            if (PlayerManager.getInstance().player != null) {
                PlayerManager.getInstance().player.setPlayWhenReady(false);
            }
            mDubingVideoPlayerView.setPlayState(5);
            // Installs a fresh handler after the player state has been changed.
            setPlayerListener();
        }
    }


    /**
     * Reacts only to event code 103; every other code is ignored.
     */
    private class PlaybackCompletionHandler implements PlayerEventListener {
        @Override
        public void onPlayerEvent(int eventCode, String eventMessage, int type, Object... obj) {
            // 事件码 103：释放播放器并关闭页面
            if (eventCode == 103) {
                JCVideoPlayer.releaseAllVideos();
                // runOnUiThread makes finish run on the main thread, whichever thread delivers the
                // event.
                DubingHomeworkMyHistoryDetialActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
                //埋点统计
                DubStatistics.logEvent("m_Q5i7Fy5K", "o_MILZzNX8", new String[]{dubId});
            }
        }
    }
}
