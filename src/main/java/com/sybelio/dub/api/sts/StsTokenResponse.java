/*
 * Wraps the STS credentials parsed from a token response. parseRawData deserializes the entire raw
 * text as one StsCredentials object, so the credential keys must sit at the top level. It returns
 * null for empty input, sets error code 0 on success, and sets 2002 with no credentials when Gson
 * throws.
 */
package com.sybelio.dub.api.sts;

import com.sybelio.dub.api.DubApiResponse;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class StsTokenResponse extends DubApiResponse {
    private StsCredentials stsToken;
    
    /// 解析原始数据
    public static StsTokenResponse parseRawData(String rawData){
        if(!StringUtils.isNotEmpty(rawData)){
            return null;
        }
        
        StsTokenResponse response = new StsTokenResponse();
       
        try{
            response.setStsToken(JsonUtils.getGson().fromJson(rawData, StsCredentials.class));
            response.setErrorCode(0);
        }catch(Exception e){
            e.printStackTrace();
            response.setErrorCode(2002);
        }
        
        return response;
    }
    
    public void setStsToken(StsCredentials stsToken){
        this.stsToken = stsToken;
    }
    
    public StsCredentials getStsToken(){
        return this.stsToken;
    }
}
