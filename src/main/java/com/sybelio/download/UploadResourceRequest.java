/*
 * Starts multipart uploads through one shared instance and fans their results out to every
 * interested observer. getUploadResource builds the URL from host plus path, fills in the cookies,
 * and either joins an upload already running for that URL or signs the parameters and starts an
 * UploadTask that reports back to this instance. A static map keyed by URL holds each running
 * upload's progress and observers, guarded by synchronizing on the map. The three callbacks
 * forward each event to all observers, and the error and completion callbacks also remove the
 * entry. Invalid parameters are logged and reported to the caller's observer with code 5001.
 */
package com.sybelio.download;

import android.os.Build;

import com.sybelio.error.ErrorInfo;
import com.sybelio.event.HelperProvider;
import com.sybelio.log.report.LogReporter;
import com.sybelio.network.UploadPart;
import com.sybelio.network.request.UploadParamsProvider;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.NativeUtil;
import com.sybelio.utils.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadResourceRequest implements GetResourcesObserver {
    private static final UploadResourceRequest INSTANCE = new UploadResourceRequest();
    /**
     * Keyed by the full upload URL, so at most one upload per URL is in flight; a second request
     * for the same URL joins it and its own post data is never sent.
     */
    private static Map<String, TaskState> sUploading = new HashMap<String, TaskState>();
    private static final ExecutorService sUploadExecutor = Executors.newFixedThreadPool(5);

    /**
     * 用于http请求公共部分的信息
     */
    public interface BaseInfoRequest {
        String getBaseHost();

        String getCookies();

        String getSecretKey();

        /**
         * @return whether the signed parameter string keeps its trailing "&"
         */
        boolean ifNeedAnd();
    }

    @Override
    public void onResourcesError(String url, ErrorInfo message) {
        // Removing the entry after notifying lets a later request for the same URL start a fresh
        // upload instead of joining a finished one.
        synchronized (sUploading) {
            if (sUploading.get(url) != null) {
                for (GetResourcesObserver observer : sUploading.get(url).getObservers()) {
                    observer.onResourcesError(url, message);
                }
                sUploading.remove(url);
            }
        }
    }

    @Override
    public void onResourcesCompleted(String url, CompletedResource resource) {
        synchronized (sUploading) {
            if (sUploading.get(url) != null) {
                for (GetResourcesObserver observer : sUploading.get(url).getObservers()) {
                    observer.onResourcesCompleted(url, resource);
                }
                sUploading.remove(url);
            }
        }
    }

    @Override
    public void onProgress(int progress, String url) {
        synchronized (sUploading) {
            if (sUploading.get(url) != null) {
                // The latest percentage is stored so an observer that joins later can be told the
                // current progress at once.
                sUploading.get(url).setProgress(progress);
                for (GetResourcesObserver observer : sUploading.get(url).getObservers()) {
                    observer.onProgress(progress, url);
                }
            }
        }
    }

    public static UploadResourceRequest getInstance() {
        return INSTANCE;
    }

    /**
     * The provider's params object is changed in place: its URL and cookies are overwritten before
     * validation.
     */
    public void getUploadResource(BaseInfoRequest info, String path, GetResourcesObserver observer,
                                  UploadParamsProvider provider) {
        UploadResourceParams uploadParams = provider.getUploadParams();
        String uploadUrl = info.getBaseHost().concat(path);
        if (uploadParams != null) {
            uploadParams.setmUrl(uploadUrl);
            uploadParams.setmCookies(info.getCookies());
        }
        if (uploadParams != null && !uploadParams.isParamsInValid()) {
            synchronized (sUploading) {
                if (sUploading.get(uploadUrl) != null) {
                    sUploading.get(uploadUrl).getObservers().add(observer);
                    // A joining observer gets the current progress right away; the result reaches
                    // it later through the same callbacks as the first observer.
                    observer.onProgress(sUploading.get(uploadUrl).getProgress(), uploadParams.getUrl());
                } else {
                    // Signing must run before the task starts, since it appends the sig and common
                    // fields to the post data the task sends.
                    requestParameters(info, uploadParams);
                    uploadResources(observer, uploadParams);
                }
            }
        } else {
            uploadErrorInfo(uploadParams);
            // The error is reported with an empty URL rather than the upload URL, and this
            // observer is never added to the shared map.
            observer.onResourcesError("", new ErrorInfo(5001));
        }
    }




    /**
     * 对非文件参数签名，并追加公共参数。
     */
    private void requestParameters(BaseInfoRequest info, UploadResourceParams params) {
        // The list is non-null here because isParamsInValid has passed; sorting uses
        // ContentBodyPair's own ordering and reorders the caller's list in place, fixing the order
        // of fields in the signed string.
        List<ContentBodyPair> ls = params.getPostData();
        Collections.sort(ls);
        // For text pairs b=2 and a=1 plus one file, the sorted loop builds "a=1&b=2&"; without the
        // trailing "&" it becomes "a=1&b=2", the secret key is appended and the md5 of that string
        // is sent as sig.
        StringBuffer buffer = new StringBuffer();
        if (ls != null) {
            for (ContentBodyPair pair : ls) {
                if (!(pair.getContentBody() instanceof UploadPart)) {
                    try {
                        buffer.append(pair.getName()).append("=").append(pair.getContentBody().toString())
                                .append("&");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // isParamsInValid has already ensured the list is not empty. Even so, if every pair is
            // a file, the buffer is empty here and there is no trailing "&" to remove.
            if (!info.ifNeedAnd() && buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            buffer.append(info.getSecretKey());
            // These five fields are added after the string is built, so none of them is covered by
            // the signature.
            params.addStringPair("sig", NativeUtil.md5(buffer.toString()));
            params.addStringPair("sys", "android");
            params.addStringPair("ver", StringUtils.getVersionName(ApplicationContextHolder.getAppContext()));
            params.addStringPair("channel", StringUtils.getMetaData(ApplicationContextHolder.getAppContext(),
                    "UMENG_CHANNEL"));
            params.addStringPair("uuid", HelperProvider.getUtils().getUuid());
        }
    }

    /**
     * Private so that getInstance's single object is the only one; every task reports to it.
     */
    private UploadResourceRequest() {
    }

    /**
     * The state is registered before the task starts, so an early callback always finds it. All
     * calls share one five-thread pool on Honeycomb and later.
     */
    private void uploadResources(GetResourcesObserver observer, UploadResourceParams params) {
        Set<GetResourcesObserver> mobservers = new HashSet<GetResourcesObserver>();
        mobservers.add(observer);
        synchronized (sUploading) {
            TaskState state = new TaskState();
            state.setProgress(0);
            state.setObservers(mobservers);
            // The state is put in the map while the lock is held, so a second request for this URL
            // made before the task starts still finds it and joins.
            sUploading.put(params.getUrl(), state);
        }
        // The task is given this instance rather than the caller's observer, so every callback
        // goes through the shared map and reaches all joined observers.
        UploadTask task = new UploadTask(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(sUploadExecutor, params);
        } else {
            task.execute(params);
        }
    }

    /**
     * Builds a short description for the upload_files_error event, such as
     * "url=<host+path>_postData.size=0_cookies=set"; only whether cookies are present is logged,
     * never their value. Any exception is swallowed so reporting cannot stop the error callback
     * that follows.
     */
    private void uploadErrorInfo(UploadResourceParams uploadResourceParams) {
        try {
            Map<String, Object> info = new HashMap<String, Object>();
            String errorTxt = "uploadResourceParams=null";
            if (uploadResourceParams != null) {
                errorTxt = "url=" + uploadResourceParams.getUrl();
                if (uploadResourceParams.getPostData() != null) {
                    errorTxt += "_postData.size=" + uploadResourceParams.getPostData().size();
                }
                errorTxt += "_cookies=" + (uploadResourceParams.getCookies() == null ? "null" : "set");
            }
            info.put("etc", errorTxt);
            LogReporter.reportEvent("upload_files", "upload_files_error", info);
        } catch (Exception e) {

        }
    }

}
