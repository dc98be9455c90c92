// Stand-in live classroom server (test source) for library/live_module: a netty server speaking
// the live socket's framing and messages. JOIN_ROOM is answered with a token and the room state;
// later requests must carry the token. It relays student chat, answers PPT/live info, passes the
// teacher's PPT page, pencil, vote, contest, reward and lesson status events (methods below) to the room, takes
// vote and contest answers, answers pings with the room size and can kick a user, tell it that it is unauthorized or
// drop its connection. A small-class room keeps its video users (JOIN_RTC_ROOM adds the joiner, answers the list with
// a window each and puts the others into the RTC engine stand-in's channel, live id + "-communication").
package com.sybelio.stub.live;

import com.sybelio.library.live_module.kodec.Chat;
import com.sybelio.library.live_module.kodec.ChangePptPage;
import com.sybelio.library.live_module.kodec.Cmd;
import com.sybelio.library.live_module.kodec.CommunicationFrame;
import com.sybelio.library.live_module.kodec.Contest;
import com.sybelio.library.live_module.kodec.ForbidChat;
import com.sybelio.library.live_module.kodec.LiveInfo;
import com.sybelio.library.live_module.kodec.LiveStatus;
import com.sybelio.library.live_module.kodec.MsgType;
import com.sybelio.library.live_module.kodec.Pencil;
import com.sybelio.library.live_module.kodec.PptBoardStatus;
import com.sybelio.library.live_module.kodec.RequestMessage;
import com.sybelio.library.live_module.kodec.RequestPackage;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.live_module.kodec.ResponsePackage;
import com.sybelio.library.live_module.kodec.RewardIndividual;
import com.sybelio.library.live_module.kodec.VoteOption;
import com.sybelio.stub.chat.AddressService;
import com.sybelio.stub.chat.StubFraming;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.util.AttributeKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveStubServer {

    public static final int CODE_JOIN_FAILED = 41010;
    public static final int CODE_UNAUTHORIZED = 41020;

    private static final AttributeKey<String> USER = AttributeKey.valueOf("liveUser");
    private static LiveStubServer instance;

    /** A room: course, teacher, time, students allowed in (user id to sign), PPT and chat state. */
    public static class Room {
        public final String liveId;
        public final String courseName;
        public final String teacherId;
        public final long beginTime;
        public final long endTime;
        public final int type;
        public final Map<String, String> signs = new ConcurrentHashMap<>();
        public final List<Chat> chats = new CopyOnWriteArrayList<>();
        public final Map<String, List<String>> votes = new ConcurrentHashMap<>();
        public final List<String> contestAnswers = new CopyOnWriteArrayList<>();
        public volatile LiveStatus status = LiveStatus.LIVE_STATUS_START;
        public volatile String pptUrl = "";
        public volatile String streamUrl = "";
        public volatile int pptPage = 1;
        public final List<ResponseMessage.JoinRtcRoomRes.RtcUserInfo> rtcUsers = new CopyOnWriteArrayList<>();

        Room(String liveId, String courseName, String teacherId, long beginTime, long endTime, int type) {
            this.liveId = liveId;
            this.courseName = courseName;
            this.teacherId = teacherId;
            this.beginTime = beginTime;
            this.endTime = endTime;
            this.type = type;
        }

        /** A classmate already in the room's video (small class). */
        public void addRtcUser(String userId, String nickname, int channelUserId) {
            rtcUsers.add(new ResponseMessage.JoinRtcRoomRes.RtcUserInfo.Builder().user_id(userId).nickname(nickname)
                    .avatar_url("").user_type(1).device_type(2).channel_user_id(channelUserId).build());
        }
    }

    private final Map<String, Room> rooms = new ConcurrentHashMap<>();
    private final Map<String, String> tokenUsers = new ConcurrentHashMap<>();
    private final Map<String, String> tokenRooms = new ConcurrentHashMap<>();
    private final Map<String, RequestMessage.JoinRoom> tokenJoins = new ConcurrentHashMap<>();
    private final Map<String, Channel> online = new ConcurrentHashMap<>();
    private final List<RequestPackage> received = new CopyOnWriteArrayList<>();
    private final AddressService addressService;
    private final NioEventLoopGroup boss = new NioEventLoopGroup(1);
    private final NioEventLoopGroup workers = new NioEventLoopGroup(2);
    private final Channel serverChannel;
    private volatile int pings;

    private LiveStubServer() throws Exception {
        addressService = new AddressService();
        serverChannel = new ServerBootstrap().group(boss, workers).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 0, 4, 0, 4));
                        ch.pipeline().addLast(new Handler());
                    }
                }).bind("127.0.0.1", 0).sync().channel();
    }

    public static synchronized LiveStubServer start() throws Exception {
        if (instance == null) {
            instance = new LiveStubServer();
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.serverChannel.close();
            instance.boss.shutdownGracefully();
            instance.workers.shutdownGracefully();
            instance.addressService.stop();
            instance = null;
        }
    }

    public static LiveStubServer get() {
        return instance;
    }

    public int port() {
        return ((java.net.InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    public String addressUrl() {
        return addressService.baseUrl() + "/address";
    }

    public Room addRoom(String liveId, String courseName, String teacherId, long beginTime, long endTime, int type) {
        Room room = new Room(liveId, courseName, teacherId, beginTime, endTime, type);
        rooms.put(liveId, room);
        return room;
    }

    public boolean isOnline(String userId) {
        Channel ch = online.get(userId);
        return ch != null && ch.isActive();
    }

    public int pings() {
        return pings;
    }

    public List<RequestPackage> received() {
        return received;
    }

    // ---- teacher actions ----

    public void changePptPage(String liveId, String pptId, int page) {
        Room room = rooms.get(liveId);
        room.pptPage = page;
        broadcast(room, MsgType.CHANGE_PPT_PAGE_BROADCAST, new ResponseMessage.Builder()
                .change_ppt_page_broadcast(new ChangePptPage.Builder().ppt_id(pptId).page_num(page).page_step(0).build()).build(), null);
    }

    public void drawPencil(String liveId, Pencil pencil) {
        broadcast(rooms.get(liveId), MsgType.PENCIL_BROADCAST, new ResponseMessage.Builder().pencil_broadcast(pencil).build(), null);
    }

    public void startVote(String liveId, String questionId, int type, List<VoteOption> options) {
        Room room = rooms.get(liveId);
        broadcast(room, MsgType.VOTE_START_BROADCAST, new ResponseMessage.Builder().vote_start_broadcast(
                new ResponseMessage.VoteStartBroadcast.Builder().question_id(questionId).teacher_id(room.teacherId)
                        .type(type).options_array(options).build()).build(), null);
    }

    public void stopVote(String liveId, String questionId) {
        Room room = rooms.get(liveId);
        broadcast(room, MsgType.VOTE_STOP_BROADCAST, new ResponseMessage.Builder().vote_stop_broadcast(
                new ResponseMessage.VoteStopBroadcast.Builder().question_id(questionId).teacher_id(room.teacherId).build()).build(), null);
    }

    public void openContest(String liveId, String questionId, int waitTime) {
        broadcast(rooms.get(liveId), MsgType.OPEN_CONTEST_BROADCAST, new ResponseMessage.Builder()
                .contest_open_res(new Contest(waitTime, questionId)).build(), null);
    }

    public void reward(String liveId, String toUserId, String nickname, int count) {
        Room room = rooms.get(liveId);
        Channel ch = online.get(toUserId);
        if (ch != null) {
            respond(ch, MsgType.REWARD_INDIVIDUAL_P2P, "", 0, "", new ResponseMessage.Builder().reward_individual_p2p(
                    new RewardIndividual.Builder().to_user_id(toUserId).to_user_nickname(nickname)
                            .teacher_id(room.teacherId).count(count).build()).build());
        }
    }

    /** Tells the room that the teacher muted the user for timeout ms. */
    public void forbidChat(String liveId, String userId, String nickname, int timeout) {
        broadcast(rooms.get(liveId), MsgType.FORBID_CHAT_BROADCAST, new ResponseMessage.Builder().forbid_chat(
                new ForbidChat.Builder().operation(1).user_id(userId).nickname(nickname).timeout(timeout).build()).build(), null);
    }

    /** Tells the room that the lesson's status changed, e.g. that the teacher ended it. */
    public void changeLiveStatus(String liveId, LiveStatus status) {
        Room room = rooms.get(liveId);
        room.status = status;
        broadcast(room, MsgType.LIVE_STATUS_CHANGE_BROADCAST, new ResponseMessage.Builder()
                .live_status_change(new com.sybelio.library.live_module.kodec.ChangeLiveStatus(status)).build(), null);
    }

    /** Sends the user a Cmd KICK and closes the connection. */
    public void kick(String userId) {
        Channel ch = online.remove(userId);
        if (ch != null) {
            Cmd kick = new Cmd.Builder().tp(Cmd.Type.KICK).d(okio.ByteString.of(Cmd.Kick.ADAPTER.encode(
                    new Cmd.Kick.Builder().userId(userId).reason("kicked").build()))).build();
            write(ch, StubFraming.TYPE_CMD, Cmd.ADAPTER.encode(kick));
            ch.close();
        }
    }

    /** Sends the user a Cmd UNAUTHORIZED (its session is no longer valid); the connection stays. */
    public void unauthorize(String userId) {
        Channel ch = online.get(userId);
        if (ch != null) {
            write(ch, StubFraming.TYPE_CMD, Cmd.ADAPTER.encode(new Cmd.Builder().tp(Cmd.Type.UNAUTHORIZED).build()));
        }
    }

    /** Closes the user's connection without a word, as a network drop does. */
    public void drop(String userId) {
        Channel ch = online.remove(userId);
        if (ch != null) {
            ch.close();
        }
    }

    // ---- protocol ----

    private static void write(Channel ch, int type, byte[] protobuf) {
        try {
            ch.writeAndFlush(Unpooled.wrappedBuffer(StubFraming.frame(type, protobuf)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void respond(Channel ch, MsgType type, String msgNo, int code, String msg, ResponseMessage body) {
        ResponsePackage pkg = new ResponsePackage(
                new CommunicationFrame.Builder().msg_type(type).msg_no(msgNo).timestamp(System.currentTimeMillis()).build(),
                new ResponsePackage.Result(code, msg), body == null ? new ResponseMessage.Builder().build() : body);
        write(ch, StubFraming.TYPE_PACKAGE, ResponsePackage.ADAPTER.encode(pkg));
    }

    private void broadcast(Room room, MsgType type, ResponseMessage body, String exceptUser) {
        for (Map.Entry<String, String> e : tokenRooms.entrySet()) {
            if (!e.getValue().equals(room.liveId)) {
                continue;
            }
            String user = tokenUsers.get(e.getKey());
            Channel ch = online.get(user);
            if (ch != null && ch.isActive() && !user.equals(exceptUser)) {
                respond(ch, type, "", 0, "", body);
            }
        }
    }

    private class Handler extends SimpleChannelInboundHandler<ByteBuf> {

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ByteBuf buf) throws Exception {
            byte[] frame = new byte[buf.readableBytes()];
            buf.readBytes(frame);
            byte[] body = StubFraming.body(frame);
            int type = StubFraming.type(frame);
            if (type == StubFraming.TYPE_CMD) {
                onCmd(ctx.channel(), Cmd.ADAPTER.decode(body));
            } else if (type == StubFraming.TYPE_PACKAGE) {
                RequestPackage request = RequestPackage.ADAPTER.decode(body);
                received.add(request);
                onRequest(ctx.channel(), request);
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            String userId = ctx.channel().attr(USER).get();
            if (userId != null) {
                online.remove(userId, ctx.channel());
            }
        }
    }

    private void onCmd(Channel ch, Cmd cmd) {
        if (cmd.tp == Cmd.Type.PING) {
            pings++;
            Cmd pong = new Cmd.Builder().tp(Cmd.Type.PONG).d(okio.ByteString.of(Cmd.Pong.ADAPTER.encode(
                    new Cmd.Pong.Builder().userSize((long) online.size()).build()))).build();
            write(ch, StubFraming.TYPE_CMD, Cmd.ADAPTER.encode(pong));
        } else if (cmd.tp == Cmd.Type.LEAVEROOM) {
            ch.close();
        }
    }

    private void onRequest(Channel ch, RequestPackage request) throws Exception {
        MsgType type = request.head_frame.msg_type;
        String msgNo = request.head_frame.msg_no;
        MsgType reply = MsgType.fromValue(type.getValue() + 1);
        RequestMessage m = RequestMessage.ADAPTER.decode(request.logical_frame);
        if (type == MsgType.JOIN_ROOM_REQ) {
            joinRoom(ch, msgNo, m.join_room);
            return;
        }
        String userId = m.token == null ? null : tokenUsers.get(m.token);
        if (userId == null) {
            respond(ch, reply, msgNo, CODE_UNAUTHORIZED, "unauthorized", null);
            return;
        }
        Room room = rooms.get(tokenRooms.get(m.token));
        ResponseMessage.Builder out = new ResponseMessage.Builder();
        switch (type) {
            case RE_JOIN_REQ:
                ch.attr(USER).set(userId);
                online.put(userId, ch);
                out.re_join(new ResponseMessage.ReJoin.Builder().token(m.token).is_forbidden(false).chat_disabled(false)
                        .date(System.currentTimeMillis()).live_status(room.status)
                        .count_down(new ResponseMessage.CountDownStatus(0, 0L)).build());
                break;
            case JOIN_RTC_ROOM_REQ: {
                RequestMessage.JoinRoom join = tokenJoins.get(m.token);
                List<com.sybelio.library.live_module.kodec.StageWindowInfo> windows = new ArrayList<>();
                for (ResponseMessage.JoinRtcRoomRes.RtcUserInfo user : room.rtcUsers) {
                    if (user.user_id.equals(userId)) {
                        room.rtcUsers.remove(user);
                    } else {
                        io.agora.rtc.RtcEngine.addRemoteUser(room.liveId + "-communication", user.channel_user_id);
                    }
                }
                room.addRtcUser(userId, join.nickname, m.join_rtc_room.rtc_room_id);
                for (ResponseMessage.JoinRtcRoomRes.RtcUserInfo user : room.rtcUsers) {
                    windows.add(new com.sybelio.library.live_module.kodec.StageWindowInfo("w" + windows.size(), user.user_id));
                }
                out.join_rtc_room_res(new ResponseMessage.JoinRtcRoomRes.Builder().user_list(new ArrayList<>(room.rtcUsers))
                        .window_list(windows).is_mic_disabled_all(false).is_video_disabled_all(false).build());
                break;
            }
            case GET_PPT_INFO_REQ:
                out.get_ppt_info(new ResponseMessage.GetPptInfo.Builder().base_url(room.pptUrl).current_id("ppt1")
                        .current_page(room.pptPage).current_step(0).current_width(1280).current_height(720).build());
                break;
            case GET_LIVE_INFO_REQ:
                out.get_live_info(new ResponseMessage.GetLiveInfo(room.courseName, room.status));
                break;
            case STUDENT_CHAT_REQ:
            case CHAT_REQ: {
                Chat chat = m.chat.newBuilder().chat_id(room.chats.size() + 1).user_id(userId).build();
                room.chats.add(chat);
                respond(ch, MsgType.STUDENT_CHAT_RES, msgNo, 0, "", new ResponseMessage.Builder()
                        .chat_res(new ResponseMessage.ChatRes.Builder().chat_id(chat.chat_id).build()).build());
                broadcast(room, MsgType.CHAT_BROADCAST, new ResponseMessage.Builder().chat_broadcast(chat).build(), userId);
                return;
            }
            case GET_LIVE_CONFIG_REQ:
                out.get_live_config_res(new com.sybelio.library.live_module.kodec.LiveConfig(
                        java.util.Collections.singletonList(new com.sybelio.library.live_module.kodec.StreamItem("line 1", room.streamUrl, room.streamUrl)),
                        addressService.baseUrl()));
                break;
            case GET_FORBID_LIST_WITH_INFO_REQ:
                // no teacher action here mutes anyone, so the list of muted users is empty
                out.get_forbid_list_with_info_res(new ResponseMessage.GetForbidListWithInfoRes.Builder().build());
                break;
            case GET_CHAT_RECORD_REQ:
                out.get_chat_record_res(new ResponseMessage.ChatRecord(new ArrayList<>(room.chats)));
                break;
            case SUBMIT_VOTE_REQ:
                room.votes.put(userId, new ArrayList<>(m.submit_vote.option_names));
                out.vote_submit_res(new ResponseMessage.VoteSubmitRes(Boolean.TRUE.equals(m.submit_vote.is_right) ? 1 : 0));
                break;
            case SUBMIT_CONTEST_REQ:
                room.contestAnswers.add(userId);
                out.contest_submit_res(new ResponseMessage.ContestSubmitRes.Builder().question_id(m.submit_contest.question_id)
                        .teacher_id(room.teacherId).status(room.contestAnswers.size() == 1 ? 1 : 0).build());
                break;
            default:
                break;
        }
        respond(ch, reply, msgNo, 0, "", out.build());
    }

    private void joinRoom(Channel ch, String msgNo, RequestMessage.JoinRoom join) {
        Room room = join == null ? null : rooms.get(join.live_id);
        String sign = room == null ? null : room.signs.get(join.user_id);
        if (sign == null || !sign.equals(join.sign)) {
            respond(ch, MsgType.JOIN_ROOM_RES, msgNo, CODE_JOIN_FAILED, "进入教室失败", null);
            return;
        }
        String token = UUID.randomUUID().toString();
        tokenUsers.put(token, join.user_id);
        tokenRooms.put(token, room.liveId);
        tokenJoins.put(token, join);
        ch.attr(USER).set(join.user_id);
        online.put(join.user_id, ch);
        LiveInfo info = new LiveInfo.Builder().course_name(room.courseName).begin_time(room.beginTime).end_time(room.endTime)
                .type(room.type).is_activity(false).user_ratio(1f)
                .config(new LiveInfo.Config.Builder().provider(1).third_id("").stream(new LiveInfo.Stream.Builder()
                        .teacher_pass(room.streamUrl).student_pass("").assistant_pass("").patrol_pass("").build()).build())
                .build();
        respond(ch, MsgType.JOIN_ROOM_RES, msgNo, 0, "", new ResponseMessage.Builder().join_room(
                new ResponseMessage.JoinRoom.Builder().token(token).is_forbidden(false).chat_disabled(false)
                        .live_status(room.status).ppt_board_status(PptBoardStatus.PPT_BOARD_STATUS_PPT).live_info(info)
                        .date(System.currentTimeMillis()).count_down(new ResponseMessage.CountDownStatus(0, 0L)).build()).build());
    }
}
