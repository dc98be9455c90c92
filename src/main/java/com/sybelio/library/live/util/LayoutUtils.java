package com.sybelio.library.live.util;

/**
 * Sizes of the small-class stage areas.
 */
public class LayoutUtils {

    /**
     * The largest {width, height} with width / height = ratio that fits in width x height.
     * Example: 1000 x 600 at 4:3 gives 800 x 600.
     */
    public static int[] getScaledSize(int width, int height, float ratio) {
        if (height * ratio <= width) {
            return new int[]{(int) (height * ratio), height};
        }
        return new int[]{width, (int) (width / ratio)};
    }

    /** The stage area (PPT with the video column beside it) of the given aspect ratio. */
    public static int[] computeStageSize(int width, int height, float ratio) {
        return getScaledSize(width, height, ratio);
    }
}
