package com.galveren.ienglish.speech;

import static com.sybelio.jzt.JobTestSupport.assertApart;
import static com.sybelio.jzt.JobTestSupport.layout;
import static com.sybelio.jzt.JobTestSupport.tap;
import static com.sybelio.jzt.JobTestSupport.waitForText;
import static com.sybelio.jzt.JobTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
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

/**
 * Role play: the learner picks a role of a dialogue (the screen laid out at phone size: 返回, its title, the chosen role
 * and 进入对话 apart) and the practice screen opens for that role and book.
 */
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
        View shown = screen.getWindow().getDecorView();
        tap(waitForText(shown, "Amy")); // the roles' row: Tom, Amy
        TextView chosen = (TextView) screen.findViewById(com.galveren.ienglish.speech.R.id.role_name);
        assertEquals("Amy", chosen.getText().toString());
        layout(screen);
        assertApart(withText(shown, "返回"), withText(shown, "选择角色"), chosen, withText(shown, "进入对话"));

        tap(withText(shown, "进入对话"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SpeechActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("B1-EN-3_F", next.getStringExtra("bookID"));
        assertEquals("Amy", next.getCharSequenceExtra("rolename").toString());
    }
}
