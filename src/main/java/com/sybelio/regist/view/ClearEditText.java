/*
 * An EditText that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when a touch is released over that icon. The constructor picks the icon: a right
 * compound drawable already set on the field, else the deleIcon attribute, else a default
 * drawable. It then hides the icon and registers the field as its own focus and text listener.
 * Both callbacks toggle the icon through setClearIconVisible, and the shared focused flag keeps
 * text changes in an unfocused field from showing it.
 */
package com.sybelio.regist.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.sybelio.regist.R;

/**
 * 带删除文本按钮的输入框
 */
public class ClearEditText extends EditText implements
		TextWatcher, View.OnFocusChangeListener{
	/**
	 * 删除按钮的引用
	 */
	private Drawable dele;		
	
	/**
	 * 用来标记输入框是否获得焦点
	 */
	private boolean focused;
	
	
	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs,//属性值得到               
				  R.styleable.ClearEditText);
		int iconId = a.getResourceId(R.styleable.ClearEditText_deleIcon, R.drawable.regist_student_icon_dele);
		
		//获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
		dele = getCompoundDrawables()[2];
		if(dele == null) {
			dele = getResources().getDrawable(iconId);
		}
		// setCompoundDrawables draws a drawable with its current bounds, so without this the icon
		// would have zero size.
		dele.setBounds(0, 0, dele.getIntrinsicWidth(), dele.getIntrinsicHeight());
		//默认设置隐藏图标
		setClearIconVisible(false);
		
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	/**
	 * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
	 * 当我们按下的位置在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度和 于 EditText的宽度 -
	 * 图标到控件右边的间距之间我们就算点击了图标，竖直方向没有考虑
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
		    // The check reads the live right drawable, so while the icon is hidden a touch at the
		    // right edge never clears the text.
		    if (getCompoundDrawables()[2] != null) {  
		        // getTotalPaddingRight includes the icon and drawable padding, so the hit range is
		        // the icon column. Example: width 400, padding 10, icon 40 gives total 50, so x
		        // between 350 and 390 clears.
		        boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight())) &&  
		                (event.getX() < (getWidth() - getPaddingRight()));  
		                if (isInnerWidth) {  
		                this.setText("");
		                }  
		            }
		        }
		// The event is still passed on so normal cursor and focus handling runs after a clear.
		return super.onTouchEvent(event);
	}

	/**
	 * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
	 */
	public void onFocusChange(View v, boolean hasFocus) {
		this.focused = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}
	
	/**
	 * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
	 * @param visible
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? dele : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 */
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		// Without this guard, text set from code on an unfocused field would show the icon.
		if(focused) {
			setClearIconVisible(s.length() > 0);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	
	public void afterTextChanged(Editable s) {
		
	}
	
}
