/*
 * Looks up a single textbook by id on the server. When exactly one matching book comes back, it
 * opens the book's function list page through a BookDownloader built from the book's fields.
 * requestBookInfo builds and sends the request, and BookInfoCallback handles the reply. The
 * callback holds its Context weakly, so a pending request does not keep a closed screen alive.
 */
package com.sybelio.jzt.pointread.purchase;

import android.content.Context;

import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.pointread.bean.ParentPointReadBook;
import com.sybelio.jzt.pointread.data.BookIdsParam;
import com.sybelio.jzt.pointread.data.ParentPointReadBookListResponse;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.network.request.ApiResponse;

import java.lang.ref.WeakReference;

import org.json.JSONArray;

/**
 * 按教材 id 查询教材信息并打开教材
 */
public class BookInfoApi {

    /**
     * Subclasses can reuse contextRef. If the Context has been collected by the time the reply
     * arrives, both success and error are silently dropped.
     */
    public static class BookInfoCallback implements ApiListener {

        protected final WeakReference<Context> contextRef;

        public BookInfoCallback(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void onSuccess(ApiResponse response) {
            if (response != null && response instanceof ParentPointReadBookListResponse) {
                ParentPointReadBookListResponse bookListResponse = (ParentPointReadBookListResponse) response;
                // A reply with zero books or several books opens nothing.
                if (bookListResponse.books != null && bookListResponse.books.size() == 1) {
                    ParentPointReadBook book = bookListResponse.books.get(0);
                    Context context = contextRef.get();
                    if (context != null) {

                        // The SDK book id goes into the downloadUrl position, and openBook
                        // forwards it to the router.
                        BookDownloader downloader = new BookDownloader(context, book.getBook_id(), book.getSdk(), book.getSdk_book_id(), book.getPurchase_url(), book.getBook_cname());
                        downloader.openBook();
                    }
                }
            }
        }

        @Override
        public void onError(int errorCode, String message) {
            Context context = contextRef.get();
            if (context != null) {
                message = ErrorMessageHelper.getErrorMessage(context, errorCode, message);
                ToastUtil.makeText(message).show();
            }
        }
    }

    public static final void requestBookInfo(String book_id,
                                             BookInfoCallback bookInfoCallback) {
        // The request takes a list of ids, so the single id is wrapped in a one-element JSON
        // array.
        JSONArray bkids = new JSONArray();

        bkids.put(book_id);

        BookIdsParam param = new BookIdsParam(bkids);

        RequestDispatcher.dispatch(param, bookInfoCallback);
    }
}
