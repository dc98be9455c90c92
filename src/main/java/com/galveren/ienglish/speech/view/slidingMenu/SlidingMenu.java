package com.galveren.ienglish.speech.view.slidingMenu;

public class SlidingMenu extends android.widget.FrameLayout {
    public SlidingMenu(android.content.Context c) {
        super(c);
    }
}
