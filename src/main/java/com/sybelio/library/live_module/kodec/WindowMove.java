/*
 * Wire protobuf message pairing a window_id string (tag 1) with an ordered list of Point messages
 * (tag 2). The constructor stores an immutable copy of the list, and newBuilder returns a mutable
 * copy, so builder edits stay apart from built instances. ProtoAdapter_WindowMove writes window_id
 * if present, then each point as its own tagged entry, then the unknown bytes. decode appends
 * every tag-2 entry to the builder's list in arrival order. equals and hashCode cover window_id,
 * points and the unknown fields.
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
import java.util.List;

import okio.ByteString;

public final class WindowMove extends Message<WindowMove, WindowMove.Builder> {
    public static final ProtoAdapter<WindowMove> ADAPTER = new ProtoAdapter_WindowMove();
    public static final String DEFAULT_WINDOW_ID = "";
    private static final long serialVersionUID = 0;
    @WireField(tag = 2, adapter = "com.sybelio.library.live_module.kodec.Point#ADAPTER", label = WireField.Label.REPEATED)
    public final List<Point> points;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String window_id;

    public static final class Builder extends Message.Builder<WindowMove, Builder> {
        /**
         * The list starts empty and mutable, so decode can add points directly, and a fresh
         * builder never passes a null list to build.
         */
        public List<Point> points = Internal.newMutableList();
        public String window_id;

        public Builder window_id(String window_id) {
            this.window_id = window_id;
            return this;
        }

        /**
         * This rejects a list with null elements and keeps the given list by reference until build
         * copies it.
         */
        public Builder points(List<Point> points) {
            Internal.checkElementsNotNull(points);
            this.points = points;
            return this;
        }

        @Override
        public WindowMove build() {
            return new WindowMove(this.window_id, this.points, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WindowMove extends ProtoAdapter<WindowMove> {
        ProtoAdapter_WindowMove() {
            super(FieldEncoding.LENGTH_DELIMITED, WindowMove.class);
        }

        @Override
        public int encodedSize(WindowMove value) {
            // The repeated adapter counts a tag and a length for each point, and an empty list
            // adds 0. For example, a message with only window_id "w" is 3 bytes.
            return (value.window_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.window_id) : 0) + (Point.ADAPTER.asRepeated().encodedSizeWithTag(2, value.points) + value.unknownFields().size());
        }

        @Override
        public void encode(ProtoWriter writer, WindowMove value) throws IOException {
            if (value.window_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.window_id);
            }
            // The list is not packed: each Point becomes its own tag-2 length-delimited record in
            // list order, which decode relies on to restore the same order.
            Point.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.points);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WindowMove decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    break;
                } else if (nextTag == 1) {
                    builder.window_id(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag != 2) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Points are appended to the builder's list rather than replacing it, so
                    // repeated tag-2 entries accumulate.
                    builder.points.add(Point.ADAPTER.decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public WindowMove redact(WindowMove value) {
            Builder builder = value.newBuilder();
            // Each Point is redacted by Point.ADAPTER in the builder's copied list before the
            // unknown fields are dropped.
            Internal.redactElements(builder.points, Point.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public WindowMove(String window_id, List<Point> points) {
        this(window_id, points, ByteString.EMPTY);
    }

    public WindowMove(String window_id, List<Point> points, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.window_id = window_id;
        // The immutable copy keeps this message unchanged if the caller later edits the list it
        // passed in.
        this.points = Internal.immutableCopyOf("points", points);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.window_id = this.window_id;
        // This gives a mutable copy, so edits on the builder cannot reach this instance's
        // immutable list.
        builder.points = Internal.copyOf("points", this.points);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof WindowMove)) {
            return false;
        }
        WindowMove o = (WindowMove) other;
        // points uses List.equals, which needs the same size, the same order and equal elements,
        // while window_id is compared null-safely.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.window_id, o.window_id) && this.points.equals(o.points)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means not yet computed.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode = (((unknownFields().hashCode() * 37) + (this.window_id != null ? this.window_id.hashCode() : 0)) * 37) + this.points.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.window_id != null) {
            builder.append(", window_id=").append(this.window_id);
        }
        // An empty points list is left out of the text, the same as a null window_id.
        if (!this.points.isEmpty()) {
            builder.append(", points=").append(this.points);
        }
        return builder.replace(0, 2, "WindowMove{").append('}').toString();
    }
}
