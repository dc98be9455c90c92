/*
 * Maps each key to a HashSet of values, created on the first put for that key, so a repeated value
 * under one key is kept once. get returns null for an unknown key and otherwise returns the stored
 * set itself.
 */
package com.g.a.a.a.a.e.multimap;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

public class HashSetMultimap<K, V> implements Multimap<K, V> {

    HashMap<K, Collection<V>> map = new HashMap<>();

    @Override
    public void put(K key, V value) {
        Collection<V> values = get(key);
        if (values == null) {
            values = new HashSet<>();
            map.put(key, values);
        }
        values.add(value);
    }

    @Override
    public Collection<V> get(K key) {
        return map.get(key);
    }

    @Override
    public boolean containsKey(K key) {
        return map.containsKey(key);
    }

    public static <K, V> HashSetMultimap<K,V> create() {
        return new HashSetMultimap<>();
    }
}
