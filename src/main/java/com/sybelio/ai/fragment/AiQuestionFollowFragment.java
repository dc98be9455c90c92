/*
 * Runs a two-stage follow-reading warm-up: the learner first repeats every word question (key "1"
 * of the question map), then every sentence question (key "2"), recording each attempt and
 * submitting a scored result before moving on. The flow starts on an intro page whose go button
 * calls showNextQuestion; a sentence can first open a bilingual preload list whose sentences play
 * one after another through logMessage. parseScore turns each recording's score into 0–3 stars and
 * reveals the next button, which submits the result; showFinishStars then either advances or opens
 * the summary. The flags introActive and inTransition decide how logMessage reacts to each
 * message.
 */
package com.sybelio.ai.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sybelio.ai.bean.AiResult;
import com.sybelio.ai.bean.AiScore;
import com.sybelio.ai.bean.Questions;
import com.sybelio.ai.navigation.AiNavigator;
import com.sybelio.ai.view.AiMessageDialog;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.view.transformation.RoundedCornerTransform;
import com.sybelio.library.recordengine.RecordParams;
import com.sybelio.library.views.CustomAnimationList;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 热身：跟读
 */
public class AiQuestionFollowFragment extends AiQuestionFragment {

    //总共几道题
    private int totalCount = 0;
    //已经显示到第几道题
    private int doneCount = 0;
    //当前题的尝试次数
    private int attemptCount = 0;
    private RelativeLayout beginLayout;

    private TextView progressText;
    private ProgressBar progressBar;
    private ImageView helpIcon;
    private ImageView helpTip;

    /**
     * Counts questions in a row passed on their first attempt; any attempt under two stars resets
     * it to zero, and the combo badge only appears from 2 upward.
     */
    private int comboCount;
    private TextView comboText;
    private RelativeLayout comboLayout;
    private ImageView comboImg;
    /**
     * Animations loaded once in bindViews and restarted on the combo views each time the combo
     * grows.
     */
    private Animation comboImgAnim;
    private Animation comboTextAnim;
    private RelativeLayout followSentenceLayout;
    ImageView teacherHead;
    TextView teacherName;
    TextView teacherText;
    //显示句子服务器评价的星星的RatingBar
    RatingBar starsRating;
    CustomAnimationList sentenceLaba;

    private ImageView recordBg;
    private Animation recordBgAnim;

    private RelativeLayout preloadLayout;
    private TextView preloadGoalText;
    private TextView preloadWords;

    private Button preloadGoButton;
    private LinearLayout senPreloadLayout;
    private TextView senDesText;
    private CustomAnimationList senPreloadLaba;
    private Button senDesGoButton;

    private RelativeLayout followWordLayout;
    private RatingBar questionStars;

    private ImageView questionImg;
    private ImageView labaImg;
    private CustomAnimationList wordLaba;

    private TextView readEnglish;
    private TextView readChinese;

    private RelativeLayout bottomButtons;
    private RelativeLayout myRecordLayout;
    private CustomAnimationList myRecordLaba;
    private ImageView nextButton;
    private ImageView recordButton;

    /**
     * Created lazily and reused for every short-record tip, so repeated failures never stack
     * several dialogs.
     */
    private AiMessageDialog timedDialog;
    private ListView sentenceList;
    private SentenceAdapter sentenceAdapter;
    /**
     * Keeps the footer added for the last preload so the next preload can remove it before adding
     * its own; without this the list would pile up one footer per sentence question.
     */
    private View preloadFooter;

    /**
     * Cursors over the word and sentence lists; showNextQuestion drains the word cursor completely
     * before it touches the sentence cursor, and each stays null when its list is missing or
     * empty.
     */
    private ListIterator<Questions.QuestionsBean> wordIterator;
    private ListIterator<Questions.QuestionsBean> sentenceIterator;
    /**
     * Walks the first preload's sentences so logMessage can play them in order; set to null for
     * each new sentence question before the preload is checked.
     */
    private ListIterator<Questions.QuestionsBean.PreloadsBean.SentencesBean> preloadIterator;

    /**
     * The question on screen; recording, replay, statistics and result submission all read it, so
     * it must be set by showNextQuestion before any of those buttons are usable.
     */
    private Questions.QuestionsBean currentQuestion;
    /**
     * The preload sentence whose audio is playing; SentenceAdapter highlights the row whose audio
     * matches it, and null means no row is highlighted.
     */
    private Questions.QuestionsBean.PreloadsBean.SentencesBean currentSentence;

    //句子的双语预加载页面显示中
    private boolean inTransition;
    //整体介绍
    private boolean introActive;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ai_follow_read, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before loadQuestions, which writes the progress bar and intro texts.
        bindViews(view);
        loadQuestions();
        StatsTracker.logEventSlots("m_yHlg90Q3", "warmup_intropage_load", questions == null ? null : questions.getLessonId());
    }

    /**
     * 初始化界面 绑定控件
     */
    private void bindViews(View view) {
        //上方的combo
        comboText = (TextView) view.findViewById(R.id.ai_combo);
        comboLayout = (RelativeLayout) view.findViewById(R.id.ai_combo_ll);
        comboImg = (ImageView) view.findViewById(R.id.ai_combo_img);
        //上方的进度
        progressText = (TextView) view.findViewById(R.id.ai_progress_text);
        progressBar = (ProgressBar) view.findViewById(R.id.ai_progressbar);
        helpIcon = (ImageView) view.findViewById(R.id.ai_help);
        helpTip = (ImageView) view.findViewById(R.id.ai_follow_help_tip);
        followSentenceLayout = (RelativeLayout) view.findViewById(R.id.ai_follow_sentence);
        teacherHead = (ImageView) view.findViewById(R.id.ai_follow_teacher_head);
        teacherName = (TextView) view.findViewById(R.id.ai_follow_teacher_name);
        teacherText = (TextView) view.findViewById(R.id.ai_follow_teacher_text);
        sentenceLaba = (CustomAnimationList) view.findViewById(R.id.ai_sen_laba);
        starsRating = (RatingBar) view.findViewById(R.id.ai_stars);
        followWordLayout = (RelativeLayout) view.findViewById(R.id.ai_follow_word);
        questionStars = (RatingBar) view.findViewById(R.id.ai_question_stars);
        questionImg = (ImageView) view.findViewById(R.id.ai_question_img);
        labaImg = (ImageView) view.findViewById(R.id.ai_laba_img);
        wordLaba = (CustomAnimationList) view.findViewById(R.id.ai_black_laba_gif);
        readEnglish = (TextView) view.findViewById(R.id.ai_read_english);
        readChinese = (TextView) view.findViewById(R.id.ai_read_chinese);
        //底部按钮
        bottomButtons = (RelativeLayout) view.findViewById(R.id.ai_bottom_btns);
        myRecordLayout = (RelativeLayout) view.findViewById(R.id.ai_my_record_rl);
        myRecordLaba = (CustomAnimationList) view.findViewById(R.id.ai_my_record);
        nextButton = (ImageView) view.findViewById(R.id.ai_next);
        recordButton = (ImageView) view.findViewById(R.id.ai_record);
        recordBg = (ImageView) view.findViewById(R.id.ai_record_bg);


        beginLayout = (RelativeLayout) view.findViewById(R.id.ai_begin);
        preloadLayout = (RelativeLayout) view.findViewById(R.id.ai_follow_word_preload);
        preloadGoalText = (TextView) view.findViewById(R.id.ai_preload_goal_text);
        preloadWords = (TextView) view.findViewById(R.id.ai_follow_preload_words);
        preloadGoButton = (Button) view.findViewById(R.id.ai_follow_word_preload_go);
        // Leaves the intro page: stops the intro audio, clears introActive so logMessage stops
        // ignoring messages, and shows the first question.
        preloadGoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                stopPlaying();
                introActive = false;
                preloadLayout.setVisibility(View.GONE);
                bottomButtons.setVisibility(View.VISIBLE);
                showNextQuestion();
                StatsTracker.logEventSlots("m_yHlg90Q3", "warmup_intropage_gobutton_click", questions.getLessonId());
            }
        });

        StatsTracker.logEventSlots("m_yHlg90Q3", "warmup_intropage_load", questions.getLessonId());

        senPreloadLayout = (LinearLayout) view.findViewById(R.id.ai_folllow_sen_preload);
        sentenceList = (ListView) view.findViewById(R.id.ai_follow_sen_des_list);
        sentenceAdapter = new SentenceAdapter(getContext());

        senDesGoButton = (Button) view.findViewById(R.id.ai_sen_des_go);
        // Closes the preload list and returns to the sentence itself; clearing inTransition makes
        // logMessage go back to handling the question audio instead of chaining preload sentences.
        senDesGoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                senPreloadLayout.setVisibility(View.GONE);
                helpIcon.setVisibility(View.VISIBLE);
                inTransition = false;
                playSound(currentQuestion.getAudio());
                StatsTracker.logEventSlots("m_yHlg90Q3", "warmup_transitionpage_nextbutton_click", questions.getLessonId());
            }
        });

        sentenceList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer is added after the adapter rows, so its position equals the row
                // count; for example with three sentences, rows are 0–2 and the footer is 3.
                if (position == sentenceAdapter.getCount()) {
                    //点击的是底部的说明
                    startPreloadAnim();
                    inTransition = true;
                    // The footer's tag holds the preload's audio path set in showPreload, and
                    // currentSentence is cleared so no row stays highlighted while it plays.
                    playSound(String.valueOf(senDesText.getTag()));
                    currentSentence = null;
                }
                else {
                    inTransition = true;
                    stopPreloadAnim();
                    playSound(sentenceAdapter.getSentence(position).getAudio());
                    currentSentence = sentenceAdapter.getSentence(position);
                }
                // Redraws the rows so the highlight moves to the clicked sentence or is dropped.
                sentenceAdapter.notifyDataSetChanged();
            }
        });
        followSentenceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the sentence card cancels any recording and user playback before
                // replaying the model audio, so two sounds never overlap.
                recordEngine.release();
                resetRecordView();
                stopPlayback();

                playSentenceAudio();
            }
        });

        //中间动画
        recordBgAnim = AnimationUtils.loadAnimation(getContext(), R.anim.ai_scale);
        comboImgAnim = AnimationUtils.loadAnimation(getContext(), R.anim.ai_sun_rotate_anim);
        comboTextAnim = AnimationUtils.loadAnimation(getContext(), R.anim.ai_scorescale);
        helpIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helpTip.getVisibility() == View.VISIBLE) {
                    helpTip.setVisibility(View.GONE);
                }
                else {
                    helpTip.setVisibility(View.VISIBLE);
                    StatsTracker.logEventSlots("m_yHlg90Q3", "warmup_drillingpage_questionbutton_clikc", questions.getLessonId(), currentQuestion.getId());
                }
            }
        });

        //***************底部按钮
        followWordLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playWordAudio();
            }
        });
        labaImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playWordAudio();
            }
        });
        wordLaba.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stopWordAudio();
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored recording path and stops every sound and recording before
                // submitting, so nothing from this question keeps playing into the next one.
                helpTip.setVisibility(View.GONE);

                myRecordLaba.setTag(null);
                stopPlaying();
                stopPlayback();
                resetRecordView();
                //释放音频录制资源
                recordEngine.release();

                submitAiResult();
                StatsTracker.logEventSlots("m_yHlg90Q3", "warmup_drillingpage_nextbutton_click", questions.getLessonId(), currentQuestion.getId());
            }
        });
        recordButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that come within 500 ms of the previous accepted tap, so a double
                // tap cannot start and stop a recording at once.
                if (System.currentTimeMillis() - unusedStartDelay > 500) {
                    unusedStartDelay = System.currentTimeMillis();

                    logger.e("isRecording->" + recording);
                    // The same button toggles: while recording it shows the loading view and asks
                    // the engine to stop, which later leads to parseScore or onRecordError;
                    // otherwise a new recording starts.
                    if (recording) {
                        //结束录音
                        showLoading();
                        recordEngine.stopRecord();
                    }
                    else {
                        //重新开始录音
                        startRecording();
                    }
                }
            }
        });
        //我的录音播放
        myRecordLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playUserRecord(true);
            }
        });
        //返回
        view.findViewById(R.id.ai_follow_read_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                String pageName;
                // Chooses the page name for the event: intro or preload screens count as
                // transition_page, a visible finish layout as complete_page, a type-1 question as
                // word_page, and anything else as sentence_page.
                if (inTransition || introActive) {
                    pageName = "transition_page";
                }
                else {
                    if (finishLayout.getVisibility() == View.VISIBLE) {
                        pageName = "complete_page";
                    }
                    else {
                        if (currentQuestion != null && Integer.valueOf("1").equals(currentQuestion.getType())) {
                            pageName = "word_page";
                        }
                        else {
                            pageName = "sentence_page";
                        }
                    }
                }
                StatsTracker.logEventSlots("m_yHlg90Q3", "warmup_returnbutton_click", questions.getLessonId(), pageName, currentQuestion == null ? "" : currentQuestion.getId());
            }
        });
    }

    //点击重听，播放音频
    private void playWordAudio() {
        resetRecordView();
        //释放音频录制资源
        recordEngine.release();
        stopPlayback();
        playSound(currentQuestion.getAudio());
        wordLaba.setVisibility(View.VISIBLE);
        wordLaba.startAnim();
        labaImg.setVisibility(View.INVISIBLE);
        StatsTracker.logEventSlots("m_yHlg90Q3", "warmup_drillingpage_playbutton_click", questions.getLessonId(), currentQuestion.getId());
    }

    //停止播放音频
    private void stopWordAudio() {
        stopPlaying();
        wordLaba.setVisibility(View.INVISIBLE);
        wordLaba.stopAnim();
        labaImg.setVisibility(View.VISIBLE);
    }

    //播放句子音频
    private void playSentenceAudio() {
        if (currentQuestion != null) {
            playSound(currentQuestion.getAudio());
            sentenceLaba.setImageResource(R.anim.ai_black_laba_anim);
            sentenceLaba.startAnim();
        }
    }

    //停止播放句子音频
    private void stopSentenceAudio() {
        stopPlaying();
        sentenceLaba.stopAnim();
        sentenceLaba.setImageResource(R.drawable.ai_black_laba3);
    }

    //播放我的上次录音
    private void playUserRecord(boolean isClick) {
        // Cancels any live recording first so the engine is only playing, not recording, while the
        // user's take is heard.
        resetRecordView();
        //释放音频录制资源
        recordEngine.release();
        recordEngine.playAudio(String.valueOf(myRecordLaba.getTag()));
        myRecordLaba.setImageResource(R.anim.ai_grey_laba_anim);
        myRecordLaba.startAnim();
        myRecordLayout.setVisibility(View.VISIBLE);
        if (isClick) {
            StatsTracker.logEventSlots("m_yHlg90Q3", "warmup_drillingpage_userplaybutton_click", questions.getLessonId(), currentQuestion.getId(), "click");
        }
        else {
            StatsTracker.logEventSlots("m_yHlg90Q3", "warmup_drillingpage_userplaybutton_click", questions.getLessonId(), currentQuestion.getId(), "auto_activation");
        }
    }

    private void stopPlayback() {
        recordEngine.stop(true);
    }


    //加载题目
    private void loadQuestions() {
        if (questions != null) {
            List<Questions.QuestionsBean> wordQuestions = questions.getQuestions().get("1");
            StringBuffer words = new StringBuffer();
            if (wordQuestions != null && wordQuestions.size() > 0) {
                wordIterator = wordQuestions.listIterator();
                totalCount += wordQuestions.size();
                for (Questions.QuestionsBean bean : wordQuestions) {
                    // Joins the words with a blank line between each so the intro page can list
                    // them all.
                    words.append(bean.getContent() + "\n\n");
                }
            }
            List<Questions.QuestionsBean> sentenceQuestions = questions.getQuestions().get("2");
            if (sentenceQuestions != null && sentenceQuestions.size() > 0) {
                sentenceIterator = sentenceQuestions.listIterator();
                totalCount += sentenceQuestions.size();
            }
            progressBar.setMax(totalCount);
            progressBar.setProgress(doneCount);
            progressText.setText(doneCount + "/" + totalCount);
            preloadGoalText.setText(Html.fromHtml(questions.getBackground()));
            preloadWords.setText(words.toString());
            // introActive is only set when playSound reports success, so if the intro audio cannot
            // play, logMessage handles messages normally from the start.
            if (playSound(questions.getBackgroundAudio())) {
                introActive = true;
            }
        }
    }

    //显示下一道题目
    private void showNextQuestion() {
        attemptCount = 0;
        score = null;
        nextButton.setVisibility(View.GONE);
        questionStars.setVisibility(View.GONE);
        myRecordLayout.setVisibility(View.GONE);
        if (wordIterator != null && wordIterator.hasNext()) {
            currentQuestion = wordIterator.next();
            followSentenceLayout.setVisibility(View.GONE);
            followWordLayout.setVisibility(View.VISIBLE);
            // Content longer than 18 characters is laid out right-aligned, shorter content
            // centred.
            if (currentQuestion.getContent().length() > 18) {
                readEnglish.setGravity(Gravity.RIGHT);
            }
            else {
                readEnglish.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            readEnglish.setText(currentQuestion.getContent());
            readEnglish.setTextColor(getResources().getColor(R.color.ai_text_gray));
            readChinese.setText(currentQuestion.getDescription());
            // The image gets rounded top corners of 25 dp converted to pixels.
            Glide.with(getActivity()).load(currentQuestion.getImage()).transform(new RoundedCornerTransform(getContext(), StringUtils.dpToPx(25.0F), RoundedCornerTransform.CornerPosition.TOP)).into(questionImg);
            // doneCount counts questions shown, not passed; showFinishStars and the result's
            // lessonLast flag compare it with totalCount.
            progressBar.setProgress(++doneCount);
            progressText.setText(doneCount + "/" + totalCount);

            playWordAudio();
        }
        else if (sentenceIterator != null && sentenceIterator.hasNext()) {
            currentQuestion = sentenceIterator.next();
            followSentenceLayout.setVisibility(View.VISIBLE);
            followWordLayout.setVisibility(View.GONE);
            progressBar.setProgress(++doneCount);
            progressText.setText(doneCount + "/" + totalCount);
            teacherText.setText(currentQuestion.getContent());
            teacherText.setTextColor(getResources().getColor(R.color.black));
            starsRating.setVisibility(View.GONE);
            String teacherNameStr = "";
            String imageUrl = "";
            // Only the first role supplies the teacher's name and avatar; with no roles both stay
            // empty strings.
            if (currentQuestion.getRoles() != null && currentQuestion.getRoles().size() > 0) {
                teacherNameStr = currentQuestion.getRoles().get(0).getName();
                imageUrl = currentQuestion.getRoles().get(0).getImage();
            }
            teacherName.setText(teacherNameStr);
            Glide.with(getActivity()).load(imageUrl).into(teacherHead);
            preloadIterator = null;
            // Only the first preload is used; when there is none the sentence audio plays at once,
            // otherwise the preload screen opens and the sentence waits for its go button.
            if (currentQuestion.getPreloads() != null && currentQuestion.getPreloads().size() > 0) {
                if (currentQuestion.getPreloads().get(0).getSentences() != null) {
                    preloadIterator = currentQuestion.getPreloads().get(0).getSentences().listIterator();
                }
                showPreload(currentQuestion.getPreloads().get(0));
            }
            else {
                playSentenceAudio();
            }
        }
    }

    /**
     * Lists the preload sentences with speaker, avatar and text, drawing the row that matches
     * currentSentence as playing.
     */
    private class SentenceAdapter extends BaseAdapter {

        private List<Questions.QuestionsBean.PreloadsBean.SentencesBean> sentences = new ArrayList<>();


        private Context context;

        @Override
        public Object getItem(int position) {
            return getSentence(position);
        }

        public SentenceAdapter(Context context) {
            this.context = context;
        }

        /**
         * Copies the given list into its own list, so later changes to the caller's list do not
         * reach the adapter; null or empty input leaves the list empty.
         */
        public void setSentences(List<Questions.QuestionsBean.PreloadsBean.SentencesBean> sentences) {
            this.sentences.clear();
            if (sentences != null && sentences.size() > 0) {
                this.sentences.addAll(sentences);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return sentences.size();
        }

        public Questions.QuestionsBean.PreloadsBean.SentencesBean getSentence(int position) {
            return sentences.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.ai_follow_list_item, parent, false);
                viewHolder.headImage = (ImageView) convertView.findViewById(R.id.ai_follow_teacher_head);
                viewHolder.labaView = (CustomAnimationList) convertView.findViewById(R.id.ai_sen_laba);
                viewHolder.divider = convertView.findViewById(R.id.ai_divider);
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.ai_follow_teacher_name);
                viewHolder.contentText = (TextView) convertView.findViewById(R.id.ai_follow_teacher_text);
                viewHolder.starsLayout = (LinearLayout) convertView.findViewById(R.id.ai_stars_ll);
                convertView.setTag(viewHolder);
            }
            else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The last row hides its divider, since the footer follows directly below it.
            if (position == getCount() - 1) {
                viewHolder.divider.setVisibility(View.GONE);
            }
            else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
            // A row is highlighted only when both audios match and currentSentence's audio is
            // non-empty, so sentences with blank audio never light up.
            if (currentSentence != null && !TextUtils.isEmpty(currentSentence.getAudio()) && currentSentence.getAudio().equals(getSentence(position).getAudio())) {
                viewHolder.contentText.setTextColor(getResources().getColor(R.color.black));
                viewHolder.labaView.setImageResource(R.anim.ai_black_laba_anim);
                viewHolder.labaView.startAnim();
            }
            else {
                viewHolder.contentText.setTextColor(getResources().getColor(R.color.ai_text_gray));
                viewHolder.labaView.setImageResource(R.drawable.ai_laba_dark_gray);
                viewHolder.labaView.stopAnim();
            }
            viewHolder.contentText.setText(getSentence(position).getContent());
            viewHolder.starsLayout.setVisibility(View.GONE);
            viewHolder.nameText.setText(getSentence(position).getRole());
            Glide.with(context).load(getSentence(position).getImage()).into(viewHolder.headImage);
            return convertView;
        }

        class ViewHolder {
            ImageView headImage;
            TextView nameText;
            TextView contentText;
            CustomAnimationList labaView;
            View divider;
            LinearLayout starsLayout;
            RatingBar starsBar;
        }
    }

    //显示句子的双语
    private void showPreload(Questions.QuestionsBean.PreloadsBean preloadsBean) {
        inTransition = true;
        // The help icon is hidden while the preload is shown; the go button brings it back.
        helpIcon.setVisibility(View.INVISIBLE);
        senPreloadLayout.setVisibility(View.VISIBLE);
        View head = LayoutInflater.from(getContext()).inflate(R.layout.ai_follow_preload_tip_layout, null);
        senDesText = (TextView) head.findViewById(R.id.ai_follow_sen_des);
        senPreloadLaba = (CustomAnimationList) head.findViewById(R.id.ai_sen_preload_laba);
        senDesText.setText(Html.fromHtml(preloadsBean.getDescription()));
        senDesText.setTag(preloadsBean.getAudio());
        if (preloadFooter != null) {
            sentenceList.removeFooterView(preloadFooter);
        }
        preloadFooter = head;
        // The footer is added before the adapter is set, which older platform releases require for
        // footers to appear.
        sentenceList.addFooterView(head);
        sentenceList.setAdapter(sentenceAdapter);
        sentenceAdapter.setSentences(preloadsBean.getSentences());
        playSound(preloadsBean.getAudio());
        startPreloadAnim();
        StatsTracker.logEventSlots("m_yHlg90Q3", "warmup_transitionpage_load", questions.getLessonId());
    }

    //句子预加载开始动画
    private void startPreloadAnim() {
        senPreloadLaba.setImageResource(R.anim.ai_black_laba_anim);
        senPreloadLaba.startAnim();
    }

    //句子预加载结束动画
    private void stopPreloadAnim() {
        senPreloadLaba.setImageResource(R.drawable.ai_laba_dark_gray);
        senPreloadLaba.stopAnim();
    }

    /**
     * Called after a result is submitted; when the last question has been shown it opens the
     * summary for this lesson and closes the screen, otherwise it shows the next question. Both
     * arguments are ignored.
     */
    @Override
    public void showFinishStars(Integer star, Boolean success) {
        if (doneCount == totalCount) {
            AiNavigator.openSummary(getActivity(), questions.getLessonId(), "warm_up");
            getActivity().finish();
        }
        else {
            showNextQuestion();
        }
    }

    /**
     * Builds the result for the current question from score, so it is only reachable after
     * parseScore, which is the only place the next button is made visible. Scores are rounded up,
     * e.g. 72.3 becomes 73, and only the first line of the score is read.
     */
    private void submitAiResult() {
        AiResult result = new AiResult();
        result.setQid(currentQuestion.getId());
        result.setUnitId(questions.getUnitId());
        result.setLessonId(questions.getLessonId());
        result.setBookId(questions.getBookId());

        List<String> userAudio = new ArrayList<>();
        userAudio.add(score.getVoiceURI());
        result.setUserAudio(userAudio);

        result.setScore((int) Math.ceil(score.getScore()));
        result.setIndependent(0);
        result.setExpress(0);
        result.setListening(0);
        result.setFluency((int) Math.ceil(score.getLines().get(0).getFluency()));
        result.setPronunciation((int) Math.ceil(score.getLines().get(0).getPronunciation()));
        result.setCompleteScore((int) Math.ceil(score.getLines().get(0).getIntegrity()));
        result.setLessonType("WarmUp");
        result.setLessonLast(doneCount == totalCount);
        result.setDeductScore(0);
        result.setUnitLast(false);

        List<AiResult.WeekPoint> weekPoints = new ArrayList<>();
        // Word questions record a pronunciation weak point when the score is 60 or less, e.g. 58
        // adds one and 61 does not.
        if (currentQuestion.getType() == Integer.valueOf("1")) {
            //单词只有发音错误
            if (score.getScore() <= 60) {
                weekPoints.add(new AiResult.WeekPoint("pronunciation", currentQuestion.getContent(), currentQuestion.getContent(), score.getVoiceURI(), currentQuestion.getAudio()));
            }
        }
        else {
            //句子即管朗读  又管发音
            if (score.getLines().get(0).getFluency() <= 80) {
                weekPoints.add(new AiResult.WeekPoint("fluency", null, currentQuestion.getContent(), score.getVoiceURI(), currentQuestion.getAudio()));
            }
            double minScore = 0d;
            AiResult.WeekPoint wordsWeekPoint = null;
            for (AiScore.LinesBean.WordsBean wordsBean : score.getLines().get(0).getWords()) {
                // Only words scoring 3 or less that have subwords are candidates; the lowest wins
                // and the first one keeps ties, e.g. scores 2, 1, 1 keep the second word.
                if (wordsBean.getScore() <= 3) {
                    //发音不好的 可能有多个 取出最差的
                    if (wordsBean.getSubwords() != null && wordsBean.getSubwords().size() > 0) {
                        if (wordsWeekPoint == null) {
                            minScore = wordsBean.getScore();
                            wordsWeekPoint = new AiResult.WeekPoint("pronunciation", wordsBean.getText(), currentQuestion.getContent(), score.getVoiceURI(), currentQuestion.getAudio());
                        }
                        else {
                            if (wordsBean.getScore() < minScore) {
                                minScore = wordsBean.getScore();
                                wordsWeekPoint = new AiResult.WeekPoint("pronunciation", wordsBean.getText(), currentQuestion.getContent(), score.getVoiceURI(), currentQuestion.getAudio());
                            }
                        }
                    }
                }
            }
            if (wordsWeekPoint != null) {
                weekPoints.add(wordsWeekPoint);
            }
        }
        // Weak points are only attached when at least one was found; otherwise the field is left
        // unset.
        if (weekPoints.size() > 0) {
            result.setWeekPoints(weekPoints);
        }
        submitResult(result);
    }

    /**
     * Switches the record button to its recording look, stops every playback so the microphone
     * does not pick it up, then starts the engine with the question text and id and marks
     * recording as true.
     */
    private void startRecording() {

        if (recordBgAnim != null) {
            recordButton.setImageResource(R.drawable.ai_recording);
            recordBg.setVisibility(View.VISIBLE);
            recordBg.startAnimation(recordBgAnim);
        }
        stopPlayback();
        stopWordAudio();
        stopSentenceAudio();
        RecordParams recordParams = new RecordParams();
        recordParams.voiceText = currentQuestion.getContent();
        recordParams.recordId = currentQuestion.getId();
        recordParams.model = "E";
        recordParams.voiceCoefficient = "1.4f";
        recordEngine.start(recordParams);
        recording = true;
    }

    /**
     * Puts the record button back to its idle image and stops the pulsing background; called
     * whenever recording ends or is cancelled.
     */
    private void resetRecordView() {
        recordButton.setImageResource(R.drawable.ai_record_nomal);
        recordBg.clearAnimation();
        recordBg.setVisibility(View.GONE);
    }

    /**
     * Shown after a failing attempt while fewer than three attempts have been made, for 2000 ms.
     */
    private void showShortRecordTip() {
        if (timedDialog == null) {
            timedDialog = new AiMessageDialog(getActivity());
        }
        timedDialog.showFor(2000);
    }

    /**
     * Reacts to messages that carry an audio path: the asset ai_di.mp3 starts recording; during
     * the intro nothing else happens; on the preload screen the next sentence is chained;
     * otherwise the matching question audio's speaker animation is stopped.
     */
    @Override
    protected void logMessage(String msg) {
        super.logMessage(msg);
        if ("file:///android_asset/ai_di.mp3".equals(msg)) {
            startRecording();
        }
        else {
            if (!introActive) {
                if (inTransition) {
                    stopPreloadAnim();
                    // Advances the cursor and plays the next sentence. If the sentence it yields
                    // is the one that just played, it steps once more: e.g. with A, B, C and a
                    // fresh cursor, a tap on A then A's message gives A again, so B plays. When
                    // the cursor runs out, currentSentence becomes null and the chain ends.
                    if (preloadIterator != null && preloadIterator.hasNext()) {
                        currentSentence = preloadIterator.next();
                        if (msg.equals(currentSentence.getAudio())) {
                            if (preloadIterator.hasNext()) {
                                currentSentence = preloadIterator.next();
                            }
                            else {
                                currentSentence = null;
                            }
                        }

                        if (currentSentence != null) {
                            playSound(currentSentence.getAudio());
                        }
                    }
                    else {
                        currentSentence = null;
                    }
                    sentenceAdapter.notifyDataSetChanged();
                }
                else {
                    // Which speaker to stop depends on which card is visible, since words and
                    // sentences use different speaker views.
                    if (currentQuestion != null && currentQuestion.getAudio().equals(msg)) {
                        if (followWordLayout.getVisibility() == View.VISIBLE) {
                            stopWordAudio();
                        }
                        else {
                            stopSentenceAudio();
                        }
                    }
                }
            }
        }
    }

    @Override
    @Deprecated
    public void cancelRecording() {
        super.cancelRecording();
        recordBg.clearAnimation();
        recordBg.setVisibility(View.GONE);
        AiMessageDialog di = new AiMessageDialog(getActivity(), "录音时间过短\n\"滴\"声后请重新录音");
        di.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                playDiSound();
            }
        });
        di.showFor(2000);
    }


    @Override
    protected void onRecordError() {
        super.onRecordError();
        resetRecordView();
    }

    @Override
    protected void parseScore(String text, String path, String articleId) {
        super.parseScore(text, path, articleId);
        hideLoading();
        Map<String, String> paramsMap = new HashMap<>();
        resetRecordView();
        myRecordLaba.setTag(text);
        attemptCount++;
        // Maps the score to stars: below 41 gives 0, 41–60 gives 1, 61–85 gives 2, 86 and up gives
        // 3; e.g. 72 gives 2 and 40.5 gives 0.
        int stars;
        if (score.getScore() < 41) {
            stars = 0;
        }
        else if (score.getScore() < 61) {
            stars = 1;
        }
        else if (score.getScore() < 86) {
            stars = 2;
        }
        else {
            stars = 3;
        }
        // Two or more stars passes: the next button appears, and only a first-attempt pass raises
        // the combo, so passing on the second try leaves it unchanged.
        if (stars >= 2) {
            playRightSound();
            nextButton.setVisibility(View.VISIBLE);
            if (attemptCount <= 1) {
                //本题第一次尝试就成功才算连对
                comboCount++;
                if (comboCount >= 2) {
                    comboText.setText(comboCount + "");
                    comboLayout.setVisibility(View.VISIBLE);
                    comboImg.startAnimation(comboImgAnim);
                    comboText.startAnimation(comboTextAnim);
                }
            }
        }
        else {
            playWrongSound();
            comboCount = 0;
            comboImg.clearAnimation();
            comboText.clearAnimation();
            comboLayout.setVisibility(View.GONE);
            // A failing attempt reveals the next button only from the third attempt on; earlier
            // failures show the retry tip instead, e.g. scores 30, 50, 55 show the tip twice and
            // then the button.
            if (attemptCount >= 3) {
                nextButton.setVisibility(View.VISIBLE);
            }
            else {
                showShortRecordTip();
            }
        }
        paramsMap.put("star_score", stars + "");
        paramsMap.put("score", score.getScore() + "");
        paramsMap.put("error_code", score.getError_Code() + "");
        paramsMap.put("recording_url", path);
        // Word questions show the stars and colour the word by band: 0–1 stars low, 2 middle, 3
        // high.
        if ("1".equals(String.valueOf(currentQuestion.getType()))) {
            questionStars.setVisibility(View.VISIBLE);
            questionStars.setRating(stars);
            if (stars <= 1) {
                readEnglish.setTextColor(getResources().getColor(R.color.ai_word_low));
            }
            else if (stars <= 2) {
                readEnglish.setTextColor(getResources().getColor(R.color.ai_word_middle));
            }
            else {
                readEnglish.setTextColor(getResources().getColor(R.color.ai_word_high));
            }
        }
        else {
            // Sentence questions store the stars on the question, so the rating bar always shows
            // here, since stars is never negative.
            currentQuestion.setRating(stars);
            if (currentQuestion.getRating() >= 0) {
                starsRating.setVisibility(View.VISIBLE);
                starsRating.setRating(currentQuestion.getRating());
            }
            else {
                starsRating.setVisibility(View.GONE);
            }
            List<AiScore.LinesBean.WordsBean> words = score.getLines().get(0).getWords();

            StringBuilder html = new StringBuilder();
            // Rebuilds the sentence as HTML, colouring each scored word (one with subwords) in
            // three bands: 3 or less, 4–7, and above 7; words without subwords, such as
            // punctuation, are appended uncoloured. Each scored word's score also goes into the
            // event parameters under its text.
            for (AiScore.LinesBean.WordsBean word : words) {
                if (word.getSubwords() != null && word.getSubwords().size() >= 1) {
                    if (word.getScore() <= 3) {
                        html.append("<font color=\"#FF9D31\">" + word.getText() + "</font>");
                    }
                    else if (word.getScore() <= 7) {
                        html.append("<font color=\"#2E2E2E\">" + word.getText() + "</font>");
                    }
                    else {
                        html.append("<font color=\"#87E12C\">" + word.getText() + "</font>");
                    }
                    paramsMap.put(word.getText(), word.getScore() + "");
                }
                else {
                    html.append(word.getText());
                }
            }
            teacherText.setText(Html.fromHtml(html.toString()));
            teacherText.setTextColor(getResources().getColor(R.color.ai_text_gray));
        }
        // Replays the learner's take automatically after every score, so they hear it next to the
        // coloured feedback.
        playUserRecord(false);
        StatsTracker.logEventObjectSlots("m_yHlg90Q3", "warmup_drillingpage_recordbutton_activate", questions.getLessonId(), currentQuestion.getId(), "click", score.getLines().get(0).getEnd() + "", new JSONObject(paramsMap));
    }

    @Override
    public void onPlayStopped() {
        // The view updates are posted through handler so they run on the handler's thread and not
        // on the thread that reports the stop.
        handler.post(new Runnable() {
            @Override
            public void run() {
                myRecordLaba.stopAnim();
                myRecordLaba.setImageDrawable(getResources().getDrawable(R.drawable.ai_grey_laba3));
            }
        });
    }


}
