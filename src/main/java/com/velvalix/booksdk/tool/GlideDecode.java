package com.velvalix.booksdk.tool;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

/** Decodes page images as RGB_565 bitmaps (half the memory of ARGB_8888), reusing the pool. */
public class GlideDecode extends StreamBitmapDecoder {
    public GlideDecode(BitmapPool pool) {
        super(pool, DecodeFormat.PREFER_RGB_565);
    }
}
