/*
 * Builds request parameters that pair a paragraph id with an md5 value, both taken unchanged from
 * the constructor and sent under paragraph_id and md5.
 */
package com.sybelio.jzt.recite.parent;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class ParagraphMd5Request implements ParamBuilder {
    private String paragraphId;
    /**
     * The md5 is not computed here; the caller supplies it already formed.
     */
    private String md5;

    public ParagraphMd5Request(String paragraphId, String md5) {
        this.paragraphId = paragraphId;
        this.md5 = md5;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap paramMap = new ParamMap();
        paramMap.put("paragraph_id", new ParamValue(paragraphId, true));
        paramMap.put("md5", new ParamValue(md5, true));
        return paramMap;
    }

}
