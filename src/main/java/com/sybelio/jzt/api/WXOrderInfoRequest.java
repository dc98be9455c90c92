/*
 * Builds order-info request parameters from an order id, an optional product type, and the IP
 * address from HelperProvider.getUtils(), which is looked up at build time.
 */
package com.sybelio.jzt.api;

import com.sybelio.event.HelperProvider;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class WXOrderInfoRequest implements ParamBuilder {

	private String orderId;
	
	private String orderProductType;
	
	public WXOrderInfoRequest(String oid, String productType) {
		this.orderId = oid;
		this.orderProductType = productType;
	}
	
	/**
	 * This constructor leaves orderProductType null, yet buildParameter still puts it into the
	 * map.
	 */
	public WXOrderInfoRequest(String oid) {
		this.orderId = oid;
	}
	
	@Override
	public ParamMap buildParameter() {
		ParamMap parameter = new ParamMap();
		parameter.put("oid", new ParamMap.ParamValue(orderId, true));
		String ip = HelperProvider.getUtils().getIpAddress();
		parameter.put("ip", new ParamMap.ParamValue(ip, true));
		parameter.put("orderProductType", new ParamMap.ParamValue(orderProductType, true));
		return parameter;
	}

}
