package com.sybelio.jzt.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * List of the servers to choose in the debug settings; the chosen position goes to the listener
 * and the dialog closes.
 */
public class ServerChoiceDialog extends Dialog {
    private final ListView listView;
    private OnChoiceListener onChoiceListener;

    public interface OnChoiceListener {
        void onChoice(int position);
    }

    public ServerChoiceDialog(Context context, int theme, boolean cancelable) {
        super(context, theme);
        setCancelable(cancelable);
        listView = new ListView(context);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onChoiceListener != null) {
                    onChoiceListener.onChoice(position);
                }
                dismiss();
            }
        });
        setContentView(listView);
    }

    public void setOnChoiceListener(OnChoiceListener listener) {
        onChoiceListener = listener;
    }

    public void setItems(List<String> items) {
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items));
    }
}
