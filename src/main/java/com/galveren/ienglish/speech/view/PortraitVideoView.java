package com.galveren.ienglish.speech.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The dialogue video, kept in the shape of its frame.
 */
public class PortraitVideoView extends VideoView {
    public PortraitVideoView(Context context) {
        super(context);
    }

    public PortraitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
