// Stand-in for Glide 3's DiskCacheStrategy under its ProGuard name com.bumptech.glide.load.b.c_2: hands on to it.
package com.bumptech.glide.load.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class c_2 {
    public static final c_2 ALL = new c_2(DiskCacheStrategy.ALL);
    public static final c_2 NONE = new c_2(DiskCacheStrategy.NONE);
    public static final c_2 SOURCE = new c_2(DiskCacheStrategy.SOURCE);
    public static final c_2 RESULT = new c_2(DiskCacheStrategy.RESULT);

    public final DiskCacheStrategy strategy;

    private c_2(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
