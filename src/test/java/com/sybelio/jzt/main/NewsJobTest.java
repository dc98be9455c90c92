package com.sybelio.jzt.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.fragment.news.ParentNewsRecommendFragment;
import com.sybelio.jzt.fragment.news.ParentSearchKeyActivity;
import com.sybelio.jzt.fragment.news.ParentSearchResultActivity;
import com.sybelio.jzt.fragment.news.ParentTagAlbumListActivity;
import com.sybelio.jzt.view.PullToRefrushFrameLayout;
import com.sybelio.stubs.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The news tab against the stand-in backend: a recommended item is disliked away, loading more recommends finds nothing
 * older, a search finds news, a tag's tab loads its second page, and its app label opens its albums.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsJobTest extends JobTestSupport {

    @Before
    public void turnAnimationsOff() {
        animationsOff();
    }

    /** The news tab's recommend page (the tab without a tag id). */
    private static View recommendPage(MainActivity main) throws Exception {
        final Fragment tab = main.getSupportFragmentManager().findFragmentByTag(R.id.mti_study + "");
        final Fragment[] page = new Fragment[1];
        waitFor(() -> {
            for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                if (child instanceof ParentNewsRecommendFragment && child.getView() != null) {
                    page[0] = child;
                }
            }
            return page[0] != null;
        });
        return page[0].getView();
    }

    @Test
    public void dislikeRemovesARecommendedItemThenSearchFindsNews() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mti_study).performClick();
        shownView(main, R.id.parent_news_viewpager);
        final View recommend = recommendPage(main);
        View title = waitForText(recommend, "每天阅读二十分钟的好处");

        // the item's "not interested": pick the first reason, confirm; the backend keeps it, the item goes
        View item = title;
        while (item.findViewById(R.id.parent_new_buttom_dislike_btn) == null) {
            item = (View) item.getParent();
        }
        item.findViewById(R.id.parent_new_buttom_dislike_btn).performClick();
        Dialog dislike = ShadowDialog.getLatestDialog();
        clickRow((AdapterView<?>) dislike.findViewById(R.id.parent_news_gridview), 0);
        dislike.findViewById(R.id.parent_recommend_dislike_btn).performClick();
        waitForText(recommend, "三年级英语怎么听读");
        assertNull(withText(recommend, "每天阅读二十分钟的好处"));
        assertEquals("[{\"dislike_reason_type\":\"COMMON_1\",\"dislike_reason_value\":\"内容质量差\"}]",
                BackendServer.stored("news_dislikes", "n1").get(0).getAsJsonObject().get("reason").getAsString());

        // load more: the backend has nothing shown before the last item, so the list ends with the app's message
        tapLoadMore(main, recommend);
        waitFor(() -> "暂无更多数据".equals(latestToastText()));

        // search: nothing typed is refused; a typed word lists the news found for it
        shownView(main, R.id.parent_news_search_btn).performClick();
        ParentSearchKeyActivity keys = awaitStarted(main, ParentSearchKeyActivity.class);
        waitForText(keys.getWindow().getDecorView(), "作息");
        keys.findViewById(R.id.parent_news_search_btn).performClick();
        assertEquals("请输入搜索的信息", latestToastText());
        ((EditText) keys.findViewById(R.id.parent_news_search_edit_text)).setText("阅读");
        keys.findViewById(R.id.parent_news_search_btn).performClick();
        ParentSearchResultActivity results = awaitStarted(keys, ParentSearchResultActivity.class);
        waitForText(results.getWindow().getDecorView(), "每天阅读二十分钟的好处");
        assertNull(withText(results.getWindow().getDecorView(), "三年级英语怎么听读"));

        // a tag's tab: load more adds its second page; its app label opens that app's albums
        tap(waitForText(main.findViewById(R.id.parent_news_tab_strip), "学习方法"));
        View label = waitForText(main.findViewById(R.id.parent_news_viewpager), "阅读专辑");
        View tagPage = label;
        while (!(tagPage instanceof PullToRefrushFrameLayout)) {
            tagPage = (View) tagPage.getParent();
        }
        tapLoadMore(main, tagPage);
        final View list = tagPage;
        waitFor(() -> {
            layout(main);
            return withText(list, "错题本怎么用") != null;
        });
        tap(label);
        ParentTagAlbumListActivity albums = awaitStarted(main, ParentTagAlbumListActivity.class);
        waitForText(albums.getWindow().getDecorView(), "亲子共读 30 天");
    }
}
