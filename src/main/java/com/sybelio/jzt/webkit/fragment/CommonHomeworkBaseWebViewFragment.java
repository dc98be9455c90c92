/*
 * Homework pages live in a stack of web view fragments, and this base class answers the page's
 * page-queue calls. pageQueueNew opens a new fragment described by JSON, and pageQueueBack pops
 * the back stack to a named, indexed or relative entry and reloads the target. pageQueueRefresh
 * reloads this page with merged init params, and pageQueueQuit finishes the activity. Script calls
 * are posted to the UI thread, where the JSON is parsed; any exception is swallowed and the call
 * has no further effect. loadParams holds this page's init params as a JSON object string, and
 * getInitParams hands it to the page. Back presses go through handleBack, which can intercept,
 * pop, finish, or ask for confirmation while exitPending is set.
 */
package com.sybelio.jzt.webkit.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.sybelio.jzt.crypto.CommonUtils;
import com.sybelio.jzt.pay.PayHelper;
import com.sybelio.jzt.pay.sdk.PayResultListener;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.jzt.webkit.NativeJsFunctionNames;
import com.sybelio.jzt.webkit.cw.CommonCrossWalkWebViewFragment;
import com.sybelio.ui.dialog.BaseDialog.DialogFactoryCallback;
import com.sybelio.library.xwalk.XWalkLoader;
import com.sybelio.network.NetworkUtils;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;
import com.sybelio.webkit.NativeCallJsFunctionName;

import java.util.Map;

import org.json.JSONObject;

/**
 * 作业页面 WebView 基类：页面栈、横竖屏切换、支付及退出确认
 */
public abstract class CommonHomeworkBaseWebViewFragment extends CommonRecordWebViewFragment {

    protected static final String URL_KEY = "url";
    protected static final String NAME_KEY = "name";
    protected static final String STEP_KEY = "step";
    protected static final String INDEX_KEY = "index";
    protected static final String INIT_PARAMS_KEY = "initParams";
    protected static final String ORIENTATION_KEY = "orientation";
    protected static final String USE_NEW_CORE_KEY = "useNewCore";
    protected static final String FULL_SCREEN_KEY = "fullScreen";
    protected static final String HEADERS_KEY = "headers";

    /**
     * Read in onCreate to restore loadParams from saved state. When the key is absent, the value
     * taken from the arguments is kept.
     */
    private static final String SAVE_PARAMS_KEY = "save_current_params";

    protected Handler handler = new Handler();
    /**
     * Default URL that pageQueueRefresh reloads when its JSON gives none. It is empty when the
     * arguments lack load_url and stays null when there are no arguments.
     */
    public String loadUrl;
    /**
     * JSON object string of init params. An empty value means none, and mergeInitParams then
     * starts from {}.
     */
    protected String loadParams = "";
    protected String loadTitle;
    /**
     * Last orientation requested. onResume applies it again while the page is visible; an empty
     * value means there is nothing to apply.
     */
    protected String pendingOrientation = "";

    protected CustomAlertDialog exitDialog;

    protected boolean fullScreen = false;
    protected boolean showCloseButton = false;

    /**
     * While true, handleBack shows the exit confirmation instead of navigating. Confirming clears
     * the flag and runs handleBack again.
     */
    protected boolean exitPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys match the ones pageQueueNew writes into the Bundle it builds for a new page.
        if (getArguments() != null) {
            loadParams = getArguments().getString("load_params", "");
            loadUrl = getArguments().getString("load_url", "");
            fullScreen = getArguments().getBoolean("full_screen");
            loadTitle = getArguments().getString("load_title");
            showCloseButton = getArguments().getBoolean("show_close_bt");
        }
        // Saved state overrides the arguments, so params merged by a back or refresh call survive
        // re-creation.
        if (null != savedInstanceState) {
            loadParams = savedInstanceState.getString(SAVE_PARAMS_KEY, loadParams);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The parent class clears visibleToUser when the fragment is hidden, so a hidden page does
        // not reapply its orientation over the page in front.
        if (visibleToUser) {
            applyPendingOrientation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //页面重新显示且网络可用时通知页面刷新
            if (NetworkUtils.isNetworkConnected()) {
                notifyPageShown();
            }
            // setScreenOrientation treats any value other than landscape as portrait. Recording
            // this value therefore keeps onResume requesting portrait, matching the request on the
            // next line.
            pendingOrientation = "protrait";
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * CrossWalk is chosen only when core equals the string crossWalk and XWalkLoader reports it
     * available for this activity. In every other case CommonWebViewFragment is returned, so an
     * unavailable core falls back rather than failing.
     */
    protected Fragment createWebViewFragment(String core) {
        if (XWalkLoader.isAvailable(getActivity()) && StringUtils.isEqual(core, "crossWalk")) {
            return new CommonCrossWalkWebViewFragment();
        } else {
            return new CommonWebViewFragment();
        }
    }

    @Override
    public void pageQueueNew(final String json) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // optString yields an empty string for any missing key. A missing name
                    // therefore opens the page under an empty name, and a missing orientation ends
                    // in a portrait request.
                    JSONObject param = new JSONObject(json);
                    String url = param.optString(URL_KEY);
                    String name = param.optString(NAME_KEY);
                    String initParams = param.optString(INIT_PARAMS_KEY);
                    String orientation = param.optString(ORIENTATION_KEY);
                    String useNewCore = param.optString(USE_NEW_CORE_KEY);
                    boolean isFull = param.optBoolean(FULL_SCREEN_KEY);
                    String headers = param.optString(HEADERS_KEY);
                    Bundle bundle = new Bundle();
                    bundle.putString("load_url", url);
                    bundle.putString("load_params", initParams);
                    // 仙境页面加上关闭按钮
                    if (name.startsWith("fairyland_app")) {
                        bundle.putBoolean("show_close_bt", true);
                    }
                    // Landscape pages always get full_screen; the fullScreen flag also forces it
                    // for portrait pages.
                    if (StringUtils.isEqual(orientation, "landscape") || isFull) {
                        bundle.putBoolean("full_screen", true);
                    }
                    // headers is passed on as a single string, empty when the JSON has none.
                    bundle.putString("key_webview_refer", headers);
                    openFragment(bundle, useNewCore, name);
                    // This runs on the fragment that received the call, so it is this fragment's
                    // pendingOrientation that records the new page's orientation.
                    setScreenOrientation(orientation);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void pageQueueBack(final String json) {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject params = new JSONObject(json);
                        String url = params.optString(URL_KEY);
                        String name = params.optString(NAME_KEY);
                        String initParams = params.optString(INIT_PARAMS_KEY);
                        // Computed from this fragment's own loadParams before any pop. The target
                        // page therefore receives this page's params overlaid with the JSON's
                        // initParams.
                        String params_current = mergeInitParams(initParams);
                        // index stays -1 when the key is missing or not an int, which leaves the
                        // step rule free to apply.
                        int index = -1;
                        try {
                            index = params.getInt(INDEX_KEY);
                        } catch (Exception ignored) {

                        }
                        // The rules are checked in order: name first, then index, then step.
                        // optInt returns 0 when step is absent, which targets the top entry, size
                        // - 1, and pops nothing.
                        int step = params.optInt(STEP_KEY);
                        // The size is read before popping. Because popBackStack is asynchronous,
                        // the comparisons below see the stack as it was.
                        int backStackSize = getFragmentManager().getBackStackEntryCount();
                        if (!StringUtils.isEmpty(name)) {
                            // Flag 0 keeps the matched entry itself and pops only the entries
                            // above it.
                            getFragmentManager().popBackStack(name, 0);
                        } else if (index >= 0) {
                            getFragmentManager().popBackStack(index, 0);
                        } else if (step >= 0) {
                            // Example: with 4 entries and step 1, targetIndex is 4 - 1 - 1 = 2,
                            // one below the top entry at 3. From here on, index serves both as the
                            // id passed to popBackStack and as the position read with
                            // getBackStackEntryAt.
                            int targetIndex = backStackSize - step - 1;
                            index = targetIndex;
                            getFragmentManager().popBackStack(targetIndex, 0);
                        }
                        if (backStackSize > 0) {
                            // An index below the top means a page further down is reloaded through
                            // its own loadUrlWithParams. An index equal to the top means this page
                            // stays and reloads itself.
                            if (index < backStackSize - 1) {
                                // Each entry is named by the tag of the page it added, so the
                                // entry at index names the target page.
                                Fragment targetFragment = getFragmentManager().findFragmentByTag(getFragmentManager().getBackStackEntryAt(index).getName());
                                // Only homework pages can take the reload; a fragment of any other
                                // type at that entry is left as it is.
                                if (targetFragment instanceof CommonHomeworkBaseWebViewFragment) {
                                    ((CommonHomeworkBaseWebViewFragment) targetFragment).loadUrlWithParams(url, params_current);
                                }
                            } else if (index == backStackSize - 1) {
                                // Unlike loadUrlWithParams, this path loads url even when it is
                                // empty and assigns params even when they are empty.
                                loadPage(url);
                                loadParams = params_current;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    @Override
    public void pageQueueQuit() {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Finishing the activity closes every page in the stack at once.
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public void pageQueueRefresh(final String json) {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An empty json does nothing. Otherwise loadParams is merged before the
                        // reload so getInitParams serves the new values, and a missing url falls
                        // back to loadUrl. If the merge fails, loadParams becomes an empty string.
                        if (!StringUtils.isEmpty(json)) {
                            JSONObject params = new JSONObject(json);
                            String initParams = params.optString(INIT_PARAMS_KEY);
                            loadParams = mergeInitParams(initParams);
                            String url = params.optString(URL_KEY);
                            if (!StringUtils.isEmpty(url)) {
                                loadPage(url);
                            } else {
                                loadPage(loadUrl);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    @Override
    public void setScreenOrientation(final String orientation) {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Recorded before the request so onResume can apply it again. Any value other
                    // than exactly landscape, including an empty one, requests portrait.
                    pendingOrientation = orientation;
                    if (StringUtils.isEqual(orientation, "landscape")) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            });
        }
    }

    @Override
    public String getInitParams() {
        // loadParams goes through buildServerParams on every call, so the next call reflects any
        // later merge.
        return CommonUtils.buildServerParams(loadParams);
    }

    @Override
    public void payOrder(final String param) {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject(param);
                        // handler names the page function to call back with the result; it becomes
                        // the callback target, paired with an empty second field.
                        String cb = json.optString("handler");
                        final NativeCallJsFunctionName nativeCallJsFunctionName = new NativeCallJsFunctionName(cb, "");
                        PayHelper.startPay(getActivity(), param, new PayResultListener() {
                            @Override
                            public void onPayResult(int resultCode, String resultMessage, int payType) {
                                try {
                                    // The result is built as resultCode under orderType, the
                                    // message under msg, and payType under code. Keep this mapping
                                    // as it is when changing the listener.
                                    JSONObject payResult = new JSONObject();
                                    payResult.put("orderType", resultCode);
                                    payResult.put("msg", resultMessage);
                                    payResult.put("code", payType);
                                    callJsFunction(nativeCallJsFunctionName, new String[]{payResult.toString()});
                                } catch (Exception e) {
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    @Override
    public void onEvent(String eventName, final String cb, final Object[] args) {
        // Overrides the parent's version: the callback runs directly on the calling thread,
        // without the parent's isAdded check or UI-thread post.
        callJsFunction(new NativeCallJsFunctionName(cb, ""), args);
    }

    /**
     * 页面重新显示时通知 JS 刷新数据
     */
    protected void notifyPageShown() {
        // interactionEnabled comes from the parent and starts false, so no refresh is sent until a
        // subclass sets it.
        if (isAdded() && interactionEnabled) {
            callJsFunction(NativeJsFunctionNames.refreshData, new String[]{""});
        }
    }

    /**
     * Overlays the keys of param on a copy of loadParams and returns the result as a JSON string;
     * loadParams itself is not changed. Each value is converted with StringUtils.valueOf. Example:
     * loadParams {"a":"1"} and param {"b":"x"} give {"a":"1","b":"x"}, and a key present in both
     * takes param's value. An empty param yields loadParams' content, and any parse failure
     * returns an empty string.
     */
    private String mergeInitParams(String param) {
        String initParams = "";
        try {
            Map<String, Object> maps = JsonUtils.getGson().fromJson(param, Map.class);
            JSONObject nowInitParams = new JSONObject(StringUtils.isEmpty(loadParams) ? "{}" : loadParams);
            if (maps != null) {
                for (String key : maps.keySet()) {
                    nowInitParams.put(key, StringUtils.valueOf(maps.get(key)));
                }
            }
            initParams = nowInitParams.toString();
        } catch (Exception e) {
        }
        return initParams;
    }

    private void applyPendingOrientation() {
        // An empty value means no orientation was requested yet, so the activity's current
        // orientation is left alone.
        if (!StringUtils.isEmpty(pendingOrientation)) {
            setScreenOrientation(pendingOrientation);
        }
    }

    /**
     * CORE receives the page's useNewCore string, and pageName receives its name, which is also
     * the name pageQueueBack searches the back stack for.
     */
    protected abstract void openFragment(Bundle initParams, String CORE, String pageName);

    protected abstract void loadPage(String url);

    /**
     * Called on a fragment further down the stack by pageQueueBack. An empty url or empty params
     * leaves that part unchanged.
     */
    protected void loadUrlWithParams(String url, String initParams) {
        if (!StringUtils.isEmpty(url)) {
            loadPage(url);
        }
        if (!StringUtils.isEmpty(initParams)) {
            loadParams = initParams;
        }
    }

    @Override
    public void htmlLoadStart(String method, int status) {

    }

    @Override
    public void htmlLoadError(String url, String code) {

    }

    public void handleBack() {
        if (!exitPending) {
            if (shouldInterceptBack()) {
                onBackIntercepted();
            } else {
                // With one entry left, the activity finishes instead of popping. Otherwise
                // popBackStackImmediate removes the top page at once.
                if (getFragmentManager().getBackStackEntryCount() == 1) {
                    getActivity().finish();
                } else {
                    getFragmentManager().popBackStackImmediate();
                }
            }
        } else {
            showExitDialog();
        }
    }

    protected void showExitDialog() {
        // A dialog still showing is dismissed before the field is replaced, so at most one stays
        // open. Confirming clears exitPending and reruns handleBack, which then navigates;
        // cancelling dismisses the dialog and calls onExitCancelled.
        if (null != exitDialog && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        exitDialog = DialogFactory.createConfirmDialog(getActivity(), "确定退出？", "", new DialogFactoryCallback() {
            @Override
            public void onAction() {
                exitPending = false;
                handleBack();
            }
        }, new DialogFactoryCallback() {
            @Override
            public void onAction() {
                exitDialog.dismiss();
                onExitCancelled();
            }
        }, true);

        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    protected void onExitCancelled() {

    }

    /**
     * Subclasses return true to consume back presses through onBackIntercepted. It is consulted
     * only while exitPending is false.
     */
    protected boolean shouldInterceptBack() {
        return false;
    }

    protected void onBackIntercepted() {

    }

}
