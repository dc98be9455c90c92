/*
 * Runs the viewer screen of a live or playback class: a slide and whiteboard area, two video
 * containers, chat and rank tabs, and dialogs for votes, contests, rewards, stage requests and
 * voice reading. Session values live in the static LiveSession, which onCreate restores and finish
 * resets. Server messages arrive through EventCenter by numeric id in onEvent, and requests go
 * back through LiveSocketManager.INSTANCE. When LiveSession.pendingCount equals
 * COURSE_TYPE_PLAYBACK the screen plays a stream through LivePlayerManager; otherwise it calls the
 * inherited joinChannel and follows stage-user lists. Rotation rebuilds every layout in
 * applyOrientation, and recording state passes between the record engine, LiveVoiceDialog and
 * onEvent through recordActive, scoreReady and voiceReadStopped.
 */
package com.sybelio.library.live_module;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ksyun.media.player.IMediaPlayer;
import com.umeng.analytics.MobclickAgent;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.event.EventCenter;
import com.sybelio.library.live.model.RangeResponse;
import com.sybelio.library.live_module.adapter.LineAdapter;
import com.sybelio.library.live_module.common.ActionHandler;
import com.sybelio.library.live_module.common.LiveSocketManager;
import com.sybelio.library.live_module.constants.LiveSession;
import com.sybelio.library.live_module.constants.LogUtil;
import com.sybelio.library.live_module.fragment.LiveChatFragment;
import com.sybelio.library.live_module.fragment.LiveRankMainFragment;
import com.sybelio.library.live_module.kodec.BoardPencil;
import com.sybelio.library.live_module.kodec.ChangeBoard;
import com.sybelio.library.live_module.kodec.ChangeLiveStatus;
import com.sybelio.library.live_module.kodec.ChangeMediaStatus;
import com.sybelio.library.live_module.kodec.ChangePptPage;
import com.sybelio.library.live_module.kodec.ChatControl;
import com.sybelio.library.live_module.kodec.Contest;
import com.sybelio.library.live_module.kodec.CountDown;
import com.sybelio.library.live_module.kodec.ForbidChat;
import com.sybelio.library.live_module.kodec.LiveConfig;
import com.sybelio.library.live_module.kodec.LiveStatus;
import com.sybelio.library.live_module.kodec.Notice;
import com.sybelio.library.live_module.kodec.Pencil;
import com.sybelio.library.live_module.kodec.PptBoardStatus;
import com.sybelio.library.live_module.kodec.ReadSentenceStop;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.live_module.kodec.RewardEveryone;
import com.sybelio.library.live_module.kodec.RewardIndividual;
import com.sybelio.library.live_module.kodec.StageP2P;
import com.sybelio.library.live_module.kodec.VoiceRead;
import com.sybelio.library.live_module.kodec.VoiceReadReport;
import com.sybelio.library.live_module.kodec.VoiceReadStop;
import com.sybelio.library.live_module.kodec.VoteOption;
import com.sybelio.library.live_module.kodec.VoteType;
import com.sybelio.library.live_module.model.AuthToken;
import com.sybelio.library.live_module.model.Insets;
import com.sybelio.library.live_module.player.LivePlayerManager;
import com.sybelio.library.live_module.util.PacketCodec;
import com.sybelio.library.live_module.util.RandomUtils;
import com.sybelio.library.live_module.view.DotViewCallback;
import com.sybelio.library.live_module.view.LiveCommonTab2View;
import com.sybelio.library.live_module.view.LiveDialog;
import com.sybelio.library.live_module.view.LiveEditTextView;
import com.sybelio.library.live_module.view.LiveHeadView;
import com.sybelio.library.live_module.view.LivePPTView;
import com.sybelio.library.live_module.view.LiveVoiceDialog;
import com.sybelio.library.live_module.view.StarAnswerDialog;
import com.sybelio.library.live_module.view.VoiceRecordListener;
import com.sybelio.library.live_module.view.VoteView;
import com.sybelio.library.live_module.widget.CountdownHelper;
import com.sybelio.library.live_module.widget.DebouncedClickListener;
import com.sybelio.library.recordengine.RecordEngine;
import com.sybelio.library.recordengine.RecordEngineFactory;
import com.sybelio.library.recordengine.RecordListener;
import com.sybelio.library.recordengine.RecordParams;
import com.sybelio.library.recordengine.common.RecordEventType;
import com.sybelio.ui.toast.ToastUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import io.agora.rtc.RtcEngine;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the listener for its own clicks, the tab bar, the header, the voice dialog and
 * the record engine, so most input ends up in onClick, onTabSelected, onPositionSelected and the
 * recording callbacks near the end. Most state sits in plain fields that several event cases read
 * and write. The order in which events arrive therefore decides what a later handler finds.
 */
public class LiveActivity extends AbstractLiveVideoActivity implements View.OnClickListener,
        LiveCommonTab2View.OnTabSelectedListener, LiveHeadView.OnHeadClickListener, DotViewCallback,
        VoiceRecordListener, RecordListener {

    /**
     * rootLayout receives the vote view in portrait and anchors the line-switch popup. The two
     * notice layouts work as a pair: noticeLayout is used in portrait and noticeLandLayout in
     * landscape. noticeLayout comes from the chat view and stays null until
     * setExtendComponentsInChatView runs.
     */
    private RelativeLayout rootLayout, noticeLayout, noticeLandLayout;
    /**
     * Assigned only in setExtendComponentsInChatView. applyOrientation casts it to RelativeLayout
     * when it adds the landscape bad-network tip, so it must be set, and be a RelativeLayout,
     * before the screen first turns landscape.
     */
    private View chatView;
    private LiveHeadView headView;
    private ImageView switchLineImage, chatOnlyTeacherImage;
    /**
     * All three are looked up inside the chat view. The user-count, notice and bad-network
     * handlers touch them without null checks, apart from one check in onUserCountChanged, so they
     * rely on the chat view having been attached first.
     */
    private TextView onlineNumText, purchaseLinkText, badNetworkTip;
    private LiveCommonTab2View tabView;
    private View switchImage;
    /**
     * Looked up with the same id as pptLayout, so it is the same view under two types. Status
     * overlays, the loading image and the player view that are added to pptLayout therefore share
     * the drawing surface's child order, and bringChildToFront calls on either reference compete
     * with each other.
     */
    private LivePPTView pptView;
    /**
     * Both fragments are created and added once in initViews and afterwards only shown or hidden,
     * never replaced. Their state therefore survives tab switches and rotation.
     */
    private Fragment chatFragment, rankFragment;
    private RelativeLayout pptLayout, tabContentLayout, remoteVideoLayout;
    private TextView countdownText, noticeText, noticeLandText;
    private LiveEditTextView chatInput;
    private ImageView noticeArrow, noticeArrowLand, videoLoadingImage, teacherDefaultImage;
    /**
     * Returned by createPrimaryContainer, while remoteVideoLayout is returned by
     * createSecondaryContainer. applyOrientation moves and resizes both containers.
     */
    private RelativeLayout localVideoContainer;
    /**
     * Static, and assigned from outside this class. The notice and purchase-link click listeners
     * forward their links to it only when it is non-null; otherwise the tap does nothing.
     */
    public static ActionHandler actionHandler;
    /** Microphone level indicator (shown by the volume event when present). */
    private ImageView volumeImage;
    /**
     * The most recent class-start countdown. Event 60058 cancels it and hides its text.
     */
    private CountdownHelper countdownHelper;
    /**
     * Besides being shown, resultDialog also acts as the flag that keeps the result animation
     * chain going. Every step of startResultAnimation checks that it is non-null, and the last
     * step sets it to null.
     */
    private AlertDialog rewardDialog, contestDialog, resultDialog, permissionDialog;
    private LiveDialog stageConfirmDialog;
    /**
     * screenWidth and screenHeight are read once in onCreate and never updated. The landscape
     * branch of applyOrientation uses screenWidth as the available height and screenHeight as the
     * available width. orientation holds the last Configuration orientation and decides between
     * the portrait and landscape versions of dialogs.
     */
    private int screenWidth, screenHeight, orientation;
    /**
     * remainingVideoWidth stores the remote-video width that fits beside the slides in landscape
     * before it is clamped to the maximum dimension; landscapePptWidth stores the slide width
     * chosen there.
     */
    private int remainingVideoWidth, landscapePptWidth;
    /**
     * When LiveSession.pendingCount equals 3, playVideo takes over from the channel, the
     * line-switch button is shown, and the stage, board and countdown handlers skip their work.
     */
    public static final int COURSE_TYPE_PLAYBACK = 3;
    /**
     * Becomes true when the teacher enters the room or the teacher online list is non-empty, and
     * false when the teacher leaves. onRestart replays the stream only while it is true.
     */
    private boolean teacherOnline;
    private AnimationDrawable voteAnimation;
    private ImageView voteStartImage, voteLoopImage, voteEndImage;
    private RelativeLayout voteLoopLayout, voteEndLayout;
    private TextView getRewardButton, rewardCountText;
    /**
     * Counts down 11000 ms on getRewardButton for each result dialog. It is cancelled when the
     * next dialog replaces it and when the end animation finishes.
     */
    private CountdownHelper rewardCountdown;
    /**
     * The last notice shown. refreshNoticeLayout reads its link whenever noticeShown is true,
     * which is why event 60087 clears both together.
     */
    private Notice notice;
    private View videoMask, pptMask;
    private PopupWindow linePopup;
    private ListView lineListView;
    /**
     * Position picked in the line-switch popup, starting at 0. Every restart of the stream indexes
     * liveConfig.stream_items with it.
     */
    private int streamIndex;
    /**
     * Comes from event 60084. When it is null or has no stream_items, playVideo falls back to "" +
     * LiveSession.teacherPass as the data source.
     */
    private LiveConfig liveConfig;
    private final static int MSG_HIDE_HEADER = 1;
    private final static int MSG_RECORD_TIMEOUT = 2;
    private final static int MSG_RESET_RECORD = 3;
    /**
     * The header hides itself 2 s after it is shown, after resume, and after a tap on the paint
     * area.
     */
    private final static long HEADER_HIDE_DELAY_MS = 2000L;
    /**
     * If the engine gives no result within 15 s, MSG_RECORD_TIMEOUT ends the recording.
     */
    private final static long RECORD_TIMEOUT_MS = 15000L;
    /**
     * Height-to-width ratio of the slide area: a width of 1080 px gives a height of 1080 × 0.75 =
     * 810 px. The landscape branch divides by it to turn a height into a width.
     */
    private final static float PPT_ASPECT_RATIO = 0.75f;
    private LiveVoiceDialog liveVoiceDialog;
    private RecordEngine recordEngine;
    private View statusView;
    /**
     * Text of the current voice-read task. It becomes voiceText in the record parameters and is
     * sent again with the score.
     */
    private String sampleText;
    /**
     * A random value between min_reward and max_reward of the last everyone-reward event. The
     * reward button sends it back with voteTeacherId.
     */
    private int rewardCount;
    private String voteTeacherId;
    private String voteQuestionId;
    /**
     * Passed unchanged to submitReadSentence.
     */
    private String uploadFileId;
    /**
     * recordActive means the next engine stop should be reported as a finished reading.
     * onRecordStop clears it after reporting and sets scoreReady, which is the condition event
     * 60093 checks before it shows the score.
     */
    private boolean recordActive, scoreReady;
    private String questionId;
    private boolean defaultFlag = true;
    /**
     * Kept so that the upload callback in onStart can send its question_id and text once the file
     * has been stored.
     */
    private ResponseMessage.ReadSentenceStartBroadcast readSentenceBroadcast;
    /**
     * True while the class counts as running. initViews and applyLiveStatus make it false for
     * NOT_START and STOP. It gates channel joining, stream playback, stage updates, and whether
     * overlays stay on top after page changes.
     */
    private boolean liveActive;
    private VoteView voteView;
    /**
     * rightOptions collects the right answers of multi-choice votes and is cleared when a new vote
     * starts. optionNames and rightAnswer belong to the single-choice path through submitVote.
     * selectedAnswers holds the single pick made on a radio button.
     */
    private List<String> rightOptions = new ArrayList<>();
    private List<String> selectedAnswers = new ArrayList<>();
    private List<String> optionNames = new ArrayList<>();
    private LinearLayout voteLayout;
    private RadioGroup voteGroup;
    private TextView voteButton;
    /**
     * Text of the radio button picked last. setupVoteOption reads it to restore the check mark
     * when the options are rebuilt.
     */
    private String selectedAnswer;
    /**
     * Set only when a contest arrives with a non-zero wait_time. onContestClick does nothing while
     * it is null.
     */
    private String contestQuestionId;
    private String rightAnswer;
    private TextView contestText;
    /**
     * Set when the teacher leaves, or when the stage list is empty while teacherOnline is false.
     * While it is set, the portrait branch of applyOrientation keeps the remote video hidden.
     */
    private boolean teacherAway;
    /**
     * Margins saved when one orientation is left, so that the other branch of applyOrientation can
     * restore them. The landscape branch saves the portrait margins of both containers into
     * remoteVideoInsets and localVideoInsets. The portrait branch saves the landscape margins of
     * the local container into localVideoInsetsPortrait.
     */
    private Insets remoteVideoInsets;
    private Insets localVideoInsetsPortrait;
    private Insets localVideoInsets;
    /**
     * Set when the reward claim succeeds while the start animation is still playing. The loop
     * phase of startResultAnimation then goes on to the end phase and clears the flag.
     */
    private boolean rewardDelayed;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * activity, which is the main thread. That is required here because all three messages change
     * views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_HIDE_HEADER:
                    if (headView.getVisibility() == View.VISIBLE) {
                        headView.setVisibility(View.GONE);
                    }
                    break;
                // The recording ran for RECORD_TIMEOUT_MS without a result. recordActive is set
                // first so that the engine stop started by onRecordResult is reported by
                // onRecordStop as a finished reading; after that the record button is locked.
                case MSG_RECORD_TIMEOUT:
                    recordActive = true;
                    onRecordResult(recordActive);
                    liveVoiceDialog.setRecordText("");
                    liveVoiceDialog.setRecordEnabled(false);
                    break;
                // Puts the record button back into a usable state.
                case MSG_RESET_RECORD:
                    liveVoiceDialog.setRecordText("");
                    liveVoiceDialog.setRecordEnabled(true);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * True while a notice with content is displayed. refreshNoticeLayout and onUserCountChanged
     * read it to keep the landscape notice on top and to hide the online count.
     */
    private boolean noticeShown;

    /**
     * The order of steps matters. Saved values reach LiveSession before initViews reads them.
     * initViews sets orientation before the pending-broadcast branches choose portrait or
     * landscape dialogs. registerEvents runs before the requests whose answers come back as
     * events.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is non-null only when the activity is recreated. The values go back into the
        // static LiveSession and LiveSocketManager fields under the same keys that
        // onSaveInstanceState writes.
        if (savedInstanceState != null) {
            LiveSession.uploadBase = savedInstanceState.getString("sHost");
            LiveSession.teacherPass = savedInstanceState.getString("");
            LiveSession.assistantPass = savedInstanceState.getString("");
            LiveSession.patrolPass = savedInstanceState.getString("sNickName");
            LiveSession.courseName = savedInstanceState.getString("sAvatarUrl");
            LiveSession.providerName = savedInstanceState.getString("sRecommendText");
            LiveSession.thirdId = savedInstanceState.getString("sRecommendUrl");
            LiveSession.isActivity = savedInstanceState.getBoolean("sIsForBidden");
            LiveSession.muted = savedInstanceState.getBoolean("sChatDisabled");
            LiveSession.startTime = savedInstanceState.getLong("waitTime");
            LiveSession.sessionId = savedInstanceState.getString("liveDuration");
            LiveSocketManager.token = savedInstanceState.getString("token");
            LiveSession.liveStatus = (LiveStatus) savedInstanceState.getSerializable("liveStatus");
            LiveSession.pptBoardStatus = (PptBoardStatus) savedInstanceState.getSerializable("pptBoardStatus");
            LiveSession.pendingCount = savedInstanceState.getInt("courseType");
            LiveSession.retryCount = savedInstanceState.getInt("");
            LiveSocketManager.INSTANCE.restoreState(savedInstanceState);
        }
        setContentView(R.layout.live_main_activity_layout);
        // Measured once, in whatever orientation the activity is created. applyOrientation depends
        // on these two values never changing afterwards.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        initViews();
        registerEvents();
        // Only playback fetches the live config. Its answer, event 60084, starts the stream when
        // the class is active.
        if (LiveSession.pendingCount == COURSE_TYPE_PLAYBACK) {
            LiveSocketManager.INSTANCE.getLiveConfig();
        }
        LiveSocketManager.INSTANCE.queryNotice();
        // Created after initViews and before any event can ask for it. The event cases and the
        // pending-broadcast branches below assume it is non-null.
        liveVoiceDialog = new LiveVoiceDialog(this);
        // The activity passes itself as the RecordListener, so the engine's results come back
        // through onRecordBegin, onRecordError and onRecordStop.
        recordEngine = RecordEngineFactory.createEngine(this, "Unisound", this);
        // A read-sentence, voice-read or vote broadcast that arrived before this screen existed is
        // parked in LiveSession. Only the first non-null one in this order is shown, and its
        // static reference is then cleared so that a later recreation does not show it again.
        if (LiveSession.readSentenceStartBroadcast != null) {
            readSentenceBroadcast = LiveSession.readSentenceStartBroadcast;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                liveVoiceDialog.showReadSentenceDialog(LiveSession.readSentenceStartBroadcast.text, LiveSession.readSentenceStartBroadcast.max_record_time.longValue(), this);
            } else {
                liveVoiceDialog.showReadSentenceLandDialog(LiveSession.readSentenceStartBroadcast.text, LiveSession.readSentenceStartBroadcast.max_record_time.longValue(), this);
            }
            // The preference flag makes the microphone permission dialog appear once per install,
            // on whichever voice task comes first.
            if (PreferenceUtils.getBoolean("", "is_first_launch_voice", true)) {
                liveVoiceDialog.showMicPermissionDialog().show();
                PreferenceUtils.putBoolean("", "is_first_launch_voice", false);
            }
            LiveSession.readSentenceStartBroadcast = null;
        } else if (LiveSession.voiceRead != null) {
            // Cleared so that onRecordStop reports this reading. Event 60092 sets it back to true.
            voiceReadStopped = false;
            questionId = LiveSession.voiceRead.question_id;
            sampleText = LiveSession.voiceRead.sample_text;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                liveVoiceDialog.showVoiceReadDialog(sampleText, this);
            } else {
                liveVoiceDialog.showVoiceReadLandDialog(sampleText, this);
            }
            if (PreferenceUtils.getBoolean("", "is_first_launch_voice", true)) {
                liveVoiceDialog.showMicPermissionDialog().show();
                PreferenceUtils.putBoolean("", "is_first_launch_voice", false);
            }
            LiveSession.voiceRead = null;
        } else if (LiveSession.voteStartBroadcast != null) {
            voteQuestionId = LiveSession.voteStartBroadcast.question_id;
            voteTeacherId = LiveSession.voteStartBroadcast.teacher_id;
            // Type 1 is the single-choice path. rightAnswer keeps the last option marked right,
            // and optionNames collects every option for the radio layout. For options A, B and C
            // with B right, rightAnswer is B and right is [B].
            if (LiveSession.voteStartBroadcast.type.intValue() == 1) {
                List<VoteOption> options = LiveSession.voteStartBroadcast.options_array;
                List<String> right = new ArrayList<>();
                List<AuthToken> data = new ArrayList<>();
                for (VoteOption opt : options) {
                    if (opt.is_right != null && opt.is_right) {
                        rightAnswer = opt.option_name;
                        right.add(opt.option_name);
                    }
                    optionNames.add(opt.option_name);
                    data.add(new AuthToken(opt.option_name, false));
                }
                showVote(data, VoteType.SIGNLE_RIGHT_FOUR_CHOICE, right);
            } else {
                List<AuthToken> data = new ArrayList<>();
                for (VoteOption opt : LiveSession.voteStartBroadcast.options_array) {
                    if (opt.is_right != null && opt.is_right) {
                        rightOptions.add(opt.option_name);
                    }
                    data.add(new AuthToken(opt.option_name, false));
                }
                VoteType type;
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
                    default:
                        type = null;
                        break;
                }
                showVote(data, type, rightOptions);
            }
        }
        // Cleared whichever branch ran, including when no vote was pending.
        LiveSession.voteStartBroadcast = null;
    }

    /**
     * Looks up the views, sizes the slide area, adds the two tab fragments, and applies the saved
     * status. It also sets orientation, which the rest of onCreate reads.
     */
    public void initViews() {
        Log.e("<ding>", "RtcEngine:" + RtcEngine.getSdkVersion());
        headView = (LiveHeadView)this.findViewById(R.id.live_head_layout);
        headView.setOnHeadClickListener(this);
        pptLayout = (RelativeLayout)this.findViewById(R.id.live_ppt_paint);
        switchImage = this.findViewById(R.id.live_switch_img);
        switchImage.setOnClickListener(this);
        tabView = (LiveCommonTab2View)this.findViewById(R.id.live_common2_tab_layout);
        tabView.setOnTabSelectedListener(this);
        // The chat tab starts selected, matching the fragment that is shown below.
        tabView.selectTab(0);
        findViewById(R.id.live_paint_layout).setOnClickListener(this);
        countdownText = (TextView)this.findViewById(R.id.live_tx_countdown);
        TextView duration = (TextView)this.findViewById(R.id.live_head_duration_time);
        // The header shows LiveSession.sessionId, the value restored under the "liveDuration" key.
        duration.setText(LiveSession.sessionId);
        duration.setVisibility(View.VISIBLE);
        // countdownText must already be looked up, because startWaitCountdown writes to it.
        startWaitCountdown();
        chatInput = (LiveEditTextView)this.findViewById(R.id.live_chat_input_layout);
        videoMask = this.findViewById(R.id.live_video_mask);
        rootLayout = (RelativeLayout)this.findViewById(R.id.live_activity_root);
        pptMask = this.findViewById(R.id.live_ppt_mask);
        localVideoContainer = (RelativeLayout)this.findViewById(R.id.live_local_video_container);
        remoteVideoLayout = (RelativeLayout)this.findViewById(R.id.live_remote_video_container);
        teacherDefaultImage = (ImageView)this.findViewById(R.id.live_teacher_default_video_view);
        tabContentLayout = (RelativeLayout)this.findViewById(R.id.live_tab_content_layout);
        chatFragment = new LiveChatFragment();
        rankFragment = new LiveRankMainFragment();
        // Both fragments go into the same container, with rank hidden. commitAllowingStateLoss
        // avoids the exception a normal commit throws once the state has been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.live_tab_content_layout, chatFragment).show(chatFragment).commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction().add(R.id.live_tab_content_layout, rankFragment).hide(rankFragment).commitAllowingStateLoss();
        // Portrait slide height from the width: 1080 px × 0.75 = 810 px.
        int pptHeight = (int)(screenWidth * PPT_ASPECT_RATIO);
        RelativeLayout.LayoutParams pptLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pptHeight);
        pptLayout.setLayoutParams(pptLayoutParams);
        pptView = (LivePPTView)this.findViewById(R.id.live_ppt_paint);
        chatInput.setForbidden(LiveSession.isActivity);
        chatInput.setAllForbidden(LiveSession.muted);
        switchLineImage = (ImageView)findViewById(R.id.live_switch_line);
        switchLineImage.setOnClickListener(this);
        chatOnlyTeacherImage = (ImageView)findViewById(R.id.live_chat_only_teacher);
        noticeLandText = (TextView)this.findViewById(R.id.live_tv_notice_land);
        noticeLandLayout = (RelativeLayout)this.findViewById(R.id.live_rl_notice_land);
        noticeArrowLand = (ImageView)this.findViewById(R.id.live_iv_notice_arrow_land);
        // The line-switch button exists only for playback. In that case the button and
        // chatOnlyTeacherImage receive the same layout params object, with a width taken from a
        // dimension.
        if (LiveSession.pendingCount != COURSE_TYPE_PLAYBACK) {
            switchLineImage.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams imageParams = switchLineImage.getLayoutParams();
            imageParams.width = (int)getResources().getDimension(R.dimen.live_switch_line_popup_margin_bottom);
            switchLineImage.setLayoutParams(imageParams);
            chatOnlyTeacherImage.setLayoutParams(imageParams);
        }
        // Read here and not earlier, because the dialog choices in onCreate need it and the notice
        // and vote handlers use it later.
        orientation = getResources().getConfiguration().orientation;
        // The arrival-reward dialog is shown only if the session already holds a reward.
        if (LiveSession.come2ClassReward != null) {
            showRewardDialog();
        }
        if (PreferenceUtils.getBoolean("", "is_first_launch", true)) {
            showPermissionDialog();
            PreferenceUtils.putBoolean("", "is_first_launch", false);
        }
        // Live classes bring either the board or the slides with paint to the front. The board
        // also fetches its pencil list with no range given. Playback does neither.
        if (LiveSession.pptBoardStatus == PptBoardStatus.PPT_BOARD_STATUS_BOARD) {
            if (LiveSession.pendingCount != COURSE_TYPE_PLAYBACK) {
                pptView.bringBoardToFront();
                refreshNoticeLayout();
                LiveSocketManager.INSTANCE.getBoardPencilList((Integer) null, (Integer) null);
            }
        } else {
            if (LiveSession.pendingCount != COURSE_TYPE_PLAYBACK) {
                pptView.bringWebAndPaintToFront();
                refreshNoticeLayout();
            }
        }
        // A null status counts as running. Only STOP and NOT_START show the status overlay and
        // mark the class inactive.
        if (LiveSession.liveStatus != LiveStatus.LIVE_STATUS_STOP &&
                LiveSession.liveStatus != LiveStatus.LIVE_STATUS_NOT_START) {
            liveActive = true;
        } else {
            showStatusView(LiveSession.liveStatus);
            liveActive = false;
        }
    }

    /**
     * The vote view is laid out vertically when the requested orientation is portrait and
     * horizontally otherwise.
     */
    private VoteView buildVoteView(final List<AuthToken> options,
                                   final VoteType type,
                                   final List<String> rightAnswers) {

        VoteView.Builder builder = new VoteView.Builder(this);
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            builder.setOrientation(VoteView.Orientation.VERTICAL);
        } else {
            builder.setOrientation(VoteView.Orientation.HORIZONTAL);
        }

        return builder
                .setType(type)
                .setOptions(options)
                .setRightAnswers(rightAnswers)
                .build();
    }

    /**
     * Removes the vote view from the container that matches the current requested orientation,
     * then drops the reference even when nothing was removed.
     */
    private void clearVote() {
        if (voteView != null && voteView.getContentView() != null) {
            View vieww = voteView.getContentView();
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                rootLayout.removeView(vieww);
            } else {
                pptLayout.removeView(vieww);
            }
        }
        voteView = null;
    }

    /**
     * Replaces any open vote with a new one. In portrait it is added at the bottom of rootLayout,
     * otherwise at the bottom of pptLayout.
     */
    private void showVote(final List<AuthToken> options,
                          final VoteType type,
                          final List<String> rightAnswers) {
        LogUtil.logWithArgs("", "", new String[] {});
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The old view is removed from both containers because the orientation may have changed
        // since it was added.
        if (voteView != null && voteView.getContentView() != null) {
            rootLayout.removeView(voteView.getContentView());
            pptLayout.removeView(voteView.getContentView());
        }
        voteView = buildVoteView(options, type, rightAnswers);
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            rootLayout.addView(voteView.getView(), layoutParams);
        } else {
            pptLayout.addView(voteView.getView(), layoutParams);
        }
        if (voteView != null) {
            voteView.setOnSubmitListener(new VoteView.OnSubmitListener() {
                @Override
                public void onSubmit(List<AuthToken> ops) {
                    // The view closes before the answer is graded, so a second submit cannot reach
                    // the same view.
                    clearVote();
                    boolean isRight = false;
                    List<String> selectedAnswers = new ArrayList<>();
                    for (AuthToken at : ops) {
                        if (at.isEnabled()) {
                            selectedAnswers.add(at.getToken());
                        }
                    }
                    // The answer is right only when the counts match and every right answer was
                    // picked. With right [A, C], the pick [C, A] is right and [A] is wrong. For
                    // the two no-right types, rightAnswers is empty, so any pick is graded wrong
                    // and an empty pick is graded right.
                    if (selectedAnswers.size() != rightAnswers.size()) {
                        isRight = false;
                    } else {
                        isRight = true;
                        for (String right : rightAnswers) {
                            if (!selectedAnswers.contains(right)) {
                                isRight = false;
                            }
                        }
                    }
                    // A local wrong-answer dialog appears only for the three graded types. The
                    // submission is sent in every case.
                    if (!isRight) {
                        if (type == VoteType.MULTIPLE_CHOICE || type == VoteType.SIGNLE_RIGHT_FOUR_CHOICE || type == VoteType.SIGNLE_RIGHT_MULTIPLE_CHOICE) {
                            showVoteResult(60020, false, 0, "", "");
                        }
                    }
                    LiveSocketManager.INSTANCE.submitVote(voteQuestionId, type, isRight, selectedAnswers, voteTeacherId);
                }
            });
        }
    }

    /**
     * Plays one animation phase and schedules the next one after the total of its frame durations.
     * Which view is visible decides the phase: start goes to loop, loop goes to end, and end
     * closes the dialog. For example, frames of 100, 100 and 200 ms schedule the next step after
     * 400 ms.
     */
    private void startResultAnimation(final ImageView animation, final int action) {
        int duration = 0;
        voteAnimation = (AnimationDrawable)animation.getDrawable();
        voteAnimation.start();
        for (int i = 0; i < voteAnimation.getNumberOfFrames(); i++) {
            duration += voteAnimation.getDuration(i);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (resultDialog != null) {
                    if (voteStartImage.getVisibility() == View.VISIBLE) {
                        voteStartImage.setVisibility(View.GONE);
                        voteLoopLayout.setVisibility(View.VISIBLE);
                        startResultAnimation(voteLoopImage, action);
                    } else if (voteLoopLayout.getVisibility() == View.VISIBLE) {
                        // For the everyone-reward action, the loop phase waits until the claim
                        // succeeds. It moves on here only if rewardDelayed was set; otherwise
                        // event 60031 advances it.
                        if (action != 60064 || rewardDelayed) {
                            rewardDelayed = false;
                            voteLoopLayout.setVisibility(View.GONE);
                            voteEndLayout.setVisibility(View.VISIBLE);
                            rewardCountText.setVisibility(View.VISIBLE);
                            startResultAnimation(voteEndImage, action);
                        }
                    } else if (voteEndLayout.getVisibility() == View.VISIBLE) {
                        voteAnimation.stop();
                        voteEndLayout.setVisibility(View.GONE);
                        if (resultDialog != null) {
                            resultDialog.cancel();
                        }
                        resultDialog = null;
                        rewardCountdown.cancel();
                    }
                }
            }
        }, duration);
    }

    /**
     * Builds a full-screen result dialog for one of four actions and starts its animation. The
     * views it finds are stored in fields, so startResultAnimation and event 60031 work on the
     * dialog created most recently.
     */
    private void showVoteResult(final int action, boolean right, final int count, String teacherName, String patrolName) {
        View voteResult = LayoutInflater.from(this).inflate(R.layout.live_vote_result, null);
        TextView vote_result_tips = (TextView)voteResult.findViewById(R.id.live_vote_result_tips);
        voteStartImage = (ImageView)voteResult.findViewById(R.id.live_iv_vote_animation_start);
        voteLoopImage = (ImageView)voteResult.findViewById(R.id.live_iv_vote_animation_loop);
        voteLoopLayout = (RelativeLayout)voteResult.findViewById(R.id.live_fl_vote_animation_loop);
        voteEndLayout = (RelativeLayout)voteResult.findViewById(R.id.live_rl_vote_animation_end);
        voteEndImage = (ImageView)voteResult.findViewById(R.id.live_iv_vote_animation_end);
        getRewardButton = (TextView)voteResult.findViewById(R.id.live_btn_get_reward);
        rewardCountText = (TextView)voteResult.findViewById(R.id.live_tx_reward_count);
        // In landscape the three animation views are resized to one square dimension, and the
        // reward text size is scaled.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            int animationSize = (int)(getResources().getDimension(R.dimen.live_animation_landscape_size));
            android.view.ViewGroup.LayoutParams params1 = voteStartImage.getLayoutParams();
            params1.height = animationSize;
            params1.width = animationSize;
            voteStartImage.setLayoutParams(params1);
            android.view.ViewGroup.LayoutParams params2 = voteLoopLayout.getLayoutParams();
            params2.height = animationSize;
            params2.width = animationSize;
            voteLoopLayout.setLayoutParams(params2);
            android.view.ViewGroup.LayoutParams params3 = voteEndImage.getLayoutParams();
            params3.height = animationSize;
            params3.width = animationSize;
            voteEndImage.setLayoutParams(params3);
            rewardCountText.setTextSize(getResources().getDimension(R.dimen.live_reward_animation_txt_size));
        }
        // A countdown left from an earlier dialog is cancelled before a new one starts, so two
        // countdowns never write to the button at the same time.
        if (rewardCountdown != null) {
            rewardCountdown.cancel();
        }
        rewardCountdown = new CountdownHelper(getRewardButton, 11000L);
        rewardCountdown.start();
        ImageView errorImage = (ImageView)voteResult.findViewById(R.id.live_iv_error_page);
        rewardCountText.setText("" + count);
        voteStartImage.setVisibility(View.VISIBLE);
        // A right answer asks the server for the reward total and shows praise. A wrong answer
        // shows the error image in place of the start animation, and a java.util.Timer closes the
        // dialog after 2000 ms if it is still showing.
        if (60020 == action) {
            if (right) {
                LiveSocketManager.INSTANCE.queryReward();
                vote_result_tips.setVisibility(View.VISIBLE);
                vote_result_tips.setText(getResources().getString(R.string.live_vote_praise_words));
            } else {
                vote_result_tips.setVisibility(View.GONE);
                errorImage.setVisibility(View.VISIBLE);
                voteStartImage.setVisibility(View.GONE);
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (resultDialog != null && resultDialog.isShowing()) {
                            resultDialog.cancel();
                        }
                    }
                }, 2000L);
            }
        } else if (60064 == action) {
            LogUtil.logWithArgs("", "", new String[] {});
            getRewardButton.setVisibility(View.VISIBLE);
            getRewardButton.setOnClickListener(this);
        } else if (60047 == action) {
            vote_result_tips.setVisibility(View.VISIBLE);
            vote_result_tips.setText(teacherName + "" + patrolName);
            LogUtil.logWithArgs("", "", new String[] {});
        } else if (60069 == action) {
            vote_result_tips.setVisibility(View.VISIBLE);
            vote_result_tips.setText(teacherName + "" + patrolName);
        }
        // A dialog that is still showing is dismissed before the field is given a new one.
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        // The dialog takes the full display size. Its content is set after show(), the same order
        // the other dialogs here use.
        resultDialog = new AlertDialog.Builder(this).create();
        Display displayr = getWindowManager().getDefaultDisplay();
        int widthr = displayr.getWidth();
        int heightr = displayr.getHeight();
        android.view.ViewGroup.LayoutParams paramsr = new android.view.ViewGroup.LayoutParams(widthr, heightr);
        if (resultDialog != null) {
            resultDialog.show();
            resultDialog.setContentView(voteResult, paramsr);
        }
        startResultAnimation(voteStartImage, action);
    }

    /**
     * Adds one radio button per entry of optionNames, with ids 0, 1, 2 and so on. It needs
     * voteGroup and voteButton to be set, because setupVoteOption touches both.
     */
    private void addVoteOptions(RadioGroup voteRadioGroup) {
        if (optionNames != null) {
            int id = 0;
            for (int i = 0; i < optionNames.size(); i++) {
                String ops = optionNames.get(i);
                RadioButton optionButton = new RadioButton(this);
                setupVoteOption(optionButton, ops, id);
                voteRadioGroup.addView(optionButton);
                // The cast works only because setupVoteOption gave the button LinearLayout params
                // before addView. In portrait the last button has no right margin: for four
                // options, buttons 0 to 2 get the margin and button 3 gets 0.
                LinearLayout.LayoutParams linlp = (LinearLayout.LayoutParams)optionButton.getLayoutParams();
                int margin = (int)getResources().getDimension(R.dimen.live_vote_radio_button_margin);
                if (orientation == Configuration.ORIENTATION_PORTRAIT && i == optionNames.size() - 1) {
                    margin = 0;
                }
                linlp.setMargins(0, 0, margin, 0);
                optionButton.setLayoutParams(linlp);
                id++;
            }
        }
    }

    /**
     * Styles one option for the current orientation and records the pick when it is clicked. A
     * single click replaces selectedAnswers with that one option.
     */
    private void setupVoteOption(final RadioButton optionButton, final String ops, final int id) {
        if (optionButton != null) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                optionButton.setBackgroundResource(R.drawable.live_vote_background_selector);
            } else {
                optionButton.setBackgroundResource(R.drawable.live_vote_background_landscape_selector);
            }
            // When the options are rebuilt, for example after rotation, the previous pick is
            // checked again and the submit button looks active.
            if (!TextUtils.isEmpty(selectedAnswer) && selectedAnswer.equals(ops)) {
                optionButton.setChecked(true);
                voteGroup.check(id);
                voteButton.setBackgroundResource(R.drawable.live_vote_button_focused_short);
            }
            optionButton.setTextColor(Color.WHITE);
            // A transparent button drawable hides the radio circle, so the background selector
            // alone shows the checked state.
            optionButton.setButtonDrawable(new ColorDrawable(0));
            optionButton.setId(id);
            optionButton.setText(ops);
            optionButton.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            optionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedAnswer = optionButton.getText().toString();
                    voteButton.setBackgroundResource(R.drawable.live_vote_button_focused_short);
                    voteButton.setTextColor(Color.parseColor(""));
                    selectedAnswers.clear();
                    selectedAnswers.add(selectedAnswer);
                }
            });
            optionButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Tapping the text inside goes through onClick, which cancels this dialog.
     */
    private void showPermissionDialog() {
        View permissionView = LayoutInflater.from(this).inflate(R.layout.live_permission_dialog, null);
        TextView permissionSettingText = (TextView)permissionView.findViewById(R.id.live_tx_permission_click);
        permissionSettingText.setOnClickListener(this);
        permissionDialog = new AlertDialog.Builder(this, R.style.dialog).create();
        permissionDialog.show();
        permissionDialog.setContentView(permissionView);
    }

    /**
     * Shown when the session holds an arrival reward. Arriving on time and arriving late each
     * choose their own background and format string for reward_count.
     */
    private void showRewardDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.live_come_to_class_reward_dialog, null);
        String rewardCount = "";
        if (LiveSession.come2ClassReward.is_ontime) {
            dialogView.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_reward_10_bg));
            rewardCount = String.format(getResources().getString(R.string.live_is_ontime_come_to_class_reward_num),
                    LiveSession.come2ClassReward.reward_count);
        } else {
            dialogView.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_reward_3_bg));
            rewardCount = String.format(getResources().getString(R.string.live_is_late_come_to_class_reward_num),
                    LiveSession.come2ClassReward.reward_count);
        }
        TextView rewardCountText = (TextView)dialogView.findViewById(R.id.live_tv_come_to_class_reward_num);
        rewardCountText.setText(rewardCount);
        Button button = (Button)dialogView.findViewById(R.id.live_btn_come_to_class_reward);
        button.setOnClickListener(this);
        rewardDialog = new AlertDialog.Builder(this, R.style.dialog).create();
        rewardDialog.show();
        rewardDialog.setContentView(dialogView);
    }

    /**
     * Shows a full-screen contest dialog and starts a 4000 ms countdown on its text.
     * onContestClick then decides from that text whether the tap submits.
     */
    private void showContestDialog() {
        LogUtil.logWithArgs("", "", new String[] {});
        View chatBoat = LayoutInflater.from(this).inflate(R.layout.live_boat, null);
        contestText = (TextView)chatBoat.findViewById(R.id.live_tx_contest);
        contestText.setOnClickListener(this);
        contestDialog = new AlertDialog.Builder(this).create();
        contestDialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(width, height);
        contestDialog.setContentView(chatBoat, params);
        CountdownHelper countHelper = new CountdownHelper(contestText, 4000L);
        countHelper.start();
    }

    /**
     * Builds the dialog only when none exists. If a second request comes while it is open, the
     * dialog is simply shown again, and its listener still uses the model captured when it was
     * built. Both buttons clear the field, so the next request builds a new dialog.
     */
    private void showStageConfirm(final StageP2P model) {
        if (stageConfirmDialog == null) {
            stageConfirmDialog = new LiveDialog(this, R.style.dialog, getResources().getString(R.string.live_stage_confirm), new LiveDialog.DialogClickListener() {
                @Override
                public void onDialogClick(Dialog dialog, boolean isSuccess) {
                    if (!isSuccess) {
                        LiveSocketManager.INSTANCE.refuseStageUp(model.teacher_id);
                        dialog.dismiss();
                        stageConfirmDialog = null;
                    } else {
                        onStageEntered(model);
                        dialog.dismiss();
                        stageConfirmDialog = null;
                    }
                }
            });
            stageConfirmDialog.setCancelText("");
            stageConfirmDialog.setSubmitText("");
        }
        stageConfirmDialog.show();
    }

    /**
     * Submits only when a contest id exists and the contest text passes the check. It then closes
     * the dialog.
     */
    public void onContestClick() {
        if (contestQuestionId != null && "".equals(contestText.getText())) {
            LiveSocketManager.INSTANCE.submitContest(contestQuestionId);
            if (contestDialog != null) {
                contestDialog.cancel();
            }
            LogUtil.logWithArgs("", "", new String[] {});
        }
    }

    /**
     * The timeout is posted before the engine starts, so a start that hangs is still ended by
     * MSG_RECORD_TIMEOUT after 15 s. Any exception from start is printed and the timeout stays
     * posted.
     */
    @Override
    public void onRecordStart() {
        try {
            handler.sendMessageDelayed(handler.obtainMessage(MSG_RECORD_TIMEOUT), RECORD_TIMEOUT_MS);
            RecordParams params = new RecordParams();
            params.model = "";
            params.voiceCoefficient = "1.5";
            params.voiceText = sampleText;
            recordEngine.start(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing the pending timeout keeps a cancelled recording from later being forced into a stop
     * and a report.
     */
    @Override
    public void notifyCancel() {
        handler.removeMessages(MSG_RECORD_TIMEOUT);
    }

    /**
     * Stores whether the coming stop should be reported, stops the engine, and removes the
     * timeout. Its effect shows later in onRecordStop, which checks recordActive.
     */
    @Override
    public void onRecordResult(boolean active) {
        recordActive = active;
        recordEngine.stop();
        handler.removeMessages(MSG_RECORD_TIMEOUT);
    }

    /**
     * Uploads the recorded file. On success the returned uri is sent with the read-sentence
     * question, so readSentenceBroadcast must have been set beforehand.
     */
    @Override
    public void onStart(String path, final long duration) {
        LiveSocketManager.INSTANCE.uploadResource(path, new GetResourcesObserver() {
            @Override
            public void onResourcesCompleted(String s, CompletedResource completedResource) {
                // Both the success and the error callback stop the loader, so it never stays
                // spinning.
                liveVoiceDialog.submitLoader.stopLoading();
                Log.e("<ding>", "" + s + "   completedResource:" + completedResource.getData());
                try {
                    JSONObject object = new JSONObject(completedResource.getData());
                    int errCode = object.optInt("code");
                    // Only code 0 counts as success and carries data.uri. Any other code shows the
                    // server's msg as a submit error.
                    if (errCode == 0) {
                        String uri = object.optJSONObject("data").optString("uri");
                        LiveSocketManager.INSTANCE.submitReadSentence(readSentenceBroadcast.question_id,
                                readSentenceBroadcast.text, duration, uri, uploadFileId, errCode, "");
                    } else {
                        liveVoiceDialog.showSubmitError("", object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResourcesError(String s, ErrorInfo errorInfo) {
                liveVoiceDialog.submitLoader.stopLoading();
                Log.e("<ding>", "" + s + "   statusMessage:" + errorInfo.getMessage());
                liveVoiceDialog.showSubmitError("", errorInfo.getMessage());
            }

            @Override
            public void onProgress(int i, String s) {
                Log.e("<ding>", "" + i + "" + s);
            }
        });
    }

    /**
     * Calls showLogoutDialog each time the activity stops, for example when it goes to the
     * background.
     */
    @Override
    public void onStop() {
        super.onStop();
        showLogoutDialog();
    }

    /**
     * The single-choice path: the answer is right only when selectedAnswer equals rightAnswer.
     * Nothing happens without a pick. After submitting, the pick and the option list are cleared
     * so the next vote starts empty.
     */
    public void submitVote() {
        boolean isRight = true;
        LogUtil.logWithArgs("", "", new String[] {});
        if (selectedAnswers != null && selectedAnswers.size() > 0) {
            if (voteLayout != null) {
                voteLayout.setVisibility(View.GONE);
            }
            if (!rightAnswer.equals(selectedAnswer)) {
                isRight = false;
            }
            selectedAnswer = null;
            LiveSocketManager.INSTANCE.submitVote(voteQuestionId,
                    VoteType.SIGNLE_RIGHT_FOUR_CHOICE,
                    isRight,
                    selectedAnswers, voteTeacherId);
            if (!isRight) {
                // A wrong single choice shows the local error dialog right away; a right one waits
                // for the server's answer in event 60020.
                showVoteResult(60020, false, 0, "", "");
            }
            if (selectedAnswers != null) {
                selectedAnswers.clear();
            }
            if (optionNames != null) {
                optionNames.clear();
            }
        }
    }

    /**
     * Once the base layout is ready, the live info is fetched again. The remaining ban time is
     * requested only when LiveSession.isActivity is set.
     */
    @Override
    protected void onLayoutReady() {
        super.onLayoutReady();
        resetLive();
        if (LiveSession.isActivity) {
            checkForbidChat();
        }
    }

    /**
     * Playback that was running with the teacher online starts again from the chosen line, or from
     * the fallback source when there is no config. This happens before super.onRestart.
     */
    @Override
    protected void onRestart() {
        if (LiveSession.pendingCount == COURSE_TYPE_PLAYBACK && liveActive) {
            if (teacherOnline) {
                if (liveConfig != null && liveConfig.stream_items != null) {
                    playVideo(liveConfig.stream_items.get(streamIndex).rtmp_play_url);
                } else {
                    playVideo("" + LiveSession.teacherPass);
                }
            }
        }
        super.onRestart();
    }

    /**
     * Resuming arms the header hide timer again and, for live classes that are running, rejoins
     * the channel and fetches the stage users.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (headView.getVisibility() == View.VISIBLE) {
            handler.removeMessages(MSG_HIDE_HEADER);
            handler.sendEmptyMessageDelayed(MSG_HIDE_HEADER, HEADER_HIDE_DELAY_MS);
        }
        if (liveActive && LiveSession.pendingCount != COURSE_TYPE_PLAYBACK) {
            joinChannel();
            LiveSocketManager.INSTANCE.getStageUserList();
        }
        MobclickAgent.onResume(this);
    }

    /**
     * The header timer is removed before the pause. Live classes drop their video views. Playback
     * makes sure a player exists before pausing it, so the pause call always has a target.
     */
    @Override
    protected void onPause() {
        handler.removeMessages(MSG_HIDE_HEADER);
        super.onPause();
        if (liveActive) {
            if (LiveSession.pendingCount != COURSE_TYPE_PLAYBACK) {
                clearVideos();
            }
        }
        if (LivePlayerManager.getInstance().getPlayer() == null) {
            LivePlayerManager.getInstance().init(this);
        }
        if (LiveSession.pendingCount == COURSE_TYPE_PLAYBACK) {
            LivePlayerManager.getInstance().getPlayer().pause();
        }
        MobclickAgent.onPause(this);
    }

    /**
     * The orientation button toggles between portrait and landscape. The other ids are checked one
     * after another, and each handles its own button.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.live_switch_img) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            if (v.getId() == R.id.live_paint_layout) {
                // Tapping the paint area toggles the header, and a header that was just shown
                // hides itself after 2 s.
                handler.removeMessages(MSG_HIDE_HEADER);
                if (headView.getVisibility() == View.VISIBLE) {
                    headView.setVisibility(View.GONE);
                } else {
                    headView.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessageDelayed(MSG_HIDE_HEADER, HEADER_HIDE_DELAY_MS);
                }
            }
            if (v.getId() == R.id.live_tx_submit_vote) {
                submitVote();
            }
            if (v.getId() == R.id.live_tx_contest) {
                onContestClick();
            }
            if (v.getId() == R.id.live_btn_get_reward) {
                LiveSocketManager.INSTANCE.reportReward(voteTeacherId, rewardCount);
                getRewardButton.setVisibility(View.GONE);
                LogUtil.logWithArgs("", "", new String[] {});
            }
            if (v.getId() == R.id.live_tx_permission_click) {
                permissionDialog.cancel();
            }
            if (v.getId() == R.id.live_switch_line) {
                showLineSwitchPopup(v);
            }
            if (v.getId() == R.id.live_btn_come_to_class_reward && rewardDialog != null) {
                rewardDialog.dismiss();
            }
        }
    }

    /**
     * Shown only when the config lists streams. Picking a line stores its index, restarts the
     * stream if the class is running, and highlights the chosen row.
     */
    private void showLineSwitchPopup(View view) {
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View menuView = layoutInflater.inflate(R.layout.live_switch_line_pop_window, null);
        if (liveConfig != null && liveConfig.stream_items != null) {
            final LineAdapter adapter = new LineAdapter(LiveActivity.this, liveConfig.stream_items);
            lineListView = (ListView)menuView.findViewById(R.id.live_line_listview);
            lineListView.setAdapter(adapter);
            lineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    streamIndex = position;
                    if (liveActive) {
                        if (liveConfig != null && liveConfig.stream_items != null) {
                            playVideo(liveConfig.stream_items.get(streamIndex).rtmp_play_url);
                        } else {
                            playVideo("" + LiveSession.teacherPass);
                        }
                    }
                    adapter.setSelectedIndex(position);
                    adapter.notifyDataSetInvalidated();
                }
            });
            PopupWindow popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            view.getLocationOnScreen(new int[2]);
            // Placed at the bottom-left of rootLayout, using offsets from dimensions.
            popupWindow.showAtLocation(
                    rootLayout,
                    Gravity.LEFT | Gravity.BOTTOM,
                    (int)getResources().getDimension(R.dimen.live_switch_line_popup_margin_left),
                    (int)getResources().getDimension(R.dimen.live_switch_line_popup_margin_bottom));
        }
    }

    /**
     * Creates the player, puts its view centred on top of the slide area, and starts preparing it
     * asynchronously. A black loading image is added once, behind the player, the first time this
     * runs.
     */
    private void playVideo(final String url) {
        Log.i("buffer", "视频加载开始了");
        LivePlayerManager.getInstance().init(LiveActivity.this);
        if (videoLoadingImage == null) {
            videoLoadingImage = new ImageView(this);
            videoLoadingImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            videoLoadingImage.setBackgroundColor(0xff000000);
            pptLayout.addView(videoLoadingImage);
            pptLayout.bringChildToFront(videoLoadingImage);
            refreshNoticeLayout();
        }
        RelativeLayout.LayoutParams videoLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        videoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        pptLayout.addView(LivePlayerManager.getInstance().getPlayer(), videoLayoutParams);
        pptLayout.bringChildToFront(LivePlayerManager.getInstance().getPlayer());
        refreshNoticeLayout();
        LivePlayerManager.getInstance().getPlayer().setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // On error -10002 the player is released and the same url is played again, with no
                // limit on retries.
                if (what == -10002) {
                    LivePlayerManager.getInstance().release();
                    playVideo(url);
                }
                return false;
            }
        });
        LivePlayerManager.getInstance().getPlayer().setVolume(1.0f, 1.0f);
        try {
            // The url argument is used only when the config lists streams; otherwise the fallback
            // source is used.
            if (liveConfig != null && liveConfig.stream_items != null) {
                LivePlayerManager.getInstance().getPlayer().setDataSource(url);
            } else {
                LivePlayerManager.getInstance().getPlayer().setDataSource("" + LiveSession.teacherPass);
            }
            LivePlayerManager.getInstance().getPlayer().prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Position 0 first leaves landscape; in portrait it asks to log out.
     */
    @Override
    public void onPositionSelected(int position) {
        if (position == 0) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                showLogoutDialog();
            }
        }
    }

    /**
     * Content decides whether a notice is shown, in the layout that matches the orientation. The
     * arrow appears only when there is a link. Without content both layouts hide, and playback in
     * portrait shows the online count in their place.
     */
    private void onNoticeEvent(EventCenter.Event event) {
        if (event.data instanceof Notice) {
            notice = (Notice)event.data;
            if (notice != null) {
                if (!StringUtils.isEmpty(notice.notice_content)) {
                    noticeShown = true;
                    noticeText.setText(notice.notice_content);
                    noticeLandText.setText(notice.notice_content);
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        noticeLayout.setVisibility(View.VISIBLE);
                        if (StringUtils.isEmpty(notice.notice_link)) {
                            noticeArrow.setVisibility(View.GONE);
                        } else {
                            noticeArrow.setVisibility(View.VISIBLE);
                        }
                    } else {
                        noticeLandLayout.setVisibility(View.VISIBLE);
                        noticeLandLayout.bringToFront();
                        if (StringUtils.isEmpty(notice.notice_link)) {
                            noticeArrowLand.setVisibility(View.GONE);
                        } else {
                            noticeArrowLand.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    noticeLayout.setVisibility(View.GONE);
                    noticeLandLayout.setVisibility(View.GONE);
                    if (LiveSession.pendingCount == COURSE_TYPE_PLAYBACK) {
                        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            onlineNumText.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Click listeners are set only when a link exists; earlier listeners are not
                // removed when a later notice has no link.
                if (!StringUtils.isEmpty(notice.notice_link)) {
                    noticeLayout.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            if (actionHandler != null) {
                                actionHandler.handleScheme(notice.notice_link, LiveActivity.this);
                            }
                        }
                    });
                    noticeLandLayout.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            if (actionHandler != null) {
                                actionHandler.handleScheme(notice.notice_link, LiveActivity.this);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * In landscape the notice is brought back on top after other views were raised. It reads
     * notice.notice_link, so it depends on notice being non-null whenever noticeShown is true.
     */
    private void refreshNoticeLayout() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (noticeShown) {
                noticeLandLayout.bringToFront();
                if (StringUtils.isEmpty(notice.notice_link)) {
                    noticeArrow.setVisibility(View.GONE);
                    noticeArrowLand.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Stores the broadcast for the upload in onStart and shows the read-sentence dialog for the
     * current orientation, with max_record_time as its limit.
     */
    private void onReadSentenceStart(EventCenter.Event event) {
        if (event.data instanceof ResponseMessage.ReadSentenceStartBroadcast) {
            readSentenceBroadcast = (ResponseMessage.ReadSentenceStartBroadcast)event.data;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                liveVoiceDialog.showReadSentenceDialog(readSentenceBroadcast.text, readSentenceBroadcast.max_record_time.longValue(), this);
            } else {
                liveVoiceDialog.showReadSentenceLandDialog(readSentenceBroadcast.text, readSentenceBroadcast.max_record_time.longValue(), this);
            }
            if (PreferenceUtils.getBoolean("", "is_first_launch_voice", true)) {
                liveVoiceDialog.showMicPermissionDialog().show();
                PreferenceUtils.putBoolean("", "is_first_launch_voice", false);
            }
        }
    }

    /**
     * Starts a voice-read task: it clears voiceReadStopped so the result is reported, and stores
     * the question and sample text used by onRecordStart and onRecordStop.
     */
    private void onVoiceRead(EventCenter.Event event) {
        if (event.data instanceof VoiceRead) {
            voiceReadStopped = false;
            VoiceRead voiceRead = (VoiceRead)event.data;
            questionId = voiceRead.question_id;
            sampleText = voiceRead.sample_text;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                liveVoiceDialog.showVoiceReadDialog(sampleText, this);
            } else {
                liveVoiceDialog.showVoiceReadLandDialog(sampleText, this);
            }
            if (PreferenceUtils.getBoolean("", "is_first_launch_voice", true)) {
                liveVoiceDialog.showMicPermissionDialog().show();
                PreferenceUtils.putBoolean("", "is_first_launch_voice", false);
            }
        }
    }

    /**
     * True while no voice-read task is open. onRecordStop reports a score only while it is false.
     */
    private boolean voiceReadStopped = true;

    /**
     * Routes each event by id. Most cases first check the payload type, so an id with an
     * unexpected payload does nothing.
     */
    @Override
    public void onEvent(EventCenter.Event event) {
        super.onEvent(event);
        switch (event.id) {
            case 60002:
                if (event.data instanceof ResponseMessage.GetPptInfo) {
                    ResponseMessage.GetPptInfo model = (ResponseMessage.GetPptInfo)event.data;
                    pptView.applyPptInfo(model);
                }
                break;
            case 60003:
                if (event.data instanceof ResponseMessage.GetPencilList) {
                    ResponseMessage.GetPencilList list = (ResponseMessage.GetPencilList)event.data;
                    if (list != null) {
                        pptView.setPaintPencils(list.pencils);
                    }
                }
                break;
            case 60005:
                if (event.data instanceof Pencil) {
                    Pencil pencil = (Pencil)event.data;
                    if (pencil != null) {
                        List<Pencil> pencils = new ArrayList<>();
                        pencils.add(pencil);
                        pptView.setPaintPencils(pencils);
                    }
                }
                break;
            case 60008:
                if (event.data instanceof StageP2P) {
                    showStageConfirm((StageP2P)event.data);
                }
                break;
            case 60009:
                if (event.data instanceof CountDown) {
                    CountDown countDown = (CountDown)event.data;
                    if (countDown.wait_time.intValue() != 0 && LiveSession.pendingCount != COURSE_TYPE_PLAYBACK) {
                        // One second is added to the wait: wait_time 5 starts a countdown of (5 +
                        // 1) × 1000 = 6000 ms. Playback and a wait of 0 start no countdown.
                        startCountdown((long)((countDown.wait_time.intValue() + 1) * 1000));
                    }
                }
                break;
            case 60011:
                // Reloads the live state and closes any voice dialog.
                resetLive();
                liveVoiceDialog.dismissVoiceDialog();
                break;
            case 60015:
                if (event.data instanceof StageP2P && stageConfirmDialog != null) {
                    stageConfirmDialog.dismiss();
                    stageConfirmDialog = null;
                }
                break;
            case 60020:
                if (event.data instanceof ResponseMessage.VoteSubmitRes) {
                    ResponseMessage.VoteSubmitRes result = (ResponseMessage.VoteSubmitRes)event.data;
                    // A right vote with a reward shows the positive result dialog. A reward of 0
                    // shows nothing.
                    if (result.reward_count.intValue() > 0) {
                        showVoteResult(60020, true, result.reward_count.intValue(), "", "");
                        LogUtil.logWithArgs("", "", LiveSession.teacherPass,
                                getResources().getString(R.string.live_vote_result_right));
                    }
                    break;
                }
                if (((Integer)event.data).intValue() == 0) {
                }
                break;
            case 60028:
                if (event.data instanceof ResponseMessage.GetLiveInfo) {
                    ResponseMessage.GetLiveInfo liveInfo = (ResponseMessage.GetLiveInfo)event.data;
                    headView.setCenterText(liveInfo.course_name);
                    applyLiveStatus(liveInfo.status);
                }
                break;
            case 60031:
                if (((Integer)event.data).intValue() == 0) {
                    // The claim succeeded. The button hides, the total is fetched again, and the
                    // animation moves to its end phase, either at once from the loop or, through
                    // rewardDelayed, after the start phase finishes.
                    getRewardButton.setVisibility(View.INVISIBLE);
                    LiveSocketManager.INSTANCE.queryReward();
                    if (voteStartImage.getVisibility() == View.VISIBLE) {
                        rewardDelayed = true;
                    } else if (voteLoopLayout.getVisibility() == View.VISIBLE) {
                        voteLoopLayout.setVisibility(View.GONE);
                        voteEndLayout.setVisibility(View.VISIBLE);
                        rewardCountText.setVisibility(View.VISIBLE);
                        startResultAnimation(voteEndImage, 60064);
                    }
                    ToastUtils.createCustomToast(getResources().getString(R.string.live_get_reward_success)).show();
                }
                break;
            case 60034:
                if (event.data instanceof ResponseMessage.ContestSubmitRes) {
                    ResponseMessage.ContestSubmitRes model = (ResponseMessage.ContestSubmitRes)event.data;
                    contestDialog.cancel();
                    ToastUtils.createCustomToast(getResources().getString(R.string.live_vote_finish), Toast.LENGTH_LONG).show();
                }
                break;
            case 60044:
                if (event.data instanceof ForbidChat) {
                    ForbidChat forbid = (ForbidChat)event.data;
                    if (forbid != null && forbid.operation != null
                            && StringUtils.isEqual(forbid.user_id, LiveSession.assistantPass)) {
                        chatInput.applyForbidChat(forbid);
                    }
                }
                break;
            case 60046:
                if (event.data instanceof ResponseMessage.VoteStartBroadcast) {
                    ResponseMessage.VoteStartBroadcast vote = (ResponseMessage.VoteStartBroadcast)event.data;
                    voteQuestionId = vote.question_id;
                    voteTeacherId = vote.teacher_id;
                    List<VoteOption> options = vote.options_array;
                    List<String> right = new ArrayList<>();
                    List<AuthToken> data = new ArrayList<>();
                    // Always treated as single choice. Options are appended to optionNames without
                    // clearing it first, and the list is cleared only after submitVote.
                    for (VoteOption opt : options) {
                        if (opt.is_right != null && opt.is_right) {
                            rightAnswer = opt.option_name;
                            right.add(opt.option_name);
                        }
                        optionNames.add(opt.option_name);
                        data.add(new AuthToken(opt.option_name, false));
                    }
                    showVote(data, VoteType.SIGNLE_RIGHT_FOUR_CHOICE, right);
                }
                break;
            case 60047:
                LiveSocketManager.INSTANCE.queryReward();
                if (event.data instanceof RewardIndividual) {
                    RewardIndividual reward = (RewardIndividual)event.data;
                    // The dialog shows the teacher nickname followed by LiveSession.patrolPass.
                    showVoteResult(60047, true, reward.count.intValue(), reward.teacher_nickname, LiveSession.patrolPass);
                }
                break;
            case 60051:
                if (event.data instanceof ChatControl) {
                    ChatControl control = (ChatControl)event.data;
                    if (control != null && control.operation != null) {
                        // operation 1 forbids chat for everyone; any other value allows it.
                        chatInput.setAllForbidden(control.operation.intValue() == 1);
                    }
                }
                break;
            case 60053:
                if (event.data instanceof Contest) {
                    Contest model = (Contest)event.data;
                    // A contest with a wait_time of 0 is ignored, and contestQuestionId keeps its
                    // previous value.
                    if (model.wait_time.intValue() != 0) {
                        contestQuestionId = model.question_id;
                        showContestDialog();
                    }
                }
                break;
            case 60056:
                if (LiveSession.pendingCount != COURSE_TYPE_PLAYBACK
                        && event.data instanceof ResponseMessage.GetStageUserListRes) {
                    ResponseMessage.GetStageUserListRes users = (ResponseMessage.GetStageUserListRes)event.data;
                    // An empty stage list puts the placeholder in the remote container and, when
                    // the teacher is not online, marks the teacher as away. In landscape the
                    // container stays visible so the placeholder can be seen.
                    if (users.user_list.isEmpty()) {
                        if (LiveSession.pendingCount == COURSE_TYPE_PLAYBACK) {
                            showStatusView(LiveStatus.LIVE_STATUS_PAUSED);
                        } else {
                            remoteVideoLayout.removeAllViews();
                            remoteVideoLayout.addView(teacherDefaultImage);
                            teacherDefaultImage.setBackgroundResource(R.drawable.live_teacher_leave_icon);
                            if (!teacherOnline) {
                                teacherAway = true;
                            }
                            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                remoteVideoLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        updateStageUsers(users);
                    }
                }
                break;
            case 60058:
                // Ends the class-start countdown early.
                if (event.data instanceof CountDown && countdownText != null) {
                    countdownText.setVisibility(View.GONE);
                    if (countdownHelper != null) {
                        countdownHelper.cancel();
                    }
                }
                break;
            case 60062:
                if (event.data instanceof ChangeLiveStatus) {
                    ChangeLiveStatus model = (ChangeLiveStatus)event.data;
                    applyLiveStatus(model.status);
                }
                break;
            case 60063:
                if (event.data instanceof ChangePptPage) {
                    ChangePptPage model = (ChangePptPage)event.data;
                    if (LiveSession.pendingCount != COURSE_TYPE_PLAYBACK) {
                        pptView.bringWebAndPaintToFront();
                        refreshNoticeLayout();
                        pptView.onPageChange(model);
                    }
                }
                // While the class is not running, the status overlay is raised again after the
                // page change, so the new page does not cover it.
                if (!liveActive && statusView != null) {
                    pptView.bringChildToFront(statusView);
                    refreshNoticeLayout();
                }
                break;
            case 60064:
                if (event.data instanceof RewardEveryone) {
                    RewardEveryone everyone = (RewardEveryone)event.data;
                    // A random reward between the event's minimum and maximum is stored for the
                    // claim and shown right away.
                    rewardCount = RandomUtils.randomInRange(everyone.min_reward, everyone.max_reward);
                    voteTeacherId = everyone.teacher_id;
                    showVoteResult(60064, true, rewardCount, "", "");
                }
                break;
            case 60065:
                if (LiveSession.pendingCount != COURSE_TYPE_PLAYBACK
                        && event.data instanceof ResponseMessage.StageNotificationRes) {
                    ResponseMessage.StageNotificationRes notification = (ResponseMessage.StageNotificationRes)event.data;
                    // When the user leaves the stage and that user is this user, the local video
                    // is taken down and the event ends there.
                    if (notification.operate_type != null && !notification.operate_type
                            && StringUtils.isEqual(notification.user_id, LiveSession.assistantPass)) {
                        leaveStage();
                        break;
                    }
                    // user_type 3 is the type the leave and enter handling in event 60068 also
                    // checks.
                    if (notification.operate_type && notification.user_type.intValue() == 3 && liveActive
                            && LiveSession.pendingCount != COURSE_TYPE_PLAYBACK) {
                        // a teacher went on stage: show it as a one-user stage list
                        ResponseMessage.GetStageUserListRes.Builder listBuilder = new ResponseMessage.GetStageUserListRes.Builder();
                        List<ResponseMessage.StageUser> stageUsers = new ArrayList<>();
                        ResponseMessage.StageUser.Builder userBuilder = new ResponseMessage.StageUser.Builder();
                        userBuilder.height(notification.height);
                        userBuilder.width(notification.width);
                        userBuilder.channel_user_id(notification.channel_user_id);
                        userBuilder.user_type(notification.user_type);
                        userBuilder.point(notification.point);
                        userBuilder.user_id(notification.user_id);
                        userBuilder.window_id(notification.window_id);
                        stageUsers.add(userBuilder.build());
                        listBuilder.user_list(stageUsers);
                        updateStageUsers(listBuilder.build());
                    }
                }
                break;
            case 60068:
                if (event.data instanceof ResponseMessage.UserListChangeBroadcast) {
                    ResponseMessage.UserListChangeBroadcast broadcast = (ResponseMessage.UserListChangeBroadcast)event.data;
                    // When a user of type 3 leaves, the videos are cleared and the placeholder
                    // shows the default icon if the class has stopped, or the leave icon
                    // otherwise. Playback that has not stopped pauses the player and shows the
                    // paused or current status overlay.
                    if (broadcast.user_type.intValue() == 3 && broadcast.change_type ==
                            ResponseMessage.UserListChangeBroadcast.ChangeType.LEAVE_ROOM) {
                        clearVideos();
                        remoteVideoLayout.removeAllViews();
                        remoteVideoLayout.addView(teacherDefaultImage);
                        if (LiveSession.liveStatus == LiveStatus.LIVE_STATUS_STOP) {
                            teacherDefaultImage.setBackgroundResource(R.drawable.live_teacher_default_icon);
                        } else {
                            teacherDefaultImage.setBackgroundResource(R.drawable.live_teacher_leave_icon);
                        }
                        teacherAway = true;
                        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            if (LiveSession.pendingCount != COURSE_TYPE_PLAYBACK) {
                                remoteVideoLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        teacherOnline = false;
                        if (LiveSession.pendingCount == COURSE_TYPE_PLAYBACK) {
                            if (LiveSession.liveStatus != LiveStatus.LIVE_STATUS_STOP) {
                                if (LivePlayerManager.getInstance().getPlayer() == null) {
                                    LivePlayerManager.getInstance().init(LiveActivity.this);
                                }
                                if (liveActive) {
                                    showStatusView(LiveStatus.LIVE_STATUS_PAUSED);
                                } else {
                                    showStatusView(LiveSession.liveStatus);
                                }
                                LivePlayerManager.getInstance().getPlayer().pause();
                            }
                        }
                    } else if (broadcast.user_type.intValue() == 3 && broadcast.change_type ==
                            ResponseMessage.UserListChangeBroadcast.ChangeType.ENTER_ROOM) {
                        // When a user of type 3 enters, the stage list is fetched again, the away
                        // and online flags are reset, and playback removes the overlay and
                        // restarts the chosen line.
                        LiveSocketManager.INSTANCE.getStageUserList();
                        teacherAway = false;
                        teacherOnline = true;
                        if (LiveSession.pendingCount == COURSE_TYPE_PLAYBACK) {
                            if (liveActive) {
                                removeStatusView();
                                if (liveConfig != null && liveConfig.stream_items != null) {
                                    playVideo(liveConfig.stream_items.get(streamIndex).rtmp_play_url);
                                } else {
                                    playVideo("" + LiveSession.teacherPass);
                                }
                            }
                        }
                    }
                }
                break;
            case 60069:
                LiveSocketManager.INSTANCE.queryReward();
                if (event.data instanceof RewardIndividual) {
                    RewardIndividual individual = (RewardIndividual)event.data;
                    if (LiveSession.assistantPass.equals(individual.to_user_id)) {
                    }
                }
                break;
            case 60073:
                if (event.data instanceof ResponseMessage.VoteStopBroadcast) {
                    ResponseMessage.VoteStopBroadcast vote = (ResponseMessage.VoteStopBroadcast)event.data;
                    List<ResponseMessage.VoteUserRank> rankList = vote.rank_list;
                    VoteType type = vote.type;
                    // A rank dialog appears only when someone is ranked and the vote had right
                    // answers. The vote view is cleared in every case.
                    if (rankList.size() > 0 && type != VoteType.NO_RIGHT_CHOICE_MULTI && type
                            != VoteType.NO_RIGHT_CHOICE) {
                        new StarAnswerDialog(LiveActivity.this, rankList).showRankList();
                    }
                    clearVote();
                }
                break;
            case 60075:
                if (contestDialog != null) {
                    contestDialog.cancel();
                }
                break;
            case 60076:
                if (countdownText != null) {
                    countdownText.setVisibility(View.GONE);
                }
                break;
            case 60077:
                if (resultDialog != null) {
                    resultDialog.cancel();
                }
                break;
            case 60079: {
                // map the 0-255 volume level to one of seven indicator images
                int volume = ((RangeResponse)event.data).volume;
                if (volumeImage != null) {
                    // Each band covers 36 steps: a volume of 100 is not above 108, so it shows
                    // image 3, and 255 shows image 7. Values above 255 change nothing.
                    if (volume <= 36) {
                        volumeImage.setImageResource(R.drawable.live_volume_indcation1);
                    } else if (volume <= 72) {
                        volumeImage.setImageResource(R.drawable.live_volume_indcation2);
                    } else if (volume <= 108) {
                        volumeImage.setImageResource(R.drawable.live_volume_indcation3);
                    } else if (volume <= 144) {
                        volumeImage.setImageResource(R.drawable.live_volume_indcation4);
                    } else if (volume <= 180) {
                        volumeImage.setImageResource(R.drawable.live_volume_indcation5);
                    } else if (volume <= 216) {
                        volumeImage.setImageResource(R.drawable.live_volume_indcation6);
                    } else if (volume <= 255) {
                        volumeImage.setImageResource(R.drawable.live_volume_indcation7);
                    }
                }
                break;
            }
            case 60080:
                if (event.data instanceof ChangeMediaStatus) {
                    ChangeMediaStatus status = (ChangeMediaStatus)event.data;
                    switch (status.status) {
                        default:
                            break;
                    }
                }
                break;
            case 60081:
                if (event.data instanceof BoardPencil) {
                    BoardPencil model = (BoardPencil)event.data;
                    if (model != null) {
                        List<BoardPencil> pencils = new ArrayList<>();
                        pencils.add(model);
                        pptView.setBoardPencils(pencils);
                    }
                }
                break;
            case 60082:
                if (LiveSession.pendingCount != COURSE_TYPE_PLAYBACK) {
                    if (event.data instanceof ChangeBoard) {
                        ChangeBoard model = (ChangeBoard)event.data;
                        if (LiveSession.pendingCount != COURSE_TYPE_PLAYBACK) {
                            // Brings the board to the front and switches to it.
                            // refreshNoticeLayout runs afterwards so the landscape notice is not
                            // covered.
                            pptView.bringBoardToFront();
                            pptView.onBoardChange(model);
                        }
                        refreshNoticeLayout();
                    }
                    if (!liveActive && statusView != null) {
                        pptView.bringChildToFront(statusView);
                        refreshNoticeLayout();
                    }
                }
                break;
            case 60083:
                if (LiveSession.pendingCount != COURSE_TYPE_PLAYBACK
                        && event.data instanceof ResponseMessage.GetBoardPencilRes) {
                    ResponseMessage.GetBoardPencilRes pencils = (ResponseMessage.GetBoardPencilRes)event.data;
                    // The board id from the pencil list is turned into a ChangeBoard, so the board
                    // switches before its pencils are drawn.
                    int boardId = pencils.board_id;
                    ChangeBoard.Builder builder = new ChangeBoard.Builder();
                    builder.board_id(boardId);
                    pptView.onBoardChange(builder.build());
                    pptView.setBoardPencils(pencils.pencils);
                }
                break;
            case 60084:
                if (event.data instanceof LiveConfig) {
                    // The config is stored even when nothing plays. A running playback starts the
                    // chosen line, and asks for the teacher online list, whose answer is event
                    // 60085.
                    liveConfig = (LiveConfig)event.data;
                    if (LiveSession.pendingCount == COURSE_TYPE_PLAYBACK && liveActive) {
                        if (liveConfig != null && liveConfig.stream_items != null) {
                            playVideo(liveConfig.stream_items.get(streamIndex).rtmp_play_url);
                        } else {
                            playVideo("" + LiveSession.teacherPass);
                        }
                        LiveSocketManager.INSTANCE.getTeacherOnlineList();
                    }
                }
                break;
            case 60085:
                if (LiveSession.pendingCount == COURSE_TYPE_PLAYBACK && liveActive) {
                    if (event.data instanceof ResponseMessage.GetTeacherOnlineList) {
                        ResponseMessage.GetTeacherOnlineList teachers = (ResponseMessage.GetTeacherOnlineList)event.data;
                        // With no teacher online the paused overlay is shown; otherwise
                        // teacherOnline is set, which onRestart needs in order to replay.
                        if (teachers.users.isEmpty()) {
                            showStatusView(LiveStatus.LIVE_STATUS_PAUSED);
                        } else {
                            teacherOnline = true;
                        }
                    }
                } else if (liveActive) {
                }
                break;
            case 60086:
                onNoticeEvent(event);
                break;
            case 60087:
                noticeLayout.setVisibility(View.GONE);
                noticeLandLayout.setVisibility(View.GONE);
                // The notice and noticeShown are cleared together because refreshNoticeLayout
                // reads the notice whenever the flag is true.
                noticeShown = false;
                notice = null;
                break;
            case 60088:
                // Shows the tip for the current orientation. The landscape tip exists only after
                // the first landscape layout, hence the null checks. badNetworkVisible lets
                // applyOrientation show the tip again after a rotation.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    badNetworkTip.setVisibility(View.VISIBLE);
                    if (badNetworkTipLand != null) {
                        badNetworkTipLand.setVisibility(View.GONE);
                    }
                } else {
                    if (badNetworkTipLand != null) {
                        badNetworkTipLand.setVisibility(View.VISIBLE);
                    }
                    badNetworkTip.setVisibility(View.GONE);
                }
                onlineNumText.setVisibility(View.GONE);
                badNetworkVisible = true;
                break;
            case 60089:
                badNetworkTip.setVisibility(View.GONE);
                if (badNetworkTipLand != null) {
                    badNetworkTipLand.setVisibility(View.GONE);
                }
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    onlineNumText.setVisibility(View.VISIBLE);
                }
                badNetworkVisible = false;
                break;
            case 60090:
                onNoticeEvent(event);
                break;
            case 60091:
                onVoiceRead(event);
                break;
            case 60092:
                if (event.data instanceof VoiceReadStop) {
                    questionId = ((VoiceReadStop)event.data).question_id;
                    // The recording stops and keeps its current recordActive, so a reading already
                    // marked active is still reported. voiceReadStopped is set after the stop, and
                    // onRecordStop then skips its report.
                    onRecordResult(recordActive);
                    liveVoiceDialog.dismissVoiceDialog();
                    voiceReadStopped = true;
                }
                break;
            case 60093:
                if (event.data instanceof VoiceReadReport) {
                    int score = ((VoiceReadReport)event.data).score;
                    // The score dialog appears only for a positive score after onRecordStop has
                    // reported and set scoreReady.
                    if (score > 0 && scoreReady) {
                        liveVoiceDialog.dismissVoiceDialog();
                        liveVoiceDialog.showScoreDialog(score, getRequestedOrientation());
                    }
                }
                break;
            case 60094:
                // Cleared before the loop below, because showVote receives this same list as the
                // right answers.
                rightOptions.clear();
                if (event.data instanceof ResponseMessage.VoteStartNewBroadcast) {
                    ResponseMessage.VoteStartNewBroadcast vote = (ResponseMessage.VoteStartNewBroadcast)event.data;
                    voteQuestionId = vote.question_id;
                    voteTeacherId = vote.teacher_id;
                    List<AuthToken> data = new ArrayList<>();
                    for (VoteOption opt : vote.options_array) {
                        if (opt.is_right != null && opt.is_right) {
                            rightOptions.add(opt.option_name);
                        }
                        data.add(new AuthToken(opt.option_name, false));
                    }
                    showVote(data, vote.type, rightOptions);
                }
                break;
            case 60095:
                onVoiceRead(event);
                break;
            case 60096:
                // Same mapping as the pending vote in onCreate: type 1 goes to the single-choice
                // path, types 2 to 5 map to VoteType values, and others give null.
                rightOptions.clear();
                if (event.data instanceof ResponseMessage.VoteStartBroadcast) {
                    ResponseMessage.VoteStartBroadcast vote = (ResponseMessage.VoteStartBroadcast)event.data;
                    voteQuestionId = vote.question_id;
                    voteTeacherId = vote.teacher_id;
                    if (vote.type.intValue() == 1) {
                        List<VoteOption> options = vote.options_array;
                        List<String> right = new ArrayList<>();
                        List<AuthToken> data = new ArrayList<>();
                        for (VoteOption opt : options) {
                            if (opt.is_right != null && opt.is_right) {
                                rightAnswer = opt.option_name;
                                right.add(opt.option_name);
                            }
                            optionNames.add(opt.option_name);
                            data.add(new AuthToken(opt.option_name, false));
                        }
                        showVote(data, VoteType.SIGNLE_RIGHT_FOUR_CHOICE, right);
                    } else {
                        List<AuthToken> data = new ArrayList<>();
                        for (VoteOption opt : vote.options_array) {
                            if (opt.is_right != null && opt.is_right) {
                                rightOptions.add(opt.option_name);
                            }
                            data.add(new AuthToken(opt.option_name, false));
                        }
                        VoteType type;
                        switch (vote.type) {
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
                            default:
                                type = null;
                                break;
                        }
                        showVote(data, type, rightOptions);
                    }
                }
                break;
            case 60097:
                onReadSentenceStart(event);
                break;
            case 60098:
                if (event.data instanceof ReadSentenceStop) {
                    liveVoiceDialog.dismissReadSentenceDialog();
                }
                break;
            case 60100:
                if (event.data instanceof Integer && ((Integer)event.data).intValue() == 0) {
                    liveVoiceDialog.showSubmitOkDialog();
                }
                break;
            case 60101:
                liveVoiceDialog.checkRecordLength();
                break;
            case 60102:
                liveVoiceDialog.dismissSubmitOkDialog();
                break;
            case 60103:
                onReadSentenceStart(event);
                break;
            case 60104:
                if (event.data instanceof ResponseMessage.GetForbidChatTimeRes) {
                    // The remaining ban is the end time minus LiveSession.lastUpdateTime, compared
                    // with 2 × 60 × 60 × 1000 = 7,200,000 and used as a Handler delay, so it is in
                    // milliseconds. With 90,000 ms left, the text shows the formatted duration and
                    // message 2 goes to the chat handler after 90 s; with three hours left only
                    // the plain ban text is shown.
                    long forbidTime = ((ResponseMessage.GetForbidChatTimeRes)event.data).forbid_chat_end_time
                            - LiveSession.lastUpdateTime;
                    if (forbidTime > 0) {
                        chatInput.setForbidden(true);
                        if (forbidTime < 2 * 60 * 60 * 1000) {
                            chatInput.setForbidText(getResources().getString(R.string.live_chat_forbid)
                                    + PacketCodec.formatDuration(forbidTime) + "");
                            chatInput.getChatHandler().sendEmptyMessageDelayed(2, forbidTime);
                        } else {
                            chatInput.setForbidText(getResources().getString(R.string.live_chat_forbid));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for text that is not a number. The count is
     * shown only for playback in portrait, and it is hidden while a notice is on screen.
     */
    @Override
    public void onUserCountChanged(String userCount) {
        int count = Integer.parseInt(userCount);
        String text = String.format(getResources().getString(R.string.live_update_online_num), Integer.valueOf(count));
        if (onlineNumText != null) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (LiveSession.pendingCount == COURSE_TYPE_PLAYBACK) {
                    onlineNumText.setText(text);
                    if (noticeShown) {
                        onlineNumText.setVisibility(View.GONE);
                    } else {
                        onlineNumText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Each call builds a new helper. The field keeps only the latest one, which is the one event
     * 60058 cancels.
     */
    private void startCountdown(final long time) {
        if (countdownText != null) {
            countdownText.setVisibility(View.VISIBLE);
            countdownHelper = new CountdownHelper(countdownText, time);
            countdownHelper.start();
        }
    }

    /**
     * Created lazily the first time the screen turns landscape and added to chatView; until then
     * it is null.
     */
    private TextView badNetworkTipLand;

    /**
     * Forwarded so the record engine can react when the microphone permission is granted or
     * denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        recordEngine.onPermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Lays the screen out again for the new orientation. An open vote is then rebuilt from its own
     * options, type and right answers, so it moves to the container for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientation(newConfig.orientation);
        chatInput.setExtendVisibility(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
        switchLineImage.setVisibility(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
        if (voteView != null) {
            showVote(voteView.options, voteView.type, voteView.rightAnswers);
        }
        LogUtil.logWithArgs("", "", LiveSession.teacherPass, orientation == Configuration.ORIENTATION_PORTRAIT ? "" : "");
    }

    /**
     * Sets every size and rule for one orientation and ends by broadcasting the new orientation as
     * event 60001. Each branch saves the video-container margins of the orientation being left and
     * restores the ones saved for the orientation being entered.
     */
    private void applyOrientation(int newOrientation) {
        orientation = newOrientation;
        if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
            PacketCodec.setStatusBar(this);
            rootLayout.setBackgroundColor(getResources().getColor(R.color.live_color_white));
            switchImage.setVisibility(View.VISIBLE);
            tabView.setVisibility(View.VISIBLE);
            int tabIndex = tabView.getSelectedIndex();
            // The current tab is selected again so that the visible fragment and the chat input
            // match it, because the landscape branch forces the chat fragment.
            onTabSelected(tabIndex);
            RelativeLayout.LayoutParams tabLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.live_tab_2_height));
            tabLayoutParams.addRule(RelativeLayout.BELOW, R.id.live_ppt_paint);
            tabView.setLayoutParams(tabLayoutParams);
            int pptHeight = (int)(screenWidth * PPT_ASPECT_RATIO);
            RelativeLayout.LayoutParams pptLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pptHeight);
            pptLayout.setLayoutParams(pptLayoutParams);
            pptView.setPaintStrokeWidth(1f);
            RelativeLayout.LayoutParams tabContentLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tabContentLayoutParams.addRule(RelativeLayout.BELOW, R.id.live_common2_tab_layout);
            tabContentLayoutParams.addRule(RelativeLayout.ABOVE, R.id.live_chat_input_layout);
            tabContentLayout.setLayoutParams(tabContentLayoutParams);
            videoMask.setVisibility(View.GONE);
            pptMask.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lparams2 = (RelativeLayout.LayoutParams)localVideoContainer.getLayoutParams();
            // Saves the landscape margins of the local container before the portrait params
            // replace them.
            localVideoInsetsPortrait = new Insets(lparams2.leftMargin, lparams2.topMargin, lparams2.rightMargin, lparams2.bottomMargin);
            RelativeLayout.LayoutParams videoLayoutParams = new RelativeLayout.LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.live_video_view_size_width),
                    getResources().getDimensionPixelSize(R.dimen.live_video_view_size_height));
            // Saved non-zero margins are restored. Otherwise the remote video is anchored to the
            // top right of the tab content with no margins.
            if (remoteVideoInsets != null && remoteVideoInsets.hasNonZero()) {
                videoLayoutParams.setMargins(
                        remoteVideoInsets.left,
                        remoteVideoInsets.top,
                        remoteVideoInsets.right,
                        remoteVideoInsets.bottom);
            } else {
                videoLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.live_tab_content_layout);
                videoLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.live_tab_content_layout);
                videoLayoutParams.setMargins(0, 0, 0, 0);
            }
            remoteVideoLayout.setLayoutParams(videoLayoutParams);
            remoteVideoLayout.setTag(true);
            // The remote video stays hidden while the teacher is away or the class is not running.
            if (teacherAway || !liveActive) {
                remoteVideoLayout.setVisibility(View.GONE);
            }
            RelativeLayout.LayoutParams localVideoLayoutParamsPortrait = new RelativeLayout.LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.live_video_view_size_width),
                    getResources().getDimensionPixelSize(R.dimen.live_video_view_size_height));
            if (localVideoInsets != null && localVideoInsets.hasNonZero()) {
                localVideoLayoutParamsPortrait.setMargins(
                        localVideoInsets.left,
                        localVideoInsets.top,
                        localVideoInsets.right,
                        localVideoInsets.bottom);
            } else {
                localVideoLayoutParamsPortrait.setMargins(0, 0, 0, 0);
                localVideoLayoutParamsPortrait.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.live_ppt_paint);
                localVideoLayoutParamsPortrait.addRule(RelativeLayout.ALIGN_LEFT, R.id.live_ppt_paint);
            }
            localVideoContainer.setLayoutParams(localVideoLayoutParamsPortrait);
            localVideoContainer.setTag(true);
            RelativeLayout.LayoutParams chatInputLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.live_chat_send_height));
            chatInputLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            chatInput.setLayoutParams(chatInputLayoutParams);
            chatInput.setVisibility(tabIndex == 0 ? View.VISIBLE : View.GONE);
            chatInput.setBackgroundResource(R.drawable.live_chat_input_panel_bg);
            if (LiveSession.pendingCount == COURSE_TYPE_PLAYBACK) {
                onlineNumText.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(LiveSession.providerName)) {
                    purchaseLinkText.setVisibility(View.VISIBLE);
                }
            }
            noticeLandLayout.setVisibility(View.GONE);
            if (notice != null && !StringUtils.isEmpty(notice.notice_content)) {
                noticeText.setText(notice.notice_content);
                noticeLayout.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(notice.notice_link)) {
                    noticeArrow.setVisibility(View.GONE);
                } else {
                    noticeArrow.setVisibility(View.VISIBLE);
                }
                onlineNumText.setVisibility(View.GONE);
            }
            // A bad-network state carries over from landscape: the portrait tip is shown and the
            // online count hidden.
            if (badNetworkVisible) {
                badNetworkTip.setVisibility(View.VISIBLE);
                badNetworkTipLand.setVisibility(View.GONE);
                onlineNumText.setVisibility(View.GONE);
            }
        } else {
            PacketCodec.setStatusBarColor(LiveActivity.this, R.color.live_bg_color_h);
            rootLayout.setBackgroundColor(getResources().getColor(R.color.live_bg_color_h));
            Rect outRect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
            switchImage.setVisibility(View.GONE);
            tabView.setVisibility(View.GONE);
            int pptMargin = getResources().getDimensionPixelSize(R.dimen.live_ppt_margin_landscape);
            // screenWidth serves as the landscape height. Example: screenWidth 1080, screenHeight
            // 1920, a status bar of 60, a margin of 20 and a chat minimum of 600 give maxPPTHeight
            // 1080 − 60 − 40 = 980, maxPPTWidth 980 / 0.75 = 1306, and ppt_min_width 1920 − 600 −
            // 40 = 1280.
            int maxPPTHeight = screenWidth - outRect.top - pptMargin * 2;
            int maxPPTWidth = (int)(maxPPTHeight / PPT_ASPECT_RATIO);
            int ppt_min_width = screenHeight - getResources().getDimensionPixelSize(R.dimen.live_chat_min_width_landscap) - 2 * pptMargin;
            // When the largest slide would leave the chat less than its minimum width (1280 − 1306
            // < 0), the slide is shrunk to 1280 wide by 960 high. Otherwise it keeps 1306 by 980.
            boolean ppt_width_fitted = (ppt_min_width - maxPPTWidth) < 0;
            int finalPPTHeight = maxPPTHeight;
            int pptWidth = maxPPTWidth;
            if (ppt_width_fitted) {
                finalPPTHeight = (int)(ppt_min_width * 0.75f);
                pptWidth = ppt_min_width;
            }
            landscapePptWidth = pptWidth;
            RelativeLayout.LayoutParams pptLayoutParams = new RelativeLayout.LayoutParams(pptWidth, finalPPTHeight);
            pptLayoutParams.setMargins(pptMargin, pptMargin, pptMargin, pptMargin);
            pptLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            pptLayout.setLayoutParams(pptLayoutParams);
            // The stroke width scales with the slide width compared with portrait: 1280 / 1080 is
            // about 1.19, while portrait uses 1.
            float ratio = (float)pptWidth / screenWidth;
            pptView.setPaintStrokeWidth(ratio);
            RelativeLayout.LayoutParams tabContentLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tabContentLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.live_ppt_paint);
            tabContentLayoutParams.addRule(RelativeLayout.BELOW, R.id.live_video_mask);
            tabContentLayoutParams.addRule(RelativeLayout.ABOVE, R.id.live_chat_input_layout);
            tabContentLayout.setLayoutParams(tabContentLayoutParams);
            // Landscape has no tab bar, so the chat fragment is forced visible and the rank
            // fragment hidden.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment fromFragment = rankFragment;
            Fragment toFragment = chatFragment;
            if (!toFragment.isAdded()) {
                ft.add(R.id.live_tab_content_layout, toFragment);
            }
            ft.hide(fromFragment).show(toFragment).commitAllowingStateLoss();
            int videoMarginH = getResources().getDimensionPixelSize(R.dimen.live_video_margin_h);
            int videoMarginV = getResources().getDimensionPixelSize(R.dimen.live_video_margin_v);
            RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams)remoteVideoLayout.getLayoutParams();
            // Saves the portrait margins of both containers before they are replaced.
            remoteVideoInsets = new Insets(lparams.leftMargin, lparams.topMargin, lparams.rightMargin, lparams.bottomMargin);
            RelativeLayout.LayoutParams lparams1 = (RelativeLayout.LayoutParams)localVideoContainer.getLayoutParams();
            localVideoInsets = new Insets(lparams1.leftMargin, lparams1.topMargin, lparams1.rightMargin, lparams1.bottomMargin);
            RelativeLayout.LayoutParams localVideoLayoutParamsLandscape = new RelativeLayout.LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.live_video_view_size_width),
                    getResources().getDimensionPixelSize(R.dimen.live_video_view_size_height));
            if (localVideoInsetsPortrait != null && localVideoInsetsPortrait.hasNonZero()) {
                localVideoLayoutParamsLandscape.setMargins(
                        localVideoInsetsPortrait.left,
                        localVideoInsetsPortrait.top,
                        localVideoInsetsPortrait.right,
                        localVideoInsetsPortrait.bottom);
            } else {
                localVideoLayoutParamsLandscape.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.live_ppt_paint);
                localVideoLayoutParamsLandscape.addRule(RelativeLayout.ALIGN_LEFT, R.id.live_ppt_paint);
                localVideoLayoutParamsLandscape.setMargins(0, 0, 0, 0);
            }
            localVideoContainer.setLayoutParams(localVideoLayoutParamsLandscape);
            if (remoteVideoLayout != null) {
                // The remote video fills what is left beside the slides. With 1920 − 1280 − 40 − 2
                // × 16 = 568 and a maximum of 400, the width becomes 400 and the side margin (1920
                // − 1280 − 400 − 40) / 2 = 100, which centres it. The height is 0.75 of the width,
                // here 300.
                int videoWidth = screenHeight - pptWidth - 2 * pptMargin - 2 * videoMarginH;
                remainingVideoWidth = videoWidth;
                if (videoWidth > getResources().getDimensionPixelSize(R.dimen.live_video_view_max_size_width)) {
                    videoWidth = getResources().getDimensionPixelSize(R.dimen.live_video_view_max_size_width);
                    videoMarginH = (screenHeight - pptWidth - videoWidth - pptMargin * 2) / 2;
                }
                RelativeLayout.LayoutParams videoLayoutParams = new RelativeLayout.LayoutParams(
                        videoWidth,
                        (int)(videoWidth * 0.75f));
                videoLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.live_ppt_paint);
                videoLayoutParams.setMargins(videoMarginH, videoMarginV, videoMarginH, videoMarginV);
                remoteVideoLayout.setLayoutParams(videoLayoutParams);
                remoteVideoLayout.setTag(false);
                remoteVideoLayout.setVisibility(View.VISIBLE);
                videoMask.setLayoutParams(videoLayoutParams);
                videoMask.setVisibility(View.VISIBLE);
            }
            pptMask.setVisibility(View.VISIBLE);
            // Playback hides the remote video and its mask even though their sizes were set above.
            if (LiveSession.pendingCount == COURSE_TYPE_PLAYBACK) {
                remoteVideoLayout.setVisibility(View.GONE);
                videoMask.setVisibility(View.GONE);
            }
            onlineNumText.setVisibility(View.GONE);
            purchaseLinkText.setVisibility(View.GONE);
            RelativeLayout.LayoutParams chatInputParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.live_chat_send_height));
            chatInputParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            chatInputParams.addRule(RelativeLayout.RIGHT_OF, R.id.live_ppt_paint);
            chatInput.setLayoutParams(chatInputParams);
            chatInput.setVisibility(View.VISIBLE);
            chatInput.setBackgroundResource(R.drawable.live_chat_input_panel_bg_h);
            // Built once, then added to chatView with bottom alignment and margins from
            // dimensions. It starts hidden until a bad-network event or a saved state shows it.
            if (badNetworkTipLand == null) {
                badNetworkTipLand = new TextView(this);
                badNetworkTipLand.setText("当前网络状态不稳定，断开重连中...");
                badNetworkTipLand.setBackgroundResource(R.drawable.live_bad_network_panel_bg);
                ((RelativeLayout)chatView).addView(badNetworkTipLand);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)badNetworkTipLand.getLayoutParams();
                layoutParams.setMargins(
                        (int)getResources().getDimension(R.dimen.live_bad_network_popup_margin_left_land),
                        (int)getResources().getDimension(R.dimen.live_bad_network_popup_margin_top_land),
                        (int)getResources().getDimension(R.dimen.live_bad_network_popup_margin_right_land),
                        20);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                badNetworkTipLand.setTextColor(getResources().getColor(R.color.live_font_gray_b));
                badNetworkTipLand.setPadding(20, 20, 20, 20);
                badNetworkTipLand.setLayoutParams(layoutParams);
                badNetworkTipLand.setVisibility(View.GONE);
            }
            if (badNetworkVisible) {
                badNetworkTipLand.setVisibility(View.VISIBLE);
                badNetworkTip.setVisibility(View.GONE);
            }
            noticeLayout.setVisibility(View.GONE);
            if (notice != null && !StringUtils.isEmpty(notice.notice_content)) {
                noticeLandText.setText(notice.notice_content);
                noticeLandLayout.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(notice.notice_link)) {
                    noticeArrowLand.setVisibility(View.GONE);
                } else {
                    noticeArrowLand.setVisibility(View.VISIBLE);
                }
                noticeLandLayout.bringToFront();
            }
        }
        // Other listeners learn the new orientation through this event after the layout has
        // changed.
        EventCenter.dispatch(new EventCenter.Event(60001, Integer.valueOf(newOrientation)));
    }

    /**
     * Back in landscape returns to portrait, and back in portrait asks to log out; both consume
     * the key. Other keys, or back while the requested orientation is neither of the two, go to
     * the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (keyCode == KeyEvent.KEYCODE_BACK && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            showLogoutDialog();
        } else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    /**
     * Clears the static session so that a later class screen does not start with this one's
     * values.
     */
    @Override
    public void finish() {
        LiveSession.uploadBase = "";
        LiveSession.teacherPass = "";
        LiveSession.assistantPass = "";
        LiveSession.patrolPass = "";
        LiveSession.courseName = "";
        LiveSession.providerName = "";
        LiveSession.thirdId = "";
        LiveSession.isActivity = false;
        LiveSession.muted = false;
        LiveSession.startTime = 0L;
        LiveSession.sessionId = "";
        LiveSession.liveStatus = null;
        LiveSession.pptBoardStatus = null;
        LiveSession.pendingCount = 0;
        LiveSession.retryCount = 0;
        LiveSocketManager.token = "";
        LiveSession.come2ClassReward = null;
        super.finish();
    }

    /**
     * Unregisters first so that no event reaches views that are being released, then stops the
     * slide controller, the recorder and the player.
     */
    @Override
    protected void onDestroy() {
        unregisterEvents();
        pptView.pauseController();
        liveVoiceDialog.releaseRecorder();
        LivePlayerManager.getInstance().release();
        super.onDestroy();
    }

    /**
     * Keep this list the same as registerEvents; every id left out here would keep dispatching to
     * a destroyed activity.
     */
    private void unregisterEvents() {
        EventCenter.unregister(60002, this);
        EventCenter.unregister(60003, this);
        EventCenter.unregister(60005, this);
        EventCenter.unregister(60063, this);
        EventCenter.unregister(60008, this);
        EventCenter.unregister(60065, this);
        EventCenter.unregister(60028, this);
        EventCenter.unregister(60062, this);
        EventCenter.unregister(60044, this);
        EventCenter.unregister(60056, this);
        EventCenter.unregister(60053, this);
        EventCenter.unregister(60034, this);
        EventCenter.unregister(60009, this);
        EventCenter.unregister(60058, this);
        EventCenter.unregister(60013, this);
        EventCenter.unregister(60073, this);
        EventCenter.unregister(60051, this);
        EventCenter.unregister(60051, this);
        EventCenter.unregister(60011, this);
        EventCenter.unregister(60047, this);
        EventCenter.unregister(60075, this);
        EventCenter.unregister(60076, this);
        EventCenter.unregister(60066, this);
        EventCenter.unregister(60069, this);
        EventCenter.unregister(60064, this);
        EventCenter.unregister(60020, this);
        EventCenter.unregister(60031, this);
        EventCenter.unregister(60077, this);
        EventCenter.unregister(60068, this);
        EventCenter.unregister(60079, this);
        EventCenter.unregister(60015, this);
        EventCenter.unregister(60080, this);
        EventCenter.unregister(60082, this);
        EventCenter.unregister(60081, this);
        EventCenter.unregister(60083, this);
        EventCenter.unregister(60084, this);
        EventCenter.unregister(60085, this);
        EventCenter.unregister(60046, this);
        EventCenter.unregister(60086, this);
        EventCenter.unregister(60087, this);
        EventCenter.unregister(60088, this);
        EventCenter.unregister(60089, this);
        EventCenter.unregister(60090, this);
        EventCenter.unregister(60091, this);
        EventCenter.unregister(60092, this);
        EventCenter.unregister(60093, this);
        EventCenter.unregister(60094, this);
        EventCenter.unregister(60095, this);
        EventCenter.unregister(60096, this);
        EventCenter.unregister(60097, this);
        EventCenter.unregister(60098, this);
        EventCenter.unregister(60100, this);
        EventCenter.unregister(60101, this);
        EventCenter.unregister(60102, this);
        EventCenter.unregister(60103, this);
        EventCenter.unregister(60104, this);
    }

    /**
     * Every id handled in onEvent must be registered here, or its case never runs. Registering
     * again without a matching unregister could deliver the same event twice.
     */
    private void registerEvents() {
        EventCenter.register(60002, this);
        EventCenter.register(60003, this);
        EventCenter.register(60005, this);
        EventCenter.register(60063, this);
        EventCenter.register(60008, this);
        EventCenter.register(60065, this);
        EventCenter.register(60028, this);
        EventCenter.register(60062, this);
        EventCenter.register(60044, this);
        EventCenter.register(60056, this);
        EventCenter.register(60053, this);
        EventCenter.register(60034, this);
        EventCenter.register(60009, this);
        EventCenter.register(60058, this);
        EventCenter.register(60046, this);
        EventCenter.register(60013, this);
        EventCenter.register(60073, this);
        EventCenter.unregister(60051, this);
        EventCenter.register(60051, this);
        EventCenter.register(60011, this);
        EventCenter.register(60047, this);
        EventCenter.register(60075, this);
        EventCenter.register(60076, this);
        EventCenter.register(60066, this);
        EventCenter.register(60069, this);
        EventCenter.register(60064, this);
        EventCenter.register(60020, this);
        EventCenter.register(60031, this);
        EventCenter.register(60077, this);
        EventCenter.register(60068, this);
        EventCenter.register(60079, this);
        EventCenter.register(60015, this);
        EventCenter.register(60080, this);
        EventCenter.register(60082, this);
        EventCenter.register(60081, this);
        EventCenter.register(60083, this);
        EventCenter.register(60084, this);
        EventCenter.register(60085, this);
        EventCenter.register(60086, this);
        EventCenter.register(60087, this);
        EventCenter.register(60088, this);
        EventCenter.register(60089, this);
        EventCenter.register(60090, this);
        EventCenter.register(60091, this);
        EventCenter.register(60092, this);
        EventCenter.register(60093, this);
        EventCenter.register(60094, this);
        EventCenter.register(60095, this);
        EventCenter.register(60096, this);
        EventCenter.register(60097, this);
        EventCenter.register(60098, this);
        EventCenter.register(60100, this);
        EventCenter.register(60101, this);
        EventCenter.register(60102, this);
        EventCenter.register(60103, this);
        EventCenter.register(60104, this);
    }

    /**
     * The answer arrives as event 60104, which applies the ban.
     */
    private void checkForbidChat() {
        LiveSocketManager.INSTANCE.getForbidChatTime();
    }

    /**
     * Reloads the live info and, for live classes, clears the drawn pencils. The stage list is
     * fetched again only when the class has started. The wait countdown also restarts.
     */
    private void resetLive() {
        LiveSocketManager.INSTANCE.getLiveInfoReset();
        if (LiveSession.pendingCount != COURSE_TYPE_PLAYBACK) {
            pptView.clearPencils();
        }
        if (LiveSession.liveStatus != null) {
            if (LiveSession.liveStatus == LiveStatus.LIVE_STATUS_START) {
                LiveSocketManager.INSTANCE.getStageUserList();
            }
        }
        startWaitCountdown();
    }

    /**
     * Only a startTime above 10 starts a countdown, lengthened by 1000, and playback never starts
     * one.
     */
    private void startWaitCountdown() {
        if (LiveSession.startTime > 10) {
            if (LiveSession.pendingCount != COURSE_TYPE_PLAYBACK) {
                startCountdown(LiveSession.startTime + 1000L);
            }
        }
    }

    /**
     * Receives the chat view and looks up the widgets that several handlers use without null
     * checks. For playback the purchase link shows providerName, and tapping it passes
     * LiveSession.thirdId to actionHandler.
     */
    public void setExtendComponentsInChatView(View chatView) {
        this.chatView = chatView;
        onlineNumText = (TextView)chatView.findViewById(R.id.live_tv_online_num);
        purchaseLinkText = (TextView)chatView.findViewById(R.id.live_tv_purchase_course_link);
        noticeText = (TextView)chatView.findViewById(R.id.live_tv_notice);
        noticeArrow = (ImageView)chatView.findViewById(R.id.live_iv_notice_arrow);
        noticeLayout = (RelativeLayout)chatView.findViewById(R.id.live_rl_notice);
        badNetworkTip = (TextView)chatView.findViewById(R.id.live_tv_bad_network_tip);
        if (LiveSession.pendingCount == COURSE_TYPE_PLAYBACK) {
            if (!StringUtils.isEmpty(LiveSession.providerName)) {
                purchaseLinkText.setVisibility(View.VISIBLE);
                purchaseLinkText.setText(LiveSession.providerName);
            }
        }
        purchaseLinkText.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onSingleClick(View v) {
                if (actionHandler != null) {
                    actionHandler.handleScheme(LiveSession.thirdId, LiveActivity.this);
                }
            }
        });
    }

    /**
     * Saves the static session so onCreate can restore it after recreation, under the same keys.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("sHost", LiveSession.uploadBase);
        savedInstanceState.putString("", LiveSession.teacherPass);
        savedInstanceState.putString("", LiveSession.assistantPass);
        savedInstanceState.putString("sNickName", LiveSession.patrolPass);
        savedInstanceState.putString("sAvatarUrl", LiveSession.courseName);
        savedInstanceState.putString("sRecommendText", LiveSession.providerName);
        savedInstanceState.putString("sRecommendUrl", LiveSession.thirdId);
        savedInstanceState.putBoolean("sIsForBidden", LiveSession.isActivity);
        savedInstanceState.putBoolean("sChatDisabled", LiveSession.muted);
        savedInstanceState.putLong("waitTime", LiveSession.startTime);
        savedInstanceState.putString("liveDuration", LiveSession.sessionId);
        savedInstanceState.putString("token", LiveSocketManager.token);
        savedInstanceState.putSerializable("liveConfig", liveConfig);
        savedInstanceState.putSerializable("liveStatus", LiveSession.liveStatus);
        savedInstanceState.putSerializable("pptBoardStatus", LiveSession.pptBoardStatus);
        savedInstanceState.putInt("courseType", LiveSession.pendingCount);
        savedInstanceState.putInt("", LiveSession.retryCount);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Hands the local container to the base class, tagged true as applyOrientation does in
     * portrait.
     */
    @Override
    protected ViewGroup createPrimaryContainer() {
        localVideoContainer.setTag(true);
        return localVideoContainer;
    }

    /**
     * Hands the remote container to the base class. applyOrientation later replaces its tag with
     * false in landscape.
     */
    @Override
    protected ViewGroup createSecondaryContainer() {
        remoteVideoLayout.setTag(true);
        return remoteVideoLayout;
    }

    /**
     * Remembers whether a bad-network tip is showing, so applyOrientation can show it again in the
     * new orientation.
     */
    private boolean badNetworkVisible;

    /**
     * Replaces any earlier overlay with a new one on top of the slide area. STOP hides the second
     * line, and PAUSED shows a two-line message. A null status does nothing.
     */
    private void showStatusView(LiveStatus status) {
        if (status != null) {
            removeStatusView();
            statusView = LayoutInflater.from(this).inflate(R.layout.live_extracurricular_view, null);
            android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            statusView.setLayoutParams(params);
            TextView statusText = (TextView)statusView.findViewById(R.id.live_tx_extracurricular);
            TextView statusTextExtend = (TextView)statusView.findViewById(R.id.live_tx_extracurricular_extend);
            if (status == LiveStatus.LIVE_STATUS_STOP) {
                statusText.setText("");
                statusTextExtend.setVisibility(View.GONE);
            }
            if (status == LiveStatus.LIVE_STATUS_PAUSED) {
                statusText.setText("老师离开一会儿");
                statusTextExtend.setText("精彩课程，马上回来");
                statusTextExtend.setVisibility(View.VISIBLE);
            }
            pptLayout.addView(statusView);
            pptLayout.bringChildToFront(statusView);
            refreshNoticeLayout();
        }
    }

    /**
     * The view is removed but the field keeps it, so checks for a non-null statusView still pass
     * afterwards.
     */
    private void removeStatusView() {
        if (statusView != null) {
            pptLayout.removeView(statusView);
        }
    }

    /**
     * Stores the status and acts on two pairs. NOT_START shows the overlay and marks the class
     * inactive. START removes the overlay, fetches the stage users and marks the class active;
     * playback then starts the chosen line. STOP clears the videos, shows the default teacher
     * image and releases the player. ONLINE and PAUSED are only stored.
     */
    private void applyLiveStatus(LiveStatus status) {
        if (status != null) {
            LiveSession.liveStatus = status;
            if (status == LiveStatus.LIVE_STATUS_ONLINE) {
            } else if (status == LiveStatus.LIVE_STATUS_NOT_START) {
                LiveSession.liveStatus = LiveStatus.LIVE_STATUS_NOT_START;
                showStatusView(status);
                liveActive = false;
            } else if (status == LiveStatus.LIVE_STATUS_PAUSED) {
            } else if (status == LiveStatus.LIVE_STATUS_START) {
                LiveSession.liveStatus = LiveStatus.LIVE_STATUS_START;
                removeStatusView();
                if (LiveSession.pendingCount != COURSE_TYPE_PLAYBACK) {
                    remoteVideoLayout.setVisibility(View.VISIBLE);
                }
                LiveSocketManager.INSTANCE.getStageUserList();
                liveActive = true;
                if (LiveSession.pendingCount == COURSE_TYPE_PLAYBACK) {
                    if (liveConfig != null && liveConfig.stream_items != null) {
                        playVideo(liveConfig.stream_items.get(streamIndex).rtmp_play_url);
                    } else {
                        playVideo("" + LiveSession.teacherPass);
                    }
                }
            } else if (status == LiveStatus.LIVE_STATUS_STOP) {
                if (remoteVideoLayout != null) {
                    clearVideos();
                }
                LiveSession.liveStatus = LiveStatus.LIVE_STATUS_STOP;
                showStatusView(status);
                remoteVideoLayout.removeAllViews();
                remoteVideoLayout.addView(teacherDefaultImage);
                teacherDefaultImage.setBackgroundResource(R.drawable.live_teacher_default_icon);
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    if (LiveSession.pendingCount != COURSE_TYPE_PLAYBACK) {
                        remoteVideoLayout.setVisibility(View.VISIBLE);
                    }
                }
                // A player is created if needed so that release always has one to act on.
                if (LivePlayerManager.getInstance().getPlayer() == null) {
                    LivePlayerManager.getInstance().init(LiveActivity.this);
                }
                LivePlayerManager.getInstance().getPlayer().release();
                liveActive = false;
            }
        }
    }

    // tab change
    @Override
    public void onTabSelected(int position) {
        // Position 0 shows chat and hides rank; any other position does the opposite. The fragment
        // is added first if it was never added. The chat input is visible only on the chat tab.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fromFragment = position == 0 ? rankFragment : chatFragment;
        Fragment toFragment = position == 0 ? chatFragment : rankFragment;
        if (!toFragment.isAdded()) {
            ft.add(R.id.live_tab_content_layout, toFragment);
        }
        ft.hide(fromFragment).show(toFragment).commitAllowingStateLoss();
        chatInput.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        String channelName = position == 0 ? "" : "";
        LogUtil.logWithArgs("", "", LiveSession.teacherPass, channelName);
    }

    /**
     * Only prints. The microphone level on screen comes from event 60079, not from onVolume.
     */
    @Override
    public void onRecordBegin(final String param) {
        System.out.println("param-------->" + param);
    }

    @Override
    public void onVolume(final int value) {
        System.out.println("value-------->" + value);
    }

    @Override
    public void onRecordResult(final String result) {
        System.out.println("errorCode-------->" + result);
    }

    /**
     * The error is shown on the UI thread, and the reading is reported with a score of 0 from the
     * calling thread. Codes -1003 and -1001 show a microphone-permission message, -104 a too-short
     * message, and any other code shows its number.
     */
    @Override
    public void onRecordError(final String errorInfo, final RecordEventType status, final int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println(
                        "errorInfo-------->" + errorInfo + "===status======" + String.valueOf(status) + "==errorCode====" + errorCode);

                if (errorCode == -1003 || errorCode == -1001) {
                    liveVoiceDialog.showSubmitError("麦克风权限未开启", "请系统设置中启用");
                    liveVoiceDialog.setRecordText("");
                } else if (errorCode == -104) {
                    liveVoiceDialog.showSubmitError("录音时间过短", "");
                    liveVoiceDialog.setRecordText("");
                } else {
                    liveVoiceDialog.showSubmitError("", "" + errorCode);
                    liveVoiceDialog.setRecordText("");
                }
            }
        });
        LiveSocketManager.INSTANCE.reportVoiceRead(questionId, errorCode, errorInfo, 0, "");
    }

    /**
     * The result JSON is parsed on the UI thread, taking standardScore from the first entry of
     * "lines". It is reported only while a voice-read task is open and recordActive is set. After
     * reporting, the record button is locked and scoreReady lets event 60093 show the score.
     */
    @Override
    public void onRecordStop(final String localUrl, final String url, final String result, final RecordEventType status) {
        System.out.println("localUrl-------->" + localUrl + "===url======" + url + "==result====" + result);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!voiceReadStopped) {
                        JSONObject jsondata = new JSONObject(result);
                        JSONArray jsonArrayLines = jsondata.optJSONArray("lines");// 按行识别的结果数组
                        JSONObject jsonObjLine1 = jsonArrayLines.getJSONObject(0);
                        int standardScore = jsonObjLine1.getInt("standardScore");// 标准分
                        Log.e("<ding>", "standardScore:" + standardScore);
                        if (recordActive) {
                            LiveSocketManager.INSTANCE.reportVoiceRead(questionId, 0, sampleText, standardScore, url);
                            recordActive = false;
                            liveVoiceDialog.setRecordEnabled(false);
                            liveVoiceDialog.setRecordText("");
                            scoreReady = true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
