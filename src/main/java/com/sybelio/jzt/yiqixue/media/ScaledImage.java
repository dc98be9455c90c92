package com.sybelio.jzt.yiqixue.media;

/**
 * Display size of a chat image.
 */
public class ScaledImage {

    private final int width;
    private final int height;

    public ScaledImage(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
