/*
 * Key names for values kept in SharedPreferences, covering guide flags, web resource download
 * state, homework tab state and a close time.
 */
package com.sybelio.jzt.constant;

public class PreferenceKeys { //SharedPreference key

    public static final String SYSTEM_IM_HOT_KEY = "sp_system_im_hot";
    public static final String GUIDE_CHAT_VIEW_KEY = "sp_guide_chat_view"; //chatView使用提示
    /**
     * The key text ends in a number, so a different number would be a different key and would
     * start from an empty stored value.
     */
    public static final String GUIDE_GROW_VERSION_KEY = "sp_guide_grow_version_449";
    public static final String GUIDE_APP_UPDATE_KEY = "sp_guide_app_update"; //app更新提示
    public static final String GUIDE_APP_CREATE_KEY = "sp_guide_app_create";


    /**
     * These three keys keep the spelling shared_prefrence_ exactly as written. Changing the
     * literal would stop values saved under the old key from being read.
     */
    public static final String WEBVIEW_SOURCE_DOWNLOAD_PATH_KEY = "shared_prefrence_webview_source_download_path"; //web资源
    public static final String WEBVIEW_SOURCE_MD5_KEY = "shared_prefrence_webview_source_md5";
    public static final String WEBVIEW_SOURCE_ASSERT_MD5_KEY = "shared_prefrence_webview_source_assert_md5";

    public static final String HW_DYMA_TAB_INFO_KEY = "sp_hw_dyma_tab_info"; // 作业切换tab内容
    public static final String HW_DYMA_TAB_TIME_KEY = "sp_hw_dyma_tab_time_info"; // 作业切换tab时间

    public static final String ADD_CHILD_CLOSE_TIME_KEY = "sp_add_child_close_time"; // 添加孩子关闭时间


}
