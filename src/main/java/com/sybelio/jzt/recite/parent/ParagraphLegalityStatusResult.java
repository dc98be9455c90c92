/*
 * Parses a raw response into a paragraph legality-check info object by running Gson over the whole
 * body. The error code is 0 when parsing succeeds and 2002 when any exception is caught. Its
 * parsing matches ParagraphLegalityResult step for step, so the two differ only in their result
 * type.
 */
package com.sybelio.jzt.recite.parent;

import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.jzt.recite.bean.ParentReciteParagraphLegalityCheckDataInfo;
import com.sybelio.utils.StringUtils;

public class ParagraphLegalityStatusResult extends ApiResponse {
    private ParentReciteParagraphLegalityCheckDataInfo legalityInfo;

    public static ParagraphLegalityStatusResult parseRawData(String rawData) {
        if (!StringUtils.isNotEmpty(rawData)) {
            // Empty input gives null rather than an error result.
            return null;
        }
        ParagraphLegalityStatusResult result = new ParagraphLegalityStatusResult();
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
