/*
 * Maps one authorization record to the xUtils table FlippedAuthInfo, with the id field marked as
 * its key and plain getters and setters for the read count, expiry text, sign, payment state and
 * user and flipped IDs.
 */
package com.galveren.flippedjxb.sdk.db;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "FlippedAuthInfo")
public class FlippedAuthInfo {

    @Id
    private int id;


    private int endReadNum;

    /**
     * Kept as text rather than a date type, so any comparison depends on how the writer formatted
     * it.
     */
    private String lostDate;

    private String sign;

    /**
     * Stored as a raw int rather than the PayState enum, so nothing here limits it to 0 or 1.
     */
    private int payState;

    private String userID;

    private String flippedId;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEndReadNum() {
        return endReadNum;
    }

    public void setEndReadNum(int endReadNum) {
        this.endReadNum = endReadNum;
    }

    public String getLostDate() {
        return lostDate;
    }

    public void setLostDate(String lostDate) {
        this.lostDate = lostDate;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getFlippedId() {
        return flippedId;
    }

    public void setFlippedId(String flippedId) {
        this.flippedId = flippedId;
    }
}
