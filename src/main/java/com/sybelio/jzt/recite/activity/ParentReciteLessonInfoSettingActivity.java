/*
 * Lets the user choose how many times each word-list entry is read (1 to 4) and the pause between
 * readings (1 to 5 seconds), and stores both choices in shared preferences. onCreate loads the
 * stored values, falling back to 1 when a key is absent. It then builds the views and applies the
 * values through setReadNum and setReadInterval, which must run after initViews because they touch
 * the item views. Every option and both buttons go through the one onClick, which changes only the
 * in-memory fields. Only save writes them back and posts an event; cancel finishes without
 * persisting.
 */
package com.sybelio.jzt.recite.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.pointread.view.ParentSelectItemView;
import com.sybelio.utils.PreferenceUtils;

public class ParentReciteLessonInfoSettingActivity extends MyBaseActivity implements View.OnClickListener{
    
    private ImageView cancelButton;
    private TextView saveButton;
    
    private ParentSelectItemView readNumItem1;
    private ParentSelectItemView readNumItem2;
    private ParentSelectItemView readNumItem3;
    private ParentSelectItemView readNumItem4;
    
    private ParentSelectItemView readIntervalItem1;
    private ParentSelectItemView readIntervalItem2;
    private ParentSelectItemView readIntervalItem3;
    private ParentSelectItemView readIntervalItem4;
    private ParentSelectItemView readIntervalItem5;


    /**
     * Current selections, shown by the highlighted items; the initial 1 is replaced in onCreate
     * before any view is shown.
     */
    private int readNum = 1;
    private int readInterval = 1;

    @Override
    public void onClick(View view) {
        // Each option item's id maps to the value it stands for, so tapping the third read-count
        // item calls setReadNum(3).
        switch (view.getId()) {
        case R.id.parent_point_read_setting_cancel:
            finish();
            break;
        case R.id.parent_point_read_setting_save:
            // Both values are written under the same file and keys that onCreate reads, so
            // reopening the screen shows what was saved here.
            PreferenceUtils.putInt("shared_preferences_set", "share_preferences_recite_lesson_word_list_read_num", readNum);
            PreferenceUtils.putInt("shared_preferences_set", "share_preferences_recite_lesson_word_list_read_interval", readInterval);
            // notify listeners that the word list read settings changed
            EventCenter.post(new EventCenter.Event(1037));
            // Finishing right after posting closes the screen; a later tap cannot change the
            // stored values without another save.
            finish();
            break;
        case R.id.parent_wordlist_read_num_1:
            setReadNum(1);
            break;
        case R.id.parent_wordlist_read_num_2:
            setReadNum(2);
            break;
        case R.id.parent_wordlist_read_num_3:
            setReadNum(3);
            break;
        case R.id.parent_wordlist_read_num_4:
            setReadNum(4);
            break;
        case R.id.parent_wordlist_read_interval_1:
            setReadInterval(1);
            break;
        case R.id.parent_wordlist_read_interval_2:
            setReadInterval(2);
            break;
        case R.id.parent_wordlist_read_interval_3:
            setReadInterval(3);
            break;
        case R.id.parent_wordlist_read_interval_4:
            setReadInterval(4);
            break;
        case R.id.parent_wordlist_read_interval_5:
            setReadInterval(5);
            break;

        default:
            break;
        }
    }

    /**
     * Records the interval and highlights exactly one of the five items by clearing all the others
     * explicitly, so a previous selection never stays lit.
     */
    private void setReadInterval(int num) {
        readInterval = num;
        // For a value outside 1 to 5, such as a stored 7, the field still takes it but no item's
        // state changes, and save writes 7 back unchanged.
        switch (num) {
        case 1:
            readIntervalItem1.setItemSelected(true);
            readIntervalItem2.setItemSelected(false);
            readIntervalItem3.setItemSelected(false);
            readIntervalItem4.setItemSelected(false);
            readIntervalItem5.setItemSelected(false);
            break;
        case 2:
            readIntervalItem1.setItemSelected(false);
            readIntervalItem2.setItemSelected(true);
            readIntervalItem3.setItemSelected(false);
            readIntervalItem4.setItemSelected(false);
            readIntervalItem5.setItemSelected(false);
            break;
        case 3:
            readIntervalItem1.setItemSelected(false);
            readIntervalItem2.setItemSelected(false);
            readIntervalItem3.setItemSelected(true);
            readIntervalItem4.setItemSelected(false);
            readIntervalItem5.setItemSelected(false);
            break;
        case 4:
            readIntervalItem1.setItemSelected(false);
            readIntervalItem2.setItemSelected(false);
            readIntervalItem3.setItemSelected(false);
            readIntervalItem4.setItemSelected(true);
            readIntervalItem5.setItemSelected(false);
            break;
        case 5:
            readIntervalItem1.setItemSelected(false);
            readIntervalItem2.setItemSelected(false);
            readIntervalItem3.setItemSelected(false);
            readIntervalItem4.setItemSelected(false);
            readIntervalItem5.setItemSelected(true);
            break;

        default:
            break;
        }
        
    }

    /**
     * Same pattern as setReadInterval for the four read-count items: the field is set first, then
     * one item is selected and the rest deselected.
     */
    private void setReadNum(int num) {
        readNum = num;
        // Values outside 1 to 4 fall to the default case and leave every item's selection as it
        // was.
        switch (num) {
        case 1:
            readNumItem1.setItemSelected(true);
            readNumItem2.setItemSelected(false);
            readNumItem3.setItemSelected(false);
            readNumItem4.setItemSelected(false);
            break;
        case 2:
            readNumItem1.setItemSelected(false);
            readNumItem2.setItemSelected(true);
            readNumItem3.setItemSelected(false);
            readNumItem4.setItemSelected(false);
            break;
        case 3:
            readNumItem1.setItemSelected(false);
            readNumItem2.setItemSelected(false);
            readNumItem3.setItemSelected(true);
            readNumItem4.setItemSelected(false);
            break;
        case 4:
            readNumItem1.setItemSelected(false);
            readNumItem2.setItemSelected(false);
            readNumItem3.setItemSelected(false);
            readNumItem4.setItemSelected(true);
            break;

        default:
            break;
        }
        
    }

    /**
     * Must run before setReadNum and setReadInterval, since those dereference the item fields
     * assigned here.
     */
    private void initViews() {
        // The casts require the layout to hold an ImageView and a TextView with these ids; a
        // missing id would make the following setOnClickListener throw.
        cancelButton = (ImageView) findViewById(R.id.parent_point_read_setting_cancel);
        cancelButton.setOnClickListener(this);
        
        saveButton = (TextView) findViewById(R.id.parent_point_read_setting_save);
        saveButton.setOnClickListener(this);
        
        readNumItem1 = (ParentSelectItemView) findViewById(R.id.parent_wordlist_read_num_1);
        readNumItem2 = (ParentSelectItemView) findViewById(R.id.parent_wordlist_read_num_2);
        readNumItem3 = (ParentSelectItemView) findViewById(R.id.parent_wordlist_read_num_3);
        readNumItem4 = (ParentSelectItemView) findViewById(R.id.parent_wordlist_read_num_4);
        
        // The labels follow the same order as the values onClick passes, so item 1 shows one
        // reading and item 4 shows four.
        readNumItem1.setItemText("1次");
        readNumItem2.setItemText("2次");
        readNumItem3.setItemText("3次");
        readNumItem4.setItemText("4次");
        
        readNumItem1.setOnClickListener(this);
        readNumItem2.setOnClickListener(this);
        readNumItem3.setOnClickListener(this);
        readNumItem4.setOnClickListener(this);
        
        // The interval items follow the same order as the values 1 to 5 that onClick assigns to
        // their ids.
        readIntervalItem1 = (ParentSelectItemView) findViewById(R.id.parent_wordlist_read_interval_1);
        readIntervalItem2 = (ParentSelectItemView) findViewById(R.id.parent_wordlist_read_interval_2);
        readIntervalItem3 = (ParentSelectItemView) findViewById(R.id.parent_wordlist_read_interval_3);
        readIntervalItem4 = (ParentSelectItemView) findViewById(R.id.parent_wordlist_read_interval_4);
        readIntervalItem5 = (ParentSelectItemView) findViewById(R.id.parent_wordlist_read_interval_5);
        
        readIntervalItem1.setItemText("1s");
        readIntervalItem2.setItemText("2s");
        readIntervalItem3.setItemText("3s");
        readIntervalItem4.setItemText("4s");
        readIntervalItem5.setItemText("5s");
        
        // Registering this activity as the listener sends every option through onClick, which
        // keeps field and highlight updates in one place.
        readIntervalItem1.setOnClickListener(this);
        readIntervalItem2.setOnClickListener(this);
        readIntervalItem3.setOnClickListener(this);
        readIntervalItem4.setOnClickListener(this);
        readIntervalItem5.setOnClickListener(this);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_recite_lesson_info_setting_layout);
        // The values are read before initViews, but they can only be shown after it, which is why
        // setReadNum and setReadInterval are called last.
        readNum = PreferenceUtils.getInt("shared_preferences_set", "share_preferences_recite_lesson_word_list_read_num", 1);
        readInterval = PreferenceUtils.getInt("shared_preferences_set", "share_preferences_recite_lesson_word_list_read_interval", 1);
        initViews();
        setReadNum(readNum);
        setReadInterval(readInterval);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume call here has a matching pause call in onPause, so every visible period is
        // bracketed by a start and an end.
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    /**
     * Only delegates to the superclass; focus changes have no effect on the selections.
     */
    @Override
    public void onWindowFocusChanged( boolean hasFocus ) {
        super.onWindowFocusChanged(hasFocus);
    }

}
