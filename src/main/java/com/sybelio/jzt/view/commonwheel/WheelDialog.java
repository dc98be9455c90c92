package com.sybelio.jzt.view.commonwheel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Choice of the child's daily app time: 40 to 120 minutes in steps of 10, or no limit ("0").
 * Index 0 is 40 minutes, so a stored time t is at index t / 10 - 4.
 */
public class WheelDialog {
    private static final String[] VALUES = {"40", "50", "60", "70", "80", "90", "100", "110", "120", "0"};

    public interface Listener {
        void onValueSelected(String value);

        /** "No limit" was chosen. */
        void onValueCleared();
    }

    public static void show(Activity activity, int defaultIndex, final Listener listener) {
        String[] labels = new String[VALUES.length];
        for (int i = 0; i < VALUES.length; i++) {
            labels[i] = "0".equals(VALUES[i]) ? "不限制" : VALUES[i] + "分钟";
        }
        int checked = defaultIndex >= 0 && defaultIndex < VALUES.length ? defaultIndex : 0;
        new AlertDialog.Builder(activity).setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if ("0".equals(VALUES[which])) {
                    listener.onValueCleared();
                } else {
                    listener.onValueSelected(VALUES[which]);
                }
            }
        }).show();
    }
}
