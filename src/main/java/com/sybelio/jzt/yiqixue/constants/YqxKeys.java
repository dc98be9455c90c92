/*
 * Intent extra keys and the shared preferences file name used by the IM screens and by ImManager.
 */
package com.sybelio.jzt.yiqixue.constants;

public class YqxKeys {
    public static final int VALUE_ONE = 1;
    
    public static final String CONVERSATION_TYPE_KEY = "yqx_key_conversation_type";
    
    public static final String CONVERSATION_TITLE_KEY = "yqx_key_conversation_title";
    
    public static final String CONVERSATION_IDENTIFER_KEY = "yqx_key_conversation_identifer";
    
    public static final String CONVERSATION_ID_KEY = "yqx_key_conversation_id";
    
    public static final String LIST_TYPE_KEY = "yqx_key_list_type";
    
    public static final String ERROR_CODE_KEY = "yqx_key_error_code";
    
    public static final String PREFERENCES_NAME = "shared_preferences_yqx";
    
    /**
     * USER_ID_KEY, TIMESTAMP_KEY and SIGN_KEY act as prefixes: ImManager appends the login user id
     * and the child id to each, storing one entry per parent and child pair.
     */
    public static final String USER_ID_KEY = "yqx_key_user_id";
    
    public static final String TIMESTAMP_KEY = "yqx_key_timestamp";
    
    public static final String SIGN_KEY = "yqx_key_sign";
    
    public static final String OFFLINE_KEY = "yqx_key_offline";
    
    public static final String REQUEST_USER_INFO_FAILED_MSG_KEY = "yqx_key_request_user_info_failed_msg";
}
