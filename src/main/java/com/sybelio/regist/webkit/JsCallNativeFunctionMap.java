/*
 * Maps the method names that JavaScript sends in prompt calls to the names of native methods,
 * which are looked up on the listener. Most entries map a name to itself; "callback" maps to
 * onCallBack. Lookups ignore case and fall back to "onCallError".
 */
package com.sybelio.regist.webkit;

public enum JsCallNativeFunctionMap {
	CALLBACK("callback", "onCallBack"),
	RECORD_VOICE("recordVoice", "recordVoice"),
	PLAY_AUDIO("playAudio", "playAudio"),
	PLAYAUDIOLOOP("playAudioLoop", "playAudioLoop"),
	STOPAUDIO("stopAudio", "stopAudio"),
	PUTTASKRAWDATA("putTaskRawData", "putTaskRawData"),
	GETTASKDATA("getTaskData", "getTaskData"),
	EXITTASK("exitTask", "exitTask"),
	GETHEADPORTRAIT("getHeadPortrait", "getHeadPortrait"),
	ALERTDIALOG("alertDialog", "alertDialog"),
	HTTPPOST("httpPost","httpPost"),
	OPENEXPLORER("openExplorer","openExplorer"),
	LOG_V("log_v", "log_v"),
	LOG_D("log_d", "log_d"),
	LOG_I("log_i", "log_i"),
	LOG_W("log_w", "log_w"),
	LOG_E("log_e", "log_e"),
	PLAYRECORDEDVOICE("playRecordedVoice", "playRecordedVoice"),
	SCORERECORDEDVOICE("scoreRecordedVoice", "scoreRecordedVoice"),
	RESETVOICEENGINE("resetVoiceEngine", "resetVoiceEngine"),
	GETSCORERECORDEDVOICERESULT("getScoreRecordedVoiceResult", "getScoreRecordedVoiceResult"),
	GETVOXEXTERNALPLUGINVERSION("getVoxExternalPluginVersion", "getVoxExternalPluginVersion");
	
	private String mJsMessage;

	private String mNativeFunctionName;

	/**
	 * Entries are checked in declaration order and the first match wins. A null msg matches
	 * nothing, because equalsIgnoreCase(null) is false, so it falls back.
	 */
	public static String getFunctionName(String msg) {
		for (JsCallNativeFunctionMap jsCallNativeFunctionMap : values()) {
			if (jsCallNativeFunctionMap.getJsMessage().equalsIgnoreCase(msg))
				return jsCallNativeFunctionMap.getNativeFunctionName();
		}
		return "onCallError";
	}

	/**
	 * The setters are public, so a mapping can be changed at run time, and that change affects
	 * every later lookup from both lookup methods.
	 */
	JsCallNativeFunctionMap(String jsMessage, String nativeFunctionName) {
		setJsMessage(jsMessage);
		setNativeFunctionName(nativeFunctionName);
	}

	public String getNativeFunctionName() {
		return this.mNativeFunctionName;
	}

	public void setNativeFunctionName(String nativeFunctionName) {
		this.mNativeFunctionName = nativeFunctionName;
	}

	public String getJsMessage() {
		return this.mJsMessage;
	}

	public void setJsMessage(String jsMessage) {
		this.mJsMessage = jsMessage;
	}
}
