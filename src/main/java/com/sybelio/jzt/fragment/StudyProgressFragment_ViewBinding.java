package com.sybelio.jzt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sybelio.jzt.R;
import com.sybelio.jzt.main.view.ObservableNestedScrollView;
import com.sybelio.jzt.main.view.ParentMainHWNotifyView;
import com.sybelio.jzt.main.view.ParentStudyProgressHeaderView;
import com.sybelio.jzt.main.view.ParentStudyProgressStudySelfView;
import com.sybelio.jzt.main.view.ParentStudyProgressTrainCampView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.ParentGrowAdView;

/**
 * Binds the study progress page's views and its three click handlers (error view, ad, add button).
 */
public class StudyProgressFragment_ViewBinding<T extends StudyProgressFragment> implements Unbinder {
    protected T target;
    private View errorView;
    private View adView;
    private View addView;

    @UiThread
    public StudyProgressFragment_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ObservableNestedScrollView.class);
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.parent_study_banner_layout, "field 'mBannerView'", ParentStudyProgressHeaderView.class);
        target.mllBannerLayout = Utils.findRequiredViewAsType(source, R.id.parent_study_banner_bottom_layout, "field 'mllBannerLayout'", LinearLayout.class);
        target.mhwNotifyView = Utils.findRequiredViewAsType(source, R.id.parent_study_hw_notify_layout, "field 'mhwNotifyView'", ParentMainHWNotifyView.class);
        target.mTrainCampView = Utils.findRequiredViewAsType(source, R.id.parent_study_train_camp_layout, "field 'mTrainCampView'", ParentStudyProgressTrainCampView.class);
        target.mStudySelfView = Utils.findRequiredViewAsType(source, R.id.parent_study_self_layout, "field 'mStudySelfView'", ParentStudyProgressStudySelfView.class);
        view = Utils.findRequiredView(source, R.id.parent_error_info_layout, "field 'mErrorInfoView' and method 'onErrorViewClick'");
        target.mErrorInfoView = Utils.castView(view, R.id.parent_error_info_layout, "field 'mErrorInfoView'", CustomErrorInfoView.class);
        errorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onErrorViewClick(v);
            }
        });
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mrlTitleLayout = Utils.findRequiredViewAsType(source, R.id.parent_status_header_layout, "field 'mrlTitleLayout'", RelativeLayout.class);
        target.mtvCenterTitle = Utils.findRequiredViewAsType(source, R.id.parent_grow_title_text, "field 'mtvCenterTitle'", TextView.class);
        target.mllEmpty = Utils.findRequiredViewAsType(source, R.id.parent_study_progress_empty_layout, "field 'mllEmpty'", LinearLayout.class);
        target.mtvEmpty = Utils.findRequiredViewAsType(source, R.id.parent_study_progress_empty_text, "field 'mtvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.parent_study_progress_add_btn, "field 'mtvaddBtn' and method 'addBtnClick'");
        target.mtvaddBtn = Utils.castView(view, R.id.parent_study_progress_add_btn, "field 'mtvaddBtn'", TextView.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.parent_grow_ad_layout, "field 'mAdView' and method 'onAdViewClick'");
        target.mAdView = Utils.castView(view, R.id.parent_grow_ad_layout, "field 'mAdView'", ParentGrowAdView.class);
        adView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAdViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mScrollView = null;
        target.mBannerView = null;
        target.mllBannerLayout = null;
        target.mhwNotifyView = null;
        target.mTrainCampView = null;
        target.mStudySelfView = null;
        target.mErrorInfoView = null;
        target.mSmartRefreshLayout = null;
        target.mrlTitleLayout = null;
        target.mtvCenterTitle = null;
        target.mllEmpty = null;
        target.mtvEmpty = null;
        target.mtvaddBtn = null;
        target.mAdView = null;

        errorView.setOnClickListener(null);
        errorView = null;
        addView.setOnClickListener(null);
        addView = null;
        adView.setOnClickListener(null);
        adView = null;

        this.target = null;
    }
}
