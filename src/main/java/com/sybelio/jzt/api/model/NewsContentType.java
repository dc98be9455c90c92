/*
 * Gson target that pairs content_type with content_type_name, both kept as public string fields.
 */
package com.sybelio.jzt.api.model;

import com.google.gson.annotations.SerializedName;

public class NewsContentType {
	@SerializedName("content_type")
	public String contentType;
	@SerializedName("content_type_name")
	public String contentTypeName;
}
