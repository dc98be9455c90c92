/*
 * Shows a book's word list under sticky headers and returns the tapped word's menu and item
 * positions to the caller as an activity result. On creation it reads the book id from the intent,
 * then reads an encrypted words file from the SDK's save path, decrypts it, parses it into modules
 * and flattens their words into one list for the adapter. It then asks the SDK for system data,
 * whose codes come back through onMessage to set the purchase state, show the update button or
 * raise dialogs. The download and update buttons open a download screen when the book is
 * purchased. Otherwise they run a login and purchase check, which carries on with the chosen
 * action once the purchase is confirmed.
 */
package com.galveren.ienglish.speech.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.galveren.flippedjxb.activity.DownloadByModuleActivity;
import com.galveren.flippedjxb.dialog.AlertDialog;
import com.galveren.flippedjxb.dialog.DownloadDialog;
import com.galveren.flippedjxb.sdk.Listener.PhoneAuthListener;
import com.galveren.flippedjxb.sdk.Listener.PhoneBingListener;
import com.galveren.flippedjxb.sdk.Listener.SystemListener;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.sdk.data.PayState;
import com.galveren.flippedjxb.utils.FileUtil;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.flippedjxb.utils.NetUtils;
import com.galveren.flippedjxb.utils.SDKAppManager;
import com.galveren.ienglish.speech.R;
import com.galveren.ienglish.speech.adapter.WordListAdapter;
import com.galveren.ienglish.speech.model.Module;
import com.galveren.ienglish.speech.model.WordItem;
import com.galveren.ienglish.speech.parser.ModuleParser2;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class WordsMenuActivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener, PhoneAuthListener, PhoneBingListener,
        SystemListener {
    /**
     * Words from every parsed module, in module order then word order; the adapter is built over
     * this list, and onItemClick indexes it with the tapped position.
     */
    private ArrayList<WordItem> word = new ArrayList<>();

    private StickyListHeadersListView listView;
    private WordListAdapter adapter;
    private ArrayList<Module> modules;
    private String bookId;
    /**
     * Row to scroll to after the adapter is set, taken from the intent and 0 when absent.
     */
    private int menuPosition;
    /**
     * Cleared in onResume and set in onDestroy; the message, error and login dialogs are skipped
     * while it is true.
     */
    private boolean destroyed = false;
    /**
     * Single slot shared by every alert dialog path; each path dismisses the dialog still showing
     * before it stores and shows a new one.
     */
    private AlertDialog alertDialog;
    /**
     * Opaque extra from the intent, passed unchanged to the SDK's login, pay and
     * other-device-login calls.
     */
    private Serializable serializableExtra;

    private TextView updateView;
    public static WordsMenuActivity instance = null;

    /**
     * Tells checkAccessAndOpen what to do once the purchase check confirms the book is owned: show
     * one module's download dialog, or open the book download or update screen.
     */
    public enum DownloadAction {
        DOWNLOAD,
        OPEN_DOWNLOAD,
        OPEN_UPDATE
    }


    /**
     * Written by every 8006 message, from both onMessage and the loadBook listener; while true,
     * the buttons and startDownload skip the purchase check.
     */
    private boolean purchased;
    /**
     * Set when checkAccessAndOpen starts a check, so that only the first 8006 reply dismisses the
     * spinner and acts; later 8006 replies only update purchased.
     */
    private boolean awaitingPurchaseCheck;
    private ProgressDialog progressDialog;

    private BroadcastReceiver systemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.galveren.flippedjxb.SYSTEM_MESSAGE")) {
                if (isFinishing()) {
                    return;
                }
                // A broadcast without a code extra is handled as 8002.
                final int  code = intent.getIntExtra("code", 8002);
                String message = "";
                // Any alert already showing is dismissed before the code is looked at, so an
                // unknown code closes it and shows nothing, since message stays empty and the
                // check below fails.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                switch (code) {
                    case 8001:
                        message = "你的账号已在别的设备登录，如不是你本人操作，请更改密码！";
                        break;

                    case 9001:
                        message = getResources().getString(R.string.app_lost);
                        break;

                    case 8002:
                        message = "服务器繁忙，请返回重试";
                        break;

                }
                if (!TextUtils.isEmpty(message)) {
                    alertDialog = new AlertDialog(WordsMenuActivity.this).builder()
                            .setMsg(message).setCancelable(false)
                            .setPositiveButton("确定", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    WordsMenuActivity.this.finish();
                                    // Only 8001 also hands the session to the SDK's
                                    // other-device-login handling after closing this screen.
                                    if (code == 8001) {
                                        SDKClient.getService(FlippedjxbApi.class).handleOtherDeviceLogin(
                                                WordsMenuActivity.this, serializableExtra);
                                    }
                                }
                            });
                    alertDialog.show();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ienglish_role_list);
        SDKAppManager.getManager().addActivity(WordsMenuActivity.this);
        instance = this;
        // Must run before loadWords and initSdk, which both read bookId.
        readIntentExtras();

        listView = (StickyListHeadersListView) findViewById(R.id.sgvContent);
        findViewById(R.id.llLeft).setOnClickListener(this);
        findViewById(R.id.tvDownload).setOnClickListener(this);

        updateView = (TextView) findViewById(R.id.tvUpdate);
        updateView.setOnClickListener(this);
        // Stays hidden until an 8004 message carries true.
        updateView.setVisibility(View.INVISIBLE);

        loadWords();

        // The SDK answers through onMessage, because this activity is passed as the
        // SystemListener.
        initSdk();

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.galveren.flippedjxb.SYSTEM_MESSAGE");

        LocalBroadcastManager.getInstance(this).registerReceiver(systemReceiver, intentFilter);

        if (systemReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(
                        systemReceiver);
            } catch (Exception e) {
                //ignore
            } finally {
                systemReceiver = null;
            }
        }
    }

    private void initSdk() {
        SDKClient.getService(FlippedjxbApi.class).loadSystemData(this, bookId, this);
    }

    /**
     * Builds the path from the SDK save path plus the hashed names of the download folder, the
     * book id without its last two characters and the words file, then decrypts and parses it. Any
     * failure, such as a missing file or a short or null bookId, is caught and printed, which
     * leaves word empty and adapter null.
     */
    private void loadWords() {
        try {
            String xmlData = FileUtil.readFile(SDKClient.getService(FlippedjxbApi.class).getSavePath2()
                    + SDKClient.getService(FlippedjxbApi.class).secureHash32("bookDown") + File.separator
                    + SDKClient.getService(FlippedjxbApi.class).secureHash32(stripBookSuffix(bookId)) + File.separator
                    + SDKClient.getService(FlippedjxbApi.class).secureHash32("words.xml"));
            xmlData = SDKClient.getService(FlippedjxbApi.class).decryptText(xmlData);
            modules = ModuleParser2.parseModules(xmlData);
            for (Module module : modules) {
                word.addAll(module.getWords());
            }
            setupAdapter();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Drops the last two characters, so a book id of abc12 gives abc; it throws on null or on ids
     * shorter than two characters.
     */
    private String stripBookSuffix(String bookId) {
        return bookId.substring(0, bookId.length() - 2);
    }

    private void readIntentExtras() {
        bookId = getIntent().getStringExtra("bookID");
        serializableExtra = getIntent().getSerializableExtra("ser");
        menuPosition = getIntent().getIntExtra("menuPosition", 0);
    }

    private void setupAdapter() {
        adapter = new WordListAdapter(this, word, bookId);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Called from onCreate on the UI thread, so runOnUiThread runs the scroll at once instead
        // of queueing it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.smoothScrollToPosition(menuPosition);
            }
        });
    }

    /**
     * The tapped position is used directly as an index into word, and the result carries that
     * word's own menuPosition and position, not the row index.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent();
        intent.putExtra("menuPosition", word.get(position).getMenuPosition());
        intent.putExtra("position", word.get(position).getPosition());
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llLeft) {
            finish();
        } else if (v.getId() == R.id.tvDownload) {
            // A network type of 0 is handled as no connection and shows the timeout message
            // instead of opening anything.
            if (NetUtils.getNetWorkType(WordsMenuActivity.this) == 0) {
                showMessageDialog(getResources().getString(R.string.timeout));
            } else if (purchased) {
                openDownloadModule("downloadByBook", "记单词下载");
            } else {
                checkAccessAndOpen(DownloadAction.OPEN_DOWNLOAD, null);
            }
        } else if (v.getId() == R.id.tvUpdate) {
            if (NetUtils.getNetWorkType(WordsMenuActivity.this) == 0) {
                showMessageDialog(getResources().getString(R.string.timeout));
            } else if (purchased) {
                openDownloadModule("downloadByUpdate", "记单词更新");
            } else {
                checkAccessAndOpen(DownloadAction.OPEN_DOWNLOAD, null);
            }
        }
    }

    /**
     * Dispatches SDK codes from loadSystemData and other SDK calls that take this activity as
     * their listener. For 8004, 8005 and 8006, data must be a Boolean, because the casts unbox it.
     */
    @Override
    public void onMessage(int msgCode, Object data) {
        switch (msgCode) {

            case 8001:
                if (!isFinishing()) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    alertDialog = new AlertDialog(WordsMenuActivity.this)
                            .builder().setMsg(data.toString())
                            .setCancelable(false)
                            .setPositiveButton("确定", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    WordsMenuActivity.this.finish();
                                    SDKClient.getService(FlippedjxbApi.class).handleOtherDeviceLogin(WordsMenuActivity.this,
                                            serializableExtra);
                                }
                            });
                    alertDialog.show();
                }
                break;

            // Unlike 8001, this path does not check isFinishing or destroyed before showing its
            // dialog.
            case 8002:
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                alertDialog = new AlertDialog(WordsMenuActivity.this).builder()
                        .setMsg(data.toString()).setCancelable(false)
                        .setPositiveButton("确定", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                WordsMenuActivity.this.finish();
                            }
                        });
                alertDialog.show();
                break;

            case 9001:
                finish();
                break;

            case 8007:
                // The phone-auth result comes back to this activity's PhoneAuthListener methods,
                // where an error or a cancel closes the screen.
                SDKClient.getService(FlippedjxbApi.class).requestPhoneAuth(this,
                        data.toString(), this);
                break;

            case 9003:

                // The bind result comes back through onSuccess and onError, which show toasts, and
                // through onCancle, which closes the screen.
                SDKClient.getService(FlippedjxbApi.class)
                        .bindPhone(this, this);
                break;

            // In a Java switch, default is taken only when no case matches, wherever it sits, so
            // the cases below it are still reached for their codes.
            default:
                showErrorAndFinish(data.toString());
                break;

            case 8009:
                FlippedjxbUtils.showToast(WordsMenuActivity.this, "安卓系统时间不准确!",
                        Toast.LENGTH_SHORT);
                finish();
                break;

            // Listed so that this code does nothing, instead of reaching default and showing an
            // error that closes the screen.
            case 8011:
                break;

            case 8004:
                updateView.setVisibility((boolean) data ? View.VISIBLE : View.INVISIBLE);
                break;

            case 8006:
                purchased = (boolean) data;
                break;

            case 8005:
                // Only true starts the SDK's login check; false is ignored.
                if ((boolean)data) {
                    SDKClient.getService(FlippedjxbApi.class).ensureUserLoggedIn(WordsMenuActivity.this, this);
                }
                break;
        }
    }

    @Override
    public void onPhoneAuthSuccess(String message) {
    }

    @Override
    public void onUseModuleString(HashMap<String, String> module, String message) {
    }

    @Override
    public void onPhoneAuthError(String message) {
        finish();
    }

    @Override
    public void onPhoneAuthCancle() {
        finish();
    }

    @Override
    public void onSuccess(String message) {
        FlippedjxbUtils.showToast(this, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(String message) {
        FlippedjxbUtils.showToast(this, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onCancle() {
        finish();
    }

    /**
     * Refreshes the rows on return from another screen; adapter is null if the word file failed to
     * load.
     */
    @Override
    protected void onResume() {
        super.onResume();
        destroyed = false;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * With a non-empty third-party id on the current user, it shows a cancelable spinner and asks
     * the SDK to load the book, then acts on the 8006 reply. Without one, it offers a login prompt
     * that sends the login broadcast and closes this screen, unless the activity is already
     * destroyed.
     */
    public void checkAccessAndOpen(final DownloadAction action, final String name) {
        if (!TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(
                this).getThirdID())) {
            progressDialog = new ProgressDialog(this, R.style.my_dialog);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getString(R.string.module_toast));
            progressDialog.setCancelable(true);
            progressDialog.show();
            awaitingPurchaseCheck = true;
            SDKClient.getService(FlippedjxbApi.class).loadBook(this, bookId, new SystemListener() {
                @Override
                public void onMessage(int msgCode, Object data) {
                    switch (msgCode) {

                        case 8006:
                            purchased = (boolean) data;
                            if (awaitingPurchaseCheck) {
                                awaitingPurchaseCheck = false;
                                progressDialog.dismiss();
                                if (purchased) {
                                    // For example, a tap on the download button with purchased
                                    // false reaches here as OPEN_DOWNLOAD and opens the
                                    // downloadByBook screen once the reply says true.
                                    switch (action) {
                                        case DOWNLOAD:
                                            showDownloadDialog(name);
                                            break;
                                        case OPEN_UPDATE:
                                            openDownloadModule("downloadByUpdate", "记单词更新");
                                            break;
                                        case OPEN_DOWNLOAD:
                                            openDownloadModule("downloadByBook", "记单词下载");
                                            break;
                                    }
                                } else {
                                    // For an unpurchased book, a pay state still waiting for
                                    // authorization gets a wait message instead of the buy prompt.
                                    PayState payState = SDKClient.getService(FlippedjxbApi.class)
                                            .getPayState(WordsMenuActivity.this, bookId);
                                    if (payState == PayState.WAITEAUTH) {
                                        showMessageDialog("请等待书本购买信息同步，若30分钟后还出现该信息，请联系我们。");
                                    } else {
                                        showBuyBookDialog();
                                    }
                                }
                            }
                            break;
                        default:
                            // Any other reply code shows its data as text, and it does not dismiss
                            // the spinner or clear awaitingPurchaseCheck.
                            showMessageDialog(data.toString());
                    }
                }

                @Override
                public void onUseModuleString(HashMap<String, String> module, String message) {

                }
            });
        } else {
            if (!destroyed) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                alertDialog = new AlertDialog(this).builder().setMsg("您还未登陆，请登陆再操作！").setCancelable(false)
                        .setPositiveButton("前往登陆", new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                SDKClient.getService(FlippedjxbApi.class).sendLoginBroadcast(WordsMenuActivity.this, serializableExtra);
                                finish();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //ignore
                            }
                        });
                alertDialog.show();
            }
        }
    }

    /**
     * Confirming sends the pay broadcast for this book, then closes this screen and, if one is
     * registered, the WordsActivity instance as well; cancel only closes the dialog.
     */
    private void showBuyBookDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog(this).builder()
                .setMsg("请购买本书后再进行操作").setCancelable(false)
                .setPositiveButton("前往购买", new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        SDKClient.getService(FlippedjxbApi.class).sendPayBroadcast(WordsMenuActivity.this, bookId, serializableExtra);
                        finish();
                        if (WordsActivity.instance != null) {
                            WordsActivity.instance.finish();
                        }
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        alertDialog.show();
    }

    /**
     * Public entry point for downloading one module by name. With no network it shows the timeout
     * message. A purchased book or the module named MODULE 1 - Unit 1 goes straight to the
     * download dialog, and any other module first goes through the purchase check with DOWNLOAD.
     */
    public void startDownload(String moduleName) {
        if (NetUtils.getNetWorkType(WordsMenuActivity.this) == 0) {
            showMessageDialog(getResources().getString(R.string.timeout));
        } else if (purchased || moduleName.equals("MODULE 1 - Unit 1")) {
            showDownloadDialog(moduleName);
        } else {
            checkAccessAndOpen(DownloadAction.DOWNLOAD, moduleName);
        }
    }

    /**
     * Confirming closes the screen; compare showMessageDialog, whose button only closes the
     * dialog.
     */
    private void showErrorAndFinish(String message) {
        if (!destroyed) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = new AlertDialog(this).builder().setMsg(message).setCancelable(false)
                    .setPositiveButton("确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
            alertDialog.show();
        }
    }

    private void showMessageDialog(String message) {
        if (!destroyed) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = new AlertDialog(this).builder().setMsg(message).setCancelable(false)
                    .setPositiveButton("确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            //ignore
                        }
                    });
            alertDialog.show();
        }
    }

    /**
     * The dialog is set up with this book's id and the module name, and a successful download
     * refreshes the list adapter.
     */
    private void showDownloadDialog(final String name) {
        DownloadDialog downloadDialog = new DownloadDialog(this, R.style.dialog);
        downloadDialog.setBookID(bookId);
        downloadDialog.setDialogTitle(name + " 看动画");
        downloadDialog.setModuleName(name);
        downloadDialog.setListener(new DownloadDialog.OnDownloadListener() {
            @Override
            public void onSuccess() {
                adapter.notifyDataSetChanged();
            }
        });
        downloadDialog.show();
    }

    /**
     * The action extra picks the download screen's mode, downloadByBook or downloadByUpdate, and
     * the book id goes with it under the same key used in this screen's own intent.
     */
    private void openDownloadModule(String action, String title) {
        Intent intent = new Intent(this, DownloadByModuleActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("title", title);
        intent.putExtra("bookID", bookId);
        startActivity(intent);
    }
}
