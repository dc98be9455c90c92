package com.galveren.flippedjxb.sdk.db;

import com.c.a.c.a.b_2;
import com.c.a.c.a.e_2;
import com.c.a.c.a.h_2;

/**
 * Table name is fixed by the annotation as leaningHistory; changing it separates the class from
 * existing rows.
 */
@h_2(a="leaningHistory")
public class LeaningHistory {

    /**
     * Row key column.
     */
    @e_2(a = "id")
    private int id;

    /**
     * Each column name is given explicitly, so fields can be renamed without changing the stored
     * schema.
     */
    @b_2(a="bookCode")
    private String bookCode;

    @b_2(a="unitCode")
    private String unitCode;

    @b_2(a="action")
    private String  action;//学习动作item

    /**
     * Long wrapper, so the value may be null when not set; unboxing it without checking throws.
     */
    @b_2(a="leaningTimestamp")
    private Long leaningTimestamp;//课文开始时间戳

    /**
     * Also nullable; the unit is not fixed by this class.
     */
    @b_2(a="studyTime")
    private Long studyTime;//学习时长
    @b_2(a="userId")
    private String userId;//用户ID


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBookCode() {
        return bookCode;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public Long getLeaningTimestamp() {
        return leaningTimestamp;
    }

    public void setLeaningTimestamp(Long leaningTimestamp) {
        this.leaningTimestamp = leaningTimestamp;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Long getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(Long studyTime) {
        this.studyTime = studyTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
