/*
 * Switches a record control between an idle look and a recording look. start hides the start image
 * and the description, shows the recording image and runs the recording animation. stop reverses
 * this and sets the description to the ai_click_record string.
 */
package com.sybelio.ai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.library.views.CustomAnimationList;

public class AiSceneRecordView extends RelativeLayout {
    private ImageView startImage;
    private ImageView recordingImage;
    private CustomAnimationList recordingAnim;
    private TextView operateDesc;

    /**
     * This constructor inflates the same layout as the two-argument constructor.
     */
    public AiSceneRecordView(Context context) {
        // Passing null attrs goes through the same inflate and view lookups, so start and stop
        // work with either constructor.
        this(context, null);
    }

    public AiSceneRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ai_record_layout, this);
        recordingAnim = findViewById(R.id.ai_recording_anim);
        recordingImage = findViewById(R.id.ai_recording_img);
        startImage = findViewById(R.id.ai_record_start_img);
        operateDesc = findViewById(R.id.ai_operate_desc);
    }

    /**
     * Sets all four views on every call, so start and stop can be called in any order or repeated.
     */
    public void start() {
        startImage.setVisibility(GONE);
        recordingImage.setVisibility(VISIBLE);
        recordingAnim.setVisibility(VISIBLE);
        // The animation resource is set again before each start call, so every recording begins
        // from this resource.
        recordingAnim.setImageResource(R.anim.ai_scene_recording_anim);
        recordingAnim.start();
        // The description is hidden while recording, but its text is still set to ai_recording.
        operateDesc.setVisibility(GONE);
        operateDesc.setText(getContext().getString(R.string.ai_recording));
    }

    public void stop() {
        // Shows the idle views, stops the animation and shows the description again.
        startImage.setVisibility(VISIBLE);
        recordingImage.setVisibility(GONE);
        recordingAnim.setVisibility(GONE);
        recordingAnim.stop();
        operateDesc.setVisibility(VISIBLE);
        operateDesc.setText(getContext().getString(R.string.ai_click_record));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
