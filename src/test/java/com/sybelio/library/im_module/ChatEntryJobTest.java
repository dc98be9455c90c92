package com.sybelio.library.im_module;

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
        teacher = new PeerClient(server.port());
        teacher.join("t1", "sign-t1");
        ((EditText) chat.findViewById(R.id.yqx_chat_edit_text)).setText("Hello from the group list");
        chat.findViewById(R.id.yqx_chat_emotion_send).performClick();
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
