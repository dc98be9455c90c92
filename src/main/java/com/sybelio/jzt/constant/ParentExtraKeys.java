/*
 * String keys and small integer and string codes for passing values between parent-side screens,
 * with no methods or state. Sender and receiver must use the same constant, because a key is
 * matched only by its exact text. The integer codes come in groups named by prefix (MODE, TYPE,
 * STATE, SOURCE, CHANNEL), and a number is unique only within its own group.
 */
package com.sybelio.jzt.constant;

public class ParentExtraKeys { //家长端数据key

    public static final String RECORD_ID_KEY = "record_id";
    public static final String AUDIO_ACTIVITY_KEY = "audio_activity";
    public static final String AUDIO_SIZE_MAX_KEY = "audio_size_max";
    public static final String AUDIO_SIZE_MIN_KEY = "audio_size_min";
    // 图片上传传递的数据
    public static final String IMAGE_UPLOAD_URL_KEY = "image_upload_request_url";
    public static final String IMAGE_UPLOAD_PARAMS_KEY = "image_upload_request_params";

    /**
     * Each numbered constant is equal to the number in its name, so one number belongs to several
     * groups: 2 is MODE_TWO, TYPE_TWO, STATE_TWO, SOURCE_TWO and CHANNEL_TWO alike. The group
     * cannot be told from the int alone.
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    /**
     * STATE codes run from 0 to 4 without gaps.
     */
    public static final int STATE_ZERO = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_FOUR = 4;

    public static final int SOURCE_ONE = 1;
    public static final int SOURCE_TWO = 2;

    public static final int MAX_COUNT = 20;

    /**
     * These four strings are values to compare against, not keys. H5_TYPE is the only upper-case
     * one, and a case-sensitive equals needs that exact case.
     */
    public static final String BOOK_LISTEN_TYPE = "book_listen";
    public static final String POINT_READ_TYPE = "point_read";
    public static final String TEXT_READ_TYPE = "text_read";
    public static final String H5_TYPE = "H5";

    public static final String USER_ID_KEY = "user_id";
    public static final String IMAGE_SIZE_KEY = "image_size";
    public static final String IMAGE_DATA_KEY = "image_data_key";


    /**
     * Keys prefixed parent_ are kept apart from the short unprefixed keys such as user_id, so that
     * the two sets of keys cannot share a name.
     */
    public static final String THIRD_PACKAGE_NAME_KEY = "parent_third_package_name";
    public static final String ALBUM_LIST_TYPE = "album_list";
    public static final int CHANNEL_ONE = 1;
    public static final int CHANNEL_TWO = 2;
    public static final String CHANNEL_APP_ID_KEY = "channel_app_id";
    public static final String CHANNEL_APP_NAME_KEY = "channel_app_name";
    public static final String NEWS_TAG_ID_KEY = "news_tag_id";

    /**
     * Tag values are numeric strings, not ints, so they must be compared as text: "11" matches
     * TAG_ELEVEN but "011" does not.
     */
    public static final String TAG_ZERO = "0";
    public static final String TAG_ONE = "1";
    public static final String TAG_ELEVEN = "11";
    public static final String TAG_TWELVE = "12";
    public static final String TAG_THIRTEEN = "13";
    public static final String TAG_FOURTEEN = "14";
    public static final String TAG_TWENTY_SIX = "26";


    public static final String WEBVIEW_HOMEWORK_KEY = "key_webview_homework";

    public static final String WEBVIEW_REFER_KEY = "key_webview_refer";

    /**
     * HOME_ADD_CHILD_TAB and HOME_ADD_CHILD_ENTRY hold the same literal, as do the two
     * parent-reward constants, so a stored value equals both names of its pair.
     */
    public static final String HOME_ADD_CHILD_TAB = "home_addchild";
    public static final String HOME_PARENT_REWARD_TAB = "home_parentreward";
    /**
     * Both home tab values begin with this prefix, so a startsWith check against it matches either
     * of them.
     */
    public static final String HOME_PREFIX = "home_";
    public static final String EXTEND_MENU_GROUP = "extendmenu_group";
    public static final String EXTEND_MENU_COLLECT = "extendmenu_collect";
    public static final String EXTEND_MENU_HELP = "extendmenu_help";
    public static final String LOGIN_TAB = "login";
    public static final String PERSONAL_TAB = "personal"; // 我的
    public static final String STUDY_PROGRESS_TAB = "studyprogress"; // 学习进展
    public static final String STUDY_RESOURCE_TAB = "studyresource"; // 学习资源

    public static final String HOME_ADD_CHILD_ENTRY = "home_addchild";
    public static final String HOME_PARENT_REWARD_ENTRY = "home_parentreward";

    public static final String AUTHORITY_SETTING_DATA_KEY = "authority_setting_data"; // 权限设置
    public static final String THIRD_DOWNLOAD_URL_KEY = "parent_third_download_url";

    public static final String ACCOUNT_ID_KEY = "parent_account_id";
    public static final String NEED_REFRESH_KEY = "parent_need_refresh_req";

    public static final String MESSAGE_TYPE_KEY = "parent_message_type";
    public static final String MESSAGE_TITLE_KEY = "parent_message_title";

    public static final String PLAY_LOCAL_URL_KEY = "parent_play_local_url"; // 播放的本地路径

    public static final String SHARE_TITLE_KEY = "parent_share_title"; // 标题
    public static final String SHARE_CONTENT_KEY = "parent_share_content"; // 内容
    public static final String SHARE_ICON_KEY = "parent_share_icon"; // 分享的缩略图
    public static final String SHARE_URL_KEY = "parent_share_url"; // 分享的链接
    public static final String SHARE_SOURCE_TYPE_KEY = "parent_share_source_type"; //分享到哪

    public static final String FRAGMENT_OPEN_TYPE_KEY = "parent_fragment_open_type";

    //提醒相关
    public static final String REMIND_TYPE_KEY = "parent_remind_type";
    public static final String REMIND_DATA_KEY = "parent_remind_data";
    public static final String REMIND_CREATE_TIME_KEY = "parent_remind_create_time";
    //搜索
    public static final String NEWS_SEARCH_SOURCE_TYPE_KEY = "parent_news_request_search_source_type";
    public static final String NEWS_SEARCH_SOURCE_JSON_KEY = "parent_news_request_search_source_json";

    //打开browser类型
    public static final String SHOW_CLOSE_BUTTON_KEY = "show_close_bt";
    public static final String LOAD_PARAMS_KEY = "load_params";
    public static final String ORIENTATION_KEY = "orientation";
    public static final String FULL_SCREEN_KEY = "full_screen";
    public static final String LOAD_URL_KEY = "load_url";
    public static final String LOAD_TITLE_KEY = "load_title";


    public static final String NEW_CORE_KEY = "new_core";
}
