/*
 * Builds share request parameters whose contents depend on the share target. The self_study_type
 * and share_target pairs are sent every time. BOOK_LIST then adds the class level, BOOK_DETAIL
 * adds the book id, and LESSON_DETAIL adds both the book and lesson ids. Each constructor fills
 * the fields that one target needs, so the constructor used must match the target it is given.
 */
package com.sybelio.jzt.recite.parent;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;
import com.sybelio.utils.StringUtils;

public class ShareTargetRequest implements ParamBuilder {
    private String selfStudyType;
    private String shareTarget;
    /**
     * The two constructors that take a book id leave this at 0.
     */
    private int clazzLevel;
    private String bookId;
    private String lessonId;

    public ShareTargetRequest(String selfStudyType, String shareTarget, int clazzLevel) {
        this.selfStudyType = selfStudyType;
        this.shareTarget = shareTarget;
        this.clazzLevel = clazzLevel;
    }

    public ShareTargetRequest(String selfStudyType, String shareTarget, String bookId) {
        this.selfStudyType = selfStudyType;
        this.shareTarget = shareTarget;
        this.bookId = bookId;
    }

    public ShareTargetRequest(String selfStudyType, String shareTarget, String bookId, String lessonId) {
        this.selfStudyType = selfStudyType;
        this.shareTarget = shareTarget;
        this.bookId = bookId;
        this.lessonId = lessonId;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap paramMap = new ParamMap();
        paramMap.put("self_study_type", new ParamValue(selfStudyType, true));
        paramMap.put("share_target", new ParamValue(shareTarget, true));
        // Any other target, including null, adds nothing beyond the first two pairs. For example,
        // target LESSON_DETAIL with book b1 and lesson l1 gives four pairs: self_study_type,
        // share_target, book_id=b1 and lesson_id=l1.
        if (StringUtils.equals(shareTarget, "BOOK_LIST")) {
            paramMap.put("clazz_level", new ParamValue(String.valueOf(clazzLevel), true));
        }
        if (StringUtils.equals(shareTarget, "BOOK_DETAIL")) {
            paramMap.put("book_id", new ParamValue(bookId, true));
        }
        if (StringUtils.equals(shareTarget, "LESSON_DETAIL")) {
            paramMap.put("book_id", new ParamValue(bookId, true));
            paramMap.put("lesson_id", new ParamValue(lessonId, true));
        }
        return paramMap;
    }

}
