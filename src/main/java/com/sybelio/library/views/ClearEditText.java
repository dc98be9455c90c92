/*
 * EditText with a clear icon in the right compound slot, shown only while the field is focused and
 * non-empty; releasing a touch over the icon area empties the field. It also rejects emoji:
 * beforeTextChanged snapshots the text and cursor, and onTextChanged checks the newly inserted
 * span. If the span has emoji, it restores the snapshot and shows a toast. The isRestoringText
 * flag keeps the restore's own callbacks from taking a new snapshot.
 */
package com.sybelio.library.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.sybelio.library.R;
import com.sybelio.ui.toast.ToastUtils;
import com.sybelio.utils.StringUtils;

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    public interface TextChangeListener {
        void onTextChange(String text);
    }

    public interface ClearListener {
        void onClear();
    }

    private Drawable clearIcon;

    private Drawable placeholderIcon;

    private ClearListener clearListener;

    private TextChangeListener textChangeListener;

    /**
     * 控件是否有焦点
     */
    private boolean hasFocus;

    public void setClearListener(ClearListener clearListener) {
        this.clearListener = clearListener;
    }

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    private int paddingLeft;

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.base_ClearEditText);
        // An icon set in XML in the right or left compound slot takes precedence over the styled
        // or default resource.
        int resId = ta.getResourceId(R.styleable.base_ClearEditText_base_deleIcon, R.drawable.base_icon_dele);
        clearIcon = getCompoundDrawables()[2];
        placeholderIcon = getCompoundDrawables()[0];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(resId);
        }
        if (placeholderIcon == null) {
            placeholderIcon = getResources().getDrawable(R.drawable.base_transparent);
        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // Given the clear icon's size so that, in centered gravity, it balances the right icon and
        // keeps the text centered.
        placeholderIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // 默认设置隐藏图标
        updateClearIcon(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
        paddingLeft = getPaddingLeft();
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度 - 图标到控件右边的间距 - 图标的宽度和 EditText的宽度 -
     * 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone lies between the right padding and the icon's far edge. For example, width
        // 300, paddingRight 10 and a 40-pixel icon give a total right padding of 50, so x must
        // fall between 250 and 290. Vertical position is not checked.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {

                boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()))
                        && (event.getX() < (getWidth() - getPaddingRight()));

                if (isInnerWidth) {
                    //模拟点击事件
                    super.setText("");
                    if(clearListener!=null) {
                        clearListener.onClear();
                    }
                }
            }
        }
        // The event still reaches EditText, so cursor placement and focus behave normally.
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    public void onFocusChange(View v, boolean hasFocus) {
        // Cached so onTextChanged shows the icon only while the field is focused.
        this.hasFocus = hasFocus;
        if (hasFocus) {
            updateClearIcon(getText().length() > 0);
        } else {
            updateClearIcon(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏
     *
     * @param isShow
     */
    protected void updateClearIcon(boolean isShow) {
        // 使用代码设置图标
        setCompoundDrawables(((getGravity()==Gravity.CENTER_HORIZONTAL
                || getGravity()==Gravity.CENTER) && isShow)?placeholderIcon:null, getCompoundDrawables()[1],
                isShow?clearIcon:null, getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if(hasFocus) {
            updateClearIcon(s.length() > 0);
        }
        // Deletions or cursor moves backward skip the check and fall into the else branch.
        // setText(lastText) calls back into this method with isRestoringText still true, which
        // reaches the else branch and clears the flag. Afterwards the cursor is moved to the end
        // of the restored text.
        if (!isRestoringText && getSelectionEnd() > lastSelectionEnd) {
            String addText = s.subSequence(lastSelectionEnd,
                    getSelectionEnd()).toString();
            if (StringUtils.containsEmoji(addText)) {
                isRestoringText = true;
                ToastUtils.createCustomToast("不支持输入Emoji表情字符").show();
                setText(lastText);
                CharSequence text = getText();
                if (text instanceof Spannable) {
                    Spannable spannableText = (Spannable) text;
                    Selection.setSelection(spannableText, spannableText.length());
                }
            }
        } else {
            isRestoringText = false;
        }
    }

    /**
     * The cursor end before the current edit; together with the new cursor end it bounds the
     * inserted text.
     */
    private int lastSelectionEnd;

    private String lastText;

    private boolean isRestoringText;

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Skipped during a restore so the snapshot keeps the text from before the rejected input.
        if (!isRestoringText) {
            lastSelectionEnd = getSelectionEnd();
            lastText = s.toString();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Also fires for restores, so the listener sees the restored text as well.
        if(textChangeListener!=null) {
            textChangeListener.onTextChange(s.toString());
        }
    }
}
