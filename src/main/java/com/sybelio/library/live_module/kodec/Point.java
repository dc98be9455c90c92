/*
 * Holds an immutable pair of optional 32-bit integers, x and y, plus the raw bytes of any fields
 * it did not recognise, and converts it to and from the protobuf wire format through Wire. The
 * nested Builder collects values and build() freezes them into a new Point. The private adapter
 * writes present fields under tags 1 and 2 and decodes by filling a Builder. Unknown bytes survive
 * a decode and re-encode round trip and take part in equality and hashing.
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

public final class Point extends Message<Point, Point.Builder> {
    public static final ProtoAdapter<Point> ADAPTER = new ProtoAdapter_Point();

    public static final Integer DEFAULT_X = 0;

    public static final Integer DEFAULT_Y = 0;

    private static final long serialVersionUID = 0L;

    /**
     * Written as a signed varint under tag 1: x = 5 takes 2 bytes with its tag, while a negative
     * value is sign-extended to ten bytes, so x = -1 takes 11.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer x;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer y;

    public Point(Integer x, Integer y) {
        this(x, y, ByteString.EMPTY);
    }

    /**
     * The unknownFields bytes go to the base Message, where encode writes them back and equals and
     * hashCode read them.
     */
    public Point(Integer x, Integer y, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.x = x;
        this.y = y;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.x = this.x;
        builder.y = this.y;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Point)) return false;
        Point o = (Point) other;
        // Unknown fields count too: two Points with x = 1 and y = 2 but different unrecognised
        // bytes are not equal.
        return unknownFields().equals(o.unknownFields()) &&
                Internal.equals(this.x, o.x) &&
                Internal.equals(this.y, o.y);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, and a computation that yields 0 is
        // redone on each call. With h as the unknown-field hash, x = 2 and y = 3 give (h * 37 + 2)
        // * 37 + 3.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (this.x != null ? this.x.hashCode() : 0);
            result = result * 37 + (this.y != null ? this.y.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (x != null) builder.append(", x=").append(x);
        if (y != null) builder.append(", y=").append(y);
        // Each present field adds ", name=value", and the first two characters are then replaced
        // by the class prefix: x = 3 with y = null gives "Point{x=3}". With both null, the empty
        // buffer becomes "Point{}".
        return builder.replace(0, 2, "Point{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Point, Builder> {
        public Integer x;

        public Integer y;

        public Builder() {
        }

        public Builder x(Integer x) {
            this.x = x;
            return this;
        }

        public Builder y(Integer y) {
            this.y = y;
            return this;
        }

        @Override
        public Point build() {
            return new Point(x, y, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Point extends ProtoAdapter<Point> {
        ProtoAdapter_Point() {
            super(FieldEncoding.LENGTH_DELIMITED, Point.class);
        }

        @Override
        public int encodedSize(Point value) {
            // This must equal the byte count encode writes, and a null field adds 0. For example,
            // x = 5 with y absent and no unknown bytes gives 2.
            return (value.x != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.x) : 0)
                    + (value.y != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.y) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Point value) throws IOException {
            if (value.x != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.x);
            }
            if (value.y != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.y);
            }
            // Unknown bytes are appended after the known fields, so a round trip keeps them but
            // places them after tags 1 and 2.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Point decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be passed to endMessage once nextTag reports the end,
            // or the reader is left inside this message.
            long token = reader.beginMessage();
            // If a tag repeats, the later value overwrites the earlier one in the builder. A field
            // missing from the input stays null.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.x(INT32.decode(reader));
                        break;
                    case 2:
                        builder.y(INT32.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // kept, so build() passes them into the new Point.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Point redact(Point value) {
            // Keeps x and y unchanged and drops only the unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
