// Stand-in for Glide 3's LruBitmapPool under its ProGuard name com.bumptech.glide.load.b.a.f_2: the real pool.
package com.bumptech.glide.load.b.a;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

public class f_2 extends LruBitmapPool {
    public f_2(int maxSize) {
        super(maxSize);
    }
}
