/*
 * Sends an upload through the shared UploadResourceRequest singleton and passes it a fresh
 * instance of this class, from which the request reads host, cookies, key and the ifNeedAnd flag.
 * upload always targets UPLOAD_PATH, while uploadTo takes the path from the caller.
 */
package com.sybelio.dub.upload;

import com.sybelio.ApiConfig;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.download.UploadResourceRequest;
import com.sybelio.network.CookieHelper;
import com.sybelio.network.request.UploadParamsProvider;

public class DubbingUploadRequest implements UploadResourceRequest.BaseInfoRequest {
    public static final String UPLOAD_PATH = "/v1/user/file/upload.vpage";
    public static final String DUBBING_UPLOAD_PATH = "/v1/user/file/dubbing/upload.vpage"; //配音上传接口
    
    public static void upload(final UploadParamsProvider uploadParams,final  GetResourcesObserver observer) {
        // instanceof is false here only for null, so a null provider makes the call do nothing and
        // the observer is never handed to the request.
        if (uploadParams instanceof UploadParamsProvider) { 
            UploadResourceRequest.getInstance().getUploadResource(new DubbingUploadRequest(), UPLOAD_PATH, observer, uploadParams);
        }
    }
    
    public static void uploadTo(final UploadParamsProvider uploadParams,final  GetResourcesObserver observer,final String uploadPath) {
        if (uploadParams instanceof UploadParamsProvider) { 
            UploadResourceRequest.getInstance().getUploadResource(new DubbingUploadRequest(),uploadPath, observer, uploadParams);
        }
    }
     

    @Override
    public String getSecretKey() {
	return "";
    }

    @Override
    public String getBaseHost() {
        return ApiConfig.scheme + "://" + ApiConfig.apiAuthority; // the path is joined to it: scheme and host, as the API requests
    }

    @Override
    public String getCookies() {
        // Cookies are looked up for apiHost, not for the scheme-plus-authority string that
        // getBaseHost returns.
        return CookieHelper.getCookieByUrl(ApiConfig.apiHost);
    }

    @Override
    public boolean ifNeedAnd() {
        return false;
    }
}
