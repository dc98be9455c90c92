/*
 * Wraps the fallback panel shown when no region is found: a text input for a school name and a
 * submit view. The owner supplies the click handler, which then reads the typed text through
 * getInputText.
 */
package com.sybelio.jzt.activity.user.school;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;

/**
 * 老师注册搜索无果之后,提供热线服务
 * 
 * 
 */
public class TeacherHotLine extends LinearLayout {

    private Context context;

    private TextView submitView;

    private EditText inputView;

    public TeacherHotLine(Context context) {
        super(context);
        this.setContext(context);
    }

    public TeacherHotLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setContext(context);
    }

    public TeacherHotLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are looked up only once the layout is inflated, so setSubmitListener and
        // getInputText must not be called before that or they hit null views.
        submitView = (TextView) findViewById(R.id.teacher_hot_line_tx_custom_submit);
        inputView = (EditText) findViewById(R.id.teacher_register_choose_school_edit);
    }

    public void setHotLineText(String hotLine) {
    }

    /**
     * 添加输入框提交监听器
     * 
     * @param listener
     */
    public void setSubmitListener(View.OnClickListener listener) {
        submitView.setOnClickListener(listener);
    }

    /**
     * 获得输入框输入的内容
     * 
     * @return
     */
    public String getInputText() {
        // Returns the text as typed, without trimming; callers check for emptiness themselves.
        return inputView.getText().toString();
    }
}
