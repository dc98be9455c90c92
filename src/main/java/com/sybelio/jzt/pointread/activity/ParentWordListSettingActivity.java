/*
 * Lets the user pick a read count (1 to 4) and an interval between reads (1s to 5s), each as a row
 * of single-choice items. The current values are read from preferences on create, clicks change
 * only the in-memory selection, and the save button writes both values back, posts event 1033 and
 * closes; cancel closes without writing. onResume and onPause forward the page lifecycle to the
 * Umeng analytics and JPush SDKs.
 */
package com.sybelio.jzt.pointread.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.event.EventCenter;
import com.sybelio.event.EventCenter.Event;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.pointread.view.ParentSelectItemView;
import com.sybelio.utils.PreferenceUtils;

public class ParentWordListSettingActivity extends MyBaseActivity implements View.OnClickListener {

    private ImageView cancelButton;
    private TextView saveButton;
    private ParentSelectItemView readNum1Item;
    private ParentSelectItemView readNum2Item;
    private ParentSelectItemView readNum3Item;
    private ParentSelectItemView readNum4Item;
    private ParentSelectItemView readInterval1Item;
    private ParentSelectItemView readInterval2Item;
    private ParentSelectItemView readInterval3Item;
    private ParentSelectItemView readInterval4Item;
    private ParentSelectItemView readInterval5Item;

    /**
     * Selected read count, 1 to 4; it defaults to 1 when nothing is stored.
     */
    private int selectedReadNum = 1;
    /**
     * Selected interval, 1 to 5, matching the 1s to 5s items.
     */
    private int selectedReadInterval = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_word_list_setting_layout);
        // Both values come from the same preferences file and keys that the save button writes,
        // with 1 as the default.
        selectedReadNum =
                PreferenceUtils.getInt("shared_preferences_set", "shared_preferences_word_list_read_num", 1);
        selectedReadInterval =
                PreferenceUtils.getInt("shared_preferences_set", "shared_preferences_word_list_read_interval", 1);
        // initViews must run before the select calls, which dereference the item views.
        initViews();
        selectReadNum(selectedReadNum);
        selectReadInterval(selectedReadInterval);
    }
    
    /**
     * Only forwards to the superclass.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Records the choice and marks exactly one of the four items as selected. A stored value
     * outside 1 to 4 is kept in selectedReadNum but leaves every item unselected, and saving
     * writes it back unchanged.
     */
    private void selectReadNum(int num) {
        selectedReadNum = num;
        switch (num) {
            case 1:
                readNum1Item.applySelected(true);
                readNum2Item.applySelected(false);
                readNum3Item.applySelected(false);
                readNum4Item.applySelected(false);
                break;
            case 2:
                readNum1Item.applySelected(false);
                readNum2Item.applySelected(true);
                readNum3Item.applySelected(false);
                readNum4Item.applySelected(false);
                break;
            case 3:
                readNum1Item.applySelected(false);
                readNum2Item.applySelected(false);
                readNum3Item.applySelected(true);
                readNum4Item.applySelected(false);
                break;
            case 4:
                readNum1Item.applySelected(false);
                readNum2Item.applySelected(false);
                readNum3Item.applySelected(false);
                readNum4Item.applySelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Same scheme for the five interval items; a value outside 1 to 5 is kept but selects nothing.
     */
    private void selectReadInterval(int interval) {
        selectedReadInterval = interval;
        switch (interval) {
            case 1:
                readInterval1Item.applySelected(true);
                readInterval2Item.applySelected(false);
                readInterval3Item.applySelected(false);
                readInterval4Item.applySelected(false);
                readInterval5Item.applySelected(false);
                break;
            case 2:
                readInterval1Item.applySelected(false);
                readInterval2Item.applySelected(true);
                readInterval3Item.applySelected(false);
                readInterval4Item.applySelected(false);
                readInterval5Item.applySelected(false);
                break;
            case 3:
                readInterval1Item.applySelected(false);
                readInterval2Item.applySelected(false);
                readInterval3Item.applySelected(true);
                readInterval4Item.applySelected(false);
                readInterval5Item.applySelected(false);
                break;
            case 4:
                readInterval1Item.applySelected(false);
                readInterval2Item.applySelected(false);
                readInterval3Item.applySelected(false);
                readInterval4Item.applySelected(true);
                readInterval5Item.applySelected(false);
                break;
            case 5:
                readInterval1Item.applySelected(false);
                readInterval2Item.applySelected(false);
                readInterval3Item.applySelected(false);
                readInterval4Item.applySelected(false);
                readInterval5Item.applySelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Binds the cancel and save buttons and the nine option items, sets each item's label and
     * sends every click to onClick.
     */
    private void initViews() {
        cancelButton = (ImageView) findViewById(R.id.parent_point_read_setting_cancel);
        cancelButton.setOnClickListener(this);
        saveButton = (TextView) findViewById(R.id.parent_point_read_setting_save);
        saveButton.setOnClickListener(this);
        readNum1Item = (ParentSelectItemView) findViewById(R.id.parent_wordlist_read_num_1);
        readNum2Item = (ParentSelectItemView) findViewById(R.id.parent_wordlist_read_num_2);
        readNum3Item = (ParentSelectItemView) findViewById(R.id.parent_wordlist_read_num_3);
        readNum4Item = (ParentSelectItemView) findViewById(R.id.parent_wordlist_read_num_4);
        // The value saved for an item is its fixed position in onClick, not anything read back
        // from this label.
        readNum1Item.setItemText("1\u6b21");
        readNum2Item.setItemText("2\u6b21");
        readNum3Item.setItemText("3\u6b21");
        readNum4Item.setItemText("4\u6b21");
        readNum1Item.setOnClickListener(this);
        readNum2Item.setOnClickListener(this);
        readNum3Item.setOnClickListener(this);
        readNum4Item.setOnClickListener(this);

        readInterval1Item = (ParentSelectItemView) findViewById(R.id.parent_wordlist_read_interval_1);
        readInterval2Item = (ParentSelectItemView) findViewById(R.id.parent_wordlist_read_interval_2);
        readInterval3Item = (ParentSelectItemView) findViewById(R.id.parent_wordlist_read_interval_3);
        readInterval4Item = (ParentSelectItemView) findViewById(R.id.parent_wordlist_read_interval_4);
        readInterval5Item = (ParentSelectItemView) findViewById(R.id.parent_wordlist_read_interval_5);
        readInterval1Item.setItemText("1s");
        readInterval2Item.setItemText("2s");
        readInterval3Item.setItemText("3s");
        readInterval4Item.setItemText("4s");
        readInterval5Item.setItemText("5s");
        readInterval1Item.setOnClickListener(this);
        readInterval2Item.setOnClickListener(this);
        readInterval3Item.setOnClickListener(this);
        readInterval4Item.setOnClickListener(this);
        readInterval5Item.setOnClickListener(this);
    }

    /**
     * Paired with onPause, so the two SDKs see each resume matched by a pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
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
     * Option clicks only update the in-memory selection; nothing is persisted until save is
     * pressed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parent_point_read_setting_cancel:
                finish();
                break;
            case R.id.parent_wordlist_read_num_1:
                selectReadNum(1);
                break;
            case R.id.parent_wordlist_read_num_2:
                selectReadNum(2);
                break;
            case R.id.parent_wordlist_read_num_3:
                selectReadNum(3);
                break;
            case R.id.parent_wordlist_read_num_4:
                selectReadNum(4);
                break;
            case R.id.parent_wordlist_read_interval_1:
                selectReadInterval(1);
                break;
            case R.id.parent_wordlist_read_interval_2:
                selectReadInterval(2);
                break;
            case R.id.parent_wordlist_read_interval_3:
                selectReadInterval(3);
                break;
            case R.id.parent_wordlist_read_interval_4:
                selectReadInterval(4);
                break;
            case R.id.parent_wordlist_read_interval_5:
                selectReadInterval(5);
                break;
            // Logs the chosen pair, persists both values, then posts event 1033 before the page
            // closes.
            case R.id.parent_point_read_setting_save:
                EventLogger.logEventSlots("m_kwFidGWy", "o_gaQRBqJN", new String[]{selectedReadNum + "",
                        selectedReadInterval + ""});
                PreferenceUtils.putInt("shared_preferences_set", "shared_preferences_word_list_read_num", selectedReadNum);
                PreferenceUtils.putInt("shared_preferences_set", "shared_preferences_word_list_read_interval", selectedReadInterval);
                EventCenter.post(new Event(1033));
                finish();
                break;
            default:
                break;
        }
    }
}
