/*
 * Parses the home-page response into books, banner info, purchase text, a feedback URL and two
 * entry URLs read from extra_entry. parseRawData returns null for null or empty input. Otherwise
 * the error code is 0 on success, or 2002 when org.json throws. books, bannerInfo and purchaseText
 * have no defaults, so they stay null on a response whose top-level JSON failed to parse.
 */
package com.sybelio.jzt.pointread.data;

import com.google.gson.Gson;
import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.jzt.pointread.bean.ParentBannerInfo;
import com.sybelio.jzt.pointread.bean.ParentPointReadBook;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParentPointReadHomeResponse extends ApiResponse {

    /**
     * Null until parseRawData sets it. After a successful parse it is a list, possibly empty.
     */
    private List<ParentPointReadBook> books;
    private ParentBannerInfo bannerInfo;
    public String feedBackUrl;

    private String purchaseText;

    public String myRecordUrl = "";
    public String piclistenReportUrl = "";

    public static ParentPointReadHomeResponse parseRawData(String jsonData) {
        ParentPointReadHomeResponse response = null;
        if (StringUtils.isNotEmpty(jsonData)) {
            response = new ParentPointReadHomeResponse();
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                // A missing book_list, or one that is not an array, leaves an empty list.
                JSONArray bookListJson = jsonObject.optJSONArray("book_list");
                List<ParentPointReadBook> books = new ArrayList<ParentPointReadBook>();
                if (null != bookListJson) {
                    // Each element is parsed separately from its JSON text, so the list keeps the
                    // array's order. A Gson error here is not a JSONException and propagates to
                    // the caller.
                    for (int i = 0; i < bookListJson.length(); i++) {
                        Gson gson = JsonUtils.getGson();
                        ParentPointReadBook book = gson.fromJson(bookListJson.optString(i), ParentPointReadBook.class);
                        books.add(book);
                    }
                }

                response.setBooks(books);
                // The banner is parsed from the whole JSON document, after the books are set.
                response.setBannerInfo(JsonUtils.getGson().fromJson(jsonData, ParentBannerInfo.class));
                response.setPurchaseText(jsonObject.optString("purchase_text"));
                response.feedBackUrl = jsonObject.optString("feed_back_url");

                // With no extra_entry the two URLs keep their "" defaults. A value that is not a
                // valid JSON object throws and sets error code 2002, though books, banner,
                // purchaseText and feedBackUrl are already set by then.
                if(!StringUtils.isEmpty(jsonObject.optString("extra_entry"))){
                    JSONObject extra_entry = new JSONObject(jsonObject.optString("extra_entry"));
                    response.myRecordUrl = extra_entry.optString("my_record_url");
                    response.piclistenReportUrl= extra_entry.optString("piclisten_report_url");
                }
                response.setErrorCode(0);
            } catch (JSONException e) {
                response.setErrorCode(2002);
                e.printStackTrace();
            }
        }
        return response;
    }

    public List<ParentPointReadBook> getBooks() {
        return books;
    }

    public void setBooks(List<ParentPointReadBook> books) {
        this.books = books;
    }

    public void setBannerInfo(ParentBannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    public ParentBannerInfo getBannerInfo() {
        return bannerInfo;
    }

    public void setPurchaseText(String purchaseText) {
        this.purchaseText = purchaseText;
    }

    public String getPurchaseText() {
        return purchaseText;
    }

}
