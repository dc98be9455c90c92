/*
 * Reads a book-list response in three passes. Gson maps the whole body to banner info, org.json
 * then pulls out the user_books member for Gson to map to the book, and an optional need_upgrade
 * flag is read last. The error code is 0 on success and 2002 on a JSON or Gson parse error.
 */
package com.sybelio.jzt.recite.parent;

import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.jzt.pointread.bean.ParentBannerInfo;
import com.sybelio.jzt.recite.bean.ParentReciteBook;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class ReciteBookListResult extends ApiResponse {
    public ParentBannerInfo bannerInfo;
    private ParentReciteBook book;
    /**
     * Stays false when need_upgrade is absent or can't be read.
     */
    public boolean needUpgrade = false;


    public static ReciteBookListResult parseRawData(String rawData) {
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }
        ReciteBookListResult result = new ReciteBookListResult();
        try {
            result.bannerInfo = JsonUtils.getGson().fromJson(rawData, ParentBannerInfo.class);
            JSONObject jsonObject = new JSONObject(rawData);
            result.setBook(JsonUtils.getGson().fromJson(jsonObject.optString("user_books"), ParentReciteBook.class));
            if (jsonObject.has("need_upgrade")) {
                try {
                    // getBoolean accepts a boolean or the strings "true" and "false" in any case.
                    // Any other value is caught here, so only the flag is lost and the result
                    // still ends with error code 0.
                    result.needUpgrade = jsonObject.getBoolean("need_upgrade");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            result.setErrorCode(0);
        } catch (JSONException | JsonParseException e) {
            result.setErrorCode(2002);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @return 教材
     */
    public ParentReciteBook getBook() {
        return book;
    }

    public void setBook(ParentReciteBook book) {
        this.book = book;
    }

}
