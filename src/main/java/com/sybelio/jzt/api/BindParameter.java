/*
 * Builds a three-entry parameter map for a bind request, sending the union id, open id and mobile
 * number given to the constructor under the keys union_id, open_id and mobile.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class BindParameter implements ParamBuilder {

    /**
     * union_id
     */
    private String unionId = "";
    /**
     * openId
     */
    private String openId = "";
    /**
     * 手机号
     */
    private String mobile = "";

    /**
     * The empty-string defaults only matter before this runs; the constructor stores whatever it
     * receives, null included.
     */
    public BindParameter(String unionId, String openId, String mobile) {
        this.unionId = unionId;
        this.openId = openId;
        this.mobile = mobile;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap map = new ParamMap();
        map.put("union_id", new ParamValue(unionId,true));
        map.put("open_id", new ParamValue(openId,true));
        map.put("mobile", new ParamValue(mobile,true));
        return map;
    }
}
