/*
 * Builds the order payment request: the order id, the device ip from HelperProvider and the
 * product type go out as oid, ip and orderProductType.
 */
package com.sybelio.jzt.api;

import com.sybelio.event.HelperProvider;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class OrderPayParameter implements ParamBuilder {

    private String oid;
    
    private String orderProductType;

    public OrderPayParameter(String oid, String orderProductType) {
    	this.oid = oid;
    	this.orderProductType = orderProductType;
    }
    
    /**
     * This constructor leaves orderProductType null, yet buildParameter still puts it, wrapped in
     * a ParamValue, under orderProductType.
     */
    public OrderPayParameter(String oid) {
        this.oid = oid;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        ParamMap.ParamValue oidValue = new ParamMap.ParamValue(this.oid, true);
        params.put("oid", oidValue);
        // The ip is looked up on each build, not at construction.
        ParamMap.ParamValue ipValue = new ParamMap.ParamValue(HelperProvider.getUtils().getIp(), true);
        params.put("ip", ipValue);
        ParamMap.ParamValue orderProductTypeValue = new ParamMap.ParamValue(this.orderProductType, true);
        params.put("orderProductType", orderProductTypeValue);
        return params;
    }

}
