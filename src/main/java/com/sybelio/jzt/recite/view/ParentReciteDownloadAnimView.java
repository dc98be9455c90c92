/*
 * Shows a download progress display: a looping frame animation, a bar whose width grows with
 * progress, and a percentage label. The child views and the pixel widths are resolved in
 * onFinishInflate, so the layout must contain the three referenced ids. After that, reset and
 * setProgress can be called in any order.
 */
package com.sybelio.jzt.recite.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.library.views.CustomAnimationList;
import com.sybelio.utils.ScreenUtils;

public class ParentReciteDownloadAnimView extends LinearLayout {

    private Context context;

    private int minWidthDp = 13;
    private int heightDp = 10;

    private float density;

    private TextView progressText;

    private ImageView progressBar;

    private CustomAnimationList downloadAnim;

    /**
     * Holds 1 until onFinishInflate sets it, so an earlier setProgress gives a width of 0, which
     * the minimum clamp then raises.
     */
    private int fullWidth = 1;

    public ParentReciteDownloadAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ParentReciteDownloadAnimView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        density = ScreenUtils.getDensity();
        progressText = (TextView) findViewById(R.id.parent_recite_download_progress_text);
        progressBar = (ImageView) findViewById(R.id.parent_listendown_progressBar);
        downloadAnim = (CustomAnimationList) findViewById(R.id.parent_recite_download_anim);

        downloadAnim.setImageResource(R.drawable.parent_recite_download_anim);
        // The full bar is 230 dp converted to pixels; for example, a density of 2 gives 460 px.
        fullWidth = (int) (230 * density);
    }

    public void reset() {
        // Restarts the animation and the label only; the bar keeps the width from the last
        // setProgress until the next call.
        downloadAnim.start();
        progressText.setText("0%");
    }

    public void setProgress(int progress) {
        // Integer arithmetic, multiplied before dividing to keep precision: with fullWidth 460 and
        // progress 50 this gives 230 px, and with progress 1 it gives 4 px.
        int width = (fullWidth * progress) / 100;
        ViewGroup.LayoutParams params = progressBar.getLayoutParams();
        params.height = (int) (heightDp * density);
        // Widths below 13 dp are raised to 13 dp (26 px at density 2), so the bar never vanishes
        // at low progress; values above 100 are not capped.
        params.width =
                width < (int) (minWidthDp * density) ? (int) (minWidthDp * density) : width;

        progressBar.setLayoutParams(params);
        
        progressText.setText(progress + "%");
    }
}
