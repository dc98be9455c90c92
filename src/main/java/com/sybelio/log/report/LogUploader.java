/*
 * Uploads locally stored behaviour logs and crash logs in the background. Both run in order on one
 * executor task started by uploadAll. LogFileUtils reads the stored data and hands each piece to a
 * ReportCallback with a listener and the content. The callback builds a LogUploadRequest with
 * LogReporter.productName and logUrl and sends it. The flags canUploadLogs and canUploadCrashes
 * are cleared when a callback brings a listener, and set again when one arrives without a
 * listener. A later uploadAll skips a category while its flag is false.
 */
package com.sybelio.log.report;

import com.sybelio.config.LogPaths;
import com.sybelio.log.LogFileManager;
import com.sybelio.log.report.LogUploadRequest.UploadType;
import com.sybelio.network.HttpUtils2;
import com.sybelio.network.request.ApiListener;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.report.ReportCallback;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.LogFileUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogUploader {

	/**
	 * getInstance creates the shared instance on first call.
	 */
	private static LogUploader instance = null;

	private boolean canUploadLogs = true;
	private boolean canUploadCrashes = true;

	/**
	 * Each uploadAll call submits one task. Up to ten tasks can run at the same time.
	 */
	private final ExecutorService executor =  Executors.newFixedThreadPool(10);

	private LogUploader() {
	}

	public static LogUploader getInstance() {
		if (instance == null) {
			instance = new LogUploader();
		}
		return instance;
	}

    /**
     * 上传本地保存的行为数据和错误数据。
     */
	public void uploadAll() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Pending logs are handled before crash logs within the same task.
				uploadPendingLogs();
				uploadCrashLogs();
			}
		});
	}

	private void uploadPendingLogs() {
		if (canUploadLogs) {
			for (String fileName : LogFileManager.getLogFileNames()) {
				String fileNameFullPath;
				String xType = fileName;
				String product = LogReporter.productName;

				// 文件名为 product#xType 时，分别取出产品和日志类型
				if (StringUtils.contains(fileName, "#")) {
					// A file named "product#xType" is split into its two parts. For example,
					// "vox_logs#nwerr" gives product "vox_logs" and type "nwerr". A name without
					// "#" uses the whole name as the type and productName as the product.
					String[] sa = fileName.split("\\#");
                    xType = sa[1];
                    product = sa[0];
                }


				// The file is read from the name prefixed with a dot.
				fileNameFullPath = "." + fileName;

				final String productFinal = product;
				final String xTypeFinal = xType;

                ReportCallback callback = new ReportCallback() {
                    @Override
                    public void onReportReady(ApiListener listener, String logContent) {

                        // A null listener means there is nothing to send, so the flag is set back
                        // to true.
                        if (listener == null) {
                            canUploadLogs = true;
                        } else {
                            canUploadLogs = false;
                            // Content that is empty or not a JSON array is not sent. isJsonArray
                            // records that case as an event.
                            if (!StringUtils.isEmpty(logContent) && isJsonArray(logContent)) {
                                // 上传该日志数据
                                LogUploadRequest<LogParamBuilder, ApiResponse> request = new LogUploadRequest<LogParamBuilder, ApiResponse>(
                                        new LogResponseParser(), listener, UploadType.UP_LOAD_LOG, productFinal, xTypeFinal, LogReporter.logUrl);
                                request.request(new LogParamBuilder(logContent), false, HttpUtils2.RequestMethod.HTTP_METHOD_POST_COMPRESS);
                            }
                        }
                    }
                };
                LogFileUtils.readLogFile(callback, fileNameFullPath);
			}
		}
	}

    /**
     * A parse failure is stored as a local behaviour event under KEY_LOG_ERROR and
     * KEY_LOG_NO_JSON_ARRAY, then false is returned.
     */
    private boolean isJsonArray(String logContent) {
        boolean result = false;
        try {
            new JSONArray(logContent);
            result = true;

        } catch (Exception ex) {
            ex.printStackTrace();
            // 记录不是json array格式的错误日志
            LogReporter.logEvent(LogReporter.KEY_LOG_ERROR, LogReporter.KEY_LOG_NO_JSON_ARRAY);
        }
        return result;
    }



    private void uploadCrashLogs() {

		if (canUploadCrashes) {
			ReportCallback callback = new ReportCallback() {
				@Override
				public void onReportReady(ApiListener listener, String logContent) {

					LogUploadRequest<LogParamBuilder, ApiResponse> request;

					if (listener == null) {
						canUploadCrashes = true;
					} else {
						canUploadCrashes = false;
						// 上传该日志数据
						JSONArray jsonArray = new JSONArray();
						JSONObject jsonObject;
						try {
							// Each crash piece must be a single JSON object. It is enriched here
							// and wrapped in an array, because the upload expects an array.
							jsonObject = new JSONObject(logContent);
							String userId = PreferenceUtils.getString(
									"shared_preferences_set", "login_user_id",
									"");

							jsonObject.put("app", LogPaths.appName);
							jsonObject.put("os", "android");
							jsonObject.put("native_version",StringUtils.getVersionName(ApplicationContextHolder.getAppContext()));
							jsonObject.put("userid", userId);
							// system_version comes from LogReporter.deviceInfo rather than
							// HelperProvider, so it is added only when that field is set.
							if (LogReporter.deviceInfo != null) {
                                jsonObject.put("system_version", LogReporter.deviceInfo.getSystemVersion());
							}

							jsonArray.put(jsonObject);
							// UP_LOAD_CRASH makes getBaseReqUri append ":crash" whatever the
							// xType.
							request = new LogUploadRequest<LogParamBuilder, ApiResponse>(
									new LogResponseParser(), listener,
									UploadType.UP_LOAD_CRASH,
									LogReporter.productName,
									"crash",
									LogReporter.logUrl);
							request.request(
									new LogParamBuilder(jsonArray.toString()), false, HttpUtils2.RequestMethod.HTTP_METHOD_POST_COMPRESS);
						} catch (JSONException e) {
							// Crash content that fails to parse is skipped without being uploaded.
							e.printStackTrace();
						}
					}
				}
			};
			LogFileUtils.readCrashLog(callback);
		}
	}

}
