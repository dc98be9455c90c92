/*
 * Mutable pair of two public int fields, set once by the constructor.
 */
package com.sybelio.library.live_module.common;

public class IntPair {
        public int first;
        public int second;

        public IntPair(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }
