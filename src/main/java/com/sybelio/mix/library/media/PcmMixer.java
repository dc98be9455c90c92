/*
 * Mixes a sequence of overlay PCM files onto a base PCM stream, writing 16-bit samples scaled by
 * the base and overlay volumes to one output file. The setters store the base path, overlay list,
 * per-overlay gap and slot lengths and the two volumes on a shared instance. mixTracks then walks
 * the base stream once: for each overlay it copies base up to the overlay's start, mixes the two
 * streams sample by sample, and copies more base if the overlay ended well short of its slot, then
 * copies the rest of the base. Success is posted to the main thread; errors are reported on the
 * calling thread.
 */
package com.sybelio.mix.library.media;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sybelio.mix.library.util.AppResources;
import com.sybelio.mix.library.util.AudioConfig;
import com.sybelio.mix.library.util.PcmUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Mixes the single pcm tracks into a common stream.
 */
public class PcmMixer {

    /**
     * Parallel lists: entry j of durations gives, in units of AudioConfig.bytesPerUnit, how much
     * base is copied before overlay j starts, and entry j of offsets gives the length of overlay
     * j's slot; both must hold at least as many entries as inputFiles.
     */
    private List<String> inputFiles;

    private List<Integer> durations;

    private List<Integer> offsets;

    private String basePath;

    private String outputPath;

    /**
     * Multipliers applied to every base and overlay sample; with the default base volume, a base
     * sample of 1000 becomes 300.
     */
    private float baseVolume = 0.3f;

    private float overlayVolume = 0.7f;


    /**
     * Created on first use and shared, so sources, lengths and volumes stay set from one mixTracks
     * call to the next.
     */
    private static PcmMixer instance;

    public static PcmMixer getInstance() {
        if (instance == null) {
            instance = new PcmMixer();
        }
        return instance;
    }

    public void setSources(String base, List<String> pcmList, String output) {
        inputFiles = pcmList;
        basePath = base;
        outputPath = output;
    }

    public void setDurations(List<Integer> wavDuration) {
        durations = wavDuration;
    }

    public void setOffsets(List<Integer> offset) {
        offsets = offset;
    }

    public void setVolumes(float base, float overlay) {
        baseVolume = base;
        overlayVolume = overlay;
    }

    /**
     * Runs on the caller's thread, reading both streams in 512-byte chunks of 256 samples so
     * resultBuffer always has room for one chunk; after each conversion only the bytes for the
     * samples filled in that pass are written.
     */
    public void mixTracks(final boolean mixWithLibirary, final MixCallback request) {
        long startTime = System.currentTimeMillis();
        byte[] inputBuffer0 = new byte[512];
        byte[] inputBuffer1 = new byte[512];
        short[] resultBuffer = new short[256];
        final Handler mHandler = new Handler(Looper.getMainLooper());
        FileInputStream in0, in1 = null;
        FileOutputStream out;
        in0 = AppResources.openInputStream(basePath);
        out = AppResources.openOutputStream(outputPath);
        try {
            int bytesRead0, bytesRead1;
            boolean spentInput0 = false, spentInput1 = false;

            // read base file and mix with overlay files if files are present
            if (inputFiles != null && basePath.length() != 0) {
                // With no overlay list or an empty base path this loop is skipped and the base is
                // only copied at base volume. Overlays are laid down in list order along a single
                // pass of the base, so each gap from durations is measured from where the previous
                // overlay's slot ended, not from the start of the base.
                for (int j = 0; j < inputFiles.size(); j++) {
                    String path = inputFiles.get(j);
                    int files_wav_duration = durations.get(j) * AudioConfig.bytesPerUnit;
                    long files_long_duration = offsets.get(j) * AudioConfig.bytesPerUnit;
                    long in1_total_read = 0;
                    spentInput1 = false;
                    in1 = AppResources.openInputStream(path);

                    // copy the base stream until the overlay's start position
                    while (!spentInput0 && files_wav_duration > 0) {
                        // The gap is counted down per whole read, so up to 511 extra bytes can be
                        // copied, and a gap of 0 copies nothing; reaching the end of the base here
                        // breaks out without setting spentInput0, which the next loop's read of -1
                        // then sets.
                        bytesRead0 = in0.read(inputBuffer0);
                        int min = bytesRead0 / 2;
                        for (int i = 0; i < min; i++) {
                            short sample0 = PcmUtils.toSample(inputBuffer0[i * 2], inputBuffer0[i * 2 + 1], false);
                            // Compound assignment narrows back to short by truncation, e.g. 1000
                            // times 0.3 gives 300 and -1001 times 0.3 gives -300.
                            sample0 *= baseVolume;
                            resultBuffer[i] = sample0;
                        }
                        files_wav_duration -= bytesRead0;
                        if (min > 0) {
                            byte[] result = PcmUtils.toBytes(resultBuffer, false);
                            out.write(result, 0, min * 2);
                        }
                        if (bytesRead0 <= 0) {
                            break;
                        }
                    }

                    while (!spentInput0 && !spentInput1) {
                        bytesRead1 = in1.read(inputBuffer1);
                        if (bytesRead1 < 0) {
                            spentInput1 = true;
                        } else {
                            in1_total_read += bytesRead1;
                        }
                        // stop the overlay once its slot plus a margin has been read
                        if (in1_total_read >= (AudioConfig.bytesPerUnit * 50 + files_long_duration)) {
                            // For a slot of 100 units, the overlay stops once 150 units of it have
                            // been read.
                            spentInput1 = true;
                        }
                        bytesRead0 = in0.read(inputBuffer0); // mix input buffers
                        // Either count may be -1 at end of stream: base at -1 with overlay at 512
                        // gives min -1, so nothing is mixed and all 256 overlay samples are scaled
                        // alone; overlay at -1 with base at 300 copies 150 base samples.
                        int min = Math.min(bytesRead0, bytesRead1);
                        int max = Math.max(bytesRead0, bytesRead1);
                        // base stream finished
                        if (bytesRead0 < 0) {
                            spentInput0 = true;
                        }
                        // mix the samples both buffers hold
                        for (int i = 0; i < min / 2; i++) {
                            short sample = PcmUtils.mixSamples(inputBuffer0[i * 2], inputBuffer0[i * 2 + 1],
                                    inputBuffer1[i * 2], inputBuffer1[i * 2 + 1], baseVolume, overlayVolume, false);
                            resultBuffer[i] = sample;
                        }
                        if (bytesRead0 != bytesRead1) {
                            // continue to feed result buffer either with base or overlay input

                            if (bytesRead0 > bytesRead1) {
                                for (int i = min / 2; i < max / 2; i++) {
                                    short sample = PcmUtils.toSample(inputBuffer0[i * 2], inputBuffer0[i * 2 + 1], false);
                                    sample = (short) (sample * baseVolume);
                                    resultBuffer[i] = sample;
                                }
                            } else { // the overlay read more bytes than the base
                                for (int i = min / 2; i < max / 2; i++) {
                                    short sample = PcmUtils.toSample(inputBuffer1[i * 2], inputBuffer1[i * 2 + 1], false);
                                    sample = (short) (sample * overlayVolume);
                                    resultBuffer[i] = sample;
                                }
                            }
                        }
                        // For base 300 and overlay 512 bytes, this writes 150 mixed samples and
                        // then 106 overlay-only samples, 512 bytes in all.
                        if (max / 2 > 0) {
                            byte[] result = PcmUtils.toBytes(resultBuffer, false);
                            out.write(result, 0, (max / 2) * 2);
                        }
                    }
                    // overlay finished early: copy the base stream for the rest of its slot

                    files_long_duration -= in1_total_read;
                    // in1_total_read includes the 50-unit margin when the overlay ran to its
                    // limit, so a 100-unit slot is left at -50 here and this copy is skipped; a
                    // 30-unit overlay file in a 100-unit slot leaves 70, and base is copied until
                    // fewer than 50 units remain, about 20 units.
                    while (!spentInput0 && spentInput1 && files_long_duration >= (AudioConfig.bytesPerUnit * 50)) {
                        bytesRead0 = in0.read(inputBuffer0);
                        for (int i = 0; i < bytesRead0 / 2; i++) {
                            short sample0 = PcmUtils.toSample(inputBuffer0[i * 2], inputBuffer0[i * 2 + 1], false);
                            sample0 *= baseVolume;
                            resultBuffer[i] = sample0;
                        }
                        files_long_duration -= bytesRead0;
                        if (bytesRead0 / 2 > 0) {
                            byte[] result = PcmUtils.toBytes(resultBuffer, false);
                            out.write(result, 0, (bytesRead0 / 2) * 2);
                        }
                        if (files_long_duration <= 0 || bytesRead0 <= 0) {
                            break;
                        }
                    }
                    // Each overlay's stream is closed before the next one is opened from its own
                    // start.
                    if (in1 != null) {
                        in1.close();
                    }
                }
            }
            // Copies the remainder of the base at base volume; with no overlays it produces the
            // whole output.
            while (!spentInput0) {
                bytesRead0 = in0.read(inputBuffer0);
                int min = bytesRead0 / 2;

                // base stream finished
                if (bytesRead0 < 0) {
                    // The end-of-stream read is checked before any conversion, so no bytes are
                    // written for it.
                    break;
                }

                for (int i = 0; i < min; i++) {
                    short sample0 = PcmUtils.toSample(inputBuffer0[i * 2], inputBuffer0[i * 2 + 1], false);
                    sample0 = (short) (sample0 * baseVolume);
                    resultBuffer[i] = sample0;
                }
                if (min > 0) {
                    byte[] result = PcmUtils.toBytes(resultBuffer, false);
                    out.write(result, 0, min * 2);
                }
            }
            // A close failure is only logged, and success is still posted.
            try {
                out.close();
                in0.close();
            } catch (IOException e) {
                Log.e("关闭合成输入音频流异常", e.getMessage());
            }
            // onSuccess runs later on the main thread, whereas onError below runs directly on the
            // thread that called mixTracks.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (null != request) {
                        request.onSuccess();
                    }
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
            if (null != request) {
                request.onError(e.getMessage());
            }
        } catch (Exception e) {
            e.getMessage();
            if (null != request) {
                request.onError(e.getMessage());
            }
        }
    }
}
