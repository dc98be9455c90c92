/*
 * Links twenty named fields of a follow-read record item view to child views found by id under a
 * source view, and clears them again on unbind. Each lookup checks that the view exists and has
 * the stated type, and it fails with a message naming the field if not. The target reference
 * doubles as a flag, so a second unbind throws instead of running twice.
 */
package com.sybelio.jzt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;
import com.sybelio.library.views.CustomAnimationList;

/**
 * The type parameter lets the same binding fill a subclass of the item view.
 */
public class ParentFollowReadRecordItemView_ViewBinding<T extends ParentFollowReadRecordItemView> implements Unbinder {
    /**
     * Becomes null after unbind, which marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public ParentFollowReadRecordItemView_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted text is used only in the failure message for a missing or mismatched view.
        target.mParentFlwReadNoExpLayout = Utils.findRequiredViewAsType(source, R.id.parent_follow_read_no_exp_view, "field 'mParentFlwReadNoExpLayout'", RelativeLayout.class);
        target.mParentFlwReadNoExpText = Utils.findRequiredViewAsType(source, R.id.parent_follow_read_text, "field 'mParentFlwReadNoExpText'", TextView.class);
        target.mParentFlwReadNoReadImage = Utils.findRequiredViewAsType(source, R.id.parent_flw_read_no_read_image, "field 'mParentFlwReadNoReadImage'", ImageView.class);
        target.mParentFlwReadExpLayout = Utils.findRequiredViewAsType(source, R.id.parent_follow_read_exp_view, "field 'mParentFlwReadExpLayout'", LinearLayout.class);
        target.mBgLayout = Utils.findRequiredViewAsType(source, R.id.parent_flw_read_record_layout_bg, "field 'mBgLayout'", RelativeLayout.class);
        target.mParentFlwReadTopNum = Utils.findRequiredViewAsType(source, R.id.parent_flw_read_num, "field 'mParentFlwReadTopNum'", TextView.class);
        target.mParentFlwReadDoudouOne = Utils.findRequiredViewAsType(source, R.id.parent_flw_doudou_big_one, "field 'mParentFlwReadDoudouOne'", ImageView.class);
        target.mParentFlwReadDoudouTwo = Utils.findRequiredViewAsType(source, R.id.parent_flw_doudou_big_two, "field 'mParentFlwReadDoudouTwo'", ImageView.class);
        target.mParentFlwReadDoudouThree = Utils.findRequiredViewAsType(source, R.id.parent_flw_doudou_big_three, "field 'mParentFlwReadDoudouThree'", ImageView.class);
        target.mParentFlwReadNeedPay = Utils.findRequiredViewAsType(source, R.id.parent_flw_doudou_one_need_pay, "field 'mParentFlwReadNeedPay'", ImageView.class);
        target.mParentFlwReadNeedPayMin = Utils.findRequiredViewAsType(source, R.id.parent_flw_doudou_one_need_pay_min, "field 'mParentFlwReadNeedPayMin'", ImageView.class);
        target.mParentFlwReadTopView = Utils.findRequiredViewAsType(source, R.id.parent_flw_read_top_view, "field 'mParentFlwReadTopView'", RelativeLayout.class);
        target.mParentFlwReadDoudouOneMin = Utils.findRequiredViewAsType(source, R.id.parent_flw_doudou_one_min, "field 'mParentFlwReadDoudouOneMin'", ImageView.class);
        target.mParentFlwReadTextContent = Utils.findRequiredViewAsType(source, R.id.parent_flw_record_text_content, "field 'mParentFlwReadTextContent'", TextView.class);
        target.mParentFlwReadTextHind = Utils.findRequiredViewAsType(source, R.id.parent_flw_record_hind, "field 'mParentFlwReadTextHind'", TextView.class);
        target.mParentFlwProgressBarRecord = Utils.findRequiredViewAsType(source, R.id.parent_flw_record_progress_bar, "field 'mParentFlwProgressBarRecord'", ProgressBar.class);
        target.mParentFlwReadRecordLayout = Utils.findRequiredViewAsType(source, R.id.parent_flw_read_record_layout_item, "field 'mParentFlwReadRecordLayout'", RelativeLayout.class);
        // The play-audio and record buttons are frame-list animation views, not plain images.
        target.mParentFlwPlayAudioAnimaBtn = Utils.findRequiredViewAsType(source, R.id.parent_flw_play_audio_btn, "field 'mParentFlwPlayAudioAnimaBtn'", CustomAnimationList.class);
        target.mParentFlwReadRecordBtn = Utils.findRequiredViewAsType(source, R.id.parent_flw_record_btn, "field 'mParentFlwReadRecordBtn'", CustomAnimationList.class);
        target.mParentFlwReadRecordPlayBtn = Utils.findRequiredViewAsType(source, R.id.parent_flw_record_play_btn, "field 'mParentFlwReadRecordPlayBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mParentFlwReadNoExpLayout = null;
        target.mParentFlwReadNoExpText = null;
        target.mParentFlwReadNoReadImage = null;
        target.mParentFlwReadExpLayout = null;
        target.mBgLayout = null;
        target.mParentFlwReadTopNum = null;
        target.mParentFlwReadDoudouOne = null;
        target.mParentFlwReadDoudouTwo = null;
        target.mParentFlwReadDoudouThree = null;
        target.mParentFlwReadNeedPay = null;
        target.mParentFlwReadNeedPayMin = null;
        target.mParentFlwReadTopView = null;
        target.mParentFlwReadDoudouOneMin = null;
        target.mParentFlwReadTextContent = null;
        target.mParentFlwReadTextHind = null;
        target.mParentFlwProgressBarRecord = null;
        target.mParentFlwReadRecordLayout = null;
        target.mParentFlwPlayAudioAnimaBtn = null;
        target.mParentFlwReadRecordBtn = null;
        target.mParentFlwReadRecordPlayBtn = null;

        this.target = null;
    }
}
