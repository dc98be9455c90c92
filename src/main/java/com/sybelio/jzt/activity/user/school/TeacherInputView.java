/*
 * Input row for the teacher registration screens, made of an icon, a clearable edit text and an
 * underline taken from its inflated layout. A text watcher recolors both the text and the
 * underline on every change. It uses the null color while the field is empty and the normal color
 * once it has content.
 */
package com.sybelio.jzt.activity.user.school;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sybelio.jzt.R;
import com.sybelio.jzt.view.ClearEditText;
import com.sybelio.utils.StringUtils;

/**
 * 老师注册输入框自定义View
 * 
 * 
 */
public class TeacherInputView extends RelativeLayout {

    private ClearEditText inputView;    //输入框
    private ImageView iconView; //图标图片
    private LinearLayout underline; //下划线

    public TeacherInputView(Context context, AttributeSet attrs) {
        // Only this constructor exists, so the view can be created from layout XML but not from
        // code alone.
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = (ImageView) findViewById(R.id.teacher_input_view_image);
        inputView = (ClearEditText) findViewById(R.id.teacher_input_view_tx);
        underline = (LinearLayout) findViewById(R.id.teacher_input_view_lp_line);
        inputView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                String content = s.toString();
                // Runs after every edit, so clearing the field with its clear action also switches
                // back to the null color. Before the first edit, the colors are whatever the
                // layout sets.
                if (StringUtils.isEmpty(content)) {
                    updateTextColor(true);
                } else {
                    updateTextColor(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**更新文本颜色*/
    private void updateTextColor(boolean isNull) {
        if (isNull) {
        	underline.setBackgroundColor(getResources().getColor(
            R.color.teacher_register_input_view_null_color)); 
            inputView.setTextColor(getResources().getColor(
                    R.color.teacher_register_input_view_null_color));
        } else {
        	underline.setBackgroundColor(getResources().getColor(
        			R.color.teacher_register_input_view_normal_color));
            inputView.setTextColor(getResources().getColor(
                    R.color.teacher_register_input_view_normal_color));
        }
    }

    public ClearEditText getInputView() {
        return inputView;
    }

    /**
     * Only swaps the stored reference. The text watcher stays on the view found during inflation,
     * while updateTextColor recolors whichever view is stored here.
     */
    public void setInputView(ClearEditText inputView) {
        this.inputView = inputView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public void setIconView(ImageView iconView) {
        this.iconView = iconView;
    }

}
