/*
 * Runs a spoken test over at most ten sentences. A background task picks the sentences from the
 * loaded evaluation data. The UI handler then shows each sentence, plays its audio on request and
 * allows up to three scored recording attempts. Each attempt goes to the evaluator, and its XML
 * result is parsed. The best score, word scores and highlight are then stored on the sentence.
 * Worker threads and evaluator callbacks pass UI work to uiHandler3 by message code: 1 sets up a
 * question, 3 shows a score, and 4 and 5 close loading for other load results. After the last
 * question, all collected scores are sent to SpeechTestScoreActivity.
 */
package com.galveren.ienglish.speech.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.ise.result.Result;
import com.iflytek.ise.result.xml.XmlResultParser;
import com.galveren.flippedjxb.dialog.LoadingDialog;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.ienglish.speech.R;
import com.galveren.ienglish.speech.activity.SpeechActivity;
import com.galveren.ienglish.speech.activity.SpeechTestScoreActivity;
import com.galveren.ienglish.speech.model.RoleData;
import com.galveren.ienglish.speech.model.SpeechScoreItem;
import com.galveren.ienglish.speech.config.SpeechConfig;
import com.galveren.ienglish.speech.parser.SpeechHelper;
import com.galveren.ienglish.speech.parser.UsageStats;
import com.galveren.ienglish.speech.view.CircleProgress;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

/**
 * 类描述：口语测试
 */
public class SpeechTestFragment extends SpeechBaseFragment implements View.OnClickListener {
    private TextView nextButton, scoreText, scoreDisText, titleText, positionText, contentText;
    private LinearLayout recordLayout, scoreLayout;
    private CircleProgress recordProgress, playProgress;

    /**
     * currentIndex points into questionList. remainingChances is the number of scored attempts
     * left for the current question: message 1 resets it to 3, each accepted result lowers it by
     * one, and finishing the test forces it to 0.
     */
    private int currentIndex = 0, remainingChances = 3;//录制次数3次
    private Result evalResult;
    /**
     * Replaced as a whole by the loader thread, then read by index from the UI handler and the
     * evaluator callbacks.
     */
    private ArrayList<RoleData.Sentence2> questionList = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private View rootView;
    /**
     * Counts evaluation requests, successes and failures for the recording attempts.
     */
    private UsageStats recordingSession;
    /**
     * Becomes true in startEvaluation and false on a final result, on an error, or when another
     * control stops the recording.
     */
    private boolean isRecording;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ienglish_speech_test, container, false);

        // onResult processes a result only while ratingParam still holds this value.
        ratingParam = "口语评测";
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleText = (TextView) rootView.findViewById(R.id.speech_fragment_title);
        positionText = (TextView) rootView.findViewById(R.id.speech_fragment_test_local);
        contentText = (TextView) rootView.findViewById(R.id.speech_fragment_test_content);
        playProgress = (CircleProgress) rootView.findViewById(R.id.speech_fragment_test_play);
        recordProgress = (CircleProgress) rootView.findViewById(R.id.speech_fragment_record);
        scoreText = (TextView) rootView.findViewById(R.id.speech_fragment_score);
        scoreDisText = (TextView) rootView.findViewById(R.id.speech_fragment_score_dis);
        nextButton = (TextView) rootView.findViewById(R.id.fragment_ienglish_speech_test_next);
        recordLayout = (LinearLayout) rootView.findViewById(R.id.fragment_ienglish_speech_test_record_ll);
        scoreLayout = (LinearLayout) rootView.findViewById(R.id.fragment_ienglish_speech_test_score_dis_ll);
        rootView.findViewById(R.id.speech_fragment_test_play_ll).setOnClickListener(this);
        rootView.findViewById(R.id.speech_test_title_back).setOnClickListener(this);
        rootView.findViewById(R.id.speech_test_title_next).setOnClickListener(this);
        scoreText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        // The loading dialog stays up until handler case 1, 4 or 5 dismisses it.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        loadNextQuestion();
        recordingSession = UsageStats.getInstance(getActivity());
    }

    @Override
    public void onModuleChanged(Object arg) {
        // Strings equal to "stopActivity" and Boolean values are ignored. Only the first
        // SpeechConfig received is kept; later ones leave speechSettings unchanged.
        if (!arg.equals("stopActivity") && !(arg instanceof Boolean)) {
            if (arg instanceof SpeechConfig) {
                if (speechSettings == null)
                    speechSettings = (SpeechConfig) arg;
            }
        }
    }

    @Override
    public void onPairChanged(String info_id, String action) {
        // A new module and voice restart the test from the first question.
        moduleName = info_id;
        voiceName = action;
        loadNextQuestion();
    }

    private void loadNextQuestion(){
        // The next button stays disabled until message 3 reports a score.
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(R.drawable.ienglish_fragment_speech_test_grey);
        nextButton.setText("下一题");
        // Any previous loader thread is interrupted, and a new thread running loadQuestionsTask
        // takes its place.
        if (playbackThread != null) playbackThread.interrupt();
        playbackThread = new Thread(loadQuestionsTask);
        playbackThread.start();
    }

    private void toggleRecording(){
        // At 0 chances (three accepted attempts, or a finished test) only a toast is shown.
        if (remainingChances == 0) {
            FlippedjxbUtils.showToast(getActivity(), "重读机会已用完！", 1000);//评测结束
        } else {
            scoreLayout.setVisibility(View.GONE);
            recordLayout.setVisibility(View.VISIBLE);
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.ienglish_fragment_speech_test_grey);
            if (!isRecording) { //如果未在录制，则开始录制
                startEvaluation();
            } else {
                // A second tap while recording stops the ring and asks the evaluator to stop,
                // which leads to the final result in onResult.
                recordProgress.stopProgress();
                FlippedjxbUtils.showToast(getActivity(), "结束录音，解析结果", 1000);
                if (evaluator.isEvaluating()) evaluator.stopEvaluating();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        // Every control except the record area and the score text first ends a running recording,
        // so playback and navigation never overlap capture.
        if (viewID != R.id.fragment_ienglish_speech_test_record_ll && viewID != R.id.speech_fragment_score) {
            if (isRecording) {
                recordProgress.stopProgress();
                if (evaluator.isEvaluating()) evaluator.stopEvaluating();
                isRecording = false;
            }
        }
        if(R.id.speech_fragment_test_play_ll == viewID){
            //播放
            playQuestionSound();
        }
        else if(R.id.fragment_ienglish_speech_test_record_ll == viewID || R.id.speech_fragment_score == viewID){
            //录制 | 次数
            toggleRecording();
        }else if(R.id.fragment_ienglish_speech_test_next == viewID){
            // With 10 questions, tapping next on index 8 moves to 9, and message 1 shows that
            // question. Tapping on index 9 gives 10, which is out of range and ends the test.
            currentIndex++;
            if (currentIndex < questionList.size()) {
                uiHandler3.sendEmptyMessage(1);
            } else {
                // Undoing the increment keeps currentIndex on the last question, so the text below
                // can still read it.
                currentIndex--;
                // Each question's word scores, best score, content and recording path are copied
                // into a SpeechScoreItem for the score screen.
                ArrayList<SpeechScoreItem> testScoreList = new ArrayList<>();
                for (RoleData.Sentence2 result : questionList) {
                    SpeechScoreItem item = new SpeechScoreItem();
                    item.setScoreDetail(result.getWordScores());
                    item.setScore(result.getScore());
                    item.setContent(result.getContent());
                    item.setRecordPath(result.getRecordPath());
                    testScoreList.add(item);
                }
                Intent intent = new Intent(getActivity(), SpeechTestScoreActivity.class);
                intent.putExtra("speechConfig", speechSettings);
                intent.putExtra("speechTestScore", testScoreList);
                startActivity(intent);
                remainingChances=0;//最后一题完成后不可再评测
                scoreDisText.setText("您还有" + remainingChances + "次机会，目前最高分为" + questionList.get(currentIndex).getScore());
            }
        }else if(R.id.speech_test_title_back == viewID){
            //上一词
            try {
                // selectedIndex and filteredItems are inherited. Going back stops playback, takes
                // the previous item's voice name and reloads the test for it.
                if (selectedIndex == 0) {
                    FlippedjxbUtils.showToast(getActivity(), "已经到达首页", 0);
                } else {
                    if (player.isPlaying()) {
                        playProgress.stopProgress();
                        player.stop();
                    }
                    loadingDialog = new LoadingDialog(getActivity());
                    loadingDialog.show();
                    voiceName = filteredItems.get(--selectedIndex).getVoiceName();
                    loadNextQuestion();
                }
            } catch (Exception e) {
                // Any exception while switching items ends in a generic toast instead of a crash.
                FlippedjxbUtils.showToast(getActivity(), "出现异常，请返回重试", 0);
            }
        }else if(R.id.speech_test_title_next == viewID){
            //下一词
            try {
                // Mirrors the back branch going forward, with the last index of filteredItems as
                // the limit.
                if (selectedIndex >= filteredItems.size() - 1) {
                    FlippedjxbUtils.showToast(getActivity(), "已经到达末页", 0);
                } else {
                    if (player.isPlaying()) {
                        playProgress.stopProgress();
                        player.stop();
                    }
                    loadingDialog = new LoadingDialog(getActivity());
                    loadingDialog.show();
                    voiceName = filteredItems.get(++selectedIndex).getVoiceName();
                    loadNextQuestion();
                }
            } catch (Exception e) {
                FlippedjxbUtils.showToast(getActivity(), "出现异常，请返回重试", 0);
            }
        }
    }

    // UI更新处理
    private Handler uiHandler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {//初始化ui
                    // A fresh question gets three chances and a last score of zero.
                    remainingChances = 3;
                    lastScore = 0;
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.drawable.ienglish_fragment_speech_test_grey);
                    // The title is voiceName up to its first hyphen: for example, "Unit1-Hello"
                    // shows "Unit1". A name with no hyphen, or one that starts with a hyphen, is
                    // shown whole.
                    int index = voiceName.indexOf("-");
                    if(index > 0){
                        titleText.setText(voiceName.substring(0, index));
                    }else{
                        titleText.setText(voiceName);
                    }
                    // The position is one-based, so index 0 of 10 shows 1/10. This case reads
                    // questionList.get(currentIndex), so it relies on the loader having produced
                    // at least one question.
                    positionText.setText((currentIndex + 1) + "/" + questionList.size());
                    contentText.setText(questionList.get(currentIndex).getContent());
                    recordLayout.setVisibility(View.VISIBLE);
                    scoreLayout.setVisibility(View.GONE);
                    if (!SpeechActivity.isPurchased) {
                        // Without a purchase the host gets onEnabledChanged(false), which case 4
                        // reverses with true.
                        hostCallback.onEnabledChanged(false);
                    }
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    //非第一题直接开始录制
                    if(currentIndex!=0){
                        toggleRecording();
                    }
                    break;
                }
                case 3: {
                    // When highlighting is on and onResult has built a highlight, the spannable
                    // highlight replaces the plain text.
                    if (speechSettings.isShowHighlight()) {
                        if (questionList.get(currentIndex).getHighlight() == null) {
                            contentText.setText(questionList.get(currentIndex).getContent());
                        } else {
                            contentText.setText(questionList.get(currentIndex).getHighlight(), TextView.BufferType.SPANNABLE);
                        }
                    } else {
                        contentText.setText(questionList.get(currentIndex).getContent());
                    }
                    // Recording is over, so the ring stops and next is enabled. The record area is
                    // swapped for the score area, which shows lastScore and the best score so far.
                    recordProgress.stopProgress();
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(R.drawable.ienglish_fragment_speech_test_blue);
                    scoreText.setText(lastScore + "");
                    scoreDisText.setText("您还有" + remainingChances + "次机会，目前最高分为" + questionList.get(currentIndex).getScore());
                    //最后一页
                    if(currentIndex == questionList.size()-1){
                        recordLayout.setVisibility(View.GONE);
                        scoreLayout.setVisibility(View.VISIBLE);
                        // On the last question the button becomes the finish button; tapping it in
                        // onClick opens the score screen.
                        nextButton.setText("完 成");
                    }else{
                        recordLayout.setVisibility(View.GONE);
                        scoreLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                // Codes 4 and 5 come from loadVoiceItems when it does not return 1. Both close the
                // loading dialog and notify the host callback; for 4, which call is made depends
                // on SpeechActivity.isPurchased.
                case 4:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (SpeechActivity.isPurchased) {
                        hostCallback.onRecordingChanged(false);
                    } else {
                        hostCallback.onEnabledChanged(true);
                    }
                    break;
                case 5:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    hostCallback.onRecordingChanged(true);
                    break;
            }
        }
    };

    // 模拟10道题目
    private Runnable loadQuestionsTask = new Runnable() {
        @Override
        public void run() {
            // The loader resets the index and empties the list, then posts its code to uiHandler3,
            // because views are only touched there.
            currentIndex = 0;
            questionList.clear();
            // loadVoiceItems fills evaluationData. Any result other than 1 goes straight to the
            // handler.
            int code = loadVoiceItems();
            if(code != 1){
                uiHandler3.sendEmptyMessage(code);
            }else{
                // With ten or fewer items, all are used in stored order through a shallow copy of
                // the list.
                if(evaluationData.getItems().size() <= 10){
                    questionList = (ArrayList<RoleData.Sentence2>) evaluationData.getItems().clone();
                }else{
                    // With more than ten items, ten random positions are drawn. Each chosen item
                    // is removed from evaluationData's list so it cannot be drawn twice: from 25
                    // items the first draw is among 25 and the last among 16.
                    Random rd = new Random();
                    int position;
                    for (int i=0; i<10; i++){
                        position = rd.nextInt(evaluationData.getItems().size());
                        questionList.add(evaluationData.getItems().get(position));
                        evaluationData.getItems().remove(position);
                    }
                }
                uiHandler3.sendEmptyMessage(code);
            }

        }
    };

    // 播放问题音频
    private void playQuestionSound() {
        try {
            player.reset();
            // The path joins bookDir, d16(moduleName), a separator, and d32 applied to
            // data/<module>/voice/<voice>/sound/<sound file>.
            player.setDataSource(bookDir+SDKClient.getService(FlippedjxbApi.class).d16(moduleName)+File.separator+SDKClient.getService(FlippedjxbApi.class).d32("data/" + moduleName + "/voice/" + voiceName + "/sound/" + questionList.get(currentIndex).getSound()));
            // Preparation is asynchronous. onPrepared starts playback and uses the duration,
            // converted by getSecondsPart, to store the question's length and drive the play ring.
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    questionList.get(currentIndex).setDuration(getSecondsPart(player.getDuration()));
                    playProgress.showLevel(getSecondsPart(player.getDuration()));
                }
            });

        } catch (Exception e) {
            // Any setup failure shows the exception message, unless the fragment is detached.
            if (getActivity() != null)
                FlippedjxbUtils.showToast(getActivity(), "发生播放错误，请记录：" + e.getMessage(), 1000);
        }
    }

    // 开始语音评测
    private void startEvaluation() {
        // isRecording is set first, so a second tap on the record area takes the stop path in
        // toggleRecording.
        isRecording = true;
        recordProgress.showLevel(getSecondsPart(16000));
        // Each question records to its own .pcm file named by its id under yypcDir, so repeat
        // attempts reuse one path. The path is stored on the question for the score screen.
        String tempFilePath = yypcDir+SDKClient.getService(FlippedjxbApi.class).d16(moduleName)+"/msc/" + questionList.get(currentIndex).getId() + ".pcm";
        configureEvaluator(tempFilePath);
        questionList.get(currentIndex).setRecordPath(tempFilePath);//记录录制的音频
        lastText = null;
        String evalText = questionList.get(currentIndex).getContent().replaceAll("[^A-Z,a-z,0-9,\\s,\\.,\\',\\?,\\,\"]", "");//去除一些符号
        // The filter keeps letters, digits, whitespace, commas, periods, apostrophes, question
        // marks and double quotes, so "Hi! It's me." becomes "Hi It's me.". If nothing is left, no
        // evaluation starts and no request is counted.
        if(!TextUtils.isEmpty(evalText)){
            // Each started evaluation counts as a request. It later counts as a success only if an
            // accepted result arrives, and otherwise as a failure.
            recordingSession.incRequest();
            evaluator.startEvaluating(evalText, null, new EvaluatorListener() {
                @Override
                public void onVolumeChanged(int volume, byte[] data) {
                }

                @Override
                public void onResult(EvaluatorResult evaluatorResult, boolean isLast) {
                    if (isLast && ratingParam.equals("口语评测")) {
                        isRecording = false;
                        String resultStr = evaluatorResult.getResultString();
                        lastText = resultStr + "";//强制转成string不为null
                        if(!TextUtils.isEmpty(lastText)){
                            XmlResultParser resultParser = new XmlResultParser();
                            evalResult = resultParser.parse(lastText);
                            if (!evalResult.is_rejected) {//未被拒绝时结果有效
                                recordingSession.incSuccess();
                                // The total score is scaled by 20 and truncated to int, so 4.5
                                // becomes 90.
                                lastScore = (int) ((evalResult.total_score * 20));
                                sentenceResults = extractWordScores(evalResult.sentences);//评测结果
                                // If the second element returned by extractWordScores holds a
                                // single comma-free value, that value times 20 replaces the
                                // total-based score: "3.5" gives 70.
                                String[] splitGradeResult = sentenceResults[1].split(",");
                                if (splitGradeResult.length == 1) {
                                    lastScore = (int) (Float.parseFloat(splitGradeResult[0]) * 20);
                                }
                                // Only a higher score replaces the stored one, so each question
                                // keeps its best attempt.
                                if (questionList.get(currentIndex).getScore() < lastScore) {//最高分更新
                                    questionList.get(currentIndex).setScore(lastScore);
                                }
                                remainingChances--;//每评测一次，次数减1
                                questionList.get(currentIndex).setWordScores(sentenceResults);
                                // The highlight is built from the content and the word scores, and
                                // message 3 shows it when highlighting is enabled.
                                questionList.get(currentIndex).setHighlight(SpeechHelper.highlightScores(questionList.get(currentIndex).getContent(), sentenceResults));
                                uiHandler3.sendEmptyMessage(3);
                            }else{
                                // A rejected result counts as a failure but uses up no chance, and
                                // the record area stays visible for another try.
                                recordingSession.incFail();
                                recordProgress.stopProgress();
                                if (getActivity() != null) {
                                    FlippedjxbUtils.showToast(getActivity(), "检测到无音量或音量小", 1000);
                                }
                            }
                        }else{
                            // An empty result string counts as a failure but still switches to the
                            // score area through message 3.
                            recordingSession.incFail();
                            uiHandler3.sendEmptyMessage(3);
                        }
                    }
                }

                @Override
                public void onEndOfSpeech() {
                    if (getActivity() != null)
                        FlippedjxbUtils.showToast(getActivity(), "正在评测", 800);
                }

                @Override
                public void onBeginOfSpeech() {
                    if (getActivity() != null)
                        FlippedjxbUtils.showToast(getActivity(), "请朗读", 800);
                }

                @Override
                public void onError(SpeechError speechError) {
                    recordProgress.stopProgress();
                    isRecording = false;
                    if (getActivity() != null) {
                        // Error code 11401 gets the same low-volume message as a rejected result,
                        // while any other error shows its description. Either way isRecording is
                        // cleared, so the next tap starts a fresh attempt.
                        if (speechError.getErrorCode() == 11401) {
                            FlippedjxbUtils.showToast(getActivity(), "检测到无音量或音量小", 1000);
                        } else if (getActivity() != null) {
                            FlippedjxbUtils.showToast(getActivity(), "出错了，" + speechError.getErrorDescription(), 1000);
                        }
                    }
                    recordingSession.incFail();
                }

                @Override
                public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
                }
            });
        }

    }

}
