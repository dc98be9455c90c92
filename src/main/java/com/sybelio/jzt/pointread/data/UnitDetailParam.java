/*
 * Builds the subject and unit_id parameters. The setters can change either value after
 * construction, and each later buildParameter call sends the current values.
 */
package com.sybelio.jzt.pointread.data;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class UnitDetailParam implements ParamBuilder {

    private String subject;
    private String unitId;

    /**
     * The unit_id argument is stored in unitId, which is sent under the key unit_id.
     */
    public UnitDetailParam(String subject, String unit_id) {
        this.subject = subject;
        this.unitId = unit_id;

    }

    @Override
    public ParamMap buildParameter() {
        ParamMap param = new ParamMap();
        param.put("subject", new ParamMap.ParamValue(subject, true));
        param.put("unit_id", new ParamMap.ParamValue(unitId, true));
        return param;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
