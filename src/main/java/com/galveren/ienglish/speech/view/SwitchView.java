package com.galveren.ienglish.speech.view;

public class SwitchView extends android.view.View {
    public SwitchView(android.content.Context c) {
        super(c);
    }
}
