/*
 * The header of the parent main page. It shows the current child's name, a child-switch control
 * with a red dot, and an add-child prompt. refresh recomputes what is visible for three cases: a
 * guest, a login with no students, and a login with students. It also records whether the switch
 * control is shown. Clicks post a switch event, route to the add-child page, or dismiss the prompt
 * and store the dismissal time. refresh reads that time back and hides the prompt until
 * DateFormatter.isDaysPassed(time, 5) is true. The views are bound in onFinishInflate, which must
 * happen before refresh or any click.
 */
package com.sybelio.jzt.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.utils.PreferenceUtils;

public class ParentMainHeaderView extends LinearLayout {
    /**
     * True only after the latest refresh found more than one student; every refresh first resets
     * it.
     */
    private boolean hasMultipleChildren = false;
    /**
     * Used for routing to the add-child page.
     */
    private Context context;

    public ParentMainHeaderView(Context context) {
        super(context);
        this.context = context;
    }

    public ParentMainHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ParentMainHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }


    @BindView(R.id.parent_grow_change_child_btn)
    protected ImageView mtvChildSelect;
    @BindView(R.id.parent_select_red_hot_view)
    protected ImageView mivChildRedPoint;
    @BindView(R.id.parent_select_child_layout)
    protected RelativeLayout mrlChildSelectLayout;

    @BindView(R.id.parent_current_child_name)
    protected TextView mtvCurrentChildName;
    @BindView(R.id.parent_current_child_line)
    protected ImageView mivCurrentLine;


    //添加孩子广告
    @BindView(R.id.parent_main_add_child_layout)
    protected RelativeLayout mrlAddChild;
    @BindView(R.id.parent_main_add_child_text)
    protected TextView mtvAddChild;
    @BindView(R.id.parent_main_ad_child_close_btn)
    protected ImageView mivAddChild;

    @OnClick({R.id.parent_select_child_layout, R.id.parent_grow_change_child_btn})
    public void onSwitchChildClick(View v) {//头像切换
        // No switching happens here. The view only posts event 1017 and logs whether the red dot
        // was visible, as "1" or "0".
        EventCenter.post(new EventCenter.Event(1017));
        StatsTracker.logEventSlots("m_mJOVpgSN", "o_qT40SbGm", mivChildRedPoint.getVisibility() == VISIBLE ? "1" : "0", "学习资源");
    }

    @OnClick(R.id.parent_main_add_child_layout)//添加小孩
    public void addBtnClick(View v) {
        // Routes with an empty first argument and a source tag.
        ParentPageRouter.routeAddChild(context, "", "home_addchild");
        StatsTracker.logEventSlots("m_vmgHkNHi", "o_rfQqAWeZ");
    }

    @OnClick(R.id.parent_main_ad_child_close_btn)//关闭小孩广告
    public void closeBtnClick(View v) {
        mrlAddChild.setVisibility(GONE);
        StatsTracker.logEventSlots("m_vmgHkNHi", "o_VMISw4Xk");
        // Saves the dismissal time under the key that refresh reads, so the prompt stays hidden on
        // later refreshes until the five-day check passes.
        PreferenceUtils.putLong("shared_preferences_set", "sp_add_child_close_time", System.currentTimeMillis());
    }

    public void refresh() {
        // Everything optional is hidden first, so no state from an earlier refresh survives a
        // change of user or child.
        hasMultipleChildren = false;
        mrlAddChild.setVisibility(GONE);
        mrlChildSelectLayout.setVisibility(View.INVISIBLE);
        // A false app flag is the guest case, with neither name nor line shown.
        if (!MyApplication.getInstance().getAppFlag()) {//游客
            mtvCurrentChildName.setVisibility(View.INVISIBLE);
            mivCurrentLine.setVisibility(View.INVISIBLE);
        } else {
            if (!UserInfoManager.getInstance().hasStudents()) {//登录但无小孩
                mtvCurrentChildName.setVisibility(View.INVISIBLE);
                mivCurrentLine.setVisibility(View.INVISIBLE);
                long timeMillis = PreferenceUtils.getLong("shared_preferences_set", "sp_add_child_close_time", 0L);
                // A stored 0 means the prompt was never dismissed. Either way, when shown, its
                // exposure is logged.
                if (timeMillis == 0 || DateFormatter.isDaysPassed(timeMillis, 5)) {
                    mrlAddChild.setVisibility(VISIBLE);
                    StatsTracker.logEventSlots("m_vmgHkNHi", "o_naavKpTV");
                }
            } else {//有小孩

                // With exactly one student, only the name and line are shown. With any other
                // count, the switch layout is also shown and hasMultipleChildren is set.
                if (UserInfoManager.getInstance().getMyInfo().getStudents().size() == 1) {//一个小孩
                    mtvCurrentChildName.setVisibility(VISIBLE);
                    mivCurrentLine.setVisibility(VISIBLE);
                } else {
                    mtvCurrentChildName.setVisibility(VISIBLE);
                    mivCurrentLine.setVisibility(VISIBLE);
                    mrlChildSelectLayout.setVisibility(VISIBLE);
                    hasMultipleChildren = true;
                }


                String childName = UserInfoManager.getInstance().getDisplayName();
                mtvCurrentChildName.setText(childName);

                // The exposure log reads the red dot's current visibility, so it reflects the last
                // setRedPointVisible call made before refresh.
                StatsTracker.logEventSlots("m_mJOVpgSN", "o_DuQPyYG3", mivChildRedPoint.getVisibility() == VISIBLE ? "1" : "0", "学习资源");
            }
        }
    }


    public void setRedPointVisible(boolean visible) {
        if (visible) {
            mivChildRedPoint.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the dot's space in the layout.
            mivChildRedPoint.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Reports the result of the latest refresh; it is false before the first refresh.
     */
    public boolean hasMultipleChildrenState() {
        return hasMultipleChildren;
    }
}
