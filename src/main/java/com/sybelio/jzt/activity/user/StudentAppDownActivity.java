/*
 * Shows a message that a student has joined a class, built from the student name and class passed
 * in the intent. The screen offers a back button and a button that opens the student app or asks
 * to install it. Both clicks go through onClick, and finish hides the soft keyboard before
 * closing.
 */
package com.sybelio.jzt.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.crypto.StudentAppLauncher;

public class StudentAppDownActivity extends MyBaseActivity implements View.OnClickListener {

    public static final String EXTRA_STUDENT_NAME = "key_student_name";

    public static final String EXTRA_STUDENT_CLASS = "key_student_class";

    public static final String EXTRA_DOWN_TYPE = "key_student_down_type";

    private static String successTag = "success";

    private String studentClass;
    private String studentName;

    private TextView messageView;
    private Button downloadButton;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_app_down);
        studentClass = getIntent().getStringExtra(EXTRA_STUDENT_CLASS);
        studentName = getIntent().getStringExtra(EXTRA_STUDENT_NAME);
        initViews();
    }

    private void initViews() {
        messageView = (TextView) findViewById(R.id.user_down_message);
        backButton = (ImageView) findViewById(R.id.user_back);
        // A missing extra comes back as null, and string concatenation shows it as the text "null"
        // in the message.
        messageView.setText(studentName + "已经成功加入" + studentClass);
        downloadButton = (Button) findViewById(R.id.user_down_student);
        downloadButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void finish() {
        // Hiding the keyboard happens inside finish, so it runs on every path that closes the
        // screen, including the back button below. A null InputMethodManager skips this step.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_back:
                finish();
                // finish only asks for the activity to close, so the close event is still logged
                // after it.
                EventLogger.logEvent("register", "complete_close");
                break;
            case R.id.user_down_student:
                // 下载学生app
                StudentAppLauncher.openStudentAppOrInstall(this, true, 0, "register");
                break;
            default:
                break;
        }
    }
}
