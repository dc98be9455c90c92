package com.velvalix.booksdk.request;

import android.content.Context;

import com.velvalix.booksdk.bean.BookList;
import com.velvalix.booksdk.callback.ReqCallBack;
import com.velvalix.booksdk.net.NetUtils;

/**
 * Loads a book's description.
 */
public class BookBeanLoader {
    private static BookBeanLoader instance;

    public static synchronized BookBeanLoader getInstance(Context context) {
        if (instance == null) instance = new BookBeanLoader();
        return instance;
    }

    public void load(Context context, BookList.Item item, ReqCallBack callBack) {
        RequestManager.getInstance(context).get(NetUtils.getBookInfoRequestUrl(item.bookid), callBack);
    }
}
