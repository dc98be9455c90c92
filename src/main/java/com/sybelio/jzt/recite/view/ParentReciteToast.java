/*
 * A toast with a custom centered layout. setText writes into that layout's message view, and show
 * does nothing while the message is empty.
 */
package com.sybelio.jzt.recite.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelio.jzt.R;
import com.sybelio.utils.StringUtils;

public class ParentReciteToast extends Toast {

    private TextView messageView;

    public ParentReciteToast(Context context) {
        super(context);

        View view = LayoutInflater.from(context).inflate(
                R.layout.parent_recite_custom_toast_layout, null);
        messageView = (TextView) view.findViewById(R.id.parent_recite_toast_message);

        setView(view);
        setGravity(Gravity.CENTER, 0, 0);
    }

    @Override
    public void setText(CharSequence s) {
        if (messageView != null) {
            messageView.setText(s);
        }
    }

    @Override
    public void show() {
        // Suppresses the toast when no text has been set, or when the text is empty.
        if (!StringUtils.isEmpty(messageView.getText().toString())) {
            super.show();
        }
    }

}
