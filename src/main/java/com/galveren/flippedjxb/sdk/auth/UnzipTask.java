/*
 * Unpacks one zip archive on a background thread, deletes the archive afterwards and reports
 * either the output directory or a failure to a listener. The listener is called without a null
 * check, so it must be set before execute.
 */
package com.galveren.flippedjxb.sdk.auth;

import com.galveren.flippedjxb.sdk.Listener.UnzipFileListener;
import com.galveren.flippedjxb.sdk.util.ZipExtractor;

import java.io.File;

public class UnzipTask extends com.lidroid.xutils.task.CompatibleAsyncTask<Object, Object, String> {

    private ZipExtractor buffer;
    private UnzipFileListener listener;

    public UnzipTask() {
        buffer = new ZipExtractor(10 * 1024);
    }


    public void setListener(UnzipFileListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Object... params) {
        return unzip(params);
    }

    /**
     * params[0] is the archive path and params[1] the part to strip from it to get the output
     * directory; for example, "/sd/x/book.zip" minus "book.zip" gives "/sd/x/". Any failure
     * returns "error".
     */
    protected String unzip(Object... params) {
        publishProgress(1);
        String result = "";
        if (null != params[0]) {
            try {
                buffer.unzip(params[0].toString(), params[0].toString().replace(params[1].toString(), ""));
                result = params[0].toString().replace(params[1].toString(), "");
            } catch (Exception e) {
                e.printStackTrace();
                result = "error";
            }
            // The archive is deleted whether extraction succeeded or not.
            File file = new File((String) params[0]);
            file.delete();
        } else {
            result = "error";
        }
        return result;
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
        listener.onProgress();
    }

    @Override
    protected void onPostExecute(String str) {
        notifyResult(str);
    }

    protected void notifyResult(String result) {
        // A failure reaches the listener as code 204; success passes the output directory.
        if (result.equals("error")) {
            listener.onError(204, "error");
        } else {
            listener.onSuccess(result);
        }

    }
}
