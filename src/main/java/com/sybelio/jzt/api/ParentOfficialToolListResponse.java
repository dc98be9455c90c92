/*
 * Parses a JSON reply whose toolList array is mapped element by element into
 * ParentOfficialToolData. When the reply's result is success and the text came from the network,
 * it also saves the raw text in preferences under the reply's own accountId. parseRawData is the
 * entry point that allows saving. parseRawDataWithCache with true parses text without writing it
 * back, so re-reading stored text does not rewrite it.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ParentOfficialToolData;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 校园工具箱列表数据
 */
public class ParentOfficialToolListResponse extends ApiResponse {
    private List<ParentOfficialToolData> toolList;

    public static ParentOfficialToolListResponse parseRawData(String rawData) {
        return parseRawDataWithCache(false, rawData);
    }

    public static ParentOfficialToolListResponse parseRawDataWithCache(boolean isLoadCache, String rawData) {
        if (StringUtils.isEmpty(rawData)) {
            return null;
        }
        ParentOfficialToolListResponse parentOfficialToolListResponse = new ParentOfficialToolListResponse();
        try {
            JSONObject data = new JSONObject(rawData);

            // A missing toolList field gives an empty string that the array constructor rejects.
            // That ends in error 2002 before anything is saved.
            JSONArray toolListArray = new JSONArray(data.optString("toolList"));
            String result = data.optString("result");
            String accountId = data.optString("accountId");
            List<ParentOfficialToolData> parentOfficialToolDataList = new ArrayList<>();
            if (toolListArray != null) {
                for (int i = 0; i < toolListArray.length(); i++) {
                    ParentOfficialToolData tempData = GsonHolder.getGson().fromJson(toolListArray.optString(i), ParentOfficialToolData.class);
                    parentOfficialToolDataList.add(tempData);
                }
            }
            parentOfficialToolListResponse.setToolList(parentOfficialToolDataList);

            // 缓存网络数据
            if (!StringUtils.isEmpty(result) && StringUtils.isEqual(result, "success") && !isLoadCache) {
                PreferenceUtils.putString("shared_preferences_set",
                        "parent_official_account_tool_" + accountId, rawData);
            }
            parentOfficialToolListResponse.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            parentOfficialToolListResponse.setErrorCode(2002);
        }
        return parentOfficialToolListResponse;
    }

    public List<ParentOfficialToolData> getToolList() {
        return toolList;
    }

    public void setToolList(List<ParentOfficialToolData> toolList) {
        this.toolList = toolList;
    }
}
