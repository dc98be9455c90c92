/*
 * Logs when a fragment becomes visible and how long it stayed: onResume stores the
 * elapsed-realtime start and logs the subclass's simple name, and onPause logs that name with the
 * whole seconds since resume (2,900 ms logs as 2), then resets the start to zero so an unmatched
 * pause logs nothing.
 */
package com.sybelio.ai.fragment;

import android.os.SystemClock;
import android.support.v4.app.Fragment;

import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.log.model.LogRecord;
import com.sybelio.logcore.Logger2;

public class AiBaseFragment extends Fragment {

    private long resumeTimeMillis = 0L;

    @Override
    public void onResume() {
        super.onResume();
        resumeTimeMillis = SystemClock.elapsedRealtime();
        StatsTracker.logEventSlots("m_EXxXlXbF", "o_eWHG1BCq", new String[]{getClass().getSimpleName()});
        Logger2.flushAll((LogRecord) null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (resumeTimeMillis != 0L) {
            long diff = (SystemClock.elapsedRealtime() - resumeTimeMillis) / 1000;
            StatsTracker.logEventSlots("m_EXxXlXbF", "o_OgOskxtQ", new String[]{getClass().getSimpleName(), String.valueOf(diff)});
            resumeTimeMillis = 0L;
        }
    }

}
