/*
 * Sends one multipart POST on a background thread and reports progress and the outcome to a single
 * observer on the main thread. The background step builds an OkHttp request from the params
 * (cookie header, extra headers, text parts and file parts) and wraps the body so that written
 * bytes are turned into percentage progress. The outcome is left in mHasSucceeded, mErrorMessage
 * and mUrl, which onPostExecute reads to choose between the completion and the error callback.
 * Failures are mapped to numeric error codes according to the exception type caught.
 */
package com.sybelio.download;

import android.os.AsyncTask;

import com.sybelio.error.ErrorInfo;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.HttpClientManager;
import com.sybelio.network.NetworkUtils;
import com.sybelio.network.ProgressRequestBody;
import com.sybelio.network.UploadPart;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.StringUtils;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class UploadTask extends AsyncTask<UploadResourceParams, Integer, CompletedResource> {

    /**
     * Holds the code, message and exception of the failure; it is read only when mHasSucceeded is
     * false.
     */
    private ErrorInfo mErrorMessage = new ErrorInfo();
    private GetResourcesObserver mUploadObserver;
    /**
     * Set only after a 200 response body has been read, so every early return or caught exception
     * leads to the error callback.
     */
    private boolean mHasSucceeded = false;
    /**
     * Set at the start of uploadResource; if doInBackground rejects its arguments it stays null
     * and the error callback receives a null URL.
     */
    private String mUrl;
    private Logger2 mLogger = new Logger2("UploadTask");
    /**
     * Read by the progress listener as the denominator; it is set from the wrapped body's length
     * before the request is executed.
     */
    private long mTotalSize;

    public UploadTask(GetResourcesObserver observer) {
        super();
        mLogger.error("DownloadTask start");
        mUploadObserver = observer;
    }

    @Override
    protected void onPostExecute(CompletedResource result) {
        mLogger.error("DownloadTask onPostExecute url = " + mUrl);
        super.onPostExecute(result);
        if (!mHasSucceeded) {
            mUploadObserver.onResourcesError(mUrl, mErrorMessage);
        } else {
            mUploadObserver.onResourcesCompleted(mUrl, result);
        }
    }

    @Override
    protected CompletedResource doInBackground(UploadResourceParams... params) {
        mLogger.error("DownloadTask doInBackground url = " + params[0]);
        // Exactly one params object is accepted; anything else fails with code 5001 without
        // touching the network.
        if (params != null && params.length == 1) {
            return uploadResource(params[0]);
        } else {
            mErrorMessage.setCode(5001);
            mErrorMessage.setMessage("Upload resource params error");
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the main thread and forwards the percentage together with the upload URL.
        mUploadObserver.onProgress(values[0], mUrl);
        super.onProgressUpdate(values);
    }

    private CompletedResource uploadResource(UploadResourceParams params) {
        mLogger.debug("Start download resource: " + params.getUrl());
        mUrl = params.getUrl();
        ResponseBody responseBody = null;
        try {
            if (!NetworkUtils.isNetworkConnected(ApplicationContextHolder.getAppContext())) {
                // Only the code is set here, so the observer gets 1003 with no message.
                mErrorMessage.setCode(1003);
                return null;
            }

            Request.Builder builder = new Request.Builder().url(mUrl);
            if (!StringUtils.isEmpty(params.getCookies())) {
                builder.header("Cookie", params.getCookies());
            }
            if (params.getHeaders() != null && params.getHeaders().size() > 0) {
                for (String key : params.getHeaders().keySet()) {
                    // Extra headers are applied after the cookie, and OkHttp's header() replaces
                    // any earlier value, so a "Cookie" entry in the map overrides the cookies
                    // string.
                    builder.header(key, params.getHeaders().get(key));
                }
            }
            MultipartBody.Builder multiPartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < params.getPostData().size(); i++) {
                String name = params.getPostData().get(i).getName();
                Object value = params.getPostData().get(i).getContentBody();
                // Values that are neither a String nor an UploadPart are left out of the body
                // without any error.
                if (value instanceof String) {
                    multiPartBuilder.addFormDataPart(name, String.valueOf(value));
                } else if (value instanceof UploadPart) {
                    UploadPart item = (UploadPart) value;
                    if (item.body == null) {
                        // A file part without a body is reported through the FileNotFoundException
                        // branch as code 5004.
                        throw new FileNotFoundException();
                    }
                    multiPartBuilder.addFormDataPart(name, item.fileName, item.body);
                }
            }
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(multiPartBuilder.build(),
                    new ProgressRequestBody.ProgressListener() {
                        @Override
                        public void transferred(long num) {
                            // For 25,000 of 100,000 bytes written, 25000 / 100000f gives 0.25,
                            // which becomes progress 25.
                            int progress = (int) ((num / (float) mTotalSize) * 100);
                            publishProgress(progress);
                        }
                    });
            mTotalSize = progressRequestBody.contentLength();
            builder.post(progressRequestBody);
            Response response = HttpClientManager.execute(builder);

            // A 408 is turned into a SocketTimeoutException so it is reported as TIMEOUT, code
            // 5007; any other non-200 status falls to the generic branch, code 5006.
            if (response.code() == 408) {
                throw new SocketTimeoutException("Unexpected Http status code " + response.code());
            } else if (response.code() != 200) {
                throw new Exception("HTTP error: " + response.toString());
            }

            responseBody = response.body();
            String retVal = responseBody.string();
            mLogger.error("Upload success " + retVal);
            mHasSucceeded = true;
            CompletedResource result = new CompletedResource(retVal);
            return result;
        } catch (FileNotFoundException e) {
            mErrorMessage.setException(e);
            mErrorMessage.setMessage("Upload resource FileNotFoundException");
            mErrorMessage.setCode(5004);
            mLogger.error("Upload resource FileNotFoundException: " + e);
            return null;
        } catch (IOException e) {
            if (e instanceof UnknownHostException) {
                mErrorMessage.setCode(2019);
                mErrorMessage.setMessage("Upload resource SC_NOT_FOUND");
            } else if ((e instanceof SocketException && e.getMessage() != null && e.getMessage().contains("TIMEDOUT"))
                    || e instanceof SocketTimeoutException) {
                mErrorMessage.setCode(5007);
                mErrorMessage.setMessage("Upload resource TIMEOUT");
            } else {
                mErrorMessage.setCode(5005);
                mErrorMessage.setMessage("Upload resource IOEXCEPTION");
            }
            mErrorMessage.setException(e);
            mLogger.error("Upload resource IOException: " + e);
            return null;
        } catch (IllegalStateException e) {
            mErrorMessage.setException(e);
            mErrorMessage.setMessage("Upload resource uri is invalid");
            mErrorMessage.setCode(5008);
            mLogger.error("Upload resource IllegalStateException: " + e);
            return null;
        } catch (Exception e) {
            mErrorMessage.setException(e);
            mErrorMessage.setMessage("Other exception");
            mErrorMessage.setCode(5006);
            mLogger.error("Upload resource other exception: " + e);
            return null;
        } finally {
            // Runs on every path, including the early returns; responseBody is still null when the
            // failure happened before the body was read.
            HttpClientManager.closeResponse(responseBody);
        }
    }
}
