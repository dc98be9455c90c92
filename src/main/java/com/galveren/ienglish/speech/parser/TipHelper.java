package com.galveren.ienglish.speech.parser;

import android.content.Context;
import android.widget.Toast;

/**
 * A short hint to the learner.
 */
public class TipHelper {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
