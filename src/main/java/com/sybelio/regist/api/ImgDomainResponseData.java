/*
 * Parses the image domain from the "img_domain" field of a JSON body.
 */
package com.sybelio.regist.api;

import com.sybelio.utils.StringUtils;

import org.json.JSONObject;

public class ImgDomainResponseData extends BaseResponseData {

    /**
     * 域名
     */
    private String imgDomain;
    public static ImgDomainResponseData parseRawData(String rawData) {
        // A null or empty body yields null.
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }

        ImgDomainResponseData result = new ImgDomainResponseData();

        try {
            JSONObject jsonObj = new JSONObject(rawData);
            // A missing key gives an empty string.
            result.setImgDomain(jsonObj.optString("img_domain"));
            result.setErrorCode(0);
        } catch (Exception e) {
            // Any exception leaves imgDomain null and sets error code 2002.
            result.setErrorCode(2002);
        }
        return result;
    }
    public String getImgDomain() {
        return imgDomain;
    }

    public void setImgDomain(String imgDomain) {
        this.imgDomain = imgDomain;
    }

}
