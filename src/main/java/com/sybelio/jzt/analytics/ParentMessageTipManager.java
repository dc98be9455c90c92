/*
 * Shows a dialog asking the parent to turn on message notifications, with a close button and a
 * button that opens ParentSettingActivity. checkAndShowTip shows it only when the push preference
 * is off and either the stored install state is 2 or at least 30 days have passed since it was
 * last shown. Showing the dialog saves the current time, which restarts that 30-day wait. All
 * state is kept in the shared_preferences_set preference file, and each showing and each button
 * click logs a StatsTracker event.
 */
package com.sybelio.jzt.analytics;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.settings.ParentSettingActivity;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

public class ParentMessageTipManager {

    /**
     * 30 days expressed in seconds: 30*24*60*60 = 2,592,000.
     */
    private static final long TIP_INTERVAL_SECONDS = 30 * 24 * 60 * 60;

    private static ParentMessageTipManager instance;

    public static synchronized ParentMessageTipManager getInstance() {
        if (instance == null) {
            instance = new ParentMessageTipManager();
        }
        return instance;
    }

    public void checkAndShowTip(Context con) {
        int installStatus = installStatus();
        boolean pushOn = pushEnabled();
        // The push preference defaults to true when it was never stored, so the tip appears only
        // after push has been turned off.
        if (!pushOn && shouldShowTip(installStatus)) {
            showTipDialog(con);
        }
    }

    private void showTipDialog(Context con) {
        // Declared final so both click listeners can dismiss it.
        final Dialog mDialog = new Dialog(con, R.style.define_dialog_style);

        View contentView = LayoutInflater.from(con).inflate(R.layout.common_dialog_open_message_tip, null);
        ImageView closeIv = (ImageView) contentView.findViewById(R.id.parent_close);
        closeIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();

                StatsTracker.logEventSlots("", "",
                        new String[] { "" });
            }
        });

        View btnText = contentView.findViewById(R.id.parent_btn_text);

        btnText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(con, ParentSettingActivity.class);
                con.startActivity(intent);
                mDialog.dismiss();

                StatsTracker.logEventSlots("", "",
                        new String[] { "" });
            }
        });

        // Neither the back key nor a tap outside closes it; only the two buttons dismiss it.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(contentView);

        mDialog.show();

        // Saved after show, as milliseconds in string form, and read back by isIntervalElapsed
        // through tipTime.
        PreferenceUtils.putString("shared_preferences_set", "parent_open_message_tip_time",
                String.valueOf(System.currentTimeMillis()));

        StatsTracker.logEventSlots("", "",
                new String[] { "" });
    }

    private boolean shouldShowTip(int installStatus) {
        // An install state of 2 shows the tip no matter when it was last shown.
        if (installStatus == 2) {
            return true;
        }
        return isIntervalElapsed(TIP_INTERVAL_SECONDS);
    }

    private boolean isIntervalElapsed(long periodSeconds) {
        String timeStr = tipTime();
        if (!StringUtils.isEmpty(timeStr)) {
            // Elapsed milliseconds are divided by 1000. For example, a stored 0 with now at
            // 2,592,000,000 gives 2,592,000 seconds, exactly the interval, so the result is true.
            // A missing time counts as elapsed, and a non-numeric stored value makes Long.valueOf
            // throw NumberFormatException.
            long startTime = Long.valueOf(timeStr);
            long cal = System.currentTimeMillis();
            long time = (cal - startTime) / 1000;
            return time >= periodSeconds;
        }
        return true;
    }

    private int installStatus() {
        // Returns -1 when nothing is stored, which never equals 2.
        return PreferenceUtils.getInt("shared_preferences_set", "parent_current_install_state", -1);
    }

    private String tipTime() {
        return PreferenceUtils.getString("shared_preferences_set", "parent_open_message_tip_time", "");
    }

    private boolean pushEnabled() {
        return PreferenceUtils.getBoolean("shared_preferences_set", "setting_push_messge", true);
    }
}
