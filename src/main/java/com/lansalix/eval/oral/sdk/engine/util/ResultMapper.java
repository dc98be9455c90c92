/*
 * Wraps a value in a one-entry map and moves 32-bit ints to and from streams, ByteBuffers and
 * arrays in big-endian order, most significant byte first.
 */
package com.lansalix.eval.oral.sdk.engine.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;

public class ResultMapper {

    public static HashMap<String, Object> toMap(Object value, String key) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(key, value);
        return map;
    }

    public static void writeInt(int value, OutputStream stream) throws IOException {
        // Example: 0x12345678 writes 0x12, 0x34, 0x56, 0x78. For a negative value the first shift
        // is arithmetic and gives a negative int, but OutputStream.write keeps only its low eight
        // bits.
        stream.write((value & 0xFF000000) >> 24);
        stream.write((value & 0x00FF0000) >> 16);
        stream.write((value & 0x0000FF00) >> 8);
        stream.write((value & 0x000000FF) >> 0);
    }

    public static void putInt(int value, ByteBuffer buf) {
        buf.put((byte) ((value & 0xFF000000) >> 24));
        buf.put((byte) ((value & 0x00FF0000) >> 16));
        buf.put((byte) ((value & 0x0000FF00) >> 8));
        buf.put((byte) ((value & 0x000000FF) >> 0));
    }


    /**
     * Reads repeatedly until four bytes arrive. End of stream before then throws
     * IllegalArgumentException.
     */
    public static int readInt(InputStream stream) throws IOException {
        byte[] buffer = new byte[4];
        int len = 0;
        while (len < 4) {
            // A stream may return fewer bytes than asked, so the loop continues at offset len
            // until four have arrived.
            int n = stream.read(buffer, len, 4 - len);
            if (n < 0) {
                break;
            }
            len += n;
        }
        if (len < 4) {
            throw new IllegalArgumentException("stream return " + len + " at trying read 4 bytes");
        } else {
            return bytesToInt(buffer, 0);
        }
    }

    public static int getInt(ByteBuffer buf) {
        byte[] buffer = new byte[4];
        for (int i = 0; i < 4; i++) {
            // Advances the buffer's position by four. With fewer bytes remaining, get throws
            // BufferUnderflowException.
            buffer[i] = buf.get();
        }
        return bytesToInt(buffer, 0);
    }


    public static int bytesToInt(byte[] src, int offset) {
        int value;
        // Masking each byte with 0xFF stops sign extension before the shift. Example: bytes FF FF
        // FF FE give -2.
        value = (((src[offset] & 0xFF) << 24) | ((src[offset + 1] & 0xFF) << 16)
                | ((src[offset + 2] & 0xFF) << 8) | ((src[offset + 3] & 0xFF) << 0));
        return value;
    }

    public static int readInt(byte[] src, int offset) {
        return bytesToInt(src, offset);
    }
}
