package com.galveren.ienglish.speech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.galveren.ienglish.speech.activity.RoleChoicesActivity;
import com.galveren.ienglish.speech.activity.SpeechActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** Role play: the learner picks a role of a dialogue and the practice screen opens for that role and book. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoleChoiceTest {

    @Test
    public void chosenRoleOpensThePracticeForTheSameBook() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = app.getFilesDir();
        File sentences = new File(dir, "sentences.txt");
        Files.write(sentences.toPath(), "[*file*]s1.png\n[*text*]你好\n[*end*]\n".getBytes(StandardCharsets.UTF_8));
        File session = new File(dir, "session.xml");
        Files.write(session.toPath(), ("<root><Session><RoleList><RoleItem Name=\"Tom\"><Image>img\\tom.png</Image></RoleItem>"
                + "<RoleItem Name=\"Amy\"><Image>img\\amy.png</Image></RoleItem></RoleList><SentenceList>"
                + "<SentenceItem RoleId=\"1\"><NetFile>net\\s1.png</NetFile><SoundFile>snd\\s1.mp3</SoundFile></SentenceItem>"
                + "</SentenceList></Session></root>").getBytes(StandardCharsets.UTF_8));
        Intent start = new Intent(app, RoleChoicesActivity.class)
                .putExtra("averUrl", dir.getAbsolutePath() + "/").putExtra("vmainUrl", sentences.getAbsolutePath())
                .putExtra("dateUrl", session.getAbsolutePath()).putExtra("type", 1).putExtra("bookId", "B1-EN-3_F")
                .putExtra("module", "u1").putExtra("moduleName", "MODULE 1 - Unit 1").putExtra("action", "对话");
        ActivityController<RoleChoicesActivity> controller = Robolectric.buildActivity(RoleChoicesActivity.class, start).setup();
        RoleChoicesActivity screen = controller.get();
        HorizontalScrollView roles = (HorizontalScrollView) screen.findViewById(com.galveren.ienglish.speech.R.id.role_choices);
        long end = System.currentTimeMillis() + 10000;
        while ((roles.getChildCount() == 0 || ((ViewGroup) roles.getChildAt(0)).getChildCount() < 2) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        ((ViewGroup) roles.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("Amy", ((TextView) screen.findViewById(com.galveren.ienglish.speech.R.id.role_name)).getText().toString());

        screen.findViewById(com.galveren.ienglish.speech.R.id.role_enter).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SpeechActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("B1-EN-3_F", next.getStringExtra("bookID"));
        assertEquals("Amy", next.getCharSequenceExtra("rolename").toString());
    }
}
