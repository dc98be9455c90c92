// Stand-in chat server (test source): the frame layout both chat and live sockets use,
// [u32 length][h0][h1=0][protobuf], h0 bit7 = gzip, bits 6-4 = frame type.
package com.sybelio.stub.chat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class StubFraming {

    public static final int TYPE_PACKAGE = 0;
    public static final int TYPE_CMD = 1;
    public static final int TYPE_ACK = 2;
    public static final int TYPE_FREE = 3;

    private StubFraming() {
    }

    /** Frame body [h0][h1][protobuf] (without the length) split into type and plain protobuf. */
    public static int type(byte[] frame) {
        return (frame[0] & 0x70) >> 4;
    }

    public static byte[] body(byte[] frame) throws IOException {
        byte[] body = new byte[frame.length - 2];
        System.arraycopy(frame, 2, body, 0, body.length);
        if ((frame[0] & 0x80) != 0) {
            GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(body));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) != -1; ) {
                out.write(chunk, 0, n);
            }
            return out.toByteArray();
        }
        return body;
    }

    /** Whole frame with the length field; bodies over 65 bytes are gzipped. */
    public static byte[] frame(int type, byte[] protobuf) throws IOException {
        boolean zip = protobuf.length > 65;
        byte[] body = protobuf;
        if (zip) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gz = new GZIPOutputStream(bos);
            gz.write(protobuf);
            gz.close();
            body = bos.toByteArray();
        }
        int n = body.length + 2;
        byte[] out = new byte[n + 4];
        out[0] = (byte) (n >>> 24);
        out[1] = (byte) (n >>> 16);
        out[2] = (byte) (n >>> 8);
        out[3] = (byte) n;
        out[4] = (byte) ((zip ? 0x80 : 0) | (type << 4));
        System.arraycopy(body, 0, out, 6, body.length);
        return out;
    }
}
