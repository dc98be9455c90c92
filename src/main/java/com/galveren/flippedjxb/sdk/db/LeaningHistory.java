/*
 * Maps one study record to the xUtils table leaningHistory, naming each column explicitly: book
 * and unit codes, the study action, a start timestamp, a duration and the user ID. Getters and
 * setters only copy values; no conversion or validation happens in this class.
 */
package com.galveren.flippedjxb.sdk.db;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name="leaningHistory")
public class LeaningHistory {

    @Id(column = "id")
    private int id;

    @Column(column="bookCode")
    private String bookCode;

    @Column(column="unitCode")
    private String unitCode;

    @Column(column="action")
    private String  action;//学习动作item

    /**
     * Declared as a wrapper Long, so it can be null; assigning the getter result to a primitive
     * long throws NullPointerException when unset.
     */
    @Column(column="leaningTimestamp")
    private Long leaningTimestamp;//课文开始时间戳

    /**
     * Also a nullable Long; the class does not fix its unit, so readers must match whatever the
     * writer stored.
     */
    @Column(column="studyTime")
    private Long studyTime;//学习时长
    @Column(column="userId")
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
