/*
 * Serializes request packets as an 8-byte header of marker, version, command and flag bytes, then
 * a 4-byte length, a field count, a key/length table, the field values, the payload and a '!','@'
 * trailer. toBytes builds this layout from an instance. The static writers build the same framing
 * in a ByteBuffer and must be called as writeHeader, writeBody, writeFooter, then writeLength.
 */
package com.g.a.a.a.a.protocol;

import com.lansalix.eval.oral.sdk.engine.util.ResultMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RequestPacket {
    public final static int VERSION = 1;

    public final static int HEADER_LENGTH = 18;
    public final static int TRAILER_LENGTH = 19;
    public final static int LENGTH_OFFSET = HEADER_LENGTH;

    public int command;
    byte[] payload;
    Set<PacketField> entries;

    /**
     * Equals 0xE0, the top three bits of a byte.
     */
    public final static int FLAG_MASK = 7 << 5;

    public final static int TYPE_CONNECT = 0x10;
    public final static int TYPE_VOICE = 0x11;


    public Set<PacketField> copyEntries() {
        Set<PacketField> copy = new HashSet<PacketField>(entries.size());
        for (PacketField packetField : entries) {
            copy.add((PacketField) packetField.clone());
        }
        return copy;
    }

    public void setEntries(Set<PacketField> entries) {
        this.entries.clear();
        for (PacketField packetField : entries) {
            this.entries.add((PacketField) packetField.clone());
        }
    }


    /**
     * Copies count bytes starting at start, so later edits to data don't reach the payload. The
     * field set is copied but its elements are shared, whereas setEntries clones them.
     */
    public RequestPacket(int command, Set<PacketField> entries, final byte[] data, int start, int count) {
        super();
        this.command = command;
        this.payload = new byte[count];
        System.arraycopy(data, start, payload, 0, count);
        this.entries = new HashSet<PacketField>(entries);
    }

    public RequestPacket(int command,Set<PacketField> entries) {
        this(command,entries, new byte[0], 0, 0);
    }

    /**
     * Writes 16 bytes and ends with zero placeholders for the length at offset 8 and the field
     * count at offset 12.
     */
    public static void writeHeader(ByteBuffer buffer){
        buffer.put((byte)'M');
        buffer.put((byte)'@');
        buffer.put((byte)0x02);
        buffer.put((byte)VERSION);
        buffer.put((byte)TYPE_VOICE);
        buffer.put((byte)0x01);
        buffer.put((byte)0);
        buffer.put((byte)0);
        buffer.putInt(0);
        buffer.putInt(0);
    }
    public static void writeBody(ByteBuffer buffer, byte[] data){
        buffer.put(data);
    }
    public static void writeFooter(ByteBuffer buffer){
        buffer.put((byte) '!');
        buffer.put((byte) '@');
    }
    /**
     * Must follow writeFooter. It writes position minus 12 at offset 8, which is the number of
     * bytes after the length field: a 100-byte body gives position 118 and length 106. It then
     * restores the position to the end.
     */
    public static void writeLength(ByteBuffer byteBuffer){
        int packetLength = byteBuffer.position();
        ((Buffer) byteBuffer).position(HEADER_LENGTH - 10);
        ResultMapper.putInt(packetLength - HEADER_LENGTH + 4 + 2, byteBuffer);
        ((Buffer) byteBuffer).position(packetLength);
    }
    public byte[] toBytes() {
        ByteArrayOutputStream outputStream;
        byte[] bytes;
        try {
            outputStream = new ByteArrayOutputStream(1500);
            outputStream.write('M');
            outputStream.write('@');
            outputStream.write(0x02);
            outputStream.write(VERSION);
            outputStream.write(command);
            outputStream.write(0x01);
            outputStream.write(0);
            outputStream.write(0);

            // Counts the bytes after the length field: 4 for the count, 8 per table entry, each
            // value, the payload and 2 trailer bytes. One 3-byte field with a 10-byte payload
            // gives 27, which makes a 39-byte packet.
            int totalLength = payload.length + 4;
            List<byte[]> encodeds = new ArrayList<byte[]>(entries.size());
            byte[] keys = new byte[entries.size()];
            int i = 0;
            // Keys and values are collected in one pass, so index i in both lists refers to the
            // same field in whatever order the set yields them.
            for (PacketField packetField : entries) {
                    totalLength += 8;
                    byte[] bs = packetField.encode();
                    encodeds.add(bs);
                    keys[i] = (byte) packetField.key;
                    totalLength += bs.length;
                    i++;
            }
            totalLength+=2;
            ResultMapper.writeInt(totalLength, outputStream);
            ResultMapper.writeInt(entries.size(), outputStream);//count
            for (i = 0; i < encodeds.size(); i++) {
                byte[] element = encodeds.get(i);
                outputStream.write(keys[i]);
                outputStream.write(0);
                outputStream.write(0);
                outputStream.write(0);
                ResultMapper.writeInt(element.length, outputStream);
            }
            for (byte[] element : encodeds) {
                outputStream.write(element, 0, element.length);
            }
            outputStream.write(payload, 0, payload.length);
            outputStream.write('!');
            outputStream.write('@');
            outputStream.flush();

            bytes = outputStream.toByteArray();
        } catch (IOException e2) {
            bytes = null;
        }
        return bytes;
    }

}
