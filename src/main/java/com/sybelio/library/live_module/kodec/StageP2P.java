/*
 * Carries one message of five optional fields (a window id, a Point, unsigned width and height,
 * and a teacher id) and turns it into protocol buffer bytes and back through Wire. Values are
 * immutable; Builder collects fields and build() creates the message, and newBuilder goes the
 * other way for copies with changes. The nested adapter encodes non-null fields in tag order
 * followed by retained unknown bytes. It decodes by filling a Builder tag by tag, and it redacts
 * by clearing unknown bytes and redacting the Point. A null field means not set or not present on
 * the wire.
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

public final class StageP2P extends Message<StageP2P, StageP2P.Builder> {

    /**
     * Must be initialised before any constructor runs, since each constructor passes it to the
     * superclass; it is the single entry point for encoding and decoding this type.
     */
    public static final ProtoAdapter<StageP2P> ADAPTER = new ProtoAdapter_StageP2P();

    private static final long serialVersionUID = 0L;

    /**
     * These constants are not applied on decode; a missing field is left null rather than set to
     * "" or 0.
     */
    public static final String DEFAULT_WINDOW_ID = "";

    public static final Integer DEFAULT_WIDTH = 0;

    public static final Integer DEFAULT_HEIGHT = 0;

    public static final String DEFAULT_TEACHER_ID = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String window_id;

    @WireField(tag = 2, adapter = "com.sybelio.library.live_module.kodec.Point#ADAPTER")
    public final Point point;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer width;

    /**
     * UINT32 read into a signed Integer: wire values above 2147483647 come back negative, and
     * encoding a negative height writes a 5-byte varint of its unsigned form.
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer height;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String teacher_id;

    public StageP2P(String window_id, Point point, Integer width, Integer height, String teacher_id) {
        // Uses ByteString.EMPTY, so a message built this way re-encodes to only its five known
        // fields.
        this(window_id, point, width, height, teacher_id, ByteString.EMPTY);
    }

    public StageP2P(String window_id, Point point, Integer width, Integer height, String teacher_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.window_id = window_id;
        this.point = point;
        this.width = width;
        this.height = height;
        this.teacher_id = teacher_id;
    }

    @Override
    public Builder newBuilder() {
        // Copies field references and the unknown bytes; later edits to the builder leave this
        // instance untouched, and an unedited build() yields an equal message.
        Builder builder = new Builder();
        builder.window_id = window_id;
        builder.point = point;
        builder.width = width;
        builder.height = height;
        builder.teacher_id = teacher_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StageP2P)) return false;
        StageP2P o = (StageP2P) other;
        // Equality also compares unknown bytes, so messages that match on all five fields can
        // still differ.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(window_id, o.window_id)
                && Internal.equals(point, o.point)
                && Internal.equals(width, o.width)
                && Internal.equals(height, o.height)
                && Internal.equals(teacher_id, o.teacher_id);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 marks not computed; final
        // fields keep the cache valid, and a true hash of 0 is simply recomputed each time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (window_id != null ? window_id.hashCode() : 0);
            result = result * 37 + (point != null ? point.hashCode() : 0);
            result = result * 37 + (width != null ? width.hashCode() : 0);
            result = result * 37 + (height != null ? height.hashCode() : 0);
            result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (window_id != null) builder.append(", window_id=").append(window_id);
        if (point != null) builder.append(", point=").append(point);
        if (width != null) builder.append(", width=").append(width);
        if (height != null) builder.append(", height=").append(height);
        if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
        // Each present field adds a leading ", ", which the replace turns into the class name;
        // with only teacher_id "t1" set the result is "StageP2P{teacher_id=t1}".
        return builder.replace(0, 2, "StageP2P{").append('}').toString();
    }

    private static final class ProtoAdapter_StageP2P extends ProtoAdapter<StageP2P> {
        ProtoAdapter_StageP2P() {
            // LENGTH_DELIMITED means this message, when nested in another, is written as a length
            // prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, StageP2P.class);
        }

        @Override
        public int encodedSize(StageP2P value) {
            // The total must equal what encode writes: teacher_id "t1" under tag 5 costs 1 tag
            // byte, 1 length byte and 2 text bytes, and the nested Point adds its tag, a length
            // prefix and its own encoded size.
            return (value.window_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.window_id) : 0)
                    + (value.point != null ? Point.ADAPTER.encodedSizeWithTag(2, value.point) : 0)
                    + (value.width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.width) : 0)
                    + (value.height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.height) : 0)
                    + (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.teacher_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StageP2P value) throws IOException {
            if (value.window_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.window_id);
            if (value.point != null) Point.ADAPTER.encodeWithTag(writer, 2, value.point);
            if (value.width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.width);
            if (value.height != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.height);
            if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.teacher_id);
            // Unknown bytes are written after the known fields, so fields this class does not
            // declare survive a decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StageP2P decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage after nextTag returns -1 at
            // the end of this message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.window_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.point(Point.ADAPTER.decode(reader)); break;
                    case 3: builder.width(ProtoAdapter.UINT32.decode(reader)); break;
                    case 4: builder.height(ProtoAdapter.UINT32.decode(reader)); break;
                    // A repeated tag overwrites the earlier value, so the last occurrence wins.
                    case 5: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public StageP2P redact(StageP2P value) {
            // Redacts the nested Point recursively and drops unknown bytes; the strings and sizes
            // are kept as they are.
            Builder builder = value.newBuilder();
            if (builder.point != null) builder.point = Point.ADAPTER.redact(builder.point);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<StageP2P, Builder> {

        public String window_id;

        public Point point;

        public Integer width;

        public Integer height;

        public String teacher_id;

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

        public Builder teacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
            return this;
        }

        @Override
        public StageP2P build() {
            // Nothing is checked, so any field may be null in the result.
            return new StageP2P(window_id, point, width, height, teacher_id, super.buildUnknownFields());
        }
    }
}
