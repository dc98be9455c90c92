/*
 * Holds a recommendation block made of an image, a content text and a button text. The views are
 * bound once inflation finishes, and show makes the block visible.
 */
package com.sybelio.jzt.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.jzt.R;
import com.sybelio.library.views.AutoDownloadImgView;

public class ParentMainStudyRecView extends RelativeLayout {

    @BindView(R.id.parent_main_study_rec_img)
    protected AutoDownloadImgView mivRecImg;

    @BindView(R.id.parent_main_study_rec_content)
    protected TextView mtvRecContent;

    @BindView(R.id.parent_main_study_rec_btn)
    protected TextView mbtnRecBtn;

    private Context context;

    public ParentMainStudyRecView(Context context) {
        super(context);
        this.context = context;
    }

    public ParentMainStudyRecView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ParentMainStudyRecView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Because binding happens here, the three fields stay null until inflation completes.
        ButterKnife.bind(this, this);
    }

    /**
     * Only raises visibility; nothing in this class hides the block again.
     */
    public void show(){
        this.setVisibility(View.VISIBLE);
    }
}
