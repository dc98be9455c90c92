package com.g.a.a.a.a.protocol;

import java.nio.charset.StandardCharsets;

/**
 * One keyed text field of a packet. On the wire its bytes are masked with 0x40, as Response
 * unmasks them.
 */
public class PacketField implements Cloneable {
    public int key;
    public int id;
    public String value;
    private final int length;

    /** A field read from a response: its length is known before its bytes. */
    public PacketField(int length) {
        this.length = length;
    }

    public PacketField(int key, String value) {
        this.key = key;
        this.id = key;
        this.value = value == null ? "" : value;
        this.length = this.value.getBytes(StandardCharsets.UTF_8).length;
    }

    public int length() {
        return length;
    }

    public byte[] encode() {
        byte[] data = value.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length; i++) {
            data[i] ^= 0x40;
        }
        return data;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
