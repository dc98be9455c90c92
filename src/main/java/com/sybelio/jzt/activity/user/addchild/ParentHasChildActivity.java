/*
 * Shows an existing student's avatar and name, which arrive as intent extras, and offers two
 * actions. Adding the student calls ParentPageRouter.openParentStatus with the student id, the
 * same call ParentAddChildActivity makes when the server asks for identity loading. The other
 * action opens ParentHasChildSelectActivity. The screen open and each button press log an event,
 * and closing or tapping outside the fields hides the soft keyboard.
 */
package com.sybelio.jzt.activity.user.addchild;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.kotlin.manager.ParentLoginRequestManager;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.library.views.AutoDownloadImgView;

public class ParentHasChildActivity extends MyBaseActivity implements View.OnClickListener {

    private CommonHeaderView headerView;
    private TextView addButton, noAddButton;
    private AutoDownloadImgView avatarView;
    private TextView nameView;
    private CustomErrorInfoView errorView;
    public static final String KEY_SID = "key_sid";
    public static final String KEY_STD_NAME = "key_std_name";
    public static final String KEY_STD_IMAGE_URL = "key_std_image_url";
    /**
     * Each value is null if its extra is absent, and it is passed as is to the avatar and name
     * views.
     */
    private String studentId, studentName, studentImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_activity_has_child);
        if (getIntent() != null) {
            studentId = getIntent().getStringExtra(KEY_SID);
            studentName = getIntent().getStringExtra(KEY_STD_NAME);
            studentImageUrl = getIntent().getStringExtra(KEY_STD_IMAGE_URL);
        }
        // Logs the open event before the views are built, with the same single slot value used
        // throughout these screens.
        EventLogger.logEventSlots("m_f1kSDnHG", "o_JlXT47pD", new String[]{ParentLoginRequestManager.Companion.showLoadingDialog()});
        initViews();
    }

    private void initViews() {
        headerView = (CommonHeaderView) findViewById(R.id.parent_add_head_view);
        headerView.setLeftAndRightVisibility(View.VISIBLE, View.INVISIBLE);
        headerView.setLeftIcon(R.drawable.parent_login_back_white_image);
        headerView.setCenterTitle("");
        headerView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {

            @Override
            public void onHeaderClick(int id) {
                // Only header click id 0 closes the screen.
                if (id == 0) {
                    finish();
                }
            }
        });

        avatarView = (AutoDownloadImgView) findViewById(R.id.parent_head_icon);
        nameView = (TextView) findViewById(R.id.parent_head_sid_name);
        // Loads the avatar from the URL, with the default child drawable as its placeholder.
        avatarView.setImageWithPlaceholder(studentImageUrl, R.drawable.parent_common_child_default);
        nameView.setText(studentName);
        addButton = (TextView) findViewById(R.id.parent_add_btn);
        noAddButton = (TextView) findViewById(R.id.parent_no_add_btn);
        addButton.setOnClickListener(this);
        noAddButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.parent_add_btn:
                EventLogger.logEventSlots("m_f1kSDnHG", "o_qWFI0rzx", new String[]{ParentLoginRequestManager.Companion.showLoadingDialog()});
                // This screen is not finished here, so pressing back from the status page returns
                // to it.
                ParentPageRouter.openParentStatus(this, studentId, "", "activity_type_add_child", "addchild");
                break;
            case R.id.parent_no_add_btn:
                EventLogger.logEventSlots("m_f1kSDnHG", "o_qU1byCX7", new String[]{ParentLoginRequestManager.Companion.showLoadingDialog()});
                // Also left open, so the select screen returns here when it closes.
                Intent toSelect = new Intent(ParentHasChildActivity.this, ParentHasChildSelectActivity.class);
                startActivity(toSelect);
                break;
            default:
                break;
        }

    }

    @Override
    public void finish() {
        // Hides the keyboard through the decor view's token before closing.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        super.finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only touches that no view consumed reach here; ACTION_DOWN hides the keyboard for
        // whichever view has focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
