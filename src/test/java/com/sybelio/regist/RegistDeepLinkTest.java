package com.sybelio.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.constant.RouteConstants;
import com.sybelio.regist.activity.ClassAddActivity;
import com.sybelio.regist.activity.TeacherSearchActivity;
import com.sybelio.regist.model.RedirectInfo;
import com.sybelio.regist.model.TeacherInfo;
import com.sybelio.regist.userdata.UserInfoCache;
import com.sybelio.stubs.server.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Registration opens from the app's registration link: the link resolves to the teacher search
 * screen, which keeps the caller's rawdata (where to go back to, the user type) for the last step,
 * and finds the typed teacher's classes on the app's server.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistDeepLinkTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(ServerConfig.SERVER_URL_PROPERTY, BackendServer.start());
        ServerConfig.switchServer(1); // before the app starts, which points the module at it
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    @Test
    public void registrationLinkFindsTheTeachersClasses() throws Exception {
        String rawdata = "{\"uri\":\"app://back\",\"from\":\"student_app\",\"user_type\":\"student_primary\"}";
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse(RouteConstants.COMMON_REGIST_SCHEME_URL + "?rawdata=" + Uri.encode(rawdata)));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertNotNull("nothing handles the registration link", target);
        assertEquals(TeacherSearchActivity.class.getName(), target.activityInfo.name);

        link.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);
        TeacherSearchActivity search = Robolectric.buildActivity(TeacherSearchActivity.class, link).setup().get();
        RedirectInfo info = UserInfoCache.getInstance().getUserInfo();
        assertEquals("app://back", info.getUri());
        assertEquals("student_primary", info.getUserType());

        ((EditText) search.findViewById(R.id.edit_teacher_id)).setText("13900000009");
        search.findViewById(R.id.btn_next).performClick();
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(search).getNextStartedActivity();
        }
        assertNotNull("no class screen", next);
        assertEquals(ClassAddActivity.class.getName(), next.getComponent().getClassName());
        TeacherInfo teacher = (TeacherInfo) next.getSerializableExtra(ClassAddActivity.CLASS_ITEM);
        assertEquals("三年级1班", teacher.getClazzList().get(0).getClazzName());
    }
}
