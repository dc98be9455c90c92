/*
 * Drives the homework screen by keeping the student, subject and class ids from setParams and
 * passing them to a HomeworkRepository that it creates itself. loadHomeworkDyn gives the view
 * either the card list or an error message built from the code and text. loadBottomMenu gives the
 * view the menu list, and its error callback leaves the view as it is. openBottomMenu builds a
 * SecondaryMenuPopup with the stored student id and shows it at the source view with the given
 * offsets.
 */
package com.sybelio.jzt.mvp.homework;

import android.view.View;

import com.sybelio.jzt.activity.chat.SecondaryMenuPopup;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.bean.ParentBottomMenuData;
import com.sybelio.jzt.bean.ParentBottomMenuRootData;
import com.sybelio.jzt.bean.ParentHomeworkDynInfo;
import com.sybelio.jzt.mvp.callback.ExtendedCallback;
import com.sybelio.jzt.view.PullToRefrushFrameLayout;

import java.util.List;

/**
 * 作业模块的UI层逻辑抽象实现
 */
public class HomeworkPresenterImpl implements HomeworkPresenter {

    private HomeworkView view;
    /**
     * Each presenter instance gets its own repository in the constructor; nothing is injected.
     */
    private HomeworkDataSource dataSource;

    private PullToRefrushFrameLayout refreshLayout;

    /**
     * These three stay null until setParams runs, and the load and popup methods pass whatever is
     * stored at the time of the call.
     */
    private String studentId;
    private String subject;
    private String classId;

    public HomeworkPresenterImpl(HomeworkView view) {
        this.view = view;
        dataSource = new HomeworkRepository();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadHomeworkDyn() {
        dataSource.loadHomeworkDyn(studentId, subject, classId, new ExtendedCallback.Callback() {
            @Override
            public void onError(int errorCode, String errorInfo) {
                // Passes the view's Context together with the code and server text to
                // ErrorMessageHelper, and shows whatever message it returns.
                String errorMessage = ErrorMessageHelper.getErrorMessage(view.getContext(), errorCode, errorInfo);
                view.showError(errorMessage);
            }

            @Override
            public void onSuccess(Object entity) {
                // hwDynInfo may be null when the response carries none; the view then gets no list.
                ParentHomeworkDynInfo hwDynInfo = (ParentHomeworkDynInfo) entity;
                view.showHomeworkItems(hwDynInfo == null ? null : hwDynInfo.card_list);
            }
        });
    }

    @Override
    public void loadBottomMenu() {
        // subject is passed in the subject slot of loadBottomMenu.
        dataSource.loadBottomMenu(studentId, subject, new ExtendedCallback.Callback() {
            @Override
            public void onError(int errorCode, String errorInfo) {
            }

            @Override
            public void onSuccess(Object value) {
                // This is an unchecked cast; HomeworkRepository reports success only with a
                // non-null, non-empty List of ParentBottomMenuRootData, so an empty menu arrives
                // through onError instead.
                view.showBottomMenu((List<ParentBottomMenuRootData>) value);
            }
        });

    }

    @Override
    public void setParams(String sid, String subject, String classId) {
        // Only stores the values and starts no load; a later loadHomeworkDyn, loadBottomMenu or
        // openBottomMenu uses them.
        this.studentId = sid;
        this.subject = subject;
        this.classId = classId;
    }

    @Override
    public void openBottomMenu(View sourceView, List<ParentBottomMenuData> menuList, int offsetX, int offsetY) {
        // Each call builds a new popup, passing the stored student id along with the menu entries.
        SecondaryMenuPopup secondaryMenu = new SecondaryMenuPopup(view.getContext(), menuList, null,
                studentId);
        secondaryMenu.showAt(sourceView, offsetX, offsetY);
    }

}
