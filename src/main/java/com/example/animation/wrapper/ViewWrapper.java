package com.example.animation.wrapper;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Reads and writes a view's animatable properties (the platform View setters, API 11+). Holds
 * the view weakly; on a collected view getters return 0 and setters do nothing.
 */
public class ViewWrapper {
    private final WeakReference<View> viewRef;

    private ViewWrapper(View view) {
        viewRef = new WeakReference<View>(view);
    }

    public static ViewWrapper wrap(View view) {
        return new ViewWrapper(view);
    }

    private View v() {
        return viewRef.get();
    }

    public float getAlpha() { View v = v(); return v == null ? 0 : v.getAlpha(); }
    public void setAlpha(float value) { View v = v(); if (v != null) v.setAlpha(value); }
    public float getRotation() { View v = v(); return v == null ? 0 : v.getRotation(); }
    public void setRotation(float value) { View v = v(); if (v != null) v.setRotation(value); }
    public float getRotationX() { View v = v(); return v == null ? 0 : v.getRotationX(); }
    public void setRotationX(float value) { View v = v(); if (v != null) v.setRotationX(value); }
    public float getRotationY() { View v = v(); return v == null ? 0 : v.getRotationY(); }
    public void setRotationY(float value) { View v = v(); if (v != null) v.setRotationY(value); }
    public float getScaleX() { View v = v(); return v == null ? 0 : v.getScaleX(); }
    public void setScaleX(float value) { View v = v(); if (v != null) v.setScaleX(value); }
    public float getScaleY() { View v = v(); return v == null ? 0 : v.getScaleY(); }
    public void setScaleY(float value) { View v = v(); if (v != null) v.setScaleY(value); }
    public float getTranslationX() { View v = v(); return v == null ? 0 : v.getTranslationX(); }
    public void setTranslationX(float value) { View v = v(); if (v != null) v.setTranslationX(value); }
    public float getTranslationY() { View v = v(); return v == null ? 0 : v.getTranslationY(); }
    public void setTranslationY(float value) { View v = v(); if (v != null) v.setTranslationY(value); }
    public float getX() { View v = v(); return v == null ? 0 : v.getX(); }
    public void setX(float value) { View v = v(); if (v != null) v.setX(value); }
    public float getY() { View v = v(); return v == null ? 0 : v.getY(); }
    public void setY(float value) { View v = v(); if (v != null) v.setY(value); }
}
