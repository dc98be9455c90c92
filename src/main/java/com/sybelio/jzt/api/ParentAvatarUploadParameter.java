/*
 * Holds a user id and avatar data given by the caller and emits them unchanged as the user_id and
 * avatar_dat request parameters.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * 上传头像
 */
public class ParentAvatarUploadParameter implements ParamBuilder {
    private String userId;
    private String avatarData;

    public ParentAvatarUploadParameter(String userId, String avatarData) {
        this.userId = userId;
        this.avatarData = avatarData;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        params.put("user_id", new ParamMap.ParamValue(this.userId, true));
        // The key is avatar_dat, not avatar_data; renaming it changes the request that is sent.
        params.put("avatar_dat", new ParamMap.ParamValue(this.avatarData, true));
        return params;
    }
}
