/*
 * Parses a single-book response. Banner info comes from the whole JSON, the book from the
 * user_books value, and the response also carries an optional need_upgrade flag and the purchase
 * text. parseRawData returns null for null or empty input. Otherwise the error code is 0 on
 * success, or 2002 when org.json throws.
 */
package com.sybelio.jzt.pointread.data;

import com.google.gson.Gson;
import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.jzt.pointread.bean.ParentBannerInfo;
import com.sybelio.jzt.pointread.bean.ParentPointReadBook;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentPointReadBookResponse extends ApiResponse {

    private ParentPointReadBook book;
    public ParentBannerInfo bannerInfo;
    public boolean needUpgrade = false;
    public String purchaseText = "";

    public static ParentPointReadBookResponse parseRawData(String jsonData) {
        ParentPointReadBookResponse response = null;
        if (StringUtils.isNotEmpty(jsonData)) {
            response = new ParentPointReadBookResponse();
            try {
                Gson gson = JsonUtils.getGson();
                // Gson runs on the raw text before org.json does, so a Gson failure on malformed
                // input propagates out before any JSONException could be caught.
                response.bannerInfo = gson.fromJson(jsonData, ParentBannerInfo.class);
                JSONObject jsonObject = new JSONObject(jsonData);
                Gson bookGson = JsonUtils.getGson();
                // When user_books is missing, optString gives "", and Gson returns null for empty
                // input, so the book is null.
                ParentPointReadBook book = bookGson.fromJson(jsonObject.optString("user_books"), ParentPointReadBook.class);
                response.setBook(book);
                // getBoolean accepts a boolean or the strings "true" and "false". For any other
                // value it throws, the inner catch swallows the exception, needUpgrade stays false
                // and parsing goes on.
                if(jsonObject.has("need_upgrade")){
                    try {
                        response.needUpgrade = jsonObject.getBoolean("need_upgrade");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                response.purchaseText = jsonObject.optString("purchase_text");
                // Reached only when the top-level JSON parsed, because the inner catch keeps a bad
                // need_upgrade value from reaching the outer one.
                response.setErrorCode(0);
            } catch (JSONException e) {
                response.setErrorCode(2002);
                e.printStackTrace();
            }
        }
        return response;
    }

    public ParentPointReadBook getBook() {
        return book;
    }

    public void setBook(ParentPointReadBook book) {
        this.book = book;
    }
}
