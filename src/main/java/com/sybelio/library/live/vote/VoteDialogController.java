/*
 * Drives the overlays of the live classroom screen for a LiveStudentActivity: a vote panel added
 * to the activity's root container, a rank dialog, an answer-result dialog with a three-stage
 * frame animation, tagged rank, chat and setting fragments, a countdown tip, a progress dialog,
 * and reward and exit dialogs. Each overlay is kept in a field so a later show can replace or
 * reuse it and the matching hide or dismiss can reach it. onLivePaused closes the vote panel, rank
 * dialog, result dialog and tip together, and release stops the tip timer and the progress dialog.
 */
package com.sybelio.library.live.vote;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.library.live.activity.LiveStudentActivity;
import com.sybelio.library.live.fragment.ChatFragment;
import com.sybelio.library.live.fragment.RankMainFragment;
import com.sybelio.library.live.fragment.SettingFragment;
import com.sybelio.library.live.view.ContestDialog;
import com.sybelio.library.live.view.VoteView;
import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.common.LiveSocketManager;
import com.sybelio.library.live_module.constants.LiveSession;
import com.sybelio.library.live_module.constants.LogUtil;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.live_module.kodec.VoteType;
import com.sybelio.library.live_module.model.AuthToken;
import com.sybelio.library.live_module.view.StarAnswerDialog;
import com.sybelio.library.live_module.widget.CountdownHelper;

import java.util.List;

/**
 * 直播间弹框控制器
 */
public class VoteDialogController {
    /**
     * Tags used to look fragments up again in the support fragment manager; each show adds a
     * fragment only when its tag lookup returns null and otherwise reveals the existing one.
     */
    private static final String TAG_RANK_LIST_FRAGMENT = "rankListFragment";
    private static final String TAG_CHAT_FRAGMENT = "chatFragment";
    private static final String TAG_SETTING_FRAGMENT = "settingFragment";

    private LiveStudentActivity activity;
    /**
     * Vote panel now attached to the root container, or null after hideVotePanel.
     */
    private VoteView currentPanel;
    /**
     * Countdown bound to tipView, replaced on every showTipFor.
     */
    private CountdownHelper hideTimer;
    /**
     * Read once from activity.countDownView in the constructor, so that view must exist before
     * this controller is built.
     */
    private TextView tipView;

    private StarAnswerDialog rankPanel;
    private ContestDialog progressTimer;

    /**
     * Created in the constructor, so it posts to the looper of the constructing thread; it times
     * the result animation stages.
     */
    private Handler handler;

    // 答题结果动画
    private AlertDialog resultDialog;
    /**
     * Views of the current result dialog, rebound on every showVoteResult; the delayed animation
     * callbacks read these fields, so they act on the latest dialog's views.
     */
    private TextView rewardCount;
    private ImageView startAnimation;
    private ImageView loopAnimation;
    private ImageView endAnimation;
    private RelativeLayout relativeloopAnimation;
    private RelativeLayout relativeendAnimation;
    /**
     * Countdown on the reward button text of the result dialog; cancelled before a new one starts
     * and when the end animation finishes.
     */
    private CountdownHelper countdownHelper;
    /**
     * Set when the user taps the claim button; while it is false and the code is 60064 the loop
     * stage keeps repeating, and it is reset to false when the loop advances to the end stage.
     */
    private boolean mIsRequestReward = false;// 是否请求奖励
    private AlertDialog rewardDialog;

    /**
     * Built on the first showExitConfirm and reused afterwards.
     */
    private AlertDialog exitDialog;

    public VoteDialogController(LiveStudentActivity activity) {
        this.activity = activity;
        handler = new Handler();
        tipView = activity.countDownView;
    }

    /**
     * Replaces any shown vote panel with a new one built from the options, vote type and labels,
     * placed at the bottom centre of the root container.
     */
    public void showVotePanel(List<AuthToken> optionCountList, VoteType voteType, List<String> lockedIndexes, VoteView.VoteSubmitListener listener) {
        LogUtil.logWithArgs("", "", new String[]{});

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Raw layout params, so this margin is 80 pixels.
        params.bottomMargin = 80;

        // Removing the old view first keeps a single vote panel in the container.
        if (currentPanel != null && currentPanel.getView() != null) {
            activity.getRootContainer().removeView(currentPanel.getView());
        }

        currentPanel = buildVotePanel(optionCountList, voteType, lockedIndexes);
        currentPanel.createView();
        activity.getRootContainer().addView(currentPanel.getView(), params);
        // A null listener leaves the new panel without one set here.
        if (listener != null) currentPanel.setListener(listener);

    }

    /**
     * Builds the panel through VoteView's builder without attaching it; showVotePanel calls
     * createView and adds the view.
     */
    public VoteView buildVotePanel(List<AuthToken> optionCountList, VoteType voteType, List<String> lockedIndexes) {
        return new VoteView
                .VoteViewBuilder(activity)
                .setVoteType(voteType)
                .setOptions(optionCountList)
                .setLabels(lockedIndexes)
                .build();
    }

    public void hideVotePanel() {
        if (currentPanel != null && currentPanel.getView() != null) {
            View v = currentPanel.getView();
            activity.getRootContainer().removeView(v);
        }
        // Cleared even when the view was null, so a later show does not try to remove a stale
        // view.
        currentPanel = null;
    }

    public void showRankList(List<ResponseMessage.VoteUserRank> rankList) {
        // A new dialog is made on each call and the field overwritten, so hideRankList only
        // reaches the most recent one.
        rankPanel = new StarAnswerDialog(activity, rankList);
        rankPanel.show4();
    }

    public void hideRankList() {
        if (rankPanel != null) rankPanel.dismiss();
    }

    /**
     * 显示作答结果
     *
     * @param code        状态码
     * @param isCorrect   是否正确
     * @param reward      奖励数量
     * @param rewardKey   领取奖励用的key
     * @param errorTips   错误提示
     * @param errorDetail 错误详情
     */
    public void showVoteResult(final int code, boolean isCorrect, final int reward, final String rewardKey, String errorTips, String errorDetail) {
        // A fresh result layout is inflated per call and the animation fields are rebound to it
        // below.
        View voteResultView = LayoutInflater.from(activity).inflate(R.layout.live_vote_result, null);
        final TextView result = ((TextView) voteResultView.findViewById(R.id.live_vote_result_tips));

        startAnimation = (ImageView) voteResultView.findViewById(R.id.live_iv_vote_animation_start);
        loopAnimation = (ImageView) voteResultView.findViewById(R.id.live_iv_vote_animation_loop);
        relativeloopAnimation = (RelativeLayout) voteResultView.findViewById(R.id.live_fl_vote_animation_loop);
        relativeendAnimation = (RelativeLayout) voteResultView.findViewById(R.id.live_rl_vote_animation_end);
        endAnimation = (ImageView) voteResultView.findViewById(R.id.live_iv_vote_animation_end);

        // The start image, loop container and end image all get the same square size from one
        // dimension resource.
        int imageSize = (int) activity.getResources().getDimension(R.dimen.live_animation_landscape_size);
        ViewGroup.LayoutParams startAnimationLayoutParams = startAnimation.getLayoutParams();
        startAnimationLayoutParams.height = imageSize;
        startAnimationLayoutParams.width = imageSize;
        startAnimation.setLayoutParams(startAnimationLayoutParams);

        ViewGroup.LayoutParams relativeloopAnimationLayoutParams = relativeloopAnimation.getLayoutParams();
        relativeloopAnimationLayoutParams.height = imageSize;
        relativeloopAnimationLayoutParams.width = imageSize;
        relativeloopAnimation.setLayoutParams(relativeloopAnimationLayoutParams);

        ViewGroup.LayoutParams endAnimationLayoutParams = endAnimation.getLayoutParams();
        endAnimationLayoutParams.height = imageSize;
        endAnimationLayoutParams.width = imageSize;
        endAnimation.setLayoutParams(endAnimationLayoutParams);


        final TextView textMax = (TextView) voteResultView.findViewById(R.id.live_btn_get_reward);
        rewardCount = (TextView) voteResultView.findViewById(R.id.live_tx_reward_count);
        float font_pad = activity.getResources().getDimension(R.dimen.live_reward_animation_txt_size);
        rewardCount.setTextSize(font_pad);

        // Stops the previous reward countdown so two helpers never drive the same kind of text,
        // then runs a new 11000 ms one on the reward button.
        if (countdownHelper != null) {
            countdownHelper.cancel();
        }
        countdownHelper = new CountdownHelper(textMax, 11000L);
        countdownHelper.start();

        final ImageView iv_error_page = (ImageView) voteResultView.findViewById(R.id.live_iv_error_page);

        rewardCount.setText(reward + "");
        // The start stage shows by default; only the wrong-answer branch hides it.
        startAnimation.setVisibility(View.VISIBLE);
        // The code picks the content: 60020 is an answer result, 60064 offers a claimable reward,
        // 60047 and 60069 show an error text; any other code leaves these views as the layout
        // defines them.
        switch (code) {
            case 60020: // 作答结果
                if (isCorrect) {
                    // A correct answer asks the socket manager for the reward and shows the praise
                    // text.
                    LiveSocketManager.INSTANCE.queryReward();
                    result.setVisibility(View.VISIBLE);
                    result.setText(activity.getResources().getString(R.string.live_vote_praise_words));
                } else {
                    result.setVisibility(View.GONE);
                    iv_error_page.setVisibility(View.VISIBLE);
                    ///隐藏掉开始帧动画
                    startAnimation.setVisibility(View.GONE);
                    // A wrong answer shows the error image and closes the dialog 2000 ms later
                    // from a java.util.Timer task.
                    new java.util.Timer().schedule(new java.util.TimerTask() {
                        @Override
                        public void run() {
                            dismissResultDialog();
                        }
                    }, 2000);
                }
                break;
            // Shows the claim button; a tap reports the key and amount, hides the button and sets
            // mIsRequestReward so the loop stage can move to the end stage, then 2000 ms later
            // closes the dialog and posts event 60119.
            case 60064: // 可领取奖励
                LogUtil.logWithArgs("", "", new String[]{});
                textMax.setVisibility(View.VISIBLE);
                textMax.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveSocketManager.INSTANCE.reportReward(rewardKey, reward);
                        textMax.setVisibility(View.GONE);
                        mIsRequestReward = true;
                        LogUtil.logWithArgs("", "", new String[]{});
                        new java.util.Timer().schedule(new java.util.TimerTask() {
                            @Override
                            public void run() {
                                dismissResultDialog();
                                EventCenter.post(new EventCenter.Event(60119));
                            }
                        }, 2000);
                    }
                });
                break;
            // Both error codes show errorTips joined with errorDetail; only 60047 also logs.
            case 60047: // 显示错误提示
                result.setVisibility(View.VISIBLE);
                result.setText(errorTips + "" + errorDetail);
                LogUtil.logWithArgs("", "", new String[]{});
                break;
            case 60069: // 显示错误提示
                result.setVisibility(View.VISIBLE);
                result.setText(errorTips + "" + errorDetail);
                break;
        }

        // A new dialog is created on each call and stored in resultDialog, which the animation
        // callbacks check to know whether to go on.
        resultDialog = new AlertDialog.Builder(activity).create();


        // The content is sized to the full width and height of the default display in pixels.
        Display currentDisplay = activity.getWindowManager().getDefaultDisplay();
        int dw = currentDisplay.getWidth();
        int dh = currentDisplay.getHeight();

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(dw, dh);

        // show comes before setContentView because an AlertDialog installs its own content when
        // first shown, which would replace a view set earlier.
        resultDialog.show();
        resultDialog.setContentView(voteResultView, layoutParams);

        // The stage chain always begins with the start animation.
        playResultAnimation(startAnimation, code);
    }


    /**
     * 关闭结果弹窗
     */
    public void dismissResultDialog() {
        // Clearing the field also stops the animation chain, whose callback returns as soon as
        // resultDialog is null.
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.cancel();
            resultDialog = null;
        }
    }

    /**
     * Plays one stage and, after the sum of its frame durations, moves to the next stage chosen by
     * which view is visible: start, then loop (repeated while code 60064 is unclaimed), then end,
     * then close.
     */
    private void playResultAnimation(final ImageView animationView, final int code) {
        // 播放动画
        final AnimationDrawable animation = (AnimationDrawable) animationView.getDrawable();
        // The ImageView's drawable must be an AnimationDrawable, or this cast throws.
        animation.start();

        // 计算动画播放时间
        int duration = 0;
        // Summing every frame's duration gives the stage length, e.g. 10 frames of 50 ms schedule
        // the next step after 500 ms.
        for (int i = 0; i < animation.getNumberOfFrames(); i++) {
            duration += animation.getDuration(i);
        }

        // 动画播放完成处理
        handler.postDelayed(new Runnable() {
            // Visibility is the stage state: each branch hides the current stage's view and shows
            // the next before starting it, so the checks below see the new stage on the next
            // callback.
            @Override
            public void run() {
                // A dismissed dialog ends the chain here.
                if (resultDialog == null) return;
                if (startAnimation.getVisibility() == View.VISIBLE) {
                    startAnimation.setVisibility(View.GONE);
                    relativeloopAnimation.setVisibility(View.VISIBLE);
                    playResultAnimation(loopAnimation, code);
                } else if (relativeloopAnimation.getVisibility() == View.VISIBLE) {
                    // For a claimable reward the loop keeps replaying until the claim button is
                    // tapped; other codes play the loop once.
                    if (60064 == code && !mIsRequestReward) {
                        playResultAnimation(loopAnimation, code);
                    } else {
                        mIsRequestReward = false;
                        relativeloopAnimation.setVisibility(View.GONE);
                        relativeendAnimation.setVisibility(View.VISIBLE);
                        rewardCount.setVisibility(View.VISIBLE);
                        playResultAnimation(endAnimation, code);
                    }
                } else if (relativeendAnimation.getVisibility() == View.VISIBLE) {
                    // The end stage closes the dialog itself and stops the reward countdown
                    // started in showVoteResult.
                    animation.stop();
                    relativeendAnimation.setVisibility(View.GONE);
                    if (resultDialog != null) resultDialog.cancel();
                    resultDialog = null;

                    countdownHelper.cancel();
                }
            }
        }, duration);
    }

    public void showRankFragment() {
        // Adds the rank fragment to the rank container when missing, otherwise shows it if hidden;
        // commitAllowingStateLoss lets the commit go through after the activity state is saved
        // instead of throwing.
        if (activity.getSupportFragmentManager().findFragmentByTag(TAG_RANK_LIST_FRAGMENT) == null) {
            Fragment fragment = new RankMainFragment();
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(activity.getRankListContainer().getId(), fragment, TAG_RANK_LIST_FRAGMENT)
                    .show(fragment)
                    .commitAllowingStateLoss();
        } else {
            Fragment t = activity.getSupportFragmentManager().findFragmentByTag(TAG_RANK_LIST_FRAGMENT);
            if (t != null && t.isHidden())
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .show(t)
                        .commitAllowingStateLoss();
        }

        // A tap on this container hides the rank fragment; hideRankFragment removes the listener
        // again.
        activity.popRankSettingContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideRankFragment();
            }
        });
    }

    /**
     * Same as hideRankFragment.
     */
    public void dismissRankDialog() {
        hideRankFragment();
    }

    public void hideRankFragment() {
        Fragment t = activity.getSupportFragmentManager().findFragmentByTag(TAG_RANK_LIST_FRAGMENT);

        if (t != null && !t.isHidden())
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .hide(t)
                    .commitAllowingStateLoss();

        // Drops the click listener set by showRankFragment.
        activity.popRankSettingContainer.setOnClickListener(null);
    }

    public void showSettingFragment() {
        if (activity.getSupportFragmentManager().findFragmentByTag(TAG_SETTING_FRAGMENT) == null) {
            Fragment fragment = new SettingFragment();
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(activity.getSettingContainer().getId(), fragment, TAG_SETTING_FRAGMENT)
                    .show(fragment)
                    .commitAllowingStateLoss();
        } else {
            Fragment t = activity.getSupportFragmentManager().findFragmentByTag(TAG_SETTING_FRAGMENT);
            if (t != null && t.isHidden())
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .show(t)
                        .commitAllowingStateLoss();
        }

        // The setting container is shown or hidden along with its fragment, unlike the chat
        // container.
        activity.getSettingContainer().setVisibility(View.VISIBLE);
    }

    public void hideSettingFragment() {
        Fragment t = activity.getSupportFragmentManager().findFragmentByTag(TAG_SETTING_FRAGMENT);

        if (t != null && !t.isHidden())
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .hide(t)
                    .commitAllowingStateLoss();

        activity.getSettingContainer().setVisibility(View.GONE);
    }

    public void showChatFragment() {
        // Adds the chat fragment when missing, otherwise shows it if hidden; the chat container's
        // own visibility is left unchanged.
        if (activity.getSupportFragmentManager().findFragmentByTag(TAG_CHAT_FRAGMENT) == null) {
            Fragment fragment = new ChatFragment();
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(activity.getChatContainer().getId(), fragment, TAG_CHAT_FRAGMENT)
                    .show(fragment)
                    .commitAllowingStateLoss();

        } else {
            Fragment t = activity.getSupportFragmentManager().findFragmentByTag(TAG_CHAT_FRAGMENT);
            if (t != null && t.isHidden())
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .show(t)
                        .commitAllowingStateLoss();
        }
    }

    public void showTipFor(long millis) {
        // Moves the tip above its siblings so other overlays in the same parent do not cover it.
        tipView.getParent().bringChildToFront(tipView);
        tipView.setVisibility(View.VISIBLE);

        // Cancels any running tip countdown before starting one for the new duration.
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }

        hideTimer = new CountdownHelper(tipView, millis);
        hideTimer.start();
    }

    public void hideTip() {
        tipView.setVisibility(View.GONE);

        // hideTimer is kept after cancel, so release may cancel it again.
        if (hideTimer != null) hideTimer.cancel();
    }

    public void startProgress(long duration, long currentBegin, ContestDialog.ContestListener listener) {
        // A new progress dialog is made per call with the total duration and the start timestamp,
        // both in milliseconds.
        progressTimer = new ContestDialog(activity);
        if (listener != null) progressTimer.setListener(listener);
        progressTimer.setDurationMillis(duration);
        progressTimer.setTimestampMillis(currentBegin);
        progressTimer.show();
    }

    public void stopProgress() {
        // progressTimer is null until startProgress has run, so this must follow it.
        progressTimer.dismiss();
    }

    public void hideChatFragment() {
        Fragment t = activity.getSupportFragmentManager().findFragmentByTag(TAG_CHAT_FRAGMENT);

        if (t != null && !t.isHidden())
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .hide(t)
                    .commitAllowingStateLoss();
    }

    /**
     * 显示到课奖励
     */
    public void showComeToClassReward(ResponseMessage.Come2ClassReward reward) {
        View viewDialog = LayoutInflater.from(activity).inflate(R.layout.live_come_to_class_reward_dialog, null);
        // is_ontime chooses the background and the on-time or late text; the count placed into
        // that text comes from LiveSession.come2ClassReward, not from the reward argument.
        String content = "";
        if (reward.is_ontime) {
            viewDialog.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.live_reward_10_bg));
            content = String.format(activity.getResources().getString(R.string.live_is_ontime_come_to_class_reward_num), LiveSession.come2ClassReward.reward_count);
        } else {
            viewDialog.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.live_reward_3_bg));
            content = String.format(activity.getResources().getString(R.string.live_is_late_come_to_class_reward_num), LiveSession.come2ClassReward.reward_count);
        }

        ((TextView) viewDialog.findViewById(R.id.live_tv_come_to_class_reward_num)).setText(content);
        // The button only closes the dialog.
        Button btn = (Button) viewDialog.findViewById(R.id.live_btn_come_to_class_reward);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissRewardDialog();
            }
        });
        // Uses the dialog style; as with the result dialog, content is set after show so the
        // AlertDialog does not replace it.
        rewardDialog = new AlertDialog.Builder(activity, R.style.dialog).create();
        rewardDialog.show();
        rewardDialog.setContentView(viewDialog);
    }

    /**
     * 关闭奖励窗口
     */
    public void dismissRewardDialog() {
        // Only dismisses; the field keeps the dialog.
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
    }

    /// 退出确认对话框
    public void showExitConfirm() {
        // Built on first use; the negative button only closes it, the neutral one marks the exit
        // as user-initiated before finishing the activity.
        if (exitDialog == null) {
            exitDialog = new AlertDialog.Builder(activity)
                    .setTitle("")
                    .setMessage("确定要退出直播间？")
                    .setNegativeButton("", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            dialog.dismiss();
                        }
                    })
                    .setNeutralButton("", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            dialog.dismiss();
                            activity.markLeaveByUser();
                            activity.finish();
                        }
                    })
                    .create();
        }
        // Prevents showing the same dialog twice.
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    /**
     * Closes the rank dialog, vote panel, result dialog and tip; fragments and the progress dialog
     * stay as they are.
     */
    public void onLivePaused() {
        hideRankList();
        hideVotePanel();
        dismissResultDialog();
        hideTip();
    }

    /**
     * Stops the tip countdown and releases the progress dialog if one was created; other dialogs
     * are left as they are.
     */
    public void release() {
        if (hideTimer != null) hideTimer.cancel();
        if (progressTimer != null) progressTimer.release();
    }
}
