/*
 * Sends no fields of its own, so ApiRequest signs only app_key, hashing the string
 * "app_key=<value>".
 */
package com.sybelio.regist.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class ImgDomainParameter implements ParamBuilder {

    /**
     * 生成获取图片域名参数
     * 
     * @return params
     */
    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        return params;
    }
}
