/*
 * Shows one dubbing-homework video card built from a DubbingMaterial. After inflation,
 * onFinishInflate binds the child view fields; bind then fills the title, day label, finished
 * icon, button state, knowledge view and rounded cover image, and sizes the image and message area
 * to fit the screen. The voice button opens the history detail or the origin detail screen
 * depending on the material's finished and synthesised flags, and logs a statistics event each
 * time. bind must run before any click, because the click handler reads videoInfo, and setLastItem
 * should run before a click so the right flag is handed to AccountManager.
 */
package com.sybelio.dub.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sybelio.dub.R;
import com.sybelio.dub.R2;
import com.sybelio.dub.activity.DubingHomeworkMyHistoryDetialActivity;
import com.sybelio.dub.activity.DubingHomeworkOriginDetailActivity;
import com.sybelio.dub.helper.AccountManager;
import com.sybelio.dub.helper.DubStatistics;
import com.sybelio.dub.model.DubbingMaterial;
import com.sybelio.dub.util.ScreenUtils;
import com.sybelio.dub.util.ToastUtils;
import com.sybelio.jzt.view.transformation.RoundedCornerTransform;
import com.sybelio.utils.DisplayUtils;
import com.sybelio.utils.StringUtils;

/**
 * description： 类似视频列表的item
 */
public class DubingHomeworkVideoListItemView extends RelativeLayout {

    @BindView(R2.id.dubing_video_img)
    ImageView mivVideoImg;
    @BindView(R2.id.dubing_video_message_layout)
    ScrollView mllMessageLayout;
    @BindView(R2.id.dubing_voice_btn)
    TextView mtvVoiceBtn;
    @BindView(R2.id.dubing_open_btn)
    TextView mtvOpenBtn;
    @BindView(R2.id.dubing_open_tip_text)
    TextView mtvOpenTip;
    @BindView(R2.id.dubing_video_title)
    TextView mtvVoiceTitle;
    @BindView(R2.id.dubing_video_content)
    TextView mtvVoiceContent;

    @BindView(R2.id.dubing_video_day_text)
    TextView mtvVideoDayText;

    @BindView(R2.id.dubing_album_item_status)
    ImageView mivItemStatus;
    /**
     * Bound but not read or changed anywhere in this class.
     */
    @BindView(R2.id.dubing_video_item_layout)
    LinearLayout mllItemLayout;
    @BindView(R2.id.dubing_video_knowlege_view_layout)
    DubingHomeworkKownlegeView mDubingHomeworkKnowlegeView;

    @BindView(R2.id.dubing_video_name_text)
    TextView mTextViewTitle;

    DubbingMaterial videoInfo;
    private Context context;
    /**
     * Set by setLastItem and copied into AccountManager just before the origin detail screen
     * starts.
     */
    public boolean isLastItem = false;

    private String tagKey;
    private String tagValue;

    String dubId;

    public DubingHomeworkVideoListItemView(Context context) {
        super(context);
        this.context = context;
    }

    public DubingHomeworkVideoListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public DubingHomeworkVideoListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Target and source are both this view, so each @BindView field is looked up among this
        // layout's own children; the fields stay null until inflation finishes.
        ButterKnife.bind(this, DubingHomeworkVideoListItemView.this);

    }

    /**
     * Fits the cover image and message area into the vertical space left after subtracting the
     * caller's offsets, the status bar and the navigation bar. The width starts as the screen
     * width minus 100dp, and the heights follow from it. Only when the fixed chrome of
     * 30+44+45+18+15 = 152dp leaves too little room are both heights scaled down and the width
     * recomputed from the new image height.
     */
    private void resizeLayout(int displayOffset, int dubbingBtnHeight) {
        int screenWidth = DisplayUtils.getScreenWidth();
        int screenHeight = DisplayUtils.getScreenHeight();

        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        int navBarHeight = ScreenUtils.getNavigationBarHeight(context);
        int contentHeight = screenHeight - displayOffset - dubbingBtnHeight - statusBarHeight - navBarHeight;

        int height = StringUtils.dip2px(30F) + StringUtils.dip2px(44F) + StringUtils.dip2px(45F) + StringUtils.dip2px(18F) + StringUtils.dip2px(15F);
        int realImgWidth = screenWidth - StringUtils.dip2px(100F);

        // image and message area share the width in a 330:355 height ratio of a 550 wide base
        int imgHeight = realImgWidth * 330 / 550;
        int messageHeight = realImgWidth * 355 / 550;
        // Example at 3 px/dp on a 1080-wide screen: width 780, image 468, message 503 (971 total).
        // If content minus the fixed height is 700, then image = 700*330/685 = 337 (685 is
        // 330+355), message = 363 and width = 337*550/330 = 561. When the space is zero or
        // negative, the width-based sizes are kept.
        if (contentHeight - height < imgHeight + messageHeight && contentHeight - height > 0) {
            imgHeight = (contentHeight - height) * 330 / 685;
            messageHeight = contentHeight - height - imgHeight;
            realImgWidth = imgHeight * 550 / 330;
        }

        ViewGroup.LayoutParams layoutParams = mivVideoImg.getLayoutParams();
        layoutParams.width = realImgWidth;
        layoutParams.height = imgHeight;
        mivVideoImg.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams messageLayoutLayoutParams = mllMessageLayout.getLayoutParams();
        messageLayoutLayoutParams.width = realImgWidth;
        messageLayoutLayoutParams.height = messageHeight;
        mllMessageLayout.setLayoutParams(messageLayoutLayoutParams);
    }

    /**
     * 去配音或查看配音
     */
    @OnClick(R2.id.dubing_voice_btn)
    public void dubingBeginClick(View view) {
        String statistics = "";
        if (videoInfo.isFinished()) {
            if (videoInfo.isSynthesise()) {
                Intent myHistoryDetailIntent = new Intent(context, DubingHomeworkMyHistoryDetialActivity.class);
                myHistoryDetailIntent.putExtra("key_history_dub_id", videoInfo.getId());
                context.startActivity(myHistoryDetailIntent);
            } else {
                com.sybelio.ui.toast.ToastUtils.createCustomToast(context.getString(R.string.dubing_is_synthesise_text_tip)).show();
            }
            statistics = "查看配音";
        } else {
            Intent originDetailIntent = new Intent(context, DubingHomeworkOriginDetailActivity.class);
            originDetailIntent.putExtra("key_dub_id", videoInfo.getId());
            originDetailIntent.putExtra("key_homework_video_info_obj", videoInfo);
            // Saved before startActivity, so the flag is already in AccountManager when the next
            // screen is created.
            AccountManager.getInstance().setIsLastItem(isLastItem);
            context.startActivity(originDetailIntent);
            statistics = "去配音";
        }
        DubStatistics.onEvent("m_Q5i7Fy5K", "o_Osguvb4e", videoInfo.getId(), statistics);
    }

    /**
     * 点击开启按钮，弹出提示
     */
    @OnClick(R2.id.dubing_open_btn)
    public void dubingOpenClick(View view) {
        ToastUtils.makeCustomToast(context.getString(R.string.dubing_open_btn_click_tip)).show();
    }

    public void setTagKeyValue(String key, String value) {
        tagKey = key;
        tagValue = value;
    }

    /**
     * 绑定视频数据
     */
    public void bind(int index, boolean isOpenSubtitle, DubbingMaterial videoInfo, String dubId, int displayOffset, int offset) {
        this.videoInfo = videoInfo;
        this.dubId = dubId;
        mTextViewTitle.setText(videoInfo.getName());
        mtvVideoDayText.setText(context.getString(R.string.dubing_day_text, index));
        // With subtitles open, the voice button is GONE, so only the open button and its tip can
        // be seen. Otherwise the tip is INVISIBLE rather than GONE, which keeps its space in the
        // layout.
        if (isOpenSubtitle) {
            mtvOpenBtn.setVisibility(View.VISIBLE);
            mtvVoiceBtn.setVisibility(View.GONE);
            mtvOpenTip.setVisibility(View.VISIBLE);
        } else {
            mtvOpenBtn.setVisibility(View.GONE);
            mtvVoiceBtn.setVisibility(View.VISIBLE);
            mtvOpenTip.setVisibility(View.INVISIBLE);
            if (videoInfo.isFinished()) {
                mtvVoiceBtn.setText("查看配音");
                // A green background marks a finished dub whose synthesis is ready; gray marks one
                // the click handler will answer only with a toast.
                if (videoInfo.isSynthesise()) {
                    mtvVoiceBtn.setBackgroundResource(R.drawable.dubing_btn_green_bg);
                } else {
                    mtvVoiceBtn.setBackgroundResource(R.drawable.dubing_btn_gray_bg);
                }
            } else {
                mtvVoiceBtn.setText("去配音");
            }
        }

        if (videoInfo.isFinished()) {
            mivItemStatus.setVisibility(View.VISIBLE);
        } else {
            mivItemStatus.setVisibility(View.GONE);
        }
        // Both are hidden on every bind, whatever the material holds.
        mtvVoiceTitle.setVisibility(View.GONE);
        mtvVoiceContent.setVisibility(View.GONE);

        if (videoInfo != null) {
            mDubingHomeworkKnowlegeView.bindKnowledge(context, videoInfo.keyWordList, videoInfo.grammarList);
        }

        // The same default image is used while loading and on failure. Only the top corners are
        // rounded, with a 25dp radius.
        Glide.with(context)
                .load(videoInfo.getCoverImg())
                .placeholder(R.drawable.dubing_album_detail_item_default_img)
                .error(R.drawable.dubing_album_detail_item_default_img)
                .transform(new RoundedCornerTransform(context, StringUtils.dip2px(25F), RoundedCornerTransform.CornerPosition.TOP))
                .into(mivVideoImg);

        resizeLayout(displayOffset, offset);
        // Focus is requested for the message scroll view after each bind.
        mllMessageLayout.setFocusableInTouchMode(true);
        mllMessageLayout.setFocusable(true);
        mllMessageLayout.requestFocus();
    }

    public void setLastItem(int index, int size) {
        // index is zero-based, so index 4 with size 5 marks the last item, and size 0 never does.
        if (index + 1 == size) {
            isLastItem = true;
        } else {
            isLastItem = false;
        }
    }
}
