package com.sybelio.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.sybelio.jzt.constant.RouteConstants;
import com.sybelio.regist.activity.TeacherSearchActivity;
import com.sybelio.regist.model.RedirectInfo;
import com.sybelio.regist.userdata.UserInfoCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Registration opens from the app's registration link: the link resolves to the teacher search
 * screen, which keeps the caller's rawdata (where to go back to, the user type) for the last step.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistDeepLinkTest {

    @Test
    public void registrationLinkOpensTeacherSearch() {
        String rawdata = "{\"uri\":\"app://back\",\"from\":\"student_app\",\"user_type\":\"student_primary\"}";
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse(RouteConstants.COMMON_REGIST_SCHEME_URL + "?rawdata=" + Uri.encode(rawdata)));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertNotNull("nothing handles the registration link", target);
        assertEquals(TeacherSearchActivity.class.getName(), target.activityInfo.name);

        link.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);
        Robolectric.buildActivity(TeacherSearchActivity.class, link).setup();
        RedirectInfo info = UserInfoCache.getInstance().getUserInfo();
        assertEquals("app://back", info.getUri());
        assertEquals("student_primary", info.getUserType());
    }
}
