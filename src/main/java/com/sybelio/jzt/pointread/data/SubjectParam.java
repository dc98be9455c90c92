/*
 * Builds the subject parameter from the constructor, plus sid read from shared preferences when
 * the parameters are built.
 */
package com.sybelio.jzt.pointread.data;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.utils.PreferenceUtils;

public class SubjectParam implements ParamBuilder {

    private String subject = "";

    public SubjectParam(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap param = new ParamMap();
        param.put("subject", new ParamMap.ParamValue(subject, true));
        // Here "0" is passed as the preference default, instead of an empty result being replaced
        // afterwards as SidParam does.
        String sidStr = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_select_child_user_id", "0");
        param.put("sid", new ParamMap.ParamValue(sidStr, true));
        return param;
    }
}
