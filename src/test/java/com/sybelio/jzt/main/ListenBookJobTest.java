package com.sybelio.jzt.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.sybelio.jzt.pointread.PointReadJobTest.shownColour;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.booklisten.ParentListenBookDetailActivity;
import com.sybelio.jzt.activity.booklisten.ParentListenBookListActivity;
import com.sybelio.jzt.audio.AudioSessionState;
import com.sybelio.jzt.audio.ListenBookAudioPlayService;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.pointread.activity.ParentPointReadBookFunDetailListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/**
 * A textbook's listening function, as its function list opens it: the free trial opens the unit list, a paid unit
 * asks for the purchase, the trial unit opens the player page, which plays through the audio service's AIDL interface.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenBookJobTest extends JobTestSupport {

    @Before
    public void turnAnimationsOff() {
        animationsOff();
    }

    /** A tap on the unit row of this name (rows below the screen's end included). */
    private static void tapUnit(final ListView list, final String name) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.parent_item_text_name)).getText().toString())) {
                row.findViewById(R.id.parent_item_text_layout).performClick();
                return;
            }
        }
        throw new AssertionError("no unit " + name);
    }

    @Test
    public void trialUnitPlaysThroughTheAudioServicePaidUnitAsksForPurchase() throws Exception {
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19); // a device with 2 GB free of 4 GB
        login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ParentPageRouter.openBookFunDetailList(host, "pb301", "英语三年级上册", "none", "");
        ParentPointReadBookFunDetailListActivity book = awaitStarted(host, ParentPointReadBookFunDetailListActivity.class);
        final GridView functions = (GridView) book.findViewById(R.id.parent_book_fun_list);
        waitFor(() -> {
            layout(book);
            return functions.getChildCount() == 4;
        });
        // the four functions stand apart on the phone screen, in more than one column; the listening function is not
        // bought: its badge tells it from the free functions' badge, and neither is the colour of a function's icon
        View[] icons = new View[4];
        for (int i = 0; i < 4; i++) {
            icons[i] = functions.getChildAt(i).findViewById(R.id.parent_book_fun_item_image);
        }
        assertApart(icons);
        int[] first = new int[2];
        int[] second = new int[2];
        icons[0].getLocationInWindow(first);
        icons[1].getLocationInWindow(second);
        assertEquals("the first two functions side by side", first[1], second[1]);
        int free = shownColour(functions.getChildAt(0).findViewById(R.id.parent_book_detail_fun_item_status_free));
        int unbought = shownColour(functions.getChildAt(3).findViewById(R.id.parent_book_detail_fun_item_status));
        int icon = shownColour(icons[3]);
        assertTrue(Integer.toHexString(free) + " " + Integer.toHexString(unbought) + " " + Integer.toHexString(icon),
                free != unbought && free != icon && unbought != icon);
        // its dialog offers the free trial
        tap(icons[3]);
        tap(waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "免费体验"));
        ParentListenBookListActivity units = awaitStarted(book, ParentListenBookListActivity.class);
        final ListView list = (ListView) units.findViewById(R.id.parent_list_view);
        // a paid unit: the purchase prompt, no player
        tapUnit(list, "Unit 2 Colours");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));

        // the trial unit: the player page binds the audio service, which loads the unit and shows its sentences
        Application app = RuntimeEnvironment.getApplication();
        ListenBookAudioPlayService service = Robolectric.buildService(ListenBookAudioPlayService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ListenBookAudioPlayService.class),
                service.onBind(new Intent(app, ListenBookAudioPlayService.class)));
        tapUnit(list, "Unit 1 Hello");
        ParentListenBookDetailActivity player = awaitStarted(units, ParentListenBookDetailActivity.class);
        waitForText(player.getWindow().getDecorView(), "Hello! I'm Sarah.");
        assertEquals(AudioSessionState.DataLoadState.DownloadDataSuccess, AudioSessionState.loadState);
    }
}
