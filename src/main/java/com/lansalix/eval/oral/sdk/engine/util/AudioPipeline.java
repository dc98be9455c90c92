/*
 * Keeps one recording's audio in two forms. PcmStore collects raw frames, and OpusStore encodes
 * PCM into length-prefixed Opus packets, passing each to the session's current state as soon as it
 * is made. The constructor publishes itself through the static instance and source fields and
 * points the alias fields at the two stores: dump and offlineFrames are the PCM store, and queue,
 * onlineFrames and packetQueue are the Opus store. OpusStreamReader reads the stored packets back
 * as bytes, and release frees the encoder and drops both stores.
 */
package com.lansalix.eval.oral.sdk.engine.util;

import cn.yunzhisheng.lorsano.sdk.OpusEncoder;
import com.gallaren.GallaRen;
import com.g.a.a.a.a.listener.Session;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

public class AudioPipeline {

    public static AudioPipeline instance;

    /** The current pipeline under the name the arbitrator uses; cleared by it on close. */
    public static AudioPipeline source;

    static final String TAG = "Store";

    public PcmStore pcmStore;

    public OpusStore opusStore;

    public PcmStore dump, offlineFrames;

    public OpusStore queue, onlineFrames, packetQueue;

    public AudioPipeline() {
        instance = this;
        source = this;
        pcmStore = new PcmStore();
        opusStore = new OpusStore();
        dump = offlineFrames = pcmStore;
        queue = onlineFrames = packetQueue = opusStore;
    }

    public static class PcmStore {
        LinkedList<byte[]> chunks = new LinkedList<>();

        public void storePcm(byte[] data) {
            // Assertions run only when enabled, so a chunk of another size is still stored, while
            // getTotalBytes counts every chunk as FRAME_BYTES.
            assert data.length == GallaRen.FRAME_BYTES;
            Logger2.instance.info(TAG, "store " + data.length + "pcm");
            chunks.add(data);
        }

        public int getTotalBytes() {
            return chunks.size() * GallaRen.FRAME_BYTES;
        }

        public byte[] getChunk(int index, OpusType opusType) {
            byte[] item = chunks.get(index);
            // An offline read hands the chunk out once: the slot then holds null, so later reads
            // of that index return null while the chunk count stays the same.
            if (opusType.equals(OpusType.offline)) {
                chunks.set(index, null);
            }
            return item;
        }

        public int getChunkCount() {
            return chunks.size();
        }

        public void write(byte[] data) {
            storePcm(data);
        }

        public int size() {
            return getChunkCount();
        }

        public byte[] get(int index, OpusType opusType) {
            return getChunk(index, opusType);
        }

        public void clearChunk(int index) {
            // Replaces the data with an empty array instead of removing it, so later chunk indexes
            // do not shift.
            chunks.set(index, new byte[0]);
        }
    }

    public static class OpusStore {
        public LinkedList<byte[]> packets = new LinkedList<>();
        OpusEncoder encoder = new OpusEncoder();

        int totalBytes = 0;

        // Each packet is the encoded frame prefixed with its length as two little-endian bytes.
        public void storeEncoded(byte[] pcm, Session session) {
            // The length must be a multiple of 640. Otherwise the last arraycopy reads past the
            // end and throws IndexOutOfBoundsException.
            assert pcm.length % 640 == 0;
            byte[] outBuf = new byte[1024];
            byte[] chunk = new byte[640];
            int progress = 0;
            int encodedBytes = 0;
            while (progress < pcm.length) {
                System.arraycopy(pcm, progress, chunk, 0, chunk.length);
                int outLen = encoder.encode(chunk, outBuf);

                // Example: outLen 300 (0x012C) gives header bytes 0x2C then 0x01 and a 302-byte
                // packet. This is little-endian, unlike ResultMapper's big-endian ints.
                byte[] opusPack = new byte[outLen + 2];
                if (opusPack.length > 0) {
                    opusPack[0] = (byte) ((outLen & 0x000000FF) >> 0);
                }
                if (opusPack.length > 1) {
                    opusPack[1] = (byte) ((outLen & 0x0000FF00) >> 8);
                }
                System.arraycopy(outBuf, 0, opusPack, 2, outLen);

                progress += chunk.length;
                encodedBytes += opusPack.length;

                packets.add(opusPack);

                // Each packet reaches the session state before the next piece is encoded.
                // totalBytes includes the two header bytes of each packet.
                session.getState().onOpusData(session, opusPack, 0, opusPack.length);

                totalBytes += opusPack.length;
            }

            Logger2.instance.info(TAG, "store " + encodedBytes + " opus");
        }

        public int getTotalBytes() {
            return totalBytes;
        }

        public void enqueue(byte[] pcm, Session session) {
            storeEncoded(pcm, session);
        }

        public int size() {
            return getPacketCount();
        }

        public byte[] get(int index, OpusType opusType) {
            return getPacket(index, opusType);
        }

        public int getPacketCount() {
            return packets.size();
        }

        public byte[] getPacket(int index, OpusType opusType) {
            return packets.get(index);
        }

        class OpusStreamReader extends InputStream {

            /**
             * position is the index of the next packet, and byteOffset is how many of its bytes
             * read() has already taken. Both start at zero.
             */
            int position = 0;

            int byteOffset = 0;

            private OpusType source;

            public OpusStreamReader(OpusType source) {
                this.source = source;
            }

            @Override
            public int available() throws IOException {
                // Starts negative to subtract the bytes already consumed from the current packet.
                int total = -byteOffset;
                for (int i = position; i < getPacketCount(); i++) {
                    total += getPacket(i, source).length;
                }

                return total;
            }

            @Override
            public int read() throws IOException {
                if (position < getPacketCount()) {
                    byte[] packet = getPacket(position, source);
                    int value = packet[byteOffset++] & 0xFF;
                    if (byteOffset >= packet.length) {
                        byteOffset = 0;
                        position++;
                    }
                    return value;
                }
                // This is reached only past the last packet, where read(buf) copies nothing and
                // returns 0, so this method returns 0 at the end rather than -1.
                byte[] buf = new byte[1];
                int len = read(buf);
                if (len > 0) {
                    return buf[0];
                }
                return len;
            }

            /**
             * Copies only whole packets (or the rest of one partly consumed by read()) and stops at
             * the first packet larger than the remaining
             * space. It returns 0, never -1, both at the end and when the next packet does not
             * fit.
             */
            @Override
            public int read(byte[] b, int off, int len) {
                int total = 0;
                int toRead = len;
                int dstPos = off;
                while (position < getPacketCount()) {
                    byte[] packet = getPacket(position, source);
                    int remaining = packet.length - byteOffset;
                    // Example: with packets of 5 and 8 bytes and len 10, the first packet is
                    // copied, the second does not fit, and 5 is returned.
                    if (toRead >= remaining) {
                        System.arraycopy(packet, byteOffset, b, dstPos, remaining);
                        dstPos += remaining;
                        toRead -= remaining;
                        total += remaining;
                        byteOffset = 0;
                        position++;
                    } else {
                        break;
                    }
                }
                return total;
            }

            @Override
            public void close() throws IOException {

            }
        }
    }

    public enum OpusType {
        onlinePriv, onlineHttp, offline
    }

    public void close() {
        release();
    }

    public void release() {
        // Afterwards the alias fields still point at the stores, whose lists are now null, so the
        // pipeline cannot be used again. The static instance and source fields stay set.
        opusStore.encoder.destroy();
        opusStore.encoder = null;
        pcmStore.chunks = null;
        opusStore.packets = null;
        pcmStore = null;
        opusStore = null;
    }

}
