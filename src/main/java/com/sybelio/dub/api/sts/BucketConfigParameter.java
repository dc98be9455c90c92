/*
 * Sends one parameter, bucket_config_name, taken from the constructor argument. The empty-string
 * default is always overwritten, so passing null puts a null value in the map.
 */
package com.sybelio.dub.api.sts;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class BucketConfigParameter implements ParamBuilder {

	
	private String bucketConfigName = "";
   
    public BucketConfigParameter(String bucketConfigName) {
        this.bucketConfigName = bucketConfigName;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap param = new ParamMap();
        param.put("bucket_config_name", new ParamMap.ParamValue(this.bucketConfigName,
                true));
        return param;
    }
}
