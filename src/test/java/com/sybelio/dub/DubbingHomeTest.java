package com.sybelio.dub;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.sybelio.dub.activity.DubingChannelListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Dubbing home as the home grid opens it (DubPushHelper -> DubNavigator): the channel list shows
 * the categories the backend stand-in serves.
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
    }
}
