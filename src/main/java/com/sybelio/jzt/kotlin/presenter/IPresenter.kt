/*
 * Presenter contract. The in modifier lets a presenter for a broader view type also serve narrower
 * ones.
 */
package com.sybelio.jzt.kotlin.presenter

interface IPresenter<in V : IBaseView> {
    fun attachView(mRootView: V)
    fun detachView()
}
