/*
 * Callback pair for notification when an item of type T is added or removed.
 */
package com.sybelio.jzt.analytics;

public interface ChangeListener<T> {
    public void onAdded(T t);
    public void onRemoved(T t);
}
