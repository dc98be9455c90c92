/*
 * Immutable protobuf message describing where a piece of media sits and how it changed: a location
 * action, a Point, unsigned width and height, a media type, an id string and an unsigned 64-bit
 * creation time. All seven fields are optional and may be null. Values are built through the
 * constructors or the Builder, and the nested adapter encodes present fields in tag order, then
 * any unknown bytes. Decoding fills a Builder tag by tag; an enum number the local enums do not
 * list is kept as an unknown field instead of failing the decode.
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

public final class MediaLocation extends Message<MediaLocation, MediaLocation.Builder> {
    public static final ProtoAdapter<MediaLocation> ADAPTER = new ProtoAdapter_MediaLocation();
  
    private static final long serialVersionUID = 0L;

    /**
     * These defaults are not applied by the constructor or decoder; a field missing from the bytes
     * stays null.
     */
    public static final MediaLocationType DEFAULT_LOCATION_TYPE = MediaLocationType.MEDIA_LOCATION_UNKNOWN;
  
    public static final Integer DEFAULT_WIDTH = 0;

    public static final Integer DEFAULT_HEIGHT = 0;

    public static final MediaType DEFAULT_MEDIA_TYPE = MediaType.MEDIA_OTHER;

    public static final String DEFAULT_MEDIA_ID = "";

    public static final Long DEFAULT_CREATED_TIME = 0L;

    @WireField(tag = 1, adapter = "com.sybelio.library.live_module.kodec.MediaLocationType#ADAPTER")
    public final MediaLocationType location_type;

    @WireField(tag = 2, adapter = "com.sybelio.library.live_module.kodec.Point#ADAPTER")
    public final Point point;

    /**
     * Unsigned 32-bit on the wire but stored in a signed Integer, so values above 2147483647
     * appear negative in Java.
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer width;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer height;

    @WireField(tag = 5, adapter = "com.sybelio.library.live_module.kodec.MediaType#ADAPTER")
    public final MediaType media_type;

    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String media_id;

    /**
     * Unsigned 64-bit on the wire in a signed Long, so values above Long.MAX_VALUE appear
     * negative.
     */
    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long created_time;

    public MediaLocation(MediaLocationType location_type, Point point, Integer width, Integer height, MediaType media_type, String media_id, Long created_time) {
        this(location_type, point, width, height, media_type, media_id, created_time, ByteString.EMPTY);
    }

    /**
     * Stores every argument as given, with no null checks and no default substitution.
     */
    public MediaLocation(MediaLocationType location_type, Point point, Integer width, Integer height, MediaType media_type, String media_id, Long created_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.location_type = location_type;
        this.point = point;
        this.width = width;
        this.height = height;
        this.media_type = media_type;
        this.media_id = media_id;
        this.created_time = created_time;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.location_type = location_type;
        builder.point = point;
        builder.width = width;
        builder.height = height;
        builder.media_type = media_type;
        builder.media_id = media_id;
        builder.created_time = created_time;
        // Carries unknown fields over, so a rebuilt copy still encodes the bytes this instance
        // could not interpret.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MediaLocation)) return false;
        MediaLocation o = (MediaLocation) other;
        // Unknown fields are compared first, so instances with equal known fields but different
        // unrecognised bytes are unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(location_type, o.location_type)
                && Internal.equals(point, o.point)
                && Internal.equals(width, o.width)
                && Internal.equals(height, o.height)
                && Internal.equals(media_type, o.media_type)
                && Internal.equals(media_id, o.media_id)
                && Internal.equals(created_time, o.created_time);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is cached in the inherited field, with 0 meaning "not computed"; a hash that
        // comes out as 0 is recomputed on each call. Each field is folded in by multiplying by 37,
        // and a null field adds 0.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (location_type != null ? location_type.hashCode() : 0);
            result = result * 37 + (point != null ? point.hashCode() : 0);
            result = result * 37 + (width != null ? width.hashCode() : 0);
            result = result * 37 + (height != null ? height.hashCode() : 0);
            result = result * 37 + (media_type != null ? media_type.hashCode() : 0);
            result = result * 37 + (media_id != null ? media_id.hashCode() : 0);
            result = result * 37 + (created_time != null ? created_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (location_type != null) builder.append(", location_type=").append(location_type);
        if (point != null) builder.append(", point=").append(point);
        if (width != null) builder.append(", width=").append(width);
        if (height != null) builder.append(", height=").append(height);
        if (media_type != null) builder.append(", media_type=").append(media_type);
        if (media_id != null) builder.append(", media_id=").append(media_id);
        if (created_time != null) builder.append(", created_time=").append(created_time);
        // Each present field adds a leading ", ", and the first two characters are replaced by the
        // prefix; with no fields set the output is "MediaLocation{}".
        return builder.replace(0, 2, "MediaLocation{").append('}').toString();
    }

    private static final class ProtoAdapter_MediaLocation extends ProtoAdapter<MediaLocation> {
        ProtoAdapter_MediaLocation() {
            super(FieldEncoding.LENGTH_DELIMITED, MediaLocation.class);
        }

        @Override
        public int encodedSize(MediaLocation value) {
            // A null field adds nothing, but zero values are still counted. For example, width=300
            // costs 3 bytes: one key byte for tag 3 and two varint bytes for 300. Unknown bytes
            // are added at their raw size.
            return (value.location_type != null ? MediaLocationType.ADAPTER.encodedSizeWithTag(1, value.location_type) : 0)
                    + (value.point != null ? Point.ADAPTER.encodedSizeWithTag(2, value.point) : 0)
                    + (value.width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.width) : 0)
                    + (value.height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.height) : 0)
                    + (value.media_type != null ? MediaType.ADAPTER.encodedSizeWithTag(5, value.media_type) : 0)
                    + (value.media_id != null ? STRING.encodedSizeWithTag(6, value.media_id) : 0)
                    + (value.created_time != null ? UINT64.encodedSizeWithTag(7, value.created_time) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MediaLocation value) throws IOException {
            // Fields go out in ascending tag order and unknown bytes come last, which is the
            // layout that encodedSize counts.
            if (value.location_type != null) MediaLocationType.ADAPTER.encodeWithTag(writer, 1, value.location_type);
            if (value.point != null) Point.ADAPTER.encodeWithTag(writer, 2, value.point);
            if (value.width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.width);
            if (value.height != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.height);
            if (value.media_type != null) MediaType.ADAPTER.encodeWithTag(writer, 5, value.media_type);
            if (value.media_id != null) STRING.encodeWithTag(writer, 6, value.media_id);
            if (value.created_time != null) UINT64.encodeWithTag(writer, 7, value.created_time);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MediaLocation decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int field;
            // nextTag yields -1 once this message's bytes are used up; a tag repeated in the input
            // overwrites the earlier value because each setter replaces it.
            while ((field = reader.nextTag()) != -1) {
                switch (field) {
                    case 1: {
                        try {
                            builder.location_type(MediaLocationType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(field, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.point(Point.ADAPTER.decode(reader)); break;
                    case 3: builder.width(UINT32.decode(reader)); break;
                    case 4: builder.height(UINT32.decode(reader)); break;
                    case 5: {
                        try {
                            builder.media_type(MediaType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(field, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 6: builder.media_id(STRING.decode(reader)); break;
                    case 7: builder.created_time(UINT64.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Other tags are read with the adapter matching their wire encoding and
                        // kept as unknown fields.
                        builder.addUnknownField(field, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MediaLocation redact(MediaLocation value) {
            Builder builder = value.newBuilder();
            // Only point is a nested message, so it alone is redacted recursively; the scalar and
            // enum fields are kept and all unknown fields are dropped.
            if (builder.point != null) builder.point = Point.ADAPTER.redact(builder.point);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable and unchecked: fields start null, setters return the same Builder for chaining, and
     * build may be called with any subset set.
     */
    public static final class Builder extends Message.Builder<MediaLocation, Builder> {
        public MediaLocationType location_type;

        public Point point;

        public Integer width;

        public Integer height;

        public MediaType media_type;

        public String media_id;

        public Long created_time;

        public Builder() {
        }

        public Builder location_type(MediaLocationType location_type) {
            this.location_type = location_type;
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

        public Builder media_type(MediaType media_type) {
            this.media_type = media_type;
            return this;
        }

        public Builder media_id(String media_id) {
            this.media_id = media_id;
            return this;
        }

        public Builder created_time(Long created_time) {
            this.created_time = created_time;
            return this;
        }

        @Override
        public MediaLocation build() {
            // Unknown fields collected through addUnknownField or addUnknownFields are packed into
            // the new instance here.
            return new MediaLocation(location_type, point, width, height, media_type, media_id, created_time, super.buildUnknownFields());
        }
    }
}
