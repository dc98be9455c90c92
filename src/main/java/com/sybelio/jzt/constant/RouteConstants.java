/*
 * Request codes, an extra key, a page path and custom-scheme URLs used for moving between screens.
 */
package com.sybelio.jzt.constant;

public class RouteConstants { //路由

    //请求code信息
    public static final int REQUEST_CODE_100 = 100;
    /**
     * The request codes are consecutive, 100 to 105, so each screen result can be matched to the
     * request that started it.
     */
    public static final int REQUEST_CODE_101 = 101;
    public static final int REQUEST_CODE_102 = 102;
    public static final int REQUEST_CODE_103 = 103;
    public static final int REQUEST_CODE_104 = 104;
    public static final int REQUEST_CODE_105 = 105;


    public static final String ACTIVITY_FROM_TYPE_KEY = "key_activity_from_type_so";

    /**
     * Unlike the scheme URLs below, this is a bare path with no scheme or host and no .vpage
     * ending.
     */
    public static final String GROW_TASK_LIST_PATH = "/view/mobile/parent/grow/task/list";


    // 跳到登录页面
    public static final String LOGIN_SCHEME_URL = "a17parent://platform.open.api/parent_login";
    public static final String ADD_CHILD_SCHEME_URL = "a17parent://platform.open.api/parent_add_child";
    public static final String REGISTER_ADD_CHILD_SCHEME_URL = "a17parent://platform.open.api/parent_register_add_child";
    public static final String NEW_ADD_CHILD_SCHEME_URL = "a17parent://platform.open.api/parent_new_add_child";

    //注册
    public static final String COMMON_REGIST_SCHEME_URL = "a17parent://platform.open.api/regist/common"; //注册

}
