/*
 * Binds a DubDetailItemView to the views of its inflated layout and can undo that binding. The
 * constructor looks up each required view by id and stores it in the matching field of the target.
 * The three CustomAnimationList buttons also get debounced click listeners that all forward to the
 * target's onBtnClick. Those three views are kept in this binding's own fields so that unbind can
 * later detach the listeners. unbind works once; a second call throws.
 */
package com.sybelio.dub.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.dub.R;
import com.sybelio.library.views.CustomAnimationList;

public class DubDetailItemView_ViewBinding<T extends DubDetailItemView> implements Unbinder {
    /**
     * Held until unbind, which sets it to null; that null is how a later unbind knows the bindings
     * are already cleared.
     */
    protected T target;
    /**
     * Each of these three is one of the clickable buttons. It is kept here so unbind can still
     * reach it and remove its listener after the target's fields have been set to null.
     */
    private View playAudioView;
    private View recordView;
    private View playView;

    @UiThread
    public DubDetailItemView_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
        // quoted description names the field in that error.
        target.mParentDubItemAllBg = Utils.findRequiredViewAsType(source, R.id.parent_dubing_view_item_bg, "field 'mParentDubItemAllBg'", LinearLayout.class);
        target.mParentDubTopNum = Utils.findRequiredViewAsType(source, R.id.parent_dub_read_num, "field 'mParentDubTopNum'", TextView.class);
        target.mParentDubRecordStatus = Utils.findRequiredViewAsType(source, R.id.parent_dub_doudou_record_status, "field 'mParentDubRecordStatus'", TextView.class);
        target.mParentDubTextContent = Utils.findRequiredViewAsType(source, R.id.parent_dub_record_text_content, "field 'mParentDubTextContent'", TextView.class);
        target.mParentDubTextContentChinese = Utils.findRequiredViewAsType(source, R.id.parent_dub_record_text_content_chinese, "field 'mParentDubTextContentChinese'", TextView.class);
        target.mParentDubRecordLayout = Utils.findRequiredViewAsType(source, R.id.parent_dub_record_layout_item, "field 'mParentDubRecordLayout'", RelativeLayout.class);
        target.mParentDubTextHind = Utils.findRequiredViewAsType(source, R.id.parent_dub_record_hind, "field 'mParentDubTextHind'", TextView.class);
        target.mParentDubProgressBarRecord = Utils.findRequiredViewAsType(source, R.id.parent_dub_record_progress_bar, "field 'mParentDubProgressBarRecord'", ProgressBar.class);
        target.mDubRecordTime = Utils.findRequiredViewAsType(source, R.id.dubing_record_time, "field 'mDubRecordTime'", TextView.class);
        View view;
        // The button is looked up once, untyped, so the same instance can be cast into the field
        // and also given the click listener. The description names both uses for the error
        // message.
        view = Utils.findRequiredView(source, R.id.parent_dub_play_audio_btn, "field 'mParentDubPlayAudioAnimaBtn' and method 'onBtnClick'");
        target.mParentDubPlayAudioAnimaBtn = Utils.castView(view, R.id.parent_dub_play_audio_btn, "field 'mParentDubPlayAudioAnimaBtn'", CustomAnimationList.class);
        playAudioView = view;
        // DebouncingOnClickListener ignores a click that comes too soon after another one, so a
        // quick double tap reaches onBtnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three buttons share this handler, so it must tell them apart by the view it
                // is given.
                target.onBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.parent_dub_record_btn, "field 'mParentDubRecordBtn' and method 'onBtnClick'");
        target.mParentDubRecordBtn = Utils.castView(view, R.id.parent_dub_record_btn, "field 'mParentDubRecordBtn'", CustomAnimationList.class);
        recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        // This container is only bound to a field and gets no listener; the button inside it is
        // the one that is clickable.
        target.mParentDubRecordPlayView = Utils.findRequiredViewAsType(source, R.id.parent_dub_record_play_view, "field 'mParentDubRecordPlayView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.parent_dub_record_play_btn, "field 'mParentDubRecordPlayBtn' and method 'onBtnClick'");
        target.mParentDubRecordPlayBtn = Utils.castView(view, R.id.parent_dub_record_play_btn, "field 'mParentDubRecordPlayBtn'", CustomAnimationList.class);
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, before any of the nulling below can run on a cleared
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Releases the target's references to every bound view, so the target no longer keeps the
        // layout's views reachable.
        target.mParentDubItemAllBg = null;
        target.mParentDubTopNum = null;
        target.mParentDubRecordStatus = null;
        target.mParentDubTextContent = null;
        target.mParentDubTextContentChinese = null;
        target.mParentDubRecordLayout = null;
        target.mParentDubTextHind = null;
        target.mParentDubProgressBarRecord = null;
        target.mDubRecordTime = null;
        target.mParentDubPlayAudioAnimaBtn = null;
        target.mParentDubRecordBtn = null;
        target.mParentDubRecordPlayView = null;
        target.mParentDubRecordPlayBtn = null;
        // The listeners are cleared because each anonymous listener holds the target, which would
        // otherwise stay linked from the views.
        playAudioView.setOnClickListener(null);
        playAudioView = null;
        recordView.setOnClickListener(null);
        recordView = null;
        playView.setOnClickListener(null);
        playView = null;

        // Cleared last, because this field is what the null check above reads.
        this.target = null;
    }
}
