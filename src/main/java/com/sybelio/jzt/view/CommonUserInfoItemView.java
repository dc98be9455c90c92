/*
 * Builds a settings-style row with a title, a content text and a divider line, set up from XML
 * attributes when it is inflated. The two-argument constructor inflates the row layout into itself
 * and reads the title, arrow, divider and colour settings from the MiddleUserInfoAttrs styleable.
 * After that, the setters change the content text and a right-hand icon on the views found there.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;

public class CommonUserInfoItemView extends RelativeLayout {
	private TextView titleView;
	private TextView contentView;
	private View dividerLine;
	private Context context;
	/**
	 * These are lower bounds, in pixels, for the icon bounds set by both icon setters.
	 */
	private static final int ICON_MIN_WIDTH = 110;
	private static final int ICON_MIN_HEIGHT = 110;
	private OnTextChangedListener listener;

	public CommonUserInfoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		View rootView = LayoutInflater.from(context).inflate(R.layout.common_user_item_layout, this, true);
		initViews(rootView, attrs);
	}

	/**
	 * This constructor does not inflate the layout, so the child views stay null. The setters need
	 * an instance made by the two-argument constructor.
	 */
	public CommonUserInfoItemView(Context context) {
		super(context);
		this.context = context;

	}

	private void initViews(View rootView, AttributeSet attrs) {
		titleView = (TextView) rootView.findViewById(R.id.middle_user_info_name);
		contentView = (TextView) rootView.findViewById(R.id.middle_user_info_text);
		dividerLine = rootView.findViewById(R.id.middle_user_info_line);
		// Attributes are read by index position within the styleable: 0 title, 1 arrow flag, 2 the
		// flag tested below, 3 arrow drawable, 4 divider flag, 5 divider colour.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MiddleUserInfoAttrs);
		String titleText = typedArray.getString(0);
		boolean isEmpty = typedArray.getBoolean(2, false);
		boolean isArrow = typedArray.getBoolean(1, false);
		boolean showLine = typedArray.getBoolean(4, false);
		int lineColor = typedArray.getColor(5, getResources().getColor(R.color.parent_common_new_hui_color));
		int arrowResId = typedArray.getResourceId(3, R.drawable.user_set_arrow);

		if (titleText != null) {
			titleView.setText(titleText);
		}
		if (!isEmpty) {
			contentView.setText("");
		}
		if (isArrow) {
			// The arrow keeps the drawable's own minimum size and goes in the right-hand compound
			// slot, the same slot the icon setters replace.
			Drawable arrowDrawable = getResources().getDrawable(arrowResId);
			arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
			contentView.setCompoundDrawables(null, null, arrowDrawable, null);
		} else {
			contentView.setCompoundDrawables(null, null, null, null);

		}
		// The divider colour only matters when the line is shown; otherwise the line is GONE and
		// takes no space.
		if (showLine) {
			dividerLine.setVisibility(View.VISIBLE);
			dividerLine.setBackgroundColor(lineColor);
		} else {
			dividerLine.setVisibility(View.GONE);
		}
	}

	public void setContentText(String text) {
		// Null is shown as empty text.
		if (text == null) {
			text = "";
		}
		contentView.setText(text);
	}

	public void setIconBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			Drawable drawable = new BitmapDrawable(bitmap);
			// Each side is raised to at least 110, so a 48x200 bitmap gets bounds of 110x200. A
			// null bitmap is ignored and the current drawable stays.
			drawable.setBounds(0, 0, drawable.getMinimumWidth() < ICON_MIN_WIDTH ? ICON_MIN_WIDTH : drawable.getMinimumWidth(),
					drawable.getMinimumHeight() < ICON_MIN_HEIGHT ? ICON_MIN_HEIGHT : drawable.getMinimumHeight());
			contentView.setCompoundDrawables(null, null, drawable, null);
		}
	}

	public void setIconResource(int resId) {
		// Resource id 0 is ignored and the current drawable stays.
		if (resId != 0) {
			Drawable drawable = getResources().getDrawable(resId);
			drawable.setBounds(0, 0, drawable.getMinimumWidth() < ICON_MIN_WIDTH ? ICON_MIN_WIDTH : drawable.getMinimumWidth(),
					drawable.getMinimumHeight() < ICON_MIN_HEIGHT ? ICON_MIN_HEIGHT : drawable.getMinimumHeight());
			contentView.setCompoundDrawables(null, null, drawable, null);
		}
	}

	public void setListener(OnTextChangedListener listener) {
		this.listener = listener;
	}

	public interface OnTextChangedListener {
		public void onTextChanged(String text);
	}
}
