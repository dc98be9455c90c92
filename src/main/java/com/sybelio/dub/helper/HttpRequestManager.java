/*
 * Runs one request in an AsyncTask and reports the outcome to a ResultCallback from onPostExecute.
 * A mode given on each call picks network only, local only, or network with a local fallback; any
 * other mode value acts as local. A finished task delivers its result only if its callback is
 * still the one from the latest accepted call. Error codes 0, 1 and 1000 count as success, both
 * when deciding on the fallback and when choosing between onSuccess and onFailure.
 */
package com.sybelio.dub.helper;

import android.os.AsyncTask;

import com.sybelio.dub.api.ApiDispatcher;
import com.sybelio.dub.api.DubApiResponse;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.utils.StringUtils;

public class HttpRequestManager<P extends ParamBuilder, R extends DubApiResponse> {

    private Logger2 logger;

    /**
     * Callback of the latest accepted request. Each finishing task compares its own callback with
     * this one and stays silent if they differ.
     */
    private ResultCallback<R> pendingCallback = null;

    /*
     * 网络请求
     */
    public static final int MODE_NET = 1;

    /*
     * 本地数据库或缓存请求
     */
    public static final int MODE_LOCAL = 2;

    /*
     * 先网络请求，当网络请求失败时，转为本地数据库或缓存请求
     */
    public static final int MODE_NET_OR_LOCAL = 3;

    public HttpRequestManager() {
        logger = new Logger2("TingHttpRequestManager");
    }

    public void request(final P param, final ResultCallback<R> callback, final int mode) {
        // A null param starts no task, never calls the callback and leaves pendingCallback as it
        // was.
        if (param == null) {
            return;
        }

        // Set before the task starts, so a later call with another callback silences this request.
        pendingCallback = callback;
        new AsyncTask<Void, Void, R>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected R doInBackground(Void... params) {
                return fetchByMode(params);
            }

            @Override
            protected void onPostExecute(R r) {
                deliverResult(r);
            }

            protected R fetchByMode(Void... params) {
                R result;
                switch (mode) {
                    case MODE_NET:
                        result = fetchFromNet(param);
                        break;
                    case MODE_LOCAL:
                        result = fetchFromLocal(param);
                        break;
                    case MODE_NET_OR_LOCAL:
                        result = fetchNetOrLocal(param);
                        break;
                    default:
                        result = fetchFromLocal(param);
                        break;
                }
                return result;
            }

            protected void deliverResult(R r) {
                // This is an identity check. If the same callback object is passed to two calls,
                // both results are delivered; if a different one is passed, only the newer call's
                // result is delivered.
                if (pendingCallback == callback) {
                    dispatchResult(r, callback);
                }
            }
        }.execute();
    }

    private void dispatchResult(R result, ResultCallback<R> callback) {
        // A null result counts as failure. For example, code 1000 leads to onSuccess, code -1
        // leads to onFailure(result), and null leads to onFailure(null).
        if (callback != null) {
            if (result != null && (result.getErrorCode() == 0
                    || result.getErrorCode() == 1
                    || result.getErrorCode() == 1000)) {
                callback.onSuccess(result);
            } else {
                callback.onFailure(result);
            }
        }
    }

    /**
     * 网络请求失败时，转为本地请求
     */
    private R fetchNetOrLocal(P param) {
        R response = fetchFromNet(param);
        // Any code that dispatchResult does not accept as success triggers the local fallback.
        if (response == null || (response.getErrorCode() != 0
                && response.getErrorCode() != 1
                && response.getErrorCode() != 1000)) {
            logger.info("getArticlesFromNetOrLocal  getArticlesFromLocal");
            response = fetchFromLocal(param);
        } else {
            logger.info("getArticlesFromNetOrLocal  getArticlesFromNet");
        }
        return response;
    }

    /**
     * 网络请求
     */
    private R fetchFromNet(P param) {
        logger.error("____________getArticlesFromNet");
        // The cast to R is unchecked, so a response of another subtype shows up only where it is
        // used as R.
        R response = (R) ApiDispatcher.resolve(param);
        if (response instanceof DubApiResponse) {
            // A non-empty message forces the code to -1, even if the server sent 0. Such a
            // response becomes a failure, and in MODE_NET_OR_LOCAL it triggers the local fetch.
            if (!StringUtils.isEmpty(((DubApiResponse) response).getMessage())) {
                response.setErrorCode(-1);
            }
        }
        if (response != null && response.getErrorCode() == 0) {
        }
        return response;
    }

    /**
     * 本地数据库请求或缓存请求
     */
    private R fetchFromLocal(P param) {
        // Returns null, so MODE_LOCAL, unknown modes and every fallback end in onFailure(null).
        logger.error("____________getArticlesFromLocal");
        return null;
    }

}
