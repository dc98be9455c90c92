/*
 * Shows an error page for a failed class-group login, choosing the message from the
 * "yqx_key_error_code" intent extra. Views are bound after setContentView, then the header gets
 * its title and loses its right button, and its index-0 button closes the screen.
 */
package com.sybelio.jzt.yiqixue;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.activity.BaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.yiqixue.view.YQXCommonHeaderView;

public class YQXLoginFailedActivity extends BaseActivity {

    @BindView(R.id.yqx_header_layout)
    YQXCommonHeaderView mHeaderView;
    @BindView(R.id.custom_error_info_icon)
    ImageView mErrorIcon;
    @BindView(R.id.custom_error_info_info)
    TextView mErrorTitle;


    int errorCode = 0;
    String errorMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yqx_activity_login_failed);
        ButterKnife.bind(this);
        // A missing extra yields 0, which falls into the else branch below.
        errorCode = getIntent().getIntExtra("yqx_key_error_code", 0);
        // Code 70 gets its own message; every other value, including 0, shows the same default
        // text.
        if (errorCode == 70) {
            errorMessage = "签名错误";
        } else {
            errorMessage = "暂无班级群组";
        }
        mHeaderView.setCenterTitle("班级群组");
        mErrorTitle.setText(errorMessage);
        // Hides the header's right-side control, leaving the left button that the listener below
        // handles.
        mHeaderView.setRightVisibility(View.GONE);
        mHeaderView.setHeaderClickListener(new YQXCommonHeaderView.OnHeaderClickListener() {
            @Override
            public void onButtonClick(int position) {
                // Only index 0 finishes the activity; other indices are ignored.
                if (position == 0) {
                    finish();
                }
            }
        });

    }
}
