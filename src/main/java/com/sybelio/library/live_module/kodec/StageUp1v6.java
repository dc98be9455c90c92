/*
 * Holds an immutable Wire protobuf message with a string id under tag 1, a nested Point under tag
 * 2, and unsigned 32-bit width and height under tags 3 and 4. Callers build values through the
 * nested Builder or the constructors, copy and change them through newBuilder, and convert them to
 * and from bytes through the private adapter. Any field may be null, and null fields are left out
 * of the encoding. Tags outside 1 to 4 are kept as raw unknown fields, so decoding and then
 * encoding writes their bytes back out.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class StageUp1v6 extends com.squareup.wire.Message<StageUp1v6, StageUp1v6.Builder> {
    private static final long serialVersionUID = 0;
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer height;
    @WireField(tag = 2, adapter = "com.sybelio.library.live_module.kodec.Point#ADAPTER")
    public final Point point;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String window_id;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer width;
    /**
     * Every constructor hands this one adapter to the Message superclass, so each instance
     * encodes, decodes and redacts through it.
     */
    public static final ProtoAdapter<StageUp1v6> ADAPTER = new ProtoAdapter_StageUp1v6();
    public static final String DEFAULT_WINDOW_ID = "";
    public static final Integer DEFAULT_WIDTH = 0;
    public static final Integer DEFAULT_HEIGHT = 0;

    public StageUp1v6(String window_id, Point point, Integer width, Integer height) {
        this(window_id, point, width, height, ByteString.EMPTY);
    }

    public StageUp1v6(String window_id, Point point, Integer width, Integer height, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.window_id = window_id;
        this.point = point;
        this.width = width;
        this.height = height;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.window_id = this.window_id;
        builder.point = this.point;
        builder.width = this.width;
        builder.height = this.height;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof StageUp1v6)) {
            return false;
        }
        StageUp1v6 o = (StageUp1v6) other;
        // Unknown field bytes count toward equality, so two messages with equal known fields but
        // different unknown tags differ; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.window_id, o.window_id) && com.squareup.wire.internal.Internal.equals(this.point, o.point) && com.squareup.wire.internal.Internal.equals(this.width, o.width) && com.squareup.wire.internal.Internal.equals(this.height, o.height);
    }

    @Override
    public int hashCode() {
        // The sum is cached in the inherited hashCode field. A sum that comes out as 0 cannot be
        // told apart from one not yet computed, so it is redone on each call.
        int result = this.hashCode;
        if (result == 0) {
            int result2 = (unknownFields().hashCode() * 37) + (this.window_id != null ? this.window_id.hashCode() : 0);
            int result3 = (result2 * 37) + (this.point != null ? this.point.hashCode() : 0);
            int result4 = (((result3 * 37) + (this.width != null ? this.width.hashCode() : 0)) * 37) + (this.height != null ? this.height.hashCode() : 0);
            this.hashCode = result4;
            return result4;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.window_id != null) {
            builder.append(", window_id=").append(this.window_id);
        }
        if (this.point != null) {
            builder.append(", point=").append(this.point);
        }
        if (this.width != null) {
            builder.append(", width=").append(this.width);
        }
        if (this.height != null) {
            builder.append(", height=").append(this.height);
        }
        // Each present field added a leading ", "; replacing the first two characters swaps that
        // separator for the class name. With all fields null the builder is empty, replace clamps
        // its end, and the result is StageUp1v6{}.
        return builder.replace(0, 2, "StageUp1v6{").append('}').toString();
    }

    private static final class ProtoAdapter_StageUp1v6 extends ProtoAdapter<StageUp1v6> {
        ProtoAdapter_StageUp1v6() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, StageUp1v6.class);
        }

        @Override
        public int encodedSize(StageUp1v6 value) {
            // This must match encode byte for byte: each non-null field adds its tag size and
            // value size, and unknown fields add their raw length. For example, window_id "w1"
            // costs 1 tag byte, 1 length byte and 2 bytes, 4 in all, and width 640 costs 1 tag
            // byte plus a 2-byte varint, 3 in all.
            return (value.window_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.window_id) : 0) + (value.point != null ? Point.ADAPTER.encodedSizeWithTag(2, value.point) : 0) + (value.width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.width) : 0) + (value.height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.height) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StageUp1v6 value) throws IOException {
            if (value.window_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.window_id);
            }
            if (value.point != null) {
                Point.ADAPTER.encodeWithTag(writer, 2, value.point);
            }
            if (value.width != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.width);
            }
            if (value.height != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.height);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StageUp1v6 decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token limits reading to this message's span; nextTag returns -1 at its end,
            // which leads to endMessage(token) and build.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            builder.window_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            // A nested Point is read by its own adapter; a repeated tag replaces
                            // the earlier value.
                            builder.point(Point.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.width(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 4:
                            builder.height(ProtoAdapter.UINT32.decode(reader));
                            break;
                        default:
                            com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    // Tags absent from the input leave their fields null rather than set to the
                    // DEFAULT_ values.
                    return builder.build();
                }
            }
        }

        @Override
        public StageUp1v6 redact(StageUp1v6 value) {
            // Copies the message, redacts the nested Point through its own adapter and drops
            // unknown fields; the id and both numbers are kept.
            Builder builder = value.newBuilder();
            if (builder.point != null) {
                builder.point = Point.ADAPTER.redact(builder.point);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * build checks nothing, so any field may be left null.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<StageUp1v6, Builder> {
        public Integer height;
        public Point point;
        public Integer width;
        public String window_id;

        public Builder window_id(String window_id) {
            this.window_id = window_id;
            return this;
        }

        public Builder point(Point point) {
            this.point = point;
            return this;
        }

        public Builder width(Integer width) {
            this.width = width;
            return this;
        }

        public Builder height(Integer height) {
            this.height = height;
            return this;
        }

        @Override
        public StageUp1v6 build() {
            return new StageUp1v6(this.window_id, this.point, this.width, this.height, super.buildUnknownFields());
        }
    }
}
