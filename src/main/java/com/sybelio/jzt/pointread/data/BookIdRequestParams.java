/*
 * Builds the request parameters for a call keyed by one book id, sent as "book_id" with the
 * ParamValue flag set to true.
 */
package com.sybelio.jzt.pointread.data;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class BookIdRequestParams implements ParamBuilder {
    private String bookId = "";

    public BookIdRequestParams(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap map = new ParamMap();
        map.put("book_id", new ParamMap.ParamValue(bookId, true));
        return map;
    }

    public String getBookId() {
        return bookId;
    }
}
