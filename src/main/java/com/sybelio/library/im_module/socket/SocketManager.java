/*
 * Manages one instant-messaging connection as an enum singleton. It fetches a socket address over
 * HTTP, connects through a NettyClient, logs in with a join or re-join request, then sends encoded
 * requests and turns incoming frames into listener callbacks. Each send method calls buildFrame to
 * number the message and fill currentFrame, wraps the request, and passes it to dispatch. dispatch
 * keeps one RetryTask per message number until a matching response arrives or the retries run out.
 * Incoming bytes are decoded on the Netty side and posted to a main-looper Handler, which updates
 * the shared token and loggedIn state and calls the CallbackManager listener.
 */
package com.sybelio.library.im_module.socket;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sybelio.download.GetResourcesObserver;
import com.sybelio.download.UploadResource;
import com.sybelio.download.UploadResourceParams;
import com.sybelio.library.im_module.config.AppResources;
import com.sybelio.library.im_module.http.ApiResponse;
import com.sybelio.library.im_module.http.HttpRequest;
import com.sybelio.library.im_module.http.RequestParams;
import com.sybelio.library.im_module.netty.NettyClient;
import com.sybelio.library.im_module.netty.NettyClientFactory;
import com.sybelio.library.im_module.netty.NettyListener;
import com.sybelio.library.im_module.netty.NettyTimeoutException;
import com.sybelio.library.im_module.netty.ResourceUploader;
import com.sybelio.library.im_module.netty.UploadRequest;
import com.sybelio.library.im_module.utils.CommonUtils;
import com.sybelio.library.im_module.utils.LogUtils;
import com.sybelio.library.im_module.kodec.Ack;
import com.sybelio.library.im_module.kodec.Chat;
import com.sybelio.library.im_module.kodec.ChatControl;
import com.sybelio.library.im_module.kodec.ChatControlType;
import com.sybelio.library.im_module.kodec.Cmd;
import com.sybelio.library.im_module.kodec.CommunicationFrame;
import com.sybelio.library.im_module.kodec.ForbidChat;
import com.sybelio.library.im_module.kodec.ForbidChatType;
import com.sybelio.library.im_module.kodec.GetForbidList;
import com.sybelio.library.im_module.kodec.GetGroupUserList;
import com.sybelio.library.im_module.kodec.GetPrivateMsgByUid;
import com.sybelio.library.im_module.kodec.GetUnreadPrivateMsg;
import com.sybelio.library.im_module.kodec.MsgType;
import com.sybelio.library.im_module.kodec.RequestMessage;
import com.sybelio.library.im_module.kodec.RequestPackage;
import com.sybelio.library.im_module.kodec.ResponsePackage;
import com.sybelio.library.im_module.kodec.User;
import com.sybelio.library.im_module.kodec.UserRemark;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.HttpUtils2;
import com.sybelio.ui.toast.ToastUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import io.netty.handler.timeout.IdleStateEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The enum's single constant gives one process-wide instance, so the token, login state and
 * pending retries are shared by every caller.
 */
public enum SocketManager {

    INSTANCE;

    private static final String TAG = "IMSocketManager";

    private static final int MSG_RESPONSE = 0;
    private static final int MSG_CLOSED = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_TIMEOUT = 3;

    private final static int MAX_CONNECT_RETRY = 10;

    /**
     * Resends one request on a timer until a response cancels it, its attempts run out, or the
     * manager is closed; then it reports a timeout through the handler. It reads the outer token,
     * loggedIn, closed, nettyClient, pendingRequests and handler directly.
     */
    private class RetryTask {
        public static final int PERIOD_SECONDS = 5;
        public static final int MAX_ATTEMPTS = 3;

        private ScheduledExecutorService executor;
        private ScheduledFuture future;
        private RequestPackage request;
        private int attempts = 0;
        private String msgNo;
        private MsgType msgType;

        public RetryTask(ScheduledExecutorService pool, RequestPackage request) {
            super();
            this.executor = pool;
            this.request = request;
            this.msgNo = request.head_frame.msg_no;
            // The expected response type is the request type's value plus one. The runnable relies
            // on this to recognise JOIN_RES and RE_JOIN_RES, and the value is passed to onFailure
            // on timeout.
            this.msgType = MsgType.fromValue(request.head_frame.msg_type.getValue() + 1);
            this.attempts = 0;
        }

        public void start() {
            // With an initial delay of 0, the first copy goes out at once. With PERIOD_SECONDS at
            // 5, the ticks fall at 0, 5, 10 and 15 seconds.
            future = executor.scheduleAtFixedRate(
                    retryRunnable, 0, RetryTask.PERIOD_SECONDS, TimeUnit.SECONDS);
        }

        /**
         * future is assigned only in start, so cancel must not run before start. dispatch and the
         * response path in onBytes share a lock to keep that order.
         */
        public void cancel() {
            future.cancel(true);
        }

        private Runnable retryRunnable = new Runnable() {
            @Override
            public void run() {
                CallbackManager.INSTANCE.getListener();

                // Trace for an ordinary request sent while logged in: attempts goes 0→1→2→3 over
                // the ticks at 0, 5 and 10 seconds, and each of those ticks sends. The tick at 15
                // seconds falls to the else branch and reports a timeout. Once closed is set, the
                // next tick ends the task without a report.
                if (attempts < RetryTask.MAX_ATTEMPTS && !closed) {
                    // Login requests go out whatever loggedIn says. Any other request is held back
                    // until a login succeeds, but its attempt is still counted, so it can time out
                    // after three ticks without ever being sent.
                    if (msgType == MsgType.JOIN_RES ||
                            msgType == MsgType.RE_JOIN_RES || loggedIn) {
                        // A request built before any token was known carries an empty token, so it
                        // is rebuilt with the current token before the resend. Join requests are
                        // left as they are because they carry the user credentials instead.
                        if (StringUtils.isEmpty(request.logical_frame.token) &&
                                !StringUtils.isEmpty(token) && msgType != MsgType.JOIN_RES) {
                            RequestMessage message = request.logical_frame.newBuilder()
                                    .token(token).build();
                            request = request.newBuilder().logical_frame(message).build();
                        }

                        nettyClient.send(request);

                        // Login requests are sent only once. Setting attempts to MAX_ATTEMPTS,
                        // plus the increment below (to 4), sends the next tick, 5 seconds later,
                        // into the timeout branch.
                        if (msgType == MsgType.JOIN_RES
                                || msgType == MsgType.RE_JOIN_RES) {
                            attempts = RetryTask.MAX_ATTEMPTS;
                        }
                    }

                    attempts++;
                } else {
                    // Removing the entry keeps finished tasks out of pendingRequests. A late
                    // response for this msgNo then finds nothing to cancel.
                    future.cancel(true);
                    pendingRequests.remove(msgNo);

                    if (!closed) {
                        // The timeout result carries the expected response type, and the message
                        // number in payload. This lets MSG_TIMEOUT call onFailure with the same
                        // number the caller got back from the send method.
                        ImResult result = new ImResult(31005,
                                "请求超时，请检查网络(" + msgType.getValue() + ")");

                        result.msgType = msgType;
                        result.payload = msgNo;

                        handler.sendMessage(handler.obtainMessage(
                                MSG_TIMEOUT, result));
                    }
                }
            }
        };
    }

    /**
     * 保证了所有方法内发送的功能参数stamp唯一
     */
    private int msgCounter = 1;
    /**
     * Holds the most recent address lookup, so that disconnect can cancel it before it reaches
     * connectSocket.
     */
    private AsyncTask addressTask = null;
    /**
     * Set by disconnect and cleared only by setUserAndConnect. While it is set, connect,
     * connectSocket, retry sends and timeout reports all stop.
     */
    private boolean closed = false;

    /**
     * Scratch slot written by buildFrame and read by the send method straight after. The next
     * buildFrame call replaces it, so each send method must use it before numbering another
     * message.
     */
    private CommunicationFrame currentFrame;

    private final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * For example, 4 cores give 9 scheduler threads for the retry tasks.
     */
    private final int poolSize = cpuCount * 2 + 1;

    /* 最大并发请求失败重试 */
    private ScheduledExecutorService scheduler =
            Executors.newScheduledThreadPool(poolSize);

    /**
     * Maps a message number to its live RetryTask. dispatch adds entries; a matching response, the
     * task's own timeout, or disconnect (all at once) removes them.
     */
    private Map<String, RetryTask> pendingRequests =
            new ConcurrentHashMap<>();

    /**
     * In-memory copy of the session token, also persisted under "token_key_" plus the user id so
     * that onActive can attempt a re-join after a reconnect. An empty string means there is no
     * session.
     */
    private String token = "";
    /**
     * Becomes true only when a successful JOIN_RES or RE_JOIN_RES has been handled, and the login
     * senders reset it. It gates heartbeats and the sending of non-login requests.
     */
    private boolean loggedIn = false;

    /**
     * Runs on the main looper, so every listener callback and the toast happen on the UI thread.
     * Retry tasks and socket reads post here from other threads.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The listener is fetched for each message and may be null. In that case results are
            // dropped, but token and session state still change.
            ImCallback callback = CallbackManager.INSTANCE.getListener();

            switch (msg.what) {
                case MSG_RESPONSE:
                    ResponsePackage responsePackage = (ResponsePackage) msg.obj;

                    MsgType type = responsePackage.head_frame.msg_type;
                    String msgNo = responsePackage.head_frame.msg_no;

                    // A non-zero result code means the server rejected the request. The code and
                    // message go to onFailure, and no token is stored, even for a join.
                    if (responsePackage.result_frame != null
                            && responsePackage.result_frame.code != 0) {
                        if (callback != null) {
                            callback.onFailure(msgNo, type,
                                    responsePackage.result_frame.code, responsePackage.result_frame.msg);
                        }

                    } else if (responsePackage.result_frame != null || responsePackage.logical_frame != null) {
                        // A successful join or re-join brings a fresh token. It replaces the old
                        // one in memory and in preferences, and lets pending requests that still
                        // have attempts left go out on their next retry tick.
                        if (type == MsgType.JOIN_RES) {
                            token = responsePackage.logical_frame.join.token;
                            PreferenceUtils.putString(
                                    "shared_preferences_set",
                                    "token_key_" + AppResources.userId, token);
                            loggedIn = true;
                        } else if (type == MsgType.RE_JOIN_RES) {
                            token = responsePackage.logical_frame.re_join.token;
                            PreferenceUtils.putString(
                                    "shared_preferences_set",
                                    "token_key_" + AppResources.userId, token);
                            loggedIn = true;
                        }

                        // onSuccess receives logical_frame, which is null when only a zero-code
                        // result_frame arrived.
                        if (callback != null) {
                            callback.onSuccess(msgNo, type,
                                    responsePackage.logical_frame);
                        }
                    }

                    break;
                case MSG_CLOSED:
                    // disconnect runs first, so closed is already set when the listener hears of
                    // it. The token is then wiped in memory and in preferences, so the next
                    // connection starts with a full join rather than a re-join.
                    disconnect();
                    Cmd cmdClose = (Cmd) msg.obj;
                    if (callback != null) {
                        callback.onDisconnected();
                    }
                    token = "";
                    PreferenceUtils.putString("shared_preferences_set",
                            "token_key_" + AppResources.userId, "");

                    // A server error message, if one is present, is shown as a toast. A kick
                    // without an error shows nothing.
                    if (cmdClose != null && cmdClose.error != null) {
                        ToastUtils.createCustomToast(cmdClose.error.msg).show();
                    }
                    break;

                case MSG_ERROR:
                    ImResult result = (ImResult) msg.obj;

                    if (callback != null) {
                        callback.onNettyError(result.code, result.message);
                    }

                    break;

                case MSG_TIMEOUT:
                    // Timeouts reach the listener through onFailure, the same way server errors
                    // do, with the code and message built by RetryTask.
                    result = (ImResult) msg.obj;

                    if (callback != null) {
                        callback.onFailure(
                                result.payload, result.msgType,
                                result.code, result.message);
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Netty callbacks arrive off the main thread. Most of them only log or post to handler, but
     * onActive starts the login directly from the Netty side.
     */
    private final NettyClient nettyClient = NettyClientFactory.create(new NettyListener() {
        @Override
        public void onActive() {
            Logger2.debug("Netty", "onActive+--->");

            // The token is reloaded from preferences for the current user, so a session saved
            // earlier can be resumed with a re-join instead of a full join.
            token = PreferenceUtils.getString(
                    "shared_preferences_set",
                    "token_key_" + AppResources.userId, "");

            // 已有token时重新加入，否则首次加入
            if (!StringUtils.isEmpty(token)) {
                sendReJoin();
            } else {
                sendJoin();
            }
        }

        @Override
        public void onInactive() {
            Logger2.debug("Netty", "onInActive");
        }

        @Override
        public void onResponse(ResponsePackage result) {
        }

        @Override
        public void onError(Throwable cause) {
            Log.e("<ding>", "netty throwable:" + cause);

            ImResult response;
            // The error code and message are chosen by the class of the cause. Any cause not
            // matched falls back to the same code and message as a timeout.
            if (cause instanceof UploadRequest) {
                response = new ImResult(31000, "网络已断开，请检查网络！");
            } else if (cause instanceof NettyTimeoutException) {
                response = new ImResult(31001, "网络连接超时,请检查网络！");
            } else if (cause instanceof ResourceUploader) {
                response = new ImResult(31002, "数据解析错误。");
            } else {
                response = new ImResult(31001, "网络连接超时,请检查网络！");
            }

            handler.sendMessage(handler.obtainMessage(MSG_ERROR, response));
        }

        @Override
        public void onIdle(IdleStateEvent event) {
            Logger2.debug("Netty", "onHeadBeat--->");
            if (event instanceof IdleStateEvent) {
                // Reader, writer and all-idle events all trigger a heartbeat. sendHeartbeat itself
                // sends nothing until a login has succeeded.
                switch (event.state()) {
                    case READER_IDLE:
                    case WRITER_IDLE:
                    case ALL_IDLE:
                        //执行心跳
                        sendHeartbeat("");
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onBytes(byte[] bytes) {
            int lenth = bytes.length;
            // Frames of two bytes or fewer have no body and are ignored.
            if (lenth > 2) {
                Logger2.error("Netty", "lenth:" + lenth);

                try {
                    byte[] head = new byte[2];
                    System.arraycopy(bytes, 0, head, 0, 2);
                    byte[] body = new byte[lenth - 2];

                    boolean isGzip;

                    // The first header byte carries the frame type in bits 4 to 6 and a gzip flag
                    // in bit 7. For example, 0x90 gives type 1 with gzip and 0x10 gives type 1
                    // without, which matches what sendHeartbeat and sendLeave write. The second
                    // header byte is never read.
                    int type = (head[0] & 0x70) >> 4;
                    System.arraycopy(bytes, 2, body, 0, lenth - 2);

                    isGzip = ((head[0] & 0x80) >> 7) == 1;

                    if (isGzip) {
                        body = CommonUtils.gunzip(body);
                    }

                    switch (type) {
                        case 0:
                            Log.e("<ding>", "onActive+--->0");
                            Logger2.error("Netty", "socket0:");
                            // Type 0 carries a response to a request sent earlier; its msg_no is
                            // the number that buildFrame issued.
                            ResponsePackage responsePackage = ResponsePackage.ADAPTER.decode(body);
                            Logger2.error("Netty", "response:" + responsePackage);
                            LogUtils.logLong("<ding>", "response:" + responsePackage);

                            // 收到响应，取消对应请求的重试
                            String msgNo = responsePackage.head_frame.msg_no;

                            // dispatch holds the same lock across put and start, so this path
                            // never finds a task whose future is still unset. The remove also
                            // covers a task that has already timed out.
                            synchronized (pendingRequests) {
                                RetryTask retryTask = pendingRequests.get(msgNo);
                                if (retryTask != null) {
                                    retryTask.cancel();
                                }
                                pendingRequests.remove(msgNo);
                            }

                            handler.sendMessage(
                                    handler.obtainMessage(MSG_RESPONSE, responsePackage));

                            break;
                        case 1:
                            Cmd cmd = Cmd.ADAPTER.decode(body);
                            Logger2.error("Netty", "1:");
                            Logger2.error("Netty", "cmd:" + cmd);

                            // A kick, or any command carrying an error, ends the session through
                            // MSG_CLOSED. Other commands are only logged.
                            if (cmd.closed != null && cmd.closed.tp == Cmd.Closed.Type.KICK) {
                                handler.sendMessage(
                                        handler.obtainMessage(MSG_CLOSED, cmd));
                                break;
                            }
                            if (cmd.error != null) {
                                handler.sendMessage(
                                        handler.obtainMessage(MSG_CLOSED, cmd));
                            }
                            break;
                        case 2:
                            Log.e("<ding>", "onActive+--->2");
                            // Acks are decoded and logged only; they do not cancel any retry.
                            Ack ack = Ack.ADAPTER.decode(body);
                            Logger2.error("Netty", "ack 2:" + ack);
                            Log.e("<ding>", "ack 2:" + ack);
                            break;
                        case 3:
                            Log.e("<ding>", "onActive+--->3");
                            Logger2.error("Netty", "3:3");
                            break;
                        default:
                            Logger2.error("Netty", "def");
                            break;
                    }

                } catch (Exception e) {
                    // A decode or gunzip failure is printed and the frame is dropped, and the
                    // connection stays open.
                    e.printStackTrace();
                }
            }
        }
    });

    /**
     * Stores the identity in the AppResources statics that the join request, buildFrame and the
     * token key read. It clears closed so that an earlier disconnect does not block this one, then
     * starts the address lookup.
     */
    public void setUserAndConnect(String userId, long userNo, String userAuth) {
        if (userId == null) {
            throw new NullPointerException("userId == null");
        }

        AppResources.userId = userId;
        AppResources.userAuth = userAuth;
        AppResources.userNo = userNo;
        closed = false;
        connect();
    }

    /**
     * 网络连接入口
     */
    public void connect() {
        // Nothing happens without a user id, or after disconnect. A configured addressServer takes
        // precedence over the built-in hosts.
        if (!StringUtils.isEmpty(AppResources.userId) && !closed) {
            if (AppResources.addressServer != null) {
                requestAddress(AppResources.addressServer);
            } else if (AppResources.isTestEnvironment()) {
                requestAddress("http://10.200.3.20:36666");
            } else {
                // Each call starts its own background lookup, and any lookup that finishes
                // uncancelled goes on to connectSocket. addressTask ends up holding the second
                // one.
                requestAddress("http://203.0.113.10:36666");
                requestAddress("http://203.0.113.11:36666");
            }
        }
    }

    /**
     * Sends an empty POST to the address server on a pool thread. It stores the first entry of
     * addressList as the socket address and the reported ip as an int, then connects. The return
     * value is always null.
     */
    private String requestAddress(final String url) {
        addressTask = new AsyncTask() {
            @Override
            protected Void doInBackground(Object[] params) {
                ApiResponse response =
                        new HttpRequest<>(url)
                                .synchronizedRequest(new RequestParams(""),
                                        false, HttpUtils2.RequestMethod.HTTP_METHOD_POST);

                // If the HTTP call fails or the JSON cannot be parsed, the previous
                // AppResources.address is kept and the connection is still attempted with it.
                if (response != null && response.getErrorCode() == 0) {
                    String result = response.getBody();
                    Log.e("<ding>", "result:" + result);

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jsonArray = (JSONArray) jsonObject.get("addressList");
                        AppResources.address = jsonArray.getString(0);

                        String ip = (String) jsonObject.get("ip");
                        AppResources.ipAsInt = CommonUtils.ipToInt(ip);
                        Log.e("<ding>", "address:" + AppResources.address + "ip:" + ip);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Checking isCancelled under the lock lets disconnect stop a lookup that has not
                // yet begun connecting. connectSocket checks closed as well.
                synchronized (SocketManager.this) {
                    if (!isCancelled()) {
                        connectSocket();
                    }
                }

                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

        return null;
    }

    /**
     * Increments msgCounter before using it, so the first message number is "2". It builds the
     * header into currentFrame and returns the number as a string. That string is also the key in
     * pendingRequests and the id the listener callbacks report.
     */
    private String buildFrame(MsgType tp) {
        msgCounter++;
        String msgNo = msgCounter + "";

        CommunicationFrame.Builder frame =
                new CommunicationFrame.Builder();

        frame.msg_type(tp);

        frame.msg_no(msgNo);
        Log.e("<ding>", "msgNo:" + msgNo);
        frame.device_type(AppResources.deviceType);
        frame.version(AppResources.version);

        // Only login frames carry the client ip. The server-reported value from the address lookup
        // is preferred, and the local address is the fallback when none was received.
        if (tp == MsgType.JOIN_REQ || tp == MsgType.RE_JOIN_REQ) {
            Integer ip = AppResources.ipAsInt == null ?
                    CommonUtils.getLocalIpAsInt() :
                    AppResources.ipAsInt;
            frame.ip(ip);
        }
        currentFrame = frame.build();

        return msgNo;
    }

    /**
     * Connects to whatever address and port AppResources holds at the time of the call.
     */
    public void connectSocket() {
        if (!closed) {
            nettyClient.connect(AppResources.address, AppResources.port);
        }
    }

    /**
     * 停止连接并取消所有待发请求
     */
    public void disconnect() {
        // closed is set first, so retry ticks, a running address lookup and later connect calls
        // all see it. The pending tasks are dropped from the map, and each one ends on its next
        // tick without reporting a timeout.
        closed = true;

        if (nettyClient != null) {
            nettyClient.disconnect();
        }

        if (addressTask != null) {
            addressTask.cancel(true);
        }

        pendingRequests.clear();
    }

    /**
     * Sends a raw PING command frame instead of a RequestPackage. It therefore has no message
     * number in its frame, no retry and no tracked response.
     */
    public void sendHeartbeat(String msgNo) {
        try {
            if (!StringUtils.isEmpty(token) && loggedIn) {
                Cmd ping = new Cmd.Builder().tp(Cmd.Type.PING)
                        .build();

                byte[] pingBodyEncoder = Cmd.ADAPTER.encode(ping);
                byte[] pingBody;

                // Encoded bodies over 65 bytes are gzipped and flagged with 0x90; smaller ones are
                // sent as they are, with 0x10. Both values give frame type 1 when onBytes-style
                // parsing reads them.
                if (pingBodyEncoder.length > 65) {
                    pingBody = CommonUtils.gzip(pingBodyEncoder);
                } else {
                    pingBody = pingBodyEncoder;
                }

                int length = pingBody.length;
                byte[] body = new byte[length + 2];
                if (pingBodyEncoder.length > 65) {
                    body[0] = (byte) 0x90;
                } else {
                    body[0] = (byte) 0x10;
                }

                System.arraycopy(pingBody, 0, body, 2, length);

                // Packet layout: four leading bytes copied from CommonUtils.emptyBytes(length +
                // 2), then the two-byte header, then the body. A 10-byte ping, for example, gives
                // a 12-byte body array and a 16-byte packet.
                byte[] headFixed = CommonUtils.emptyBytes(length + 2);
                byte[] pack = new byte[length + 6];
                System.arraycopy(headFixed, 0, pack, 0, 4);
                System.arraycopy(body, 0, pack, 4, length + 2);
                nettyClient.send(pack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a fresh login with the stored user id, user number and auth, and no token. Clearing
     * loggedIn holds back non-login sends and heartbeats until JOIN_RES has been handled.
     */
    private String sendJoin() {
        loggedIn = false;
        String msgNo = buildFrame(MsgType.JOIN_REQ);

        RequestMessage.Join join = new RequestMessage.Join(
                AppResources.userId, AppResources.userNo, AppResources.userAuth);

        RequestMessage.Builder message = new RequestMessage.Builder();
        message.join(join);
        dispatch(new RequestPackage(currentFrame, message.build()));

        return msgNo;
    }

    /**
     * Resumes a session with the stored token alone. A success replaces that token with the one
     * from RE_JOIN_RES; a non-zero result code goes to onFailure instead.
     */
    public String sendReJoin() {
        loggedIn = false;
        String msgNo = buildFrame(MsgType.RE_JOIN_REQ);

        RequestMessage.Builder message =
                new RequestMessage.Builder();
        message.token(token);
        dispatch(new RequestPackage(currentFrame, message.build()));

        return msgNo;
    }

    /**
     * Sends a LEAVE close command as a raw frame, built exactly like the heartbeat, then clears
     * the in-memory token and disconnects. The message number it returns is not attached to any
     * tracked request, so neither a response nor a timeout follows for it.
     */
    public String sendLeave() {
        String msgNo = buildFrame(MsgType.LEAVE_REQ);

        try {
            Cmd.Closed closed = new Cmd.Closed(Cmd.Closed.Type.LEAVE, "");

            Cmd pingCmd = new Cmd.Builder().closed(closed).build();
            byte[] pingEncoder = Cmd.ADAPTER.encode(pingCmd);

            byte[] pingBody;
            if (pingEncoder.length > 65) {
                pingBody = CommonUtils.gzip(pingEncoder);
            } else {
                pingBody = pingEncoder;
            }

            int length = pingBody.length;
            byte[] body = new byte[length + 2];
            if (pingEncoder.length > 65) {
                body[0] = (byte) 0x90;
            } else {
                body[0] = (byte) 0x10;
            }

            System.arraycopy(pingBody, 0, body, 2, length);
            byte[] headFixed = CommonUtils.emptyBytes(length + 2);

            byte[] pack = new byte[length + 6];
            System.arraycopy(headFixed, 0, pack, 0, 4);
            System.arraycopy(body, 0, pack, 4, length + 2);
            nettyClient.send(pack);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The token is cleared whether or not the send threw. The persisted copy stays until
        // clearToken or a server close wipes it, and disconnect sets closed so that nothing
        // reconnects before setUserAndConnect.
        token = "";
        disconnect();

        return msgNo;
    }

    /**
     * Each send method from here on follows one pattern: number a frame, build the sub-message,
     * attach the in-memory token, and hand the package to dispatch. The returned number matches
     * the msgNo later passed to onSuccess or onFailure.
     */
    public String sendGetGroupList(List<RequestMessage.GetGroupList.NoReadItem> items) {
        String msgNo = buildFrame(MsgType.GET_GROUP_LIST_REQ);

        RequestMessage.GetGroupList.Builder getGroupList =
                new RequestMessage.GetGroupList.Builder();
        getGroupList.no_read_items(items);

        RequestMessage.Builder message = new RequestMessage.Builder();
        message.get_group_list(getGroupList.build());
        // If the token is still empty here, RetryTask fills it in at send time once a login has
        // succeeded.
        message.token(token);
        dispatch(new RequestPackage(currentFrame, message.build()));

        return msgNo;
    }

    public String sendGetGroupInfo(String groupId) {
        String msgNo = buildFrame(MsgType.GET_GROUP_INFO_REQ);

        RequestMessage.GetGroupInfo.Builder getGroupInfo = new RequestMessage.GetGroupInfo.Builder();
        getGroupInfo.group_id(groupId);

        RequestMessage.Builder message = new RequestMessage.Builder();
        message.get_group_info(getGroupInfo.build());
        message.token(token);
        // Only whether a token is present gets logged, never its value.
        Log.e("<ding>", "token:" + (StringUtils.isEmpty(token) ? "" : "***"));
        dispatch(new RequestPackage(currentFrame, message.build()));

        return msgNo;
    }

    /**
     * beginId and pageSize are sent as given; this method checks no range on them.
     */
    public String sendGetChatList(String groupId, int beginId, int pageSize) {
        String msgNo = buildFrame(MsgType.GET_CHAT_LIST_REQ);

        RequestMessage.GetChatList.Builder getChatList = new RequestMessage.GetChatList.Builder();
        getChatList.group_id(groupId);
        getChatList.begin_id(beginId);
        getChatList.page_size(pageSize);

        RequestMessage.Builder message = new RequestMessage.Builder();
        message.get_chat_list(getChatList.build());
        message.token(token);
        dispatch(new RequestPackage(currentFrame, message.build()));

        return msgNo;
    }

    public String sendSetUserRemark(String userId, String remark) {
        String msgNo = buildFrame(MsgType.SET_USER_REMARK_REQ);

        UserRemark.Builder userRemark = new UserRemark.Builder();
        userRemark.user_id(userId);
        userRemark.remark(remark);

        RequestMessage.Builder message = new RequestMessage.Builder();
        message.set_user_remark(userRemark.build());
        message.token(token);
        dispatch(new RequestPackage(currentFrame, message.build()));

        return msgNo;
    }

    /**
     * Paging values and the group id go out unchecked; the list comes back through onSuccess under
     * the returned number.
     */
    public String sendGetGroupUserList(int pageNum, int pageSize, String groupId) {
        String msgNo = buildFrame(MsgType.GET_GROUP_USER_LIST_REQ);

        GetGroupUserList.Builder getGroupUserList = new GetGroupUserList.Builder();
        getGroupUserList.page_num(pageNum);
        getGroupUserList.page_size(pageSize);
        getGroupUserList.group_id(groupId);

        RequestMessage.Builder message = new RequestMessage.Builder();
        message.get_group_user_list(getGroupUserList.build());
        message.token(token);
        dispatch(new RequestPackage(currentFrame, message.build()));

        return msgNo;
    }

    /**
     * The caller builds the Chat, and it is sent unchanged apart from the attached token.
     */
    public String sendChat(Chat chat) {
        String msgNo = buildFrame(MsgType.CHAT_REQ);

        RequestMessage.Builder message = new RequestMessage.Builder();
        message.chat(chat);
        message.token(token);
        dispatch(new RequestPackage(currentFrame, message.build()));

        return msgNo;
    }

    /**
     * type selects the operation and seconds is sent as the timeout field, unchanged.
     */
    public String sendForbidChat(String userId, String groupId, ForbidChatType type, int seconds) {
        String msgNo = buildFrame(MsgType.FORBID_CHAT_REQ);

        ForbidChat.Builder forbidChat = new ForbidChat.Builder();
        forbidChat.user_id(userId);
        forbidChat.group_id(groupId);
        forbidChat.operation(type);
        forbidChat.timeout(seconds);

        RequestMessage.Builder message = new RequestMessage.Builder();
        message.forbid_chat(forbidChat.build());
        message.token(token);
        dispatch(new RequestPackage(currentFrame, message.build()));

        return msgNo;
    }

    /**
     * type is sent as the operation for the whole group named by groupId.
     */
    public String sendChatControl(String groupId, ChatControlType type) {
        String msgNo = buildFrame(MsgType.CHAT_CONTROL_REQ);

        ChatControl.Builder chatControl = new ChatControl.Builder();
        chatControl.group_id(groupId);
        chatControl.operation(type);

        RequestMessage.Builder message = new RequestMessage.Builder();
        message.chat_control(chatControl.build());
        message.token(token);
        dispatch(new RequestPackage(currentFrame, message.build()));

        return msgNo;
    }

    public String sendGetForbidList(String groupId) {
        String msgNo = buildFrame(MsgType.GET_FORBID_LIST_REQ);

        GetForbidList.Builder forbidList = new GetForbidList.Builder();
        forbidList.group_id(groupId);

        RequestMessage.Builder message = new RequestMessage.Builder();
        message.get_forbid_list(forbidList.build());
        message.token(token);
        dispatch(new RequestPackage(currentFrame, message.build()));

        return msgNo;
    }

    /**
     * The content goes out as given, with no length check here.
     */
    public String sendNoticePublish(String groupId, String content) {
        String msgNo = buildFrame(MsgType.NOTICE_PUBLISH_REQ);

        RequestMessage.NoticePublish.Builder noticePublish
                = new RequestMessage.NoticePublish.Builder();
        noticePublish.group_id(groupId);
        noticePublish.content(content);

        RequestMessage.Builder message = new RequestMessage.Builder();
        message.notice_publish(noticePublish.build());
        message.token(token);
        dispatch(new RequestPackage(currentFrame, message.build()));

        return msgNo;
    }

    /**
     * lastReceivedNoticeId tells the server where the client's notice list currently ends.
     */
    public String sendGetNoticeList(String groupId, int lastReceivedNoticeId) {
        String msgNo = buildFrame(MsgType.GET_NOTICE_LIST_REQ);

        RequestMessage.GetNoticeList.Builder getNoticeList =
                new RequestMessage.GetNoticeList.Builder();
        getNoticeList.group_id(groupId);
        getNoticeList.last_received_notice_id(lastReceivedNoticeId);

        RequestMessage.Builder message =
                new RequestMessage.Builder();
        message.get_notice_list(getNoticeList.build());
        message.token(token);
        dispatch(new RequestPackage(currentFrame, message.build()));

        return msgNo;
    }

    /**
     * readNoticeId is reported as given for the group, once per call.
     */
    public String sendReportNoticeReadStatus(String groupId, int readNoticeId) {
        String msgNo = buildFrame(MsgType.REPORT_NOTICE_READ_STATUS_REQ);

        RequestMessage.ReportNoticeReadStatus.Builder reportNoticeReadStatus =
                new RequestMessage.ReportNoticeReadStatus.Builder();
        reportNoticeReadStatus.group_id(groupId);
        reportNoticeReadStatus.read_notice_id(readNoticeId);

        RequestMessage.Builder message = new RequestMessage.Builder();
        message.report_notice_read_status(reportNoticeReadStatus.build());
        message.token(token);
        dispatch(new RequestPackage(currentFrame, message.build()));

        return msgNo;
    }

    public String sendGetNoticeStatus(String groupId) {
        String msgNo = buildFrame(MsgType.GET_NOTICE_STATUS_REQ);

        RequestMessage.GetNoticeStatus.Builder getNoticeStatus =
                new RequestMessage.GetNoticeStatus.Builder();
        getNoticeStatus.group_id(groupId);

        RequestMessage.Builder message = new RequestMessage.Builder();
        message.get_notice_status(getNoticeStatus.build());
        message.token(token);
        dispatch(new RequestPackage(currentFrame, message.build()));

        return msgNo;
    }

    /**
     * Targets one notice by noticeId within the group.
     */
    public String sendQueryNoticeReadStatusList(String groupId, int noticeId) {
        String msgNo = buildFrame(MsgType.QUERY_NOTICE_READ_STATUS_LIST_REQ);

        RequestMessage.QueryNoticeReadStatusList.Builder queryNoticeReadStatusList =
                new RequestMessage.QueryNoticeReadStatusList.Builder();
        queryNoticeReadStatusList.group_id(groupId);
        queryNoticeReadStatusList.notice_id(noticeId);

        RequestMessage.Builder message = new RequestMessage.Builder();
        message.query_notice_read_status_list(queryNoticeReadStatusList.build());
        message.token(token);
        dispatch(new RequestPackage(currentFrame, message.build()));

        return msgNo;
    }

    /**
     * userId is sent as to_user_id, the other side of the private conversation.
     */
    public String sendGetPrivateMsgByUid(
            String userId, int beginId, int pageSize) {
        String msgNo = buildFrame(MsgType.GET_PRIVATE_MSG_BY_UID_REQ);

        GetPrivateMsgByUid.Builder getPrivateMsgByUid =
                new GetPrivateMsgByUid.Builder();
        getPrivateMsgByUid.to_user_id(userId);
        getPrivateMsgByUid.begin_id(beginId);
        getPrivateMsgByUid.page_size(pageSize);


        RequestMessage.Builder message = new RequestMessage.Builder();
        message.get_private_msg_by_uid(getPrivateMsgByUid.build());
        message.token(token);
        dispatch(new RequestPackage(currentFrame, message.build()));

        return msgNo;
    }

    /**
     * Same as sendChat but placed in the private_msg field, so the recipient comes from the Chat
     * the caller built.
     */
    public String sendPrivateMsg(Chat chat) {
        String msgNo = buildFrame(MsgType.PRIVATE_MSG_REQ);

        RequestMessage.Builder message = new RequestMessage.Builder();
        message.private_msg(chat);
        message.token(token);
        dispatch(new RequestPackage(currentFrame, message.build()));

        return msgNo;
    }

    public String sendRevokeNotice(String groupId, int noticeId) {
        String msgNo = buildFrame(MsgType.REVOKE_NOTICE_REQ);

        RequestMessage.RevokeNotice.Builder revokeNotice =
                new RequestMessage.RevokeNotice.Builder();
        revokeNotice.group_id(groupId);
        revokeNotice.notice_id(noticeId);

        RequestMessage.Builder message = new RequestMessage.Builder();
        message.revoke_notice(revokeNotice.build());
        message.token(token);
        dispatch(new RequestPackage(currentFrame, message.build()));

        return msgNo;
    }

    /**
     * Sends an empty sub-message; the request type alone tells the server what to return.
     */
    public String sendGetPrivateMsgUids() {
        String msgNo = buildFrame(MsgType.GET_PRIVATE_MSG_UIDS_REQ);

        RequestMessage.GetPrivateMsgUids.Builder getPrivateMsgUids =
                new RequestMessage.GetPrivateMsgUids.Builder();

        RequestMessage.Builder message = new RequestMessage.Builder();
        message.get_private_msg_uids(getPrivateMsgUids.build());
        message.token(token);
        dispatch(new RequestPackage(currentFrame, message.build()));

        return msgNo;
    }

    /**
     * unreadItems is passed through unchanged; an empty list is sent as is.
     */
    public String sendGetUnreadPrivateMsgNums(List<GetUnreadPrivateMsg.UnreadItem> unreadItems) {
        String msgNo = buildFrame(MsgType.GET_PRIVATE_MSG_UNREAD_NUMS_REQ);

        GetUnreadPrivateMsg.Builder getUnreadPrivateMsg =
                new GetUnreadPrivateMsg.Builder();
        getUnreadPrivateMsg.items(unreadItems);

        RequestMessage.Builder message = new RequestMessage.Builder();
        message.get_unread_private_msg(getUnreadPrivateMsg.build());
        message.token(token);
        dispatch(new RequestPackage(currentFrame, message.build()));

        return msgNo;
    }

    /**
     * Reuses UserRemark with only user_id set, as the lookup key.
     */
    public String sendGetUserRemark(String userId) {
        String msgNo = buildFrame(MsgType.GET_USER_REMARK_REQ);

        UserRemark.Builder getUserRemark =
                new UserRemark.Builder();
        getUserRemark.user_id(userId);

        RequestMessage.Builder message = new RequestMessage.Builder();
        message.get_user_remark(getUserRemark.build());
        message.token(token);
        dispatch(new RequestPackage(currentFrame, message.build()));

        return msgNo;
    }

    /**
     * Reuses the Chat message as the revoke payload, with only group_id and chat_id set.
     */
    public String sendRevokeChat(String groupId, int chatId) {
        String msgNo = buildFrame(MsgType.CHAT_REVOKE_REQ);

        Chat.Builder revokeChat =
                new Chat.Builder();
        revokeChat.group_id(groupId);
        revokeChat.chat_id(chatId);

        RequestMessage.Builder message = new RequestMessage.Builder();
        message.revoke_chat(revokeChat.build());
        message.token(token);
        dispatch(new RequestPackage(currentFrame, message.build()));

        return msgNo;
    }

    /**
     * Like sendRevokeChat, but it identifies the conversation by to_user instead of a group.
     */
    public String sendRevokePrivateMsg(User toUser, int chatId) {
        String msgNo = buildFrame(MsgType.PRIVATE_MSG_REVOKE_REQ);

        Chat.Builder revokePrivateMsg =
                new Chat.Builder();
        revokePrivateMsg.to_user(toUser);
        revokePrivateMsg.chat_id(chatId);

        RequestMessage.Builder message = new RequestMessage.Builder();
        message.revoke_private_msg(revokePrivateMsg.build());
        message.token(token);
        dispatch(new RequestPackage(currentFrame, message.build()));

        return msgNo;
    }

    /**
     * Uploads over HTTP through UploadResource rather than the socket, with the current token in
     * the message-token header. The result goes to observer. Before login, the header value is an
     * empty string.
     */
    public void uploadImage(String path, GetResourcesObserver observer) {
        UploadResourceParams uploadResourceParams = new UploadResourceParams();

        uploadResourceParams.setmUrl(AppResources.imageUploadUrl);
        uploadResourceParams.addFilePair("image", path);
        Map<String, String> headers = new HashMap<>();
        headers.put("message-token", token);
        uploadResourceParams.setHeaders(headers);
        UploadResource.getInstance().getUploadResource(observer, uploadResourceParams);
    }

    /**
     * Same as uploadImage, but it posts to fileUploadUrl under the "file" form field.
     */
    public void uploadFile(String path, GetResourcesObserver observer) {
        UploadResourceParams uploadResourceParams = new UploadResourceParams();

        uploadResourceParams.setmUrl(AppResources.fileUploadUrl);
        uploadResourceParams.addFilePair("file", path);
        Map<String, String> headers = new HashMap<>();
        headers.put("message-token", token);
        uploadResourceParams.setHeaders(headers);
        UploadResource.getInstance().getUploadResource(observer, uploadResourceParams);
    }

    /**
     * Wraps a request in a RetryTask keyed by its message number. The first send happens
     * immediately on a scheduler thread, and later sends follow the retry rules in RetryTask.
     */
    private void dispatch(RequestPackage request) {
        RetryTask task = new RetryTask(scheduler, request);
        CallbackManager.INSTANCE.getListener();

        // Holding the lock across put and start means onBytes sees either no entry or a task whose
        // future is already set. Reusing a message number would replace the earlier task in the
        // map without cancelling it.
        synchronized (pendingRequests) {
            pendingRequests.put(request.head_frame.msg_no, task);
            task.start();
        }
    }

    /**
     * Clears only the persisted token for the given user. The in-memory token and loggedIn are
     * left untouched, so the current session keeps working until it ends.
     */
    public void clearToken(String userId) {
        PreferenceUtils.putString("shared_preferences_set",
                "token_key_" + userId, "");
    }
}
