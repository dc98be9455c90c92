/*
 * Implements a reusable title bar whose children are looked up in onFinishInflate, which also
 * routes their clicks to onClick. onClick maps the clicked view id to one of the TYPE_ constants
 * and forwards it to the single registered HeaderClickListener, if any. The public methods set
 * text, icons, colors and visibility of individual children; setCenterText,
 * setHeaderClickListener, setButtonVisibility, setButtonsVisibility and setImageVisible only
 * delegate to another setter. Most setters touch child views, so onFinishInflate must have run
 * first.
 */
package com.sybelio.jzt.view;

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

import com.sybelio.jzt.R;
import com.sybelio.library.views.AutoDownloadImgView;

public class CommonHeaderView extends LinearLayout implements View.OnClickListener {

    /**
     * Values passed to HeaderClickListener.onHeaderClick to tell which child was clicked; callers
     * switch on them, so renumbering changes their meaning.
     */
    public static final int TYPE_LEFT_BUTTON = 0; // 左侧按钮点击事件
    public static final int TYPE_RIGHT_BUTTON = 1; // 右侧按钮点击事件
    public static final int TYPE_CENTER_TITLE = 2; // 中间标题点击事件
    public static final int TYPE_LEFT_CLOSE_TEXT = 3; // 第三个按钮（左）
    public static final int TYPE_EXTRA = 4;
    public static final int TYPE_RIGHT_IMAGE = 5; // 右侧图片点击事件
    public static final int TYPE_RIGHT_SEC_BUTTON = 6; // 右侧第二个按钮，可以设置图片

    private TextView leftButton;
    private TextView leftCloseText;
    private TextView rightButton;
    private ImageView rightSecButton;
    private AutoDownloadImgView rightImage;
    private TextView centerTitle;
    private View bottomLine;
    private RelativeLayout titleLayout;

    /**
     * Only one listener is held; setting another replaces it, and null silences clicks because
     * onClick checks for it.
     */
    private HeaderClickListener clickListener;

    public void setOnHeaderClickListener(HeaderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Neither constructor finds the child views; the fields are filled only by onFinishInflate, so
     * a header built in code without inflation leaves them null.
     */
    public CommonHeaderView(Context context) {
        super(context, null);
    }

    public CommonHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each id must exist in the inflated layout; a missing one leaves its field null and the
        // setOnClickListener calls below throw NullPointerException.
        titleLayout = (RelativeLayout) findViewById(R.id.common_header_title_layout);
        leftButton = (TextView) findViewById(R.id.common_header_left_button);
        leftCloseText = (TextView) findViewById(R.id.common_header_left_colse_text);
        rightButton = (TextView) findViewById(R.id.common_header_right_button);
        centerTitle = (TextView) findViewById(R.id.common_header_center_title);
        bottomLine = findViewById(R.id.common_header_bottom_line);
        rightImage = (AutoDownloadImgView) findViewById(R.id.middle_common_header_right_image);
        rightSecButton = (ImageView) findViewById(R.id.common_header_right_sec_button);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        centerTitle.setOnClickListener(this);
        leftCloseText.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        rightSecButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped entirely while no listener is set.
        if (clickListener != null) {
            switch (v.getId()) {
                case R.id.common_header_left_button:
                    clickListener.onHeaderClick(TYPE_LEFT_BUTTON);
                    break;
                case R.id.common_header_left_colse_text:
                    clickListener.onHeaderClick(TYPE_LEFT_CLOSE_TEXT);
                    break;
                case R.id.common_header_center_title:
                    clickListener.onHeaderClick(TYPE_CENTER_TITLE);
                    break;
                case R.id.common_header_right_button:
                    clickListener.onHeaderClick(TYPE_RIGHT_BUTTON);
                    break;
                case R.id.middle_common_header_right_image:
                    clickListener.onHeaderClick(TYPE_RIGHT_IMAGE);
                    break;
                case R.id.common_header_right_sec_button:
                    clickListener.onHeaderClick(TYPE_RIGHT_SEC_BUTTON);
                    break;
            }
        }
    }


    /**
     * 设置标题的内容
     *
     * @param title 标题
     */
    public void setCenterTitle(String title) {
        centerTitle.setText(title);
    }

    /**
     * 设置左侧按钮图片
     *
     * @param iconId
     */
    public void setLeftIcon(int iconId) {
        // Zero means no icon and clears the left drawable; top, right and bottom drawables are
        // cleared too, because all four are replaced with intrinsic bounds.
        Drawable drawable = iconId == 0 ? null : getResources().getDrawable(iconId);
        leftButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * 设置右侧按钮图片
     * @param url
     */
    public void setRightImage(String url) {
        // Does nothing when the layout lacks the right image view; otherwise it starts the load
        // and makes the view visible.
        if (rightImage != null){
            rightImage.loadUrl(url);
            rightImage.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置右侧按钮背景和文字
     *
     * @param res      背景图片
     * @param buttonTxt 文字
     */
    public void setRightButton(int res, String buttonTxt) {
        // Replaces the button's layout params entirely: wrap-content size, right-aligned and
        // vertically centred in the RelativeLayout. The margin of 15 and the padding of 20 and 5
        // below are raw pixels, not dp, so their physical size varies with screen density.
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lParams.rightMargin = 15;
        lParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lParams.addRule(RelativeLayout.CENTER_VERTICAL);
        lParams.alignWithParent = true;

        rightButton.setLayoutParams(lParams);
        rightButton.setGravity(Gravity.CENTER);
        // Removes any icon set by setRightButtonIcon, leaving the background resource and text as
        // the only content.
        rightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rightButton.setBackgroundResource(res);
        rightButton.setText(buttonTxt);
        rightButton.setTextColor(getResources().getColor(R.color.parent_common_new_main_base_color));
        // setTextSize(float) treats 17 as scaled pixels (sp).
        rightButton.setTextSize(17.0f);
        rightButton.setPadding(20, 5, 20, 5);
    }


    /**
     * 设置右侧按钮图片
     *
     * @param iconId
     */
    public void setRightButtonIcon(int iconId) {
        // Same zero-means-none rule as setLeftIcon; the icon goes to the left of the right
        // button's text.
        Drawable drawable = iconId == 0 ? null : getResources().getDrawable(iconId);
        rightButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * 设置标题按钮图片
     *
     * @param iconId
     */
    public void setCenterTitleIcon(int iconId) {
        Drawable drawable = iconId == 0 ? null : getResources().getDrawable(iconId);
        // The icon is placed at the right end of the title text; zero removes it.
        centerTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * 设置左边按钮文字
     *
     * @param text
     */
    public void setLeftText(String text) {
        leftButton.setText(text);
    }
    
    /**
     * Text and visibility of the left close label, whose click onClick reports as
     * TYPE_LEFT_CLOSE_TEXT.
     */
    public void setLeftCloseText(String leftCloseText) {
    	this.leftCloseText.setText(leftCloseText);
    }
    public void setLeftCloseVisibility(int visibility) {
    	leftCloseText.setVisibility(visibility);
    }

    /**
     * 设置右边边按钮文字
     *
     * @param text
     */
    public void setRightText(String text) {
        rightButton.setText(text);
    }

    /**
     * Takes a resolved color int, unlike setTitleBackgroundColor, which takes a color resource id.
     */
    public void setRightTextColor(int color){
        rightButton.setTextColor(color);
    }

    /**
     * As with setTextSize(float), the value is in sp.
     */
    public void setRightTextSize(float size){
        rightButton.setTextSize(size);
    }

    /**
     * 是否左边可以点击
     *
     * @param enable
     */
    public void setLeftEnabled(boolean enable) {
        leftButton.setEnabled(enable);
    }

    /**
     * 是否右边边可以点击
     *
     * @param enable
     */
    public void setRightEnabled(boolean enable) {
        rightButton.setEnabled(enable);
    }

    /**
     * 左边按钮是否可见
     *
     * @param visibility {@link View#VISIBLE}，{@link View#GONE} , {@link View#INVISIBLE}
     */
    public void setLeftVisibility(int visibility) {
        leftButton.setVisibility(visibility);
    }

    /**
     * 底部横线是否可见
     *
     * @param visibility
     */
    public void setBottomLineVisibility(int visibility) {
        bottomLine.setVisibility(visibility);
    }

    /**
     * 右边按钮是否可见
     *
     * @param visibility {@link View#VISIBLE}，{@link View#GONE} , {@link View#INVISIBLE}
     */
    public void setRightVisibility(int visibility) {
        rightButton.setVisibility(visibility);
    }

    /**
     * 设置左右按钮是否可见
     *
     * @param leftVisibility
     * @param rightVisibility
     */
    public void setLeftAndRightVisibility(int leftVisibility, int rightVisibility) {
        leftButton.setVisibility(leftVisibility);
        rightButton.setVisibility(rightVisibility);
    }

    /**
     * 设置标题背景色
     *
     * @param colorid 背景颜色资源ID
     */
    public void setTitleBackgroundColor(int colorid) {
        // colorid is resolved through getResources().getColor, so passing an ARGB value instead of
        // a resource id throws Resources.NotFoundException.
        titleLayout.setBackgroundColor(getResources().getColor(colorid));
    }

    public void setCenterTitleColor(int color) {
        centerTitle.setTextColor(color);
    }

    public View getTitleLayout() {
        return titleLayout;
    }

    /**
     * Sets the second right button's picture from a drawable resource; its click is reported as
     * TYPE_RIGHT_SEC_BUTTON.
     */
    public void setRightSecImage(int imageId){
        rightSecButton.setImageResource(imageId);
    }

    public void setRightSecVisibility(int visibility){
        rightSecButton.setVisibility(visibility);
    }



    public void setTitleVisibility(int visibility) {
        centerTitle.setVisibility(visibility);
    }

    /**
     * Shows or hides one child of the header by its view id; an id not in the header is ignored.
     */
    public void setChildVisibility(int viewId, int visibility) {
        View child = findViewById(viewId);
        if (child != null) {
            child.setVisibility(visibility);
        }
    }

    public interface HeaderClickListener {
        /**
         * 标题栏点击事件
         *
         * @param type {@link #TYPE_LEFT_BUTTON},{@link #TYPE_RIGHT_BUTTON},{@link #TYPE_CENTER_TITLE}
         */
        void onHeaderClick(int type);
    }

    public void setCenterText(String title) {
        setCenterTitle(title);
    }

    public void setHeaderClickListener(HeaderClickListener clickListener) {
        setOnHeaderClickListener(clickListener);
    }

    /**
     * True shows the left button; false removes it with GONE rather than INVISIBLE.
     */
    public void setLeftButtonVisible(boolean visible) {
        setLeftVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * setButtonVisibility, setButtonsVisibility and setImageVisible all forward to
     * setLeftAndRightVisibility and change the same two views.
     */
    public void setButtonVisibility(int leftVisibility, int rightVisibility) {
        setLeftAndRightVisibility(leftVisibility, rightVisibility);
    }

    /**
     * Adds no methods, so an OnHeaderClickListener is accepted wherever a HeaderClickListener is
     * expected.
     */
    public interface OnHeaderClickListener extends HeaderClickListener {
    }

    public void setButtonsVisibility(int leftVisibility, int rightVisibility) {
        setLeftAndRightVisibility(leftVisibility, rightVisibility);
    }

    public void setImageVisible(int leftVisibility, int rightVisibility) {
        setLeftAndRightVisibility(leftVisibility, rightVisibility);
    }
}
