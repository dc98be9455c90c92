/*
 * ButterKnife binding for the video list item view. The constructor finds each required child by
 * resource id and stores it, cast, in the target's fields; it also wires the voice and open
 * buttons to debounced listeners that call the target's click methods. unbind reverses this by
 * nulling every field, removing both listeners and dropping the target. A second call to unbind
 * throws instead of running again.
 */
package com.sybelio.dub.view;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.dub.R;

/**
 * description： {@link DubingHomeworkVideoListItemView} 的ButterKnife构造器
 */
public class DubingHomeworkVideoListItemView_ViewBinding<T extends DubingHomeworkVideoListItemView> implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;
    /**
     * Kept only so unbind can remove the listener later; the target's own field is nulled first.
     */
    private View voiceBtnView;
    private View openBtnView;

    @UiThread
    public DubingHomeworkVideoListItemView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from source or the view is not an ImageView. The quoted
        // field name appears in that error message.
        target.mivVideoImg = Utils.findRequiredViewAsType(source, R.id.dubing_video_img, "field 'mivVideoImg'", ImageView.class);
        target.mllMessageLayout = Utils.findRequiredViewAsType(source, R.id.dubing_video_message_layout, "field 'mllMessageLayout'", ScrollView.class);
        // Found as a plain View first, because the same view is both cast into the field and given
        // the click listener.
        view = Utils.findRequiredView(source, R.id.dubing_voice_btn, "field 'mtvVoiceBtn' and method 'dubingBeginClick'");
        target.mtvVoiceBtn = Utils.castView(view, R.id.dubing_voice_btn, "field 'mtvVoiceBtn'", TextView.class);
        voiceBtnView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // starts one detail screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dubingBeginClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dubing_open_btn, "field 'mtvOpenBtn' and method 'dubingOpenClick'");
        target.mtvOpenBtn = Utils.castView(view, R.id.dubing_open_btn, "field 'mtvOpenBtn'", TextView.class);
        openBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dubingOpenClick(v);
            }
        });
        target.mtvOpenTip = Utils.findRequiredViewAsType(source, R.id.dubing_open_tip_text, "field 'mtvOpenTip'", TextView.class);
        target.mtvVoiceTitle = Utils.findRequiredViewAsType(source, R.id.dubing_video_title, "field 'mtvVoiceTitle'", TextView.class);
        target.mtvVoiceContent = Utils.findRequiredViewAsType(source, R.id.dubing_video_content, "field 'mtvVoiceContent'", TextView.class);
        target.mtvVideoDayText = Utils.findRequiredViewAsType(source, R.id.dubing_video_day_text, "field 'mtvVideoDayText'", TextView.class);
        target.mivItemStatus = Utils.findRequiredViewAsType(source, R.id.dubing_album_item_status, "field 'mivItemStatus'", ImageView.class);
        target.mllItemLayout = Utils.findRequiredViewAsType(source, R.id.dubing_video_item_layout, "field 'mllItemLayout'", LinearLayout.class);
        target.mDubingHomeworkKnowlegeView = Utils.findRequiredViewAsType(source, R.id.dubing_video_knowlege_view_layout, "field 'mDubingHomeworkKnowlegeView'", DubingHomeworkKownlegeView.class);
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.dubing_video_name_text, "field 'mTextViewTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Reached on a second unbind, or on one made after the constructor failed to store a
        // target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.mivVideoImg = null;
        target.mllMessageLayout = null;
        target.mtvVoiceBtn = null;
        target.mtvOpenBtn = null;
        target.mtvOpenTip = null;
        target.mtvVoiceTitle = null;
        target.mtvVoiceContent = null;
        target.mtvVideoDayText = null;
        target.mivItemStatus = null;
        target.mllItemLayout = null;
        target.mDubingHomeworkKnowlegeView = null;
        target.mTextViewTitle = null;
        // Detaches the listener so the view no longer calls into the target after unbinding.
        voiceBtnView.setOnClickListener(null);
        voiceBtnView = null;
        openBtnView.setOnClickListener(null);
        openBtnView = null;
        this.target = null;
    }
}
