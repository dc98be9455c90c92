package com.galveren.ienglish.speech.view.slidingMenu;

public class SlidingFragmentActivity extends android.support.v4.app.FragmentActivity {
}
