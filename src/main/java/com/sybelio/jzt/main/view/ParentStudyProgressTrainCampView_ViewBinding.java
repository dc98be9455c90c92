/*
 * Connects a ParentStudyProgressTrainCampView to its child views. The constructor looks up eight
 * views in the source view, stores them in the target's fields and attaches click listeners that
 * call the target's handlers. The four clickable views are also kept here so unbind can detach
 * their listeners. unbind clears every reference it set and may run only once; a second call
 * throws IllegalStateException.
 */
package com.sybelio.jzt.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;
import com.sybelio.jzt.view.ListViewForListView;

/**
 * desc :  我的训练营
 *
 */
public class ParentStudyProgressTrainCampView_ViewBinding<T extends ParentStudyProgressTrainCampView> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses it to detect a repeated call.
     */
    protected T target;

    private View viewRecommendLayout;
    private View viewNoLessonLayout;
    private View viewTitleMore;
    private View viewTotalText;

    @UiThread
    public ParentStudyProgressTrainCampView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field when the view is missing, and
        // the AsType and castView calls also throw when the view's type does not match.
        target.mlvTrainCamp = Utils.findRequiredViewAsType(source, R.id.parent_study_progress_train_camp_listview, "field 'mlvTrainCamp'", ListViewForListView.class);
        target.mrlTitle = Utils.findRequiredViewAsType(source, R.id.parent_study_train_camp_title, "field 'mrlTitle'", RelativeLayout.class);
        // The one found view is cast for the field and also given the listener, so the description
        // names both uses in case the view is missing.
        view = Utils.findRequiredView(source, R.id.parent_study_progress_recommend_layout, "field 'mllRecommend' and method 'recommendClick'");
        target.mllRecommend = Utils.castView(view, R.id.parent_study_progress_recommend_layout, "field 'mllRecommend'", RelativeLayout.class);
        viewRecommendLayout = view;
        // DebouncingOnClickListener ignores a click that follows another before its debounce
        // resets, which damps double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.recommendClick(v);
            }
        });
        target.mtvRecommend = Utils.findRequiredViewAsType(source, R.id.parent_study_progress_recommend_text, "field 'mtvRecommend'", TextView.class);
        view = Utils.findRequiredView(source, R.id.parent_study_progress_no_lesson_layout, "field 'mrlNoLesson' and method 'noLessonClick'");
        target.mrlNoLesson = Utils.castView(view, R.id.parent_study_progress_no_lesson_layout, "field 'mrlNoLesson'", RelativeLayout.class);
        viewNoLessonLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.noLessonClick(v);
            }
        });
        target.mtvNoLesson = Utils.findRequiredViewAsType(source, R.id.parent_study_progress_no_lesson_text, "field 'mtvNoLesson'", TextView.class);

        // The icon and the text below both call moreCampClick, so either one opens the same more
        // page.
        view = Utils.findRequiredView(source, R.id.parent_main_train_camp_title_more, "field 'mivMore' and method 'moreCampClick'");
        target.mivMore = Utils.castView(view, R.id.parent_main_train_camp_title_more, "field 'mivMore'", ImageView.class);
        viewTitleMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moreCampClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.parent_main_train_camp_total_text, "field 'mtvMore' and method 'moreCampClick'");
        target.mtvMore = Utils.castView(view, R.id.parent_main_train_camp_total_text, "field 'mtvMore'", TextView.class);
        viewTotalText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moreCampClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these assignments the target's view fields are null again, so bindData must not be
        // called on the target after unbind.
        target.mlvTrainCamp = null;
        target.mrlTitle = null;
        target.mllRecommend = null;
        target.mtvRecommend = null;
        target.mrlNoLesson = null;
        target.mtvNoLesson = null;
        target.mivMore = null;
        target.mtvMore = null;

        // Clearing each listener drops the click handler's reference to the target.
        viewRecommendLayout.setOnClickListener(null);
        viewRecommendLayout = null;
        viewNoLessonLayout.setOnClickListener(null);
        viewNoLessonLayout = null;
        viewTitleMore.setOnClickListener(null);
        viewTitleMore = null;
        viewTotalText.setOnClickListener(null);
        viewTotalText = null;

        this.target = null;
    }
}
