/*
 * Fills one course tile. bindData sets the title, the optional watch count and the bottom text,
 * loads the icon with Glide using top-only rounded corners, then sizes the image box and content
 * block to about a third of the screen width. It then chooses the label. A label reminder whose id
 * differs from the one stored in preferences for this user and study type is shown instead of the
 * plain label. ParentGrowQualityCourseRecView writes that id when the tile is tapped, so after the
 * next bind the plain label shows instead.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.bean.ParentMyStudyEntryInfo;
import com.sybelio.jzt.bean.ParentMyStudyLabelReminderInfo;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.view.transformation.RoundedCornerTransform;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

public class ParentGrowQualityCourseRecItemView extends LinearLayout {
    private Context context;

    @BindView(R.id.parent_grow_course_item_title)
    TextView mtvItemTitle;
    @BindView(R.id.parent_grow_course_item_label)
    TextView mtvLabel;
    @BindView(R.id.parent_grow_course_item_watch_count)
    TextView mtvWatchCount;
    @BindView(R.id.parent_course_item_img)
    ImageView mivImg;
    @BindView(R.id.parent_course_item_img_layout)
    RelativeLayout mrlImg;
    @BindView(R.id.parent_course_item_bottom)
    TextView mtvCourseBottom;
    @BindView(R.id.parent_grow_course_content_layout)
    LinearLayout mllContent;

    public ParentGrowQualityCourseRecItemView(Context context) {
        super(context);
        this.context = context;
    }

    public ParentGrowQualityCourseRecItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ParentGrowQualityCourseRecItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    /**
     * Sizes are worked out anew on every bind from the screen width, in pixels. Take a 1080 px
     * screen where dpToPx gives 3 px per dp: the width is (1080 - 33 - 24) / 3 - 27 = 314 and the
     * image height is 314 * 75 / 100 = 235. The content height is 314 * 75 / 110 = 214.
     */
    private void adjustImageSize() {
        int screenWidth = ScreenUtils.getScreenWidth();
        ViewGroup.LayoutParams imgParams = mrlImg.getLayoutParams();
        imgParams.width = (screenWidth
                - StringUtils.dpToPx(11.0F)
                - StringUtils.dpToPx(4.0F) * 2) / 3
                - StringUtils.dpToPx(9.0F);
        // Gives a 4:3 image box. Integer division drops the fraction.
        imgParams.height = imgParams.width * 75 / 100;
        mrlImg.setLayoutParams(imgParams);

        ViewGroup.LayoutParams contentLayoutParams = mllContent.getLayoutParams();
        contentLayoutParams.width = imgParams.width;
        contentLayoutParams.height = contentLayoutParams.width * 75 / 110;
        // On screens narrower than 720 px the content block uses the same 4:3 ratio as the image,
        // so it is taller relative to its width.
        if (screenWidth < 720) {
            contentLayoutParams.height = contentLayoutParams.width * 75 / 100;
        }
        mllContent.setLayoutParams(contentLayoutParams);

    }

    public void bindData(ParentMyStudyEntryInfo info) {
        mtvItemTitle.setText(info.getName());
        // An empty or null watch count hides the view, so a recycled tile does not keep the
        // previous count.
        if (!StringUtils.isEmpty(info.getWatch_count())) {
            mtvWatchCount.setVisibility(VISIBLE);
            mtvWatchCount.setText(info.getWatch_count());
        } else {
            mtvWatchCount.setVisibility(GONE);
        }
        mtvCourseBottom.setText(info.getBottom_text());

        // The same default drawable is used while loading and on failure. The 5 dp rounding
        // applies to the top corners only.
        Glide.with(context)
                .load(info.getIcon_url())
                .placeholder(R.drawable.parent_grow_course_default_img)
                .error(R.drawable.parent_grow_course_default_img)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{
                        new RoundedCornerTransform(context,
                                StringUtils.dpToPx(5.0F),
                                RoundedCornerTransform.CornerPosition.TOP)
                })
                .into(mivImg);

        adjustImageSize();

        // 未读的标签提醒优先于普通标签显示
        boolean showLabelReminder = false;
        if (info.getLabel_reminder() != null && !StringUtils.isEmpty(info.getLabel_reminder().getText())) {
            ParentMyStudyLabelReminderInfo labelReminder = info.getLabel_reminder();
            MyInfoItem myInfo = UserInfoManager.getInstance().getMyInfo();
            // Without user info the key has an empty user part.
            String userId = "";
            if (myInfo != null) {
                userId = myInfo.getUser_id();
            }

            // This key must match, character for character, the one written in
            // ParentGrowQualityCourseRecView, or a tapped reminder would keep showing.
            String recordLabelId = PreferenceUtils.getString("shared_preferences_my_study",
                    "share_preferences_rec_course_message_id_" + userId + "_" + info.getSelf_study_type(),
                    "");
            if (!StringUtils.isEqual(labelReminder.getId(), recordLabelId)) {
                showLabelReminder = true;
                mtvLabel.setVisibility(VISIBLE);
                mtvLabel.setText(labelReminder.getText());
                // A colour is applied only in the form "#" plus six characters, such as "#FF6600".
                // Other forms leave the colour set by the layout or by an earlier bind.
                if (!StringUtils.isEmpty(labelReminder.getText_color())
                        && labelReminder.getText_color().startsWith("#")
                        && labelReminder.getText_color().length() == 7) {
                    mtvLabel.setTextColor(Color.parseColor(labelReminder.getText_color()));
                }
            }
        }

        // Reached when there is no reminder text or its id equals the stored one, that is, once
        // the reminder has been seen.
        if (!showLabelReminder) {
            if (!StringUtils.isEmpty(info.getLabel())) {
                mtvLabel.setVisibility(VISIBLE);
                mtvLabel.setText(info.getLabel());
                if (!StringUtils.isEmpty(info.getLabel_text_color())
                        && info.getLabel_text_color().startsWith("#")
                        && info.getLabel_text_color().length() == 7) {
                    mtvLabel.setTextColor(Color.parseColor(info.getLabel_text_color()));
                }
            } else {
                // With neither a new reminder nor a plain label, the label view is hidden.
                mtvLabel.setVisibility(GONE);
            }
        }
    }
}
