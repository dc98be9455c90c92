/*
 * Declares the native operations that page script can request, adding its own methods to the audio
 * bridge and recording control contracts it extends. ParentXWalkJsCallNativeInterface holds one
 * implementation and forwards its script-exposed methods here, mostly with the script's string
 * unchanged. Where that bridge parses or converts arguments first, the affected method below says
 * so. Script reaches the inherited RecordControl methods start, stop, play and setDetectEnabled
 * through the bridge's oralStartRecord, oralStopRecord, oralStartPlayback and oralStopPlayback.
 * Methods returning String hand their value back to the calling script.
 */
package com.sybelio.jzt.webkit;

import com.sybelio.library.audioplayer2.AudioJsBridge2;
import com.sybelio.library.recordengine.control.RecordControl;

/**
 * js调用原生功能接口
 */
public interface JsCallNativeFunction extends AudioJsBridge2 , RecordControl{

	/**
	 * 上传照片
	 * 
	 * @param params
	 *            上传照片的参数信息
	 */
	public void uploadSubjectPhoto(String params);

	/**
	 * @Description：显示原生图片控件
	 */
	public void showPhotoBrowser(String params);

	/**
	 * @Description：显示原生语音控件
	 */
	public void showVoicePanel(String params);

	/**
	 * @Description：h5配置
	 */
	public void externalConfig(String params);

	/**
	 * @Description：打开原生html页面
	 * @param params
	 *            页面信息
	 */
	public void openHtmlPage(String params);

	/**
	 * @Description：打开原生页面
	 * @param params
	 *            页面信息
	 */
	public void openNativePage(String params);

	/**
	 * 开放给H5页面特定的跳转
	 * 
	 * @param params
	 *            跳转信息
	 */
	public void innerJump(String params);

	/**
	 * @Description：跳转到主页对应的tab下
	 * @param params
	 *            跳转对应的字符串标识
	 */
	public void jumpMainTab(String params);

	/**
	 * @Description：统计上报事件
	 * @param params
	 *            事件标识
	 */
	public void reportEvent(String params);

	/**
	 * 获取设备信息
	 */
	public String getDeviceInfo(String callback);

	public void registerChannelCStudentInfo(String params);

	/**
	 * 打开时间选择器
	 */
	public void showTimerPicker(String params);

	/**
	 * 调用切换孩子的选择界面
	 */
	public void switchChild(String params);

	/**
	 * 整个Activity界面都入新队列
	 */
	public void pageQueueNew(String params);

	/**
	 * 整个Activity界面返回
	 */
	public void pageQueueBack(String params);

	/**
	 * 整个Activity界面刷新
	 */
	public void pageQueueRefresh(String params);

	/**
	 * 本地缓存-存储
	 */
	public String localStorageSet(String params);

	/**
	 * 本地缓存-读取
	 */
	public String localStorageGet(String params);

	/**
	 * 本地缓存-删除
	 */
	public String localStorageRemove(String params);

	/**
	 * 本地缓存-清空
	 */
	public String localStorageClear(String params);

	/**
	 * 注册一个通用的回调函数
	 */
	public void registerCallBackFunction(String params);

	/**
	 * 反注册一个通用的回调函数
	 */
	public void unregisterCallBackFunction(String params);

	/**
	 * 设置屏幕横竖方向
	 */
	public void setScreenOrientation(String params);

	/**
	 * 设置状态栏颜色
	 */
	public void setStatusBarColor(String params);

	/**
	 * 显示加载提示
	 */
	public void showLoading(String params);

	public void openApp(String params);

	/**
	 * 关闭当前的View
	 */
	public void disMissView();

	/**
	 * 使用原生相机拍照
	 */
	public void showTakePhoto(String params);

	/**
	 * 设置播放器音量接口
	 */
	public void setAudioVolume(String params, float volume);

	/**
	 * 同步cookie
	 */
	public void setCookie(String url, String cookie);

	/**
	 * 播放音频接口
	 */
	public void playAudioControl(String params, boolean stopPlay, boolean loop, float volume);
	
	/**
	 * Receives the boolean exactly as script passed it; no string decoding happens on the way.
	 */
	public void usePullRefresh(boolean isUsePullRefresh);

    public void memorySet(String params);

    /**
     * When the bridge holds no implementation, script gets null and this is never called.
     */
    public String memoryGet(String params);
	
	public void goToStudyProgressTrainingContent(String contentId);
	
	public void showToast(String contentId);
	
    public void showAlert(String contentId);
    
    public void updateUserAvatar(String contentId);
    
    public void openUrlInApp(String contentId);
    
    public void requestPermission(String contentId);
    
    public void saveImage(String contentId);
    
    public String getDeviceId(String contentId);
    
    public void playerVideo(String contentId);
    
    public void stopVideo(String contentId);

    public void updateProgress(String contentId);
    
    public void uploadAudio(String contentId);

    public void playBgm(String contentId);
    
    public void stopBgm(String contentId);

    public void hideView(String contentId);

    public void showDialog(String contentId);
    
    public void openLiveStream(String contentId);
    
    public void openCamera(String contentId);
    
    public void cancelUpload(String params);
    
    public void refreshPage(String params);
    
    public void uploadImage(String params);
    
    void doHomework(String params);
    
    /**
     * Receives only the initParams field of the script's JSON object, as a string. A missing field
     * arrives as "", and unparseable JSON means this is not called.
     */
    public void setInitParams(String params);
    
    public void timeStatistics(String params);
    
    public void showNativePopView(String params);
    
    public void dismissNativePopView(String params);
    
    public void showLoadingView(String params);
    
    public void shareHomework(String params);

    /**
     * value is the script's float position rounded by Math.round in the bridge, e.g. 12.5 arrives
     * as 13 and 12.4 as 12.
     */
    void seekAudio(String url1, int value);
    
    /**
     * params holds just the errMsg field of the script's JSON object, and url holds its url field;
     * each is "" when missing.
     */
    public void htmlLoadError(String url, String params);
    
    public void notifyBridge(String params);
    
    /**
     * params is the timeout field of the script's JSON read with optInt, so it is 0 when missing
     * or not numeric; url is "" when missing.
     */
    public void htmlLoadStart(String url,int params);
    
    /**
     * Both colors arrive as opaque ARGB ints. The bridge parses hex such as "333333" and ORs in
     * 0xFF000000, giving 0xFF333333; empty or unparseable strings leave its defaults 0xFF8D9AA2
     * and 0xFFFFFFFF.
     */
    public void updateTitle(String title, int textColor, int navColor);
    
    public void logEvent(String event);
    
    public void showError(String params);
    
    public void sendMessage(String params);
    
    public void closeLoading(String params);
    
    /**
     * When the bridge has no implementation, script gets "" and this is never called.
     */
    public String getInitParams();
    
    void shareMethod(String params);
    
    /**
     * When the bridge has no implementation, script gets null and this is never called.
     */
    public String getAppIsLogin();
    
    void commonJs(String params);
    
    public void selectSchool();
    
    public void closeWebView(String params);
    
    public String getCurrentChild();
    
    public void finishActivity();

    public void pageQueueQuit();
    
    public void popPage(String params);
    
    public void changeParentPhoneNum();
    
    public void redirectLogin(String params);
    
    public void onBackPressed();
    
    public void openSecondWebview(String params);
    
    public void reloadPage();
    
    public void openBrowser(String params);
    
    public void homeworkHTMLLoaded();
    
    public void goHome(String params);
    
    public void setCanGoBack();
    
    public void payOrder(String params);

    /**
     * Script reaches this through the bridge method named OnlineService.
     */
    public void openOnlineService(String params);

    /**
     * 加载音频文件
     */
    public void loadAudio(String url);

    /**
     * 播放音频文件
     */
    public void playAudio(String url);

    /**
     * 暂停音频文件
     */
    public void pauseAudio(String url);
    
    /**
     * 停止音频文件
     */
    public void stopAudio(String url);

    /**
     * 显示拍照按钮
     */
    public void showTakePhotoBtn(String url);
    
    public void takeVideo(String url);

    void getLocation();

    void openFairylandPage(String args);
}
