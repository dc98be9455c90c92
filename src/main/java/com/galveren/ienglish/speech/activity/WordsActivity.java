/*
 * Runs a word-study screen that pages through one module's words, plays each word's recorded
 * pronunciation and scores the learner's spoken attempt with the SpeechEvaluator. Start-up asks
 * the SDK service for system data with this activity as listener, and its onUseModuleString
 * callback parses the decrypted words file on the UI thread and builds one WordFragment per word.
 * setupPages only binds the play, evaluate, image and auto-play buttons once the chosen module is
 * downloaded, and for an unpurchased book any module other than the first goes through
 * checkLoginAndLoad, whose purchase answer arrives later as onMessage code 8006. Dialogs for
 * downloads, purchase, login and system messages all share the single alertDialog field, and exits
 * go through exitActivity.
 */
package com.galveren.ienglish.speech.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.ise.result.Result;
import com.iflytek.ise.result.xml.XmlResultParser;
import com.galveren.flippedjxb.dialog.AlertDialog;
import com.galveren.flippedjxb.dialog.DownloadDialog;
import com.galveren.flippedjxb.sdk.FlippedJxbRecord;
import com.galveren.flippedjxb.sdk.Help.MediaPlayerHelp;
import com.galveren.flippedjxb.sdk.Listener.PhoneAuthListener;
import com.galveren.flippedjxb.sdk.Listener.PhoneBingListener;
import com.galveren.flippedjxb.sdk.Listener.SystemListener;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.data.PayState;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.utils.FileUtil;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.flippedjxb.utils.NetUtils;
import com.galveren.flippedjxb.utils.SDKAppManager;
import com.galveren.ienglish.speech.R;
import com.galveren.ienglish.speech.adapter.WordPagerAdapter;
import com.galveren.ienglish.speech.model.WordItem;
import com.galveren.ienglish.speech.model.Module;
import com.galveren.ienglish.speech.fragment.WordFragment;
import com.galveren.ienglish.speech.parser.ModuleParser2;
import com.galveren.ienglish.speech.parser.StudyRecorder;
import com.galveren.ienglish.speech.view.CircleProgress;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 单词页面
 */
public class WordsActivity extends FragmentActivity implements OnClickListener, PhoneAuthListener, PhoneBingListener, SystemListener {
    /**
     * Static handle set in onCreate to the current activity so other classes can reach it; it is
     * not cleared on destroy.
     */
    public static WordsActivity instance = null;
    /**
     * Replaced by a freshly created evaluator whenever an evaluation is cancelled in onClick or
     * onPause.
     */
    public SpeechEvaluator speechEvaluator;
    /**
     * Per-user, per-book cache folder built in loadIntentData; startEvaluation stores recordings
     * beneath it.
     */
    public String cachePath;
    private CircleProgress speechProgress, playProgress;
    private String bookId, userId, moduleName;
    /**
     * showText drives the image/text toggle and is reset to true on each page change;
     * loadingModules is true only between checkLoginAndLoad and the 8006 purchase answer.
     */
    private boolean showText = true, autoPlay, bookPurchased, loadingModules;
    /**
     * Filled by loadModules from the parsed words file; an empty list sends the user to the
     * download dialog.
     */
    private List<Module> modules = new ArrayList<>();//存储总的数据，解析xml
    private ImageView leftIcon, autoPlayButton, menuButton, changeImageButton, speechTestButton, playVoiceButton;
    private TextView titleView, moduleNameView;
    private LinearLayout leftLayout, rightLayout;
    private List<WordFragment> fragments = new ArrayList<>();//存储单词的片段
    private WordPagerAdapter pagerAdapter;
    private ViewPager wordPager;
    /**
     * moduleIndex picks the shown module in modules; wordOffset is the total word count of every
     * module before it, e.g. sizes 10, 12, 8 with the third selected give index 2 and offset 22.
     */
    private int moduleIndex = 0, wordOffset = 0;
    private MediaPlayer mediaPlayer;
    private ProgressDialog progressDialog;
    /**
     * Extra passed in from the launching screen and handed back on to the menu, logout, login, pay
     * and finish calls.
     */
    private Serializable serData;
    private HashMap<String, String> moduleStrings = new HashMap<>();
    /**
     * Set in onDestroy so late SDK callbacks and exitActivity skip showing dialogs or finishing
     * again.
     */
    private boolean destroyed = false;
    /**
     * Only one alert is shown at a time: each new dialog dismisses whatever this field still holds
     * before replacing it.
     */
    private AlertDialog alertDialog;
    /**
     * Study-time recorder started in onCreate for the "word" activity and closed in onDestroy with
     * the book and module.
     */
    private StudyRecorder recorder;

    /**
     * Order matters: the recorder and user lookups need the SDK service, and loadIntentData must
     * run after the views are found because it writes the module name into moduleNameView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ienglish_words);
        SDKAppManager.getManager().addActivity(this);
        recorder = new StudyRecorder(this, SDKClient.getService(FlippedjxbApi.class).
                getCurrentUser(this).getUserID());
        recorder.startRecord("word");
        instance = WordsActivity.this;
        destroyed = false;
        // The speech utility is registered before createEvaluator, which depends on it.
        SpeechUtility.createUtility(WordsActivity.this, "appid=YOUR_IFLYTEK_APPID");
        speechEvaluator = SpeechEvaluator.createEvaluator(WordsActivity.this, null);
        wordPager = (ViewPager) findViewById(R.id.vPager);
        rightLayout = (LinearLayout) findViewById(R.id.llRight);
        menuButton = (ImageView) findViewById(R.id.ivMenu);
        autoPlayButton = (ImageView) findViewById(R.id.ivAutoPlay);
        changeImageButton = (ImageView) findViewById(R.id.ivChangeImage);
        speechTestButton = (ImageView) findViewById(R.id.ivSpeechTest);
        playVoiceButton = (ImageView) findViewById(R.id.ivPlayVoice);
        titleView = (TextView) findViewById(R.id.tvTitle);
        moduleNameView = (TextView) findViewById(R.id.tvModuleName);
        leftLayout = (LinearLayout) findViewById(R.id.llLeft);
        leftIcon = (ImageView) findViewById(R.id.ivLeft);
        speechProgress = (CircleProgress) findViewById(R.id.cpSpeechTest);
        playProgress = (CircleProgress) findViewById(R.id.cpPlayVoice);
        // Only the back and menu buttons are live now; the four study buttons stay unbound until
        // setupPages confirms the module is on disk.
        leftLayout.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        loadIntentData();
        // Starts the asynchronous load; the words are not parsed until onUseModuleString calls
        // back.
        requestBook();

        // 注册系统消息广播
        IntentFilter itFilter = new IntentFilter();
        // Messages on this action from the local broadcast manager reach systemMessageReceiver,
        // which is unregistered in onDestroy.
        itFilter.addAction("com.galveren.flippedjxb.SYSTEM_MESSAGE");
        LocalBroadcastManager.getInstance(WordsActivity.this).registerReceiver(systemMessageReceiver, itFilter);
    }

    /**
     * Reads the book, module and extra from the launching intent and derives userId and cachePath
     * from them.
     */
    private void loadIntentData() {
        bookId = getIntent().getStringExtra("bookID");
        moduleName = getIntent().getStringExtra("moduleName");
        // A missing or empty module name falls back to the first unit.
        if (TextUtils.isEmpty(moduleName)) {
            moduleName = "MODULE 1 - Unit 1";
        }
        moduleNameView.setText(moduleName);
        userId = SDKClient.getService(FlippedjxbApi.class).getCurrentUser(this).getUserID();

        // Cache folder layout is save path, "data_cache", user id, book id, "yypc", each joined by
        // the file separator and ending in one.
        cachePath = SDKClient.getService(FlippedjxbApi.class).getSavePath2() + "data_cache" + File.separator + userId
                + File.separator + bookId + File.separator + "yypc" + File.separator;
        serData = getIntent().getSerializableExtra("ser");
    }

    /**
     * 提示下载单元资源
     */
    private void showDownloadDialog(final String module) {
        // The dialog cannot be dismissed by touching outside; the user must either download or
        // leave through exitActivity(false), which can also ask about stopping downloads.
        alertDialog = new AlertDialog(this).builder().setMsg("当前" + module + "记单词资源未下载，需要立即下载").
                setCancelable(false)
                .setPositiveButton("立即下载", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadModule(module);
                    }
                }).setNegativeButton("取消", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitActivity(false);
                    }
                });
        alertDialog.show();
    }

    /**
     * Builds the on-disk path of the book's encrypted words file; each path part is run through
     * secureHash32, and the book id first loses its last two characters via stripSuffix.
     */
    private String getWordsFilePath() {
        return SDKClient.getService(FlippedjxbApi.class).getSavePath2() + SDKClient.getService(FlippedjxbApi.class).secureHash32("bookDown") + File.separator +
                SDKClient.getService(FlippedjxbApi.class).secureHash32(stripSuffix(bookId)) + File.separator + SDKClient.getService(FlippedjxbApi.class)
                .secureHash32("words.xml");
    }

    /**
     * Reports a resume to FlippedJxbRecord only when the current user has a non-empty third ID,
     * matching the same check in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(this).getThirdID())) {
            FlippedJxbRecord.onResume(this, SDKClient.getService(FlippedjxbApi.class).getCurrentUser(this).getUserID(), FlippedJxbRecord.ACTION.WORD, bookId);
        }
    }

    /**
     * Passes this activity as the SystemListener, so results come back through onUseModuleString
     * and onMessage.
     */
    private void requestBook() {
        SDKClient.getService(FlippedjxbApi.class).loadSystemData(WordsActivity.this, bookId, this);
    }

    /**
     * Reads, decrypts and parses the words file; any exception while doing so is treated the same
     * as an empty result and offers the first-unit download.
     */
    private void loadModules() {
        try {
            modules = ModuleParser2.parseModules(SDKClient.getService(FlippedjxbApi.class).decryptText(FileUtil.readFile(getWordsFilePath())));
            if (modules.size() == 0) {
                showDownloadDialog("MODULE 1 - Unit 1");
            } else {
                // Runs again after each successful download through the DownloadDialog listener,
                // rebuilding the pages from the freshly parsed list.
                setupPages();
            }
        } catch (Exception e) {
            showDownloadDialog("MODULE 1 - Unit 1");
        }
    }

    /**
     * Rebuilds the pager for the module named in moduleName, gating it on downloads and purchase
     * state before any fragment is created.
     */
    private void setupPages() {
        fragments.clear();
        // Listeners are cleared first so a rebuild that stops early for a download or purchase
        // check leaves the study buttons inert.
        speechTestButton.setOnClickListener(null);
        playVoiceButton.setOnClickListener(null);
        changeImageButton.setOnClickListener(null);
        autoPlayButton.setOnClickListener(null);
        //判断module 是否下载。
        if (SDKClient.getService(FlippedjxbApi.class).isModuleDownloaded(WordsActivity.this, bookId, "MODULE 1 - Unit 1")) {
            wordOffset = 0;
            for (int i = 0; i < modules.size(); i++) {
                // Stops at the first module whose name matches; if none matches, moduleIndex keeps
                // its earlier value and wordOffset ends as the total word count of the book.
                if (modules.get(i).getName().equals(moduleName)) {
                    moduleIndex = i;
                    break;
                }
                wordOffset += modules.get(i).getWords().size();
            }
        } else {
            showDownloadDialog("MODULE 1 - Unit 1");
            return;
        }

        // An unpurchased book may only open the first unit; other modules go through the login and
        // purchase check, which calls setupPages again if the book turns out to be bought.
        if (!bookPurchased) {
            if (!modules.get(moduleIndex).getName().equals("MODULE 1 - Unit 1")) {
                checkLoginAndLoad();
                return;
            }
        }

        List<WordItem> items = modules.get(moduleIndex).getWords();
        // The selected module needs its own download as well; only when it is present are the four
        // study buttons bound to onClick.
        if (!SDKClient.getService(FlippedjxbApi.class).isModuleDownloaded(WordsActivity.this, bookId, moduleName)) {
            showDownloadDialog(moduleName);
            return;
        } else {
            autoPlayButton.setOnClickListener(WordsActivity.this);
            speechTestButton.setOnClickListener(WordsActivity.this);
            playVoiceButton.setOnClickListener(WordsActivity.this);
            changeImageButton.setOnClickListener(WordsActivity.this);
        }

        // One fragment per word in module order, so a pager position equals the word index used by
        // getCurrentWord and getCurrentFragment.
        for (WordItem item : items) {
            fragments.add(WordFragment.newInstance(item, bookId, modules.get(moduleIndex).getName()));
        }
        pagerAdapter = new WordPagerAdapter(getSupportFragmentManager(), fragments);
        wordPager.setAdapter(pagerAdapter);
        // The listener is replaced on every rebuild, so only one page listener is active at a
        // time.
        wordPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any scroll movement cancels an evaluation still in progress and resets its
                // progress ring, so a score is never shown on the wrong page.
                if (speechEvaluator.isEvaluating()) {
                    speechEvaluator.cancel();
                }
                speechProgress.reset();
            }

            @Override
            public void onPageSelected(int position) {
                // On each new page, playback stops, the text flag resets, unread fragments switch
                // to image mode and, during auto-play, the new word starts playing.
                playProgress.reset();
                MediaPlayerHelp.stop();
                showText = true;
                refreshFragments();
                updateChangeImageIcon();
                if (autoPlay)
                    playWord(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Returns true while auto-play is on, which swallows touches so the user cannot swipe
        // while pages advance on their own.
        wordPager.setOnTouchListener(new View.OnTouchListener() {
            float downX, upX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 自动播放时拦截滑动
                boolean consumed = true;
                // When not auto-playing, a drag of at least 200 pixels right on the first page, or
                // left on the last page, shows an end-of-unit toast; e.g. down at x=100 and up at
                // x=350 on page 0 gives 250 and the toast.
                if (!autoPlay) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getX();
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        upX = event.getX();
                        if (wordPager.getCurrentItem() == 0) {
                            if (upX - downX >= 200) {
                                FlippedjxbUtils.showToast(WordsActivity.this, "已经是本单元第一个单词", 0);
                            }
                        } else if (wordPager.getCurrentItem() == getCurrentModuleWords().size() - 1) {
                            if (downX - upX >= 200) {
                                FlippedjxbUtils.showToast(WordsActivity.this, "已经是本单元最后一个单词了", 0);
                            }
                        }
                    }
                    // Returning false lets the pager handle the swipe normally.
                    consumed = false;
                }
                return consumed;
            }
        });

    }

    /**
     * Puts every fragment whose isRead is false back into image mode; fragments already marked
     * read keep their state.
     */
    private void refreshFragments() {
        for (WordFragment fragment : fragments) {
            if (!fragment.isRead()) {
                fragment.setImageMode(true);
            }
        }
    }

    /**
     * Relative pronunciation path "data/<module>/word/pronunciation/<word>.mp3" is hashed with
     * secureHash32, so the stored file name is the hash; it uses the moduleName field.
     */
    private String getPronunciationPath(String word) {
        String filePath = "data" + File.separator + moduleName + "/word/pronunciation/" + word + ".mp3";
        return SDKClient.getService(FlippedjxbApi.class).secureHash32(filePath);
    }

    /**
     * Plays the pronunciation of the word at the given pager position from the module folder on
     * disk, and during auto-play its completion advances the pager.
     */
    private void playWord(int position) {
        WordItem currentItem = modules.get(moduleIndex).getWords().get(position);
        String path = getModuleDirPath(moduleName) + getPronunciationPath(currentItem.getWord());
        // A previous player is stopped through the helper and dropped before the helper's instance
        // is fetched again.
        if (mediaPlayer != null) {
            MediaPlayerHelp.stop();
            mediaPlayer = null;
        }
        mediaPlayer = MediaPlayerHelp.getInstance();
        try {
            // An unreadable file is only logged, and playback is skipped.
            mediaPlayer.setDataSource(new FileInputStream(path).getFD());
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Completion drives auto-play: moving to the next page fires onPageSelected, which calls
        // playWord again, chaining until the last word, where auto-play is switched off and its
        // icon restored.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (autoPlay)
                    if (wordPager.getCurrentItem() == getCurrentModuleWords().size() - 1) {
                        autoPlay = false;
                        FlippedjxbUtils.showToast(WordsActivity.this, "已经是本单元最后一个单词了", 0);
                        autoPlayButton.setImageResource(R.drawable.ienglish_btn_read);
                        MediaPlayerHelp.stop();
                    } else {
                        wordPager.setCurrentItem(wordPager.getCurrentItem() + 1, true);
                    }
            }
        });
        // Playback starts only once asynchronous preparation finishes; the ring is given
        // duration/1000 % 60, so a 75,000 ms clip gives 75 % 60 = 15.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                playProgress.setVisibility(View.VISIBLE);
                playProgress.setBackgroundResource(R.drawable.ienglish_btn_play);
                playProgress.start(mediaPlayer.getDuration() / 1000 % 60);
            }
        });
        mediaPlayer.prepareAsync();
    }

    /**
     * Single click handler for the back area, menu and the four study buttons bound in setupPages.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivAutoPlay) {
            // Toggling auto-play abandons a running evaluation by cancelling and recreating the
            // evaluator, so recording and playback never overlap.
            if (speechEvaluator.isEvaluating()) {
                speechEvaluator.cancel();
                speechEvaluator.destroy();
                speechEvaluator = SpeechEvaluator.createEvaluator(WordsActivity.this, null);
            }
            autoPlay = !autoPlay;
            FlippedjxbUtils.showToast(WordsActivity.this, "自动播放" + (autoPlay ? "开启" : "关闭"), 0);
            if (autoPlay) {
                autoPlayButton.setImageResource(R.drawable.ienglish_btn_pause_word);
                playWord(wordPager.getCurrentItem());
            } else {
                autoPlayButton.setImageResource(R.drawable.ienglish_btn_read);
                MediaPlayerHelp.stop();
            }
        } else if (id == R.id.llLeft) {
            exitActivity(false);
        } else if (id == R.id.ivPlayVoice) {
            playWord(wordPager.getCurrentItem());
        } else if (id == R.id.ivChangeImage) {
            // Flips between text and image for the current word only, updating the toggle icon and
            // the current fragment.
            showText = !showText;
            updateChangeImageIcon();
            refreshTextMode();
        } else if (id == R.id.ivSpeechTest) {
            // The speech button toggles: while evaluating it stops recording and the score arrives
            // through onResult; otherwise it halts auto-play and audio and starts a 10-unit
            // progress ring before recording.
            if (speechEvaluator.isEvaluating()) {
                FlippedjxbUtils.showToast(WordsActivity.this, "结束录音，解析结果", 800);
                speechProgress.setVisibility(View.GONE);
                speechProgress.reset();
                speechEvaluator.stopEvaluating();
            } else {
                autoPlay = false;
                MediaPlayerHelp.stop();
                speechProgress.setVisibility(View.VISIBLE);
                speechProgress.setBackgroundResource(R.drawable.ienglish_btn_littlerecord);
                speechProgress.start(10);
                startEvaluation();
            }

        } else if (id == R.id.ivMenu) {
            // Opens the word menu with wordOffset under the "menuPosition" key; the reply comes
            // back in onActivityResult with request code 1000.
            Intent intent = new Intent(WordsActivity.this, WordsMenuActivity.class);
            intent.putExtra("bookID", bookId);
            intent.putExtra("ser", serData);
            intent.putExtra("menuPosition", wordOffset);
            startActivityForResult(intent, 1000);
        }
    }

    /**
     * Handles the menu's reply, which carries a module index under "menuPosition" and a word
     * position under "position".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && data != null) {
            if (resultCode == RESULT_OK) {
                moduleIndex = data.getIntExtra("menuPosition", 0);
                // An index outside the parsed list, or an empty list, offers the first-unit
                // download instead of switching.
                if (modules.size() == 0 || modules.size() <= moduleIndex) {
                    showDownloadDialog("MODULE 1 - Unit 1");
                    return;
                }
                moduleName = modules.get(moduleIndex).getName();
                // Recomputes wordOffset the same way setupPages does, so the menu gets a matching
                // offset next time.
                wordOffset = 0;
                for (int i = 0; i < modules.size(); i++) {
                    if (modules.get(i).getName().equals(moduleName)) {
                        moduleIndex = i;
                        break;
                    }
                    wordOffset += modules.get(i).getWords().size();
                }
                moduleNameView.setText(moduleName);
                int position = data.getIntExtra("position", 0);
                // The pager is rebuilt first so that the requested word position exists before it
                // is selected.
                setupPages();
                wordPager.setCurrentItem(position);
            }
        }
    }

    /**
     * Records the learner reading the current word to a .pcm file under cachePath and scores it;
     * the path is saved on the WordItem before recording starts.
     */
    private void startEvaluation() {
        // The recording folder uses secureHash16 of the module name, then "msc", then the word as
        // the file name.
        String path = cachePath + SDKClient.getService(FlippedjxbApi.class).secureHash16(modules.get(moduleIndex).getName()) + "/msc/" + getCurrentWord().getWord() + ".pcm";
        setEvaluatorParams(path);
        getCurrentWord().setRecordPath(path);
        // Removes every character outside the listed class (letters, digits, whitespace, dot,
        // apostrophe, question mark, comma, double quote), e.g. "T-shirt" becomes "Tshirt"; an
        // empty result means no evaluation is started.
        String word = getCurrentWord().getWord().replaceAll("[^A-Z,a-z,0-9,\\s,\\.,\\',\\?,\\,\"]", "");

        if (!TextUtils.isEmpty(word)) {
            speechEvaluator.startEvaluating(word, null, new EvaluatorListener() {
                @Override
                public void onVolumeChanged(int volume, byte[] data) {
                }

                @Override
                public void onResult(EvaluatorResult evaluatorResult, boolean isLast) {
                    // Only the final result is parsed; a rejected result gets the low-volume toast
                    // instead of a score.
                    if (isLast) {
                        XmlResultParser resultParser = new XmlResultParser();
                        Result result = resultParser.parse(evaluatorResult.getResultString());
                        if (!result.is_rejected) {
                            // The score is total_score times 20 truncated to int, e.g. 4.5 gives
                            // 90; it is stored on the word and shown on the current fragment.
                            getCurrentWord().setScore((int) (result.total_score * 20));
                            getCurrentFragment().showScore((int) (result.total_score * 20));
                        } else {
                            FlippedjxbUtils.showToast(WordsActivity.this, "检测到无音量或音量小", 1000);
                        }
                    }
                }

                @Override
                public void onEndOfSpeech() {
                    speechProgress.reset();
                    FlippedjxbUtils.showToast(WordsActivity.this, "正在评测", 800);
                }

                @Override
                public void onBeginOfSpeech() {
                    FlippedjxbUtils.showToast(WordsActivity.this, "请朗读", 800);
                }

                @Override
                public void onError(SpeechError speechError) {
                    // Error code 11401 gets the same low-volume toast as a rejected result; any
                    // other error shows the SDK's description.
                    if (speechError.getErrorCode() == 11401) {
                        FlippedjxbUtils.showToast(WordsActivity.this, "检测到无音量或音量小", 1000);
                    } else {
                        FlippedjxbUtils.showToast(WordsActivity.this, "出错了，" + speechError.getErrorDescription(), 1000);
                    }
                }

                @Override
                public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
                }
            });
        }
    }

    /**
     * Stores the text flag on the current WordItem and updates only the current fragment before
     * asking the adapter to refresh.
     */
    private void refreshTextMode() {
        getCurrentWord().setShowText(showText);
        fragments.get(wordPager.getCurrentItem()).setImageMode(showText);
        pagerAdapter.notifyDataSetChanged();
    }


    private void updateChangeImageIcon() {
        changeImageButton.setImageResource(!showText ? R.drawable.ienglish_btn_pic : R.drawable.ienglish_btn_text);
    }

    /**
     * Configures the evaluator for US English sentence reading with UTF-8 text and complete
     * results, and writes its audio to the given path.
     */
    private void setEvaluatorParams(String path) {
        speechEvaluator.setParameter("language", "en_us");
        speechEvaluator.setParameter("category", "read_sentence");
        speechEvaluator.setParameter("text_encoding", "utf-8");
        speechEvaluator.setParameter("vad_bos", "5000");
        speechEvaluator.setParameter("vad_eos", "2000");
        speechEvaluator.setParameter("speech_timeout", "16000");
        speechEvaluator.setParameter("result_level", "complete");
        speechEvaluator.setParameter("ise_audio_path", path);
    }

    /**
     * Both current-item lookups rely on pager position equalling word index, which setupPages
     * keeps by building fragments in word order.
     */
    private WordItem getCurrentWord() {
        return getCurrentModuleWords().get(wordPager.getCurrentItem());
    }

    private WordFragment getCurrentFragment() {
        return fragments.get(wordPager.getCurrentItem());
    }

    private List<WordItem> getCurrentModuleWords() {
        return modules.get(moduleIndex).getWords();
    }

    /**
     * Chooses how to start a download from NetUtils.getNetWorkType: type 0 only shows an
     * informational dialog, type 2 asks for confirmation first, and any other type opens the
     * download at once.
     */
    private void downloadModule(final String module) {
        switch (NetUtils.getNetWorkType(WordsActivity.this)) {
            case 0:
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                alertDialog = new AlertDialog(WordsActivity.this).
                        builder().setMsg(getResources().getString(R.string.timeout))
                        .setCancelable(false)
                        .setPositiveButton("确定", new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                            }
                        });
                alertDialog.show();
                break;
            // Confirming opens the same download dialog as the default branch; declining just
            // closes the prompt and leaves the screen as it is.
            case 2:
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                alertDialog = new AlertDialog(WordsActivity.this)
                        .builder()
                        .setMsg(getString(R.string.dialog_download_toast_hint))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.continue_download),
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DownloadDialog downloadDialog = new DownloadDialog(WordsActivity.this, R.style.dialog);
                                        downloadDialog.setBookID(bookId);
                                        downloadDialog.setModuleName(module);
                                        downloadDialog.setDialogTitle(module + "记单词");
                                        downloadDialog.setListener(new DownloadDialog.OnDownloadListener() {
                                            @Override
                                            public void onSuccess() {
                                                // A finished download re-reads the words file, which
                                                // rebuilds the pages through setupPages.
                                                loadModules();
                                            }
                                        });
                                        downloadDialog.show();
                                    }
                                })
                        .setNegativeButton(getString(R.string.closed_download),
                                new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                alertDialog.show();
                break;
            default:
                DownloadDialog downloadDialog = new DownloadDialog(this, R.style.dialog);
                downloadDialog.setBookID(bookId);
                downloadDialog.setModuleName(module);
                downloadDialog.setDialogTitle(module + "记单词");
                downloadDialog.setListener(new DownloadDialog.OnDownloadListener() {
                    @Override
                    public void onSuccess() {
                        loadModules();
                    }
                });
                downloadDialog.show();
                break;
        }
    }

    /**
     * Module audio folder path: save path, hashed "bookDown", hashed stripped book id, then
     * secureHash16 of the module name, ending with a separator.
     */
    private String getModuleDirPath(String moduleName) {
        return SDKClient.getService(FlippedjxbApi.class).getSavePath2() + SDKClient.getService(FlippedjxbApi.class).secureHash32("bookDown") + File.separator + SDKClient
                .getService(FlippedjxbApi.class).secureHash32(stripSuffix(bookId)) +
                File.separator + SDKClient.getService(FlippedjxbApi.class).secureHash16(moduleName) + File.separator;
    }

    /**
     * Leaving the screen always turns auto-play off, restores its icon and stops audio, so
     * playback does not resume by itself on return.
     */
    @Override
    protected void onPause() {
        super.onPause();
        autoPlayButton.setImageResource(R.drawable.ienglish_btn_read);
        autoPlay = false;
        MediaPlayerHelp.stop();
        // Evaluation is cancelled and the evaluator destroyed and recreated when leaving, so
        // recording never continues in the background.
        if (speechEvaluator.isEvaluating()) {
            speechEvaluator.cancel();
            speechEvaluator.destroy();
            speechEvaluator = SpeechEvaluator.createEvaluator(WordsActivity.this, null);
        }
        if (!TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(this).getThirdID())) {
            FlippedJxbRecord.onPause(this, SDKClient.getService(FlippedjxbApi.class).getCurrentUser(this).getUserID(), FlippedJxbRecord.ACTION.WORD, bookId);
        }
    }

    /**
     * Ends the study record and notifies the SDK before unregistering the receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set first so callbacks arriving during teardown see the activity as gone.
        destroyed = true;
        recorder.endRecord(stripSuffix(bookId), moduleName);
        SDKClient.getService(FlippedjxbApi.class).sendActivityFinish(this, bookId, serData);
        if (systemMessageReceiver != null) {
            try {
                // 注销系统消息广播
                LocalBroadcastManager.getInstance(WordsActivity.this).unregisterReceiver(systemMessageReceiver);
            } catch (Exception e) {
            } finally {
                // Nulled even if unregistering throws, so the receiver is never unregistered
                // twice.
                systemMessageReceiver = null;
            }
        }
    }

    /**
     * Drops the last two characters of the id, e.g. "abc12" becomes "abc"; the id must be non-null
     * and at least two characters long or substring throws.
     */
    private String stripSuffix(String id) {
        return id.substring(0, id.length() - 2);
    }

    /**
     * Dispatches SDK status codes; codes that show a dialog replace any open alert, and most of
     * those dialogs exit with fromAuth true so no download prompt follows.
     */
    @Override
    public void onMessage(int w, Object msg) {
        switch (w) {
            case 8001://账号被其他人登陆
                // Code 8001 is guarded by isFinishing, while the other dialog branches check the
                // destroyed flag; confirming also sends the logout broadcast.
                if (!isFinishing()) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    alertDialog = new AlertDialog(WordsActivity.this).builder().setMsg(msg.toString()).setCancelable(false)
                            .setPositiveButton("确定", new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    exitActivity(true);
                                    SDKClient.getService(FlippedjxbApi.class).sendLogoutBroadcast(WordsActivity.this, serData);
                                }
                            });
                    alertDialog.show();
                }
                break;
            case 8002://服务器繁忙
                if (!destroyed) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    alertDialog = new AlertDialog(WordsActivity.this).builder().setMsg(msg.toString()).setCancelable(false)
                            .setPositiveButton("确定", new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    exitActivity(true);
                                }
                            });
                    alertDialog.show();
                }
                break;
            // Codes 8004 and 8011 are deliberately ignored.
            case 8004:
            case 8011:
                break;
            case 8005:
                // msg must be a Boolean here; true triggers ensureUserLoggedIn with this activity
                // as listener.
                if ((boolean) msg) {
                    SDKClient.getService(FlippedjxbApi.class).ensureUserLoggedIn(this, this);
                }
                break;
            case 8006://获取书本是否购买回调
                bookPurchased = (boolean) msg;
                // Only a purchase answer requested by checkLoginAndLoad is acted on; that is also
                // the only path that creates progressDialog, so it is set before being dismissed
                // here.
                if (loadingModules) {
                    loadingModules = false;
                    progressDialog.dismiss();
                    if (bookPurchased) {
                        setupPages();
                    } else {
                        // An unpurchased book in the WAITEAUTH pay state gets a wait-and-retry
                        // notice rather than the buy prompt.
                        if (SDKClient.getService(FlippedjxbApi.class).getPayState(WordsActivity.this, bookId) == PayState.WAITEAUTH) {
                            if (!destroyed) {
                                if (alertDialog != null && alertDialog.isShowing()) {
                                    alertDialog.dismiss();
                                }
                                alertDialog = new AlertDialog(WordsActivity.this).builder().setMsg("请等待书本购买信息同步，若30分钟后还出现该信息，请联系我们。").setCancelable(false)
                                        .setPositiveButton("确定", new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        });
                                alertDialog.show();
                            }
                        } else showBuyDialog();
                    }
                }
                break;
            case 8007:
                // Starts phone authentication with msg as text; the outcome returns through the
                // PhoneAuthListener methods below.
                SDKClient.getService(FlippedjxbApi.class).requestPhoneAuth(this, msg.toString(), this);
                break;
            case 8009: //安卓系统时间不准确
                FlippedjxbUtils.showToast(this, "安卓系统时间不准确!", 0);
                exitActivity(true);
                break;
            case 9001:
                exitActivity(true);
                break;
            case 9003:
                // Starts phone binding with this activity as the PhoneBingListener.
                SDKClient.getService(FlippedjxbApi.class).bindPhone(this, this);
                break;
            // Any unlisted code shows msg in a dialog whose confirm exits the screen.
            default:
                if (!destroyed) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    alertDialog = new AlertDialog(WordsActivity.this).builder().setMsg(msg.toString()).setCancelable(false)
                            .setPositiveButton("确定", new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    exitActivity(true);
                                }
                            });
                    alertDialog.show();
                }
                break;
        }
    }


    /**
     * 广播接受者，接受系统的消息
     */
    private BroadcastReceiver systemMessageReceiver = new BroadcastReceiver() {
        // Turns local system-message broadcasts into a blocking dialog, ignoring them while the
        // activity is finishing.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.galveren.flippedjxb.SYSTEM_MESSAGE") && !WordsActivity.this.isFinishing()) {
                // A broadcast without a "code" extra is treated as 8002.
                final int code = intent.getIntExtra("code", 8002);
                String message = "";
                // Any open alert is dismissed even when the code has no message, so an unknown
                // code simply closes the current dialog.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                switch (code) {
                    case 8001:  //账号被其他人登陆
                        message = "你的账号已在别的设备登录，如不是你本人操作，请更改密码！";
                        break;
                    case 8002:
                        message = "服务器繁忙，请返回重试";
                        break;
                    case 9001:
                        message = getResources().getString(R.string.app_lost);
                        break;
                    default:
                        break;
                }
                if (!TextUtils.isEmpty(message)) {
                    alertDialog = new AlertDialog(WordsActivity.this)
                            .builder().setMsg(message).setCancelable(false)
                            .setPositiveButton("确定", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                    exitActivity(true);
                                    // Only the 8001 case also broadcasts a logout after leaving
                                    // the screen.
                                    if (code == 8001) {
                                        SDKClient.getService(FlippedjxbApi.class).sendLogoutBroadcast(WordsActivity.this, serData);
                                    }
                                }
                            });
                    alertDialog.show();
                }
            }
        }
    };


    /**
     * onSuccess and onError only show the SDK's message as a toast.
     */
    @Override
    public void onSuccess(String message) {
        FlippedjxbUtils.showToast(WordsActivity.this, message, 0);
    }

    @Override
    public void onError(String msg) {
        FlippedjxbUtils.showToast(WordsActivity.this, msg, 0);
    }

    /**
     * Cancelling finishes directly, skipping the download-stop check in exitActivity.
     */
    @Override
    public void onCancle() {
        finish();
    }

    @Override
    public void onPhoneAuthSuccess(String msg) {
    }

    /**
     * A failed or cancelled phone authentication leaves the screen with fromAuth true.
     */
    @Override
    public void onPhoneAuthError(String msg) {
        exitActivity(true);
    }

    @Override
    public void onPhoneAuthCancle() {
        exitActivity(true);
    }

    /**
     * Offers purchase: confirming sends the pay broadcast and leaves the screen, cancelling only
     * closes the dialog.
     */
    private void showBuyDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog(WordsActivity.this)
                .builder().setMsg("请购买本书后再进行操作").setCancelable(false)
                .setPositiveButton("前往购买", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SDKClient.getService(FlippedjxbApi.class).sendPayBroadcast(WordsActivity.this, bookId, serData);
                exitActivity(true);
            }
        }).setNegativeButton("取消", new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        alertDialog.show();
    }

    /**
     * 收到模块信息后在主线程加载单词数据
     */
    @Override
    public void onUseModuleString(HashMap<String, String> moduleStrings, String md5s) {
        // The callback may arrive off the main thread, so parsing and page building are posted to
        // the UI thread.
        this.moduleStrings = moduleStrings;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadModules();
            }
        });
    }


    /**
     * 检查登陆状态并进行下一步操作  判断一下真实验证书籍是否购买
     */
    public void checkLoginAndLoad() {

        // With a third ID, a cancelable spinner is shown and loadBook is called; the purchase
        // answer returns as onMessage code 8006, which closes the spinner and either builds the
        // pages or prompts to buy.
        if (!TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(this).getThirdID())) {
            progressDialog = new ProgressDialog(this, R.style.my_dialog);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getString(R.string.module_toast));
            progressDialog.setCancelable(true);
            progressDialog.show();
            loadingModules = true;
            SDKClient.getService(FlippedjxbApi.class).loadBook(WordsActivity.this, bookId, this);
        } else {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            // Without a third ID, the user is prompted to log in; confirming sends the login
            // broadcast and leaves the screen.
            alertDialog = new AlertDialog(WordsActivity.this)
                    .builder().setMsg("您还未登陆，请登陆再操作！").setCancelable(false)
                    .setPositiveButton("前往登陆", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            SDKClient.getService(FlippedjxbApi.class).sendLoginBroadcast(WordsActivity.this, serData);
                            exitActivity(true);
                        }
                    }).setNegativeButton("取消", new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        }
                    });
            alertDialog.show();
        }

    }

    /**
     * Closes the screen unless it is already destroyed; fromAuth skips the confirmation prompt.
     */
    private void exitActivity(boolean fromAuth) {
        // isNetworkConnected decides whether downloads are stopped on the way out.
        boolean networkdownload = SDKClient.getService(FlippedjxbApi.class).isNetworkConnected();
        if (!destroyed) {
            // A user-initiated exit while connected asks first, and only "continue" stops
            // downloads and finishes; exits with fromAuth true while connected stop downloads and
            // finish at once.
            if (networkdownload && !fromAuth) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                alertDialog = new AlertDialog(WordsActivity.this)
                        .builder().setMsg("当前课本有单元正在下载，退出课本会暂停所有单元下载！").setCancelable(false)
                        .setPositiveButton("继续退出", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                SDKClient.getService(FlippedjxbApi.class).stopDownload(WordsActivity.this);
                                finish();
                            }
                        }).setNegativeButton("返回课本", new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                            }
                        });
                alertDialog.show();
            } else if (networkdownload) {
                SDKClient.getService(FlippedjxbApi.class).stopDownload(WordsActivity.this);
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * The back key is routed through exitActivity(false) so the download prompt can appear, and
     * returns false; other keys keep the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity(false);
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }
}
