/*
 * Picks a random point between x1 and x2 inclusive: even odds for distance 1, and weighted toward
 * the inner points for distances 2 to 4. It works in either direction, since dir is the sign of x2
 * - x1.
 */
package com.sybelio.library.im_module.utils;

import java.util.Random;

public class JitterUtils {

    public static int stepTowards(int x1, int x2) {
        int dx = Math.abs(x2 - x1);
        int dir = Integer.signum(x2 - x1);
        /**
         * 从0~100中随机一个整数。返回值区间是（0,100]
         */
        int jitter = new Random().nextInt(100) + 1;
        switch (dx) {
            case 0:
                return x1;

            case 1:
                return ((jitter >= 1 && jitter <= 50))
                        ? x1
                        : x2;

            case 2:
                if (jitter >= 1 && jitter <= 15) return x1;
                else if (jitter >= 16 && jitter <= 85) return x1 + dir;
                else return x2;

            // For distance 3, with x1 = 5 and x2 = 2: jitter 1-10 returns 5, 11-60 returns 4,
            // 61-90 returns 3, and 91-100 returns 2.
            case 3:
                if (jitter >= 1 && jitter <= 10) return x1;
                else if (jitter >= 11 && jitter <= 60) return x1 + dir;
                else if (jitter >= 61 && jitter <= 90) return x1 + 2 * dir;
                else return x2;

            case 4:
                if (jitter >= 1 && jitter <= 5) return x1;
                else if (jitter >= 6 && jitter <= 25) return x1 + dir;
                else if (jitter >= 26 && jitter <= 75) return x1 + 2 * dir;
                else if (jitter >= 76 && jitter <= 95) return x1 + 3 * dir;
                else return x2;

            // Distances above 4 return 0.
            default:
                return 0;
        }
    }
}
