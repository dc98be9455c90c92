/*
 * Deserialises the whole raw response with Gson into a paragraph legality-check info object. The
 * error code is 0 on success and 2002 when any exception is thrown during parsing. It uses the
 * same bean type and the same steps as ParagraphLegalityStatusResult.
 */
package com.sybelio.jzt.recite.parent;

import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.jzt.recite.bean.ParentReciteParagraphLegalityCheckDataInfo;
import com.sybelio.utils.StringUtils;

public class ParagraphLegalityResult extends ApiResponse {
    private ParentReciteParagraphLegalityCheckDataInfo legalityInfo;

    public static ParagraphLegalityResult parseRawData(String rawData) {
        if (!StringUtils.isNotEmpty(rawData)) {
            // Null is returned for empty input, so no error code is set in that case.
            return null;
        }
        ParagraphLegalityResult result = new ParagraphLegalityResult();
        try {
            result.setLegalityInfo(com.sybelio.utils.JsonUtils.getGson().fromJson(rawData, ParentReciteParagraphLegalityCheckDataInfo.class));
            result.setErrorCode(0);
        } catch (Exception e) {
            result.setErrorCode(2002);
            e.printStackTrace();
        }
        return result;
    }

    public ParentReciteParagraphLegalityCheckDataInfo getLegalityInfo() {
        return legalityInfo;
    }

    public void setLegalityInfo(ParentReciteParagraphLegalityCheckDataInfo legalityInfo) {
        this.legalityInfo = legalityInfo;
    }

}
