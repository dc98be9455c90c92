package com.velvalix.booksdk.bean;

/** EventBus event: network connectivity changed. */
public class NetConnect {
    public boolean isNetConnect;

    public NetConnect(boolean isNetConnect) {
        this.isNetConnect = isNetConnect;
    }
}
