/*
 * Builds order-result query parameters from an order id and an optional product type.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class WXOrderResultRequest implements ParamBuilder {

	private String orderId;
	
	private String orderProductType;
	
	public WXOrderResultRequest(String oid, String productType) {
		this.orderId = oid;
		this.orderProductType = productType;
	}
	
	/**
	 * Leaves orderProductType null; buildParameter puts it under "orderProductType" regardless,
	 * next to "oid".
	 */
	public WXOrderResultRequest(String oid) {
		this.orderId = oid;
	}
	
	@Override
	public ParamMap buildParameter() {
		ParamMap parameter = new ParamMap();
		parameter.put("oid", new ParamMap.ParamValue(orderId,true));
		parameter.put("orderProductType", new ParamMap.ParamValue(orderProductType, true));
		return parameter;
	}

}
