package com.sybelio.dub;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;

import com.sybelio.dub.activity.DubingChannelListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Dubbing home as the home grid opens it (DubPushHelper -> DubNavigator): the channel list shows
 * the categories the backend stand-in serves under its header.
 */
@RunWith(RobolectricTestRunner.class)
public class DubbingHomeTest extends DubTestSupport {

    @Test
    public void homeGridOpensChannelList() throws Exception {
        pointAtBackend();
        DubingChannelListActivity activity = openHomeFromGrid();
        final GridView grid = (GridView) activity.findViewById(R.id.dubing_channel_list_view);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        assertEquals(2, grid.getAdapter().getCount());
        // the header: back, the title and my dubbings each shown with its width
        layout(activity);
        View decor = activity.getWindow().getDecorView();
        assertApart(withText(decor, "返回"), withText(decor, "趣配音"), withText(decor, "我的配音"));
    }
}
