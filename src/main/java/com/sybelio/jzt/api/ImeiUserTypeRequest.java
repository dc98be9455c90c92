/*
 * Builds a parameter map that identifies the device by its IMEI and always sets user_type to 2.
 */
package com.sybelio.jzt.api;

import com.sybelio.event.HelperProvider;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class ImeiUserTypeRequest implements ParamBuilder {

    @Override
    public ParamMap buildParameter() {
        ParamMap dataPostParams = new ParamMap();
        // The IMEI is read from HelperProvider on each buildParameter call rather than stored in a
        // field.
        String imei = HelperProvider.getUtils().getImei();
        dataPostParams.put("imei", new ParamValue(imei, true));
        // The fixed value 2 is converted to the text "2" before it goes into the map.
        dataPostParams.put("user_type", new ParamValue(String.valueOf(2), true));
        return dataPostParams;
    }

}
