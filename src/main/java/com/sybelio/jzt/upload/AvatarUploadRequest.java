/*
 * The HTTP request for an avatar upload. Its URI is the API base URL followed by a static path, it
 * sends the cookies stored for that base URL, and it is built with a PopupResponseParser so
 * responses come back as PopupResponseData.
 */
package com.sybelio.jzt.upload;

import android.net.Uri;

import com.sybelio.jzt.ServerConfig;
import com.sybelio.network.CookieHelper;
import com.sybelio.network.request.BaseRequest;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ResponseCallback;

/*上传头像的*/
public class AvatarUploadRequest<P extends ParamBuilder, R extends PopupResponseData> extends BaseRequest<P, R> {

    /**
     * Static and non-final, so all instances share it. AvatarUploader assigns it before every
     * upload, and getBaseReqUri uses whatever value was set last.
     */
    public static String AVATAR_UPLOAD_PATH = "v2/parent/uploadavatar.vpage";

    /**
     * 构造器，需要一个ResponseCallback来回调
     *
     * @param responseCallback 请求回调
     */
    public AvatarUploadRequest(ResponseCallback responseCallback) {
        super(new PopupResponseParser<R>());
        setParams(new PopupResponseParser<R>(), responseCallback);
    }

    @Override
    protected String getCookies() {
        return CookieHelper.getCookieByUrl(ServerConfig.API_BASE_URL);
    }

    @Override
    protected Uri getBaseReqUri() {
        return Uri.parse(ServerConfig.API_BASE_URL + AVATAR_UPLOAD_PATH);
    }

}
