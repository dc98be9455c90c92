/*
 * Prepares an offline scoring model from packaged assets, initializes the offline engine on it,
 * and builds evaluation sessions from a Settings2 option object. init reads a version file from
 * the assets and checks for a per-version marker file. If the marker is missing, it wipes the
 * model directory, joins the numbered asset chunks into model.zip, extracts that archive, and
 * creates the marker. It then records modelPath and starts the engine. Settings2 is passed
 * unchanged into EvalSessionImpl by create, while setServerAddress writes static fields of
 * EvalSessionImpl directly.
 */
package com.lorsano.engine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.yunzhisheng.oralEdu;

import com.lansalix.eval.oral.sdk.engine.util.Channel;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * 离线模型准备与测评会话创建
 */
public class SpeechConfig {
	/**
	 * Log tag for every log call in this class, including the warning in Settings2.getServiceType.
	 */
	static final String TAG = "LorsaNoSDKFactory";

	/**
	 * Default value of Settings2.clientVersion, which has no setter, so every Settings2 reports
	 * this string.
	 */
	public static final String VERSION = "3.6.30";
	/**
	 * Stays null until init gets past model preparation; it is then set just before the engine is
	 * started, whether extraction ran or was skipped.
	 */
	public static String modelPath;
	/** Options handed to the offline scorer at each start. */
	public static String engineConfig = "";

	/**
	 * The context argument is not used; the call goes straight to the offline engine's release.
	 */
	public static void release(Context context) {
		oralEdu.release();
	}

	/**
	 * An empty or null path falls back to the app's external files directory. Asset read problems
	 * map to WRONG_MODEL, problems creating or writing files map to CANNT_WRITE_DIR, and any other
	 * exception maps to UNKNOWN.
	 */
	public static EventBus.ErrorCode init(Context context,String path) {
		try {
			if (TextUtils.isEmpty(path))
				path = context.getExternalFilesDir(null).getAbsolutePath();
			File dir = new File(path);
			DataInputStream din = null;
			int version = 0, count = 0;
			try {
				// DataInputStream.readInt reads big-endian, so the asset must start with two
				// 4-byte ints: the version, then the chunk count. For example, version 3 and count
				// 2 mean marker "ver3" and chunks usc/m0 and usc/m1.
				din = new DataInputStream(context.getAssets().open("usc/version"));
				version = din.readInt();
				count = din.readInt();
				din.close();
			} catch (IOException e) {
				Log.e(TAG, "file not found", e);
				try {
					din.close();
				} catch (Exception e2) {
				}
				return EventBus.ErrorCode.WRONG_MODEL;
			}
			// 版本标记文件存在时说明模型已解压,跳过解压
			File dest = new File(path + "/ver" + version);
			// On a new version the marker name changes, for example from ver2 to ver3, so the old
			// extraction is redone.
			if (!dest.exists()) {
				// Deletes the whole directory, including any unrelated files under path, before
				// recreating it empty.
				deleteRecursive(dir);
				dir.mkdirs();
				// The chunks are appended in index order into one file, so the archive is only
				// valid if m0 through m(count-1) are joined in exactly that order.
				File f = new File(dir, "model.zip");
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(f);
				} catch (FileNotFoundException e) {
					Log.e(TAG, "creating model.zip", e);
					return EventBus.ErrorCode.CANNT_WRITE_DIR;
				}
				// A 10 KB buffer shared by the chunk copy and the zip extraction below.
				byte[] buf = new byte[10240];
				// The nested try separates the two failure kinds: a failed write returns
				// CANNT_WRITE_DIR, while a failed asset open or read, such as a missing chunk,
				// returns WRONG_MODEL.
				try {
					for (int i = 0; i < count; i++) {
						InputStream in = context.getAssets().open("usc/m" + i);
						int len;
						while ((len = in.read(buf)) != -1) {
							try {
								out.write(buf, 0, len);
							} catch (IOException e) {
								Log.e(TAG, "writing model.zip", e);
								return EventBus.ErrorCode.CANNT_WRITE_DIR;
							}
						}
						in.close();
					}
				} catch (IOException e) {
					Log.e(TAG, "reading assets", e);
					return EventBus.ErrorCode.WRONG_MODEL;
				} finally {
					try {
						out.close();
					} catch (Exception e) {
					}
				}

				ZipFile zf = null;
				try {
					zf = new ZipFile(f);
					// Each entry is written under dir by its stored name. Directory entries only
					// create folders, and file entries overwrite any existing file at the target.
					for (Enumeration<? extends ZipEntry> entries = zf.entries(); entries
							.hasMoreElements();) {
						ZipEntry entry = ((ZipEntry) entries.nextElement());
						File target = new File(dir, entry.getName());
						if (entry.isDirectory()) {
							if (!target.exists())
								target.mkdirs();
							continue;
						}
						InputStream in = zf.getInputStream(entry);
						// Reuses the out variable; the finally block above has already closed the
						// model.zip stream.
						out = new FileOutputStream(target);
						int len;
						while ((len = in.read(buf)) != -1) {
							out.write(buf, 0, len);
						}
						in.close();
						out.close();
					}
				} catch (ZipException e) {
					Log.e(TAG, "extract model", e);
					return EventBus.ErrorCode.WRONG_MODEL;
				} catch (IOException e) {
					Log.e(TAG, "extract model", e);
					return EventBus.ErrorCode.CANNT_WRITE_DIR;
				} finally {
					try {
						zf.close();
					} catch (Exception e) {
					}
				}
				// The marker is created only after every entry is extracted, so an interrupted run
				// extracts again on the next init. model.zip itself is left in the directory.
				dest.createNewFile();
			}
			modelPath = path;
			// The status returned by the engine's init on this path is passed through oralEdu.a,
			// and that result is returned as the ErrorCode.
			return oralEdu.a(oralEdu.init(path, (short) 0));
		} catch (Exception e) {
			Log.e(TAG, "preparing offline sdk", e);
			return EventBus.ErrorCode.UNKNOWN;
		}
	}

	/**
	 * Depth-first: files and subdirectories are removed before the directory itself. listFiles
	 * gives null when dir does not exist or is not a directory, so only the final delete is
	 * attempted. Every delete result is ignored.
	 */
	private static void deleteRecursive(File dir) {
		File[] children = dir.listFiles();
		if (children != null)
			for (File cd : children) {
				if (cd.isDirectory()) {
					deleteRecursive(cd);
				} else {
					cd.delete();
				}
			}
		dir.delete();
	}

	/**
	 * Arguments are checked in the order settings, callback, context, and the first null throws
	 * IllegalArgumentException. The settings object is handed to the session as is.
	 */
	public static EventBus create(Context context, Settings2 settings, EventBus.State callback) {
		if (settings == null)
			throw new IllegalArgumentException("config can not be null");
		if (callback == null)
			throw new IllegalArgumentException("callback can not be null");
		if (context == null) {
			throw new IllegalArgumentException("context can not be null");
		}
		return new EvalSessionImpl(context, settings, callback);
	}

	/**
	 * 配置类
	 */
	public static class Settings2 {
		private String appKey;
		private String secretKey;
		private int retryCount = 0;
		private boolean useFile,cacheEnabled = false;
		private boolean debugMode = false;
		private boolean logEnabled = false;
		private boolean recording;
		private Channel evalMode = Channel.OnlineUS;
		private float scoreScale = 1.0f;
		private boolean showDetail = false;
		private boolean autoStop = true;
		// 音频输入流
		private InputStream audioStream;

		private String serverUrl;
		private String serviceType = "A";
		private int pollInterval = 1000;
		private int bufferSize;
		private int connectTimeout;
		private int readTimeout;
		private String text;

		/**
		 * Copies only the fields assigned below. The other fields, including appKey, secretKey,
		 * evalMode, retryCount, debugMode, autoStop and the session options further down, take
		 * their declared initial values instead of the source's.
		 */
		Settings2(Settings2 config) {
			this.text = config.text;
			this.recording = config.recording;
			this.connectTimeout = config.connectTimeout;
			this.readTimeout = config.readTimeout;
			this.serverUrl = config.serverUrl;
			this.serviceType = config.serviceType;
			this.pollInterval = config.pollInterval;
			this.bufferSize = config.bufferSize;
			this.audioStream = config.audioStream;
			this.cacheEnabled = config.cacheEnabled;
			this.useFile = config.useFile;
			scoreScale = config.scoreScale;
			this.showDetail = config.showDetail;
			this.logEnabled = config.logEnabled;
		}
		
		public boolean isRecording() {
			return recording;
		}

		public void setRecording(boolean recording) {
			this.recording = recording;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		/**
		 * Sets both timeouts to 2000. serviceType "A" and pollInterval 1000 come from the field
		 * initializers, while audioStream stays null and bufferSize stays 0.
		 */
		public Settings2(String url) {
			serverUrl = url;
			connectTimeout = 2000;
			readTimeout = 2000;
			useFile = false;
		}

		/**
		 * 从给定路径的文件读取音频
		 */
		public Settings2(String url, String path) throws IOException {
			serverUrl = url;
			connectTimeout = 2000;
			readTimeout = 2000;
			useFile = false;
			audioStream = new FileInputStream(path);
		}

		/**
		 * Leaves connectTimeout and readTimeout at 0, unlike the other public constructors.
		 */
		public Settings2(String serverUrl, String serviceType, int pollInterval, int bufferSize, InputStream audioStream, boolean cache,boolean useFile) {
			this.serverUrl = serverUrl;
			this.serviceType = serviceType;
			this.pollInterval = pollInterval;
			this.bufferSize = bufferSize;
			this.audioStream = audioStream;
			this.cacheEnabled = cache;
            this.useFile = useFile;
		}

		public Channel getEvalMode() {
			return evalMode;
		}

		public void setEvalMode(Channel evalMode) {
			this.evalMode = evalMode;
		}

		public String getAppKey() {
			return appKey;
		}

		public void setAppKey(String appKey) {
			this.appKey = appKey;
		}

		public String getSecretKey() {
			return secretKey;
		}

		public void setSecretKey(String secretKey) {
			this.secretKey = secretKey;
		}
		
		/**
		 * @param count 重试次数
		 */
		public void setRetryCount(int count) {
			retryCount = count;
		}
		
		public int getRetryCount(){
			return retryCount;
		}

		/**
		 * 修改分数系数
		 */
		public void setScoreScale(float scale) {
			this.scoreScale = scale;
		}

		public float getScoreScale() {
			return scoreScale;
		}

		public boolean isShowDetail() {
			return showDetail;
		}

		public void setShowDetail(boolean showDetail) {
			this.showDetail = showDetail;
		}

		public boolean isCacheEnabled() {
			return cacheEnabled;
		}

		public void setCacheEnabled(boolean cacheEnabled) {
			this.cacheEnabled = cacheEnabled;
		}

		public boolean isDebugMode() {
			return debugMode;
		}

		public void setDebugMode(boolean debugMode) {
			this.debugMode = debugMode;
		}

		public boolean isLogEnabled() {
			return logEnabled;
		}

		public void setLogEnabled(boolean logEnabled) {
			this.logEnabled = logEnabled;
		}

		public boolean isUseFile() {
			return useFile;
		}

		public void setUseFile(boolean useFile) {
			this.useFile = useFile;
		}

		public int getConnectTimeout() {
			return connectTimeout;
		}

		public void setConnectTimeout(int connectTimeout) {
			this.connectTimeout = connectTimeout;
		}

		public int getReadTimeout() {
			return readTimeout;
		}

		public void setReadTimeout(int readTimeout) {
			this.readTimeout = readTimeout;
		}

		public String getServerUrl() {
			return serverUrl;
		}

		/**
		 * Example: scale 0.8 with serviceType "B" returns the expanded "B,1,..." string plus
		 * "#OUT_SCORE_COEFFICIENT=0.8". With scale 1.0 the stored value is returned unchanged, and
		 * may be null. When scale is not 1.0, a null serviceType is also written back to the field
		 * as "A".
		 */
		public String getServiceType() {
			String type;
			if(scoreScale!=1.0f){
				if(serviceType==null)
					serviceType = "A";
				// A value longer than 30 characters is treated as an already complete parameter
				// string: it is not expanded, and gets the suffix only if it lacks
				// OUT_SCORE_COEFFICIENT.
				if(serviceType.length()>30){
					if(serviceType.contains("OUT_SCORE_COEFFICIENT")){
						Log.w(TAG,"igonre scoreAdjuest, use OUT_SCORE_COEFFICIENT in serviceType");
						type = serviceType;
					}else{
						type = serviceType+"#OUT_SCORE_COEFFICIENT="+String.valueOf(scoreScale);
					}
				}else{
					type = adjustServiceType(serviceType) + "#OUT_SCORE_COEFFICIENT=" + String.valueOf(scoreScale);
				}
			}else{
				type = serviceType;
			}
			return type;
		}

		/**
		 * 将简写的服务类型展开为完整的输出参数串
		 */
		private static String adjustServiceType(String type) {
			if (type == null)
				type = "A";
			if (type.equals("enstar")) {
				return type + ",1,IN_ACCENT#OUT_SENT_REF_TEXT#OUT_SENT_ASR_TEXT#OUT_SENT_TIMESTAMP"
						+ "#OUT_SENT_SCORE#OUT_WORD_TEXT#OUT_WORD_CLASS#OUT_WORD_TIMESTAMP#OUT_WORD_SCORE"
						+ "#OUT_WORD_VOLUME#OUT_PHONE_TEXT#OUT_PHONE_TIMESTAMP#OUT_PHONE_VOLUME#OUT_PHONE_ACCENT"
						+ "#OUT_SENT_FLUENCY#OUT_SENT_INTEGRITY#OUT_SENT_PRONUNCIATION#OUT_WORD_STRESS"
						+ "#OUT_SENT_SYNTACTICAL_TEXT#OUT_SENT_SYNTACTICAL_ALL#OUT_SENT_SYNTACTICAL_PRO"
						+ "#OUT_SENT_SYNTACTICAL_FLU#OUT_SENT_SYNTACTICAL_INT"
						+ "#OUT_SENT_KEYWORDS_TEXT#OUT_SENT_KEYWORDS_ALL#OUT_SENT_KEYWORDS_SCORE"
						+ "#OUT_SENT_KEYWORDS_INT#OUT_SENT_KEYWORDS_FLU";
			} else if (type.equals("B") || type.equals("E")) {
				return type + ",1,OUT_SENT_REF_TEXT#OUT_SENT_ASR_TEXT#OUT_SENT_TIMESTAMP"
						+ "#OUT_SENT_SCORE#OUT_WORD_TEXT#OUT_WORD_CLASS#OUT_WORD_TIMESTAMP#OUT_WORD_SCORE"
						+ "#OUT_WORD_VOLUME#OUT_PHONE_TEXT#OUT_PHONE_TIMESTAMP#OUT_PHONE_VOLUME"
						+ "#OUT_SENT_FLUENCY#OUT_SENT_INTEGRITY#OUT_SENT_PRONUNCIATION#OUT_WORD_STRESS"
						+ "#OUT_SENT_SYNTACTICAL_TEXT#OUT_SENT_SYNTACTICAL_ALL#OUT_SENT_SYNTACTICAL_PRO"
						+ "#OUT_SENT_SYNTACTICAL_FLU#OUT_SENT_SYNTACTICAL_INT"
						+ "#OUT_SENT_KEYWORDS_TEXT#OUT_SENT_KEYWORDS_ALL#OUT_SENT_KEYWORDS_SCORE"
						+ "#OUT_SENT_KEYWORDS_INT#OUT_SENT_KEYWORDS_FLU";
			} else if (type.equals("C")) {
				return type + ",1,OUT_SENT_REF_TEXT#OUT_SENT_ASR_TEXT#OUT_SENT_TIMESTAMP#OUT_SENT_SCORE"
						+ "#OUT_WORD_TEXT#OUT_WORD_CLASS#OUT_WORD_TIMESTAMP#OUT_WORD_SCORE"
						+ "#OUT_WORD_VOLUME#OUT_SENT_FLUENCY#OUT_SENT_INTEGRITY#OUT_SENT_PRONUNCIATION#OUT_WORD_STRESS"
						+ "#OUT_SENT_SYNTACTICAL_TEXT#OUT_SENT_SYNTACTICAL_ALL#OUT_SENT_SYNTACTICAL_PRO"
						+ "#OUT_SENT_SYNTACTICAL_FLU#OUT_SENT_SYNTACTICAL_INT"
						+ "#OUT_SENT_KEYWORDS_TEXT#OUT_SENT_KEYWORDS_ALL#OUT_SENT_KEYWORDS_SCORE"
						+ "#OUT_SENT_KEYWORDS_INT#OUT_SENT_KEYWORDS_FLU"
						+ "#OUT_TOTAL_SCORE";
			} else if (type.equals("D")) {
				return type + ",0,OUT_SENT_REF_TEXT#OUT_SENT_ASR_TEXT#OUT_SENT_TIMESTAMP#OUT_SENT_SCORE"
						+ "#OUT_WORD_TEXT#OUT_WORD_CLASS#OUT_WORD_TIMESTAMP#OUT_WORD_SCORE#OUT_WORD_VOLUME"
						+ "#OUT_PHONE_TEXT#OUT_PHONE_TIMESTAMP#OUT_PHONE_VOLUME"
						+ "#OUT_SENT_FLUENCY#OUT_SENT_INTEGRITY#OUT_SENT_PRONUNCIATION#OUT_WORD_STRESS"
						+ "#OUT_SENT_SYNTACTICAL_TEXT#OUT_SENT_SYNTACTICAL_ALL#OUT_SENT_SYNTACTICAL_PRO"
						+ "#OUT_SENT_SYNTACTICAL_FLU#OUT_SENT_SYNTACTICAL_INT"
						+ "#OUT_SENT_KEYWORDS_TEXT#OUT_SENT_KEYWORDS_ALL#OUT_SENT_KEYWORDS_SCORE"
						+ "#OUT_SENT_KEYWORDS_INT#OUT_SENT_KEYWORDS_FLU"
						+ "#OUT_PHONE_SCORE";
			} else if (type.equals("gzedunet") || type.equals("G")) {
				return type + ",1,OUT_SENT_REF_TEXT#OUT_SENT_ASR_TEXT#OUT_SENT_TIMESTAMP#OUT_SENT_SCORE#OUT_WORD_TEXT#OUT_WORD_CLASS#OUT_WORD_TIMESTAMP#OUT_WORD_SCORE#OUT_WORD_VOLUME#OUT_PHONE_TEXT#OUT_PHONE_TIMESTAMP#OUT_PHONE_SCORE#OUT_PHONE_VOLUME#OUT_SENT_FLUENCY#OUT_SENT_INTEGRITY#OUT_SENT_PRONUNCIATION#OUT_WORD_STRESS#OUT_SENT_SYNTACTICAL_TEXT#OUT_SENT_SYNTACTICAL_ALL#OUT_SENT_SYNTACTICAL_PRO#OUT_SENT_SYNTACTICAL_FLU#OUT_SENT_SYNTACTICAL_INT#OUT_SENT_KEYWORDS_TEXT#OUT_SENT_KEYWORDS_ALL#OUT_SENT_KEYWORDS_SCORE#OUT_SENT_KEYWORDS_INT#OUT_SENT_KEYWORDS_FLU";
			} else if (type.equals("gzedunet_answer") || type.equals("H")) {
				return type + ",2,OUT_SENT_REF_TEXT#OUT_SENT_ASR_TEXT#OUT_SENT_TIMESTAMP#OUT_SENT_SCORE#OUT_WORD_TEXT#OUT_WORD_CLASS#OUT_WORD_TIMESTAMP#OUT_WORD_SCORE#OUT_WORD_VOLUME#OUT_PHONE_TEXT#OUT_PHONE_TIMESTAMP#OUT_PHONE_SCORE#OUT_PHONE_VOLUME#OUT_SENT_FLUENCY#OUT_SENT_INTEGRITY#OUT_SENT_PRONUNCIATION#OUT_WORD_STRESS";
			} else {//A
				return "A,0,OUT_SENT_REF_TEXT#OUT_SENT_ASR_TEXT#OUT_SENT_TIMESTAMP#OUT_SENT_SCORE" +
						"#OUT_WORD_TEXT#OUT_WORD_CLASS#OUT_WORD_TIMESTAMP#OUT_WORD_SCORE#OUT_WORD_VOLUME" +
						"#OUT_SENT_FLUENCY#OUT_SENT_INTEGRITY#OUT_SENT_PRONUNCIATION#OUT_WORD_STRESS" +
						"#OUT_SENT_SYNTACTICAL_TEXT#OUT_SENT_SYNTACTICAL_ALL#OUT_SENT_SYNTACTICAL_PRO" +
						"#OUT_SENT_SYNTACTICAL_FLU#OUT_SENT_SYNTACTICAL_INT" +
						"#OUT_SENT_KEYWORDS_TEXT#OUT_SENT_KEYWORDS_ALL#OUT_SENT_KEYWORDS_SCORE" +
						"#OUT_SENT_KEYWORDS_INT#OUT_SENT_KEYWORDS_FLU";
			}

		}

		public int getPollInterval() {
			return pollInterval;
		}

		public int getBufferSize() {
			return bufferSize;
		}

		public InputStream getAudioStream() {
			return audioStream;
		}

		public void setServerUrl(String serverUrl) {
			this.serverUrl = serverUrl;
		}

		public void setServiceType(String serviceType) {
			this.serviceType = serviceType;
		}

		public void setPollInterval(int pollInterval) {
			this.pollInterval = pollInterval;
		}

		public void setBufferSize(int bufferSize) {
			this.bufferSize = bufferSize;
		}

		public void setAudioStream(InputStream audioStream) {
			this.audioStream = audioStream;
		}

		/**
		 * autoStop defaults to true.
		 */
		public void setAutoStop(boolean enabled) {
			this.autoStop = enabled;
		}

		// Session options the engines read.
		private String params;
		private boolean useJson = true;
		private String logDir;
		private String appId;
		private String vocabId;
		private String engine;
		/**
		 * Defaults to 60000, and customTimeout to 0.
		 */
		private int timeout = 60000;
		private String clientType = "android";
		/**
		 * Fixed to VERSION with no setter, just as clientType is fixed to "android".
		 */
		private String clientVersion = VERSION;
		private String customAddress;
		private int customTimeout;
		private boolean vadEnabled = true;
		/**
		 * The front timeout is fixed at 3000 with no setter, while the back timeout (default 1000)
		 * can be changed through setVadBackTimeout.
		 */
		private int vadFrontTimeout = 3000;
		private int vadBackTimeout = 1000;
		private boolean http;
		private boolean offlineEnabled;
		private boolean privateOnly;
		private boolean sendResultCode;
		private boolean volumeEnabled = true;
		private boolean mp3Enabled;

		public String getParams() { return params; }
		public void setParams(String params) { this.params = params; }
		public boolean isUseJson() { return useJson; }
		public void setUseJson(boolean useJson) { this.useJson = useJson; }
		public String getLogDir() { return logDir; }
		public void setLogDir(String logDir) { this.logDir = logDir; }
		/**
		 * Returns the same field as getEvalMode.
		 */
		public Channel getChannel() { return evalMode; }
		public String getAppId() { return appId; }
		public void setAppId(String appId) { this.appId = appId; }
		public String getVocabId() { return vocabId; }
		public void setVocabId(String vocabId) { this.vocabId = vocabId; }
		public String getEngine() { return engine; }
		public void setEngine(String engine) { this.engine = engine; }
		public int getTimeout() { return timeout; }
		public void setTimeout(int timeout) { this.timeout = timeout; }
		public String getClientType() { return clientType; }
		public String getClientVersion() { return clientVersion; }
		public String getCustomAddress() { return customAddress; }
		public void setCustomAddress(String customAddress) { this.customAddress = customAddress; }
		public int getCustomTimeout() { return customTimeout; }
		public void setCustomTimeout(int customTimeout) { this.customTimeout = customTimeout; }
		public boolean isVadEnabled() { return vadEnabled; }
		public void setVadEnabled(boolean vadEnabled) { this.vadEnabled = vadEnabled; }
		public int getVadFrontTimeout() { return vadFrontTimeout; }
		public int getVadBackTimeout() { return vadBackTimeout; }
		public void setVadBackTimeout(int vadBackTimeout) { this.vadBackTimeout = vadBackTimeout; }
		public boolean isHttp() { return http; }
		public void setHttp(boolean http) { this.http = http; }
		public boolean isOfflineEnabled() { return offlineEnabled; }
		public void setOfflineEnabled(boolean offlineEnabled) { this.offlineEnabled = offlineEnabled; }
		/**
		 * privateOnly, sendResultCode and mp3Enabled have no setters and so stay false, while
		 * volumeEnabled stays true.
		 */
		public boolean isPrivateOnly() { return privateOnly; }
		public boolean isSendResultCode() { return sendResultCode; }
		public boolean isVolumeEnabled() { return volumeEnabled; }
		public boolean isMp3Enabled() { return mp3Enabled; }

		public boolean isAutoStop() {
			return autoStop;
		}
	}
	
	/**
	 * Writes host and port into static fields of EvalSessionImpl, so every instance of that class
	 * sees the new values. Any exception is swallowed.
	 */
	public static void setServerAddress(String host,int port) {
		try{
			EvalSessionImpl.extraInfo = host;
			EvalSessionImpl.extraCode = port;
		}catch (Exception e) {}
	}
}
