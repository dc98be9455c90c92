/*
 * Holds the string keys under which the login code screen's phone, pid and pid-send flag are
 * passed.
 */
package com.sybelio.jzt.constant

class ParentActivityKeyContent {
    companion object {
        const val LOGIN_CODE_KEY_PHONE = "login_code_key_phone"
        const val LOGIN_CODE_KEY_IS_PID_SEND = "login_code_key_is_pid_send"
        const val LOGIN_CODE_KEY_PID = "login_code_key_pid"
    }
}
