/*
 * Builds a type-setting request from a child id, a type name and a type id. All three are supplied
 * by the caller, and none is read from UserInfoManager.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * 设置类型
 */
public class ParentTypeNameParameter implements ParamBuilder {
    private String sid = ""; //  选中孩子的ID
    private String typeName = ""; // 类型的名字
    private String typeId = ""; // 类型的ID

    /**
     * The caller's selectChildUserId is stored as sid and sent under that key, so it fixes the
     * child at construction time.
     */
    public ParentTypeNameParameter(String selectChildUserId, String typeName, String typeId) {
        this.sid = selectChildUserId;
        this.typeName = typeName;
        this.typeId = typeId;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        params.put("sid", new ParamMap.ParamValue(this.sid, true));
        params.put("type_name", new ParamMap.ParamValue(this.typeName, true));
        params.put("type_id", new ParamMap.ParamValue(this.typeId, true));
        return params;
    }
}
