package com.sybelio.library.live_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sybelio.library.live_module.kodec.Chat;
import com.sybelio.library.live_module.kodec.CommunicationFrame;
import com.sybelio.library.live_module.kodec.MsgType;
import com.sybelio.library.live_module.kodec.RequestMessage;
import com.sybelio.library.live_module.kodec.RequestPackage;
import com.sybelio.library.live_module.kodec.ResponsePackage;
import com.sybelio.library.live_module.socket.NettySocketClient;
import com.sybelio.library.live_module.socket.SocketListener;
import com.sybelio.library.live_module.util.PacketCodec;
import com.sybelio.stub.live.LiveStubServer;

import io.netty.handler.timeout.IdleStateEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Rules of the live socket: framing with gzip, join token, token on later requests. */
@RunWith(RobolectricTestRunner.class)
public class LiveSocketRulesTest {

    private LiveStubServer server;
    private NettySocketClient client;
    private final BlockingQueue<byte[]> frames = new LinkedBlockingQueue<>();
    private int msgNo;

    @Before
    public void setUp() throws Exception {
        server = LiveStubServer.start();
        LiveStubServer.Room room = server.addRoom("L1", "Maths", "teacher1", 1000L, 4600000L, 1);
        room.signs.put("s1", "sig-s1");
        client = new NettySocketClient(new SocketListener() {
            public void onResponse(ResponsePackage response) {
            }

            public void onIdle(IdleStateEvent evt) {
            }

            public void onError(Throwable e) {
            }

            public void onReceive(byte[] data) {
                frames.add(data);
            }

            public void onInactive() {
            }

            public void onActive() {
            }
        });
        client.connect("127.0.0.1", server.port());
    }

    @After
    public void tearDown() {
        client.close();
        LiveStubServer.stop();
    }

    private ResponsePackage request(MsgType type, RequestMessage message) throws Exception {
        CommunicationFrame frame = new CommunicationFrame.Builder().msg_type(type).msg_no(String.valueOf(++msgNo))
                .msg_from_user_id("s1").build();
        client.sendPackage(new RequestPackage(frame, okio.ByteString.of(message.encode())));
        while (true) {
            byte[] data = frames.poll(10, TimeUnit.SECONDS);
            assertNotNull(data);
            if ((data[0] & 0x70) >> 4 == 0) {
                byte[] body = new byte[data.length - 2];
                System.arraycopy(data, 2, body, 0, body.length);
                if ((data[0] & 0x80) != 0) {
                    body = PacketCodec.decompress(body);
                }
                ResponsePackage response = ResponsePackage.ADAPTER.decode(body);
                if (response.head_frame.msg_type.getValue() == type.getValue() + 1) {
                    return response;
                }
            }
        }
    }

    @Test
    public void joinGivesTokenAndRoomStateAndLaterRequestsNeedIt() throws Exception {
        ResponsePackage denied = request(MsgType.JOIN_ROOM_REQ, new RequestMessage.Builder().join_room(
                new RequestMessage.JoinRoom("Kid", "s1", "", "L1", 1, 1, 1L, "app", "wrong-sign", null)).build());
        assertEquals(LiveStubServer.CODE_JOIN_FAILED, (int) denied.result_frame.code);

        ResponsePackage joined = request(MsgType.JOIN_ROOM_REQ, new RequestMessage.Builder().join_room(
                new RequestMessage.JoinRoom("Kid", "s1", "", "L1", 1, 1, 1L, "app", "sig-s1", null)).build());
        assertEquals(0, (int) joined.result_frame.code);
        String token = joined.logical_frame.join_room.token;
        assertEquals("Maths", joined.logical_frame.join_room.live_info.course_name);
        assertEquals(4600000L, (long) joined.logical_frame.join_room.live_info.end_time);

        ResponsePackage noToken = request(MsgType.GET_PPT_INFO_REQ, new RequestMessage.Builder().build());
        assertEquals(LiveStubServer.CODE_UNAUTHORIZED, (int) noToken.result_frame.code);

        // a long chat line goes gzipped (over 65 bytes) and is confirmed with its chat id
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            text.append("question ").append(i).append(' ');
        }
        ResponsePackage chat = request(MsgType.STUDENT_CHAT_REQ, new RequestMessage.Builder().token(token)
                .chat(new Chat.Builder().content(text.toString()).nickname("Kid").build()).build());
        assertEquals(1, (int) chat.logical_frame.chat_res.chat_id);
    }
}
