/*
 * Receives RTC-related events from EventCenter, re-posts each one onto a private background
 * HandlerThread, and there updates the shared user maps and the room-wide mic and video flags. The
 * maps are pairMap (LiveState by user id), sourceMap (ChannelUserState by uid), valueMap (written
 * as uid to user id) and tagSet (uids of ended users). Results go to the Handler given to the
 * constructor as MSG_STAGE_CHANGE, MSG_WINDOW_MOVE, MSG_LIVE_DATA_UPDATE or MSG_LIVE_DATA_LIST
 * messages, each delayed by DELAY_MILLIS and carrying objects returned by copy(). The join
 * response 60105 sets joinedRoom and seeds the maps, and most later broadcasts are dropped until
 * joinedRoom is true. release() is the only place the background thread is quit.
 */
package com.sybelio.library.live.widget.video.bus;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.sybelio.event.EventCenter;
import com.sybelio.library.live.model.LiveState;
import com.sybelio.library.live.util.LiveLog;
import com.sybelio.library.live.util.LiveRoomHelper;
import com.sybelio.library.live.widget.video.model.handler.BaseLiveHandler;
import com.sybelio.library.live_module.constants.LiveSession;
import com.sybelio.library.live_module.kodec.ChangeRtcRoomWindowList;
import com.sybelio.library.live_module.kodec.ForbidMicAll;
import com.sybelio.library.live_module.kodec.ForbidRtcMic;
import com.sybelio.library.live_module.kodec.ForbidRtcVideo;
import com.sybelio.library.live_module.kodec.MicOperationType;
import com.sybelio.library.live_module.kodec.Point;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.live_module.kodec.RtcRoomWindowLocation;
import com.sybelio.library.live_module.kodec.StageOutWindow;
import com.sybelio.library.live_module.kodec.StageWindowInfo;
import com.sybelio.library.live_module.kodec.VideoOperationType;
import com.sybelio.library.live_module.util.BaseHandler;
import com.sybelio.library.live_module.util.PacketCodec;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 在后台线程中处理rtc相关的消息，并把舞台、用户状态的变化延迟分发给传入的Handler。
 */
public class RtcMessageBus extends BaseLiveHandler {

    /**
     * 舞台变化
     */
    public static final int MSG_STAGE_CHANGE = 100001;

    /**
     * 窗口变化，推流窗口移动
     */
    public static final int MSG_WINDOW_MOVE = 100002;

    /**
     * 直播用户状态变化（单个用户）
     */
    public static final int MSG_LIVE_DATA_UPDATE = 100003;

    /**
     * 直播用户列表状态变化（多个用户）
     */
    public static final int MSG_LIVE_DATA_LIST = 100004;

    /**
     * Every result posted to the target handler waits this many milliseconds.
     */
    private static final int DELAY_MILLIS = 300;

    /**
     * Target for every result message; set to null by release(), which is why each send first
     * checks it for null.
     */
    private Handler handler;
    /**
     * Background thread whose looper runs MessageHandler, so all map and flag updates happen in
     * order on that single thread.
     */
    private HandlerThread handlerThread;
    /**
     * Queue onto handlerThread; onEvent only forwards to it, and release() empties it and sets it
     * to null.
     */
    private MessageHandler messageHandler;
    /**
     * Room-wide mic flag, read when building users in the join response and join broadcast, and
     * rewritten by the mic-all broadcast; reset by clear() and release().
     */
    private boolean micAllDisabled;
    /**
     * Room-wide video flag, set only from the join response; reset by clear() and release().
     */
    private boolean videoAllDisabled;
    /**
     * Gates the window, mic, video, mic-all, join-broadcast and user-list cases in MessageHandler,
     * and decides whether online and offline changes are dispatched at all.
     */
    private boolean joinedRoom;

    /**
     * The handler thread is started before MessageHandler is built, because getLooper() on a
     * HandlerThread waits until the thread has created its looper.
     */
    public RtcMessageBus(Handler handler) {
        this.handler = handler;

        handlerThread = new HandlerThread("RtcMessageBusHandlerThread");
        handlerThread.start();
        messageHandler = new MessageHandler(handlerThread.getLooper(), this);
    }

    /**
     * Runs on whatever thread posts the event and does no work here: each listed id is logged and
     * forwarded with its data as the message what and obj, so the handling order matches the
     * posting order on the background thread. Ids that are not listed are dropped.
     */
    @Override
    public void onEvent(EventCenter.Event event) {
        switch (event.id) {
        // 加入rtc房间响应
        case 60105:
            LiveLog.log("EVENT_MESSAGE_JOIN_RTC_ROOM_RES");
            messageHandler.sendMessage(messageHandler.obtainMessage(event.id, event.data));
            break;
        // rtc加入房间成功
        case 60106:
            LiveLog.log("EVENT_MESSAGE_JOIN_RTC_CHANNEL_SUCCESS");
            messageHandler.sendMessage(messageHandler.obtainMessage(event.id, event.data));
            break;
        // rtc房间窗口列表改变广播
        case 60107:
            LiveLog.log("EVENT_MESSAGE_CHANGE_RTC_ROOM_WINDOW_LIST_BROADCAST");
            messageHandler.sendMessage(messageHandler.obtainMessage(event.id, event.data));
            break;
        // 推流窗口移动广播
        case 60110:
            LiveLog.log("EVENT_MESSAGE_STAND_OUT_WINDOW_MOVE_BROADCASET");
            messageHandler.sendMessage(messageHandler.obtainMessage(event.id, event.data));
            break;
        // 禁用RTC麦克风广播
        case 60111:
            LiveLog.log("EVENT_MESSAGE_FORBID_RTC_MIC_BROADCAST");
            messageHandler.sendMessage(messageHandler.obtainMessage(event.id, event.data));
            break;
        // 禁用RTC摄像头广播
        case 60112:
            LiveLog.log("EVENT_MESSAGE_FORBID_RTC_VIDEO_BROADCASTT");
            messageHandler.sendMessage(messageHandler.obtainMessage(event.id, event.data));
            break;
        // 全员禁麦广播
        case 60114:
            LiveLog.log("EVENT_MESSAGE_FORBID_MIC_ALL_BROADCAST");
            messageHandler.sendMessage(messageHandler.obtainMessage(event.id, event.data));
            break;
        // 用户上线：加入rtc channel
        case 60121:
            LiveLog.log("EVENT_MESSAGE_RTC_USER_ONLINE");
            messageHandler.sendMessage(messageHandler.obtainMessage(event.id, event.data));
            break;
        // 用户下线：从rtc channel中离开
        case 60122:
            LiveLog.log("EVENT_MESSAGE_RTC_USER_OFFLINE");
            messageHandler.sendMessage(messageHandler.obtainMessage(event.id, event.data));
            break;
        // 加入rtc房间广播
        case 60123:
            LiveLog.log("EVENT_MESSAGE_JOIN_RTC_ROOM_BROADCAST");
            messageHandler.sendMessage(messageHandler.obtainMessage(event.id, event.data));
            break;
        // 用户视频被禁用
        case 60131:
            LiveLog.log("EVENT_MESSAGE_LIVE_MUTE_VIDEO_BROADCAST");
            messageHandler.sendMessage(messageHandler.obtainMessage(event.id, event.data));
            break;
        // 用户可以发视频
        case 60132:
            LiveLog.log("EVENT_MESSAGE_LIVE_ENABLE_VIDEO_BROADCAST");
            messageHandler.sendMessage(messageHandler.obtainMessage(event.id, event.data));
            break;
        // 用户禁音
        case 60133:
            LiveLog.log("EVENT_MESSAGE_LIVE_MUTE_AUDIO_BROADCAST");

            messageHandler.sendMessage(messageHandler.obtainMessage(event.id, event.data));
            break;
        // 用户可以发音频
        case 60134:
            LiveLog.log("EVENT_MESSAGE_LIVE_ENABLE_AUDIO_BROADCAST");
            messageHandler.sendMessage(messageHandler.obtainMessage(event.id, event.data));
            break;
        // rtc线程错误
        case 60135:
            LiveLog.log("EVENT_MESSAGE_RTC_THREAD_ERROR");

            messageHandler.sendMessage(messageHandler.obtainMessage(event.id, event.data));
            break;
        case 60068:
            LiveLog.log("EVENT_MESSAGE_RESPONSE_USER_LIST_CHANGE_BROADCAST");
            messageHandler.sendMessage(messageHandler.obtainMessage(event.id, event.data));
            break;
        default:
            break;
        }
    }

    /**
     * Tags an ended user in tagSet, then makes sure sourceMap has a ChannelUserState for the uid,
     * starting it as offline when the uid is new. An existing entry keeps its state, so a user
     * already marked online by an RTC callback stays online. Finally the uid-to-user-id link is
     * stored in valueMap.
     */
    private void registerUser(LiveState live) {

        if (live.isEnded()) {
            if (!tagSet.contains(live.getUid())) {
                tagSet.add(live.getUid());
            }
        }

        if (!sourceMap.containsKey(live.getUid())) {
            LiveLog.log("channelUserId not exist:" + live.getUid() + " ");

            ChannelUserState info = new ChannelUserState();
            info.state = ChannelUserState.STATE_OFFLINE;
            info.uid = live.getUid();
            sourceMap.put(live.getUid(), info);
        }
        else {
            ChannelUserState info = sourceMap.get(live.getUid());
            LiveLog.log("channelUserId   exist:" + live.getUid() + " " + info.state);
        }

        if (!valueMap.containsKey(live.getUserId())) {
            valueMap.put(live.getUid(), live.getUserId());
        }

    }

    /**
     * 首次初始化数据，（主要是获取所有的推流数据以及rtc频道中的rtc对象）
     */
    private void handleJoinRoomRes(ResponseMessage.JoinRtcRoomRes res) {
        // Copies are taken of the window and stage lists because the window list is filtered below
        // and the response lists are left unchanged.
        List<StageWindowInfo> windows = new ArrayList<StageWindowInfo>(res.window_list);
        List<ResponseMessage.JoinRtcRoomRes.RtcUserInfo> users = res.user_list;
        List<String> mic_disabled_list = res.mic_disabled_list; // 禁麦用户id列表
        List<String> hands_up_list = res.hands_up_list; // 举手用户id列表
        micAllDisabled = PacketCodec.unbox(res.is_mic_disabled_all);
        videoAllDisabled = PacketCodec.unbox(res.is_video_disabled_all);
        List<String> video_disabled_list = res.video_disabled_list; // 禁视频用户id列表
        List<String> offline_user_list = res.offline_user_list; // 离线用户id列表
        List<StageOutWindow> stages = new ArrayList<StageOutWindow>(res.stage_list);// 舞台推流信息列表

        // Each user gets a fresh LiveState whose uid is the user id in the two user-id uid modes,
        // and the unboxed channel_user_id as a string otherwise. Only users for whom
        // isIncomplete() is false are registered and stored in pairMap, so later lookups by user
        // id ignore incomplete ones.
        for (ResponseMessage.JoinRtcRoomRes.RtcUserInfo user : users) {

            LiveState live = new LiveState();
            live.setUserId(user.user_id);
            live.setToken(user.nickname);
            live.setAvatar(user.avatar_url);
            if (LiveSession.info.isUserIdUidMode() || LiveSession.info.isAltUserIdUidMode()) {
                live.setUid(user.user_id);
            }
            else {
                live.setUid(PacketCodec.unbox(user.channel_user_id) + "");
            }
            live.setStatus(PacketCodec.unbox(user.user_type));
            live.setSeq(PacketCodec.unbox(user.device_type));
            live.setTimestamp(System.currentTimeMillis());

            if (!live.isIncomplete()) {

                if (micAllDisabled) {
                    live.setVideoOn(true);
                }
                if (videoAllDisabled) {
                    live.setAudioOn(true);
                }

                // Membership is tested by user_id, so the disabled lists must hold user ids, not
                // channel uids.
                if (mic_disabled_list.contains(user.user_id)) {
                    live.setMicDisabled(true);
                }

                if (video_disabled_list.contains(user.user_id)) {
                    live.setAudioOn(true);
                }

                registerUser(live);

                pairMap.put(user.user_id, live);// 保存user
            }
        }

        // The loop iterates this snapshot while removing from windows, which avoids a
        // ConcurrentModificationException. For example, windows [A, B, C] with B present in stages
        // leave windows as [A, C].
        List<StageWindowInfo> cWindows = new ArrayList<StageWindowInfo>(windows);

        // 已在舞台推流中的用户不再保留普通窗口
        for (StageWindowInfo win : cWindows) {
            int position = indexOfUser(stages, win.user_id);
            if (position != -1) {
                windows.remove(win);
            }
        }

        // 更新舞台当前情况
        dispatchStageChange(windows, stages);
    }

    /**
     * 舞台窗口列表改变
     */
    private void handleWindowListChange(ChangeRtcRoomWindowList change) {
        // Same filtering as the join response, without touching users or flags: windows whose user
        // already has a stage entry are dropped before dispatch.
        List<StageWindowInfo> windows = new ArrayList<StageWindowInfo>(change.window_list);
        List<StageOutWindow> stages = new ArrayList<StageOutWindow>(change.stage_list);// 舞台推流信息列表
        List<StageWindowInfo> cWindows = new ArrayList<StageWindowInfo>(windows);

        for (StageWindowInfo win : cWindows) {
            int position = indexOfUser(stages, win.user_id);
            if (position != -1) {
                windows.remove(win);
            }
        }

        // 更新舞台当前情况
        dispatchStageChange(windows, stages);
    }

    /**
     * Marks users in normal windows with role 2 and users in stage windows with role 3, setting
     * pinned only when the role actually changes. Each window's id or stage point is copied onto
     * the LiveState. If any listed user is a teacher, the room helper switches to broadcaster,
     * otherwise to audience. Both lists are then sent as one VideoPairGroup under
     * MSG_STAGE_CHANGE. Users missing from pairMap or incomplete are left out of both lists.
     */
    private void dispatchStageChange(List<StageWindowInfo> windows, List<StageOutWindow> stages) {
        List<VideoPair> backupVideoList = new ArrayList<VideoPair>();
        List<VideoPair> primaryVideoList = new ArrayList<VideoPair>();

        boolean startTrip = false;

        for (int index = 0; index < windows.size(); index++) {
            StageWindowInfo win = windows.get(index);

            // Window entries are looked up in pairMap by user_id, so a window whose user has not
            // joined yet is skipped rather than shown.
            if (win.user_id != null) {
                LiveState live = pairMap.get(win.user_id);
                if (live != null && !live.isIncomplete()) {
                    if (live.getRole() != 2) {
                        live.setRole(2);
                        live.setPinned(true);
                    }
                    live.setName(win.window_id);

                    if (live.isTeacher()) {
                        startTrip = true;
                    }

                    ChannelUserState state = sourceMap.get(live.getUid());
                    LiveLog.log("StageWindowInfo:" + live.getUid() + " " + state.state);
                    primaryVideoList.add(new VideoPair(state.copy(), live.copy()));
                }
            }
        }

        // Stage entries are filtered on window_id but looked up by user_id; indexOfUser calls
        // equals on each stage user_id, so stage entries reaching the filtering step need a
        // non-null user_id.
        for (int index = 0; index < stages.size(); index++) {
            StageOutWindow stage = stages.get(index);
            if (stage.window_id != null) {
                LiveState live = pairMap.get(stage.user_id);

                if (live != null && !live.isIncomplete()) {
                    if (live.getRole() != 3) {
                        live.setRole(3);
                        live.setPinned(true);
                    }
                    live.setPosition(stage.point);// 设置坐标

                    if (live.isTeacher()) {
                        startTrip = true;
                    }

                    ChannelUserState state = sourceMap.get(live.getUid());
                    // Clearing changed keeps this user out of the next batched list built in
                    // onVideoUserOnline, since its state is already carried here.
                    state.changed = false;
                    LiveLog.log("StageOutWindow:" + live.getUid() + " " + state.state);
                    backupVideoList.add(new VideoPair(state.copy(), live.copy()));
                }
            }
        }

        if (startTrip) {
            LiveLog.log("switch to broadCaster !!!!!!!!!!");
            LiveRoomHelper.getInstance().switchToBroadcaster();
        }
        else {
            LiveLog.log("switch to audience !!!!!!!!!!");
            LiveRoomHelper.getInstance().switchToAudience();
        }

        VideoPairGroup group = new VideoPairGroup(primaryVideoList, backupVideoList);

        if (handler != null) {
            Message message = handler.obtainMessage(MSG_STAGE_CHANGE, group);
            handler.sendMessageDelayed(message, DELAY_MILLIS);
        }

        System.gc();
    }

    /**
     * 加入房间广播
     */
    private void handleJoinRoomBroadcast(ResponseMessage.JoinRtcRoomBroadcast broadcast) {
        // In the user-id uid modes the broadcast user_id replaces the unboxed channel_user_id,
        // matching how the join response derives uids.
        String channel_user_id = PacketCodec.unbox(broadcast.channel_user_id) + "";
        if (LiveSession.info.isUserIdUidMode() || LiveSession.info.isAltUserIdUidMode()) {
            channel_user_id = broadcast.user_id;
        }

        LiveState live = null;
        if (pairMap.containsKey(broadcast.user_id)) {
            live = pairMap.get(broadcast.user_id);
            // When a known user rejoins under a different uid, the old uid's entries are dropped
            // from sourceMap and valueMap so registerUser recreates them under the new uid below.
            if (!live.getUid().equals(channel_user_id)) {
                sourceMap.remove(live.getUid());
                valueMap.remove(live.getUid());
            }
        }
        else {
            live = new LiveState();
            live.setTimestamp(System.currentTimeMillis());
            live.setUserId(broadcast.user_id);

            pairMap.put(broadcast.user_id, live);
        }

        // All fields are overwritten on both new and existing entries, so a rejoin replaces
        // nickname, avatar, type and the per-user disabled flags.
        live.setToken(broadcast.nickname);
        live.setAvatar(broadcast.avatar_url);
        live.setUid(channel_user_id);
        live.setStatus(PacketCodec.unbox(broadcast.user_type));
        live.setSeq(PacketCodec.unbox(broadcast.device_type));
        live.setMicDisabled(broadcast.is_mic_disabled);
        live.setAudioOn(broadcast.is_video_disabled);

        // An incomplete user stays in pairMap but is not registered or dispatched; a later
        // broadcast for the same user id can complete it.
        if (!live.isIncomplete()) {
            if (micAllDisabled) {
                live.setVideoOn(true);
            }
            if (videoAllDisabled) {
                live.setAudioOn(true);
            }

            registerUser(live);

            ChannelUserState info = sourceMap.get(live.getUid());
            // changed is cleared because this single update already carries the current channel
            // state.
            info.changed = false;

            VideoPair videoPair = new VideoPair(info.copy(), live.copy());

            // 单个用户状态变化广播
            if (handler != null) {
                Message message = handler.obtainMessage(MSG_LIVE_DATA_UPDATE, videoPair);
                handler.sendMessageDelayed(message, DELAY_MILLIS);
            }

            System.gc();
        }

    }

    /**
     * Marks the uid online and flags it as changed; nothing is sent before the join response. Once
     * joined and the uid is linked to a complete user, every changed entry in sourceMap that has a
     * valueMap link and a pairMap entry is collected into one MSG_LIVE_DATA_LIST, and each
     * collected entry's changed flag is cleared. For example, if uids 11 and 12 come online but
     * only 12 is linked, 11 stays changed and is sent in a later batch once its link exists.
     */
    private void onVideoUserOnline(String uid) {
        if (uid != null) {
            ChannelUserState info = sourceMap.get(uid);
            if (info == null) {
                info = new ChannelUserState();
                sourceMap.put(uid, info);
            }
            info.uid = uid;
            info.state = ChannelUserState.STATE_ONLINE;
            info.changed = true;

            LiveLog.log("onVideoUserOnline:" + uid + " " + info.state);

            if (joinedRoom) {
                String user = valueMap.get(uid);

                if (user != null) {
                    LiveState live = pairMap.get(user);

                    if (!live.isIncomplete()) {
                        if (handler != null) {
                            LiveLog.log("EVENT_MESSAGE_INNER_LIVE_USER_STATE_CHANGE_BROADCAST");

                            // 把所有已上线但还未分发的用户合并成一条列表消息
                            List<VideoPair> videoPairList = new ArrayList<>();
                            for (ChannelUserState userState : sourceMap.values()) {
                                if (userState.changed && userState.uid != null) {
                                    String tmpUid = valueMap.get(userState.uid);
                                    if (tmpUid != null) {
                                        LiveState tmpLive = pairMap.get(tmpUid);
                                        if (tmpLive != null) {
                                            videoPairList.add(new VideoPair(userState.copy(), tmpLive.copy()));
                                            userState.changed = false;
                                        }
                                    }
                                }
                            }

                            // The list is sent even with a single entry; only the log depends on
                            // the size.
                            if (videoPairList.size() > 1) {
                                LiveLog.log("SEND rtcLiveDataList " + videoPairList.size());
                            }

                            Message msg = handler.obtainMessage(MSG_LIVE_DATA_LIST, videoPairList);

                            handler.sendMessageDelayed(msg, DELAY_MILLIS);

                            LiveLog.log("SEND EVENT_MESSAGE_INNER_LIVE_USER_LIST_STATE_BROADCAST DELAYED " + DELAY_MILLIS);

                        }

                        // 通知连接状态变化
                        if (live.isEnded() && LiveSession.connected) {
                            LiveSession.connected = false;

                            EventCenter.post(new EventCenter.Event(60124));
                        }

                    }

                }
            }
        }
    }

    /**
     * Marks the uid offline and clears changed so a later online batch does not resend it. After
     * joining, a linked user gets one MSG_LIVE_DATA_UPDATE. isUser is true for the RTC offline
     * event and false for a user-list leave broadcast; only the former can set connected back to
     * true and post 60124.
     */
    private void onVideoUserOffline(String uid, boolean isUser) {

        if (uid != null) {
            ChannelUserState info = sourceMap.get(uid);

            if (info == null) {
                info = new ChannelUserState();
                sourceMap.put(uid, info);
            }

            info.uid = uid;
            info.state = ChannelUserState.STATE_OFFLINE;
            info.changed = false;

            LiveLog.log("onVideoUserOffline:" + uid + " " + info.state);

            if (joinedRoom) {
                String user = valueMap.get(uid);

                if (user != null) {

                    LiveState live = pairMap.get(user);
                    if (live != null) {
                        VideoPair videoPair = new VideoPair(info.copy(), live.copy());

                        // 单个用户状态变化广播
                        if (handler != null) {
                            Message message = handler.obtainMessage(MSG_LIVE_DATA_UPDATE, videoPair);
                            handler.sendMessageDelayed(message, DELAY_MILLIS);
                        }

                        // 通知连接状态变化
                        if (live.isEnded() && isUser && !LiveSession.connected) {
                            LiveSession.connected = true;

                            EventCenter.post(new EventCenter.Event(60124));
                        }

                    }

                }
            }
        }
    }

    /**
     * A null operation is treated as enable; any other operation value leaves the mic flag as it
     * was but still pins the user and dispatches a single update. Users absent from pairMap,
     * incomplete, or without a sourceMap entry produce no message.
     */
    private void handleForbidRtcMic(ForbidRtcMic live) {
        MicOperationType type = live.operation;
        String user = live.user_id;

        if (user != null) {
            LiveState info = pairMap.get(user);

            if (info != null && !info.isIncomplete()) {
                if (type != null) {
                    if (type.equals(MicOperationType.MIC_ENABLE)) {
                        info.setMicDisabled(false);
                    }
                    else if (type.equals(MicOperationType.MIC_FORBID)) {
                        info.setMicDisabled(true);
                    }

                }
                else {
                    info.setMicDisabled(false);
                }

                info.setPinned(true);

                LiveState live1 = info;
                ChannelUserState info1 = sourceMap.get(live1.getUid());
                if (info1 != null) {
                    VideoPair pair = new VideoPair(info1.copy(), live1.copy());

                    if (handler != null) {
                        Message message = handler.obtainMessage(MSG_LIVE_DATA_UPDATE, pair);
                        handler.sendMessageDelayed(message, DELAY_MILLIS);
                    }
                }

            }
        }
    }

    /**
     * A null operation clears the room-wide flag, like enable. The flag is then written onto every
     * LiveState in pairMap, including incomplete ones, and all are pinned.
     */
    private void handleForbidMicAll(ForbidMicAll l) {
        MicOperationType mo = l.operation;

        if (mo != null) {
            if (mo.equals(MicOperationType.MIC_ENABLE)) {
                micAllDisabled = false;
            }
            else if (mo.equals(MicOperationType.MIC_FORBID)) {
                micAllDisabled = true;
            }

        }
        else {
            micAllDisabled = false;
        }

        for (LiveState live : pairMap.values()) {
            live.setVideoOn(micAllDisabled);
            live.setPinned(true);
        }

        // The batched list is built only when the assistant user id resolves to a complete user
        // with channel state. The assistant goes first, then each tagSet entry that resolves
        // through valueMap and pairMap to a complete user with channel state. ids keeps a user
        // from being added twice. Every user placed in the list is unpinned. With no assistant,
        // the flags still change but no message is sent.
        List<VideoPair> videoPairList = new ArrayList<>();
        Set<String> ids = new HashSet<>();

        // 首先是助教
        if (LiveSession.assistantPass != null) {
            String assistantUserId = LiveSession.assistantPass;

            LiveState live = pairMap.get(assistantUserId);
            if (live != null && !live.isIncomplete()) {

                live.setPinned(false);

                ChannelUserState info = sourceMap.get(live.getUid());

                if (info != null) {
                    VideoPair videoPair = new VideoPair(info.copy(), live.copy());

                    ids.add(live.getUserId());

                    videoPairList.add(videoPair);

                    // Iterates a copy of tagSet, so the loop is independent of any change to the
                    // set while it runs.
                    List<String> tmpSet = new ArrayList<>(tagSet);

                    for (String userId : tmpSet) {

                        if (userId != null) {
                            String uid = valueMap.get(userId);

                            if (uid != null) {
                                LiveState tmpLive = pairMap.get(uid);
                                if (tmpLive != null && !tmpLive.isIncomplete()) {

                                    tmpLive.setPinned(false);

                                    if (ids.contains(tmpLive.getUserId()) == false) {
                                        ids.add(tmpLive.getUserId());
                                        ChannelUserState tmpState = sourceMap.get(tmpLive.getUid());
                                        if (tmpState != null) {
                                            videoPairList.add(new VideoPair(tmpState.copy(), tmpLive.copy()));
                                        }
                                    }

                                }
                            }
                        }
                    }

                    if (handler != null) {
                        // 发送多个用户的消息
                        if (videoPairList.size() > 1) {
                            LiveLog.log("SEND rtcLiveDataList " + videoPairList.size());
                        }
                        Message msg = handler.obtainMessage(MSG_LIVE_DATA_LIST, videoPairList);
                        handler.sendMessageDelayed(msg, DELAY_MILLIS);
                    }
                }
            }
        }

    }

    /**
     * Same flow as handleForbidRtcMic but for the per-user video flag: enable or null clears it,
     * forbid sets it, any other value leaves it unchanged; the user is pinned and a single update
     * is sent.
     */
    private void handleForbidRtcVideo(ForbidRtcVideo l) {

        VideoOperationType type = l.operation;
        String user = l.user_id;
        if (user != null) {
            LiveState info = pairMap.get(user);

            if (info != null && !info.isIncomplete()) {
                if (type != null) {
                    if (type.equals(VideoOperationType.VIDEO_ENABLE)) {
                        info.setAudioOn(false);
                    }
                    else if (type.equals(VideoOperationType.VIDEO_FORBID)) {
                        info.setAudioOn(true);
                    }
                }
                else {
                    info.setAudioOn(false);
                }

                info.setPinned(true);

                LiveState live = info;
                ChannelUserState info1 = sourceMap.get(live.getUid());

                if (info1 != null) {
                    VideoPair pair = new VideoPair(info1.copy(), live.copy());

                    if (handler != null) {
                        Message message = handler.obtainMessage(MSG_LIVE_DATA_UPDATE, pair);
                        handler.sendMessageDelayed(message, DELAY_MILLIS);
                    }
                }
            }
        }

    }

    /**
     * Moves a complete user's window to the broadcast point and sends it as MSG_WINDOW_MOVE rather
     * than a data update. A null point, an unknown user, or a missing channel state sends nothing.
     */
    private void handleWindowLocation(RtcRoomWindowLocation l) {
        if (LiveRoomHelper.getInstance() != null) {
            String user = l.user_id;
            if (user != null) {
                LiveState info = pairMap.get(user);
                if (info != null && !info.isIncomplete()) {
                    Point point = l.point;

                    if (point != null) {
                        info.setPosition(point);
                        info.setPinned(true);

                        LiveState live = info;
                        ChannelUserState info1 = sourceMap.get(live.getUid());

                        if (info1 != null) {
                            VideoPair pair = new VideoPair(info1.copy(), live.copy());

                            if (handler != null) {
                                Message message = handler.obtainMessage(MSG_WINDOW_MOVE, pair);
                                handler.sendMessageDelayed(message, DELAY_MILLIS);
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Linear search returning the first stage whose user_id equals uid, or -1 when none does. For
     * example, stages for users [A, B] with uid B return 1.
     */
    private int indexOfUser(List<StageOutWindow> list, String uid) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            StageOutWindow stage = list.get(i);
            if (stage.user_id.equals(uid)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Runs on the background looper; BaseHandler hands dispatchMessage the RtcMessageBus it was
     * built with, so each case calls straight into the bus's private handlers.
     */
    public static class MessageHandler extends BaseHandler<RtcMessageBus> {

        public MessageHandler(Looper looper, RtcMessageBus rtcMessageBus) {
            super(looper, rtcMessageBus);
        }

        /**
         * All work is skipped while LiveRoomHelper has no instance. Any exception, such as a
         * payload of an unexpected type failing its cast, is caught and printed so the looper
         * thread keeps running.
         */
        @Override
        public void dispatchMessage(Message msg, RtcMessageBus rtcMessageBus) {
            if (LiveRoomHelper.getInstance() != null) {
                try {
                    switch (msg.what) {
                    // 加入rtc房间响应
                    case 60105:
                        LiveLog.log("HANDLER_MESSAGE_JOIN_RTC_ROOM_RES");
                        // joinedRoom is set before the response is handled so the broadcasts
                        // queued behind it are processed.
                        rtcMessageBus.joinedRoom = true;
                        rtcMessageBus.handleJoinRoomRes((ResponseMessage.JoinRtcRoomRes) msg.obj);
                        break;
                    // rtc加入房间成功
                    case 60106:
                        LiveLog.log("HANDLER_MESSAGE_JOIN_RTC_CHANNEL_SUCCESS");
                        rtcMessageBus.joinedRoom = true;

                        // clear() resets all three flags, joinedRoom included, before delegating
                        // to the base clear.
                        rtcMessageBus.clear();
                        break;
                    // rtc房间窗口列表改变广播
                    case 60107:
                        LiveLog.log("HANDLER_MESSAGE_CHANGE_RTC_ROOM_WINDOW_LIST_BROADCAST");
                        if (rtcMessageBus.joinedRoom) {
                            rtcMessageBus.handleWindowListChange((ChangeRtcRoomWindowList) msg.obj);
                        }
                        break;
                    // 推流窗口移动广播
                    case 60110:
                        LiveLog.log("HANDLER_MESSAGE_STAND_OUT_WINDOW_MOVE_BROADCASET");
                        if (rtcMessageBus.joinedRoom) {
                            rtcMessageBus.handleWindowLocation((RtcRoomWindowLocation) msg.obj);
                        }
                        break;
                    // 禁用RTC麦克风广播
                    case 60111:
                        LiveLog.log("HANDLER_MESSAGE_FORBID_RTC_MIC_BROADCAST");
                        if (rtcMessageBus.joinedRoom) {
                            rtcMessageBus.handleForbidRtcMic((ForbidRtcMic) msg.obj);
                        }
                        break;
                    // 禁用RTC摄像头广播
                    case 60112:
                        LiveLog.log("HANDLER_MESSAGE_FORBID_RTC_VIDEO_BROADCASTT");
                        if (rtcMessageBus.joinedRoom) {
                            rtcMessageBus.handleForbidRtcVideo((ForbidRtcVideo) msg.obj);
                        }
                        break;
                    // 全员禁麦广播
                    case 60114:
                        LiveLog.log("HANDLER_MESSAGE_FORBID_MIC_ALL_BROADCAST");
                        if (rtcMessageBus.joinedRoom) {
                            rtcMessageBus.handleForbidMicAll((ForbidMicAll) msg.obj);
                        }
                        break;
                    // 用户上线：加入rtc channel
                    case 60121:
                        LiveLog.log("HANDLER_MESSAGE_RTC_USER_ONLINE");
                        // Online and offline events are not gated on joinedRoom, so channel state
                        // is recorded even before joining; the two methods gate only the dispatch.
                        String uid = (String) msg.obj;
                        rtcMessageBus.onVideoUserOnline(uid);
                        break;
                    // 用户下线：从rtc channel中离开
                    case 60122:
                        LiveLog.log("HANDLER_MESSAGE_RTC_USER_OFFLINE");
                        String uid1 = (String) msg.obj;
                        rtcMessageBus.onVideoUserOffline(uid1, true);
                        break;
                    // 加入rtc房间广播
                    case 60123:
                        LiveLog.log("HANDLER_MESSAGE_JOIN_RTC_ROOM_BROADCAST");
                        if (rtcMessageBus.joinedRoom) {
                            rtcMessageBus.handleJoinRoomBroadcast((ResponseMessage.JoinRtcRoomBroadcast) msg.obj);
                        }
                        break;
                    // 用户视频被禁用
                    case 60131:
                        LiveLog.log("HANDLER_MESSAGE_LIVE_MUTE_VIDEO_BROADCAST");
                        if (!rtcMessageBus.joinedRoom) {

                        }
                        break;
                    // 用户可以发视频
                    case 60132:
                        LiveLog.log("HANDLER_MESSAGE_LIVE_ENABLE_VIDEO_BROADCAST");
                        if (!rtcMessageBus.joinedRoom) {

                        }
                        break;
                    // 用户禁音
                    case 60133:
                        LiveLog.log("HANDLER_MESSAGE_LIVE_MUTE_AUDIO_BROADCAST");
                        if (!rtcMessageBus.joinedRoom) {

                        }
                        break;
                    // 用户可以发音频
                    case 60134:
                        LiveLog.log("HANDLER_MESSAGE_LIVE_ENABLE_AUDIO_BROADCAST");
                        if (!rtcMessageBus.joinedRoom) {

                        }
                        break;
                    // rtc线程错误
                    case 60135:
                        LiveLog.log("HANDLER_MESSAGE_RTC_THREAD_ERROR");
                        // An RTC thread error drops the joined state and clears all data, so
                        // broadcasts are ignored until a new join response arrives.
                        rtcMessageBus.joinedRoom = false;

                        rtcMessageBus.clear();
                        break;
                    case 60068:
                        LiveLog.log("HANDLER_MESSAGE_RESPONSE_USER_LIST_CHANGE_BROADCAST");

                        if (rtcMessageBus.joinedRoom) {
                            // Only user_type 3 leaving the room is handled, and then as an offline
                            // change with isUser false. A null user_type throws inside the try and
                            // is caught there.
                            if (msg.obj instanceof ResponseMessage.UserListChangeBroadcast) {
                                ResponseMessage.UserListChangeBroadcast broadcast = (ResponseMessage.UserListChangeBroadcast) msg.obj;
                                if (broadcast.user_type.intValue() == 3) {
                                    if (broadcast.change_type == ResponseMessage.UserListChangeBroadcast.ChangeType.LEAVE_ROOM) {
                                        rtcMessageBus.onVideoUserOffline(broadcast.user_id, false);
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Base state is released first. The target handler is then detached, pending background
     * messages are removed, and the thread is quit. onEvent uses messageHandler without a null
     * check, so events should stop arriving before this runs.
     */
    @Override
    public void release() {
        super.release();
        handler = null;
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        handlerThread.quit();
        micAllDisabled = false;
        joinedRoom = false;
        videoAllDisabled = false;
    }

    /**
     * Resets the three flags and then delegates to the base clear; the background thread keeps
     * running, so the bus can take a new join response afterwards.
     */
    @Override
    public void clear() {
        micAllDisabled = false;
        joinedRoom = false;
        videoAllDisabled = false;
        super.clear();
    }
}
