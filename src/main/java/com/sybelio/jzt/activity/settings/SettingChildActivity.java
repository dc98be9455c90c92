/*
 * Shows the selected student's name, phone binding and settings rows, and sends taps on those rows
 * to the reset-password, payment-permission or phone-binding screens. onCreate finds the views in
 * initViews and fills them in refreshStudentInfo from UserInfoManager's selected student. It then
 * registers for event 1301, so each later broadcast re-runs refreshStudentInfo, and onDestroy
 * unregisters it. refreshStudentInfo sets the phoneBound flag that onClick reads to pick a target
 * screen. The views must be found before refreshStudentInfo writes to them, which is why initViews
 * runs first.
 */
package com.sybelio.jzt.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.user.ParentBindChildPhoneActivity;
import com.sybelio.jzt.bean.Student;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.crypto.MobileMaskUtil;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.utils.StringUtils;

public class SettingChildActivity extends MyBaseActivity implements View.OnClickListener, EventCenter.EventListener {
    private CommonHeaderView headerView;
    private TextView studentNameView;
    private TextView phoneNumView;
    private ImageView bindMobileArrow;
    private RelativeLayout resetPasswordLayout;
    private RelativeLayout payPermissionLayout;
    private RelativeLayout bindPhoneLayout;

    private Student student;
    /**
     * True only when the selected student has a non-empty mobile; refreshStudentInfo sets it and
     * onClick reads it, and it stays false until the first refresh.
     */
    private boolean phoneBound = false;

    /**
     * Registration runs even when refreshStudentInfo has already called finish for a missing
     * student, so onDestroy's unregister still has a matching register.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_child_layout);
        initViews();
        refreshStudentInfo();
        registerEventListener();

        EventLogger.logEventSlots("m_1dib82tl", "o_AiAT0suP", new String[]{});
    }

    private void initViews() {
        headerView = (CommonHeaderView) findViewById(R.id.personal_center_header);
        // The right button keeps its space but is hidden.
        headerView.setImageVisible(View.VISIBLE, View.INVISIBLE);
        headerView.setCenterText(getString(R.string.parent_student_setting));
        headerView.setHeaderClickListener(new CommonHeaderView.HeaderClickListener() {

            @Override
            public void onHeaderClick(int clickType) {
                // Click type 0 closes the screen; every other header click type is ignored.
                if (clickType == 0) {
                    finish();
                }
            }
        });
        studentNameView = (TextView) findViewById(R.id.parent_student_name);
        phoneNumView = (TextView) findViewById(R.id.parent_student_phone_num);
        bindMobileArrow = (ImageView) findViewById(R.id.parent_bind_mobile_arrow);
        resetPasswordLayout = (RelativeLayout) findViewById(R.id.parent_reset_password_layout);
        payPermissionLayout = (RelativeLayout) findViewById(R.id.parent_pay_permission_layout);
        bindPhoneLayout = (RelativeLayout) findViewById(R.id.parent_bind_phone_layout);
        // All three rows share this activity's onClick, which tells them apart by view id.
        bindPhoneLayout.setOnClickListener(this);
        resetPasswordLayout.setOnClickListener(this);
        payPermissionLayout.setOnClickListener(this);
    }

    private void refreshStudentInfo() {
        student = UserInfoManager.getInstance().getSelectedStudent();
        // With no selected student there is nothing to show, so the screen closes, and the return
        // keeps the lines below from dereferencing null.
        if (student == null) {
            finish();
            return;
        }
        studentNameView.setText(student.getReal_name());
        if (StringUtils.isEmpty(student.getStudent_mobile())) {
            phoneBound = false;
            // While unbound, the row is clickable and shows the binding tip with an arrow, so a
            // tap leads to the binding screen.
            bindPhoneLayout.setClickable(true);
            phoneNumView.setText(getString(R.string.parent_bind_phone_num_tip));
            phoneNumView.setTextColor(getResources().getColor(R.color.parent_common_new_title_secondary_color));
            bindMobileArrow.setVisibility(View.VISIBLE);
        } else {
            phoneBound = true;
            // Once bound, the row stops taking clicks even though a listener is set, and the arrow
            // is removed.
            bindPhoneLayout.setClickable(false);
            // The number is shown masked by MobileMaskUtil, not as stored.
            phoneNumView.setText(MobileMaskUtil.maskMobile(student.getStudent_mobile()));
            phoneNumView.setTextColor(getResources().getColor(R.color.parent_common_new_title_secondary_color));
            bindMobileArrow.setVisibility(View.GONE);
        }
        // The payment-permission row appears only when the student's isAuthority_show flag is
        // true, and this is re-checked on every refresh.
        if (student.isAuthority_show()) {
            payPermissionLayout.setVisibility(View.VISIBLE);
        } else {
            payPermissionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Stays null when no case sets it, for example an unknown id or a tap on the bind row
        // while bound.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.parent_reset_password_layout:
                intent = new Intent(this, ResetChildPwdActivity.class);
                EventLogger.logEventSlots("m_1dib82tl", "o_nCap7BHl", new String[]{});
                break;
            case R.id.parent_pay_permission_layout:
                // Without a bound phone, the payment-permission row opens the phone-binding screen
                // instead, and only the bound case logs its event.
                if (phoneBound) {
                    intent = new Intent(this, ChildPermissionSettingActivity.class);
                    EventLogger.logEventSlots("m_1dib82tl", "o_8ROJx8wD", new String[]{});
                } else {
                    intent = new Intent(this, ParentBindChildPhoneActivity.class);
                }
                break;
            case R.id.parent_bind_phone_layout:
                // The binding screen opens only while unbound, but the event below is logged on
                // every tap that reaches this case.
                if (!phoneBound) {
                    intent = new Intent(this, ParentBindChildPhoneActivity.class);
                }
                EventLogger.logEventSlots("m_1dib82tl", "o_q36IbEYI", new String[]{});
                break;
        }
        // Nothing starts when no screen was chosen.
        if (intent != null) {
            startActivity(intent);
        }
    }

    protected void onDestroy() {
        // Uses the same id and listener as registerEventListener in onCreate.
        unregisterEventListener();
        super.onDestroy();
    }

    // Event 1301 triggers a refresh of the child info
    public void registerEventListener() {
        EventCenter.register(1301, this);
    }

    public void unregisterEventListener() {
        EventCenter.unregister(1301, this);
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        // Events that arrive after finish() are dropped, so the refresh never writes to a closing
        // screen.
        if (isFinishing()) {
            return;
        }
        if (event == null) {
            return;
        }

        // Only id 1301 is handled, and any other event is ignored.
        switch (event.id) {
            case 1301:
                refreshStudentInfo();
                break;
        }
    }
}
