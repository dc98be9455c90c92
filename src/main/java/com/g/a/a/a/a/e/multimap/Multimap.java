/*
 * Map from a key to several values: put adds one value, get returns all of them.
 */
package com.g.a.a.a.a.e.multimap;

import java.util.Collection;

public interface Multimap<K, V> {
    void put(K key, V value);

    Collection<V> get(K key);

    boolean containsKey(K key);
}
