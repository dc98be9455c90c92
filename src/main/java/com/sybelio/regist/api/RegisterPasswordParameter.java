/*
 * Builds the final registration fields: the user type and code, password, gender, verification
 * code, nick and real names, inviter id, an always-empty avatar field and, when set, a class id.
 * All of these, the password included, go into ApiRequest's signature string.
 */
package com.sybelio.regist.api;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class RegisterPasswordParameter implements ParamBuilder {

    Logger2 logger = new Logger2("RegisterCodeApiParameter");
    /**
     * The only constructor overwrites this initial value, so the userType argument is what gets
     * sent.
     */
    private String userType = "3";
    private String userCode;
    private String verifyCode;
    private String passwd;
    private String nickName;
    private String realName;
    private String invitorId;
    private long clazzId;
    private String gender;

    /**
     * The argument order puts userCode before userType. Swapping them still compiles, because both
     * are Strings.
     */
    public RegisterPasswordParameter(String userCode, String userType, String verifyCode,
            String passwd, String nickName, String realName, String invitorId, long clazzId,
            String gender) {
        this.userCode = userCode;
        this.userType = userType;
        this.verifyCode = verifyCode;
        this.passwd = passwd;
        this.nickName = nickName;
        this.realName = realName;
        this.invitorId = invitorId;
        this.clazzId = clazzId;
        this.gender = gender;

    }

    /**
     * 生成 用户注册：密码
     * 
     * @return params
     */
    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        params.put("user_type", new ParamValue(userType, true));
        params.put("user_code", new ParamValue(userCode, true));
        params.put("passwd", new ParamValue(passwd, true));
        params.put("gender", new ParamValue(gender, true));
        params.put("verify_code", new ParamValue(verifyCode, true));
        // Only nickName goes through "" concatenation, so a null nick name is sent as "null",
        // while other null Strings are passed as given.
        params.put("nick_name", new ParamValue(nickName + "", true));
        params.put("real_name", new ParamValue(realName, true));
        params.put("invitor_id", new ParamValue(invitorId, true));

        params.put("avatar_dat", new ParamValue("", true));

        /**
         * 没输入班级码 不传clazz_id
         */
        if (clazzId != 0) {
            // Example: a clazzId of 1024 is sent as "1024".
            params.put("clazz_id", new ParamValue(clazzId + "", true));
        }

        return params;
    }
}
