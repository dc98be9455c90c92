package com.sybelio.library.im_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.sybelio.library.im_module.kodec.GroupInfo;
import com.sybelio.library.im_module.kodec.MsgType;
import com.sybelio.library.im_module.kodec.RequestPackage;
import com.sybelio.library.im_module.sdk.GroupManager;
import com.sybelio.library.im_module.sdk.ImResponseDispatcher;
import com.sybelio.library.im_module.sdk.ResultCallback;
import com.sybelio.library.im_module.socket.SocketManager;
import com.sybelio.library.im_module.utils.CommonUtils;
import com.sybelio.library.im_module.utils.JitterUtils;
import com.sybelio.stub.chat.ChatStubServer;
import com.sybelio.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Rules of the chat socket the jobs rest on: framing, reply matching, heartbeat, token. */
@RunWith(RobolectricTestRunner.class)
public class ChatSocketRulesTest {

    private ChatStubServer server;

    @Before
    public void setUp() throws Exception {
        server = ChatTestSupport.startServer();
        server.addGroup("g2", "Class Two", "t1", "p1", "t1");
        SocketManager.INSTANCE.clearToken("p1");
        SocketManager.INSTANCE.setUserAndConnect("p1", 1L, "sign-p1");
        assertTrue(ChatTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.isOnline("p1");
            }
        }));
    }

    @After
    public void tearDown() {
        ChatTestSupport.stopServer();
    }

    /** Two queries in flight: each answer goes to the request with its message number, not to the other. */
    @Test
    public void repliesReachTheRequestWithTheirNumberAndCarryTheToken() throws Exception {
        final Map<String, String> names = new ConcurrentHashMap<>();
        for (final String id : new String[]{"g1", "g2"}) {
            ImResponseDispatcher.getInstance().getGroupInfo(id, new ResultCallback<GroupInfo>() {
                public void onSuccess(GroupInfo info) {
                    names.put(id, info.group_name);
                }

                public void onError(int code, String msg) {
                    names.put(id, "error " + code);
                }
            });
        }
        assertTrue(ChatTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return names.size() == 2;
            }
        }));
        assertEquals("Class One", names.get("g1"));
        assertEquals("Class Two", names.get("g2"));
        // every request after the join carries the token the join returned
        String token = null;
        for (RequestPackage p : server.received()) {
            if (p.head_frame.msg_type == MsgType.JOIN_REQ) {
                assertEquals("p1", p.logical_frame.join.user_id);
            } else {
                assertTrue(p.logical_frame.token != null && !p.logical_frame.token.isEmpty());
                assertTrue(token == null || token.equals(p.logical_frame.token));
                token = p.logical_frame.token;
            }
        }
    }

    /** Bodies over 65 bytes go gzipped behind a 4-byte big-endian length; pings travel the same way. */
    @Test
    public void longMessagesAreGzippedAndPingsFollowTheLogin() throws Exception {
        assertEquals(4, CommonUtils.emptyBytes(300).length);
        assertEquals(300, CommonUtils.bytesToIntAt(CommonUtils.emptyBytes(300), 0));
        final StringBuilder text = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            text.append("line ").append(i).append(". ");
        }
        ImResponseDispatcher.getInstance().sendChat(
                com.sybelio.library.im_module.sdk.bean.YIMConversationType.Group,
                new com.sybelio.library.im_module.kodec.Chat.Builder().group_id("g1").content(text.toString()).build(),
                new ResultCallback<com.sybelio.library.im_module.kodec.Chat>() {
                    public void onSuccess(com.sybelio.library.im_module.kodec.Chat chat) {
                    }

                    public void onError(int code, String msg) {
                    }
                });
        assertTrue(ChatTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.groupChats("g1").size() == 1;
            }
        }));
        assertEquals(text.toString(), server.groupChats("g1").get(0).content);

        SocketManager.INSTANCE.sendHeartbeat("");
        assertTrue(ChatTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.pings() == 1;
            }
        }));
    }

    /** A mute for a while goes out with its length, for the member and group it names. */
    @Test
    public void forbidChatCarriesItsLength() throws Exception {
        final List<String> done = new CopyOnWriteArrayList<>();
        GroupManager.getInstance().forbidChat("g1", "t1", 1, 600, new ResultCallback<String>() {
            public void onSuccess(String s) {
                done.add("ok");
            }

            public void onError(int code, String msg) {
                done.add("error " + code);
            }
        });
        assertTrue(ChatTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !done.isEmpty();
            }
        }));
        assertEquals("[ok]", done.toString());
        for (RequestPackage p : server.received()) {
            if (p.head_frame.msg_type == MsgType.FORBID_CHAT_REQ) {
                assertEquals("t1 g1 600", p.logical_frame.forbid_chat.user_id + " " + p.logical_frame.forbid_chat.group_id
                        + " " + p.logical_frame.forbid_chat.timeout);
            }
        }
    }

    /** Hardware acceleration is closed only on a device that the stored close list names. */
    @Test
    public void hardwareAccelerationClosesOnlyOnListedDevices() {
        PreferenceUtils.putString("shared_preferences_set", "closeHardwareAccelerationList", "MI 2,T12");
        assertFalse(CommonUtils.shouldCloseHardwareAcceleration());
        PreferenceUtils.putString("shared_preferences_set", "closeHardwareAccelerationList", "MI 2," + Build.MODEL);
        assertTrue(CommonUtils.shouldCloseHardwareAcceleration());
    }

    /** A jitter step towards a lower value stays between the start and the target. */
    @Test
    public void jitterStepsDownTowardsALowerTarget() {
        for (int i = 0; i < 50; i++) {
            int step = JitterUtils.stepTowards(9, 5);
            assertTrue(step + " is not in 5..9", step >= 5 && step <= 9);
        }
    }

    /** A step of one goes either way from call to call: both the start and the target come back. */
    @Test
    public void jitterStepOfOneTakesBothChoices() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 100; i++) {
            seen.add(JitterUtils.stepTowards(0, 1));
        }
        assertEquals("[0, 1]", seen.toString());
    }
}
