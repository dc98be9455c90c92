/*
 * Sends an avatar upload and reports the outcome through one callback. uploadAvatar first sets the
 * shared upload path to the given url, then posts an AvatarUploadRequest whose parameters come
 * from a SignedParamBuilder. Its response callback turns a parsed PopupResponseData or an ApiError
 * into onUploadResult(success, payload or message, code).
 */
package com.sybelio.jzt.upload;

import android.util.Log;

import com.sybelio.multidex.library.storage.DexFileUtils;
import com.sybelio.network.HttpUtils2;
import com.sybelio.network.request.ApiError;
import com.sybelio.network.request.ApiResult;
import com.sybelio.network.request.ResponseCallback;

/*头像上传*/
public class AvatarUploader {

    private static AvatarUploader instance;

    /**
     * Creates the single instance on first use. Making the method synchronized stops two threads
     * calling it at once from each building an instance.
     */
    public synchronized static AvatarUploader getInstance() {
        if (instance == null) {
            instance = new AvatarUploader();
        }
        return instance;
    }

    public interface UploadCallback {
        void onUploadResult(boolean isSuccess, String path, int code);
    }

    public void uploadAvatar(String url, String value, String key, String extra, final UploadCallback uploadCallback) {
        // This must happen before the request is made, because AvatarUploadRequest reads this
        // static path when it forms its URI.
        AvatarUploadRequest.AVATAR_UPLOAD_PATH = url;
        final ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onSuccess(ApiResult apiResult) {
                // When the response is null or of another type, neither branch runs and
                // uploadCallback is not called.
                if (apiResult.getResponse() != null && apiResult.getResponse() instanceof PopupResponseData) {
                    PopupResponseData response = (PopupResponseData) apiResult.getResponse();
                    if (uploadCallback != null) {
                        // A blank payload marks failure, since the parser leaves payload unset
                        // when result is not success; then the message and error code are
                        // returned. Otherwise the payload text itself is passed back with code 0.
                        if (DexFileUtils.isBlank(response.getPayload())) {
                            uploadCallback.onUploadResult(false, response.getMessage(), response.getErrorCode());
                        } else {
                            uploadCallback.onUploadResult(true, response.getPayload(), 0);
                        }
                    }
                }

            }

            @Override
            public void onFailure(ApiError error) {
                Log.e("requestUploadImage", "error" + error);
                if (uploadCallback != null) {
                    // For request failures an empty string takes the place of the payload, and the
                    // code comes from the ApiError.
                    uploadCallback.onUploadResult(false, "", error.getErrorCode());
                }
            }
        };

        AvatarUploadRequest<SignedParamBuilder, PopupResponseData> uploadRequest = new AvatarUploadRequest<SignedParamBuilder,
                PopupResponseData>(
                responseCallback);
        // Watch the order: the builder takes key, value, extra, while uploadAvatar receives value
        // before key.
        uploadRequest.request(new SignedParamBuilder(key, value, extra),
                true,
                HttpUtils2.RequestMethod.HTTP_METHOD_POST);
    }
}
