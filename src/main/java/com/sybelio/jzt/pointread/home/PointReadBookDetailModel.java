/*
 * Contract for fetching one book's details for a student and then reading the stored result.
 */
package com.sybelio.jzt.pointread.home;

import com.sybelio.jzt.mvp.callback.DataCallback;
import com.sybelio.jzt.pointread.bean.ParentBookDetailFunInfo;

public interface PointReadBookDetailModel extends DataCallback {

    ParentBookDetailFunInfo getDetailInfo();

    void loadDetail(String studentId, String bookId, final ResultListener listener);

}
