/*
 * Lists stored reminders of one type, where type 0 shows all types sorted by the manager and has
 * no add button. The user can toggle push messages, open RemindDetailActivity to add a reminder,
 * or enter an edit mode to delete items through the adapter. In the header, the left button
 * cancels editing by reloading from the repository or else finishes, and the right button switches
 * between edit and complete, where complete commits deletions. The screen listens for event 1305
 * from onCreate to onDestroy and then leaves edit mode and reloads, so saves made in the detail
 * screen show up here.
 */
package com.sybelio.jzt.remind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.database.RemindAlarmDao;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.ListViewForScrollView;
import com.sybelio.utils.PreferenceUtils;

import java.util.List;

public class SettingRemindListsActivity extends MyBaseActivity implements View.OnClickListener, EventCenter.EventListener {

    private CommonHeaderView headerView;
    private ImageView switchImage;
    private ListViewForScrollView remindList;
    private Button addButton;
    private TextView emptyTip;
    
    private ParentRemindAdapter adapter;
    
    private List<RemindInfo> reminds;
    private int remindType = 0; // Intent传入的数据，默认0，群任务1，听听2，点读3背诵4
    private boolean editing = false; //是否处于编辑状态
    private boolean pushEnabled; //是否推送
    private String typeTitle = "";

    ParentRemindManager remindManager;
    private RemindAlarmDao repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_remind_lists_layout);
        
        initViews();
        initData();
        registerRemindListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterRemindListener();
    }

    private void initViews() {
        headerView = (CommonHeaderView) findViewById(R.id.parent_remind_title);
        headerView.setLeftAndRightVisibility(View.VISIBLE, View.VISIBLE);
        headerView.setRightText(getString(R.string.parent_remind_edit_btn));
        headerView.setRightTextColor(getResources().getColor(R.color.parent_common_3_base_color));
        headerView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {
            @Override
            public void onHeaderClick(int id) {
                if (id == 0) {
                    if (editing) {
                        //执行取消操作
                        editing = false;
                        // Cancel drops pending deletions by reloading from the repository instead
                        // of committing.
                        reminds = repository.queryByType(remindType);
                        if (remindType == 0) {
                            // Only type 0 is sorted; lists for one type keep repository order.
                            reminds = remindManager.sortRemindList(reminds);
                        }
                        adapter.updateData(reminds, editing);
                        headerView.setRightText(getString(R.string.parent_remind_edit_btn));
                        
                        if (remindType != 0) {
                            addButton.setVisibility(View.VISIBLE);
                            addButton.setEnabled(true);
                        }
                    } else {
                        SettingRemindListsActivity.this.finish();
                    }
                } else if (id == 1) {
                    if (editing) {
                        //执行完成操作
                        adapter.commitDeletions();
                        headerView.setRightText(getString(R.string.parent_remind_edit_btn));
                        
                        EventLogger.logEventSlots("m_YXqS1rUE", "o_NLhbK6yu", new String[]{remindManager.getTypeName(remindType)});
                        if (remindType != 0) {
                            addButton.setVisibility(View.VISIBLE);
                            addButton.setEnabled(true);
                        }
                    } else {
                        //执行编辑操作
                        headerView.setRightText(getString(R.string.parent_remind_complete_btn));
                        // Add is disabled while editing and enabled again on complete or cancel
                        // for types other than 0.
                        addButton.setEnabled(false);
                        
                        EventLogger.logEventSlots("m_YXqS1rUE", "o_PH8zV7GI", new String[]{remindManager.getTypeName(remindType)});
                    }
                    
                    //切换编辑状态
                    editing = !editing;
                    adapter.setEditMode(editing);
                    remindList.setFocusable(false);
                    
                    if (reminds.size() <= 0) {
                        // With no items, the right button is hidden so edit mode cannot be entered
                        // again.
                        headerView.setLeftAndRightVisibility(View.VISIBLE, View.GONE);
                    }
                }
            }
        });
        
        switchImage = (ImageView) findViewById(R.id.parent_push_message_switch);
        switchImage.setOnClickListener(this);
        // Push defaults to enabled when the preference has never been written.
        pushEnabled = PreferenceUtils.getBoolean("shared_preferences_set", "setting_push_messge", true);
        switchImage.setImageResource(pushEnabled ? R.drawable.ease_open_icon : R.drawable.ease_close_icon);
        
        remindList = (ListViewForScrollView) findViewById(R.id.parent_remind_list);
        addButton = (Button) findViewById(R.id.parent_add_remind_layout);
        emptyTip = (TextView) findViewById(R.id.parent_no_remind_tip);
        addButton.setOnClickListener(this);
        
        remindList.setFocusable(false);
    }
    
    private void initData() { 
        remindManager = new ParentRemindManager(this);
        repository = RemindAlarmDao.getInstance(1);
        
        remindType = getIntent().getIntExtra("parent_remind_type", 0);
        // remindType is read first because the adapter takes it at construction.
        adapter = new ParentRemindAdapter(SettingRemindListsActivity.this, remindManager, remindType);
        remindList.setAdapter(adapter);
        
        switch (remindType) {
        case 0:
            typeTitle = "";
            // INVISIBLE hides the add button but keeps its space in the layout.
            addButton.setVisibility(View.INVISIBLE);
            break;
        case 1:
            typeTitle = getString(R.string.parent_remind_group_task);
            break;
        case 2:
            typeTitle = getString(R.string.parent_remind_walk_man);
            break;
        case 3:
            typeTitle = getString(R.string.parent_remind_point_read);
            break;
        case 4:
            typeTitle = getString(R.string.parent_remind_recite);
            break;
        }
        
        reminds = repository.queryByType(remindType);
        if (remindType == 0) {
            reminds = remindManager.sortRemindList(reminds);
        }
        
        headerView.setCenterTitle(getString(R.string.parent_remind_text_type, typeTitle));
        
        if (reminds != null && reminds.size() > 0) {
            remindList.setVisibility(View.VISIBLE);
            adapter.updateData(reminds, editing);
            emptyTip.setVisibility(View.GONE);
        } else {
            // An empty list hides the right button; the empty tip is shown only for type 0.
            headerView.setLeftAndRightVisibility(View.VISIBLE, View.GONE);
            remindList.setVisibility(View.GONE);
            
            if (remindType == 0) {
                emptyTip.setVisibility(View.VISIBLE);
            }
        }
    }

    public void registerRemindListener() {
        EventCenter.register(1305, this);
    }

    public void unregisterRemindListener() {
        EventCenter.unregister(1305, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.parent_push_message_switch:
            pushEnabled = !pushEnabled;
            
            switchImage.setImageResource(pushEnabled ? R.drawable.ease_open_icon : R.drawable.ease_close_icon);
            // The preference is written on every toggle, so no save step is needed.
            PreferenceUtils.putBoolean("shared_preferences_set", "setting_push_messge", pushEnabled);
            
            break;
        case R.id.parent_add_remind_layout:
            Intent intent = new Intent(SettingRemindListsActivity.this, RemindDetailActivity.class);
            intent.putExtra("parent_remind_type", remindType);
            startActivity(intent);
            
            EventLogger.logEventSlots("m_YXqS1rUE", "o_ISPOjOWV", new String[]{remindManager.getTypeName(remindType)});
            break;
        }
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        if (event.id == 1305) {
            // Any 1305 event ends edit mode and reloads. The list and right button are forced
            // visible even when empty, and emptyTip is not updated.
            editing = false;
            reminds = repository.queryByType(remindType);
            if (remindType == 0) {
                reminds = remindManager.sortRemindList(reminds);
            }
            remindList.setVisibility(View.VISIBLE);
            headerView.setLeftAndRightVisibility(View.VISIBLE, View.VISIBLE);
            adapter.updateData(reminds, editing);
            headerView.setRightText(getString(R.string.parent_remind_edit_btn));
            
            if (remindType != 0) {
                addButton.setVisibility(View.VISIBLE);
                addButton.setEnabled(true);
            }
        }
    }
}
