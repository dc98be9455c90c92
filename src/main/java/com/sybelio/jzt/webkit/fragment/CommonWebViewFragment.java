/*
 * Hosts a pull-to-refresh web view inside a fragment, together with a header bar, a loading and
 * error overlay guarded by a load timeout, a comment input bar and an embedded video player.
 * onCreate reads the arguments and registers for three EventCenter ids. onViewCreated builds the
 * header, the web view and the player, and the first load is posted to mMainHandler. That
 * handler's success and timeout messages decide what the overlay shows, through the flags
 * pending2, pending3 and isRecorderEnabled. Calls from the page arrive through the JS interface
 * bound to this fragment; many of them hop onto the UI thread before they open activities or
 * pickers or change the header. Results go back to the page through NativeCallJsUtils, usually
 * twice: once as a dispatchEvent custom event and once through the matching named callback.
 */
package com.sybelio.jzt.webkit.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.exoplayer.JCVideoPlayer;
import com.sybelio.exoplayer.PlayerEventListener;
import com.sybelio.exoplayer.PlayerManager;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.activity.HomeWorkTrendsActivity;
import com.sybelio.jzt.activity.OfficialAccountListActivity;
import com.sybelio.jzt.activity.takeimage.ImageActivity;
import com.sybelio.jzt.activity.user.ParentBindChildPhoneActivity;
import com.sybelio.jzt.activity.user.school.ParentChooseSchoolActivity;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.analytics.HostResolver;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.NewsCommentParameter;
import com.sybelio.jzt.api.NewsCommentResponse;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.RequestListener;
import com.sybelio.jzt.bean.JsCustomEventMessage;
import com.sybelio.jzt.bean.PrimaryPreviewPicsFromJS;
import com.sybelio.jzt.cache.CommonTypeStore;
import com.sybelio.jzt.cache.LoginSession;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.customerservice.CustomerServiceActiivty;
import com.sybelio.jzt.fragment.news.ParentSearchKeyActivity;
import com.sybelio.jzt.jsajax.JsAjaxHelper;
import com.sybelio.jzt.jsajax.JsAjaxParams;
import com.sybelio.jzt.jsajax.JsRawResponse;
import com.sybelio.jzt.crypto.CommonUtils;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.jzt.video.ParentWebViewAndVideoPlayView;
import com.sybelio.jzt.video.VideoMessageParser;
import com.sybelio.jzt.video.model.AlbumInfo;
import com.sybelio.jzt.video.model.VideoInfo;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.TimePickerDialog;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.commonwheel.WheelPicker;
import com.sybelio.jzt.webkit.CommonWebView;
import com.sybelio.jzt.webkit.NativeJsFunctionNames;
import com.sybelio.jzt.webkit.ParentCommonJsCallNativeInterface;
import com.sybelio.jzt.webkit.PullToRefreshCommonWebView;
import com.sybelio.library.pulltorefresh.internal.PullMode;
import com.sybelio.library.wheelview.view.TimePickerView;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.HttpUtils2;
import com.sybelio.network.NetworkUtils;
import com.sybelio.network.request.ApiListener;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.Base64Util;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;
import com.sybelio.webkit.BaseWebView;
import com.sybelio.webkit.NativeCallJsFunctionName;
import com.sybelio.webkit.NativeCallJsUtils;
import com.sybelio.webkit.WebChromeCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * web 显示fragment
 *
 */
public class CommonWebViewFragment extends CommonAbstractBaseWebViewFragment implements View.OnClickListener,
		EventCenter.EventListener, BaseWebView.PageListener, WebChromeCallback {

	private static final String KEY_SAVE_VOICE_ID = "save_voice_id";

	/**
	 * Message codes handled by mMainHandler. A success message turns the overlay to its success
	 * state and a timeout message shows the timeout error. LOAD_TIMEOUT_MS is the delay in
	 * milliseconds, 20 seconds, that resetLoadTimeout arms for each load.
	 */
	public final static int MSG_SHOW_SUCCESS = 100;// 加载成功
	public final static int MSG_LOAD_TIMEOUT = 200;// 加载超时
	public final static long LOAD_TIMEOUT_MS = 20000L;

	// JS参数名
	protected static final String KEY_URL = "url";
	protected static final String KEY_NAME = "name";
	protected static final String KEY_STEP = "step";
	protected static final String KEY_INDEX = "index";
	protected static final String KEY_INIT_PARAMS = "initParams";
	protected static final String KEY_ORIENTATION = "orientation";
	protected static final String KEY_USE_NEW_CORE = "useNewCore";
	protected static final String KEY_FULL_SCREEN = "fullScreen";
	protected static final String KEY_HEADERS = "headers";

	/**
	 * Accepted values of the ARG_LAYER_STATUS field inside the mLoadParams2 JSON. initWebView maps
	 * them to the software or hardware View layer type, and any other non-empty value leaves the
	 * layer type as it was.
	 */
	protected static final String LAYER_SOFTWARE = "webview_software";
	protected static final String LAYER_HARDWARE = "webview_hardware";

	/**
	 * Keys for fragment arguments and intent extras. onCreate reads the share, title,
	 * header-visibility and hide-header keys from the arguments. ARG_CAN_ROTATE is put on intents
	 * by openNativeRoute, and ARG_LAYER_STATUS is looked up inside the load-params JSON rather
	 * than in the arguments.
	 */
	public static final String ARG_LOAD_PARAMS = "load_params";
	public static final String ARG_LOAD_URL = "load_url";
	public static final String ARG_SHARE_TYPE = "share_type";
	public static final String ARG_SHARE_CONTENT = "share_content";
	public static final String ARG_SHARE_URL = "share_url";
	public static final String ARG_WEBVIEW_TITLE = "key_webview_title";
	public static final String ARG_HEAD_VIEW_VISIBLE = "key_head_view_visible";
	public static final String ARG_CAN_ROTATE = "key_can_rotate";
	public static final String ARG_LAYER_STATUS = "webview_layer_status";
	public static final String ARG_SCREEN_ON = "webview_screen_on";
	public static final String ARG_HIDE_HEADER_VIEW = "hide_header_view";

	/**
	 * 选择数据的请求码
	 */
	public static int REQUEST_SELECT_DATA = 200;

	/**
	 * Wrapper that adds pull-to-refresh; webView is its inner refreshable view, so both fields
	 * refer to the same page.
	 */
	protected PullToRefreshCommonWebView refreshWebView; // 支持下拉刷新的WebView
	public CommonWebView webView; // 显示自定义页面或内嵌H5
	protected CommonHeaderView headerView;
	protected RelativeLayout webViewContainer; // webview容器
	protected ParentWebViewAndVideoPlayView videoPlayView;
	/**
	 * Set verbatim by goHome from the page. When it equals "0" and the web view has history,
	 * handleBack2 destroys the web view and finishes the activity instead of going back one page.
	 */
	protected String pageType = "";
	/**
	 * Created in onCreate, started on each load and on each retry, stopped when the page finishes,
	 * and read by reportPageLoadTime. setPageTimer can replace it, and every use checks for null
	 * first.
	 */
	private PageTimer pageLoadTimer;
	private CustomErrorInfoView errorView; // 页面错误提示
	private TextView commentCancelView; // 评论取消
	private TextView commentSendView; // 评论发送
	private EditText commentEdit; // 评论编辑框
	private LinearLayout commentLayout; // 评论布局
	/**
	 * Loading dialog shown while submitComment's request is in flight; it is dismissed on both the
	 * error and the success result.
	 */
	private Dialog submitDialog; // 评论提交中对话框

	private TextView backButton;

	/**
	 * Each title the page reports is pushed here. popTitle drops the top entry on back navigation
	 * and shows the one below it, and a retry from the error view drops the top entry because the
	 * reload will push the title again.
	 */
	private Stack<String> titleHistory = new Stack<String>();// 用来维护title堆栈
	private boolean pageErrored = false;
	private String webViewTitle = "";
	/**
	 * Header visibility taken from the arguments, VISIBLE by default. When it is anything else and
	 * the header is not force-hidden, the standalone back button is shown so the user can still
	 * leave the page.
	 */
	private int headViewVisible = View.VISIBLE;
	/**
	 * Set by refreshPage from the page's nextAction, but only while the header is shown. When it
	 * is non-empty, the right header button runs handleTopBarAction instead of sharing.
	 */
	protected String topBarAction = "";// 顶部栏动作

	/**
	 * Set by refreshPage. When true, handleTopBarAction notifies the page instead of opening
	 * topBarAction as a URL, and header button 5 acts even when topBarAction is empty.
	 */
	private boolean needCallBack = false;// 是否需要回调H5

	/**
	 * Callback and view of a full-screen custom view. onShowCustomView swaps the custom view in
	 * place of the web view, and hideCustomView restores the web view and clears both fields.
	 */
	private WebChromeClient.CustomViewCallback customViewCallback = null;// 自定义视图回调
	private View customView = null;// 自定义视图

	/**
	 * When true in the arguments, the header stays GONE whatever headViewVisible says, and
	 * refreshPage does not change its visibility either.
	 */
	private boolean hideHeaderView = false;

	/**
	 * Last title received from the page. The share action uses it when no share title or share
	 * content was supplied.
	 */
	private String pageTitle;

	/**
	 * Created with no Looper argument, so it binds to the looper of the thread that constructs the
	 * fragment. Both message types share the flags below: a success sets pending2 unless a timeout
	 * already set pending3, and a timeout is ignored once pending2 is set.
	 */
	private Handler mMainHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case MSG_SHOW_SUCCESS:
				// The success message is applied only while the activity is alive and
				// isRecorderEnabled is false. When that flag is set, by a URL that hasLoginParams
				// accepts or by showLoading2, success is shown through onPageFinished2 instead.
				// The pending timeout is cancelled only when success is applied here.
				if (getActivity() != null && !getActivity().isFinishing() && !isRecorderEnabled) {
					showLoadResult(true, "");
					mMainHandler.removeMessages(MSG_LOAD_TIMEOUT);
				}
				break;
			case MSG_LOAD_TIMEOUT:
				// A timeout that arrives after success was shown does nothing. Otherwise pending3
				// records it, so that a success shown later still hides the overlay but leaves
				// pending2 false.
				if (!pending2) {
					pending3 = true;
					if (getActivity() != null && !getActivity().isFinishing()) {
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showLoadResult(false, getString(R.string.error_webview_timeout_data));
							}
						});
					}
				}
				break;
			default:
				break;
			}
			super.handleMessage(message);
		}
	};

	/**
	 * Millisecond timestamp taken once in initVideoPlayer; every video analytics event from this
	 * fragment carries it, so the events of one fragment share it.
	 */
	private String videoSessionId = "";
	/**
	 * Reset when the player is set up and on each onResume. Event 108 and reportVideoExit measure
	 * elapsed whole seconds from it.
	 */
	private long lastResumeTime = 0L;
	/**
	 * Holds what the latest openCamera message parsed: the type, album items, album data, current
	 * video id and DNS params. Both the player callbacks and refreshVideoPlayer read this shared
	 * state.
	 */
	private VideoMessageParser videoManager = new VideoMessageParser();

	/**
	 * Reads the share and header settings from the arguments. A share type of "SHARE_VIEW" or
	 * "NO_SHARE_VIEW" sets shareButtonShown, and any other value leaves it unchanged.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			Bundle bundle = getArguments();
			String shareType = bundle.getString(ARG_SHARE_TYPE);
			shareContent = bundle.getString(ARG_SHARE_CONTENT);
			shareUrl = bundle.getString(ARG_SHARE_URL);
			webViewTitle = bundle.getString(ARG_WEBVIEW_TITLE);
			hideHeaderView = bundle.getBoolean(ARG_HIDE_HEADER_VIEW, false);
			headViewVisible = bundle.getInt(ARG_HEAD_VIEW_VISIBLE, View.VISIBLE);

			if (!StringUtils.isEmpty(shareType)) {
				if (shareType.equals("SHARE_VIEW")) {
					shareButtonShown = true;
				} else if (shareType.equals("NO_SHARE_VIEW")) {
					shareButtonShown = false;
				}
			}
			// The prefix applies to whatever mLoadUrl holds after super.onCreate. For example,
			// "news/detail" becomes ServerConfig.WEB_BASE_URL followed by "news/detail", while
			// anything starting with "http" in any letter case, "https" included, is kept as it
			// is.
			if (!StringUtils.isEmpty(mLoadUrl) && (!mLoadUrl.toLowerCase().startsWith("http"))) {
				mLoadUrl = ServerConfig.WEB_BASE_URL + mLoadUrl;
			}
		}
		pageLoadTimer = new PageTimer();
		// onEvent handles these three ids and onDestroy unregisters the same three, so any id
		// added here needs a matching unregister.
		EventCenter.register(1302, this);
		EventCenter.register(5011, this);
		EventCenter.register(1301, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.parent_common_webivew_layout, container, false);
	}

	/**
	 * initHeader runs first because later callbacks write to headerView. The first load is posted
	 * inside initWebView, so it starts only after all three setup steps have returned.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initHeader(view);
		initWebView(view);
		initVideoPlayer(view);
	}

	/**
	 * Visibility is settled in steps: first the argument value, or GONE when hideHeaderView is
	 * set; then the standalone back button; then the showCloseButton override below, which has the
	 * final say.
	 */
	private void initHeader(View view) {
		headerView = (CommonHeaderView) view.findViewById(R.id.parent_common_webivew_header);
		if (!StringUtils.isEmpty(webViewTitle)) {
			headerView.setCenterTitle(webViewTitle);
		}
		headerView.setButtonVisibility(View.VISIBLE, View.INVISIBLE);
		headerView.setTitleVisibility(View.VISIBLE);
		headerView.setRightButtonIcon(R.drawable.parent_recite_share_img);
		// If hideHeaderView is false and showCloseButton is false, the header ends up VISIBLE
		// further down even when headViewVisible was GONE; the back button made visible here then
		// stays visible as well.
		if (!hideHeaderView) {
			headerView.setVisibility(headViewVisible);
		} else {
			headerView.setVisibility(View.GONE);
		}
		// Stays in its layout state unless the header was asked to be non-visible without being
		// force-hidden.
		backButton = (TextView) view.findViewById(R.id.common_singl_back_button);
		if (headViewVisible != View.VISIBLE && !hideHeaderView) {
			backButton.setVisibility(View.VISIBLE);
		}
		updateHeaderVisibility();
		// mExitPending copies mIsHomeworkWebView whenever the header is hidden by this branch, and
		// is left untouched when the header is shown.
		if (!showCloseButton && !hideHeaderView) {
			headerView.setVisibility(View.VISIBLE);
		} else {
			if (mIsHomeworkWebView) {
				mExitPending = true;
			} else {
				mExitPending = false;
			}
			headerView.setVisibility(View.GONE);
		}
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleBack();
			}
		});

		// Header view ids: 0 is the left back button, 1 the right button, 3 the close button and 5
		// a second action slot that only runs the top bar action.
		headerView.setHeaderClickListener(new CommonHeaderView.HeaderClickListener() {

			@Override
			public void onHeaderClick(int viewId) {
				if (viewId == 0) {// 左边触发
					handleBack();
				} else if (1 == viewId) {
					if (getActivity() != null && !StringUtils.isEmpty(topBarAction)) {
						handleTopBarAction();
					} else {
						// Sharing fills any empty field before sharing: the URL falls back to
						// mLoadUrl, the content to pageTitle (only while webView exists) and the
						// title to pageTitle.
						if (StringUtils.isEmpty(shareUrl)) {
							shareUrl = mLoadUrl;
						}
						Logger2.error("mCurrentShareContent", shareContent);

						if (StringUtils.isEmpty(shareContent) && webView != null) {
							shareContent = pageTitle;
						}
						EventLogger.logEventSlots(
								"m_BjbyYc5c",
								"o_fHaOaKxz",
								new String[] { shareModule });

						if (StringUtils.isEmpty(shareTitle)) {
							shareTitle = pageTitle;
						}

						shareHelper.share(shareTitle, shareContent, "", shareUrl, shareChannels, resumeAudio,"");
					}

				} else if (3 == viewId) {
					if (getActivity() != null) {
						getActivity().finish();
					}
				} else if (5 == viewId) {
					// By Java precedence this reads as (activity present and topBarAction
					// non-empty) or needCallBack, so a page that set needCallBack is called back
					// even with an empty action.
					if (getActivity() != null && !StringUtils.isEmpty(topBarAction)
							|| needCallBack) {
						handleTopBarAction();
					}
				}
			}
		});
	}

	/**
	 * Pull-to-refresh starts DISABLED and usePullRefresh can enable it. A pull reloads the current
	 * page in place, which keeps the back history, unlike loadCurrentUrl.
	 */
	public void initWebView(View view) {
		webViewContainer = (RelativeLayout) view.findViewById(R.id.parent_webview_container);
		refreshWebView = (PullToRefreshCommonWebView) view.findViewById(R.id.webView);
		webView = refreshWebView.getRefreshableView();
		refreshWebView.setMode(PullMode.DISABLED);
		refreshWebView.setRefreshListener(new PullToRefreshCommonWebView.RefreshListener() {

			@Override
			public void onRefresh(CommonWebView webView) {
				if (CommonWebViewFragment.this.webView != null) {
					CommonWebViewFragment.this.webView.reload();// 重新加载
				}
			}
		});
		// 根据参数设置软件或硬件绘制
		if (!StringUtils.isEmpty(mLoadParams2)) {
			// The layer type comes from mLoadParams2. For example,
			// {"webview_layer_status":"webview_software"} selects the software layer. A malformed
			// JSON string is printed and the default layer is kept.
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(mLoadParams2);
				String layerStatus = jsonObject.optString(ARG_LAYER_STATUS);
				if (!StringUtils.isEmpty(layerStatus)) {
					if (StringUtils.isEqual(layerStatus, LAYER_SOFTWARE)) {
						webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					} else if (StringUtils.isEqual(layerStatus, LAYER_HARDWARE)) {
						webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
					}
					Logger2.error(ARG_LAYER_STATUS, "" + layerStatus);
					EventLogger.logEventSlots("m_tPaX5lQp", "o_OGnQC9uS", new String[] {
							layerStatus, mLoadUrl });
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// 绑定js调用java接口方法
		webView.addJsInterface(new ParentCommonJsCallNativeInterface(this));
		// 页面加载状态的监听，用以更新界面
		webView.setPageListener(this);
		// Together with the JS interface bound above, this fragment receives page load events and
		// chrome events such as titles, file choosers and custom views.
		webView.setChromeCallback(this);
		// 解析参数设置
		webView.setJsonParams(mExtraParams2);
		// webivew前端错误提示
		errorView = (CustomErrorInfoView) view.findViewById(R.id.error_view);
		// The page stays behind the LOADING state until showLoadResult switches to success or
		// error.
		errorView.showState(CustomErrorInfoView.ViewState.LOADING);
		// 取消事件
		commentCancelView = (TextView) view.findViewById(R.id.parent_comment_cancel);
		commentCancelView.setOnClickListener(this);
		// 发送事件
		commentSendView = (TextView) view.findViewById(R.id.parent_comment_send);
		commentSendView.setOnClickListener(this);
		// 主要编辑框EditText
		commentEdit = (EditText) view.findViewById(R.id.parent_edit_comment);
		commentLayout = (LinearLayout) view.findViewById(R.id.parent_detail_comment_layout);

		// Caps the comment at 200 characters. The setText call below fires this watcher again, but
		// at 200 characters nothing more happens.
		commentEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// When the text grows past 200, the range from one before the selection start to
				// the selection end is deleted. With a plain caret at position 201 in 201
				// characters, that removes the character just typed and leaves 200.
				int selEndIndex = commentEdit.getSelectionStart();
				int selStartIndex = commentEdit.getSelectionEnd();
				if (editable.length() > 200) {// 如果输入框超过200，则自动去除
					editable.delete(selEndIndex - 1, selStartIndex);
					commentEdit.setText(editable);
					commentEdit.requestFocus();
				}
			}
		});
		// 放入消息队列后再加载url
		mMainHandler.post(new Runnable() {

			@Override
			public void run() {
				// Posted rather than called directly, so the load starts after onViewCreated has
				// finished wiring the header and the player.
				loadCurrentUrl(webView);
			}
		});
	}

	/**
	 * Reloads through loadCurrentUrl, which also clears history and restarts the timeout and the
	 * timer, unlike the pull-to-refresh reload.
	 */
	public void reload() {
		loadCurrentUrl(webView);
	}

	/**
	 * 加载当前页面
	 *
	 * @param commonWebView
	 */
	public void loadCurrentUrl(CommonWebView commonWebView) {
		// Resets both load flags, clears history so the back key does not return to the previous
		// URL, arms a fresh timeout and sets isRecorderEnabled from hasLoginParams. It then loads
		// the normalized URL and starts the timer. Any exception is printed and ignored.
		try {
			pending2 = false;// 标记加载结束
			pending3 = false;// 是否超时
			if (commonWebView != null) {
				commonWebView.clearHistory();
				resetLoadTimeout();
				boolean becomeSession = hasLoginParams(mLoadUrl);
				isRecorderEnabled = becomeSession;
				commonWebView.loadUrl(CommonUtils.normalizeUrl(mLoadUrl));
				startPageTimer();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 重新开始加载超时计时
	private void resetLoadTimeout() {
		// Removes any success or timeout message left from a previous load, so that a stale
		// message cannot act on this one, and then arms a new 20000 ms timeout.
		mMainHandler.removeMessages(MSG_SHOW_SUCCESS);
		mMainHandler.removeMessages(MSG_LOAD_TIMEOUT);
		mMainHandler.sendEmptyMessageDelayed(MSG_LOAD_TIMEOUT, LOAD_TIMEOUT_MS);
	}

	/**
	 * Posts to the UI thread and does nothing while the fragment has no activity, so calls made
	 * while detached are dropped.
	 */
	@Override
	protected void callJsFunction(final NativeCallJsFunctionName functionName, final Object[] params) {

		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					NativeCallJsUtils.invokeJsFunction(webView, functionName, params);
				}
			});
		}
	}

	/**
	 * A successful result sets isRecorderEnabled and puts the overlay back into LOADING. A failed
	 * one shows success through onPageFinished2, unless success was already shown.
	 */
	@Override
	protected void onRecordResult(boolean raw_succeed, String raw_json) {
		if (raw_succeed) {
			showLoading2(raw_json);
		} else {
			onPageFinished2(raw_json);
		}
	}

	/**
	 * Only the two literal actions are acted on, and both also update shareButtonShown so that
	 * updateHeaderVisibility agrees with the header later. Any other action is ignored.
	 */
	@Override
	protected void handleNativeButtonAction(final String action) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!StringUtils.isEmpty(action)) {
					if (action.equals("SHOW_NATIVE_BUTTON")) {
						shareButtonShown = true;
						headerView.setRightVisibility(View.VISIBLE);
					} else if (action.equals("HIDDEN_NATIVE_BUTTON")) {
						shareButtonShown = false;
						headerView.setRightVisibility(View.INVISIBLE);
					}
				}
			}
		});
	}

	/**
	 * Forwards to the overload that takes the web view, on the UI thread, and does nothing while
	 * detached.
	 */
	@Override
	protected void onShareResult(final boolean success, final boolean stop, final String mNativeResultOptions, final int mNativeResultCode, String code) {

		if (getActivity() != null) {
			this.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					onShareResult(webView, success, stop, mNativeResultOptions, mNativeResultCode);
				}
			});
		}
	}

	/**
	 * Homework pages use the base class back handling; every other page uses handleBack2.
	 */
	@Override
	public void handleBack() {
		if (mIsHomeworkWebView) {
			super.handleBack();
		} else {
			handleBack2();
		}
	}

	/**
	 * Hides the keyboard first, then takes one of three routes: destroy and finish, go back one
	 * page in the web view, or leave the fragment. Any exception on the way finishes the activity.
	 */
	public void handleBack2() {

		try {
			notifyPauseState(false);
			if (webView.canGoBack()) {
				// Page type "0" leaves the whole screen even when history exists, and tears down
				// the web view before finishing the activity.
				if (pageType.equals("0")) {
					if (webView != null) {
						webViewContainer.removeView(webView);
						webView.removeAllViews();
						webView.clearHistory();
						webView.destroy();
					}
					getActivity().finish();
				} else {
					// Going back one page hides the comment bar, shows the close button and
					// restores the title from titleHistory.
					commentLayout.setVisibility(View.GONE);
					webView.goBack();
					// 处理标题
					headerView.setLeftCloseVisibility(View.VISIBLE);
					popTitle();
				}
			} else {
				// Entries come from openFragment. With one entry or none this is the only web
				// layer, so the activity finishes; otherwise the top fragment is popped at once.
				if (getFragmentManager().getBackStackEntryCount() <= 1) {
					getActivity().finish();
				} else {
					getFragmentManager().popBackStackImmediate();
				}
			}

		} catch (Exception e) {
			if (getActivity() != null) {
				getActivity().finish();
			}
		}
	}

	/**
	 * Cancel clears and hides the bar. Send rejects empty text, then either hands the text to the
	 * page when sendByH5 is set or posts it to the server through submitComment.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.parent_comment_cancel:// 取消事件
			commentLayout.setVisibility(View.GONE);
			commentEdit.setText("");
			notifyPauseState(false);
			break;
		case R.id.parent_comment_send:// 发送事件
			String comment = commentEdit.getText().toString();
			if (StringUtils.isEmpty(comment)) {
				ToastUtil.makeText("内容不能为空").show();
				return;
			}
			// In page mode the text goes back as {"news_comment": text}, both as a
			// commentMethodCallback event and through the named callback, and the bar is closed
			// here without a server request.
			if (sendByH5) {// 只负责回调js函数
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("news_comment", comment);
					JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("commentMethodCallback", new Object[]{jsonObject.toString()});
					callJsFunction(NativeJsFunctionNames.dispatchEvent, new Object[]{message});
					NativeCallJsUtils.invokeJsFunction(webView, NativeJsFunctionNames.commentMethodCallback, new String[]{jsonObject.toString()});
					notifyPauseState(false);
					commentEdit.setText("");
					commentLayout.setVisibility(View.GONE);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				submitComment(comment);
			}
			break;
		}
	}

	/**
	 * The timer stops before success is posted, and posting through the handler lets the
	 * isRecorderEnabled check decide whether the overlay changes.
	 */
	@Override
	public void onPageLoadFinished(String url) {
		stopPageTimer();
		mMainHandler.sendEmptyMessage(MSG_SHOW_SUCCESS);
	}

	@Override
	public void onPageLoadStart(String url) {
	}

	/**
	 * A non-empty URL replaces mLoadUrl and reloads at once. Non-empty params are only stored and
	 * take effect on whatever reads mLoadParams2 next.
	 */
	@Override
	protected void updateLoadParams(String url, String params) {
		if (!StringUtils.isEmpty(url)) {
			mLoadUrl = url;
			loadCurrentUrl(webView);
		}
		if (!StringUtils.isEmpty(params)) {
			this.mLoadParams2 = params;
		}
	}

	/**
	 * Overlays every key of params onto the mLoadParams2 JSON, stringifying each value, and
	 * returns the result. For example, {"a":"1"} merged with {"b":"x"} gives {"a":"1","b":"x"},
	 * and a key present in both takes the value from params. Any failure returns "".
	 */
	private String mergeParams(String params) {
		String mergeParams = "";
		try {
			Map<String, Object> map = JsonUtils.getGson().fromJson(params, Map.class);
			JSONObject jsonObject = new JSONObject(mLoadParams2);
			if (map != null) {
				Set<String> keys = map.keySet();
				for (String key : keys) {
					jsonObject.put(key, StringUtils.valueOf(map.get(key)));
				}
			}
			mergeParams = jsonObject.toString();
		} catch (Exception e) {

		}
		return mergeParams;
	}

	/**
	 * Logs the failed URL through handleShareRequest, then shows the generic load error.
	 */
	@Override
	public void onPageError(String url) {
		pageErrored = false;
		handleShareRequest(mLoadUrl);
		showLoadResult(false, getActivity().getString(R.string.error_webview_data));
	}

	/**
	 * The right button is set to INVISIBLE rather than GONE, so the header keeps its layout space.
	 */
	public void updateHeaderVisibility() {
		if (shareButtonShown) {
			headerView.setRightVisibility(View.VISIBLE);
		} else {
			headerView.setRightVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 显示页面的加载结果，失败时显示错误提示
	 */
	private void showLoadResult(boolean succeed, String errorText) {
		// Success shows the web view, sets the overlay to SUCCESS, removes its click listener and
		// ends any running pull-to-refresh.
		if (succeed) {
			// A success after a timeout still shows the page but leaves pending2 false, so later
			// calls to onPageFinished2 keep acting.
			if (!pending3) {
				pending2 = true;
			}
			webView.setVisibility(View.VISIBLE);
			errorView.showState(CustomErrorInfoView.ViewState.SUCCESS);
			errorView.setOnClickListener(null);
			if (refreshWebView != null) {
				refreshWebView.onRefreshComplete();
			}
		} else {// 加载失败,显示错误页面
			webView.setVisibility(View.GONE);
			// With a network connection the passed text is replaced by the data-parse message.
			// Without one the caller's text, such as the timeout message, is shown.
			if (NetworkUtils.isNetworkConnected()) {// 有网络
				errorText = getString(R.string.error_data_parse);// 服务器异常
				errorView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, errorText);
				errorView.setIconBackgroundVisible(R.drawable.custom_error_request_data);
			} else {// 没网络
				errorView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, errorText);
				errorView.setIconBackgroundVisible(R.drawable.custom_error_info_net_icon);
			}
			// A retry resets the overlay, drops the title that the reload will push again,
			// restarts the timer, clears pending messages and reloads. With no URL the activity
			// finishes.
			errorView.setErrorClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isAdded()) {
						errorView.showState(CustomErrorInfoView.ViewState.LOADING);
						if (!titleHistory.empty()) {
							titleHistory.pop();
						}
						startPageTimer();
						if (StringUtils.isEmpty(mLoadUrl) && getActivity() != null) {
							getActivity().finish();
						}
						mMainHandler.removeMessages(MSG_SHOW_SUCCESS);
						mMainHandler.removeMessages(MSG_LOAD_TIMEOUT);
						loadCurrentUrl(webView);
					}
				}
			});
			errorView.hideFirstImage(false);
			EventLogger.logEvent("index", "web_branch_wrong");
		}
	}

	/** 评论输入框 start ********************************************************************************************************** */

	private boolean sendByH5 = false;

	/**
	 * Reads newsId, isHidden, sendByH5 and placeholder from the page. Empty or malformed input
	 * leaves the bar unchanged. shareNewsId set here is the id that submitComment posts against.
	 */
	@Override
	public void setCommentInputState(final String parame) {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!StringUtils.isEmpty(parame)) {// 参数非空
						try {
							JSONObject jsonObject = new JSONObject(parame);
							shareNewsId = jsonObject.optString("newsId");// 当前新闻id
							boolean isHidden = jsonObject.optBoolean("isHidden", false);
							sendByH5 = jsonObject.optBoolean("sendByH5", false);
							String placeholder = jsonObject.optString("placeholder");
							// The placeholder is applied only in page-send mode; in server mode
							// the hint keeps its layout value.
							if (!StringUtils.isEmpty(placeholder) && sendByH5) {
								commentEdit.setHint(placeholder);
							}
							// Hiding also makes the edit text unfocusable, so it cannot reopen the
							// keyboard. Showing restores focusability, requests focus and opens
							// the keyboard.
							if (isHidden) {// 隐藏栏
								notifyPauseState(false);
								commentLayout.setVisibility(View.GONE);
								commentEdit.setFocusable(false);
								commentEdit.setFocusableInTouchMode(false);
							} else {
								commentLayout.setVisibility(View.VISIBLE);
								// 获取焦点，开始输入
								commentEdit.setFocusable(true);
								commentEdit.setFocusableInTouchMode(true);
								commentEdit.requestFocus();
								notifyPauseState(true);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
	}

	/**
	 * 提交评论
	 */
	private void submitComment(String comment) {
		// Does nothing while detached. The request is keyed by shareNewsId from the last
		// setCommentInputState call.
		if (isAdded() && getActivity() != null) {
			submitDialog = DialogFactory.createLoadingDialog(getActivity(), getResources().getString(R.string.submit_loading_text));
			submitDialog.show();
			// Both results dismiss the dialog. Only success clears the bar, shows a toast and
			// notifies the page, with an empty-string payload.
			RequestDispatcher.dispatch(new NewsCommentParameter(shareNewsId, comment), new RequestListener() {
				@Override
				public void onError(int errorCode, String message) {
					ToastUtil.makeText(ErrorMessageHelper.getErrorMessage(getActivity(), errorCode, message)).show();
					if (submitDialog != null) {
						submitDialog.dismiss();
					}
				}

				@Override
				public void onSuccess(ApiResponse response) {
					((NewsCommentResponse) response).getData();
					EventLogger.logEventSlots("m_bir5xfA9", "o_yGB2vg6n",
							new String[] { shareNewsId });
					// The UI reset runs only if an activity is still attached when the response
					// arrives.
					Activity activity = getActivity();
					if (activity != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							commentLayout.setVisibility(View.GONE);
							commentEdit.setText("");
							ToastUtil.makeText("评论成功").show();
							notifyPauseState(false);
							JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("commentMethodCallback", new Object[]{""});
							callJsFunction(NativeJsFunctionNames.dispatchEvent, new Object[]{message});
							NativeCallJsUtils.invokeJsFunction(webView, NativeJsFunctionNames.commentMethodCallback, new String[]{""});
						}
					});
					}
					if (submitDialog != null) {
						submitDialog.dismiss();
					}
				}
			});
		}
	}

	/**
	 * 控制有无输入焦点
	 *
	 * @param isEdit
	 *            true:获取焦点，开始输入
	 */
	public void notifyPauseState(boolean isEdit) {
		// true shows the keyboard for the comment box. false hides it from whichever view
		// currently holds focus and does nothing when no focused view or window token exists.
		// Exceptions are printed and ignored.
		try {
			if (getActivity() != null) {
				InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				if (isEdit) {
					inputManager.showSoftInput(commentEdit, 0);
				} else {
					if (getActivity().getCurrentFocus() != null
							&& getActivity().getCurrentFocus().getWindowToken() != null) {
						inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 评论输入框 end ********************************************************************************************************** */

	@Override
	public void commonJs(final String parame) {
		// Runs the base class handleJsAction on the UI thread, and only while the fragment is
		// added.
		if (isAdded()) {
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					handleJsAction(parame);
				}
			});
		}
	}

	/**
	 * Lets the page replace the 20-second timeout with its own delay, which is passed to
	 * sendEmptyMessageDelayed and so is in milliseconds.
	 */
	@Override
	public void htmlLoadStart(String parame, final int timeout) {
		if (isAdded()) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mMainHandler.removeMessages(MSG_LOAD_TIMEOUT);
					mMainHandler.sendEmptyMessageDelayed(MSG_LOAD_TIMEOUT, timeout);
				}
			});
		}
	}

	/**
	 * Cancels the timeout and shows the page's own error text. Unlike showLoadResult it does not
	 * hide the web view or install a retry listener.
	 */
	@Override
	public void htmlLoadError(String parame, final String errorText) {
		if (isAdded()) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mMainHandler.removeMessages(MSG_LOAD_TIMEOUT);
					errorView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, errorText);
				}
			});
		}
	}

	@Override
	public void onIgnored(String raw) {
	}

	/** The page's chatGroupMethod: {"title", "content", "url", "icon", "type"} shared into a chosen class group. */
	@Override
	public void openHtmlPage(String raw) {
		// Missing fields become empty strings through optString. Malformed JSON is printed and no
		// activity opens.
		try {
			JSONObject json = new JSONObject(raw);
			startActivity(new Intent(getActivity(), com.sybelio.jzt.share.activity.ParentShareChatGroupListActivity.class)
					.putExtra("parent_share_title", json.optString("title")).putExtra("parent_share_content", json.optString("content"))
					.putExtra("parent_share_url", json.optString("url")).putExtra("parent_share_icon", json.optString("icon"))
					.putExtra("parent_share_source_type", json.optString("type")));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onLoadError(String url) {
	}

	/**
	 * Logs out on the UI thread; the parameters are not read.
	 */
	@Override
	public void redirectLogin(String params) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LoginSession.logout(getActivity());
			}
		});
	}

	/**
	 * Stored verbatim; handleBack2 compares it with "0".
	 */
	@Override
	public void goHome(String parame) {
		pageType = parame;
	}

	/**
	 * Routes through openNativeRoute while the activity is not finishing.
	 */
	@Override
	public void openSecondWebview(String json) {
		if (!getActivity().isFinishing()) {
			openNativeRoute(getActivity(), json);
		}
	}

	/**
	 * The context must be an Activity because it is cast to one. A type of "openHomework" opens
	 * the homework screen for the child saved in preferences, and any other non-empty type opens
	 * nothing. With no type, a non-empty url opens a new common web view.
	 */
	public static void openNativeRoute(final Context context, final String json) {
		if (context != null) {
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					boolean isEmpty = StringUtils.isEmpty(json);
					try {
						if (!isEmpty) {
							JSONObject jsonObject = new JSONObject(json);
							String jsonType = jsonObject.optString("type");
							String jsonShareType = jsonObject.optString("shareType");// 分享类型
							String jsonShareContent = jsonObject.optString("shareContent");// 分享内容
							String jsonShareUrl = jsonObject.optString("shareUrl");// 分享地址
							String jsonUrl = jsonObject.optString("url");// 加载地址
							boolean jsonIsNavBarShow = jsonObject.optBoolean("navBarIsShow", true);// 是否显示顶部栏
							boolean jsonIsPageClose = jsonObject.optBoolean("page_close", false);// 打开新页面关闭当前页面
							int canRotate = jsonObject.optInt("can_rotate", 0);// 是否可以旋转
							String headers = jsonObject.optString("headers");// H5返回headers
							String params = jsonObject.optString("params");// H5返回参数
							// For example, {"url":"a.html","navBarIsShow":false,"page_close":true}
							// launches a web view whose header is GONE and then finishes the
							// current activity.
							if (!StringUtils.isEmpty(jsonType)) {
								if (jsonType.equals("openHomework")) {// 打开作业动态
									String mUserId = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_select_child_user_id", "");
									String mUserName = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_select_child_user_name", "");
									Intent intent = new Intent(context, HomeWorkTrendsActivity.class);
									intent.putExtra("studentId", mUserId);
									intent.putExtra("studentName", mUserName);
									intent.putExtra(ARG_CAN_ROTATE, canRotate);// 是否可以旋转
									context.startActivity(intent);
								}
							} else {
								// navBarIsShow defaults to true, so a missing key keeps the header
								// VISIBLE.
								int navBarIsShow = View.VISIBLE;
								if (!jsonIsNavBarShow) {
									navBarIsShow = View.GONE;
								}
								if (!StringUtils.isEmpty(jsonUrl)) {
									ParentPageRouter.launchCommonWebView(context, jsonShareContent, jsonShareType,
											jsonShareUrl, jsonUrl, "", navBarIsShow, canRotate,null,params,headers);
								}
							}
							// page_close finishes the current activity after either branch, even
							// when nothing was opened.
							if (jsonIsPageClose) {
								((Activity) context).finish();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * The push happens on the calling thread before the header is updated on the UI thread, so
	 * popTitle sees every received title.
	 */
	@Override
	public void onReceivedTitle(WebView view, final String title) {// 同步修改为H5标题
		if (isAdded()) {
			titleHistory.add(title);
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Logger2.error("onReceivedTitle 1", title);
					pageTitle = title;
					headerView.setCenterTitle(title);
				}
			});
		}
	}

	/**
	 * Acts only while a custom view is shown. It tells the callback that the view was hidden, then
	 * swaps the custom view back out for the web view in the same parent.
	 */
	@Override
	public void hideCustomView() {
		try {
			if (customView != null) {
				if (customViewCallback != null) {
					customViewCallback.onCustomViewHidden();
					customViewCallback = null;
				}
				ViewGroup viewGroup = (ViewGroup) customView.getParent();
				viewGroup.removeView(customView);
				viewGroup.addView(webView);
				customView = null;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Stores the callback in the base class field before opening the chooser, so the chooser's
	 * result has somewhere to go.
	 */
	@Override
	public void onShowFileChooser(final ValueCallback<Uri[]> uploadCallbackArray) {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					CommonWebViewFragment.this.uploadCallbackArray = uploadCallbackArray;
					showUploadChooser();
				}
			});
		}
	}

	/**
	 * The single-Uri form of the file chooser; it stores its callback in a separate field from the
	 * array form.
	 */
	@Override
	public void onOpenFileChooser(final ValueCallback<Uri> uploadCallback, String acceptType) {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					CommonWebViewFragment.this.uploadCallback = uploadCallback;
					showUploadChooser();
				}
			});
		}
	}

	/**
	 * Swaps the web view out for the new view inside the same parent and remembers both the view
	 * and its callback.
	 */
	@Override
	public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		try {
			// While a callback is already held, a new request only tells that callback to hide and
			// clears it; the new view is not shown.
			if (customViewCallback != null) {
				customViewCallback.onCustomViewHidden();
				customViewCallback = null;
			} else {
				ViewGroup viewGroup = (ViewGroup) webView.getParent();
				viewGroup.removeView(webView);// 隐藏webivew视图
				viewGroup.addView(view);// 显示自定义视图
				customView = view;
				customViewCallback = callback;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 处理页面标题
	 */
	protected void popTitle() {
		// The top entry belongs to the page being left. For example, [A, B] becomes [A] and the
		// header shows A. With a single entry the stack empties and the title stays as it was.
		if (!titleHistory.empty()) {
			titleHistory.pop();
			String currentFragmentTitle = "";
			if (!titleHistory.empty()) {
				currentFragmentTitle = titleHistory.peek();
				if (!StringUtils.isEmpty(currentFragmentTitle)) {// 设置标题
					headerView.setCenterTitle(currentFragmentTitle);
				}
			}
		}
	}

	/**
	 * onActivityResult recognises this result by resultCode RESULT_SCHOOL and sends the school
	 * name to the page.
	 */
	@Override
	public void selectSchool() {
		startActivityForResult(new Intent(getActivity(), ParentChooseSchoolActivity.class),
				ParentChooseSchoolActivity.RESULT_SCHOOL);
	}

	/**
	 * Hides the keyboard, opens a wheel picker over the page-supplied data starting at index 0,
	 * and sends the chosen string back as selectDataWidgeCallback.
	 */
	@Override
	public void reportEvent(final String parame) {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					notifyPauseState(false);
					WheelPicker.show(getActivity(), parame, 0, new WheelPicker.OnWheelSelectListener() {

						@Override
						public void onSelected(String result) {
							try {
								JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("selectDataWidgeCallback", new Object[]{result});
								callJsFunction(NativeJsFunctionNames.dispatchEvent, new Object[]{message});
								NativeCallJsUtils.invokeJsFunction(webView, NativeJsFunctionNames.selectDataWidgeCallback, new String[]{result});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			});
		}
	}

	/**
	 * The current, minimum and maximum timestamps are optional. Empty or malformed input passes
	 * empty strings to the picker, and the chosen timestamp is formatted with
	 * DateFormatter.DEFAULT_FORMAT before it goes back to the page.
	 */
	@Override
	public void showTimerPicker(final String parame) {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					String timeTemp = "";// 当前时间
					String minTime = "";// 最小时间
					String maxTime = "";// 最大时间
					if (!StringUtils.isEmpty(parame)) {
						try {
							JSONObject jsonObject = new JSONObject(parame);
							timeTemp = jsonObject.optString("timestamp");
							minTime = jsonObject.optString("min_timestamp");
							maxTime = jsonObject.optString("max_timestamp");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					notifyPauseState(false);
					TimePickerDialog.show(getActivity(), minTime, maxTime, timeTemp,
							TimePickerView.Type.YEAR_MONTH_DAY,
							"yyyy-MM-dd", new TimePickerDialog.OnTimeSelectedListener() {
								@Override
								public void onTimeSelected(String timestamp) {
									try {
										String dateStr = "" + DateFormatter.format(timestamp, DateFormatter.DEFAULT_FORMAT);
										JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("datetimeCallback", new Object[]{dateStr});
										callJsFunction(NativeJsFunctionNames.dispatchEvent, new Object[]{message});
										NativeCallJsUtils.invokeJsFunction(webView, NativeJsFunctionNames.datetimeCallback, new String[]{dateStr});
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
				}
			});
		}
	}

	@Override
	public void logEvent(final String json) {
		if (isAdded()) {
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						JSONObject jsonObject = new JSONObject(json);
						jsonObject.getString("pageName");
						jsonObject.getString("aid");
					} catch (JSONException e) {
					}
				}
			});
		}
	}

	/**
	 * 回调录音信息
	 */
	public void sendVoiceUploadCallback(final String data) {
		// Unlike callJsFunction, this calls the page directly instead of posting to the UI thread,
		// and only while the fragment is added and the web view exists.
		if (isAdded() && webView != null) {
			NativeCallJsUtils.invokeJsFunction(webView, NativeJsFunctionNames.uploadVoiceCallback, new String[] { data });
		}
	}

	@Override
	public void onPlayerCallbackNone(String message) {

	}

	/**
	 * Runs the base class openNativeRouteFromJs on the UI thread with the current activity.
	 */
	@Override
	public void openGuideStart(final String json) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CommonWebViewFragment.this.openNativeRouteFromJs(json,getActivity());
			}
		});
	}

	/**
	 * The school and region branches match on resultCode, while the select-data branch matches on
	 * requestCode, so a school result is handled first whatever request produced it. Each branch
	 * sends its string extra to the page both as an event and through the named callback.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ((resultCode == ParentChooseSchoolActivity.RESULT_SCHOOL)) {// 当选择学校回调
			if (data != null) {
				String schoolName = data.getStringExtra(ParentChooseSchoolActivity.SCHOOL_EXTRA_KEY);
				if (webView != null) {
					try {
						JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("selectSchoolCallback", new Object[]{schoolName});
						callJsFunction(NativeJsFunctionNames.dispatchEvent, new Object[]{message});
						NativeCallJsUtils.invokeJsFunction(webView, NativeJsFunctionNames.selectSchoolCallback, new String[]{schoolName});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else if (requestCode == REQUEST_SELECT_DATA) {
			// The picked data arrives as JSON text under "key_result_back_json_info" and is
			// forwarded unchanged.
			if (data != null) {
				String jsonInfo = data.getStringExtra("key_result_back_json_info");
				if (webView != null) {
					try {
						JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("selectDataWidgeCallback", new Object[]{jsonInfo});
						callJsFunction(NativeJsFunctionNames.dispatchEvent, new Object[]{message});
						NativeCallJsUtils.invokeJsFunction(webView, NativeJsFunctionNames.selectDataWidgeCallback, new String[]{jsonInfo});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else if ((resultCode == ParentChooseSchoolActivity.RESULT_REGION)) {// 当选择地区回调
			// The region string comes from an area-mode ParentChooseSchoolActivity launched by
			// onBackPressed.
			if (data != null) {
				String regionInfo = data.getStringExtra(ParentChooseSchoolActivity.REGION_EXTRA_KEY);
				if (webView != null) {
					try {
						JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("selectRegionCallback", new Object[]{regionInfo});
						callJsFunction(NativeJsFunctionNames.dispatchEvent, new Object[]{message});
						NativeCallJsUtils.invokeJsFunction(webView, NativeJsFunctionNames.selectRegionCallback, new String[]{regionInfo});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Unregisters the same three event ids that onCreate registered.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventCenter.unregister(1302, this);
		EventCenter.unregister(5011, this);
		EventCenter.unregister(1301, this);
		// Runs before teardown because it reads the player's current id and position.
		reportVideoExit();
		// Detaches the web view from its container before destroying it. Errors here are ignored,
		// and the keyboard is hidden last.
		if (webView != null) {
			try {
				webViewContainer.removeView(webView);
				webView.removeAllViews();
				webView.stopLoading();
				webView.clearHistory();
				webView.destroy();
				notifyPauseState(false);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Logs the click, then opens the customer service screen with the page's params as the
	 * "key_post_params" extra.
	 */
	@Override
	public void openOnlineService(final String params) {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					EventLogger.logEvent("m_1dib82tl", "online_svr_click");
					Intent intent = new Intent(getActivity(), CustomerServiceActiivty.class);
					intent.putExtra("key_post_params", params);
					startActivity(intent);
				}
			});
		}
	}

	@Override
	public void onNoOp(String json) {
	}

	/**
	 * Resumes the web view, then openGallery resets the video timing and may restart the player.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (webView != null) {
			try {
				webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
				webView.onResume();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs after the web view resumes, whether or not resuming threw.
		openGallery();
	}

	/**
	 * Pauses the web view and tells the page through pageUnload, then lets showWeChatPayDialog
	 * request a full-screen player layout.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (webView != null) {
			try {
				webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
				webView.onPause();
				// Skipped if pausing the web view throws, because it sits in the same try block.
				NativeCallJsUtils.invokeJsFunction(webView, NativeJsFunctionNames.pageUnload, new String[] { "" });
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Acts only once a video message with DNS params has arrived, and never for the "AUDIO"
		// media type.
		showWeChatPayDialog();
	}

	/**
	 * The page sends its own load-time report when it closes, and it is forwarded to
	 * reportPageLoadTime.
	 */
	@Override
	public void closeWebView(String parame) {
		reportPageLoadTime(parame);// 上报页面加载时长
	}

	/**
	 * 启动页面加载计时器
	 */
	public void startPageTimer() {
		// A null timer turns start, stop and reporting into no-ops, which lets setPageTimer(null)
		// switch timing off.
		if (pageLoadTimer != null) {
			pageLoadTimer.start();
		}
	}

	/**
	 * 停止页面加载计时器
	 */
	public void stopPageTimer() {
		if (pageLoadTimer != null) {
			pageLoadTimer.stop();
		}
	}

	/**
	 * Static so that callers outside this fragment can log a failed page load with its URL.
	 */
	public static void handleShareRequest(String page) {
		EventLogger.logEventSlots("m_mJOVpgSN", "page_load_failed",
				new String[] { page });
	}

	/**
	 * 上报页面加载耗时统计
	 */
	public void reportPageLoadTime(String parmes) {
		// Expects {"time": ..., "url": ...}. The server time is stored on the timer first, so that
		// getServerDuration can use it, and then both durations are logged with the URL. Empty
		// input or a missing timer does nothing.
		if (!StringUtils.isEmpty(parmes) && pageLoadTimer != null) {
			try {
				JSONObject jsonObject = new JSONObject(parmes);
				String time = jsonObject.optString("time");
				String url = jsonObject.optString("url");
				pageLoadTimer.setServerTime(time);
				double clientTime = pageLoadTimer.getDuration();
				double severTime = pageLoadTimer.getServerDuration();
				EventLogger.logEventSlots("m_mJOVpgSN", "page_load_time",
						new String[] { url, "" + clientTime, "" + severTime });
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Replaces the timer used by startPageTimer, stopPageTimer and reportPageLoadTime.
	 */
	public void setPageTimer(PageTimer pageTimer) {
		this.pageLoadTimer = pageTimer;

	}

	/**
	 * Each picture's URL is used as its url, cache key and tip. Any parse failure, including a
	 * missing list, is swallowed and nothing opens.
	 */
	@Override
	public void showPhotoBrowser(final String json) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					PrimaryPreviewPicsFromJS mPicsBean = JsonUtils.getGson().fromJson(
							json,
							PrimaryPreviewPicsFromJS.class);
					ArrayList<ImageActivity.ImagePagerItem> imagePagerItems = new ArrayList<ImageActivity.ImagePagerItem>();
					for (PrimaryPreviewPicsFromJS.PreviewPic previewPic : mPicsBean.getPics()) {
						ImageActivity.ImagePagerItem imagePagerItem = new ImageActivity.ImagePagerItem();
						imagePagerItem.url = previewPic.getUrl();
						imagePagerItem.cacheKey = previewPic.getUrl();
						imagePagerItem.tip = previewPic.getUrl();
						imagePagerItem.title = previewPic.getTitle();
						imagePagerItem.description = previewPic.getDesc();
						imagePagerItems.add(imagePagerItem);
					}
					// Opens the viewer only when at least one picture exists, starting at the
					// index the page supplied.
					if (imagePagerItems.size() != 0) {
						Intent intent = new Intent(getActivity(), ImageActivity.class);
						intent.putExtra("key_intent_data", imagePagerItems);
						intent.putExtra("smblog.extra.begin_postion", mPicsBean.getIndex());
						startActivity(intent);
					}
				} catch (Exception e) {
				}
			}
		});
	}

	@Override
	public void showVoicePanel(String json) {
		super.showVoicePanel(json);
	}

	@Override
	public void onTakePhotoRequest(String json) {
		super.onTakePhotoRequest(json);
	}

	/**
	 * Events 1301 and 1302 ask the page to refresh. Event 5011 forwards event.data as text through
	 * uploadImageCallBack, and a null payload throws there and is ignored.
	 */
	@Override
	public void onEvent(EventCenter.Event event) {
		super.onEvent(event);
		if (event != null) {
			switch (event.id) {
			case 1301:
			case 1302:
				try {
					JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("refreshPage", null);
					callJsFunction(NativeJsFunctionNames.dispatchEvent, new Object[]{message});
					callJsFunction(NativeJsFunctionNames.refreshPage, new String[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 5011:
				try {
					String refreshStr = event.data.toString();
					JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("uploadImageCallBack", new String[]{refreshStr});
					callJsFunction(NativeJsFunctionNames.dispatchEvent, new Object[]{message});
					callJsFunction(NativeJsFunctionNames.uploadImageCallBack, new String[]{refreshStr});
				} catch (Exception e) {
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * An empty title keeps the current title, and 0 for either color keeps the current color, so
	 * fully transparent black cannot be set through this path.
	 */
	@Override
	public void updateTitle(final String mNativeTitle, final int mNativeTitleColor, final int mNativeTitleBackgroundcolor) {
		if (isAdded()) {
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Logger2.error(" onReceivedTitle updateTitle", mNativeTitle);
					if (headerView != null) {
						if (!StringUtils.isEmpty(mNativeTitle)) {
							headerView.setCenterTitle(mNativeTitle);
						}
						if (mNativeTitleColor != 0) {
							headerView.setCenterTitleColor(mNativeTitleColor);
						}
						if (mNativeTitleBackgroundcolor != 0) {
							headerView.setBackgroundColor(mNativeTitleBackgroundcolor);
						}
					}
				}
			});
		}
	}

	/**
	 * Opens the official account list for the given id and name. It runs on the calling thread,
	 * and malformed JSON is printed and ignored.
	 */
	@Override
	public void showAlert(String json) {
		if (isAdded() && !StringUtils.isEmpty(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				String officialAccountId = jsonObject.optString("officialAccountId");// 官方账号id
				String officialAccountName = jsonObject.optString("officialAccountName");// 官方账号名字
				Intent intent = new Intent(getActivity(),OfficialAccountListActivity.class);
				intent.putExtra("parent_account_id", officialAccountId);
				intent.putExtra("parent_message_title",officialAccountName);
				getActivity().startActivity(intent);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Opens ParentChooseSchoolActivity in area mode with request code RESULT_REGION. The pick
	 * comes back through the region branch of onActivityResult.
	 */
	@Override
	public void onBackPressed() {// 选择区域
		if (isAdded()) {
			Intent intent = new Intent(getActivity(), ParentChooseSchoolActivity.class);
			intent.putExtra("key_is_sele_area", true);
			startActivityForResult(intent, ParentChooseSchoolActivity.RESULT_REGION);
		}
	}

	@Override
	public void updateUserAvatar(String json) {
	}

	/**
	 * Dispatches to openVideoType on the UI thread while the fragment is added.
	 */
	@Override
	public void onVideoTypeOpen(final String json) {
		if (isAdded()) {
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					openVideoType(json);
				}
			});
		}
	}

	/**
	 * Maps openType to a type number: "all" is 0, "group_task" 1, "book_listen" 2, "point_read" 3
	 * and "text_read" 4. Any other value stays -1 and nothing opens. Parse errors are ignored.
	 */
	private void openVideoType(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			int type = -1;
			String openType = jsonObject.optString("openType");
			if (StringUtils.isEqual(openType, "book_listen")) {
				type = 2;
			} else if (StringUtils.isEqual(openType, "point_read")) {
				type = 3;
			} else if (StringUtils.isEqual(openType, "text_read")) {
				type = 4;
			} else if (StringUtils.isEqual(openType, "group_task")) {
				type = 1;
			} else if (StringUtils.isEqual(openType, "all")) {
				type = 0;
			}
			if (type != -1) {
				shareHelper.openByType(type);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Reposts the raw JSON as EventCenter event 6176 for another listener and handles nothing
	 * itself. Empty input is dropped.
	 */
	@Override
	public void requestPermission(String json) {
		if (!StringUtils.isEmpty(json)) {
			EventCenter.Event event = new EventCenter.Event(6176, json);
			EventCenter.post(event);
		}
	}

	/**
	 * A non-empty tagName is added to the search history before the news search opens.
	 */
	@Override
	public void saveImage(final String json) {
		if (!StringUtils.isEmpty(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				String tagName = jsonObject.optString("tagName");
				int searchSource = jsonObject.optInt("searchSource");
				if (!StringUtils.isEmpty(tagName)) {
					ParentSearchKeyActivity.addSearchHistory(tagName);
					// A searchSource of 2 opens with "6". Any other value opens with "5",
					// including a missing key, which optInt turns into 0.
					if (searchSource==2) {
						ParentPageRouter.openNewsSearch(getActivity(), tagName,"6",searchSource,json);
					}else {
						ParentPageRouter.openNewsSearch(getActivity(), tagName,"5",searchSource,json);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Opens ParentBindChildPhoneActivity and does not reload the web view.
	 */
	@Override
	public void reloadPage() {
		Intent intent = new Intent(getActivity(),ParentBindChildPhoneActivity.class);
		getActivity().startActivity(intent);
	}

	/**
	 * Reads url from the page's JSON and answers with {"url": url, "result": {"host": ...}},
	 * carrying the fixed host string written below. The method and data fields are read but not
	 * used.
	 */
	@Override
	public void stopVideo(String json) {
		if (!StringUtils.isEmpty(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				final String url = jsonObject.optString("url");
				jsonObject.optString("method");
				jsonObject.optString("data");
				if (getActivity() != null) {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								// Builds the reply on the UI thread and sends it both as an
								// urlConnectMethodCallBack event and through the named callback.
								JSONObject jsonObject = new JSONObject();
								jsonObject.put("url",url);
								JSONObject result = new JSONObject();
								result.put("host", "v.video-host.example");
								jsonObject.put("result",result);
								JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("urlConnectMethodCallBack", new Object[]{jsonObject.toString()});
								callJsFunction(NativeJsFunctionNames.dispatchEvent, new Object[]{message});
								NativeCallJsUtils.invokeJsFunction(webView, NativeJsFunctionNames.urlConnectMethodCallBack, new String[]{jsonObject.toString()});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs an HTTP request for the page. The method is GET only when it is exactly "GET", and POST
	 * otherwise. The form-encoded flag is set only for the exact content type
	 * "application/x-www-form-urlencoded". Both results are routed to the page's own handler names
	 * with its callbackId.
	 */
	@Override
	public void updateProgress(String json) {
		final JsAjaxParams mJsAjaxParams = JsAjaxHelper.parseParams(json);
		final String callbackId = mJsAjaxParams.callbackId;
		JsAjaxHelper.sendRequest(mJsAjaxParams.url, mJsAjaxParams.data,
				new ApiListener() {
					@Override
					public void onApiError(int errorCode) {
						sendCallbackError(mJsAjaxParams.errorHandler, callbackId, "" + errorCode, JsAjaxHelper.getErrorMessage(errorCode));
					}

					@Override
					public void onApiCompleted(ApiResponse response) {
						// Completions whose response is not a JsRawResponse send no callback to
						// the page.
						if (response instanceof JsRawResponse) {
							sendCallbackSuccess(mJsAjaxParams.successHandler,
									callbackId,
									((JsRawResponse) response).getData(),
									"" + response.getErrorCode());
						}
					}

				},
				StringUtils.isEqual(mJsAjaxParams.method, "GET") ? HttpUtils2.RequestMethod.HTTP_METHOD_GET
						: HttpUtils2.RequestMethod.HTTP_METHOD_POST, StringUtils.isEqual(mJsAjaxParams.contentType, "application/x-www-form-urlencoded"));
	}

	/**
	 * Calls the page's success handler, named by the page, with callbackId, status and the data
	 * encoded as Base64 of its UTF-8 bytes. Any failure, such as null data, is swallowed and no
	 * callback is sent.
	 */
	private void sendCallbackSuccess(String successHandler, String callbackId, String data, String status) {
		try {
			NativeCallJsFunctionName functionName = new NativeCallJsFunctionName(successHandler, "");
			final JSONObject json = new JSONObject();
			json.put("callbackId", callbackId);
			json.put("data", Base64Util.encodeToString(data.getBytes("utf-8"), 0));
			json.put("status", status);
			NativeCallJsUtils.invokeJsFunction(webView, functionName, new String[]{json.toString()});
		} catch (Exception e) {
		}
	}

	/**
	 * Sends callbackId, the error text and the error code as status to the page's error handler.
	 * Failures are swallowed.
	 */
	private void sendCallbackError(String errorHandler, String callbackId, String errorCode, String errorText) {
		try {
			NativeCallJsFunctionName functionName = new NativeCallJsFunctionName(errorHandler, "");
			final JSONObject json = new JSONObject();
			json.put("callbackId", callbackId);
			json.put("errorMsg", errorText);
			json.put("status", errorCode);
			NativeCallJsUtils.invokeJsFunction(webView, functionName, new String[]{json.toString()});
		} catch (Exception e) {
		}
	}

	// 视频相关
	private void initVideoPlayer(View view) {
		// Below API 16 videoPlayView stays null, and the null checks elsewhere skip the player. On
		// API 16 and above the player starts hidden until openCamera shows it.
		if (Build.VERSION.SDK_INT >= 16) {
			videoPlayView = (ParentWebViewAndVideoPlayView) view.findViewById(R.id.parent_webview_top_videoplayer);
			videoPlayView.setVisibility(View.GONE);
			videoPlayView.setPlayerEventListener(new VideoEventListener());
			videoSessionId = ""+System.currentTimeMillis();
			lastResumeTime = System.currentTimeMillis();
		}
	}

	/**
	 * Parses the message into videoManager, shows the player and branches on the parsed type.
	 * "init" resolves hosts and then starts the player, "sort" refreshes the album and reports the
	 * current id, and "choose" plays the item matching currentPlayingVideoId. Other types only
	 * make the player visible.
	 */
	@Override
	public void openCamera(String json) {
		videoManager.parseMessage(json);
		String videoType = videoManager.type;
		if (videoPlayView != null) {
			videoPlayView.setVisibility(View.VISIBLE);
		}
		if (videoType.equals("init")) {
			HostResolver.resolveHosts(getActivity(), videoManager.httpDnsParams, new HostResolver.ResolveCallback() {
				@Override
				public void onResolved(boolean succeed, String originHost, String resolvedHost, String eTag) {
					// Both outcomes report the original host and then refresh the player with
					// logging. On success the resolved host is first written into the items.
					HashMap<String, String> reportParams = new HashMap<>();
					reportParams.put("host", originHost);
					if (succeed) {
						videoManager.setCurrentPlayingVideoId(resolvedHost);
						videoManager.replaceHostInItems(resolvedHost);
						PlayerManager.reportHost("", reportParams);
					} else {
						refreshVideoPlayer(true);
						PlayerManager.reportHost("", reportParams);
					}
					refreshVideoPlayer(true);
				}
			});
		}else if (videoType.equals("sort")) {
			// The extra info of a "sort" message is stored as the current id before the album list
			// is refreshed.
			String sortData = videoManager.getExtraInfo();
			videoManager.setCurrentPlayingVideoId(sortData);
			videoPlayView.refreshAlbum(videoManager.getAlbumItems());
			if (getActivity()!=null) {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("type","sort");
							jsonObject.put("videoId",videoPlayView.getCurrentVideoId());
							JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("videoListCallBack", new String[]{jsonObject.toString()});
							callJsFunction(NativeJsFunctionNames.dispatchEvent, new Object[]{message});
							NativeCallJsUtils.invokeJsFunction(webView, NativeJsFunctionNames.videoListCallBack, new String[]{jsonObject.toString()});
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			}
		}else if (videoType.equals("choose")) {
			// Plays on the UI thread and only when the id matches an item in the album; an unknown
			// id does nothing.
			String videoId = videoManager.currentPlayingVideoId;
			final VideoInfo video = videoManager.findItemById(videoId);
			if (video != null) {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						videoPlayView.setCurrentVideoId(video.videoId);
						videoPlayView.setMediaInfo(video.type,video.title);
						videoPlayView.playVideo(video.url);
					}
				});
			}
		}
	}

	/**
	 * Maps player event codes to actions. 103 reports the exit, releases the players and finishes
	 * the activity. 20001 and 20003 send the current video to the page, and 20003 also remembers
	 * it per album. 1102 switches the type to "choose". Every other listed code only logs
	 * analytics.
	 */
	private class VideoEventListener implements PlayerEventListener {
		@Override
		public void onPlayerEvent(int playerEvent, String uuid, int playerType, Object... params) {
			// Taken on every event but used only by event 108, to measure time since
			// lastResumeTime.
			long curResumeTime = System.currentTimeMillis();
			String videoId = "";
			String mediaType = "";
			if (videoPlayView != null) {
				videoId = videoPlayView.getCurrentVideoId();
				mediaType = videoPlayView.getMediaType();
			}
			if (playerEvent == 103) {
				reportVideoExit();
				if (videoPlayView != null) {
					JCVideoPlayer.releaseAllVideos();
					videoPlayView.resetState();
				}
				Log.e("MyUserActionStandard",""+getActivity());
				if (getActivity()!=null) {
					getActivity().finish();
				}
			}else if (playerEvent == 20001) {
				if (videoPlayView != null) {
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("videoId",videoPlayView.getCurrentVideoId());
						JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("videoHeaderBtnCallBack", new String[]{jsonObject.toString()});
						callJsFunction(NativeJsFunctionNames.dispatchEvent, new Object[]{message});
						NativeCallJsUtils.invokeJsFunction(webView, NativeJsFunctionNames.videoHeaderBtnCallBack, new String[]{jsonObject.toString()});
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}else if (playerEvent == 105) {
				String errorText = "";
				if (params!=null && params.length!=0) {
					errorText = (String) params[0];
				}
				EventLogger.logEventSlots("m_65zlpO9I", "o_GQZL97lb", new String[]{videoSessionId,videoId,errorText,"",mediaType});
			}else if (playerEvent == 3) {
				EventLogger.logEventSlots("m_65zlpO9I", "o_yn5mGSW0", new String[]{videoSessionId,videoId,"pause","",mediaType});
			}else if (playerEvent == 4) {
				EventLogger.logEventSlots("m_65zlpO9I", "o_yn5mGSW0", new String[]{videoSessionId,videoId,"play","",mediaType});
			}else if (playerEvent == 106) {
				EventLogger.logEventSlots("m_65zlpO9I", "o_M6vnkkzQ", new String[]{videoSessionId,videoId,"","",mediaType});
			}else if (playerEvent == 107) {
				EventLogger.logEventSlots("m_65zlpO9I", "o_7mUZV06s", new String[]{videoSessionId,videoId,"","",mediaType});
			}else if (playerEvent == 20003) {
				// The id remembered in CommonTypeStore under the album id is read back by
				// refreshVideoPlayer, so the player resumes from the same item next time.
				String curId = videoPlayView.getCurrentVideoId();
				VideoInfo video = videoManager.findItemById(curId);
				AlbumInfo album = videoManager.videoData;
				if (video != null) {
					String formatType = videoManager.type;//回调所需参数
					String formatVideoId= video.videoId;
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("type",formatType);
						jsonObject.put("videoId",formatVideoId);
						JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("videoListCallBack", new String[]{jsonObject.toString()});
						callJsFunction(NativeJsFunctionNames.dispatchEvent, new Object[]{message});
						NativeCallJsUtils.invokeJsFunction(webView, NativeJsFunctionNames.videoListCallBack, new String[]{jsonObject.toString()});
						if (album!=null) {
							CommonTypeStore.putNestedValue(album.albumId,video.videoId,"common_type_video");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			else if (playerEvent == 108) {
				// Integer division truncates, so 125400 ms since the last resume is logged as 125
				// seconds. The total duration from the player is divided the same way.
				long duration = curResumeTime-lastResumeTime;
				duration = duration/1000;
				EventLogger.logEventSlots("m_65zlpO9I", "o_2nWdzFiT", new String[]{videoSessionId,videoId,duration+"",videoPlayView.getDuration()/1000+"",mediaType});
			}else if (playerEvent == 1101) {
				EventLogger.logEventSlots("m_65zlpO9I", "o_lYmf7t0E", new String[]{videoSessionId,videoId,"","",mediaType});
			}else if (playerEvent == 1102) {
				// Later player events and callbacks see "choose" as the type, because videoManager
				// is shared.
				videoManager.type = "choose";
				EventLogger.logEventSlots("m_65zlpO9I", "o_nL6jcBof", new String[]{videoSessionId,videoId,"","",mediaType});
			}else if (playerEvent == 1100) {
				EventLogger.logEventSlots("m_65zlpO9I", "o_rjkSttfR", new String[]{videoSessionId,videoId,"","",mediaType});
			}else if (playerEvent == 1103) {
				EventLogger.logEventSlots("m_65zlpO9I", "o_GqxvAGr5", new String[]{videoSessionId,videoId,"","",mediaType});
			}
		}
	}

	/**
	 * Always passes the album list and its show flag to the player. It plays only when the album
	 * holds at least one item.
	 */
	public void refreshVideoPlayer(boolean isLog) {
		List<VideoInfo> album = videoManager.albumItems;
		AlbumInfo videoData = videoManager.videoData;
		boolean showAlbum = videoManager.showAlbum;
		videoPlayView.setAlbumData(album,showAlbum);
		if (album!=null && album.size()!=0) {
			String curVideoId = "";
			if (videoData!=null) {
				curVideoId = CommonTypeStore.getNestedValue(videoData.albumId,"common_type_video");
				videoPlayView.setCoverUrl(videoData.albumImage);
			}
			// The first item plays unless CommonTypeStore holds a remembered id for this album
			// that still matches an item.
			VideoInfo curVideo = album.get(0);
			if (!StringUtils.isEmpty(curVideoId)) {
				VideoInfo video = videoManager.findItemById(curVideoId);
				if (video != null) {
					curVideo = video;
				}
			}
			// Starts from position 0 with the title as an extra argument, then records the id and
			// media type that the share and analytics paths read.
			videoPlayView.startPlay(curVideo.url,0,new Object[]{curVideo.title});
			videoPlayView.setCurrentVideoId(curVideo.videoId);
			videoPlayView.setMediaInfo(curVideo.type,curVideo.title);//设置分享type
			if (isLog) {
				EventLogger.logEventSlots("m_65zlpO9I", "o_CiZY5CRH", new String[]{videoSessionId,curVideo.videoId,"","",curVideo.type});
				videoPlayView.handlePlayClick();
			}
		}
	}

	/**
	 * Logs the current position and the elapsed time, both in whole seconds. Nothing is logged
	 * before any video message with DNS params has arrived or while no video id is set.
	 */
	public void reportVideoExit() {
		if (videoPlayView != null && videoManager!=null) {
			if (videoManager.httpDnsParams == null) {
				return;
			}
			String videoId = videoPlayView.getCurrentVideoId();
			if (StringUtils.isEmpty(videoId)) {
				return;
			}
			String mediaType = videoPlayView.getMediaType();
			long curResumeTime = 0;
			curResumeTime = System.currentTimeMillis();
			int curPosition = 0;
			if (videoPlayView != null) {
				curPosition = videoPlayView.getCurrentPosition()/1000;
			}
			//返回秒
			long duration = curResumeTime-lastResumeTime;
			// Truncated to whole seconds; for example 93500 ms becomes 93, and the player position
			// is converted the same way.
			duration = duration/1000;
			EventLogger.logEventSlots("m_65zlpO9I", "o_MvbWhg0h", new String[]{videoSessionId,videoId,curPosition+"",duration+"",mediaType});
		}
	}

	/**
	 * Restarts the elapsed-time base on each resume and re-attaches a fresh listener once video
	 * has been set up.
	 */
	private void openGallery() {
		lastResumeTime = System.currentTimeMillis();
		if (videoPlayView != null) {
			if (videoManager!=null && videoManager.httpDnsParams != null) {
				videoPlayView.setPlayerEventListener(new VideoEventListener());
			}
			Log.e("initOnResumVideoInf",""+videoPlayView.playState);
			if (videoManager.albumItems != null) {
				// The player is restarted without logging only when album items exist and the
				// static orientation field is not 2.
				if (ParentWebViewAndVideoPlayView.orientation != 2) {
					refreshVideoPlayer(false);
				}
			}
		}
	}

	/**
	 * Requests a full-screen layout only after a video message with DNS params has arrived, and
	 * never for media type "AUDIO".
	 */
	private void showWeChatPayDialog() {
		if (getActivity() != null && videoPlayView != null && videoManager!=null && videoManager.httpDnsParams != null) {
			String mediaType = videoPlayView.getMediaType();
			if (!StringUtils.isEqual(mediaType, "AUDIO")) {
				videoPlayView.requestFullscreenLayout();
			}
		}
	}

	/**
	 * Configures the header from the page's JSON. show defaults to true when the key is absent,
	 * and an image takes precedence over text for the right button. Malformed JSON is printed and
	 * nothing changes.
	 */
	@Override
	public void refreshPage(String json) {
		if (isAdded()) {
			if (!StringUtils.isEmpty(json)) {
				try {
					JSONObject jsonObject = new JSONObject(json);
					boolean show = true;
					// has() is checked first so that an absent key keeps true, since optBoolean
					// alone would give false.
					if (jsonObject.has("show")) {
						show = jsonObject.optBoolean("show");
					}
					final boolean finalShow = show;
					final String rightText = jsonObject.optString("rightText");
					final String rightTextColor = jsonObject.optString("rightTextColor");
					final String nextAction = jsonObject.optString("nextAction");
					final String rightImage = jsonObject.optString("rightImage");
					// Set on the calling thread before the UI update is posted, and set whether or
					// not the header is shown.
					needCallBack = jsonObject.optBoolean("needCallBack");
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (headerView != null) {
								if (!hideHeaderView) {
									headerView.setVisibility(finalShow ? View.VISIBLE : View.GONE);
								}
							}
							if (finalShow) {
								// An image replaces both the icon and the text. Text replaces the
								// icon and forces the button visible. With neither, the button
								// keeps its current look.
								if (!StringUtils.isEmpty(rightImage)) {
									headerView.setRightImage(rightImage);
									headerView.setRightButtonIcon(0);
									headerView.setRightText("");
								}else if (!StringUtils.isEmpty(rightText)) {
									headerView.setRightText(rightText);
									headerView.setRightButtonIcon(0);
									if (!StringUtils.isEmpty(rightTextColor) && !StringUtils.isEqual(rightTextColor, "undefine")) {
										try {
											// The color is accepted with or without a leading "#";
											// for example "ff0000" becomes "#ff0000". The literal
											// "undefine" is skipped, and an unparsable color is
											// printed and ignored.
											String hex = rightTextColor.startsWith("#") ? rightTextColor.substring(1) : rightTextColor;
											int color = Color.parseColor("#" + hex);
											headerView.setRightTextColor(color);
										} catch (IllegalArgumentException e) {
											e.printStackTrace();
										}
									}
									headerView.setRightVisibility(View.VISIBLE);
								}
								// Stored only while the header is shown, so a hide request keeps
								// the previous action.
								topBarAction = nextAction;
							}
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 处理自定义的跳转
	 */
	public void handleTopBarAction() {
		// Exactly one route runs: a page callback when needCallBack is set, otherwise opening
		// topBarAction as a URL.
		if (needCallBack) {
			try {
				JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("setTopBarInfoCallBack", new Object[]{""});
				callJsFunction(NativeJsFunctionNames.dispatchEvent, new Object[]{message});
				callJsFunction(NativeJsFunctionNames.setTopBarInfoCallBack, new String[]{""});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (!needCallBack) {
			ParentPageRouter.openWebViewByUrl(getActivity(), topBarAction);
		}
	}

	/**
	 * Setting isRecorderEnabled makes the handler skip its success path, so the overlay waits for
	 * onPageFinished2 through onRecordResult.
	 */
	public void showLoading2(String json) {
		isRecorderEnabled = true;
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					errorView.showState(CustomErrorInfoView.ViewState.LOADING);
				}
			});
		}
	}

	/**
	 * Shows success and cancels the timeout unless success was already shown with pending2 set.
	 */
	public void onPageFinished2(String json) {
		if (!pending2 && getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (webView != null) {
						CommonWebViewFragment.this.showLoadResult(true, "");
					}
					mMainHandler.removeMessages(MSG_LOAD_TIMEOUT);
				}
			});
		}
	}

	/**
	 * 在当前页面之上打开新的fragment
	 *
	 * @param args
	 * @param fragmentName
	 * @param tag
	 */
	@Override
	protected void openFragment(Bundle args, String fragmentName, String tag) {
		// Adds the new fragment above this one in the same container and hides this one, so the
		// web view keeps its state underneath.
		Fragment newFragment = createFragment(fragmentName);
		newFragment.setArguments(args);
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.parent_common_webview_fragment, newFragment, tag).show(newFragment);
		transaction.hide(CommonWebViewFragment.this);
		// The back-stack entry is what lets handleBack2 pop back to this page instead of finishing
		// the activity.
		transaction.addToBackStack(tag);
		// Allows committing after the activity has saved its state, at the cost of losing this
		// transaction if that state is restored.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Ignored while detached or before the web view exists. Otherwise it replaces the URL, shows
	 * LOADING and reloads with a fresh timeout.
	 */
	@Override
	protected void loadPage(String url) {
		if (isAdded() && webView != null) {
			mLoadUrl = url;
			errorView.showState(CustomErrorInfoView.ViewState.LOADING);
			loadCurrentUrl(webView);
		}
	}

	/**
	 * 初始化时的全屏设置
	 */
	@Override
	protected void applyFullScreen() {
		// The flags are set on the web view only, and only when fullScreen is set.
		if (fullScreen && webView != null) {
			int uflag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
			webView.setSystemUiVisibility(uflag);
		}
	}

	/**
	 * While pausedByJs is set, back is intercepted only when the page has history; otherwise the
	 * base class decides.
	 */
	@Override
	protected boolean shouldInterceptBack() {
		if (pausedByJs) {
			return webView.canGoBack();
		}
		return super.shouldInterceptBack();
	}

	/**
	 * Goes back one page in the web view without touching titles or the comment bar, unlike
	 * handleBack2.
	 */
	@Override
	protected void onBackIntercepted() {
		webView.goBack();
	}

	/**
	 * 设置webview下拉刷新
	 * @param enabled
	 */
	@Override
	public void usePullRefresh(final boolean enabled) {
		// Switches to pulling from the top, whose listener reloads the page, or back to DISABLED,
		// on the UI thread and only while the fragment is added.
		if (isAdded()) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					refreshWebView.setMode(enabled ? PullMode.PULL_FROM_START : PullMode.DISABLED);
				}
			});
		}
	}
}
