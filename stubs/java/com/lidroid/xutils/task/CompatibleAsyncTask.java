// Stand-in for the xUtils 2 library: CompatibleAsyncTask, here Android's own AsyncTask.
package com.lidroid.xutils.task;

import android.os.AsyncTask;

public abstract class CompatibleAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    public final boolean cancel() {
        return cancel(true);
    }
}
