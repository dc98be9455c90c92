/*
 * A yes/no test on one value; equals is only redeclared and adds no behaviour.
 */
package com.g.a.a.a.a.e.multimap;

public interface Predicate<T> {
    boolean test(T t);

    @Override
    boolean equals(Object o);
}
