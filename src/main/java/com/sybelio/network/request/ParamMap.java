/*
 * Ordered map of request parameters; LinkedHashMap keeps insertion order, so BaseRequest appends
 * query parameters and form fields in the order they were put. Each value carries its text and
 * whether it belongs in the POST body.
 */
package com.sybelio.network.request;

import java.util.LinkedHashMap;

public class ParamMap extends LinkedHashMap<String, ParamMap.ParamValue> {

	private static final long serialVersionUID = -1186869703763747225L;

	public static class ParamValue {
		/**
		 * 参数值.不用类型参数对象化了，所有参数上传时都会转成String
		 */
		public String value;
		/**
		 * 参数在post body中还是uri中，默认在body中
		 */
		public boolean inPostBody;

		public ParamValue(String value, boolean inPostBody) {
			this.value = value;
			this.inPostBody = inPostBody;
		}

		/**
		 * Defaults to the POST body; BaseRequest still moves it to the query when the method is
		 * not a POST variant.
		 */
		public ParamValue(String value) {
			this(value, true);
		}
	}


	/** A ParamValue under its other name. */
	public static class ValueVolume extends ParamValue {
		public ValueVolume(String value, boolean inPostBody) {
			super(value, inPostBody);
		}
	}
}
