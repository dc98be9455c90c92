/*
 * Runs a spoken dialogue lesson: an intro page plays background and goal audio, then the learner
 * alternates between watching downloaded scene videos and recording a video reply that is scored
 * for speech. Each scoring result from the superclass is added to the chat list, stored in the
 * current CountScore item, and sent back through loadScenes as the text of the next
 * InputLessonRequest. All scenes of a response are downloaded before advanceScene plays them one
 * at a time. A 3D flip switches the front panel between the scene player and the camera preview,
 * and cameraFlipped records which face shows. When a scene with status "end" runs out, the local
 * recordings are uploaded, the URL list is sent once every entry is remote, and the bottom action
 * submits the AiResult.
 */
package com.sybelio.ai.fragment;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sybelio.ai.api.AiSceneResponse;
import com.sybelio.ai.api.InputLessonRequest;
import com.sybelio.ai.api.VideoRequest;
import com.sybelio.ai.bean.AiResult;
import com.sybelio.ai.bean.AiScene;
import com.sybelio.ai.bean.AiScore;
import com.sybelio.ai.bean.CountScore;
import com.sybelio.ai.bean.Questions;
import com.sybelio.ai.navigation.AiConstants;
import com.sybelio.ai.navigation.AiNavigator;
import com.sybelio.ai.navigation.FlipAnimator;
import com.sybelio.ai.view.AiDialogFinishView;
import com.sybelio.ai.view.AiDialogTipView;
import com.sybelio.ai.view.AiHelpNewView;
import com.sybelio.ai.view.AiPopTipDialog;
import com.sybelio.ai.view.AiSceneRecordView;
import com.sybelio.dub.helper.OssUploadManager;
import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.transformation.CircleBitmapTransformation;
import com.sybelio.library.recordengine.RecordParams;
import com.sybelio.library.views.CustomAnimationList;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.PermissionUtils;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Implements GetResourcesObserver so CacheResource reports each scene video's download result to
 * onResourcesCompleted or onResourcesError, which both feed the batch counter.
 */
public class AiQuestionSceneFragment extends VideoRecordFragment implements GetResourcesObserver {

    /**
     * Label for the action button of the intro panel and of the pop tip dialog.
     */
    public static final String BUTTON_GO = "GO";
    public static final int MODE_IDLE = 0;
    public static final int MODE_LISTENING = 1;
    public static final int MODE_RECORDING = 2;
    private ListView sceneList;
    private SceneAdapter sceneAdapter;
    /**
     * Holds one CountScore.Item per dialogue turn; code always reads and writes the last item, and
     * loadScenes appends a fresh one after each successful scene load.
     */
    private CountScore countScore = new CountScore();
    private CustomAnimationList recordingAnim;
    private AiDialogTipView tipView;
    private AiDialogFinishView bottomStatusView;
    private ImageView helpButton;
    private RelativeLayout bottomButtons;
    private AiSceneRecordView recordView;
    private TextView startVideoButton;
    private Questions.QuestionsBean questionBean;
    private Questions.QuestionsBean.Role teacherRole;
    private View flipParentView;
    private AiHelpNewView helpDialog;
    private RelativeLayout preloadLayout;
    private ImageView preloadBackground;
    private AiDialogFinishView preloadTextView;
    private AiPopTipDialog popupDialog;
    /**
     * Walks the scenes of the latest InputLessonRequest response; advanceScene takes one scene per
     * step and treats exhaustion as the end of the batch.
     */
    private ListIterator<AiScene> sceneIterator;
    /**
     * Size of the current batch, which is the number of download callbacks onSceneDownloaded waits
     * for.
     */
    private int sceneCount;
    private AiScene currentScene;
    /**
     * Counts finished or failed downloads for the current batch; loadScenes resets it to zero
     * before requesting that batch's videos.
     */
    private AtomicInteger finishedDownloads = new AtomicInteger(0);
    /**
     * Weak points found in each recording by collectWeekPoints; sent with the result only when
     * non-empty.
     */
    private List<AiResult.WeekPoint> weekPoints = new ArrayList<>();
    /**
     * Voice URIs from scoring, one per recording, submitted as the learner's audio.
     */
    private List<String> userAudioUrls = new ArrayList<>();
    /**
     * Audio of the learner bubble last tapped; logMessage compares finished paths against it to
     * know that a replay ended.
     */
    private String lastAudioUrl;
    /**
     * Ordered list of the learner's local recording paths and the scene video URLs; uploadVideo
     * replaces each local path with its remote URL, and the list is sent only when no local path
     * is left.
     */
    private List<String> videoUrls = new LinkedList<>();
    /**
     * Set once the ending scene has been handled, so the end steps run at most once and
     * uploadVideoUrls may send the list.
     */
    private boolean lessonCompleted;
    private View videoPlayerView;
    private FlipAnimator flipAnimator;
    /**
     * True while the camera face is shown; it decides whether a finished scene or closed tip may
     * bring back the camera button.
     */
    private boolean cameraFlipped;
    /**
     * Time of the last accepted tap on the record control, used to refuse taps less than a second
     * apart.
     */
    private long lastRecordTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when questions is null, leaving questionBean and teacherRole unset. Otherwise
        // the first bean of question group "3" supplies the question id and intro image, and its
        // first role supplies the default teacher avatar for rows that have no role image.
        if (questions != null) {
            questionBean = questions.getQuestions().get("3").get(0);
            teacherRole = questions.getQuestions().get("3").get(0).getRoles().get(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // surfaceView is not declared here, so it is inherited; it points at the camera view that
        // flipAnimator uses as one of its two faces.
        View rootView = inflater.inflate(R.layout.fragment_ai_scene_dialogue, container, false);
        surfaceView = (GLSurfaceView) rootView.findViewById(R.id.ai_mCameraView);
        // 视频播放窗口
        videoPlayerView = rootView.findViewById(R.id.ai_video_player);
        flipParentView = rootView.findViewById(R.id.ai_flip_parent);
        // Must run after flipParentView is found, because setupCameraFlip configures that view.
        setupCameraFlip();
        return rootView;
    }

    private void setupCameraFlip() {
        // Camera distance grows with screen density so the perspective looks alike on all screens;
        // at density 3.0 it is 30000 pixels. A small distance makes a rotating view look stretched
        // during a 3D flip.
        float distance = 10000 * getResources().getDisplayMetrics().density;
        flipParentView.setCameraDistance(distance);
        // The two faces are the video player and the camera view; showSceneFace turns to 0 degrees
        // and showCameraFace to 180 degrees about axis 2.
        flipAnimator = new FlipAnimator.FlipAnimatorBuilder(flipParentView)
                .setFaceIds(R.id.ai_video_player, R.id.ai_mCameraView)
                .setAxis(2)
                .setScale(1.0F).build();
        // Starts on the scene face, which matches cameraFlipped's initial false.
        flipAnimator.setFlipped(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The intro overlay comes first and covers the dialogue until GO is tapped.
        preloadLayout = (RelativeLayout) view.findViewById(R.id.ai_scene_preload_layout);
        preloadBackground = (ImageView) view.findViewById(R.id.ai_scene_preload_bg);
        preloadTextView = (AiDialogFinishView) view.findViewById(R.id.ai_scene_preload_text);
        // The lesson id is sent as the request text for the first batch; later batches send the
        // recognised speech instead. Intro audio is stopped so it does not overlap the first
        // scene.
        preloadTextView.setOnActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadScenes(questions.getLessonId());
                preloadLayout.setVisibility(View.GONE);
                stopPlayback();
                EventLogger.logEventSlots("m_yHlg90Q3", "dialogue_intropage_gobutton_click", questions.getLessonId());
            }
        });
        // questionBean must already be set by onCreate, since its image loads here at once.
        Glide.with(getActivity()).load(questionBean.getImage()).into(preloadBackground);
        preloadTextView.setContent("背景介绍", questions.getBackground(), BUTTON_GO);
        // When this audio ends, logMessage switches the panel to the lesson goal and plays its
        // audio, which gives the two-page intro.
        playSound(questions.getBackgroundAudio());
        EventLogger.logEventSlots("m_yHlg90Q3", "dialogue_intropage_load", questions.getLessonId(), from);
        sceneList = (ListView) view.findViewById(R.id.ai_scene_list);
        // The adapter starts empty; advanceScene appends scene rows and parseScore appends the
        // learner's rows.
        sceneAdapter = new SceneAdapter(getContext());
        sceneList.setAdapter(sceneAdapter);
        recordingAnim = (CustomAnimationList) view.findViewById(R.id.ai_video_recording_anim);
        tipView = (AiDialogTipView) view.findViewById(R.id.ai_scene_tip);
        // Clears the inherited video path; playCurrentScene and the teacher bubble set it per
        // scene.
        videoPath = null;
        bottomStatusView = (AiDialogFinishView) view.findViewById(R.id.ai_bottom_status);
        // Visible only after the ending scene has been handled; tapping it submits the result.
        bottomStatusView.setOnActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitResult();
            }
        });
        bottomButtons = (RelativeLayout) view.findViewById(R.id.ai_bottom_btns);
        recordView = (AiSceneRecordView) view.findViewById(R.id.ai_scene_record);
        startVideoButton = (TextView) view.findViewById(R.id.ai_start_video);
        helpButton = (ImageView) view.findViewById(R.id.ai_help);

        helpDialog = (AiHelpNewView) view.findViewById(R.id.ai_help_dialog);
        // When the help card closes by itself, the help button returns in its clickable state.
        helpDialog.setVisibilityListener(new AiHelpNewView.HelpVisibilityListener() {
            @Override
            public void onClose() {
                AiQuestionSceneFragment.this.helpButton.setImageResource(R.drawable.ai_scene_help_clickable);
                AiQuestionSceneFragment.this.helpButton.setVisibility(View.VISIBLE);
            }
        });
        // Opening help during a recording first stops it with the same flag onCancel uses and
        // releases the engine. Each manual opening also costs a 2-point deduction through
        // showHelpCard.
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AiQuestionSceneFragment.this.helpDialog.getVisibility() == View.VISIBLE) {
                    hideHelpCard();
                    AiQuestionSceneFragment.this.helpButton.setImageResource(R.drawable.ai_scene_help_clickable);
                    AiQuestionSceneFragment.this.helpButton.setVisibility(View.VISIBLE);
                } else {
                    if (recording) {
                        recordView.stop();
                        hideRecordingAnim();
                        stopRecording(true);
                        recordEngine.release();
                    }
                    showHelpCard(false);
                }
            }
        });

        startVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch to the camera happens only when checkAndRequest returns true for
                // camera, storage and microphone; 123 is the request code passed with them. The
                // scene playback stops, row highlights clear and the panel flips to the camera
                // with the record control shown.
                if (PermissionUtils.checkAndRequest(AiQuestionSceneFragment.this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                }, 123)) {
                    stopPlayback();
                    sceneAdapter.setSelectedPosition(-1);
                    sceneAdapter.notifyDataSetChanged();
                    showCameraFace();
                    recordView.setVisibility(View.VISIBLE);
                    startVideoButton.setVisibility(View.GONE);
                    hidePopTip();
                }
                // Logged on every tap, granted or not; currentScene must be set, which holds once
                // a scene has played because the button is unclickable before that.
                EventLogger.logEventSlots("m_yHlg90Q3", "dialogue_mainpage_camera_click",
                        new String[]{questions.getLessonId(), currentScene.getPath()}
                );
            }
        });
        // Stays unclickable until updateRecordButton(false) restores it after a scene.
        startVideoButton.setClickable(false);
        recordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps less than one second apart are refused with a toast: with the last accepted
                // tap at 10000 ms, a tap at 10600 ms is refused and one at 11200 ms starts or
                // stops recording.
                if (System.currentTimeMillis() - lastRecordTime > 1000) {
                    lastRecordTime = System.currentTimeMillis();
                    toggleRecording();
                } else {
                    ToastUtil.makeText("视频时间过短，请稍后点击").show();
                }
            }
        });
        view.findViewById(R.id.ai_scene_dialog_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page name is picked after finish() from whichever overlay is visible: intro,
                // completion (the inherited finishLayout), otherwise the main page.
                getActivity().finish();
                String page = "main_page";
                if (preloadLayout.getVisibility() == View.VISIBLE) {
                    page = "intro_page";
                } else if (finishLayout.getVisibility() == View.VISIBLE) {
                    page = "complete_page";
                }
                EventLogger.logEventSlots("m_yHlg90Q3", "dialogue_returnbutton_click", questions.getLessonId(), page);
            }
        });
    }


    private void showHelpCard(boolean passive) {

        // Explanation audio comes from the scene's knowledge block and is null when that block is
        // missing; the help texts need getHelp() to be non-null.
        String audio = currentScene.getKnowledge() == null ? null : currentScene.getKnowledge().getExplain_audio();
        helpDialog.setHelpContent(currentScene.getHelp().getHelp_title(),
                currentScene.getHelp().getHelp_en(),
                currentScene.getHelp().getHelp_cn(), audio,
                currentScene.getHelp().getHelp_audio(),
                0, questions.getLessonId(), currentScene.getPath());

        helpDialog.show();
        hidePopTip();
        helpButton.setVisibility(View.GONE);
        // Automatic openings keep the newest row highlighted; manual ones clear the highlight, and
        // the two are logged with different trigger names.
        if (passive) {
            EventLogger.logEventSlots("m_yHlg90Q3", "dialogue_mainpage_helpcard_activate", questions.getLessonId(), currentScene.getPath(), "auto_activation");
        } else {
            AiQuestionSceneFragment.this.sceneAdapter.setSelectedPosition(-1);
            AiQuestionSceneFragment.this.sceneAdapter.notifyDataSetChanged();
            EventLogger.logEventSlots("m_yHlg90Q3", "dialogue_mainpage_helpcard_activate", questions.getLessonId(), currentScene.getPath(), "click");
        }

        // Every opening, automatic or manual, adds 2 to the deduction of the current turn's item,
        // which loadScenes later subtracts from the shown score; two openings in one turn make 4.
        countScore.items.get(countScore.items.size() - 1).deduction += 2;
    }

    private void hideHelpCard() {
        helpDialog.hide();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A recording still running when the fragment pauses is stopped with the cancel flag and
        // its control and animation are reset.
        if (recording) {
            recordView.stop();
            hideRecordingAnim();
            stopRecording(true);
        }
    }

    @Override
    public void onDestroy() {
        // Removes this fragment as a resource observer before the superclass tears down.
        CacheResource.getInstance().clearResourcesObserver(this);
        super.onDestroy();
    }

    /**
     * Starting waits 100 ms on the inherited handler after stopping playback, then shows the
     * record control and animation and starts the engine. Stopping ends the recording, resets the
     * control and hides the help button, which updateRecordButton brings back later.
     */
    private void toggleRecording() {
        if (!recording) {
            stopPlayback();
            // A highlighted row keeps its voice animation running, so the highlight is cleared
            // before recording.
            if (sceneAdapter.getSelectedPosition() != -1) {
                sceneAdapter.setSelectedPosition(-1);
                sceneAdapter.notifyDataSetChanged();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateRecordButton(true);
                    showRecordingAnim();
                    startRecording();
                }
            }, 100);
        } else {
            stopRecording();
            hideRecordingAnim();
            recordView.stop();
            helpButton.setVisibility(View.GONE);
            stopRecording(false);
        }
    }

    /**
     * Each flip takes 500 ms; the flag is set at once, before the animation ends, and other code
     * reads it to decide whether to touch the camera button.
     */
    private void showSceneFace() {
        flipAnimator.flip(2, 0.0F, 500);
        cameraFlipped = false;
    }

    private void showCameraFace() {
        flipAnimator.flip(2, 180.0F, 500);
        cameraFlipped = true;
    }


    private void showRecordingAnim() {
        recordingAnim.setVisibility(View.VISIBLE);
        recordingAnim.setImageResource(R.anim.ai_dot_anim);
        recordingAnim.startAnim();
    }

    private void hideRecordingAnim() {
        recordingAnim.setVisibility(View.GONE);
        recordingAnim.stopAnim();
    }

    /**
     * true shows the animated record control in place of the camera button; false restores a
     * white, clickable camera button and hides the record control. In both cases the help button
     * reappears unless the help card is open.
     */
    private void updateRecordButton(boolean pressed) {
        if (pressed) {
            recordView.setVisibility(View.VISIBLE);
            startVideoButton.setVisibility(View.GONE);
            recordView.start();
        } else {
            Drawable cameraIcon = getResources().getDrawable(R.drawable.ai_open_camera_white);
            // setCompoundDrawables needs explicit bounds, so the drawable's minimum size is used.
            cameraIcon.setBounds(0, 0, cameraIcon.getMinimumWidth(), cameraIcon.getMinimumHeight());
            startVideoButton.setCompoundDrawables(null, cameraIcon, null, null);
            startVideoButton.setClickable(true);
            startVideoButton.setVisibility(View.VISIBLE);
            recordView.setVisibility(View.GONE);
        }
        if (helpDialog.getVisibility() != View.VISIBLE) {
            helpButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used while a scene video plays: the camera button turns grey and unclickable, and the record
     * control, its animation and the help button are hidden.
     */
    private void disableRecordButton() {
        hideRecordingAnim();
        recordView.stop();
        recordView.setVisibility(View.GONE);
        helpButton.setVisibility(View.GONE);
        Drawable cameraIcon = getResources().getDrawable(R.drawable.ai_open_camera_grey);
        cameraIcon.setBounds(0, 0, cameraIcon.getMinimumWidth(), cameraIcon.getMinimumHeight());
        startVideoButton.setCompoundDrawables(null, cameraIcon, null, null);
        startVideoButton.setClickable(false);
        startVideoButton.setVisibility(View.VISIBLE);
    }

    /**
     * The text parameter is sent with the lesson id: it is the lesson id for the first batch and
     * the recognised speech afterwards. The response gives the next batch of scenes and, through
     * the first scene's level, grades the learner's last reply.
     */
    private void loadScenes(String response) {
        tipView.setVisibility(View.GONE);
        // 请求场景数据
        RequestDispatcher.dispatch(new InputLessonRequest(response, questions.getLessonId()), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse request) {
                // Responses arriving after the fragment left its activity are dropped, because the
                // code below touches views.
                if (isRemoving() || isDetached() || !isAdded() || request == null) {
                    return;
                }
                AiSceneResponse sceneResponse = (AiSceneResponse) request;
                List<AiScene> scenes = sceneResponse.getScenes();
                // An empty batch only hides loading; the iterator, counters and score items keep
                // their previous values.
                if (scenes == null || scenes.size() == 0) {
                    hideLoading();
                    return;
                }
                sceneIterator = scenes.listIterator();
                sceneCount = scenes.size();
                // The first scene's level grades the previous reply; an empty level, as in the
                // first batch, skips grading.
                String level = scenes.get(0).getContent().getLevel();
                if (!TextUtils.isEmpty(level)) {
                    // Stored as the listen grade of the turn just recorded, which is still the
                    // last item at this point.
                    countScore.items.get(countScore.items.size() - 1).listen = level;
                    // Only a positive level score keeps the reply: the local recording is queued
                    // and uploaded, and the batch's scene videos follow it in videoUrls.
                    if (CountScore.getLevelScore(level) > 0) {
                        videoUrls.add(recordPath);
                        uploadVideo(recordPath);
                        for (AiScene scene : scenes) {
                            if (!TextUtils.isEmpty(scene.getContent().getVideo())) {
                                videoUrls.add(scene.getContent().getVideo());
                            }
                        }
                        /// 拿到first scene feedback和score
                        String feedback = scenes.get(0).getContent().getFeedback();

                        // The shown score mixes 70% level score and 30% speech score, rounded up,
                        // minus help deductions: with a level score of 80, a speech score of 65
                        // and one help opening, ceil(56 + 19.5) = 76, minus 2 gives 74. The local
                        // int shadows the inherited score, hence the qualified access.
                        int score = (int) Math.ceil(CountScore.getLevelScore(level) * 0.7 + AiQuestionSceneFragment.this.score.getScore() * 0.3) - countScore.items.get(countScore.items.size() - 1).deduction;

                        // 找到scene adapter中对应的scene
                        AiScene myScene = sceneAdapter.getScene(sceneAdapter.getCount() - 1);
                        // The newest row should be the learner bubble that parseScore added just
                        // before this request; the isMe check leaves a teacher row untouched.
                        if (myScene.isMe()) {
                            myScene.getContent().setFeedback(feedback);
                            myScene.setScore(score);
                            sceneAdapter.notifyDataSetChanged();
                        }
                    }
                    // Here score is the inherited result again, because the local int is out of
                    // scope.
                    Map<String, String> map = new HashMap<>();
                    map.put("level", level);
                    map.put("score", score.getScore() + "");
                    map.put("error_code", score.getError_Code() + "");
                    map.put("recording_url", score.getVoiceURI());
                    EventLogger.logEventObjectSlots("m_yHlg90Q3", "dialogue_mainpage_recordingbutton_activate",
                            questions.getLessonId(), scenes.get(0).getPath(), "click",
                            score.getLines().get(0).getEnd() + "", new JSONObject(map));
                } else {
                    // Without a level, as for the first batch, only the scene videos are queued.
                    for (AiScene scene : scenes) {
                        if (!TextUtils.isEmpty(scene.getContent().getVideo())) {
                            videoUrls.add(scene.getContent().getVideo());
                        }
                    }
                }

                // Opens the next turn; later deductions and grades go into this new item.
                countScore.items.add(new CountScore.Item());
                // Reset before any download starts so this batch's callbacks count from zero.
                finishedDownloads.set(0);
                // One request per scene, matching the sceneCount callbacks that onSceneDownloaded
                // waits for.
                for (AiScene scene : scenes) {
                    downloadVideo(scene.getContent().getVideo());
                }
            }


            @Override
            public void onError(int errorCode, String errorMsg) {
                if (isRemoving() || isDetached() || !isAdded()) {
                    return;
                }
                hideLoading();
                // A blank message falls back to the parse-error string before the toast and the
                // log event.
                if (StringUtils.isBlank(errorMsg)) {
                    errorMsg = getString(R.string.error_data_parse);
                }
                ToastUtil.makeText(errorMsg).show();
                EventLogger.logEventSlots("m_yHlg90Q3", "scene_data_err", errorMsg + ":" + errorCode);
            }
        });
    }

    /**
     * Successes and failures both count, so a failed download does not hold up the batch; with 3
     * scenes the third callback advances to the first scene and hides loading.
     */
    private synchronized void onSceneDownloaded() {
        if (finishedDownloads.incrementAndGet() >= sceneCount) {
            logger.error("download finish");
            advanceScene();
            hideLoading();
        }
    }

    private void advanceScene() {
        // The newest scene takes the highlight in playCurrentScene, so any earlier one is cleared
        // first.
        sceneAdapter.setSelectedPosition(-1);
        if (sceneIterator.hasNext()) {
            currentScene = sceneIterator.next();
            sceneAdapter.addScene(currentScene);
            // Only scenes with a tip update the tip view.
            if (!TextUtils.isEmpty(currentScene.getContent().getTip())) {
                tipView.showTip(currentScene.getContent().getTip(), null);
            }
            playCurrentScene();
        } else {
            sceneAdapter.notifyDataSetChanged();
            // 处理整个lesson完成
            if ("end".equals(currentScene.getStatus())) {
                // lessonCompleted makes a second pass here, such as after a replay, return without
                // removing another item or repeating the end steps.
                if (lessonCompleted) {
                    return;
                }
                // Drops the empty item that loadScenes opened for a reply that will not come, so
                // only recorded turns remain.
                countScore.items.remove(countScore.items.size() - 1);
                lessonCompleted = true;
                // Sends the URL list now if every upload has already finished; otherwise a later
                // upload success sends it.
                uploadVideoUrls();
                bottomStatusView.setVisibility(View.VISIBLE);
                tipView.setVisibility(View.GONE);
            } else {
                // The camera button comes back only on the scene face; with the camera face up,
                // the controls stay as they are.
                if (!cameraFlipped) {
                    updateRecordButton(false);
                }
            }
        }
    }

    private void playCurrentScene() {
        // A scene with help style "auto" is not played: it is marked as ended and the help card
        // opens, with the deduction that brings.
        if (currentScene.getHelp() != null && "auto".equals(currentScene.getHelp().getHelp_style())) {
            sceneAdapter.setSelectedPosition(sceneAdapter.getCount() - 1);
            currentScene.setVideoPlayEnd(true);
            showHelpCard(true);
        } else {
            // The flip and control reset run only when the player view is not visible.
            if (videoPlayerView.getVisibility() != View.VISIBLE) {
                showSceneFace();
                disableRecordButton();
            }
            // The newest row is highlighted so onSceneFinished can tell that this scene, not an
            // older row, finished.
            sceneAdapter.setSelectedPosition(sceneAdapter.getCount() - 1);
            setVideoPath(currentScene.getContent().getVideo());
            hideHelpCard();
            play();
            EventLogger.logEventSlots("m_yHlg90Q3", "dialogue_mainpage_video_load", questions.getLessonId(), currentScene.getPath(), "auto_activation",
                    currentScene.getContent().getTranslation());
        }
        sceneAdapter.notifyDataSetChanged();
    }

    /**
     * Category values come from countScore across all recorded turns, and the learner's audio is
     * passed as a new list. The result always reports this lesson as last within its lesson and
     * not last of its unit.
     */
    private void submitResult() {
        AiResult aiResult = new AiResult();
        aiResult.setQid(questionBean.getId());
        aiResult.setUnitId(questions.getUnitId());
        aiResult.setBookId(questions.getBookId());
        aiResult.setLessonId(questions.getLessonId());
        List<String> userAudio = new ArrayList<>();
        userAudio.addAll(userAudioUrls);
        aiResult.setUserAudio(userAudio);
        aiResult.setScore(countScore.getScore());
        aiResult.setIndependent(countScore.getIndependent());
        aiResult.setExpress(countScore.getExpression());
        aiResult.setListening(countScore.getListen());
        aiResult.setFluency(countScore.getFluency());
        aiResult.setPronunciation(countScore.getPronunciation());
        aiResult.setCompleteScore(countScore.getIntegrity());
        aiResult.setLessonType("Dialogue");

        aiResult.setLessonLast(true);
        aiResult.setDeductScore(countScore.getDeduction());
        aiResult.setUnitLast(false);
        if (weekPoints.size() > 0) {
            aiResult.setWeekPoints(weekPoints);
        }
        submitResult(aiResult);
    }

    private void startRecording() {
        RecordParams params = new RecordParams();
        // The scene's JSGF grammar is the expected speech; the model, coefficient and mono 44100
        // Hz capture are passed as given.
        params.voiceText = currentScene.getJsgf();
        params.recordId = questionBean.getId();
        params.model = "E";
        params.voiceCoefficient = "1.4f";
        params.voiceOutSidePcm = true;

        RecordParams.RecordFormat voiceRecordFormat = new RecordParams.RecordFormat();
        voiceRecordFormat.channels = 1;
        voiceRecordFormat.sampleRate = 44100;
        params.voiceRecordFormat = voiceRecordFormat;

        startRecording(params);
    }

    /**
     * Cancels the current recording and frees the engine; called when the learner taps a bubble
     * during recording.
     */
    private void onCancel() {
        stopRecording(true);
        recordEngine.release();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void onSceneFinished() {
        // Only the newest row counts as the current scene: it is marked ended, the tip view
        // reappears on the batch's last scene when a tip exists, and a pop tip may open. For
        // example, when a tapped older row's video fails while the current scene has not ended,
        // the current scene plays again.
        if (sceneAdapter.getSelectedPosition() == sceneAdapter.getCount() - 1) {
            currentScene.setVideoPlayEnd(true);
            if (!TextUtils.isEmpty(tipView.getTip()) && !sceneIterator.hasNext()) {
                tipView.setVisibility(View.VISIBLE);
            }
            showPopTip();
        }
        if (currentScene.isVideoPlayEnd()) {
            advanceScene();
        } else {
            playCurrentScene();
        }
    }

    private void showPopTip() {
        // A pop tip wins over a warning, so at most one dialog is built and it replaces the field.
        // Either dialog's button closes it and brings back the camera button unless the camera
        // face shows; with neither text, any open dialog is hidden.
        if (!TextUtils.isEmpty(currentScene.getContent().getPop_tip())) {
            popupDialog = new AiPopTipDialog(getActivity(), "通关秘籍", currentScene.getContent().getPop_tip(),
                    currentScene.getContent().getPop_tip_audio(), "GO", R.drawable.ai_mascot_book, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupDialog.hide();
                    if (!cameraFlipped) {
                        updateRecordButton(false);
                    }
                    EventLogger.logEventSlots("m_yHlg90Q3", "dialogue_mainpage_tip_gobutton_click",
                            questions.getLessonId(), currentScene.getContent().getPop_tip(), "pop");
                }
            });
            popupDialog.show();
            EventLogger.logEventSlots("m_yHlg90Q3", "dialogue_mainpage_tip_load",
                    questions.getLessonId(), currentScene.getContent().getPop_tip(), "pop");
        } else if (!TextUtils.isEmpty(currentScene.getContent().getWarning())) {
            popupDialog = new AiPopTipDialog(getActivity(), null, currentScene.getContent().getWarning(),
                    currentScene.getContent().getWarning_audio(), "OK", R.drawable.ai_mascot_finish, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupDialog.hide();
                    if (!cameraFlipped) {
                        updateRecordButton(false);
                    }
                    EventLogger.logEventSlots("m_yHlg90Q3", "dialogue_mainpage_tip_gobutton_click",
                            questions.getLessonId(), currentScene.getContent().getWarning(), "warn");
                }
            });
            popupDialog.show();
            EventLogger.logEventSlots("m_yHlg90Q3", "dialogue_mainpage_tip_load",
                    questions.getLessonId(), currentScene.getContent().getWarning(), "warn");
        } else {
            hidePopTip();
        }
    }

    private void hidePopTip() {
        // popupDialog stays null until the first tip is shown, so the check is needed.
        if (popupDialog != null) {
            popupDialog.hide();
        }
    }

    @Override
    public void onPlayStopped() {
        // When the superclass reports that playback stopped, recording is toggled: started if
        // idle, ended if running.
        toggleRecording();
    }

    @Override
    protected void logMessage(String path) {
        super.logMessage(path);
        // Dispatches on the finished path in this order: the bundled "ai_di" sound toggles
        // recording, the background audio moves the intro to the goal page, the learner's replayed
        // audio resumes the scene flow, and tip or warning audio tells the dialog it ended.
        if ("file:///android_asset/ai_di.mp3".equals(path)) {
            toggleRecording();
        } else if (path.equals(questions.getBackgroundAudio())) {
            preloadTextView.setContent("这一课的目标", questions.getGoal(), BUTTON_GO);
            playSound(questions.getGoalAudio());
        } else if (path.equals(lastAudioUrl)) {
            // With the camera up only the highlight is cleared, so the learner can go on
            // recording.
            if (cameraFlipped) {
                sceneAdapter.setSelectedPosition(-1);
                sceneAdapter.notifyDataSetChanged();
            } else if (currentScene.isVideoPlayEnd()) {
                advanceScene();
            } else {
                playCurrentScene();
            }
        } else if (currentScene != null && (path.equals(currentScene.getContent().getPop_tip_audio())
                || path.equals(currentScene.getContent().getWarning_audio()))) {
            popupDialog.onAudioFinished();
        }
    }

    @Override
    public void onPlayError(String path) {
        super.onPlayError(path);
        onSceneFinished();
    }

    @Override
    public void reportEmptyUrl() {
        super.reportEmptyUrl();
        onSceneFinished();
    }

    @Override
    protected void parseScore(final String path, String videoPath, String voiceText) {
        // Runs after the superclass scores a recording. The learner's row stores the recorded
        // video path as its audio, so tapping it replays that file through playSound.
        super.parseScore(path, videoPath, voiceText);
        AiScene scene = new AiScene();
        scene.setMe(true);
        scene.setContent(new AiScene.ContentBean());
        scene.getContent().setAudio(videoPath);
        sceneAdapter.addScene(scene);
        sceneAdapter.notifyDataSetChanged();

        userAudioUrls.add(score.getVoiceURI());

        // The current item takes the overall score and the first line's fluency, integrity and
        // pronunciation; listen is filled later by loadScenes.
        CountScore.Item item = countScore.items.get(countScore.items.size() - 1);
        item.score = score.getScore();

        item.fluency = score.getLines().get(0).getFluency();
        item.integrity = score.getLines().get(0).getIntegrity();
        item.pronunciation = score.getLines().get(0).getPronunciation();
        collectWeekPoints();
        // The recognised text asks for the reply scenes, whose level also grades this turn.
        loadScenes(voiceText);
    }

    @Override
    protected void onRecordError() {
        // A recording error resets the animation and record control and stops with the cancel
        // flag.
        super.onRecordError();
        hideRecordingAnim();
        recordView.stop();
        stopRecording(true);
    }

    /**
     * Adds at most two points per recording: one for fluency at or below 80 and one for the worst
     * word.
     */
    private void collectWeekPoints() {
        if (score.getLines().get(0).getFluency() <= 80) {
            AiResult.WeekPoint point = new AiResult.WeekPoint("fluency", null,
                    score.getLines().get(0).getSample(), score.getVoiceURI(), null);
            weekPoints.add(point);
        }
        List<AiScore.LinesBean.WordsBean> words = score.getLines().get(0).getWords();
        double minScore = 0;
        AiResult.WeekPoint weekPoint = null;
        for (AiScore.LinesBean.WordsBean word : words) {
            // Only words scoring 3 or less that have subword detail qualify; the lowest score wins
            // and ties keep the earlier word, so for qualifying scores 2, 1, 1 the second word is
            // chosen.
            if (word.getScore() <= 3 && word.getSubwords() != null && word.getSubwords().size() > 0) {
                if (weekPoint == null) {
                    weekPoint = new AiResult.WeekPoint("pronunciation", word.getText(),
                            score.getLines().get(0).getSample(), score.getVoiceURI(), null);
                    minScore = word.getScore();
                } else {
                    if (word.getScore() < minScore) {
                        weekPoint = new AiResult.WeekPoint("pronunciation", word.getText(),
                                score.getLines().get(0).getSample(), score.getVoiceURI(), null);
                        minScore = word.getScore();
                    }
                }
            }
        }
        if (weekPoint != null) {
            weekPoints.add(weekPoint);
        }
    }

    public void uploadVideo(final String path) {
        logger.debug("ali uploadVideo:" + path);
        // A missing path or file stops here with a toast and an error event, so nothing is
        // uploaded.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            ToastUtil.makeText("上传视频失败：视频不存在").show();
            EventLogger.logEventSlots("m_yHlg90Q3", "video_record_err", "video_not_exist");
            return;
        }
        // The base name is the text between the last '/' and the last '.', so "/rec/abc123.mp4"
        // gives "abc123"; onSuccess matches entries by this name.
        String mFileBaseName = path.substring(path.lastIndexOf("/") + 1,
                path.lastIndexOf("."));
        OssUploadManager.getInstance().setFileBaseName(mFileBaseName);
        OssUploadManager.getInstance().setLocalPath(path);
        OssUploadManager.getInstance().setListener(new OssUploadManager.OssUploadListener() {
            @Override
            public void onSuccess(String localPath, String url) {
                logger.debug("ali video url=>" + url);
                logger.debug("ali suc after:" + videoUrls.toString());
                // Finds the first local entry whose base name equals the part of the returned URL
                // between the last '/' and the last '_'; a URL ending in "/abc123_x.mp4" matches
                // "abc123". That entry is replaced and the list is offered for sending.
                for (int i = 0; i < videoUrls.size(); i++) {
                    String from = videoUrls.get(i);
                    if (!from.startsWith("http")) {
                        try {
                            String fromName = from.substring(from.lastIndexOf("/") + 1, from.lastIndexOf("."));
                            String successUrl = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("_"));
                            logger.debug("from:" + fromName + ",suc:" + successUrl);
                            logger.debug("ali video local file name" + fromName);
                            if (successUrl.equals(fromName)) {
                                videoUrls.set(i, url);
                                logger.debug("ali video url->" + url + " 替换" + from);
                                uploadVideoUrls();
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                logger.debug("ali upload Error:" + errorCode + errorMsg);
                ToastUtil.makeText("上传视频失败:" + errorMsg + ":" + errorCode).show();
                EventLogger.logEventSlots("m_yHlg90Q3", "video_record_err", "upload_err", errorMsg + ":" + errorCode);
            }
        });
        // Starts the upload; the listener set above receives the outcome.
        OssUploadManager.getInstance().requestUploadToken("homework");
    }


    private void uploadVideoUrls() {
        logger.debug("ali ups:" + videoUrls.toString());
        // Nothing is sent while any entry is still a local path. The request also waits for
        // lessonCompleted, so this is called both at the lesson's end and on each upload success,
        // and whichever comes last sends it. An empty list passes this check.
        for (String uri : videoUrls) {
            if (!uri.startsWith("http")) {
                return;
            }
        }
        if (lessonCompleted) {
            RequestDispatcher.dispatch(new VideoRequest(questionBean.getId(), questions.getLessonId(), videoUrls), new ApiListener() {
                @Override
                public void onSuccess(ApiResponse request) {
                    logger.debug("ali uploadviedourls:suc");
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    logger.debug("ali uploadviedourls:err");
                    ToastUtil.makeText("上传视频列表失败:" + errorMsg + ":" + errorCode).show();
                    EventLogger.logEventSlots("m_yHlg90Q3", "video_record_err", "upload_list_err", errorMsg + ":" + errorCode);
                }
            });
        }
    }

    public void downloadVideo(String url) {
        // The result arrives through the observer callbacks below.
        CacheResource.getInstance().getCacheResource(this, url);
    }

    @Override
    public void onResourcesCompleted(String url, CompletedResource completedResource) {
        logger.error("videoUrl suc:" + url);
        // Stores the downloaded file's local path under its URL for lookup elsewhere.
        AiConstants.cache.put(url, completedResource.getCompleteFile().getAbsolutePath());
        onSceneDownloaded();
    }

    @Override
    public void onResourcesError(String url, ErrorInfo errorInfo) {
        logger.error("videoUrl err:" + url);
        // A failed download is logged and still counts toward the batch.
        EventLogger.logEventSlots("m_yHlg90Q3", "video_download_err", errorInfo.getMessage() + ":" + errorInfo.getCode());
        onSceneDownloaded();
    }

    @Override
    public void onProgress(int progress, String url) {

    }

    @Override
    public void showFinishStars(Integer id, Boolean positiveResult) {
        // Instead of showing stars, the summary screen opens and this activity closes.
        AiNavigator.openSummary(getActivity(), questions.getLessonId(), "scene");
        getActivity().finish();
    }

    /**
     * Chat list adapter; rows are scenes in the order played or recorded, and isMe picks the
     * learner layout or the teacher layout.
     */
    private class SceneAdapter extends BaseAdapter {
        private List<AiScene> scenes = new ArrayList<>();
        /**
         * -1 means no row is highlighted; otherwise it is the row whose voice icon animates.
         */
        private int selectedPosition = -1;
        private Context context;
        private Animation itemAnim;

        public SceneAdapter(Context context) {
            this.context = context;
            itemAnim = AnimationUtils.loadAnimation(context, R.anim.ai_list_item_anim);
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public void addScene(AiScene scene) {
            // Null scenes are ignored, so getCount only counts added rows.
            if (scene != null) {
                scenes.add(scene);
            }
        }

        @Override
        public int getCount() {
            return scenes.size();
        }

        @Override
        public Object getItem(int position) {
            return getScene(position);
        }

        public AiScene getScene(int position) {
            // No bounds check; callers must pass positions below getCount().
            return scenes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // New row views are inflated once and their children cached in a ViewHolder tag;
            // recycled views reuse that holder.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.ai_scene_list_item, parent, false);
                viewHolder.teacherRl = (RelativeLayout) convertView.findViewById(R.id.ai_teacher_rl);
                viewHolder.teacherMoon = (RelativeLayout) convertView.findViewById(R.id.ai_teacher_moon);
                viewHolder.teacherVoiceLl = (LinearLayout) convertView.findViewById(R.id.ai_teacher_voice_ll);
                viewHolder.teacherHead = (ImageView) convertView.findViewById(R.id.ai_teacher_head);
                viewHolder.teacherLine = convertView.findViewById(R.id.ai_teacher_line);
                viewHolder.teacherText = (TextView) convertView.findViewById(R.id.ai_teacher_text);
                viewHolder.translationText = (TextView) convertView.findViewById(R.id.ai_translation);
                viewHolder.translationButton = (ImageView) convertView.findViewById(R.id.ai_translation_btn);
                viewHolder.teacherVoice = (CustomAnimationList) convertView.findViewById(R.id.ai_teacher_voice);
                viewHolder.meRl = (RelativeLayout) convertView.findViewById(R.id.ai_me_rl);
                viewHolder.meHead = (ImageView) convertView.findViewById(R.id.ai_me_head);
                viewHolder.meVoice = (CustomAnimationList) convertView.findViewById(R.id.ai_me_voice);
                viewHolder.feedbackText = (TextView) convertView.findViewById(R.id.ai_feadback);
                viewHolder.scoreText = (TextView) convertView.findViewById(R.id.ai_score);
                viewHolder.scoreRl = (RelativeLayout) convertView.findViewById(R.id.ai_score_rl);
                viewHolder.sunImage = (ImageView) convertView.findViewById(R.id.ai_sun_img);
                viewHolder.tipText = (TextView) convertView.findViewById(R.id.ai_tip);
                viewHolder.imageLayout = (LinearLayout) convertView.findViewById(R.id.ai_img_ll);
                viewHolder.image1 = (ImageView) convertView.findViewById(R.id.ai_img1);
                viewHolder.image2 = (ImageView) convertView.findViewById(R.id.ai_img2);
                viewHolder.image3 = (ImageView) convertView.findViewById(R.id.ai_img3);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // One Animation instance is shared by every row.
            convertView.setAnimation(itemAnim);

            if (getScene(position).isMe()) {
                viewHolder.teacherRl.setVisibility(View.GONE);
                viewHolder.meRl.setVisibility(View.VISIBLE);
                // The avatar loads only when a student is selected; otherwise the recycled image
                // stays as it was.
                if (UserInfoManager.getInstance().getSelectedStudent() != null) {
                    Glide.with(getActivity())
                            .load(UserInfoManager.getInstance().getSelectedStudent().getImg_url())
                            .transform(new CircleBitmapTransformation(getContext()))
                            .into(viewHolder.meHead);
                }
                String feedback = getScene(position).getContent().getFeedback();
                if (!TextUtils.isEmpty(feedback)) {
                    viewHolder.feedbackText.setText(feedback);
                    viewHolder.feedbackText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.feedbackText.setVisibility(View.GONE);
                }
                // Scores of 0 or below hide the badge; a learner row gets a score only from
                // loadScenes when the level score is positive. The sun spins only on the newest
                // row.
                if (getScene(position).getScore() > 0) {
                    viewHolder.scoreRl.setVisibility(View.VISIBLE);
                    viewHolder.scoreText.setText(getScene(position).getScore() + "分");
                    if (position == getCount() - 1) {
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ai_sun_rotate_anim);
                        viewHolder.sunImage.startAnimation(animation);
                    }
                } else {
                    viewHolder.scoreRl.setVisibility(View.GONE);
                }

                if (selectedPosition == position) {
                    startVoiceAnim(viewHolder.meVoice);
                } else {
                    stopVoiceAnim(viewHolder.meVoice);
                }

            } else {
                viewHolder.teacherRl.setVisibility(View.VISIBLE);
                viewHolder.meRl.setVisibility(View.GONE);
                viewHolder.teacherText.setText(getScene(position).getContent().getTranslation());
                viewHolder.translationText.setText(getScene(position).getContent().getCn_translation());
                // Rows with neither audio nor video hide the teacherMoon block; the avatar and
                // voice animation are set only when it shows.
                if (TextUtils.isEmpty(getScene(position).getContent().getAudio()) &&
                        TextUtils.isEmpty(getScene(position).getContent().getVideo())) {
                    viewHolder.teacherMoon.setVisibility(View.GONE);
                } else {
                    viewHolder.teacherMoon.setVisibility(View.VISIBLE);

                    // Falls back to the teacher role's image when the scene has no role image.
                    if (TextUtils.isEmpty(getScene(position).getContent().getRole_image())) {
                        Glide.with(getActivity()).load(teacherRole.getImage()).into(viewHolder.teacherHead);
                    } else {
                        Glide.with(getActivity()).load(getScene(position).getContent().getRole_image()).into(viewHolder.teacherHead);
                    }

                    if (selectedPosition == position) {
                        startVoiceAnim(viewHolder.teacherVoice);
                    } else {
                        stopVoiceAnim(viewHolder.teacherVoice);
                    }
                }
                // The translation stays open once the learner reveals it, because the choice is
                // stored on the scene.
                if (getScene(position).isShowTranslation()) {
                    setTranslationVisibility(viewHolder, View.VISIBLE);
                    viewHolder.translationButton.setVisibility(View.GONE);
                } else {
                    setTranslationVisibility(viewHolder, View.GONE);
                    viewHolder.translationButton.setVisibility(View.VISIBLE);
                }

                // image1 shows the first picture; image2 appears for two or more pictures and
                // image3 for three or more, and pictures past the third are not shown.
                if (getScene(position).isShowTip()) {
                    String tip = getScene(position).getContent().getTip();
                    if (!TextUtils.isEmpty(tip)) {
                        viewHolder.tipText.setVisibility(View.VISIBLE);
                        viewHolder.tipText.setText(tip);
                    } else {
                        viewHolder.tipText.setVisibility(View.GONE);
                    }

                    List<String> pictures = getScene(position).getContent().getPicture();
                    if (pictures != null && pictures.size() > 0 && !TextUtils.isEmpty(pictures.get(0))) {
                        viewHolder.imageLayout.setVisibility(View.VISIBLE);
                        Glide.with(context).load(pictures.get(0)).into(viewHolder.image1);
                        viewHolder.image2.setVisibility(View.GONE);
                        viewHolder.image3.setVisibility(View.GONE);
                        if (pictures.size() == 2) {
                            viewHolder.image2.setVisibility(View.VISIBLE);
                            Glide.with(context).load(pictures.get(1)).into(viewHolder.image2);
                            viewHolder.image3.setVisibility(View.GONE);
                        } else if (pictures.size() >= 3) {
                            viewHolder.image2.setVisibility(View.VISIBLE);
                            Glide.with(context).load(pictures.get(1)).into(viewHolder.image2);
                            viewHolder.image3.setVisibility(View.VISIBLE);
                            Glide.with(context).load(pictures.get(2)).into(viewHolder.image3);
                        }
                    } else {
                        viewHolder.imageLayout.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.tipText.setVisibility(View.GONE);
                    viewHolder.imageLayout.setVisibility(View.GONE);
                }
            }
            // Listeners are attached again on every bind because a recycled view would otherwise
            // keep handlers that capture an older position.
            final ViewHolder vh = viewHolder;
            viewHolder.translationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTranslationVisibility(vh, View.VISIBLE);
                    vh.translationButton.setVisibility(View.GONE);
                    // Stored on the scene so a rebind of this row keeps the translation visible.
                    getScene(position).setShowTranslation(true);
                    EventLogger.logEventSlots("m_yHlg90Q3", "dialogue_mainpage_translatebutton_click", questions.getLessonId(),
                            getScene(position).getContent().getTranslation());
                }
            });
            viewHolder.teacherVoiceLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a teacher bubble cancels any recording, flips back from the camera
                    // and plays that row's video; rows without a video ignore the tap.
                    String video = getScene(position).getContent().getVideo();
                    if (!TextUtils.isEmpty(video)) {
                        if (recording) {
                            onCancel();
                            hideRecordingAnim();
                        }
                        if (cameraFlipped) {
                            showSceneFace();
                            updateRecordButton(false);
                        }
                        setVideoPath(video);
                        play();
                        setSelectedPosition(position);
                        notifyDataSetChanged();
                        EventLogger.logEventSlots("m_yHlg90Q3", "dialogue_mainpage_video_load", questions.getLessonId(), getScene(position).getPath(), "click",
                                getScene(position).getContent().getTranslation());
                    }
                }
            });
            viewHolder.meVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recording) {
                        onCancel();
                        recordView.stop();
                        hideRecordingAnim();
                    }
                    // Saved before playing so logMessage can recognise the end of this replay.
                    lastAudioUrl = getScene(position).getContent().getAudio();
                    playSound(lastAudioUrl);
                    setSelectedPosition(position);
                    notifyDataSetChanged();
                    EventLogger.logEventSlots("m_yHlg90Q3", "dialogue_mainpage_userbubble_click", questions.getLessonId(), lastAudioUrl);
                }
            });


            return convertView;
        }

        /**
         * The English line, the Chinese translation and the divider are shown or hidden together.
         */
        private void setTranslationVisibility(ViewHolder vh, int visibility) {
            vh.teacherLine.setVisibility(visibility);
            vh.teacherText.setVisibility(visibility);
            vh.translationText.setVisibility(visibility);
        }

        /**
         * Switches the icon to its animated list and starts it; stopVoiceAnim sets the static icon
         * back.
         */
        public void startVoiceAnim(CustomAnimationList voiceImg) {
            voiceImg.setImageResource(R.anim.ai_dark_grey_laba_anim);
            voiceImg.startAnim();
        }

        public void stopVoiceAnim(CustomAnimationList voiceImg) {
            voiceImg.stopAnim();
            voiceImg.setImageResource(R.drawable.ai_laba_dark_gray3);
        }


        /**
         * Caches a row's child views as the convertView tag so rebinding skips findViewById.
         */
        class ViewHolder {
            RelativeLayout teacherRl;
            RelativeLayout teacherMoon;
            LinearLayout teacherVoiceLl;
            ImageView teacherHead;
            View teacherLine;
            TextView teacherText;
            TextView translationText;
            ImageView translationButton;
            CustomAnimationList teacherVoice;
            TextView tipText;
            LinearLayout imageLayout;
            ImageView image1;
            ImageView image2;
            ImageView image3;

            RelativeLayout meRl;
            ImageView meHead;
            CustomAnimationList meVoice;
            TextView feedbackText;
            TextView scoreText;
            RelativeLayout scoreRl;
            ImageView sunImage;
        }
    }
}
