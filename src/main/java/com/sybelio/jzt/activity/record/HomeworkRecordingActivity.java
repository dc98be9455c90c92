/*
 * Hosts HomeWorkRecordingFragment and copies the launch intent's duration limits, record id and
 * activity label into the fragment's arguments. The back key is sent to the fragment's
 * exitRecording.
 */
package com.sybelio.jzt.activity.record;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.jzt.MyBaseFragmentActivity;
import com.sybelio.jzt.R;
import com.sybelio.utils.StringUtils;

public class HomeworkRecordingActivity extends MyBaseFragmentActivity {


    /**
     * Kept so onKeyDown can reach the fragment; it is null until setupRecordingFragment runs in
     * onCreate.
     */
    HomeWorkRecordingFragment recordingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_layout);
        setupRecordingFragment();
    }

    private void setupRecordingFragment() {
        String recordId = "";
        String audioActivity = "";

        // A value of 0 here means "not given". Such values are left out of the arguments, so the
        // fragment falls back to its 5-minute and 5-second defaults.
        long maxDuration = 0;
        long minDuration = 0;


        Intent intent = getIntent();
        if (intent != null) {
            maxDuration = intent.getLongExtra("audio_size_max", 0);
            minDuration = intent.getLongExtra("audio_size_min", 0);
            recordId = intent.getStringExtra("record_id");
            audioActivity = intent.getStringExtra("audio_activity");
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        recordingFragment = new HomeWorkRecordingFragment();
        Bundle arguments = new Bundle();
        if (maxDuration != 0) {
            arguments.putLong("audio_size_max", maxDuration);
        }
        if (minDuration != 0) {
            arguments.putLong("audio_size_min", minDuration);
        }
        // An empty record id is not passed on; the fragment then keeps an empty one.
        if (!StringUtils.isEmpty(recordId)) {
            arguments.putString("record_id", recordId);
        }
        // The activity label is passed even when it is null, since getStringExtra returns null for
        // a missing extra.
        arguments.putString("audio_activity", audioActivity);
        recordingFragment.setArguments(arguments);
        fragmentTransaction.replace(R.id.parent_record_layout, recordingFragment);
        fragmentTransaction.commit();
    }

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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key. exitRecording itself calls onBackPressed, so the
        // activity closes through that path, without the confirm dialog that the close button
        // shows.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            if (recordingFragment != null) {
                recordingFragment.exitRecording();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
