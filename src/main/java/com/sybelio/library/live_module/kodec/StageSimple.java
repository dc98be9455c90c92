/*
 * Models a four-field message (a window id, a Point, unsigned width and height) and maps it to and
 * from protocol buffer bytes with Wire. Immutable instances come from the constructors or
 * Builder.build(), and newBuilder copies one back for changes. ADAPTER encodes non-null fields by
 * tag, then any unknown bytes, and it decodes by feeding each tag into a Builder. Redaction keeps
 * the fields but redacts the Point and drops unknown bytes.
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

public final class StageSimple extends Message<StageSimple, StageSimple.Builder> {

    /**
     * Set up at class initialisation so it exists before the superclass constructor receives it;
     * all wire conversion runs through it.
     */
    public static final ProtoAdapter<StageSimple> ADAPTER = new ProtoAdapter_StageSimple();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_WINDOW_ID = "";

    /**
     * Decoding does not apply these defaults, so absent width or height stay null.
     */
    public static final Integer DEFAULT_WIDTH = 0;

    public static final Integer DEFAULT_HEIGHT = 0;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String window_id;

    @WireField(tag = 2, adapter = "com.sybelio.library.live_module.kodec.Point#ADAPTER")
    public final Point point;

    /**
     * Wire treats this as unsigned 32-bit, but Java holds it signed: a value of 3000000000 decodes
     * as a negative Integer.
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer width;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer height;

    public StageSimple(String window_id, Point point, Integer width, Integer height) {
        this(window_id, point, width, height, ByteString.EMPTY);
    }

    /**
     * unknownFields carries bytes for tags this class does not declare; decode supplies them and
     * the shorter constructor passes ByteString.EMPTY.
     */
    public StageSimple(String window_id, Point point, Integer width, Integer height, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.window_id = window_id;
        this.point = point;
        this.width = width;
        this.height = height;
    }

    @Override
    public Builder newBuilder() {
        // Shares field references and copies unknown bytes into a new builder, so the original
        // instance never changes.
        Builder builder = new Builder();
        builder.window_id = window_id;
        builder.point = point;
        builder.width = width;
        builder.height = height;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StageSimple)) return false;
        StageSimple o = (StageSimple) other;
        // Unknown bytes count toward equality as well as the four fields.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(window_id, o.window_id)
                && Internal.equals(point, o.point)
                && Internal.equals(width, o.width)
                && Internal.equals(height, o.height);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed; if the real
        // hash is 0 it is computed again on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (window_id != null ? window_id.hashCode() : 0);
            result = result * 37 + (point != null ? point.hashCode() : 0);
            result = result * 37 + (width != null ? width.hashCode() : 0);
            result = result * 37 + (height != null ? height.hashCode() : 0);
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
        // The leading ", " of the first present field is replaced by the class name: width 640 and
        // height 360 alone give "StageSimple{width=640, height=360}", and no fields give
        // "StageSimple{}".
        return builder.replace(0, 2, "StageSimple{").append('}').toString();
    }

    private static final class ProtoAdapter_StageSimple extends ProtoAdapter<StageSimple> {
        ProtoAdapter_StageSimple() {
            super(FieldEncoding.LENGTH_DELIMITED, StageSimple.class);
        }

        @Override
        public int encodedSize(StageSimple value) {
            // Width 640 and height 360 each cost 1 tag byte plus a 2-byte varint, 6 bytes
            // together; encode must write exactly what this counts.
            return (value.window_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.window_id) : 0)
                    + (value.point != null ? Point.ADAPTER.encodedSizeWithTag(2, value.point) : 0)
                    + (value.width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.width) : 0)
                    + (value.height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.height) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StageSimple value) throws IOException {
            if (value.window_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.window_id);
            if (value.point != null) Point.ADAPTER.encodeWithTag(writer, 2, value.point);
            if (value.width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.width);
            if (value.height != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.height);
            // Appending unknown bytes last keeps undeclared fields intact across a decode and
            // re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StageSimple decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag returns -1; a repeated tag overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.window_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.point(Point.ADAPTER.decode(reader)); break;
                    case 3: builder.width(ProtoAdapter.UINT32.decode(reader)); break;
                    case 4: builder.height(ProtoAdapter.UINT32.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read raw by their wire encoding and stored on the
                        // builder, so they are re-emitted later.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public StageSimple redact(StageSimple value) {
            // Only Point is redacted, recursively, and unknown bytes are removed; the id and sizes
            // pass through.
            Builder builder = value.newBuilder();
            if (builder.point != null) builder.point = Point.ADAPTER.redact(builder.point);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<StageSimple, Builder> {

        public String window_id;

        public Point point;

        public Integer width;

        public Integer height;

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
        public StageSimple build() {
            // No required fields are checked, so nulls pass straight into the message.
            return new StageSimple(window_id, point, width, height, super.buildUnknownFields());
        }
    }
}
