/*
 * Builds the registration request from the caller's mobile number plus a device uuid and the open
 * and union ids held by ParentThirdLoginManager. Everything except the mobile number is read when
 * buildParameter runs.
 */
package com.sybelio.jzt.api;

import com.sybelio.event.HelperProvider;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.jzt.kotlin.manager.ParentThirdLoginManager;

public class ParentRegisterCUserParameter implements ParamBuilder {
    Logger2 logger = new Logger2("ParentRegisterCUserApiParameter");
    private String mobile;             // 手机号码

    public ParentRegisterCUserParameter(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        params.put("mobile", new ParamMap.ParamValue(this.mobile, true));
        // The uuid is fetched from HelperProvider on every build rather than stored in a field.
        params.put("uuid", new ParamMap.ParamValue(HelperProvider.getUtils().getUuid(), true));

        // 获取openId
        String openId = ParentThirdLoginManager.Companion.getInstance().getOpenId();
        // 获取unionId
        String unionId = ParentThirdLoginManager.Companion.getInstance().getUnionId();
        // Both ids come from the login manager's shared instance at build time. Building before
        // that manager holds them sends whatever it returns at that moment.
        params.put("open_id", new ParamMap.ParamValue(openId, true));
        params.put("union_id", new ParamMap.ParamValue(unionId, true));
        return params;
    }
}
