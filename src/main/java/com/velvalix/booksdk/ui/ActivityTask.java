package com.velvalix.booksdk.ui;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * An AsyncTask that holds its owner (usually an activity) weakly and hands it to the work and
 * result methods; the owner is null there once it has been collected.
 */
public abstract class ActivityTask<Params, Progress, Result, Holder> extends AsyncTask<Params, Progress, Result> {
    private final WeakReference<Holder> holderRef;

    protected ActivityTask(Holder holder) {
        holderRef = new WeakReference<Holder>(holder);
    }

    protected Holder getHolder() {
        return holderRef.get();
    }

    @Override
    @SafeVarargs
    protected final Result doInBackground(Params... params) {
        return doInBackground(holderRef.get(), params);
    }

    @Override
    protected final void onPostExecute(Result result) {
        onPostExecute(holderRef.get(), result);
    }

    @SuppressWarnings("unchecked")
    protected abstract Result doInBackground(Holder holder, Params... params);

    protected void onPostExecute(Holder holder, Result result) {
    }
}
