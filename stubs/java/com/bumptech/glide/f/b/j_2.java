// Stand-in for Glide 3's SimpleTarget under its ProGuard name com.bumptech.glide.f.b.j_2: the result comes to
// onResourceReady(resource, c_2 animation).
package com.bumptech.glide.f.b;

import com.bumptech.glide.f.a.c_2;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public abstract class j_2<Z> extends SimpleTarget<Z> {
    public abstract void onResourceReady(Z resource, c_2<? super Z> animation);

    @Override
    public final void onResourceReady(Z resource, GlideAnimation<? super Z> animation) {
        onResourceReady(resource, c_2.<Z>of(animation));
    }
}
