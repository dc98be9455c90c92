/*
 * Contract the book detail screen calls to show loading and then fetch one book's detail.
 */
package com.sybelio.jzt.pointread.bookdetail;

import com.sybelio.jzt.mvp.callback.LoadingCallback;

public interface BookDetailLoader extends LoadingCallback {
    void init();

    void loadBookDetail(String goods_id, String function);
}
