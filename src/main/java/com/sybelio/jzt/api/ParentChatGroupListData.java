/*
 * Parses a JSON response body into a list of chat group entries and an error code, which is 0 on
 * success and 2002 when any step throws.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.recite.bean.ParentChatGroupInfo;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParentChatGroupListData extends ApiResponse {

	private List<ParentChatGroupInfo> chatGroups;

	public static ParentChatGroupListData parseRawData(String rawData) {
		// Null or empty input returns null instead of an object with an error code.
		if (StringUtils.isEmpty(rawData)) {
			return null;
		}

		ParentChatGroupListData listData = new ParentChatGroupListData();

		try {
			JSONObject jsonObject = new JSONObject(rawData);
			// optString yields an empty string when ease_mob_group_list is absent, and parsing
			// that text as an array throws, so the catch below sets 2002.
			JSONArray chatGroupsJson = new JSONArray(jsonObject.optString("ease_mob_group_list"));
			List<ParentChatGroupInfo> _chatGroups = new ArrayList<>();
			if (chatGroupsJson != null) {
				for (int i = 0; i < chatGroupsJson.length(); i++) {
					// Each element is taken as text and mapped by Gson onto ParentChatGroupInfo,
					// so an object element is turned back into its JSON string first.
					String chatGroupJson = chatGroupsJson.optString(i);
					ParentChatGroupInfo chatGroupData = GsonHolder.getGson().fromJson(chatGroupJson, ParentChatGroupInfo.class);
					_chatGroups.add(chatGroupData);
				}
			}

			listData.setChatGroups(_chatGroups);
			listData.setErrorCode(0);
		} catch (Exception e) {
			e.printStackTrace();
			listData.setErrorCode(2002);
		}

		return listData;
	}

	public List<ParentChatGroupInfo> getChatGroups() {
		return chatGroups;
	}

	public void setChatGroups(List<ParentChatGroupInfo> chatGroups) {
		this.chatGroups = chatGroups;
	}

}
