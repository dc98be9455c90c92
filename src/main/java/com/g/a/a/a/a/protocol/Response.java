/*
 * Parses server replies made of an 8-byte header (result code, body length) and a body. The body
 * holds a field count, 8-byte table entries (key byte, three skipped bytes, value length), field
 * values masked with 0x40, and optional trailing text masked with 1. The constructor reads the
 * whole reply from a channel. Alternatively the caller supplies the bytes to parseHeader and then
 * parseBody. getPlayUrl and getResultUrl build links from the first key-28 value.
 */
package com.g.a.a.a.a.protocol;

import com.lansalix.eval.oral.sdk.engine.util.Logger2;
import com.lansalix.eval.oral.sdk.engine.util.ResultMapper;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.List;

public class Response {
    private final static String TAG = "Server Response";
    public int resultCode;
    public int bodyLength;
    public String resultText;
    /**
     * Set only by parseBody once parsing finishes.
     */
    public boolean complete = false;
    
    public Response() { }
    
    public PacketField[] getItems() {
        return items.toArray(new PacketField[0]);
    }

    /**
     * Splits on ':' and appends the first three parts in reverse order to a fixed play path, so
     * "a:b:c" ends in /c/b/a. Fewer than three parts, or null input, throw inside the try and give
     * null.
     */
    public static String buildPlayUrl(String keyValue) {
        String url = null;
        try {
            String[] ss = keyValue.split(":");
            url = "http://audio.example:9088/WebAudio-1.0-SNAPSHOT/audio/play/" + ss[2] + "/"
                    + ss[1] + "/" + ss[0];
        } catch (Exception ignored) {}
        return url;
    }

    /**
     * Applies the same reversal as buildPlayUrl, under the result path.
     */
    public static String buildResultUrl(String keyValue) {
        String url = null;
        try {
            String[] ss = keyValue.split(":");
            url = "http://audio.example:9088/WebAudio-1.0-SNAPSHOT/result/" + ss[2] + "/"
                    + ss[1] + "/" + ss[0];
        } catch (Exception ignored) {}
        return url;
    }

    List<PacketField> items;
    /**
     * Returns null when no fields were parsed, as after a zero-length reply.
     */
    public String getPlayUrl() {
        if(items!=null){
            // only the first field with key 28 is used
            for (PacketField pf : items) {
                if(pf.key == 28){
                    if(pf.value != null) {
                        return buildPlayUrl(pf.value);
                    }
                    return null;
                }
            }
        }
        return null;
    }
    public String getResultUrl() {
        if(items!=null){
            // only the first field with key 28 is used
            for (PacketField pf : items) {
                if(pf.key == 28){
                    if(pf.value != null) {
                        return buildResultUrl(pf.value);
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Expects at least 8 bytes. It rejects a zero length or a length of 10 MiB (10485760) or more.
     * The exception carries the bytes read as a little-endian number, where byte i adds its value
     * times 256^i.
     */
    public void parseHeader(byte[] bytes) throws UnexpectedLengthException {
            resultCode = ResultMapper.readInt(bytes,0);
            bodyLength = ResultMapper.readInt(bytes,4);
            if(bodyLength == 0 || bodyLength >= 10 * 1024 * 1024){
                long unintValue =  0;
                for (int i = 0; i < bytes.length; i++) {
                    unintValue += ((long) (bytes[i] & 0xFF)) << (8 * i);
                }
                throw new UnexpectedLengthException(unintValue);
            }
    }
    public void parseBody(byte[] bytes){
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        int responseLength = bodyLength;
        Logger2.INSTANCE.debug(TAG, "to read " + responseLength + " bytes for result");
        // Each table entry needs 8 bytes, so a count above remaining/8 is rejected before the list
        // is sized.
        int paramCount = ResultMapper.getInt(buffer);
        checkAvailable(paramCount, 8, buffer);
        responseLength -= 4;
        items = new ArrayList<PacketField>(paramCount);
        for (int i = 0; i < paramCount; i++) {
            byte key = buffer.get();
            buffer.get();
            buffer.get();
            buffer.get();
            int length = ResultMapper.getInt(buffer);
            // Bounds the value length by the bytes left; this is only an upper bound, since the
            // rest of the table also sits in that space.
            checkAvailable(length, 1, buffer);
            PacketField item = new PacketField(length);
            item.key = key;
            items.add(item);
            responseLength -= 8;
        }
        for (PacketField item : items) {
            byte[] data = new byte[item.length()];
            buffer.get(data, 0, item.length());
            responseLength -= item.length();
            for (int i = 0; i < item.length(); i++) {
                // Unmasks each value byte; the String is built with the platform default charset.
                data[i] ^= 0x40;
            }
            item.value = new String(data);
        }
        // Whatever remains after the count, table and values is text: a 20-byte body with one
        // 3-byte field leaves 20 - 4 - 8 - 3 = 5 bytes.
        if (responseLength > 0) {
            byte[] data = new byte[responseLength];
            int length = responseLength;
            buffer.get(data, 0, length);
            length = 0;
            // Stops at the first byte equal to 0 or 1, tested before unmasking, so the text ends
            // there and later bytes are ignored.
            for (int i = 0; i < data.length && data[i] != 0 && data[i] != 1; i++) {
                data[i] ^= 1;
                length++;
            }
            resultText = new String(data, 0, length);
        }
            complete = true;

    }

    /**
     * Uses the same layout as parseHeader plus parseBody, but a zero length returns with no
     * fields, an oversized length throws RuntimeException, and complete is left false.
     */
    public Response(ReadableByteChannel in) throws IOException {
        byte[] bytes = new byte[8];
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        in.read(buffer);
        bytes = buffer.array();
        resultCode = ResultMapper.readInt(bytes,0);
        int responseLength = ResultMapper.readInt(bytes,4);
        if(responseLength == 0){
            Logger2.INSTANCE.debug(TAG, "response length 0. return");
            return;
        }else if(responseLength >= 10 * 1024 * 1024){
            throw new RuntimeException("can not alloc too much bytes:" + responseLength);
        }
        buffer = ByteBuffer.wrap(new byte[responseLength]);
        Logger2.INSTANCE.debug(TAG, "to read " + responseLength + " bytes for result");
        int len = 0;
        // Loops because a channel read may return fewer bytes than requested; -1 means the stream
        // ended early.
        while(len < responseLength){
            int readbytes = in.read(buffer);
            if (readbytes < 0) {
                throw new IOException("stream ended after " + len + " of " + responseLength + " bytes");
            }
            len += readbytes;
        }
        ((Buffer) buffer).rewind();
        // Parsing starts at offset 0 after the rewind.
        int paramCount = ResultMapper.getInt(buffer);
        checkAvailable(paramCount, 8, buffer);
        responseLength -= 4;
        items = new ArrayList<PacketField>(paramCount);
        for (int i = 0; i < paramCount; i++) {
            byte key = buffer.get();
            buffer.get();
            buffer.get();
            buffer.get();
            int length = ResultMapper.getInt(buffer);
            checkAvailable(length, 1, buffer);
            PacketField item = new PacketField(length);
            item.key = key;
            items.add(item);
            responseLength -= 8;
        }
        for (PacketField item : items) {
            byte[] data = new byte[item.length()];
            buffer.get(data, 0, item.length());
            responseLength -= item.length();
            for (int i = 0; i < item.length(); i++) {
                data[i] ^= 0x40;
            }
            item.value = new String(data);
        }
        if (responseLength > 0) {
            byte[] data = new byte[responseLength];
            int length = responseLength;
            buffer.get(data, 0, length);
            length = 0;
            for (int i = 0; i < data.length && data[i] != 0 && data[i] != 1; i++) {
                data[i] ^= 1;
                length++;
            }
            resultText = new String(data, 0, length);
        }
    }

    /**
     * Compares count with remaining/unitSize rather than count*unitSize, so a huge count cannot
     * overflow. For count 3, unit 8 and 20 bytes left, 20/8 = 2 < 3, so it throws.
     */
    private static void checkAvailable(int count, int unitSize, ByteBuffer buffer) {
        if (count < 0 || count > buffer.remaining() / unitSize) {
            throw new BufferUnderflowException();
        }
    }

    public static class UnexpectedLengthException extends IOException{
        private long length;

        public UnexpectedLengthException(long length) {
            this.length = length;
        }
        @Override
        public String toString(){
            return super.toString() + "-unexpected length" + length;
        }
    }
}
