/*
 * Parses the whole JSON document into resourceInfo with Gson. parseRawData returns null for null
 * or empty input. Unlike the other parsers in this package it catches every Exception, so a Gson
 * syntax error also results in error code 2002 instead of propagating.
 */
package com.sybelio.jzt.pointread.data;

import com.google.gson.Gson;
import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.jzt.pointread.bean.ParentPointReadSentenceUnitResourceInfo;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class SentenceUnitResourceResponse extends ApiResponse {

    public ParentPointReadSentenceUnitResourceInfo resourceInfo;

    public static SentenceUnitResourceResponse parseRawData(String jsonData) {
        SentenceUnitResourceResponse response = null;
        if (StringUtils.isNotEmpty(jsonData)) {
            response = new SentenceUnitResourceResponse();
            try {
                Gson gson = JsonUtils.getGson();
                response.resourceInfo = gson.fromJson(jsonData, ParentPointReadSentenceUnitResourceInfo.class);
                response.setErrorCode(0);
            } catch (Exception e) {
                response.setErrorCode(2002);
                e.printStackTrace();
            }
        }
        return response;
    }
}
