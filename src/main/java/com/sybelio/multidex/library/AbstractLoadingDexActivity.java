/*
 * Shows an unanimated, translucent screen while a background task installs secondary dex files and
 * saves the APK's classes2.dex digest. The task then polls every 100 ms until the stored
 * allow-exit flag reads "true" or the pid passed in EXTRA_PARENT_PID no longer appears among
 * running processes. After that it finishes the activity and ends its own process. Subclasses
 * supply the layout and theme ids.
 */
package com.sybelio.multidex.library;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;

import java.util.List;

public abstract class AbstractLoadingDexActivity extends Activity {

    public static final String EXTRA_PARENT_PID = "parent_pid";

    private int parentPid = -1;

    private ActivityManager activityManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the window is built with it; a zero or
        // negative id keeps the default theme.
        if (getThemeId() > 0) {
            setTheme(getThemeId());
        }
        super.onCreate(savedInstanceState);
        parentPid = getIntent().getIntExtra(EXTRA_PARENT_PID, -1);
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        setContentView(getLayoutId());
        overridePendingTransition(R.anim.multi_dex_activity_no_animation, R.anim.multi_dex_activity_no_animation);

        new LoadDexTask().execute();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new launch replaces the watched pid, so the wait loop follows the most recent
        // launcher.
        parentPid = intent.getIntExtra(EXTRA_PARENT_PID, -1);
        super.onNewIntent(intent);
    }

    /*********************************  Load Dex Task *****************************************/

    class LoadDexTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected void onPreExecute() {    	
        	// Resets the flag before waiting, so a "true" left by an earlier run cannot end the
        	// wait at once.
        	MultiDexManager.getInstance().setAllowExit(getApplicationContext(), "false");
        }

        @Override
        protected Object doInBackground(Object... params) {
            try {
                android.support.multidex.MultiDex.install(getApplication());                
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
            	// Runs even if install threw, so the saved digest is still updated and a process
            	// waiting in MultiDexManager.install can stop polling.
            	MultiDexManager.getInstance().saveDexSha1(getApplication());
            }
            // Keep waiting until exit is allowed, or stop once the parent process is gone
            while (!MultiDexManager.getInstance().isAllowExit(getApplicationContext())) {
                try {
                    // The parent counts as gone unless its pid is found; with parentPid -1 no
                    // process matches, so the task returns on the first pass.
                    boolean isDead = true;
                    List<ActivityManager.RunningAppProcessInfo> pids = activityManager.getRunningAppProcesses();
                    for (ActivityManager.RunningAppProcessInfo processInfo : pids) {
                        if (processInfo.pid == parentPid) {
                            isDead = false;
                            break;
                        }
                    }
                    if (isDead) {
                        return null;
                    }
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {      	
            overridePendingTransition(R.anim.multi_dex_activity_no_animation, R.anim.multi_dex_activity_no_animation);
            finish();
            overridePendingTransition(R.anim.multi_dex_activity_no_animation, R.anim.multi_dex_activity_no_animation);

            // Ends the whole process, not just the activity, once the wait is over.
            System.exit(0);
        }
    }

    /***************************************  Abstract Methods ****************************************/

    protected abstract int getLayoutId();

    protected abstract int getThemeId();

}
