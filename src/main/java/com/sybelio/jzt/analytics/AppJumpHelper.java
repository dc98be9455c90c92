/*
 * Opens another of the family's apps from a JSON jump description and, on the receiving side,
 * turns the jump extras back into a page. openApp maps the "name" field to a scheme, a package and
 * a default download address, and logs whether the target is installed. It then either starts the
 * scheme, carrying type, params and url in the INTENT_JUMP_* extras, or shows the download page in
 * a web view. handleJumpIntent reads those same three extras from an incoming intent and routes to
 * a tab, web page, order page or homework trends page, after checking that the requested student
 * belongs to the current parent. openStudentApp is a shortcut that builds the JSON for the student
 * app.
 */
package com.sybelio.jzt.analytics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.activity.HomeWorkTrendsActivity;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.activity.ParentCommonWebViewActivity;
import com.sybelio.jzt.activity.settings.SettingWebViewActivity;
import com.sybelio.jzt.activity.user.ParentLoginCodeActivity;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.fragment.ParentFragment;
import com.sybelio.jzt.fragment.ParentLiveFragment;
import com.sybelio.jzt.fragment.ParentStudySelfFragment;
import com.sybelio.jzt.fragment.UserFragment;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppJumpHelper {

    /**
     * Values of the jump type extra that handleJumpIntent recognises; any other type starts
     * nothing.
     */
    public static final String JUMP_TYPE_TAB = "tab";
    public static final String JUMP_TYPE_H5 = "h5";
    public static final String JUMP_TYPE_PARENT_ORDER = "parentOrder";
    public static final String JUMP_TYPE_PARENT_TRENDS = "parentTrends";

    /**
     * Extra keys written by openApp onto the scheme intent and read back by handleJumpIntent, so
     * both sides must use the same strings.
     */
    public static final String INTENT_JUMP_TYPE = "intent_jump_type";
    public static final String INTENT_JUMP_PARAMS = "intent_jump_params";
    public static final String INTENT_JUMP_URL = "intent_jump_url";

    /**
     * Accepted values of the "name" field in openApp; each one selects its matching scheme,
     * package and download constant below.
     */
    private static final String APP_TEACHER = "a17zuoyeteacher";
    private static final String APP_PARENT = "a17parent";
    private static final String APP_STUDENT = "a17zuoye";

    private static final String SCHEME_TEACHER = "a17teacher://platform.open.api/teacher/main/";
    private static final String SCHEME_PARENT = "a17parent://platform.open.api/parent_main";
    private static final String SCHEME_STUDENT = "a17zuoye://platform.open.api/student/primary/main/";

    private static final String PACKAGE_TEACHER = "com.sybelio.teacher";
    private static final String PACKAGE_PARENT = "com.sybelio.jzt";
    private static final String PACKAGE_STUDENT = "com.A17zuoye.mobile.homework";

    private static final String DOWNLOAD_TEACHER = "https://apps.example/download/teacher-app";
    private static final String DOWNLOAD_PARENT = "https://apps.example/download/parent-app";
    private static final String DOWNLOAD_STUDENT = "https://apps.example/download/student-app";

    private static final String LOG_ETC = "etc";

    // 已安装目标应用则通过scheme打开，否则打开下载页
    public static void openApp(Activity activity, String data) {
        try {
            // optString yields "" for missing keys, so absent fields arrive as empty strings
            // rather than null; a string that isn't JSON throws and ends in the toast below.
            JSONObject json = new JSONObject(data);
            String jumpApp = json.optString("name");
            String jumpType = json.optString("type");
            String jumpParams = json.optString("params");
            String logdata = json.optString("log");
            String jumpUrl = json.optString("url");

            String downloadUrl = json.optString("downloadUrl");

            // Stays false both for an uninstalled app and for an unknown or empty name, so the log
            // event then records s0 as false.
            boolean canOpen = false;

            // Remains null when name matches none of the three apps, which makes both branches
            // below skip, so nothing opens.
            Uri uri = null;
            if (StringUtils.isEquals(jumpApp, APP_TEACHER)) {
                uri = Uri.parse(SCHEME_TEACHER);
                if (StringUtils.isAppInstalled(ApplicationContextHolder.getAppContext(), PACKAGE_TEACHER)) {
                    canOpen = true;
                }
                // A downloadUrl supplied in the JSON takes precedence over the built-in download
                // page.
                if (StringUtils.isEmpty(downloadUrl)) {
                    downloadUrl = DOWNLOAD_TEACHER;
                }
            } else if (StringUtils.isEquals(jumpApp, APP_PARENT)) {
                uri = Uri.parse(SCHEME_PARENT);
                if (StringUtils.isAppInstalled(ApplicationContextHolder.getAppContext(), PACKAGE_PARENT)) {
                    canOpen = true;
                }
                if (StringUtils.isEmpty(downloadUrl)) {
                    downloadUrl = DOWNLOAD_PARENT;
                }
            } else if (StringUtils.isEquals(jumpApp, APP_STUDENT)) {
                uri = Uri.parse(SCHEME_STUDENT);
                if (StringUtils.isAppInstalled(ApplicationContextHolder.getAppContext(), PACKAGE_STUDENT)) {
                    canOpen = true;
                }
                if (StringUtils.isEmpty(downloadUrl)) {
                    downloadUrl = DOWNLOAD_STUDENT;
                }
            }

            // Logged before anything is opened, so the event is sent even when no page can be
            // started.
            logJumpEvent(logdata, canOpen);

            if (uri != null && activity != null && canOpen) {
                // The intent has only the scheme as its data, with no action or component; the
                // system resolves it to the installed app, and if nothing matches, startActivity
                // throws and the catch shows the toast.
                Intent intent = new Intent();
                intent.setData(uri);
                intent.putExtra(INTENT_JUMP_TYPE, jumpType);
                intent.putExtra(INTENT_JUMP_PARAMS, jumpParams);
                intent.putExtra(INTENT_JUMP_URL, jumpUrl);
                activity.startActivity(intent);
            } else if (uri != null && activity != null && !canOpen && !StringUtils.isEmpty(downloadUrl)){
                Intent intent = new Intent(activity, ParentCommonWebViewActivity.class);
                intent.putExtra("load_url", downloadUrl);
                activity.startActivity(intent);
            }

        } catch (Exception e) {
            // Catches both malformed JSON and failures from startActivity, showing a toast that
            // the structure is wrong.
            ToastUtil.makeDefaultText("结构不正确,无法打开").show();
        }
    }

    /**
     * Opens the student app when installed, else its download page; redirectType becomes the jump type.
     */
    public static void openStudentApp(Activity activity, int redirectType, String from) {
        // For example, redirectType 5 and from null give
        // {"name":"a17zuoye","type":"5","params":""}; no "log" key is set, so logJumpEvent
        // receives "" and sends no event.
        JSONObject json = new JSONObject();
        try {
            json.put("name", APP_STUDENT);
            json.put("type", String.valueOf(redirectType));
            json.put("params", from == null ? "" : from);
        } catch (JSONException e) {
        }
        openApp(activity, json.toString());
    }

    private static void logJumpEvent(String logdata, boolean canJump) {
        JSONObject object;
        try {
            // An empty or non-JSON logdata throws here and the event is silently dropped.
            object = new JSONObject(logdata);
            if (object.has(LOG_ETC)) {
                // If "etc" holds something other than an object, subObj is null and the put
                // throws, which also drops the event; otherwise s0 records whether the target app
                // was installed.
                JSONObject subObj = object.optJSONObject(LOG_ETC);
                subObj.put("s0", canJump);
                object.put(LOG_ETC, subObj);
            }
            EventLogger.logJsonEvent(object.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Reads the three jump extras written by openApp; nothing happens when the activity or the
     * intent is null.
     */
    public static void handleJumpIntent(Activity activity, Intent intent) {
        if (activity != null && intent != null) {
            String jumpType = intent.getStringExtra(INTENT_JUMP_TYPE);
            String jumpParams = intent.getStringExtra(INTENT_JUMP_PARAMS);
            String jumpUrl = intent.getStringExtra(INTENT_JUMP_URL);
            Intent nextPageIntent = null;
            String sid = "";
            String tabIndex = "";
            try {
                // When a jump type is present but getAppFlag() is false, the login page opens
                // instead and the jump itself goes no further here.
                if (!StringUtils.isEmpty(jumpType) && !MyApplication.getInstance().getAppFlag()) {
                    activity.startActivity(new Intent(activity, ParentLoginCodeActivity.class));
                } else {
                    // params is JSON such as {"sid":"123","tabIndex":"2"}; invalid JSON throws,
                    // the catch prints it, and no page starts.
                    if(!StringUtils.isEmpty(jumpParams)){
                        final JSONObject jsonObj = new JSONObject(jumpParams);
                        sid = jsonObj.optString("sid");
                        tabIndex = jsonObj.optString("tabIndex");
                    }
                    
                    // A tab jump opens MainActivity with fragment_open_type naming a fragment
                    // class: "0" ParentFragment, "1" ParentStudySelfFragment, "2"
                    // ParentLiveFragment, "3" UserFragment. "4", any other value or an empty index
                    // opens MainActivity without that extra.
                    if(StringUtils.isEquals(jumpType, JUMP_TYPE_TAB)){
                        nextPageIntent = new Intent(activity, MainActivity.class);
                        if (!StringUtils.isEmpty(tabIndex)) {
                            if (StringUtils.isEquals(tabIndex, "0")) {
                                nextPageIntent.putExtra("fragment_open_type", ParentFragment.class);
                            } else if (StringUtils.isEquals(tabIndex, "1")) {
                                nextPageIntent.putExtra("fragment_open_type", ParentStudySelfFragment.class);
                            } else if (StringUtils.isEquals(tabIndex, "2")) {
                                nextPageIntent.putExtra("fragment_open_type", ParentLiveFragment.class);
                            } else if (StringUtils.isEquals(tabIndex, "3")) {
                                nextPageIntent.putExtra("fragment_open_type", UserFragment.class);
                            } else if (StringUtils.isEquals(tabIndex, "4")) {
                                
                            }
                        }
                    }else if(StringUtils.isEquals(jumpType, JUMP_TYPE_H5)){
                        // ParentPageRouter starts the web view itself, so nextPageIntent stays
                        // null and the final startActivity is skipped.
                        ParentPageRouter.openWebViewWithReferer(activity, jumpUrl, jumpParams);
                    }else if(StringUtils.isEquals(jumpType, JUMP_TYPE_PARENT_ORDER)){
                        // Both checks show the same toast and return: first when the parent has no
                        // students at all, then when a given sid is not among them; an empty sid
                        // skips the second check.
                        if(!UserInfoManager.getInstance().hasStudents()){
                            ToastUtil.makeDefaultText("该学生与当前家长未关联").show();
                            return;
                        }
                        
                        if(!StringUtils.isEmpty(sid)){
                            if(!UserInfoManager.getInstance().containsStudent(sid)){
                                ToastUtil.makeDefaultText("该学生与当前家长未关联").show();
                                return;
                            }
                        }
                        
                        // The order page is SettingWebViewActivity with function 0; sid is used
                        // only for the check above and is not passed on.
                        nextPageIntent = new Intent(activity, SettingWebViewActivity.class);
                        nextPageIntent.putExtra("function", 0);
                    }else if(StringUtils.isEquals(jumpType, JUMP_TYPE_PARENT_TRENDS)){
                        if(!UserInfoManager.getInstance().hasStudents()){
                            ToastUtil.makeDefaultText("该学生与当前家长未关联").show();
                            return;
                        }
                        
                        if(!StringUtils.isEmpty(sid)){
                            if(!UserInfoManager.getInstance().containsStudent(sid)){
                                ToastUtil.makeDefaultText("该学生与当前家长未关联").show();
                                return;
                            }
                        }
                        
                        nextPageIntent = new Intent(activity, HomeWorkTrendsActivity.class);
                        // sid is passed on as studentId and is "" when params held none.
                        nextPageIntent.putExtra("studentId", sid);
                    }
                    
                    // Still null for an h5 jump, an empty type or an unknown type, so nothing
                    // further starts.
                    if (nextPageIntent != null) {
                        activity.startActivity(nextPageIntent);
                    }
                } 
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
