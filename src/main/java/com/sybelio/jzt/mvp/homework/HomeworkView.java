/*
 * View contract that the homework presenter drives: it receives the card list, which may be null,
 * an error message, or the bottom-menu list.
 */
package com.sybelio.jzt.mvp.homework;

import com.sybelio.jzt.bean.ParentBottomMenuRootData;
import com.sybelio.jzt.bean.ParentHomeworkDynInfo;
import com.sybelio.jzt.mvp.callback.ErrorView;
import com.sybelio.jzt.view.PullToRefrushFrameLayout;

import java.util.List;

/**
 * 作业模块的UI层Base
 */
public interface HomeworkView extends ErrorView {
    PullToRefrushFrameLayout getRefreshLayout();

    void showHomeworkItems(List<ParentHomeworkDynInfo.ParentHwDynItem> dataList);

    void showError(String errorMessage);

    void showBottomMenu(List<ParentBottomMenuRootData> responseData);
}
