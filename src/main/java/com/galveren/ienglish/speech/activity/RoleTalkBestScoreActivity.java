package com.galveren.ienglish.speech.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.c.a.b_2;
import com.c.a.c.c.f_2;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.utils.SDKAppManager;
import com.galveren.ienglish.speech.R;
import com.galveren.ienglish.speech.adapter.ScoreAdapter;
import com.galveren.ienglish.speech.score.TalkScoreRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the stored role-talk scores for one book and plays back the entry a user selects.
 */
public class RoleTalkBestScoreActivity extends RoleBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, b_2.b_3, ScoreAdapter.SelectListener {

    private LinearLayout backButton;
    private LinearLayout contentLayout;
    private TextView titleView;
    private ListView bestScoreList;
    private List<TalkScoreRecord> items = new ArrayList<TalkScoreRecord>();

    private ScoreAdapter adapter;

    private String bookId2;
    private String moduleName2;
    private String classFilePath;
    private b_2 dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ienglish_role_talk_bestscore);
        SDKAppManager.getManager().addActivity(this);
        // Runs before initUI so the adapter is built over the list that the database query
        // returned, not the empty initial list.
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
        // The database lives under classFilePath plus the hashed module name plus "/db", so each
        // module keeps its own learn.db, opened at version 1.
        dbHelper = b_2.a(this, classFilePath+SDKClient.getService(FlippedjxbApi.class).secureHash16(moduleName2)+"/db","learn.db", 1 ,this);
        try {
            // Replaces items with every TalkScoreRecord whose bookId equals the intent's bookId;
            // if the query throws, items stays the empty list.
            items = dbHelper.b(f_2.a(TalkScoreRecord.class).a("bookId", "==", bookId2));
        } catch (com.c.a.d.b_2 e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(b_2 dbUtils, int oldVersion, int newVersion) {
        // Only on a version increase is the TalkScoreRecord table dropped, so stored scores are
        // discarded rather than migrated.
        if (newVersion > oldVersion) {
            try {
                dbUtils.g(TalkScoreRecord.class);
            } catch (com.c.a.d.b_2 e) {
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

    /**
     * A word picked in the score list is played back directly; list item clicks do nothing.
     */
    @Override
    public void onWordSelected(String data) {
        Log.e("role", data);
        startPlayback(data);
    }
}
