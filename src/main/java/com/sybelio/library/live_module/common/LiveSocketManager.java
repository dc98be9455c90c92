/*
 * Runs one live-class socket session as an enum singleton: it looks up a server address over HTTP,
 * opens a Netty connection, joins or rejoins the room, then turns app calls into encoded request
 * packages and incoming packets into EventCenter events. Every request method first fills the
 * shared frame field with buildCommonFrame, then pairs it with an encoded RequestMessage that
 * carries the current token. The token and isJoined flag, set by join and rejoin responses, decide
 * whether the next connection rejoins and whether heartbeats go out. Join results and failures
 * before the join completes reach the caller's ActionHandler through a Handler; later traffic goes
 * only to EventCenter.
 */
package com.sybelio.library.live_module.common;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sybelio.event.EventCenter;
import com.sybelio.event.EventCenter.Event;
import com.sybelio.event.HelperProvider;
import com.sybelio.logcore.Logger2;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.download.UploadResource;
import com.sybelio.download.UploadResourceParams;
import com.sybelio.library.live.model.LaserPenPoint;
import com.sybelio.library.live.model.LiveCourseData;
import com.sybelio.library.live_module.LiveActivity;
import com.sybelio.library.live_module.util.PacketCodec;
import com.sybelio.library.live_module.constants.LiveSession;
import com.sybelio.library.live_module.http.AddressRequest;
import com.sybelio.library.live_module.http.AddressResponse;
import com.sybelio.library.live_module.http.HttpRequester;
import com.sybelio.library.live_module.socket.ConnectionClosedException;
import com.sybelio.library.live_module.socket.ConnectionException;
import com.sybelio.library.live_module.socket.DecodeException;
import com.sybelio.library.live_module.socket.NettyClient;
import com.sybelio.library.live_module.socket.SocketClientFactory;
import com.sybelio.library.live_module.socket.SocketListener;
import com.sybelio.library.live_module.kodec.Ack;
import com.sybelio.library.live_module.kodec.ChangeLiveStatus;
import com.sybelio.library.live_module.kodec.ChangeRtcRoomWindowList;
import com.sybelio.library.live_module.kodec.Chat;
import com.sybelio.library.live_module.kodec.ChatControl;
import com.sybelio.library.live_module.kodec.ClientInfo;
import com.sybelio.library.live_module.kodec.Cmd;
import com.sybelio.library.live_module.kodec.CommunicationFrame;
import com.sybelio.library.live_module.kodec.ForbidMicAll;
import com.sybelio.library.live_module.kodec.ForbidRtcMic;
import com.sybelio.library.live_module.kodec.ForbidRtcVideo;
import com.sybelio.library.live_module.kodec.Free;
import com.sybelio.library.live_module.kodec.HandsUpOperationType;
import com.sybelio.library.live_module.kodec.LeaveReason;
import com.sybelio.library.live_module.kodec.LiveConfig;
import com.sybelio.library.live_module.kodec.LiveStatus;
import com.sybelio.library.live_module.kodec.MediaLocation;
import com.sybelio.library.live_module.kodec.MediaStatus;
import com.sybelio.library.live_module.kodec.MediaStatusAndLocation;
import com.sybelio.library.live_module.kodec.MsgType;
import com.sybelio.library.live_module.kodec.Notice;
import com.sybelio.library.live_module.kodec.Pencil;
import com.sybelio.library.live_module.kodec.Point;
import com.sybelio.library.live_module.kodec.ReadSentenceStop;
import com.sybelio.library.live_module.kodec.RequestMessage;
import com.sybelio.library.live_module.kodec.RequestPackage;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.live_module.kodec.ResponsePackage;
import com.sybelio.library.live_module.kodec.RtcHandsUp;
import com.sybelio.library.live_module.kodec.RtcRoomWindowLocation;
import com.sybelio.library.live_module.kodec.VoiceRead;
import com.sybelio.library.live_module.kodec.VoiceReadReport;
import com.sybelio.library.live_module.kodec.VoiceReadStop;
import com.sybelio.library.live_module.kodec.VoteType;
import com.sybelio.network.HttpRequest;
import com.sybelio.utils.StringUtils;
import com.sybelio.utils.ApplicationContextHolder;

import io.netty.handler.timeout.IdleStateEvent;
import io.netty.util.internal.StringUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single-constant enum, so INSTANCE is created once per class loader and its constructor runs on
 * whichever thread first touches the class; that thread's looper then receives every handler
 * message.
 */
public enum LiveSocketManager {
    INSTANCE;

    private static final String TAG = "LiveSocketManager";

    private static final int DEFAULT_VERSION = 1;

    /**
     * Header of the next outgoing request. Each request method overwrites it through
     * buildCommonFrame and reads it straight back into a RequestPackage, so building and sending
     * must stay together in one method; a header built for one message type must not be reused for
     * another.
     */
    private CommunicationFrame frame;

    /**
     * Session token from the last successful join or rejoin response. It is empty until then and
     * is reset to empty by each start call. onActive picks rejoin over a fresh join when it is
     * non-empty, sendHeartbeat stays silent while it is empty, and most requests and resource
     * uploads carry it.
     */
    public static String token = "";
    /**
     * Cleared just before a join or rejoin request goes out. It is set again when JOIN_ROOM_RES
     * succeeds or RE_JOIN_RES arrives. Heartbeats are sent only while it is true, so no ping goes
     * out while a join is pending.
     */
    private static boolean isJoined;

    // 连接状态
    private boolean connecting;


    /**
     * Sender id written into every frame header; set by the start methods.
     */
    private String userId;

    /**
     * Passed into the join request; the legacy start method requires it to be at least 1.
     */
    private int userType;

    /**
     * Sent with the join request and, as a decimal string, as the heartbeat's group id.
     */
    private int roomIndex;

    /**
     * Receiver of the join outcome. It stays set only until the first successful join, when the
     * handler hands it to LiveActivity and clears it. From then on the null checks in the error
     * paths send failures only to EventCenter, and those paths no longer close the connection.
     */
    private ActionHandler callBack;

    /**
     * liveId and courseId go only into the join request.
     */
    private String liveId;
    private String courseId;

    /**
     * Passed unchanged into the join request.
     */
    private long timestamp;

    /**
     * Last config from GET_LIVE_CONFIG_RES or restoreState. It is posted again after every rejoin,
     * so listeners get it back without a fresh request.
     */
    private LiveConfig liveConfig;

    /**
     * Reads four bytes from startPos as a little-endian signed int, lowest byte first. Each byte
     * is masked to 0..255 before shifting, so sign bits do not spill into higher bytes. Bytes 10
     * 00 00 00 give 16, and FF FF FF FF give -1. The caller must make sure startPos + 3 lies
     * inside the array.
     */
    private int readIntLittleEndian(final byte[] input, final int startPos) {
        int word = 0;
        word += ((input[startPos + 3] & 0xff) << 24);
        word += ((input[startPos + 2] & 0xff) << 16);
        word += ((input[startPos + 1] & 0xff) << 8);
        word += (input[startPos] & 0xff);
        return word;
    }

    /**
     * Builds the header shared by every request and stores it in frame. Each call draws a fresh
     * random UUID as msg_no, so two messages sent back to back still get different numbers. The
     * receiver id is left empty.
     */
    private void buildCommonFrame(MsgType type) {
        CommunicationFrame.Builder frameBuilder = new CommunicationFrame.Builder();

        // client info
        ClientInfo.Builder clientInfoBuilder = new ClientInfo.Builder();
        clientInfoBuilder.brand_name(HelperProvider.getUtils().getBrandName());
        clientInfoBuilder.os_version(HelperProvider.getUtils().getOsVersion());
        clientInfoBuilder.client_version(StringUtils.getVersionName(ApplicationContextHolder.getAppContext()));
        // The OS name is fixed, while the brand, OS version and app version come from helpers on
        // every call, so they are recomputed for each message.
        clientInfoBuilder.os_name("android");
        frameBuilder.client_info(clientInfoBuilder.build());

        frameBuilder.msg_type(type);
        frameBuilder.msg_no(UUID.randomUUID().toString());
        frameBuilder.msg_from_user_id(userId);
        frameBuilder.msg_to_user_id("");

        // device_type and version are copied from LiveSession values as they stand at build time,
        // so changes there take effect with the next request.
        frameBuilder.device_type(LiveSession.userRatio);
        frameBuilder.version(LiveSession.bitrate);

        // Only the two join message types carry LiveSession.retryCount, the value
        // fetchAddressAndConnect parsed from the address response's ip field. If that lookup
        // failed, it still holds whatever it held before.
        if(type == MsgType.JOIN_ROOM_REQ || type == MsgType.RE_JOIN_REQ){
            frameBuilder.ip(LiveSession.retryCount);
        }
        frame = frameBuilder.build();
    }

    /**
     * Connects straight to the address and port already stored in LiveSession and skips the HTTP
     * lookup; once connected, onActive sends the join or rejoin.
     */
    public void connect() {
        nettyClient.connect(LiveSession.uploadBase, LiveSession.serverPort);
    }

    /**
     * Created in the constructor on the current thread's looper. Listener callbacks post to it so
     * that ActionHandler methods run on that thread rather than on Netty's.
     */
    private Handler handler;
    /**
     * Set when the channel drops and cleared on the next activation, so the reconnect event is
     * posted only for a connection that follows a drop, never for the first one.
     */
    private boolean wasInactive;
    /**
     * Set by sendLeaveRoom and stopConnection and cleared by the start methods; address lookup
     * tasks check it before doing any network work.
     */
    private boolean stopped = false;


    /**
     * 启动 liveSession
     *
     *
     * @param liveCourseData {@link LiveCourseData}
     */
    public void startSession(LiveCourseData liveCourseData, final ActionHandler callBack) {
        // The token is cleared before validation. Whatever follows, onActive on the new connection
        // therefore sends a fresh join rather than a rejoin with the previous session's token.
        token = "";
        if (liveCourseData == null) {
            throw new NullPointerException("liveCourseData == null");
        }
        liveCourseData.isValid();
        if (callBack == null) {
            throw new NullPointerException("callBack == null");
        }
        // The session identity is split between this instance's fields and static LiveSession
        // fields. sendJoinRoom later reads both, so all of them must be set before any connect
        // starts.
        this.userId = liveCourseData.getUserId();
        LiveSession.patrolPass = liveCourseData.getPatrolPass();
        LiveSession.courseName = liveCourseData.getCourseName();

        this.userType = liveCourseData.getUserType();
        LiveSession.pendingCount = liveCourseData.getPendingCount();

        LiveSession.providerName = liveCourseData.getProviderName();
        LiveSession.thirdId = liveCourseData.getThirdId();

        LiveSession.teacherPass = liveCourseData.getTeacherPass();
        LiveSession.assistantPass = liveCourseData.getUserId();

        this.roomIndex = liveCourseData.getRoomIndex();
        this.liveId = liveCourseData.getLiveId();
        this.courseId = liveCourseData.getCourseId();
        this.timestamp = liveCourseData.getTimestamp();

        // callBack is stored only after its null check. stopped is cleared here so the lookup
        // tasks started below are not skipped.
        this.callBack = callBack;
        stopped = false;
        // An explicit LiveSession.addressServer wins. Otherwise the test flag picks a single test
        // server, and the production branch queries two servers at once. Each query runs as its
        // own background task that ends in its own connect call, so the production path issues two
        // connect calls, serialised only by the lock around connect.
        if (LiveSession.addressServer != null) {
            fetchAddressAndConnect(liveCourseData.getUserId(), LiveSession.addressServer);
        } else if (LiveSession.isTestEnvironment()) {
            fetchAddressAndConnect(liveCourseData.getUserId(), "http://203.0.113.10:36666");
        } else {
            fetchAddressAndConnect(liveCourseData.getUserId(), "http://203.0.113.60:36666");
            fetchAddressAndConnect(liveCourseData.getUserId(), "http://203.0.113.152:3553");
        }
    }

    /**
     * 启动 直播课 liveSession
     */
    @Deprecated
    public void startSessionLegacy(String patrolPass, String assistantPass,
            String avatarUrl, String liveId, int userType,
            int roomIndex, String teacherPass, long timestamp,
            String courseId, int pendingCount, String providerName, String thirdId, final ActionHandler callBack) {
        // The token reset comes first. The checks below throw before any field is assigned, so a
        // rejected call leaves the previous session's identity in place. Each numeric argument
        // must be at least 1.
        token = "";
        if (StringUtil.isNullOrEmpty(patrolPass)) {
            throw new NullPointerException("nickname == null");
        }

        if (StringUtil.isNullOrEmpty(assistantPass)) {
            throw new NullPointerException("userId == null");
        }

        if (StringUtil.isNullOrEmpty(avatarUrl)) {
            throw new NullPointerException("avatarUrl == null");
        }

        if (StringUtil.isNullOrEmpty(liveId)) {
            throw new NullPointerException("liveId == null");
        }

        if (userType <= 0) {
            throw new IllegalArgumentException("make sure that userType > 0");
        }
        if (pendingCount <= 0) {
            throw new IllegalArgumentException("make sure that courseType > 0");
        }
        if (roomIndex <= 0) {
            throw new IllegalArgumentException("make sure that roomIndex > 0");
        }
        if (StringUtil.isNullOrEmpty(teacherPass)) {
            throw new NullPointerException("liveId == null");
        }

        if (callBack == null) {
            throw new NullPointerException("callBack == null");
        }

        // These assignments feed the same join request as startSession. providerName, thirdId,
        // courseId and timestamp are not checked, so they go through as given, including null.
        this.userId = assistantPass;
        LiveSession.patrolPass = patrolPass;
        LiveSession.courseName = avatarUrl;

        this.userType = userType;
        LiveSession.pendingCount = pendingCount;

        LiveSession.providerName = providerName;
        LiveSession.thirdId = thirdId;

        LiveSession.teacherPass = liveId;
        LiveSession.assistantPass = assistantPass;

        this.roomIndex = roomIndex;
        this.liveId = teacherPass;
        this.courseId = courseId;
        this.timestamp = timestamp;

        this.callBack = callBack;
        stopped = false;
        // Same server choice and background lookups as startSession.
        if (LiveSession.addressServer != null) {
            fetchAddressAndConnect(assistantPass, LiveSession.addressServer);
        } else if (LiveSession.isTestEnvironment()) {
            fetchAddressAndConnect(assistantPass, "http://203.0.113.10:36666");
        } else {
            fetchAddressAndConnect(assistantPass, "http://203.0.113.60:36666");
            fetchAddressAndConnect(assistantPass, "http://203.0.113.152:3553");
        }
    }


    /**
     * Runs on AsyncTask's shared thread pool, so lookups started together proceed in parallel. The
     * POST is synchronous inside the task. When the error code is 0, the first entry of
     * addressList becomes LiveSession.uploadBase and the ip field is parsed into
     * LiveSession.retryCount. A null response, a non-zero code or a parse failure is only logged,
     * and the connect still runs with whatever address LiveSession already held.
     */
    private void fetchAddressAndConnect(String userId, String serverUrl) {
        new AsyncTask<Void, Void, Void>() {
            // stopped is read once, at the start of the task, so a session stopped before the task
            // ran skips both the lookup and the connect.
            @Override
            protected Void doInBackground(Void... voids) {
                if (!stopped) {
                    HttpRequester<AddressResponse> addressRequester = new
                            HttpRequester<>(serverUrl);
                    AddressResponse response = addressRequester.synchronizedRequest(
                            new AddressRequest(userId), false, HttpRequest.Method.HTTP_METHOD_POST);
                    if (response != null && response.getErrorCode() == 0) {
                        String responseBody = response.getContent();
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            // A missing key or an empty list throws here and lands in the catch
                            // below; only index 0 of the list is ever used.
                            JSONArray jsonArray = (JSONArray) jsonObject.get("addressList");
                            LiveSession.uploadBase = jsonArray.getString(0);
                            LiveSession.retryCount = PacketCodec.parseIp((String)jsonObject.get("ip"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Locking on the enum instance keeps two lookup tasks from calling connect at
                    // the same moment. The read of uploadBase happens inside the lock, so each
                    // task connects with the value present when it gets the lock, which the other
                    // task may have written.
                    synchronized (LiveSocketManager.this) {
                        nettyClient.connect(LiveSession.uploadBase, LiveSession.serverPort);
                    }
                }
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Sends the first join of a session. isJoined is cleared first so heartbeats pause until
     * JOIN_ROOM_RES confirms the join. Unlike the other requests it sets no token. The join
     * payload comes from the fields set by the start methods, with the last constructor argument
     * passed as null.
     */
    private void sendJoinRoom() {
        isJoined = false;
        buildCommonFrame(MsgType.JOIN_ROOM_REQ);
        RequestMessage.JoinRoom joinRoom = new RequestMessage.JoinRoom(LiveSession.patrolPass,
                LiveSession.assistantPass, LiveSession.courseName, LiveSession.teacherPass, userType, roomIndex, timestamp,
                liveId, courseId, null);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        requestBuilder.join_room(joinRoom);
        // The encoded RequestMessage is wrapped as an okio ByteString and paired with the header
        // in frame. Every request method below builds its RequestPackage in this same two-part
        // shape.
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * Asks to join the given RTC room under the current token; the answer arrives as
     * JOIN_RTC_ROOM_RES and is posted as an event.
     */
    public void joinRtcRoom(int rtcRoomId) {
        buildCommonFrame(MsgType.JOIN_RTC_ROOM_REQ);
        RequestMessage.JoinRtcRoom joinRtcRoom = new RequestMessage.JoinRtcRoom(rtcRoomId);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        requestBuilder.join_rtc_room(joinRtcRoom);
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * Resumes a session on a new connection using the token from the earlier join; the message
     * body holds only the token. isJoined is cleared until RE_JOIN_RES arrives, and that response
     * replaces the token and posts the cached live config again.
     */
    public void reJoinRoom() {
        isJoined = false;
        buildCommonFrame(MsgType.RE_JOIN_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        requestBuilder.token(token);
        Log.e("<ding>", "reJoinRoom_toke____");
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * Passes every chat field through unchanged. The sender's confirmation comes back as
     * STUDENT_CHAT_RES or CHAT_RES, and other users' messages arrive as the chat broadcasts.
     */
    public void sendChat(Integer chatId, String content, Integer to, String userId, String nickname, String avatarUrl, Integer userType) {
        buildCommonFrame(MsgType.STUDENT_CHAT_REQ);
        Chat.Builder builder = new Chat.Builder();
        builder.chat_id(chatId);
        builder.content(content);
        builder.to(to);
        builder.user_id(userId);
        builder.nickname(nickname);
        builder.avatar_url(avatarUrl);
        builder.user_type(userType);
        Chat chat = builder.build();
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        requestBuilder.chat(chat);
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * A token-only request; GET_PPT_INFO_RES answers it.
     */
    public void getPptInfo() {
        buildCommonFrame(MsgType.GET_PPT_INFO_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * A token-only request for live info; GET_LIVE_INFO_RES answers it.
     */
    public void getLiveInfoReset() {
        buildCommonFrame(MsgType.GET_LIVE_INFO_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * Requests one page of the user list. Page number and size go through without range checks,
     * and GET_USER_LIST_RES carries the page.
     */
    public void getUserList(int pageNum, int pageSize) {
        buildCommonFrame(MsgType.GET_USER_LIST_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        requestBuilder.get_user_list(
                new RequestMessage.GetUserList.Builder().page_num(pageNum).page_size(pageSize).build());
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * Wraps the new status. The sender gets LIVE_STATUS_CHANGE_RES, and other clients get
     * LIVE_STATUS_CHANGE_BROADCAST.
     */
    public void changeLiveStatus(LiveStatus status) {
        buildCommonFrame(MsgType.LIVE_STATUS_CHANGE_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        requestBuilder.live_status_change(new ChangeLiveStatus(status));
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * Describes a stage window by owner, window id, point and size, with operateType passed as
     * given. STAGE_NOTIFICATION_RES and its broadcast report the outcome.
     */
    public void sendStageNotification(int channelUserId, String windowId, Point point, int height, int width, boolean operateType) {
        buildCommonFrame(MsgType.STAGE_NOTIFICATION_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        RequestMessage.StageNotification.Builder stageNotification = new RequestMessage.StageNotification.Builder();
        stageNotification.operate_type(operateType);
        stageNotification.channel_user_id(channelUserId);
        stageNotification.window_id(windowId);
        stageNotification.point(point);
        stageNotification.height(height);
        stageNotification.width(width);
        requestBuilder.stage_notification(stageNotification.build());
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * Declines a stage-up from the given teacher id.
     */
    public void refuseStageUp(String teacherId) {
        buildCommonFrame(MsgType.REFUSE_STAGE_UP_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        RequestMessage.RefuseStageUp.Builder refuseStageUp = new RequestMessage.RefuseStageUp.Builder();
        refuseStageUp.teacher_id(teacherId);
        requestBuilder.refuse_stage_up(refuseStageUp.build());
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * Sends an empty GetForbidList body; the answer comes as GET_FORBID_LIST_WITH_INFO_RES.
     */
    public void getForbidListWithInfo() {
        buildCommonFrame(MsgType.GET_FORBID_LIST_WITH_INFO_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        requestBuilder.get_forbid_list(new RequestMessage.GetForbidList.Builder().build());
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * operation is passed through as an int without validation; CHAT_CONTROL_RES and
     * CHAT_CONTROL_BROADCAST follow.
     */
    public void sendChatControl(int operation) {
        buildCommonFrame(MsgType.CHAT_CONTROL_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        ChatControl chatControl = new ChatControl.Builder().operation(operation).build();
        requestBuilder.chat_control(chatControl);
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * Requests drawing strokes for one page of one slide. startPencilId is optional: when it is
     * null the builder field is left untouched, so the request carries no starting stroke id.
     */
    public void getPencilList(Integer pageNum, String pptId, Integer startPencilId) {
        buildCommonFrame(MsgType.GET_PENCIL_LIST_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        RequestMessage.GetPencilList.Builder getPencilList = new RequestMessage.GetPencilList.Builder();
        getPencilList.ppt_id(pptId);
        getPencilList.page_num(pageNum);
        if (startPencilId != null) {
            getPencilList.start_pencil_id(startPencilId);
        }
        requestBuilder.get_pencil_list(getPencilList.build());
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * Submits an answer for the given contest question; SUBMIT_CONTEST_RES answers it.
     */
    public void submitContest(String questionId) {
        buildCommonFrame(MsgType.SUBMIT_CONTEST_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        RequestMessage.ContestSubmit.Builder contestSubmit = new RequestMessage.ContestSubmit.Builder();
        contestSubmit.question_id(questionId);
        requestBuilder.submit_contest(contestSubmit.build());
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * waitTime is passed as given; OPEN_CONTEST_RES and OPEN_CONTEST_BROADCAST follow.
     */
    public void openContest(Integer waitTime) {
        buildCommonFrame(MsgType.OPEN_CONTEST_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        RequestMessage.ContestOpen.Builder contestOpen = new RequestMessage.ContestOpen.Builder();
        contestOpen.wait_time(waitTime);
        requestBuilder.open_contest(contestOpen.build());
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * Starts a countdown of waitTime. On join or rejoin, a running countdown is turned into the
     * remaining time stored in LiveSession.startTime.
     */
    public void startCountDown(Integer waitTime) {
        buildCommonFrame(MsgType.COUNT_DOWN_START_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        RequestMessage.CountDownStart.Builder countDownStart = new RequestMessage.CountDownStart.Builder();
        countDownStart.wait_time(waitTime);
        requestBuilder.count_down_start(countDownStart.build());
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * Ends the countdown identified by timeId.
     */
    public void endCountDown(String timeId) {
        buildCommonFrame(MsgType.COUNT_DOWN_END_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        RequestMessage.CountDownEnd.Builder countDownEnd = new RequestMessage.CountDownEnd.Builder();
        countDownEnd.time_id(timeId);
        requestBuilder.count_down_end(countDownEnd.build());
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * Sends a token-only message under the REWARD_QUERY_REQ header; REWARD_QUERY_RES answers it.
     */
    public void queryReward() {
        buildCommonFrame(MsgType.REWARD_QUERY_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        RequestMessage.RewardQuery.Builder rewardQuery = new RequestMessage.RewardQuery().newBuilder();
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * Reports count rewards for the given teacher; REWARD_REPORT_RES answers with only its result
     * code.
     */
    public void reportReward(String teacherId, int count) {
        buildCommonFrame(MsgType.REWARD_REPORT_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        RequestMessage.RewardReport.Builder rewardReport = new RequestMessage.RewardReport.Builder();
        rewardReport.teacher_id(teacherId);
        rewardReport.count(count);
        requestBuilder.reward_report(rewardReport.build());
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * The option list is passed to the builder as the list object given, and isCorrect becomes
     * is_right.
     */
    public void submitVote(final String questionId, VoteType voteType, boolean isCorrect, List<String> options, String teacherId) {
        buildCommonFrame(MsgType.SUBMIT_VOTE_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        RequestMessage.VoteSubmit.Builder voteSubmit = new RequestMessage.VoteSubmit.Builder();
        voteSubmit.question_id(questionId);
        voteSubmit.option_names(options);
        voteSubmit.is_right(isCorrect);
        voteSubmit.teacher_id(teacherId);
        voteSubmit.type(voteType);
        requestBuilder.submit_vote(voteSubmit.build());
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * Sends a LEAVEROOM command in the raw command framing rather than as a RequestPackage. This
     * is the same framing sendHeartbeat uses and onReceive reads as packet type 1. On success
     * stopped is set, so lookup tasks that have not started yet skip their connect. A failure is
     * only logged and leaves stopped unchanged.
     */
    public void sendLeaveRoom(LeaveReason leaveReason) {
        try {
            byte[] dataPacket;
            byte[] sendMsg;
            Cmd.Ping ping = new Cmd.Ping.Builder()
                    .groupId("")
                    .build();
            Cmd msg = new Cmd.Builder()
                    .tp(Cmd.Type.LEAVEROOM)
                    .d(null)
                    .build();
            // The command is compressed only when its encoding is longer than 0x41 (65) bytes. The
            // same size test later picks the flag byte, so the flag always matches what is sent.
            dataPacket = Cmd.ADAPTER.encode(msg);
            if (dataPacket.length > 0x41) {
                sendMsg = PacketCodec.compress(dataPacket);
            } else {
                sendMsg = dataPacket;
            }

            int length = sendMsg.length;
            byte[] dataBuffer = new byte[length + 2];
            // Header byte 0x10 puts type 1 in bits 4 to 6 and leaves the top bit clear. 0x90 adds
            // the top bit, the compressed marker that onReceive tests with mask 0x80. The second
            // header byte stays zero.
            if (dataPacket.length > 0x41) {
                dataBuffer[0] = (byte) 0x90;
            } else {
                dataBuffer[0] = (byte) 0x10;
            }

            System.arraycopy(sendMsg, 0, dataBuffer, 2, length);

            // The output is a 4-byte length from PacketCodec.intToBytes that covers the 2 header
            // bytes plus the payload, followed by the header and then the payload. For a 30-byte
            // uncompressed command, dataBuffer is 32 bytes, the prefix encodes 32, and finalBuffer
            // is 36 bytes.
            byte[] packetLength = PacketCodec.intToBytes(length + 2);
            byte[] finalBuffer = new byte[length + 6];
            System.arraycopy(packetLength, 0, finalBuffer, 0, 4);
            System.arraycopy(dataBuffer, 0, finalBuffer, 4, length + 2);

            nettyClient.sendBytes(finalBuffer);
            stopped = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A token-only request; GET_STAGE_USER_LIST_RES answers it.
     */
    public void getStageUserList() {
        buildCommonFrame(MsgType.GET_STAGE_USER_LIST_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * Sends a PING command carrying heartbeatParam as its group id, framed like sendLeaveRoom.
     * Nothing is sent until a join or rejoin has succeeded and produced a token, so idle events
     * before that do nothing. Errors are logged and swallowed, so a failed ping never reaches the
     * idle callback.
     */
    public void sendHeartbeat(String heartbeatParam) {
        try {
            byte[] dataPacket;
            byte[] sendMsg;
            // Both conditions are needed. The token survives closeConnection, while isJoined is
            // cleared whenever a join or rejoin is pending.
            if (!StringUtils.isEmpty(token) && isJoined) {
                Cmd.Ping ping = new Cmd.Ping.Builder()
                        .groupId(heartbeatParam)
                        .build();
                Cmd msg = new Cmd.Builder()
                        .tp(Cmd.Type.PING)
                        .d(okio.ByteString.of(Cmd.Ping.ADAPTER.encode(ping)))
                        .build();
                // Unlike the leave command, the ping payload is nested: the Ping is encoded first
                // and embedded as the command's d bytes.
                dataPacket = Cmd.ADAPTER.encode(msg);
                if (dataPacket.length > 0x41) {
                    sendMsg = PacketCodec.compress(dataPacket);
                } else {
                    sendMsg = dataPacket;
                }

                int length = sendMsg.length;
                byte[] dataBuffer = new byte[length + 2];
                if (dataPacket.length > 0x41) {
                    dataBuffer[0] = (byte) 0x90;
                } else {
                    dataBuffer[0] = (byte) 0x10;
                }

                System.arraycopy(sendMsg, 0, dataBuffer, 2, length);

                byte[] packetLength = PacketCodec.intToBytes(length + 2);
                byte[] finalBuffer = new byte[length + 6];
                System.arraycopy(packetLength, 0, finalBuffer, 0, 4);
                System.arraycopy(dataBuffer, 0, finalBuffer, 4, length + 2);

                nettyClient.sendBytes(finalBuffer);
                Logger2.debug("Netty", "onHeadBeat====>");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * beginId is optional. When it is null no starting id is set, and the page size alone shapes
     * the request.
     */
    public void getChatRecord(Integer beginId, int pageSize) {
        buildCommonFrame(MsgType.GET_CHAT_RECORD_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        RequestMessage.GetChatRecord.Builder getChatRecord = new RequestMessage.GetChatRecord.Builder();
        if (beginId != null) {
            getChatRecord.begin_id(beginId);
        }
        getChatRecord.page_size(pageSize);
        requestBuilder.get_chat_record(getChatRecord.build());
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * Both ids are passed to the builder as given.
     */
    public void getBoardPencilList(Integer boardId, Integer startPencilId) {
        buildCommonFrame(MsgType.GET_BOARD_PENCIL_LIST_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        RequestMessage.GetBoardPencilList.Builder getBoardPencilList = new RequestMessage.GetBoardPencilList.Builder();
        getBoardPencilList.board_id(boardId);
        getBoardPencilList.start_pencil_id(startPencilId);
        requestBuilder.get_board_pencil_list(getBoardPencilList.build());
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * GET_LIVE_CONFIG_RES answers this request and is also cached in liveConfig for replay after a
     * rejoin.
     */
    public void getLiveConfig() {
        buildCommonFrame(MsgType.GET_LIVE_CONFIG_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        RequestMessage.GetLiveConfig.Builder getLiveConfig = new RequestMessage.GetLiveConfig.Builder();
        requestBuilder.get_live_config(getLiveConfig.build());
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * The body matches getLiveConfig, and only the header's message type differs; the answer
     * arrives as GET_TEACHER_ONLINE_LIST_RES.
     */
    public void getTeacherOnlineList() {
        buildCommonFrame(MsgType.GET_TEACHER_ONLINE_LIST_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        RequestMessage.GetLiveConfig.Builder getLiveConfig = new RequestMessage.GetLiveConfig.Builder();
        requestBuilder.get_live_config(getLiveConfig.build());
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * The body matches getLiveConfig, and only the header's message type differs; the answer
     * arrives as GET_MEDIA_STATUS_LOCATION_RES.
     */
    public void getMediaStatusLocation() {
        buildCommonFrame(MsgType.GET_MEDIA_STATUS_LOCATION_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        RequestMessage.GetLiveConfig.Builder getLiveConfig = new RequestMessage.GetLiveConfig.Builder();
        requestBuilder.get_live_config(getLiveConfig.build());
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * Also sent automatically after every successful join and every rejoin, so the current notice
     * is refreshed on each connection.
     */
    public void queryNotice() {
        buildCommonFrame(MsgType.NOTICE_QUERY_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        RequestMessage.NoticeQuery.Builder noticeQuery = new RequestMessage.NoticeQuery.Builder();
        requestBuilder.notice_query(noticeQuery.build());
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * Reports a voice-read result for question qid; VOICE_READ_REPORT_RES echoes the report back
     * as an event.
     */
    public void reportVoiceRead(String qid, int code, String message, int originalScore, String voiceUrl) {
        buildCommonFrame(MsgType.VOICE_READ_REPORT_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        VoiceReadReport.Builder voiceReadReport = new VoiceReadReport.Builder();
        voiceReadReport.question_id(qid);
        voiceReadReport.code(code);
        voiceReadReport.message(message);
        voiceReadReport.original_score(originalScore);
        voiceReadReport.voice_url(voiceUrl);
        requestBuilder.voice_read_report(voiceReadReport.build());
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * A token-only request; VOTE_RANK_GROUP_RES answers it.
     */
    public void getVoteRankGroup() {
        buildCommonFrame(MsgType.VOTE_RANK_GROUP_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * Every argument is copied into the submit body. READ_SENTENCE_SUBMIT_RES answers with only
     * its result code.
     */
    public void submitReadSentence(String qid, String text, long recordTime, String audioUrl,
                                   String teacherId, int errCode, String errMsg) {
        buildCommonFrame(MsgType.READ_SENTENCE_SUBMIT_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        RequestMessage.ReadSentenceSubmit.Builder readSentenceSubmit = new RequestMessage.ReadSentenceSubmit.Builder();
        readSentenceSubmit.question_id(qid);
        readSentenceSubmit.teacher_id(teacherId);
        readSentenceSubmit.err_code(errCode);
        readSentenceSubmit.err_msg(errMsg);
        readSentenceSubmit.text(text);
        readSentenceSubmit.record_time(recordTime);
        readSentenceSubmit.audio_url(audioUrl);
        requestBuilder.read_sentence_submit(readSentenceSubmit.build());
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }

    /**
     * Uploads a local file over HTTP rather than the socket, to LiveSession.uploadFullUrl, as the
     * form part common_file, with the current token in the message-token header. The result goes
     * to observer. Before a join, the token header is sent empty.
     */
    public void uploadResource(String path,
                               GetResourcesObserver observer) {
        UploadResourceParams uploadResourceParams = new UploadResourceParams();
        uploadResourceParams.setmUrl(LiveSession.uploadFullUrl);
        uploadResourceParams.addFilePair("common_file", path);
        Map<String, String> header = new HashMap<>();
        header.put("message-token", token);
        uploadResourceParams.setHeaders(header);
        UploadResource.getInstance().getUploadResource(observer, uploadResourceParams);
    }

    /**
     * Closes the channel but leaves stopped, token and isJoined untouched. A later connect
     * therefore rejoins the same session with the old token, and isJoined stays as it was until
     * the next join or rejoin request clears it.
     */
    public void closeConnection() {
        if (nettyClient != null) {
            nettyClient.close();
            connecting = false;
        }
    }

    /**
     * Created while the enum instance is initialised, before the constructor body sets handler.
     * The listener's callbacks run later and use handler, token and the session fields through the
     * enclosing instance.
     */
    private final NettyClient nettyClient = SocketClientFactory.create(new SocketListener() {

        // Fires on each successful connection. After a drop it first posts the reconnect event. It
        // then picks the join type: a stored token means rejoin, and an empty token means a full
        // join.
        @Override
        public void onActive() {
            Logger2.debug("Netty", "onActive+--->");
            if (wasInactive) {
                EventCenter.post(new Event(60089));
                wasInactive = false;
            }

            if (!StringUtils.isEmpty(token)) {
                reJoinRoom();
            } else {
                sendJoinRoom();
            }
        }

        // Posts the disconnect event, arms wasInactive so the next onActive posts the reconnect
        // event, and clears connecting to match the closed channel.
        @Override
        public void onInactive() {
            Logger2.debug("Netty", "onInActive" + nettyClient.getStatus());
            EventCenter.post(new Event(60088));
            wasInactive = true;
            connecting = false;
        }

        @Override
        public void onResponse(ResponsePackage pkg) {
        }

        // Maps the failure to a LiveError code: a closed connection gives 31000, another
        // connection error 31001, a decode error 31002, and anything else 31003 with the exception
        // message. The checks run in that order, so the first matching type wins. Before the join
        // completes, the error also goes to the ActionHandler and the connection is closed; the
        // error event is posted in every case.
        @Override
        public void onError(Throwable cause) {
            connecting = false;
            LiveError error;
            if (cause instanceof ConnectionClosedException) {
                error = new LiveError(31000, "网络已断开，请检查网络！");
            } else if (cause instanceof ConnectionException) {
                error = new LiveError(31001, "网络连接超时,请检查网络！");
            } else if (cause instanceof DecodeException) {
                error = new LiveError(31002, "数据解析错误。");
            } else {
                error = new LiveError(31003, "其他异常：" + cause.getMessage());
            }

            // The message is only queued here; closeConnection runs at once on this callback
            // thread, so the caller may see the error after the channel has already closed.
            if (callBack != null) {
                handler.sendMessage(handler.obtainMessage(1, error));
                closeConnection();
            }
            EventCenter.post(new Event(60070, error));
        }

        // Only ALL_IDLE and WRITER_IDLE trigger a ping; READER_IDLE is ignored. The group id is
        // roomIndex as text, so room 3 sends "3".
        @Override
        public void onIdle(IdleStateEvent evt) {
            Logger2.debug("Netty", "onHeadBeat<====");
            if (evt instanceof IdleStateEvent) {
                IdleStateEvent e = evt;
                switch (e.state()) {
                    case ALL_IDLE:
                    case WRITER_IDLE:
                        // 空闲时发送心跳包
                        sendHeartbeat(roomIndex + "");
                        break;
                    default:
                        break;
                }
            }
        }


        // Splits each packet into a 2-byte header and a body. Bits 4 to 6 of the first byte give
        // the packet type, and bit 7 marks a compressed body: 0x90 gives type (0x90 & 0x70) >> 4 =
        // 1 with zip 1, while 0x00 gives type 0, uncompressed. Packets of 2 bytes or fewer are
        // ignored. Any exception while decoding or dispatching is caught at the bottom.
        @Override
        public void onReceive(byte[] packet) {
            int packetSize = packet.length;

            if (packetSize > 2) {
                Logger2.error("Netty", "lenth:" + packetSize);

                try {
                    byte[] flag = new byte[2];
                    System.arraycopy(packet, 0, flag, 0, 2);
                    byte[] data = new byte[packetSize - 2];
                    int type = (flag[0] & 0x70) >> 4;
                    System.arraycopy(packet, 2, data, 0, packetSize - 2);
                    int zip = (flag[0] & 0x80) >> 7;
                    // Decompression happens before the type switch, so every decoder below
                    // receives plain bytes.
                    if (zip == 1) {
                        data = PacketCodec.decompress(data);
                    }

                    switch (type) {
                        // Type 0 carries a ResponsePackage: head_frame holds the message type,
                        // result_frame the status code and logical_frame the payload.
                        case 0:
                        {
                            Logger2.error("Netty", "socket0:");
                            ResponsePackage response = ResponsePackage.ADAPTER.decode(data);

                            Logger2.error("Netty", "response:" + response);
                            // Packages without a header or a message type are dropped without any
                            // event.
                            if(response != null && response.head_frame != null && response.head_frame.msg_type != null) {
                                // A non-zero result code on any response other than JOIN_ROOM_RES
                                // counts as a failure. It is posted as an error event and, before
                                // the join completes, also passed to the ActionHandler with the
                                // connection closed. JOIN_ROOM_RES is left out here so its own
                                // case can handle a rejected join.
                                if(response.result_frame != null && response.result_frame.code != null && response.result_frame.code != 0 && response.head_frame.msg_type != MsgType.JOIN_ROOM_RES) {
                                    int code = response.result_frame.code;
                                    String msg = response.result_frame.msg;
                                    LiveError error = new LiveError(code, msg);
                                    EventCenter.post(new Event(60070, error));
                                    if (callBack != null) {
                                        handler.sendMessage(handler.obtainMessage(1, error));
                                        closeConnection();
                                    }
                                }
                                else {
                                    // Each message type maps to its own EventCenter event code
                                    // with the relevant payload, and listeners tell messages apart
                                    // by that code. A few types also store their payload in
                                    // LiveSession or liveConfig. Types without a case are dropped.
                                    switch (response.head_frame.msg_type) {
                                        case JOIN_ROOM_RES:
                                            // A successful join stores the token and marks the
                                            // session joined. It copies room flags and live info
                                            // into LiveSession and derives the schedule text and
                                            // the remaining countdown before telling the caller.
                                            if (response.result_frame.code == 0) {
                                                isJoined = true;
                                                token = response.logical_frame.join_room.token;
                                                LiveSession.isActivity = response.logical_frame.join_room.is_forbidden;
                                                LiveSession.muted = response.logical_frame.join_room.chat_disabled;
                                                LiveSession.liveStatus = response.logical_frame.join_room.live_status;
                                                LiveSession.pptBoardStatus = response.logical_frame.join_room.ppt_board_status;

                                                LiveSession.applyLiveInfo(response.logical_frame.join_room.live_info);

                                                // The server date also becomes
                                                // LiveSession.lastUpdateTime and is the reference
                                                // point for the countdown below.
                                                long currentTimeStamp = response.logical_frame.join_room.date;
                                                LiveSession.lastUpdateTime = currentTimeStamp;
                                                long startTime = response.logical_frame.join_room.live_info.begin_time;
                                                // SimpleDateFormat uses the device's default time
                                                // zone, and formatting a long treats it as
                                                // milliseconds since the epoch. Begin and end times
                                                // that format as 09:00 and 09:45 give the text
                                                // "09:00 - 09:45".
                                                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                                                long endTime = response.logical_frame.join_room.live_info.end_time;
                                                // pendingCount is overwritten with the live info's
                                                // type, replacing the value set at session start.
                                                LiveSession.pendingCount = response.logical_frame.join_room.live_info.type;
                                                String sessionId = formatter.format(startTime) + " - " + formatter.format(endTime);
                                                LiveSession.sessionId = sessionId;
                                                ResponseMessage.CountDownStatus countDownStatus = response.logical_frame.join_room.count_down;
                                                if (countDownStatus != null) {
                                                    // Remaining countdown is wait_time times 1000 minus
                                                    // the time elapsed between start_time and the server
                                                    // date. With wait_time 60, start_time 1000000 and
                                                    // date 1010000, that is 60000 - 10000 = 50000. The
                                                    // result is negative once the countdown has run out,
                                                    // since no clamping is applied.
                                                    LiveSession.startTime = (countDownStatus.wait_time * 1000) - (currentTimeStamp - countDownStatus.start_time);
                                                } else {
                                                    LiveSession.startTime = 0;
                                                }
                                                // A message with no object means success to the
                                                // handler, which then starts the caller and releases
                                                // callBack.
                                                if (callBack != null) {
                                                    handler.sendMessage(handler.obtainMessage(1));
                                                }
                                                // The event carries the whole join payload and is
                                                // posted after the handler message is queued.
                                                EventCenter.post(new Event(60006, response.logical_frame.join_room));

                                                // The notice query goes out only after the join
                                                // state above is stored, so it carries the new
                                                // token.
                                                queryNotice();
                                            } else {
                                                // A rejected join always closes the connection, even
                                                // when callBack has already been released, but the
                                                // error reaches the caller only while callBack is
                                                // set.
                                                LiveError error = new LiveError(response.result_frame.code, response.result_frame.msg);
                                                if (callBack != null) {
                                                    handler.sendMessage(handler.obtainMessage(1, error));
                                                }
                                                closeConnection();
                                            }
                                            break;
                                        case STUDENT_CHAT_RES:
                                        case CHAT_RES:
                                            if (response.result_frame.code == 0) {
                                                EventCenter.post(new Event(60007, response.logical_frame.chat_res));
                                            }
                                            break;
                                        case PENCIL_RES:
                                            // This case and several below post the whole logical
                                            // frame rather than one field, so their listeners must
                                            // pick the field they need.
                                            EventCenter.post(new Event(60010, response.logical_frame));
                                            break;
                                        case STAGE_UP_P2P:
                                            EventCenter.post(new Event(60008, response.logical_frame.stage_up_p2p));
                                            break;
                                        case COUNT_DOWN_START_BROADCAST:
                                            EventCenter.post(new Event(60009, response.logical_frame.count_down_start_broadcast));
                                            break;
                                        case RE_JOIN_RES:
                                            // RE_JOIN_RES marks the session joined even without a
                                            // re_join payload. The token and flags change only
                                            // when that payload is present; otherwise the old
                                            // token stays.
                                            isJoined = true;
                                            if(response.logical_frame.re_join != null) {
                                                token = response.logical_frame.re_join.token;
                                                LiveSession.isActivity = response.logical_frame.re_join.is_forbidden;
                                                LiveSession.muted = response.logical_frame.re_join.chat_disabled;
                                            }
                                            // The remaining countdown is derived the same way as
                                            // on join.
                                            ResponseMessage.CountDownStatus countDownStatus = response.logical_frame.re_join.count_down;
                                            long currentTimeStamp = response.logical_frame.re_join.date;
                                            LiveSession.lastUpdateTime = currentTimeStamp;
                                            if (countDownStatus != null) {
                                                LiveSession.startTime = (countDownStatus.wait_time * 1000) - (currentTimeStamp - countDownStatus.start_time);
                                            } else {
                                                LiveSession.startTime = 0;
                                            }
                                            EventCenter.post(new Event(60011, response.logical_frame.re_join));
                                            // The cached live config is posted after the rejoin
                                            // event, so listeners rebuilt on reconnect get it
                                            // without a new request.
                                            if(liveConfig != null) {
                                                EventCenter.post(new Event(60084, liveConfig));
                                            }
                                            queryNotice();
                                            break;
                                        case STAGE_UP_RES:
                                            EventCenter.post(new Event(60012, response.logical_frame));
                                            break;
                                        case VOTE_STOP_RES:
                                            EventCenter.post(new Event(60013, response.logical_frame.vote_stop_res));
                                            break;
                                        case VOTE_STOP_BROADCAST:
                                            EventCenter.post(new Event(60073, response.logical_frame.vote_stop_broadcast));
                                            break;
                                        case CHAT_BROADCAST:
                                        case STUDENT_CHAT_BROADCAST:
                                            EventCenter.post(new Event(60004, response.logical_frame.chat_broadcast));
                                            break;
                                        case STAGE_DOWN_P2P:
                                            EventCenter.post(new Event(60015, response.logical_frame.stage_down_p2p));
                                            break;
                                        case STAGE_DOWN_RES:
                                            EventCenter.post(new Event(60016, response.logical_frame));
                                            break;
                                        case VOTE_QUERY_RES:
                                            EventCenter.post(new Event(60017, response.logical_frame));
                                            break;
                                        case VOTE_START_RES:
                                            EventCenter.post(new Event(60018, response.logical_frame));
                                            break;
                                        case FORBID_CHAT_RES:
                                            EventCenter.post(new Event(60019, response.logical_frame));
                                            break;
                                        case SUBMIT_VOTE_RES:
                                            // When logical_frame is absent, the result code itself
                                            // becomes the event value, so listeners for this code
                                            // must accept both kinds of value.
                                            if (response.logical_frame != null) {
                                                EventCenter.post(new Event(60020, response.logical_frame.vote_submit_res));
                                            } else {
                                                EventCenter.post(new Event(60020, response.result_frame.code));
                                            }
                                            break;
                                        case WINDOW_MOVE_RES:
                                            EventCenter.post(new Event(60021, response.logical_frame));
                                            break;
                                        case CHAT_CONTROL_RES:
                                            EventCenter.post(new Event(60022, response.logical_frame));
                                            break;
                                        case GET_PPT_INFO_RES:
                                            EventCenter.post(new Event(60002, response.logical_frame.get_ppt_info));
                                            break;
                                        case STREAM_STATUS_CHANGE_RES:
                                            EventCenter.post(new Event(60024,
                                                    response.logical_frame));
                                            break;
                                        case OPEN_CONTEST_RES:
                                            EventCenter.post(new Event(60025,
                                                    response.logical_frame));
                                            break;
                                        case PENCIL_BROADCAST:
                                            Logger2.debug("LiveSocketManager", "PENCIL_BROADCAST:" + response.logical_frame.pencil_broadcast);
                                            EventCenter.post(new Event(60005, response.logical_frame.pencil_broadcast));
                                            break;
                                        case REWARD_QUERY_RES:
                                            EventCenter.post(new Event(60026,
                                                    response.logical_frame.reward_query_res));
                                            break;
                                        case CLOSE_CONTEST_RES:
                                            EventCenter.post(new Event(60027,
                                                    response.logical_frame));
                                            break;
                                        case GET_LIVE_INFO_RES:
                                            EventCenter.post(new Event(60028,
                                                    response.logical_frame.get_live_info));
                                            break;
                                        case GET_USER_LIST_RES:
                                            EventCenter.post(new Event(60029,
                                                    response.logical_frame.get_user_list));
                                            break;
                                        case QUERY_CONTEST_RES:
                                            EventCenter.post(new Event(60030,
                                                    response.logical_frame.contest_query_res));
                                            break;
                                        case REWARD_RANK_SHOW_BROADCAST:
                                            // This broadcast posts an event with no payload.
                                            EventCenter.post(new Event(60128));
                                            break;
                                        case REWARD_REPORT_RES:
                                            // Only the result code is posted.
                                            EventCenter.post(new Event(60031,
                                                    response.result_frame.code));
                                            break;
                                        case COUNT_DOWN_END_RES:
                                            EventCenter.post(new Event(60032,
                                                    response.logical_frame));
                                            break;
                                        case STAGE_UP_BROADCAST:
                                            EventCenter.post(new Event(60033,
                                                    response.logical_frame.stage_up_broadcast));
                                            break;
                                        case SUBMIT_CONTEST_RES:
                                            EventCenter.post(new Event(60034,
                                                    response.logical_frame.contest_submit_res));
                                            break;
                                        case CHANGE_PPT_PAGE_RES:
                                            EventCenter.post(new Event(60035,
                                                    response.logical_frame.change_ppt_page_res));
                                            break;
                                        case GET_FORBID_LIST_RES:
                                            EventCenter.post(new Event(60036,
                                                    response.logical_frame.get_forbid_list_res));
                                            break;
                                        case GET_PENCIL_LIST_RES:
                                            EventCenter.post(new Event(60003,
                                                    response.logical_frame.get_pencil_list));
                                            break;
                                        case GRANT_PRIVILEGE_P2P:
                                            EventCenter.post(new Event(60038,
                                                    response.logical_frame.grant_privilege_p2p));
                                            break;
                                        case GRANT_PRIVILEGE_RES:
                                            EventCenter.post(new Event(60039,
                                                    response.logical_frame.grant_privilege_res));
                                            break;
                                        case REWARD_EVERYONE_RES:
                                            EventCenter.post(new Event(60040,
                                                    response.logical_frame));
                                            break;
                                        case COUNT_DOWN_START_RES:
                                            EventCenter.post(new Event(60041,
                                                    response.logical_frame.count_down_start_res));
                                            break;
                                        case REVOKE_PRIVILEGE_P2P:
                                            EventCenter.post(new Event(60042,
                                                    response.logical_frame.revoke_privilege_p2p));
                                            break;
                                        case REVOKE_PRIVILEGE_RES:
                                            EventCenter.post(new Event(60043,
                                                    response.logical_frame.revoke_privilege_res));
                                            break;
                                        case FORBID_CHAT_BROADCAST:
                                            EventCenter.post(new Event(60044,
                                                    response.logical_frame.forbid_chat));
                                            break;
                                        case STAGE_DOWN_BROADCAST:
                                            EventCenter.post(new Event(60045,
                                                    response.logical_frame));
                                            break;
                                        case VOTE_START_BROADCAST:
                                            EventCenter.post(new Event(60046,
                                                    response.logical_frame.vote_start_broadcast));
                                            break;
                                        case REWARD_INDIVIDUAL_P2P:
                                            EventCenter.post(new Event(60047,
                                                    response.logical_frame.reward_individual_p2p));
                                            break;
                                        case REWARD_INDIVIDUAL_RES:
                                            EventCenter.post(new Event(60048,
                                                    response.logical_frame));
                                            break;
                                        case WINDOW_MOVE_BROADCAST:
                                            EventCenter.post(new Event(60049,
                                                    response.logical_frame));
                                            break;
                                        case SUBMIT_VOTE_BROADCAST:
                                            EventCenter.post(new Event(60050,
                                                    response.logical_frame));
                                            break;
                                        case CHAT_CONTROL_BROADCAST:
                                            EventCenter.post(new Event(60051,
                                                    response.logical_frame.chat_control_broadcast));
                                            break;
                                        case LIVE_STATUS_CHANGE_RES:
                                            EventCenter.post(new Event(60052,
                                                    response.logical_frame.live_status_change));
                                            break;
                                        case OPEN_CONTEST_BROADCAST:
                                            EventCenter.post(new Event(60053,
                                                    response.logical_frame.contest_open_res));
                                            break;
                                        case CLOSE_CONTEST_BROADCAST:
                                            EventCenter.post(new Event(60054,
                                                    response.logical_frame.contest_close_broadcast));
                                            break;
                                        case STAGE_NOTIFICATION_RES:
                                            EventCenter.post(new Event(60055,
                                                    response.logical_frame));
                                            break;
                                        case GET_STAGE_USER_LIST_RES:
                                            EventCenter.post(new Event(60056,
                                                    response.logical_frame.get_stage_user_list_res));
                                            break;
                                        case REWARD_REPORT_BROADCAST:
                                            EventCenter.post(new Event(60057,
                                                    response.logical_frame));
                                            break;
                                        case COUNT_DOWN_END_BROADCAST:
                                            EventCenter.post(new Event(60058,
                                                    response.logical_frame.count_down_end_broadcast));
                                            break;
                                        // The broadcast posts the same event code as
                                        // STREAM_STATUS_CHANGE_RES, so listeners receive both
                                        // alike.
                                        case STREAM_STATUS_CHANGE_BROADCAST:
                                            EventCenter.post(new Event(60024,
                                                    response.logical_frame));
                                            break;
                                        case SUBMIT_CONTEST_BROADCAST:
                                            EventCenter.post(new Event(60060,
                                                    response.logical_frame.contest_submit_broadcast));
                                            break;
                                        case GET_STAGE_USER_LIST_BROADCAST:
                                            EventCenter.post(new Event(60061,
                                                    response.logical_frame));
                                            break;
                                        case LIVE_STATUS_CHANGE_BROADCAST:
                                            EventCenter.post(new Event(60062,
                                                    response.logical_frame.live_status_change));
                                            break;
                                        case CHANGE_PPT_PAGE_BROADCAST:
                                            EventCenter.post(new Event(60063,
                                                    response.logical_frame.change_ppt_page_broadcast));
                                            break;
                                        case REWARD_EVERYONE_BROADCAST:
                                            EventCenter.post(new Event(60064,
                                                    response.logical_frame.reward_everyone_broadcast));
                                            break;
                                        case STAGE_NOTIFICATION_BROADCAST:
                                            EventCenter.post(new Event(60065,
                                                    response.logical_frame.stage_notification_broadcast));
                                            break;
                                        case GRANT_PRIVILEGE_BROADCAST:
                                            EventCenter.post(new Event(60066,
                                                    response.logical_frame.revoke_privilege_broadcast));
                                            break;
                                        case REVOKE_PRIVILEGE_BROADCAST:
                                            EventCenter.post(new Event(60067,
                                                    response.logical_frame.revoke_privilege_broadcast));
                                            break;
                                        case USER_LIST_CHANGE_BROADCAST:
                                            EventCenter.post(new Event(60068,
                                                    response.logical_frame.user_list_change));
                                            break;
                                        case REWARD_INDIVIDUAL_BROADCAST:
                                            EventCenter.post(new Event(60069,
                                                    response.logical_frame.reward_individual_broadcast));
                                            break;
                                        case GET_CHAT_RECORD_RES:
                                            EventCenter.post(new Event(60078,
                                                    response.logical_frame.get_chat_record_res));
                                            break;
                                        case CHANGE_MEDIA_STATUE_BROADCAST:
                                            EventCenter.post(new Event(60080,
                                                    response.logical_frame.change_media_status_broadcast));
                                            break;
                                        case ADD_BOARD_PENCIL_BORADCAST:
                                            EventCenter.post(new Event(60081,
                                                    response.logical_frame.add_board_pencil_broadcast));
                                            break;
                                        case CHANGE_BOARD_BROADCAST:
                                            EventCenter.post(new Event(60082,
                                                    response.logical_frame.change_board_broadcast));
                                            break;
                                        case GET_BOARD_PENCIL_LIST_RES:
                                            EventCenter.post(new Event(60083,
                                                    response.logical_frame.get_board_pencil_list_res));
                                            break;
                                        case GET_FORBID_LIST_WITH_INFO_RES:
                                            EventCenter.post(new Event(60125,
                                                    response.logical_frame.get_forbid_list_with_info_res));
                                            break;
                                        case GET_LIVE_CONFIG_RES:
                                            // The config is cached before it is posted, so a later
                                            // rejoin can post it again.
                                            liveConfig = response.logical_frame.get_live_config_res;
                                            EventCenter.post(new Event(60084, liveConfig));
                                            break;
                                        case GET_TEACHER_ONLINE_LIST_RES:
                                            ResponseMessage.GetTeacherOnlineList getTeacherOnlineList = response.logical_frame.get_teacher_online_list_res;
                                            EventCenter.post(new Event(60085,
                                                    getTeacherOnlineList));
                                            break;
                                        case NOTICE_PUBLISH_BROADCAST:
                                            Notice noticePublish = response.logical_frame.notice_publish_broadcast;
                                            EventCenter.post(new Event(60086,
                                                    noticePublish));
                                            break;
                                        case NOTICE_DELETE_BROADCAST:
                                            Notice noticeDelete = response.logical_frame.notice_publish_broadcast;
                                            EventCenter.post(new Event(60087,
                                                    noticeDelete));
                                            break;
                                        case NOTICE_QUERY_RES:
                                            Notice noticeQuery = response.logical_frame.notice_query_res;
                                            EventCenter.post(new Event(60090,
                                                    noticeQuery));
                                            break;
                                        case COME_TO_CLASS_REWARD_P2P:
                                            // Kept in LiveSession as well as posted, so screens
                                            // opened later can still read it.
                                            LiveSession.come2ClassReward = response.logical_frame.come2class_reward_p2p;
                                            EventCenter.post(new Event(60126,
                                                    response.logical_frame.come2class_reward_p2p));
                                            break;
                                        case VOICE_READ_START_BROADCAST:
                                            VoiceRead voiceRead = response.logical_frame.voice_read_start_broadcast;
                                            EventCenter.post(new Event(60091,
                                                    voiceRead));
                                            break;
                                        case VOICE_READ_STOP_BROADCAST:
                                            VoiceReadStop voiceReadEnd = response.logical_frame.voice_read_stop_broadcast;
                                            EventCenter.post(new Event(60092,
                                                    voiceReadEnd));
                                            break;
                                        case VOICE_READ_REPORT_RES:
                                            VoiceReadReport voiceReadReport = response.logical_frame.voice_read_report_res;
                                            EventCenter.post(new Event(60093,
                                                    voiceReadReport));
                                            break;
                                        case VOTE_START_NEW_BROADCAST:
                                            ResponseMessage.VoteStartNewBroadcast voteStartNewBroadcast = response.logical_frame.vote_start_new_broadcast;
                                            EventCenter.post(new Event(60094,
                                                    voteStartNewBroadcast));
                                            break;
                                        // 未答题事件
                                        case VOICE_NO_FINISH_P2P:
                                            // Stored in LiveSession only; unlike
                                            // VOTE_NO_FINISH_P2P below, no event is posted.
                                            LiveSession.voiceRead = response.logical_frame.voice_no_finish_p2p;
                                            break;
                                        case VOTE_NO_FINISH_P2P:
                                            // Stored for later screens and also posted at once.
                                            LiveSession.voteStartBroadcast = response.logical_frame.vote_no_finish_p2p;
                                            EventCenter.post(new Event(60129,
                                                    response.logical_frame.vote_no_finish_p2p));
                                            break;
                                        case READ_SENTENCE_START_BROADCAST:
                                            ResponseMessage.ReadSentenceStartBroadcast readSentenceStartBroadcast =
                                                    response.logical_frame.read_sentence_start_broadcast;
                                            EventCenter.post(new Event(60097,
                                                    readSentenceStartBroadcast));
                                            break;
                                        case READ_SENTENCE_STOP_BROADCAST:
                                            ReadSentenceStop readSentenceStopBroadcast =
                                                    response.logical_frame.read_sentence_stop_broadcast;
                                            EventCenter.post(new Event(60098,
                                                    readSentenceStopBroadcast));
                                            break;
                                        case VOTE_RANK_GROUP_RES:
                                            ResponseMessage.VoteRank voteRankGroup = response.logical_frame.vote_rank_group_res;
                                            EventCenter.post(new Event(60099,
                                                    voteRankGroup));
                                            break;
                                        case READ_SENTENCE_SUBMIT_RES:
                                            // Only the result code is posted; no payload object
                                            // goes with it.
                                            int code = response.result_frame.code;
                                            EventCenter.post(new Event(60100,
                                                    code));
                                            break;
                                        case SENTENCE_NO_FINISH_P2P:
                                            // Stored in LiveSession only; no event is posted.
                                            LiveSession.readSentenceStartBroadcast =
                                                    response.logical_frame.sentence_no_finish_p2p;
                                            break;
                                        case GET_FORBID_CHAT_TIME_RES:
                                            ResponseMessage.GetForbidChatTimeRes getForbidChatTimeRes = response.logical_frame.get_forbid_chat_time_res;
                                            EventCenter.post(new Event(60104,
                                                    getForbidChatTimeRes));
                                            break;
                                        // JOIN_RTC_ROOM_RES answers joinRtcRoom.
                                        case JOIN_RTC_ROOM_RES:
                                            ResponseMessage.JoinRtcRoomRes joinRtcRoomRes = response.logical_frame.join_rtc_room_res;
                                            EventCenter.post(new Event(60105,
                                                    joinRtcRoomRes));
                                            break;
                                        case JOIN_RTC_ROOM_BROADCAST:
                                            ResponseMessage.JoinRtcRoomBroadcast joinRtcRoomBroadcast = response.logical_frame.join_rtc_room_broadcast;
                                            EventCenter.post(new Event(60123,
                                                    joinRtcRoomBroadcast));
                                            break;
                                        case CHANGE_RTC_ROOM_WINDOW_LIST_BROADCAST:
                                            ChangeRtcRoomWindowList changeRtcRoomWindowList = response.logical_frame.change_rtc_room_window_list_broadcast;
                                            EventCenter.post(new Event(60107,
                                                    changeRtcRoomWindowList));
                                            break;
                                        case FORBID_MIC_ALL_BROADCAST:
                                            ForbidMicAll forbidMicAll = response.logical_frame.forbid_mic_all_broadcast;
                                            EventCenter.post(new Event(60114,
                                                    forbidMicAll));
                                            break;
                                        case STAND_OUT_WINDOW_MOVE_BROADCASET:
                                            RtcRoomWindowLocation standOutWindowMoveBroadcast = response.logical_frame.stand_out_window_move_broadcast;
                                            EventCenter.post(new Event(60110,
                                                    standOutWindowMoveBroadcast));
                                            break;
                                        case FORBID_RTC_MIC_BROADCAST:
                                            ForbidRtcMic forbidRtcMicBroadcast = response.logical_frame.forbid_rtc_mic_broadcast;
                                            EventCenter.post(new Event(60111,
                                                    forbidRtcMicBroadcast));
                                            break;
                                        case FORBID_RTC_VIDEO_BROADCAST:
                                            ForbidRtcVideo forbidRtcVideoBroadcast = response.logical_frame.forbid_rct_video_broadcast;
                                            EventCenter.post(new Event(60112,
                                                    forbidRtcVideoBroadcast));
                                            break;
                                        case GET_MEDIA_STATUS_LOCATION_RES:
                                            MediaStatusAndLocation getMediaStatusLocationRes = response.logical_frame.get_media_status_location_res;
                                            EventCenter.post(new Event(60116,
                                                    getMediaStatusLocationRes));
                                            break;
                                        case SET_MEDIA_STATUS_BROADCAST:
                                            MediaStatus setMediaStatusBroadcast = response.logical_frame.set_media_status_broadcast;
                                            EventCenter.post(new Event(60117,
                                                    setMediaStatusBroadcast));
                                            break;
                                        case MEDIA_LOCATION_CHANGE_BROADCAST:
                                            MediaLocation mediaLocationChangeBroadcast = response.logical_frame.media_location_change_broadcast;
                                            EventCenter.post(new Event(60118,
                                                    mediaLocationChangeBroadcast));
                                            break;
                                        // Message types without a case fall here and are ignored.
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                            break;
                        // Type 1 is a command packet, the kind sendHeartbeat and sendLeaveRoom
                        // build; it is decoded and posted whole.
                        case 1:
                            Logger2.error("Netty", "1:");
                            Cmd cmd = Cmd.ADAPTER.decode(data);
                            Logger2.error("Netty", "cmd=======>" + cmd );
                            Logger2.error("Netty", "cmd:" + cmd);
                            EventCenter.post(new Event(60071, cmd));
                            break;
                        // Type 2 acknowledgements are decoded and logged only.
                        case 2:
                            Ack value = Ack.ADAPTER.decode(data);
                            Logger2.error("Netty", "ack 2:" + value);
                            break;

                        // Type 3 is a free-form packet; only the LASERPEN kind is handled.
                        case 3:
                            Logger2.error("Netty", "3:");
                            Free free = Free.ADAPTER.decode(data);
                            Logger2.error("Netty", "free=======>" + free );
                            switch (free.tp) {
                                case LASERPEN:
                                    byte[] d = free.d.toByteArray();
                                    // A laser-pen payload must be exactly 8 bytes: x comes from
                                    // bytes 0 to 3 and y from bytes 4 to 7, both little-endian.
                                    // Bytes 10 00 00 00 20 00 00 00 give x 16 and y 32. Any other
                                    // length is dropped without notice.
                                    if(d.length == 8){
                                        int x = readIntLittleEndian(d, 0);
                                        int y = readIntLittleEndian(d, 4);
                                        EventCenter.post(new Event(60137, new LaserPenPoint(x, y)));
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;

                        // The 3-bit type field can also yield 4 to 7; those packets are only
                        // logged.
                        default:
                            Logger2.error("Netty", "def");
                            break;
                    }
                } catch (Exception e) {
                    // As in onError, the caller hears about the failure and the connection closes
                    // only before the join completes; afterwards the exception is only logged.
                    if (callBack != null) {
                        LiveError error = new LiveError(31003, "其他异常：" + e.getMessage());
                        handler.sendMessage(handler.obtainMessage(1, error));
                        closeConnection();
                    }
                    e.printStackTrace();
                }
            }
        }
    });

    /**
     * Binds the handler to the looper of the thread that first loads the enum, so callbacks from
     * Netty's threads reach the caller on that thread.
     */
    private LiveSocketManager() {
        handler = new Handler(Looper.myLooper()) {
            // Message 1 is the only one handled: a LiveError object reports a failure, and
            // anything else reports success.
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        if (msg.obj instanceof LiveError && callBack != null) {
                            LiveError error = (LiveError) msg.obj;
                            // After a failure callBack stays set, so the null checks in onError
                            // and onReceive keep sending errors to it and closing the connection.
                            callBack.setListener(error);
                        } else {
                            if (callBack != null) {
                                // On success the caller is started, then handed to LiveActivity
                                // and cleared. Clearing it is what switches the error paths above
                                // to event-only reporting.
                                callBack.start();
                                LiveActivity.actionHandler = callBack;
                                callBack = null;
                            }
                        }
                        break;
                }
            }
        };
    }

    @SuppressWarnings("unused")
    private int readIntBigEndian(byte[] soucres) {
        return soucres.length == 1 ? soucres[0] & 0xff
                : (((soucres[0] & 0xff) << 8 | soucres[1] & 0xff) << 8 | soucres[2] & 0xff) << 8 | soucres[3] & 0xff;
    }

    /**
     * Sets stopped before closing, so lookup tasks that have not started yet skip their connect.
     * The token is kept, as in closeConnection.
     */
    public void stopConnection() {
        stopped = true;
        if (nettyClient != null) {
            nettyClient.close();
        }
    }

    /**
     * Restores the live config saved under the key liveConfig. A missing value, or one of another
     * type, leaves the current cache unchanged.
     */
    public void restoreState(Bundle savedInstanceState) {
        Serializable config = savedInstanceState.getSerializable("liveConfig");
        if(config instanceof LiveConfig){
            liveConfig = (LiveConfig) config;
            Log.e("<ding>", "liveConfig:" + liveConfig);
        }
    }

    /**
     * A token-only request; GET_FORBID_CHAT_TIME_RES answers it.
     */
    public void getForbidChatTime() {
        buildCommonFrame(MsgType.GET_FORBID_CHAT_TIME_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }


    /**
     * Always sends HANDS_UP as the operation.
     */
    public void raiseHand() {
        buildCommonFrame(MsgType.RTC_HANDS_UP_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        RtcHandsUp.Builder rtcHandsUpRequest  = new RtcHandsUp.Builder();
        rtcHandsUpRequest.operation(HandsUpOperationType.HANDS_UP);
        requestBuilder.rtc_hands_up(rtcHandsUpRequest.build());
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);
    }


    /**
     * Sends a stroke, then posts the same pencil under the event code used for PENCIL_BROADCAST,
     * so listeners draw the local stroke as they draw remote ones, without waiting for the server.
     * The builder's public fields are set directly, with wActualHeight, id and vary stored in
     * type, width and height as they stand.
     */
    public void sendPencil(int page_num, String ppt_id, int wActualHeight, okio.ByteString color, int id, int vary, List<Point> points) {
        buildCommonFrame(MsgType.PENCIL_REQ);
        RequestMessage.Builder requestBuilder = new RequestMessage.Builder();
        Pencil.Builder pencilRequest  = new Pencil.Builder();
        pencilRequest.page_num = page_num;
        pencilRequest.ppt_id = ppt_id;
        pencilRequest.type = wActualHeight;
        pencilRequest.color = color;
        pencilRequest.width = id;
        pencilRequest.height = vary;
        pencilRequest.shape_pencil = new Pencil.ShapePencil(3, points);
        requestBuilder.pencil(pencilRequest.build());
        requestBuilder.token(token);
        okio.ByteString logicalFrame = okio.ByteString.of(requestBuilder.build().encode());
        RequestPackage requestPackage = new RequestPackage(frame, logicalFrame);
        nettyClient.sendPackage(requestPackage);

        // build is called again here, producing a second Pencil with the same field values as the
        // one sent.
        EventCenter.post(new Event(60005, pencilRequest.build()));
    }
}
