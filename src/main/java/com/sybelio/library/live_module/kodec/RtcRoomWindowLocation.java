/*
 * Holds one protobuf message with a window id, a Point, a width, a height and a user id, and
 * converts it to and from wire bytes through the Wire runtime. The static ADAPTER is the codec:
 * encodedSize and encode write the set fields in tag order 1 to 5, decode reads tags in any order
 * into a Builder and calls build, and redact rebuilds through newBuilder. Instances are immutable,
 * so a change goes through newBuilder, the Builder setters, then build. Tags not listed here are
 * kept as raw unknown-field bytes, so they survive a decode and re-encode.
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

public final class RtcRoomWindowLocation extends Message<RtcRoomWindowLocation, RtcRoomWindowLocation.Builder> {
    public static final ProtoAdapter<RtcRoomWindowLocation> ADAPTER = new ProtoAdapter_RtcRoomWindowLocation();
    /**
     * The DEFAULT_ constants are not applied anywhere in this class: a field missing from the
     * input stays null after decode and is skipped by encode.
     */
    public static final Integer DEFAULT_HEIGHT = 0;
    public static final Integer DEFAULT_WIDTH = 0;
    public static final String DEFAULT_WINDOW_ID = "";
    public static final String DEFAULT_USER_ID = "";
    private static final long serialVersionUID = 0;
    /**
     * Only the tag number matters on the wire, and it must match the peer's schema; the
     * declaration order here differs from tag order.
     */
    @WireField(adapter = "com.sybelio.library.live_module.kodec.Point#ADAPTER", tag = 2)
    public final Point point;

    /**
     * UINT32 writes the Integer as an unsigned varint, so a negative Java value is sent as its
     * 32-bit pattern and a uint32 reader sees a large positive number.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 4)
    public final Integer height;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String user_id;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 3)
    public final Integer width;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String window_id;

    /**
     * Setters return this for chaining and do no validation, so build accepts any field left null.
     */
    public static final class Builder extends Message.Builder<RtcRoomWindowLocation, Builder> {
        public Integer height;
        public Point point;
        public String user_id;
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

        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        @Override
        public RtcRoomWindowLocation build() {
            // buildUnknownFields packs whatever addUnknownField or addUnknownFields gathered into
            // the ByteString the message keeps.
            return new RtcRoomWindowLocation(this.window_id, this.point, this.width, this.height, this.user_id, super.buildUnknownFields());
        }
    }

    public RtcRoomWindowLocation(String window_id, Point point, Integer width, Integer height, String user_id) {
        this(window_id, point, width, height, user_id, ByteString.EMPTY);
    }

    public RtcRoomWindowLocation(String window_id, Point point, Integer width, Integer height, String user_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.window_id = window_id;
        this.point = point;
        this.width = width;
        this.height = height;
        this.user_id = user_id;
    }

    @Override
    public Builder newBuilder() {
        // Copies field references and the unknown bytes, so building straight from this builder
        // gives a message equal to this one.
        Builder builder = new Builder();
        builder.window_id = this.window_id;
        builder.point = this.point;
        builder.width = this.width;
        builder.height = this.height;
        builder.user_id = this.user_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RtcRoomWindowLocation)) {
            return false;
        }
        RtcRoomWindowLocation rtcRoomWindowLocation = (RtcRoomWindowLocation) obj;
        // Unknown fields take part in equality, so two messages with the same five fields but
        // different extra tags from the wire are not equal.
        return unknownFields().equals(rtcRoomWindowLocation.unknownFields()) && Internal.equals(this.window_id, rtcRoomWindowLocation.window_id) && Internal.equals(this.point, rtcRoomWindowLocation.point) && Internal.equals(this.width, rtcRoomWindowLocation.width) && Internal.equals(this.height, rtcRoomWindowLocation.height) && Internal.equals(this.user_id, rtcRoomWindowLocation.user_id);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result; 0 means not yet computed, so a message
        // whose hash really is 0 recomputes it on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Each step multiplies by 37 and adds the next field's hash, with null counting as 0; with
        // all five fields null and unknown-field hash h, the result is h times 37 five times.
        int hashCode = (((((((((unknownFields().hashCode() * 37) + (this.window_id != null ? this.window_id.hashCode() : 0)) * 37) + (this.point != null ? this.point.hashCode() : 0)) * 37) + (this.width != null ? this.width.hashCode() : 0)) * 37) + (this.height != null ? this.height.hashCode() : 0)) * 37) + (this.user_id != null ? this.user_id.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.window_id != null) {
            sb.append(", window_id=").append(this.window_id);
        }
        if (this.point != null) {
            sb.append(", point=").append(this.point);
        }
        if (this.width != null) {
            sb.append(", width=").append(this.width);
        }
        if (this.height != null) {
            sb.append(", height=").append(this.height);
        }
        if (this.user_id != null) {
            sb.append(", user_id=").append(this.user_id);
        }
        // Every part starts with ", ", and replacing the first two characters turns the first
        // separator into the prefix; with no field set the buffer is empty, the replace clamps to
        // length 0, and the output is RtcRoomWindowLocation{}.
        return sb.replace(0, 2, "RtcRoomWindowLocation{").append('}').toString();
    }

    private static final class ProtoAdapter_RtcRoomWindowLocation extends ProtoAdapter<RtcRoomWindowLocation> {
        ProtoAdapter_RtcRoomWindowLocation() {
            super(FieldEncoding.LENGTH_DELIMITED, RtcRoomWindowLocation.class);
        }

        @Override
        public int encodedSize(RtcRoomWindowLocation rtcRoomWindowLocation) {
            // Must agree byte for byte with encode, because this size becomes the length prefix
            // when the message is nested; for example, width 640 costs one key byte for tag 3 plus
            // two varint bytes, so 3 in all.
            return (rtcRoomWindowLocation.window_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, rtcRoomWindowLocation.window_id) : 0) + (rtcRoomWindowLocation.point != null ? Point.ADAPTER.encodedSizeWithTag(2, rtcRoomWindowLocation.point) : 0) + (rtcRoomWindowLocation.width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, rtcRoomWindowLocation.width) : 0) + (rtcRoomWindowLocation.height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, rtcRoomWindowLocation.height) : 0) + (rtcRoomWindowLocation.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, rtcRoomWindowLocation.user_id) : 0) + rtcRoomWindowLocation.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RtcRoomWindowLocation rtcRoomWindowLocation) throws IOException {
            if (rtcRoomWindowLocation.window_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, rtcRoomWindowLocation.window_id);
            }
            if (rtcRoomWindowLocation.point != null) {
                Point.ADAPTER.encodeWithTag(writer, 2, rtcRoomWindowLocation.point);
            }
            if (rtcRoomWindowLocation.width != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 3, rtcRoomWindowLocation.width);
            }
            if (rtcRoomWindowLocation.height != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 4, rtcRoomWindowLocation.height);
            }
            if (rtcRoomWindowLocation.user_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, rtcRoomWindowLocation.user_id);
            }
            // Unknown fields are appended after all known tags, so a round trip keeps their bytes
            // but may move them behind fields that came after them in the input.
            writer.writeBytes(rtcRoomWindowLocation.unknownFields());
        }

        @Override
        public RtcRoomWindowLocation decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once the bytes opened by beginMessage are used up; a repeated
                // tag calls the setter again, so the later value replaces the earlier one.
                int nextTag = reader.nextTag();
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            builder.window_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.point(Point.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.width(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 4:
                            builder.height(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 5:
                            builder.user_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Any other tag is read raw by its wire type and stored on the
                            // builder, so fields this class does not know are kept instead of
                            // dropped.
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
        public RtcRoomWindowLocation redact(RtcRoomWindowLocation rtcRoomWindowLocation) {
            // The nested Point goes through its own adapter's redact, unknown fields are dropped,
            // and the string and integer fields are copied unchanged.
            Builder newBuilder = rtcRoomWindowLocation.newBuilder();
            if (newBuilder.point != null) {
                newBuilder.point = Point.ADAPTER.redact(newBuilder.point);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
