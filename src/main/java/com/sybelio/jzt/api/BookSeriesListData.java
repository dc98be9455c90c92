/*
 * Parses the series book list response: the series_book_list array is read with org.json, and each
 * element's JSON text is mapped onto ParentBookSeriesInfo with the shared Gson. The list with
 * error code 0, or error 2002 on any exception, goes into the response fields.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.pointread.bean.ParentBookSeriesInfo;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 同步点读系列书籍列表response
 */
public class BookSeriesListData extends ApiResponse {

    private List<ParentBookSeriesInfo> bookSeriesList;//系列书籍列表

    public static BookSeriesListData parseRawData(String rawData) {

        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }

        BookSeriesListData statsData = new BookSeriesListData();
        try {
            JSONObject jsBody = new JSONObject(rawData);
            // A missing or non-array series_book_list gives null here, and so an empty list with
            // error 0 rather than an error.
            JSONArray list_info = jsBody.optJSONArray("series_book_list");
            List<ParentBookSeriesInfo> bookSeriesList = new ArrayList<ParentBookSeriesInfo>();
            if (list_info != null) {
                int len = list_info.length();
                for (int i = 0; i < len; i++) {
                    bookSeriesList.add(JsonUtils.getGson().fromJson(list_info.optString(i), ParentBookSeriesInfo.class));
                }
            }

            // Set only after every element has mapped, so a failing element leaves
            // getBookSeriesList returning null instead of a partial list.
            statsData.setBookSeriesList(bookSeriesList);
            statsData.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            statsData.setErrorCode(2002);
        }

        return statsData;
    }

    public List<ParentBookSeriesInfo> getBookSeriesList() {
        return bookSeriesList;
    }

    public void setBookSeriesList(List<ParentBookSeriesInfo> bookSeriesList) {
        this.bookSeriesList = bookSeriesList;
    }
}
