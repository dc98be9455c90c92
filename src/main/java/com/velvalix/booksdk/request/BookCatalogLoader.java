package com.velvalix.booksdk.request;

import android.content.Context;

import com.velvalix.booksdk.bean.BookList;
import com.velvalix.booksdk.callback.ReqCallBack;

/**
 * Loads a book's catalogue from its catalogue url.
 */
public class BookCatalogLoader {
    private static BookCatalogLoader instance;

    public static synchronized BookCatalogLoader getInstance(Context context) {
        if (instance == null) instance = new BookCatalogLoader();
        return instance;
    }

    public void load(Context context, BookList.Item item, ReqCallBack callBack) {
        RequestManager.getInstance(context).get(item.catalogueurl, callBack);
    }
}
