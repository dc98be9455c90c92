/*
 * Decodes the first audio track of a media file into raw PCM bytes on a background thread, using
 * one shared instance whose extractor, codec and buffer arrays are set up by prepare and then read
 * by the decode loop. Callers set the source and output paths, call prepare to open the extractor
 * and start the codec, then call startDecoding, which runs writePcm on a new thread. writePcm
 * feeds compressed samples in and writes decoded bytes out until the codec signals end of stream
 * or the thread is interrupted. Completion reaches the listener from the decoding thread, while
 * setup errors reach it on the thread that called prepare.
 */
package com.sybelio.mix.library.media;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.sybelio.mix.library.util.AppResources;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Decodes the audio track of a media file to raw PCM.
 */
public class AudioDecoder {

    private MediaCodec codec;

    private MediaExtractor extractor;

    /**
     * Codec-owned arrays indexed by the buffer indices that dequeueInputBuffer and
     * dequeueOutputBuffer return; outputBuffers is fetched again when the codec reports
     * INFO_OUTPUT_BUFFERS_CHANGED.
     */
    private ByteBuffer[] inputBuffers;

    private ByteBuffer[] outputBuffers;

    private MediaCodec.BufferInfo bufferInfo;

    private String sourcePath;

    private String outputPath;

    /**
     * The decode thread started by startDecoding; interruptThread clears it and joins the old one.
     */
    private Thread thread;

    private FileOutputStream outputStream;

    /**
     * These three are filled from the selected track's format in configureDecoder; when a key is
     * missing they keep their earlier values (starting at 0, 0 and 1), and because the instance is
     * shared, values from a previous file can carry over.
     */
    private int bitrate = 0;

    private int sampleRate = 0;

    private int channelCount = 1;

    /**
     * Created on the first getInstance call and shared by all callers, so paths, codec and
     * listener set by one caller are seen by the next.
     */
    private static AudioDecoder instance;

    public interface DecodeListener {

        void onComplete();

        void onError(String error);
    }

    private DecodeListener listener;

    public static AudioDecoder getInstance() {
        if (instance == null) {
            instance = new AudioDecoder();
        }
        return instance;
    }

    public void setPaths(String source, String output) {
        sourcePath = source;
        outputPath = output;
    }

    public void prepare() {
        // A running decode is stopped first so that configureDecoder, which releases the codec and
        // extractor, does not pull them out from under writePcm; setPaths must come before this,
        // since both paths are read here.
        interruptThread();
        configureDecoder();
    }

    /**
     * Interrupts any earlier decode thread and waits for it to end before starting a new one.
     */
    public void startDecoding() {
        logMessage("start");
        interruptThread();
        thread = new Thread(new DecodeTask());
        thread.start();
    }

    private class DecodeTask implements Runnable {

        @Override
        public void run() {
            logMessage("begin-------:" + System.currentTimeMillis());
            writePcm();
        }
    }

    /**
     * Sets the interrupt flag, drops the reference and waits for the thread to end.
     */
    public void interruptThread() {
        try {
            if (null != thread) {
                // The field is cleared before joining, so a second call made during the wait finds
                // no thread and returns at once.
                Thread old = thread;
                thread = null;
                old.interrupt();
                // join blocks until writePcm sees the interrupt at the top of its loop, which can
                // take up to two 5000-microsecond dequeue waits plus any pending write.
                old.join();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void configureDecoder() {
        try {
            // Codec and extractor from an earlier prepare are released before new ones are made.
            releaseCodec();
            extractor = new MediaExtractor();
            String mime = "";
            MediaFormat format = null;
            codec = null;
            AppResources.prepareFile(outputPath);
            // Open the audio file
            extractor.setDataSource(sourcePath);

            // Select the audio track and open the codec and stream
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                format = extractor.getTrackFormat(i);
                mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("audio")) {
                    extractor.selectTrack(i);
                    codec = MediaCodec.createDecoderByType(mime);
                    codec.configure(format, null, null, 0);
                    // Reading stops at the first key that is missing and throws, so a format
                    // without KEY_BIT_RATE still records the sample rate but keeps the old bitrate
                    // and channel count.
                    try {
                        sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                        bitrate = format.getInteger(MediaFormat.KEY_BIT_RATE);
                        channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
            // If no track was audio, codec is still null here and this call throws, which the
            // catch below reports through onError.
            codec.start();
            // writePcm relies on these arrays and on bufferInfo, so decoding must not start until
            // this setup has succeeded.
            inputBuffers = codec.getInputBuffers();
            outputBuffers = codec.getOutputBuffers();
            bufferInfo = new MediaCodec.BufferInfo();
        } catch (Exception e) {
            e.getMessage();
            if (null != listener) {
                listener.onError(e.getMessage());
            }
        }
    }

    /**
     * Runs the codec in synchronous mode: each pass offers at most one input sample and takes at
     * most one output buffer, each wait capped at 5000 microseconds, so input and output advance
     * together without either side blocking for long.
     */
    public void writePcm() {
        long time = System.currentTimeMillis();
        try {
            // The output file is opened fresh here, replacing any bytes it held before.
            FileOutputStream outputStream = new FileOutputStream(outputPath);
            boolean sawInputEOS = false;
            boolean sawOutputEOS = false;
            int totalRawSize = 0;
            while (!sawOutputEOS && !Thread.currentThread().isInterrupted()) {
                if (!sawInputEOS) {
                    int inputBufIndex = codec.dequeueInputBuffer(5000);

                    if (inputBufIndex >= 0) {
                        ByteBuffer dstBuf = inputBuffers[inputBufIndex];
                        int sampleSize = extractor.readSampleData(dstBuf, 0);
                        // readSampleData returns a negative size once the track is exhausted; an
                        // empty buffer flagged END_OF_STREAM tells the codec to flush, and no
                        // further input is offered after it.
                        if (sampleSize < 0) {
                            logMessage("saw input eos");
                            sawInputEOS = true;
                            codec.queueInputBuffer(inputBufIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        } else {
                            long presentationTimeUs = extractor.getSampleTime();
                            codec.queueInputBuffer(inputBufIndex, 0, sampleSize, presentationTimeUs, 0);
                            // The extractor advances only after the current sample is queued, so
                            // no sample is skipped or read twice.
                            extractor.advance();
                        }
                    }
                }

                int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 5000);

                if (outputBufferIndex >= 0) {
                    // Config buffers carry codec setup data, not PCM, so they are returned without
                    // being written.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        logMessage("audio encoder: codec config buffer");
                        codec.releaseOutputBuffer(outputBufferIndex, false);
                        continue;
                    }

                    if (bufferInfo.size != 0) {
                        ByteBuffer outBuf = outputBuffers[outputBufferIndex];

                        ((Buffer) outBuf).position(bufferInfo.offset);
                        ((Buffer) outBuf).limit(bufferInfo.offset + bufferInfo.size);

                        byte[] data = new byte[bufferInfo.size];
                        outBuf.get(data);

                        totalRawSize += data.length;

                        outputStream.write(data);
                    }

                    // Every dequeued output buffer is handed back, written or not; otherwise the
                    // codec runs out of output buffers and stalls.
                    codec.releaseOutputBuffer(outputBufferIndex, false);

                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        logMessage("saw output EOS");
                        sawOutputEOS = true;
                    }
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    // Indices returned after this status refer to the new array, so it must be
                    // fetched again before the next output buffer is read.
                    outputBuffers = codec.getOutputBuffers();
                    logMessage("output buffers have changed.");
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The new format is only logged; decoded bytes keep being written as they
                    // come, so the file holds raw samples with no header.
                    MediaFormat outputFormat = codec.getOutputFormat();
                    logMessage("output format has changed to " + outputFormat);
                }
            }
            outputStream.close();
            // Integer division logs whole seconds, so a 2500 ms run shows as 2.
            logMessage("time:" + (System.currentTimeMillis() - time) / 1000);
            // An interrupted run closes the file but reports neither completion nor error.
            if (null != listener && !Thread.currentThread().isInterrupted()) {
                listener.onComplete();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onError(e.getMessage());
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onError(e.getMessage());
            }
        } catch (Exception e) {
            // Any other exception, such as a codec state error, reaches the listener without a
            // stack trace.
            if (null != listener) {
                listener.onError(e.getMessage());
            }
        }
    }

    public void closeStream() {
        try {
            if (null != outputStream) {
                outputStream.close();
                outputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        releaseCodec();
    }

    /**
     * Stops and releases the codec and releases the extractor, nulling each so a repeated call
     * does nothing; an exception is printed, not rethrown.
     */
    public void releaseCodec() {
        try {
            if (null != extractor) {
                extractor.release();
                extractor = null;
            }

            if (null != codec) {
                codec.stop();
                codec.release();
                codec = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(DecodeListener listener) {
        this.listener = listener;
    }

    private void logMessage(String message) {
        Log.e("AudioCodec", message);
    }
}
