/*
 * Parses the book category response by pulling the book_map array out of the body with org.json
 * and mapping each element onto ParentBookCategoryInfo with the shared Gson. The resulting list,
 * with error code 0, or error 2002 on any exception, is stored on the response.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ParentBookCategoryInfo;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步点读书籍分类列表response
 */
public class BookCategoryListData extends ApiResponse {

    private List<ParentBookCategoryInfo> bookCategories;//绘本分类列表

    public static BookCategoryListData parseRawData(String rawData) {

        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }

        BookCategoryListData statsData = new BookCategoryListData();
        try {
            JSONObject jsBody = new JSONObject(rawData);
            // optJSONArray yields null when book_map is missing or is not an array, so such a body
            // still succeeds, with an empty list.
            JSONArray list_info = jsBody.optJSONArray("book_map");
            List<ParentBookCategoryInfo> bookCategories = new ArrayList<ParentBookCategoryInfo>();
            if (list_info != null) {
                int len = list_info.length();
                for (int i = 0; i < len; i++) {
                    // A Gson mapping error here is caught below and yields error 2002, like the
                    // parsers that catch Exception.
                    bookCategories.add(JsonUtils.getGson().fromJson(list_info.optString(i), ParentBookCategoryInfo.class));
                }
            }
            // The list is stored only after every element has mapped, so after a failure
            // getBookCategories returns null rather than a partial list.
            statsData.setBookCategories(bookCategories);
            statsData.setErrorCode(0);
        } catch (Exception e) {
            statsData.setErrorCode(2002);
            e.printStackTrace();
        }

        return statsData;
    }

    public List<ParentBookCategoryInfo> getBookCategories() {
        return bookCategories;
    }

    public void setBookCategories(List<ParentBookCategoryInfo> bookCategories) {
        this.bookCategories = bookCategories;
    }
}
