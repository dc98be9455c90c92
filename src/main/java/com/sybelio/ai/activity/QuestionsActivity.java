/*
 * Loads the question set for one lesson and shows it in a fragment chosen by question type.
 * onCreate reads the lesson id and either a role name or an origin tag from the launching intent,
 * warns once if media volume is zero, then calls loadQuestions. The request callback stores the
 * result in questions and then does one of two things: it swaps in one of three question
 * fragments, or it switches errorInfoView to an error state whose tap listener retries the same
 * request. errorInfoView carries the loading, success and error states throughout.
 */
package com.sybelio.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sybelio.ai.api.IdRequest;
import com.sybelio.ai.api.QuestionsResponse;
import com.sybelio.ai.bean.Questions;
import com.sybelio.ai.fragment.AiQuestionFollowFragment;
import com.sybelio.ai.fragment.AiQuestionFragment;
import com.sybelio.ai.fragment.AiQuestionSceneFragment;
import com.sybelio.ai.fragment.AiQuestionTaskFragment;
import com.sybelio.jzt.MyBaseFragmentActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

public class QuestionsActivity extends MyBaseFragmentActivity {

    /**
     * Lesson id sent with each request; null if the launching intent had no id extra.
     */
    private String lessonId;
    /**
     * Set only when launched through startWithRole and null after start; handed to the task
     * fragment.
     */
    private String roleName;
    /**
     * Set only when launched through start and null after startWithRole; handed to the scene
     * fragment.
     */
    private String from;
    /**
     * Payload of the last successful response, reassigned on every load including retries.
     */
    private Questions questions;
    private CustomErrorInfoView errorInfoView;

    private static final String EXTRA_ID = "id";
    private static final String EXTRA_ROLE_NAME = "role_name";
    private static final String EXTRA_FROM = "from";

    /**
     * Launches without a role extra, so roleName is null in the new activity.
     */
    public static void start(Context context, String id, String from) {
        Intent intent = new Intent(context, QuestionsActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_FROM, from);
        context.startActivity(intent);
    }

    /**
     * Launches without an origin extra, so from is null in the new activity.
     */
    public static void startWithRole(Context context, String id, String roleName) {
        Intent intent = new Intent(context, QuestionsActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_ROLE_NAME, roleName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_question);
        errorInfoView = (CustomErrorInfoView) findViewById(R.id.ai_error_info_layout);
        lessonId = getIntent().getStringExtra(EXTRA_ID);
        roleName = getIntent().getStringExtra(EXTRA_ROLE_NAME);
        from = getIntent().getStringExtra(EXTRA_FROM);

        // The volume check runs before the request and does not hold it back.
        warnIfMuted();
        loadQuestions();
    }


    /**
     * 显示加载结果
     *
     * @param showSuccess 加载结果
     * @param failDes     如果失败，失败的描述
     */
    private void showLoadResult(boolean showSuccess, String failDes) {
        // On success the tap listener is cleared, so tapping the state view no longer starts a
        // reload.
        if (showSuccess) {
            errorInfoView.showState(CustomErrorInfoView.ViewState.SUCCESS);
            errorInfoView.setOnClickListener(null);

        } else {
            errorInfoView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, failDes);
            errorInfoView.hideFirstImage(false);
            // Each failure installs a fresh retry listener; a tap shows the loading state and
            // repeats the whole request with the same lesson id.
            errorInfoView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    errorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
                    loadQuestions();
                }
            });
        }
    }

    //提醒静音用户
    private boolean volumeWarningShown;

    /**
     * Shows the tip toast only when the music stream volume is exactly zero, and sets
     * volumeWarningShown only then, so one instance warns at most once; any exception from the
     * audio query is printed and ignored, leaving the flag unset.
     */
    private void warnIfMuted() {
        if (!volumeWarningShown) {
            try {
                AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int vol = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (vol == 0) {
                    ToastUtil.makeToast(getString(R.string.voice_tips), 0, true).show();
                    volumeWarningShown = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void loadQuestions() {
        // Loading is shown before the request, which covers both the first load and retries.
        errorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
        Long userId = Long.valueOf(UserInfoManager.getInstance().getSelectedChildUserId());
        RequestDispatcher.dispatch(new IdRequest(userId, lessonId), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                // Replies that arrive after the activity began finishing are dropped, so no view
                // or fragment work runs on a closing activity.
                if (response == null || isFinishing()) {
                    return;
                }
                // The cast assumes this request always answers with a QuestionsResponse.
                QuestionsResponse questionsResponse = (QuestionsResponse) response;
                questions = questionsResponse.getQuestions();
                if (questions == null) {
                    // A response without a payload is shown as an error with a no-data message and
                    // a retry tap.
                    showLoadResult(false, "没有数据");
                } else {
                    // Success is shown before the type check, so if the question map has no keys
                    // no fragment is placed while the view still reports success.
                    showLoadResult(true, null);
                    // only the first question type decides which fragment is shown
                    for (String key : questions.getQuestions().keySet()) {
                        // Keys "1" and "2" both open the follow fragment, which receives no
                        // origin; a first key of "2" lands here.
                        if ("1".equals(key) || "2".equals(key)) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(com.velvalix.booksdk.R.id.content, AiQuestionFragment.createWithFrom(AiQuestionFollowFragment.class, null, questions), questions.getLessonId());
                            // commitAllowingStateLoss lets the replace go through even when the
                            // response arrives after the activity saved its state, where commit
                            // would throw.
                            transaction.commitAllowingStateLoss();
                        } else if ("3".equals(key)) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(com.velvalix.booksdk.R.id.content, AiQuestionFragment.createWithFrom(AiQuestionSceneFragment.class, from, questions), questions.getLessonId());
                            transaction.commitAllowingStateLoss();
                        } else {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(com.velvalix.booksdk.R.id.content, AiQuestionFragment.createWithRole(AiQuestionTaskFragment.class, questions, roleName), questions.getLessonId());
                            transaction.commitAllowingStateLoss();
                        }
                        break;
                    }
                }
            }

            @Override
            public void onError3(int errorCode, String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                String desc = errorMsg;
                // An empty message is replaced by the generic parse-error string, so the error
                // state always shows some text.
                if (StringUtils.isEmpty(errorMsg)) {
                    desc = getString(R.string.error_data_parse);
                }
                showLoadResult(false, desc);
            }
        });
    }
}
