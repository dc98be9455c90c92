/*
 * A two-tab switch: tapping either half marks that half selected on both its button and its label,
 * stores the index, and reports it to an optional listener. Choosing the right half also hides the
 * soft keyboard. The child views are looked up in onFinishInflate, so every setter and selectTab
 * need the layout to be inflated first, or the fields are still null.
 */
package com.sybelio.library.live_module.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.library.live_module.R;

public class LiveCommonTab2View extends LinearLayout implements View.OnClickListener{
	public static final int TAB_LEFT = 0;
	public static final int TAB_RIGHT = 1;
	
	private View leftButton;
	private View rightButton;
	
	private TextView rightText;
	private TextView leftText;
	
	private Context context = null;
	
	public interface OnTabSelectedListener{
		public void onTabSelected(int index);
	}
	
	private OnTabSelectedListener tabListener = null;
	
	/**
	 * Starts as TAB_LEFT, but no view is marked selected until selectTab runs.
	 */
	private int selectedIndex = TAB_LEFT;

	public LiveCommonTab2View(Context context) {
		super(context);
		this.context = context;
	}
	
	public LiveCommonTab2View(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		leftButton = findViewById(R.id.live_tab_left_bt);
		rightButton = findViewById(R.id.live_tab_right_bt);
		
		leftText = (TextView)findViewById(R.id.live_tab_left_text);
		rightText = (TextView)findViewById(R.id.live_tab_right_text);
		
		
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}
	
	public void setTexts(String left, String right) {
		leftText.setText(left);
		rightText.setText(right);
	}

	public void setTextSize(float size) {
		leftText.setTextSize(size);
		rightText.setTextSize(size);
	}
	
	public void setTextColor(int color) {
		leftText.setTextColor(color);
		rightText.setTextColor(color);
	}

	public void setTextColor(ColorStateList colorList) {
		leftText.setTextColor(colorList);
		rightText.setTextColor(colorList);
	}
	
	/**
	 * Passing -1 for a side clears its icon, and any other value is loaded as a drawable and shown
	 * after the text. setBounds is needed because setCompoundDrawables draws with the bounds as
	 * given rather than at the drawable's intrinsic size.
	 */
	public void setIcons(int leftRes, int rightRes){
		if(leftRes != -1){
			Drawable drawable = getResources().getDrawable(leftRes);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			leftText.setCompoundDrawables(null, null, drawable, null);		
		}else{
			leftText.setCompoundDrawables(null, null, null, null);
		}
		
		if(rightRes != -1){
			Drawable drawable = getResources().getDrawable(rightRes);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			rightText.setCompoundDrawables(null, null, drawable, null);		
		}else{
			rightText.setCompoundDrawables(null, null, null, null);
		}
	}

	@Override
	public void onClick(View v) {
		// Selection is applied before the listener is called, so getSelectedIndex already returns
		// the new index inside the callback.
		if(v.getId() == R.id.live_tab_left_bt){
			selectTab(TAB_LEFT);
			if(tabListener != null){
				tabListener.onTabSelected(TAB_LEFT);
			}
		}else if(v.getId() == R.id.live_tab_right_bt){
			selectTab(TAB_RIGHT);
			if(tabListener != null){
				tabListener.onTabSelected(TAB_RIGHT);
			}
			// Only the right tab hides the keyboard, and it uses this view's window token to do
			// so.
			InputMethodManager inputManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			//隐藏软键盘
			inputManager.hideSoftInputFromWindow(getWindowToken(), 0);
		}
	}
	
	/**
	 * Selecting a tab in code does not notify the listener. Any value other than TAB_LEFT or
	 * TAB_RIGHT is stored, but it leaves both halves unselected.
	 */
	public void selectTab(int side){
		selectedIndex = side;
		leftButton.setSelected(side == TAB_LEFT);
		leftText.setSelected(side == TAB_LEFT);
		rightButton.setSelected(side == TAB_RIGHT);
		rightText.setSelected(side == TAB_RIGHT);
	}
	
	public int getSelectedIndex(){
		return selectedIndex;
	}
	
	public void setOnTabSelectedListener(OnTabSelectedListener listener){
		tabListener = listener;
	}
}
