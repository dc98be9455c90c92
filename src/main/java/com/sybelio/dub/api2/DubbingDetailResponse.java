/*
 * Parses the dubbing detail response, which carries a nested dubbing_info object plus two boolean
 * flags. parseRawData reads the outer object with org.json, hands the text of dubbing_info to Gson
 * to build a DubbingTemplate, and stores all three values. Empty input gives null, and any
 * exception gives error code 2002.
 */
package com.sybelio.dub.api2;

import com.sybelio.dub.api.DubApiResponse;
import com.sybelio.dub.model.DubbingTemplate;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

import org.json.JSONObject;

public class DubbingDetailResponse extends DubApiResponse {
    private DubbingTemplate dubbingInfo;
    private boolean dubbingAsynSyn;
    private boolean dubbingSoftDecoding;

    /// 解析原始数据
    public static DubbingDetailResponse parseRawData(String rawData) {
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }

        DubbingDetailResponse response = new DubbingDetailResponse();

        try {
            JSONObject jsonObject = new JSONObject(rawData);
            // optString yields the nested value's JSON text, or an empty string when the key is
            // missing. In that case Gson returns a null DubbingTemplate while the error code still
            // ends up 0.
            String dubbingInfo = jsonObject.optString("dubbing_info");
            // A missing flag reads as false.
            boolean dubbingAsynSyn = jsonObject.optBoolean("dubbing_asyn_syn");
            boolean dubbing_soft_decoding = jsonObject.optBoolean("dubbing_soft_decoding");
            DubbingTemplate dubbing = JsonUtils.getGson().fromJson(dubbingInfo, DubbingTemplate.class);

            // The setters run only after every read has succeeded, so a failure leaves the three
            // fields at null, false and false.
            response.setDubbingAsynSyn(dubbingAsynSyn);
            response.setDubbingSoftDecoding(dubbing_soft_decoding);
            response.setDubbingInfo(dubbing);
            response.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            response.setErrorCode(2002);
        }

        return response;
    }

    public DubbingTemplate getDubbingInfo() {
        return dubbingInfo;
    }

    public void setDubbingInfo(DubbingTemplate dubbingInfo) {
        this.dubbingInfo = dubbingInfo;
    }

    public boolean isDubbingAsynSyn() {
        return dubbingAsynSyn;
    }

    public boolean isDubbingSoftDecoding() {
        return dubbingSoftDecoding;
    }

    public void setDubbingSoftDecoding(boolean dubbingSoftDecoding) {
        this.dubbingSoftDecoding = dubbingSoftDecoding;
    }

    public void setDubbingAsynSyn(boolean dubbingAsynSyn) {
        this.dubbingAsynSyn = dubbingAsynSyn;
    }

}
