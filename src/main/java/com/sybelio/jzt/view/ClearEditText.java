/*
 * An EditText that shows a clear icon in its right compound-drawable slot only while it has focus
 * and holds text, and empties itself when that icon is tapped. init picks the icon and registers
 * the view as its own focus and text listener; onFocusChange and onTextChanged then call
 * updateClearIcon to add or remove the icon, and onTouchEvent detects a release over it.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.sybelio.jzt.R;

/**
 * <p>
 * This class implements a simple EditText with a clear button.
 * </p>
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    private Drawable clearIcon;
    /**
     * Mirrors the last focus change so onTextChanged never shows the icon in an unfocused field; a
     * caller's setOnFocusChangeListener would replace this view as listener and the flag would
     * stop updating.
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
        init();
    }

    private void init() {
        // Index 2 is the right drawable, e.g. one set with drawableRight in XML; the bundled cross
        // is the fallback.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.login_user_name_close_cross);
        }
        // Bounds are required because updateClearIcon uses setCompoundDrawables, which draws each
        // drawable at its existing bounds.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        //默认设置隐藏图标
        updateClearIcon(false);

        //焦点监听
        setOnFocusChangeListener(this);
        //内容改变监听
        addTextChangedListener(this);
    }

    //更新clear图标
    private void updateClearIcon(boolean show) {
        Drawable right = show ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                right, getCompoundDrawables()[3]);
    }

    //内容改变前触发调用(需要实现TextWatcher)
    //CharSequence s：修改之前editText的内容
    //int start：光标的开始位置
    //int count：所选内容删除的字符数量
    //int after：选中的内容被改变之后的数量
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    //内容改变时触发调用(需要实现TextWatcher)
    //CharSequence s：输入框中的原内容
    //int start：光标的开始位置
    //int before：被选中的内容的数量
    //int count：添加内容的数量
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        if (focused) {
            updateClearIcon(s.length() > 0);
        }
    }

    //内容改变后调用(需要实现TextWatcher)
    @Override
    public void afterTextChanged(Editable s) {

    }

    //点击图标删除内容
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {

            if (getCompoundDrawables()[2] != null) {
                //判断是否在图标上被点击
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                // The hit area is the icon plus its drawable padding: with width 300, paddingRight
                // 10, a 24-pixel icon and no drawable padding, total right padding is 34, so x
                // must lie between 266 and 290.
                if (touchable) {
                    //点击图标将editText的内容清空
                    this.setText("");
                }
            }
        }

        // The event always reaches super, so cursor placement and focus keep working; clearing
        // fires onTextChanged, which then hides the icon.
        return super.onTouchEvent(event);
    }


    //焦点改变时监听(需要实现View.OnFocusChangeListener)
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            //获得焦点时，根据内容来判断是否显示图标
            updateClearIcon(getText().length() > 0 ? true : false);
        } else {
            //失去焦点时，隐藏图标
            updateClearIcon(false);
        }
    }


}
