package com.sybelio.library.im_module;

import static com.sybelio.jzt.main.MainScreensJobTest.assertOver;
import static com.sybelio.jzt.JobTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.yiqixue.YQXChatActivity;
import com.sybelio.jzt.yiqixue.YQXGroupListActivity;
import com.sybelio.jzt.yiqixue.XueGroupAnnouncementActivity;
import com.sybelio.library.im_module.kodec.MsgType;
import com.sybelio.library.im_module.kodec.Chat;
import com.sybelio.stub.chat.ChatStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The class-group chat from the main screen's own entry: the backend stand-in hands out the chat
 * login, the chat stand-in keeps the group; the parent opens the group and sends a text. The other
 * parent's child has no chat login: the group list shows that there are no groups.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatEntryJobTest extends JobTestSupport {

    private PeerClient teacher;

    @After
    public void tearDown() {
        if (teacher != null) {
            teacher.close();
        }
        ChatTestSupport.stopServer();
        // the next test's login finds no parent's info from this one (as the app's login clears it)
        UserInfoManager.getInstance().clearUserInfo();
    }

    @Test
    public void groupListFromMainOpensGroupChatAndSendsText() throws Exception {
        ChatStubServer server = ChatTestSupport.startServer();
        login();

        // a tapped chat push opens the main screen, which loads the children and opens the group list
        Intent push = new Intent(MyApplication.getInstance(), MainActivity.class).putExtra("key_jpush_click_im", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        waitFor(() -> !"0".equals(UserInfoManager.getInstance().getSelectedChildUserId()));
        Intent toList = shadowOf(main).getNextStartedActivity();
        assertEquals(YQXGroupListActivity.class.getName(), toList.getComponent().getClassName());
        final Activity list = Robolectric.buildActivity(YQXGroupListActivity.class, toList).setup().get();
        final ListView groups = (ListView) list.findViewById(R.id.yqx_group_list);
        waitFor(() -> groups.getAdapter().getCount() > 1);

        groups.performItemClick(null, 1, 0);
        Intent toChat = shadowOf(list).getNextStartedActivity();
        assertEquals(YQXChatActivity.class.getName(), toChat.getComponent().getClassName());
        Activity chat = Robolectric.buildActivity(YQXChatActivity.class, toChat).setup().get();

        // the group's title buttons and the input bar's buttons show their words over them, apart from each other
        View page = chat.getWindow().getDecorView();
        layout(chat);
        View notices = withText(page, "公告");
        View details = withText(page, "详情");
        View voice = withText(page, "语音");
        View more = withText(page, "更多");
        assertApart(withText(page, "返回"), notices, details, voice, more);
        assertOver(notices, chat.findViewById(R.id.yqx_head_chat_detail_qun));
        assertOver(details, chat.findViewById(R.id.yqx_head_chat_detail_h5));
        assertOver(voice, chat.findViewById(R.id.yqx_chat_voice_btn));
        assertOver(more, chat.findViewById(R.id.yqx_chat_add));
        // 语音 turns the bar to voice: 键盘 in its place (the voice word goes with its button), then 按住说话 and 更多
        touch(voice);
        View talk = waitForText(page, chat.getString(R.string.yqx_chat_press_talk));
        layout(chat);
        View keyboard = withText(page, "键盘");
        assertApart(keyboard, talk, more);
        assertOver(keyboard, chat.findViewById(R.id.yqx_chat_key_button));
        assertEquals(0, voice.getWidth());
        // 键盘 turns it back to typing; 更多 opens the panel of pictures and photos
        touch(keyboard);
        touch(more);
        View pictures = waitForText(page, "图片");
        layout(chat);
        assertApart(pictures, withText(page, "拍照"));
        // 公告 opens the group's notices
        touch(notices);
        assertEquals(XueGroupAnnouncementActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

        teacher = new PeerClient(server.port());
        teacher.join("t1", "sign-t1");
        ((EditText) chat.findViewById(R.id.yqx_chat_edit_text)).setText("Hello from the group list");
        layout(chat);
        tap(waitForText(page, "发送"));
        Chat sent = teacher.next(MsgType.CHAT_BROADCAST).logical_frame.chat_broadcast;
        assertEquals("Hello from the group list", sent.content);
        assertEquals("g1", sent.group_id);
    }

    @Test
    public void childWithoutChatLoginShowsNoGroups() throws Exception {
        // the other parent's child has no chat login: the backend answers success without data
        loginAs("13800000002", "654321");
        Intent push = new Intent(MyApplication.getInstance(), MainActivity.class).putExtra("key_jpush_click_im", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        waitFor(() -> "30003".equals(UserInfoManager.getInstance().getSelectedChildUserId()));
        Activity list = awaitStarted(main, YQXGroupListActivity.class);
        View error = list.findViewById(R.id.error_view);
        View none = waitForText(error, "暂无班级群组");
        layout(list); // its picture and the words stand apart
        assertApart(error.findViewById(R.id.custom_error_info_icon), none);
        // the no-group state takes no retry
        tap(none);
        assertNotNull(withText(error, "暂无班级群组"));
    }
}
