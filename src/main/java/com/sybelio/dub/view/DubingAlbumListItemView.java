/*
 * Sizes and fills one album tile in a list. After inflation ButterKnife binds the child views, and
 * layoutViews sizes them as fractions of the screen width, with the tile 290/750 of it. bindAlbum
 * then fills the cover, name, progress text, fill bar and the two badges from a CategoryInfo.
 * bindAlbum scales the fill bar against progressWidth and progressHeight, which layoutViews
 * computes, so binding must happen after inflation.
 */
package com.sybelio.dub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvalix.booksdk.R;
import com.sybelio.dub.helper.AccountManager;
import com.sybelio.dub.model.CategoryInfo;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

public class DubingAlbumListItemView extends LinearLayout {

    @BindView(com.sybelio.dub.R.id.dubing_album_item_layout)
    RelativeLayout mrlAlbumItemLayout;
    @BindView(com.sybelio.dub.R.id.dubing_album_item_img)
    AutoDownloadImgView mivAlbumItemImg;
    @BindView(com.sybelio.dub.R.id.dubing_album_item_img_bg)
    ImageView mivAlbumItemImgBg;
    @BindView(com.sybelio.dub.R.id.dubing_album_item_name)
    TextView mtvAlbumItemName;
    @BindView(com.sybelio.dub.R.id.dubing_progress_text)
    TextView mtvAlbumItemProgress;
    @BindView(com.sybelio.dub.R.id.dubing_album_item_progress)
    ImageView mivAlbumItemProgress;
    @BindView(com.sybelio.dub.R.id.dubing_album_item_progress_layout)
    RelativeLayout mrlAlbumItemProgressLayout;
    @BindView(com.sybelio.dub.R.id.dubing_album_item_status)
    ImageView mivAlbumStatusIcon;
    @BindView(com.sybelio.dub.R.id.dubing_album_item_new_icon)
    ImageView mivNewIcon;
    @BindView(com.sybelio.dub.R.id.dubing_album_item_space)
    ImageView mivSpace;
    @BindView(com.sybelio.dub.R.id.dubing_album_item_bottom_space)
    ImageView mivBottomSpace;

    /**
     * Size of the progress track, set in layoutViews. Both stay 0 until then, which would give a
     * zero-size fill bar.
     */
    int progressHeight = 0;
    int progressWidth = 0;

    /**
     * Kept for the string lookups in bindAlbum.
     */
    private Context context;

    public DubingAlbumListItemView(Context context) {
        super(context);
        this.context = context;
    }

    public DubingAlbumListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public DubingAlbumListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before layoutViews, which reads the layout params of the bound views.
        ButterKnife.bind(this, this);
        layoutViews();
    }

    /**
     * For a 1080-pixel-wide screen the tile is 1080*290/750 = 417 wide and 417 plus dip2px(4.0F)
     * high; the cover is a 1080*200/750 = 288 square with a margin of (417-288)/2 = 64 on each
     * side.
     */
    private void layoutViews() {
        ViewGroup.LayoutParams layoutParams = mrlAlbumItemLayout.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth() * 290 / 750;
        layoutParams.height = layoutParams.width + StringUtils.dip2px(4.0F);
        mrlAlbumItemLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth() * 200 / 750, ScreenUtils.getScreenWidth() * 200 / 750);
        int margin = (layoutParams.width - ScreenUtils.getScreenWidth() * 200 / 750) / 2;
        imgLayoutParams.setMargins(margin, margin, margin, margin);
        mivAlbumItemImg.setLayoutParams(imgLayoutParams);

        ViewGroup.LayoutParams bgLayoutParams = mivAlbumItemImgBg.getLayoutParams();
        bgLayoutParams.width = layoutParams.width;
        bgLayoutParams.height = layoutParams.width;
        mivAlbumItemImgBg.setLayoutParams(bgLayoutParams);

        // For a 417 tile the name box is 417*210/290 = 301 wide and 301*48/210 = 68 high, placed
        // above the progress layout.
        int nameWidth = layoutParams.width * 210 / 290;
        int nameHeight = nameWidth * 48 / 210;
        RelativeLayout.LayoutParams nameLayoutParams = new RelativeLayout.LayoutParams(nameWidth, nameHeight);
        nameLayoutParams.addRule(RelativeLayout.ABOVE, com.sybelio.dub.R.id.dubing_album_item_progress_layout);
        nameLayoutParams.setMargins(bgLayoutParams.width * 30 / 290, 0, 0, StringUtils.dip2px(8.0F));
        mtvAlbumItemName.setLayoutParams(nameLayoutParams);

        // For a 417 tile the status badge is 161 by 103, pinned top-right with offsets of 10 from
        // the top and 43 from the right.
        int statusIconWidth = layoutParams.width * 112 / 290;
        int statusIconHeight = statusIconWidth * 72 / 112;
        RelativeLayout.LayoutParams statusIconLayoutParams = new RelativeLayout.LayoutParams(statusIconWidth, statusIconHeight);
        statusIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        statusIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        statusIconLayoutParams.setMargins(0, bgLayoutParams.width * 7 / 290, bgLayoutParams.width * 30 / 290, 0);
        mivAlbumStatusIcon.setLayoutParams(statusIconLayoutParams);

        RelativeLayout.LayoutParams newIconLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        newIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        newIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        newIconLayoutParams.setMargins(bgLayoutParams.width * 30 / 290, bgLayoutParams.width * 7 / 290, 0, 0);
        mivNewIcon.setLayoutParams(newIconLayoutParams);

        // Track height is 417*30/290 = 43 and width is 43*140/30 = 200; integer division truncates
        // at each step.
        progressHeight = bgLayoutParams.height * 30 / 290;
        progressWidth = progressHeight * 140 / 30;
        ViewGroup.LayoutParams progressBgLayoutParams = mrlAlbumItemProgressLayout.getLayoutParams();
        progressBgLayoutParams.height = progressHeight;
        progressBgLayoutParams.width = progressWidth;
        mrlAlbumItemProgressLayout.setLayoutParams(progressBgLayoutParams);
    }

    public void bindAlbum(CategoryInfo categoryInfo, boolean needSpace, boolean needBottomSpace) {
        // A null categoryInfo changes nothing, so a reused view keeps its previous content. Both
        // badges are reset to GONE first, so each shows only when this item qualifies.
        if (categoryInfo != null) {
            mivAlbumStatusIcon.setVisibility(GONE);
            mivNewIcon.setVisibility(GONE);
            mivAlbumItemImg.setImageWithPlaceholder(categoryInfo.getCategoryCoverImg(), com.sybelio.dub.R.drawable.dubing_category_default_icon);
            mtvAlbumItemName.setText(categoryInfo.getCategoryName());
            // A current count of 0 uses the formatted string resource with the total; otherwise
            // the text is plain, such as "3/8".
            if (categoryInfo.getDubbingCurrentCount() == 0) {
                mtvAlbumItemProgress.setText(context.getString(com.sybelio.dub.R.string.dubing_album_progress, categoryInfo.getDubbingCount()));
            } else {
                mtvAlbumItemProgress.setText(categoryInfo.getDubbingCurrentCount() + "/" + categoryInfo.getDubbingCount());
            }
            // Equal counts show the status badge, which also holds when both counts are 0.
            if (categoryInfo.getDubbingCurrentCount() == categoryInfo.getDubbingCount()) {
                mivAlbumStatusIcon.setVisibility(VISIBLE);
            }
            // The stored count is keyed by user ID and category ID and defaults to 0. The new
            // badge shows whenever the category's dubbing count is above that stored value.
            int oldCount = PreferenceUtils.getInt("shared_preferences_set", "shared_preferences_album_new_count_" + AccountManager.getInstance().getUserId() + "_" + categoryInfo.getCategoryId(), 0);
            if (oldCount < categoryInfo.getCategoryDubbingCount()) {
                mivNewIcon.setVisibility(VISIBLE);
            }

            ViewGroup.LayoutParams progressLayoutParams = mivAlbumItemProgress.getLayoutParams();
            // The zero checks avoid dividing by zero. Multiplying before dividing keeps precision:
            // with a 200-pixel track and 3 of 8 done, 200*3/8 = 75.
            if (categoryInfo.getDubbingCurrentCount() == 0 || categoryInfo.getDubbingCount() == 0) {
                progressLayoutParams.width = 0;
            } else {
                progressLayoutParams.width = progressWidth * (int) categoryInfo.getDubbingCurrentCount() / categoryInfo.getDubbingCount();
            }
            progressLayoutParams.height = progressHeight;
            mivAlbumItemProgress.setLayoutParams(progressLayoutParams);

            if (needSpace) {
                mivSpace.setVisibility(VISIBLE);
            } else {
                mivSpace.setVisibility(GONE);
            }

            if (needBottomSpace) {
                mivBottomSpace.setVisibility(VISIBLE);
            } else {
                mivBottomSpace.setVisibility(GONE);
            }
        }
    }
}
