/*
 * Runs the student side of a live class: it builds the stage views, reacts to the server events it
 * subscribes to, shows votes, rewards and countdowns, and tears down the room connection when the
 * activity ends. The base activity calls initData, initView and onLayoutReady. Event handling in
 * onEvent reads and writes the shared LiveSession state, which onLayoutReady, showCurrentVote and
 * teardown also use. Vote answers are judged locally and then passed to the StudentLiveBridge.
 * Closing goes through finish, which unregisters events and then schedules releaseResources2 after
 * a delay; onDestroy calls the same guarded teardown.
 */
package com.sybelio.library.live.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.library.live.chat.StudentLiveBridge;
import com.sybelio.library.live.model.ItemSlot;
import com.sybelio.library.live.permission.CameraPermissionHelper;
import com.sybelio.library.live.util.LayoutUtils;
import com.sybelio.library.live.tools.LiveStatistics;
import com.sybelio.library.live.util.LiveLog;
import com.sybelio.library.live.util.LiveRoomHelper;
import com.sybelio.library.live.view.ContestDialog;
import com.sybelio.library.live.view.FloatMenu;
import com.sybelio.library.live.view.VoteView;
import com.sybelio.library.live.vote.VoteDialogController;
import com.sybelio.library.live.widget.media.MediaControlView;
import com.sybelio.library.live.widget.video.VideoStageController;
import com.sybelio.library.live.widget.video.VideoStageListView;
import com.sybelio.library.live.widget.video.VideoStageOutBoardView;
import com.sybelio.library.live.widget.whiteboard.PPTAndPaintView;
import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.common.LiveSocketManager;
import com.sybelio.library.live_module.constants.LiveSession;
import com.sybelio.library.live_module.constants.LogUtil;
import com.sybelio.library.live_module.kodec.ChangeLiveStatus;
import com.sybelio.library.live_module.kodec.Cmd;
import com.sybelio.library.live_module.kodec.Contest;
import com.sybelio.library.live_module.kodec.CountDown;
import com.sybelio.library.live_module.kodec.LeaveReason;
import com.sybelio.library.live_module.kodec.LiveStatus;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.live_module.kodec.RewardEveryone;
import com.sybelio.library.live_module.kodec.RewardIndividual;
import com.sybelio.library.live_module.kodec.VoteOption;
import com.sybelio.library.live_module.kodec.VoteType;
import com.sybelio.library.live_module.model.AuthToken;
import com.sybelio.library.live_module.util.PacketCodec;
import com.sybelio.library.live_module.util.RandomUtils;
import com.sybelio.library.live_module.view.DotAnimator;
import com.sybelio.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveStudentActivity extends BaseLiveActivity implements FloatMenu.MenuListener {
    /**
     * Used as the what value of the delayed teardown message sent from finish; handleMessage does
     * not check it.
     */
    protected static final int MSG_FINISH = 123;
    private RelativeLayout rootContainer;
    /**
     * Public so other code can reach the pop-up area; onMenuChanged sets and clears its click
     * listener for the rank list.
     */
    public RelativeLayout popRankSettingContainer;
    private RelativeLayout mainStageView;
    private VideoStageListView videoStageListView;
    private PPTAndPaintView pptAndPaintView;
    public TextView countDownView;
    private MediaControlView mediaControlView;
    private RelativeLayout rankListContainer;
    private RelativeLayout settingContainer;
    private RelativeLayout chatContainer;
    private VideoStageOutBoardView videoStageOutBoardView;
    private FloatMenu floatMenu;
    private RelativeLayout floatMenuContainer;
    /**
     * Owns every pop-up shown here: vote panel, results, rank list, chat and setting fragments,
     * tips, contest progress and the exit confirmation.
     */
    private VoteDialogController liveDialogManager;
    /**
     * Sends vote answers and contest submissions, and ends RTC for the hand-up item; it is
     * released and nulled in releaseResources2.
     */
    private StudentLiveBridge voteController;
    private VideoStageController videoStageController;
    /**
     * Inflated on first use by event 60088 and kept for reuse; progressAnimator drives the dots on
     * its text view.
     */
    private View progressView;
    private DotAnimator progressAnimator;
    /**
     * Chosen at teardown: true sends a leave-room message before the socket is closed, false only
     * stops the connection.
     */
    private boolean leaveByUser = false;

    /**
     * Runs the deferred teardown posted by finish; any message delivered here triggers
     * releaseResources2, whatever its what value.
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            releaseResources2();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first, and floatMenu and the stage views must already exist when
        // the next lines use them.
        super.onCreate(savedInstanceState);
        this.voteController = new StudentLiveBridge(this);
        this.liveDialogManager = new VoteDialogController(this);
        floatMenu.setListener(this);
        // The stage controller needs both video views found in initData; onLayoutReady sizes it
        // and releaseResources2 releases it.
        videoStageController = new VideoStageController(this, videoStageListView, videoStageOutBoardView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_live_student;
    }

    @Override
    protected void initData() {
        // Every view lookup happens here, so the getters below and onLayoutReady return null
        // before this method has run.
        rootContainer = findViewById(R.id.root_container);
        videoStageListView = findViewById(R.id.videoHeaderView);
        mainStageView = findViewById(R.id.mainStageView);
        pptAndPaintView = findViewById(R.id.ppt_and_paint_container);
        mediaControlView = findViewById(R.id.media_controller_view);
        countDownView = findViewById(R.id.live_tx_countdown);
        popRankSettingContainer = findViewById(R.id.pop_chat_setting_rank);
        rankListContainer = findViewById(R.id.rank_list_container);
        settingContainer = findViewById(R.id.setting_container);
        chatContainer = findViewById(R.id.chat_container);
        videoStageOutBoardView = findViewById(R.id.video_container);
        floatMenuContainer = findViewById(R.id.float_menu_container);
        // Links the whiteboard to the media controller so both can be driven from the same stage
        // area.
        pptAndPaintView.setMediaControl(mediaControlView);

        // The menu is built before being added to its container; createFloatMenu can be overridden
        // to change the items.
        floatMenu = createFloatMenu();
        LiveSocketManager.INSTANCE.getLiveConfig();
        // The menu fills its whole container, so it can catch touches anywhere within that area.
        ViewGroup.LayoutParams maskParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        floatMenuContainer.addView(floatMenu, maskParam);

        pptAndPaintView.setVisibilityListener(new PPTAndPaintView.VisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean hasPPT) {
                // A white stage backs visible slides; when there are none, the stage stays
                // transparent so the content behind shows through.
                if (hasPPT) {
                    mainStageView.setBackgroundColor(Color.WHITE);
                } else {
                    mainStageView.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });
    }

    @Override
    protected void onLayoutReady() {
        // Called once the stage has a measured size; before layout, getWidth and getHeight would
        // return 0.
        int w = mainStageView.getWidth();
        int h = mainStageView.getHeight();

        // LayoutUtils derives a width and height from the stage size and the 2.3 factor; size[0]
        // is the width and size[1] the height.
        int[] size = LayoutUtils.computeStageSize(w, h, 2.3f);
        // One LayoutParams object is given to three views, so all of them share the same size, are
        // centred vertically and sit against the left edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size[0], size[1]);
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        mediaControlView.setLayoutParams(params);
        pptAndPaintView.setLayoutParams(params);
        videoStageOutBoardView.setLayoutParams(params);
        pptAndPaintView.setupViews(size[0], size[1]);
        videoStageController.setStageSize(size[0], size[1]);

        // When the class has started, the teacher list is requested and its reply (event 60085)
        // sets the status; in any other state the whiteboard shows the stored status at once.
        if (LiveSession.liveStatus == LiveStatus.LIVE_STATUS_START) {
            LiveSocketManager.INSTANCE.getTeacherOnlineList();
        } else {
            if (pptAndPaintView != null) {
                pptAndPaintView.updateStatus(LiveSession.liveStatus);
            }
        }
        // Shows any vote that was stored in LiveSession before this screen was ready;
        // showCurrentVote then clears it.
        showCurrentVote();

        if (LiveSession.startTime > 0) {
            // A positive startTime from the session shows the start tip, passed as startTime plus
            // one.
            liveDialogManager.showTipFor(LiveSession.startTime + 1);
        }
        if (LiveSession.come2ClassReward != null) {
            liveDialogManager.showComeToClassReward(LiveSession.come2ClassReward);
        }
        // The tracker starts here, is resumed in onPermissionGranted and stopped in finish.
        LiveStatistics.tracker.start();
        CameraPermissionHelper.requestPermission(this);
    }

    /**
     * The order of the list sets the order of the menu items; an entry with drawable id 0 and the
     * NULL item sits between CHAT and SETTING.
     */
    protected FloatMenu createFloatMenu() {
        List<ItemSlot> menus = new ArrayList<ItemSlot>();
        menus.add(new ItemSlot(R.drawable.hands, FloatMenu.MenuItem.HAND_UP));
        menus.add(new ItemSlot(R.drawable.ranking_list, FloatMenu.MenuItem.RANK_LIST));
        menus.add(new ItemSlot(R.drawable.chat, FloatMenu.MenuItem.CHAT));
        {
            ItemSlot nullSlot = new ItemSlot(0, FloatMenu.MenuItem.NULL);
            menus.add(nullSlot);
        }
        menus.add(new ItemSlot(R.drawable.setting, FloatMenu.MenuItem.SETTING));
        menus.add(new ItemSlot(R.drawable.esc, FloatMenu.MenuItem.QUIT));
        FloatMenu menu = new FloatMenu(this, menus);
        return menu;
    }

    /**
     * Containers found in initData and offered to other classes; each returns null until initData
     * has run.
     */
    public ViewGroup getRootContainer() {
        return rootContainer;
    }

    public ViewGroup getRankListContainer() {
        return rankListContainer;
    }

    public ViewGroup getSettingContainer() {
        return settingContainer;
    }

    public ViewGroup getChatContainer() {
        return chatContainer;
    }

    @Override
    protected void initView() {
        // Subscribes to 32 event ids; releaseResources unregisters exactly the same set, so both
        // lists must be changed together.
        EventCenter.register(60135, this);
        EventCenter.register(60106, this);
        EventCenter.register(60006, this);
        EventCenter.register(60011, this);
        EventCenter.register(60046, this);
        EventCenter.register(60020, this);
        EventCenter.register(60073, this);
        EventCenter.register(60094, this);
        EventCenter.register(60009, this);
        EventCenter.register(60058, this);
        EventCenter.register(60076, this);
        EventCenter.register(60053, this);
        EventCenter.register(60034, this);
        EventCenter.register(60064, this);
        EventCenter.register(60077, this);
        EventCenter.register(60047, this);
        EventCenter.register(60062, this);
        EventCenter.register(60124, this);
        EventCenter.register(60117, this);
        EventCenter.register(60118, this);
        EventCenter.register(60126, this);
        EventCenter.register(60128, this);
        EventCenter.register(60129, this);
        EventCenter.register(60088, this);
        EventCenter.register(60089, this);
        EventCenter.register(60069, this);
        EventCenter.register(60071, this);
        EventCenter.register(60068, this);
        EventCenter.register(60085, this);
        EventCenter.register(60137, this);
        EventCenter.register(60066, this);
        EventCenter.register(60067, this);
    }

    @Override
    protected void releaseResources() {
        // Mirrors initView id for id, so after this call onEvent gets none of the subscribed
        // events.
        EventCenter.unregister(60135, this);
        EventCenter.unregister(60106, this);
        EventCenter.unregister(60006, this);
        EventCenter.unregister(60011, this);
        EventCenter.unregister(60046, this);
        EventCenter.unregister(60020, this);
        EventCenter.unregister(60073, this);
        EventCenter.unregister(60094, this);
        EventCenter.unregister(60009, this);
        EventCenter.unregister(60058, this);
        EventCenter.unregister(60076, this);
        EventCenter.unregister(60053, this);
        EventCenter.unregister(60034, this);
        EventCenter.unregister(60064, this);
        EventCenter.unregister(60077, this);
        EventCenter.unregister(60047, this);
        EventCenter.unregister(60062, this);
        EventCenter.unregister(60124, this);
        EventCenter.unregister(60117, this);
        EventCenter.unregister(60118, this);
        EventCenter.unregister(60126, this);
        EventCenter.unregister(60128, this);
        EventCenter.unregister(60129, this);
        EventCenter.unregister(60088, this);
        EventCenter.unregister(60089, this);
        EventCenter.unregister(60069, this);
        EventCenter.unregister(60071, this);
        EventCenter.unregister(60068, this);
        EventCenter.unregister(60085, this);
        EventCenter.unregister(60137, this);
        EventCenter.unregister(60066, this);
        EventCenter.unregister(60067, this);
    }

    @Override
    public void finish() {
        // Teardown order: stop the statistics tracker, drop event subscriptions, leave the media
        // room, then hand the socket and session cleanup to the handler after 300 ms.
        super.finish();
        LiveStatistics.tracker.stop();
        releaseResources();
        if (LiveRoomHelper.getInstance() != null) {
            LiveRoomHelper.getInstance().leave();
        }
        // The 300 ms delay postpones releaseResources2; if onDestroy runs first, its call clears
        // the handler and this message is removed.
        messageHandler.sendEmptyMessageDelayed(MSG_FINISH, 300);
    }

    @Override
    public void onMenuChanged(boolean visible, FloatMenu.MenuItem item) {
        // Hand-up ends RTC whether the item was shown or hidden.
        if (item == FloatMenu.MenuItem.HAND_UP) {
            voteController.endRtc();
        } else if (item == FloatMenu.MenuItem.RANK_LIST) {
            if (visible) {
                // While the rank list is open, a tap on the pop-up area deselects the item, which
                // calls back here with visible false and hides the list.
                popRankSettingContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        floatMenu.deselect(item);
                    }
                });
                liveDialogManager.showRankFragment();
            } else {
                popRankSettingContainer.setOnClickListener(null);
                liveDialogManager.hideRankFragment();
            }
        } else if (item == FloatMenu.MenuItem.CHAT) {
            if (visible) {
                // Chat and setting are exclusive: opening one hides the other first, so only one
                // fragment is ever open.
                liveDialogManager.hideSettingFragment();
                liveDialogManager.showChatFragment();
            } else {
                liveDialogManager.hideChatFragment();
            }
        } else if (item == FloatMenu.MenuItem.SETTING) {
            if (visible) {
                liveDialogManager.hideChatFragment();
                liveDialogManager.showSettingFragment();
            } else {
                liveDialogManager.hideSettingFragment();
            }
        } else if (item == FloatMenu.MenuItem.QUIT) {
            // Quit never finishes directly; it goes through the exit confirmation, as the back
            // button does.
            liveDialogManager.showExitConfirm();
        }
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        switch (event.id) {
            case 60006: {
                ResponseMessage.CountDownStatus joinCountDown = ((ResponseMessage.JoinRoom) event.data).count_down;
                // The wait time is in seconds; with 5, the tip runs for (5 + 1) * 1000 = 6000 ms.
                if (PacketCodec.toInt(joinCountDown.wait_time) > 0) {
                    liveDialogManager.showTipFor((PacketCodec.toInt(joinCountDown.wait_time) + 1) * 1000);
                }
                break;
            }
            case 60135:
                LiveRoomHelper.rejoin(this, LiveSession.info);
                break;
            case 60011:
                ResponseMessage.ReJoin reJoin = (ResponseMessage.ReJoin) event.data;
                // Rejoins the media room, then restores the whiteboard status from the rejoin
                // reply before rebuilding the countdown.
                LiveRoomHelper.rejoin(LiveStudentActivity.this, LiveSession.info);
                pptAndPaintView.setStatus(reJoin.live_status);
                ResponseMessage.CountDownStatus countDownStatus = reJoin.count_down;
                // The countdown is rebuilt only when both the wait time and the start time are
                // positive.
                if (PacketCodec.toInt(countDownStatus.wait_time) > 0 && PacketCodec.toLong(countDownStatus.start_time) > 0) {
                    // The remaining time is the full wait minus the time already passed, with
                    // start_time read as epoch milliseconds: a 10 s wait started 4000 ms ago gives
                    // 10000 - 4000 = 6000 ms, and a negative result shows no tip.
                    long diff = countDownStatus.wait_time * 1000 - (System.currentTimeMillis() - PacketCodec.toLong(countDownStatus.start_time));
                    if (diff > 0) {
                        liveDialogManager.showTipFor(diff);
                    }
                }
                // Media playback state is reset after a rejoin.
                mediaControlView.reset();
                break;
            case 60009:
                if (event.data instanceof CountDown) {
                    CountDown countDown = (CountDown) event.data;
                    if (countDown.wait_time > 0) {
                        liveDialogManager.showTipFor((countDown.wait_time + 1) * 1000);
                    }
                }
                break;
            case 60058:
                if (event.data instanceof CountDown) {
                    // Hides the countdown tip, but only when the payload is a CountDown.
                    liveDialogManager.hideTip();
                }
                break;
            case 60046: {
                final ResponseMessage.VoteStartBroadcast voteStart = (ResponseMessage.VoteStartBroadcast) event.data;
                final String problemId = voteStart.question_id;
                final String answerId = voteStart.teacher_id;
                // The raw type is converted to a VoteType once; the submit listener captures it
                // for judging.
                final VoteType voteType = VoteType.fromValue(PacketCodec.toInt(voteStart.type));
                final List<VoteOption> options = voteStart.options_array;
                final List<String> rightAnswer = new ArrayList<>();
                final List<AuthToken> tokens = new ArrayList<>();
                // Every option becomes an unselected token; options whose is_right is true, with
                // null treated as false, make up the right-answer list.
                for (VoteOption option : options) {
                    if (option.is_right != null && option.is_right) {
                        rightAnswer.add(option.option_name);
                    }
                    tokens.add(new AuthToken(option.option_name, false));
                }
                liveDialogManager.showVotePanel(tokens, voteType, rightAnswer, new VoteView.VoteSubmitListener() {
                    @Override
                    public void onSubmit(List<AuthToken> selected) {
                        liveDialogManager.hideVotePanel();
                        // Only tokens that report isEnabled count as picked answers.
                        final List<String> newAuthTokens = new ArrayList<>();
                        for (AuthToken token : selected) {
                            if (token.isEnabled()) {
                                newAuthTokens.add(token.getToken());
                            }
                        }

                        boolean isRight = false;
                        // Choices without a right answer are never judged as right
                        if (voteType == VoteType.NO_RIGHT_CHOICE_MULTI || voteType == VoteType.NO_RIGHT_CHOICE) {
                            isRight = false;
                        } else {
                            // Right only if the picked set equals the right set: with right
                            // answers [A, C], picking [C, A] matches in size and contains both, so
                            // it is right, while picking [A] fails the size check.
                            if (newAuthTokens.size() != rightAnswer.size()) {
                                isRight = false;
                            } else {
                                isRight = true;
                                for (String answer : rightAnswer) {
                                    if (!newAuthTokens.contains(answer)) {
                                        isRight = false;
                                    }
                                }
                            }
                            // A wrong answer shows a negative result here at once; the positive
                            // result waits for the server reward in event 60020.
                            if (!isRight) {
                                liveDialogManager.showVoteResult(60020, false, 0, answerId, "", "");
                            }
                        }
                        // The answer is sent for every vote type; types without a right answer
                        // always report isRight false.
                        voteController.startVote(problemId, voteType, isRight, newAuthTokens, answerId);
                    }
                });
                break;
            }
            case 60077:
                liveDialogManager.dismissResultDialog();
                break;
            case 60073:
                if (event.data instanceof ResponseMessage.VoteStopBroadcast) {
                    liveDialogManager.hideVotePanel();
                    ResponseMessage.VoteStopBroadcast broadcast = (ResponseMessage.VoteStopBroadcast) event.data;
                    // The rank list is shown only when it has entries and the vote type has a
                    // right answer.
                    List<ResponseMessage.VoteUserRank> lists = broadcast.rank_list;
                    VoteType type = broadcast.type;
                    if (lists.size() > 0 && type != VoteType.NO_RIGHT_CHOICE_MULTI && type != VoteType.NO_RIGHT_CHOICE) {
                        liveDialogManager.showRankList(lists);
                    }
                }
                break;
            case 60020:
                if (event.data instanceof ResponseMessage.VoteSubmitRes) {
                    ResponseMessage.VoteSubmitRes res = (ResponseMessage.VoteSubmitRes) event.data;
                    if (res.reward_count > 0) {
                        liveDialogManager.showVoteResult(60020, true, res.reward_count, "", "", "");
                        // Only a positive reward count shows a result and writes the log line;
                        // replies with no reward are ignored here.
                        LogUtil.logWithArgs("", "", LiveSession.teacherPass, getResources().getString(R.string.live_vote_result_right));
                    }
                }
                break;
            case 60034:
                if (event.data instanceof ResponseMessage.ContestSubmitRes) {
                    // Ends the contest progress dialog and confirms the submission with a toast.
                    liveDialogManager.stopProgress();
                    ToastUtils.createCustomToast(getResources().getString(R.string.live_vote_finish), 1).show();
                }
                break;
            case 60068:
                if (event.data instanceof ResponseMessage.UserListChangeBroadcast) {
                    ResponseMessage.UserListChangeBroadcast user = (ResponseMessage.UserListChangeBroadcast) event.data;
                    // Only users of type 3 change the status, and never after the class is
                    // stopped: leaving pauses it, entering starts it, and both LiveSession and the
                    // whiteboard are updated.
                    if (user.user_type == 3 && LiveSession.liveStatus != LiveStatus.LIVE_STATUS_STOP) {
                        if (user.change_type == ResponseMessage.UserListChangeBroadcast.ChangeType.LEAVE_ROOM) {
                            LiveSession.liveStatus = LiveStatus.LIVE_STATUS_PAUSED;
                            pptAndPaintView.updateStatus(LiveStatus.LIVE_STATUS_PAUSED);
                        } else if (user.change_type == ResponseMessage.UserListChangeBroadcast.ChangeType.ENTER_ROOM) {
                            LiveSession.liveStatus = LiveStatus.LIVE_STATUS_START;
                            pptAndPaintView.updateStatus(LiveStatus.LIVE_STATUS_START);
                        }
                    }
                }
                break;
            case 60071:
                if (event.data instanceof Cmd) {
                    Cmd cmd = (Cmd) event.data;
                    // On a kick, the socket is closed before the dialog shows, and dismissing the
                    // dialog finishes the activity.
                    if (cmd.tp == Cmd.Type.KICK) {
                        LiveSocketManager.INSTANCE.closeConnection();
                        new AlertDialog.Builder(this)
                                .setTitle("")
                                .setMessage(getString(R.string.live_user_is_kick_tip))
                                .setNeutralButton("", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface arg0, final int arg1) {
                                        arg0.dismiss();
                                        finish();
                                    }
                                })
                                .create()
                                .show();
                    } else if (cmd.tp == Cmd.Type.UNAUTHORIZED) {
                        // On an unauthorized command, the dialog shows without closing the socket
                        // here; finish then starts teardown when it is dismissed.
                        new AlertDialog.Builder(this)
                                .setTitle("")
                                .setMessage(getString(R.string.live_user_unauthorized))
                                .setNeutralButton("", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface arg0, final int arg1) {
                                        arg0.dismiss();
                                        finish();
                                    }
                                })
                                .create()
                                .show();
                    }
                }
                break;
            case 60094: {
                // Handles a second vote-start format that already carries a VoteType, so no
                // conversion is needed; judging matches event 60046.
                final ResponseMessage.VoteStartNewBroadcast voteStart = (ResponseMessage.VoteStartNewBroadcast) event.data;
                final String problemId = voteStart.question_id;
                final String answerId = voteStart.teacher_id;
                final List<VoteOption> options = voteStart.options_array;
                final List<String> rightAnswer = new ArrayList<>();
                final List<AuthToken> tokens = new ArrayList<>();
                for (VoteOption option : options) {
                    if (option.is_right != null && option.is_right) {
                        rightAnswer.add(option.option_name);
                    }
                    tokens.add(new AuthToken(option.option_name, false));
                }
                liveDialogManager.showVotePanel(tokens, voteStart.type, rightAnswer, new VoteView.VoteSubmitListener() {
                    @Override
                    public void onSubmit(List<AuthToken> selected) {
                        liveDialogManager.hideVotePanel();
                        final List<String> newAuthTokens = new ArrayList<>();
                        for (AuthToken token : selected) {
                            if (token.isEnabled()) {
                                newAuthTokens.add(token.getToken());
                            }
                        }

                        boolean isRight = false;
                        if (voteStart.type == VoteType.NO_RIGHT_CHOICE_MULTI || voteStart.type == VoteType.NO_RIGHT_CHOICE) {
                            isRight = false;
                        } else {
                            // Same rule as above: the sizes must match and every right answer must
                            // be picked.
                            if (newAuthTokens.size() != rightAnswer.size()) {
                                isRight = false;
                            } else {
                                isRight = true;
                                for (String answer : rightAnswer) {
                                    if (!newAuthTokens.contains(answer)) {
                                        isRight = false;
                                    }
                                }
                            }
                            if (!isRight) {
                                liveDialogManager.showVoteResult(60020, false, 0, answerId, "", "");
                            }
                        }
                        voteController.startVote(problemId, voteStart.type, isRight, newAuthTokens, answerId);
                    }
                });
                break;
            }
            // Where the default label sits does not matter in Java; ids not listed here just
            // break.
            default:
                break;
            case 60085:
                if (event.data instanceof ResponseMessage.GetTeacherOnlineList) {
                    // An empty teacher list pauses the class, a non-empty one starts it, and the
                    // whiteboard is updated either way.
                    if (((ResponseMessage.GetTeacherOnlineList) event.data).users.isEmpty()) {
                        LiveSession.liveStatus = LiveStatus.LIVE_STATUS_PAUSED;
                    } else {
                        LiveSession.liveStatus = LiveStatus.LIVE_STATUS_START;
                    }
                    pptAndPaintView.updateStatus(LiveSession.liveStatus);
                }
                break;
            case 60106:
                LiveLog.log("");
                if (LiveRoomHelper.getInstance() != null) {
                    LiveRoomHelper.getInstance().refresh();
                }
                break;
            case 60124:
                if (pptAndPaintView != null) {
                    pptAndPaintView.updateStatus(LiveSession.liveStatus);
                }
                break;
            case 60064:
                if (event.data instanceof RewardEveryone) {
                    final RewardEveryone reward = (RewardEveryone) event.data;
                    // The amount shown is picked by RandomUtils between the broadcast minimum and
                    // maximum.
                    int rewardCount = RandomUtils.randomBetween(reward.min_reward, reward.max_reward);
                    liveDialogManager.showVoteResult(60064, true, rewardCount, reward.teacher_id, "", "");
                }
                break;
            case 60047:
                // The reward total is requested again before the individual reward is shown.
                LiveSocketManager.INSTANCE.queryReward();
                if (event.data instanceof RewardIndividual) {
                    RewardIndividual reward = (RewardIndividual) event.data;
                    liveDialogManager.showVoteResult(60047, true, reward.count, reward.teacher_id, reward.teacher_nickname, LiveSession.patrolPass);
                }
                break;
            case 60069:
                LiveSocketManager.INSTANCE.queryReward();
                if (event.data instanceof RewardIndividual) {
                    RewardIndividual reward = (RewardIndividual) event.data;
                    // Calls equals on LiveSession.assistantPass, so it must be non-null here;
                    // rewards whose to_user_id matches it are not shown.
                    if (!LiveSession.assistantPass.equals(reward.to_user_id)) {
                        liveDialogManager.showVoteResult(60069, true, reward.count, reward.teacher_id, reward.teacher_nickname, reward.to_user_nickname);
                    }
                }
                break;
            case 60126:
                if (event.data instanceof ResponseMessage.Come2ClassReward) {
                    ResponseMessage.Come2ClassReward reward = (ResponseMessage.Come2ClassReward) event.data;
                    liveDialogManager.showComeToClassReward(reward);
                }
                break;
            case 60128:
                liveDialogManager.showRankFragment();
                break;
            case 60129:
                if (event.data instanceof ResponseMessage.VoteStartBroadcast) {
                    // The broadcast is stored in LiveSession, then shown and cleared by
                    // showCurrentVote.
                    LiveSession.voteStartBroadcast = (ResponseMessage.VoteStartBroadcast) event.data;
                    showCurrentVote();
                }
                break;
            case 60053:
                if (event.data instanceof Contest) {
                    final Contest contest = (Contest) event.data;
                    // A contest with no wait time, or one that is not positive, is ignored;
                    // otherwise the progress dialog starts with 4000 and the wait time, and
                    // submitting sends the question id.
                    if (contest.wait_time != null && PacketCodec.toInt(contest.wait_time) > 0) {
                        liveDialogManager.startProgress(4000, contest.wait_time, new ContestDialog.ContestListener() {
                            @Override
                            public void onSubmit() {
                                voteController.sendMessage(contest.question_id);
                            }
                        });
                    }
                }
                break;
            case 60056:
                if (event.data instanceof ResponseMessage.GetStageUserListRes) {
                    ResponseMessage.GetStageUserListRes res = (ResponseMessage.GetStageUserListRes) event.data;
                }
                break;
            case 60062:
                if (event.data instanceof ChangeLiveStatus) {
                    ChangeLiveStatus changeLiveStatus = (ChangeLiveStatus) event.data;
                    // The new status is stored before the checks: START resets the connected flag
                    // and rejoins, STOP resets it, leaves the room and posts event 60130; the
                    // whiteboard is updated in both cases.
                    LiveSession.liveStatus = changeLiveStatus.status;
                    if (LiveSession.liveStatus.equals(LiveStatus.LIVE_STATUS_START)) {
                        LiveSession.connected = false;
                        LiveRoomHelper.rejoin(this, LiveSession.info);
                    }

                    if (LiveSession.liveStatus.equals(LiveStatus.LIVE_STATUS_STOP)) {
                        LiveSession.connected = false;
                        if (LiveRoomHelper.getInstance() != null) {
                            LiveRoomHelper.getInstance().leave();
                        }
                        EventCenter.post(new EventCenter.Event(60130));
                    }
                    pptAndPaintView.updateStatus(changeLiveStatus.status);
                }
                break;
            case 60076:
                liveDialogManager.hideTip();
                break;
            case 60088:
                // The overlay is inflated once and reused on later shows.
                if (progressView == null) {
                    progressView = View.inflate(this, R.layout.progress_view, null);
                }
                TextView wait_txt = (TextView) progressView.findViewById(R.id.tv_progress);
                // Any running animator is stopped before a new one is made, so only one ever
                // animates the text view.
                if (progressAnimator != null) {
                    progressAnimator.stop();
                }
                progressAnimator = new DotAnimator();
                progressAnimator.start(wait_txt, "", 800);
                RelativeLayout.LayoutParams pParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                pParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Removing first lets a second show add the same view again without it already
                // having a parent, since a view with a parent cannot be added to another
                // ViewGroup.
                rootContainer.removeView(progressView);
                rootContainer.addView(progressView, pParams);
                break;
            case 60089:
                if (progressAnimator != null) {
                    progressAnimator.stop();
                }
                // Hides the overlay; removeView does nothing if it is not currently shown.
                rootContainer.removeView(progressView);
                break;
        }
    }

    public VoteDialogController getDialogManager() {
        return liveDialogManager;
    }

    /**
     * Must be called before teardown runs, so that releaseResources2 sends a leave-room message
     * instead of only stopping the connection.
     */
    public void markLeaveByUser() {
        this.leaveByUser = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog controller is released here and not in releaseResources2, so it stays usable
        // until destruction.
        if (liveDialogManager != null) {
            liveDialogManager.release();
        }
        releaseResources2();
    }

    /**
     * messageHandler acts as a run-once flag: the first call clears it, so a later call from
     * onDestroy or the delayed message does nothing. LiveSession.reset comes last because the
     * lines above still read session state.
     */
    private void releaseResources2() {
        if (messageHandler != null) {
            // Drops the pending teardown message, so the work is not repeated.
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
            if (voteController != null) {
                voteController.release();
                voteController = null;
            }
            if (mediaControlView != null) {
                mediaControlView.destroy();
                mediaControlView = null;
            }
            // videoStageController is not null-checked, unlike the fields above it, and it is not
            // nulled afterwards.
            videoStageController.release();

            if (this.leaveByUser) {
                LiveSocketManager.INSTANCE.sendLeaveRoom(LeaveReason.DEFAULT_REASON);
            } else {
                LiveSocketManager.INSTANCE.stopConnection();
            }
            // The socket is closed on both paths after the leave message or the stop call.
            LiveSocketManager.INSTANCE.closeConnection();

            LiveRoomHelper.release();
            LiveSession.reset();
            System.gc();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the room join is attempted again each time the screen comes
        // back.
        onPermissionGranted();
    }

    @Override
    public void onPermissionGranted() {
        LiveStatistics.tracker.resume();
        // The room is joined only when camera permission is held; an exception from the join is
        // printed and the event below is still posted.
        if (CameraPermissionHelper.checkPermission((Context) this)) {
            try {
                LiveRoomHelper.join(this, LiveSession.info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        EventCenter.post(new EventCenter.Event(60127));
    }

    private void showCurrentVote() {
        // Does nothing when no vote is stored; in both cases the stored vote is cleared at the
        // end, so each stored vote is shown at most once.
        if (LiveSession.voteStartBroadcast != null) {
            final String problemId = LiveSession.voteStartBroadcast.question_id;
            final String answerId = LiveSession.voteStartBroadcast.teacher_id;
            // The numeric type is captured for the submit listeners, which judge and send using
            // VoteType.fromValue on it.
            final int voteTypeValue = PacketCodec.toInt(LiveSession.voteStartBroadcast.type);

            VoteType type = null;
            // Type 1 opens the panel as SIGNLE_RIGHT_FOUR_CHOICE, while judging and startVote
            // still use the type converted from the raw value.
            if (LiveSession.voteStartBroadcast.type == 1) {
                final List<VoteOption> options = LiveSession.voteStartBroadcast.options_array;
                final List<String> rightAnswer = new ArrayList<>();
                final List<AuthToken> tokens = new ArrayList<>();
                for (VoteOption option : options) {
                    if (option.is_right != null && option.is_right) {
                        rightAnswer.add(option.option_name);
                    }
                    tokens.add(new AuthToken(option.option_name, false));
                }
                liveDialogManager.showVotePanel(tokens, VoteType.SIGNLE_RIGHT_FOUR_CHOICE, rightAnswer, new VoteView.VoteSubmitListener() {
                    @Override
                    public void onSubmit(List<AuthToken> selected) {
                        liveDialogManager.hideVotePanel();
                        final List<String> newAuthTokens = new ArrayList<>();
                        for (AuthToken token : selected) {
                            if (token.isEnabled()) {
                                newAuthTokens.add(token.getToken());
                            }
                        }

                        boolean isRight = false;
                        // Types without a right answer are never right; for the other types the
                        // picked set must match the right set in size and content.
                        if (VoteType.fromValue(voteTypeValue) == VoteType.NO_RIGHT_CHOICE_MULTI || VoteType.fromValue(voteTypeValue) == VoteType.NO_RIGHT_CHOICE) {
                            isRight = false;
                        } else {
                            if (newAuthTokens.size() != rightAnswer.size()) {
                                isRight = false;
                            } else {
                                isRight = true;
                                for (String answer : rightAnswer) {
                                    if (!newAuthTokens.contains(answer)) {
                                        isRight = false;
                                    }
                                }
                            }
                            if (!isRight) {
                                liveDialogManager.showVoteResult(60020, false, 0, answerId, "", "");
                            }
                        }
                        voteController.startVote(problemId, VoteType.fromValue(voteTypeValue), isRight, newAuthTokens, answerId);
                    }
                });
            } else {
                List<AuthToken> tokens = new ArrayList<>();
                List<String> rightAnswer = new ArrayList<>();
                for (VoteOption option : LiveSession.voteStartBroadcast.options_array) {
                    if (option.is_right != null && option.is_right) {
                        rightAnswer.add(option.option_name);
                    }
                    tokens.add(new AuthToken(option.option_name, false));
                }

                // Maps raw values 2 to 5 onto panel types; any other value leaves type null for
                // showVotePanel.
                switch (LiveSession.voteStartBroadcast.type) {
                    case 2:
                        type = VoteType.SIGNLE_RIGHT_MULTIPLE_CHOICE;
                        break;
                    case 3:
                        type = VoteType.MULTIPLE_CHOICE;
                        break;
                    case 4:
                        type = VoteType.NO_RIGHT_CHOICE;
                        break;
                    case 5:
                        type = VoteType.NO_RIGHT_CHOICE_MULTI;
                        break;
                }
                liveDialogManager.showVotePanel(tokens, type, rightAnswer, new VoteView.VoteSubmitListener() {
                    @Override
                    public void onSubmit(List<AuthToken> selected) {
                        liveDialogManager.hideVotePanel();
                        final List<String> newAuthTokens = new ArrayList<>();
                        for (AuthToken token : selected) {
                            if (token.isEnabled()) {
                                newAuthTokens.add(token.getToken());
                            }
                        }

                        boolean isRight = false;
                        // Same judging as the type 1 branch: a size mismatch or a missing right
                        // answer makes the vote wrong and shows the negative result at once.
                        if (VoteType.fromValue(voteTypeValue) == VoteType.NO_RIGHT_CHOICE_MULTI || VoteType.fromValue(voteTypeValue) == VoteType.NO_RIGHT_CHOICE) {
                            isRight = false;
                        } else {
                            if (newAuthTokens.size() != rightAnswer.size()) {
                                isRight = false;
                            } else {
                                isRight = true;
                                for (String answer : rightAnswer) {
                                    if (!newAuthTokens.contains(answer)) {
                                        isRight = false;
                                    }
                                }
                            }
                            if (!isRight) {
                                liveDialogManager.showVoteResult(60020, false, 0, answerId, "", "");
                            }
                        }
                        voteController.startVote(problemId, VoteType.fromValue(voteTypeValue), isRight, newAuthTokens, answerId);
                    }
                });
            }
        }
        // Cleared even when it was already null, so a later call shows nothing until a new
        // broadcast is stored.
        LiveSession.voteStartBroadcast = null;
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; it only opens the exit confirmation, like the quit menu item.
        liveDialogManager.showExitConfirm();
    }
}
