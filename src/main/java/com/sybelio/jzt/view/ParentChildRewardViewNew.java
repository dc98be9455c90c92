/*
 * Shows a reward widget that asks the server for the parent's reward state and then shows either a
 * looping grow animation or a send badge carrying the reward total. loadQueryInfo feeds
 * showQueryResult, which fills the description row and picks the animation from queryInfo's count
 * and time flag. Tapping the badge calls loadSendInfo, and showSendResult then shows a toast and a
 * coupon notice that messageHandler hides later. queryInfo, sendInfo, couponShown and
 * rewardClicked are shared by the network callbacks and onClick. onFinishInflate must run before
 * any other method, because it is where every child view field is looked up.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ParentRewardQueryParameter;
import com.sybelio.jzt.api.ParentRewardQueryResponse;
import com.sybelio.jzt.api.ParentRewardSendParameter;
import com.sybelio.jzt.api.ParentRewardSendResponse;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.bean.ParentRewardQueryInfo;
import com.sybelio.jzt.bean.ParentRewardSendInfo;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.library.views.CustomAnimationList;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

/**
 * Every child view listens through this one onClick, which branches on the clicked view's id.
 */
public class ParentChildRewardViewNew extends RelativeLayout implements View.OnClickListener {

    private ImageView growRewardButton;
    private CustomAnimationList rewardAnimList;

    private RelativeLayout growRewardAnimLayout;
    private RelativeLayout sendRewardLayout;
    private ImageView sendRewardImage;
    private TextView sendRewardText;

    private LinearLayout descLayout;
    private TextView descView;
    private TextView descCountView;

    private Context context;

    /**
     * Holds the last successful query result and stays null until one arrives; onClick and
     * showSendResult read its reward and coupon URLs.
     */
    ParentRewardQueryInfo queryInfo;
    ParentRewardSendInfo sendInfo;

    /**
     * Set to true whenever a reward or detail page is opened; this class never clears it, so the
     * owner resets it through setRewardClicked.
     */
    private boolean rewardClicked = false;

    /**
     * Chooses which URL the description row opens: each query result resets it, and a send that
     * reports coupons sets it.
     */
    private boolean couponShown = false;

    public ParentChildRewardViewNew(Context context) {
        super(context);
        this.context = context;
    }

    public ParentChildRewardViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ParentChildRewardViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        descView = (TextView) findViewById(R.id.parent_child_reward_desc_view);
        descCountView = (TextView) findViewById(R.id.parent_child_reward_desc_count_view);
        descLayout = (LinearLayout) findViewById(R.id.parent_child_reward_desc_layout);
        descLayout.setOnClickListener(this);

        growRewardAnimLayout = (RelativeLayout) findViewById(R.id.parent_grow_reward_anim_layout);
        rewardAnimList = (CustomAnimationList) findViewById(R.id.parent_reward_anim);
        rewardAnimList.setOnClickListener(this);
        growRewardButton = (ImageView) findViewById(R.id.parent_grow_reward_btn);
        growRewardButton.setOnClickListener(this);

        sendRewardImage = (ImageView) findViewById(R.id.parent_send_reward_image);
        sendRewardImage.setOnClickListener(this);
        sendRewardLayout = (RelativeLayout) findViewById(R.id.parent_send_reward_layout);
        sendRewardText = (TextView) findViewById(R.id.parent_send_reward_text);
        sendRewardText.setOnClickListener(this);
    }

    /**
     * Cancels any running scale/translate chain on the send badge before hiding it, so a finishing
     * animation cannot leave the badge in view. Stopping the frame list before setting its
     * drawable makes the grow animation restart from its first frame.
     */
    public void playGrowRewardAnim() {

        sendRewardLayout.clearAnimation();
        sendRewardLayout.setVisibility(GONE);

        rewardAnimList.stop();
        rewardAnimList.setVisibility(VISIBLE);

        rewardAnimList.setImageResource(R.drawable.parent_grow_reward_anim);
        rewardAnimList.start();
    }

    /**
     * Runs in two stages: the badge scales first, and the translate animation starts from the
     * scale animation's end callback, which is why translateAnim is final.
     */
    private void startSendRewardAnim() {

        rewardAnimList.setVisibility(GONE);

        sendRewardLayout.setVisibility(VISIBLE);

        Animation scaleAnim = AnimationUtils.loadAnimation(context, R.anim.parent_send_reward_scale_anim);
        final Animation translateAnim = AnimationUtils.loadAnimation(context, R.anim.parent_send_reward_translate_anim);

        sendRewardLayout.startAnimation(scaleAnim);

        // Setting the listener after startAnimation still works, because the animation only
        // advances on later frame draws.
        scaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                sendRewardLayout.startAnimation(translateAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Hides the description first so that old text is not shown while the request is pending; on
     * error the view is left as it was.
     */
    public void loadQueryInfo() {

        descLayout.setVisibility(GONE);

        RequestDispatcher.dispatch(new ParentRewardQueryParameter(), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse resultObj) {
                // Any other response type is dropped without a change to the view.
                if (resultObj instanceof ParentRewardQueryResponse) {
                    queryInfo = ((ParentRewardQueryResponse) resultObj).getRewardQueryInfo();
                    showQueryResult();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Asks the server to send the reward; a failure shows a toast and leaves the badge as it is.
     */
    private void loadSendInfo() {

        RequestDispatcher.dispatch(new ParentRewardSendParameter(), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse resultObj) {
                if (resultObj instanceof ParentRewardSendResponse) {
                    sendInfo = ((ParentRewardSendResponse) resultObj).getRewardSendInfo();
                    showSendResult();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

                ToastUtil.makeToast(context.getString(R.string.parent_reward_send_failed)).show();
            }
        });
    }

    /**
     * Picks the description and the animation. With total 5, the badge reads "+5" with the style
     * applied only to "5". Count 0 shows the grow animation. Count 1 shows desc[0]. Count 2 shows
     * desc[0] and desc[1]. Count 4 shows desc[0] and the count string formatted with 4. The badge
     * appears only when the count is at least 1 and isTimeAvailable is true.
     */
    private void showQueryResult() {

        // With no query data, the grow animation acts as the idle state.
        if (queryInfo == null) {
            playGrowRewardAnim();
            return;
        }

        couponShown = false;

        SpannableString spanText = new SpannableString("+" + queryInfo.getTotal());
        // The span starts at index 1 so the leading "+" keeps the default style.
        spanText.setSpan(new TextAppearanceSpan(context, R.style.parent_reward_text_style), 1, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sendRewardText.setText(spanText);

        int count = queryInfo.getCount();

        if (count == 0) { // 一个都没有
            // INVISIBLE keeps the row's space in the layout, while GONE would collapse it.
            descLayout.setVisibility(View.INVISIBLE);
            StatsTracker.logEventSlots("m_0QhTKusy", "o_mwtGZlAj", new String[]{context.getString(R.string.parent_reward_ball_pack_up)});
            playGrowRewardAnim();
        } else {

            if (count == 1) { // 一个
                descLayout.setVisibility(View.VISIBLE);
                descView.setVisibility(View.VISIBLE);
                // Entries of the desc array are read by index, so count 1 needs one entry and
                // count 2 needs two.
                descView.setText(queryInfo.getDesc()[0]);
                descCountView.setVisibility(View.GONE);
            } else if (count == 2) { // 两个
                descLayout.setVisibility(View.VISIBLE);
                descView.setVisibility(View.VISIBLE);
                descView.setText(queryInfo.getDesc()[0]);
                descCountView.setVisibility(View.VISIBLE);
                descCountView.setText(queryInfo.getDesc()[1]);
            } else if (count > 2) { // 两个以上
                descLayout.setVisibility(VISIBLE);
                descView.setVisibility(View.VISIBLE);
                descView.setText(queryInfo.getDesc()[0]);
                descCountView.setVisibility(View.VISIBLE);
                // For more than two entries the second line shows the count instead of a second
                // description.
                descCountView.setText(context.getString(R.string.parent_reward_count_text, queryInfo.getCount()));
            }

            if (queryInfo.isTimeAvailable()) {
                StatsTracker.logEventSlots("m_0QhTKusy", "o_mwtGZlAj", new String[]{context.getString(R.string.parent_reward_ball_expand_enable)});
                startSendRewardAnim(); // 一个以上，而且可以领取，这个时候显示领取
            } else {
                StatsTracker.logEventSlots("m_0QhTKusy", "o_mwtGZlAj", new String[]{context.getString(R.string.parent_reward_ball_expand_unable)});
                playGrowRewardAnim();
            }
        }
    }

    /**
     * A null sendInfo leaves the badge on screen. Otherwise the view goes back to the grow
     * animation. A count of 0 opens the reward page from queryInfo. Any other count shows a
     * success toast. The description is then hidden at once if the achievement is null or its send
     * count is 0. Otherwise a coupon notice is shown and hidden after 6000 ms, which is 6 seconds.
     */
    private void showSendResult() {

        if (sendInfo == null) {
            return;
        }

        playGrowRewardAnim();

        if (sendInfo.getCount() == 0) { //0份红包
            ParentPageRouter.openWebViewByUrl(context, queryInfo.getRewardUrl());
        } else {

            ToastUtil.makeToast(context.getString(R.string.parent_reward_send_success)).show();

            // 查询到此时完成状态
            if (sendInfo.getAchievement() == null || sendInfo.getAchievement().getSendRewardCount() == 0) {
                // Hiding goes through messageHandler with no delay, the same path the delayed case
                // uses.
                Message msg = messageHandler.obtainMessage(MSG_HIDE_DESC);
                messageHandler.sendMessage(msg);
            } else { // 显示详情按钮
                descLayout.setVisibility(View.VISIBLE);
                descView.setVisibility(View.VISIBLE);
                descView.setText(context.getString(R.string.parent_reward_get_coupon_text, sendInfo.getAchievement().getSendRewardCount()));
                descCountView.setVisibility(View.VISIBLE);
                descCountView.setText(context.getString(R.string.parent_reward_get_coupon_show_text));
                // From now on a tap on the description row opens the coupon page instead of the
                // reward page.
                couponShown = true;

                Message msg = messageHandler.obtainMessage(MSG_HIDE_DESC);
                messageHandler.sendMessageDelayed(msg, 6000L);
            }
        }
    }

    /**
     * This is the only message code messageHandler acts on; any other code falls through to the
     * base handler.
     */
    public static final int MSG_HIDE_DESC = 1;

    /**
     * The no-argument Handler binds to the looper of the thread that builds this view, so hide
     * messages are handled on that thread.
     */
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case MSG_HIDE_DESC:
                    if (descLayout != null) {
                        descLayout.setVisibility(View.INVISIBLE);
                    }
                    break;
            }

            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.parent_reward_anim:
            case R.id.parent_grow_reward_btn: {
                if (!MyApplication.getInstance().getAppFlag()) {
                    ParentPageRouter.openLoginChoose(context, "", "home_parentreward", "1");
                    return;
                }

                if (!UserInfoManager.getInstance().hasStudents()) { // 没孩子
                    ParentPageRouter.routeAddChild(context, "", "home_parentreward");
                    return;
                }

                // An empty reward URL is treated the same as missing data and starts a fresh
                // query.
                if (queryInfo == null || StringUtils.isEmpty(queryInfo.getRewardUrl())) {
                    ToastUtil.makeToast("正在拉取奖励数据，请稍后重试").show();
                    loadQueryInfo();
                } else {
                    rewardClicked = true;
                    ParentPageRouter.openWebViewByUrl(context, queryInfo.getRewardUrl());
                    StatsTracker.logEventSlots("m_0QhTKusy", "o_c54FVjxs", new String[]{context.getString(R.string.parent_reward_ball_expand_unable)});
                }
                break;
            }
            case R.id.parent_send_reward_image:
            case R.id.parent_send_reward_text: {
                loadSendInfo();
                StatsTracker.logEventSlots("m_0QhTKusy", "o_c54FVjxs", new String[]{context.getString(R.string.parent_reward_ball_expand_enable)});
                break;
            }
            case R.id.parent_child_reward_desc_layout: {
                rewardClicked = true;
                // If the chosen URL is empty, the tap only sets rewardClicked.
                if (couponShown) { // 查看领取的优惠券页面
                    if (!StringUtils.isEmpty(queryInfo.getCouponUrl())) {
                        ParentPageRouter.openWebViewByUrl(context, queryInfo.getCouponUrl());
                        StatsTracker.logEventSlots("m_0QhTKusy", "o_NT2HdARu", new String[]{queryInfo.getCouponUrl()});
                    }
                } else { // 查看红包预览页面
                    if (!StringUtils.isEmpty(queryInfo.getRewardUrl())) {
                        ParentPageRouter.openWebViewByUrl(context, queryInfo.getRewardUrl());
                        StatsTracker.logEventSlots("m_0QhTKusy", "o_NT2HdARu", new String[]{queryInfo.getRewardUrl()});
                    }

                }
                break;
            }
            default:
                break;
        }
    }

    public boolean isRewardClicked() {
        return rewardClicked;
    }

    public void setRewardClicked(boolean rewardClicked) {
        this.rewardClicked = rewardClicked;
    }

}
