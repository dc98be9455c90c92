/*
 * String keys, a class label and a result code for video recording.
 */
package com.sybelio.jzt.kotlin.activity

const val INT_VIDEO_TOTAL_TIME = "int_video_total_time"
const val CLASS_LABEL_NAME = "RecordActivity"
const val RECORD_VIDEO_PATH = "record_video_path"
const val RECORD_VIDEO_RESULT_CODE_OK = 2099
