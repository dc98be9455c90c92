package com.sybelio.library.live.activity;

import static com.sybelio.jzt.JobTestSupport.assertApart;
import static com.sybelio.jzt.JobTestSupport.layout;
import static com.sybelio.jzt.JobTestSupport.shownView;
import static com.sybelio.jzt.JobTestSupport.tap;
import static com.sybelio.jzt.JobTestSupport.waitFor;
import static com.sybelio.jzt.JobTestSupport.waitForText;
import static com.sybelio.jzt.JobTestSupport.withText;
import static com.sybelio.jzt.main.MainScreensJobTest.assertOver;
import static com.sybelio.jzt.JobTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.sybelio.library.live.fragment.RankMainFragment;
import com.sybelio.library.live.model.ItemSlot;
import com.sybelio.library.live.view.FloatMenu;
import com.sybelio.library.live_module.common.ActionHandler;
import com.sybelio.library.live_module.common.LiveError;
import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.common.LiveSocketManager;
import com.sybelio.library.live_module.kodec.MsgType;
import com.sybelio.library.live_module.kodec.RequestMessage;
import com.sybelio.library.live_module.kodec.RequestPackage;
import com.sybelio.stub.live.LiveStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A small-class (course type 2) lesson opened as the web page's openLiveStream opens it, with a line of chat. */
@RunWith(RobolectricTestRunner.class)
public class SmallClassLessonJobTest {

    @After
    public void tearDown() {
        LiveSocketManager.INSTANCE.stopConnection();
        LiveStubServer.stop();
    }

    private static RequestMessage sent(LiveStubServer server, MsgType type) throws Exception {
        for (RequestPackage p : server.received()) {
            if (p.head_frame.msg_type == type) {
                return RequestMessage.ADAPTER.decode(p.logical_frame);
            }
        }
        return null;
    }

    @Test
    public void studentOpensSmallClassReportsRtcUidAndChats() throws Exception {
        final LiveStubServer server = LiveStubServer.start();
        final LiveStubServer.Room room = server.addRoom("L2", "English 1v6", "teacher2", 1000L, 4600000L, 1);
        room.signs.put("1001", "sig-1001");
        com.sybelio.library.live_module.constants.LiveSession.addressServer = server.addressUrl();
        com.sybelio.library.live_module.constants.LiveSession.serverPort = server.port();

        // as LiveRoomManager starts a lesson of course type 2 for the web page's openLiveStream
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveSocketManager.INSTANCE.startSessionLegacy("Kid", "1001", "http://avatar/kid.png", "L2", 1, 1, "app1", 1L,
                "sig-1001", 2, "", "", new ActionHandler() {
                    public void start() {
                        host.startActivity(new Intent(host, LiveStudentActivity.class));
                    }

                    public void setListener(LiveError liveError) {
                    }

                    public boolean handleScheme(String url, Context context) {
                        return false;
                    }
                });

        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(host.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LiveStudentActivity.class.getName(), next[0].getComponent().getClassName());

        // the user allows the camera, microphone and storage that the lesson asks for
        shadowOf(host.getApplication()).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        LiveStudentActivity activity = Robolectric.buildActivity(LiveStudentActivity.class, next[0]).setup().get();
        assertNotNull(activity.findViewById(R.id.ppt_and_paint_container));
        waitFor(() -> sent(server, MsgType.JOIN_RTC_ROOM_REQ) != null);
        assertEquals(1001, (int) sent(server, MsgType.JOIN_RTC_ROOM_REQ).join_rtc_room.rtc_room_id);

        // the side menu's chat item opens the chat panel; a line typed there goes to the classroom under the kid's name
        tap(menuItem(activity.getWindow().getDecorView(), FloatMenu.MenuItem.CHAT));
        EditText input = (EditText) shownView(activity, R.id.chat_input);
        input.setText("我知道了");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> !room.chats.isEmpty());
        assertEquals("我知道了", room.chats.get(0).content);
        assertEquals("Kid", room.chats.get(0).nickname);
        layout(activity);
        waitForText(activity.getWindow().getDecorView(), "我知道了");

        // the side menu's rank item opens the rank panel: its two tabs and its close button show their words apart;
        // 答题榜 shows the answer ranks, and the close word takes the panel away
        tap(menuItem(activity.getWindow().getDecorView(), FloatMenu.MenuItem.RANK_LIST));
        shadowOf(Looper.getMainLooper()).idle();
        View panel = activity.findViewById(R.id.rank_list_container);
        layout(activity);
        View close = withText(panel, "关闭");
        assertApart(waitForText(panel, "星星榜"), waitForText(panel, "答题榜"), close);
        assertOver(close, panel.findViewById(R.id.iv_close));
        Fragment rank = activity.getSupportFragmentManager().findFragmentById(R.id.rank_list_container);
        tap(withText(panel, "答题榜"));
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment list : rank.getChildFragmentManager().getFragments()) {
            int type = list.getArguments().getInt(RankMainFragment.ARG_RANK_TYPE);
            assertEquals("rank list " + type + " shown", type == RankMainFragment.TAB_ANSWER, !list.isHidden());
        }
        touch(close);
        assertTrue(rank.isHidden());
    }

    public static View menuItem(View view, FloatMenu.MenuItem item) {
        if (view.getTag() instanceof ItemSlot && ((ItemSlot) view.getTag()).holder == item) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = menuItem(((ViewGroup) view).getChildAt(i), item);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
