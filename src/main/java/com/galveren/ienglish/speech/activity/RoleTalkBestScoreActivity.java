/*
 * Lists the saved talk score records for one book and passes a selected entry to startPlayback.
 * The records come from a per-module database opened from intent extras. onCreate runs loadData
 * before initUI, so the adapter is built with the queried list. The activity is its own listener
 * for clicks, item clicks, database upgrades and adapter selections.
 */
package com.galveren.ienglish.speech.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.utils.SDKAppManager;
import com.galveren.ienglish.speech.R;
import com.galveren.ienglish.speech.adapter.ScoreAdapter;
import com.galveren.ienglish.speech.score.TalkScoreRecord;

import java.util.ArrayList;
import java.util.List;

public class RoleTalkBestScoreActivity extends RoleBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, DbUtils.DbUpgradeListener, ScoreAdapter.SelectListener {

    private LinearLayout backButton;
    private LinearLayout contentLayout;
    private TextView titleView;
    private ListView bestScoreList;
    /**
     * Starts empty so the adapter still gets a non-null list if the query throws.
     */
    private List<TalkScoreRecord> items = new ArrayList<TalkScoreRecord>();

    private ScoreAdapter adapter;

    private String bookId2;
    private String moduleName2;
    private String classFilePath;
    private DbUtils dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ienglish_role_talk_bestscore);
        SDKAppManager.getManager().addActivity(this);
        // Must come before initUI, because initUI hands the current items reference to the
        // adapter; a later reassignment would not reach it.
        loadData();
        initUI();
    }

    private void initUI() {
        bestScoreList = (ListView) findViewById(R.id.lvBest);
        contentLayout = (LinearLayout) findViewById(R.id.activity_gd_ll);
        titleView = (TextView) findViewById(R.id.activity_title);
        backButton = (LinearLayout) findViewById(R.id.btn_leftTop_back);
        backButton.setOnClickListener(this);
        adapter = new ScoreAdapter(this, items, this);
        bestScoreList.setAdapter(adapter);
        bestScoreList.setOnItemClickListener(this);
    }

    private void loadData() {
        bookId2 = getIntent().getStringExtra("bookId");
        classFilePath = getIntent().getStringExtra("classFilePath");
        moduleName2 = getIntent().getStringExtra("moduleName");
        // The folder is classFilePath plus a hash of the module name plus "/db", so each module
        // gets its own learn.db at version 1. A null extra is concatenated as the text "null".
        dbHelper = DbUtils.create(this, classFilePath+SDKClient.getService(FlippedjxbApi.class).secureHash16(moduleName2)+"/db","learn.db", 1 ,this);
        try {
            items = dbHelper.findAll(Selector.from(TalkScoreRecord.class).where("bookId", "==", bookId2));
        } catch (com.lidroid.xutils.exception.DbException e) {
            // On failure items keeps its previous list and the screen shows nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(DbUtils dbUtils, int oldVersion, int newVersion) {
        // A raised version discards all score records instead of migrating them; an equal or lower
        // version changes nothing.
        if (newVersion > oldVersion) {
            try {
                dbUtils.deleteAll(TalkScoreRecord.class);
            } catch (com.lidroid.xutils.exception.DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_leftTop_back) {
            this.finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onWordSelected(String data) {
        // Logs the selection at error level under tag "role" before playback.
        Log.e("role", data);
        startPlayback(data);
    }
}
