package com.velvalix.booksdk.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Page turning: the leaving page stays in place and fades while the next slides over it. */
class PageFlipTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position <= -1 || position >= 1) {
            page.setAlpha(position == 0 ? 1 : 0);
            page.setTranslationX(0);
        } else if (position <= 0) {
            page.setAlpha(1 + position * 0.5f);
            page.setTranslationX(page.getWidth() * -position);
        } else {
            page.setAlpha(1);
            page.setTranslationX(0);
        }
    }
}
