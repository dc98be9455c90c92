/*
 * Lets a presenter get a Context for building messages and dialogs, and switch the view between
 * loading, success and error states with a reason.
 */
package com.sybelio.jzt.mvp.callback;

import android.content.Context;

import com.sybelio.jzt.view.CustomErrorInfoView;

/**
 * 在每一个会调用后台请求接口的View层使用。用来保证成功、失败、加载画面都会显示。
 */
public interface ErrorView {
    Context getContext();

    void showStatus(CustomErrorInfoView.ViewState viewState, String errReason);
}
