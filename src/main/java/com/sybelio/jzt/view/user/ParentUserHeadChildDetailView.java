/*
 * Shows the parent centre's header for the currently selected student: avatar, bean, coin and
 * medal counts, a class or subject label, and a grid of function entries. onFinishInflate binds
 * the child views and click handlers; refresh pulls the selected student from UserInfoManager when
 * logged in and fills the views; setFunctionList builds the grid's adapter. The click handlers
 * read the student and context fields that refresh and setFunctionList set, so no click does
 * anything until refresh has found a student. Each counter click logs an event and then opens that
 * counter's web page.
 */
package com.sybelio.jzt.view.user;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.adapter.user.ParentUserFunctionAdapter;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.bean.ParentUserInfoDetail;
import com.sybelio.jzt.bean.Student;
import com.sybelio.jzt.cache.LoginSession;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.crypto.StudentAppLauncher;
import com.sybelio.jzt.view.MyGridView;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.StringUtils;

import java.util.List;

/**
 * 家长中心头像信息布局
 */
public class ParentUserHeadChildDetailView extends LinearLayout {

    /**
     * 头像
     */
    private AutoDownloadImgView headImage;

    /**
     * 开启学生应用
     */
    private TextView subjectText;

    /**
     * 学豆数量
     */
    private TextView doudouNumText;

    /**
     * 学习币数量
     */
    private TextView studyMoneyText;

    /**
     * 勋章
     */
    private TextView medalText;

    private RelativeLayout medalLayout;

    /**
     * grid view
     */
    private MyGridView typeGrid;

    private ParentUserFunctionAdapter typeAdapter;

    /**
     * Set by refresh or setFunctionList, never by the constructors. The join-class click casts it
     * to Activity, so refresh must be given an Activity for that path.
     */
    private Context context;

    /**
     * The student found by the last refresh. It stays null until then, and every click handler
     * does nothing while it is null.
     */
    private Student student;

    /**
     * The constructors set up nothing; all views are bound in onFinishInflate, so the fields stay
     * null if this view is built in code instead of inflated.
     */
    public ParentUserHeadChildDetailView(Context context) {
        super(context);

    }

    public ParentUserHeadChildDetailView(Context context,
                                         @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentUserHeadChildDetailView(Context context,
                                         @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headImage = (AutoDownloadImgView) findViewById(R.id.parent_user_head_child_icon);
        subjectText = (TextView) findViewById(R.id.parent_use_subject_text_name);
        doudouNumText = (TextView) findViewById(R.id.parent_child_doudou_num);
        studyMoneyText = (TextView) findViewById(R.id.parent_child_study_money);
        medalText = (TextView) findViewById(R.id.parent_child_study_medal);
        typeGrid = (MyGridView) findViewById(R.id.parent_user_child_type_view);
        medalLayout = (RelativeLayout) findViewById(R.id.parent_child_study_medal_layout);
        // Hidden until refresh finds a medal URL.
        medalLayout.setVisibility(View.GONE);
        subjectText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launches the student app only when the student has no class, the case where
                // updateLabel shows the join-class prompt.
                if (student != null && !student.isStudent_had_clazz()) {
                    EventLogger.logEventSlots("m_1dib82tl", "o_KgKffhZa", new String[0]);
                    StudentAppLauncher.openStudentApp((Activity) context, false, 0);
                }
            }
        });
        findViewById(R.id.parent_child_doudou_num_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each counter row opens its page only when the student has a non-empty URL; the
                // logged count is the text currently shown.
                if (student != null && !StringUtils.isEmpty(student.getIntegral_url())) {
                    logEvent("学豆", doudouNumText.getText().toString());
                    ParentPageRouter.openWebViewByUrl(context, student.getIntegral_url());
                }
            }
        });
        findViewById(R.id.parent_child_study_money_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (student != null && !StringUtils.isEmpty(student.getCoin_url())) {
                    logEvent("学习币", studyMoneyText.getText().toString());
                    ParentPageRouter.openWebViewByUrl(context, student.getCoin_url());
                }
            }
        });
        findViewById(R.id.parent_child_study_medal_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (student != null && !StringUtils.isEmpty(student.getMedal_url())) {
                    logEvent("勋章", medalText.getText().toString());
                    ParentPageRouter.openWebViewByUrl(context, student.getMedal_url());
                }
            }
        });
    }

    /**
     * Logs the item name, a fixed "0" and the displayed count as the event's slot values.
     */
    private void logEvent(String item, String count) {
        EventLogger.logEventSlots("m_1dib82tl", "o_2cRMa53X", new String[]{item, "0", count});
    }

    /**
     * The context is stored before the login check, so clicks have a context even when logged out.
     * When logged out or no student is selected, the views keep their earlier values.
     */
    public void refresh(Context mContext) {
        context = mContext;
        if (!LoginSession.isLoggedIn()) {
            return;
        }
        student = UserInfoManager.getInstance().getSelectedStudent();
        if (student != null) {
            // Appending "" makes the numbers text; setText with an int would be taken as a string
            // resource id.
            doudouNumText.setText(student.getIntegral() + "");
            studyMoneyText.setText(student.getCoin() + "");
            medalText.setText(student.getMedal() + "");
            updateLabel(student);
            headImage.loadUrl(student.getImg_url());
            // The medal row's visibility follows whether a medal URL exists, because its click
            // handler needs one.
            if (StringUtils.isEmpty(student.getMedal_url())) {
                medalLayout.setVisibility(View.GONE);
            } else {
                medalLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public MyGridView getTypeGrid() {
        return typeGrid;
    }

    /**
     * Null until setFunctionList has run with non-null details.
     */
    public ParentUserFunctionAdapter getTypeAdapter() {
        return typeAdapter;
    }

    /**
     * Null details leave the grid unchanged; every other call builds a fresh adapter.
     */
    public void setFunctionList(Activity mContext, ParentUserInfoDetail parentUserInfoDetail) {
        if (parentUserInfoDetail != null) {
            context = mContext;
            typeAdapter = new ParentUserFunctionAdapter(context);
            typeAdapter.setItems(parentUserInfoDetail.getStudent_function_list());
            typeGrid.setAdapter(typeAdapter);
        }
    }

    /**
     * Picks one of three labels: for a graduate the getJie text, for a student without a class the
     * join-class prompt, and otherwise the subject codes joined with "|". Example: the list
     * ["101", "103"] gives the two matching characters with "|" between them. Unrecognised codes
     * add nothing, and a null or empty list leaves the previous text and background.
     */
    private void updateLabel(Student student) {
        if (student != null) {
            String className = student.getJie();
            if (student.isGraduate()) {
                subjectText.setText(className);
                subjectText.setBackgroundResource(R.drawable.parent_shape_common_mid_white_radius_180_cbcb_bg);
            } else {
                //判断孩子是否加入班级
                if (!student.isStudent_had_clazz()) {
                    subjectText.setText("加入班级");
                    subjectText.setBackgroundResource(R.drawable.parent_shape_common_mid_white_radius_180_cbcb_bg);

                } else {
                    List<String> mSubjectList = student.getSubject_list();
                    if (mSubjectList != null && mSubjectList.size() > 0) {
                        String subjectName = "";
                        for (int i = 0; i < mSubjectList.size(); i++) {
                            String subjectCode = mSubjectList.get(i).toString();
                            if (subjectCode.equals("101")) {
                                // No separator goes before the first recognised subject, so the
                                // result never starts with "|".
                                if (StringUtils.isEmpty(subjectName)) {
                                    subjectName += "语";
                                } else {
                                    subjectName += "|语";
                                }
                            } else if (subjectCode.equals("102")) {
                                if (StringUtils.isEmpty(subjectName)) {
                                    subjectName += "数";
                                } else {
                                    subjectName += "|数";
                                }
                            } else if (subjectCode.equals("103")) {
                                if (StringUtils.isEmpty(subjectName)) {
                                    subjectName += "英";
                                } else {
                                    subjectName += "|英";
                                }
                            }
                            // The text is set on every pass, so the value left after the last code
                            // is what stays shown.
                            subjectText.setText(subjectName);
                            subjectText.setBackgroundResource(R.drawable.parent_shape_common_radius_180_efef_bg);
                        }
                    }
                }
            }
        }
    }
}
