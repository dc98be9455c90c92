/*
 * Holds fixed screen and design aspect ratios and a design height as public static constants for
 * the live module.
 */
package com.sybelio.library.live.config;

public class LiveConstants {

    /**
     * 屏幕长宽比
     */
    public static final float SCREEN_ASPECT_RATIO = 2.3f;

    /**
     * 设计长宽比
     */
    public static final float DESIGN_ASPECT_RATIO = 1.3333f;

    /**
     * 设计高度
     */
    public static final int DESIGN_HEIGHT = 4000;
}
