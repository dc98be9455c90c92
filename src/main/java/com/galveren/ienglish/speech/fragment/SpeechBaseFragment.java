/*
 * Base fragment for the speech-evaluation screens. In onActivityCreated it sets up the speech
 * evaluator, a media player, a cache, a bitmap loader and a per-user database, building the cache
 * and book directories from intent extras and the current user. loadVoiceItems then reads the
 * book's voice index, keeps the entries for the current module, settles the voice name and parses
 * that voice's session data into evaluationData. startEvaluation plays a recorded file through a
 * SpeechPlayer whose state messages come back on uiHandler and drive the playing flag. onDestroy
 * releases these resources, and subclasses supply onModuleChanged and onPairChanged.
 */
package com.galveren.ienglish.speech.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.cloud.SpeechEvaluator;
import com.iflytek.ise.result.entity.Sentence;
import com.iflytek.ise.result.entity.Word;
import com.galveren.flippedjxb.sdk.Help.BitmapHelp;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.utils.ACache;
import com.galveren.flippedjxb.utils.FileUtil;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.ienglish.speech.callback.SpeechStateListener;
import com.galveren.ienglish.speech.config.SpeechConfig;
import com.galveren.ienglish.speech.model.RoleData;
import com.galveren.ienglish.speech.model.SpeechModuleInfo;
import com.galveren.ienglish.speech.parser.ModuleParser;
import com.galveren.ienglish.speech.parser.SessionParser;
import com.galveren.ienglish.speech.player.AudioConfig;
import com.galveren.ienglish.speech.player.SpeechPlayer;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * 管理类，获得回调和基础数据
 *
 */
public abstract class SpeechBaseFragment extends Fragment implements DbUtils.DbUpgradeListener  {

	public MediaPlayer player = null;// 媒体播放器
	public ACache cache = null;
	public SpeechEvaluator evaluator;// 语音评析对象
	public DbUtils database;
	public RoleData evaluationData;// 评测数据对象
	/**
	 * Ends with a separator; built in onActivityCreated from the save path, data_cache, the user
	 * id, the trimmed book id and yypc, and it also holds the module's database folder.
	 */
	public String yypcDir;// 口语评测读取目录
	/**
	 * Root of the downloaded book, ending with a separator; resourcePath and dataXmlPath are built
	 * under it.
	 */
	public String bookDir;
	public BitmapUtils bitmapUtils;
	private String language;// 评测语种
	private String category;// 评测题型
	private String resultLevel;// 结果等级
	public int contentType;// 评测模块内容类型，2表示单词，1表示句子
	public SpeechConfig speechSettings;// 口语评测参数设置对象
	public String lastText;
	public String userId;// 用户Id
	public String moduleName;// 模块名称
	public String voiceName;// 语音名称
	public String action;
	/**
	 * Set by startRecording, and cleared when the audio file reads as null or the player reports
	 * state 0 or 4.
	 */
	public boolean playing = false;
	public String dataXmlPath;
	public String resourcePath;
	public String bookId;
	public String ratingParam;
	/**
	 * Emptied and refilled by each loadVoiceItems call with the voiceItems whose module name
	 * equals moduleName.
	 */
	public ArrayList<SpeechModuleInfo> filteredItems = new ArrayList<SpeechModuleInfo>();// 模块项集合
	public ArrayList<SpeechModuleInfo> voiceItems;// 语音项集合
	/**
	 * Keeps its prior value when no item matches voiceName, or when voiceName was empty and the
	 * first item was taken.
	 */
	public int selectedIndex = 0;// 与语音名称相同项的索引
	public int lastScore;
	public String[] sentenceResults;
	/**
	 * Set in onAttach by casting the host activity, so a host that does not implement
	 * SpeechStateListener fails with ClassCastException on attach.
	 */
	public SpeechStateListener hostCallback;
    /**
     * Replaced by a new instance on each startEvaluation and null before the first one, a case
     * stopEvaluation absorbs by swallowing the exception.
     */
    private SpeechPlayer audioEvaluator;
	public Thread playbackThread ;
	/**
	 * Created on the first startEvaluation and reused by every later SpeechPlayer; its pending
	 * messages are removed in onDestroy.
	 */
	private Handler uiHandler;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostCallback = (SpeechStateListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The default Fragment implementation returns null, so this base shows no view of its own
		// and subclasses inflate their layouts.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Everything below reads the host activity's intent and the current user, so subclasses
		// call super first to have these fields filled.
		evaluator = SpeechEvaluator.createEvaluator(getActivity(), null);
		player = new MediaPlayer();
		cache = ACache.get(getActivity());
		bitmapUtils = BitmapHelp.getBitmapUtils(getActivity());
		userId=SDKClient.getService(FlippedjxbApi.class).getCurrentUser((getActivity())).getUserID();
		moduleName = getActivity().getIntent().getStringExtra("moduleName");
		voiceName = getActivity().getIntent().getStringExtra("voiceName");
		action = getActivity().getIntent().getStringExtra("action");
		bookId = getActivity().getIntent().getStringExtra("bookID");
        // Drops the last two characters of the extra, e.g. ABCDEF becomes ABCD; the extra must be
        // present and at least two characters long, and the trimmed id feeds every path below.
        bookId = bookId.substring(0, bookId.length() - 2);
		yypcDir = SDKClient.getService(FlippedjxbApi.class).getSavePath2()+"data_cache"+File.separator+userId+File.separator+bookId+File.separator+"yypc"+File.separator;
		bookDir=SDKClient.getService(FlippedjxbApi.class).getSavePath2() +SDKClient.getService(FlippedjxbApi.class).c32("bookDown")+File.separator+SDKClient.getService(FlippedjxbApi.class).c32(bookId)+File.separator;
		// Opens learn.db at schema version 1 in a db folder under yypcDir named from
		// c16(moduleName), with this fragment as the upgrade listener.
		database = DbUtils.create(getActivity(), yypcDir + SDKClient.getService(FlippedjxbApi.class).c16(moduleName) + "/db", "learn.db", 1, this);
	}

	// 加载模块项
	public int loadVoiceItems() {
		// Returns 5 when reading or parsing the voice index fails, 4 when SessionParser yields no
		// evaluationData, and 1 on success; it relies on bookId, bookDir, moduleName and voiceName
		// from onActivityCreated.
		filteredItems.clear();
		try {
			// The index file under bookDir is read, passed through decryptText and parsed into
			// every voice entry of the book before filtering by module.
			voiceItems = ModuleParser.parse(SDKClient.getService(FlippedjxbApi.class).decryptText(FileUtil.readFile(SDKClient.getService(FlippedjxbApi.class).getSavePath2()+SDKClient.getService(FlippedjxbApi.class).c32("bookDown")+ File.separator
					+SDKClient.getService(FlippedjxbApi.class).c32(bookId)+ File.separator+SDKClient.getService(FlippedjxbApi.class).c32("voice.xml"))));
			for (int i = 0; i < voiceItems.size(); i++) {
				SpeechModuleInfo item = voiceItems.get(i);
				if (item.getModuleName().equals(moduleName)) {
					filteredItems.add(item);
				}
			}
			// 如果语音名称不为空，则读取名称相同项索引，否则取第一项的语音名称
			if (!TextUtils.isEmpty(voiceName)) {
				for (int i = 0; i < filteredItems.size(); i++) {
					if (filteredItems.get(i).getVoiceName().equals(voiceName)) {
						selectedIndex = i;
						break;
					}
				}
			} else {
				// With no voice name given, the first module entry is used; if no entry matched
				// moduleName this get throws and the catch returns 5.
				voiceName = filteredItems.get(0).getVoiceName();
			}

		} catch (Exception e) {
			Logger.getLogger("[语音评测目录解析异常]").error(e.getMessage());
			return 5;
		}
		// 根据语音名称获取内容类型，1表示句子
		if (voiceName.contains("words")) {
			contentType = 2;
		} else {
			contentType = 1;
		}

		// Both paths share bookDir plus d16(moduleName) and differ only in the file name passed to
		// d32, Vmain.xml versus data.xml.
		resourcePath = bookDir + SDKClient.getService(FlippedjxbApi.class).d16(moduleName)
				+ File.separator + SDKClient.getService(FlippedjxbApi.class).d32("data/" + moduleName + "/voice/"
						+ voiceName + "/Vmain.xml");
        dataXmlPath =bookDir + SDKClient.getService(FlippedjxbApi.class).d16(moduleName)
            + File.separator + SDKClient.getService(FlippedjxbApi.class).d32("data/" + moduleName + "/voice/"
                + voiceName + "/data.xml");
		// 解析数据源
		evaluationData = SessionParser.parse(bookDir,resourcePath,dataXmlPath, contentType,
				bookId, ratingParam,voiceName);
		if(evaluationData==null){
			return 4;
		}else {
			return 1;
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// One catch covers every step, so an exception in an early release skips the later ones;
		// removing the handler's messages drops state updates still queued for onPlayerState.
		try {
			if (player != null) {
				player.stop();
				player.release();
			}
			if (evaluator != null) {
				evaluator.destroy(); // 释放语音评析实例
			}
			// 停止音频播放
		    stopEvaluation();
			if (database != null) {
				database.close();
				database = null;
			}
			if (uiHandler != null) {
		    	uiHandler.removeCallbacksAndMessages(null);
		    }
		    if (playbackThread != null) {
		     	playbackThread.interrupt();
		    }
		} catch (Exception e) {
		}
	}
	// 停止音频播放
	public void stopEvaluation() {
		try {
			// Before the first startEvaluation audioEvaluator is null; the exception that raises
			// is swallowed, so the call then does nothing.
			audioEvaluator.stop();
		} catch (Exception e) {
		}
		
	}
	// 配置语音评测器
  	public void configureEvaluator(String recordPath) {
		// Does nothing while detached. Values come from the ise_settings preferences, defaulting
		// to en_us, read_sentence and complete, with silence and length limits of 5000, 2000 and
		// 16000 stored as strings; evaluator must already exist from onActivityCreated.
		if (getActivity() != null) {
			SharedPreferences pref = getActivity()
					.getSharedPreferences("ise_settings", Activity.MODE_PRIVATE);
			language = pref.getString("language", "en_us");
            category = pref.getString("category", "read_sentence");
            resultLevel = pref.getString("result_level", "complete");
			String vad_bos = pref.getString("vad_bos", "5000");
			String vad_eos = pref.getString("vad_eos", "2000");
			String speech_timeout = pref.getString("speech_timeout", "16000");

			// 设置评测语种
			evaluator.setParameter("language", language);
			// 设置评测题型
			evaluator.setParameter("category", category);
			// 设置文本编码格式
			evaluator.setParameter("text_encoding", "utf-8");

			// 设置前端点和后端点的静音超时
			evaluator.setParameter("vad_bos", vad_bos);
			evaluator.setParameter("vad_eos", vad_eos);
			// 最长音频时长
			evaluator.setParameter("speech_timeout",
					speech_timeout);
			// 设置结果等级
			evaluator.setParameter("result_level", resultLevel);
			evaluator.setParameter("ise_audio_path", recordPath);
		}
	}

	// 获取实际秒数
	public int getSecondsPart(int duration) {
    	// Keeps only the seconds within the minute: 125000 ms gives 125 s, and 125 mod 60 is 5;
    	// any fraction of a second is dropped.
    	return (duration / 1000) % 60; 
    }

	// 播放音频文件
	public synchronized void startEvaluation(String wavPath) {
        // Synchronized so two calls cannot build players at once; a player from an earlier call is
        // stopped first, and the exception is ignored when none exists yet.
        try {
			audioEvaluator.stop();
		} catch (Exception e) {
		}
		/*
		 * 创建handler实例用于接收线程消息
		 */
		if (uiHandler == null) {
			// Binds to the calling thread's Looper, so the first call must come from a thread that
			// has one; message 16 carries an Integer state for onPlayerState, and other codes are
			// ignored.
			uiHandler = new Handler() {
				public void handleMessage(Message msg) {

					switch (msg.what) {
					case 16:
						int mPlayerState = (Integer) msg.obj;
						onPlayerState(mPlayerState);
						break;
					default:
						break;
					}
				}
			};
		}
		audioEvaluator = new SpeechPlayer(uiHandler);

		// 音频配置
		AudioConfig config = createAudioConfig();
		audioEvaluator.setConfig(config);
		// 加载音频文件
		byte[] audioData = readAudioFile(wavPath);
		// setData and prepare run even when audioData is null; only the play step below depends on
		// the read.
		audioEvaluator.setData(audioData);
		audioEvaluator.prepare();

		if (audioData == null) {
			playing = false;
			// Shown when the file could not be opened or read; an empty file gives a zero-length
			// array and still goes on to play.
			FlippedjxbUtils.showToast(getActivity(), "文件未找到", 1000);
		} else {
			// 开始播放
			startRecording();
		}
	}

	// 开始播放
	public void startRecording() {
		// Marks playback before play starts, and onPlayerState clears the flag on state 4 or 0;
		// audioEvaluator must already have been created by startEvaluation.
		playing = true;
		audioEvaluator.play();

	}

	public void onPlayerState(int mPlayerState) {
		// States 1, 2 and 3 leave playing unchanged, and so does any unknown value, which keeps
		// the empty description.
		String description = "";
		switch (mPlayerState) {
		case 0:
			description = "MPS_UNINIT";
			break;
		case 1:
			description = "MPS_PREPARE";
			break;
		case 2:
			description = "MPS_PLAYING";
			break;
		case 3:
			description = "MPS_PAUSE";
			break;
		case 4:
			description = "MPS_STOP";
			break;
		}

		if (description.equals("MPS_STOP")) {
			playing = false;
		} else if (description.equals("MPS_UNINIT")) {
			playing = false;
		}
	}

	// 创建音频配置
	public AudioConfig createAudioConfig() {

		// Every startEvaluation uses these same values: 16000 samples per second, two channels and
		// sample size 2.
		AudioConfig config = new AudioConfig();
		config.sampleRate = 16000;// 播放采样率
		config.channels = 2;// 播放通道数
		config.sampleSize = 2;// 播放采样精度

		return config;
	}

	// 根据音频路径读取文件字节数组
	public byte[] readAudioFile(String filePath) {

		// Returns null when the file cannot be opened or a read fails, otherwise an array sized to
		// file.length() and filled by a single read call.
		byte[] data = null;

		File file = new File(filePath);
		if (file != null) {
			FileInputStream is = null;
			try {
				is = new FileInputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			if (is != null) {
				// A zero-length file gives an empty array that is not null.
				data = new byte[(int) file.length()];
				try {
					is.read(data);
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		return data;
	}


	/**
	 * SpeechSetFragment calls this on the fragment in R.id.main with its SpeechConfig whenever a
	 * setting changes, and its own implementation checks for a mode string.
	 */
	public abstract void onModuleChanged(Object mode);

	/**
	 * learn.db is opened at version 1 and no migration step runs here.
	 */
	@Override
	public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
	}
	
	/**
	 * Declared for subclasses; SpeechSetFragment implements it with an empty body.
	 */
	public abstract void onPairChanged(String first, String second);

	public String[] extractWordScores(ArrayList<Sentence> sentences) {
		String error = "";
		String score = "";
		for (int i = 0; i < sentences.size(); i++) {
			if (sentences.get(i).word_count > 0) {
				ArrayList<Word> words = sentences.get(i).words;
				int wordCount = 0;
				for (int j = 0; j < words.size(); j++) {
					if (words.get(j).content.equals("sil")
							|| words.get(j).content.equals("fil")) {
						continue;
					} else {
						if (sentences.get(i).content
								.contains(words.get(j).content)) {
							wordCount++;
							score += words.get(j).total_score + ",";
							error = error + words.get(j).content + ",";
						}
						// Checked after each non-silence word, so once word_count words have been
						// counted the remaining words are not read.
						if (wordCount == sentences.get(i).word_count) {
							break;
						}
					}

				}
				if (wordCount < sentences.get(i).word_count) {
					for (int x = 0; x < sentences.get(i).word_count
							- wordCount; x++) {
						score += "0.0,";
						error = error + ",";
					}

				}
			}
		}
		return new String[] { error, score };
	}
}
