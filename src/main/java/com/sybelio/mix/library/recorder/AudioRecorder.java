/*
 * Records microphone PCM audio into a WAV file and reports level snapshots to a callback. The
 * constructor configures an AudioRecord and registers a periodic position listener. prepare()
 * opens the output file and writes a 44-byte header with zero size fields, and start() begins
 * capture. Each periodic notification reads one buffer, appends it to the file and updates eight
 * band levels and a running peak; stop() then patches the two size fields and closes the file.
 * Calls go setOutputPath, prepare, start, then stop or release, and prepare is needed again before
 * each start because stop clears the file handle.
 */
package com.sybelio.mix.library.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.RandomAccessFile;

public class AudioRecorder {

    public static final long MAX_FILE_BYTES = 1024 * 1024 * 30;
    public static final int CHUNK_SIZE = 1024;
    public static final int FRAME_RATE = 25;
    public static final int SAMPLE_RATE = 44100;
    public static final int CHANNEL_MONO = 1;
    public static final int CHANNEL_STEREO = 2;
    public static final int BIT_DEPTH_16 = 16;
    /**
     * Passed to the AudioRecord constructor as its internal buffer size in bytes, in place of the
     * computed minimum.
     */
    public static final int RECORD_BUFFER_SIZE = 20480;
    /**
     * Divisor that maps raw samples to band levels; it is public and non-final, so changing it
     * rescales levels for every instance, e.g. a 16-bit sample of 4094 gives 2.0 before clamping.
     */
    public static int MAX_AMPLITUDE = 2047;
    private static final String MIME_TYPE = "audio/mp4a-latm";

    private static final int BAND_COUNT = 8;

    /**
     * onStart follows a successful start, onLevels follows each periodic read, and onStop receives
     * the reason passed to stop, which is -1 when release stops a running recording.
     */
    public interface RecordCallback {
        public void onStart();

        public void onLevels(LevelBands levelBands);

        public void onStop(int stopReason);

        public void onEvent(int eventCode, String message);
    }

    /**
     * A single shared instance is mutated and passed to every onLevels call, so a listener keeping
     * the reference sees it change on the next period; each field is kept within -1 to 1.
     */
    public class LevelBands {
        public float bandLevel0 = 0f;
        public float bandLevel1 = 0f;
        public float bandLevel2 = 0f;
        public float bandLevel3 = 0f;
        public float bandLevel4 = 0f;
        public float bandLevel5 = 0f;
        public float bandLevel6 = 0f;
        public float bandLevel7 = 0f;
    }

    private RecordCallback listener;
    private AudioRecord audioRecord = null;
    private int minBufferSize;
    private byte[] buffer;
    /**
     * PCM data bytes appended since start; stop writes it into both header size fields.
     */
    private int bytesWritten;
    /**
     * Frames between position notifications, which is also the number of frames read per callback.
     */
    private int notificationPeriod;
    private RandomAccessFile wavFile;
    /**
     * Highest positive sample seen since the last getPeakLevel call; stays 0 for silent or
     * all-negative input.
     */
    private int peakLevel = 0;

    private String outputPath = null;
    private int channels = CHANNEL_MONO;
    private int sampleRate = SAMPLE_RATE;
    private int bitsPerSample = BIT_DEPTH_16;
    private LevelBands bands = new LevelBands();

    public void setListener(RecordCallback listener) {
        this.listener = listener;
    }

    public AudioRecorder() {
        this(SAMPLE_RATE, CHANNEL_MONO, BIT_DEPTH_16);
    }

    /**
     * Any failure, including a state other than STATE_INITIALIZED, is swallowed: audioRecord is
     * then null or uninitialized, and prepare, start and stop do nothing because they check it. A
     * bps other than 16 selects 8-bit PCM, and a channel count other than 1 selects stereo input.
     */
    public AudioRecorder(int sampleRate, int channels, int bps) {
        try {
            int channelConfig = AudioFormat.CHANNEL_IN_MONO;
            int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
            if (bps == 16) {
                audioFormat = AudioFormat.ENCODING_PCM_16BIT;
            } else {
                audioFormat = AudioFormat.ENCODING_PCM_8BIT;
            }
            bitsPerSample = bps;

            if (channels == 1) {
                channelConfig = AudioFormat.CHANNEL_IN_MONO;
            } else {
                channelConfig = AudioFormat.CHANNEL_IN_STEREO;
            }

            this.channels = channels;
            this.sampleRate = sampleRate;

            minBufferSize = AudioRecord.getMinBufferSize(sampleRate,
                    channelConfig, audioFormat);
            // The divisor is twice the bytes per frame, so for 16-bit mono a minimum size of 4096
            // bytes gives 4096 / 4 = 1024 frames, half the minimum buffer's duration.
            notificationPeriod = minBufferSize
                    / (bitsPerSample * 2 * this.channels / 8);

            audioRecord = new AudioRecord
                    (MediaRecorder.AudioSource.DEFAULT,
                            sampleRate,
                            channelConfig,
                            audioFormat,
                            RECORD_BUFFER_SIZE
                    );

            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new Exception("AudioRecord initialization failed");
            }
            // This listener does all reading and writing during recording; without it nothing
            // after the first read reaches the file.
            audioRecord
                    .setRecordPositionUpdateListener(recordPositionListener);
            audioRecord.setPositionNotificationPeriod(notificationPeriod);
            peakLevel = 0;
            outputPath = null;
        } catch (Exception exc) {
        }
    }

    public void setOutputPath(String path) {
        try {
            outputPath = path;
        } catch (Exception exc) {
        }
    }

    /**
     * Returns the peak gathered since the previous call and resets it, so each call covers one
     * polling interval; outside recording it returns 0 and leaves the stored peak untouched.
     */
    public int getPeakLevel() {
        int rv = 0;
        if (audioRecord != null
                && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            rv = peakLevel;
            peakLevel = 0;
        }
        return rv;
    }

    /**
     * Uses the class constants, not this instance's settings: 44100 * 1 * 16 / 8 = 88200, even for
     * a stereo or 8-bit recorder.
     */
    public static long getBytesPerSecond() {
        return SAMPLE_RATE * CHANNEL_MONO * BIT_DEPTH_16 / 8;
    }

    /**
     * Does nothing unless the recorder initialized and is not recording. A null outputPath makes
     * the RandomAccessFile constructor throw, which is swallowed, leaving wavFile and buffer unset
     * so start() does nothing.
     */
    public void prepare() {
        try {
            if (audioRecord != null
                    && audioRecord.getState() == AudioRecord.STATE_INITIALIZED
                    && audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                wavFile = new RandomAccessFile(outputPath, "rw");
                wavFile.setLength(0); // Truncate any existing file content
                // RandomAccessFile writes multi-byte values big-endian, so each numeric field goes
                // through reverseBytes to get the little-endian layout WAV uses; the zero
                // placeholders need no swapping.
                wavFile.writeBytes("RIFF");
                // This field sits at offset 4, where stop() seeks back to.
                wavFile.writeInt(0); // Final file size not known yet, write 0
                wavFile.writeBytes("WAVE");
                wavFile.writeBytes("fmt ");
                wavFile.writeInt(Integer.reverseBytes(16)); // Sub-chunk size, 16 for PCM
                wavFile.writeShort(Short.reverseBytes((short) 1)); // AudioFormat, 1 for PCM
                wavFile.writeShort(Short.reverseBytes((short) channels)); // Number of channels, 1 for mono
                wavFile.writeInt(Integer.reverseBytes(sampleRate)); // Sample rate
                // For 44100 Hz 16-bit mono this is 88200 bytes per second, and block align below
                // is 2.
                wavFile.writeInt(Integer.reverseBytes(sampleRate * bitsPerSample
                        * channels / 8)); // Byte rate, SampleRate * NumberOfChannels * BitsPerSample / 8
                wavFile.writeShort(Short
                        .reverseBytes((short) (channels * bitsPerSample / 8))); // Block align, NumberOfChannels * BitsPerSample / 8
                wavFile.writeShort(Short.reverseBytes((short) bitsPerSample)); // Bits per sample
                wavFile.writeBytes("data");
                // Offset 40, the last header field; PCM data starts at byte 44.
                wavFile.writeInt(0); // Data chunk size not known yet, write 0
                // One period in bytes: frames * bytes per sample * channels, e.g. 1024 * 2 * 1 =
                // 2048 for 16-bit mono.
                buffer = new byte[notificationPeriod * bitsPerSample / 8
                        * channels];
            }
        } catch (Exception exc) {

        }
    }

    /**
     * Stops with reason -1, which fires onStop only if recording was running, before releasing the
     * native recorder.
     */
    public void release() {
        stop(-1);
        if (audioRecord != null) {
            audioRecord.release();
        }
    }

    /**
     * Needs a prior successful prepare(), since buffer and wavFile are checked here and stop
     * clears wavFile.
     */
    public void start() {
        if (audioRecord != null
                && audioRecord.getState() == AudioRecord.STATE_INITIALIZED
                && audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING
                && buffer != null
                && wavFile != null) {
            bytesWritten = 0;
            audioRecord.startRecording();
            // These bytes are not written to the file; the first periodic callback overwrites
            // buffer, so the saved audio begins after this read.
            audioRecord.read(buffer, 0, buffer.length); // Initial read from the audio buffer
            if (listener != null) {
                listener.onStart();
            }
        }
    }

    /**
     * Only acts while recording. E.g. 88200 data bytes give 88236 at offset 4 and 88200 at offset
     * 40. An IOException while patching is swallowed, but wavFile is still set to null and onStop
     * still fires.
     */
    public void stop(int stopReason) {
        if (audioRecord != null
                && audioRecord.getState() == AudioRecord.STATE_INITIALIZED
                && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
            try {
                wavFile.seek(4); // Write size to RIFF header
                wavFile.writeInt(Integer.reverseBytes(36 + bytesWritten));

                wavFile.seek(40); // Write size to Subchunk2Size field
                wavFile.writeInt(Integer.reverseBytes(bytesWritten));

                wavFile.close();
            } catch (IOException ex) {

            }
            wavFile = null;
            if (this.listener != null) {
                listener.onStop(stopReason);
            }
        }
    }

    /**
     * Builds a little-endian sample: b1 is masked to an unsigned low byte and b2 supplies the
     * sign-extended high byte, so (0x00, 0x04) gives 1024 and (0xFF, 0xFF) gives -1.
     */
    private short bytesToShort(byte b1, byte b2) {
        return (short) (((b2 << 8) | (b1 & 0xff)));
    }

    /**
     * Runs each time the recorder passes notificationPeriod more frames.
     */
    private AudioRecord.OnRecordPositionUpdateListener recordPositionListener = new AudioRecord.OnRecordPositionUpdateListener() {

        public void onPeriodicNotification(AudioRecord recorder) {
            // A negative error code from read makes the write below throw, and the catch skips the
            // rest of this period.
            int numBytes = audioRecord.read(buffer, 0, buffer.length);
            try {
                wavFile.write(buffer, 0, numBytes);
                bytesWritten += numBytes;
                short sh = 0;
                //16bit
                if (bitsPerSample == BIT_DEPTH_16) {
                    // Counts 2-byte samples; in stereo, left and right samples are walked as one
                    // interleaved sequence.
                    int nSampleCount = numBytes / 2;
                    // Splits samples into eight runs: with 1024 samples nMod is 128, so bands 0 to
                    // 7 take indices 0, 128, ..., 896, and leftovers past 8 * nMod match no band.
                    // With fewer than eight samples nMod is 0, the division throws
                    // ArithmeticException, and the catch skips onLevels.
                    int nMod = nSampleCount / BAND_COUNT;
                    for (int i = 0; i < nSampleCount; i++) {
                        sh = bytesToShort(buffer[2 * i], buffer[2 * i + 1]);
                        if (sh > peakLevel) {
                            peakLevel = sh;
                        }

                        // Each band takes one instantaneous sample, the first of its run, divided
                        // by MAX_AMPLITUDE and clamped; full-scale 32767 gives about 16.0, stored
                        // as 1.0.
                        if (0 == i / nMod && 0 == i % nMod) {
                            // Scaled by MAX_AMPLITUDE: 1024 / 2047 is about 0.5. Values above 1
                            // are clamped to 1, and values below -1 are clamped to -1.
                            bands.bandLevel0 = (((float) sh) * 1.0f / MAX_AMPLITUDE);
                            if ((bands.bandLevel0 > 1.0f)) {
                                bands.bandLevel0 = 1.0f;
                            } else if (bands.bandLevel0 < -1.0f) {
                                bands.bandLevel0 = -1.0f;
                            }
                        } else if (1 == i / nMod && 0 == i % nMod) {
                            bands.bandLevel1 = (((float) sh) * 1.0f / MAX_AMPLITUDE);
                            if ((bands.bandLevel1 > 1.0f)) {
                                bands.bandLevel1 = 1.0f;
                            } else if (bands.bandLevel1 < -1.0f) {
                                bands.bandLevel1 = -1.0f;
                            }
                        } else if (2 == i / nMod && 0 == i % nMod) {
                            bands.bandLevel2 = (((float) sh) * 1.0f / MAX_AMPLITUDE);
                            if ((bands.bandLevel2 > 1.0f)) {
                                bands.bandLevel2 = 1.0f;
                            } else if (bands.bandLevel2 < -1.0f) {
                                bands.bandLevel2 = -1.0f;
                            }
                        } else if (3 == i / nMod && 0 == i % nMod) {
                            bands.bandLevel3 = (((float) sh) * 1.0f / MAX_AMPLITUDE);
                            if ((bands.bandLevel3 > 1.0f)) {
                                bands.bandLevel3 = 1.0f;
                            } else if (bands.bandLevel3 < -1.0f) {
                                bands.bandLevel3 = -1.0f;
                            }
                        } else if (4 == i / nMod && 0 == i % nMod) {
                            bands.bandLevel4 = (((float) sh) * 1.0f / MAX_AMPLITUDE);
                            if ((bands.bandLevel4 > 1.0f)) {
                                bands.bandLevel4 = 1.0f;
                            } else if (bands.bandLevel4 < -1.0f) {
                                bands.bandLevel4 = -1.0f;
                            }
                        } else if (5 == i / nMod && 0 == i % nMod) {
                            bands.bandLevel5 = (((float) sh) * 1.0f / MAX_AMPLITUDE);
                            if ((bands.bandLevel5 > 1.0f)) {
                                bands.bandLevel5 = 1.0f;
                            } else if (bands.bandLevel5 < -1.0f) {
                                bands.bandLevel5 = -1.0f;
                            }
                        } else if (6 == i / nMod && 0 == i % nMod) {
                            bands.bandLevel6 = (((float) sh) * 1.0f / MAX_AMPLITUDE);
                            if ((bands.bandLevel6 > 1.0f)) {
                                bands.bandLevel6 = 1.0f;
                            } else if (bands.bandLevel6 < -1.0f) {
                                bands.bandLevel6 = -1.0f;
                            }
                        } else if (7 == i / nMod && 0 == i % nMod) {
                            bands.bandLevel7 = (((float) sh) * 1.0f / MAX_AMPLITUDE);
                            if ((bands.bandLevel7 > 1.0f)) {
                                bands.bandLevel7 = 1.0f;
                            } else if (bands.bandLevel7 < -1.0f) {
                                bands.bandLevel7 = -1.0f;
                            }
                        }
                    }

                    // Sent once per period after the bands are updated, always with the same
                    // shared object.
                    if (listener != null) {
                        listener.onLevels(bands);
                    }
                } else {
                    // byteMax is the largest signed byte visited so far; bands 6 and 7 report it
                    // instead of a single byte.
                    byte byteMax = buffer[0];
                    // Visits bytes 0 to numBytes / 2 - 1 and splits them into eight runs as in the
                    // 16-bit path.
                    int nSampleCount = numBytes / 2;
                    int nMod = nSampleCount / BAND_COUNT;
                    for (int i = 0; i < nSampleCount; i++) {
                        if (buffer[i] > peakLevel) peakLevel = buffer[i];

                        if (buffer[i] > byteMax) {
                            byteMax = buffer[i];
                        }

                        if (0 == i / nMod && 0 == i % nMod) {
                            // Bytes are signed, so values lie in -128..127; with MAX_AMPLITUDE at
                            // 2047 results stay within about ±0.063 and the clamps do not trigger.
                            bands.bandLevel0 = ((float) buffer[i]) * 1.0f / MAX_AMPLITUDE;
                            if ((bands.bandLevel0 > 1.0f)) {
                                bands.bandLevel0 = 0.0f;
                            } else if (bands.bandLevel0 < -1.0f) {
                                bands.bandLevel0 = -1.0f;
                            }
                        } else if (1 == i / nMod && 0 == i % nMod) {
                            bands.bandLevel1 = ((float) buffer[i]) * 1.0f / MAX_AMPLITUDE;
                            if ((bands.bandLevel1 > 1.0f)) {
                                bands.bandLevel1 = 0.0f;
                            } else if (bands.bandLevel1 < -1.0f) {
                                bands.bandLevel1 = -1.0f;
                            }
                        } else if (2 == i / nMod && 0 == i % nMod) {
                            bands.bandLevel2 = ((float) buffer[i]) * 1.0f / MAX_AMPLITUDE;
                            if ((bands.bandLevel2 > 1.0f)) {
                                bands.bandLevel2 = 0.0f;
                            } else if (bands.bandLevel2 < -1.0f) {
                                bands.bandLevel2 = -1.0f;
                            }
                        } else if (3 == i / nMod && 0 == i % nMod) {
                            bands.bandLevel3 = ((float) buffer[i]) * 1.0f / MAX_AMPLITUDE;
                            if ((bands.bandLevel3 > 1.0f)) {
                                bands.bandLevel3 = 0.0f;
                            } else if (bands.bandLevel3 < -1.0f) {
                                bands.bandLevel3 = -1.0f;
                            }
                        } else if (4 == i / nMod && 0 == i % nMod) {
                            bands.bandLevel4 = ((float) buffer[i]) * 1.0f / MAX_AMPLITUDE;
                            if ((bands.bandLevel4 > 1.0f)) {
                                bands.bandLevel4 = 0.0f;
                            } else if (bands.bandLevel4 < -1.0f) {
                                bands.bandLevel4 = -1.0f;
                            }
                        } else if (5 == i / nMod && 0 == i % nMod) {
                            bands.bandLevel5 = ((float) buffer[i]) * 1.0f / MAX_AMPLITUDE;
                            if ((bands.bandLevel5 > 1.0f)) {
                                bands.bandLevel5 = 0.0f;
                            } else if (bands.bandLevel5 < -1.0f) {
                                bands.bandLevel5 = -1.0f;
                            }
                        } else if (6 == i / nMod && 0 == i % nMod) {
                            bands.bandLevel6 = ((float) byteMax) * 1.0f / MAX_AMPLITUDE;
                            if ((bands.bandLevel6 > 1.0f)) {
                                bands.bandLevel6 = 0.0f;
                            } else if (bands.bandLevel6 < -1.0f) {
                                bands.bandLevel6 = -1.0f;
                            }
                        } else if (7 == i / nMod && 0 == i % nMod) {
                            bands.bandLevel7 = ((float) byteMax) * 1.0f / MAX_AMPLITUDE;
                            if ((bands.bandLevel7 > 1.0f)) {
                                bands.bandLevel7 = 0.0f;
                            } else if (bands.bandLevel7 < -1.0f) {
                                bands.bandLevel7 = -1.0f;
                            }
                        }
                    }

                    if (listener != null) {
                        listener.onLevels(bands);
                    }
                }
            } catch (Exception e) {

            }
        }

        public void onMarkerReached(AudioRecord recorder) {
            //NOT USED
        }
    };
}
