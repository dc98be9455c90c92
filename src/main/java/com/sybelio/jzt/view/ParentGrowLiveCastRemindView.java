/*
 * Shows a live-cast reminder banner. bindInfo hides the view for null info. Otherwise it sets the
 * title, picks a background drawable from a colour name and loads the right-hand image by URL. It
 * also asks CacheResource for the left image file, which fills the GIF view once that file is
 * ready. The three dot slot fields are filled in bindInfo and read again in onClick, so the click
 * event carries the slots of the latest bind that had dot info. Clicks on the root, the content
 * layout and the GIF view all go to onClick, which opens the jump URL when there is one.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.bean.ParentLivecastReindInfo;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.library.views.AlwaysMarqueeTextView;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.StringUtils;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

public class ParentGrowLiveCastRemindView extends RelativeLayout implements View.OnClickListener {
    /**
     * Kept for ParentPageRouter, which needs it in onClick to open the web page.
     */
    private Context context;
    private ParentLivecastReindInfo liveRemindInfo;
    @BindView(R.id.parent_grow_live_cast_title)
    AlwaysMarqueeTextView mtvLiveTitle;
    @BindView(R.id.parent_grow_live_cast_image)
    GifImageView mGifImageView;
    @BindView(R.id.parent_grow_live_right_img)
    AutoDownloadImgView mivRightImg;
    @BindView(R.id.parent_grow_list_cast_layout)
    LinearLayout mllContentLayout;
    /**
     * Slot values for both logged events. They start empty, are set by a bind whose info has dot
     * info, and keep their old values across binds whose info has none.
     */
    private String dotS0 = "";
    private String dotS1 = "";
    private String dotS2 = "";

    public ParentGrowLiveCastRemindView(Context context) {
        super(context);
        this.context = context;
    }

    public ParentGrowLiveCastRemindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ParentGrowLiveCastRemindView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The annotated view fields stay null until this runs, so bindInfo must not be called
        // before inflation has finished.
        ButterKnife.bind(this, this);
        setOnClickListener(this);
    }

    public void bindInfo(ParentLivecastReindInfo info) {
        if (info == null) {
            setVisibility(GONE);
            return;
        } else {
            liveRemindInfo = info;
            setVisibility(VISIBLE);
        }
        mtvLiveTitle.setText(info.getText());
        // Only the exact names BLUE, ORANGE and GREEN change the background. Any other value, or
        // null, leaves the background from the layout or from an earlier bind.
        if (StringUtils.isEqual(info.getBackgroud_color(), "BLUE")) {
            mllContentLayout.setBackgroundResource(R.drawable.parent_main_live_remind_bg_blue);
        } else if (StringUtils.isEqual(info.getBackgroud_color(), "ORANGE")) {
            mllContentLayout.setBackgroundResource(R.drawable.parent_main_live_remind_bg_orange);
        } else if (StringUtils.isEqual(info.getBackgroud_color(), "GREEN")) {
            mllContentLayout.setBackgroundResource(R.drawable.parent_main_live_remind_bg_green);
        }
        mivRightImg.loadUrl(info.getButton_image_url());
        // liveRemindInfo was set to info just above, so this reads the same object.
        ParentLivecastReindInfo.DotInfo reindInfo = liveRemindInfo.getDot_info();
        if (reindInfo != null) {
            dotS0 = reindInfo.getS0();
            dotS1 = reindInfo.getS1();
            dotS2 = reindInfo.getS2();
        }
        // The show event is logged once this call's dot info is read, so it carries this banner's
        // slot values; info without dot info keeps those of the previous bind.
        EventLogger.logEventSlots("m_gl9JQuDz", "o_2kVrEAJT", new String[]{dotS0, dotS1, dotS2});
        // Only the completed callback touches the view. Progress and errors leave the GIF view as
        // it was, which may still show the image of an earlier bind.
        CacheResource.getInstance().getCacheResource(new GetResourcesObserver() {
            @Override
            public void onProgress(final int progress, final String text) {

            }

            @Override
            public void onResourcesCompleted(final String text, final CompletedResource completedResource) {
                String filePath = completedResource.getCompleteFile().getAbsolutePath();
                // The GIF view is pointed at the downloaded file only when its absolute path is
                // non-empty.
                if (!StringUtils.isEmpty(filePath)) {
                    mGifImageView.setImageURI(Uri.fromFile(new File(filePath)));
                }
            }

            @Override
            public void onResourcesError(final String text, final ErrorInfo errorInfo) {
            }
        }, liveRemindInfo.getLeft_image_url());
        // These listeners are set again on every bind. They make taps on the two child views reach
        // onClick, in addition to taps on the root set in onFinishInflate.
        mllContentLayout.setOnClickListener(this);
        mGifImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no stored info or an empty jump URL nothing opens, but the click event below is
        // still logged.
        if (liveRemindInfo != null && !StringUtils.isEmpty(liveRemindInfo.getJump_url())) {
            ParentPageRouter.openWebViewByUrl(context, liveRemindInfo.getJump_url());
        }
        EventLogger.logEventSlots("m_gl9JQuDz", "o_LRRrpBYQ", new String[]{dotS0, dotS1, dotS2});
    }
}
