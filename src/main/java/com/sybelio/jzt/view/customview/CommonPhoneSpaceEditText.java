package com.sybelio.jzt.view.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Phone number field that shows the number in groups "138 1234 5678"; getPhoneNumber gives it
 * without the spaces. The listener hears every change of the text.
 */
public class CommonPhoneSpaceEditText extends EditText {
    private InputChangeListener inputChangeListener;
    private boolean formatting;

    public interface InputChangeListener {
        /** The screens implement this call under one of the three names; each hands on to the next. */
        default void onTextChanged(CharSequence text) {
            onTextChanged2(text);
        }

        default void onTextChanged2(CharSequence text) {
            onInputChanged(text);
        }

        default void onInputChanged(CharSequence text) {
        }
    }

    public CommonPhoneSpaceEditText(Context context) {
        this(context, null);
    }

    public CommonPhoneSpaceEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CommonPhoneSpaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                formatting = true;
                String digits = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i == 3 || i == 7) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                if (!grouped.toString().equals(s.toString())) {
                    s.replace(0, s.length(), grouped);
                }
                formatting = false;
                if (inputChangeListener != null) {
                    inputChangeListener.onTextChanged(s);
                }
            }
        });
    }

    public String getPhoneNumber() {
        return getText().toString().replace(" ", "");
    }

    public void setInputChangeListener(InputChangeListener listener) {
        inputChangeListener = listener;
    }

    public void setEditEnabled(boolean enabled) {
        setEnabled(enabled);
        setFocusable(enabled);
        setFocusableInTouchMode(enabled);
    }
}
