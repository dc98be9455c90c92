/*
 * Parses a JSON reply about an account's follow state into two flags. The result carries error
 * code 0 on success, or 2002 when the text cannot be read as a JSON object.
 */
package com.sybelio.jzt.api;

import com.sybelio.utils.StringUtils;

import org.json.JSONObject;

/**
 * 当前公众号是否已经关注
 */
public class ParentFollowStatusResponse extends ApiResponse {
    boolean follow; // 当前关注状态
    boolean cantUnfollow; //当前公众号是否不能退订

    /**
     * Empty input returns null rather than a response with an error code, so callers must check
     * for null first. A missing key reads as false through optBoolean and does not lead to error
     * 2002.
     */
    public static ParentFollowStatusResponse parseRawData(String response) {
        if (StringUtils.isEmpty(response)) {
            return null;
        }
        ParentFollowStatusResponse articleStatusResponse = new ParentFollowStatusResponse();
        try {
            JSONObject dataObject = new JSONObject(response);
            boolean isFollow = dataObject.optBoolean("isFollow");
            boolean cantUnfollow = dataObject.optBoolean("cantUnfollow");

            articleStatusResponse.setFollow(isFollow);
            articleStatusResponse.setCantUnfollow(cantUnfollow);

            articleStatusResponse.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            articleStatusResponse.setErrorCode(2002);
        }
        return articleStatusResponse;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isCantUnfollow() {
        return cantUnfollow;
    }

    public void setCantUnfollow(boolean cantUnfollow) {
        this.cantUnfollow = cantUnfollow;
    }
}
