// Stand-in for Glide 3's GlideAnimation under its ProGuard name com.bumptech.glide.f.a.c_2.
package com.bumptech.glide.f.a;

import com.bumptech.glide.request.animation.GlideAnimation;

public interface c_2<R> extends GlideAnimation<R> {
    @SuppressWarnings("unchecked")
    static <R> c_2<R> of(final GlideAnimation<? super R> animation) {
        return new c_2<R>() {
            @Override
            public boolean animate(R current, ViewAdapter adapter) {
                return animation != null && ((GlideAnimation<R>) animation).animate(current, adapter);
            }
        };
    }
}
