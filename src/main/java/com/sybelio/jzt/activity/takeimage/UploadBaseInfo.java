/*
 * Supplies the host, cookies and other base settings that the shared upload request needs, and
 * provides a static entry point that starts an upload with them. upload passes a new instance, the
 * component name, the observer and the parameter provider to the UploadResourceRequest singleton.
 */
package com.sybelio.jzt.activity.takeimage;

import com.sybelio.download.GetResourcesObserver;
import com.sybelio.download.UploadResourceRequest;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.network.CookieHelper;
import com.sybelio.network.request.UploadParamsProvider;

public class UploadBaseInfo implements UploadResourceRequest.BaseInfoRequest {

    public static void upload(UploadParamsProvider request, GetResourcesObserver obser, String comName) {
        // Because request already has this type, the test is false only for null, so a null
        // provider starts no upload.
        if (request instanceof UploadParamsProvider) {
            UploadResourceRequest.getInstance().getUploadResource(new UploadBaseInfo(), comName, obser, request);
        }
    }

    @Override
    public String getSecretKey() {
        return "";
    }

    @Override
    public String getBaseHost() {
        return ServerConfig.API_BASE_URL;
    }

    @Override
    public String getCookies() {
        // Cookies are those stored for the API base host, the same host that getBaseHost returns.
        return CookieHelper.getCookies(ServerConfig.API_BASE_URL);
    }

    @Override
    public boolean ifNeedAnd() {
        return false;
    }

}
