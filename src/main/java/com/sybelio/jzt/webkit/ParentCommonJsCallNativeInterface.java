/*
 * Bridges JavaScript in the app's web pages to native code: JavaScript calls each
 * @JavascriptInterface method by its Java name. Most methods forward their arguments, usually one
 * string, to a single method of the JsCallNativeFunction given to the constructor, often one with
 * a different name. With a null callback, every method except log_b does nothing beyond its own
 * parsing; getters then return null, or an empty string for the localStorage calls and isExistApp.
 * log_b, playAudioControl, updateTitle, htmlLoadStart, htmlLoadError and setInitParams do work of
 * their own before forwarding. WebView runs these methods on a background thread, not the main
 * thread, so callbacks must move any view work themselves.
 */
package com.sybelio.jzt.webkit;

import android.webkit.JavascriptInterface;

import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.bean.MultiAudioBean;
import com.sybelio.library.audioplayer2.AudioJsBridge2;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

import org.json.JSONObject;

public class ParentCommonJsCallNativeInterface implements AudioJsBridge2 {

	/**
	 * Set only by the constructor; may be null, and each method except log_b checks it before
	 * forwarding.
	 */
	private JsCallNativeFunction mJsCallNativeFunction = null;

	public ParentCommonJsCallNativeInterface(
			JsCallNativeFunction mJsCallNativeFunction) {
		this.mJsCallNativeFunction = mJsCallNativeFunction;
	}

	/**
	 * Works without a callback: method_name is ignored and the json string goes to StatsTracker
	 * unchanged.
	 */
	@JavascriptInterface
	public void log_b(String method_name, String json) {
		StatsTracker.logJsonEvent(json); // 记录JS事件统计
	}

	/**
	 * JavaScript's alertDialog reaches popPage; the JavaScript names are the page contract, so
	 * keep them even when the callback is renamed.
	 */
	@JavascriptInterface
	public void alertDialog(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.popPage(args);
		}
	}

	@JavascriptInterface
	public void redirectLogin(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.redirectLogin(args);
		}
	}

	@JavascriptInterface
	public void openSecondWebview(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.openSecondWebview(args);
		}
	}

	/**
	 * The capitalised OnlineService is the name pages call; it forwards to openOnlineService.
	 */
	@JavascriptInterface
	public void OnlineService(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.openOnlineService(args);
		}
	}

	@JavascriptInterface
	public void openBrowser(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.openBrowser(args);
		}
	}

	@JavascriptInterface
	public void goHome(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.goHome(args);
		}
	}

	@JavascriptInterface
	public void payOrder(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.payOrder(args);
		}
	}

	/**
	 * Shares its JavaScript name with the one-argument payOrder; the bridge picks an overload by
	 * argument count, and this form passes both strings to setCookie.
	 */
	@JavascriptInterface
	public void payOrder(String args1, String args2) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.setCookie(args1, args2);
		}
	}

	/**
	 * loadAudio through stopAudio forward one-to-one to same-named callbacks; they are separate
	 * from the audio_* methods required by AudioJsBridge2.
	 */
	@JavascriptInterface
	public void loadAudio(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.loadAudio(args);
		}
	}

	@JavascriptInterface
	public void playAudio(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.playAudio(args);
		}
	}

	@JavascriptInterface
	public void pauseAudio(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.pauseAudio(args);
		}
	}

	/**
	 * time is received as an int from the JavaScript number and passed on as-is.
	 */
	@JavascriptInterface
	public void seekAudio(String args, int time) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.seekAudio(args, time);
		}
	}

	@JavascriptInterface
	public void stopAudio(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.stopAudio(args);
		}
	}
	
	/**
	 * The methods from here to shareHomework each forward one string to the same-named callback.
	 */
	@JavascriptInterface
	public void showTakePhotoBtn(String args) {
		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.showTakePhotoBtn(args);
		}
	}

	@JavascriptInterface
	public void uploadSubjectPhoto(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.uploadSubjectPhoto(args);
		}
	}

	@JavascriptInterface
	public void showTakePhoto(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.showTakePhoto(args);
		}
	}

	@JavascriptInterface
	public void takeVideo(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.takeVideo(args);
		}
	}

	@JavascriptInterface
	public void showPhotoBrowser(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.showPhotoBrowser(args);
		}
	}

	@JavascriptInterface
	public void showVoicePanel(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.showVoicePanel(args);
		}
	}

	@JavascriptInterface
	public void externalConfig(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.externalConfig(args);
		}
	}

	@JavascriptInterface
	public void shareHomework(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.shareHomework(args);
		}
	}

	/**
	 * Forwards to notifyBridge; from here on many JavaScript names map to callbacks with different
	 * names, so search by the callback name, not the JavaScript one.
	 */
	@JavascriptInterface
	public void sendHintMessage(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.notifyBridge(args);
		}
	}

	@JavascriptInterface
	public void disMissView() {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.disMissView();
		}
	}

	@JavascriptInterface
	public void commonJs(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.commonJs(args);
		}
	}
	
	/**
	 * Synchronous: the returned string goes straight back to the JavaScript caller, which sees
	 * null when no callback is set.
	 */
	@JavascriptInterface
	public String getInitParams() {
		if (mJsCallNativeFunction != null) {
			return mJsCallNativeFunction.getInitParams();
		}
		return null;
	}


	@JavascriptInterface
	public void shareMethod(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.shareMethod(args);
		}
	}

	/**
	 * chatGroupMethod and commentMethod below forward to openHtmlPage and openNativePage
	 * respectively.
	 */
	@JavascriptInterface
	public void chatGroupMethod(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.openHtmlPage(args);
		}
	}

	@JavascriptInterface
	public void commentMethod(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.openNativePage(args);
		}
	}

	@JavascriptInterface
	public void innerJump(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.innerJump(args);
		}
	}

	/**
	 * Returns the callback's string directly to JavaScript; without a callback, the page receives
	 * null rather than a login state.
	 */
	@JavascriptInterface
	public String getAppIsLogin() {
		if (mJsCallNativeFunction != null) {
			return mJsCallNativeFunction.getAppIsLogin();
		}
		return null;
	}

	@JavascriptInterface
	public void jumpMainTab(String args1) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.jumpMainTab(args1);
		}
	}

	@JavascriptInterface
	public void selectSchool() {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.selectSchool();
		}

	}
	
	/**
	 * The track info string is handed to reportEvent as-is.
	 */
	@JavascriptInterface
	 public void selectDataWidget(String action_track_info) {
		 if (mJsCallNativeFunction != null) {
			 mJsCallNativeFunction.reportEvent(action_track_info);
		 }

	 }

	/**
	 * newsCountMethod returns getDeviceInfo(args) synchronously to the page, or null without a
	 * callback.
	 */
	@JavascriptInterface
	public String newsCountMethod(String args){
		if (mJsCallNativeFunction != null) {
			return mJsCallNativeFunction.getDeviceInfo(args);
		}
		return null;
	}
	@JavascriptInterface
	public void registerChannelCStudentInfo(String args){
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.registerChannelCStudentInfo(args);
		}
	}

	@JavascriptInterface
	public void showTimerPicker(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.showTimerPicker(args);
		}
	}
	
	/**
	 * getNativeAD forwards to logEvent, and clickNativeAD below forwards to showError.
	 */
	@JavascriptInterface
	public void getNativeAD(String args) {
		
		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.logEvent(args);
		}
	}
	
	@JavascriptInterface
	public void clickNativeAD(String args) {
		
		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.showError(args);
		}
	}

	/**
	 * webDidLoad forwards args to closeWebView.
	 */
	@JavascriptInterface
	public void webDidLoad(String args) {
		
		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.closeWebView(args);
		}
	}
	
	@JavascriptInterface
	public void switchChild(String args) {
		
		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.switchChild(args);
		}
	}
	
	/**
	 * Returns getCurrentChild's string synchronously; null without a callback.
	 */
	@JavascriptInterface
	public String getCurrentChild() {
		
		if(mJsCallNativeFunction != null) {
			return mJsCallNativeFunction.getCurrentChild();
		}
		return null;
	}

	/**
	 * pageQueueNew, pageQueueBack, pageQueueRefresh and pageQueueQuit forward one-to-one; Quit
	 * takes no arguments.
	 */
	@JavascriptInterface
	public void pageQueueNew(String args) {

		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.pageQueueNew(args);
		}
	}

	@JavascriptInterface
	public void pageQueueBack(String args) {

		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.pageQueueBack(args);
		}
	}

	@JavascriptInterface
	public void pageQueueRefresh(String args) {

		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.pageQueueRefresh(args);
		}
	}

	@JavascriptInterface
	public void pageQueueQuit() {

		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.pageQueueQuit();
		}
	}

	/**
	 * The four localStorage methods return the callback's string, or an empty string rather than
	 * null without a callback, so pages can treat a missing callback as an empty result.
	 */
	@JavascriptInterface
	public String localStorageSet(String args) {

		if(mJsCallNativeFunction != null) {
			return mJsCallNativeFunction.localStorageSet(args);
		}
		return "";
	}

	@JavascriptInterface
	public String localStorageGet(String args) {

		if(mJsCallNativeFunction != null) {
			return mJsCallNativeFunction.localStorageGet(args);
		}

		return "";
	}

	@JavascriptInterface
	public String localStorageRemove(String args) {

		if(mJsCallNativeFunction != null) {
			return mJsCallNativeFunction.localStorageRemove(args);
		}

		return "";
	}
	@JavascriptInterface
	public String localStorageClear(String args) {

		if(mJsCallNativeFunction != null) {
			return mJsCallNativeFunction.localStorageClear(args);
		}

		return "";
	}

	/**
	 * registerCallBackFunction and unregisterCallBackFunction pass their string through; the
	 * bridge itself keeps no record of what is registered.
	 */
	@JavascriptInterface
	public void registerCallBackFunction(String args) {

		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.registerCallBackFunction(args);
		}
	}

	@JavascriptInterface
	public void unregisterCallBackFunction(String args) {

		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.unregisterCallBackFunction(args);
		}
	}

	@JavascriptInterface
	public void setScreenOrientation(String args) {
		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.setScreenOrientation(args);
		}

	}

	/**
	 * percent arrives as a float and is passed on without any range check here.
	 */
	@JavascriptInterface
	public void setAudioVolume(String args, float percent) {
		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.setAudioVolume(args, percent);
		}
	}

	@JavascriptInterface
	public void openFairylandPage(String args) {
		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.openFairylandPage(args);
		}
	}
	/**
	 * Takes no arguments and returns void, so any location result must reach the page by another
	 * route.
	 */
	@JavascriptInterface
	public void getLocation() {
		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.getLocation();
		}
	}

	/**
	 * closeLoading and showLoading each pass their mark string unchanged to the same-named
	 * callback.
	 */
	@JavascriptInterface
	public void closeLoading(String mark){
		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.closeLoading(mark);
		}
	}

	@JavascriptInterface
	public void showLoading(String mark){
		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.showLoading(mark);
		}
	}

	/**
	 * getDocumentInfo forwards document_id to sendMessage.
	 */
	@JavascriptInterface
	public void getDocumentInfo(String document_id){
		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.sendMessage(document_id);
		}
	}

	@JavascriptInterface
	public void openApp(String app_id){
		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.openApp(app_id);
		}
	}

	@JavascriptInterface
	public void showToast(String content){
		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.showToast(content);
		}
	}

	/**
	 * officialAccountMethod reaches showAlert, and selectRegion below reaches onBackPressed with
	 * no argument.
	 */
	@JavascriptInterface
	public void officialAccountMethod(String content){
		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.showAlert(content);
		}
	}

	@JavascriptInterface
	public void selectRegion() {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.onBackPressed();
		}
	}
	@JavascriptInterface
	public void changeParentPhoneNum(){
		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.changeParentPhoneNum();
		}
	}

	@JavascriptInterface
	public void updateUserAvatar(String avatar_url) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.updateUserAvatar(avatar_url);
		}
	}

	/**
	 * openRemindList passes args to openUrlInApp.
	 */
	@JavascriptInterface
	public void openRemindList(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.openUrlInApp(args);
		}
	}
	@JavascriptInterface
	public void playAudioControl(String audioStr) {
		// Decodes audioStr with the shared Gson into MultiAudioBean, then passes url, isStopPre,
		// isLoop and volume as separate arguments; the decode runs before the callback check.
		MultiAudioBean audioBean = JsonUtils.getGson().fromJson(audioStr, MultiAudioBean.class);
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.playAudioControl(audioBean.url, audioBean.isStopPre, audioBean.isLoop, audioBean.volume);
		}
	}
	//设置标题bar的字体、扩展按钮颜色
	@JavascriptInterface
	public void updateTitle(String title, String textColor, String moreButton) {
		Logger2.error("color--->", "textColor===" + textColor + ":::" + moreButton + "::" + moreButton);
		// These defaults are used when a colour string is empty or fails to parse; both already
		// include full alpha.
		int colorText = 0xFF8D9AA2;
		int colorMore = 0xFFffffff;
		try {
			if (!StringUtils.isEmpty(textColor)) {
				// Parses plain hex digits with no '#', then ORs in 0xFF000000 so the colour is
				// opaque: "336699" gives 0xFF336699. An eight-digit value above 7FFFFFFF, such as
				// "FF336699", overflows int and throws.
				colorText = Integer.valueOf(textColor, 16);
				colorText = colorText | 0xFF000000;
			}
			// A parse failure in moreButton keeps an already parsed textColor; a failure in
			// textColor skips moreButton entirely, so it stays at its default.
			if(!StringUtils.isEmpty(moreButton)){
				colorMore = Integer.valueOf(moreButton, 16);
				colorMore = colorMore | 0xFF000000;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Forwarded even when parsing failed, with defaults in place of the failed values.
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.updateTitle(title, colorText, colorMore);
		}
	}
	/**
	 * updateNewsData forwards to requestPermission, and searchNewsMethod below forwards to
	 * saveImage.
	 */
	@JavascriptInterface
	public void updateNewsData(String info){
		if(mJsCallNativeFunction != null){
			mJsCallNativeFunction.requestPermission(info);
		}
	}
	@JavascriptInterface
	public void searchNewsMethod(String info) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.saveImage(info);
		}
	}

	/**
	 * Takes no arguments and forwards to reloadPage.
	 */
	@JavascriptInterface
	public void bindChildPhoneNum() {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.reloadPage();
		}
	}

	/**
	 * Returns getDeviceId(args) to the page; empty string without a callback.
	 */
	@JavascriptInterface
	public String isExistApp(String args) {
		if (mJsCallNativeFunction != null) {
			return mJsCallNativeFunction.getDeviceId(args);
		}
		return "";

	}

	@JavascriptInterface
	public void playerVideo(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.playerVideo(args);
		}
	}

	/**
	 * From urlConnectMethod to openVideoWebview, the JavaScript names map in order to stopVideo,
	 * updateProgress, uploadAudio, playBgm, stopBgm, hideView, showDialog, openLiveStream,
	 * openCamera and cancelUpload.
	 */
	@JavascriptInterface
	public void urlConnectMethod(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.stopVideo(args);
		}

	}

	@JavascriptInterface
	public void requestProxy(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.updateProgress(args);
		}
	}

	@JavascriptInterface
	public void playAudioStream(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.uploadAudio(args);
		}

	}

	@JavascriptInterface
	public void pauseAudioStream(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.playBgm(args);
		}

	}

	@JavascriptInterface
	public void seekAudioStream(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.stopBgm(args);
		}

	}

	@JavascriptInterface
	public void stopAudioStream(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.hideView(args);
		}

	}

	@JavascriptInterface
	public void setAudioVolumeStream(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.showDialog(args);
		}
	}

	@JavascriptInterface
	public void openLiveStream(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.openLiveStream(args);
		}
	}

	@JavascriptInterface
	public void playerVideoList(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.openCamera(args);
		}
	}

	@JavascriptInterface
	public void openVideoWebview(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.cancelUpload(args);
		}

	}

	/**
	 * setTopBarInfo forwards to refreshPage.
	 */
	@JavascriptInterface
	public void setTopBarInfo(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.refreshPage(args);
		}
	}

	@JavascriptInterface
	public void uploadImage(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.uploadImage(args);
		}
	}

	/**
	 * homeworkHTMLLoaded and setCanGoBack take no arguments.
	 */
	@JavascriptInterface
	public void homeworkHTMLLoaded() {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.homeworkHTMLLoaded();
		}
	}

	@JavascriptInterface
	public void setCanGoBack() {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.setCanGoBack();
		}
	}

	@JavascriptInterface
	public void doHomework(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.doHomework(args);
		}
	}

	/**
	 * The oral methods map to start, stop, setDetectEnabled and, further down, play.
	 */
	@JavascriptInterface
	public void oralStartRecord(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.start(args);
		}
	}

	@JavascriptInterface
	public void oralStopRecord(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.stop(args);
		}
	}

	@JavascriptInterface
	public void oralStopPlayback(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.setDetectEnabled(args);
		}
	}

	@JavascriptInterface
	public void htmlLoadStart(String args) {
		if (mJsCallNativeFunction != null) {
			try {
				// Expects a JSON object with url and timeout; a missing url becomes "" and a
				// missing or non-numeric timeout becomes 0, so {"url":"a.html"} gives ("a.html",
				// 0).
				JSONObject json = new JSONObject(args);
				String url =  json.optString("url");
				int timeout = json.optInt("timeout");
				// The call sits inside the try, so an exception from the callback is swallowed as
				// well as a JSON parse error, and the page gets no signal.
				mJsCallNativeFunction.htmlLoadStart(url, timeout);
			} catch (Exception e) {
			}
		}
	}

	@JavascriptInterface
	public void htmlLoadError(String args) {
		if (mJsCallNativeFunction != null) {
			try {
				// Reads url and errMsg with the key case as written; absent keys become empty
				// strings, and unparsable input skips the callback.
				JSONObject json = new JSONObject(args);
				String url =  json.optString("url");
				String errmsg = json.optString("errMsg");
				mJsCallNativeFunction.htmlLoadError(url, errmsg);
			} catch (Exception e) {
			}
		}
	}

	@JavascriptInterface
	public void oralStartPlayback(String args) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.play(args);
		}
	}

	@JavascriptInterface
	public void setInitParams(String args) {
		if (mJsCallNativeFunction != null) {
			if (mJsCallNativeFunction != null) {
				try {
					// Only the initParams field is forwarded: {"initParams":"x"} passes "x", and a
					// missing field passes "".
					JSONObject json = new JSONObject(args);
					String initParams =  json.optString("initParams");
					mJsCallNativeFunction.setInitParams(initParams);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * timeStatistics passes its JSON string on unchanged; closeVideo below forwards to
	 * dismissNativePopView.
	 */
	@JavascriptInterface
	public void timeStatistics( String jsonString){
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.timeStatistics(jsonString);
		}
	}
	@JavascriptInterface
	public void showNativePopView( String args){
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.showNativePopView(args);
		}
	}
	@JavascriptInterface
	public void closeVideo(String args){
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.dismissNativePopView(args);
		}
	}
	/**
	 * The audio_* methods implement AudioJsBridge2 and forward jsonData one-to-one; each carries
	 * its own annotation because WebView only exposes methods annotated on the bridged object's
	 * class.
	 */
	@Override
	@JavascriptInterface
	public void audio_load(String jsonData) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.audio_load(jsonData);
		}
	}

	@Override
	@JavascriptInterface
	public void audio_init(String jsonData) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.audio_init(jsonData);
		}
	}

	@Override
	@JavascriptInterface
	public void audio_setVolume(String jsonData) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.audio_setVolume(jsonData);
		}
	}

	@Override
	@JavascriptInterface
	public void audio_play(String jsonData) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.audio_play(jsonData);
		}
	}

	@Override
	@JavascriptInterface
	public void audio_pause(String jsonData) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.audio_pause(jsonData);
		}
	}

	@Override
	@JavascriptInterface
	public void audio_resume(String jsonData) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.audio_resume(jsonData);
		}
	}

	@Override
	@JavascriptInterface
	public void audio_seek(String jsonData) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.audio_seek(jsonData);
		}
	}

	@Override
	@JavascriptInterface
	public void audio_stop(String jsonData) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.audio_stop(jsonData);
		}
	}

	@JavascriptInterface
	public void showLoadingView(String jsonData) {
		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.showLoadingView(jsonData);
		};
	}

	/**
	 * memorySet stores through the callback; memoryGet returns its string synchronously, or null
	 * without a callback.
	 */
	@JavascriptInterface
	public void memorySet(String jsonData){
		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.memorySet(jsonData);
		}
	}

	@JavascriptInterface
	public String memoryGet(String jsonData){
		if(mJsCallNativeFunction != null) {
			return mJsCallNativeFunction.memoryGet(jsonData);
		}
		return null;
	}

	/**
	 * jsonData here is a boolean converted from the JavaScript value and passed on as-is.
	 */
	@JavascriptInterface
	public void usePullRefresh(boolean jsonData){
		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.usePullRefresh(jsonData);
		}
	}

	/**
	 * Forwards jsonData unchanged to the same-named callback.
	 */
	@JavascriptInterface
	public void goToStudyProgressTrainingContent(String jsonData) {
		if(mJsCallNativeFunction != null) {
			mJsCallNativeFunction.goToStudyProgressTrainingContent(jsonData);
		}
	}
}
