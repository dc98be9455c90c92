// Stand-in for the xUtils 2 library (under its shrunk names, as the textbook module calls it): CompatibleAsyncTask, here Android's own AsyncTask.
package com.c.a.f;

import android.os.AsyncTask;

public abstract class c_2<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    public final boolean cancel() {
        return cancel(true);
    }
}
