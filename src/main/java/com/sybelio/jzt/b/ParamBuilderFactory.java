/*
 * Supplies an empty ParamMap, so ImgDomainRequest ends up signing only the app_key it adds itself.
 */
package com.sybelio.jzt.b;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class ParamBuilderFactory implements ParamBuilder{
    @Override
    public ParamMap buildParameter() {
        return new ParamMap();
    }
}
