/*
 * Shows a homework dubbing material that arrives as a serialized DubbingMaterial in the intent:
 * name, summary, level, topics and knowledge points. It plays the material's video from the
 * download cache, and the begin button opens the dubbing screen. loadData makes no request; when
 * the object is missing, the error view shows its error state. Before fetching the video, it asks
 * for confirmation on a connected non-wifi network, and it warns when free storage is at or below
 * 100 MB. Cancelling either dialog closes the page. The cached file path in videoPath lets
 * onResume rebind the player, and pausePlayback stops the shared PlayerManager player.
 */
package com.sybelio.dub.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.dub.DubBindViewBaseActivity;
import com.sybelio.dub.adapter.DubOriginTopicListAdapter;
import com.sybelio.dub.adapter.DubOriginUserListAdapter;
import com.sybelio.dub.helper.DubStatistics;
import com.sybelio.dub.model.DubbingMaterial;
import com.sybelio.dub.view.DubDialogs;
import com.sybelio.dub.view.DubVideoPlayView;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.dub.view.DubingErrorInfoView.ViewState;
import com.sybelio.dub.view.DubingHomeworkKownlegeView;
import com.sybelio.dub.view.dialog.CustomAlertDialog;
import com.sybelio.error.ErrorInfo;
import com.sybelio.exoplayer.JCVideoPlayer;
import com.sybelio.exoplayer.PlayerEventListener;
import com.sybelio.exoplayer.PlayerManager;
import com.sybelio.jzt.R;
import com.sybelio.library.dialog.DialogFactory;
import com.sybelio.library.views.HorizontalListView;
import com.sybelio.network.NetworkUtils;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.util.List;

public class DubingHomeworkOriginDetailActivity extends DubBindViewBaseActivity {
    @BindView(R.id.dubing_origin_videoplayer)
    DubVideoPlayView mDubingVideoPlayerView;
    @BindView(R.id.dubing_video_name_text)
    TextView mtvDubName;
    @BindView(R.id.dubing_video_rating_bar)
    TextView mrbLevel;
    @BindView(R.id.dubing_video_topic_list)
    HorizontalListView mlvTopic;
    @BindView(R.id.dubing_video_knowlege_view_layout)
    DubingHomeworkKownlegeView mDubingHomeworkKnowlegeView;
    @BindView(R.id.dubing_origin_summary)
    TextView mtvDubSummary;
    @BindView(R.id.dubing_origin_scrollview)
    ScrollView msvOrigin;
    @BindView(R.id.dubing_begin_dubing_btn)
    TextView mbtnBegin;
    @BindView(R.id.dubing_error_view)
    DubingErrorInfoView mErrorInfoView;
    /**
     * dubId is used only for statistics here; dubVideoInfo drives the content and the id handed to
     * the dubbing screen.
     */
    private String dubId = "";
    private DubbingMaterial dubVideoInfo;

    /**
     * Created only when the material has at least one topic.
     */
    private DubOriginTopicListAdapter topicAdapter;
    private DubOriginUserListAdapter userAdapter;
    private String videoPath = "";
    private CustomAlertDialog sdCardDialog; // 剩余空间不足dialog
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, well within int range before it widens to long.
     */
    private static final long MIN_FREE_SPACE_BYTES = 100 * 1024 * 1024;
    /**
     * Holds the content of the most recent confirmation dialog and is replaced on each
     * showConfirmDialog call.
     */
    private View dialogView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            dubId = getIntent().getStringExtra("key_dub_id");
            dubVideoInfo = (DubbingMaterial) getIntent().getSerializableExtra("key_homework_video_info_obj");
        }

        // The listener is set before loadData, because loadData can reach loadVideo and start
        // playback right away.
        initVideoPlayer();
        loadData();
        registerActivity(this, getClass().getName());
        // 页面显示统计
        DubStatistics.logEvent("m_Q5i7Fy5K", "o_IW7vNAIu", new String[]{dubId});
    }

    @Override
    public int getLayoutId() {
        return R.layout.dubing_homework_detail_origin_view;
    }

    private void initVideoPlayer() {
        setPlayerListener();
        mDubingVideoPlayerView.setControlsVisible(false);

    }

    @OnClick(R.id.dubing_begin_dubing_btn)
    public void onDubingBtnClick(View view) {
        // 去配音
        Intent intent = new Intent(this, DubingDetailAcitivity.class);
        // Passes the material's own id, not dubId; the button is visible only when dubVideoInfo is
        // non-null, because loadData hides it otherwise.
        intent.putExtra("key_dub_id", dubVideoInfo.getId());
        startActivity(intent);
        // 配音点击统计
        DubStatistics.logEvent("m_Q5i7Fy5K", "o_m98xxyYa", new String[]{dubId});
    }

    @OnClick(R.id.dubing_share_btn)
    public void onShareBtnClick(View view) {
    }

    @OnClick(R.id.dubing_error_view)
    public void onErrorViewClick(View view) {
        loadData();
    }

    /**
     * Resolves immediately, since the data is local. A retry from the error view checks the same
     * intent object again, and that object is assigned only in onCreate.
     */
    private void loadData() {
        mErrorInfoView.setState(ViewState.LOADING);
        msvOrigin.setVisibility(View.GONE);
        mbtnBegin.setVisibility(View.GONE);
        if (null != dubVideoInfo) {
            mErrorInfoView.setState(ViewState.SUCCESS);
            msvOrigin.setVisibility(View.VISIBLE);
            mDubingVideoPlayerView.setVisibility(View.VISIBLE);
            mbtnBegin.setVisibility(View.VISIBLE);
            bindDubInfo();
            // The network check runs before the storage check, so on mobile data with low storage
            // both dialogs open, the storage one last.
            checkNetworkBeforePlay();
            checkStorageSpace();
        } else {
            // INVISIBLE keeps the layout space that GONE would give up.
            msvOrigin.setVisibility(View.INVISIBLE);
            mbtnBegin.setVisibility(View.INVISIBLE);
            mErrorInfoView.setStateWithMessage(ViewState.ERROR, "数据为空");
        }
    }

    /**
     * Only a connected network whose type string is not "wifi", such as "4g", triggers the
     * confirmation; with no connection at all, loadVideo still runs and the cache supplies or
     * fails.
     */
    public void checkNetworkBeforePlay() {
        if (NetworkUtils.isNetworkConnected()) {
            if (!StringUtils.isEqual("wifi",
                    NetworkUtils.getNetworkType(this))) {
                // 当前不是wifi网络
                showConfirmDialog(getResources().getString(R.string.dubing_check_wifi));
            } else {
                // wifi网络
                loadVideo();
            }
        } else {
            loadVideo();
        }
    }

    /**
     * 显示确认对话框：继续则加载视频，取消则关闭页面
     */

    public void showConfirmDialog(String tips) {
        // A new dialog is built on each call; it cannot be dismissed with back or an outside
        // touch, so the user must pick continue or cancel.
        final Dialog dialog = new Dialog(this,
                R.style.dub_define_dialog_style);
        dialogView = LayoutInflater.from(this).inflate(
                R.layout.dubing_define_alert_dialog, null);
        //继续按钮
        TextView sure = (TextView) dialogView
                .findViewById(R.id.dubing_btn_text_ok);
        sure.setText("继续");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadVideo();
            }
        });
        // 取消按钮
        TextView cancel = (TextView) dialogView
                .findViewById(R.id.dubing_btn_text_no);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the whole page, not just the dialog.
                finish();
            }
        });
        ImageView imageView = (ImageView) dialogView
                .findViewById(R.id.dub_title_status_img);
        ImageView imageViewTop = (ImageView) dialogView
                .findViewById(R.id.dubing_define_image_view_top);
        // Hides both header images so only the tip text is shown as the title.
        imageView.setVisibility(View.GONE);
        imageViewTop.setVisibility(View.GONE);
        TextView textView = (TextView) dialogView
                .findViewById(R.id.dubing_define_alert_title);
        textView.setText(tips);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();

    }

    /**
     * Same cache flow as the history screen, but on completion it also sets the cover image before
     * starting playback.
     */
    private void loadVideo() {
        if (null == dubVideoInfo) {
            return;
        }
        CacheResource.getInstance().getCacheResource(new GetResourcesObserver() {

            @Override
            public void onResourcesCompleted(String resources_id, CompletedResource resource) {
                File videoFile = CacheResource.getInstance().getCacheFile(resources_id);
                String videoPath = videoFile.getAbsolutePath();
                DubingHomeworkOriginDetailActivity.this.videoPath = videoPath;
                mDubingVideoPlayerView.setUp(videoPath, 0, "");
                mDubingVideoPlayerView.setShowControls(true);
                mDubingVideoPlayerView.loadAlbumImage(dubVideoInfo.getCoverImg());
                mDubingVideoPlayerView.retryPlayback();

            }

            @Override
            public void onResourcesError(String resources_id, ErrorInfo errorInfo) {
                mDubingVideoPlayerView.setDownloadInfo("视频加载失败！");
            }

            @Override
            public void onProgress(int progress, String resources_id) {
                // For example, progress 7 shows "视频正在加载7%".
                String progressStr = "视频正在加载" + progress + "%";
                mDubingVideoPlayerView.setDownloadInfo(progressStr);

            }
        }, dubVideoInfo.getVideoUrl());
    }

    private void bindDubInfo() {
        DubbingMaterial info = dubVideoInfo;
        mtvDubName.setText(info.getName());
        mtvDubSummary.setText(info.getSummary());
        // The level is shown as text by string concatenation.
        mrbLevel.setText(info.clazzLevel + "");
        List<String> topicList = info.topicList;
        // Hidden first, so a null or empty topic list leaves it hidden.
        mlvTopic.setVisibility(View.GONE);
        if (topicList != null && topicList.size() > 0) {
            mlvTopic.setVisibility(View.VISIBLE);
            topicAdapter = new DubOriginTopicListAdapter(this, topicList);
            mlvTopic.bindAdapter(topicAdapter);
        }
        // Keyword and grammar lists are passed straight to the knowledge view, which also gets its
        // default background.
        mDubingHomeworkKnowlegeView.bindKnowledge(this, info.keyWordList, info.grammarList);
        mDubingHomeworkKnowlegeView.setDefaultBackground();
        // Focus is moved to the scroll view itself; in a ScrollView, a focusable child that takes
        // focus can make the view scroll to that child.
        msvOrigin.post(new Runnable() {
            @Override
            public void run() {
                msvOrigin.smoothScrollBy(0, 0);
            }
        });
        msvOrigin.setFocusable(true);
        msvOrigin.setFocusableInTouchMode(true);
        msvOrigin.requestFocus();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
        // Pairs with the registerActivity call in onCreate, using the same class-name key.
        finishActivity(getClass().getName());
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


    /**
     * Needs both a cached path and the material before rebinding; the fullscreen button stays
     * hidden. The listener is reinstalled even when there is nothing to rebind.
     */
    private void resumePlayback() {
        if (!StringUtils.isEmpty(videoPath) && null != dubVideoInfo) {
            mDubingVideoPlayerView.setUp(videoPath, 0, "");
            mDubingVideoPlayerView.setShowControls(true);
            mDubingVideoPlayerView.setFullscreenButtonVisible(false);
            mDubingVideoPlayerView.loadAlbumImage(dubVideoInfo.getCoverImg());
        }
        setPlayerListener();
    }

    private void setPlayerListener() {
        mDubingVideoPlayerView.setPlayerEventListener(new PlaybackEventHandler());
    }

    public void releasePlayer() {
        JCVideoPlayer.releaseAllVideos();
    }


    /**
     * 停止当前视频播放
     */
    private void pausePlayback() {
        if (!isFinishing() && mDubingVideoPlayerView != null) {
            if (PlayerManager.getInstance().player != null) {
                // Acts only when the player is set to play, so a player that is already paused is
                // left alone.
                if (PlayerManager.getInstance().player.getPlayWhenReady()) {
                    PlayerManager.getInstance().player.setPlayWhenReady(false);
                    // The state change is posted to the view's queue, so it runs after the work
                    // now on the main thread.
                    mDubingVideoPlayerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mDubingVideoPlayerView.setPlayState(5);
                        }
                    });
                }
            }
        }
    }

    public void checkStorageSpace() {
        // The check is at or below, so exactly 104,857,600 available bytes still triggers the
        // warning.
        if (StringUtils.getAvailableStorageSize() <= MIN_FREE_SPACE_BYTES) {
            showLowStorageDialog();
        }
    }

    private void showLowStorageDialog() {
        // Keeps a second dialog from stacking on one that is showing; a dismissed dialog is
        // replaced by a new one.
        if (sdCardDialog == null || !sdCardDialog.isShowing()) {
            sdCardDialog = DubDialogs.createAlertDialog(this,
                    getString(R.string.dubing_dialog_sd_info), "", new DialogFactory.Callback() {
                        @Override
                        public void onAction() {
                            sdCardDialog.dismiss();
                            finish();
                        }
                    }, new DialogFactory.Callback() {

                        @Override
                        public void onAction() {
                            sdCardDialog.dismiss();
                            finish();
                        }
                    }, false);
            sdCardDialog.setSettingFlag(true);
            sdCardDialog.show();
        }
    }


    /**
     * Code 103 closes the page and code 105 reports a playback error; other codes are ignored.
     */
    private class PlaybackEventHandler implements PlayerEventListener {
        @Override
        public void onPlayerEvent(int eventCode, String eventMessage, int type, Object... obj) {
            // 事件码 103：释放播放器并关闭页面；事件码 105：上报播放错误
            if (eventCode == 103) {
                JCVideoPlayer.releaseAllVideos();
                DubingHomeworkOriginDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            } else if (eventCode == 105) {
                try {
                    // The first extra argument, when present, is cast to String; a non-String
                    // value throws ClassCastException, which the catch prints instead of letting
                    // it propagate.
                    DubStatistics.logEvent("m_Q5i7Fy5K",
                            "DUBBINT_PLAY_ERROR", eventMessage, (obj == null || obj.length == 0) ? "" : (String) obj[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
