/*
 * Sends a profile update that fills in only the nickname; real name, gender and avatar data are
 * always sent as empty strings.
 */
package com.sybelio.ai.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class ProfileRequest implements ParamBuilder {

    private String nickName;
    private String realName= "";
    private String gender= "";
    private String avatarData= "";

    public ProfileRequest(String nickName) {
        this.nickName = nickName;
    }


    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        params.put("nick_name", new ParamMap.ParamValue(nickName));
        params.put("real_name", new ParamMap.ParamValue(realName));
        params.put("gender", new ParamMap.ParamValue(gender));
        // Keys use snake_case and differ from the field names, as with "avatar_dat" for
        // avatarData.
        params.put("avatar_dat", new ParamMap.ParamValue(avatarData));
        return params;
    }
}
