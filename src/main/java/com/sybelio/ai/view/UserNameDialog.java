package com.sybelio.ai.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.ai.api.ProfileRequest;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.view.ToastUtil;

/**
 * 孩子还没有英文名时请家长填写，提交到 update name 接口
 */
public class UserNameDialog extends Dialog {

    private EditText nameEdit;

    public UserNameDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        TextView title = new TextView(activity);
        title.setText("给孩子起一个英文名");
        title.setTextColor(0xFF333333);
        layout.addView(title);
        nameEdit = new EditText(activity);
        layout.addView(nameEdit);
        Button ok = new Button(activity);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }

    private void submit() {
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.makeToast("请输入英文名").show();
            return;
        }
        RequestDispatcher.dispatch(new ProfileRequest(name), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                dismiss();
            }

            @Override
            public void onError(int errorCode, String message) {
                ToastUtil.makeToast("提交失败，请重试").show();
            }
        });
    }
}
