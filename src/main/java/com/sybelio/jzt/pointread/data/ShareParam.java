/*
 * Builds the parameters for a share request. The three constructors fill different subsets of the
 * fields, and buildParameter always sends self_study_type and share_target. Which other fields are
 * added depends only on the share_target value, not on the constructor that was used; fields that
 * constructor left unset are sent as null, or as 0 for clazzLevel.
 */
package com.sybelio.jzt.pointread.data;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.utils.StringUtils;

public class ShareParam implements ParamBuilder {

    private String selfStudyType;
    private String bookId;
    private String unitId;
    private String shareTarget;
    private int clazzLevel;

    public ShareParam(String selfStudyType, String shareTarget,
                      int clazzLevel) {
        this.selfStudyType = selfStudyType;
        this.shareTarget = shareTarget;
        this.clazzLevel = clazzLevel;
    }

    public ShareParam(String selfStudyType, String shareTarget, String bookId) {
        this.selfStudyType = selfStudyType;
        this.shareTarget = shareTarget;
        this.bookId = bookId;
    }

    public ShareParam(String selfStudyType, String shareTarget, String bookId, String unitId) {
        this.selfStudyType = selfStudyType;
        this.shareTarget = shareTarget;
        this.bookId = bookId;
        this.unitId = unitId;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap param = new ParamMap();
        param.put("self_study_type", new ParamMap.ParamValue(selfStudyType, true));
        param.put("share_target", new ParamMap.ParamValue(shareTarget, true));

        // BOOK_LIST adds clazz_level as text, so a level of 3 is sent as "3". BOOK_DETAIL adds
        // book_id, and UNIT_DETAIL adds both book_id and unit_id. Any other target adds nothing
        // further.
        if (StringUtils.equals(shareTarget, "BOOK_LIST")) {
            param.put("clazz_level", new ParamMap.ParamValue(String.valueOf(clazzLevel), true));
        }

        if (StringUtils.equals(shareTarget, "BOOK_DETAIL")) {
            param.put("book_id", new ParamMap.ParamValue(bookId, true));
        }

        if (StringUtils.equals(shareTarget, "UNIT_DETAIL")) {
            param.put("book_id", new ParamMap.ParamValue(bookId, true));
            param.put("unit_id", new ParamMap.ParamValue(unitId, true));
        }


        return param;
    }
}
