/*
 * Wraps the authority response: parseRawData maps the whole JSON body onto
 * ParentAuthorityMessageResult with GsonHolder's Gson and stores it beside the inherited error
 * code.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ParentAuthorityMessageResult;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

public class AuthorityResponseData extends ApiResponse {

    private static Logger2 log = new Logger2("ParentAuthorityApiResponseData");

    private ParentAuthorityMessageResult data;

    /**
     * Logs the body first, then returns null when StringUtils.isNotEmpty rejects it; otherwise
     * returns an instance whose error code is 0 with data set, or 2002 with data left null when
     * Gson throws.
     */
    public static AuthorityResponseData parseRawData(String rawData) {
        log.error(rawData);
        AuthorityResponseData AuthorityResponseData = null;
        if (!StringUtils.isNotEmpty(rawData)) {
            return AuthorityResponseData;
        }

        AuthorityResponseData = new AuthorityResponseData();
        try {
            ParentAuthorityMessageResult data = GsonHolder.getGson().fromJson(rawData, ParentAuthorityMessageResult.class);
            AuthorityResponseData.setData(data);
            AuthorityResponseData.setErrorCode(0);
        } catch (Exception e) {
            AuthorityResponseData.setErrorCode(2002);
            e.printStackTrace();
        }
        return AuthorityResponseData;
    }

    public ParentAuthorityMessageResult getData() {
        return data;
    }

    public void setData(ParentAuthorityMessageResult data) {
        this.data = data;
    }


}
