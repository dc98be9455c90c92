/*
 * Holds string identifiers handed to the analytics logger: one module code, many event codes of
 * the form o_ followed by eight characters, and a few readable codes. In the shown code
 * DubDetailItemView passes dubModuleCode with recordFirstEventCode, recordRetryEventCode or
 * playAudioEventCode to DubStatistics.logEvent. Only the values identify events; the names say
 * nothing about them.
 */
package com.sybelio.dub.constants;

public class AnalyticsKeys {
	/**
	 * The letter at the end of each name is just a label and does not describe the event.
	 */
	public static final String eventCodeA = "o_TKVI1JTM";
	public static final String eventCodeB = "o_4y74JLSr";
	public static final String eventCodeC = "o_zdJNspFR";
	public static final String eventCodeD = "o_MILZzNX8";
	public static final String eventCodeE = "o_2D8IfC8K";
	public static final String eventCodeF = "o_RSegXmJp";
	public static final String eventCodeG = "o_Oyb0K8eU";
	public static final String eventCodeH = "o_Bi5l6k8d";
	public static final String eventCodeI = "o_4cXo2MA8";
	/**
	 * Logged by startRecording when recordPath is empty, meaning the sentence has no earlier take.
	 */
	public static final String recordFirstEventCode = "o_dDYK4ckP";
	/**
	 * Logged by startRecording in place of the code above when recordPath is already set.
	 */
	public static final String recordRetryEventCode = "o_6EnRkrK1";
	/**
	 * Logged when the play-original-audio button is tapped, with audioName as the only parameter.
	 */
	public static final String playAudioEventCode = "o_PwYdAIld";
	public static final String eventCodeM = "o_Osguvb4e";
	public static final String eventCodeN = "o_Og80uo8U";
	public static final String eventCodeO = "o_86Ac7Y7B";
	public static final String eventCodeP = "o_aQqaTXN8";
	public static final String eventCodeQ = "o_8YAGEKDS";
	public static final String eventCodeR = "o_PE3r8RTl";

	public static final String playErrorCode ="DUBBINT_PLAY_ERROR";//播放器错误
	/**
	 * Readable codes in plain text, unlike the o_ identifiers around them.
	 */
	public static final String localDownloadCode ="DUBING_PLAY_LOCAL_DOWN";
	public static final String localDownloadErrorCode ="DUBING_PLAY_LOCAL_DOWN_ERROR";
	/**
	 * Starts with m_ rather than o_; it is the first argument of every DubStatistics.logEvent call
	 * in DubDetailItemView.
	 */
	public static final String dubModuleCode ="m_Q5i7Fy5K";
	public static final String eventCodeLowerB = "o_qoVUxgv6";
	public static final String eventCodeLowerC = "o_yWclDc2J";
	public static final String eventCodeLowerD = "o_2sm7Su5E";
	public static final String eventCodeLowerE = "o_mHRBYjrs";
	public static final String eventCodeLowerF = "o_xELuTLzs";
	public static final String eventCodeLowerG = "o_IFs2vvEo";
	public static final String eventCodeLowerH = "o_4seiqaTX";
	public static final String eventCodeLowerI = "o_JVLho6CH";
	public static final String eventCodeLowerJ = "o_cqb1eH1I";
	public static final String eventCodeLowerK = "o_IW7vNAIu";
	public static final String eventCodeLowerL = "o_bMNOT5BS";
	public static final String eventCodeLowerM = "o_m98xxyYa";
	public static final String eventCodeLowerN = "o_vcsCHlIs";
	public static final String eventCodeLowerO = "o_5A5APZMm";
	public static final String eventCodeLowerP = "o_96l1960Z";
	public static final String eventCodeLowerQ = "o_cC7L5fQQ";
	public static final String eventCodeLowerR = "o_WTNS8qzn";
	public static final String eventCodeLowerS = "o_GD5cjmO8";
	public static final String eventCodeLowerT = "o_S640D9mH";
	public static final String eventCodeLowerU = "o_4L6TO8Kd";
	public static final String eventCodeLowerV = "o_GZehlSVg";
	public static final String eventCodeLowerW = "o_nrMmM6N4";
	public static final String eventCodeLowerX = "o_t9s6LTd6";
	public static final String eventCodeLowerY = "o_hmH9gweY";
	public static final String eventCodeLowerZ = "o_K0U5gtYb";
}
