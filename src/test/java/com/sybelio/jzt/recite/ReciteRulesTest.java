package com.sybelio.jzt.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.R;
import com.sybelio.jzt.recite.activity.ParentReciteParagraphListActivity;
import com.sybelio.jzt.recite.bean.ParentReciteBookLessonInfo;
import com.sybelio.jzt.recite.bean.ParentReciteLocalAudioInfo;
import com.sybelio.jzt.recite.bean.ParentReciteLocalAudioInfoDetail;
import com.sybelio.jzt.recite.bean.ParentReciteLocalAudioList;
import com.sybelio.jzt.recite.config.ReciteConfig;
import com.sybelio.jzt.recite.storage.VoiceInfoDao;
import com.sybelio.jzt.recite.util.AesCipher;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.stubs.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Chinese recite: a lesson's paragraphs are listed from the backend; recordings are kept per child
 * (what one child recorded is listed for that child only, and saving again for the child replaces
 * the list instead of adding a second one).
 */
@RunWith(RobolectricTestRunner.class)
public class ReciteRulesTest extends JobTestSupport {

    /** The lesson's paragraphs come from the backend and are listed for the parent to pick. */
    @Test
    public void lessonParagraphsAreListed() throws Exception {
        PreferenceUtils.putString("shared_preferences_set", "login_session_key", requestLogin().getSession_key());

        ParentReciteBookLessonInfo lesson = JsonUtils.getGson().fromJson(
                "{\"lesson_id\":\"cl1\",\"lesson_cname\":\"1 大青树下的小学\"}", ParentReciteBookLessonInfo.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ParentReciteParagraphListActivity.class)
                .putExtra("key_book_id", "cb301").putExtra("key_book_name", "语文三年级上册").putExtra("key_section_info", lesson);
        ParentReciteParagraphListActivity list = Robolectric.buildActivity(ParentReciteParagraphListActivity.class, open).setup().get();
        final ListView paragraphs = (ListView) list.findViewById(R.id.parent_recite_paragraph_list);
        waitFor(() -> paragraphs.getAdapter().getCount() >= 2);
        assertEquals(2, paragraphs.getAdapter().getCount());
    }

    /** A first load that fails leaves the error view; tapping it loads again, and the paragraphs then show. */
    @Test
    public void paragraphsShowAfterARetryFromTheErrorView() throws Exception {
        PreferenceUtils.putString("shared_preferences_set", "login_session_key", requestLogin().getSession_key());
        int port = java.net.URI.create(BackendServer.getBaseUrl()).getPort();
        BackendServer.stop(); // no answer: the first load fails

        ParentReciteBookLessonInfo lesson = JsonUtils.getGson().fromJson(
                "{\"lesson_id\":\"cl1\",\"lesson_cname\":\"1 大青树下的小学\"}", ParentReciteBookLessonInfo.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ParentReciteParagraphListActivity.class)
                .putExtra("key_book_id", "cb301").putExtra("key_book_name", "语文三年级上册").putExtra("key_section_info", lesson);
        ParentReciteParagraphListActivity list = Robolectric.buildActivity(ParentReciteParagraphListActivity.class, open).setup().get();
        final View error = list.findViewById(R.id.parent_recite_paragraph_list_error_info_layout);
        final ListView paragraphs = (ListView) list.findViewById(R.id.parent_recite_paragraph_list);
        waitFor(() -> error.isShown() && !paragraphs.isShown());

        BackendServer.start(port);
        PreferenceUtils.putString("shared_preferences_set", "login_session_key", requestLogin().getSession_key());
        touch(error);
        waitFor(() -> paragraphs.getAdapter().getCount() >= 2);
        assertTrue(paragraphs.isShown());
    }

    /** What is encrypted under a secret string decrypts back under the same string. */
    @Test
    public void aesCipherDecryptsWhatItEncrypted() throws Exception {
        byte[] sealed = AesCipher.encrypt("大青树下的小学".getBytes("UTF-8"), "secret");
        assertEquals("大青树下的小学", new String(AesCipher.decrypt(sealed, "secret"), "UTF-8"));
    }

    private static String listWith(String studentId, String lessonId) {
        ParentReciteLocalAudioInfo info = new ParentReciteLocalAudioInfo();
        info.setStudent_id(studentId);
        info.setLesson_id(lessonId);
        ParentReciteLocalAudioList list = new ParentReciteLocalAudioList();
        list.addLocalAudioInfo(info);
        return JsonUtils.getGson().toJson(list);
    }

    private static List<ParentReciteLocalAudioInfo> recordingsOf(String studentId) {
        ParentReciteLocalAudioInfoDetail detail = VoiceInfoDao.getInstance(1).queryVoiceInfo(studentId);
        return detail.getmAudioList().getLocalAudioInfos();
    }

    @Test
    public void recordingsAreKeptPerChild() {
        ReciteConfig.prepare();
        VoiceInfoDao.getInstance(1).saveVoiceInfo("301", listWith("301", "lesson-a"));
        VoiceInfoDao.getInstance(1).saveVoiceInfo("302", listWith("302", "lesson-b"));
        VoiceInfoDao.getInstance(1).saveVoiceInfo("301", listWith("301", "lesson-c"));

        List<ParentReciteLocalAudioInfo> first = recordingsOf("301");
        assertEquals(1, first.size());
        assertEquals("lesson-c", first.get(0).getLesson_id());
        assertEquals("lesson-b", recordingsOf("302").get(0).getLesson_id());
        List<ParentReciteLocalAudioInfo> none = recordingsOf("303");
        assertTrue(none == null || none.isEmpty());
    }
}
