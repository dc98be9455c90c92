/*
 * Screen for creating or editing one reminder whose type arrives in the intent. An existing
 * RemindInfo extra fills in time, repeat text, content and on/off state; without one the defaults
 * are on, days 1 to 5 and "07:00". Time and content edits come back through ParentRemindDialog
 * callbacks, and repeat edits come back as a seven-bit result from ParentRemindRepeatActivity,
 * which is decoded into repeatMap and repeatString. Saving with the header's right button rejects
 * an empty time, shows a dialog for times in quiet hours, and otherwise copies the screen into the
 * RemindInfo, stores and schedules it, dispatches event 1305 and finishes.
 */
package com.sybelio.jzt.remind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.settings.ParentSettingActivity;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.database.RemindAlarmDao;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.library.dialog.DialogAction;
import com.sybelio.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class RemindDetailActivity extends MyBaseActivity implements View.OnClickListener, ParentRemindDialog.OnRemindEditListener {

    private CommonHeaderView headerView;
    private ImageView switchImage;
    private LinearLayout contentLayout;
    private LinearLayout repeatLayout;
    private LinearLayout timeLayout;
    private TextView timeText;
    private TextView contentText;
    private TextView repeatText;
    
    /**
     * Reports edits back through the onTimeChanged, onContentEdited and onRepeatChanged callbacks
     * of this activity.
     */
    private ParentRemindDialog picker;
    
    private int remindType = 0; //Intent传入的数据
    private String typeTitle = "";
    private String defaultContent = "";
    private String repeatString = ""; //可能包含三种情况 非空 纯数字 非空 数字带逗号 为空 长度为0
    private RemindInfo remindInfo;
    private boolean remindOpen = true;
    /**
     * Maps day number 1 to 7 to selected. LinkedHashMap keeps insertion order, so iteration
     * follows day order. It is encoded into flags when the repeat screen opens.
     */
    Map<Integer, Boolean> repeatMap = new LinkedHashMap<Integer, Boolean>();
    private CustomAlertDialog confirmDialog;
    private ParentRemindManager manager;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_detail_layout);
        
        initViews();
        initData();
    }

    private void initViews() {
        headerView = (CommonHeaderView) findViewById(R.id.parent_remind_header);
        headerView.setLeftAndRightVisibility(View.VISIBLE, View.VISIBLE);
        headerView.setRightText(getString(R.string.parent_recite_voice_finish));
        headerView.setRightTextColor(getResources().getColor(R.color.parent_common_3_base_color));
        headerView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {
            @Override
            public void onHeaderClick(int id) {
                if (id == 0) {
                    if (remindInfo != null) {
                        // Event 1305 makes the list screen reload. On back it is sent only when
                        // remindInfo exists, which includes a new reminder after a save attempt
                        // was blocked.
                        EventCenter.dispatch(new EventCenter.Event(1305));
                    }
                    RemindDetailActivity.this.finish();
                } else if (id == 1) {
                    saveRemind();
                    // Logged after saveRemind whether the save succeeded or not.
                    EventLogger.logEventSlots("m_YXqS1rUE", "o_JmdZD3Z7", new String[]{manager.getTypeName(remindType)});
                }
            }
        });
        
        switchImage = (ImageView) findViewById(R.id.parent_add_remind_switch);
        switchImage.setOnClickListener(this);
        
        contentLayout = (LinearLayout) findViewById(R.id.parent_remind_content_layout);
        repeatLayout = (LinearLayout) findViewById(R.id.parent_remind_repeat_layout);
        timeLayout = (LinearLayout) findViewById(R.id.parent_remind_time_layout);
        timeLayout.setOnClickListener(this);
        repeatLayout.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        timeText = (TextView) findViewById(R.id.parent_remind_time_text);
        contentText = (TextView) findViewById(R.id.parent_remind_content_text);
        repeatText = (TextView) findViewById(R.id.parent_remind_repeat_text);
    }
    
    private void initData() {
        picker = new ParentRemindDialog();
        picker.setOnRemindEditListener(this);
        
        manager = new ParentRemindManager(this);
        
        // The default 0 matches no case below, leaving typeTitle and defaultContent empty.
        remindType = getIntent().getIntExtra("parent_remind_type", 0);
        remindInfo = (RemindInfo) getIntent().getSerializableExtra("parent_remind_data");
        
        switch (remindType) {
        case 1:
            typeTitle = getString(R.string.parent_remind_group_task);
            defaultContent = getString(R.string.parent_remind_content_default_group_task);
            break;
        case 2:
            typeTitle = getString(R.string.parent_remind_walk_man);
            defaultContent = getString(R.string.parent_remind_content_default_walkman);
            break;
        case 3:
            typeTitle = getString(R.string.parent_remind_point_read);
            defaultContent = getString(R.string.parent_remind_content_default_point_read);
            break;
        case 4:
            typeTitle = getString(R.string.parent_remind_recite);
            defaultContent = getString(R.string.parent_remind_content_default_recite);
            break;
        }
        headerView.setCenterTitle(getString(R.string.parent_remind_text_type, typeTitle));
        
        contentText.setText(defaultContent);
        
        if (remindInfo != null) {
            timeText.setText(remindInfo.remindTime);
            repeatText.setText(remindInfo.repeatText);
            contentText.setText(remindInfo.remindContent);
            
            remindOpen = (remindInfo.openFlag == RemindInfo.OPEN_STATE);
            
            // 重复天数相关
            repeatString = remindInfo.repeatDays;
            // An empty repeatDays splits to [""]; applyRepeatDays skips the empty entry, so all
            // seven days end up false.
            applyRepeatDays(repeatString.split(","), true);
        } else {
            remindOpen = true;
            
            repeatString = "1,2,3,4,5";
            repeatText.setText("工作日");
            timeText.setText("07:00");
            
            // Null days with canRepeat false marks days 1 to 5 true and 6 and 7 false, matching
            // the "1,2,3,4,5" default above.
            applyRepeatDays(null, false);
        }
        
        switchImage.setImageResource(remindOpen ? R.drawable.ease_open_icon : R.drawable.ease_close_icon);
    }
    
    /**
     * Fills repeatMap for days 1 to 7, either from day strings or, when none are given, from
     * canRepeat.
     */
    private void applyRepeatDays(String[] days, boolean canRepeat) {
        if (days != null && days.length > 0) {
            for (int i = 1; i < 8; i++) {
                for (String day : days) {
                    // A matching entry writes true and breaks; each entry that does not match
                    // writes false first, so the final value is true only if some entry matches.
                    // For ["1","3"], day 3 gets false from "1" and then true from "3".
                    if (!StringUtils.isEmpty(day) && i == Integer.parseInt(day)) {
                        repeatMap.put(i, true);
                        break;
                    }
                    repeatMap.put(i, false);
                }
            }
        } else {
            for (int i = 1; i < 8; i++) {
                if (i > 5) {
                    repeatMap.put(i, false);
                } else if (canRepeat) {
                    repeatMap.put(i, false);
                } else {
                    repeatMap.put(i, true);
                }
            }
        }
    }
    
    private void saveRemind() {
        
        if (remindInfo == null) {
            // 如果还没初始化，新建一个
            remindInfo = new RemindInfo();
            // A new reminder's id is the current time in milliseconds. Its requestCode comes from
            // the manager, and the empty preRemindDate lets the service treat it as not yet
            // reminded today.
            remindInfo.remindId = System.currentTimeMillis();
            remindInfo.requestCode = manager.randomRequestCode();
            remindInfo.remindType = remindType;
            remindInfo.preRemindDate = "";
        }
        
        String time = timeText.getText().toString();
        if (StringUtils.isEmpty(time)) {
            ToastUtil.makeText("请设置提醒时间").show();
        } else if (ParentRemindManager.isInQuietHours(time)) {
            showTroubleDialog();
        } else {
            remindInfo.remindContent = contentText.getText().toString();
            remindInfo.openFlag = remindOpen ? RemindInfo.OPEN_STATE : RemindInfo.CLOSED_STATE;
            remindInfo.remindTime = time;
            remindInfo.repeatText = repeatText.getText().toString();
            remindInfo.repeatDays = repeatString;
            
            RemindAlarmDao.getInstance(1).insert(remindInfo);
            manager.schedule(remindInfo);
            
            // Tells listeners for 1305, such as the list screen, to reload after the insert.
            EventCenter.dispatch(new EventCenter.Event(1305));
            
            finish();
        }
    }

    private void showTroubleDialog() {
        String title = "提示";
        String message = getString(R.string.parent_remind_trouble_tip);
        String rightBtnTitle = getString(R.string.parent_remind_to_close);
        String leftBtnTitle = getString(R.string.parent_remind_modify_time_btn);
        // The left button opens the settings screen; each button closes the dialog held in
        // confirmDialog.
        DialogAction.Callback leftCallBack = new DialogAction.Callback() {
            @Override
            public void onAction() {
                Intent intent = new Intent(RemindDetailActivity.this, ParentSettingActivity.class);
                startActivity(intent);
                confirmDialog.dismiss();
            }
        };
        DialogAction.Callback rightCallBack = new DialogAction.Callback() {
            @Override
            public void onAction() {
                confirmDialog.dismiss();
            }
        };
        // A new dialog is built on every call and replaces the field that the callbacks dismiss.
        confirmDialog = DialogFactory.createDialog(this, title, message, leftCallBack, rightCallBack, true, rightBtnTitle, leftBtnTitle);
        confirmDialog.setLayoutRes(R.layout.update_alert_dialog);
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.parent_add_remind_switch:
            // The toggle changes only the local flag; it is written to the reminder on save.
            remindOpen = !remindOpen;
            switchImage.setImageResource(remindOpen ? R.drawable.ease_open_icon : R.drawable.ease_close_icon);
            break;
        case R.id.parent_remind_time_layout:
            picker.showTimePicker(RemindDetailActivity.this, timeText.getText().toString());
            break;
        case R.id.parent_remind_repeat_layout:
            Intent intent = new Intent(RemindDetailActivity.this, ParentRemindRepeatActivity.class);
            int repeatInit = ParentRemindDialog.toRepeatFlags(repeatMap);
            intent.putExtra("SELECT_REMIDE_REPEAT_ITEM", repeatInit);
            // Request code 1000 is matched in onActivityResult.
            startActivityForResult(intent, 1000);
            break;
        case R.id.parent_remind_content_layout:
            String content = contentText.getText().toString();
            picker.showContentEditor(RemindDetailActivity.this, content);
            break;
        }
    }

    @Override
    public void onContentEdited(String content) {
        if (!StringUtils.isEmpty(content)) {
            contentText.setText(content);
            // contentText also holds the value, and saveRemind copies from it, so the change
            // reaches the database only on save.
            if (remindInfo != null) {
                remindInfo.remindContent = content;
            }
        }
    }

    @Override
    public void onRepeatChanged(String text, Map<Integer, Boolean> map, String repeatTimeString) {
        if (!StringUtils.isEmpty(text)) {
            repeatText.setText(text);
        }
        if (map != null) {
            repeatMap.clear();
            repeatMap.putAll(map);
        }
        // repeatString is taken as given, even when text is empty and the label stays the same.
        repeatString = repeatTimeString;
    }

    @Override
    public void onTimeChanged(String time) {
        if (!StringUtils.isEmpty(time)) {
            timeText.setText(time);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1000)) {
            // Only result code 1001 is applied; any other result leaves the repeat state
            // unchanged.
            if (resultCode == 1001) {
                int selectItem = data.getIntExtra("SELECT_REMIDE_REPEAT_ITEM", 0);
                Map<Integer, Boolean> itemMap = new LinkedHashMap<Integer, Boolean>();
                // 每一位对应一周中的一天
                for (int i = 0; i < 7; i++) {
                    // Bit i marks day i+1: 31 (binary 0011111) gives days 1 to 5, and 65 (binary
                    // 1000001) gives days 1 and 7.
                    itemMap.put(i + 1, ((selectItem >> i) & 1) == 1);
                }
                String[] repeat = picker.formatRepeat(itemMap);
                // formatRepeat's first element is used as the label and the second as the repeat
                // day string.
                onRepeatChanged(repeat[0], itemMap, repeat[1]);
            }
        }
    }
}
