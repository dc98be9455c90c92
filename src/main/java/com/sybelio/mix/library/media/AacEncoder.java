/*
 * Encodes a raw PCM file into an AAC stream with Android's MediaCodec on a background thread,
 * writing each encoded frame behind a 7-byte ADTS header so the output can be read as a plain .aac
 * file. Callers set the paths and the callback on the shared instance, then call start(), which
 * interrupts any running encode before launching a new one. encode() reports the outcome through
 * the callback from that worker thread. concatToMp4 separately joins ADTS AAC files into one MP4
 * audio track using mp4parser.
 */
package com.sybelio.mix.library.media;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.LinkedList;
import java.util.List;

/**
 * aac编码，得到可写可读的音频文件
 */
public class AacEncoder {
    private static AacEncoder instance;
    private String inputPath;
    private String outputPath;
    /**
     * Bytes are turned into time with this rate. It equals 44100 Hz times the 2 channels set in
     * createEncoder, and encode() divides the byte count by 2, treating the input as 16-bit
     * samples.
     */
    private static final long SAMPLES_PER_SECOND = 88200;
    private FileOutputStream outputStream;
    private Thread worker;
    private Callback callback;
    private int framesIn = 0;
    private int framesOut = 0;
    private int channelCount = 1;

    /**
     * Lazily creates one shared encoder, so paths and a callback set by one caller stay in place
     * for the next start().
     */
    public static AacEncoder getInstance() {
        if (instance == null) {
            instance = new AacEncoder();
        }
        return instance;
    }

    public void setPaths(String inputPath, String outputPath) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    private class EncodeTask implements Runnable {
        public void run() {
            encode();
        }
    }

    /**
     * Interrupting the previous worker makes its encode loop throw InterruptedIOException on its
     * next pass, so it releases its codec without calling the callback.
     */
    public void start() {
        stop();
        worker = new Thread(new EncodeTask());
        worker.start();
    }

    /**
     * Runs a feed/drain loop until the codec flags end of stream. Each pass hands at most one
     * chunk of input to the codec and takes at most one encoded buffer out, waiting up to 10 ms
     * for each.
     */
    public void encode() {
        MediaCodec codec = null;
        try {
            FileInputStream inputStream = new FileInputStream(inputPath);
            FileOutputStream outputStream = new FileOutputStream(outputPath);
            codec = createEncoder();
            codec.start();

            ByteBuffer[] inputBuffers = codec.getInputBuffers();
            ByteBuffer[] outputBuffers = codec.getOutputBuffers();

            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

            byte[] chunk = new byte[4096]; // Read 4KB at a time
            int size;
            int index;
            long previousTimeUs = 0;
            long presentationTimeUs = 0;

            boolean outputEos = false;
            boolean inputEos = false;
            int readLength = 0;
            int allRead = 0;

            while (!outputEos) {
                if (Thread.currentThread().isInterrupted()) {
                    throw new InterruptedIOException();
                }
                if (!inputEos) {
                    index = codec.dequeueInputBuffer(10000);
                    if (index >= 0) {
                        ByteBuffer inputBuffer = inputBuffers[index];
                        inputBuffer.clear();
                        // After clear() the remaining space is the buffer's full capacity, and
                        // sizing chunk to it means one read can never overflow the codec buffer.
                        size = inputBuffer.remaining();
                        if (size != chunk.length) {
                            chunk = new byte[size];
                        }

                        if (!outputEos) {
                            readLength = inputStream.read(chunk);
                            // End of input is detected only when read returns -1, so the last data
                            // buffer carries no flag and an extra empty buffer marks end of
                            // stream.
                            if (readLength == -1) {
                                inputEos = true;
                            }
                        }

                        if (inputEos) {
                            codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputEos = true;
                        } else {
                            inputBuffer.put(chunk, 0, readLength);
                            allRead += readLength;
                            codec.queueInputBuffer(index, 0, readLength, presentationTimeUs, 0);
                            // The timestamp advances after queueing, so each buffer is stamped
                            // with the time of all bytes before it. For example, after 4096 bytes,
                            // 1000000 * 2048 / 88200 gives about 23219 us for the next buffer.
                            presentationTimeUs = (long) (1000000 * (allRead / 2.0) / SAMPLES_PER_SECOND);
                        }
                    }
                }

                index = codec.dequeueOutputBuffer(bufferInfo, 10000);
                if (index >= 0) {
                    // Simply ignore codec config buffers.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        log("audio encoder: codec config buffer");
                        codec.releaseOutputBuffer(index, false);
                        continue;
                    }
                    if (bufferInfo.size != 0) {
                        ByteBuffer outBuffer = outputBuffers[index];
                        outBuffer.position(bufferInfo.offset);
                        outBuffer.limit(bufferInfo.offset + bufferInfo.size);
                        log(String.format(" writing audio sample : size=%s , presentationTimeUs=%s",
                                bufferInfo.size, bufferInfo.presentationTimeUs));

                        // Only strictly increasing timestamps are written. Because previousTimeUs
                        // starts at 0, a frame stamped 0 is also logged and dropped.
                        if (previousTimeUs < bufferInfo.presentationTimeUs) {
                            previousTimeUs = bufferInfo.presentationTimeUs;

                            // Each written frame is the ADTS header followed by the raw payload.
                            // For example, a 371-byte payload becomes a 378-byte frame, and 378 is
                            // the length the header records.
                            byte[] outData = new byte[bufferInfo.size + 7];
                            size = bufferInfo.size;
                            outBuffer.position(bufferInfo.offset);
                            outBuffer.limit(bufferInfo.offset + size);
                            writeAdtsHeader(outData, size + 7);
                            outBuffer.get(outData, 7, size);

                            outputStream.write(outData, 0, outData.length);
                            log(outData.length + " bytes written.");
                        } else {
                            log("error sample! its presentationTimeUs should not lower than before.");
                        }
                    }

                    codec.releaseOutputBuffer(index, false);
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputEos = true;
                    }
                } else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    outputBuffers = codec.getOutputBuffers();
                } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    log("format change : " + codec.getOutputFormat());
                }
            }

            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            if (callback != null) {
                callback.onResult(true, "");
            }
        } catch (InterruptedIOException e) {
            // Stopped by stop() or a new start(); the callback now belongs to the new encode.
        } catch (FileNotFoundException e) {
            if (callback != null) {
                callback.onResult(false, e.getMessage());
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResult(false, e.getMessage());
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onResult(false, e.getMessage());
            }
        } finally {
            // Runs on success, on error and on interruption alike, so the codec instance is
            // released on each path.
            if (codec != null) {
                codec.release();
            }
        }
    }

    public void stop() {
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }

    /**
     * Configures an AAC-LC encoder at 44100 Hz, 2 channels and 128000 bit/s. These values must
     * match SAMPLES_PER_SECOND and the fields hard-coded in writeAdtsHeader, or the timestamps and
     * headers will describe the wrong stream.
     */
    private MediaCodec createEncoder() throws IOException {
        MediaCodec codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 2);
        mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, 44100);
        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        return codec;
    }

    /**
     * Add ADTS header at the beginning of each and every AAC packet. This is needed as MediaCodec
     * encoder generates a packet of raw AAC data.
     *
     * Note the packetLen must count in the 7-byte ADTS header itself.
     */
    private void writeAdtsHeader(byte[] packet, int packetLen) {
        int profileVal = 1; // AAC LC object type minus 1
        int frequencyIndexs = 4; // 44.1KHz sampleRateIndex 4
        int channelConfig = 2; // stereo
        // The bytes follow the 7-byte ADTS layout. 0xFF and 0xF9 hold the sync word, the MPEG-2
        // id, layer 0 and no CRC; the next bits pack profile, frequency index and channels; the
        // 13-bit length is then split 2/8/3 across bytes 3 to 5, around an all-ones buffer
        // fullness and a zero block count. For packetLen 378, the low bits of byte 3 get 378 >> 11
        // = 0, byte 4 gets 47, and byte 5 gets (2 << 5) + 0x1F = 95.
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF9;
        packet[2] = (byte) (((profileVal) << 6) + (frequencyIndexs << 2) + (channelConfig >> 2));
        packet[3] = (byte) (((channelConfig & 3) << 6) + (packetLen >> 11));
        packet[4] = (byte) ((packetLen & 0x7FF) >> 3);
        packet[5] = (byte) (((packetLen & 7) << 5) + 0x1F);
        packet[6] = (byte) 0xFC;
    }


    /**
     * Each path must be an ADTS AAC stream. The tracks are appended end to end into one track, and
     * an empty list builds a movie with no tracks.
     */
    public void concatToMp4(List<String> audioPaths, String output) throws IOException {
        List<Track> audioTracks = new LinkedList<>();
        for (int i = 0; i < audioPaths.size(); i++) {
            AACTrackImpl aacTrack = new AACTrackImpl(new FileDataSourceImpl(audioPaths.get(i)));
            audioTracks.add(aacTrack);
        }

        Movie result = new Movie();

        if (!audioTracks.isEmpty()) {
            result.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
        }

        Container out = new DefaultMp4Builder().build(result);

        FileChannel fc = new RandomAccessFile(String.format(output), "rw").getChannel();
        out.writeContainer(fc);
        fc.close();
    }

    /**
     * Receives the result of encode() on the worker thread. On failure, msg is the exception's
     * message, which may be null.
     */
    public interface Callback {
        void onResult(boolean success, String msg);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private void log(String msg) {
        Log.e("AudioCodec", msg);
    }
}
