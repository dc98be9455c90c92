/*
 * Callback that receives enum-typed events with a parameter map, plus a stop notice.
 */
package com.g.a.a.a.a.listener;

import java.util.HashMap;

public interface EventListener<T extends Enum> {
    void onEvent(T eventType, HashMap<String, Object> params);
    void onStop();
}
