/*
 * A ViewFlipper that cycles through text items, one TextView per item, with in and out animations.
 * init reads the interval, duration, text size, colour, single-line flag and alignment from the
 * MarqueeViewStyle attributes by index. setData, or setTextWhenLaidOut once the width is known,
 * fills the items and calls refresh. refresh rebuilds the children and flips only when there is
 * more than one item. Taps reach OnItemClickListener with the item's index. setUserPresent and
 * isUserPresent reach ViewFlipper's private mUserPresent field by reflection.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.sybelio.jzt.R;
import com.sybelio.utils.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {
	/**
	 * 默认左对齐
	 */
	private static final int ALIGN_DEFAULT = 0;
	/**
	 * 居中对齐
	 */
	private static final int ALIGN_CENTER = 1;
	/**
	 * 右对齐
	 */
	private static final int ALIGN_RIGHT = 2;

	/**
	 * 消息的轮播间隔时间、动画时长
	 */
	private boolean customDuration = false;
	/**
	 * Both values are in milliseconds, and either can be overridden from XML.
	 */
	private int flipInterval = 5000;
	private int animDuration = 500;

	/**
	 * Held in sp and applied to each item. appendText also treats it as the dp width of one
	 * character.
	 */
	private int textSize = 14;
	private int textColor = 0xFFFFFFFF;
	private boolean singleLine = false;

	private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

	/**
	 * setItems stores the caller's list itself, and appendText adds to it, so a list passed before
	 * setTextWhenLaidOut must accept additions.
	 */
	private List<? extends CharSequence> items;

	private Context context;

	private OnItemClickListener listener;

	public MarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	private void init(Context context, AttributeSet attrs, int defStyleAttr) {
		this.context = context;
		if (this.items == null)
			this.items = new ArrayList<CharSequence>();
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
				R.styleable.MarqueeViewStyle, defStyleAttr, 0);
		// Indexes 0 to 5 are positions in the MarqueeViewStyle array. customDuration is true only
		// when index 1 is present, so otherwise the animation XML keeps its own durations.
		this.flipInterval = typedArray.getInteger(0, this.flipInterval);
		this.customDuration = typedArray.hasValue(1);
		this.singleLine = typedArray.getBoolean(4, false);
		this.animDuration = typedArray.getInteger(1, this.animDuration);
		if (typedArray.hasValue(2)) {
			// getDimension returns pixels, which are converted to sp. For example, 28px at a
			// scaled density of 2 gives 14.
			this.textSize = ((int) typedArray.getDimension(2, this.textSize));
			this.textSize = pxToSp(context, this.textSize);
		}
		this.textColor = typedArray.getColor(3, this.textColor);
		// Any value other than centre or right keeps the left, vertically centred gravity.
		switch (typedArray.getInt(5, ALIGN_DEFAULT)) {
		default:
			break;
		case ALIGN_CENTER:
			this.gravity = Gravity.CENTER;
			break;
		case ALIGN_RIGHT:
			this.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			break;
		}

		typedArray.recycle();
		setFlipInterval(this.flipInterval);
	}

	/**
	 * Splits the text into items once the view is laid out and its width is known.
	 * 
	 * @param text
	 */
	public void setTextWhenLaidOut(String text) {
		// Empty or null text is ignored.
		if (TextUtils.isEmpty(text))
			return;
		// The listener removes itself on the first layout so the split runs once. It appends to
		// the existing items rather than replacing them.
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				MarqueeView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				MarqueeView.this.appendText(text, MarqueeView.this.getWidth());
			}
		});
	}

	public void setData(List<?extends CharSequence> items) {
		setItems(items);
		refresh();
	}

	/**
	 * Splits the text into chunks of width-in-dp divided by textSize characters. For example, a
	 * 300dp width with textSize 14 gives 21 characters, so 50 characters become 3 lines: 0 to 21,
	 * 21 to 42 and 42 to 50.
	 */
	private void appendText(String text, int width) {
		int length = text.length();
		int widthDp = (int) StringUtils.pxToDip(this.context, width);
		int charsPerLine = widthDp / this.textSize;
		if (widthDp == 0)
			throw new RuntimeException("Please set MarqueeView width !");
		ArrayList lines = new ArrayList();
		// Text that fits on one line is added whole.
		if (length <= charsPerLine) {
			lines.add(text);
		} else {
			int lineCount = length / charsPerLine + (length % charsPerLine != 0 ? 1 : 0);
			for (int n = 0;; n++) {
				if (n >= lineCount) {
					this.items.addAll(lines);
					refresh();
					return;
				}
				lines.add(text.substring(n * charsPerLine, (n + 1) * charsPerLine >= length ? length : (n + 1) * charsPerLine));
			}
		}
		this.items.addAll(lines);
		refresh();
		return;
	}

	/**
	 * Returns false and leaves the current children untouched when there are no items.
	 */
	public boolean refresh() {
		boolean refreshed = false;
		if ((this.items != null) && (this.items.size() != 0)) {
			// Clearing the children first stops repeated refresh calls from duplicating the
			// children.
			removeAllViews();
			applyAnimations();
			for (int m = 0; m < this.items.size(); m++) {
				final TextView itemView = createItemView(this.items.get(m), m);
				// Copying the index gives each click listener its own position.
				final int position = m;
				itemView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						if (MarqueeView.this.listener != null)
							MarqueeView.this.listener.onItemClick(position, itemView);
					}
				});
				addView(itemView);
			}
			// A single item is shown without flipping.
			if (this.items.size() > 1) {
				startFlipping();
			} else {
				stopFlipping();
			}
			refreshed = true;
		}
		return refreshed;
	}

	private void applyAnimations() {
		clearAnimation();
		Animation inAnimation = AnimationUtils.loadAnimation(this.context, R.anim.anim_marquee_in);
		if (this.customDuration)
			inAnimation.setDuration(this.animDuration);
		setInAnimation(inAnimation);
		Animation outAnimation = AnimationUtils.loadAnimation(this.context, R.anim.anim_marquee_out);
		if (this.customDuration)
			outAnimation.setDuration(this.animDuration);
		setOutAnimation(outAnimation);
	}

	/**
	 * The position tag is what getCurrentPosition reads back.
	 */
	private TextView createItemView(CharSequence text, int position) {
		TextView itemView = new TextView(this.context);
		itemView.setGravity(this.gravity);
		itemView.setText(text);
		itemView.setTextColor(this.textColor);
		itemView.setTextSize(this.textSize);
		itemView.setSingleLine(this.singleLine);
		itemView.setEllipsize(TextUtils.TruncateAt.END);
		itemView.setTag(Integer.valueOf(position));
		return itemView;
	}

	/**
	 * Only valid after refresh has added children; with none, getCurrentView returns nothing to
	 * read.
	 */
	public int getCurrentPosition() {
		return ((Integer) getCurrentView().getTag()).intValue();
	}

	public List<? extends CharSequence> getItems() {
		return items;
	}

	public void setItems(List<? extends CharSequence> items) {
		this.items = items;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	private int pxToSp(Context context, float px) {
		// Adding 0.5 rounds to the nearest sp instead of truncating.
		return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
	}

	public static abstract interface OnItemClickListener {
		public abstract void onItemClick(int position, TextView textView);
	}

	/**
	 * If the field is missing or inaccessible, the error is printed and nothing changes;
	 * isUserPresent then returns false.
	 */
	public void setUserPresent(boolean present) {
		try {
			Field field = ViewFlipper.class.getDeclaredField("mUserPresent");
			field.setAccessible(true);
			field.setBoolean(this, present);
			return;
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	public boolean isUserPresent() {
		try {
			Field field = ViewFlipper.class.getDeclaredField("mUserPresent");
			field.setAccessible(true);
			boolean present = field.getBoolean(this);
			return present;
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return false;
	}
}
