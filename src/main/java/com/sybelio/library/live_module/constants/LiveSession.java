/*
 * Keeps the state of the current live class in static fields shared across the process. The static
 * initializer sets defaults, picks an upload base address from the environment's pool, and fixes
 * the upload URL and the login type. applyLiveInfo then copies a decoded LiveInfo into the nested
 * info object, and reset returns the per-session fields to their defaults between classes.
 * LiveInfoState holds the copied course details and answers questions about its status code.
 */
package com.sybelio.library.live_module.constants;

import com.sybelio.config.AppConfig;
import com.sybelio.library.live_module.kodec.LiveInfo;
import com.sybelio.library.live_module.kodec.LiveStatus;
import com.sybelio.library.live_module.kodec.PptBoardStatus;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.live_module.kodec.VoiceRead;
import com.sybelio.library.live_module.util.PacketCodec;
import com.sybelio.utils.StringUtils;

public class LiveSession
{
  public static int bitrate;
  public static long startTime;
  public static boolean muted;
  public static boolean connected;
  public static long lastUpdateTime;
  public static int roleType;
  public static int frameRate;
  public static String deviceTag;
  public static LiveInfoState info;
  public static String thirdId;
  public static String courseName;
  public static String providerName;
  public static int userRatio;
  public static String uploadFullUrl;
  public static String streamUrl;
  public static String uploadUrl;
  public static int loginType;
  public static String uploadBase;
  /** Address service URL (a setting); when set it replaces the built-in ones. */
  public static String addressServer = System.getProperty("sybelio.live.addressServer");
  public static boolean isActivity;
  public static String mediaUrl;
  public static int serverPort;
  public static String teacherPass;
  public static String studentPass;
  public static String assistantPass;
  public static String patrolPass;
  public static String sessionId;
  public static LiveStatus liveStatus;
  public static PptBoardStatus pptBoardStatus;
  public static int pendingCount;
  public static int retryCount;
  public static ResponseMessage.Come2ClassReward come2ClassReward;
  public static ResponseMessage.ReadSentenceStartBroadcast readSentenceStartBroadcast;
  public static ResponseMessage.VoteStartBroadcast voteStartBroadcast;
  public static VoiceRead voiceRead;
  
  /**
   * Sets most of the defaults that reset restores, and also sets deviceTag, uploadUrl, the login
   * type and the upload addresses. It runs once per class load, so the environment and the app id
   * are read only at that moment.
   */
  static
  {
    LiveSession.info = new LiveInfoState();
    LiveSession.serverPort = 8114;
    LiveSession.teacherPass = "";
    LiveSession.studentPass = "";
    LiveSession.assistantPass = "";
    LiveSession.patrolPass = "";
    LiveSession.roleType = 1;
    LiveSession.courseName = "";
    LiveSession.providerName = "";
    LiveSession.thirdId = "";
    LiveSession.userRatio = 2;
    LiveSession.bitrate = 1;
    LiveSession.frameRate = 1;
    LiveSession.streamUrl = "";
    LiveSession.mediaUrl = "";
    LiveSession.lastUpdateTime = 0L;
    LiveSession.isActivity = false;
    LiveSession.deviceTag = "";
    LiveSession.muted = false;
    LiveSession.connected = false;
    LiveSession.uploadUrl = "";
    LiveSession.loginType = 1;
    // pick a random server address from the pool of the current environment
    if (isTestEnvironment())
    {
      LiveSession.uploadUrl = "";
      // Math.random() returns a value in [0, 1), so the index is always below the pool length.
      // With one entry it is always 0; with two entries it is 0 or 1.
      LiveSession.uploadBase = LiveConstants.TEST_SERVER_ADDRESS_POOL[(int)(Math.random() * LiveConstants.TEST_SERVER_ADDRESS_POOL.length)];
      LiveSession.uploadFullUrl = "http://10.200.3.190:8101/i/logical/common-file/upload";
    }
    else
    {
      LiveSession.uploadUrl = "";
      LiveSession.uploadBase = LiveConstants.SERVER_ADDRESS_POOL[(int)(Math.random() * LiveConstants.SERVER_ADDRESS_POOL.length)];
      LiveSession.uploadFullUrl = "https://classroom.example/i/logical/common-file/upload";
    }
    // the classroom's HTTP service (uploads, SDK queries): a setting, else the environment's address
    LiveSession.uploadFullUrl = System.getProperty("sybelio.live.uploadUrl", LiveSession.uploadFullUrl);
    // loginType becomes 1 only when the app id matches one specific value, and 2 otherwise. This
    // overwrites the 1 assigned earlier.
    LiveSession.loginType = (!StringUtils.isEqual(AppConfig.getAppId(), "17Parent") ? 2 : 1);
  }

  /**
   * Copies a decoded LiveInfo into info only; top-level fields such as courseName, thirdId and the
   * *Pass strings are left unchanged. liveInfo, its config and config.stream must all be non-null,
   * or this throws NullPointerException partway through and leaves info partly updated.
   */
  public static void applyLiveInfo(LiveInfo liveInfo)
  {
    LiveSession.info.title = liveInfo.course_name;
    LiveSession.info.beginTimestamp = PacketCodec.toPrimitive(liveInfo.begin_time);
    LiveSession.info.endTimestamp = PacketCodec.toPrimitive(liveInfo.end_time);
    LiveSession.info.type = PacketCodec.toPrimitive(liveInfo.type);
    LiveInfo.Config config = liveInfo.config;
    // The status tested by LiveInfoState.isStatusOne, isStatusTwo and isStatusThree comes from the
    // config's provider field, while info.provider holds the third_id value.
    LiveSession.info.status = PacketCodec.toPrimitive(config.provider);
    LiveSession.info.provider = config.third_id;
    LiveInfo.Stream stream = config.stream;
    LiveSession.info.teacherPassword = stream.teacher_pass;
    LiveSession.info.studentPassword = stream.student_pass;
    LiveSession.info.assistantPassword = stream.assistant_pass;
    LiveSession.info.patrolPassword = stream.patrol_pass;
    LiveSession.info.activity = PacketCodec.toPrimitive(liveInfo.is_activity);
    LiveSession.info.ratio = PacketCodec.toPrimitive(liveInfo.user_ratio);
  }
  
  /**
   * Compares the environment exactly with "test" through StringUtils.isEqual. The static
   * initializer calls this, so the environment in effect at class load decides which address pool
   * is used.
   */
  public static boolean isTestEnvironment()
  {
    return StringUtils.isEqual(AppConfig.getEnvironment(), "test");
  }
  
  /**
   * Restores the per-session defaults and clears the status, broadcast and voice objects.
   * deviceTag, uploadUrl, uploadBase, uploadFullUrl, loginType and addressServer are not touched,
   * so they keep their values across sessions.
   */
  public static void reset()
  {
    // A new LiveInfoState replaces the old one, so any caller still holding the previous instance
    // keeps its old data.
    LiveSession.info = new LiveInfoState();
    LiveSession.serverPort = 8114;
    LiveSession.teacherPass = "";
    LiveSession.studentPass = "";
    LiveSession.assistantPass = "";
    LiveSession.patrolPass = "";
    LiveSession.roleType = 1;
    LiveSession.courseName = "";
    LiveSession.providerName = "";
    LiveSession.thirdId = "";
    LiveSession.userRatio = 2;
    LiveSession.bitrate = 1;
    LiveSession.frameRate = 1;
    LiveSession.streamUrl = "";
    LiveSession.mediaUrl = "";
    LiveSession.lastUpdateTime = 0L;
    LiveSession.isActivity = false;
    LiveSession.muted = false;
    LiveSession.connected = false;
    LiveSession.startTime = 0;
    LiveSession.sessionId = null;
   LiveSession.liveStatus = null;
    LiveSession.pptBoardStatus = null;
    LiveSession.pendingCount = 0;
    LiveSession.retryCount = 0;
    LiveSession.come2ClassReward = null;
    LiveSession.readSentenceStartBroadcast = null;
    LiveSession.voteStartBroadcast = null;
    LiveSession.voiceRead = null;
  }
  
  /**
   * Holds the course details that applyLiveInfo fills in. A fresh instance has null strings, zero
   * numbers and false.
   */
  public static class LiveInfoState
  {
	public String title;
	public long beginTimestamp;
	public long endTimestamp;
    public int type;
    public int status;
    public String provider;
    public String teacherPassword;
    public String studentPassword;
    public String assistantPassword;
    public String patrolPassword;
    public boolean activity;
    public float ratio;
    
    /**
     * Each status check compares with one fixed code, so any other value, such as 0 on a fresh
     * instance, makes all three checks false.
     */
    public boolean isStatusOne()
    {
      return this.status == 1;
    }
    
    public boolean isStatusThree()
    {
      return this.status == 3;
    }
    
    public boolean isStatusTwo()
    {
      return this.status == 2;
    }

    /**
     * isUserIdUidMode is true exactly when isStatusTwo is, and isAltUserIdUidMode exactly when
     * isStatusThree is.
     */
    public boolean isUserIdUidMode() { return isStatusTwo(); }

    public boolean isAltUserIdUidMode() { return isStatusThree(); }
  }
}
