/*
 * Shows a book's audio units as a sticky-header list and plays them one at a time through a shared
 * MediaPlayer. Playback can run in list order, repeat one unit, or cycle between an A and a B
 * unit. On start, the activity reads the book id from the intent and loads the unit list from a
 * local file or from the server. When a unit is tapped, it plays a local hashed file if one
 * exists, or else asks the server for a URL. Units other than the free one need the isAuthorized
 * flag, which SDK messages or checkAccessThen set, and an action blocked by that check is resumed
 * afterwards. Timer threads post to progressHandler, which refreshes the seek bar and labels, and
 * SDK messages or a local broadcast can stop playback and close the screen through confirmExit.
 */
package com.galveren.ienglish.recorde;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.galveren.flippedjxb.activity.DownloadByModuleActivity;
import com.galveren.flippedjxb.dialog.AlertDialog;
import com.galveren.flippedjxb.dialog.DownloadDialog;
import com.galveren.flippedjxb.sdk.FlippedJxbRecord;
import com.galveren.flippedjxb.sdk.Help.MediaPlayerHelp;
import com.galveren.flippedjxb.sdk.Listener.ModuleListener;
import com.galveren.flippedjxb.sdk.Listener.PhoneAuthListener;
import com.galveren.flippedjxb.sdk.Listener.PhoneBingListener;
import com.galveren.flippedjxb.sdk.Listener.SystemListener;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.data.PayState;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.utils.ACache;
import com.galveren.flippedjxb.utils.FileUtil;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.flippedjxb.utils.NetUtils;
import com.galveren.flippedjxb.utils.SDKAppManager;
import com.galveren.flippedjxb.utils.TimeUtils;
import com.galveren.ienglish.recorde.config.TapeListParser;
import com.galveren.ienglish.recorde.module.TapeEntry;
import com.galveren.ienglish.recorde.study.RecordUtil;
import com.galveren.ienglish.recorde.study.StudyRecorder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The activity acts as its own listener for the control buttons, list taps, seek bar drags and SDK
 * callbacks. All of these handlers therefore share the playback and mode fields declared below.
 */
public class ListenTapeActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,
        SeekBar.OnSeekBarChangeListener, PhoneAuthListener, PhoneBingListener, SystemListener {

    /**
     * Holds the most recently created instance so other code can reach it statically. It is
     * assigned in onCreate and is never cleared here.
     */
    public static ListenTapeActivity instance = null;

    /**
     * Names the action that checkAccessThen runs once the authorization check in loadBook reports
     * success. DOWNLOAD carries the unit name in its param argument.
     */
    public enum TapeAction {
        DOWNLOAD, // 下载
        OPEN_TAPE, // 打开听磁带
        OPEN_DOWNLOAD, // 打开下载页面
        OPEN_UPDATE, // 打开更新页面
    }

    private TextView currentTimeView, totalTimeView;
    private ImageView prevButton, nextButton, loopButton, abButton, playButton, bannerView;
    private SeekBar progressBar;
    private StickyListHeadersListView listView;
    private LinearLayout bottomLayout;
    private AnimationSet slideAnimation;
    /**
     * True while the user drags the seek bar. onStartTrackingTouch sets it and onStopTrackingTouch
     * clears it after the final seek.
     */
    private boolean mIsSeek = false;
    /**
     * Single-unit repeat: when set, the completion handler replays currentIndex instead of
     * advancing. It is turned off by the A/B button and after a failed data source.
     */
    private boolean loopEnabled = false;
    /**
     * True only while an A/B range is playing, and whenever it is true both pointA and pointB are
     * non-null with pointA smaller than pointB. Prev, next and completion unbox those Integers
     * without a null check, and this invariant is what keeps that from failing.
     */
    private boolean abLoopActive = false;
    /**
     * True after the A/B button is pressed and before both points are chosen. While it is set, a
     * list tap picks a point instead of playing the unit.
     */
    private boolean abSelecting = false;
    /**
     * Parallel to modules, one entry per unit: null normally, true for point A and false for point
     * B. resetSelectionFlags refills it to all nulls.
     */
    private List<Boolean> selectedFlags = new ArrayList<>(); // 选中标识
    /**
     * Parallel to modules; selectPlaying marks exactly one entry true for the unit that is
     * playing.
     */
    private List<Boolean> playingStates = new ArrayList<>(); // 播放标识
    private ProgressDialog progressDialog;
    /**
     * Index of the unit being played. Prev, next and completion move it, and it can differ from
     * selectedIndex, which holds the last tapped row.
     */
    private int currentIndex;
    /**
     * Boxed so that null can mean the point is not chosen. They are set in handleTapeSelection and
     * cleared whenever the A/B mode ends.
     */
    private Integer pointA, pointB;
    // controller
    private boolean isDestroyed;
    /**
     * Set when checkAccessThen starts a loadBook request. Only the first success message after
     * that request dismisses the spinner and runs the deferred action.
     */
    private boolean authPending;
    /**
     * Unit list parsed from the tapes file or the server response. It stays null until
     * loadResources or downloadResources parses it, so handlers that index it need a list to be
     * loaded first.
     */
    private ArrayList<TapeEntry> modules;
    private HashMap<String, String> moduleStrings = new HashMap<>();
    // listener
    private Serializable serialData;
    /**
     * Looked up by bookId from the SDK's listener map. onResume and onPause notify it with the
     * weak activity reference and a paused flag.
     */
    private ModuleListener moduleListener;
    private WeakReference<Activity> activityRef;
    // controller
    private StudyRecorder recordManager;
    private TapeAdapter adapter;
    /**
     * Starts false. SDK message code 8006 and the loadBook callback in checkAccessThen update it,
     * and only the unit named "MODULE 1 - Unit 1" can be opened without it.
     */
    private boolean isAuthorized; // 是否已认证
    /**
     * Row most recently tapped in the list. It also chooses the banner in setupModuleList, where
     * it is still 0 because an int field defaults to 0.
     */
    private int selectedIndex; // 选中索引
    /**
     * moduleName starts as the intent extra, which is used to scroll to that unit. selectPlaying
     * then overwrites it with the unit being played, and onDestroy reports it to
     * recordManager.stop.
     */
    private String moduleName, bookId; // 模块名称，课本id

    private AlertDialog alertDialog;

    /**
     * BitmapUtils instance that keeps its disk cache under cacheDir, so banner images for each
     * book are cached in a folder of their own.
     */
    private com.lidroid.xutils.BitmapUtils imageLoader; // 图片加载器相关参数
    private String cacheDir;
    private ACache cache = null;
    private Timer progressTimer; // 进度条刷新定时器
    private boolean userPaused = false; // 手动点击暂停
    private TimerTask progressTask; // 进度条刷新异步任务
    /**
     * Static, so once the user accepts playback over mobile data, later units and later instances
     * of this activity in the same process skip the prompt.
     */
    private static boolean mobileDataAllowed = false;

    /**
     * Obtained from MediaPlayerHelp.getInstance in startPlayback, so it stays null until the first
     * unit starts. Play, pause and stop mostly go through the helper rather than this field.
     */
    private MediaPlayer mediaPlayer; // 播放音频

    /**
     * 接收系统消息广播
     */
    private BroadcastReceiver systemReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The isFinishing check skips the message once the activity is closing, so no dialog
            // is attached to a window that is going away.
            if (action.equals("com.galveren.flippedjxb.SYSTEM_MESSAGE") && !isFinishing()) {
                // A missing "code" extra defaults to 8002, so an intent without a code still
                // produces the first message.
                final int code = intent.getIntExtra("code", 8002);
                // 关闭正在显示的弹框
                String msgStr = "";
                // Any open dialog is dismissed before the code is checked. An unknown code
                // therefore still closes the current dialog but shows nothing in its place.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                switch (code) {
                    case 8002: // 服务器繁忙弹框提示
                        msgStr = "服务器繁忙，请返回重试";
                        break;

                    case 8001:
                        msgStr = "你的账号已在别的设备登录，如不是你本人操作，请更改密码！";
                        break;

                    case 9001:
                        msgStr = getResources().getString(R.string.app_lost);
                        break;
                }
                // An empty message means the code was not one of the three cases, so playback
                // keeps running. Otherwise queued progress ticks, the player and the timers are
                // stopped before the dialog is shown.
                if (!TextUtils.isEmpty(msgStr)) {
                    // 释放对象
                    if (progressHandler != null) {
                        progressHandler.removeCallbacksAndMessages(null);
                    }
                    stopPlayback();
                    cancelTimers();
                    alertDialog = new AlertDialog(ListenTapeActivity.this).builder().setMsg(msgStr).setCancelable(false)
                            .setPositiveButton("确定", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    confirmExit(true);
                                    // Only code 8001 sends the logout broadcast, and it is sent
                                    // after confirmExit(true) has already called finish.
                                    if (code == 8001) { // 清除账号登录信息
                                        SDKClient.getService(FlippedjxbApi.class).sendLogoutBroadcast(ListenTapeActivity.this, serialData);
                                    }
                                }
                            });
                    alertDialog.show();
                }
            }
        }
    };

    private String thumbUrlPrefix = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // readIntentExtras must run before cacheDir is built, because Trimsuffix(bookId) fails on
        // a null id.
        setContentView(R.layout.activity_ienglish_tape);
        instance = this;
        SDKAppManager.getManager().addActivity(this); // 加入管理容器

        cache = ACache.get(this); // 配置缓存
        // The recorder starts under the "audio" type here, and onDestroy stops it with the trimmed
        // book id and the last unit played.
        recordManager = new StudyRecorder(this, SDKClient.getService(FlippedjxbApi.class).getCurrentUser(this).getUserID()); // 学习记录
        recordManager.start("audio");

        readIntentExtras();

        bannerView = (ImageView) findViewById(R.id.ivBanner);
        ViewGroup.LayoutParams bannerParams = bannerView.getLayoutParams();
        bannerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Keeps the banner at a 720:400 aspect ratio. On a 1080-pixel-wide screen, for example,
        // the height becomes 1080 * 400 / 720 = 600.
        bannerParams.height = FlippedjxbUtils.getScreenWidth(this) * 400 / 720;
        bannerView.setLayoutParams(bannerParams);

        loopButton = (ImageView) findViewById(R.id.ivPlayCircle);
        nextButton = (ImageView) findViewById(R.id.ivPlayNext);
        playButton = (ImageView) findViewById(R.id.ivPlay);
        prevButton = (ImageView) findViewById(R.id.ivPlayBack);
        abButton = (ImageView) findViewById(R.id.ivAb);

        totalTimeView = (TextView) findViewById(R.id.tvTapeTotalTime);
        currentTimeView = (TextView) findViewById(R.id.tvTapeRightTime);
        progressBar = (SeekBar) findViewById(R.id.sbTape);

        listView = (StickyListHeadersListView) findViewById(R.id.sgvContent);
        listView.setAreHeadersSticky(false);

        bottomLayout = (LinearLayout) findViewById(R.id.llBottom); // 播放控制视图
        // The playback bar stays hidden until the first list tap, which slides it in (see
        // onItemClick).
        bottomLayout.setVisibility(View.GONE);

        abButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        loopButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);

        findViewById(R.id.tvDownload).setOnClickListener(this);

        // updateView is declared further down, but a field can be used anywhere in the class. It
        // stays invisible until SDK message 8004 reports true.
        updateView = (TextView) findViewById(R.id.tvUpdate);
        updateView.setOnClickListener(this);
        updateView.setVisibility(View.INVISIBLE);

        findViewById(R.id.llLeft).setOnClickListener(this);
        initAnimation(); // 配置动画
        // Banner cache folder: the SDK save path, then data_cache, the book id without its last
        // two characters, and tcd.
        cacheDir = SDKClient.getService(FlippedjxbApi.class).getSavePath2() + "data_cache" + File.separator + Trimsuffix(bookId)
                + File.separator + "tcd" + File.separator;
        imageLoader = new com.lidroid.xutils.BitmapUtils(this, cacheDir);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.galveren.flippedjxb.SYSTEM_MESSAGE");
        // 注册广播
        LocalBroadcastManager.getInstance(this).registerReceiver(systemReceiver, intentFilter);

        // loadResources shows a spinner and fills the list. registerSystemListener then starts the
        // SDK data load, whose messages arrive in onMessage.
        loadResources(); // 加载资源文件
        registerSystemListener(); // 配置监听系统信息
        activityRef = new WeakReference<>(this);

        // 获取接口信息
        moduleListener = SDKClient.getService(FlippedjxbApi.class).getModuleListeners().get(bookId);
    }

    /**
     * Builds a 500 ms slide that moves the view from one full height below its position (1.0
     * relative to self) back to zero. fillAfter keeps the final position.
     */
    private void initAnimation() {
        slideAnimation = new AnimationSet(true);
        TranslateAnimation tail = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        slideAnimation.addAnimation(tail);
        slideAnimation.setFillAfter(true);
        slideAnimation.setDuration(500);
    }

    /**
     * Called once a unit list exists. It relies on showProgress having created progressDialog,
     * which loadResources always does first.
     */
    private void setupModuleList() {
        progressDialog.dismiss();

        // An empty list means nothing usable was parsed. The user can download now, which calls
        // downloadResources, or cancel, which closes the screen.
        if (modules.size() == 0) {
            if (!isDestroyed) { // 确认流程
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                alertDialog = new AlertDialog(this).builder().setMsg("当前目录资源未下载，需要立即下载").setCancelable(false)
                        .setPositiveButton("立即下载", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                downloadResources();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                confirmExit(true);
                            }
                        });
                alertDialog.show();
            }
        } else {
            // 加载选中条目的图片
            loadBanner(modules.get(selectedIndex).getAliasName());

            resetSelectionFlags();
            resetPlayingStates();
            // 创建条目数据源
            adapter = new TapeAdapter(this, modules, selectedFlags, playingStates, bookId);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(ListenTapeActivity.this);
            // If the intent named a unit, the first entry with that alias name is scrolled into
            // view and its banner replaces the default one. If no entry matches, the list stays at
            // the top.
            if (!TextUtils.isEmpty(moduleName)) { // 滚动到指定视图
                for (int i = 0; i < modules.size(); i++) {
                    if (modules.get(i).getAliasName().equals(moduleName)) { // 校验成功，滚动
                        final int position = i;
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                listView.smoothScrollToPosition(position);
                                loadBanner(moduleName); // 刷新图片
                            }
                        });
                        break;
                    }
                }
            }
        }
    }

    /**
     * Posts through runOnUiThread so callers on any thread can use it. The smooth scroll is
     * followed by setSelection, which jumps straight to the row.
     */
    private void scrollToItem(final int position) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                listView.smoothScrollToPosition(position);
                listView.setSelection(position);
            }
        });
    }

    /**
     * Any visible spinner is dismissed before a new one is created, so only one of them is showing
     * at a time from this method. The spinner can be cancelled with the back button.
     */
    private void showProgress(String msg) {
        if (!isDestroyed && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this, R.style.my_dialog); // 配置加载框
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /** 加载图片 */
    public void loadBanner(String moduleName) {

        // 本地封面图存在则直接加载
        if (new File(getBookDirPath() + SDKClient.getService(FlippedjxbApi.class).secureHash32("audio-thumb/" + moduleName + ".jpg")).exists()) {
            imageLoader.display(bannerView, getBookDirPath() + SDKClient.getService(FlippedjxbApi.class).secureHash32("audio-thumb/" + moduleName + ".jpg"));
        } else {
            // When the network type is 0, the URL prefix saved by downloadResources is read from
            // ACache so that previously loaded images can still resolve.
            if (NetUtils.getNetWorkType(this) == 0) { // 无网情况下支持图片加载
                thumbUrlPrefix = cache.getAsString(bookId);
            }
            // With no prefix known, downloadResources is called to fetch the config. Its success
            // path calls setupModuleList, which calls loadBanner again with a prefix now set.
            if (TextUtils.isEmpty(thumbUrlPrefix)) { // 无图片时，下载
                downloadResources();
            } else {
                // Spaces in the unit name become %20 for the URL, and the suffix from TimeUtils is
                // appended after ".jpg".
                String url = thumbUrlPrefix + "/thumb/" + moduleName.replace(" ", "%20") + ".jpg" + TimeUtils.getPicOnlineURL_CurrentTime_yyyyMMdd(); // 联网加载图片
                imageLoader.display(bannerView, url);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) { // 通知刷新UI
            adapter.notifyDataSetChanged();
        }

        // Cleared here so dialogs work again after a resume, and set to true again in onDestroy.
        isDestroyed = false;
        // Record tracking runs only for users with a non-empty third-party id. The same check
        // guards the matching call in onPause.
        if (!TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(ListenTapeActivity.this).getThirdID())) {
            FlippedJxbRecord.onResume(this, SDKClient.getService(FlippedjxbApi.class).getCurrentUser(this).getUserID(), FlippedJxbRecord.ACTION.VOICE, bookId);
        }
        try {
            // The player resumes only if it had advanced past 0 and the user did not press pause.
            // When no player exists yet, the exception this raises is caught and nothing resumes.
            if (mediaPlayer.getCurrentPosition() > 0 && !userPaused) { // 播放最后的播放位置
                playButton.setImageResource(R.drawable.ienglish_btn_tapepause);
                MediaPlayerHelp.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (moduleListener != null) {
            moduleListener.onActivity(activityRef, false);
        }
    }

    /** 错误信息提示框，关闭activity */
    private void showErrorDialog(String msg) {
        if (!isDestroyed) { // 确认流程
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = new AlertDialog(this).builder().setMsg(msg).setCancelable(false).setPositiveButton("确定", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    confirmExit(true);
                }
            });
            alertDialog.show();
        }
    }

    /** 消息提示框，确认流程 */
    private void showInfoDialog(String msg) {
        if (!isDestroyed) { // 确认流程
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = new AlertDialog(this).builder().setMsg(msg).setCancelable(false).setPositiveButton("确定", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            alertDialog.show();
        }
    }

    /** 装载资源文件 */
    private void loadResources() { // 数据初始化
        // The spinner shown here is dismissed in setupModuleList, or stays up behind the error
        // dialog if the download fails.
        showProgress("资源加载中...");
        // 校验资源是否可用
        if (SDKClient.getService(FlippedjxbApi.class).isBookAvailable(ListenTapeActivity.this, bookId, "MODULE 1 - Unit 1")) {
            modules = TapeListParser.loadTapes(FileUtil.readFile(getModuleFilePath()));
            setupModuleList();
        } else if (!new File(getModuleFilePath()).exists() || TextUtils.isEmpty(cache.getAsString(bookId))) {
            // 请求接口配置数据信息
            downloadResources();
        } else {
            thumbUrlPrefix = cache.getAsString(bookId);
            modules = TapeListParser.loadTapes(FileUtil.readFile(getModuleFilePath()));
            setupModuleList();
        }
    }

    /** 下载资源 */
    private void downloadResources() {
        // Network type 0 is treated as offline and leads straight to the timeout error dialog,
        // which closes the screen.
        if (NetUtils.getNetWorkType(this) != 0) { // 请求接口判断
            SDKClient.getService(FlippedjxbApi.class).requestBookStatus("audio", Trimsuffix(bookId), new RequestCallBack<String>() {

                @Override
                public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> arg0) {
                    try {
                        // The response must hold "data", the raw unit list, and "url_prefix". The
                        // prefix is cached under bookId so loadBanner and loadResources can use it
                        // offline, and the list is written to disk before it is parsed.
                        JSONObject jobj = new JSONObject(arg0.result);
                        String result = jobj.getString("data");
                        thumbUrlPrefix = jobj.getString("url_prefix");
                        cache.put(bookId, thumbUrlPrefix); // 缓存图片地址前缀
                        saveTapesFile(result);
                        modules = TapeListParser.loadTapes(result);
                        setupModuleList();
                    } catch (JSONException e) {
                        showErrorDialog("服务器未知异常!");
                    }
                }

                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    // The failure message string from xUtils is shown as given.
                    showErrorDialog(arg1);
                }
            });
        } else {
            showErrorDialog(getResources().getString(R.string.timeout));
        }
    }

    private void readIntentExtras() {
        // The "bookID", "moduleName" and "ser" extras feed bookId, moduleName and serialData. The
        // code that follows needs bookId to be present.
        bookId = getIntent().getStringExtra("bookID"); // 获取资源id
        moduleName = getIntent().getStringExtra("moduleName");
        serialData = getIntent().getSerializableExtra("ser");
    }

    /** 去掉课本id末尾两位 */
    private String Trimsuffix(String bookId) {
        return bookId.substring(0, bookId.length() - 2);
    }

    /**
     * Clears and refills the existing list object rather than replacing it, keeping one null per
     * unit.
     */
    private void resetSelectionFlags() {
        selectedFlags.clear();
        for (int i = 0; i < modules.size(); i++) {
            selectedFlags.add(null); // 只有当选中某一项，其他项都为false；否则一律为null
        }
    }

    /**
     * Resets every unit to not playing, one false per entry in modules.
     */
    private void resetPlayingStates() {
        playingStates.clear();
        for (int i = 0; i < modules.size(); i++) {
            playingStates.add(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放对象
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        stopPlayback();
        cancelTimers();
        // Study recording ends with the trimmed id and the last played unit name. isDestroyed is
        // then set so that no later dialog is built.
        recordManager.stop(Trimsuffix(bookId), moduleName);
        isDestroyed = true;

        SDKClient.getService(FlippedjxbApi.class).sendActivityFinish(this, bookId, serialData);
        // 注销广播
        if (systemReceiver != null) {
            // The finally block always nulls systemReceiver, so a second onDestroy skips
            // unregistering. The return inside catch does not stop the finally block from running.
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(systemReceiver);
            } catch (Exception e) { // 防止重复注销
                return;
            } finally {
                systemReceiver = null;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Mirrors onResume: record pause for users with a third-party id, and tells moduleListener
        // the activity is paused.
        if (!TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(ListenTapeActivity.this).getThirdID())) {
            FlippedJxbRecord.onPause(this, SDKClient.getService(FlippedjxbApi.class).getCurrentUser(this).getUserID(), FlippedJxbRecord.ACTION.VOICE, bookId);
        }

        if (moduleListener != null) {
            moduleListener.onActivity(activityRef, true);
        }
    }

    /** 停止播放 */
    public void stopPlayback() {
        try {
            MediaPlayerHelp.stop();
            playButton.setImageResource(R.drawable.ienglish_btn_tapeplay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 定时器置空 */
    private void cancelTimers() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    @Override
    public void onClick(View v) {
        // A/B button: it first turns single-unit loop off, so the two modes never run together. It
        // then moves through selecting, off and active: selecting or active goes to off, and idle
        // goes to selecting. The points and flags are always cleared afterwards.
        if (v.getId() == R.id.ivAb) {
            if (loopEnabled) { // 关闭循环
                loopEnabled = false;
                FlippedjxbUtils.showToast(this, "循环已关闭", Toast.LENGTH_SHORT);
                updateLoopIcon(false);
            }

            if (abSelecting) { // 如果已点击A点则取消A/B循环
                abSelecting = false;
                FlippedjxbUtils.showToast(this, "AB模式已关闭", Toast.LENGTH_SHORT);
                updateAbIcon(false);
            } else {
                if (abLoopActive) { // A/B循环进行中则关闭
                    abSelecting = false;
                    FlippedjxbUtils.showToast(this, "AB模式已关闭", Toast.LENGTH_SHORT);
                    updateAbIcon(false);
                } else { // 否则，点击A/B循环按钮。
                    abSelecting = true;
                    FlippedjxbUtils.showToast(this, "请选择A点", Toast.LENGTH_SHORT);
                    updateAbIcon(true);
                }
            }
            abLoopActive = false;
            pointA = null;
            pointB = null;
            resetSelectionFlags();
            adapter.notifyDataSetChanged();

        } else if (v.getId() == R.id.ivPlay) {

            // Play, prev and next each cancel an unfinished A/B selection before acting. A range
            // that is already active stays on.
            if (abSelecting) { // 如果已点击A点则取消A/B循环
                pointA = null;
                pointB = null;
                resetSelectionFlags();
                adapter.notifyDataSetChanged();
                abSelecting = false;
                abLoopActive = false;
                FlippedjxbUtils.showToast(this, "AB模式已关闭", Toast.LENGTH_SHORT);
                updateAbIcon(false);
            }

            if (null != mediaPlayer) {
                // userPaused records a manual pause so onResume will not restart playback on its
                // own.
                if (!mediaPlayer.isPlaying()) { // 切换成播放
                    userPaused = false;
                    playButton.setImageResource(R.drawable.ienglish_btn_tapepause);
                    MediaPlayerHelp.play();
                } else { // 切换成暂停
                    userPaused = true;
                    playButton.setImageResource(R.drawable.ienglish_btn_tapeplay);
                    mediaPlayer.pause();
                }
            }
        } else if (v.getId() == R.id.ivPlayBack) {

            if (abSelecting) { // 如果已点击A点则取消A/B循环
                pointA = null;
                pointB = null;
                resetSelectionFlags();
                adapter.notifyDataSetChanged();
                abSelecting = false;
                abLoopActive = false;
                FlippedjxbUtils.showToast(this, "AB模式已关闭", Toast.LENGTH_SHORT);
                updateAbIcon(false);
            }

            // 切换上一个播放条目,判断是否激活A/B循环
            if (abLoopActive) {
                // Inside an active range, going back from A wraps to B. With A=2 and B=5, for
                // example, prev from 2 gives 5 and prev from 4 gives 3.
                currentIndex = currentIndex == pointA ? pointB : currentIndex - 1; // 向前循环
            } else {
                // Outside a range, prev from the first unit wraps to the last; with 10 units, prev
                // from 0 gives 9.
                currentIndex = currentIndex == 0 ? modules.size() - 1 : currentIndex - 1; // 向前循环
            }
            playModule(currentIndex);
        } else if (v.getId() == R.id.ivPlayCircle) {

            // Turning single-unit loop on or off also ends any A/B mode, whether it is still
            // selecting or already active.
            if (abLoopActive || abSelecting) { // 如果已点击A点则取消A/B循环
                pointA = null;
                pointB = null;
                resetSelectionFlags();
                adapter.notifyDataSetChanged();
                abSelecting = false;
                abLoopActive = false;
                FlippedjxbUtils.showToast(this, "AB模式已关闭", Toast.LENGTH_SHORT);
                updateAbIcon(false);
            }
            loopEnabled = !loopEnabled;
            FlippedjxbUtils.showToast(this, "循环已" + (loopEnabled ? "开启" : "关闭"), Toast.LENGTH_SHORT);
            updateLoopIcon(loopEnabled);

        } else if (v.getId() == R.id.ivPlayNext) {

            if (abSelecting) { // 如果已点击A点则取消A/B循环
                pointA = null;
                pointB = null;
                resetSelectionFlags();
                adapter.notifyDataSetChanged();
                abSelecting = false;
                abLoopActive = false;
                FlippedjxbUtils.showToast(this, "AB模式已关闭", Toast.LENGTH_SHORT);
                updateAbIcon(false);
            }
            // 切换下一个播放条目,判断是否激活A/B循环
            if (abLoopActive) { // 向后循环
                // Inside a range, next from B wraps to A. Otherwise next from the last unit wraps
                // to 0, so with 10 units next from 9 gives 0.
                currentIndex = currentIndex == pointB ? pointA : currentIndex + 1;
            } else {
                currentIndex = currentIndex != modules.size() - 1 ? currentIndex + 1 : 0;
            }
            playModule(currentIndex);
        } else if (v.getId() == R.id.llLeft) {
            confirmExit(false);
        } else if (v.getId() == R.id.tvDownload) {
            // Download and update both need a network. An authorized user opens the page at once;
            // otherwise checkAccessThen runs the same action after its check succeeds.
            if (NetUtils.getNetWorkType(this) == 0) { // 判断网络
                showInfoDialog(getResources().getString(R.string.timeout));
            } else {
                if (isAuthorized) {
                    openDownloadPage("downloadByBook", "听磁带下载");
                } else {
                    checkAccessThen(TapeAction.OPEN_DOWNLOAD, null);
                }
            }

        } else if (v.getId() == R.id.tvUpdate) {
            if (NetUtils.getNetWorkType(this) == 0) {
                showInfoDialog(getResources().getString(R.string.timeout));
            } else {
                if (isAuthorized) {
                    openDownloadPage("downloadByUpdate", "听磁带更新");
                } else {
                    checkAccessThen(TapeAction.OPEN_UPDATE, null);
                }
            }
        }
    }

    /** 打开下载页面 */
    private void openDownloadPage(String action, String title) {
        Intent downloadIntent = new Intent(this, DownloadByModuleActivity.class);
        downloadIntent.putExtra("action", action);
        downloadIntent.putExtra("title", title);
        downloadIntent.putExtra("bookID", bookId);
        startActivity(downloadIntent);
    }

    // 鉴定权限
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // On the first tap the bar is moved up by its own height and then animated in from below,
        // after which it stays visible.
        if (bottomLayout.getVisibility() == View.GONE) { // 判断是否显示底部
            bottomLayout.offsetTopAndBottom(-bottomLayout.getHeight());
            bottomLayout.startAnimation(slideAnimation);
            bottomLayout.setVisibility(View.VISIBLE);
        }

        // Fast double taps are ignored. The free unit, and any unit once authorized, goes straight
        // to handleTapeSelection, while other units wait for checkAccessThen.
        if (!FlippedjxbUtils.isFastDoubleClick()) { // 连续播放判断
            userPaused = false;
            selectedIndex = position;
            if (modules.get(position).getAliasName().equals("MODULE 1 - Unit 1")) { // 可免费打开
                handleTapeSelection();
            } else {
                if (!isAuthorized) {
                    checkAccessThen(TapeAction.OPEN_TAPE, null);
                } else { // 否则操作后续流程
                    handleTapeSelection();
                }
            }
        }
    }

    /**
     * Resolves a tap on selectedIndex either as choosing an A/B point or as playing that unit
     * directly.
     */
    private void handleTapeSelection() {
        if (abSelecting) { // 设置A点或B点
            // The first tap sets A and flags it true. Tapping A again only repeats the prompt.
            if (pointA == null) {
                pointA = selectedIndex;
                FlippedjxbUtils.showToast(this, "请选择B点", Toast.LENGTH_SHORT);
                selectedFlags.set(selectedIndex, true);
                abLoopActive = false;
            } else {
                if (selectedIndex == pointA) {
                    FlippedjxbUtils.showToast(this, "请选择B点", Toast.LENGTH_SHORT);
                    abLoopActive = false;
                } else {
                    // The second tap sets B. A lower index swaps the two, so A=5 followed by a tap
                    // on 2 gives A=2 and B=5, and the flags end up true at 2 and false at 5.
                    // Playback then starts at A in both cases.
                    if (selectedIndex < pointA) {
                        pointB = pointA;
                        pointA = selectedIndex;
                        selectedFlags.set(pointA, true);
                        selectedFlags.set(pointB, false);
                        abSelecting = false;
                        abLoopActive = true;
                        currentIndex = pointA;
                        playModule(pointA);
                    } else {
                        pointB = selectedIndex;
                        selectedFlags.set(pointB, false);
                        abSelecting = false;
                        abLoopActive = true;
                        currentIndex = pointA;
                        playModule(pointA);
                    }
                }
            }
            adapter.setSelectedFlags(selectedFlags);
            adapter.notifyDataSetChanged();
        } else { // 单元播放
            // A plain tap during an active range ends the range before playing the tapped unit.
            if (abLoopActive) { // 关闭A/B循环
                pointA = null;
                pointB = null;
                resetSelectionFlags();
                abLoopActive = false;
                adapter.notifyDataSetChanged();
                FlippedjxbUtils.showToast(this, "AB模式已关闭", Toast.LENGTH_SHORT);
                updateAbIcon(false);
            }
            currentIndex = selectedIndex;
            playModule(selectedIndex);
        }
    }

    /**
     * Refreshes the banner, then plays the unit from a local file or, when online, from a URL the
     * server returns. Units needing purchase show the purchase dialog instead.
     */
    private void playModule(final int position) {
        // 本地文件存在则直接播放，否则请求在线地址播放
        loadBanner(modules.get(position).getAliasName()); // 刷新图片
        if (!isAuthorized && !modules.get(position).getAliasName().equals("MODULE 1 - Unit 1")) {
            showPurchaseDialog();
        } else {
            // The local file path is the unit's folder (secureHash16 of the alias name) plus the
            // secureHash32 of "data/<moduleName>/audio/<fileName>". The online request instead
            // builds its path from the alias name.
            String filePath = getModuleDirPath(modules.get(position).getAliasName())
                    + SDKClient.getService(FlippedjxbApi.class).secureHash32("data" + "/" + modules.get(position).getModuleName() + "/audio" + "/"
                    + modules.get(position).getFileName());

            if ((new File(filePath)).exists()) {
                startPlayback(filePath);
                selectPlaying(position);
            } else {
                if (NetUtils.getNetWorkType(this) != 0) {
                    SDKClient.getService(FlippedjxbApi.class).requestBookStatusByType("audio", Trimsuffix(bookId),
                            "data" + "/" + modules.get(position).getAliasName() + "/" + "audio" + "/"
                                    + modules.get(position).getFileName(), new RequestCallBack<String>() {

                                @Override
                                public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> arg0) {
                                    try {
                                        JSONObject obj = new JSONObject(arg0.result);
                                        final String url = obj.getString("url");
                                        // 判断状态
                                        if (NetUtils.getNetWorkType(ListenTapeActivity.this) == 2 && !mobileDataAllowed) {
                                            alertDialog = new AlertDialog(ListenTapeActivity.this).builder().setMsg("当前正在使用流量播放，是否继续学习？").setCancelable(false)
                                                    .setPositiveButton("继续", new View.OnClickListener() {

                                                        @Override
                                                        public void onClick(View v) {
                                                            mobileDataAllowed = true;
                                                            startPlayback(url);
                                                            selectPlaying(position);
                                                        }
                                                    }).setNegativeButton("取消", new View.OnClickListener() {

                                                        @Override
                                                        public void onClick(View v) {
                                                            stopPlayback();
                                                        }
                                                    });
                                            alertDialog.show();
                                        } else if (NetUtils.getNetWorkType(ListenTapeActivity.this) == 0) {
                                            showInfoDialog(getResources().getString(R.string.timeout));
                                        } else {
                                            startPlayback(url);
                                            selectPlaying(position);
                                        }

                                    } catch (JSONException e) {
                                    }
                                }

                                @Override
                                public void onFailure(HttpException arg0, String arg1) {
                                    // A failed URL request is only logged with its exception code,
                                    // and no dialog appears.
                                    RecordUtil.logEvent(arg1 + "===" + (arg0.getExceptionCode()));
                                }
                            });
                } else {
                    showInfoDialog(getResources().getString(R.string.timeout));
                }
            }
        }
    }

    /**
     * Marks only the given position as playing and pushes the new list to the adapter. It also
     * records the unit name for onDestroy and scrolls to it.
     */
    private void selectPlaying(final int position) {
        playingStates.clear();
        for (int i = 0; i < modules.size(); i++) {
            playingStates.add(i == position);
        }
        adapter.setPlayingStates(playingStates);
        adapter.notifyDataSetChanged();

        moduleName = modules.get(position).getAliasName();
        scrollToItem(position);
    }

    /**
     * Replaces the player's data source and prepares it asynchronously. Playback and the progress
     * timer start in onPrepared, and onCompletion decides what plays next.
     */
    private void startPlayback(String filePath) {

        try {
            if (null != mediaPlayer) {
                MediaPlayerHelp.stop();
            }
            playButton.setImageResource(R.drawable.ienglish_btn_tapepause);

            try {
                // The player comes from MediaPlayerHelp.getInstance, the same object that the
                // helper's play and stop calls act on.
                mediaPlayer = MediaPlayerHelp.getInstance();
                // 声音进度条计时器
                progressTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (mIsSeek || isDestroyed) {
                            return;
                        }
                        progressHandler.sendEmptyMessage(0);
                        try {
                            progressBar.setProgress(mediaPlayer.getCurrentPosition());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // Strings starting with "http" are streamed through a Uri. Anything else is opened
                // as a local file and passed by its file descriptor.
                if (filePath.startsWith("http")) { // 播放网络地址
                    mediaPlayer.setDataSource(ListenTapeActivity.this, Uri.parse(filePath));
                    mediaPlayer.setOnBufferingUpdateListener(new android.media.MediaPlayer.OnBufferingUpdateListener() {

                        @Override
                        public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {

                        }
                    });
                } else {
                    mediaPlayer.setDataSource(new FileInputStream(filePath).getFD());
                }

                mediaPlayer.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        // Each prepare cancels any earlier Timer and creates a new one that posts
                        // progress updates every 100 ms.
                        if (progressTimer != null) {
                            progressTimer.cancel();
                        }
                        // Timer threads cannot touch views, so each tick only sends message 0 to
                        // progressHandler, which updates the views on its own thread.
                        progressTimer = new Timer();
                        progressTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!isDestroyed) {
                                    progressHandler.sendEmptyMessage(0);
                                }
                            }
                        }, 0, 100);
                        mp.start();

                        // The seek bar range is the duration in milliseconds, so its progress
                        // values are playback positions.
                        progressBar.setMax(mediaPlayer.getDuration());
                        totalTimeView.setText(TimeUtils.toTime(mediaPlayer.getDuration()));
                    }
                });

                // When a unit finishes, the player rewinds and pauses and the timers stop. The
                // next unit is then chosen: loop replays currentIndex, an A/B range goes from B
                // back to A or else forward, and normal mode advances. Normal mode stops after the
                // last unit, so with 10 units, finishing index 9 plays nothing more.
                mediaPlayer.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) { // 监听播放完成
                        progressBar.setProgress(mediaPlayer.getDuration());
                        mp.seekTo(0);
                        mp.pause();
                        cancelTimers();

                        if (loopEnabled) {
                            playModule(currentIndex);
                        } else {
                            if (abLoopActive) {
                                if (currentIndex == pointB) {
                                    currentIndex = pointA;
                                } else {
                                    currentIndex++;
                                }
                                playModule(currentIndex);
                            } else if (currentIndex != modules.size() - 1) {
                                currentIndex++;
                                playModule(currentIndex);
                            }
                        }

                    }
                });
                mediaPlayer.prepareAsync();

            } catch (IOException e) {

                // A data source that cannot be opened ends A/B mode and loop mode, then resets the
                // player, the labels and the timers to an idle state.
                if (abLoopActive) {
                    pointA = null;
                    pointB = null;
                    resetSelectionFlags();
                    abLoopActive = false;
                    adapter.notifyDataSetChanged();
                }
                loopEnabled = false;
                mediaPlayer.seekTo(0);
                mediaPlayer.pause();

                progressBar.setProgress(0);
                currentTimeView.setText("00:00");
                totalTimeView.setText("00:00");

                cancelTimers();
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Only drags by the user seek; programmatic setProgress calls from the timer also arrive
        // here but are ignored.
        if (fromUser) {
            // With no player yet, a drag first starts the current entry. The seekTo below only
            // runs if a player exists after that call.
            if (mediaPlayer == null) {
                playModule(currentIndex);
            }
            // A drag to the very end seeks one second short of it. With a max of 180000, for
            // example, progress 180000 becomes 179000.
            if (seekBar.getMax() <= progress) {
                progress = progress - 1000;
            }

            if (mediaPlayer != null) {
                mediaPlayer.seekTo(progress);
            }
            currentTimeView.setText(TimeUtils.toTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mIsSeek = true;
    }

    /**
     * The final position of the drag is applied once more before mIsSeek is cleared.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 当拖动停止的时候对应停止播放到拖动的位置
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(seekBar.getProgress());
        }
        mIsSeek = false;
    }

    /** 切换循环模式图标 */
    private void updateLoopIcon(boolean enabled) {
        loopButton.setImageResource(enabled ? R.drawable.ienglish_btn_singlecycle_pre : R.drawable.ienglish_btn_singlecycle);
    }

    /** 切换A/B循环模式图标 */
    private void updateAbIcon(boolean enabled) {
        abButton.setImageResource(enabled ? R.drawable.ienglish_btn_ab_cycle_pre : R.drawable.ienglish_btn_ab_cycle);
    }

    /**
     * Created on the main thread as a field of the activity, so messages sent from timer threads
     * are handled there. Message 0 copies the player position into the time label and the seek
     * bar.
     */
    private Handler progressHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        currentTimeView.setText(TimeUtils.toTime(mediaPlayer.getCurrentPosition()));
                        progressBar.setProgress(mediaPlayer.getCurrentPosition());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private TextView updateView; // 更新视图

    /**
     * An existing tapes file is deleted before the new response text is written to the same path.
     */
    private void saveTapesFile(String result) {
        if ((new File(getModuleFilePath())).exists()) {
            FileUtil.removeFile(getModuleFilePath());
        }
        FileUtil.saveStringTofile(result, new File(getModuleFilePath()));
    }

    /**
     * Path of the tapes file: the save path, then the secureHash32 of "bookDown", of the trimmed
     * book id and of "tapes.xml". getBookDirPath uses the same folder.
     */
    private String getModuleFilePath() {
        return SDKClient.getService(FlippedjxbApi.class).getSavePath2()
                + SDKClient.getService(FlippedjxbApi.class).secureHash32("bookDown") + File.separator
                + SDKClient.getService(FlippedjxbApi.class).secureHash32(Trimsuffix(bookId)) + File.separator
                + SDKClient.getService(FlippedjxbApi.class).secureHash32("tapes.xml");
    }

    /** 配置监听系统信息 */
    private void registerSystemListener() {
        // Passes this activity as the SystemListener, so the SDK's results arrive in onMessage.
        SDKClient.getService(FlippedjxbApi.class).loadSystemData(this, bookId, this);
    }

    @Override
    public void onMessage(int code, Object result) {
        switch (code) {
            case 8004: // 更新代码
                // Shows or hides the update button according to the Boolean result.
                if ((Boolean) result) {
                    updateView.setVisibility(View.VISIBLE);
                } else {
                    updateView.setVisibility(View.INVISIBLE);
                }
                break;
            case 8005: // 需要重新登录
                if ((Boolean) result) {
                    SDKClient.getService(FlippedjxbApi.class).ensureUserLoggedIn(ListenTapeActivity.this, this);
                }
                break;
            case 9003: // 需要绑定手机号
                SDKClient.getService(FlippedjxbApi.class).bindPhone(ListenTapeActivity.this, this);
                break;
            case 8001: // 账号异常，提示后注销登录
                if (!isFinishing()) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    // The message text comes from result. Confirming closes the screen and then
                    // sends the logout broadcast.
                    alertDialog = new AlertDialog(this).builder().setMsg(result.toString()).setCancelable(false)
                            .setPositiveButton("确定", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    confirmExit(true);
                                    SDKClient.getService(FlippedjxbApi.class).sendLogoutBroadcast(ListenTapeActivity.this, serialData);
                                }
                            });
                    alertDialog.show();
                }
                break;
            case 9001: // 应用丢失，退出
                confirmExit(true);
                break;
            case 8006: // 校验最新数据成功
                isAuthorized = (Boolean) result;
                break;
            case 8002: // 接口错误提示
                // An empty message, or the exact server-busy text, is skipped without a dialog.
                if (!TextUtils.isEmpty(result.toString()) && !result.toString().equals("服务器繁忙")) {
                    showErrorDialog(result.toString());
                }
                break;
            case 8007: // 判断是否需要鉴权
                SDKClient.getService(FlippedjxbApi.class).requestPhoneAuth(ListenTapeActivity.this, result.toString(), this);
                break;
            case 8009:
                FlippedjxbUtils.showToast(ListenTapeActivity.this, "安卓系统时间不准确!", Toast.LENGTH_SHORT);
                confirmExit(true);
                break;
            case 8011:

                break;
            default:
                showErrorDialog(result.toString());
                break;
        }
    }

    /**
     * Blocking dialog that either sends the pay broadcast and closes the screen, or just closes
     * itself on cancel.
     */
    private void showPurchaseDialog() {
        if (!isDestroyed) { // 确认流程
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = new AlertDialog(this).builder().setMsg("请购买本书后再进行操作").setCancelable(false).setPositiveButton("前往购买", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SDKClient.getService(FlippedjxbApi.class).sendPayBroadcast(ListenTapeActivity.this, bookId, serialData);
                    confirmExit(true);
                }
            }).setNegativeButton("取消", new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
            alertDialog.show();
        }
    }

    @Override
    public void onUseModuleString(HashMap<String, String> moduleStrings, String version) {
        this.moduleStrings = moduleStrings;
    }

    /**
     * Folder of one unit inside the book folder, named by the secureHash16 of the unit name.
     */
    private String getModuleDirPath(String moduleName) {
        return getBookDirPath() + SDKClient.getService(FlippedjxbApi.class).secureHash16(moduleName) + File.separator;
    }

    private String getBookDirPath() {
        return SDKClient.getService(FlippedjxbApi.class).getSavePath2() + SDKClient.getService(FlippedjxbApi.class).secureHash32("bookDown") + File.separator
                + SDKClient.getService(FlippedjxbApi.class).secureHash32(Trimsuffix(bookId)) + File.separator;
    }

    @Override
    public void onSuccess(String result) {
        FlippedjxbUtils.showToast(this, result, Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(String error) {
        FlippedjxbUtils.showToast(this, error, Toast.LENGTH_SHORT);
    }

    /**
     * Cancelling the phone binding closes the screen, as do phone authorization errors and cancels
     * below.
     */
    @Override
    public void onCancle() {
        confirmExit(true);
    }

    @Override
    public void onPhoneAuthSuccess(String phoneNumber) {

    }

    @Override
    public void onPhoneAuthError(String error) {
        confirmExit(true);
    }

    @Override
    public void onPhoneAuthCancle() {
        confirmExit(true);
    }

    /** 校验权限，第二个参数用于下载操作的单元名 */
    public void checkAccessThen(final TapeAction action, final String param) {
        if (TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(ListenTapeActivity.this).getThirdID())) {// 没有登录
            if (!isDestroyed) { // 确认流程
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                alertDialog = new AlertDialog(this).builder().setMsg("您还未登陆，请登陆再操作！").setCancelable(false).setPositiveButton("前往登陆", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        SDKClient.getService(FlippedjxbApi.class).sendLoginBroadcast(ListenTapeActivity.this, serialData);
                        confirmExit(true);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });
                alertDialog.show();
            }
        } else {
            showProgress(getString(R.string.module_toast));
            authPending = true;
            SDKClient.getService(FlippedjxbApi.class).loadBook(this, bookId, new SystemListener() {

                @Override
                public void onMessage(int code, Object result) {
                    switch (code) {
                        case 8006: // 校验最新数据成功
                            isAuthorized = (Boolean) result;
                            // authPending is set before loadBook and cleared here, so only the
                            // first 8006 reply runs the deferred action and dismisses the spinner.
                            if (authPending) {
                                authPending = false;
                                progressDialog.dismiss();
                                if (isAuthorized) { // 授权，可以进行操作
                                    switch (action) {
                                        case OPEN_TAPE:
                                            handleTapeSelection();
                                            break;
                                        case DOWNLOAD: // download
                                            showDownloadDialog(param);
                                            break;
                                        case OPEN_UPDATE:
                                            openDownloadPage("downloadByUpdate", "听磁带更新");
                                            break;
                                        case OPEN_DOWNLOAD:
                                            openDownloadPage("downloadByBook", "听磁带下载");
                                            break;
                                    }
                                } else {
                                    // A pay state of WAITEAUTH shows a waiting notice. Any other
                                    // unauthorized state shows the purchase dialog.
                                    if (SDKClient.getService(FlippedjxbApi.class).getPayState(ListenTapeActivity.this, bookId) == PayState.WAITEAUTH) {
                                        showInfoDialog("请等待书本购买信息同步，若30分钟后还出现该信息，请联系我们。");
                                    } else {
                                        showPurchaseDialog();
                                    }
                                }
                            }
                            break;
                        // Any other code dismisses the spinner and shows result as text, but
                        // authPending stays set.
                        default:
                            progressDialog.dismiss();
                            showInfoDialog(result.toString());
                            break;
                    }
                }

                @Override
                public void onUseModuleString(HashMap<String, String> moduleStrings, String version) {

                }
            });
        }
    }

    // 利用对话框下载
    public void downloadModule(final String moduleName) {
        if (NetUtils.getNetWorkType(this) == 0) { // 判断网络
            showInfoDialog(getResources().getString(R.string.timeout));
        } else {
            if (!isAuthorized && !moduleName.equals("MODULE 1 - Unit 1")) {
                checkAccessThen(TapeAction.DOWNLOAD, moduleName);
            } else {
                showDownloadDialog(moduleName);
            }
        }
    }

    /** 弹出单元下载对话框 */
    private void showDownloadDialog(String moduleName) {
        if (!isDestroyed) {
            DownloadDialog dialog = new DownloadDialog(this, R.style.dialog);
            dialog.setBookID(bookId);
            dialog.setDialogTitle(moduleName + " 听磁带");
            dialog.setModuleName(moduleName);
            // A completed download refreshes the list so that the row can reflect the new file.
            dialog.setListener(new DownloadDialog.OnDownloadListener() {

                @Override
                public void onSuccess() {
                    adapter.notifyDataSetChanged();
                }
            });
            dialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back goes through confirmExit(false), which may ask before closing, and the key is
        // reported as not handled. Other keys use the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit(false);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /** 弹框提示退出 */
    private void confirmExit(final boolean isMessage) {
        // Nothing happens after onDestroy. A connected user leaving through back or the left
        // button sees a prompt; confirming it stops downloads and closes the screen. Calls with
        // isMessage set close at once, stopping downloads first when connected.
        final boolean isNetworkOk = SDKClient.getService(FlippedjxbApi.class).isNetworkConnected();
        if (!isDestroyed) {
            if (isNetworkOk && !isMessage) { // 当前正在下载任务
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                alertDialog = new AlertDialog(this).builder().setMsg("当前课本有单元正在下载，退出课本会暂停所有单元下载！").setCancelable(false)
                        .setPositiveButton("继续退出", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                SDKClient.getService(FlippedjxbApi.class).stopDownload(ListenTapeActivity.this);
                                finish();
                            }
                        }).setNegativeButton("返回课本", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                            }
                        });
                alertDialog.show();
            } else {
                if (isNetworkOk) {
                    SDKClient.getService(FlippedjxbApi.class).stopDownload(ListenTapeActivity.this);
                }
                finish();
            }
        }
    }

}
