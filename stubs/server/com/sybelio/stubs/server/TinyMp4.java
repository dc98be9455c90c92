// Stand-in media for the backend stand-in: a tiny MP4 file (the dubbing videos) with one video track of
// ten 100 ms samples, written with mp4parser (the book stand-in's role-play video: ten samples as long as it
// asks). The samples are placeholder bytes: the file has the structure the app's mp4parser code reads (a "vide"
// track), and the player stand-in does not decode it.
package com.sybelio.stubs.server;

import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.googlecode.mp4parser.authoring.AbstractTrack;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.SampleImpl;
import com.googlecode.mp4parser.authoring.TrackMetaData;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TinyMp4 {
    private TinyMp4() {
    }

    static byte[] video() throws IOException {
        return video(1000);
    }

    /** A video lasting about this long (ten samples of a tenth of it each). */
    public static byte[] video(long millis) throws IOException {
        Movie movie = new Movie();
        movie.addTrack(new VideoTrack(Math.max(1, millis / 10)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new DefaultMp4Builder().build(movie).writeContainer(Channels.newChannel(out));
        return out.toByteArray();
    }

    private static final class VideoTrack extends AbstractTrack {
        private final TrackMetaData meta = new TrackMetaData();
        private final SampleDescriptionBox descriptions = new SampleDescriptionBox();
        private final List<Sample> samples = new ArrayList<Sample>();
        private final long[] durations = new long[10];

        VideoTrack(long sampleMillis) {
            super("video");
            meta.setTimescale(1000);
            meta.setWidth(16);
            meta.setHeight(16);
            VisualSampleEntry entry = new VisualSampleEntry("avc1");
            entry.setWidth(16);
            entry.setHeight(16);
            entry.setDataReferenceIndex(1);
            descriptions.addBox(entry);
            Arrays.fill(durations, sampleMillis);
            for (int i = 0; i < durations.length; i++) {
                samples.add(new SampleImpl(ByteBuffer.wrap(new byte[] {0, 0, 0, 1, (byte) i})));
            }
        }

        public SampleDescriptionBox getSampleDescriptionBox() {
            return descriptions;
        }

        public long[] getSampleDurations() {
            return durations;
        }

        public TrackMetaData getTrackMetaData() {
            return meta;
        }

        public String getHandler() {
            return "vide";
        }

        public List<Sample> getSamples() {
            return samples;
        }

        public void close() {
        }
    }
}
