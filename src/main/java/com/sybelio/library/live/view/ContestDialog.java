/*
 * Shows a dialog whose one button stays disabled while a countdown of durationMillis runs. When
 * the countdown ends, the button becomes a "抢答" button that reports taps to the listener, and the
 * dialog closes itself three seconds later. The dialog, content view and dismiss task are built on
 * the first show() and reused, but a new CountdownHelper is made on every show(), so the duration
 * setter must run before show(). dismiss() and release() both cancel the running countdown, and
 * release() also drops a pending auto-dismiss.
 */
package com.sybelio.library.live.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.widget.CountdownHelper;

public class ContestDialog {

    private Context context;
    private LayoutInflater inflater;

    private View contentView;
    private TextView contestButton;
    private AlertDialog dialog;

    private long durationMillis;
    private long timestampMillis;

    private CountdownHelper countDown;
    private Runnable dismissTask;
    private ContestListener listener;

    public ContestDialog(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setDurationMillis(long millis) {
        this.durationMillis = millis;
    }

    public void setTimestampMillis(long millis) {
        this.timestampMillis = millis;
    }

    public void show() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context).create();
        }

        if (contentView == null) {
            // Inflated once without a parent and kept across shows, which is why show() detaches
            // it before attaching it again.
            contentView = inflater.inflate(R.layout.contest_view, null);
            contestButton = (TextView) contentView.findViewById(R.id.tv_contest);
            contestButton.setEnabled(false);
            contestButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onSubmit();
                    }
                }
            });
        }

        if (dismissTask == null) {
            dismissTask = new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            };
        }

        countDown = new CountdownHelper(contestButton, durationMillis, new CountdownHelper.OnFinishListener() {
            @Override
            public void onFinish2() {
                contestButton.setText("抢答");
                contestButton.setEnabled(true);
                // 3000 ms after the button opens, dismissTask closes the dialog if it is still
                // showing.
                contestButton.postDelayed(dismissTask, 3000);
            }
        });

        // show() comes before setContentView because AlertDialog installs its own layout when it
        // is first shown, and that layout would replace a view set earlier.
        dialog.show();
        // A view can have only one parent, and after dismiss() the view is still attached to the
        // old dialog's window, so adding it again without removing it first would throw.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        dialog.setContentView(contentView);
        countDown.start();
    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }

        if (countDown != null) {
            countDown.cancel();
        }

        if (dialog.isShowing()) {
            dialog.dismiss();
            // Nulling the dialog makes the next show() build a new one; if the dialog was not
            // showing, the old one is kept.
            dialog = null;
        }
    }

    public void setListener(ContestListener listener) {
        this.listener = listener;
    }

    public void release() {
        if (countDown != null) {
            countDown.cancel();
        }
        // contestButton is still null if show was never called.
        if (contestButton != null) {
            contestButton.removeCallbacks(dismissTask);
        }
    }

    public interface ContestListener {
        void onSubmit();
    }
}
