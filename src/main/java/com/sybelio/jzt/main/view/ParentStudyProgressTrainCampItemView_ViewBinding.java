/*
 * Fills a ParentStudyProgressTrainCampItemView's nine view fields by id and type from the source
 * view, and checks every lookup. The ids must stay in line with the row's @BindView ids, or
 * construction throws. unbind nulls each field and releases the target.
 */
package com.sybelio.jzt.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;
import com.sybelio.library.views.AutoDownloadImgView;

public class ParentStudyProgressTrainCampItemView_ViewBinding<T extends ParentStudyProgressTrainCampItemView> implements Unbinder {
  protected T target;

  @UiThread
  public ParentStudyProgressTrainCampItemView_ViewBinding(T target, View source) {
    this.target = target;

    // The image and content layouts are assigned here, before onFinishInflate resizes them.
    target.mrlItemImg = Utils.findRequiredViewAsType(source, R.id.parent_train_camp_img_layout, "field 'mrlItemImg'", RelativeLayout.class);
    target.mrlItemContent = Utils.findRequiredViewAsType(source, R.id.parent_study_progress_train_camp_content_layout, "field 'mrlItemContent'", RelativeLayout.class);
    target.mivImg = Utils.findRequiredViewAsType(source, R.id.parent_train_camp_img, "field 'mivImg'", AutoDownloadImgView.class);
    target.mtvItemTitle = Utils.findRequiredViewAsType(source, R.id.parent_study_train_camp_item_title, "field 'mtvItemTitle'", TextView.class);
    target.mtvItemText = Utils.findRequiredViewAsType(source, R.id.parent_study_train_camp_item_text, "field 'mtvItemText'", TextView.class);
    target.mrbStars = Utils.findRequiredViewAsType(source, R.id.parent_study_train_camp_item_stars, "field 'mrbStars'", RatingBar.class);
    target.mtvBottomText = Utils.findRequiredViewAsType(source, R.id.parent_study_train_camp_item_bottom_text, "field 'mtvBottomText'", TextView.class);
    target.mpbProgress = Utils.findRequiredViewAsType(source, R.id.parent_train_camp_item_progress_bar, "field 'mpbProgress'", ProgressBar.class);
    target.mtvPersent = Utils.findRequiredViewAsType(source, R.id.parent_study_train_camp_item_persent_text, "field 'mtvPersent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments setData cannot run on the row without failing, so it must not be
    // called after unbind.
    target.mrlItemImg = null;
    target.mrlItemContent = null;
    target.mivImg = null;
    target.mtvItemTitle = null;
    target.mtvItemText = null;
    target.mrbStars = null;
    target.mtvBottomText = null;
    target.mpbProgress = null;
    target.mtvPersent = null;

    this.target = null;
  }
}
