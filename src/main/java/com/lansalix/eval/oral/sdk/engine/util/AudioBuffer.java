/*
 * In-memory FIFO byte stream. append and write queue chunks, and the read methods drain bytes from
 * the head chunk onward, removing each chunk once it is consumed. finish only sets a flag: read
 * does not check it and returns -1 whenever no chunk is queued.
 */
package com.lansalix.eval.oral.sdk.engine.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

public class AudioBuffer extends InputStream {

    private LinkedList<byte[]> chunks = new LinkedList<>();

    boolean finished = false;

    public void finish() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }

    public void append(byte[] data, int offset, int len) {
        // A whole array is stored as is, without a copy, so the caller must not change it
        // afterwards. A slice is copied into its own array.
        if (offset != 0 || len < data.length) {
            byte[] shrinkBuf = new byte[len];
            System.arraycopy(data, offset, shrinkBuf, 0, len);
            data = shrinkBuf;
        }
        chunks.add(data);
    }

    public void write(byte[] data, int offset, int len) {
        append(data, offset, len);
    }

    public boolean hasChunks() {
        return chunks.size() > 0;
    }

    @Override
    public int available() {
        int totalLength = 0;
        for (byte[] buf : chunks) {
            totalLength += buf.length;
        }

        return totalLength;
    }

    @Override
    public int read() throws IOException {
        byte[] buf = new byte[1];
        int len = read(buf, 0, 1);
        if (len == 1) {
            // Masks to 0..255 as InputStream requires. Otherwise len is -1 for an empty buffer.
            return buf[0] & 0xFF;
        }

        return len;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (chunks.size() <= 0) {
            return -1;
        } else {
            int readTatal = 0;
            int toCopyLength = len;
            int off2copy = off;
            while (toCopyLength > 0 && chunks.size() > 0) {
                byte[] chunk4Copy = chunks.get(0);
                // A chunk that fits is copied whole and removed. A larger one is split: its first
                // toCopyLength bytes go out and the rest replaces it at the head. Example: chunks
                // of 3 and 5 bytes with len 6 copy 3, then 3 of the 5, leaving a 2-byte head chunk
                // and returning 6.
                if (chunk4Copy.length <= toCopyLength) {
                    System.arraycopy(chunk4Copy, 0, b, off2copy, chunk4Copy.length);

                    chunks.remove(0);
                    toCopyLength -= chunk4Copy.length;
                    off2copy += chunk4Copy.length;
                    readTatal += chunk4Copy.length;
                } else {
                    System.arraycopy(chunk4Copy, 0, b, off2copy, toCopyLength);
                    byte[] chunkTrimed = new byte[chunk4Copy.length - toCopyLength];
                    System.arraycopy(chunk4Copy, toCopyLength, chunkTrimed, 0,
                            chunk4Copy.length - toCopyLength);
                    chunks.set(0, chunkTrimed);
                    readTatal += toCopyLength;
                    toCopyLength = 0;
                }
            }

            return readTatal;
        }
    }

    @Override
    public long skip(long n) throws IOException {
        throw new IOException("not supported skip");
    }

    @Override
    public synchronized void mark(int readlimit) {
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public synchronized void reset() throws IOException {
        throw new IOException("not supported reset");
    }

    @Override
    public void close() throws IOException {
        chunks.clear();
    }
}
