// Stand-in for Glide 3's entry point under its ProGuard name com.bumptech.glide.l: a(activity) / c(context) =
// Glide.with; the request it gives hands on to Glide's DrawableRequestBuilder: a(url or file) = load,
// d(res) = placeholder, j(res) = error, a(flag) = skipMemoryCache, f() = centerCrop, a(transformations) = transform,
// a(view) / b(target) = into, j() = asBitmap. The bitmap request b_3: a(flag) = skipMemoryCache,
// a(strategy) = diskCacheStrategy, c(decoder) = imageDecoder, b(res) = error, d(res) = placeholder, a(view) = into.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public final class l {
    private final RequestManager manager;

    private l(RequestManager manager) {
        this.manager = manager;
    }

    public static l a(Activity activity) {
        return new l(Glide.with(activity));
    }

    public static l c(Context context) {
        return new l(Glide.with(context));
    }

    public a_2 a(String url) {
        return new a_2(manager.load(url));
    }

    public a_2 a(java.io.File file) {
        return new a_2(manager.load(file));
    }

    public static final class a_2 {
        private final DrawableTypeRequest<?> request;

        a_2(DrawableTypeRequest<?> request) {
            this.request = request;
        }

        public b_3 j() {
            return new b_3(request.asBitmap());
        }

        public a_2 d(int resourceId) {
            request.placeholder(resourceId);
            return this;
        }

        public a_2 j(int resourceId) {
            request.error(resourceId);
            return this;
        }

        public a_2 a(boolean skipMemoryCache) {
            request.skipMemoryCache(skipMemoryCache);
            return this;
        }

        public a_2 f() {
            request.centerCrop();
            return this;
        }

        public a_2 a(BitmapTransformation... transformations) {
            request.transform(transformations);
            return this;
        }

        public void a(ImageView view) {
            request.into(view);
        }

        public void b(final com.bumptech.glide.f.b.j_2<com.bumptech.glide.load.resource.b.b_2> target) {
            request.into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    target.onResourceReady(new com.bumptech.glide.load.resource.b.b_2(resource),
                            com.bumptech.glide.f.a.c_2.of(animation));
                }
            });
        }
    }

    public static final class b_3 {
        private final BitmapRequestBuilder<?, Bitmap> request;

        b_3(BitmapRequestBuilder<?, Bitmap> request) {
            this.request = request;
        }

        public b_3 a(boolean skipMemoryCache) {
            request.skipMemoryCache(skipMemoryCache);
            return this;
        }

        public b_3 a(com.bumptech.glide.load.b.c_2 strategy) {
            request.diskCacheStrategy(strategy.strategy);
            return this;
        }

        public b_3 c(ResourceDecoder<java.io.InputStream, Bitmap> decoder) {
            request.imageDecoder(decoder);
            return this;
        }

        public b_3 b(int resourceId) {
            request.error(resourceId);
            return this;
        }

        public b_3 d(int resourceId) {
            request.placeholder(resourceId);
            return this;
        }

        public void a(ImageView view) {
            request.into(view);
        }
    }
}
