package com.weldenor.video;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Encoder settings: codec/profile strings, resolution labels, profile and rate-control indexes, the
 *  exclusive rate settings, and the overlay text escape. */
public class VideoConfigTest {

    private static VideoConfig.StreamGroup group() {
        VideoConfig.StreamEntry e = new VideoConfig.StreamEntry();
        e.params = new VideoConfig.StreamParams();
        VideoConfig.StreamGroup g = new VideoConfig.StreamGroup();
        g.entries = Collections.singletonList(e);
        return g;
    }

    @Test
    public void codecProfileResolutionAndIndexes() {
        VideoConfig c = new VideoConfig();
        assertNull(c.getStreamParams());
        c.streams = Arrays.asList(group(), group());
        VideoConfig.StreamParams p = c.getStreamParams();
        String[][] cases = {{"H265_HP_BP", "H.265", "High"}, {"H264_BP", "H.264", "Baseline"}, {"", "H.264", "Main"}};
        for (String[] k : cases) {
            c.setCodec(k[0]);
            assertEquals(k[0], k[1] + "/" + k[2], p.codec + "/" + p.profile);
        }
        c.setCodec(null);
        assertEquals("H.264/Main", p.codec + "/" + p.profile);
        c.setSecondCodec("H265_BP");
        assertEquals("H.265/Baseline", c.getSecondStreamParams().codec + "/" + c.getSecondStreamParams().profile);

        c.setResolution("720P");
        c.setResolution("720p"); // case matters: unchanged
        assertEquals(1280 + "x" + 720, p.width + "x" + p.height);
        c.setSecondResolution("144P");
        assertEquals(256, c.getSecondStreamParams().width);

        int[] idx = {0, 1, 2, 7, -1};
        String[] want = {"H.264/Baseline", "H.264/Main", "H.264/High", "H.265/Main", "H.265/Main"};
        for (int i = 0; i < idx.length; i++) {
            c.setProfileIndex(p, idx[i]);
            assertEquals(want[i], p.codec + "/" + p.profile);
        }
        c.setRateControlIndex(p, 5);
        assertEquals(1, c.getRateControlMode(p));
        c.setRateControlIndex(p, 0);
        assertEquals(0, c.getRateControlMode(p));
        c.setRateControl("ABR");
        assertEquals(0, c.getRateControlMode(p));
    }

    @Test
    public void rateSettingsAreExclusiveAndOverlayTextIsEscaped() {
        UploadResponse r = new UploadResponse();
        r.setBitrate(900); // no entry: ignored
        assertEquals(0, r.getBitrate());
        r.groups = Collections.singletonList(new ArrayList<>(Collections.singletonList(new UploadResponse.RateSettings())));
        r.setBitrate(900);
        r.setQp(30);
        assertArrayEquals(new int[]{900, 0, 0, 30}, new int[]{r.getBitrate(), r.getCrf(), r.getQuality(), r.getQp()});
        r.setCrf(23);
        assertArrayEquals(new int[]{0, 23, 0, 30}, new int[]{r.getBitrate(), r.getCrf(), r.getQuality(), r.getQp()});
        r.setQuality(8);
        assertArrayEquals(new int[]{0, 0, 8, 30}, new int[]{r.getBitrate(), r.getCrf(), r.getQuality(), r.getQp()});

        // Characters above 0xFF become \\u escapes of four hex digits; Latin-1 stays as it is.
        TextOverlay t = new TextOverlay("aé中д");
        assertEquals("aé\\u4e2d\\u0434", t.groups.get(0).items.get(0).text);
    }
}
