/*
 * Shows an upload in two phases. startLoading runs a repeating translate animation on the upload
 * image. showResult stops it, swaps in a status icon chosen from three result constants, plays a
 * scale animation and sets the message. Animations and views are set up in onFinishInflate, so
 * every method needs the inflated layout. setProgress only rewrites the label through a formatted
 * string resource.
 */
package com.sybelio.jzt.recite.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;

public class ParentReciteUploadAnimView extends LinearLayout {

    private ImageView uploadAnimView;

    private ImageView resultIcon;

    private TextView progressText;

    private Animation transAnim;

    private Animation scaleAnim;

    public static final String RESULT_SUCCESS = "upload_result_success";

    public static final String RESULT_FAILED = "upload_result_failed";

    public static final String RESULT_NO_NET = "upload_result_nonet";

    public ParentReciteUploadAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentReciteUploadAnimView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        uploadAnimView = (ImageView) findViewById(R.id.parent_recite_upload_anim);
        resultIcon = (ImageView) findViewById(R.id.parent_recite_upload_result);
        progressText = (TextView) findViewById(R.id.parent_recite_upload_progress_text);

        transAnim = AnimationUtils.loadAnimation(getContext(),
                R.anim.parent_recite_upload_anim_trans);
        // With a repeat count of Integer.MAX_VALUE and RESTART, the translate effectively loops
        // until showResult cancels it.
        transAnim.setRepeatCount(Integer.MAX_VALUE);
        transAnim.setRepeatMode(Animation.RESTART);
        // Every run, including the first, waits 300 ms before starting.
        transAnim.setStartOffset(300);

        scaleAnim = AnimationUtils.loadAnimation(getContext(),
                R.anim.parent_recite_upload_anim_scale);
    }

    public void startLoading() {
        uploadAnimView.setVisibility(View.VISIBLE);
        resultIcon.setVisibility(View.GONE);

        uploadAnimView.startAnimation(transAnim);
    }

    public void showResult(String result, String text) {
        // A result matching none of the constants leaves the previous icon image, but the icon is
        // still shown and animated.
        if (ParentReciteUploadAnimView.RESULT_SUCCESS.equals(result)) {
            resultIcon.setImageResource(R.drawable.parent_recite_upload_success_icon);
        } else if (ParentReciteUploadAnimView.RESULT_FAILED.equals(result)) {
            resultIcon.setImageResource(R.drawable.parent_recite_upload_failed_icon);
        } else if (ParentReciteUploadAnimView.RESULT_NO_NET.equals(result)) {
            resultIcon.setImageResource(R.drawable.parent_recite_upload_nonet_icon);
        }
        uploadAnimView.setVisibility(View.GONE);
        resultIcon.setVisibility(View.VISIBLE);

        // Stops the looping translate; the upload image is already hidden by the line above.
        transAnim.cancel();
        resultIcon.startAnimation(scaleAnim);

        progressText.setText(text);
    }

    public void setProgress(int progress) {
        // The progress number is inserted into the format string resource by getString.
        progressText.setText(getContext().getString(R.string.parent_recite_upload_progress_text,
                progress));
    }
}
