/*
 * Parses the category list response into the model class of the same simple name in
 * com.sybelio.dub.model, which is why that type is always written fully qualified here. Empty text
 * gives null. Otherwise the error code is 0 on success, or 2002 on a Gson exception, which leaves
 * category null.
 */
package com.sybelio.dub.api2;

import com.sybelio.dub.api.DubApiResponse;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class CategoryListResponse extends DubApiResponse {
	private com.sybelio.dub.model.CategoryListResponse category;

	/// 解析原始数据
	public static CategoryListResponse parseRawData(String rawData) {
		if (!StringUtils.isNotEmpty(rawData)) {
			return null;
		}

		CategoryListResponse response = new CategoryListResponse();

		try {
			response.setCategory(JsonUtils.getGson().fromJson(rawData, com.sybelio.dub.model.CategoryListResponse.class));
			response.setErrorCode(0);
		} catch (Exception e) {
			e.printStackTrace();
			response.setErrorCode(2002);
		}

		return response;
	}

	public com.sybelio.dub.model.CategoryListResponse getCategory() {
		return category;
	}

	public void setCategory(com.sybelio.dub.model.CategoryListResponse category) {
		this.category = category;
	}

}
