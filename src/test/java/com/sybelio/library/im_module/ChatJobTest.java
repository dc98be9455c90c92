package com.sybelio.library.im_module;

import static com.sybelio.jzt.JobTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import com.sybelio.jzt.R;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.yiqixue.YQXGroupListActivity;
import com.sybelio.jzt.yiqixue.constants.YqxKeys;
import com.sybelio.jzt.yiqixue.chat.ImManager;
import com.sybelio.jzt.yiqixue.chat.MessageSender;
import com.sybelio.jzt.yiqixue.view.UserNoteDialog;
import com.sybelio.library.im_module.kodec.Chat;
import com.sybelio.library.im_module.kodec.ChatType;
import com.sybelio.library.im_module.kodec.MsgType;
import com.sybelio.library.im_module.kodec.ResponsePackage;
import com.sybelio.library.im_module.sdk.IMConversationManager;
import com.sybelio.library.im_module.sdk.MessageListCallback;
import com.sybelio.library.im_module.sdk.bean.YIMConversation;
import com.sybelio.library.im_module.sdk.bean.YIMConversationType;
import com.sybelio.library.im_module.sdk.bean.YIMMessage;
import com.sybelio.stub.chat.ChatStubServer;
import com.sybelio.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/** Class-group chat jobs through the chat stand-in: the app's user and a teacher on a second socket. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatJobTest {

    private ChatStubServer server;
    private PeerClient teacher;

    @Before
    public void setUp() throws Exception {
        server = ChatTestSupport.startServer();
        // the chat login the backend handed out, saved as ImManager.requestStudentInfo saves it
        String parent = UserInfoManager.getInstance().getLoginUserId();
        String child = UserInfoManager.getInstance().getSelectedChildUserId();
        PreferenceUtils.putString(YqxKeys.PREFERENCES_NAME, YqxKeys.USER_ID_KEY + parent + child, "p1");
        PreferenceUtils.putLong(YqxKeys.PREFERENCES_NAME, YqxKeys.TIMESTAMP_KEY + parent + child, 1L);
        PreferenceUtils.putString(YqxKeys.PREFERENCES_NAME, YqxKeys.SIGN_KEY + parent + child, "sign-p1");
        ImManager.getInstance().initIm();
        assertTrue(ChatTestSupport.waitForGroupList());
        teacher = new PeerClient(server.port());
    }

    @After
    public void tearDown() {
        teacher.close();
        ChatTestSupport.stopServer();
    }

    @Test
    public void groupAndPrivateTextsGoBothWays() throws Exception {
        teacher.join("t1", "sign-t1");
        final List<String> received = new CopyOnWriteArrayList<>();
        IMConversationManager.getInstance().addMessageListener(new MessageListCallback() {
            @Override
            public void onMessagesLoaded(List<YIMMessage> messages) {
                for (YIMMessage m : messages) {
                    received.add(m.getConversation().getPeer() + ":" + m.getMsg().getContent());
                }
            }
        });

        YIMConversation group = IMConversationManager.getInstance().getOrCreateConversation(YIMConversationType.Group, "g1");
        MessageSender.sendTextMessage(group, "Hello teacher", new Handler(Looper.getMainLooper()));
        ResponsePackage broadcast = teacher.next(MsgType.CHAT_BROADCAST);
        assertEquals("Hello teacher", broadcast.logical_frame.chat_broadcast.content);
        assertEquals("p1", broadcast.logical_frame.chat_broadcast.user_id);

        teacher.sendGroupText("g1", "Homework is page 3");
        teacher.sendPrivateText("p1", "Please call me");
        assertTrue(ChatTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return received.contains("g1:Homework is page 3") && received.contains("t1:Please call me");
            }
        }));
        assertEquals(2, server.groupChats("g1").size());
        assertEquals("Please call me", server.privateChats("p1", "t1").get(0).content);
    }

    /** A picture file and a voice note are uploaded first, then sent as chats carrying the uploaded file's address. */
    @Test
    public void pictureAndVoiceAreUploadedAndSent() throws Exception {
        teacher.join("t1", "sign-t1");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        File voice = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice.amr");
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        Files.write(voice.toPath(), new byte[]{5, 6, 7});
        YIMConversation group = IMConversationManager.getInstance().getOrCreateConversation(YIMConversationType.Group, "g1");
        Handler handler = new Handler(Looper.getMainLooper());

        MessageSender.sendCustomMessage(group, picture.getAbsolutePath(), handler);
        final Chat image = teacher.next(MsgType.CHAT_BROADCAST).logical_frame.chat_broadcast;
        assertEquals(ChatType.CHAT_TYPE_PICTURE, image.chat_type);
        assertEquals(picture.length(), server.uploadedFile(image.picture_config.picture_url).length);
        assertEquals(320, (int) image.picture_config.original_width);
        assertEquals(240, (int) image.picture_config.original_height);

        MessageSender.sendTypedMessage(group, voice.getAbsolutePath(), 3, handler);
        final Chat audio = teacher.next(MsgType.CHAT_BROADCAST).logical_frame.chat_broadcast;
        assertEquals(ChatType.CHAT_TYPE_AUDIO, audio.chat_type);
        assertEquals(3, (int) audio.audio_config.seconds);
        assertEquals(3, server.uploadedFile(audio.audio_config.audio_url).length);
    }

    @Test
    public void loginElsewhereKicksBackToTheOfflineGroupList() throws Exception {
        teacher.join("p1", "sign-p1");
        assertTrue(ChatTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        }));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YQXGroupListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("yqx_key_offline", false));
    }

    /** The chat user's note dialog: a tap on the mute icon turns it over, a tap on 私信 closes it and hands on the note and the flag. */
    @Test
    public void userNoteDialogTakesTheMuteAndPrivateChatTaps() throws Exception {
        Activity list = Robolectric.buildActivity(YQXGroupListActivity.class).setup().get();
        final List<String> handedOn = new CopyOnWriteArrayList<>();
        UserNoteDialog dialog = new UserNoteDialog(list);
        dialog.setCallback(new UserNoteDialog.NoteCallback() {
            public void onNoteChanged(String note, boolean shutup) {
                handedOn.add(note + ":" + shutup);
            }
        });
        dialog.show();
        dialog.bindUser("Teacher Li", "", "Class One", false);

        touch(dialog.findViewById(R.id.yqx_dialog_user_shutup_img));
        Bitmap icon = ((BitmapDrawable) dialog.findViewById(R.id.yqx_dialog_user_shutup_img).getBackground()).getBitmap();
        Bitmap turned = ((BitmapDrawable) list.getResources().getDrawable(R.drawable.yqx_dialog_user_no_shutup_img)).getBitmap();
        assertEquals(turned.getPixel(0, 0), icon.getPixel(0, 0));
        touch(dialog.findViewById(R.id.yqx_dialog_user_private_chat));
        assertFalse(dialog.isShowing());
        assertEquals("[Class One:true]", handedOn.toString());
    }
}
