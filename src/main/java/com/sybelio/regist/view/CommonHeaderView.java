/*
 * A title bar whose children (title layout, left and right buttons, center title and an optional
 * animation button) come from inflated XML. They are looked up in onFinishInflate, so each setter
 * and getter that uses them needs inflation to have finished. Clicks on the children go through
 * onClick to a single ButtonClickListener as ACTION_ codes. The style and show methods restyle a
 * button at runtime. They replace its RelativeLayout params with wrap-content ones pinned to the
 * parent edge and centered vertically, clear its icons, and set background, text and a fixed 17sp
 * size.
 */
package com.sybelio.regist.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.regist.R;
import com.sybelio.utils.StringUtils;

public class CommonHeaderView extends LinearLayout implements
        View.OnClickListener {

    /**
     * Codes passed to onButtonClick; onClick sends LEFT, RIGHT, CENTER and ANIMATION.
     */
    public static final int ACTION_LEFT = 0;
    public static final int ACTION_RIGHT = 1;
    public static final int ACTION_CENTER = 2;
    public static final int ACTION_EXTRA = 3;
    public static final int ACTION_ANIMATION = 4;

    private RelativeLayout titleLayout;
    private TextView leftButton;
    private TextView rightButton;
    private TextView centerTitle;
    private TextView animationButton;

    /**
     * A single listener; while it is null, onClick drops every click.
     */
    private ButtonClickListener clickListener;

    public interface ButtonClickListener {
        /**
         * Receives one of the ACTION_ codes, not an Android view id.
         */
        public void onButtonClick(int viewId);
    }

    public void setClickListener(ButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public CommonHeaderView(Context context) {
        super(context, null);
    }

    public CommonHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The casts require these ids to be a RelativeLayout and TextViews in the inflated layout.
        titleLayout = (RelativeLayout) findViewById(R.id.common_header_title_layout);
        leftButton = (TextView) findViewById(R.id.common_header_left_button);
        rightButton = (TextView) findViewById(R.id.common_header_right_button);
        centerTitle = (TextView) findViewById(R.id.common_header_center_title);
        animationButton = (TextView) findViewById(R.id.common_header_animation_button);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        centerTitle.setOnClickListener(this);
        // Only the animation button may be absent; the other three are used without null checks.
        if (animationButton != null) {
            animationButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            final int vid = v.getId();
            if (vid == R.id.common_header_left_button) {
                clickListener.onButtonClick(ACTION_LEFT);
            } else if (vid == R.id.common_header_right_button) {
                clickListener.onButtonClick(ACTION_RIGHT);
            } else if (vid == R.id.common_header_center_title) {
                clickListener.onButtonClick(ACTION_CENTER);
            } else if (vid == R.id.common_header_animation_button) {
                clickListener.onButtonClick(ACTION_ANIMATION);
            }
        }
    }

    public void setCenterTitle(String title) {
        centerTitle.setText(title);
    }

    /**
     * A resId of 0 removes the left icon; any other id is drawn left of the text at its intrinsic
     * size.
     */
    public void setLeftIcon(int resId) {
        leftButton.setCompoundDrawablesWithIntrinsicBounds(
                resId == 0 ? null : getResources().getDrawable(resId), null,
                null, null);
    }

    public void styleRightButton(int resId, String text) {
        RelativeLayout.LayoutParams rightButtonLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Both values are used directly as pixels here, while styleLeftButton and showRightButton
        // pass their margins through StringUtils.dip2px.
        int smallPadding = 20;
        int selfMargin = 15;
        rightButtonLayoutParams.rightMargin = selfMargin;
        rightButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightButtonLayoutParams.alignWithParent = true;
        rightButton.setLayoutParams(rightButtonLayoutParams);
        rightButton.setGravity(Gravity.CENTER);
        // Removes any icon so that only the background and text show.
        rightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                null);
        rightButton.setBackgroundResource(resId);
        rightButton.setText(text);
        rightButton.setTextSize(17);
        rightButton.setPadding(smallPadding, 5, smallPadding, 5);
    }

    public void styleLeftButton(int resId, String text, int textColor) {
        RelativeLayout.LayoutParams leftButtonLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int smallPadding = 20;
        int selfMargin = 12;
        leftButtonLayoutParams.leftMargin = StringUtils.dip2px(
                getContext(), selfMargin);
        leftButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftButtonLayoutParams.alignWithParent = true;
        leftButton.setLayoutParams(leftButtonLayoutParams);
        leftButton.setGravity(Gravity.CENTER);
        leftButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                null);
        leftButton.setBackgroundResource(resId);
        leftButton.setText(text);
        leftButton.setTextColor(textColor);
        leftButton.setTextSize(17);
        leftButton.setPadding(smallPadding, 5, smallPadding, 5);
    }

    public void showRightButton(int resId, String text, int textColor) {
        // Empty text hides the button and skips all styling. Otherwise the button gets the same
        // layout as styleRightButton, except that its margin goes through dip2px and the text
        // color is set.
        if (StringUtils.isEmpty(text)) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams rightButtonLayoutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            int selfMargin = 12;
            rightButtonLayoutParams.rightMargin = StringUtils.dip2px(getContext(),
                    selfMargin);
            rightButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rightButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            rightButtonLayoutParams.alignWithParent = true;
            rightButton.setLayoutParams(rightButtonLayoutParams);
            rightButton.setGravity(Gravity.CENTER);
            rightButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);
            rightButton.setBackgroundResource(resId);
            rightButton.setText(text);
            rightButton.setTextColor(textColor);
            rightButton.setTextSize(17);
            // These paddings are raw pixels: 20 horizontally and 5 vertically.
            rightButton.setPadding(20, 5, 20, 5);
        }
    }

    /**
     * A resId of 0 removes the icon; otherwise it sits left of the right button's text.
     */
    public void setRightIcon(int resId) {
        rightButton.setCompoundDrawablesWithIntrinsicBounds(
                resId == 0 ? null : getResources().getDrawable(resId), null,
                null, null);
    }

    /**
     * The icon goes in the right slot, after the title text.
     */
    public void setCenterIcon(int resId) {
        centerTitle
                .setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        resId == 0 ? null : getResources()
                                .getDrawable(resId), null);
    }

    /**
     * Throws if the layout has no animation button, because animationButton is then null.
     */
    public void setAnimationIcon(int resId) {
        animationButton.setCompoundDrawablesWithIntrinsicBounds(
                resId == 0 ? null : getResources().getDrawable(resId), null,
                null, null);
    }

    public void setLeftText(String s) {
        leftButton.setText(s);
    }

    /**
     * The flag is not read; all four paddings of the left button become 0.
     */
    public void resetLeftPadding(boolean flag) {
        leftButton.setPadding(0, 0, 0, 0);
    }

    public void setRightText(String text) {
        rightButton.setText(text);
    }

    public String getAnimationText() {
        return animationButton.getText().toString();
    }

    public void setAnimationText(String text) {
        animationButton.setText(text);
    }

    public String getRightText() {
        return rightButton.getText().toString();
    }

    public void setAnimationEnabled(boolean enable) {
        animationButton.setEnabled(enable);
    }

    public void setLeftEnabled(boolean enable) {
        leftButton.setEnabled(enable);
    }

    public void setRightEnabled(boolean enable) {
        rightButton.setEnabled(enable);
    }

    /**
     * Takes View visibility constants such as VISIBLE or GONE.
     */
    public void setButtonsVisibility(int leftVisibility, int rightVisibility) {
        leftButton.setVisibility(leftVisibility);
        rightButton.setVisibility(rightVisibility);
    }

    /**
     * Takes a color resource id, while setCenterTitleTextColor takes a color value.
     */
    public void setTitleBackgroundColor(int colorId) {
        titleLayout.setBackgroundColor(getResources().getColor(colorId));
    }

    public void setTitleBackgroundResource(int bkgId) {
        titleLayout.setBackgroundResource(bkgId);
    }

    public void setCenterTitleTextColor(int color) {
        centerTitle.setTextColor(color);
    }

    public void boldCenterTitle(){
        // Replaces any custom typeface on the title with the default bold one.
        centerTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public void setCenterTitleTextColorList(ColorStateList color) {
        centerTitle.setTextColor(color);
    }

    /**
     * These getters return null until onFinishInflate has run.
     */
    public View getAnimationButton() {
        return animationButton;
    }

    public View getRightButton() {
        return rightButton;
    }

    public View getCenterTitle() {
        return centerTitle;
    }

    public View getTitleLayout() {
        return titleLayout;
    }
}
