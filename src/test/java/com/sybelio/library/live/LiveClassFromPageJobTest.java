package com.sybelio.library.live;

import static com.sybelio.jzt.main.MainScreensJobTest.assertOver;
import static com.sybelio.jzt.JobTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.activity.ParentCommonWebViewActivity;
import com.sybelio.jzt.webkit.ParentCommonJsCallNativeInterface;
import com.sybelio.jzt.webkit.fragment.CommonWebViewFragment;
import com.sybelio.event.EventCenter;
import com.sybelio.library.live.activity.LiveStudentActivity;
import com.sybelio.library.live.activity.SmallClassLessonJobTest;
import com.sybelio.library.live.view.FloatMenu;
import com.sybelio.library.live.widget.video.VideoWindowView;
import com.sybelio.library.live_module.LiveActivity;
import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.common.LiveSocketManager;
import com.sybelio.library.live_module.constants.LiveSession;
import com.sybelio.library.live_module.kodec.ChangeLiveStatus;
import com.sybelio.library.live_module.kodec.CommunicationFrame;
import com.sybelio.library.live_module.kodec.LiveStatus;
import com.sybelio.library.live_module.kodec.MsgType;
import com.sybelio.library.live_module.kodec.RequestMessage;
import com.sybelio.library.live_module.kodec.RequestPackage;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.live_module.kodec.ResponsePackage;
import com.sybelio.library.live_module.kodec.VoteOption;
import com.sybelio.library.live_module.view.LiveDialog;
import com.sybelio.stub.chat.StubFraming;
import com.sybelio.stub.live.LiveStubServer;
import com.sybelio.webkit.BaseWebView;
import com.sun.net.httpserver.HttpServer;

import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * A live lesson opened as the lesson web page opens it: the page calls the bridge's openLiveStream with the join data
 * the backend gave it, and the app joins the live stand-in and opens the big-class or the small-class screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveClassFromPageJobTest extends JobTestSupport {

    private LiveStubServer server;
    private LiveStubServer.Room room;
    /** The logged-in parent's child of the data file, who joins the lessons. */
    private com.sybelio.jzt.bean.Student child;
    private org.robolectric.android.controller.ActivityController<?> screen;

    @After
    public void tearDown() {
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
        screen = null;
        LiveSocketManager.INSTANCE.stopConnection();
        LiveStubServer.stop();
    }

    private List<RequestPackage> sent(MsgType type) {
        List<RequestPackage> found = new ArrayList<>();
        for (RequestPackage p : server.received()) {
            if (p.head_frame.msg_type == type) {
                found.add(p);
            }
        }
        return found;
    }

    /** The lesson page calls external.openLiveStream(join data); returns the live screen the app starts. */
    private Intent openFromPage(String liveId, String userId, int courseType) throws Exception {
        return openFromPage(liveId, userId, courseType, 1);
    }

    /** As above, for a room of this type (3: a playback of a given lesson). */
    private Intent openFromPage(String liveId, String userId, int courseType, int roomType) throws Exception {
        server = LiveStubServer.start();
        room = server.addRoom(liveId, "English", "teacher1", 1000L, 4600000L, roomType);
        room.signs.put(userId, "sig-" + userId);
        room.addRtcUser("2002", "Lily", 2002);
        LiveSession.addressServer = server.addressUrl();
        LiveSession.serverPort = server.port();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO",
                "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");

        child = login().getStudents().get(0);
        Intent page = new Intent(RuntimeEnvironment.getApplication(), ParentCommonWebViewActivity.class)
                .putExtra("load_url", ServerConfig.WEB_BASE_URL + "/view/mobile/parent/live/lessons");
        ParentCommonWebViewActivity web = Robolectric.buildActivity(ParentCommonWebViewActivity.class, page).setup().get();
        CommonWebViewFragment fragment = (CommonWebViewFragment) web.getSupportFragmentManager()
                .findFragmentByTag("common_add_view");
        ParentCommonJsCallNativeInterface external = (ParentCommonJsCallNativeInterface) shadowOf(fragment.webView)
                .getJavascriptInterface(BaseWebView.JS_INTERFACE_NAME);
        external.openLiveStream(new JSONObject().put("nickname", child.getReal_name()).put("user_id", userId)
                .put("avatar_url", child.getImg_url()).put("live_id", liveId).put("user_type", 1).put("room_index", 1)
                .put("app_id", "app1").put("timestamp", 1L).put("sign", "sig-" + userId)
                .put("course_type", courseType).toString());

        final Intent[] next = new Intent[1];
        waitForWithClock(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private LiveStudentActivity openSmallClass() throws Exception {
        Intent live = openFromPage("L2", "1001", 2);
        assertEquals(LiveStudentActivity.class.getName(), live.getComponent().getClassName());
        screen = Robolectric.buildActivity(LiveStudentActivity.class, live).setup();
        return (LiveStudentActivity) screen.get();
    }

    private static List<VideoWindowView> windows(View view, List<VideoWindowView> found) {
        if (view instanceof VideoWindowView) {
            found.add((VideoWindowView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                windows(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static VideoWindowView windowOf(Activity activity, String name) {
        for (VideoWindowView w : windows(activity.getWindow().getDecorView(), new ArrayList<VideoWindowView>())) {
            for (View v : textViews(w, new ArrayList<View>())) {
                if (name.contentEquals(((TextView) v).getText())) {
                    return w;
                }
            }
        }
        return null;
    }

    private static List<View> textViews(View view, List<View> found) {
        if (view instanceof TextView) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static SurfaceView surfaceOf(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SurfaceView s = surfaceOf(((ViewGroup) view).getChildAt(i));
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    @Test
    public void bigClassLessonOpensFromThePage() throws Exception {
        Intent live = openFromPage("L1", "s1", 1);
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        final LiveActivity activity = enterLesson(live);
        assertEquals("English", LiveSession.info.title);
        assertFalse(activity.isFinishing());

        // a line typed into the chat input goes to the classroom under the parent's name
        EditText input = activity.findViewById(R.id.live_chat_input);
        input.setText("我知道了");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForWithClock(() -> !room.chats.isEmpty());
        assertEquals("我知道了", room.chats.get(0).content);
        assertEquals(child.getReal_name(), room.chats.get(0).nickname);
        // the room shows its chat under the slides and the tabs, with the parent's own line: the list and the input have height
        layout(activity);
        View chat = activity.findViewById(R.id.live_pull_to_refresh_listview);
        assertTrue(chat.isShown() && chat.getHeight() > 0);
        assertTrue(activity.findViewById(R.id.live_chat_input).getHeight() > 0);
    }

    @Test
    public void aSecondMultipleChoiceVoteIsJudgedByItsOwnRightAnswer() throws Exception {
        final LiveActivity activity = enterLesson(openFromPage("L1", "s1", 1));
        // two multiple-choice votes (type 3) one after the other; the child picks the second one's right answer
        for (String right : new String[]{"A", "C"}) {
            EventCenter.post(new EventCenter.Event(60096, new ResponseMessage.VoteStartBroadcast.Builder().question_id("q" + right)
                    .teacher_id("teacher1").type(3).options_array(java.util.Arrays.asList(new VoteOption(right, "", true),
                            new VoteOption(right + "2", "", false))).build()));
        }
        shadowOf(Looper.getMainLooper()).idle();
        layout(activity);
        touch(withText(activity.getWindow().getDecorView(), "C"));
        touch(withText(activity.getWindow().getDecorView(), "提交"));
        waitForWithClock(() -> !sent(MsgType.SUBMIT_VOTE_REQ).isEmpty());
        assertTrue(RequestMessage.ADAPTER.decode(sent(MsgType.SUBMIT_VOTE_REQ).get(0).logical_frame).submit_vote.is_right);
    }

    @Test
    public void playbackLessonOffersItsLinesUnderTheSwitchWord() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent live = openFromPage("L1", "s1", 1, LiveActivity.COURSE_TYPE_PLAYBACK);
        LiveSession.uploadFullUrl = server.addressUrl();
        screen = Robolectric.buildActivity(LiveActivity.class, live).setup();
        final LiveActivity activity = (LiveActivity) screen.get();
        // the playback's video lines come from the classroom's config
        waitForWithClock(() -> ReflectionHelpers.getField(activity, "liveConfig") != null);
        // the line switch shows its word over it on the slides; the word opens the lines to choose from
        layout(activity);
        View word = withText(activity.getWindow().getDecorView(), "切换线路");
        assertOver(word, activity.findViewById(R.id.live_switch_line));
        touch(word);
        PopupWindow lines = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(lines != null && lines.isShowing());
        View list = lines.getContentView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        waitForText(list, "line 1");
    }

    @Test
    public void smallClassShowsTheClassmatesVideo() throws Exception {
        final LiveStudentActivity activity = openSmallClass();
        // the RTC stand-in answers the channel join; the live stand-in's room has Lily in the video
        waitForWithClock(() -> windowOf(activity, "Lily") != null && windowOf(activity, child.getReal_name()) != null
                && surfaceOf(windowOf(activity, "Lily")).getAlpha() == 1f);
        assertEquals(2, windows(activity.getWindow().getDecorView(), new ArrayList<VideoWindowView>()).size());
    }

    @Test
    public void aClassmateWhoLeavesTheVideoAsAnotherComesBackIsNoLongerShown() throws Exception {
        Intent live = openFromPage("L2", "1001", 2);
        room.addRtcUser("2003", "Tom", 2003);
        screen = Robolectric.buildActivity(LiveStudentActivity.class, live).setup();
        final Activity activity = screen.get();
        waitForWithClock(() -> windowOf(activity, "Tom") != null && surfaceOf(windowOf(activity, "Tom")).getAlpha() == 1f
                && windowOf(activity, "Lily") != null && surfaceOf(windowOf(activity, "Lily")).getAlpha() == 1f);
        // Tom's video drops for a while; then Lily's video leaves just as Tom's comes back
        io.agora.rtc.RtcEngine.removeRemoteUser("L2-communication", 2003);
        waitForWithClock(() -> surfaceOf(windowOf(activity, "Tom")).getAlpha() == 0f);
        io.agora.rtc.RtcEngine.removeRemoteUser("L2-communication", 2002);
        io.agora.rtc.RtcEngine.addRemoteUser("L2-communication", 2003);
        waitForWithClock(() -> surfaceOf(windowOf(activity, "Tom")).getAlpha() == 1f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, surfaceOf(windowOf(activity, "Lily")).getAlpha(), 0f);
    }

    @Test
    public void droppedConnectionRejoinsWithTheTokenAndAKickClosesTheScreen() throws Exception {
        final LiveStudentActivity activity = openSmallClass();
        waitForWithClock(() -> !sent(MsgType.JOIN_RTC_ROOM_REQ).isEmpty());
        String token = RequestMessage.ADAPTER.decode(sent(MsgType.JOIN_RTC_ROOM_REQ).get(0).logical_frame).token;

        server.drop("1001");
        waitForWithClock(() -> !sent(MsgType.RE_JOIN_REQ).isEmpty() && server.isOnline("1001"));
        assertEquals(token, RequestMessage.ADAPTER.decode(sent(MsgType.RE_JOIN_REQ).get(0).logical_frame).token);
        assertFalse(activity.isFinishing());

        server.kick("1001");
        toldThenClosed(activity, R.string.live_user_is_kick_tip);
    }

    @Test
    public void anUnauthorizedSessionIsToldAndClosesTheScreen() throws Exception {
        final LiveStudentActivity activity = openSmallClass();
        waitForWithClock(() -> server.isOnline("1001"));
        server.unauthorize("1001");
        toldThenClosed(activity, R.string.live_user_unauthorized);
    }

    @Test
    public void aConnectionLostTwiceShowsOneWaitingViewThatGoesWhenItIsBack() throws Exception {
        final LiveStudentActivity activity = openSmallClass();
        // the socket tells of a lost connection twice before it is back
        EventCenter.post(new EventCenter.Event(60088));
        EventCenter.post(new EventCenter.Event(60088));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.tv_progress).isShown());
        EventCenter.post(new EventCenter.Event(60089));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, activity.findViewById(R.id.tv_progress));
    }

    @Test
    public void aTimedMuteOfTheChildIsLiftedWithOneNotice() throws Exception {
        final LiveStudentActivity activity = openSmallClass();
        waitForWithClock(() -> server.isOnline("1001"));
        tap(SmallClassLessonJobTest.menuItem(activity.getWindow().getDecorView(), FloatMenu.MenuItem.CHAT));
        final View list = shownView(activity, R.id.live_pull_to_refresh_listview);
        // the teacher mutes the child for one minute; after the minute the chat tells once that the mute is lifted
        server.forbidChat("L2", "1001", child.getReal_name(), 60000);
        layout(activity);
        waitForText(list, "您被禁言1分钟");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        layout(activity);
        int lifted = 0;
        for (View v : textViews(list, new ArrayList<View>())) {
            lifted += v.isShown() && "你已被解禁".contentEquals(((TextView) v).getText()) ? 1 : 0;
        }
        assertEquals(1, lifted);
    }

    @Test
    public void theOpenRankPanelKeepsItsTwoListsWhenTheScreenIsBuiltAgain() throws Exception {
        LiveStudentActivity activity = openSmallClass();
        tap(SmallClassLessonJobTest.menuItem(activity.getWindow().getDecorView(), FloatMenu.MenuItem.RANK_LIST));
        shadowOf(Looper.getMainLooper()).idle();
        // the phone turns to its dark theme while the rank panel is open, so the lesson's screen is built again
        Configuration night = new Configuration(activity.getResources().getConfiguration());
        night.uiMode = Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL;
        screen.configurationChange(night);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment rank = ((LiveStudentActivity) screen.get()).getSupportFragmentManager()
                .findFragmentById(R.id.rank_list_container);
        assertEquals(2, rank.getChildFragmentManager().getFragments().size());
    }

    @Test
    public void aLessonEndedWhileTheCameraIsRefusedSaysItHasEnded() throws Exception {
        Intent live = openFromPage("L2", "1001", 2);
        // the parent refused the camera, so the screen joins no video; then the teacher ends the lesson
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.CAMERA");
        screen = Robolectric.buildActivity(LiveStudentActivity.class, live).setup();
        waitForWithClock(() -> server.isOnline("1001"));
        server.changeLiveStatus("L2", LiveStatus.LIVE_STATUS_STOP);
        waitForText(screen.get().getWindow().getDecorView(), "课程已结束");
    }

    /** Opens the lesson's screen and waits until it has joined the room (it asks for the notices). */
    private LiveActivity enterLesson(Intent live) throws Exception {
        LiveSession.uploadFullUrl = server.addressUrl(); // the classroom's HTTP service: the stand-in's address service
        screen = Robolectric.buildActivity(LiveActivity.class, live).setup();
        waitForWithClock(() -> !sent(MsgType.NOTICE_QUERY_REQ).isEmpty());
        return (LiveActivity) screen.get();
    }

    /** The screen tells why in a dialog; its button closes the screen. */
    private static void toldThenClosed(Activity activity, int message) throws Exception {
        waitForWithClock(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog told = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(message), String.valueOf(shadowOf(told).getMessage()));
        told.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitForWithClock(activity::isFinishing);
    }

    @Test
    public void aLessonThatStartsAfterTwoWaitingNoticesShowsNoWaitingCoverOnTheSlides() throws Exception {
        final LiveActivity activity = enterLesson(openFromPage("L1", "s1", 1));
        final int[] changes = new int[1];
        com.sybelio.event.EventCenter.EventListener counter = event -> changes[0]++;
        com.sybelio.event.EventCenter.register(60062, counter);
        // the classroom says twice that the lesson has not started, then that it starts
        Map<String, Channel> online = ReflectionHelpers.getField(server, "online");
        for (LiveStatus status : new LiveStatus[]{LiveStatus.LIVE_STATUS_NOT_START, LiveStatus.LIVE_STATUS_NOT_START,
                LiveStatus.LIVE_STATUS_START}) {
            ResponsePackage change = new ResponsePackage(new CommunicationFrame.Builder()
                    .msg_type(MsgType.LIVE_STATUS_CHANGE_BROADCAST).msg_no("").timestamp(1L).build(),
                    new ResponsePackage.Result(0, ""), new ResponseMessage.Builder().live_status_change(new ChangeLiveStatus(status)).build());
            online.get("s1").writeAndFlush(Unpooled.wrappedBuffer(StubFraming.frame(StubFraming.TYPE_PACKAGE, ResponsePackage.ADAPTER.encode(change))));
        }
        waitForWithClock(() -> changes[0] == 3);
        com.sybelio.event.EventCenter.unregister(60062, counter);
        assertTrue(activity.findViewById(R.id.live_tx_extracurricular) == null);
    }

    @Test
    public void anOfferedUpdateClosesWhenItsButtonIsTapped() throws Exception {
        Intent live = openFromPage("L1", "s1", 1);
        // the classroom's HTTP service offers an update (type 2: not forced)
        HttpServer classroom = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        classroom.createContext("/", exchange -> {
            byte[] body = (exchange.getRequestURI().getPath().endsWith("/update/query")
                    ? "{\"type\":2,\"message\":\"A new version\",\"reason\":\"r1\",\"action\":\"\"}" : "{}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        classroom.start();
        try {
            LiveSession.uploadFullUrl = "http://127.0.0.1:" + classroom.getAddress().getPort() + "/i/logical/common-file/upload";
            screen = Robolectric.buildActivity(LiveActivity.class, live).setup();
            final LiveDialog[] update = new LiveDialog[1];
            waitForWithClock(() -> (update[0] = ReflectionHelpers.getField(screen.get(), "updateDialog")) != null
                    && update[0].isShowing());
            update[0].findViewById(R.id.live_submit).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertFalse(update[0].isShowing());
        } finally {
            classroom.stop(0);
        }
    }
}
