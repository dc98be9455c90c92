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

public final class StageOutWindow extends Message<StageOutWindow, StageOutWindow.Builder> {

    /**
     * Initialised with the class, before any instance exists, because every constructor hands it
     * to the Message superclass; size, encoding, decoding and redaction of this type all go
     * through it.
     */
    public static final ProtoAdapter<StageOutWindow> ADAPTER = new ProtoAdapter_StageOutWindow();

    private static final long serialVersionUID = 0L;

    /**
     * Decode never fills in these defaults: a field absent from the input stays null in the built
     * message, so readers must handle null and may fall back to these constants.
     */
    public static final String DEFAULT_WINDOW_ID = "";

    public static final Integer DEFAULT_WIDTH = 0;

    public static final Integer DEFAULT_HEIGHT = 0;

    public static final String DEFAULT_USER_ID = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String window_id;

    @WireField(tag = 2, adapter = "com.sybelio.library.live_module.kodec.Point#ADAPTER")
    public final Point point;

    /**
     * Declared UINT32 but held in a signed Integer, so a wire value above 2147483647, such as
     * 3000000000, reads back as a negative number, and a negative Integer is written as its
     * unsigned 32-bit form.
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer width;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer height;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String user_id;

    public StageOutWindow(String window_id, Point point, Integer width, Integer height, String user_id) {
        this(window_id, point, width, height, user_id, ByteString.EMPTY);
    }

    public StageOutWindow(String window_id, Point point, Integer width, Integer height, String user_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.window_id = window_id;
        this.point = point;
        this.width = width;
        this.height = height;
        this.user_id = user_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.window_id = window_id;
        builder.point = point;
        builder.width = width;
        builder.height = height;
        builder.user_id = user_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StageOutWindow)) return false;
        StageOutWindow o = (StageOutWindow) other;
        // Unknown fields take part in equality, so two decoded messages with the same five fields
        // but different unrecognised bytes compare unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(window_id, o.window_id)
                && Internal.equals(point, o.point)
                && Internal.equals(width, o.width)
                && Internal.equals(height, o.height)
                && Internal.equals(user_id, o.user_id);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed;
        // this is sound because every field is final, and a message whose hash really is 0 just
        // recomputes it on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (window_id != null ? window_id.hashCode() : 0);
            result = result * 37 + (point != null ? point.hashCode() : 0);
            result = result * 37 + (width != null ? width.hashCode() : 0);
            result = result * 37 + (height != null ? height.hashCode() : 0);
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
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
        if (user_id != null) builder.append(", user_id=").append(user_id);
        // Each present field was appended with a leading ", ", and replacing the first two
        // characters turns that prefix into the class name; with every field null the buffer is
        // empty, replace inserts at 0, and the result is "StageOutWindow{}".
        return builder.replace(0, 2, "StageOutWindow{").append('}').toString();
    }

    private static final class ProtoAdapter_StageOutWindow extends ProtoAdapter<StageOutWindow> {
        ProtoAdapter_StageOutWindow() {
            super(FieldEncoding.LENGTH_DELIMITED, StageOutWindow.class);
        }

        @Override
        public int encodedSize(StageOutWindow value) {
            // Sums each non-null field's tag, length prefix if any, and payload, plus the raw
            // unknown bytes: window_id "ab" costs 1 tag byte, 1 length byte and 2 text bytes, 4 in
            // all, and width 300 costs 1 tag byte and a 2-byte varint, 3 in all. It must stay in
            // step with encode, which writes the same fields.
            return (value.window_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.window_id) : 0)
                    + (value.point != null ? Point.ADAPTER.encodedSizeWithTag(2, value.point) : 0)
                    + (value.width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.width) : 0)
                    + (value.height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.height) : 0)
                    + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.user_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StageOutWindow value) throws IOException {
            if (value.window_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.window_id);
            if (value.point != null) Point.ADAPTER.encodeWithTag(writer, 2, value.point);
            if (value.width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.width);
            if (value.height != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.height);
            if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.user_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StageOutWindow decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.window_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.point(Point.ADAPTER.decode(reader)); break;
                    case 3: builder.width(ProtoAdapter.UINT32.decode(reader)); break;
                    case 4: builder.height(ProtoAdapter.UINT32.decode(reader)); break;
                    case 5: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is read raw according to its wire encoding and kept on the
                        // builder, so it reappears in unknownFields() and is written again by
                        // encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public StageOutWindow redact(StageOutWindow value) {
            Builder builder = value.newBuilder();
            // Only the nested Point is redacted, recursively, and unknown bytes are dropped; both
            // strings and the sizes come back unchanged.
            if (builder.point != null) builder.point = Point.ADAPTER.redact(builder.point);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<StageOutWindow, Builder> {

        public String window_id;

        public Point point;

        public Integer width;

        public Integer height;

        public String user_id;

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

        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        @Override
        public StageOutWindow build() {
            // No field is required, so build succeeds with any mix of nulls.
            return new StageOutWindow(window_id, point, width, height, user_id, super.buildUnknownFields());
        }
    }
}
