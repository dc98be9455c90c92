/*
 * Builds Android Intents and starts activities, plus one service, for many screens of the parent
 * app, so callers pass plain values instead of extra keys. The web view launchers form a chain in
 * which each shorter overload fills defaults (empty strings, zero, null) and hands off to a longer
 * one, ending in launchCommonWebView, the only link that builds the Intent. routeAddChild is
 * asynchronous: it records the login source, asks AddChildManager, then parses the JSON result to
 * pick one of two screens. openStudyProgressTrain and openStudyEntry read type and key strings
 * from bean objects and dispatch to the other launchers. All methods are static; the class keeps
 * no fields besides string constants, and shared state is held by AddChildManager,
 * ParentLoginRequestManager and PayConstants.
 */
package com.sybelio.jzt.cache;

import android.app.Activity;
import android.content.Context;
import com.sybelio.jzt.ServerConfig;
import android.content.Intent;

import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.activity.OfficialAccountListActivity;
import com.sybelio.jzt.activity.ParentCommonWebViewActivity;
import com.sybelio.jzt.activity.ParentCommonWebViewAndVideoActivity;
import com.sybelio.jzt.activity.hkdynamic.ParentNewHomeWorkDynamicActivity;
import com.sybelio.jzt.activity.user.ParentLoginCodeActivity;
import com.sybelio.jzt.activity.user.ParentStatusActivity;
import com.sybelio.jzt.activity.user.addchild.AddChildManager;
import com.sybelio.jzt.activity.user.addchild.ParentHasChildActivity;
import com.sybelio.jzt.activity.user.addchild.ParentHasChildSelectActivity;
import com.sybelio.jzt.analytics.DubPushHelper;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.audio.ParentOnlineAudioPlayService;
import com.sybelio.jzt.bean.ParentMyStudyEntryInfo;
import com.sybelio.jzt.bean.ParentMyStudyExtraInfo;
import com.sybelio.jzt.bean.main.ParentStudyProgressMyTrainInfo;
import com.sybelio.jzt.fragment.news.ParentSearchResultActivity;
import com.sybelio.jzt.kotlin.activity.login.ParentLoginChooseActivityKT;
import com.sybelio.jzt.kotlin.activity.login.ParentLoginImageCodeDialogKT;
import com.sybelio.jzt.kotlin.manager.ParentLoginRequestManager;
import com.sybelio.jzt.outclazz.ParentOutClazzActivity;
import com.sybelio.jzt.pointread.activity.ParentPointReadActivity;
import com.sybelio.jzt.pointread.activity.ParentPointReadBookFunDetailListActivity;
import com.sybelio.jzt.pointread.activity.ParentPointReadShelfActivity;
import com.sybelio.jzt.pointread.activity.ParentWordListActivity;
import com.sybelio.jzt.pointread.followread.ParentFollowReadActivity;
import com.sybelio.jzt.pointread.purchase.PayConstants;
import com.sybelio.jzt.recite.activity.ParentReciteCommonWebViewActivity;
import com.sybelio.jzt.yiqixue.YQXGroupListActivity;
import com.sybelio.ai.navigation.AiNavigator;
import com.sybelio.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面路由，可以统一在这里实现路由
 */
public class ParentPageRouter {

    public static final String LOGIN_PAGE_TYPE = "login";
    public static final String PERSONAL_PAGE_TYPE = "personal";
    public static final String ADD_CHILD_PAGE_TYPE = "addchild";
    public static final String REGIST_CHILD_C_PAGE_TYPE = "registchild-c";
    public static final String FOLLOW_READ_PAGE_TYPE = "follow_read";

    /**
     * Starts the code-login screen with is_weixin as a boolean extra and source and
     * form_func_detail as strings, under the same key_login_source and key_login_form_func_detail
     * keys that openLoginChoose and openLoginImageCodeByPhone also write.
     */
    public static void openLoginCode(Context context, boolean is_weixin, String source, String form_func_detail) {
        Intent intent = new Intent(context, ParentLoginCodeActivity.class);
        intent.putExtra("key_login_weixin", is_weixin);
        intent.putExtra("key_login_source", source);
        intent.putExtra("key_login_form_func_detail", form_func_detail);
        context.startActivity(intent);
    }

    /**
     * Opens the image-code dialog activity for a phone number; requestVerifyCode below is a plain
     * alias for this call.
     */
    public static void openLoginImageCodeByPhone(Context context, String phone, String form) {
        Intent intent = new Intent(context, ParentLoginImageCodeDialogKT.class);
        intent.putExtra("login_code_key_phone", phone);
        intent.putExtra("key_login_form_func_detail", form);
        context.startActivity(intent);
    }

    /**
     * Opens the same dialog keyed by pid instead of phone; login_code_key_is_pid_send is always
     * true here, and no form-detail extra is added, unlike the phone variant.
     */
    public static void openLoginImageCodeByPid(Context context, String pid) {
        Intent intent = new Intent(context, ParentLoginImageCodeDialogKT.class);
        intent.putExtra("login_code_key_pid", pid);
        intent.putExtra("login_code_key_is_pid_send", true);

        context.startActivity(intent);
    }


    /**
     * Opens the homework dynamic screen for one student in group groupId; all three strings are
     * passed on unchanged.
     */
    public static void openHomeWorkDynamic(Context context, String studentId, String stuname, String groupId) {
        Intent intent = new Intent(context, ParentNewHomeWorkDynamicActivity.class);
        intent.putExtra("studentId", studentId);
        intent.putExtra("studentName", stuname);
        intent.putExtra("key_current_group_id", groupId);
        context.startActivity(intent);
    }

    /**
     * hint_user_login is always true here, with msg as the hint text; openStudyEntry calls this
     * with an empty msg, a form of "home_" plus the entry name, and source "1".
     */
    public static void openLoginChoose(Context context, String msg, String form, String source) {
        Intent intent = new Intent(context, ParentLoginChooseActivityKT.class);
        intent.putExtra("hint_user_login", true);
        intent.putExtra("hint_user_login_info", msg);
        intent.putExtra("key_login_form_func_detail", form);
        intent.putExtra("key_login_source", source);
        context.startActivity(intent);
    }

    /***************************公共webview*********************************/
    public static void openWebViewByUrl(Context context, String url) {
        // Shortest link of the web view chain: share fields and title empty, head visibility 0, no
        // fragment type; openUrl, openPage and openWebPage all end here.
        openWebViewWithOptions(context, "", "", "", url, "", 0, null);
    }

    /**
     * @param url
     * @param loadParams 加载参数
     */
    public static void openWebViewWithParams(Context context, String url, String loadParams) {
        // Skips openWebViewWithOptions and calls the rotation level directly, because only that
        // level takes loadParams; canRotate is 0 and the other fields stay empty.
        openWebViewWithRotation(context, "", "", "", url, "", 0, 0, null, loadParams);
    }


    public static void openWebViewWithHeadVisibility(Context context, String url, int headViewVisibility) {
        // Same defaults as openWebViewByUrl except that headViewVisibility is passed through
        // unchanged.
        openWebViewWithOptions(context, "", "", "", url, "", headViewVisibility, null);
    }

    public static void openWebViewWithType(Context context, String url, Class type) {
        // type is a Class and reaches the activity as the Serializable extra fragment_open_type.
        openWebViewWithOptions(context, "", "", "", url, "", 0, type);
    }

    public static void openWebViewWithShare(Context context, String sContent, String sPType, String sPValue, String url) {
        // Share-only variant with an empty title; openLinkPage forwards here.
        openWebViewWithOptions(context, sContent, sPType, sPValue, url, "", 0, null);
    }

    /**
     * @param sContent          分享内容
     * @param sPType            分享类型
     * @param sPValue           分享链接
     * @param url               加载的url
     * @param loadTitle         webview标题
     * @param headViewVisibility 头部是否显示
     * @param type
     */
    public static void openWebViewWithOptions(Context context, String sContent, String sPType, String sPValue, String url, String loadTitle, int headViewVisibility, Class type) {
        // Adds canRotate 0 and an empty loadParams before moving one level down.
        openWebViewWithRotation(context, sContent, sPType, sPValue, url, loadTitle, headViewVisibility, 0, type, "");
    }

    /**
     * @param sContent          分享内容
     * @param sPType            分享类型
     * @param sPValue           分享链接
     * @param url               加载的url
     * @param loadTitle         webview标题
     * @param headViewVisibility 头部是否显示
     * @param canRotate         是否可以旋转
     * @param type
     * @param loadParams        加载参数
     */
    public static void openWebViewWithRotation(Context context, String sContent, String sPType, String sPValue, String url, String loadTitle, int headViewVisibility, int canRotate, Class type, String loadParams) {
        // Adds an empty referer; this is the last step before the Intent is built.
        launchCommonWebView(context, sContent, sPType, sPValue, url, loadTitle, headViewVisibility, canRotate, type, loadParams, "");
    }

    /**
     * @param referer            referer 请求头
     */
    public static void launchCommonWebView(Context context, String sContent, String sPType, String sPValue, String url, String loadTitle, int headViewVisibility, int canRotate, Class type, String loadParams, String referer) {
        // Every extra is put on each call, with the defaults from the shorter overloads where the
        // caller gave none, so each call through the chain produces the same set of keys; Class
        // can be put as Serializable because java.lang.Class implements it.
        Intent intent = new Intent(context, ParentCommonWebViewActivity.class);
        intent.putExtra("share_content", sContent);
        intent.putExtra("share_type", sPType);
        intent.putExtra("share_url", sPValue);
        intent.putExtra("load_url", url);
        intent.putExtra("key_webview_title", loadTitle);
        intent.putExtra("key_head_view_visible", headViewVisibility);
        intent.putExtra("fragment_open_type", type);
        intent.putExtra("key_can_rotate", canRotate);
        intent.putExtra("load_params", loadParams);
        intent.putExtra("key_webview_refer", referer);
        context.startActivity(intent);
    }

    /**
     * 请求添加子女信息，已有学生时跳转到已有子女页面，否则跳转到选择子女页面
     *
     * @param context
     */
    public static void routeAddChild(final Context context, String mobileNumber, final String preSource) {
        // The login source is set before the request and set again inside the success callback, so
        // it holds preSource both while AddChildManager works and when the next screen starts.
        ParentLoginRequestManager.Companion.setLoginSource(preSource);
        AddChildManager.getInstance().addChild(context, new AddChildManager.AddChildCallback() {
            @Override
            public void onResult(boolean isSuccess, String data, String message) {
                // When isSuccess is false no screen opens and message is not shown.
                if (isSuccess) {
                    try {
                        // data must be a JSON object string; a parse error is printed and no
                        // screen opens. Missing keys read as false or an empty string, so a
                        // response without show_exist_student leads to the select screen.
                        JSONObject jsonObject = new JSONObject(data);

                        boolean showExistStudent = jsonObject.optBoolean("show_exist_student");
                        // Both flags are stored on the AddChildManager singleton before any
                        // navigation: show_exist_student as the waiting flag and
                        // channel_c_input_phone as the confirmed flag.
                        AddChildManager.getInstance().setWaiting(showExistStudent);

                        String studentId = jsonObject.optString("student_id");

                        boolean channelCInputPhone = jsonObject.optBoolean("channel_c_input_phone");
                        AddChildManager.getInstance().setConfirmed(channelCInputPhone);

                        String studentName = jsonObject.optString("student_name");
                        String studentImageUrl = jsonObject.optString("img_url");
                        ParentLoginRequestManager.Companion.setLoginSource(preSource);

                        // Example:
                        // {"show_exist_student":true,"student_id":"12","student_name":"A"} opens
                        // ParentHasChildActivity with sid "12" and name "A"; with false,
                        // ParentHasChildSelectActivity opens with no extras. Each branch logs its
                        // own event slot tagged with preSource.
                        if (showExistStudent) {
                            Intent intent = new Intent(context, ParentHasChildActivity.class);
                            intent.putExtra("key_sid", studentId);
                            intent.putExtra("key_std_name", studentName);
                            intent.putExtra("key_std_image_url", studentImageUrl);
                            context.startActivity(intent);
                            StatsTracker.logEventSlots("m_esPAHUWS", "o_nCgsdtEX", new String[]{preSource});
                        } else {
                            StatsTracker.logEventSlots("m_esPAHUWS", "o_amOgeUQE", new String[]{preSource});
                            Intent intent = new Intent(context, ParentHasChildSelectActivity.class);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 跳转到家长状态页面
     */
    public static void openParentStatusSimple(Context context, String sid, String parentPhone, String argStatus) {
        // Same as openParentStatus with an empty SO_PARAM.
        openParentStatus(context, sid, parentPhone, argStatus, "");
    }

    /**
     * 跳转到家长状态页面
     */
    public static void openParentStatus(Context context, String sid, String parentPhone, String argStatus, String SO_PARAM) {
        // sid, parentPhone, argStatus and SO_PARAM go out unchanged under four string extras;
        // argStatus is the activity_open_type value.
        Intent intent = new Intent(context, ParentStatusActivity.class);
        intent.putExtra("key_sutdent_id", sid);
        intent.putExtra("key_parent_phone", parentPhone);
        intent.putExtra("activity_open_type", argStatus);
        intent.putExtra("key_activity_from_type_so", SO_PARAM);
        context.startActivity(intent);
    }

    /**
     * 跳转到主页面
     *
     * @param context
     */
    public static void openMainPage(Context context) {
        // A null type means no fragment_open_type extra, and isAddChild is false.
        openMainPageOfType(context, null);
    }

    public static void openMainPageWithAddChild(Context context, boolean isAddChild) {
        // Goes straight to launchMainPage with a null fragment type.
        launchMainPage(context, null, isAddChild);
    }

    /**
     * @param context
     * @param type    主页面fragment的类型
     */
    public static void openMainPageOfType(Context context, Class type) {
        // Normal main-page entry with isAddChild false.
        launchMainPage(context, type, false);
    }

    /**
     * @param context
     * @param type       主页面fragment的类型
     * @param isAddChild 是否是添加子女
     */
    public static void launchMainPage(Context context, Class type, boolean isAddChild) {
        // A null context returns without launching or finishing anything.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);

        // CLEAR_TOP: if MainActivity is already in the task, the activities above it are removed
        // rather than a new copy being stacked on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // fragment_open_type is added only when type is non-null, unlike the web view chain and
        // the point-read shelf, which always put it.
        if (type != null) {
            intent.putExtra("fragment_open_type", type);
        }

        intent.putExtra("key_is_add_child", isAddChild);

        // context must be an Activity: after the launch it is cast and finished, so the caller
        // leaves the back stack; any other Context type throws ClassCastException after
        // MainActivity has already been started.
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public static void doNothing(Context context) {

    }

    /**
     * NEW_TASK with CLEAR_TASK makes MainActivity the root of a freshly cleared task, and NEW_TASK
     * also allows a non-Activity context; any exception during the launch is printed and
     * swallowed.
     */
    public static void restartMainPage(Context context) {
        try {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openOfflineGroupList(Context context) {
        Intent intent = new Intent(context, YQXGroupListActivity.class);
        // NEW_TASK allows this launch from a non-Activity context; yqx_key_offline is always true
        // on this path.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("yqx_key_offline", true);
        context.startActivity(intent);
    }

    /**
     * A null context returns early; searchTag, SO_PARAM, SO_TYPE and source_json become four
     * separate search extras.
     */
    public static void openNewsSearch(Context context, String searchTag, String SO_PARAM, int SO_TYPE, String source_json) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ParentSearchResultActivity.class);
        intent.putExtra("key_parent_news_search_tag", searchTag);
        intent.putExtra("key_news_search_source", SO_PARAM);
        intent.putExtra("parent_news_request_search_source_type", SO_TYPE);
        intent.putExtra("parent_news_request_search_source_json", source_json);
        context.startActivity(intent);
    }

    /**
     * Starts, rather than binds, the audio playback service with the item's name, path, page link
     * and click type. A null context returns early, and an exception from startService is printed
     * and swallowed, so the caller gets no signal either way; route() forwards here.
     */
    public static void startOnlineAudioService(Context context, String play_name, String play_path,
                                               String play_h5_link, int play_click_type) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, ParentOnlineAudioPlayService.class);
            intent.putExtra("intent_current_play_name", play_name);
            intent.putExtra("intent_current_play_path", play_path);
            intent.putExtra("intent_current_h5_url", play_h5_link);
            intent.putExtra("play_click_type", play_click_type);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到跟读
     *
     * @param context
     */
    public static void openFollowRead(Context context, String bookId, String studentId, String unitId, int sentenceIndex, boolean showDirectory) {
        // An empty studentId is replaced by "0" before it is stored, e.g. "" becomes "0" while
        // "57" stays "57".
        studentId = StringUtils.isEmpty(studentId) ? "0" : studentId;

        Intent intent = new Intent(context, ParentFollowReadActivity.class);

        intent.putExtra("key_book_id", bookId);
        intent.putExtra("key_student_id", studentId);
        intent.putExtra("key_unit_id", unitId);
        intent.putExtra("key_sentence_postion", sentenceIndex);
        intent.putExtra("key_show_dirctory", showDirectory);

        context.startActivity(intent);
    }

    public static void openReciteWebView(Context context, String url) {
        // The back button flag defaults to 0 on this path.
        openReciteWebViewWithBack(context, 0, url);
    }

    public static void openReciteWebViewWithBack(Context context, int backBtnShow, String url) {
        // Only load_url and key_back_btn_show are set on the recite web view.
        Intent recitePageIntent = new Intent(context, ParentReciteCommonWebViewActivity.class);
        recitePageIntent.putExtra("load_url", url);
        //是否展示返回按钮
        recitePageIntent.putExtra("key_back_btn_show", backBtnShow);
        context.startActivity(recitePageIntent);
    }

    /****************************** 单词 Start ***************************************/

    public static void openWordList(Context context, String bookId) {
        // Whole-book word list: only key_book_id is set, while openWordListInUnit also sets
        // key_unit_id to narrow the list to one unit.
        Intent intent = new Intent(context, ParentWordListActivity.class);

        intent.putExtra("key_book_id", bookId);

        context.startActivity(intent);
    }

    public static void openWordListInUnit(Context context, String bookId, String unitId) {
        Intent intent = new Intent(context, ParentWordListActivity.class);

        intent.putExtra("key_book_id", bookId);
        intent.putExtra("key_unit_id", unitId);

        context.startActivity(intent);
    }

    /****************************** 单词 End ******************************************/

    /****************************** 点读机 Start **********************************************/

    public static void openPointRead(Context context, String type, String bookId, String currentUnitId, String zipPath) {
        // The Intent is built empty and then bound with setClass, which has the same effect as the
        // two-argument constructor used elsewhere.
        Intent intent = new Intent();
        intent.setClass(context, ParentPointReadActivity.class);

        intent.putExtra("key_type", type);
        intent.putExtra("key_book_id", bookId);
        intent.putExtra("key_book_current_unit_id", currentUnitId);
        intent.putExtra("key_book_zip_path", zipPath);

        context.startActivity(intent);
    }

    public static void openPointReadShelf(Context context) {
        // Passes a null type; unlike launchMainPage, the shelf method still puts
        // fragment_open_type, with a null value.
        openPointReadShelfOfType(context, null);
    }

    public static void openPointReadShelfOfType(Context context, Class type) {
        Intent intent = new Intent(context, ParentPointReadShelfActivity.class);
        intent.putExtra("fragment_open_type", type);
        context.startActivity(intent);
    }

    /************************ 趣味学习页 Start*****************************/

    /**
     * @param context
     * @param bookId  书籍id
     * @param bookName  书名
     * @param icon  封面地址
     * @param bdBookId
     */
    public static void openBookFunDetailList(Context context, String bookId,String bookName, String icon, String bdBookId) {

        // The extra keys are constants read from the target activity class instead of string
        // literals.
        Intent intent = new Intent(context, ParentPointReadBookFunDetailListActivity.class);

        intent.putExtra(ParentPointReadBookFunDetailListActivity.KEY_BOOK_ID, bookId);
        intent.putExtra(ParentPointReadBookFunDetailListActivity.KEY_BOOK_NAME, bookName);
        intent.putExtra(ParentPointReadBookFunDetailListActivity.KEY_BOOK_ICON, icon);
        intent.putExtra(ParentPointReadBookFunDetailListActivity.KEY_BD_BOOK_ID, bdBookId);

        context.startActivity(intent);
    }

    /****************************** 点读机 End ************************************************/

    public static void openWebViewAndVideo(Context context, String url) {
        // Only load_url is set; there are no share, title or rotation extras as in the common web
        // view.
        Intent intent = new Intent(context, ParentCommonWebViewAndVideoActivity.class);
        intent.putExtra("load_url", url);
        context.startActivity(intent);
    }

    public static void openOfficialAccountList(Context context, String accountId, String accountName) {
        // accountName is stored under parent_message_title and accountId under parent_account_id.
        Intent intent = new Intent(context, OfficialAccountListActivity.class);
        intent.putExtra("parent_account_id", accountId);
        intent.putExtra("parent_message_title", accountName);
        context.startActivity(intent);
    }


    /**
     * hideTitle true adds show_close_bt, otherwise that key is absent. full_screen is added when
     * orientation equals "landscape" or fullScreen is true: "portrait" with false adds nothing,
     * while "landscape" with false still adds it. orientation itself is always passed through
     * unchanged.
     */
    public static void openOutClazz(Context context, String url, String orientation, boolean fullScreen, String useNewCore, String funName, boolean hideTitle, String loadParams) {
        Intent intent = new Intent(context, ParentOutClazzActivity.class);
        if (hideTitle) {
            intent.putExtra("show_close_bt", true);
        }
        if (StringUtils.equals(orientation, "landscape") || fullScreen) {
            intent.putExtra("full_screen", true);
        }
        intent.putExtra("webview_fun_name", funName);
        intent.putExtra("orientation", orientation);
        intent.putExtra("load_url", url);
        intent.putExtra("new_core", useNewCore);
        intent.putExtra("load_params", loadParams);
        context.startActivity(intent);
    }

    public static void openStudyProgressTrain(Context context, ParentStudyProgressMyTrainInfo myTrainInfo) {
        // A null info or an empty type returns with nothing opened.
        if (myTrainInfo == null) {
            return;
        }
        // extraInfo is read before the type checks and may be null; only the NATIVE branch reads
        // it, after a null check.
        ParentMyStudyExtraInfo extraInfo = myTrainInfo.getExtra();
        if (StringUtils.isEmpty(myTrainInfo.getType())) {
            return;
        }
        // H5 with a non-empty link opens the common web view; NATIVE with an extra that has a
        // non-empty URL opens the out-class page with that extra's display options. Any other
        // type, or a matching type that lacks its URL, does nothing.
        if (StringUtils.equals(myTrainInfo.getType(), "H5") && !StringUtils.isEmpty(myTrainInfo.getLink())) {
            ParentPageRouter.openWebViewByUrl(context, myTrainInfo.getLink());
        } else if (StringUtils.equals(myTrainInfo.getType(), "NATIVE") && extraInfo != null && !StringUtils.isEmpty(extraInfo.getUrl())) {
            ParentPageRouter.openOutClazz(context, extraInfo.getUrl(), extraInfo.getOrientation(), extraInfo.isFullScreen(),
                    extraInfo.getUseNewCore(), extraInfo.getName(), extraInfo.isHideTitle(), extraInfo.getInitParams());
        }
    }

    /**
     * 访问功能
     *
     * @param context
     * @param entryInfo
     */
    public static void openStudyEntry(Context context, ParentMyStudyEntryInfo entryInfo) {
        // Both function_type and function_key must be non-empty, otherwise nothing opens.
        if (entryInfo == null) {
            return;
        }
        ParentMyStudyExtraInfo extraInfo = entryInfo.getExtra();
        if (StringUtils.isEmpty(entryInfo.getFunction_type())) {
            return;
        }
        if (StringUtils.isEmpty(entryInfo.getFunction_key())) {
            return;
        }
        // For H5 entries the function_key itself is the URL that gets loaded.
        if (StringUtils.equals(entryInfo.getFunction_type(), "H5")) {
            ParentPageRouter.openWebViewByUrl(context, entryInfo.getFunction_key());
        } else if (StringUtils.equals(entryInfo.getFunction_type(), "NATIVE")) {
            // NATIVE keys are matched exactly and an unknown key falls through every branch with
            // no action; BIND_CHILD goes through routeAddChild with an empty mobile number and
            // source "home_addchild".
            if (StringUtils.equals(entryInfo.getFunction_key(), "PIC_LISTEN")) {
                //点读书架
                PayConstants.setPayReferer("330019");
                // The pay referer is set before the shelf opens, so it is already in place when
                // that screen starts.
                ParentPageRouter.openPointReadShelf(context);
            } else if (StringUtils.equals(entryInfo.getFunction_key(), "LOGIN")) {
                //登录或者注册
                ParentPageRouter.openLoginChoose(context, "", "home_" + entryInfo.getName(), "1");
            } else if (StringUtils.equals(entryInfo.getFunction_key(), "FAIRYLAND_APP")) {
                // FAIRYLAND_APP uses the same out-class launch as the NATIVE case of
                // openStudyProgressTrain and needs a non-null extra with a non-empty URL.
                if (extraInfo != null && !StringUtils.isEmpty(extraInfo.getUrl())) {
                    ParentPageRouter.openOutClazz(context, extraInfo.getUrl(), extraInfo.getOrientation(), extraInfo.isFullScreen(),
                            extraInfo.getUseNewCore(), extraInfo.getName(), extraInfo.isHideTitle(), extraInfo.getInitParams());
                }
            } else if (StringUtils.equals(entryInfo.getFunction_key(), "OFFICIAL_ACCOUNT")) {
                //公众号
                if (extraInfo != null) {
                    // Needs a non-null extra; the account id and name come from it and may be
                    // empty.
                    ParentPageRouter.openOfficialAccountList(context, extraInfo.getOfficial_account_id(), extraInfo.getOfficial_account_name());
                }
            } else if (StringUtils.equals(entryInfo.getFunction_key(), "DUBBING")) {
                //配音
                DubPushHelper.getInstance().openUrl(context, "首页八宫格");
            } else if (StringUtils.equals(entryInfo.getFunction_key(), "BIND_CHILD")) {
                //绑定子女
                routeAddChild(context, "", "home_addchild");
            } else if (StringUtils.equals(entryInfo.getFunction_key(), "FRIESENGLISH")) {
                // FRIESENGLISH opens AiNavigator with the fixed argument "index".
                AiNavigator.openIndex(context, "index");
            }
        }
    }

    public static void openUrl(Context context, String url) {
        // Alias for openWebViewByUrl with the same defaults; openPage below does the same.
        openWebViewByUrl(context, url);
    }

    public static void openWebViewWithReferer(Context context, String url, String loadParams) {
        // Forwards to openWebViewWithParams, so loadParams is the only addition and the referer
        // extra stays empty.
        openWebViewWithParams(context, url, loadParams);
    }


    public static void openLinkPage(Context context, String sContent, String sPType, String sPValue, String url) {
        // Alias that keeps the share content, type and link and leaves the title empty.
        openWebViewWithShare(context, sContent, sPType, sPValue, url);
    }

    public static void openPage(Context context, String url) {
        openWebViewByUrl(context, url);
    }

    /**
     * path is relative to the web base URL, e.g. "view/mobile/parent/user_agreement".
     */
    public static void openWebPage(Context context, String path) {
        // Joins with exactly one slash: path "view/mobile/parent/user_agreement" gives
        // WEB_BASE_URL + "/view/mobile/parent/user_agreement", and a path that already starts with
        // "/" gets a double slash.
        openWebViewByUrl(context, ServerConfig.WEB_BASE_URL + "/" + path);
    }

    public static void requestVerifyCode(Context context, String phone, String form) {
        // Alias for the phone-based image-code dialog.
        openLoginImageCodeByPhone(context, phone, form);
    }

    public static void route(Context context, String play_name, String play_path, String play_h5_link, int play_click_type) {
        // Alias that starts the online audio service with the same four values.
        startOnlineAudioService(context, play_name, play_path, play_h5_link, play_click_type);
    }
}
