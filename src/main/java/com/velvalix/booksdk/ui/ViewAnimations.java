package com.velvalix.booksdk.ui;

import android.view.View;

/** Fade a view in or out. */
final class ViewAnimations {
    private ViewAnimations() {
    }

    static void show(View view) {
        show(view, 200);
    }

    static void show(View view, int durationMs) {
        if (view == null) return;
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(durationMs).setListener(null);
    }

    static void hide(final View view, int durationMs) {
        if (view == null) return;
        view.animate().alpha(0f).setDuration(durationMs).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            }
        });
    }
}
