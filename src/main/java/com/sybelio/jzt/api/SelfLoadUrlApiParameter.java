/*
 * Builds parameters for a self-study URL request from a subject, a unit id and a picture-listening
 * flag. It also adds the selected child's id, read from preferences.
 */
package com.sybelio.jzt.api;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;
import com.sybelio.utils.PreferenceUtils;

public class SelfLoadUrlApiParameter implements ParamBuilder {

    Logger2 logger = new Logger2("SelfLoadUrlApiParameter");

    private String subject;
    private String unitId;
    private String isPiclisten;

    public SelfLoadUrlApiParameter(String subject, String unitId, String isPiclisten) {
        this.subject = subject;
        this.unitId = unitId;
        this.isPiclisten = isPiclisten;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap paramMap = new ParamMap();
        paramMap.put("subject", new ParamValue(subject, true));
        paramMap.put("unit_id", new ParamValue(unitId, true));
        paramMap.put("is_piclisten", new ParamValue(isPiclisten, true));
        // Unlike the other fields, sid is read on every build, so it follows the currently
        // selected child; with no stored value the empty default is sent.
        String sid = PreferenceUtils.getString("shared_preferences_set",
                "shared_preferences_select_child_user_id", "");
        paramMap.put("sid", new ParamValue(sid, true));
        paramMap.put("is_need_sig", new ParamValue("is_piclisten", true));
        return paramMap;
    }

}
