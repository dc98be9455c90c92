package com.sybelio.library.live_module;

import static com.sybelio.jzt.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sybelio.event.EventCenter;
import com.sybelio.library.live.model.LaserPenPoint;
import com.sybelio.library.live_module.common.ActionHandler;
import com.sybelio.library.live_module.common.LiveError;
import com.sybelio.library.live_module.common.LiveSocketManager;
import com.sybelio.library.live_module.constants.LiveSession;
import com.sybelio.library.live_module.kodec.ChangePptPage;
import com.sybelio.library.live_module.kodec.Free;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.live_module.kodec.VoteOption;
import com.sybelio.library.live_module.kodec.VoteType;
import com.sybelio.stub.chat.StubFraming;
import com.sybelio.stub.live.LiveStubServer;

import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A big-class lesson joined as the web page's openLiveStream joins it: PPT pages and votes (a chat line is typed on
 * the lesson screens: LiveClassFromPageJobTest, SmallClassLessonJobTest).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveLessonJobTest {

    private final Map<Integer, Object> events = new ConcurrentHashMap<>();
    private final EventCenter.EventListener recorder = new EventCenter.EventListener() {
        @Override
        public void onEvent(EventCenter.Event event) {
            events.put(event.id, event.data == null ? Boolean.TRUE : event.data);
        }
    };

    @After
    public void tearDown() {
        LiveSocketManager.INSTANCE.stopConnection();
        LiveStubServer.stop();
    }

    @Test
    public void studentJoinsThenFollowsPagesAndAnswersVote() throws Exception {
        final LiveStubServer server = LiveStubServer.start();
        final LiveStubServer.Room room = server.addRoom("L1", "Maths", "teacher1", 1000L, 4600000L, 1);
        room.signs.put("s1", "sig-s1");
        LiveSession.addressServer = server.addressUrl();
        LiveSession.serverPort = server.port();
        for (int id : new int[]{60006, 60063, 60046, 60020}) {
            EventCenter.register(id, recorder);
        }

        final AtomicBoolean started = new AtomicBoolean();
        LiveSocketManager.INSTANCE.startSessionLegacy("Kid", "s1", "http://avatar/kid.png", "L1", 1, 1, "app1", 1L,
                "sig-s1", 1, "", "", new ActionHandler() {
                    public void start() {
                        started.set(true);
                    }

                    public void setListener(LiveError liveError) {
                    }

                    public boolean handleScheme(String url, Context context) {
                        return false;
                    }
                });
        waitFor(() -> started.get() && events.containsKey(60006));
        assertEquals("Maths", LiveSession.info.title);

        server.changePptPage("L1", "ppt1", 3);
        server.startVote("L1", "q1", 1, Arrays.asList(new VoteOption("A", "", true), new VoteOption("B", "", false)));
        waitFor(() -> events.containsKey(60063) && events.containsKey(60046));
        assertEquals(3, (int) ((ChangePptPage) events.get(60063)).page_num);
        assertEquals("q1", ((ResponseMessage.VoteStartBroadcast) events.get(60046)).question_id);

        LiveSocketManager.INSTANCE.submitVote("q1", VoteType.SIGNLE_RIGHT_FOUR_CHOICE, true, Arrays.asList("A"), "teacher1");
        waitFor(() -> events.containsKey(60020));
        assertEquals(Arrays.asList("A"), room.votes.get("s1"));
    }
    @Test
    public void teachersLaserPenArrivesAtItsPlace() throws Exception {
        final LiveStubServer server = LiveStubServer.start();
        final LiveStubServer.Room room = server.addRoom("L1", "Maths", "teacher1", 1000L, 4600000L, 1);
        room.signs.put("s1", "sig-s1");
        LiveSession.addressServer = server.addressUrl();
        LiveSession.serverPort = server.port();
        for (int id : new int[]{60006, 60137}) {
            EventCenter.register(id, recorder);
        }
        LiveSocketManager.INSTANCE.startSessionLegacy("Kid", "s1", "http://avatar/kid.png", "L1", 1, 1, "app1", 1L,
                "sig-s1", 1, "", "", new ActionHandler() {
                    public void start() {
                    }

                    public void setListener(LiveError liveError) {
                    }

                    public boolean handleScheme(String url, Context context) {
                        return false;
                    }
                });
        waitFor(() -> events.containsKey(60006));

        // the teacher's laser pen at x 200, y 150 (two little-endian ints), as the classroom sends it
        byte[] point = {(byte) 200, 0, 0, 0, (byte) 150, 0, 0, 0};
        Free free = new Free.Builder().tp(Free.Type.LASERPEN).d(okio.ByteString.of(point)).build();
        Map<String, Channel> online = ReflectionHelpers.getField(server, "online");
        online.get("s1").writeAndFlush(Unpooled.wrappedBuffer(StubFraming.frame(StubFraming.TYPE_FREE, Free.ADAPTER.encode(free))));
        waitFor(() -> events.containsKey(60137));
        assertEquals(200, ((LaserPenPoint) events.get(60137)).first);
        assertEquals(150, ((LaserPenPoint) events.get(60137)).second);
    }
}
