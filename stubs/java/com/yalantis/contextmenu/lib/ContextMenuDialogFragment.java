// Stand-in for the Yalantis context-menu library: the menu shown as a dialog; a tap on an entry
// reports its position to the listener.
package com.yalantis.contextmenu.lib;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;

public class ContextMenuDialogFragment extends DialogFragment {
    public static final String TAG = "ContextMenuDialogFragment";
    private MenuParams params;
    private OnMenuItemClickListener listener;

    public static ContextMenuDialogFragment newInstance(MenuParams params) {
        ContextMenuDialogFragment f = new ContextMenuDialogFragment();
        f.params = params;
        return f;
    }

    public void setItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        LinearLayout list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; params != null && i < params.menuObjects.size(); i++) {
            MenuObject item = params.menuObjects.get(i);
            TextView tv = new TextView(getActivity());
            tv.setText(item.title.isEmpty() ? "×" : item.title);
            tv.setTextSize(16);
            tv.setBackgroundColor(item.bgColor);
            tv.setTextColor(0xFFFFFFFF);
            tv.setMinHeight(params.actionBarSize);
            tv.setPadding(30, 20, 30, 20);
            final int position = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onMenuItemClick(v, position);
                    dismiss();
                }
            });
            list.addView(tv);
        }
        dialog.setContentView(list);
        dialog.setCanceledOnTouchOutside(params == null || params.closableOutside);
        return dialog;
    }
}
