/*
 * Fetches one book's details from the server and hands the book, its upgrade flag and its purchase
 * text to one registered listener. The shared instance keeps the Context from its first
 * getInstance call. The request callback reads the listener field only when the reply arrives, so
 * a listener set later by another screen receives the results of requests already in flight.
 */
package com.sybelio.jzt.pointread.purchase;

import android.content.Context;

import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.pointread.bean.ParentPointReadBook;
import com.sybelio.jzt.pointread.data.BookDetailParam;
import com.sybelio.jzt.pointread.data.ParentPointReadBookResponse;
import com.sybelio.network.request.ApiResponse;

/**
 * 加载书籍信息
 */

public class BookLoader {

    public Context context;

    private BookLoadListener listener;

    private static BookLoader instance;

    public String bookId;

    public BookLoader(Context context) {
        this.context = context;
    }

    /**
     * Later calls ignore their context argument and return the instance built with the first one.
     */
    public static synchronized BookLoader getInstance(Context context) {
        if (instance == null) instance = new BookLoader(context);
        return instance;
    }

    public void setListener(BookLoadListener listener) {
        this.listener = listener;
    }

    public void loadBook(String bookId) {
        RequestDispatcher.dispatch(new BookDetailParam(bookId), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                ParentPointReadBookResponse response = (ParentPointReadBookResponse) apiResponse;
                ParentPointReadBook book = response.getBook();
                // The upgrade flag and purchase text come straight from the response and are
                // passed through unchanged.
                boolean needUpgrade = response.needUpgrade;
                String purchaseText = response.purchaseText;
                if (listener != null) {
                    listener.onResult(true, book, needUpgrade, purchaseText, "");
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Uses the stored Context to turn the code and raw text into a user-facing message
                // before reporting the failure.
                errorMessage = ErrorMessageHelper.getErrorMessage(context, errorCode,
                        errorMessage);
                if (listener != null) {
                    // A failure always reports a null book, false for upgrade and empty purchase
                    // text, so listeners must check success before using the book.
                    listener.onResult(false, null, false, "", errorMessage);
                }
            }
        });
    }

    public interface BookLoadListener {
        void onResult(boolean success, ParentPointReadBook book, boolean needUpgrade, String purchaseText, String errorMessage);
    }
}
