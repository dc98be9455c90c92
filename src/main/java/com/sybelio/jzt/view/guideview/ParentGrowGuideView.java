/*
 * Shows a one-time guide overlay in four steps. showIfNeeded displays the first (progress) step
 * only while a stored preference flag is true, and clears that flag at once. Each tap anywhere on
 * the view advances step: it swaps which highlight layout is visible and changes the shared icon,
 * title and text. The fourth tap hides the overlay. The annotated fields are bound through
 * ButterKnife in onFinishInflate, so the view must come from XML inflation before showIfNeeded or
 * a click runs.
 */
package com.sybelio.jzt.view.guideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.jzt.R;
import com.sybelio.utils.PreferenceUtils;

public class ParentGrowGuideView extends RelativeLayout implements View.OnClickListener{

    private Context context;
    /**
     * Holds the guide step currently on screen, from 1 to 4. onClick reads it to pick the next
     * screen.
     */
    private int step = 1;
    @BindView(R.id.parent_guide_resource_layout)
    LinearLayout mllResourceLayout;
    @BindView(R.id.parent_guide_progress_layout)
    LinearLayout mllProgressLayout;
    @BindView(R.id.parent_guide_parent_circle_layout)
    LinearLayout mllParentCircleLayout;
    @BindView(R.id.parent_guide_personal_center_layout)
    LinearLayout mllPersonalCenterLayout;
    @BindView(R.id.parent_guide_content_icon)
    ImageView mivContentIcon;
    @BindView(R.id.parent_guide_content_title)
    TextView mtvContentTitle;
    @BindView(R.id.parent_guide_content_text)
    TextView mtvContentText;


    public ParentGrowGuideView(Context context){
        super(context);
        this.context = context;
    }

    public ParentGrowGuideView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills the annotated fields from this view's own children. They are null until this call
        // runs.
        ButterKnife.bind(this,this);
        bindClickListener();
    }

    public void showIfNeeded() {
        // The flag defaults to true, so the guide shows when nothing has been stored yet.
        if (PreferenceUtils.getBoolean("shared_preferences_set", "sp_guide_grow_version_449", true)) {
            setVisibility(View.VISIBLE);
            mllProgressLayout.setVisibility(View.VISIBLE);
            mivContentIcon.setImageResource(R.drawable.parent_guide_content_progress_icon);
            mtvContentTitle.setText(context.getString(R.string.parent_guide_progress_content_title));
            mtvContentText.setText(context.getString(R.string.parent_guide_progress_content_text));
            // Cleared as soon as the guide appears, not when it is finished, so leaving partway
            // through still prevents it from showing again.
            PreferenceUtils.setBoolean("shared_preferences_set", "sp_guide_grow_version_449", false);
        }else{
            setVisibility(View.GONE);
        }
    }

    private void bindClickListener(){
        setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        // Each case hides the previous highlight with INVISIBLE, which keeps its layout space, and
        // shows the next one. For example, when step is 1, a tap shows the resource screen and
        // sets step to 2. A step value outside 1 to 4 does nothing.
        switch (step){
            case 1:
                step += 1;
                mllResourceLayout.setVisibility(View.VISIBLE);
                mllProgressLayout.setVisibility(View.INVISIBLE);
                mivContentIcon.setImageResource(R.drawable.parent_guide_content_resource_icon);
                mtvContentTitle.setText(context.getString(R.string.parent_guide_resource_content_title));
                mtvContentText.setText(context.getString(R.string.parent_guide_resource_content_text));
                break;
            case 2:
                step += 1;
                mllResourceLayout.setVisibility(View.INVISIBLE);
                mllParentCircleLayout.setVisibility(View.VISIBLE);
                mivContentIcon.setImageResource(R.drawable.parent_guide_content_quan_icon);
                mtvContentTitle.setText(context.getString(R.string.parent_guide_parent_circle_content_title));
                mtvContentText.setText(context.getString(R.string.parent_guide_parent_circle_content_text));
                break;
            case 3:
                step += 1;
                mllParentCircleLayout.setVisibility(View.INVISIBLE);
                mllPersonalCenterLayout.setVisibility(View.VISIBLE);
                mivContentIcon.setImageResource(R.drawable.parent_guide_content_personal_center_icon);
                mtvContentTitle.setText(context.getString(R.string.parent_guide_personal_center_content_title));
                mtvContentText.setText(context.getString(R.string.parent_guide_personal_center_content_text));
                break;
            case 4:
                // Sets step back to 1 so the next cycle of clicks starts from the first transition
                // again.
                step = 1;
                setVisibility(View.GONE);
                break;
        }
    }
}
