/*
 * Observer callback: implementers react in onRefresh when told the page should be refreshed.
 */
package com.galveren.ienglish.book.sdk;

/**
 * 刷新页面监听观察者模式监听接口
 */
public interface RefreshListener {
    public void onRefresh();
}
