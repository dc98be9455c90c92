/*
 * Lists the units (modules) of one book and lets the user pick one, download one, download the
 * whole book or fetch updates. onItemClick returns the chosen unit's name and module to the caller
 * as result 1102 and closes. The update and whole-book download buttons first require a logged-in
 * user (non-empty third-party ID) and a purchase (SpeechActivity.isPurchased). When either is
 * missing, a login or buy dialog is shown instead, and accepting it closes this screen with result
 * 0x44f. On creation it asks the service for system data for the book, and the reply to onMessage
 * decides whether the update button is shown. Per-unit downloads go through DownloadDialog and
 * mark that unit as downloaded on success.
 */
package com.galveren.ienglish.speech.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galveren.flippedjxb.activity.DownloadByModuleActivity;
import com.galveren.flippedjxb.dialog.AlertDialog;
import com.galveren.flippedjxb.dialog.DownloadDialog;
import com.galveren.flippedjxb.sdk.Listener.SystemListener;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.bean.FileDownload;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.utils.NetUtils;
import com.galveren.flippedjxb.utils.SDKAppManager;
import com.galveren.ienglish.speech.R;
import com.galveren.ienglish.speech.adapter.DownloadSectionAdapter;
import com.galveren.ienglish.speech.model.SpeechModuleInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SpeechContentActivity extends Activity
        implements View.OnClickListener, AdapterView.OnItemClickListener,
        SystemListener,
        DownloadSectionAdapter.DownloadClickListener {

    private StickyListHeadersListView moduleList;
    private ArrayList<SpeechModuleInfo> modules;
    private DownloadSectionAdapter adapter;
    private String bookId;
    private TextView updateButton;
    private AlertDialog dialog;
    /**
     * Opaque extra passed through unchanged to the login and purchase calls.
     */
    private Serializable extraData;
    /**
     * Not read or written anywhere in this class.
     */
    private ArrayList<FileDownload> downloads = new ArrayList<>();

    /**
     * Not read or written anywhere in this class.
     */
    private ArrayList<String> moduleNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKAppManager.getManager().addActivity(this);
        setContentView(R.layout.activity_ienglish_speech_content);
        moduleList = (StickyListHeadersListView) findViewById(R.id.activity_ienglish_speech_content_listview);

        // 单元数据
        modules = (ArrayList<SpeechModuleInfo>) getIntent().getSerializableExtra("speechModuleInfoArrayList");
        bookId = getIntent().getStringExtra("bookId");
        extraData = getIntent().getSerializableExtra("ser");
        // The adapter is given the book ID and, below, this activity as its DownloadClickListener,
        // so tapping a row's download control calls onDownloadClick.
        adapter = new DownloadSectionAdapter(this, bookId);

        adapter.setItems(modules);
        moduleList.setAdapter(adapter);
        updateButton = (TextView) findViewById(R.id.activity_role_choices_update);
        findViewById(R.id.btn_leftTop_fyyl).setOnClickListener(this);
        updateButton.setOnClickListener(this);
        findViewById(R.id.activity_role_choices_download).setOnClickListener(this);
        moduleList.setOnItemClickListener(this);
        // The reply arrives asynchronously in onMessage; until then the update button keeps
        // whatever visibility the layout gives it.
        SDKClient.getService(FlippedjxbApi.class).loadSystemData(this, bookId, this);
        adapter.setListener(this);

    }

    @Override
    public void onClick(View v) {

        // Update flow: the login check comes before the purchase check, so a user who is logged
        // out and has not bought the book sees only the login dialog.
        if (v.getId() == R.id.activity_role_choices_update) {
            if (TextUtils.isEmpty(SDKClient
                    .getService(FlippedjxbApi.class).getCurrentUser(this)
                    .getThirdID())) {
                showLoginDialog();
            } else if (!SpeechActivity.isPurchased) {
                showBuyDialog();
            } else {
                // The same DownloadByModuleActivity serves both update and download; the "action"
                // extra selects which, here "downloadByUpdate".
                Intent intent = new Intent(this, DownloadByModuleActivity.class);
                intent.putExtra("title", "口语更新");
                intent.putExtra("bookID", bookId);
                intent.putExtra("action", "downloadByUpdate");
                startActivity(intent);
            }
        } else if (v.getId() == R.id.activity_role_choices_download) {
            // Whole-book download uses the same login and purchase gate as update, then branches
            // on network type.
            if (TextUtils.isEmpty(SDKClient
                    .getService(FlippedjxbApi.class).getCurrentUser(this)
                    .getThirdID())) {
                showLoginDialog();
            } else if (!SpeechActivity.isPurchased) {
                showBuyDialog();
            } else {
                // 0：无网络，2：移动网络
                if (NetUtils.getNetWorkType(this) == 0) {
                    new AlertDialog(this).builder()
                            .setMsg(getString(R.string.timeout))
                            .setCancelable(false)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                } else if (NetUtils.getNetWorkType(this) == 2) {
                    // On mobile data the download only starts after the user confirms; cancelling
                    // does nothing.
                    new AlertDialog(this).builder()
                            .setMsg(getString(R.string.dialog_download_toast_hint))
                            .setCancelable(false)
                            .setPositiveButton("继续", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(SpeechContentActivity.this, DownloadByModuleActivity.class);
                                    intent.putExtra("title", "口语下载");
                                    intent.putExtra("bookID", bookId);
                                    intent.putExtra("action", "downloadByBook");
                                    startActivity(intent);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                } else {
                    // On any other network type the download starts at once with the same extras
                    // as the mobile-data branch.
                    Intent intent = new Intent(SpeechContentActivity.this, DownloadByModuleActivity.class);
                    intent.putExtra("title", "口语下载");
                    intent.putExtra("bookID", bookId);
                    intent.putExtra("action", "downloadByBook");
                    startActivity(intent);
                }
            }
        } else {
            // Any other clicked view, here the back button, closes the screen.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws every row each time the screen returns to the foreground, so row state is
        // re-read from the adapter's data.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is used directly as an index into modules, so it assumes the list rows line up
        // one to one with that list.
        String moduleName = modules.get(position).getModuleName();
        String module = modules.get(position).getModule();

        Intent intent = new Intent();
        intent.putExtra("moduleName", moduleName);
        intent.putExtra("module", module);
        // The caller reads the chosen unit from this intent using result code 1102.
        setResult(1102, intent);
        finish();
    }

    @Override
    public void onUseModuleString(HashMap<String, String> stringHashMap, String s) {
    }

    /**
     * Any dialog still showing is dismissed first, so only one login or buy dialog is shown at a
     * time through the shared field.
     */
    private void showBuyDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new AlertDialog(this)
                .builder()
                .setMsg("请购买本书后再进行操作")
                .setCancelable(false)
                .setPositiveButton("前往购买", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SDKClient.getService(FlippedjxbApi.class)
                                .zf(SpeechContentActivity.this, bookId, extraData);
                        // 0x44f (1103) tells the caller that this screen closed to go to purchase
                        // or login rather than with a unit choice.
                        setResult(0x44f, null);
                        finish();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        dialog.show();

    }

    private void showLoginDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog(this)
                .builder()
                .setMsg("您还未登陆，请登陆再操作！")
                .setCancelable(false)
                .setPositiveButton("前往登陆", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SDKClient.getService(FlippedjxbApi.class).dl(SpeechContentActivity.this, extraData);
                        setResult(0x44f, null);
                        finish();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        dialog.show();
    }

    @Override
    public void onDownloadClick(final int position) {
        final DownloadDialog downloadDialog = new DownloadDialog(this, R.style.my_dialog);
        downloadDialog.setBookID(bookId);
        downloadDialog.setModuleName(modules.get(position).getModuleName());
        downloadDialog.setDialogTitle(modules.get(position).getModuleName());
        downloadDialog.setListener(new DownloadDialog.OnDownloadListener() {
            @Override
            public void onSuccess() {
                modules.get(position).setDownloaded(true);
                adapter.notifyDataSetChanged();
            }
        });
        downloadDialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMessage(int action, Object result) {
        // Only action 8004 is handled; its result is cast to Boolean and shows the update button
        // when true or hides it, keeping its space, when false.
        switch (action) {
            // 是否有更新
            case 8004:
                boolean haveUpdate = (Boolean) result;
                updateButton.setVisibility(haveUpdate ? View.VISIBLE : View.INVISIBLE);
                break;
        }
    }
}
