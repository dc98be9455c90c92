/*
 * Gson-mapped group member holding a user id and a forbid flag, read from the JSON keys user_id
 * and forbid; the constructor replaces both defaults.
 */
package com.sybelio.library.im_module.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class YIMGroupUser {

    @SerializedName("user_id")
    private String userId = "";

    @SerializedName("forbid")
    private boolean forbid = false;

    public YIMGroupUser(String userId, boolean forbid) {
        this.userId = userId;
        this.forbid = forbid;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isForbid() {
        return forbid;
    }
}
