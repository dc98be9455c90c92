/*
 * Drives a spoken-English practice screen: a list of sentences is loaded on a background thread,
 * and for each sentence the learner can hear reference audio, record themselves and have the
 * recording scored by a speech evaluator. Loading runs loadTask, which makes sure score rows exist
 * in the database and then reports back to uiHandler2 with a numeric code, so the UI work happens
 * on the handler's thread. In auto mode the steps chain together: the end of playAudio schedules
 * playItem, each evaluation result posts code 3, and the handler then advances currentIndex and
 * schedules the next item. The callbacks share state through currentIndex, recording, autoPlaying,
 * failCount and currentProgress, and stopPlayback resets that state. ItemAdapter draws each
 * sentence with its score band and with one of three text display modes.
 */
package com.galveren.ienglish.speech.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.ise.result.Result;
import com.iflytek.ise.result.xml.XmlResultParser;
import com.galveren.flippedjxb.dialog.LoadingDialog;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.utils.FileUtil;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.ienglish.speech.R;
import com.galveren.ienglish.speech.activity.SpeechActivity;
import com.galveren.ienglish.speech.activity.SpeechBestScoreActivity;
import com.galveren.ienglish.speech.model.SpeechScoreItem;
import com.galveren.ienglish.speech.config.SpeechConfig;
import com.galveren.ienglish.speech.parser.SpeechHelper;
import com.galveren.ienglish.speech.parser.TipHelper;
import com.galveren.ienglish.speech.parser.UsageStats;
import com.galveren.ienglish.speech.score.SpeechScore;
import com.galveren.ienglish.video.view.CircleImageView;
import com.galveren.ienglish.speech.view.CircleProgress;
import com.galveren.ienglish.speech.view.SwitchView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 练口语碎片GD
 */
public class GDFragment extends SpeechBaseFragment implements
        View.OnClickListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, SwitchView.OnSwitchClickListener {

    /**
     * Created in onActivityCreated; the handler, the click paths and the evaluator callbacks call
     * notifyDataSetChanged on it so rows redraw from evaluationData and currentIndex.
     */
    ItemAdapter adapter;
    /**
     * Holds the parsed result of the most recent final evaluation; it is overwritten on each
     * onResult and read only inside that callback.
     */
    private Result evaluationResult;
    /**
     * 最好成绩列表
     */
    private ArrayList<SpeechScoreItem> bestScores;
    /**
     * 主视图
     */
    private View rootView;
    /**
     * 当前选中的索引
     */
    private int currentIndex = -1;
    /**
     * 列表视图
     */
    private ListView listView;
    /**
     * 保存当前圆进度条引用
     */
    private CircleProgress currentProgress;
    /**
     * 加载视图
     */
    private LinearLayout contentLayout;
    /**
     * Toggles auto mode; its background switches between the auto_play and auto_pause drawables
     * whenever autoPlaying flips.
     */
    private ImageView playButton;
    /**
     * 是否正在录音评测
     */
    Boolean recording = false;
    /**
     * Mirrors playButton with a text label, "开始连读" when idle and "暂停连读" while auto mode plays
     * reference audio.
     */
    private TextView playStatusText;
    // 临时pcm路径
    private String pcmPath;

    /**
     * Both rootView and the lookups need onCreateView to have run first. The loading dialog is
     * shown before startLoading, so the user sees it until handler code 1, 4 or 5 dismisses it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = (ListView) rootView.findViewById(R.id.gd_listview);
        this.contentLayout = (LinearLayout) this.rootView.findViewById(R.id.gd_ll);
        playButton = (ImageView) rootView.findViewById(R.id.luyin_end);
        playStatusText = (TextView) rootView.findViewById(R.id.luyin_end_txt);
        titleText = (TextView) rootView.findViewById(R.id.gd_title);
        autoSwitch = (SwitchView) rootView.findViewById(R.id.fragment_learn_set_auto);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        playButton.setOnClickListener(this);
        rootView.findViewById(R.id.xiangxi).setOnClickListener(this);
        rootView.findViewById(R.id.gd_title_back).setOnClickListener(this);
        rootView.findViewById(R.id.gd_title_next).setOnClickListener(this);
        autoSwitch.setOnSwitchClickListener(this);
        adapter = new ItemAdapter();
        listView.setAdapter(adapter);
        loadingDialog = new LoadingDialog(this.getActivity());
        loadingDialog.show();
        startLoading();
        speechHelper = UsageStats.getInstance(this.getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ienglish_gd, container, false);
        // onResult only scores a result when ratingParam equals exactly this string, so changing
        // the value here without changing that check would turn scoring off.
        ratingParam = "口语评测";
        return rootView;
    }

    /**
     * 开始加载
     */
    private void startLoading() {
        // Selects the first row for the data about to load; the -1 start value is only seen before
        // the first load.
        currentIndex = 0;
        // playbackThread is shared with the score-saving thread in playItem, so a new load
        // interrupts whichever of the two was last started.
        if (playbackThread != null) {
            playbackThread.interrupt();
        }
        playbackThread = new Thread(loadTask);
        playbackThread.start();
    }

    /**
     * 加载任务
     */
    private Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            // A return of 1 goes through the database step below before code 1 is sent; any other
            // code, such as 4 or 5, goes to the handler at once.
            int result = loadVoiceItems();
            if (result != 1) {
                uiHandler2.sendEmptyMessage(result);
            } else {
                // The lookup checks only the first item's testId (userId joined with the item id,
                // for example "u1" + "7" gives "u17"). If that row is missing, a zero-score row is
                // written for every item, grouped under userId + bookId + voiceName, which is the
                // key the detail view queries. If the database throws, the error is ignored and
                // the handler still receives code 1.
                try {
                    // 这里判断下起始条目在不在数据库，不在就加入这条数据作为记忆起点
                    SpeechScore score = database
                            .findFirst(com.lidroid.xutils.db.sqlite.Selector.from(SpeechScore.class)
                                    .where("testId", "=", userId + evaluationData.getItems().get(0).getId()));
                    if (score == null) {
                        for (int i = 0; i < evaluationData.getItems().size(); i++) {
                            score = new SpeechScore();
                            score.setBookId(userId + bookId + voiceName);
                            score.setContent(evaluationData.getItems().get(i).getContent());
                            score.setScore(0);
                            score.setTestId(userId + evaluationData.getItems().get(i).getId());
                            score.setRecordPath("");
                            database.saveOrUpdate(score);
                        }
                    }
                } catch (Exception e) {
                }
                uiHandler2.sendEmptyMessage(result);
            }
        }
    };
    /**
     * Created with the no-argument Handler constructor, so messages run on the looper of the
     * thread that built the fragment. Codes: 1 means loading finished, 2 opens the best-score
     * screen, 3 means an evaluation ended, and 4 and 5 come from loadVoiceItems and set the host's
     * recording state.
     */
    private Handler uiHandler2 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The title keeps only the text before the first dash: "Unit1-Lesson2" shows
                    // as "Unit1". A name that starts with a dash (index 0) or has no dash is shown
                    // whole.
                    int index = voiceName.indexOf("-");
                    if (index > 0) {
                        titleText.setText(voiceName
                                .substring(0, index));
                    } else {
                        titleText.setText(voiceName);
                    }
                    // When SpeechActivity.isPurchased is false, the host is told to disable; code
                    // 4 turns it back on.
                    if (!SpeechActivity.isPurchased) {
                        hostCallback.onEnabledChanged(false);
                    }
                    adapter.notifyDataSetChanged();
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    break;
                case 2:
                    Intent intent = new Intent(getActivity(),
                            SpeechBestScoreActivity.class);
                    // bestScores must be filled before code 2 is sent; the xiangxi click builds it
                    // just before it posts this message.
                    intent.putExtra("speechBestScore", bestScores);
                    intent.putExtra("speechConfig", speechSettings);
                    startActivity(intent);
                    break;
                // After each evaluation, auto mode moves on only while failCount is below 2. One
                // failed attempt still advances, but a second failure in a row stops auto mode and
                // resets the count. Outside auto mode, this branch just stops everything.
                case 3:
                    adapter.notifyDataSetChanged();
                    if (autoPlaying && failCount < 2) {
                        currentIndex++;
                        if (currentIndex < evaluationData.getItems().size()) {
                            // getItemInterval is in seconds, so an interval of 1.5 becomes a 1500
                            // ms delay before the next item starts.
                            long delay1 = (long) (speechSettings.getItemInterval() * 1000);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // These checks run when the delay ends rather than when it is
                                    // posted, because the user may have stopped auto mode or
                                    // started a recording in the meantime.
                                    if (!recording) {
                                        if (autoPlaying) {
                                            // With sound on, the reference audio plays first and
                                            // its completion listener starts the recording. With
                                            // sound off, the recording starts straight away.
                                            if (soundEnabled) {
                                                playAudio(
                                                        bookDir
                                                                + SDKClient.getService(FlippedjxbApi.class)
                                                                .d16(moduleName) + File.separator
                                                                + SDKClient.getService(FlippedjxbApi.class)
                                                                .d32("data/" + moduleName + "/voice/" + voiceName + "/sound/"
                                                                        + evaluationData.getItems().get(currentIndex)
                                                                        .getSound()),currentIndex);
                                            } else {
                                                if (!recording) {
                                                    playItem(currentIndex);
                                                }
                                            }
                                        }
                                    }
                                }
                            }, delay1);
                        } else {
                            // Once past the last item, the index is pulled back to the last row so
                            // the highlight stays on a valid row when auto mode ends.
                            currentIndex = evaluationData.getItems().size() - 1;
                            stopPlayback();
                        }
                    } else {
                        failCount = 0;
                        stopPlayback();
                    }
                    break;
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

    /**
     * 停止播放
     */
    public void stopPlayback() {
        // Resets player, evaluator and UI to the idle state and can be called at any time, even
        // when nothing is playing. Every step sits inside a try, so an exception from one step
        // skips the steps after it without reaching the caller.
        try {
            // The toast and the host notification happen only when auto mode was active, so
            // stopping manual playback is silent.
            if (autoPlaying) {
                if(this.getActivity()!=null) {
                    FlippedjxbUtils.showToast(this.getActivity(), "自动模式已停止", 1000);
                }
                autoPlaying = false;
                hostCallback.onPlayingChanged(autoPlaying);
            }
            if (player.isPlaying()) {
                player.stop();
                currentProgress.stopProgress();
                currentProgress.setBackgroundResource(R.drawable.ienglish_vol_off);
            }
            // destroy is used here, whereas the record button's second tap uses stopEvaluating,
            // which lets the current attempt still produce a result.
            if (evaluator.isEvaluating()) {
                evaluator.destroy();
            }
            recording = false;

            playButton
                    .setBackgroundResource(R.drawable.ienglish_fragment_gd_auto_play);
            playStatusText.setText("开始连读");
            adapter.notifyDataSetChanged();
            // getChildAt takes a position among the visible rows, so currentIndex is offset by the
            // first visible position. When the current row is scrolled off screen, the lookup
            // returns null and the inner catch skips the icon reset.
            try {
                CircleProgress view = (CircleProgress) listView
                        .getChildAt(
                                currentIndex - listView.getFirstVisiblePosition()).findViewById(R.id.adapter_record_volum);
                view.setBackgroundResource(R.drawable.ienglish_sound_off);
                view.stopProgress();
            } catch (Exception e) {

            }
        } catch (Exception ex) {

        }
    }

    /**
     * Tapping a row stops any activity and moves the selection there, so the adapter expands that
     * row instead.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        stopPlayback();
        currentIndex = position;
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onClick(View v) {
        // Any click first stops an evaluation, before the button's id is checked.
        stopEvaluation();
        int id = v.getId();
        if (id == R.id.luyin_end) {
            // When nothing is selected yet (-1), the first row becomes current and its play ring
            // is taken from the first visible child.
            if (currentIndex < 0) {
                currentIndex++;
                currentProgress = ((CircleProgress) listView
                        .getChildAt(currentIndex).findViewById(R.id.gd_music_start));
            }
            // The same button starts and stops auto mode; starting calls stopPlayback first, so
            // any earlier playback or recording is cleared before autoPlaying is set.
            if (!autoPlaying) {
                stopPlayback();
                autoPlaying = true;
                hostCallback.onPlayingChanged(autoPlaying);
                playButton
                        .setBackgroundResource(R.drawable.ienglish_fragment_gd_auto_pause);
                // As in handler case 3, sound on plays the reference audio first, and sound off
                // goes straight to recording via playItem.
                if (soundEnabled) {
                    playAudio(bookDir
                            + SDKClient.getService(FlippedjxbApi.class)
                            .d16(moduleName) + File.separator
                            + SDKClient.getService(FlippedjxbApi.class)
                            .d32("data/" + moduleName + "/voice/" + voiceName + "/sound/"
                                    + evaluationData.getItems().get(currentIndex).getSound()),currentIndex);
                    playStatusText.setText("暂停连读");
                } else {
                    playItem(currentIndex);
                }
            } else {
                stopPlayback();
                playStatusText.setText("开始连读");
                playButton
                        .setBackgroundResource(R.drawable.ienglish_fragment_gd_auto_play);
            }
            adapter.notifyDataSetChanged();
        } else if (id == R.id.score_back) {
            contentLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.xiangxi) {
            stopPlayback();
            try {
                final List<SpeechScore> scores = database
                        .findAll(com.lidroid.xutils.db.sqlite.Selector
                                .from(SpeechScore.class).where("bookId", "==", userId + bookId + voiceName).orderBy("id"));
                // get best scores
                bestScores = new ArrayList<SpeechScoreItem>();
                if (scores != null) {
                    for (SpeechScore score : scores) {
                        SpeechScoreItem item = new SpeechScoreItem();
                        // The detail is a pair: the stored words first and their per-word scores
                        // second, the same order as sentenceResults.
                        item.setScoreDetail(new String[]{score.getWords(), score.getWordScores()});
                        item.setScore(score.getScore());
                        item.setRecordPath(score.getRecordPath());
                        item.setContent(score.getContent());
                        bestScores.add(item);
                    }
                    uiHandler2.sendEmptyMessage(2);
                } else {
                    FlippedjxbUtils.showToast(this.getActivity(),
                            "程序出现异常，请退出app重进", 0);
                }
            } catch (Exception e) {
                FlippedjxbUtils.showToast(this.getActivity(),
                        "程序出现异常，请退出app重进" + e.getMessage(), 0);
            }
        } else if (id == R.id.gd_title_back) {
            // selectedIndex is a position in filteredItems; at 0 there is no previous voice, so
            // only a toast is shown.
            if (selectedIndex == 0) {
                FlippedjxbUtils.showToast(this.getActivity(), "已经到达首页", 0);
            } else {
                stopPlayback();
                loadingDialog = new LoadingDialog(this.getActivity());
                loadingDialog.show();
                // The pre-decrement moves selectedIndex before the read, so voiceName and
                // selectedIndex stay in step for the next press.
                voiceName = filteredItems.get(--selectedIndex).getVoiceName();
                startLoading();
            }
        } else if (id == R.id.gd_title_next) {
            if (selectedIndex == filteredItems.size() - 1) {
                FlippedjxbUtils.showToast(this.getActivity(), "已经到达末页", 0);
            } else {
                stopPlayback();
                loadingDialog = new LoadingDialog(this.getActivity());
                loadingDialog.show();
                // Pre-increment, mirroring the back button; the check above keeps it within
                // filteredItems.size() - 1.
                voiceName = filteredItems.get(++selectedIndex).getVoiceName();
                startLoading();
            }
        }
    }

    @Override
    public void onPause() {
        // Leaving the screen stops playback, auto mode and evaluation, so no delayed callback
        // finds the fragment paused and still recording.
        stopPlayback();
        stopEvaluation();
        super.onPause();
    }

    @Override
    public void onModuleChanged(Object data) {
        // The message is dispatched by value and type, in this order: the string "stopActivity"
        // stops playback, a Boolean sets soundEnabled, the first other object is cast to
        // SpeechConfig, and any later message only refreshes the list. data must be non-null
        // because equals is called on it.
        if (data.equals("stopActivity")) {
            stopPlayback();
        } else if (data instanceof Boolean) {
            soundEnabled = (Boolean) data;
        } else if (speechSettings == null) {
            speechSettings = (SpeechConfig) data;
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPairChanged(String name1, String name2) {
        // Sets a new module and voice pair and reloads; it resets currentIndex to 0 but does not
        // stop playback.
        this.moduleName = name1;
        this.voiceName = name2;
        startLoading();
    }

    class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reports no rows until loading has filled evaluationData, so the list can be attached
            // before the data arrives.
            if (evaluationData == null || evaluationData.getItems() == null) {
                return 0;
            } else {
                return evaluationData.getItems().size();
            }
        }
        @Override
        public Object getItem(int position) {
            return evaluationData.getItems().get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Each recycled row keeps its ViewHolder in the view's tag. The holder is also the
            // click listener for the row's buttons, and it reads the row position from each
            // button's tag.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(),
                        R.layout.activity_ienglish_gd_item, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.gd_item_name);
                holder.avatarView = (CircleImageView) convertView.findViewById(R.id.gd_item_userhead);
                holder.contentView = (TextView) convertView.findViewById(R.id.gd_item_content);
                holder.pointView = (TextView) convertView.findViewById(R.id.gd_item_point);
                holder.startButton = (CircleProgress) convertView.findViewById(R.id.gd_music_start);
                holder.bottomLayout = convertView.findViewById(R.id.gd_item_layout_buttom);
                holder.volumeProgress = (CircleProgress) convertView
                        .findViewById(R.id.adapter_record_volum);
                holder.pointLayout = (LinearLayout) convertView.findViewById(R.id.gd_item_point_ll);
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.gd_item_rl);
                holder.startButton.setOnClickListener(holder);
                holder.volumeProgress.setOnClickListener(holder);
                holder.pointView.setOnClickListener(holder);
                holder.pointLayout.setOnClickListener(holder);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                // A sentence with no role hides both the speaker name and the avatar. Otherwise
                // the avatar image path is built from the module and voice folders.
                if (evaluationData.getItems().get(position).getRole() == null) {
                    holder.nameView.setVisibility(View.GONE);
                    holder.avatarView.setVisibility(View.GONE);
                } else {
                    holder.nameView.setVisibility(View.VISIBLE);
                    holder.avatarView.setVisibility(View.VISIBLE);
                    holder.nameView.setText(evaluationData.getItems()
                            .get(position).getRole().getName());
                    bitmapUtils.display(holder.avatarView,
                            bookDir
                                    + SDKClient.getService(FlippedjxbApi.class).d16(moduleName)
                                    + File.separator
                                    + SDKClient.getService(FlippedjxbApi.class)
                                    .d32("data/" + moduleName + "/voice/"
                                            + voiceName + "/image/"
                                            + evaluationData.getItems().get(position).getRole().getImage()));
                }
                // The tags are reset on every bind because a recycled row can now show a different
                // position, and the holder's click handler relies on these tags.
                holder.startButton.setTag(position);
                holder.volumeProgress.setTag(position);
                holder.pointView.setTag(position);
                holder.pointLayout.setTag(position);
                holder.bottomLayout.setTag(position);
                // Only the current row shows its bottom controls and white background.
                // currentProgress is pointed at this row's play ring, so playAudio's callbacks
                // update the ring that is visible. If audio is already playing, the ring resumes
                // from the player's current position.
                if (currentIndex == position) {
                    holder.bottomLayout.setVisibility(View.VISIBLE);
                    convertView
                            .setBackgroundColor(getResources().getColor(R.color.ienglish_white));
                    currentProgress = holder.startButton;
                    if (player.isPlaying()) {
                        holder.startButton
                                .setBackgroundResource(R.drawable.ienglish_vol_on);
                        holder.startButton.startProgress(
                                getSecondsPart(player.getDuration()),
                                getSecondsPart(player.getCurrentPosition()));
                    } else {
                        holder.startButton
                                .setBackgroundResource(R.drawable.ienglish_vol_off);
                    }
                } else {
                    convertView
                            .setBackgroundColor(getResources().getColor(R.color.ienglish_learn_listview_unfocused));
                    holder.bottomLayout.setVisibility(View.GONE);
                }
                // A score above -1 means the item has been evaluated. Bands: below 60 is red, 60
                // to 79 is blue, and 80 or more is green; for example, 75 shows blue with the text
                // "75分".
                if (evaluationData.getItems()
                        .get(position).getScore() > -1) {
                    int point = evaluationData.getItems()
                            .get(position).getScore();
                    if (point < 60) {
                        holder.pointLayout
                                .setBackgroundResource(R.drawable.ienglish_fragment_speech_red);
                    } else if (point >= 80) {
                        holder.pointLayout
                                .setBackgroundResource(R.drawable.ienglish_fragment_speech_green);
                    } else {
                        holder.pointLayout
                                .setBackgroundResource(R.drawable.ienglish_fragment_speech_blue);
                    }
                    holder.pointView.setText(point + "分");
                    holder.pointLayout.setVisibility(View.VISIBLE);
                    // The span-highlighted text from the last evaluation is used only when the
                    // setting is on and a highlight exists; otherwise the plain content is shown.
                    if (speechSettings.isShowHighlight()) {
                        if (evaluationData.getItems()
                                .get(position).getHighlight() == null) {
                            holder.contentView.setText(evaluationData.getItems()
                                    .get(position).getContent());
                        } else {
                            holder.contentView
                                    .setText(evaluationData.getItems()
                                            .get(position).getHighlight(),
                                            TextView.BufferType.SPANNABLE);
                        }
                    } else {
                        holder.contentView.setText(evaluationData.getItems()
                                .get(position).getContent());
                    }
                } else {
                    // Unscored items show in one of the onSwitchClick modes: 0 shows plain text, 1
                    // hides everything after the first word, and any other value hides all of it.
                    // Hiding uses the same colour for foreground and background.
                    if (displayMode == 0) {
                        holder.contentView.setText(evaluationData.getItems()
                                .get(position).getContent());
                        holder.pointLayout.setVisibility(View.INVISIBLE);
                        holder.pointView.setText("");
                    } else if (displayMode == 1) {
                        //去掉第一个单词的颜色显示
                        String strTemp = evaluationData.getItems().get(position).getContent();
                        // The limit of 2 splits only at the first space or punctuation mark.
                        // "Hello, world." gives regex[0] = "Hello", so the spans cover positions 5
                        // to 13 and only "Hello" stays readable. Text with a leading space gives
                        // an empty first part, so all of it is hidden.
                        String[] regex = strTemp.split("\\s+|,|\\.|,|\\!|,|\\,|,|\\?",2);
                        if (regex.length > 1) {
                            SpannableString strStyle = new SpannableString(strTemp);
                            BackgroundColorSpan bg = new BackgroundColorSpan(getResources().getColor(R.color.ienglish_recite_color));
                            ForegroundColorSpan fg = new ForegroundColorSpan(
                                    getResources().getColor(R.color.ienglish_recite_color));
                            strStyle.setSpan(bg, regex[0].length(), strTemp.length(), 0x21);
                            strStyle.setSpan(fg, regex[0].length(), strTemp.length(), 0x21);

                            holder.contentView.setText(strStyle);
                        }else{
                            holder.contentView.setText(strTemp);
                        }
                        holder.pointLayout.setVisibility(View.INVISIBLE);
                        holder.pointView.setText("");
                    } else {
                        //全部显示成一种颜色
                        String strTemp=evaluationData.getItems().get(position).getContent() ;
                        SpannableString strStyle = new SpannableString(strTemp);
                        BackgroundColorSpan bg = new BackgroundColorSpan(getResources().getColor(R.color.ienglish_recite_color));
                        ForegroundColorSpan fg = new ForegroundColorSpan(
                                getResources().getColor(R.color.ienglish_recite_color));
                        strStyle.setSpan(fg, 0, evaluationData.getItems().get(position).getContent().length(), 0x21);
                        strStyle.setSpan(bg, 0, evaluationData.getItems().get(position).getContent().length(), 0x21);
                        holder.contentView.setText(strStyle);
                        holder.pointLayout.setVisibility(View.INVISIBLE);
                        holder.pointView.setText("");
                    }
                }
            } catch (Exception e) {

            }
            return convertView;
        }

        /**
         * Listens for clicks on one row's buttons. Its own fields refer to the row it was bound
         * with, while position comes from the clicked view's tag and defaults to 0 when the tag is
         * missing.
         */
        class ViewHolder implements View.OnClickListener {
            CircleProgress startButton;
            TextView nameView;
            CircleImageView avatarView;
            TextView contentView, pointView;
            View bottomLayout;
            CircleProgress volumeProgress;
            LinearLayout pointLayout;
            RelativeLayout itemLayout;

            @Override
            public void onClick(View v) {
                int position = 0;
                if (v.getTag() != null) {
                    position = (Integer) v.getTag();
                }
                int id = v.getId();
                // Play resets everything first and then, if the player stopped, makes this button
                // the ring that playAudio updates and plays the row's reference sound.
                if (id == R.id.gd_music_start) {
                    stopPlayback();
                    if (!player.isPlaying()) {
                        stopEvaluation();
                        currentProgress = (CircleProgress) v;
                        playAudio(bookDir
                                        + SDKClient
                                        .getService(
                                                FlippedjxbApi.class)
                                        .d16(moduleName)
                                        + File.separator
                                        + SDKClient
                                        .getService(
                                                FlippedjxbApi.class)
                                        .d32(
                                                "data/"
                                                        + moduleName
                                                        + "/voice/"
                                                        + voiceName
                                                        + "/sound/"
                                                        + evaluationData.getItems().get(position).getSound()),position);
                    }
                } else if (id == R.id.adapter_record_volum) {
                    // The first tap stops any reference audio and starts recording through
                    // playItem. The second tap clears the flag and calls stopEvaluating, so the
                    // evaluator still reports a result for what was recorded.
                    if (player.isPlaying()) {
                        player.stop();
                        startButton.stopProgress();
                        startButton
                                .setBackgroundResource(R.drawable.ienglish_vol_off);
                    }
                    if (!recording) {
                        recording = true;
                        playItem(position);
                    } else {
                        if(getActivity()!=null) {
                            FlippedjxbUtils.showToast(getActivity(), "结束录音，解析结果", 1000);
                        }
                        volumeProgress.setBackgroundResource(R.drawable.ienglish_sound_off);
                        volumeProgress.stopProgress();
                        recording = false;
                        if (evaluator.isEvaluating()) {
                            evaluator.stopEvaluating();
                        }
                    }
                } else if ((id == R.id.gd_item_point || id == R.id.gd_item_point_ll)
                        && !FlippedjxbUtils.isFastDoubleClick()) {
                    stopPlayback();
                    String filename = evaluationData.getItems()
                            .get(position).getRecordPath();
                    startEvaluation(filename);
                }
            }
        }
    }

    /**
     * 播放音频
     *
     * @param path 音频路径
     * @param index 播放完成后要录音评测的条目
     */
    public void playAudio(final String path,final int index) {
        // Scrolls so the current row ends up near the middle of the screen. With rows 10 to 16
        // visible, diff is 3 and the centre is 13: index 15 scrolls to 18, index 11 scrolls to 8,
        // and index 13 scrolls to itself.
        int diff = (listView.getLastVisiblePosition() - listView
                .getFirstVisiblePosition()) / 2;
        if(currentIndex>listView.getFirstVisiblePosition()+diff){
            listView.smoothScrollToPosition(diff+currentIndex);
        }else if(currentIndex<listView.getFirstVisiblePosition()+diff){
            listView.smoothScrollToPosition(currentIndex - diff);
        }else{
            listView.smoothScrollToPosition(currentIndex);
        }
        try {
            // reset returns the player to its idle state, which setDataSource requires when a
            // previous clip was loaded. prepareAsync returns at once, and playback starts in the
            // prepared listener.
            player.reset();
            player.setDataSource(path);
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    // The duration is stored on the row at currentIndex, not on index, and the
                    // ring is taken from currentProgress at callback time.
                    evaluationData.getItems()
                            .get(currentIndex).setDuration(
                            getSecondsPart(player.getDuration()));
                    currentProgress.startProgress(
                            getSecondsPart(player.getDuration()));
                    currentProgress
                            .setBackgroundResource(R.drawable.ienglish_vol_on);
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer arg0) {
                    currentProgress
                            .setBackgroundResource(R.drawable.ienglish_vol_off);
                    // getRecordDelay is in seconds, so 0.5 waits 500 ms. A recording follows only
                    // when auto-record is set and auto mode is on, so a manual play of a sentence
                    // never starts recording by itself.
                    long delay = (long) (speechSettings.getRecordDelay() * 1000);
                    if (speechSettings.isAutoRecord()) {
                        if(autoPlaying) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // recording is checked again when the delay ends, so a
                                    // recording the user has started in the meantime is not
                                    // started a second time.
                                    if (!recording) {
                                        playItem(index);
                                    }
                                }
                            }, delay);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // A failed setup, such as a bad path, is reported only as a toast; auto mode stays on
            // with no further callback to advance it.
            if(getActivity()!=null) {
                FlippedjxbUtils.showToast(getActivity(),
                        "发生播放错误，请记录：" + e.getMessage(), 1000);
            }
        }
    }

    /**
     * 录音并评测指定条目
     * @param position
     */
    public void playItem(final int position) {
        int diff = (listView.getLastVisiblePosition() - listView
                .getFirstVisiblePosition()) / 2;
        if(currentIndex>listView.getFirstVisiblePosition()+diff){
            listView.smoothScrollToPosition(diff+currentIndex);
        }else if(currentIndex<listView.getFirstVisiblePosition()+diff){
            listView.smoothScrollToPosition(currentIndex - diff);
        }else{
            listView.smoothScrollToPosition(currentIndex);
        }
        // The flag is raised before the evaluator starts, so delayed auto-mode runnables that fire
        // now skip playing or recording.
        recording = true;
        try {
            // The volume ring of the visible current row starts animating. When that row is off
            // screen, the null child is caught and only the animation is skipped.
            CircleProgress view = (CircleProgress) listView
                    .getChildAt(
                            currentIndex - listView.getFirstVisiblePosition()).findViewById(R.id.adapter_record_volum);
            view.setBackgroundResource(R.drawable.ienglish_sound_on);
            view.startProgress(getSecondsPart((16000)));
        } catch (Exception e) {

        }
        // Each item has one recording file named after its id, and each attempt overwrites it. The
        // row's recordPath is set to it so the score tap can use the latest attempt.
        pcmPath = yypcDir
                + SDKClient.getService(FlippedjxbApi.class).d16(
                moduleName) + "/msc/"
                + evaluationData.getItems()
                .get(currentIndex).getId() + ".pcm";
        configureEvaluator(pcmPath);
        evaluationData.getItems()
                .get(currentIndex).setRecordPath(pcmPath);
        lastText = null;
        String content = evaluationData.getItems().get(position)
                .getContent();
        content = content.replaceAll("[^A-Z,a-z,0-9,\\s,\\.,\\',\\?,\\,\"]",
                "");
        if (!TextUtils.isEmpty(content)) {
            speechHelper.incRequest();
            evaluator.startEvaluating(content, null, new EvaluatorListener() {
                @Override
                public void onResult(EvaluatorResult result, boolean isLast) {
                    // Partial results are ignored; only the last result, and only while
                    // ratingParam holds the value from onCreateView, is parsed and scored.
                    if (isLast && ratingParam.equals("口语评测")) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(result.getResultString());
                        lastText = builder.toString();
                        if (lastText != null
                                && !TextUtils.isEmpty(lastText)) {
                            XmlResultParser resultParser = new XmlResultParser();
                            evaluationResult = resultParser.parse(lastText);
                            if (!evaluationResult.is_rejected) {
                                speechHelper.incSuccess();
                                // 成功评测
                                lastScore = (int) (evaluationResult.total_score * 20);
                                sentenceResults = extractWordScores(evaluationResult.sentences);
                                // sentenceResults[1] holds comma-separated word scores. With a
                                // single word, that word's score replaces the total, so "4.5"
                                // gives 90.
                                String[] sents=sentenceResults[1].split(",");
                                if(sents.length==1){//只有一个单词时，用该单词的分数
                                    lastScore=(int)(Float.parseFloat(sents[0])*20);
                                }

                                evaluationData.getItems()
                                        .get(position).setScore(lastScore);
                                System.out.println(evaluationData
                                        .getItems().get(position).getContent() + "/"
                                        + Arrays.toString(sentenceResults));
                                // 高亮成绩
                                final SpannableStringBuilder builder2 = SpeechHelper
                                        .highlightScores(evaluationData
                                                .getItems().get(position).getContent(), sentenceResults);
                                // Saving runs on a separate thread so database and file work stays
                                // off the callback thread. The current best is loaded, or a zero
                                // row is made, and it is replaced only by a strictly higher score:
                                // a best of 70 is replaced by 72 but kept against 70 or 65. Either
                                // way the highlight is set, failCount resets and code 3 goes to
                                // the handler.
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // 是否保存，和最佳比较的结果
                                        try {
                                            SpeechScore best = database
                                                    .findFirst(com.lidroid.xutils.db.sqlite.Selector
                                                            .from(SpeechScore.class).where("testId", "=", userId + evaluationData.getItems().get(position).getId()));
                                            if (best == null) {
                                                best = new SpeechScore();
                                                best.setBookId(userId + bookId + voiceName);
                                                best.setContent(evaluationData.getItems().get(position).getContent());
                                                best.setScore(0);
                                                best.setTestId(userId + evaluationData.getItems().get(position).getId());
                                                best.setRecordPath("");
                                            }
                                            // 本次成绩是否比之前的最好成绩高
                                            if (lastScore > best.getScore()) {
                                                // 覆盖原来文件
                                                String copyfilename = yypcDir
                                                        + SDKClient.getService(FlippedjxbApi.class).d16(moduleName) + "/msc/"
                                                        + evaluationData.getItems()
                                                        .get(currentIndex).getId()
                                                        + "copy.pcm";
                                                // The winning attempt is copied to a separate
                                                // "copy.pcm" file, because the item's own .pcm is
                                                // overwritten by the next attempt and the best score
                                                // has to keep its own audio.
                                                FileUtil.copyFile(
                                                        evaluationData
                                                                .getItems().get(position).getRecordPath(),
                                                        copyfilename);
                                                best.setScore(lastScore);
                                                best.setRecordPath(copyfilename);
                                                best.setWordScores(sentenceResults[1]);
                                                best.setWords(sentenceResults[0]);
                                                database.saveOrUpdate(best);
                                            }
                                            evaluationData.getItems()
                                                    .get(position).setHighlight(builder2);
                                        } catch (com.lidroid.xutils.exception.DbException e) {

                                        }
                                        failCount = 0;
                                        uiHandler2.sendEmptyMessage(3);
                                    }
                                };
                                // The thread reference is shared with startLoading, so a later
                                // load interrupts this save if it is still the latest thread.
                                playbackThread = new Thread(runnable);
                                playbackThread.start();
                            } else {
                                // A rejected result counts toward failCount only while the
                                // fragment is attached. Code 3 is sent either way, so auto mode
                                // decides whether to advance.
                                speechHelper.incFail();
                                if(getActivity()!=null) {
                                    failCount++;
                                    FlippedjxbUtils.showToast(getActivity(), "检测到无音量或音量小", 1000);
                                }
                                uiHandler2.sendEmptyMessage(3);
                            }
                        } else {
                            // An empty final result is counted as a failure and otherwise handled
                            // like a finished attempt.
                            speechHelper.incFail();
                            uiHandler2.sendEmptyMessage(3);
                        }
                    }
                }
                @Override
                public void onError(SpeechError error) {
                    speechHelper.incFail();
                    // This error code is handled like a rejected result: failCount rises and the
                    // same rule of advancing while failCount is below 2 applies. Unlike handler
                    // case 3, the next item always starts with playAudio, whatever soundEnabled
                    // is.
                    if (error.getErrorCode() == 11401) {
                        try {
                            failCount++;
                            FlippedjxbUtils.showToast(getActivity(), "检测到无音量或音量小", 1000);
                            adapter.notifyDataSetChanged();
                            if (autoPlaying && failCount < 2) {
                                currentIndex++;
                                if (currentIndex < evaluationData.getItems().size()) {
                                    long delay1 = (long) (speechSettings.getItemInterval() * 1000);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!recording) {
                                                if (autoPlaying) {
                                                    playAudio(
                                                            bookDir
                                                                    + SDKClient.getService(FlippedjxbApi.class)
                                                                    .d16(moduleName) + File.separator
                                                                    + SDKClient.getService(FlippedjxbApi.class)
                                                                    .d32("data/" + moduleName + "/voice/" + voiceName + "/sound/"
                                                                            + evaluationData.getItems().get(currentIndex)
                                                                            .getSound()),currentIndex);
                                                }
                                            }
                                        }
                                    }, delay1);
                                } else {
                                    currentIndex = evaluationData.getItems().size() - 1;
                                    stopPlayback();
                                }
                            } else {
                                failCount = 0;
                                stopPlayback();
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        // Any other error ends auto mode at once and shows the evaluator's error
                        // description.
                        failCount = 0;
                        stopPlayback();
                        if(getActivity()!=null) {
                            FlippedjxbUtils.showToast(getActivity(),
                                    "出错了，" + error.getErrorDescription(), 1000);
                        }
                    }
                }
                @Override
                public void onVolumeChanged(int volume, byte[] data) {
                }
                @Override
                public void onBeginOfSpeech() {
                    // Shown only while the fragment is attached, since getActivity is null after
                    // it detaches.
                    if(getActivity()!=null) {
                            TipHelper.show(getActivity(), "请朗读");
                    }
                }
                @Override
                public void onEndOfSpeech() {
                    // When speech ends, recording is cleared and the volume ring is reset while
                    // the result is computed. Clearing the flag here lets the next auto-mode step
                    // start once code 3 arrives.
                    if(getActivity()!=null) {
                        FlippedjxbUtils.showToast(getActivity(), "正在评测", 800);
                        recording = false;
                        try {
                            CircleProgress view = (CircleProgress) listView
                                    .getChildAt(currentIndex - listView.getFirstVisiblePosition())
                                    .findViewById(R.id.adapter_record_volum);
                            view.setBackgroundResource(R.drawable.ienglish_sound_off);
                            view.stopProgress();
                        } catch (Exception e) {

                        }
                    }
                }
                @Override
                public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
                }
            });
        }
    }
    /**
     * Counts failed evaluations in a row; a successful save or a stop resets it, and a second
     * failure in a row ends auto mode.
     */
    private int failCount = 0;
    /**
     * Dragging the list by hand ends auto mode, because auto mode scrolls the list itself and
     * would fight the user's drag.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && autoPlaying) {
            stopPlayback();
        }
    }
    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
    }
    @Override
    public void onSwitchClick(int current) {
        // Stores the switch value for getView (0 plain, 1 first word only, any other value fully
        // hidden) and redraws.
        displayMode = current;
        adapter.notifyDataSetChanged();
    }
    private TextView titleText;
    private LoadingDialog loadingDialog;
    private Logger logger = Logger.getLogger("[练口语]");
    /**
     * True by default, so auto mode plays each sentence's reference audio before recording until a
     * Boolean from onModuleChanged says otherwise.
     */
    private Boolean soundEnabled = true;
    private UsageStats speechHelper;
    private int displayMode = 0;
    private Boolean autoPlaying = false;
    private SwitchView autoSwitch;
}
