/*
 * Shows a book's video list and gates opening, downloading and updating its videos behind login
 * and purchase checks. onCreate reads the book id, module name and serializable extra from the
 * intent. loadVideos then either reads the saved list file or calls fetchVideos, and refreshList
 * binds the parsed VideoItem list to the sticky-header list. The SDK reports back through
 * onMessage and through a local broadcast receiver, and either path can show a non-cancelable
 * AlertDialog that ends in exitActivity. When the book is not authorized, actions on modules other
 * than MODULE 1 - Unit 1 go through performAction, which queries authorization before it runs the
 * stored PendingAction.
 */
package com.galveren.ienglish.video.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.galveren.flippedjxb.activity.DownloadByModuleActivity;
import com.galveren.flippedjxb.dialog.AlertDialog;
import com.galveren.flippedjxb.dialog.DownloadDialog;
import com.galveren.flippedjxb.sdk.Listener.DownloadSingleFileListener;
import com.galveren.flippedjxb.sdk.Listener.ModuleListener;
import com.galveren.flippedjxb.sdk.Listener.PhoneAuthListener;
import com.galveren.flippedjxb.sdk.Listener.PhoneBingListener;
import com.galveren.flippedjxb.sdk.Listener.SystemListener;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.sdk.data.FileType;
import com.galveren.flippedjxb.sdk.data.FlippedjxbFile;
import com.galveren.flippedjxb.sdk.data.PayState;
import com.galveren.flippedjxb.utils.ACache;
import com.galveren.flippedjxb.utils.FileUtil;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.flippedjxb.utils.NetUtils;
import com.galveren.flippedjxb.utils.SDKAppManager;
import com.galveren.ienglish.video.R;
import com.galveren.ienglish.video.adapter.VideoListAdapter;
import com.galveren.ienglish.video.model.VideoItem;
import com.galveren.ienglish.video.loader.CaptionParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Implements the SDK listener interfaces so that loadSystemData, ensureUserLoggedIn, sq and pb can
 * take this activity directly as their callback.
 */
public class VideoListActivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener, PhoneAuthListener, PhoneBingListener, SystemListener {
    /**
     * Deferred step that performAction runs once the authorization reply arrives: open the tapped
     * video, show a module's download dialog, or open the download activity in book or update
     * mode.
     */
    public enum PendingAction {
        DOWNLOAD, OPEN_VIDEO, OPEN_DOWNLOAD, OPEN_UPDATE
    }

    /**
     * Static handle set in onCreate and cleared in onDestroy, so it is non-null only between those
     * calls, and it holds a strong reference to the activity while set.
     */
    public static VideoListActivity instance = null;

    private StickyListHeadersListView listView;
    private TextView updateView;
    private String bookId;
    private ArrayList<VideoItem> videoItems;
    private VideoListAdapter adapter;
    /**
     * Address prefix handed to the adapter and to WatchVideoActivity; it stays empty when the
     * first module is already downloaded, because loadVideos then skips the cache lookup.
     */
    private String url = "";
    /**
     * Row saved by onItemClick so that the OPEN_VIDEO branch of performAction's callback can put
     * it in the intent after the asynchronous reply.
     */
    private int position;
    private String moduleName;
    private Serializable serObject;
    /**
     * Written by every 8006 message, whether it comes from loadSystemData's listener or from
     * performAction's; while false, only MODULE 1 - Unit 1 opens or downloads without an
     * authorization query.
     */
    private boolean authorized;
    private ProgressDialog progressDialog;
    /**
     * The one tracked alert; each helper dismisses it if it is showing before replacing it, so at
     * most one tracked alert is visible at a time.
     */
    private AlertDialog dialog;
    /**
     * Set by performAction and cleared on the first 8006 reply, so a repeated 8006 reply updates
     * authorized but does not run the action a second time.
     */
    private boolean loading;
    private HashMap<String, String> moduleStrings = new HashMap<>();
    private WeakReference<Activity> activityRef;
    private ModuleListener moduleListener;
    /**
     * Stops dialogs from being created after onDestroy; onCreate and onResume reset it to false.
     */
    private boolean destroyed = false;
    /**
     * Holds the address prefix under two keys, the book id and the stripped id followed by _F.
     */
    private ACache cache = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        SDKAppManager.getManager().addActivity(this);
        // Must be assigned before loadVideos runs, because loadVideos reads the prefix from it.
        cache = ACache.get(this);
        setContentView(R.layout.activity_ienglish_video_list);
        // Must run before loadVideos and the SDK calls below, since they all use bookId.
        readIntentExtras();
        destroyed = false;
        listView = (StickyListHeadersListView) findViewById(R.id.sgvContent);
        findViewById(R.id.llLeft).setOnClickListener(this);
        findViewById(R.id.tvDownload).setOnClickListener(this);
        updateView = (TextView) findViewById(R.id.tvUpdate);
        updateView.setOnClickListener(this);
        // Stays hidden until an 8004 message carrying true makes it visible.
        updateView.setVisibility(View.INVISIBLE);
        loadVideos();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.galveren.flippedjxb.SYSTEM_MESSAGE");
        LocalBroadcastManager.getInstance(this).registerReceiver(systemReceiver, intentFilter);
        // Results arrive in this activity's onMessage, since the activity is passed as the
        // SystemListener.
        SDKClient.getService(FlippedjxbApi.class).loadSystemData(this, bookId, this);
        activityRef = new WeakReference<>(this);
        // Looked up by book id and may be null; onResume and onPause both check for that.
        moduleListener = SDKClient.getService(FlippedjxbApi.class).getModuleListeners().get(bookId);
    }

    /**
     * Starts a download of the module named base for this book, but only when the SDK reports that
     * module as not downloaded. Errors passed to the listener are ignored. showDownloadDialog
     * calls this right after showing its dialog.
     */
    private void downloadBaseFile() {
        if (!SDKClient.getService(FlippedjxbApi.class).isModuleDownloaded(this, bookId, "base")) {
            Log.e("WK-LOG", "start download");
            FlippedjxbFile baseFile = new FlippedjxbFile(bookId, "base", FileType.MP4);
            baseFile.downloadFile(this, true, new DownloadSingleFileListener() {
                @Override
                public void onError(int type, String msg) {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        instance = null;
        SDKClient.getService(FlippedjxbApi.class).af(this, bookId, serObject);
        // The null check, together with the reset in finally, keeps a second pass from
        // unregistering again; any exception thrown by unregistering is swallowed.
        if (systemReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(systemReceiver);
            } catch (Exception ignored) {
            } finally {
                systemReceiver = null;
            }
        }
    }

    /**
     * Chooses between the saved list file and the server. Trace: if the first module is
     * downloaded, the file is read directly and url stays empty. If it is not downloaded but the
     * file exists and the cache holds a prefix, url comes from the cache and then the file is
     * read. If the file is missing or the cache entry is empty, fetchVideos runs, and the spinner
     * stays up until refreshList or an error handler deals with it.
     */
    private void loadVideos() {
        showProgress("资源加载中...");
        if (!SDKClient.getService(FlippedjxbApi.class).isModuleDownloaded(this, bookId, "MODULE 1 - Unit 1")) {
            if (!new File(getVideoListPath()).exists() || TextUtils.isEmpty(cache.getAsString(bookId))) {
                fetchVideos();
                return;
            }
            url = cache.getAsString(bookId);
        }
        String content = FileUtil.readFile(getVideoListPath());
        videoItems = CaptionParser.parse(content);
        refreshList();
    }

    /**
     * Requests the list with type mp4 and the stripped book id. The reply must be JSON with string
     * fields data and url_prefix. The prefix is cached, data is parsed and saved to the list file,
     * and refreshList binds the result. A network type of 0 shows the error dialog, and so does
     * any parse or missing-key exception; that dialog's button force-exits.
     */
    private void fetchVideos() {
        if (NetUtils.getNetWorkType(this) == 0) {
            showErrorDialog(getResources().getString(R.string.timeout));
        } else {
            SDKClient.getService(FlippedjxbApi.class).gom("mp4", stripSuffix(bookId), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> response) {
                    try {
                        JSONObject object = new JSONObject(response.result);
                        String data = object.getString("data");
                        String urlPrefix = object.getString("url_prefix");
                        // Two cache keys are written: for an id book12 they are book12 and book_F.
                        cache.put(bookId, urlPrefix);
                        cache.put(stripSuffix(bookId) + "_F", urlPrefix);
                        videoItems = CaptionParser.parse(data);
                        url = urlPrefix;
                        // Saving the file lets the next loadVideos read it instead of fetching, as
                        // long as the cache entry written above still exists.
                        saveVideoList(data);
                        refreshList();
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        showErrorDialog("服务器繁忙，请返回重试");
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    showErrorDialog(msg);
                }
            });
        }
    }

    /**
     * Shows a non-cancelable alert whose only button force-exits; nothing is shown after destroy.
     */
    private void showErrorDialog(String msg) {
        if (!destroyed) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new AlertDialog(this).builder().setMsg(msg)
                    .setCancelable(false)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exitActivity(true);
                        }
                    });
            dialog.show();
        }
    }

    /**
     * Drops the last two characters, so book12 becomes book. The id must be at least two
     * characters long or substring throws StringIndexOutOfBoundsException, and a null id throws
     * NullPointerException.
     */
    private String stripSuffix(String bookId) {
        return bookId.substring(0, bookId.length() - 2);
    }

    /**
     * Joins savePath2 with the c32 results for bookDown, the stripped id and videos.xml, separated
     * by File.separator. loadVideos and saveVideoList both use this path, so changing it moves
     * where the list is read and written.
     */
    private String getVideoListPath() {
        return SDKClient.getService(FlippedjxbApi.class).getSavePath2()
                + SDKClient.getService(FlippedjxbApi.class).c32("bookDown") + File.separator
                + SDKClient.getService(FlippedjxbApi.class).c32(stripSuffix(bookId)) + File.separator
                + SDKClient.getService(FlippedjxbApi.class).c32("videos.xml");
    }

    /**
     * Removes any existing file at the list path, then writes content to that same path.
     */
    private void saveVideoList(String content) {
        if (new File(getVideoListPath()).exists()) {
            FileUtil.removeFile(getVideoListPath());
        }
        FileUtil.saveStringTofile(content, new File(getVideoListPath()));
    }

    /**
     * Any of the three extras may be null when absent; a null or empty moduleName turns off the
     * scroll in refreshList.
     */
    private void readIntentExtras() {
        bookId = getIntent().getStringExtra("bookID");
        moduleName = getIntent().getStringExtra("moduleName");
        serObject = getIntent().getSerializableExtra("ser");
    }

    /**
     * Replaces any showing spinner with a new cancelable one and keeps it in progressDialog for
     * later dismissal.
     */
    private void showProgress(String msg) {
        if (!destroyed && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this, R.style.my_dialog);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * Requires progressDialog to be non-null, which holds because loadVideos calls showProgress
     * first. An empty list shows a prompt whose confirm calls fetchVideos again and whose cancel
     * force-exits. Otherwise a new adapter is built with the current url and bound, which replaces
     * any earlier adapter.
     */
    private void refreshList() {
        progressDialog.dismiss();
        if (videoItems.size() == 0) {
            if (!destroyed) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = new AlertDialog(this).builder()
                        .setMsg("当前目录资源未下载，需要立即下载").setCancelable(false)
                        .setPositiveButton("立即下载", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fetchVideos();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                exitActivity(true);
                            }
                        });
                dialog.show();
            }
        } else {
            adapter = new VideoListAdapter(this, videoItems, url, bookId);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            if (!TextUtils.isEmpty(moduleName)) {
                // scroll to the module passed in by the caller
                for (int i = 0; i < videoItems.size(); i++) {
                    // Only the first matching item is used, because the loop breaks after posting
                    // the scroll; getModuleName must not return null here or equals throws.
                    if (videoItems.get(i).getModuleName().equals(moduleName)) {
                        final int index = i;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listView.smoothScrollToPosition(index);
                            }
                        });
                        break;
                    }
                }
            }
        }
    }

    /**
     * MODULE 1 - Unit 1 opens without an authorization check. Other rows open directly only when
     * authorized is already true. Otherwise the row is saved in position and performAction asks
     * for authorization with a null module.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (authorized || videoItems.get(position).getModuleName().equals("MODULE 1 - Unit 1")) {
            Intent intent = new Intent(this, WatchVideoActivity.class);
            intent.putExtra("bookID", bookId);
            intent.putExtra("position", position);
            // The whole list travels as a Serializable extra, so the list and every VideoItem in
            // it must be serializable when the intent is sent.
            intent.putExtra("mainList", videoItems);
            intent.putExtra("url", url);
            intent.putExtra("ser", serObject);
            startActivity(intent);
        } else {
            this.position = position;
            performAction(PendingAction.OPEN_VIDEO, null);
        }
    }

    /**
     * The back arrow exits without force, so a connected SDK first asks for confirmation. The
     * download and update buttons need a non-zero network type; they then open
     * DownloadByModuleActivity directly when authorized, or defer through performAction when not.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llLeft) {
            exitActivity(false);
        } else if (v.getId() == R.id.tvDownload) {
            if (NetUtils.getNetWorkType(this) == 0) {
                showMessageDialog(getResources().getString(R.string.timeout));
            } else if (authorized) {
                openDownloadActivity("downloadByBook", "看动画下载");
            } else {
                performAction(PendingAction.OPEN_DOWNLOAD, null);
            }
        } else if (v.getId() == R.id.tvUpdate) {
            if (NetUtils.getNetWorkType(this) == 0) {
                showMessageDialog(getResources().getString(R.string.timeout));
            } else if (authorized) {
                openDownloadActivity("downloadByUpdate", "看动画更新");
            } else {
                performAction(PendingAction.OPEN_UPDATE, null);
            }
        }
    }

    /**
     * Acts on the SYSTEM_MESSAGE broadcast only while the activity is not finishing, and a missing
     * code extra defaults to 8002. The current alert is dismissed before the switch, so a code
     * other than 8001, 8002 or 9001 closes it and shows nothing in its place.
     */
    private BroadcastReceiver systemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.galveren.flippedjxb.SYSTEM_MESSAGE")) {
                if (!isFinishing()) {
                    final int code = intent.getIntExtra("code", 8002);
                    String msg = "";
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    switch (code) {
                        case 8001:
                            msg = "你的账号已在别的设备登录，如不是你本人操作，请更改密码！";
                            break;
                        case 8002:
                            msg = "服务器繁忙，请返回重试";
                            break;
                        case 9001:
                            msg = getResources().getString(R.string.app_lost);
                            break;
                        default:
                            break;
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        dialog = new AlertDialog(VideoListActivity.this)
                                .builder().setMsg(msg).setCancelable(false)
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        exitActivity(true);
                                        // Only for code 8001 is bt called, with the serializable
                                        // extra, after the force exit.
                                        if (code == 8001) {
                                            SDKClient.getService(FlippedjxbApi.class).bt(
                                                    VideoListActivity.this, serObject);
                                        }
                                    }
                                });
                        dialog.show();
                    }
                }
            }
        }
    };

    /**
     * Handles replies from loadSystemData and from the other SDK calls that take this activity as
     * their listener. The cases that cast to Boolean expect a non-null Boolean; anything else
     * throws on the cast or on unboxing. A code not listed shows the object's text in an alert
     * that force-exits.
     */
    @Override
    public void onMessage(int type, Object object) {
        switch (type) {
            // authorization state of the book
            case 8006:
                authorized = (Boolean) object;
                break;
            // account logged in on another device
            case 8001:
                if (!isFinishing()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    dialog = new AlertDialog(this).builder().setMsg(object.toString())
                            .setCancelable(false)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    exitActivity(true);
                                    SDKClient.getService(FlippedjxbApi.class).bt(VideoListActivity.this, serObject);
                                }
                            });
                    dialog.show();
                }
                break;
            case 8002:
                // Empty text, or text that exactly equals that busy string, is ignored, so no
                // alert appears for it.
                if (!TextUtils.isEmpty(object.toString()) && !object.toString().equals("服务器繁忙")) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    dialog = new AlertDialog(this).builder().setMsg(object.toString())
                            .setCancelable(false)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    exitActivity(true);
                                }
                            });
                    dialog.show();
                }
                break;
            case 8005:
                if ((Boolean) object) {
                    // Only a true value triggers ensureUserLoggedIn, with this activity as its
                    // listener.
                    SDKClient.getService(FlippedjxbApi.class).ensureUserLoggedIn(this, this);
                }
                break;
            case 8007:
                SDKClient.getService(FlippedjxbApi.class).sq(this, object.toString(), this);
                break;
            case 8009:
                // Shows a toast, then force-exits without waiting for the user.
                FlippedjxbUtils.showToast(this, "安卓系统时间不准确!", Toast.LENGTH_SHORT);
                exitActivity(true);
                break;
            case 8011:
                break;
            // whether an update is available
            case 8004:
                updateView.setVisibility(((Boolean) object) ? View.VISIBLE : View.INVISIBLE);
                break;
            case 9003:
                SDKClient.getService(FlippedjxbApi.class).pb(this, this);
                break;
            case 9001:
                exitActivity(true);
                break;
            default:
                if (!destroyed) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    dialog = new AlertDialog(this).builder().setMsg(object.toString())
                            .setCancelable(false)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    exitActivity(true);
                                }
                            });
                    dialog.show();
                }
                break;
        }
    }

    /**
     * onSuccess and onError both only show a toast; they take no further action.
     */
    @Override
    public void onSuccess(String msg) {
        FlippedjxbUtils.showToast(this, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(String msg) {
        FlippedjxbUtils.showToast(this, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Cancel from a listener force-exits the activity.
     */
    @Override
    public void onCancle() {
        exitActivity(true);
    }

    /**
     * Keeps the map reference passed in, replacing the empty map the field started with.
     */
    @Override
    public void onUseModuleString(HashMap<String, String> moduleStrings, String data) {
        this.moduleStrings = moduleStrings;
    }

    /**
     * Purchase prompt. Confirm calls zf with the book id and serializable extra, force-exits, and
     * also finishes WatchVideoActivity when its static instance is set. Cancel only closes the
     * alert.
     */
    private void showBuyDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog(VideoListActivity.this).builder()
                .setMsg("请购买本书后再进行操作").setCancelable(false)
                .setPositiveButton("前往购买", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SDKClient.getService(FlippedjxbApi.class).zf(VideoListActivity.this,
                                bookId, serObject);
                        exitActivity(true);
                        if (WatchVideoActivity.instance != null) {
                            WatchVideoActivity.instance.finish();
                        }
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        dialog.show();
    }


    /**
     * Phone-auth success does nothing here, while the error and cancel callbacks below both
     * force-exit.
     */
    @Override
    public void onPhoneAuthSuccess(String phoneNumber) {

    }

    @Override
    public void onPhoneAuthError(String msg) {
        exitActivity(true);
    }

    @Override
    public void onPhoneAuthCancle() {
        exitActivity(true);
    }

    /**
     * Requires a non-empty third id on the current user; without one it shows a login prompt whose
     * confirm calls dl and force-exits. With one, it shows the spinner, sets loading and calls lx.
     * The first 8006 reply dismisses the spinner and runs action when authorized. When not
     * authorized, it shows a wait message for PayState.WAITEAUTH or the buy prompt for any other
     * state.
     */
    public void performAction(final PendingAction action, final String module) {
        if (!TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(this).getThirdID())) {
            showProgress(VideoListActivity.this.getString(R.string.module_toast));
            loading = true;
            SDKClient.getService(FlippedjxbApi.class).lx(this, bookId, new SystemListener() {
                @Override
                public void onMessage(int arg0, Object arg1) {
                    switch (arg0) {
                        case 8006:
                            authorized = (Boolean) arg1;
                            // Guards against a second 8006 reply running the action twice, while
                            // authorized is still updated on each reply.
                            if (loading) {
                                loading = false;
                                progressDialog.dismiss();
                                if (authorized) {
                                    switch (action) {
                                        case OPEN_VIDEO:
                                            Intent intent = new Intent(VideoListActivity.this,
                                                    WatchVideoActivity.class);
                                            intent.putExtra("bookID", bookId);
                                            intent.putExtra("position", position);
                                            // module is null when the request came from
                                            // onItemClick, so this extra is null in that case.
                                            intent.putExtra("moduleName", module);
                                            intent.putExtra("mainList", videoItems);
                                            intent.putExtra("url", url);
                                            intent.putExtra("ser", serObject);
                                            startActivity(intent);
                                            break;
                                        case DOWNLOAD:
                                            showDownloadDialog(module);
                                            break;
                                        case OPEN_UPDATE:
                                            openDownloadActivity("downloadByUpdate", "看动画更新");
                                            break;
                                        case OPEN_DOWNLOAD:
                                            openDownloadActivity("downloadByBook", "看动画下载");
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    PayState state = SDKClient.getService(FlippedjxbApi.class).getPayState(VideoListActivity.this, bookId);
                                    if (state == PayState.WAITEAUTH) {
                                        showMessageDialog("请等待书本购买信息同步，若30分钟后还出现该信息，请联系我们。");
                                    } else {
                                        showBuyDialog();
                                    }
                                }
                            }
                            break;
                        default:
                            // Any other code dismisses the spinner and shows the reply text, but
                            // leaves loading set, so a later 8006 reply for this request still
                            // runs the action.
                            progressDialog.dismiss();
                            showMessageDialog(arg1.toString());
                            break;
                    }
                }

                @Override
                public void onUseModuleString(HashMap<String, String> stringHashMap, String error) {

                }
            });
        } else {
            if (!destroyed) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = new AlertDialog(this).builder()
                        .setMsg("您还未登陆，请登陆再操作！").setCancelable(false)
                        .setPositiveButton("前往登陆", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SDKClient.getService(FlippedjxbApi.class).dl(VideoListActivity.this, serObject);
                                exitActivity(true);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                dialog.show();
            }
        }
    }

    /**
     * Public entry point for downloading one module. A network type of 0 shows the timeout
     * message. MODULE 1 - Unit 1, or any module once authorized, opens the download dialog at
     * once. Any other case defers through performAction with DOWNLOAD.
     */
    public void downloadModule(String moduleName) {
        if (NetUtils.getNetWorkType(this) == 0) {
            showMessageDialog(getResources().getString(R.string.timeout));
        } else if (authorized || moduleName.equals("MODULE 1 - Unit 1")) {
            showDownloadDialog(moduleName);
        } else {
            performAction(PendingAction.DOWNLOAD, moduleName);
        }
    }

    /**
     * Informational alert whose button only closes it, unlike showErrorDialog, which exits.
     */
    private void showMessageDialog(String msg) {
        if (!destroyed) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new AlertDialog(this).builder().setMsg(msg)
                    .setCancelable(false)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
            dialog.show();
        }
    }

    /**
     * Uses a local DownloadDialog rather than the dialog field, so the other helpers never dismiss
     * it. Its success callback refreshes adapter, which must already be set; that holds once
     * refreshList has bound a non-empty list. The base download starts right after the dialog
     * shows.
     */
    private void showDownloadDialog(String moduleName) {
        DownloadDialog dialog = new DownloadDialog(this, R.style.dialog);
        dialog.setBookID(bookId);
        dialog.setDialogTitle(moduleName + " 看动画");
        dialog.setModuleName(moduleName);
        dialog.setListener(new DownloadDialog.OnDownloadListener() {
            @Override
            public void onSuccess() {
                adapter.notifyDataSetChanged();
            }
        });
        dialog.show();
        downloadBaseFile();
    }

    /**
     * Opens DownloadByModuleActivity, passing the action (downloadByBook or downloadByUpdate), the
     * title and the book id as extras.
     */
    private void openDownloadActivity(String action, String title) {
        Intent intent = new Intent(this, DownloadByModuleActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("title", title);
        intent.putExtra("bookID", bookId);
        startActivity(intent);
    }

    /**
     * Does nothing once destroyed. The downloading flag comes from isNetworkConnected. When not
     * forced and the flag is true, it shows a confirmation whose continue button stops downloads
     * and finishes, and whose return button only closes the alert. When forced or the flag is
     * false, it stops downloads if the flag is true, then finishes.
     */
    private void exitActivity(boolean force) {
        boolean downloading = SDKClient.getService(FlippedjxbApi.class).isNetworkConnected();
        if (!destroyed) {
            if (downloading && !force) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = new AlertDialog(this).builder()
                        .setMsg("当前课本有单元正在下载，退出课本会暂停所有单元下载！")
                        .setCancelable(false).setPositiveButton("继续退出", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SDKClient.getService(FlippedjxbApi.class).stopDownload(VideoListActivity.this);
                                finish();
                            }
                        }).setNegativeButton("返回课本", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                dialog.show();
            } else {
                if (downloading) {
                    SDKClient.getService(FlippedjxbApi.class).stopDownload(this);
                }
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false after exitActivity skips the default handler, so back always goes
        // through the download-confirmation path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity(false);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Resets destroyed so dialogs can show again and redraws rows so they reflect changes made
     * while paused. It then reports to moduleListener with false, while onPause reports true.
     */
    @Override
    protected void onResume() {
        super.onResume();
        destroyed = false;
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (moduleListener != null) {
            moduleListener.onActivity(activityRef, false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (moduleListener != null) {
            moduleListener.onActivity(activityRef, true);
        }
    }
}
