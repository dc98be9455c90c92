/*
 * Holds a protobuf message with two string fields, a window id under tag 1 and a user id under tag
 * 2, and turns it into wire bytes and back through the Wire runtime. Encoding goes through the
 * static ADAPTER, which sizes and writes the non-null fields in tag order and then the unknown
 * bytes. Decoding fills a Builder tag by tag and calls build at the end of the message. Instances
 * never change after construction; newBuilder starts an edited copy.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class RtcRoomWindowRecover extends Message<RtcRoomWindowRecover, RtcRoomWindowRecover.Builder> {
    public static final ProtoAdapter<RtcRoomWindowRecover> ADAPTER = new ProtoAdapter_RtcRoomWindowRecover();
    /**
     * Neither default is used by the code shown: an absent field decodes to null, not to the empty
     * string, and null fields are left out of the output.
     */
    public static final String DEFAULT_WINDOW_ID = "";
    public static final String DEFAULT_USER_ID = "";
    private static final long serialVersionUID = 0;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String user_id;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String window_id;

    /**
     * Collects the two strings plus any unknown fields; setters chain and accept null.
     */
    public static final class Builder extends Message.Builder<RtcRoomWindowRecover, Builder> {
        public String user_id;
        public String window_id;

        public Builder window_id(String window_id) {
            this.window_id = window_id;
            return this;
        }

        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        @Override
        public RtcRoomWindowRecover build() {
            return new RtcRoomWindowRecover(this.window_id, this.user_id, super.buildUnknownFields());
        }
    }

    public RtcRoomWindowRecover(String window_id, String user_id) {
        // Starts with no unknown fields; the Builder instead uses the three-argument form to pass
        // along what decode collected.
        this(window_id, user_id, ByteString.EMPTY);
    }

    public RtcRoomWindowRecover(String window_id, String user_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.window_id = window_id;
        this.user_id = user_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.window_id = this.window_id;
        builder.user_id = this.user_id;
        // Carrying the unknown bytes over makes an unmodified rebuild equal to the original and
        // encode to the same data.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RtcRoomWindowRecover)) {
            return false;
        }
        RtcRoomWindowRecover rtcRoomWindowRecover = (RtcRoomWindowRecover) obj;
        // Unknown fields are compared first, then both strings with a null-aware check, so null
        // equals only null.
        return unknownFields().equals(rtcRoomWindowRecover.unknownFields()) && Internal.equals(this.window_id, rtcRoomWindowRecover.window_id) && Internal.equals(this.user_id, rtcRoomWindowRecover.user_id);
    }

    @Override
    public int hashCode() {
        // A cached 0 is treated as "not computed", so a genuine hash of 0 is recalculated on each
        // call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // With both strings null and unknown-field hash h, the result is h times 37 times 37, that
        // is 1369 times h.
        int hashCode = (((unknownFields().hashCode() * 37) + (this.window_id != null ? this.window_id.hashCode() : 0)) * 37) + (this.user_id != null ? this.user_id.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.window_id != null) {
            sb.append(", window_id=").append(this.window_id);
        }
        if (this.user_id != null) {
            sb.append(", user_id=").append(this.user_id);
        }
        // Dropping the leading ", " gives the prefix; if both fields are null the result is just
        // RtcRoomWindowRecover{}.
        return sb.replace(0, 2, "RtcRoomWindowRecover{").append('}').toString();
    }

    private static final class ProtoAdapter_RtcRoomWindowRecover extends ProtoAdapter<RtcRoomWindowRecover> {
        ProtoAdapter_RtcRoomWindowRecover() {
            super(FieldEncoding.LENGTH_DELIMITED, RtcRoomWindowRecover.class);
        }

        @Override
        public int encodedSize(RtcRoomWindowRecover rtcRoomWindowRecover) {
            // Each string costs one key byte, a varint length and its UTF-8 bytes; for example,
            // window_id "w1" adds 1 + 1 + 2 = 4 bytes.
            return (rtcRoomWindowRecover.window_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, rtcRoomWindowRecover.window_id) : 0) + (rtcRoomWindowRecover.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, rtcRoomWindowRecover.user_id) : 0) + rtcRoomWindowRecover.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RtcRoomWindowRecover rtcRoomWindowRecover) throws IOException {
            if (rtcRoomWindowRecover.window_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, rtcRoomWindowRecover.window_id);
            }
            if (rtcRoomWindowRecover.user_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, rtcRoomWindowRecover.user_id);
            }
            // Unknown bytes are written last, after tags 1 and 2, whatever their place in the
            // decoded input.
            writer.writeBytes(rtcRoomWindowRecover.unknownFields());
        }

        @Override
        public RtcRoomWindowRecover decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = reader.beginMessage();
            while (true) {
                // -1 signals the end of this message's bytes; if a tag appears twice, the second
                // value overwrites the first.
                int nextTag = reader.nextTag();
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            builder.window_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.user_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Unrecognised tags are decoded by their own wire type and kept, so
                            // they are written back out on encode.
                            FieldEncoding peekFieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        @Override
        public RtcRoomWindowRecover redact(RtcRoomWindowRecover rtcRoomWindowRecover) {
            // There is no nested message to redact, so only the unknown fields are cleared and
            // both strings stay as they were.
            Builder newBuilder = rtcRoomWindowRecover.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
