package com.galveren.ienglish.speech.view;

public class PortraitVideoView extends android.view.View {
    public PortraitVideoView(android.content.Context c) {
        super(c);
    }
}
