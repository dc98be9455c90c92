/*
 * Builds the request parameters for a single book: the book id given at construction is sent under
 * the key book_id.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class BookDetailApiParameter implements ParamBuilder {

	private String bookId;

	public BookDetailApiParameter(String bookId) {
		this.bookId = bookId;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();
		paramMap.put("book_id", new ParamValue(bookId, true));
		return paramMap;
	}

}
