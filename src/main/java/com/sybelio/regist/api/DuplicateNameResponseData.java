/*
 * Reads the duplicate-name check result from a JSON body: whether the real name is taken, the
 * matching user id and whether that user has logged in.
 */
package com.sybelio.regist.api;

import com.sybelio.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DuplicateNameResponseData extends BaseResponseData {

    /**
     * 姓名重复-true
     */
    private boolean duplicateRealname;

    /***
     * 用户USERID
     */
    private long userId;
    /***
     * 是否登陆过
     */
    private boolean hasLogin;

    public static DuplicateNameResponseData parseRawData(String rawData) {
        // A null or empty body yields null.
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }

        DuplicateNameResponseData result = new DuplicateNameResponseData();

        try {
            // Only this constructor can throw JSONException here. The opt reads below return
            // defaults instead of throwing.
            JSONObject jsonObj = new JSONObject(rawData);

            // A missing user_id reads as 0, and missing booleans read as false.
            long id = jsonObj.optLong("user_id");

            boolean duplicateRealname = jsonObj.optBoolean("duplicate_realname");

            boolean hasLogin = jsonObj.optBoolean("has_login");

            // The fields are set only after all three reads, so a body that fails to parse leaves
            // every field at its default.
            result.setDuplicateRealname(duplicateRealname);
            result.setHasLogin(hasLogin);
            result.setUserId(id);

            result.setErrorCode(0);
        } catch (JSONException e) {
            // Error code 2002 marks a body that is not a JSON object.
            result.setErrorCode(2002);
            e.printStackTrace();
        }

        return result;
    }

    public boolean getDuplicateRealname() {
        return duplicateRealname;
    }

    public void setDuplicateRealname(boolean duplicateRealname) {
        this.duplicateRealname = duplicateRealname;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean getHasLogin() {
        return hasLogin;
    }

    public void setHasLogin(boolean hasLogin) {
        this.hasLogin = hasLogin;
    }

}
