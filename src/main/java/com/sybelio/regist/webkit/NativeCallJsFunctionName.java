/*
 * Names the JavaScript functions that native code may call, each paired with the page object that
 * owns it; NativeCallJsUtils joins the two as object.function.
 */
package com.sybelio.regist.webkit;

public enum NativeCallJsFunctionName {
	
	/**
	 * The constant name differs from the function it calls: NativeCallJsInterface looks entries up
	 * by constant name, so alertDialogCallBack reaches vox.task.showAnalysisView.
	 */
	alertDialogCallBack("showAnalysisView", "vox.task"),
	playAudioComplete("playAudioComplete", "vox.task"),
	playAudioState("playAudioState", "vox.task"),
	loadAudioProgress("loadAudioProgress", "vox.task"),
	playAudioProgress("playAudioProgress", "vox.task"),
	scoreComplete("scoreComplete", "vox.task"),
	pauseHTML("pauseHTML", "vox.task"),
	stateNotification("stateNotification", "vox.task");

	private String mFunctionName = "";

	private String mJsVarName = "";

	NativeCallJsFunctionName(String functionName, String jsVarName) {
		this.mFunctionName = functionName;
		this.mJsVarName = jsVarName;
	}

	public String getFunctionName() {
		return this.mFunctionName;
	}

	public String getJsVarName() {
		return this.mJsVarName;
	}
}
