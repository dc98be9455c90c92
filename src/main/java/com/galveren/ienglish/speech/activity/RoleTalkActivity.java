/*
 * Runs a role-play speaking exercise over a lesson video: it reads the lesson list and book id
 * from the launching intent, loads the video, its first frame and a caption file, and parses the
 * captions into timed lines shown in a subtitle list. One Handler ticks every 100 ms in the mode
 * held in playMode: evaluate, where the user's role lines are muted and scored by the speech
 * evaluator; replay, where the user's recordings play over the muted video; or manual playback,
 * which only follows the video with highlighting. Scores are stored per line in a local database
 * keyed by user, book, module, title and line text, written on background threads and replaced
 * only by a score that is not lower. Clicks switch modes through resetPlayback and
 * startVideoPlayback, and the play-state label text doubles as the started/stopped state.
 */
package com.galveren.ienglish.speech.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.ise.result.Result;
import com.iflytek.ise.result.entity.Sentence;
import com.iflytek.ise.result.entity.Word;
import com.iflytek.ise.result.xml.XmlResultParser;
import com.galveren.flippedjxb.dialog.AlertDialog;
import com.galveren.flippedjxb.sdk.FlippedJxbRecord;
import com.galveren.flippedjxb.sdk.Listener.PermissionListener;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.data.PermissionManager;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.utils.FileUtil;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.flippedjxb.utils.SDKAppManager;
import com.galveren.flippedjxb.utils.TimeUtils;
import com.galveren.ienglish.speech.R;
import com.galveren.ienglish.speech.adapter.RoleSubtitleAdapter;
import com.galveren.ienglish.speech.model.CaptionLine;
import com.galveren.ienglish.speech.model.Lesson;
import com.galveren.ienglish.speech.model.RoleDialog;
import com.galveren.ienglish.speech.parser.SpeechHelper;
import com.galveren.ienglish.speech.parser.StudyRecorder;
import com.galveren.ienglish.speech.parser.UsageStats;
import com.galveren.ienglish.speech.score.TalkScoreRecord;
import com.galveren.ienglish.speech.view.CircleProgress;
import com.galveren.ienglish.speech.view.PortraitVideoView;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements click and list-item listeners for its own views, the upgrade hook for the score
 * database opened in loadIntentData, and the callbacks for the record-audio permission request
 * made in onCreate.
 */
public class RoleTalkActivity extends RoleBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, DbUtils.DbUpgradeListener, PermissionListener {

    private ImageView bannerView;
    private ListView contentList;
    private TextView totalTimeView;
    private TextView playStateView;
    private TextView translateView;
    private TextView rightTimeView;
    private SeekBar seekBar;
    private RelativeLayout seekLayout;
    private ImageView playStateIcon;
    private ImageView playButton;
    private LinearLayout playLayout;
    private LinearLayout rePlayLayout;
    private CircleProgress evaluateProgress;
    private LinearLayout translateLayout;
    private LinearLayout bestScoreLayout;
    private LinearLayout rightPanel;
    private ImageView settingButton;
    private ImageView menuButton;
    private LinearLayout leftPanel;
    private PortraitVideoView videoView;
    private MediaPlayer mediaPlayer;
    private RoleSubtitleAdapter subtitleAdapter;
    /**
     * One flag per caption line, true only at the highlighted index; rebuilt by setHighlightIndex
     * and handed to the adapter.
     */
    private List<Boolean> highlights = new ArrayList<>();
    private PermissionManager permissionManager;
    /**
     * Caption model for the current lesson; parseCaptions fills its lines, and every line index
     * used in this class refers to that list.
     */
    private RoleDialog roleDialog = new RoleDialog();

    /**
     * Created once in onCreate; onDestroy and the system-message receiver cancel and destroy it
     * only when an evaluation is running.
     */
    public SpeechEvaluator evaluator;

    private String videoUrl;
    private int playMode = 0; // 0: evaluate, 1: replay, 2: manual
    /**
     * Video position in ms captured in onPause; onResume seeks back to it, and the prepared
     * listener seeks to it and then resets it to 0.
     */
    private int savedPosition = 0;

    /**
     * Set when the user stops playback explicitly; keeps onResume from restarting the video.
     */
    private boolean userPaused = false;
    /**
     * Last line whose recording was started in replay mode, so repeated 100 ms ticks inside the
     * same line do not start it again; -1 means none.
     */
    private int lastPlayedIndex = -1;
    /**
     * Currently highlighted line, compared in setHighlightIndex to skip redundant adapter
     * refreshes.
     */
    private int highlightIndex = 0;
    /**
     * Index of a caption line whose role name is taken as the user's role; -1 treats every line as
     * the user's.
     */
    private int rolePosition = -1;
    /**
     * Line to restart from after a rejected or failed evaluation; startVideoPlayback seeks to its
     * start and sets it back to -1.
     */
    private int retryIndex = -1;
    /**
     * Chooses in onScoreClick between a copy.pcm path and the line's own audio path.
     */
    private boolean useRecordedCopy = false;

    private String resultText;
    private Result result;
    private String[] wordResults;
    /**
     * Last evaluation score, set in onResult and read by the database thread started there.
     */
    private int totalScore;
    private String bookID, userId;
    private DbUtils db;
    private String cacheDir;
    private Serializable serialExtra;
    private AudioManager audioManager;
    /**
     * True while the video's own sound is muted in replay mode; updateSubtitleHighlight re-applies
     * the mute on each tick while it is set.
     */
    private boolean volumeDucked = false;
    private ArrayList<Lesson> lessons;

    /**
     * Read by index in the handler's message 3 branch, which expects one record per caption line.
     */
    private List<TalkScoreRecord> scoreRecords = new ArrayList<>();
    /**
     * Most recently started database thread; onDestroy and the system-message receiver interrupt
     * only this one.
     */
    private Thread workerThread;
    /**
     * Index into lessons of the lesson shown; the position parameters of onItemClick and
     * onScoreClick shadow it.
     */
    private int position;
    private AlertDialog dialog;
    /**
     * True while the video is inside a line the user has to speak or an evaluation is running;
     * makes handleEvaluatingPlayback keep the video muted.
     */
    private boolean inEvalSegment;
    /**
     * Line being evaluated; used to pause at its end and by resumeVideoAfterEval to avoid resuming
     * after the last line.
     */
    private int currentIndex;
    /**
     * Static reference to the most recently created instance, set in onCreate.
     */
    public static RoleTalkActivity instance = null;
    private boolean exiting; //正在退出

    //埋点
    private UsageStats usageStats;
    private StudyRecorder studyRecorder;

    /**
     * Builds the screen, starts the study record, then loads intent data before the lesson because
     * loadLesson reads the lessons, position and bookID set there; it requests record-audio
     * permission with code 100 and registers the system-message receiver that onDestroy
     * unregisters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ienglish_role_talk);
        SDKAppManager.getManager().addActivity(this);
        // Initialises the speech SDK before the evaluator is created on the next lines.
        SpeechUtility.createUtility(this, "appid=your_app_id");
        instance = this;
        evaluator = SpeechEvaluator.createEvaluator(this, null);
        seekLayout = (RelativeLayout) findViewById(R.id.rlSeekLayout);
        ViewGroup.LayoutParams lp = seekLayout.getLayoutParams();
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        // Keeps the video area at 640:480 of the screen width; a 1080 px wide screen gives 1080 *
        // 480 / 640 = 810 px, and multiplying first avoids losing precision to integer division.
        lp.height = FlippedjxbUtils.getScreenWidth(this) * 480 / 640;
        seekLayout.setLayoutParams(lp);

        bestScoreLayout = (LinearLayout) findViewById(R.id.llBestScore);
        translateLayout = (LinearLayout) findViewById(R.id.llTranslate);
        evaluateProgress = (CircleProgress) findViewById(R.id.cpEvaluate);
        // Hidden until evaluation mode shows it in onClick.
        evaluateProgress.setVisibility(View.INVISIBLE);
        rePlayLayout = (LinearLayout) findViewById(R.id.llRePlay);
        playLayout = (LinearLayout) findViewById(R.id.llPlay);
        playStateIcon = (ImageView) findViewById(R.id.ivPlayState);
        playButton = (ImageView) findViewById(R.id.ivPlay);
        bannerView = (ImageView) findViewById(R.id.ivBanner);
        contentList = (ListView) findViewById(R.id.lvContent);
        totalTimeView = (TextView) findViewById(R.id.tvTotalTime);
        playStateView = (TextView) findViewById(R.id.tvPlayState);
        translateView = (TextView) findViewById(R.id.tvTranslate);
        seekBar = (SeekBar) findViewById(R.id.mSeekBar);
        rightTimeView = (TextView) findViewById(R.id.tvRightTime);
        videoView = (PortraitVideoView) findViewById(R.id.vvVideo);
        rightPanel = (LinearLayout) findViewById(R.id.llRight);
        settingButton = (ImageView) findViewById(R.id.ivSetting);
        menuButton = (ImageView) findViewById(R.id.ivMenu);
        leftPanel = (LinearLayout) findViewById(R.id.llLeft);
        playLayout.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        leftPanel.setOnClickListener(this);
        translateLayout.setOnClickListener(this);
        bestScoreLayout.setOnClickListener(this);
        rePlayLayout.setOnClickListener(this);
        playButton.setOnClickListener(this);
        // Starts timing a study session tagged "spch"; onDestroy ends it with the trimmed book id
        // and the module name.
        studyRecorder = new StudyRecorder(this, SDKClient.getService(FlippedjxbApi.class).getCurrentUser(this).getUserID());
        studyRecorder.startRecord("spch");

        loadIntentData();
        loadLesson();
        // 获取录音权限
        permissionManager = PermissionManager.with(this)
                .addRequestCode(100)
                .permissions(Manifest.permission.RECORD_AUDIO)
                .setPermissionsListener(this)
                .request();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.galveren.flippedjxb.SYSTEM_MESSAGE");
        LocalBroadcastManager.getInstance(this).registerReceiver(systemReceiver, intentFilter);

        // Shows the guide overlay on top of the activity's content view.
        SpeechHelper.showGuide(this, (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content));
        usageStats = UsageStats.getInstance(this);
    }


    /**
     * Only request code 100, the code used in onCreate, is forwarded to the permission manager;
     * other codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] paramArrayOfInt) {
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);
        switch (requestCode) {
            case 100:
                permissionManager.onPermissionResult(permissions, paramArrayOfInt);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the stored intent so loadIntentData reads the new extras, then reloads the lesson;
     * playback fields such as playMode and retryIndex keep their values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        loadIntentData();
        loadLesson();
    }

    /**
     * Clears exiting so tick methods run again, then resumes only when onPause saved a position,
     * the user had not stopped playback and a mode is set (resetPlayback(-1) leaves -1); the tick
     * loop restarts with the message number equal to playMode.
     */
    @Override
    protected void onResume() {
        super.onResume();
        exiting = false;
        // The resume record is sent only for users that have a third-party id.
        if (!TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(this).getThirdID())) {
            FlippedJxbRecord.onResume(RoleTalkActivity.this, SDKClient.getService(FlippedjxbApi.class).getCurrentUser(this).getUserID(), FlippedJxbRecord.ACTION.EVALUATOR, bookID);
        }
        try {
            if (savedPosition > 0 && !userPaused && playMode >= 0) {
                playButton.setImageResource(R.drawable.uvv_stop_btn);
                videoView.seekTo(savedPosition);
                videoView.start();
                progressHandler.sendEmptyMessage(playMode);
            }
        } catch (Exception ex) {
            //保护
        }

    }

    /**
     * Drops the last two characters, e.g. "ABC12" becomes "ABC"; bookID needs at least two
     * characters or substring throws.
     */
    private String trimSuffix(String bookID) {
        return bookID.substring(0, bookID.length() - 2);
    }

    /**
     * lessons must be present and position a valid index, or the DbUtils.create line throws.
     * cacheDir is savePath + data_cache/userId/bookID/yypc/ and always ends with a separator, so
     * later paths append to it directly.
     */
    private void loadIntentData() {
        bookID = getIntent().getStringExtra("bookID");
        position = getIntent().getIntExtra("position", 0);
        rolePosition = getIntent().getIntExtra("rolePosition", -1);
        serialExtra = getIntent().getSerializableExtra("ser");
        lessons = (ArrayList<Lesson>) getIntent().getSerializableExtra("mainList");
        userId = SDKClient.getService(FlippedjxbApi.class).getCurrentUser(this).getUserID();
        cacheDir = SDKClient.getService(FlippedjxbApi.class).getSavePath2() + "data_cache" + File.separator + userId + File.separator + bookID + File.separator + "yypc" + File.separator;
        // Passing this as the upgrade listener routes version changes to onUpgrade.
        db = DbUtils.create(this, cacheDir + SDKClient.getService(FlippedjxbApi.class).secureHash16(lessons.get(position).getModuleName()) + "/db", "learn.db", 1, this);// 数据库放在课程缓存目录的db文件夹下；文件名是learn.db；数据库版本号是1
    }

    /**
     * Video and caption paths are the module directory plus secureHash32 of the relative path
     * inside the module. Any exception while reading or parsing the captions is caught here, so a
     * bad caption file leaves the dialog lines unreplaced and no new adapter set.
     */
    private void loadLesson() {
        final Lesson lesson = lessons.get(position);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        videoUrl = getModuleDir(lesson.getModuleName()) +
                SDKClient.getService(FlippedjxbApi.class).secureHash32(
                        "data/" +
                                lesson.getModuleName() +
                                "/mp4/" +
                                lesson.getVideoFile());
        // A null bitmap from loadFrameBitmap simply leaves the banner empty.
        Bitmap fristBitmap = loadFrameBitmap(videoUrl);
        bannerView.setImageBitmap(fristBitmap);
        // The caption file sits in a captions folder beside the video and is named after it with
        // .mp4 replaced by .txt, e.g. a.mp4 gives captions/a.txt; the whole relative path is
        // hashed.
        String captionPath = getModuleDir(lesson.getModuleName()) + SDKClient.getService(FlippedjxbApi.class).secureHash32("data/" +
                lesson.getModuleName() +
                "/mp4/" +
                "captions/" +
                lesson.getVideoFile().replace(".mp4", ".txt"));
        try {
            parseCaptions(FileUtil.readFile(captionPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the frame picked by getFrameAtTime() with no time argument, or null when the source
     * cannot be read; the retriever is released in finally on every path.
     */
    public Bitmap loadFrameBitmap(String path) {
        Bitmap bit = null;
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(path);
            bit = retr.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retr.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return bit;

    }

    /**
     * Resumes from the current position when the video has played part way and is not at its end;
     * otherwise loads the URI afresh and installs the prepared and completion listeners.
     */
    private void startVideoPlayback() {
        bannerView.setVisibility(View.GONE);
        // After a failed evaluation, jumps back to the start of that line so the user speaks it
        // again.
        if (retryIndex != -1) {
            videoView.seekTo((int) roleDialog.getLines().get(retryIndex).getStart());
            retryIndex = -1;
        }
        if (videoView.getCurrentPosition() > 0 && videoView.getCurrentPosition() != videoView.getDuration()) {
            videoView.start();
            progressHandler.sendEmptyMessage(playMode);
        } else {
            videoView.setVideoURI(Uri.parse(videoUrl));
            videoView.requestFocus();
            videoView.start();
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Kept because the tick methods call setVolume on this player to mute and
                    // unmute the video.
                    RoleTalkActivity.this.mediaPlayer = mediaPlayer;
                    // Restores a position saved in onPause and consumes it so a later prepare
                    // starts from 0.
                    videoView.seekTo(savedPosition);
                    savedPosition = 0;
                    seekBar.setMax(videoView.getDuration());
                    totalTimeView.setText(TimeUtils.toTime(videoView.getDuration()));
                    progressHandler.sendEmptyMessage(playMode);
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    lastPlayedIndex = -1;
                    // With a retry pending the UI is rewound to the start and list touches are
                    // unblocked; otherwise only the buttons are reset below.
                    if (retryIndex != -1) {
                        videoView.seekTo(0);
                        seekBar.setProgress(0);
                        setHighlightIndex(-1);
                        contentList.setOnTouchListener(null);
                        rightTimeView.setText("00:00");
                    }
                    playStateIcon.setImageResource(R.drawable.ienglish_fragment_gd_auto_play);
                    // Resets the label to the text that onClick reads as the stopped state.
                    playStateView.setText("开始朗读");
                    playButton.setImageResource(R.drawable.uvv_player_player_btn);
                }
            });

        }
    }

    /**
     * Manual-mode tick: scrolls to and highlights every line whose [start, end] range contains the
     * current position, using the exact bounds with no margin.
     */
    private void syncScrollToPlayback() {
        if (!exiting) {
            for (int i = 0; i < roleDialog.getLines().size(); i++) {
                final CaptionLine line = roleDialog.getLines().get(i);
                if (videoView.getCurrentPosition() >= line.getStart() && videoView.getCurrentPosition() <= line.getEnd()) {
                    final int index = i;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            contentList.requestFocusFromTouch();
                            contentList.setSelection(index);
                            contentList.smoothScrollToPosition(index);
                        }
                    });
                    setHighlightIndex(i);
                }
            }
        }
    }

    /**
     * Replay-mode tick. On the first line near the position that belongs to the user's role (or
     * any line when rolePosition is -1) it mutes the video, starts that line's recording once and
     * returns; other lines are scanned too, and their branches mute, pause or restart the video
     * depending on the inherited playing flag.
     */
    private void updateSubtitleHighlight() {
        if (!exiting) {
            // Re-applies the mute on each tick while the flag stays set.
            if (volumeDucked) {
                mediaPlayer.setVolume(0, 0);
            }
            if (!volumeDucked && videoView.isPlaying() && !playing) {
                mediaPlayer.setVolume(1, 1);
            }
            String roleName = "";
            // The user's role is the role name of the line at rolePosition.
            if (rolePosition != -1) {
                roleName = roleDialog.getLines().get(rolePosition).getRoleName();
            }
            for (int i = 0; i < roleDialog.getLines().size(); i++) {
                final CaptionLine line = roleDialog.getLines().get(i);
                // Allows a 100 ms margin on each side; a line from 2000 to 4000 ms matches
                // positions 1900 to 4100.
                if (videoView.getCurrentPosition() >= line.getStart() - 100 &&
                        videoView.getCurrentPosition() <= line.getEnd() + 100) {
                    setHighlightIndex(i);
                    final int index = i;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            contentList.requestFocusFromTouch();
                            contentList.setSelection(index);
                            contentList.smoothScrollToPosition(index);
                        }
                    });
                    if (rolePosition == -1 || roleName.equals(roleDialog.getLines().get(i).getRoleName())) {
                        volumeDucked = true;
                        mediaPlayer.setVolume(0, 0);

                        // Starts the recording once per line per pass; lastPlayedIndex returns to
                        // -1 on video completion and when replay starts again.
                        if (!playing && lastPlayedIndex != i) {
                            startPlayback(roleDialog.getLines().get(i).getAudioPath());
                            lastPlayedIndex = i;
                        }
                        // Returning stops the scan so the branches for later lines cannot unmute
                        // or pause the video on this tick.
                        return;
                    } else {
                        // Another role's line stays muted only while a recording is still playing.
                        volumeDucked = playing;
                        if (volumeDucked) {
                            mediaPlayer.setVolume(0, 0);
                        }
                    }

                } else {
                    // Runs for each line not near the position: the video is paused while a
                    // recording plays and started again once it stops.
                    volumeDucked = playing;
                    if (volumeDucked) {
                        if (videoView.isPlaying()) {
                            videoView.pause();
                        }
                    } else {
                        if (!videoView.isPlaying()) {
                            videoView.start();
                        }
                    }
                }
            }
        }
    }

    /**
     * Evaluate-mode tick. While an evaluation runs it keeps the video muted and pauses it in the
     * gap after the evaluated line; otherwise it scans the lines, plays other-role or already
     * scored lines with sound, and on reaching an unscored line of the user's role mutes the video
     * and starts evaluating it.
     */
    private void handleEvaluatingPlayback() {
        if (!exiting) {
            if (inEvalSegment) {
                try {
                    mediaPlayer.setVolume(0, 0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (evaluator.isEvaluating()) {
                try {
                    mediaPlayer.setVolume(0, 0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                int currentPosition = videoView.getCurrentPosition();
                // Pauses anywhere between the line's end and the next line's start, e.g. end 5000
                // and next start 6200 pause from 5000 to 6200 ms; for the last line nextStart
                // stays 0, so the range is empty for any line ending after 0.
                long currentEnd = roleDialog.getLines().get(currentIndex).getEnd();
                long nextStart = 0;
                if (currentIndex != roleDialog.getLines().size() - 1) {
                    nextStart = roleDialog.getLines().get(currentIndex + 1).getStart();
                }

                if (currentPosition >= currentEnd && currentPosition <= nextStart) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    }
                }
            } else {
                String roleName = "";
                if (rolePosition != -1) {
                    roleName = roleDialog.getLines().get(rolePosition).getRoleName();
                }
                for (int i = 0; i < roleDialog.getLines().size(); i++) {
                    final CaptionLine line = roleDialog.getLines().get(i);
                    if (videoView.getCurrentPosition() >= line.getStart() - 100 &&
                            videoView.getCurrentPosition() <= line.getEnd() + 100) {
                        final int index = i;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                contentList.requestFocusFromTouch();
                                contentList.setSelection(index);
                                contentList.smoothScrollToPosition(index);
                            }
                        });
                        setHighlightIndex(i);
                        // 其他角色的句子或已评测过的句子正常播放原声
                        if (rolePosition != -1 && !roleName.equals(roleDialog.getLines().get(i).getRoleName())
                                || roleDialog.getLines().get(i).getScore() != -1) {
                            inEvalSegment = evaluator.isEvaluating();
                            try {
                                mediaPlayer.setVolume(1, 1);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            inEvalSegment = true;
                            currentIndex = i;
                            mediaPlayer.setVolume(0, 0);
                            if (!evaluator.isEvaluating()) {
                                // Gives the evaluator at least 10 s: a line from 2000 to 5500 ms
                                // gives 3500, raised to 10000; the value becomes the speech
                                // timeout and the progress-ring length.
                                long interval = line.getEnd() - line.getStart();
                                if (interval < 10000) {
                                    interval = 10000;
                                }
                                startEvaluation(interval, i);
                                // Returning keeps the branches for later lines from unmuting the
                                // video on this tick.
                                return;
                            }
                        }
                    } else {
                        // Runs for each line outside the window, so the volume is restored on
                        // every tick unless an evaluation is running.
                        inEvalSegment = evaluator.isEvaluating();
                        if (!evaluator.isEvaluating()) {
                            try {
                                mediaPlayer.setVolume(1, 1);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates a new adapter for the given dialog with the module directory and the video file name
     * without .mp4; used for the parsed captions and for the score-filled copy built by message 3.
     */
    private void setupSubtitleAdapter(RoleDialog roleDialog) {
        Lesson lesson = lessons.get(position);
        String currentModuleDir = getModuleDir(lessons.get(position).getModuleName());
        subtitleAdapter = new RoleSubtitleAdapter(this,
                roleDialog,
                currentModuleDir,
                lesson.getVideoFile().replace(".mp4", ""),
                lesson.getModuleName());
        // subtitleAdapter is already assigned here, so the highlight runnable refreshes the new
        // adapter.
        setHighlightIndex(-1);
        contentList.setAdapter(subtitleAdapter);
        contentList.setOnItemClickListener(this);
    }

    /**
     * Parses lines such as "[00:00:01.00,00:00:03.50]Tom:Hello{translation}"; a line containing
     * "role:", such as "[role:1]", sets the role mode instead, and role names are split off only
     * when the mode is 1 and the text has a colon. Blank lines and lines without both brackets are
     * skipped. Only IOException is caught here, so a bad number or a missing comma throws out to
     * loadLesson before the lines are set.
     */
    private void parseCaptions(String captionStr) {
        byte[] captionBytes = captionStr.getBytes();
        InputStreamReader captionStream = new InputStreamReader(new ByteArrayInputStream(captionBytes));
        BufferedReader reader = new BufferedReader(captionStream);
        String line;
        List<CaptionLine> lines = new ArrayList<>();
        try {
            while ((line = reader.readLine()) != null) {
                if (!TextUtils.isEmpty(line)) {
                    if (line.contains("[") && line.contains("]")) {
                        if (line.contains("role:")) {
                            // Takes the text between the last colon and the last ']'; "[role:1]"
                            // yields 1.
                            String roleMode = line.substring(line.lastIndexOf(":") + 1, line.lastIndexOf("]"));
                            roleDialog.setRoleMode(Integer.parseInt(roleMode));
                        } else {
                            CaptionLine captionLine = new CaptionLine();
                            // Times are the text from the second character up to the last ']',
                            // split on commas; index 0 is the start and index 1 the end.
                            String[] timeStrs = line.substring(1, line.lastIndexOf("]")).split(",");
                            captionLine.setStartStr(timeStrs[0]);
                            captionLine.setStart(timeToMillis(timeStrs[0]));
                            captionLine.setEndStr(timeStrs[1]);
                            captionLine.setEnd(timeToMillis(timeStrs[1]));

                            if (line.contains("{")) {
                                // The spoken text runs from the last ']' to the first '{'.
                                String content = line.substring(line.lastIndexOf("]") + 1, line.indexOf("{"));

                                if (content.contains(":") && roleDialog.getRoleMode() == 1) {
                                    // The role name is before the first colon and the text after
                                    // it; "Tom:Hello" gives role Tom and text Hello.
                                    captionLine.setRoleName(content.split(":")[0]);
                                    captionLine.setText(content.substring(content.indexOf(":") + 1, content.length()));
                                } else {
                                    captionLine.setText(content);
                                }
                                String translate = line.substring(line.indexOf("{") + 1, line.length()).replace("}", "");//初始化翻译句子
                                captionLine.setTranslation(translate);
                                lines.add(captionLine);
                            } else {
                                // Without braces the text is everything after the last ']' and the
                                // translation everything after the first ']', which are equal when
                                // the line has only one ']'.
                                captionLine.setText(line.substring(line.lastIndexOf("]") + 1, line.length()));
                                captionLine.setTranslation(line.substring(line.indexOf("]") + 1, line.length()));
                                lines.add(captionLine);
                            }
                        }
                    }
                }
            }
            // Lines are set before the adapter and score records are created, because both read
            // roleDialog's lines.
            roleDialog.setLines(lines);
            setupSubtitleAdapter(roleDialog);
            createScoreRecords();
        } catch (IOException e) {
        }
    }

    /**
     * On a background thread, creates the score table if needed and inserts one row per line with
     * score -1 and an empty record file, but only when no row exists for the first line's test id;
     * an existing first row skips every insert. Test ids join user, book, module name, module
     * title and line text, so lines with identical text share one row; an empty line list makes
     * get(0) throw on that thread, and database errors are ignored.
     */
    private void createScoreRecords() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    //如果表不存在则创建
                    db.execNonQuery("create table if not exists com_galveren_ienglish_db_xutilsDB_score_TalkScore (" +
                            "id integer primary key autoincrement, " +
                            "score integer, " +
                            "recordFile text," +
                            "testId text," +
                            "point text," +
                            "pointCnt text," +
                            "bookId text)");
                    String moduleName = lessons.get(position).getModuleName();
                    String moduleTitle = lessons.get(position).getModuleTitle();
                    TalkScoreRecord record = db.findFirst(
                            Selector.from(TalkScoreRecord.class).where("testId", "=", userId + bookID + moduleName + moduleTitle + roleDialog.getLines().get(0).getText()));
                    if (record == null) {
                        for (int i = 0; i < roleDialog.getLines().size(); i++) {
                            TalkScoreRecord scoreRecord = new TalkScoreRecord();
                            scoreRecord.setBookId(userId + bookID + moduleName + moduleTitle);
                            scoreRecord.setTestId(userId + bookID + moduleName + moduleTitle + roleDialog.getLines().get(i).getText());
                            scoreRecord.setScore(-1);
                            scoreRecord.setContent(roleDialog.getLines().get(i).getText());
                            scoreRecord.setRecordFile("");
                            db.saveOrUpdate(scoreRecord);
                        }
                    }
                } catch (com.lidroid.xutils.exception.DbException e) {
                }
            }
        };
        // Kept in workerThread so onDestroy can interrupt it.
        workerThread = new Thread(runnable);
        workerThread.start();
    }

    /**
     * Parses the time on 1970/01/01 and subtracts the parse of midnight that day, which cancels
     * the time-zone offset. The SS field reads a count of milliseconds, so "00:01:02.50" gives
     * 62050, not 62500; a parse failure returns 0.
     */
    private long timeToMillis(String time) {
        long millis = 0;
        final String DATE_FORMAT = "yyyy/MM/dd HH:mm:ss.SS";
        time = "1970/01/01 " + time;
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        try {
            Date transDate = format.parse(time);
            millis = transDate.getTime() - format.parse("1970/01/01 00:00:00.00").getTime();
        } catch (ParseException p) {
        }
        return millis;
    }

    /**
     * Saves the video position for onResume and closes the usage record for users with a
     * third-party id.
     */
    @Override
    protected void onPause() {
        super.onPause();
        savedPosition = videoView.getCurrentPosition();
        if (!TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(this).getThirdID())) {
            FlippedJxbRecord.onPause(RoleTalkActivity.this, SDKClient.getService(FlippedjxbApi.class).getCurrentUser(this).getUserID(), FlippedJxbRecord.ACTION.EVALUATOR, bookID);
        }
    }

    /**
     * Removes pending ticks before pausing the video and stopping the evaluator, which is
     * cancelled and destroyed only if evaluating; exiting makes any later tick return at once. The
     * study session started in onCreate ends here and the receiver registered there is removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            usageStats.upload();
            if (progressHandler != null)
                progressHandler.removeCallbacksAndMessages(null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        videoView.pause();
        if (evaluator.isEvaluating()) {
            evaluator.cancel();
            evaluator.destroy();
        }
        if (workerThread != null) {
            workerThread.interrupt();
        }
        exiting = true;
        String module = lessons.get(position).getModuleName();
        studyRecorder.endRecord(trimSuffix(bookID), module);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(systemReceiver);
    }

    /**
     * Codes 8001 and 8002 show fixed texts and 9001 a string resource; a missing code extra counts
     * as 8002. A showing dialog is dismissed first, and for any other code nothing more happens.
     * With a message, ticks, video, evaluator and database thread are stopped and a non-cancelable
     * dialog is shown whose button finishes the activity.
     */
    private BroadcastReceiver systemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignored once the activity is finishing.
            if (intent.getAction().equals("com.galveren.flippedjxb.SYSTEM_MESSAGE") && !isFinishing()) {
                int code = intent.getIntExtra("code", 8002);
                String msg = "";
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                switch (code) {
                    case 8001:
                        msg = "你的账号已在别的设备登录，如不是你本人操作，请更改密码！";
                        break;
                    case 9001:
                        msg = getResources().getString(R.string.app_lost);
                        break;
                    case 8002:
                        msg = "服务器繁忙，请返回重试";
                        break;
                    default:
                        break;
                }
                if (!TextUtils.isEmpty(msg)) {
                    try {
                        if (progressHandler != null) {
                            progressHandler.removeCallbacksAndMessages(null);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    videoView.pause();
                    if (evaluator.isEvaluating()) {
                        evaluator.cancel();
                        evaluator.destroy();
                    }
                    if (workerThread != null) {
                        workerThread.interrupt();
                    }
                    dialog = new AlertDialog(RoleTalkActivity.this).builder().setMsg(msg).setCancelable(false)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            });
                    dialog.show();
                }
            }
        }
    };

    /**
     * Messages 0, 1 and 2 run the evaluate, replay and manual ticks and re-post themselves every
     * 100 ms, but only while the message number still equals playMode, the video is before its end
     * and exiting is false, so changing playMode or removing callbacks ends a loop. Message 3
     * rebuilds the list from scoreRecords.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (videoView.getCurrentPosition() < videoView.getDuration() && !exiting && playMode == 0) {
                    handleEvaluatingPlayback();
                    seekBar.setProgress(videoView.getCurrentPosition());
                    rightTimeView.setText(TimeUtils.toTime(videoView.getCurrentPosition()));
                    progressHandler.sendEmptyMessageDelayed(0, 100);
                }
            } else if (msg.what == 1) {
                if (videoView.getCurrentPosition() < videoView.getDuration() && !exiting && playMode == 1) {
                    updateSubtitleHighlight();
                    seekBar.setProgress(videoView.getCurrentPosition());
                    rightTimeView.setText(TimeUtils.toTime(videoView.getCurrentPosition()));
                    progressHandler.sendEmptyMessageDelayed(1, 100);
                }
            } else if (msg.what == 2) {
                if (videoView.getCurrentPosition() < videoView.getDuration() && !exiting && playMode == 2) {
                    syncScrollToPlayback();
                    seekBar.setProgress(videoView.getCurrentPosition());
                    rightTimeView.setText(TimeUtils.toTime(videoView.getCurrentPosition()));
                    progressHandler.sendEmptyMessageDelayed(2, 100);
                }
            } else if (msg.what == 3) {

                // Builds a copy of the dialog with scores, point strings and record files from
                // scoreRecords at the same index, plus times, text and roles from the current
                // lines; scoreRecords needs at least as many entries as there are lines.
                RoleDialog roleDialog2 = new RoleDialog();
                roleDialog2.setRoleMode(roleDialog.getRoleMode());

                List<CaptionLine> lines = new ArrayList<CaptionLine>();
                for (int i = 0; i < roleDialog.getLines().size(); i++) {
                    CaptionLine line = new CaptionLine();
                    line.setAudioPath(scoreRecords.get(i).getRecordId());
                    line.setScore(scoreRecords.get(i).getScore());
                    line.setPoint(scoreRecords.get(i).getPoint());
                    line.setPointCnt(scoreRecords.get(i).getPointCnt());
                    line.setBookId(scoreRecords.get(i).getBookId());
                    line.setTestId(scoreRecords.get(i).getTestId());
                    line.setAudioPath(scoreRecords.get(i).getRecordFile());
                    line.setStartStr(roleDialog.getLines().get(i).getStartStr());
                    line.setEndStr(roleDialog.getLines().get(i).getEndStr());
                    line.setStart(roleDialog.getLines().get(i).getStart());
                    line.setEnd(roleDialog.getLines().get(i).getEnd());
                    line.setText(roleDialog.getLines().get(i).getText());
                    line.setTranslation(roleDialog.getLines().get(i).getTranslation());
                    line.setRoleName(roleDialog.getLines().get(i).getRoleName());
                    // The highlight text is built from the record's test id and record file
                    // values, where onResult passes the word and score strings.
                    line.setScoreText(SpeechHelper.highlightScores(roleDialog.getLines().get(i).getText(),new String[]{line.getTestIdValue(),line.getRecordFileValue()}));
                    lines.add(line);
                }

                roleDialog2.setLines(lines);
                setupSubtitleAdapter(roleDialog2);
            }
        }
    };

    /**
     * Returns savePath + hash32("bookDown")/hash32(trimmed bookID)/hash16(moduleName)/, ending
     * with a separator so callers append a file name directly.
     */
    private String getModuleDir(String moduleName) {
        return SDKClient.getService(FlippedjxbApi.class).getSavePath2() +
                SDKClient.getService(FlippedjxbApi.class).secureHash32("bookDown") +
                File.separator +
                SDKClient.getService(FlippedjxbApi.class).secureHash32(trimSuffix(bookID)) +
                File.separator +
                SDKClient.getService(FlippedjxbApi.class).secureHash16(moduleName) +
                File.separator;
    }

    /**
     * Posts to the UI thread. Skips the refresh when the index is unchanged, except -1, which
     * always rebuilds so no line is highlighted; the flag list is sized from roleDialog's lines.
     */
    private void setHighlightIndex(final int index) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (index != highlightIndex || index == -1) {
                    highlightIndex = index;
                    highlights.clear();
                    for (int i = 0; i < roleDialog.getLines().size(); i++) {
                        highlights.add(index == i);
                    }
                    subtitleAdapter.setHighlights(highlights);
                    subtitleAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Tapping a line switches to manual mode, seeks the bar and video to that line's start, starts
     * a paused video and restarts the tick loop with message 2 after dropping pending ticks of the
     * old mode.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        playMode = 2;
        seekBar.setProgress((int) roleDialog.getLines().get(position).getStart());
        videoView.seekTo((int) roleDialog.getLines().get(position).getStart());
        if (!videoView.isPlaying()) {
            videoView.start();
        }
        progressHandler.removeCallbacksAndMessages(null);
        progressHandler.sendEmptyMessage(playMode);
    }

    /**
     * Sets English sentence reading with the complete result level that the XML parser in
     * startEvaluation reads; vad values go in as the strings 5000 and 2000, the speech timeout is
     * the line length computed in handleEvaluatingPlayback, and the recorded audio is written to
     * pcmFilePath.
     */
    private void configureEvaluator(String pcmFilePath, String speechTimeoutStr) {
        // 设置评测语言
        evaluator.setParameter("language", "en_us");
        // 设置评测题型
        evaluator.setParameter("category", "read_sentence");
        // 设置结果等级
        evaluator.setParameter("result_level", "complete");
        evaluator.setParameter("text_encoding", "utf-8");
        //开始音量设置
        evaluator.setParameter("vad_bos", "5000");
        //结束音量设置
        evaluator.setParameter("vad_eos", "2000");
        //语音超时时长设置
        evaluator.setParameter("speech_timeout", speechTimeoutStr);
        //设置pcm文件保存的本地位置
        evaluator.setParameter("ise_audio_path", pcmFilePath);

    }

    /**
     * Records the user's reading of line index and scores it. The audio path is set on the line
     * before the text check, so an empty filtered text leaves the path set but starts nothing. A
     * last, non-rejected result stores score and highlight text on the line and updates the
     * database on a new thread; a rejected, empty or failed result sets retryIndex and resets
     * playback so the next start repeats the line.
     */
    private void startEvaluation(long eval_time, final int index) {
        final Lesson lesson = lessons.get(position);
        // The pcm file is named after the line text inside a folder per module and title, so
        // identical line texts share one file.
        final String pcmPath = cacheDir + SDKClient.getService(FlippedjxbApi.class).secureHash16(lesson.getModuleName()) + "/msc/" + SDKClient.getService(FlippedjxbApi.class).secureHash32(lesson.getModuleTitle()) + "/" + roleDialog.getLines().get(index).getText() + ".pcm";
        configureEvaluator(pcmPath, eval_time + "");
        final long evaltime = eval_time;
        roleDialog.getLines().get(index).setAudioPath(pcmPath);
        String evaText = roleDialog.getLines().get(index).getText().replaceAll("[^A-Z,a-z,0-9,\\s,\\.,\\',\\?,\\,\"]", "");
        if (TextUtils.isEmpty(evaText)) {
            return;
        }
        // Counts an attempt; each attempt later adds to either the success or the fail count.
        usageStats.incRequest();
        evaluator.startEvaluating(evaText, null, new EvaluatorListener() {
            @Override
            public void onResult(EvaluatorResult evaluatorResult, boolean isLast) {
                // Every result callback first lets the video continue, except after the last line.
                resumeVideoAfterEval();
                if (isLast) {
                    resultText = evaluatorResult.getResultString();
                    resultText += "";
                    if (!TextUtils.isEmpty(resultText)) {
                        XmlResultParser resultParser = new XmlResultParser();
                        result = resultParser.parse(resultText);

                        if (!result.is_rejected) {
                            usageStats.incSuccess();
                            wordResults = extractWordScores(result.sentences);
                            totalScore = (int) (result.total_score * 20); // 换算为百分制
                            // wordResults[1] is the comma-joined scores and split drops the
                            // trailing empty entry, so a single word "3.6," gives length 1 and its
                            // score 3.6 * 20 = 72 replaces the sentence score.
                            String[] words = wordResults[1].split(",");
                            if (words.length == 1) {
                                totalScore = (int) (Float.parseFloat(words[0]) * 20);
                            }
                            // The line's score is no longer -1, so handleEvaluatingPlayback treats
                            // it as done.
                            roleDialog.getLines().get(index).setScore(totalScore);
                            SpannableStringBuilder sb = SpeechHelper.highlightScores(roleDialog.getLines().get(index).getText(), wordResults);
                            roleDialog.getLines().get(index).setScoreText(sb);
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        TalkScoreRecord scoreRecord;
                                        String moduleId = lessons.get(position).getModuleName();
                                        String moduleName = lessons.get(position).getModuleTitle();
                                        scoreRecord = db.findFirst(Selector.from(TalkScoreRecord.class)
                                                .where("testId", "=", userId + bookID + moduleId + moduleName + roleDialog.getLines().get(index).getText()));
                                        if (scoreRecord != null) {
                                            // Keeps the best attempt: an equal or higher score
                                            // replaces the stored one, and the pcm is copied to a
                                            // copy.pcm path first because the next attempt writes
                                            // the same pcm path.
                                            if (totalScore >= scoreRecord.getScore()) {
                                                String recordCopyPath = cacheDir + SDKClient.getService(FlippedjxbApi.class).secureHash16(moduleId) + "/yypc/" + roleDialog.getLines().get(index).getText() + "copy.pcm";
                                                FileUtil.copyFile(pcmPath, recordCopyPath);
                                                scoreRecord.setScore(totalScore);
                                                scoreRecord.setRecordFile(recordCopyPath);
                                                scoreRecord.setPoint(wordResults[1]);
                                                scoreRecord.setPointCnt(wordResults[0]);
                                                db.saveOrUpdate(scoreRecord);
                                            }
                                        }
                                    } catch (com.lidroid.xutils.exception.DbException e) {
                                        e.printStackTrace();
                                    }
                                }
                            };
                            workerThread = new Thread(runnable);
                            workerThread.start();
                        } else {
                            usageStats.incFail();
                            // The next start seeks back to this line.
                            retryIndex = index;
                            FlippedjxbUtils.showToast(RoleTalkActivity.this, "检测到无音量或音量小", 1000);
                            resetPlayback(-1);
                        }
                        // Refreshes the list so the new score text or the unchanged line shows.
                        subtitleAdapter.notifyDataSetChanged();
                    } else {
                        usageStats.incFail();
                        subtitleAdapter.notifyDataSetChanged();
                        retryIndex = index;
                        resetPlayback(-1);
                    }
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                usageStats.incFail();
                retryIndex = index;
                resetPlayback(-1);
                // Error 11401 gets the same low-volume message as a rejected result; other errors
                // show the SDK's description.
                if (speechError.getErrorCode() == 11401) {
                    FlippedjxbUtils.showToast(RoleTalkActivity.this, "检测到无音量或音量小", 1000);
                } else {
                    FlippedjxbUtils.showToast(RoleTalkActivity.this, "出错了，" + speechError.getErrorDescription(), 1000);
                }
            }

            @Override
            public void onEndOfSpeech() {
                resumeVideoAfterEval();
                evaluateProgress.setBackgroundResource(R.drawable.ienglish_btn_littlerecording);
                evaluateProgress.stopProgress();
                evaluateProgress.setOnClickListener(null);
                FlippedjxbUtils.showToast(RoleTalkActivity.this, "正在评测", 800);
            }

            @Override
            public void onBeginOfSpeech() {
                FlippedjxbUtils.showToast(RoleTalkActivity.this, "请朗读", 800);
                evaluateProgress.setBackgroundResource(R.drawable.ienglish_btn_record);
                // Ring length in whole seconds; the 10000 ms minimum gives 10.
                evaluateProgress.startProgress((int) (evaltime / 1000));
                evaluateProgress.setVisibility(View.VISIBLE);
                evaluateProgress.setOnClickListener(RoleTalkActivity.this);
            }

            @Override
            public void onVolumeChanged(int volume, byte[] data) {
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        });
    }

    /**
     * Restarts a paused video unless the evaluated line is the last one, so the exercise stops
     * after the final line; exceptions are printed and ignored.
     */
    private void resumeVideoAfterEval() {
        try {
            if (!videoView.isPlaying() && currentIndex != roleDialog.getLines().size() - 1) {
                videoView.start();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Dispatches on view id. The play layout toggles evaluation mode using the label text as
     * state; the ring ends a running evaluation early; replay needs all required lines scored;
     * translate flips the adapter flag; best score opens the score screen for this module.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.llPlay) {
            // From another mode with no retry pending, evaluation starts over at the first line;
            // with a retry pending, startVideoPlayback seeks to the failed line instead.
            if (playStateView.getText().equals("开始朗读")) {
                if (playMode != 0 && retryIndex == -1) {
                    videoView.seekTo(0);
                    setHighlightIndex(-1);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            contentList.requestFocusFromTouch();
                            contentList.setSelection(0);
                            contentList.smoothScrollToPosition(0);
                        }
                    });
                }

                // Blocks list touches while evaluating; resetPlayback and the completion listener
                // remove it.
                contentList.setOnTouchListener(touchBlocker);

                playStateIcon.setImageResource(R.drawable.ienglish_fragment_gd_auto_pause);
                playStateView.setText("暂停朗读");
                playMode = 0;
                startVideoPlayback();
                progressHandler.sendEmptyMessage(playMode);
                evaluateProgress.setBackgroundResource(R.drawable.ienglish_btn_littlerecording);
                evaluateProgress.setVisibility(View.VISIBLE);
                evaluateProgress.setOnClickListener(this);
                playButton.setImageResource(R.drawable.uvv_stop_btn);
            } else {
                // userPaused keeps onResume from restarting, as does mode -1 set by resetPlayback.
                userPaused = true;
                resetPlayback(-1);
            }
        } else if (view.getId() == R.id.cpEvaluate) {
            // Only acts while an evaluation is running.
            if (evaluator.isEvaluating()) {
                evaluator.stopEvaluating();
                FlippedjxbUtils.showToast(RoleTalkActivity.this, "结束录音，解析结果", 800);
                evaluateProgress.stopProgress();
                evaluateProgress.setBackgroundResource(R.drawable.ienglish_btn_littlerecording);
                evaluateProgress.setOnClickListener(null);
            }
        } else if (view.getId() == R.id.ivMenu) {
            Intent intent = new Intent(RoleTalkActivity.this, VideoListActivity.class);
            intent.putExtra("bookID",bookID);
            startActivity(intent);
        } else if (view.getId() == R.id.llRePlay) {
            // With no chosen role every line needs a score of 0 or more; with a role only that
            // role's lines do.
            if (rolePosition == -1) {
                boolean hasTested = true;
                for (CaptionLine line : roleDialog.getLines()) {
                    if (line.getScore() < 0) {
                        hasTested = false;
                        break;
                    }
                }
                if (!hasTested) {
                    showNeedAllSentencesDialog();
                    return;
                }
            } else {
                String roleName = roleDialog.getLines().get(rolePosition).getRoleName();
                boolean hasTested = true;
                for (CaptionLine line : roleDialog.getLines()) {
                    if (line.getRoleName().equals(roleName) && line.getScore() < 0) {
                        hasTested = false;
                        break;
                    }
                }
                if (!hasTested) {
                    showNeedAllSentencesDialog();
                    return;
                }
            }

            // Leaves evaluation mode first if it is running.
            if (!playStateView.getText().equals("开始朗读")) {
                resetPlayback(-1);
            }

            // A second press during replay pauses it and remembers the position.
            if (playMode == 1 && videoView.isPlaying()) {
                progressHandler.removeCallbacksAndMessages(null);
                videoView.pause();
                userPaused = true;
                savedPosition = videoView.getCurrentPosition();
            } else {
                if (!videoView.isPlaying() && videoView.getCurrentPosition() > 0) {
                    videoView.start();
                } else {
                    videoView.seekTo(0);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            contentList.requestFocusFromTouch();
                            contentList.setSelection(0);
                            contentList.smoothScrollToPosition(0);
                        }
                    });
                }

                // Whether resuming or rewinding, the video URI is then reloaded and started in
                // mode 1 with lastPlayedIndex cleared, so every recording plays again.
                retryIndex = -1;
                lastPlayedIndex = -1;
                playMode = 1;
                videoView.setVideoURI(Uri.parse(videoUrl));
                videoView.requestFocus();
                videoView.start();
                playButton.setImageResource(R.drawable.uvv_stop_btn);
                progressHandler.sendEmptyMessage(playMode);
                setHighlightIndex(-1);
            }
        } else if (view.getId() == R.id.llTranslate) {
            // Pauses with the current mode kept and userPaused set so onResume does not restart,
            // then flips the adapter flag and the button label together.
            userPaused = true;
            resetPlayback(playMode);
            subtitleAdapter.setShowRoleNames(!subtitleAdapter.getShowRoleNames());
            translateView.setText((subtitleAdapter.getShowRoleNames()) ? "关闭翻译" : "显示翻译");
            subtitleAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.llLeft) {
            finish();
        } else if (view.getId() == R.id.llBestScore) {
            // The bookId extra matches the bookId stored on each score row in createScoreRecords.
            resetPlayback(playMode);
            String moduleId = lessons.get(position).getModuleName();
            String moduleName = lessons.get(position).getModuleTitle();
            Intent intent = new Intent(this, RoleTalkBestScoreActivity.class);
            intent.putExtra("bookId", userId + bookID + moduleId + moduleName);
            intent.putExtra("moduleName", moduleId);
            intent.putExtra("classFilePath", cacheDir);
            startActivity(intent);
        } else if (view.getId() == R.id.ivPlay) {
            // Clearing retryIndex keeps startVideoPlayback from jumping to a failed line; any
            // exception falls back to a full reset.
            retryIndex = -1;
            try {

                if (!videoView.isPlaying()) {
                    playMode = 2;
                    startVideoPlayback();
                    playButton.setImageResource(R.drawable.uvv_stop_btn);
                    progressHandler.sendEmptyMessage(2);
                    setHighlightIndex(-1);
                } else {
                    resetPlayback(-1);
                }
            } catch (Exception e) {
                resetPlayback(-1);
            }
        }
    }

    /**
     * Common stop path: sets playMode to the given value (-1 for a plain stop, which matches no
     * tick message and blocks onResume), unblocks the list, pauses the video, stops (not cancels)
     * a running evaluation, resets the buttons, hides the ring and removes all pending ticks.
     */
    private void resetPlayback(int playmode) {
        playMode = playmode;
        contentList.setOnTouchListener(null);
        videoView.pause();
        if (evaluator.isEvaluating()) {
            evaluator.stopEvaluating();
        }
        playStateIcon.setImageResource(R.drawable.ienglish_fragment_gd_auto_play);
        playStateView.setText("开始朗读");
        evaluateProgress.stopProgress();
        evaluateProgress.setBackgroundResource(R.drawable.ienglish_btn_littlerecording);
        evaluateProgress.setVisibility(View.INVISIBLE);
        evaluateProgress.setOnClickListener(null);
        playButton.setImageResource(R.drawable.uvv_player_player_btn);

        try {
            progressHandler.removeCallbacksAndMessages(null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces any showing dialog with a non-cancelable notice whose button only closes it; does
     * nothing while exiting.
     */
    private void showNeedAllSentencesDialog() {
        if (!exiting) {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            dialog = new AlertDialog(this)
                    .builder()
                    .setMsg("所有句子都进行过评测后才可点击!")
                    .setTitle("提示")
                    .setCancelable(false)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
            dialog.show();
        }
    }

    /**
     * 提取单词分析列表
     *
     * @param sentences
     */
    public String[] extractWordScores(
            ArrayList<Sentence> sentences) {
        // Returns {words, scores}, each comma-joined with a trailing comma. "sil" and "fil" are
        // skipped, a word counts only if the sentence text contains it as a substring, and missing
        // words are padded with an empty word and 0.0; word_count 3 with "I" 4.0 and "like" 3.5
        // gives "I,like,," and "4.0,3.5,0.0,".
        String scores = "";
        String content = "";
        for (int i = 0; i < sentences.size(); i++) {
            if (sentences.get(i).word_count > 0) {
                ArrayList<Word> words = sentences.get(i).words;
                int wordCnt = 0;
                for (int j = 0; j < words.size(); j++) {
                    if (!words.get(j).content.equals("sil")
                            && !words.get(j).content.equals("fil")) {
                        if (sentences.get(i).content.contains(words.get(j).content)) {
                            scores += words.get(j).total_score + ",";
                            content += words.get(j).content + ',';
                            wordCnt++;
                        }
                        // Stops once word_count words are taken, so extra matches never exceed it.
                        if (wordCnt == sentences.get(i).word_count) {
                            break;
                        }
                    }
                }

                if (wordCnt < sentences.get(i).word_count) {
                    for (int k = 0; k < sentences.get(i).word_count - wordCnt; k++) {
                        scores += 0.0f + ",";
                        content += ",";
                    }
                }
            }
        }

        return new String[]{content, scores};
    }

    /**
     * 升级回调：新版本号大于旧版本号时删除评分表
     *
     * @param db         数据库
     * @param oldVersion 旧版本
     * @param newVersion 新版本
     */
    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
        // The database is opened at version 1 in loadIntentData; any version increase wipes every
        // stored score row, and errors are printed.
        if (newVersion > oldVersion) {
            try {
                db.deleteAll(TalkScoreRecord.class);
            } catch (com.lidroid.xutils.exception.DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops the video only if it is playing, then plays one line's audio: the line's audio path,
     * or with useRecordedCopy a copy.pcm path built from cacheDir, the hashed module name and the
     * line's record file.
     */
    public void onScoreClick(int position) {
        try {
            if (videoView.isPlaying()) {
                resetPlayback(-1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String audioPath;
        if (useRecordedCopy) {
            audioPath = cacheDir + SDKClient.getService(FlippedjxbApi.class).secureHash16(moduleName) + "/msc/" +
                    roleDialog.getLines().get(position).getRecordFile() + "copy.pcm";
        } else {
            audioPath = roleDialog.getLines().get(position).getAudioPath();
        }
        startPlayback(audioPath);
    }

    /**
     * Nothing to do; evaluation starts only from a click.
     */
    @Override
    public void onGranted() {

    }

    /**
     * Closes the screen after a toast when the permission is refused.
     */
    @Override
    public void onDenied() {
        FlippedjxbUtils.showToast(this, "录音权限获取失败", 0);
        finish();
    }

    /**
     * Confirming marks the request as positive and asks again; cancelling closes the activity.
     */
    @Override
    public void onShowRationale(String[] permission) {
        new AlertDialog(RoleTalkActivity.this).builder().setMsg("语音评测需要录音权限，请您允许获取的这些权限，否则程序不能使用！")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        permissionManager.setIsPositive(true);
                        permissionManager.request();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).show();
    }

    /**
     * Consumes every touch so the subtitle list ignores taps and scrolling while installed; the
     * tick methods still scroll it in code.
     */
    View.OnTouchListener touchBlocker = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return true;
        }
    };
}
