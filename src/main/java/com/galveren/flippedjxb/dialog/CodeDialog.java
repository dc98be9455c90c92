/*
 * Dialog that asks for a phone number and a verification code, and reports each button tap to an
 * OnClickListener. The send tap checks the number, starts a 60-second resend countdown on the send
 * text and passes the number on. The OK tap passes the stored number with the code as entered, and
 * cancel just notifies. The dialog ignores outside touches and the back key, and onClick never
 * dismisses it.
 */
package com.galveren.flippedjxb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galveren.flippedjxb.sdk.R;
import com.galveren.flippedjxb.sdk.stats.ResendCodeTimer;
import com.galveren.flippedjxb.utils.DensityUtil;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;

public class CodeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private EditText phoneEditText,codeEditText;
    private TextView sendTextView;
    private Button okBtn, cancleBtn;
    private ResendCodeTimer countDownTimerUtils;
    /**
     * Set only by a send tap with a valid number. OK reports this value, so it stays null until
     * such a tap and does not follow later edits to the field.
     */
    private String phoneNum;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called without a null check, so setListener must run before any button is tapped.
     */
    private OnClickListener listener;

    public interface OnClickListener {
        void onClick(String phone);

        void onPostive(String phone, String code);

        void onCancle();
    }

    public CodeDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ienglish_code_dialog);
        phoneEditText = findViewById(R.id.ienglish_code_dialog_phone_et);
        codeEditText = findViewById(R.id.ienglish_code_dialog_code);
        sendTextView = findViewById(R.id.ienglish_code_dialog_send);
        okBtn = findViewById(R.id.ienglish_code_dialog_pos);
        cancleBtn = findViewById(R.id.ienglish_code_dialog_cancle);
        okBtn.setOnClickListener(this);
        cancleBtn.setOnClickListener(this);
        sendTextView.setOnClickListener(this);
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // The window is 85% of the screen width in pixels, with height wrapping content.
        int width = (int) (DensityUtil.getWidthInPx(context) * 0.85);
        p.width = width;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p); // 设置生效
        setCanceledOnTouchOutside(false); // 设置后点击外部无效
        setCancelable(false); // 设置则阻止了返回键的功能
        // The timer is bound to the send text with a 60000 ms total and a 1000 ms tick, and the
        // send branch starts it.
        countDownTimerUtils = new ResendCodeTimer(sendTextView, 60 * 1000L, 1000L);
    }

    @Override
    public void onClick(View v) {
        if (R.id.ienglish_code_dialog_send == v.getId()) {
            if (FlippedjxbUtils.isMobileNO(phoneEditText.getText().toString().trim())) {
                phoneNum=phoneEditText.getText().toString().trim();
                countDownTimerUtils.start();
                listener.onClick(phoneNum);
            } else {
                // An invalid number gets one of two toasts, depending on whether the trimmed field
                // is empty or holds something malformed.
                if (TextUtils.isEmpty(phoneEditText.getText().toString().trim())) {
                    FlippedjxbUtils.showToast(context, "请输入手机号", Toast.LENGTH_SHORT);
                } else {
                    FlippedjxbUtils.showToast(context, "手机号输入不正确", Toast.LENGTH_SHORT);
                }
            }
        } else if (R.id.ienglish_code_dialog_cancle == v.getId()) {
            listener.onCancle();
        } else {
            // Any other id is the OK button.
            listener.onPostive(phoneNum, codeEditText.getText().toString());
        }


    }
}
