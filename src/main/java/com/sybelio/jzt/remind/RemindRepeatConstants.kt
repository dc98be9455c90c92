/*
 * Intent extra key plus request and result codes for the repeat-day screen.
 */
package com.sybelio.jzt.remind

const val SELECT_REMIDE_REPEAT_ITEM:String ="SELECT_REMIDE_REPEAT_ITEM"
const val SELECT_REQUEST_CODE:Int = 1000

const val SELECT_RESULT_CODE:Int = 1001
