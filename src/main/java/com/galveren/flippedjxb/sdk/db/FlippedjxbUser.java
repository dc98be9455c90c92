package com.galveren.flippedjxb.sdk.db;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Stored table flippedjxbUser.
 */
@Table(name = "flippedjxbUser")
public class FlippedjxbUser {
    @Id
    private int id;
    private String userID;
    private String thirdID;
    private String userName;
    private String token;
    private boolean bing;
    private String appID;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getThirdID() {
        return thirdID;
    }

    public void setThirdID(String thirdID) {
        this.thirdID = thirdID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isBing() {
        return bing;
    }

    public void setBing(boolean bing) {
        this.bing = bing;
    }

    /** The app the user signed in to: the one stored, else the current one. */
    public String getAppID() {
        return appID != null && !appID.isEmpty() ? appID : com.galveren.flippedjxb.sdk.api.AppConfig.getInstance().getAppId();
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }
}
