/*
 * Holds at most one refresh listener and one session listener. Each setter replaces the previous
 * listener, and each getter returns null until one is set.
 */
package com.sybelio.library.im_module.sdk;

public class ListenerHolder {

    private RefreshListener refreshListener;

    public void setRefreshListener(RefreshListener l) {
        refreshListener = l;
    }

    public RefreshListener getRefreshListener() {
        return refreshListener;
    }

    private SessionListener sessionListener;

    public void setSessionListener(SessionListener l) {
        sessionListener = l;
    }

    public SessionListener getSessionListener() {
        return sessionListener;
    }

}
