package com.sybelio.jzt.pointread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.audio.AudioSessionState;
import com.sybelio.jzt.audio.PointReadAudioPlayService;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.pointread.activity.ParentPointReadActivity;
import com.sybelio.jzt.pointread.activity.ParentPointReadBookFunDetailListActivity;
import com.sybelio.jzt.pointread.activity.ParentPointReadChooseBookSeriesListActivity;
import com.sybelio.jzt.pointread.down.ParentBookItemLinearLayout;
import com.sybelio.jzt.pointread.activity.ParentPointReadShelfActivity;
import com.sybelio.jzt.pointread.activity.ParentWordListActivity;
import com.sybelio.jzt.pointread.bean.ParentPointReadBook;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.stubs.server.BackendServer;
import com.sybelio.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Point-read against the stand-in backend. The shelf: the parent picks grade 3, term 1, the
 * publisher and the book on the series screen, the book is then on the shelf, and deleting it
 * there (edit, the delete mark, confirm) takes it off again. The player: a unit's pages load with
 * their touch regions, and the series and repeat buttons switch the play mode.
 */
@RunWith(RobolectricTestRunner.class)
public class PointReadJobTest extends JobTestSupport {

    /** The downloads check for free space first. */
    @Before
    public void giveStorage() {
        ShadowStatFs.registerStats("/", 1000000, 1000000, 1000000);
        ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1000000, 1000000, 1000000);
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getCacheDir(), 1000000, 1000000, 1000000);
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 1000000, 1000000, 1000000);
    }

    /** Logs the stored parent in, keeping just its session and user id as the screens read them. */
    private static void loginKeepingTheSession() throws Exception {
        MyInfoItem info = requestLogin();
        PreferenceUtils.putString("shared_preferences_set", "login_session_key", info.getSession_key());
        PreferenceUtils.putString("shared_preferences_set", "login_user_id", info.getUser_id());
    }

    @Test
    public void addBookFromSeriesThenRemoveItOnTheShelf() throws Exception {
        loginKeepingTheSession();

        Intent choose = new Intent(RuntimeEnvironment.getApplication(), ParentPointReadChooseBookSeriesListActivity.class)
                .putExtra(ParentPointReadChooseBookSeriesListActivity.clazzLevelKey, "3")
                .putExtra(ParentPointReadChooseBookSeriesListActivity.clazzTermKey, "1")
                .putExtra(ParentPointReadChooseBookSeriesListActivity.clazzPublisherIdKey, "pep");
        final Activity series = Robolectric.buildActivity(ParentPointReadChooseBookSeriesListActivity.class, choose).setup().get();
        waitFor(() -> {
            layout(series);
            return series.findViewById(R.id.parent_book_series_item_layout) != null;
        });
        series.findViewById(R.id.parent_book_series_item_layout).performClick();
        waitFor(() -> series.isFinishing());

        final Activity shelf = Robolectric.buildActivity(ParentPointReadShelfActivity.class).setup().get();
        final GridView grid = (GridView) shelf.findViewById(R.id.parent_point_book_shelf);
        waitFor(() -> grid.getAdapter().getCount() > 0 && grid.getAdapter().getItem(0) instanceof ParentPointReadBook);
        assertEquals("英语三年级上册", ((ParentPointReadBook) grid.getAdapter().getItem(0)).getBook_cname());

        shelf.findViewById(R.id.parent_edit_shelf_book).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layout(shelf);
        shelf.findViewById(R.id.parent_book_del).performClick();
        CustomAlertDialog confirm = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        final int before = countBooks(grid);
        confirm.getPositiveListener().onAction();
        waitFor(() -> countBooks(grid) == before - 1);
        String session = PreferenceUtils.getString("shared_preferences_set", "login_session_key", "");
        assertEquals(0, BackendServer.stored("pointread_shelf", session).size());
    }

    @Test
    public void unitPagesLoadAndSeriesAndRepeatSwitchThePlayMode() throws Exception {
        loginKeepingTheSession();
        PointReadAudioPlayService service = Robolectric.buildService(PointReadAudioPlayService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PointReadAudioPlayService.class), service.onBind(new Intent()));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ParentPageRouter.openPointRead(host, "key_type_normal", "pb301", "pu3011", "");
        Intent open = shadowOf(host).getNextStartedActivity();
        final Activity player = Robolectric.buildActivity(ParentPointReadActivity.class, open).setup().get();
        waitFor(() -> AudioSessionState.pointReadState == AudioSessionState.DataLoadState.DownloadDataSuccess);
        assertEquals("pu3011", AudioSessionState.currentUnitId);
        assertEquals(2, AudioSessionState.currentUnitResource.pic_listen_list.size());
        assertEquals(2, AudioSessionState.currentUnitResource.pic_listen_list.get(0).getBlocks_data().size());

        player.findViewById(R.id.parent_point_read_series).performClick();
        assertEquals(2, AudioSessionState.lastPlayIndex);
        player.findViewById(R.id.parent_point_read_series).performClick();
        assertEquals(1, AudioSessionState.lastPlayIndex);
        player.findViewById(R.id.parent_point_read_repeat).performClick();
        assertEquals(4, AudioSessionState.lastPlayIndex);
    }

    @Test
    public void wordListHasAPageForEachUnit() throws Exception {
        loginKeepingTheSession();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ParentPageRouter.openWordList(host, "pb301");
        Intent open = shadowOf(host).getNextStartedActivity();
        Activity words = Robolectric.buildActivity(ParentWordListActivity.class, open).setup().get();
        final ViewPager pages = (ViewPager) words.findViewById(R.id.parent_word_list_viewpager);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
    }

    @Test
    public void functionListDownloadsThePackageThenOpensPointRead() throws Exception {
        loginKeepingTheSession();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ParentPageRouter.openBookFunDetailList(host, "pb301", "英语三年级上册", "none", "");
        Intent open = shadowOf(host).getNextStartedActivity();
        final Activity detail = Robolectric.buildActivity(ParentPointReadBookFunDetailListActivity.class, open).setup().get();
        final GridView functions = (GridView) detail.findViewById(R.id.parent_book_fun_list);
        waitFor(() -> functions.getAdapter() != null && functions.getAdapter().getCount() == 4);
        layout(detail); // the function list is on the 1920 px screen, under the download ring
        int[] at = new int[2];
        functions.getLocationInWindow(at);
        assertTrue(functions.getHeight() > 0 && at[1] + functions.getHeight() <= 1920);

        detail.findViewById(R.id.parent_book_detail_head_image).performClick();
        android.app.Dialog warning = ShadowDialog.getLatestDialog();
        if (warning instanceof CustomAlertDialog && warning.isShowing()) {
            ((CustomAlertDialog) warning).getPositiveListener().onAction();
        }
        waitFor(() -> ParentBookItemLinearLayout.isCached(zipUrl()));

        detail.findViewById(R.id.parent_book_detail_head_image).performClick();
        Intent player = shadowOf(detail).getNextStartedActivity();
        assertEquals(ParentPointReadActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("pb301", player.getStringExtra("key_book_id"));
    }

    private static String zipUrl() {
        return BackendServer.getBaseUrl() + "/media/pb301.zip";
    }

    private static int countBooks(GridView grid) {
        int books = 0;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i) instanceof ParentPointReadBook) {
                books++;
            }
        }
        return books;
    }
}
