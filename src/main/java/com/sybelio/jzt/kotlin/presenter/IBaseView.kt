package com.sybelio.jzt.kotlin.presenter

/**
 * A view that a presenter attaches to.
 */
interface IBaseView
