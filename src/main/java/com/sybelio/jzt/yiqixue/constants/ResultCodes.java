/*
 * Holds the event code that ImManager.onRefresh dispatches after an IM refresh.
 */
package com.sybelio.jzt.yiqixue.constants;

public class ResultCodes {
    public static final int SUCCESS_CODE = 9000;
}
