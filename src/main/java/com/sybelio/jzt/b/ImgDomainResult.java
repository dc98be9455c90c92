/*
 * Result of the image-domain call. Its parseRawData, as a side effect, writes the image domain and
 * CDN list into shared preferences, where CdnDomainManager reads them. The object adds resultCode
 * and errorMessage to the inherited error code.
 */
package com.sybelio.jzt.b;

import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImgDomainResult extends ApiResponse {
    public static ImgDomainResult parseRawData(String jsonString) {
        ImgDomainResult imgDomainResult = null;
        // Empty input returns null without touching preferences.
        if (StringUtils.isNotEmpty(jsonString)) {
            imgDomainResult = new ImgDomainResult();
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // A missing img_domain gives an empty string, which still overwrites
                // img_domain_path and makes requestImgDomainIfMissing send a new request.
                String imgDomain = jsonObject.optString("img_domain");
                JSONArray cdnList = jsonObject.optJSONArray("cdn");

                // The stored list is replaced only when "cdn" is a JSON array; otherwise the
                // previous list stays.
                if (cdnList != null) {
                    //获得CDN列表
                    PreferenceUtils.putString("shared_preferences_set", "cdn_list_path", cdnList
                            .toString());
                }
                //获得图片服务器域名
                PreferenceUtils.putString("shared_preferences_set", "img_domain_path", imgDomain);
                imgDomainResult.setErrorCode(0);
            } catch (Exception e) {
                // Reached if parsing or a preference write throws; the object is still returned.
                imgDomainResult.setErrorCode(2002);
            }
        }

        return imgDomainResult;
    }

    /**
     * 获取错误提示信息
     *
     * @return
     */
    public String getErrorMessage() {
        return mErrorMessage;
    }

    /**
     * 设置错误提示信息
     *
     * @param errorMessage
     */
    public void setErrorMessage(String errorMessage) {
        this.mErrorMessage = errorMessage;
    }

    /**
     * 获取Result Code
     *
     * @return
     */
    public int getResultCode() {
        return mResultCode;
    }

    /**
     * 设置Result Code
     *
     * @param resultCode
     */
    public void setResultCode(int resultCode) {
        this.mResultCode = resultCode;
    }

    private String mErrorMessage = "";

    private int mResultCode = -1;
}
