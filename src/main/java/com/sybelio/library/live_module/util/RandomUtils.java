package com.sybelio.library.live_module.util;

import java.util.Random;

/**
 * Random reward counts between a lower and an upper bound (both included; null means 0).
 */
public class RandomUtils {

    private static final Random random = new Random();

    public static int randomInRange(Integer min, Integer max) {
        int lo = min == null ? 0 : min;
        int hi = max == null ? 0 : max;
        if (hi <= lo) {
            return lo;
        }
        return lo + random.nextInt(hi - lo + 1);
    }

    public static int randomBetween(Integer min, Integer max) {
        return randomInRange(min, max);
    }
}
