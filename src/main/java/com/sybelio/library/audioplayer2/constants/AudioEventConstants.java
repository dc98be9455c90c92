/*
 * Names and codes shared by the audio statistics reports: the voice category, the play-failure and
 * download-failure events, and numeric error codes sent as err_code.
 */
package com.sybelio.library.audioplayer2.constants;

public class AudioEventConstants {

    public final static String CATEGORY_VOICE = "voice";


    public final static String EVENT_PLAY_FAILURE = "play2_failure";
    public final static String EVENT_DOWNLOAD_FAILED = "download_failed";
    /**
     * Plain integers; AudioStatsReporter drops a code of 0, so none of these is ever left out.
     */
    public final static int ERROR_CODE_30100 = 30100;
    public final static int ERROR_CODE_30101 = 30101;
    public final static int ERROR_CODE_30102 = 30102;
    public final static int ERROR_CODE_30103 = 30103;
    public final static int ERROR_CODE_30104 = 30104;
    public final static int ERROR_CODE_30107 = 30107;
    /**
     * play2播放时报错
     */
    public final static int ERROR_CODE_30301 = 30301;
    public final static int ERROR_CODE_30302 = 30302;
    public final static int ERROR_CODE_30303 = 30303;
    public final static int ERROR_CODE_30304 = 30304;
}
