package com.sybelio.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sybelio.dub.adapter.DubDetailRecyAdapter;
import com.sybelio.dub.model.DubbingTemplate;
import com.sybelio.mix.library.media.MixCallback;
import com.sybelio.mix.library.media.PcmMixer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Mixing the recorded sentences over the background track, wired as the dubbing screen wires it:
 * the sentence list gives the gaps and slot lengths, PcmMixer mixes 16-bit stereo PCM at 44.1 kHz
 * (176 bytes a millisecond). The background keeps 0.3 of its level, a recording gets 0.7, the
 * output is as long as the background, and a recording longer than its slot is cut 50 ms after it.
 */
@RunWith(RobolectricTestRunner.class)
public class MixRulesTest {

    private static final int BYTES_PER_MS = 176;

    private File dir;

    private String pcm(String name, int ms, short value) throws IOException {
        byte[] data = new byte[ms * BYTES_PER_MS];
        for (int i = 0; i < data.length; i += 2) {
            data[i] = (byte) (value & 0xff);
            data[i + 1] = (byte) ((value >> 8) & 0xff);
        }
        File f = new File(dir, name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(data);
        out.close();
        return f.getAbsolutePath();
    }

    private static DubbingTemplate.SentenceItem sentence(String start, String end, String recording) {
        DubbingTemplate.SentenceItem item = new DubbingTemplate.SentenceItem();
        item.videoStart = start;
        item.videoEnd = end;
        item.extraText = recording;
        return item;
    }

    private static short sampleAt(byte[] out, int ms) {
        int i = ms * BYTES_PER_MS;
        return (short) ((out[i] & 0xff) | (out[i + 1] << 8));
    }

    @Test
    public void recordingsAreMixedIntoTheirSlotsAtTheirLevels() throws Exception {
        dir = RuntimeEnvironment.getApplication().getCacheDir();
        String base = pcm("bg.pcm", 1000, (short) 1000);
        // sentence 1: 100-300 ms, recorded exactly; sentence 2: 500-600 ms, recorded 300 ms long
        List<DubbingTemplate.SentenceItem> sentences = new ArrayList<>(Arrays.asList(
                sentence("00:00:00,100", "00:00:00,300", pcm("0.pcm", 200, (short) 2000)),
                sentence("00:00:00,500", "00:00:00,600", pcm("1.pcm", 300, (short) 2000))));
        DubDetailRecyAdapter adapter = new DubDetailRecyAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(sentences);
        assertEquals(Arrays.asList(100, 200), adapter.getAudioOffsets());
        assertEquals(Arrays.asList(200, 100), adapter.getTimestamps());

        String output = new File(dir, "mix.pcm").getAbsolutePath();
        final boolean[] done = new boolean[2];
        PcmMixer mixer = PcmMixer.getInstance();
        mixer.setSources(base, adapter.getRecordedAudios(), output);
        mixer.setDurations(adapter.getAudioOffsets());
        mixer.setOffsets(adapter.getTimestamps());
        mixer.mixTracks(true, new MixCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(String error) {
                done[1] = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("mix finished", done[0] && !done[1]);

        byte[] out = Files.readAllBytes(new File(output).toPath());
        assertTrue("as long as the background: " + out.length, Math.abs(out.length - 1000 * BYTES_PER_MS) < 4 * 512);
        assertEquals(300, sampleAt(out, 50));
        assertEquals(1700, sampleAt(out, 200));
        assertEquals(300, sampleAt(out, 420));
        assertEquals(1700, sampleAt(out, 620));
        // the 300 ms recording of the 100 ms slot stops 50 ms after the slot
        assertEquals(300, sampleAt(out, 700));
        assertEquals(300, sampleAt(out, 950));
    }
}
