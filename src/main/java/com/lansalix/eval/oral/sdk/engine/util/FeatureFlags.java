/*
 * Compile-time boolean switches. As static final constants they are inlined into the code that
 * reads them, so a change requires recompiling that code.
 */
package com.lansalix.eval.oral.sdk.engine.util;

public class FeatureFlags {

    public static final boolean featureOne = true;

    public static final boolean featureTwo = false;

    public static class TraceFlags {
        public static final boolean flagOne = false;
        public static final boolean flagTwo = false;
        public static final boolean flagThree = false;
    }

    public static class DebugFlags {
        public static final boolean flagOne = false;
        public static final boolean flagTwo = false;
    }
}
