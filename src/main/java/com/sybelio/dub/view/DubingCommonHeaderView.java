/*
 * Title bar for dubbing screens with a left button, left close text, centered title, right text
 * button, right remote image, a second right image button and a bottom divider. Child views are
 * looked up once when inflation finishes. Every clickable child reports to a single
 * OnHeaderClickListener as an int code taken from the constants below. The remaining methods are
 * thin setters that forward text, icons, colors, enabled state and visibility to those children,
 * so they can only be used after onFinishInflate has run.
 */
package com.sybelio.dub.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.dub.R;
import com.sybelio.library.views.AutoDownloadImgView;

public class DubingCommonHeaderView extends LinearLayout implements View.OnClickListener {
    /**
     * Receives the header action codes; it may be null, in which case clicks are ignored.
     */
    private OnHeaderClickListener clickListener;
    private RelativeLayout titleLayout;
    private TextView leftButton;
    private TextView rightButton;
    private TextView leftCloseText;
    private TextView centerTitle;
    private View bottomLine;
    private AutoDownloadImgView rightImage;
    private ImageView rightSecButton;

    /**
     * Action codes passed to OnHeaderClickListener.onHeaderClick. Callers switch on these values,
     * so changing a number changes which action a listener takes.
     */
    public static final int LEFT_BUTTON = 0;
    public static final int RIGHT_BUTTON = 1;
    public static final int CENTER_TITLE = 2;
    public static final int LEFT_CLOSE_TEXT = 3;
    public static final int SPARE_BUTTON = 4;
    public static final int RIGHT_IMAGE = 5;
    public static final int RIGHT_SEC_BUTTON = 6;

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        clickListener = listener;
    }

    public DubingCommonHeaderView(Context context) {
        super(context, null);
    }

    public DubingCommonHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleLayout = (RelativeLayout) findViewById(R.id.dubing_common_header_title_layout);
        leftButton = (TextView) findViewById(R.id.dubing_common_header_left_button);
        leftCloseText = (TextView) findViewById(R.id.dubing_common_header_left_colse_text);
        rightButton = (TextView) findViewById(R.id.dubing_common_header_right_button);
        centerTitle = (TextView) findViewById(R.id.dubing_common_header_center_title);
        bottomLine = findViewById(R.id.dubing_common_header_bottom_line);
        rightImage = (AutoDownloadImgView) findViewById(R.id.middle_dubing_common_header_right_image);
        rightSecButton = (ImageView) findViewById(R.id.dubing_common_header_right_sec_button);

        // All six clickable children share this listener, and onClick tells them apart by view id.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        centerTitle.setOnClickListener(this);
        leftCloseText.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        rightSecButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            int id = v.getId();
            if (id == R.id.dubing_common_header_left_button) {
                clickListener.onHeaderClick(DubingCommonHeaderView.LEFT_BUTTON);
            } else if (id == R.id.dubing_common_header_right_button) {
                clickListener.onHeaderClick(DubingCommonHeaderView.RIGHT_BUTTON);
            } else if (id == R.id.dubing_common_header_center_title) {
                clickListener.onHeaderClick(DubingCommonHeaderView.CENTER_TITLE);
            } else if (id == R.id.dubing_common_header_left_colse_text) {
                clickListener.onHeaderClick(DubingCommonHeaderView.LEFT_CLOSE_TEXT);
            } else if (id == R.id.dubing_common_header_right_sec_button) {
                clickListener.onHeaderClick(DubingCommonHeaderView.RIGHT_SEC_BUTTON);
            } else if (id == R.id.middle_dubing_common_header_right_image) {
                clickListener.onHeaderClick(DubingCommonHeaderView.RIGHT_IMAGE);
            }
        }
    }

    public void setCenterTitle(String centerText) {
        centerTitle.setText(centerText);
    }

    /**
     * A drawableId of 0 clears the left-side compound drawable instead of loading a resource. Any
     * other id is drawn at its intrinsic size to the left of the button text.
     */
    public void setLeftButtonIcon(int drawableId) {
        Drawable drawable = null;
        if (drawableId != 0) {
            drawable = getResources().getDrawable(drawableId);
        }
        leftButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setRightImageUrl(String imageUrl) {
        if (rightImage != null) {
            rightImage.loadUrl(imageUrl);
            rightImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the right button's layout with wrap-content params pinned to the parent's right
     * edge and vertically centered. It removes any compound icon set by setRightButtonIcon, then
     * applies the given background and text in the theme color at 17 sp. The margin of 15 and the
     * padding of 20 and 5 are raw pixels, so their size on screen varies with density.
     */
    public void configureRightButton(int bgResId, String text) {
        RelativeLayout.LayoutParams rightButtonParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightButtonParams.rightMargin = 15;
        rightButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightButtonParams.alignWithParent = true;
        rightButton.setLayoutParams(rightButtonParams);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rightButton.setBackgroundResource(bgResId);
        rightButton.setText(text);
        rightButton.setTextColor(getResources().getColor(R.color.dubing_parent_common_new_main_base_color));
        rightButton.setTextSize(17.0f);
        rightButton.setPadding(20, 5, 20, 5);
    }

    public void setRightButtonIcon(int drawableId) {
        Drawable drawable = null;
        if (drawableId != 0) {
            drawable = getResources().getDrawable(drawableId);
        }
        rightButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Puts the icon to the right of the title text; a drawableId of 0 removes it.
     */
    public void setCenterTitleIcon(int drawableId) {
        Drawable drawable = null;
        if (drawableId != 0) {
            drawable = getResources().getDrawable(drawableId);
        }
        centerTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public void setLeftButtonText(String text) {
        leftButton.setText(text);
    }

    public void setLeftCloseText(String text) {
        leftCloseText.setText(text);
    }

    public void setLeftCloseVisibility(int status) {
        leftCloseText.setVisibility(status);
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    public void setRightButtonTextColor(int color) {
        rightButton.setTextColor(color);
    }

    /**
     * TextView.setTextSize(float) interprets the value as scaled pixels (sp).
     */
    public void setRightButtonTextSize(float sizeDp) {
        rightButton.setTextSize(sizeDp);
    }

    public void setLeftButtonEnabled(boolean enabled) {
        leftButton.setEnabled(enabled);
    }

    public void setRightButtonEnabled(boolean enabled) {
        rightButton.setEnabled(enabled);
    }

    public void setLeftButtonVisibility(int status) {
        leftButton.setVisibility(status);
    }

    public void setBottomLineVisibility(int visibility) {
        bottomLine.setVisibility(visibility);
    }

    public void setRightButtonVisibility(int status) {
        rightButton.setVisibility(status);
    }

    /**
     * status1 applies to the left button and status2 to the right, each a View visibility constant
     * such as View.GONE.
     */
    public void setLeftAndRightVisibility(int status1, int status2) {
        leftButton.setVisibility(status1);
        rightButton.setVisibility(status2);
    }

    /**
     * Takes a color resource id and resolves it here, unlike setCenterTitleColor and
     * setRightButtonTextColor, which take an already resolved color value.
     */
    public void setTitleBackgroundColor(int colorId) {
        titleLayout.setBackgroundColor(getResources().getColor(colorId));
    }

    public void setCenterTitleColor(int color) {
        centerTitle.setTextColor(color);
    }

    public View getTitleLayout() {
        return titleLayout;
    }

    public void setRightSecButtonImage(int resId) {
        rightSecButton.setImageResource(resId);
    }

    public void setRightSecButtonVisibility(int status) {
        rightSecButton.setVisibility(status);
    }

    /**
     * Implemented by the hosting screen; actionType is one of the constants above.
     */
    public interface OnHeaderClickListener {
        public void onHeaderClick(int actionType);
    }
}
