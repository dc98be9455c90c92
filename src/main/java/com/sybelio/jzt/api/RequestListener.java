package com.sybelio.jzt.api;

/**
 * Listener of a dispatched request, as ApiListener.
 */
public interface RequestListener extends ApiListener {
}
