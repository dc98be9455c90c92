/*
 * Builds the configuration-list request: the selected child's user id as "sid" plus a JSON array
 * of the configuration keys to fetch. Each buildParameter call rereads the child id and
 * reserializes the keys.
 */
package com.sybelio.jzt.config;

import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class ConfigListParameter implements ParamBuilder {

	public String selfStudyConfigKey = "self_study_config_list";// 自主学习

	public String learnContentConfigKey = "learn_content_config_list";// 学习内容的配置

	public String growthContentConfigKey = "growth_content_config_list";// 成长记录的配置

	public String dataStatisticsKey = "data_statistics";// 学情中心

	// 后期有增减可以在此可以修改
	public String[] allConfigKeys = { selfStudyConfigKey, learnContentConfigKey, growthContentConfigKey,
			dataStatisticsKey };

	private String configKeysJson;

	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();
		String sid = UserInfoManager.getInstance().getSelectedChildUserId();
		// An empty selected-child id is sent as "0".
		if (StringUtils.isEmpty(sid)) {
			sid = "0";
		}
		paramMap.put("sid", new ParamValue(sid, true));
		// Serializes the keys in array order, e.g.
		// ["self_study_config_list","learn_content_config_list",...]; the array copies the key
		// fields when the object is built, so changing a key field later does not change what is
		// sent.
		configKeysJson = JsonUtils.getGson().toJson(allConfigKeys).toString();
		paramMap.put("config_keys", new ParamValue(configKeysJson, true));
		return paramMap;
	}

}
