/*
 * Parses the book-list response JSON into a list of books, banner info, purchase text, a feedback
 * URL and three entry URLs taken from extra_entry. parseRawData returns null for null or empty
 * input. Otherwise it returns a response with error code 0 on success, or 2002 when org.json
 * throws; fields set before the failure keep their values. Banner info is parsed by Gson from the
 * whole top-level object, not from a nested key.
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

public class ParentPointReadBookListResponse extends ApiResponse {

    public List<ParentPointReadBook> books = new ArrayList<ParentPointReadBook>();
    /**
     * Stays null until parseRawData sets it.
     */
    public ParentBannerInfo bannerInfo = null;

    public String purchaseText = "";
    /**
     * Has no default, so it is null unless parseRawData reaches the line that sets it.
     */
    public String feedBackUrl;

    public String myRecordUrl = "";
    public String piclistenReportUrl = "";
    public String rangeUrl = "";

    /**
     * Only JSONException is caught here. A Gson parse error on a book or on the banner propagates
     * to the caller.
     */
    public static ParentPointReadBookListResponse parseRawData(String jsonData) {
        ParentPointReadBookListResponse response = null;
        if (StringUtils.isNotEmpty(jsonData)) {
            response = new ParentPointReadBookListResponse();
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                // optJSONArray returns null when book_list is missing or is not an array. In that
                // case books is set to an empty list rather than null.
                JSONArray bookListJson = jsonObject.optJSONArray("book_list");
                List<ParentPointReadBook> books = new ArrayList<ParentPointReadBook>();
                if (null != bookListJson) {
                    // Each element is turned back into JSON text with optString and parsed by Gson
                    // separately. A book_list of two objects gives a list of two books, in the
                    // same order.
                    for (int i = 0; i < bookListJson.length(); i++) {
                        Gson gson = JsonUtils.getGson();
                        ParentPointReadBook book = gson.fromJson(bookListJson.optString(i), ParentPointReadBook.class);
                        books.add(book);
                    }
                }
                Gson gson = JsonUtils.getGson();
                response.setBannerInfo(gson.fromJson(jsonData, ParentBannerInfo.class));
                response.setBooks(books);

                response.setPurchaseText(jsonObject.optString("purchase_text"));
                response.feedBackUrl = jsonObject.optString("feed_back_url");
                // optString returns "" when extra_entry is absent, so this block is skipped and
                // the three URLs keep their "" defaults. When extra_entry is a nested object,
                // optString yields its JSON text, which is parsed again here. Text that is not a
                // valid object throws, and the error code becomes 2002.
                if(!StringUtils.isEmpty(jsonObject.optString("extra_entry"))){
                    JSONObject extra_entry = new JSONObject(jsonObject.optString("extra_entry"));
                    response.myRecordUrl = extra_entry.optString("my_record_url");
                    response.piclistenReportUrl= extra_entry.optString("piclisten_report_url");
                    response.rangeUrl = extra_entry.optString("range_url");
                }
                // Set only after every step above has succeeded.
                response.setErrorCode(0);
            } catch (JSONException e) {
                response.setErrorCode(2002);
                e.printStackTrace();
            }
        }
        return response;
    }

    public void setBooks(List<ParentPointReadBook> books) {
        this.books = books;
    }

    public List<ParentPointReadBook> getBooks() {
        return books;
    }

    public void setBannerInfo(ParentBannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    public ParentBannerInfo getBannerInfo() {
        return bannerInfo;
    }

    public String getPurchaseText() {
        return purchaseText;
    }

    public void setPurchaseText(String purchaseText) {
        this.purchaseText = purchaseText;
    }


}
