/*
 * Plays one lesson video with a synced, clickable subtitle list, and enforces account and system
 * notices while the screen is open. onCreate calls loadData, which gets the video list from the
 * server when online, or from the launching Intent when offline. It then picks an entry and calls
 * loadCurrentVideo. That method plays a local file when both the video and caption files exist,
 * and otherwise asks the server for a video URL and subtitle text. parseCaptions builds the
 * caption list and setupAdapter starts playback. From then on, progressHandler polls every 200 ms
 * to move the highlight and the seek bar. Broadcast codes and SDK callback codes can stop playback
 * and show a dialog that closes the screen.
 */
package com.galveren.ienglish.video.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galveren.flippedjxb.dialog.AlertDialog;
import com.galveren.flippedjxb.dialog.DownloadDialog;
import com.galveren.flippedjxb.sdk.FlippedJxbRecord;
import com.galveren.flippedjxb.sdk.Listener.ModuleListener;
import com.galveren.flippedjxb.sdk.Listener.PhoneAuthListener;
import com.galveren.flippedjxb.sdk.Listener.PhoneBingListener;
import com.galveren.flippedjxb.sdk.Listener.SystemListener;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.utils.FileUtil;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.flippedjxb.utils.NetUtils;
import com.galveren.flippedjxb.utils.SDKAppManager;
import com.galveren.flippedjxb.utils.TimeUtils;
import com.galveren.ienglish.video.R;
import com.galveren.ienglish.video.StudyTracker;
import com.galveren.ienglish.video.adapter.SubtitleAdapter;
import com.galveren.ienglish.video.model.Caption;
import com.galveren.ienglish.video.model.CaptionList;
import com.galveren.ienglish.video.model.VideoItem;
import com.galveren.ienglish.video.loader.CaptionParser;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class WatchVideoActivity extends Activity  implements View.OnClickListener, AdapterView.OnItemClickListener, PhoneAuthListener, PhoneBingListener, SystemListener {

    /**
     * Static reference set to the newest instance in onCreate; it is never cleared in this class.
     */
    public static WatchVideoActivity instance=null;
    private ListView listView;
    private RelativeLayout videoLayout,seekLayout;
    private ImageView playCircleButton, playNextButton, playButton, playBackButton,backButton;
    private TextView titleView, rightTimeView, totalTimeView;
    private SeekBar seekBar;
    private LinearLayout bottomLayout;

    private SubtitleAdapter adapter;

    /**
     * The ordered video list; position indexes into it. It is replaced by the server list when
     * loadData's request succeeds.
     */
    private ArrayList<VideoItem> mainList = new ArrayList<VideoItem>();

    /**
     * Holds the parsed captions and the last role value read; the subtitle adapter, the highlight
     * code and item clicks all read it.
     */
    private CaptionList captions = new CaptionList();
    /**
     * True only after the user taps pause, so onResume does not restart a video the user stopped
     * on purpose.
     */
    private boolean userPaused = false;
    /**
     * Index of the current video in mainList; selectAndLoad may change it after the server list
     * arrives.
     */
    private int position;
    private String bookId;
    private String videoUrl;
    private String moduleName;
    private StudyTracker studyRecord;//学习统计
    private AlertDialog alertDialog;
    /**
     * Set in onDestroy and cleared in onResume; showErrorDialog skips building a dialog while it
     * is true.
     */
    private boolean destroyed;
    private boolean flagFromServer;
    private Serializable serialData;
    private String voiceName;
    private LinearLayout downloadLayout;
    private ModuleListener moduleListener;
    private UniversalVideoView videoView;
    private UniversalMediaController mediaController;
    private boolean isFullscreen;
    /**
     * Weak handle to this screen that is passed to the module listener on every pause and resume.
     */
    private WeakReference<Activity> activityRef;
    //处理系统消息广播
    private BroadcastReceiver systemReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the system message action registered in onCreate is handled, and nothing runs
            // once the screen is finishing.
            if (intent.getAction().equals("com.galveren.flippedjxb.SYSTEM_MESSAGE")) {
                if (WatchVideoActivity.this.isFinishing()) {
                    return;
                }
                // A missing "code" extra is treated as 8002. A code not listed below leaves
                // errorInfo empty, so the receiver only dismisses any open dialog and shows
                // nothing new.
                final int code = intent.getIntExtra("code", 8002);
                String errorInfo = "";

                switch (code) {
                    case 8001:
                        errorInfo = "你的账号已在别的设备登录，如不是你本人操作，请更改密码！";
                        break;
                    case 8002:
                        errorInfo = "服务器繁忙，请返回重试";
                        break;
                    case 9001:
                        errorInfo = getResources().getString(R.string.app_lost);
                        break;
                }
                // Any dialog already on screen is dismissed first, so the new message replaces it
                // and dialogs do not stack.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }

                // Stops the progress loop and pauses before the blocking dialog, so captions and
                // the seek bar do not keep moving underneath it.
                if (!TextUtils.isEmpty(errorInfo)) {
                    if (progressHandler != null) {
                        progressHandler.removeCallbacksAndMessages(null);
                    }
                    try {
                        videoView.pause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    alertDialog = new AlertDialog(WatchVideoActivity.this).builder().setMsg(errorInfo).setCancelable(false)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                    // Only code 8001 makes the SDK's bt call with serialData after
                                    // the screen is closed; the other codes just finish.
                                    if (code == 8001) {
                                        SDKClient.getService(FlippedjxbApi.class).bt(WatchVideoActivity.this, serialData);
                                    }
                                }
                            });
                    alertDialog.show();
                }
            }
        }
    };
    /**
     * Runs on the thread that created the activity, so its caption and seek-bar updates touch
     * views on the UI thread.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 drives a 200 ms polling loop that updates the highlight and the seek bar.
            // It only reschedules itself while the isPlaying() check holds. The prepared callback restarts
            // it.
            if (msg.what == 1) {
                // The highlight is synced before the isPlaying check, so the final tick after a
                // pause still marks the caption at the stop point.
                syncCaptionHighlight();
                if (videoView.isPlaying()) {
                    seekBar.setProgress(videoView.getCurrentPosition());
                    progressHandler.sendEmptyMessageDelayed(1, 200);
                }
            }
        }
    };

    /**
     * Playback position in milliseconds saved in onPause; onResume or the play button seeks back
     * to it and then resets it to 0.
     */
    private int lastPosition = 0;
    /**
     * Reused list of one flag per caption; highlightCaption refills it and hands it to the
     * adapter.
     */
    private List<Boolean> selectionFlags = new ArrayList<Boolean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static instance and the app manager registration happen before any view work, so
        // both see this screen even if loading later fails.
        instance=this;
        SDKAppManager.getManager().addActivity(this);
        setContentView(R.layout.activity_ienglish_video);
        listView = (ListView) findViewById(R.id.lvContent);
        videoLayout = (RelativeLayout) findViewById(R.id.rlVideoLayout);
        seekLayout = (RelativeLayout) findViewById(R.id.rlSeekLayout);

        ViewGroup.LayoutParams linearParams =videoLayout.getLayoutParams();
        linearParams.width = -1;
        // Gives the video area a 4:3 shape from the screen width; for a 1080 px wide screen the
        // height is 1080*480/640 = 810 px.
        linearParams.height= (FlippedjxbUtils.getScreenWidth(this)*480)/640;
        videoLayout.setLayoutParams(linearParams);


        playCircleButton = (ImageView) findViewById(R.id.ivPlayCircle);
        playNextButton = (ImageView) findViewById(R.id.ivPlayNext);
        playButton = (ImageView) findViewById(R.id.ivPlay);
        playBackButton = (ImageView) findViewById(R.id.ivPlayBack);
        backButton = (ImageView) findViewById(R.id.ivBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        rightTimeView = (TextView) findViewById(R.id.tvRightTime);
        totalTimeView = (TextView) findViewById(R.id.tvTotalTime);
        bottomLayout = (LinearLayout) findViewById(R.id.llBottom);
        downloadLayout = (LinearLayout) findViewById(R.id.llDownload);
        videoView = (UniversalVideoView) findViewById(R.id.ivBanner);
        mediaController=(UniversalMediaController) findViewById(R.id.media_controller);
        videoView.setMediaController(mediaController);
        seekBar = (SeekBar) findViewById(R.id.mSeekBar);
        backButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        playBackButton.setOnClickListener(this);
        playCircleButton.setOnClickListener(this);
        playNextButton.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);


        // loadData must run before the lines below, because they read bookId from the Intent. In
        // the offline path it also builds the video and seek-bar setup right away, using the views
        // found above.
        loadData();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.galveren.flippedjxb.SYSTEM_MESSAGE");
        // The receiver is registered only after loading has started; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(systemReceiver, filter);
        // studyRecord is created after loadData and is saved in onDestroy with the trimmed bookId
        // and the final moduleName.
        studyRecord = new StudyTracker(this, SDKClient.getService(FlippedjxbApi.class).u(this).getUserID());
        studyRecord.setDomain("mov");
        SDKClient.getService(FlippedjxbApi.class).b(this,bookId, this);
        activityRef=new WeakReference(this);
        // Looks up a module listener by bookId. It can be null, which is why onPause and onResume
        // check it before use.
        moduleListener=(ModuleListener)SDKClient.getService(FlippedjxbApi.class).a().get(bookId);
    }

    @Override
    public void onMessage(int requestCode, Object result) {
        // Result codes from the SDK callback each get their own handling. result must be non-null
        // for every case that calls toString, and a Boolean for 8005 and 8006.
        switch (requestCode) {
            case 8001:
                if (!WatchVideoActivity.this.isFinishing()) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    alertDialog = new AlertDialog(this).builder().setMsg(result.toString()).setCancelable(false)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                    SDKClient.getService(FlippedjxbApi.class).bt(WatchVideoActivity.this, serialData);
                                }
                            });
                    alertDialog.show();
                }
                break;
            // Stops polling and playback before passing the result text to the SDK's sq call with
            // this screen as its listener.
            case 8007:
                if (progressHandler != null) {
                    progressHandler.removeCallbacksAndMessages(null);
                }
                try {
                    videoView.pause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SDKClient.getService(FlippedjxbApi.class).sq(this,result.toString(), this);
                break;
            case 8009:
                FlippedjxbUtils.showToast(this, "安卓系统时间不准确!", 0);
                finish();
                break;
            case 9003:
                SDKClient.getService(FlippedjxbApi.class).pb(WatchVideoActivity.this,this);
                break;
            case 8002:
                // An empty text and the exact text "服务器繁忙" are ignored, so that busy-server reply
                // does not close the screen here.
                if (!TextUtils.isEmpty(result.toString()) && !result.toString().equals("服务器繁忙")) {
                    showErrorDialog(result.toString());
                }
                break;
            case 8005:
                // Only a true value stops playback and hands off to the SDK's q call; a false
                // value leaves the video running.
                boolean unBindState = (boolean) result;
                if (unBindState) {
                    if (progressHandler != null) {
                        progressHandler.removeCallbacksAndMessages(null);
                    }
                    try {
                        videoView.pause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                     SDKClient.getService(FlippedjxbApi.class).q(WatchVideoActivity.this, this);
                }
                break;
            case 8006:
                // Stores the server flag; this class does not read it again.
                flagFromServer = (boolean) result;
                break;
            case 9001:
                finish();
                break;
            // Codes 8004 and 8011 are acknowledged with no action; any other unlisted code falls
            // to the default error dialog.
            case 8004:
            case 8011:
                  break;
            default:
                showErrorDialog(result.toString());
                break;
        }
    }
    @Override
    public void onPhoneAuthSuccess(String callBackUrl) {}

    /**
     * 手机验证失败
     */
    @Override
    public void onPhoneAuthError(String phoneNumber) {
        //关闭当前页面
        WatchVideoActivity.this.finish();
    }

    @Override
    public void onPhoneAuthCancle() {
        //关闭当前页面
        WatchVideoActivity.this.finish();
    }
    @Override
    public void onSuccess(String info) {
        FlippedjxbUtils.showToast(WatchVideoActivity.this, info, 0);
    }
    @Override
    public void onError(String info) {
        FlippedjxbUtils.showToast(WatchVideoActivity.this, info, 0);
    }
    @Override
    public void onCancle() {
        //关闭当前页面
        finish();
    }

    @Override
    public void onUseModuleString(HashMap<String, String> params, String moduleExtral) {
    }
    /**
     * 设置播放进度条
     */
    private void setupSeekBar() {
        ViewGroup.LayoutParams linearParams =seekLayout.getLayoutParams();
        linearParams.width = -1;
        // Makes the seek row as tall as the video area plus half the height of the thumb icon.
        // With a 1080 px screen and a 40 px icon, that is 20 + 810 = 830 px, so the thumb can sit
        // across the video's lower edge.
        linearParams.height= BitmapFactory.decodeResource(getResources(), R.drawable.ienglish_icon_point).getHeight()/2
                 + (FlippedjxbUtils.getScreenWidth(this)*3)/4;
        seekLayout.setLayoutParams(linearParams);
        seekBar.setVisibility(View.VISIBLE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The time label follows every progress change, including the 200 ms updates from
                // progressHandler.
                rightTimeView.setText(TimeUtils.toTime(progress));
                // Only drags by the user seek the video; setProgress calls from the code pass
                // false and do not cause a loop of seeks. A drag while paused also restarts
                // playback.
                if (fromUser) {
                    videoView.seekTo(progress);
                    if (!videoView.isPlaying()) {
                        videoView.start();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * 设置播放view
     */
    private void setupVideoView() {

        videoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
            @Override
            public void onScaleChange(boolean isFullscreen) {
                WatchVideoActivity.this.isFullscreen=isFullscreen;

                // Fullscreen makes both layouts fill the parent, hides the custom seek bar and
                // bottom bar, and shows the library's own media controller instead.
                if(isFullscreen){
                    //设置播放布局和控制板的大小
                    ViewGroup.LayoutParams linearParams=seekLayout.getLayoutParams();
                    linearParams.width=-1;
                    linearParams.height=-1;
                    seekLayout.setLayoutParams(linearParams);
                    seekBar.setVisibility(View.GONE);
                    ViewGroup.LayoutParams linearParams2=videoLayout.getLayoutParams();
                    linearParams2.width=-1;
                    linearParams2.height=-1;
                    videoLayout.setLayoutParams(linearParams2);
                    mediaController.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);

                }else{
                    // Leaving fullscreen restores the same 4:3 height set in onCreate and hides
                    // the library controller again.
                    ViewGroup.LayoutParams linearParams=videoLayout.getLayoutParams();
                    linearParams.width=-1;
                    linearParams.height= (FlippedjxbUtils.getScreenWidth(WatchVideoActivity.this)*480)/640;
                    videoLayout.setLayoutParams(linearParams);
                    mediaController.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    // setupSeekBar recomputes the seek row height and makes the bar visible again
                    // after fullscreen set it to GONE. It also attaches a new listener.
                    setupSeekBar();  //重新设置bar长度和显示
                }
            }

            @Override
            public void onPause(MediaPlayer mp) {
                playButton.setImageResource(R.drawable.ienglish_btn_tapeplay);

            }

            @Override
            public void onStart(MediaPlayer mp) {
                // Each start restarts the polling loop and resets the seek bar range to the
                // current duration, so a new video or a resume gets the right scale.
                playButton.setImageResource(R.drawable.ienglish_btn_tapepause);
                progressHandler.sendEmptyMessage(1);
                seekBar.setMax(videoView.getDuration());
                totalTimeView.setText(TimeUtils.toTime(videoView.getDuration()));

            }

            @Override
            public void onBufferingStart(MediaPlayer mp) {

            }

            @Override
            public void onBufferingEnd(MediaPlayer mp) {

            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                playButton.setImageResource(R.drawable.ienglish_btn_tapeplay);
                // -1 matches no index, so all captions lose their highlight when the video ends.
                highlightCaption(-1);

            }
        });


    }
    /**
     * 同步下面字幕列表高亮显示的部分
     */
    private void syncCaptionHighlight() {
        // Checks every caption against the current position; if captions overlap, each match is
        // scrolled to and highlighted in turn, and the last match wins.
        for (int i = 0; i < captions.getCaptions().size(); i++) {
            final Caption caption = captions.getCaptions().get(i);
            //当前播放到的时间大小在当前字幕的开始时间和结束时间内
            if (videoView.getCurrentPosition() >= caption.getStartMillis() && videoView.getCurrentPosition() <= caption.getEndMillis()) {
                final int listPosition = i;
                // Called from progressHandler on the main thread, so this Runnable runs right away
                // rather than being queued.
                WatchVideoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //让放到的内容一直处于第一条位置
                        listView.requestFocusFromTouch();
                        listView.setSelection(listPosition);
                        listView.smoothScrollToPosition(listPosition);
                    }
                });
                highlightCaption(i);
            }
        }
    }

    /**
     * 去掉bookId末尾的两个字符
     */
    private String trimBookId(String bookId) {
        // Drops the last two characters, for example "ABC12" gives "ABC"; bookId must have at
        // least two characters or substring throws.
        return bookId.substring(0, bookId.length() - 2);
    }
    /**
     * 加载列表当前位置的视频
     */
    private void loadCurrentVideo() {
        // The download button's visibility depends on the SDK's boolean call for this book and
        // module; it is hidden below once both local files are found.
        downloadLayout.setVisibility(SDKClient.getService(FlippedjxbApi.class).a(WatchVideoActivity.this, bookId, moduleName) ?
                View.GONE : View.VISIBLE);

        // position must be a valid index into mainList; both callers of this method set it first.
        VideoItem currentVideo = mainList.get(position);
        // Video and caption paths are built under the same book folder for the entry's module. The
        // video path uses the entry's folder name, while the caption path uses its module name and
        // swaps ".mp4" for ".txt".
        final String videoPath = getBookDir(currentVideo.getModuleName()) + "/" + SDKClient.getService(FlippedjxbApi.class).c32(
                "data/" + currentVideo.getFolderName() + "/mp4/" + currentVideo.getFileName());
        final String captionPath = getBookDir(currentVideo.getModuleName()) + SDKClient.getService(FlippedjxbApi.class).c32(
                "data/" + currentVideo.getModuleName() + "/mp4/captions/" + currentVideo.getFileName().replace(".mp4", ".txt"));


        final File videoFile = new File(videoPath);
        final File captionFile = new File(captionPath);

        // Both files must be present to play offline; if either is missing, the video and captions
        // are both fetched from the server.
        if (videoFile.exists() && captionFile.exists()) {
            downloadLayout.setVisibility(View.GONE);
            videoView.setVideoPath(videoPath);
            parseCaptions(FileUtil.readFile(captionPath));
        } else {
            // Network type 0 means no connection here, and with no local files the screen can only
            // show the timeout error.
            if (NetUtils.getNetWorkType(this) == 0) {
                showErrorDialog(getResources().getString(R.string.timeout));
            } else {
                // Asks the server for this video. The JSON reply must contain "url" and
                // "subtitle"; the video then streams from that URL.
                SDKClient.getService(FlippedjxbApi.class).gou("mp4", trimBookId(bookId), "data/" + mainList.get(position).getModuleName() + "/mp4/" + mainList.get(position).getFileName(),new com.lidroid.xutils.http.callback.RequestCallBack<String>() {
                    @Override
                    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.result);
                            String video = object.getString("url");
                            String str = object.getString("subtitle");
                            videoView.setVideoPath(video);
                            parseCaptions(str);
                            // The fetched subtitle text overwrites any old caption file, so the
                            // next visit has a local copy. The video itself is not saved.
                            if (captionFile.exists()) {
                                FileUtil.removeFile(captionPath);
                            }
                            FileUtil.saveStringTofile(str, new File(captionPath));
                        } catch (Exception e) {
                            Log.e("wk", e.toString());
                        }
                    }

                    @Override
                    public void onFailure(com.lidroid.xutils.exception.HttpException httpException, String strMsg) {
                        showErrorDialog(strMsg);
                    }
                });
            }
        }
    }



    /**
     * Indicate error.
     */
    private void showErrorDialog(String message) {
        // The same stop sequence as the other error paths: cancel polling, pause, then show a
        // blocking dialog whose OK button finishes the screen.
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        try {
            videoView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No dialog is built after onDestroy has run, for example when a late network callback
        // arrives.
        if (!destroyed) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = new AlertDialog(WatchVideoActivity.this).builder().setMsg(message).setCancelable(false)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
            alertDialog.show();
        }
    }

    private void loadData() {
        // Intent extras give the starting state; with no "position" extra the first entry is used.
        bookId = getIntent().getStringExtra("bookID");
        videoUrl = getIntent().getStringExtra("url");
        position = getIntent().getIntExtra("position", 0);
        serialData = getIntent().getSerializableExtra("ser");
        mainList = (ArrayList<VideoItem>) getIntent().getSerializableExtra("mainList");
        moduleName=getIntent().getStringExtra("moduleName");
        voiceName=getIntent().getStringExtra("voiceName");
        // When online, the server's list always replaces the mainList from the Intent before
        // anything is played.
        if(NetUtils.getNetWorkType(this)!= 0){
            SDKClient.getService(FlippedjxbApi.class).gom("mp4", trimBookId(bookId),new com.lidroid.xutils.http.callback.RequestCallBack<String>() {
                @Override
                public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
                    try {
                        JSONObject object = new JSONObject(response.result);
                        String data = object.getString("data");
                        String url_prefix = object.getString("url_prefix");
                        // The server's list and URL prefix replace the Intent's mainList and url.
                        // The raw data is written to disk before selectAndLoad picks a video.
                        mainList = CaptionParser.parseVideoList(data);
                        videoUrl = url_prefix;
                        saveVideosXml(data);
                        selectAndLoad();
                    } catch (Exception e) {
                        // Any parse, file or selection error, including an out-of-range position,
                        // shows this message and closes the screen.
                        showErrorDialog("服务器未知异常!");
                    }
                }

                @Override
                public void onFailure(com.lidroid.xutils.exception.HttpException httpException, String strMsg) {
                    showErrorDialog(strMsg);
                }
            });
        }else{
            // Offline, the Intent's list must be present and non-empty; otherwise only the timeout
            // dialog appears.
            if (mainList == null || mainList.size() == 0) {
                showErrorDialog(getResources().getString(R.string.timeout));
            } else {
                // Offline, the module name always comes from the list entry, overriding any
                // "moduleName" extra.
                moduleName=mainList.get(position).getModuleName();
                titleView.setText(mainList.get(position).getTitle());
                loadCurrentVideo();
                setupVideoView();
                setupSeekBar();
            }
        }

    }
    private void selectAndLoad(){
        // Picks the last entry whose module and file name match the Intent's moduleName and
        // voiceName. voiceName must be non-null whenever a module matches. With no match, position
        // keeps the Intent value.
        for(int i=0;i<mainList.size();i++){
            if(mainList.get(i).getModuleName().equals(moduleName)&&voiceName.equals(mainList.get(i).getFileName())){
                position=i;
            }
        }
        // The same start sequence as the offline path in loadData: set the title, load the video,
        // then set up the view callbacks and the seek bar.
        moduleName=mainList.get(position).getModuleName();
        titleView.setText(mainList.get(position).getTitle());
        loadCurrentVideo();
        setupVideoView();
        setupSeekBar();
    }
    /**
     * 保存videos.xml
     */
    private void saveVideosXml(String str) {
        // The old file is removed before writing, so the saved list is always the latest server
        // data.
        if (new File(getVideosXmlPath()).exists()) {
            FileUtil.removeFile(getVideosXmlPath());
        }
        FileUtil.saveStringTofile(str, new File(getVideosXmlPath()));
    }

    /**
     * 获取本地xml路径
     */
    private String getVideosXmlPath() {
        // Shares the same prefix as getBookDir, the SDK's h() plus c32 of "bookDown" and the
        // trimmed bookId, and then adds the c32 form of "videos.xml".
        return SDKClient.getService(FlippedjxbApi.class).h() + SDKClient.getService(FlippedjxbApi.class).c32("bookDown")
                + File.separator + SDKClient.getService(FlippedjxbApi.class).c32(trimBookId(bookId)) + File.separator
                + SDKClient.getService(FlippedjxbApi.class).c32("videos.xml");
    }

    @Override
    public void onClick(View v) {
        // The play button toggles playback. Resuming first seeks to a position saved by onPause,
        // if there is one, and then clears it.
        if (v.getId() == R.id.ivPlay) {
            if (videoView.isPlaying()) {
                userPaused = true;
                playButton.setImageResource(R.drawable.ienglish_btn_tapeplay);
                videoView.pause();
                videoView.releaseScreenOn();
            } else {
                userPaused = false;
                playButton.setImageResource(R.drawable.ienglish_btn_tapepause);
                if( lastPosition>0){
                    videoView.seekTo(lastPosition);
                    lastPosition = 0;
                }
                videoView.start();
                videoView.keepScreenOn();
            }
        } else if (v.getId() == R.id.ivPlayBack) {
            // Previous is allowed only when there is an earlier entry in the same module. A new
            // activity is started with the list, position, book id and URL, but no moduleName or
            // voiceName.
            if (position != 0 && mainList.get(position - 1).getModuleName().equals(mainList.get(position).getModuleName())) {
                Intent intent = new Intent(this, WatchVideoActivity.class);
                intent.putExtra("bookID", bookId);
                intent.putExtra("position", position - 1);
                intent.putExtra("mainList", mainList);
                intent.putExtra("url",videoUrl);
                startActivity(intent);
            } else {
                FlippedjxbUtils.showToast(this, "已经是第一个了", 0);
            }
        } else if (v.getId() == R.id.ivPlayNext) {
            // Next follows the same rule as previous in the other direction: an entry must follow
            // and share this module.
            if (position != mainList.size() - 1 && mainList.get(position + 1).getModuleName().equals(mainList.get(position).getModuleName())) {
                Intent intent = new Intent(this, WatchVideoActivity.class);
                intent.putExtra("bookID", bookId);
                intent.putExtra("position", position + 1);
                intent.putExtra("mainList", mainList);
                intent.putExtra("url",videoUrl);
                startActivity(intent);
            } else {
                FlippedjxbUtils.showToast(this, "已经是最后一个了", 0);
            }
        } else if (v.getId() == R.id.ivBack) {
            // The back button first leaves fullscreen; only a second press from normal view closes
            // the screen.
            if(isFullscreen){
                videoView.setFullscreen(false);
            }else{
                finish();
            }
        } else if (v.getId() == R.id.ivPlayCircle) {
            videoView.setFullscreen(true);
        } else if (v.getId() == R.id.llDownload) {
            // Offers a download of this module; on success the download button is hidden, but the
            // current video keeps playing from its current source.
            DownloadDialog dialog = new DownloadDialog(this, R.style.dialog);
            dialog.setBookID(bookId);
            dialog.setDialogTitle(moduleName+" 看动画");
            dialog.setModuleName(moduleName);
            dialog.setListener(new DownloadDialog.OnDownloadListener() {

                @Override
                public void onSuccess() {
                    downloadLayout.setVisibility(View.GONE);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parameter position is the tapped row and hides the field; it indexes captions, not
        // mainList.
        highlightCaption(position);
        // Jumps to the tapped caption's start and moves the bar there too; playback restarts if it
        // was paused, and the pause flag is cleared.
        long startMills = captions.getCaptions().get(position).getStartMillis();
        videoView.seekTo((int) startMills);
        seekBar.setProgress((int) startMills);
        if (!videoView.isPlaying()) {
            userPaused = false;
            videoView.start();
            videoView.keepScreenOn();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Saves the position for onResume; a failure is logged and the previous value is kept.
            lastPosition =videoView.getCurrentPosition();
        }catch (Exception e){
               e.printStackTrace();
        }
        // The study record's pause and resume calls happen only when the user has a non-empty
        // third-party ID.
        if (!TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).u(this).getThirdID())) {
            FlippedJxbRecord.onPause(this, SDKClient.getService(FlippedjxbApi.class).u(this).getUserID(), FlippedJxbRecord.ACTION.VIDEO, bookId);
        }
        // Tells the module listener the screen is paused (true); onResume sends false.
        if(moduleListener!=null){
            moduleListener.onActivity(activityRef,true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before anything else, so a late callback sees the flag and does not open a dialog.
        destroyed = true;
        // Saves study data with the trimmed bookId and the current module name.
        studyRecord.saveRecord(trimBookId(bookId), moduleName);
        try {
            videoView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unregisters once and then nulls the field, so a second onDestroy skips this; errors from
        // unregistering are ignored.
        if (systemReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(systemReceiver);
            } catch (Exception e) {

            } finally {
                systemReceiver = null;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag lets error dialogs show again after the screen comes back.
        destroyed = false;
        if (!TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).u(this).getThirdID())) {
            FlippedJxbRecord.onResume(this, SDKClient.getService(FlippedjxbApi.class).u(this).getUserID(), FlippedJxbRecord.ACTION.VIDEO, bookId);
        }
        try {
            // Resumes from the saved position only if the user had not paused by hand; errors here
            // are ignored.
            if (lastPosition > 0 && !userPaused) {
                playButton.setImageResource(R.drawable.ienglish_btn_tapepause);
                videoView.seekTo(lastPosition);
                videoView.start();
                videoView.keepScreenOn();
                lastPosition =0;
            }
        }catch (Exception e){
        }
        if(moduleListener!=null){
            moduleListener.onActivity(activityRef,false);
        }
    }


    /**
     * The result always ends with a separator. The module folder uses the SDK's c16 form of
     * dirName, while the book-level parts use c32.
     */
    private String getBookDir(String dirName) {
        return SDKClient.getService(FlippedjxbApi.class).h() + SDKClient.getService(FlippedjxbApi.class).c32("bookDown") + File.separator
                + SDKClient.getService(FlippedjxbApi.class).c32(trimBookId(bookId)) + File.separator + SDKClient.getService(FlippedjxbApi.class).c16(dirName) + File.separator;
    }

    /**
     * 解析captions文件
     */
    private void parseCaptions(String captions) {
        // Reads the caption text line by line. Only lines with both "[" and "]" count, and role
        // lines update captions' role instead of adding a caption.
        final ByteArrayInputStream inputStream = new ByteArrayInputStream(captions.getBytes());
        final InputStreamReader isReader = new InputStreamReader(inputStream);
        final BufferedReader bufReader = new BufferedReader(isReader);
        String line;
        List<Caption> combList = new ArrayList<Caption>();
        try {
            //读完所有行
            while ((line = bufReader.readLine()) != null) {
                if (!TextUtils.isEmpty(line) && line.contains("[") && line.contains("]")) {
                    // A role line such as "[role:2]" yields 2 from the text between the last ":"
                    // and the last "]"; text that is not a number throws NumberFormatException.
                    if (line.contains("role:")) {
                        //解析当前每轮对话的角色
                        this.captions.setRole(Integer.parseInt(line.substring(line.lastIndexOf(":") + 1, line.lastIndexOf("]"))));
                    } else {
                        Caption caption = new Caption();
                        // The bracket holds "start,end". For example,
                        // "[00:00:01.00,00:00:03.50]Hello{Hola}" gives start "00:00:01.00" and end
                        // "00:00:03.50"; a missing comma throws ArrayIndexOutOfBoundsException.
                        String[] time = line.substring(1, line.lastIndexOf("]")).split(",");
                        caption.setStartTime(time[0]);
                        caption.setStartMillis(timeToMillis(time[0]));
                        caption.setEndTime(time[1]);
                        caption.setEndMillis(timeToMillis(time[1]));

                        //组对话的字幕
                        if (line.contains("{")) {
                            // With braces, the text before "{" is the caption and the text inside
                            // is the translation. In the example this gives "Hello" and "Hola".
                            caption.setText(line.substring(line.lastIndexOf("]") + 1, line.indexOf("{")));
                            caption.setTranslation(line.substring(line.indexOf("{") + 1, line.length()).replace("}", ""));
                            combList.add(caption);
                        } else {
                            // Without braces, both the text and the translation are set to the
                            // rest of the line after the bracket.
                            caption.setText(line.substring(line.lastIndexOf("]") + 1, line.length()));
                            caption.setTranslation(line.substring(line.indexOf("]") + 1, line.length()));
                            combList.add(caption);
                        }
                    }
                }
            }
            // The new list replaces the previous captions completely, and setupAdapter then
            // rebuilds the list view and starts playback.
            this.captions.setCaptions(combList);

            setupAdapter(this.captions);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 时间工具
     */
    private long timeToMillis(String time) {
        long starts = 0;
        // Parses the time against day zero and subtracts day zero parsed the same way, so the time
        // zone offset cancels out. "SS" is read as a count of milliseconds, so "00:01:02.50" gives
        // 62000 + 50 = 62050. A parse failure returns 0.
        String aftermills = "1970/01/01 " + time;
        SimpleDateFormat before = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SS");
        SimpleDateFormat after = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SS");
        try {
            starts = after.parse(aftermills).getTime() - before.parse("1970/01/01 00:00:00.00").getTime();
        } catch (ParseException e) {
        }
        return starts;
    }

    private void setupAdapter(CaptionList captions) {
        // Builds a new adapter from the current entry's folder, the file name without ".mp4", and
        // its module.
        VideoItem item = mainList.get(position);
        String bookDir = getBookDir(item.getModuleName());
        adapter = new SubtitleAdapter(this, captions, videoUrl, bookDir, item.getFileName().replace(".mp4", ""), item.getModuleName());

        // Clearing the highlight right after the adapter is created gives the selection list one
        // false flag per caption.
        highlightCaption(-1);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Playback starts only once the captions are ready, on both the local and the server path;
        // the onStart callback then starts the polling loop.
        videoView.start();
        videoView.keepScreenOn();

    }

    /**
     * 高亮显示自动播放到的当前行position，其他全部不高亮显示
     */
    private void highlightCaption(int position) {
        // The shared list is refilled with true only at the given index; -1 or any out-of-range
        // value clears every highlight. The adapter must already exist, so this must not run
        // before setupAdapter.
        selectionFlags.clear();
        for (int i = 0; i < captions.getCaptions().size(); i++) {
            selectionFlags.add(position == i);
        }
        adapter.setSelections(selectionFlags);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored Intent lets loadData read the new extras, and the whole load
        // sequence, including the callback setup, runs again.
        setIntent(intent);
        loadData();
    }
}
