/*
 * Hosts one speech-practice screen for a book: it reads the book, mode, module and voice from the
 * launching Intent, puts the matching practice fragment in the main area and a settings fragment
 * in a sliding side menu, and asks for recording and storage permissions. The fragment reports
 * state back through the SpeechStateListener callbacks. Those callbacks drive the login, purchase
 * and download dialogs here. Purchase and account results come back through onMessage, and system
 * broadcasts can force a dialog and an exit. All dialogs share the alertDialog field, and every
 * exit path goes through exitActivity.
 */
package com.galveren.ienglish.speech.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.SpeechUtility;
import com.galveren.flippedjxb.dialog.AlertDialog;
import com.galveren.flippedjxb.dialog.DownloadDialog;
import com.galveren.flippedjxb.sdk.FlippedJxbRecord;
import com.galveren.flippedjxb.sdk.Listener.ModuleListener;
import com.galveren.flippedjxb.sdk.Listener.PermissionListener;
import com.galveren.flippedjxb.sdk.Listener.PhoneAuthListener;
import com.galveren.flippedjxb.sdk.Listener.PhoneBingListener;
import com.galveren.flippedjxb.sdk.Listener.SystemListener;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.sdk.data.PayState;
import com.galveren.flippedjxb.sdk.data.PermissionManager;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.flippedjxb.utils.NetUtils;
import com.galveren.flippedjxb.utils.SDKAppManager;
import com.galveren.ienglish.speech.R;
import com.galveren.ienglish.speech.callback.SpeechStateListener;
import com.galveren.ienglish.speech.model.SpeechModuleInfo;
import com.galveren.ienglish.speech.fragment.GDFragment;
import com.galveren.ienglish.speech.fragment.SpeechBaseFragment;
import com.galveren.ienglish.speech.fragment.SpeechSetFragment;
import com.galveren.ienglish.speech.fragment.SpeechTestFragment;
import com.galveren.ienglish.speech.parser.SpeechHelper;
import com.galveren.ienglish.speech.parser.StudyRecorder;
import com.galveren.ienglish.speech.parser.UsageStats;
import com.galveren.ienglish.speech.view.slidingMenu.SlidingFragmentActivity;
import com.galveren.ienglish.speech.view.slidingMenu.SlidingMenu;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the listener for its own clicks, permission results, phone auth and binding, system data
 * and fragment state, so every SDK request below passes this as its callback.
 */
public class SpeechActivity extends SlidingFragmentActivity implements
        View.OnClickListener, PermissionListener, PhoneAuthListener, PhoneBingListener, SystemListener, SpeechStateListener {

    private String action;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    private TextView titleView;
    private ImageView switchImage;
    private PermissionManager permissionManager;
    private String bookId;
    /**
     * Set only when onEnabledChanged starts a loadBook call, so that only the next 8006 message
     * opens the purchase or download dialogs; other 8006 messages just update the flag.
     */
    private boolean pendingPurchaseCheck;
    private ProgressDialog progressDialog;
    private String voiceName;
    private Serializable serData;
    private String moduleName;
    private SpeechBaseFragment currentFragment;
    /**
     * Last value passed to onEnabledChanged; after the purchase check it decides between opening
     * the download dialog and showing a toast.
     */
    private boolean contentRequested;
    /**
     * Single slot for the dialog on screen; most paths dismiss a showing dialog before replacing
     * it, so only one is up at a time.
     */
    private AlertDialog alertDialog;
    private LinearLayout speechSwitchLayout;
    private StudyRecorder statistics;
    /**
     * Weak so that the module listener, which lives longer than this screen, does not keep the
     * activity alive.
     */
    private WeakReference<Activity> activityRef;
    private ModuleListener moduleListener;

    private SlidingMenu slidingMenu = null;
    private ArrayList<SpeechModuleInfo> moduleInfos = new ArrayList<SpeechModuleInfo>();

    /**
     * Static, so it is shared by every instance; onCreate resets it to false and 8006 messages
     * overwrite it.
     */
    public static boolean isPurchased;

    /**
     * Whether the original recording is read aloud; each tap on the switch flips it and passes the
     * new value to the current fragment.
     */
    private Boolean originalSoundOn = true;
    private LinearLayout settingButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ienglish_speech);
        SDKAppManager.getManager().addActivity(this);
        // Sets up the speech engine before any fragment is added in initLayout, so that fragments
        // can use it.
        SpeechUtility.createUtility(SpeechActivity.this, "appid=" + "YOUR_IFLYTEK_APP_ID");
        titleView = (TextView) findViewById(R.id.activity_title);
        switchImage = (ImageView) findViewById(R.id.speech_ienglish_switch);

        findViewById(R.id.btn_leftTop_back).setOnClickListener(this);
        speechSwitchLayout = (LinearLayout) findViewById(R.id.ienglish_speech_switch);
        speechSwitchLayout.setOnClickListener(this);
        settingButton = (LinearLayout) findViewById(R.id.btn_rightTop_setting);
        settingButton.setOnClickListener(this);
        findViewById(R.id.ienglish_speech_content).setOnClickListener(this);
        bookId = getIntent().getStringExtra("bookID");
        action = getIntent().getStringExtra("action");
        voiceName = getIntent().getStringExtra("voiceName");
        serData = getIntent().getSerializableExtra("ser");
        moduleName = getIntent().getStringExtra("moduleName");
        // Study time is recorded per user; startRecord here pairs with endRecord in onDestroy.
        statistics = new StudyRecorder(SpeechActivity.this, SDKClient.getService(FlippedjxbApi.class).getCurrentUser(SpeechActivity.this).getUserID());
        statistics.startRecord("spch");
        // Clears a purchase result left in the static flag by an earlier instance.
        isPurchased = false;
        initLayout();

        //注册接收系统消息广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.galveren.flippedjxb.SYSTEM_MESSAGE");
        // The receiver is a field initializer, so it already exists when it is registered here;
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(systemMessageReceiver, filter);
        SDKClient.getService(FlippedjxbApi.class).loadSystemData(this, bookId, this);

        SpeechHelper.showGuide(SpeechActivity.this, (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content));

        activityRef = new WeakReference<Activity>(this);
        // May be null when no listener is registered for this bookId; onResume and onPause check
        // for that.
        moduleListener = SDKClient.getService(FlippedjxbApi.class).getModuleListeners().get(bookId);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The record call is skipped when the current user has no user ID.
        if (!TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(this).getUserID()))
            FlippedJxbRecord.onResume(this, SDKClient.getService(FlippedjxbApi.class).getCurrentUser(this).getUserID(), FlippedJxbRecord.ACTION.EVALUATOR, bookId);

        if (moduleListener != null)
            moduleListener.onActivity(activityRef, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(this).getUserID()))
            FlippedJxbRecord.onResume(this, SDKClient.getService(FlippedjxbApi.class).getCurrentUser(this).getUserID(), FlippedJxbRecord.ACTION.EVALUATOR, bookId);
        if (moduleListener != null)
            moduleListener.onActivity(activityRef, true);
    }

    /**
     * Drops the last two characters of the string, for example "ab12" becomes "ab". A string
     * shorter than two characters makes substring throw, and null throws a NullPointerException.
     */
    private String trimSuffix(String string) {
        return string.substring(0, string.length() - 2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKClient.getService(FlippedjxbApi.class).sendActivityFinish(this, bookId, serData);
        // Ends the study record begun in onCreate under the trimmed bookId and the module name
        // current at exit, which may have been changed by onActivityResult.
        statistics.endRecord(trimSuffix(bookId), moduleName);
        if (systemMessageReceiver != null) {
            // Unregister failures are ignored, and the finally block nulls the field so this
            // cleanup cannot run twice.
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(systemMessageReceiver);
            } catch (Exception e) {

            } finally {
                systemMessageReceiver = null;
            }
        }
        UsageStats.getInstance(SpeechActivity.this).upload();


    }

    /**
     * Turns a system-message broadcast into a blocking dialog whose only button leaves the screen.
     */
    private BroadcastReceiver systemMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.galveren.flippedjxb.SYSTEM_MESSAGE")) {
                // A finishing activity cannot show dialogs, so late broadcasts are dropped.
                if (isFinishing()) {
                    return;
                }
                // A missing code defaults to 8002, so an intent with no extra shows the
                // server-busy message.
                final int code = intent.getIntExtra("code", 8002);
                String message = "";
                switch (code) {
                    case 9001:
                        message = getResources().getString(R.string.app_lost);
                        break;
                    case 8001:
                        message = "你的账号已在别的设备登录，如不是你本人操作，请更改密码！";
                        break;
                    case 8002:
                        message = "服务器繁忙，请返回重试";
                        break;
                    // Unknown codes leave message empty, and the check below then shows nothing.
                    default:
                        break;
                }
                if (!TextUtils.isEmpty(message)) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    alertDialog = new AlertDialog(SpeechActivity.this)
                            .builder().setMsg(message).setCancelable(false)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Code 8001 also sends a logout broadcast after the exit,
                                    // because that text says the account has signed in elsewhere.
                                    exitActivity(true);
                                    if (code == 8001)
                                        SDKClient.getService(FlippedjxbApi.class).sendLogoutBroadcast(SpeechActivity.this, serData);
                                }
                            });
                    alertDialog.show();
                }

            }
        }
    };

    /*** 得到fragment的布局 */
    private void initLayout() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // action must be non-null; only "练口语" and "测语音" pick a fragment, and any other value
        // leaves currentFragment unset.
        if (action.equals("练口语")) {
            currentFragment = new GDFragment();
            settingButton.setVisibility(View.VISIBLE);
            speechSwitchLayout.setVisibility(View.VISIBLE);
            // The sound switch stays disabled until onPlayingChanged(true) enables it.
            speechSwitchLayout.setClickable(false);//初始化不允许点击打开关闭原音
        } else if (action.equals("测语音")) {
            currentFragment = new SpeechTestFragment();
            settingButton.setVisibility(View.GONE);
        }
        titleView.setText(action);
        fragmentTransaction.replace(R.id.main, currentFragment);
        slidingMenu = getSlidingMenu();
        slidingMenu.setFadeEnabled(false);
        slidingMenu.setShadowDrawable(R.drawable.ienglish_sliding_shadow);
        // The shadow is one twentieth of the display width, for example 54 px on a 1080 px
        // display.
        slidingMenu.setShadowWidth(getWindowManager().getDefaultDisplay()
                .getWidth() / 20);
        // The +0.5 rounds to nearest before the cast: 1080 * 0.84 + 0.5 = 907.7, which gives 907
        // px.
        slidingMenu.setBehindWidth((int) (FlippedjxbUtils.getScreenWidth(this) * 0.84 + 0.5));
        slidingMenu.setTouchModeAbove(2);
        slidingMenu.setMode(1);
        setSlidingActionBarEnabled(true);
        setBehindContentView(R.layout.ienglish_sliding_left);

        SpeechSetFragment setFragment = new SpeechSetFragment();
        // Both replacements go into the same transaction and commit together, so the main fragment
        // and the menu fragment appear at once.
        fragmentTransaction.replace(R.id.sliding_left, setFragment).commit();

        //动态权限请求
        permissionManager = PermissionManager.with(this)
                .addRequestCode(100)
                .permissions(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .setPermissionsListener(this)
                .request();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // The manager then calls onGranted, onDenied or onShowRationale on this activity.
                permissionManager.onPermissionResult(permissions, grantResults);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_leftTop_back) {
            exitActivity(false);
        } else if (id == R.id.btn_rightTop_setting) {
            // The current fragment is told to stop before the settings menu slides open.
            currentFragment.onModuleChanged("stopActivity");
            toggle();
        } else if (id == R.id.ienglish_speech_content) {
            // The list opens for a result with request code 1101; onActivityResult checks both
            // that code and result code 1102.
            Intent intent = new Intent(this, SpeechContentActivity.class);
            // Passes the current fragment's voice item list, so currentFragment must already be
            // set.
            intent.putExtra("speechModuleInfoArrayList", currentFragment.voiceItems);
            intent.putExtra("bookId", bookId);
            intent.putExtra("ser", serData);
            startActivityForResult(intent, 1101);
        } else if (id == R.id.ienglish_speech_switch) {
            if (originalSoundOn) {
                originalSoundOn = false;
                switchImage.setImageResource(R.drawable.ienglish_speech_nav_mute);
                FlippedjxbUtils.showToast(SpeechActivity.this, "关闭原音朗读", 0);

            } else {
                originalSoundOn = true;
                switchImage.setImageResource(R.drawable.ienglish_speech_nav_acoustic);
                FlippedjxbUtils.showToast(SpeechActivity.this, "开启原音朗读", 0);
            }
            // The Boolean overload of onModuleChanged carries the sound setting, unlike the String
            // overload used for the settings button.
            currentFragment.onModuleChanged(originalSoundOn);
        }
    }


    @Override
    public void onGranted() {

    }


    @Override
    public void onDenied() {
        // Without recording and storage permissions the screen cannot work, so it closes without
        // asking about downloads.
        FlippedjxbUtils.showToast(this, "权限获取失败", 0);
        exitActivity(true);
    }

    @Override
    public void onShowRationale(final String[] permissions) {
        new AlertDialog(this)
                .builder()
                .setMsg("语音评测需要录音权限，请您允许获取的这些权限，否则程序不能使用！")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Marks the rationale as accepted before asking again, so the manager can
                        // treat the second request as confirmed.
                        permissionManager.setIsPositive(true);
                        permissionManager.request();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        exitActivity(true);
                    }
                })
                .show();
    }

    @Override
    public void onRecordingChanged(final boolean isCatalog) {
        String name = isCatalog ? "目录" : moduleName;
        alertDialog = new AlertDialog(this)
                .builder()
                .setMsg("当前" + name + "语音评测资源未下载，需要立即下载")
                .setCancelable(false)
                .setPositiveButton("立即下载", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The network type is read once for each branch test. Type 0 shows a
                        // timeout notice that only exits, type 2 asks for confirmation first, and
                        // any other type downloads at once.
                        if (NetUtils.getNetWorkType(SpeechActivity.this) == 0) {
                            AlertDialog alertDialog = new AlertDialog(SpeechActivity.this).builder()
                                    .setMsg(getString(R.string.timeout))
                                    .setCancelable(false)
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            exitActivity(true);
                                        }
                                    });
                            alertDialog.show();
                        } else if (NetUtils.getNetWorkType(SpeechActivity.this) == 2) {
                            AlertDialog alertDialog = new AlertDialog(SpeechActivity.this).builder()
                                    .setMsg(getString(R.string.dialog_download_toast_hint))
                                    .setCancelable(false)
                                    .setPositiveButton("继续", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            showDownloadDialog(isCatalog);

                                        }
                                    })
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            exitActivity(true);
                                        }
                                    });
                            alertDialog.show();
                        } else {
                            //展示下载进度条对话框
                            showDownloadDialog(isCatalog);
                        }
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        exitActivity(true);
                    }
                });
        alertDialog.show();
    }

    @Override
    public void onPlayingChanged(boolean flag) {
        if (flag) {
            speechSwitchLayout.setClickable(true);
        } else {
            speechSwitchLayout.setClickable(false);
        }
    }

    @Override
    public void onEnabledChanged(boolean isEnabled) {
        // Stored before the checks, so the 8006 handler later knows whether to go on to the
        // download.
        contentRequested = isEnabled;
        // The module "MODULE 1 - Unit 1" needs neither login nor purchase, so nothing happens for
        // it.
        if (!moduleName.equals("MODULE 1 - Unit 1")) {
            // An empty third-party ID counts as not logged in, and a login prompt is shown instead
            // of the purchase check.
            if (TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(this).getThirdID())) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                alertDialog = new AlertDialog(this).builder()
                        .setMsg("您还未登陆，请登陆再操作！")
                        .setCancelable(false)
                        .setPositiveButton("前往登陆", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SDKClient.getService(FlippedjxbApi.class).sendLoginBroadcast(SpeechActivity.this, serData);
                                exitActivity(true);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                exitActivity(true);
                            }
                        });
                alertDialog.show();
            } else {
                // The spinner covers the wait for loadBook; the 8006 branch of onMessage dismisses
                // it.
                progressDialog = new ProgressDialog(this, R.style.my_dialog);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage(getString(R.string.module_toast));
                progressDialog.setCancelable(true);
                progressDialog.show();
                pendingPurchaseCheck = true;
                SDKClient.getService(FlippedjxbApi.class).loadBook(this, bookId, this);
            }
        }
    }

    /**
     * Opens the download dialog for the book. The catalog case downloads under the fixed name
     * "MODULE 1 - Unit 1", while the title still names the catalog.
     */
    private void showDownloadDialog(boolean isCatalog) {
        DownloadDialog downloadDialog = new DownloadDialog(this, R.style.dialog);
        downloadDialog.setBookID(bookId);
        if (isCatalog) {
            downloadDialog.setModuleName("MODULE 1 - Unit 1");
        } else {
            downloadDialog.setModuleName(moduleName);
        }
        String str = "";
        if (isCatalog) {
            str = "目录" + "语音评测";
        } else {
            str = moduleName + "语音评测";
        }
        downloadDialog.setDialogTitle(str);
        downloadDialog.setListener(new DownloadDialog.OnDownloadListener() {
            @Override
            public void onSuccess() {
                //下载完成
                currentFragment.onPairChanged(moduleName, voiceName);
            }
        });
        downloadDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned data replaces the module and voice names, even when the result code is not
        // 1102; only 1101 with 1102 reloads the fragment.
        if (data != null) {
            moduleName = data.getStringExtra("moduleName");
            voiceName = data.getStringExtra("module");
        }
        if (requestCode == 1101 && resultCode == 1102) {
            currentFragment.onPairChanged(moduleName, voiceName);
        }
    }

    @Override
    public void onMessage(int status, Object message) {
        // Dispatches SDK results by status code; message is cast or turned into a string for each
        // case, so a null or wrongly typed message throws.
        switch (status) {
            case 8006:
                // The message must be a Boolean, or the cast fails.
                this.isPurchased = (boolean) message;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The flag is cleared first, so one loadBook request leads to one dialog at most.
                if (pendingPurchaseCheck) {
                    pendingPurchaseCheck = false;
                    // Not purchased with pay state WAITEAUTH shows the wait message. Not purchased
                    // otherwise shows the purchase prompt. Purchased either resumes the requested
                    // download or just confirms with a toast.
                    if (!isPurchased && SDKClient.getService(FlippedjxbApi.class).getPayState(this, bookId) == PayState.WAITEAUTH) {
                        showMessageDialog("请等待书本购买信息同步，若30分钟后还出现该信息，请联系我们。");//上次购买未处理完成
                    } else if (!isPurchased) {
                        showPurchaseDialog();
                    } else {
                        if (contentRequested) {
                            showDownloadDialog(false);
                        } else {
                            FlippedjxbUtils.showToast(SpeechActivity.this, "您已购买本书，请继续使用!", Toast.LENGTH_SHORT);
                        }
                    }

                }
                break;
            case 8004:
            // These statuses are ignored.
            case 8011:
                break;
            case 8007:
                // The message text is passed to requestPhoneAuth, and its result comes back
                // through the onPhoneAuth callbacks below.
                SDKClient.getService(FlippedjxbApi.class).requestPhoneAuth(this, message.toString(), this);
                break;
            case 9003:
                SDKClient.getService(FlippedjxbApi.class).bindPhone(this, this);
                break;
            case 8005:
                // Only a true value triggers ensureUserLoggedIn.
                boolean refresh = (boolean) message;
                if (refresh)
                    SDKClient.getService(FlippedjxbApi.class).ensureUserLoggedIn(this, this);
                break;
            case 8001:
                if (isFinishing()) {
                    return;
                }
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                alertDialog = new AlertDialog(this).builder().setMsg(message.toString()).setCancelable(false).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitActivity(true);
                        SDKClient.getService(FlippedjxbApi.class).sendLogoutBroadcast(SpeechActivity.this, serData);
                    }
                });
                alertDialog.show();
                break;
            default:
                // Any other status shows its message text and exits once confirmed.
                showMessageDialog(message.toString());
                break;

        }
    }

    @Override
    public void onUseModuleString(HashMap<String, String> modules, String scheme) {

    }

    private void showMessageDialog(String message) {
        // Skips the dialog when the activity is already finishing, because showing it then would
        // fail.
        if (isFinishing()) {
            return;
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog(this).builder().setMsg(message).setCancelable(false).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity(true);
            }
        });
        alertDialog.show();
    }


    private void showPurchaseDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog(this).builder()
                .setMsg("请购买本书后再进行操作").setCancelable(false)
                .setPositiveButton("前往购买",new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The pay broadcast is sent before this screen closes, with the bookId and
                        // serialized data.
                        SDKClient.getService(FlippedjxbApi.class).sendPayBroadcast(SpeechActivity.this, bookId, serData);
                        exitActivity(true);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        exitActivity(true);
                    }
                });
        alertDialog.show();
    }

    /**
     * Central exit path. isConfirm false means the user pressed back and may still be asked; true
     * means the caller has already decided to leave.
     */
    private void exitActivity(boolean isConfirm) {
        // Read before the finishing check; when true, leaving also calls stopDownload.
        boolean isUnitDownloading = SDKClient.getService(FlippedjxbApi.class).isNetworkConnected();
        if (isFinishing()) {
            return;
        }
        // An unconfirmed exit while the flag is set asks first. "继续退出" stops the downloads and
        // calls back in with true, which calls stopDownload again and then finishes.
        if (isUnitDownloading && !isConfirm) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = new AlertDialog(this)
                    .builder()
                    .setMsg("当前课本有单元正在下载，退出课本会暂停所有单元下载！")
                    .setCancelable(false)
                    .setPositiveButton("继续退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SDKClient.getService(FlippedjxbApi.class).stopDownload(SpeechActivity.this);
                            exitActivity(true);
                        }
                    })
                    .setNegativeButton("返回课本", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
            alertDialog.show();
        } else if (isUnitDownloading) {
            SDKClient.getService(FlippedjxbApi.class).stopDownload(this);
            finish();
        } else {
            finish();
        }

    }

    @Override
    public void onPhoneAuthSuccess(String message) {

    }

    @Override
    public void onPhoneAuthError(String message) {
        // A failed phone auth ends the screen, the same as a cancelled one.
        exitActivity(true);
    }

    @Override
    public void onSuccess(String message) {
        // Binding results are only shown as toasts and do not change state.
        FlippedjxbUtils.showToast(this, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(String message) {
        FlippedjxbUtils.showToast(this, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onCancle() {
        // Cancelling the phone binding closes the screen.
        exitActivity(true);
    }

    @Override
    public void onPhoneAuthCancle() {
        exitActivity(true);
    }
}
