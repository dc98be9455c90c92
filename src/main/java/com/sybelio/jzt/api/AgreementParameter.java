/*
 * Builds the request parameters for accepting or declining an agreement. The map holds the union
 * id from the shared third-party login manager, the mobile number and verification code from the
 * constructor, and a yes/no flag.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.kotlin.manager.ParentThirdLoginManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class AgreementParameter implements ParamBuilder {


    private String mobile;
    private String verifyCode;
    private String appType;
    private boolean agreeOrNot;

    public AgreementParameter(String mobile, String verifyCode, String appType, boolean agreeOrNot) {
        this.mobile = mobile;
        this.verifyCode = verifyCode;
        this.appType = appType;
        this.agreeOrNot = agreeOrNot;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap map = new ParamMap();

        // The union id is fetched on each build call rather than in the constructor, so the map
        // reflects the login manager's state at the moment it is built.
        String unionId = ParentThirdLoginManager.Companion.getInstance().getUnionId();
        map.put("union_id", new ParamValue(unionId, true));

        map.put("mobile", new ParamValue(mobile, true));
        map.put("verify_code", new ParamValue(verifyCode, true));

        // The boolean is sent as text: true becomes "1" and false becomes "0".
        if(agreeOrNot){
            map.put("agree_or_not", new ParamValue("1", true));
        }else{
            map.put("agree_or_not", new ParamValue("0", true));
        }
        return map;
    }
}
