package com.galveren.ienglish.speech.view;

public class SpeechBestScoreLl extends android.view.View {
    public SpeechBestScoreLl(android.content.Context c) {
        super(c);
    }
}
