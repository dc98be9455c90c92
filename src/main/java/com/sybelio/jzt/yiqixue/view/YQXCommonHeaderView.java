/*
 * A title bar view that takes its child views from the inflated XML: a left button, a centre
 * title, a right text button, an image button on the right and a bottom line. Any click on those
 * four controls is translated into one of the public int constants and passed to the
 * OnHeaderClickListener. The rest of the class is a set of setters that change the text, icons,
 * colours, visibility and enabled state of the children. All of these setters use the references
 * found in onFinishInflate, so they only work once inflation has finished and the layout supplies
 * those ids.
 */
package com.sybelio.jzt.yiqixue.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;

public class YQXCommonHeaderView extends LinearLayout implements View.OnClickListener {

	/**
	 * The codes passed to onButtonClick. They identify which control was clicked, not its view id,
	 * and they are not consecutive.
	 */
	public static final int LEFT_BUTTON = 0;
	public static final int RIGHT_BUTTON = 1;
	public static final int CENTER_TITLE = 2;
	public static final int RIGHT_SEC_BUTTON = 6; // 右侧次按钮
	private TextView leftButton;
	private TextView rightButton;
	private TextView centerTitle;
	private RelativeLayout titleLayout;
	private View bottomLine;
	private ImageView rightSecButton;

	private OnHeaderClickListener listener;

	public interface OnHeaderClickListener {
		void onButtonClick(int viewId);
	}

	public void setHeaderClickListener(OnHeaderClickListener listener) {
		this.listener = listener;
	}

	public YQXCommonHeaderView(Context context) {
		super(context, null);
	}

	public YQXCommonHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The children are looked up only after inflation completes, because before that the XML
		// children do not exist yet; each of the four clickable controls routes to this view's
		// onClick.
		titleLayout = (RelativeLayout) findViewById(R.id.yqx_common_header_title_layout);
		leftButton = (TextView) findViewById(R.id.yqx_common_header_left_button);
		rightButton = (TextView) findViewById(R.id.yqx_common_header_right_button);
		centerTitle = (TextView) findViewById(R.id.yqx_common_header_center_title);
		bottomLine = findViewById(R.id.yqx_common_header_bottom_line);
		rightSecButton = (ImageView) findViewById(R.id.yqx_common_header_right_sec_button);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		centerTitle.setOnClickListener(this);
		rightSecButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			// Maps a child view id to its public code; clicks are dropped silently while no
			// listener is set.
			switch (v.getId()) {
			case R.id.yqx_common_header_left_button:
				listener.onButtonClick(LEFT_BUTTON);
				break;
			case R.id.yqx_common_header_center_title:
				listener.onButtonClick(CENTER_TITLE);
				break;
			case R.id.yqx_common_header_right_button:
				listener.onButtonClick(RIGHT_BUTTON);
				break;
			case R.id.yqx_common_header_right_sec_button:
				listener.onButtonClick(RIGHT_SEC_BUTTON);
				break;
			default:
				break;
			}

		}
	}

	// ========================= common_header 设置相关 API ============================
	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	public void setCenterTitle(String title) {
		centerTitle.setText(title);
	}

	public void setLeftIcon(int iconRes) {
		Drawable draw = null;
		// Passing 0 removes the icon instead of loading a resource; any other value is resolved as
		// a drawable resource id.
		if (iconRes == 0) {
			// 为null，取消drawableLeft
			draw = null;
		} else {
			// 获取Drawable
			draw = getResources().getDrawable(iconRes);
		}
		// 设置drawableLeft
		leftButton.setCompoundDrawablesWithIntrinsicBounds(draw, null, null, null);
	}

	public void setRightButton(int background, String data) {
		// Replaces the right button's layout parameters entirely: it is right-aligned in the title
		// RelativeLayout and vertically centred, with a 15 px right margin. Any compound icon is
		// cleared, so a later setRightIcon call is needed to get one back.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.rightMargin = 15;
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		lp.alignWithParent = true;
		rightButton.setLayoutParams(lp);
		rightButton.setGravity(Gravity.CENTER);
		rightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		rightButton.setBackgroundResource(background);
		rightButton.setText(data);
		rightButton.setTextColor(getResources().getColor(R.color.parent_common_new_main_base_color));
		// The size is given in scaled pixels (17 sp), while the padding on the next line is in raw
		// pixels.
		rightButton.setTextSize(17);
		rightButton.setPadding(20, 5, 20, 5);
	}

	public void setRightIcon(int iconRes) {
		Drawable draw = null;
		if (iconRes == 0) {
			// 为null，取消drawableLeft
			draw = null;
		} else {
			// 获取Drawable
			draw = getResources().getDrawable(iconRes);
		}
		// 设置drawableLeft
		rightButton.setCompoundDrawablesWithIntrinsicBounds(draw, null, null, null);
	}

	public void setCenterIcon(int iconRes) {
		Drawable draw = null;
		if (iconRes == 0) {
			// 为null，取消drawableRight
			draw = null;
		} else {
			// 获取Drawable
			draw = getResources().getDrawable(iconRes);
		}
		// 设置drawableRight
		centerTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
	}

	/**
	 * 设置leftButton的文字
	 * 
	 * @param title
	 */
	public void setLeftText(String title) {
		leftButton.setText(title);
	}

	/**
	 * 设置rightButton的文字
	 * 
	 * @param title
	 */
	public void setRightText(String title) {
		rightButton.setText(title);
	}

	/**
	 * 设置rightButton的文字颜色
	 * 
	 * @param colorId
	 */
	public void setRightTextColor(int colorId) {
		// Takes a resolved colour value, not a resource id; setTitleBackgroundColor, by contrast,
		// resolves a resource id itself.
		rightButton.setTextColor(colorId);
	}

	public void setRightTextSize(float textSize) {
		rightButton.setTextSize(textSize);
	}

	/**
	 * 设置leftButton是否可点击
	 * 
	 * @param enable
	 */
	public void setLeftEnabled(boolean enable) {
		leftButton.setEnabled(enable);
	}

	/**
	 * 设置rightButton是否可点击
	 * 
	 * @param enable
	 */
	public void setRightEnabled(boolean enable) {
		rightButton.setEnabled(enable);
	}

	/**
	 * 设置leftButton显示隐藏
	 * 
	 * @param visibility
	 */
	public void setLeftVisibility(int visibility) {
		leftButton.setVisibility(visibility);
	}

	/**
	 * 设置底线显示隐藏
	 * 
	 * @param visibility
	 */
	public void setBottomLineVisibility(int visibility) {
		bottomLine.setVisibility(visibility);
	}

	/**
	 * 设置rightButton显示隐藏
	 * 
	 * @param visibility
	 */
	public void setRightVisibility(int visibility) {
		rightButton.setVisibility(visibility);
	}

	/**
	 * 设置left和right显示隐藏
	 * 
	 * @param visibility1
	 *            left显示隐藏状态
	 * @param visibility2
	 *            right显示隐藏状态
	 */
	public void setLeftAndRightVisibility(int visibility1, int visibility2) {
		leftButton.setVisibility(visibility1);
		rightButton.setVisibility(visibility2);
	}

	public void setTitleBackgroundColor(int res) {
		// The argument is a colour resource id, which is resolved through getResources before it
		// is applied.
		titleLayout.setBackgroundColor(getResources().getColor(res));
	}

	public void setCenterTitleColor(int colorId) {
		centerTitle.setTextColor(colorId);
	}

	public View getTitleLayout() {
		// Exposes the title layout so callers can change it directly, for example its padding or
		// its position.
		return titleLayout;
	}

	
	public void setRightSecImageResource(int imgId){
		rightSecButton.setImageResource(imgId);
	}
	public void setRightSecVisibility(int visibility){
		rightSecButton.setVisibility(visibility);
	}

}
