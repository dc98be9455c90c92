/*
 * Presenter contract for the homework screen, whose default methods are built from the abstract
 * ones. loadHomeworkDyn and loadBottomMenu take no arguments, so they rely on values that
 * setParams stored earlier.
 */
package com.sybelio.jzt.mvp.homework;

import android.view.View;

import com.sybelio.jzt.bean.ParentBottomMenuData;
import com.sybelio.jzt.mvp.callback.LoadingCallback;

import java.util.List;

/**
 * 作业模块的UI层逻辑抽象接口
 */
public interface HomeworkPresenter extends LoadingCallback {

    void loadHomeworkDyn();

    void setParams(String sid, String subject, String classId);

    void openBottomMenu(View sourceView, List<ParentBottomMenuData> menuList, int offsetX, int offsetY);

    void loadBottomMenu();

    default void start() {
        showLoading();
    }

    /**
     * setParams must run first, because loadHomeworkDyn reads only the stored student, subject and
     * class.
     */
    default void loadHomeworkDynamic(String sid, String subject, String classId) {
        setParams(sid, subject, classId);
        loadHomeworkDyn();
    }

    default void showSecondLevelMenu(View sourceView, List<ParentBottomMenuData> menuList, int offsetX, int offsetY) {
        openBottomMenu(sourceView, menuList, offsetX, offsetY);
    }
}
