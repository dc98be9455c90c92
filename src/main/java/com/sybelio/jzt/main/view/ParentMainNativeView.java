/*
 * Combines the header, the selected-entries section and the ad list into one layout and passes
 * data and queries down to them. Each data setter hides its section when given null and otherwise
 * delegates. getContentHeight adds up the heights that the two lower sections report.
 */
package com.sybelio.jzt.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.main.ParentMainAdData;
import com.sybelio.jzt.bean.main.ParentMainCommonData;

public class ParentMainNativeView extends LinearLayout {

    @BindView(R.id.parent_main_header_layout)
    protected ParentMainHeaderView mHeadView;

    @BindView(R.id.parent_main_my_select_layout)
    protected ParentMainMySelectView mSelectView;

    @BindView(R.id.parent_main_ad_list_layout)
    protected ParentMainAdView mAdView;

    private Context context;

    public ParentMainNativeView(Context context) {
        super(context);
        this.context = context;
    }

    public ParentMainNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ParentMainNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    public void refreshHeader(){
        mHeadView.refresh();
    }

    public void setCommonData(ParentMainCommonData commonInfo, boolean showTitle) {
        if (commonInfo == null) {
            mSelectView.setVisibility(View.GONE);
        } else {
            // setData hides the section itself when the common app list is null or empty.
            mSelectView.setData(commonInfo.getCommon_app(), showTitle);
        }
    }

    public void setAdData(ParentMainAdData adInfo, boolean showTitle) {
        if (adInfo == null) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setAdData(adInfo, showTitle);
        }
    }

    public void setHeaderState(boolean isState) {
        mHeadView.setRedPointVisible(isState);
    }

    public int getContentHeight() {
        int contentHeight = 0;
        // The null checks cover calls made before binding or after unbind; the header's height is
        // not counted.
        if (mSelectView != null) {
            contentHeight += mSelectView.getContentHeight();
        }
        if(mAdView != null) {
            contentHeight += mAdView.getAdHeight();
        }
        return contentHeight;
    }

    public boolean isHeaderReady() {
        return mHeadView.hasMultipleChildrenState();
    }
}
