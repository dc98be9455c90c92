package com.sybelio.jzt.pointread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.sybelio.download.CacheManager;
import com.sybelio.download.CacheResource;
import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.audio.AudioSessionState;
import com.sybelio.jzt.audio.PointReadAudioPlayService;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.pointread.activity.ParentPointReadActivity;
import com.sybelio.jzt.pointread.activity.ParentPointReadBookFunDetailListActivity;
import com.sybelio.jzt.pointread.activity.ParentPointReadBookInfoActivity;
import com.sybelio.jzt.pointread.activity.ParentPointReadChooseBookSeriesListActivity;
import com.sybelio.jzt.pointread.down.ParentBookItemLinearLayout;
import com.sybelio.jzt.pointread.activity.ParentPointReadShelfActivity;
import com.sybelio.jzt.pointread.activity.ParentWordListActivity;
import com.sybelio.jzt.pointread.bean.ParentPointReadBook;
import com.sybelio.jzt.pointread.dao.ShelfBookDao;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.stubs.server.BackendServer;
import com.sybelio.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Point-read against the stand-in backend. The shelf: the parent picks grade 3, term 1, the
 * publisher and the book on the series screen, the book is then on the shelf, and deleting it
 * there (edit, the delete mark, confirm) takes it off again. The player: a unit's pages load with
 * their touch regions; its controls show their words apart on the phone screen, a tap on 连播 or
 * 复读 switches the play mode, 目录 opens the units. The player's controls are tapped where a
 * person sees their words (touch).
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

    /**
     * The download cache keeps the first test's application (its cache folder) for the process, while a download is
     * written under the running test's: a package fetched in a later test would be looked for in the wrong folder.
     * Each test starts with the cache of its own application, as a new process would.
     */
    @After
    public void forgetTheCache() {
        ReflectionHelpers.setStaticField(CacheManager.class, "instance", null);
        ReflectionHelpers.setStaticField(CacheResource.class, "INSTANCE", null);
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

        layout(shelf);
        tap(withText(shelf.getWindow().getDecorView(), "编辑"));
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
    public void shelfWithBooksKeptOnThePhoneOpensNoEmptyReportOrRanking() throws Exception {
        loginKeepingTheSession();
        // a book that an earlier version kept on this phone, not yet sent to the account: the first load sends it
        ShelfBookDao.getInstance(1).addBook("pb301", "{\"book_id\":\"pb301\",\"book_cname\":\"英语三年级上册\"}", "1");
        final String synced = "share_preferences_point_request_syn_book_" + PreferenceUtils.getString("shared_preferences_set", "login_user_id", "");
        final Activity shelf = Robolectric.buildActivity(ParentPointReadShelfActivity.class).setup().get();
        waitFor(() -> PreferenceUtils.getBoolean("shared_preferences_set", synced, false));

        // the backend gives no report or ranking address: a tap on either opens no page without one
        View screen = shelf.getWindow().getDecorView();
        touch(withText(screen, "点读工具"));
        for (String entry : new String[] {"我的报告", "排行榜"}) {
            touch(withText(screen, entry));
            Intent page = shadowOf(shelf).getNextStartedActivity();
            assertTrue(entry, page == null || !page.getStringExtra("load_url").isEmpty());
        }
        ShelfBookDao.getInstance(1).removeBook("pb301"); // the phone's shelf is kept for the process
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

        // the player's controls show their words, apart on the phone screen, and a tap on a word is a tap on its control
        layout(player);
        View screen = player.getWindow().getDecorView();
        assertApart(withText(screen, "返回"), withText(screen, "连播"), withText(screen, "复读"), withText(screen, "跟读"),
                withText(screen, "目录"), withText(screen, "设置"), player.findViewById(R.id.parent_point_read_page));
        touch(withText(screen, "连播"));
        assertEquals(2, AudioSessionState.lastPlayIndex);
        touch(withText(screen, "连播"));
        assertEquals(1, AudioSessionState.lastPlayIndex);
        touch(withText(screen, "复读"));
        assertEquals(4, AudioSessionState.lastPlayIndex);
        layout(player); // the repeat prompt and its way out lie over the pages
        assertApart(withText(screen, "请选择复读的起点"), withText(screen, "退出复读"));
        touch(withText(screen, "退出复读"));
        assertEquals(1, AudioSessionState.lastPlayIndex);

        // 目录 opens the book's units beside a dimmed strip that closes them
        touch(withText(screen, "目录"));
        final Activity directory = next(player, ParentPointReadBookInfoActivity.class);
        final ListView units = (ListView) directory.findViewById(R.id.parent_list_view);
        waitFor(() -> {
            layout(directory);
            return units.getChildCount() > 0;
        });
        View close = withText(directory.getWindow().getDecorView(), "关闭");
        assertApart(units, close);
        touch(close);
        assertTrue(directory.isFinishing());
    }

    @Test
    public void seriesStartsOnTheNextPageWhenThisPageHasNoPoints() throws Exception {
        loginKeepingTheSession();
        PointReadAudioPlayService service = Robolectric.buildService(PointReadAudioPlayService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PointReadAudioPlayService.class), service.onBind(new Intent()));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ParentPageRouter.openPointRead(host, "key_type_normal", "pb301", "pu3011", "");
        final Activity player = Robolectric.buildActivity(ParentPointReadActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> AudioSessionState.pointReadState == AudioSessionState.DataLoadState.DownloadDataSuccess);

        // the unit's first page came without block data: 连播 starts on the next page with points
        AudioSessionState.currentUnitResource.pic_listen_list.get(0).setBlocks_data(null);
        layout(player);
        touch(withText(player.getWindow().getDecorView(), "连播"));
        assertEquals(2, AudioSessionState.lastPlayIndex);
        assertEquals(1, AudioSessionState.tempCount);
    }

    /** The colour in the middle of the picture an image view shows, or another view's background (read from its resource). */
    public static int shownColour(View view) throws Exception {
        Drawable picture = view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground();
        assertNotNull("no picture in " + view, picture);
        try (InputStream in = view.getResources().openRawResource(shadowOf(picture).getCreatedFromResId())) {
            BufferedImage image = ImageIO.read(in);
            return image.getRGB(image.getWidth() / 2, image.getHeight() / 2);
        }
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

        touch(withText(detail.getWindow().getDecorView(), "点读")); // the book's head entry
        android.app.Dialog warning = ShadowDialog.getLatestDialog();
        if (warning instanceof CustomAlertDialog && warning.isShowing()) {
            ((CustomAlertDialog) warning).getPositiveListener().onAction();
        }
        waitFor(() -> ParentBookItemLinearLayout.isCached(zipUrl()));

        layout(detail);
        touch(withText(detail.getWindow().getDecorView(), "点读"));
        Intent player = shadowOf(detail).getNextStartedActivity();
        assertEquals(ParentPointReadActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("pb301", player.getStringExtra("key_book_id"));
    }

    @Test
    public void packageWithoutMd5IsStillUnpacked() throws Exception {
        loginKeepingTheSession();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ParentPageRouter.openBookFunDetailList(host, "pb301", "英语三年级上册", "none", "");
        Activity detail = Robolectric.buildActivity(ParentPointReadBookFunDetailListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ParentBookItemLinearLayout header = (ParentBookItemLinearLayout) detail.findViewById(R.id.parent_book_detail_header_layout);
        header.setResourceUrl(zipUrl());
        header.setPackageKey(""); // the server gave no MD5 for the package
        header.startDownload();
        waitFor(() -> ParentBookItemLinearLayout.isCached(zipUrl()));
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
