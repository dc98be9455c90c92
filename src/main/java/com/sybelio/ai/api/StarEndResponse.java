/*
 * Reads an optional star count and an optional end flag from a JSON reply; each field stays null
 * when its key is absent, letting callers tell a missing value from zero or false.
 */
package com.sybelio.ai.api;

import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.utils.StringUtils;

import org.json.JSONObject;

public class StarEndResponse extends ApiResponse {

    private Integer star;

    private Boolean end;

    public static StarEndResponse parseRawData(String rawData) {
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }
        StarEndResponse starEndResponse = new StarEndResponse();
        try {
            JSONObject jsonObject = new JSONObject(rawData);
            // has() guards the read because optInt would turn a missing key into 0.
            if (jsonObject.has("star")) {
                int star = jsonObject.optInt("star");
                starEndResponse.setStar(star);
            }
            if (jsonObject.has("end")) {
                // optBoolean yields false for values it cannot read as a boolean.
                boolean end = jsonObject.optBoolean("end");
                starEndResponse.setEnd(end);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        starEndResponse.setErrorCode(0);
        return starEndResponse;
    }

    public Integer getStar() {
        return star;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public void setEnd(Boolean end) {
        this.end = end;
    }

    public Boolean getEnd() {
        return end;
    }
}
