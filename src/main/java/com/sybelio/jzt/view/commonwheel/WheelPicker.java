package com.sybelio.jzt.view.commonwheel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Picker that a page opens with its choices: {"data": ["a", "b", ...]}. The chosen text goes to
 * the listener; selectedIndex is checked first.
 */
public class WheelPicker {

    public interface OnWheelSelectListener {
        void onSelected(String result);
    }

    public static void show(Activity activity, String params, int selectedIndex, final OnWheelSelectListener listener) {
        final String[] items;
        try {
            JSONArray data = new JSONObject(params).optJSONArray("data");
            items = new String[data == null ? 0 : data.length()];
            for (int i = 0; i < items.length; i++) {
                items[i] = data.optString(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        new AlertDialog.Builder(activity).setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onSelected(items[which]);
            }
        }).show();
    }
}
