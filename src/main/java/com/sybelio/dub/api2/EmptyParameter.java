/*
 * Serves requests that take no parameters: buildParameter returns a new, empty ParamMap on each
 * call.
 */
package com.sybelio.dub.api2;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class EmptyParameter implements ParamBuilder{
	
	public EmptyParameter() {
		
	}

    @Override
    public ParamMap buildParameter() {
        ParamMap param = new ParamMap();
        return param;
    }

}
