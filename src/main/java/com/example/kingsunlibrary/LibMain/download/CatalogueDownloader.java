/*
 * Downloads a catalogue's zip through a single shared xUtils HttpUtils with a one-thread request
 * pool. download names the zip after the source MD5 inside the download directory. It then reports
 * progress, success and failure to the Handler given by setHandler, so setHandler must be called
 * before download or the callbacks throw NullPointerException. The start and cancel callbacks also
 * keep a running total of download time in preferences.
 */
package com.example.kingsunlibrary.LibMain.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.kingsunlibrary.dao.Catalogue;
import com.example.kingsunlibrary.dao.CourseInforProcess;
import com.example.kingsunlibrary.utils.AppConfig;
import com.example.kingsunlibrary.utils.FileUtils;
import com.example.kingsunlibrary.utils.PrefsHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 下载读物
 */
public class CatalogueDownloader {
    private Context context;
    private CourseInforProcess sqlHelper;
    private HttpUtils httpUtils;
    private List<Object> downloadingList = new ArrayList<Object>();
    private boolean state = false;
    private Handler handler;
    /**
     * Set to the latest catalogue on each call. The callbacks capture the method parameter
     * instead, so a later download does not redirect earlier callbacks.
     */
    private Catalogue catalogue;
    private static CatalogueDownloader instance;

    /**
     * The first caller's context is kept for the singleton's whole life; later getInstance calls
     * ignore their argument.
     */
    private CatalogueDownloader(Context context) {
        this.context = context;
        httpUtils = new HttpUtils();
        // One request thread makes queued downloads run one after another.
        httpUtils.configRequestThreadPoolSize(1);
        sqlHelper = new CourseInforProcess(context);
    }

    /**
     * 获取单例对象
     */
    public synchronized static CatalogueDownloader getInstance(Context context) {
        if (instance == null) {
            instance = new CatalogueDownloader(context);
        }
        return instance;
    }

    /**
     * 在其他的地方需要对UI进行操作的话，实例化一个Handler对象然后传进来
     */
    public void setHandler(Handler h) {
        this.handler = h;
    }

    /**
     * 下载
     *
     * @param catalogue
     */
    public synchronized void download(Catalogue catalogue) {
        this.catalogue = catalogue;
        FileUtils.ensureDirectory(AppConfig.DOWNLOAD_DIR);
        // Example: source MD5 "abc" gives DOWNLOAD_DIR + "abc.zip"; the path is saved on the
        // catalogue before the request starts.
        String targetName = AppConfig.DOWNLOAD_DIR + catalogue.getSourceMD5() + ".zip";
        catalogue.setZipPath(targetName);
        Log.d("download", "targetName: " + targetName);
        Log.d("download", "URL: " + catalogue.getSourceURL());

        // In xUtils the two flags turn resume on and auto-rename off, and 200 is the rate in
        // milliseconds at which onLoading is called.
        httpUtils.download(catalogue.getSourceURL(), targetName, true, false, new RequestCallBack<File>(200) {

            @Override
            public void onCancelled() {
                // Adds the time since the latest start stamp to the stored CountMills total, or
                // starts the total if none exists. Example: a stored 3000 plus 2000 elapsed stores
                // "5000".
                if (PrefsHelper.getPref(context, "CountMills") != null) {
                    long mill = Long.parseLong(PrefsHelper.getPref(context, "CountMills")) + (PrefsHelper
                            .elapsedMillis(PrefsHelper.getPref(context, "StartDowntimeTwo"), new Date()));
                    PrefsHelper.setPref(context, "CountMills", mill + "");
                } else {
                    long mill = PrefsHelper
                            .elapsedMillis(PrefsHelper.getPref(context, "StartDowntimeTwo"), new Date());
                    PrefsHelper.setPref(context, "CountMills", mill + "");
                }
                // Sent only after the new total has been saved.
                handler.sendEmptyMessage(1048645);
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // Fraction of bytes done, e.g. 250 of 1000 gives 0.25; formatPercent's result
                // becomes currSize and is sent with the catalogue.
                double process = current / (double) total;
                Log.d("download", "????????" + PrefsHelper.formatPercent(process));
                catalogue.setCurrSize(PrefsHelper.formatPercent(process));
                Message msg = new Message();
                msg.what = 1048644;
                msg.obj = catalogue;
                handler.sendMessage(msg);
            }

            @Override
            public void onStart() {
                Log.d("download", "???????...");
                // StartDowntime is written only the first time any start is recorded.
                // StartDowntimeTwo is refreshed on every start and is what onCancelled measures
                // from.
                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                sd.format(new Date());
                if (PrefsHelper.getPref(context, "StartDowntime") == null) {
                    PrefsHelper.setPref(context, "StartDowntime", sd.format(new Date()));
                }
                PrefsHelper.setPref(context, "StartDowntimeTwo", sd.format(new Date()));
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                Log.d("download", "????????????");
                Message msg = new Message();
                // Success carries the catalogue itself as obj.
                msg.what = 1048630;
                msg.obj = catalogue;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(HttpException error, String errorMsg) {
                Message msg = new Message();
                // With resume on, HTTP 416 (range not satisfiable) comes back when the file is
                // already complete, so it is reported with the same code and catalogue as success.
                if (error.getExceptionCode() == 416) {
                    msg.what = 1048630;
                    msg.obj = catalogue;
                } else {
                    msg.what = -1;
                    // Any other failure sends what -1 with a fixed text as obj.
                    msg.obj = "\ufffd\ufffd\ufffd\ufffd\ufffd\ucce3,\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";
                }
                handler.sendMessage(msg);
            }
        });
    }

}
