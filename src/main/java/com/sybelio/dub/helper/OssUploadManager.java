/*
 * Uploads one local file to Alibaba Cloud OSS using temporary STS credentials fetched from the
 * app's API. Callers set the local path, base file name and listener on the shared instance, then
 * call requestUploadToken. When a token arrives, startUpload uses a multipart upload for files
 * over the size limit and a single put otherwise. Each upload builds a new OSSClient from the
 * token and stores the object under a prefix that depends on the environment. Progress, the
 * resulting https URL and a fixed failure text go to the listener through a Handler. All state
 * lives in fields of the singleton, so overlapping uploads share it and overwrite it.
 */
package com.sybelio.dub.helper;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.sybelio.config.AppConfig;
import com.sybelio.dub.api.ApiCallback;
import com.sybelio.dub.api.ApiDispatcher;
import com.sybelio.dub.api.sts.BucketConfigParameter;
import com.sybelio.dub.api.sts.StsCredentials;
import com.sybelio.dub.api.sts.StsTokenResponse;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.StringUtils;

import java.io.File;

public class OssUploadManager {

    /**
     * Every object key starts with one of these prefixes. The static block picks the test prefix
     * only when the environment is exactly "test".
     */
    private static final String testPathPrefix = "dubbing/test/";
    private static final String prodPathPrefix = "dubbing/prod/";

    private static final String httpsScheme = "https://";
    private static final String uploadFailedText = "云端上传失败!";
    public static final int uploadFailedWhat = 1003;
    /**
     * 500 * 1024 is 512000 bytes. A file of exactly that size still goes through the single put,
     * because the check is strictly greater than.
     */
    private static final int multipartThresholdBytes = 500 * 1024;//超过该大小使用分片上传

    /**
     * Defaults to production and stays that way when the environment string is empty.
     */
    private static String pathPrefix = prodPathPrefix;

    public static final String homeworkType = "homework";

    /**
     * Created lazily and shared, so the listener, path and token are the same for every caller of
     * getInstance.
     */
    private static OssUploadManager instance;

    /**
     * Replaced by each token response and read again when the success URL is built, so a newer
     * token can change the endpoint in an earlier upload's URL.
     */
    private StsCredentials tokenConfig;
    private OSSStsTokenCredentialProvider credentialProvider;
    private OSSClient ossClient;
    private String localPath;//上传本地文件地址
    /**
     * Joined with a millisecond timestamp and ".mp4" to make the object name; for example, base
     * "abc" gives "abc_<millis>.mp4".
     */
    private String fileBaseName;//上传文件的命名主名称

    private OssUploadListener listener;

    static {
        String environment = AppConfig.getEnvironment();
        if (!StringUtils.isEmpty(environment)) {
            if (environment.equals("test")) {
                pathPrefix = testPathPrefix;
            } else {
                pathPrefix = prodPathPrefix;
            }
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized OssUploadManager getInstance() {
        if (instance == null) {
            instance = new OssUploadManager();
        }
        return instance;
    }

    /**
     * The type is sent in the token request; homeworkType is one such value. The upload starts
     * only after a non-null token arrives, so the path, base name and listener must be set before
     * this call. A response without a token starts nothing and tells the listener nothing.
     */
    public void requestUploadToken(String type) {
        BucketConfigParameter parameter = new BucketConfigParameter(type);
        ApiDispatcher.dispatch(parameter, new ApiCallback() {
            @Override
            public void onComplete(ApiResponse response) {
                // The cast expects the dispatcher to return an StsTokenResponse for this
                // parameter.
                StsTokenResponse tokenResponse = (StsTokenResponse) response;
                tokenConfig = tokenResponse.getStsToken();
                if (tokenConfig != null) {
                    startUpload();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Token request errors reach the listener directly with the API's code, not
                // through the handler.
                if (listener != null) {
                    listener.onError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Builds a new client from the current token on every upload, so each upload uses the latest
     * credentials and endpoint. Exceptions are only logged, and the upload then goes on with
     * whatever ossClient already held.
     */
    private void initOssClient() {
        //创建client
        try {
            if (tokenConfig != null) {
                credentialProvider = new OSSStsTokenCredentialProvider(tokenConfig.getAccessKeyId(), tokenConfig.getAccessKeySecret(), tokenConfig.getSecurityToken());
                ClientConfiguration conf = new ClientConfiguration();
                // Times are in milliseconds: 15 s to connect and 30 s for socket reads.
                conf.setConnectionTimeout(15 * 1000); // 连接超时
                conf.setSocketTimeout(30 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(3); // 失败后最大重试次数
                ossClient = new OSSClient(ApplicationContextHolder.getAppContext(), tokenConfig.getEndpoint(), credentialProvider, conf);
            }
            // The same event is logged in both cases, either with no details or with the error
            // text from the catch.
            ResourceUploader.logEvent("m_Q5i7Fy5K", "o_8YAGEKDS", new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
            ResourceUploader.logEvent("m_Q5i7Fy5K", "o_8YAGEKDS", new String[]{"error:" + e.getMessage()});
        }
    }

    private void uploadMultipart() {
        try {
            initOssClient();
            //构造上传请求
            String fileName = fileBaseName + "_" + System.currentTimeMillis() + ".mp4";
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append(pathPrefix).append(fileName);
            // The key is the prefix plus the file name, for example
            // "dubbing/prod/abc_<millis>.mp4".
            MultipartUploadRequest request = new MultipartUploadRequest<>(tokenConfig.getBucketName(), sBuilder.toString(), getLocalPath());
            // Asks the SDK to check the uploaded data with CRC64.
            request.setCRC64(OSSRequest.CRC64Config.YES);
            request.setProgressCallback(new OSSProgressCallback<MultipartUploadRequest>() {
                @Override
                public void onProgress(MultipartUploadRequest request, long currentSize, long totalSize) {
                    if (listener != null) {
                        // Float division gives the fraction of bytes sent, which is then cut to a
                        // whole percent. For example, 256000 of 1024000 gives 0.25, reported as
                        // 25; integer division would have given 0.
                        final float progTye = (float) currentSize / totalSize;
                        // SDK callbacks can arrive on its own threads; posting moves the listener
                        // call onto the handler's thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress((int) (progTye * 100));
                            }
                        });
                    }
                }
            });
            ossClient.asyncMultipartUpload(request, new OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult>() {
                @Override
                public void onSuccess(MultipartUploadRequest request, CompleteMultipartUploadResult result) {
                    // The listener is told only when the result is non-null. Its first argument is
                    // always an empty string, and the second is the URL.
                    if (listener != null && result != null) {
                        String objectName = request.getObjectKey();
                        StringBuilder sBuilder = new StringBuilder();
                        sBuilder.append(httpsScheme)
                                .append(request.getBucketName())
                                .append(".")
                                .append(tokenConfig.getEndpoint())
                                .append(File.separator)
                                .append(objectName);
                        final String playUrl = sBuilder.toString();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess("", playUrl);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(MultipartUploadRequest request, ClientException clientException, ServiceException serviceException) {
                    // The client and service error texts go only into the log event. The listener
                    // receives just the fixed failure text, through the handler.
                    StringBuilder errorMsg = new StringBuilder();
                    // 请求异常。
                    if (clientException != null) {
                        clientException.printStackTrace();
                        // 本地异常如网络异常等。
                        clientException.getMessage();
                        errorMsg.append("clientExcepion:").append(clientException.getMessage());
                    }
                    if (serviceException != null) {
                        // 服务异常。
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                        errorMsg.append(",serviceException:").append(serviceException.getRawMessage());
                    }
                    ResourceUploader.logEvent("m_Q5i7Fy5K", "o_aQqaTXN8", new String[]{errorMsg.toString()});
                    // Upload callbacks arrive off the main thread, so the error, like progress and
                    // success, is posted to the handler to reach the listener on the handler's thread.
                    Message msg = Message.obtain();
                    msg.what = uploadFailedWhat;
                    handler.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A file larger than the limit goes multipart; a smaller or missing file goes through the
     * single put. Any exception here, such as a null localPath making new File throw, also falls
     * back to uploadSingle.
     */
    private void startUpload() {
        try {
            File file = new File(localPath);
            // For example, a 600 KB file uses multipart, while a 400 KB file or a path that does
            // not exist uses the single put.
            if (file.exists() && file.length() > multipartThresholdBytes) {
                uploadMultipart();
            } else {
                uploadSingle();
            }
        } catch (Exception e) {
            e.printStackTrace();
            //default
            uploadSingle();
        }
    }

    private void uploadSingle() {
        try {
            initOssClient();
            //构造上传请求
            String fileName = fileBaseName + "_" + System.currentTimeMillis() + ".mp4";
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append(pathPrefix).append(fileName);
            PutObjectRequest request = new PutObjectRequest(tokenConfig.getBucketName(), sBuilder.toString(), getLocalPath());

            ObjectMetadata metadata = new ObjectMetadata();
            // Sends a Content-MD5 computed from the local file so OSS can check the received body
            // against it.
            metadata.setContentMD5(BinaryUtil.calculateBase64Md5(getLocalPath()));
            request.setMetadata(metadata);

            //设置进度回调
            request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    if (listener != null) {
                        final float progTye = (float) currentSize / totalSize;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress((int) (progTye * 100));
                            }
                        });
                    }
                }
            });
            ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.d("PutObject", "UploadSuccess");
                    if (listener != null && result != null) {
                        String objectName = request.getObjectKey();
                        StringBuilder sBuilder = new StringBuilder();
                        sBuilder.append(httpsScheme)
                                .append(request.getBucketName())
                                .append(".")
                                .append(tokenConfig.getEndpoint())
                                .append(File.separator)
                                .append(objectName);
                        final String playUrl = sBuilder.toString();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess("", playUrl);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    StringBuilder errorMsg = new StringBuilder();
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                        errorMsg.append("clientExcepion:").append(clientExcepion.getMessage());
                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                        errorMsg.append(",serviceException:").append(serviceException.getRawMessage());
                    }
                    ResourceUploader.logEvent("m_Q5i7Fy5K", "o_aQqaTXN8", new String[]{errorMsg.toString()});
                    Message msg = Message.obtain();
                    msg.what = uploadFailedWhat;
                    handler.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            // A failure while building the request, such as reading the file for the MD5, is
            // reported at once on the calling thread with code 0 and the fixed text.
            String msg = e.getMessage();
            if (listener != null) {
                listener.onError(0, uploadFailedText);
            }
        }

    }

    /**
     * Created when the singleton is constructed, so it uses that thread's Looper. The first
     * getInstance call must therefore run on a thread that has a Looper, such as the main thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Only the failure arrives here as a Message. Progress and success are posted as
            // Runnables, which never reach this callback.
            if (message.what == uploadFailedWhat && listener != null) {
                listener.onError(0, uploadFailedText);
            }
            return false;
        }
    });

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setListener(OssUploadListener listener) {
        this.listener = listener;
    }

    public String getFileBaseName() {
        return fileBaseName;
    }

    public void setFileBaseName(String fileBaseName) {
        this.fileBaseName = fileBaseName;
    }

    /**
     * onSuccess always receives an empty string and then the https URL. onError receives either
     * the API's code and message when the token request fails, or 0 and the fixed text when an
     * upload fails.
     */
    public interface OssUploadListener {
        void onSuccess(String objectName, String playUrls);

        void onProgress(int progress);

        void onError(int errorCode, String errorMsg);
    }
}
