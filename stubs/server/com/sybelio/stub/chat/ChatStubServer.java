// Stand-in chat server (test source) for library/im_module: a netty server speaking the chat
// socket's framing and messages. It logs users in (user id + the sign the backend issued), keeps
// groups, members and messages, delivers a group message to the group's connected members and a
// private message to its receiver, answers history and unread queries, answers pings, and kicks
// an older connection when the same user logs in again. Start/stop are static; the port is free.
package com.sybelio.stub.chat;

import com.sybelio.library.im_module.kodec.Chat;
import com.sybelio.library.im_module.kodec.ChatFrom;
import com.sybelio.library.im_module.kodec.Cmd;
import com.sybelio.library.im_module.kodec.CommunicationFrame;
import com.sybelio.library.im_module.kodec.GetForbidList;
import com.sybelio.library.im_module.kodec.GetGroupUserList;
import com.sybelio.library.im_module.kodec.GetPrivateMsgByUid;
import com.sybelio.library.im_module.kodec.GetUnreadPrivateMsg;
import com.sybelio.library.im_module.kodec.GroupInfo;
import com.sybelio.library.im_module.kodec.MsgType;
import com.sybelio.library.im_module.kodec.RequestMessage;
import com.sybelio.library.im_module.kodec.RequestPackage;
import com.sybelio.library.im_module.kodec.ResponseMessage;
import com.sybelio.library.im_module.kodec.ResponsePackage;
import com.sybelio.library.im_module.kodec.Result;
import com.sybelio.library.im_module.kodec.User;
import com.sybelio.library.im_module.kodec.UserRemark;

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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatStubServer {

    public static final int CODE_LOGIN_FAILED = 31010;
    public static final int CODE_UNAUTHORIZED = 31020;
    public static final int CODE_BAD_REQUEST = 31030;

    private static final AttributeKey<String> USER = AttributeKey.valueOf("chatUser");

    private static ChatStubServer instance;

    /** An account: what JOIN checks (sign) and what the others see of it. */
    public static class Account {
        public final String userId;
        public final String sign;
        public final String nickname;
        public final int userType;
        public final String avatar;
        public final Map<String, String> remarks = new ConcurrentHashMap<>();

        Account(String userId, String sign, String nickname, int userType, String avatar) {
            this.userId = userId;
            this.sign = sign;
            this.nickname = nickname;
            this.userType = userType;
            this.avatar = avatar;
        }

        User toUser() {
            return new User.Builder().user_id(userId).nickname(nickname).avatar(avatar).user_type(userType).build();
        }
    }

    static class Group {
        final String id;
        final String name;
        final String ownerId;
        final List<String> members = new CopyOnWriteArrayList<>();
        final List<Chat> chats = new CopyOnWriteArrayList<>();
        boolean ended;

        Group(String id, String name, String ownerId) {
            this.id = id;
            this.name = name;
            this.ownerId = ownerId;
        }
    }

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    /** Private conversations by "a|b" (sorted ids). */
    private final Map<String, List<Chat>> privateChats = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Channel> online = new ConcurrentHashMap<>();
    private final List<RequestPackage> received = new CopyOnWriteArrayList<>();
    private final AddressService addressService;
    private final NioEventLoopGroup boss = new NioEventLoopGroup(1);
    private final NioEventLoopGroup workers = new NioEventLoopGroup(2);
    private final Channel serverChannel;
    private volatile int pings;

    private ChatStubServer() throws Exception {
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

    public static synchronized ChatStubServer start() throws Exception {
        if (instance == null) {
            instance = new ChatStubServer();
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

    public static ChatStubServer get() {
        return instance;
    }

    public int port() {
        return ((java.net.InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    /** Address service URL (POST answers the socket host). */
    public String addressUrl() {
        return addressService.baseUrl() + "/address";
    }

    public String uploadUrl() {
        return addressService.baseUrl() + "/upload";
    }

    public byte[] uploadedFile(String uri) {
        return addressService.file(uri);
    }

    public Account addUser(String userId, String sign, String nickname, int userType, String avatar) {
        Account account = new Account(userId, sign, nickname, userType, avatar);
        accounts.put(userId, account);
        return account;
    }

    public synchronized void addGroup(String groupId, String name, String ownerId, String... memberIds) {
        Group group = new Group(groupId, name, ownerId);
        Collections.addAll(group.members, memberIds);
        groups.put(groupId, group);
    }

    public synchronized List<Chat> groupChats(String groupId) {
        return new ArrayList<>(groups.get(groupId).chats);
    }

    public List<Chat> privateChats(String a, String b) {
        List<Chat> list = privateChats.get(pairKey(a, b));
        return list == null ? new ArrayList<Chat>() : new ArrayList<>(list);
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

    /** Sends the user's connection a kick (Cmd closed KICK) and closes it. */
    public void kick(String userId) {
        Channel ch = online.remove(userId);
        if (ch != null) {
            Cmd kick = new Cmd.Builder().tp(Cmd.Type.CLOSED)
                    .closed(new Cmd.Closed(Cmd.Closed.Type.KICK, "您的账号在另一台设备登录")).build();
            write(ch, StubFraming.TYPE_CMD, Cmd.ADAPTER.encode(kick));
            ch.close();
        }
    }

    private static String pairKey(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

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
                new Result(code, msg), body);
        write(ch, StubFraming.TYPE_PACKAGE, ResponsePackage.ADAPTER.encode(pkg));
    }

    private static MsgType reply(MsgType request) {
        return MsgType.fromValue(request.getValue() + 1);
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
                synchronized (ChatStubServer.this) {
                    onRequest(ctx.channel(), request);
                }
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
            Cmd pong = new Cmd.Builder().tp(Cmd.Type.PING).ping(new Cmd.Ping(Cmd.Ping.Type.RES)).build();
            write(ch, StubFraming.TYPE_CMD, Cmd.ADAPTER.encode(pong));
        } else if (cmd.closed != null && cmd.closed.tp == Cmd.Closed.Type.LEAVE) {
            String userId = ch.attr(USER).get();
            if (userId != null) {
                online.remove(userId, ch);
            }
            ch.close();
        }
    }

    private void onRequest(Channel ch, RequestPackage request) {
        MsgType type = request.head_frame.msg_type;
        String msgNo = request.head_frame.msg_no;
        RequestMessage m = request.logical_frame;
        if (type == MsgType.JOIN_REQ) {
            join(ch, msgNo, m.join);
            return;
        }
        String userId = m.token == null ? null : tokens.get(m.token);
        if (userId == null) {
            respond(ch, reply(type), msgNo, CODE_UNAUTHORIZED, "请重新登录", null);
            return;
        }
        Account me = accounts.get(userId);
        ResponseMessage.Builder out = new ResponseMessage.Builder();
        switch (type) {
            case RE_JOIN_REQ:
                bind(ch, userId);
                out.re_join(new ResponseMessage.ReJoin(m.token, groupIdsOf(userId), me.nickname, me.userType, me.avatar));
                break;
            case GET_GROUP_LIST_REQ:
                List<ResponseMessage.GetGroupListRes.ListItem> items = new ArrayList<>();
                for (Group g : groups.values()) {
                    if (g.members.contains(userId)) {
                        Chat last = g.chats.isEmpty() ? null : g.chats.get(g.chats.size() - 1);
                        items.add(new ResponseMessage.GetGroupListRes.ListItem(g.id, g.name, g.chats.size(), g.ended, last));
                    }
                }
                out.get_group_list_res(new ResponseMessage.GetGroupListRes(items));
                break;
            case GET_GROUP_INFO_REQ: {
                Group g = groups.get(m.get_group_info.group_id);
                if (g == null) {
                    respond(ch, reply(type), msgNo, CODE_BAD_REQUEST, "群组不存在", null);
                    return;
                }
                Account owner = accounts.get(g.ownerId);
                out.get_group_info_res(new GroupInfo.Builder().group_id(g.id).group_name(g.name)
                        .owner(new com.sybelio.library.im_module.kodec.GroupOwner(owner.userId, owner.nickname, owner.avatar))
                        .chat_disabled(false).is_forbidden(false).build());
                break;
            }
            case GET_CHAT_LIST_REQ: {
                Group g = groups.get(m.get_chat_list.group_id);
                out.get_chat_list_res(new ResponseMessage.GetChatListRes(page(g == null ? new ArrayList<Chat>() : g.chats,
                        value(m.get_chat_list.begin_id), value(m.get_chat_list.page_size))));
                break;
            }
            case GET_GROUP_USER_LIST_REQ: {
                Group g = groups.get(m.get_group_user_list.group_id);
                List<User> users = new ArrayList<>();
                if (g != null) {
                    for (String id : g.members) {
                        users.add(accounts.get(id).toUser());
                    }
                }
                out.get_group_user_list_res(new GetGroupUserList.Builder().group_id(m.get_group_user_list.group_id)
                        .page_num(0).total_num(users.size()).total_page(1).data(users).build());
                break;
            }
            case GET_FORBID_LIST_REQ:
                out.get_forbid_list_res(new GetForbidList(m.get_forbid_list.group_id, new ArrayList<String>()));
                break;
            case CHAT_REQ:
                if (!groupChat(ch, msgNo, me, m.chat)) {
                    return;
                }
                return;
            case PRIVATE_MSG_REQ:
                privateChat(ch, msgNo, me, m.private_msg);
                return;
            case GET_PRIVATE_MSG_UIDS_REQ: {
                List<String> peers = new ArrayList<>();
                for (String key : privateChats.keySet()) {
                    String[] pair = key.split("\\|");
                    if (pair[0].equals(userId)) {
                        peers.add(pair[1]);
                    } else if (pair[1].equals(userId)) {
                        peers.add(pair[0]);
                    }
                }
                out.get_private_msg_uids_res(new ResponseMessage.GetPrivateMsgUids(peers));
                break;
            }
            case GET_PRIVATE_MSG_UNREAD_NUMS_REQ: {
                List<GetUnreadPrivateMsg.UnreadItem> result = new ArrayList<>();
                for (GetUnreadPrivateMsg.UnreadItem item : m.get_unread_private_msg.items) {
                    Account peer = accounts.get(item.to_user_id);
                    List<Chat> chats = privateChats(userId, item.to_user_id);
                    Chat last = chats.isEmpty() ? null : chats.get(chats.size() - 1);
                    result.add(new GetUnreadPrivateMsg.UnreadItem.Builder().to_user_id(item.to_user_id)
                            .last_chat_id(value(item.last_chat_id)).to_user_nickname(peer.nickname)
                            .to_user_avatar(peer.avatar).to_user_type(peer.userType).is_forbidden(false)
                            .latest_unread_message(last).end_id(chats.size()).build());
                }
                out.get_unread_private_msg_res(new GetUnreadPrivateMsg(result));
                break;
            }
            case GET_PRIVATE_MSG_BY_UID_REQ: {
                GetPrivateMsgByUid q = m.get_private_msg_by_uid;
                out.get_private_msg_by_uid_res(new GetPrivateMsgByUid.Builder().to_user_id(q.to_user_id)
                        .data(page(privateChats(userId, q.to_user_id), value(q.begin_id), value(q.page_size))).build());
                break;
            }
            case GET_USER_REMARK_REQ: {
                String target = m.get_user_remark.user_id;
                out.get_user_remark_res(new UserRemark(target, me.remarks.get(target), 0L, false));
                break;
            }
            case SET_USER_REMARK_REQ:
                me.remarks.put(m.set_user_remark.user_id, m.set_user_remark.remark == null ? "" : m.set_user_remark.remark);
                break;
            case GET_NOTICE_LIST_REQ:
                out.get_notice_list_res(new ResponseMessage.GetNoticeListRes(new ArrayList<ResponseMessage.GetNoticeListRes.NoticeMsg>()));
                break;
            case GET_NOTICE_STATUS_REQ:
                out.get_notice_status_res(new ResponseMessage.GetNoticeStatusRes(new ArrayList<ResponseMessage.GetNoticeStatusRes.NoticeReadStatus>()));
                break;
            default:
                break;
        }
        respond(ch, reply(type), msgNo, 0, "", out.build());
    }

    private void join(Channel ch, String msgNo, RequestMessage.Join join) {
        Account account = join == null ? null : accounts.get(join.user_id);
        if (account == null || account.sign == null || !account.sign.equals(join.sign)) {
            respond(ch, MsgType.JOIN_RES, msgNo, CODE_LOGIN_FAILED, "登录失败", null);
            return;
        }
        Channel older = online.get(account.userId);
        if (older != null && older != ch) {
            kick(account.userId);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, account.userId);
        bind(ch, account.userId);
        respond(ch, MsgType.JOIN_RES, msgNo, 0, "", new ResponseMessage.Builder()
                .join(new ResponseMessage.Join(token, groupIdsOf(account.userId), account.nickname, account.userType, account.avatar))
                .build());
    }

    private void bind(Channel ch, String userId) {
        ch.attr(USER).set(userId);
        online.put(userId, ch);
    }

    private List<String> groupIdsOf(String userId) {
        List<String> ids = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.members.contains(userId)) {
                ids.add(g.id);
            }
        }
        return ids;
    }

    private Chat stamp(Chat chat, int chatId, Account sender, ChatFrom from) {
        return chat.newBuilder().chat_id(chatId).created_at(System.currentTimeMillis()).user_id(sender.userId)
                .nickname(sender.nickname).avatar(sender.avatar).user_type(sender.userType).chat_from(from).build();
    }

    private boolean groupChat(Channel ch, String msgNo, Account sender, Chat chat) {
        Group g = chat == null ? null : groups.get(chat.group_id);
        if (g == null || !g.members.contains(sender.userId)) {
            respond(ch, MsgType.CHAT_RES, msgNo, CODE_BAD_REQUEST, "不在该群组", null);
            return false;
        }
        Chat stored = stamp(chat, g.chats.size() + 1, sender, ChatFrom.CHAT_FROM_GROUP);
        g.chats.add(stored);
        respond(ch, MsgType.CHAT_RES, msgNo, 0, "", new ResponseMessage.Builder()
                .chat_res(new ResponseMessage.ChatRes(stored.chat_id, g.id, stored.created_at)).build());
        for (String member : g.members) {
            Channel other = online.get(member);
            if (!member.equals(sender.userId) && other != null && other.isActive()) {
                respond(other, MsgType.CHAT_BROADCAST, "", 0, "", new ResponseMessage.Builder().chat_broadcast(stored).build());
            }
        }
        return true;
    }

    private void privateChat(Channel ch, String msgNo, Account sender, Chat chat) {
        String to = chat == null || chat.to_user == null ? null : chat.to_user.user_id;
        if (to == null || !accounts.containsKey(to)) {
            respond(ch, MsgType.PRIVATE_MSG_RES, msgNo, CODE_BAD_REQUEST, "用户不存在", null);
            return;
        }
        String key = pairKey(sender.userId, to);
        List<Chat> list = privateChats.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            privateChats.put(key, list);
        }
        Chat stored = stamp(chat, list.size() + 1, sender, ChatFrom.CHAT_FROM_PRIVATE);
        list.add(stored);
        respond(ch, MsgType.PRIVATE_MSG_RES, msgNo, 0, "", new ResponseMessage.Builder().private_msg_res(stored).build());
        Channel other = online.get(to);
        if (other != null && other.isActive()) {
            respond(other, MsgType.PRIVATE_MSG_P2P, "", 0, "", new ResponseMessage.Builder().private_msg_p2p(stored).build());
        }
    }

    /** Chats with ids in (upper - count, upper]. */
    private static List<Chat> page(List<Chat> chats, int upper, int count) {
        List<Chat> out = new ArrayList<>();
        for (Chat c : chats) {
            if (c.chat_id <= upper && c.chat_id > upper - count) {
                out.add(c);
            }
        }
        return out;
    }

    private static int value(Integer i) {
        return i == null ? 0 : i;
    }
}
