/*
 * Phone-number input row with an icon and a clear button. Its children are looked up after XML
 * inflation, so the setters and getters must not be called before onFinishInflate. The clear
 * button starts invisible. It appears when the field gains focus, but only if text is already
 * present, and hides when focus is lost. A tap on it empties the field and hides the button.
 * Reactions to typing come only from the listener passed to setPhoneInputListener. Callers can
 * also show or hide the button directly with setClearButtonVisible.
 */
package com.sybelio.jzt.view.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sybelio.jzt.R;
import com.sybelio.jzt.view.customview.CommonPhoneSpaceEditText;

public class ParentCommonLoginAccountView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener{

    private CommonPhoneSpaceEditText phoneEdit;
    private ImageView phoneIcon;
    private ImageView clearButton;

    public ParentCommonLoginAccountView(Context context) {
        super(context);
    }

    public ParentCommonLoginAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentCommonLoginAccountView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        phoneEdit = findViewById(R.id.parent_login_edit_common_phone);
        phoneIcon = findViewById(R.id.parent_login_common_phone_image);
        clearButton = findViewById(R.id.parent_login_edit_common_account_clear);
        // Uses INVISIBLE rather than GONE, so the row keeps its layout space and does not shift
        // when the button appears.
        clearButton.setVisibility(INVISIBLE);

        bindListeners();
    }

    /**
     * 添加输入变化监听
     *
     * @param listener 监听接口
     */
    public void setPhoneInputListener(CommonPhoneSpaceEditText.InputChangeListener listener) {
        // Delegates to the custom field. This view adds no text watcher of its own.
        phoneEdit.setInputChangeListener(listener);
    }

    public void setPhoneIconResource(int resId) {
        phoneIcon.setImageResource(resId);
    }

    public ImageView getPhoneIcon(){
        return phoneIcon;
    }

    private void bindListeners() {
        phoneEdit.setOnFocusChangeListener(this);
        clearButton.setOnClickListener(this);
    }

    public EditText getPhoneEdit(){
        return phoneEdit;
    }

    public void setPhoneEditEnabled(boolean enabled){
        phoneEdit.setEditEnabled(enabled);
    }

    public String getPhone() {
        // Asks the custom field for its phone number rather than reading getText directly.
        return phoneEdit.getPhoneNumber();
    }

    public void setClearButtonVisible(boolean visible) {
        if (visible) {
            clearButton.setVisibility(VISIBLE);
        } else {
            clearButton.setVisibility(INVISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.parent_login_edit_common_account_clear:
                // Clears the text and then hides the button explicitly, because clearing the text
                // does not hide it here.
                phoneEdit.setText("");
                clearButton.setVisibility(INVISIBLE);
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        switch (view.getId()) {
            case R.id.parent_login_edit_common_phone:
                // b is true when the field gains focus. Focus alone does not show the button on an
                // empty field.
                if (b) {
                    String phone = phoneEdit.getText().toString();
                    if (phone != null && phone.length() > 0) {
                        clearButton.setVisibility(VISIBLE);
                    }
                } else {
                    clearButton.setVisibility(INVISIBLE);
                }
                break;
        }
    }
}
