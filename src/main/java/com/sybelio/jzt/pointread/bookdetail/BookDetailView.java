/*
 * Contract for the book detail screen: showBookDetail gets the header item, the function items to
 * list and the sdk info, and showStatus switches between loading, error and success with tip text.
 */
package com.sybelio.jzt.pointread.bookdetail;

import com.sybelio.jzt.mvp.callback.ErrorView;
import com.sybelio.jzt.pointread.bean.ParentBookDetailFunInfoItem;
import com.sybelio.jzt.pointread.bean.ParentBookDetailFunInfoSdkInfo;
import com.sybelio.jzt.view.CustomErrorInfoView;

import java.util.List;

public interface BookDetailView extends ErrorView {

    void showBookDetail(ParentBookDetailFunInfoItem mHeader, List<ParentBookDetailFunInfoItem> mFunctionList, ParentBookDetailFunInfoSdkInfo waiYanInfo);

    @Override
    void showStatus(CustomErrorInfoView.ViewState state, String tips);
}
