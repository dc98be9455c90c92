/*
 * Rebuilds MP4 files with the mp4parser library: each operation parses its inputs into Movie
 * objects and picks tracks by handler type ("vide" for video, "soun" for sound). It then assembles
 * them into a new or edited Movie and writes that through DefaultMp4Builder to the output path.
 * muxAacIntoVideo and mergeTracksFromFiles report their outcome through the listener on the shared
 * instance, while the other methods throw IOException or return a path string. Apart from the
 * listener, no state is kept between calls.
 */
package com.sybelio.mix.library.media;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.googlecode.mp4parser.authoring.tracks.TextTrackImpl;
import com.sybelio.mix.library.util.TimeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class Mp4Editor {

    /**
     * Shared by every call through the singleton, so setting it once routes the success and error
     * of both merge methods.
     */
    private EditListener listener;

    public interface EditListener {

        void onSuccess();

        void onError(String error);
    }

    private static Mp4Editor instance;

    public static Mp4Editor getInstance() {
        if (instance == null) {
            instance = new Mp4Editor();
        }
        return instance;
    }

    /**
     * 合并音视频音轨
     */
    public void muxAacIntoVideo(String sourcePath, String videoPath, String outputPath) {
        try {
            // Keeps the first track whose handler starts with "vide" from videoPath and pairs it
            // with an AAC track parsed directly from the stream at sourcePath, so sourcePath must
            // be a bare ADTS AAC file rather than an MP4; any audio already in the video file is
            // dropped.
            Movie videoMovie = MovieCreator.build(videoPath);
            List<Track> videoTracks = videoMovie.getTracks();
            AACTrackImpl aacTrack = null;
            Track videoTrack = null;
            for (Track videoTrack_ : videoTracks) {
                if (videoTrack_.getHandler().startsWith("vide")) {
                    videoTrack = videoTrack_;
                    break;
                }
            }
            aacTrack = new AACTrackImpl(new FileDataSourceImpl(sourcePath));
            Movie finalMovie = new Movie();
            // Video is added first and audio second, which fixes the track order in the output.
            finalMovie.addTrack(videoTrack);
            finalMovie.addTrack(aacTrack);
            Container mp4file = new DefaultMp4Builder().build(finalMovie);
            // FileOutputStream replaces any existing file at outputPath, and the whole container
            // is written through its channel.
            FileOutputStream fos = new FileOutputStream(new File(outputPath));
            mp4file.writeContainer(fos.getChannel());
            fos.close();
            if (null != listener) {
                listener.onSuccess();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onError(e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onError(e.getMessage());
            }
        }
    }

    /**
     * Unlike muxAacIntoVideo, both inputs are parsed as MP4 containers and handlers must equal
     * "soun" or "vide" exactly; with no break, the last matching track of each file is the one
     * kept.
     */
    public void mergeTracksFromFiles(String audioPath, String videoPath, String outputPath) {
        try {
            Movie audioFile = MovieCreator.build(audioPath);
            Movie videoFile = MovieCreator.build(videoPath);
            Track audioTrack = null;
            Track videoTrack = null;

            for (Track track : audioFile.getTracks()) {
                if ("soun".equals(track.getHandler())) {
                    audioTrack = track;
                }
            }

            for (Track track : videoFile.getTracks()) {
                if ("vide".equals(track.getHandler())) {
                    videoTrack = track;
                }
            }

            Movie composition = new Movie();
            composition.addTrack(videoTrack);
            composition.addTrack(audioTrack);

            Container outputFile = new DefaultMp4Builder().build(composition);

            FileOutputStream outFile = new FileOutputStream(new File(outputPath));
            outputFile.writeContainer(outFile.getChannel());
            outFile.close();
            if (null != listener) {
                listener.onSuccess();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onError(e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onError(e.getMessage());
            }
        }
    }

    /**
     * Parses the movie at paths and adds a fixed English text track: lines counting down from
     * "Five" to "one" in back-to-back spans of 1000, then a single space from 5001 to 5002.
     * Existing tracks are kept, and failures propagate as IOException without any listener call.
     */
    public static void addSubtitles(String paths, String outputPath) throws IOException {
        Movie m = MovieCreator.build(paths);

        TextTrackImpl subTitle1Track = new TextTrackImpl();
        subTitle1Track.getTrackMetaData().setLanguage("eng");
        subTitle1Track.getSubs().add(new TextTrackImpl.Line(0, 1000, "Five"));
        subTitle1Track.getSubs().add(new TextTrackImpl.Line(1000, 2000, "Four"));
        subTitle1Track.getSubs().add(new TextTrackImpl.Line(2000, 3000, "Three"));
        subTitle1Track.getSubs().add(new TextTrackImpl.Line(3000, 4000, "Two"));
        subTitle1Track.getSubs().add(new TextTrackImpl.Line(4000, 5000, "one"));
        subTitle1Track.getSubs().add(new TextTrackImpl.Line(5001, 5002, " "));

        m.addTrack(subTitle1Track);

        Container out = new DefaultMp4Builder().build(m);
        FileOutputStream fos;
        fos = new FileOutputStream(new File(outputPath));
        out.writeContainer(fos.getChannel());
        fos.close();
    }

    /**
     * Removes the first audiotrack found in the stream.
     *
     * @return the path to the audioless stream, or an empty string on failure
     */
    public static String stripAudioTrack(String path, String outputPath) {
        try {
            long startTime = System.currentTimeMillis();
            Movie oldMovie = MovieCreator.build(path);
            Track audioTrack = null;
            List<Track> tracks = oldMovie.getTracks();
            for (Track t : tracks) {
                if (t.getHandler().startsWith("soun")) {
                    audioTrack = t;
                    break;
                }
            }
            // With no sound track found, the movie is rewritten with all of its tracks.
            if (null != audioTrack) {
                tracks.remove(audioTrack);
            }
            Container out = new DefaultMp4Builder().build(oldMovie);
            FileOutputStream fos;
            File outputFile = new File(outputPath);
            if (outputFile.exists()) {
                outputFile.delete();
            }
            fos = new FileOutputStream(outputFile);
            out.writeContainer(fos.getChannel());
            fos.close();
            TimeUtil.logElapsed(startTime);
            return outputPath;
        } catch (Exception e) {
        }
        // The catch above drops every exception without a stack trace or listener call, so this
        // return value is the only sign of failure.
        return "";
    }

    /**
     * Keeps the last "vide" track in audioTrack and the last "soun" track in videoTrack, then
     * crops both with the same bounds and writes only those two tracks, audioTrack first; failures
     * propagate as IOException with no listener call.
     */
    public void trimMedia(String path, long startTime, long endTime, String outputPath) throws IOException {
        Movie oldMovie = MovieCreator.build(path);
        Track audioTrack = null;
        for (Track t : oldMovie.getTracks()) {
            if ("vide".equals(t.getHandler())) {
                audioTrack = t;
            }
        }

        Track videoTrack = null;
        for (Track t : oldMovie.getTracks()) {
            if ("soun".equals(t.getHandler())) {
                videoTrack = t;
            }
        }

        Movie newMovie = new Movie();
        // CroppedTrack's bounds are sample indices, so startTime and endTime select samples by
        // position within each track; each AppendTrack here wraps a single cropped track.
        newMovie.addTrack(new AppendTrack(new CroppedTrack(audioTrack, startTime, endTime)));
        newMovie.addTrack(new AppendTrack(new CroppedTrack(videoTrack, startTime, endTime)));

        Container out = new DefaultMp4Builder().build(newMovie);
        FileOutputStream fos;
        fos = new FileOutputStream(new File(outputPath));
        out.writeContainer(fos.getChannel());
        fos.close();
    }

    public void setListener(EditListener listener) {
        this.listener = listener;
    }
}
