/*
 * Parses a JSON reply whose articleList field holds an array. Each element is turned into a
 * ParentOfficialAccountData with Gson, and the list is stored with error code 0. Any parse failure
 * sets error code 2002 and leaves the list unset, so getOfficialAccounts then returns null.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ParentOfficialAccountData;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 校讯通列表返回数据
 */
public class ParentOfficialAccountListResponse extends ApiResponse {

    private List<ParentOfficialAccountData> officialAccounts;

    public static ParentOfficialAccountListResponse parseRawData(String response) {
        if (StringUtils.isEmpty(response)) {
            return null;
        }
        ParentOfficialAccountListResponse articlePushListResponse = new ParentOfficialAccountListResponse();
        try {
            JSONObject data = new JSONObject(response);

            // optString gives an empty string when articleList is missing, and the array
            // constructor rejects that. A reply without the field therefore ends with error 2002
            // rather than an empty list.
            JSONArray article = new JSONArray(data.optString("articleList"));
            List<ParentOfficialAccountData> officialAccountDatas = new ArrayList<>();
            if (article != null) {
                for (int i = 0; i < article.length(); i++) {
                    // Each element is turned back into text with optString and mapped separately.
                    // One element Gson cannot map aborts the whole parse, and no partial list is
                    // kept.
                    ParentOfficialAccountData tempData = GsonHolder.getGson().fromJson(article.optString(i), ParentOfficialAccountData.class);
                    officialAccountDatas.add(tempData);
                }
            }
            articlePushListResponse.setOfficialAccounts(officialAccountDatas);
            articlePushListResponse.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            articlePushListResponse.setErrorCode(2002);
        }
        return articlePushListResponse;
    }

    public List<ParentOfficialAccountData> getOfficialAccounts() {
        return officialAccounts;
    }

    public void setOfficialAccounts(List<ParentOfficialAccountData> officialAccounts) {
        this.officialAccounts = officialAccounts;
    }
}
