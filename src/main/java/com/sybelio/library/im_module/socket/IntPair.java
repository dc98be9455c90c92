/*
 * Mutable pair of ints exposed through the public fields first and second.
 */
package com.sybelio.library.im_module.socket;

public class IntPair {

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int first;

    public int second;

}
