/*
 * Turns a raw word-list reply into a response holding the raw text, a tip object from "be_info"
 * and a word-list book from "user_books". Both are mapped with the shared Gson. The error code is
 * 0 on success and 2002 when the text is not a JSON object.
 */
package com.sybelio.jzt.pointread.data;

import com.sybelio.jzt.api.ParentApiResponse;
import com.sybelio.jzt.pointread.bean.ParentTipInfo;
import com.sybelio.jzt.pointread.bean.ParentWordListBook;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentWordListResponse extends ParentApiResponse {

    public ParentTipInfo tipInfo;
    
    private ParentWordListBook wordListBook;

    public static ParentWordListResponse parseRawData(String res) {
        // A null or empty reply returns null, so callers must handle that before reading fields.
        if (!StringUtils.isNotEmpty(res)) {
            return null;
        }
        ParentWordListResponse response = new ParentWordListResponse();
        // The raw text is stored before parsing, so it is still present when the error code ends
        // up as 2002.
        response.setRawData(res);
        try {
            JSONObject obj = new JSONObject(res);
            // optString returns an empty string for a missing key, and that string is what gets
            // passed to Gson.
            response.tipInfo = JsonUtils.getGson().fromJson(obj.optString("be_info"), ParentTipInfo.class);
            response.setWordListBook(JsonUtils.getGson().fromJson(obj.optString("user_books"), ParentWordListBook.class));
            response.setErrorCode(0);
        } catch (JSONException e) {
            // Fields set before the failure keep their values; the others stay null.
            response.setErrorCode(2002);
            e.printStackTrace();
        }
        return response;
    }

    public ParentWordListBook getWordListBook() {
        return wordListBook;
    }

    public void setWordListBook(ParentWordListBook wordListBook) {
        this.wordListBook = wordListBook;
    }
}
