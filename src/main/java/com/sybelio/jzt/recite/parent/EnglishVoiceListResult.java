/*
 * Turns a raw response string into a result that holds an English voice list, which Gson
 * deserialises from the whole body. The error code is 0 on success and 2002 when parsing fails.
 */
package com.sybelio.jzt.recite.parent;

import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.jzt.recite.bean.ParentReciteEnglishVoiceList;
import com.sybelio.utils.StringUtils;

public class EnglishVoiceListResult extends ApiResponse {
    private ParentReciteEnglishVoiceList voiceList;

    public static EnglishVoiceListResult parseRawData(String rawData) {
        // Empty input returns null rather than a result, so callers must check for null before
        // reading the error code.
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }
        EnglishVoiceListResult result = new EnglishVoiceListResult();
        try {
            result.setVoiceList(com.sybelio.utils.JsonUtils.getGson().fromJson(rawData, ParentReciteEnglishVoiceList.class));
            result.setErrorCode(0);
        } catch (Exception e) {
            result.setErrorCode(2002);
            e.printStackTrace();
        }
        return result;
    }

    public ParentReciteEnglishVoiceList getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(ParentReciteEnglishVoiceList voiceList) {
        this.voiceList = voiceList;
    }

}
