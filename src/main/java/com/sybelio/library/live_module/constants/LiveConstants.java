/*
 * Holds the live module's fixed values: a participant limit, a video scale, role codes, names of
 * slide-presentation events, state and mode flags, preference keys, server endpoints and the
 * upload path, server address pools, and type and status codes. All of them are compile-time
 * constants except the two address-pool arrays, which LiveSession reads when it loads.
 */
package com.sybelio.library.live_module.constants;

public class LiveConstants
{
  public static final int MAX_PARTICIPANTS = 11;
  public static final float VIDEO_SCALE = 0.75F;
  /**
   * These are the role codes. LiveSession.roleType starts at 1, the teacher code, and resets to 1,
   * but it writes the literal instead of using this constant.
   */
  public static final int ROLE_TEACHER = 1;
  public static final int ROLE_STUDENT = 2;
  public static final int ROLE_ASSISTANT = 3;
  public static final int ROLE_PATROL = 4;
  public static final String EVENT_PPT_LOADING_START = "pptLoadingStart";
  public static final String EVENT_PPT_LOADING_END = "pptLoadingEnd";
  public static final String EVENT_PPT_SLIDE_CHANGE = "pptSlideChange";
  public static final String EVENT_PPT_PLAYING_START = "pptPlayingStart";
  public static final String EVENT_PPT_PLAYING_END = "pptPlayingEnd";
  public static final String EVENT_PPT_STEP_CHANGE = "pptStepChange";
  public static final String EVENT_PPT_SLIDE_END = "pptSlideEnd";
  public static final String EVENT_PPT_INITIAL_FINISH = "pptInitalFinish";
  public static final int STATE_IDLE = 0;
  public static final int STATE_ACTIVE = 1;
  public static final int MODE_NORMAL = 0;
  public static final int MODE_ALTERNATE = 1;
  public static final String PLACEHOLDER_S = "";
  public static final String FIRST_LAUNCH_KEY = "is_first_launch";
  public static final String FIRST_LAUNCH_VOICE_KEY = "is_first_launch_voice";
  public static final String EMPTY_TEXT = "";
  /**
   * LiveSession.serverPort is set to the same number written as a literal, so changing this
   * constant alone does not move the port.
   */
  public static final int DEFAULT_PORT = 8114;
  public static final String TEST_SERVER_URL = "http://203.0.113.10:36666";
  public static final String PRE_SERVER_URL = "http://203.0.113.11:3553";
  public static final String DEV_SERVER_URL = "http://10.200.3.20:36666";
  public static final String PLACEHOLDER_H = "";
  public static final String PLACEHOLDER_I = "";
  public static final String PROD_SERVER_URL = "https://classroom.example";
  public static final String TEST_API_URL = "http://10.200.3.190:8101";
  /**
   * LiveSession's upload URLs join this path to the test API value and the production server
   * value, but it writes both URLs out as literals, so edits here are not picked up there.
   */
  public static final String UPLOAD_PATH = "/i/logical/common-file/upload";
  public static final String PLACEHOLDER_M = "";
  public static final String PLACEHOLDER_N = "";
  /**
   * LiveSession picks one entry at random from this pool, or from the test pool below, when the
   * class loads. Each pool must stay non-empty, or the pick throws ArrayIndexOutOfBoundsException.
   */
  public static final String[] SERVER_ADDRESS_POOL = { "", "" };
  
  public static final String[] TEST_SERVER_ADDRESS_POOL = { "" };
  public static final int TYPE_ONE = 1;
  public static final int TYPE_TWO = 2;
  public static final int TYPE_THREE = 3;
  /**
   * LiveSession.LiveInfoState compares its status against 1, 2 and 3 as literals, not through
   * these constants.
   */
  public static final int STATUS_ONE = 1;
  public static final int STATUS_TWO = 2;
  public static final int STATUS_THREE = 3;
  public static final int STATUS_FOUR = 4;
  public static final int STATUS_SIX = 6;
  public static final int STATUS_SEVEN = 7;
  public static final int STATUS_EIGHT = 8;
  public static final int STATUS_NINE = 9;
  public static final int STATUS_TEN = 10;
}
