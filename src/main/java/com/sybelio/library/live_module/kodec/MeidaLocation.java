/*
 * Holds an immutable protobuf location record with five optional fields: a location-type enum, a
 * Point, width and height as uint32, and a media-type enum, each null when absent. Instances come
 * from the constructors or the Builder. The nested adapter turns them to and from wire bytes,
 * writing only non-null fields in tag order 1 to 5 and carrying unrecognised tags through as
 * unknown fields. encodedSize and encode must count the same bytes, and decode fills a Builder
 * that build() then freezes.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import okio.ByteString;

import java.io.IOException;

public final class MeidaLocation extends com.squareup.wire.Message<MeidaLocation, MeidaLocation.Builder> {
    public static final ProtoAdapter<MeidaLocation> ADAPTER = new ProtoAdapter_MeidaLocation();
    /**
     * These defaults are not applied by the constructors or the Builder; a field left unset stays
     * null and is skipped when encoding.
     */
    public static final MediaLocationType DEFAULT_LOCATION_TYPE = MediaLocationType.MEDIA_LOCATION_UNKNOWN;
    public static final MediaType DEFAULT_MEDIA_TYPE = MediaType.MEDIA_OTHER;
    public static final Integer DEFAULT_HEIGHT = 0;
    public static final Integer DEFAULT_WIDTH = 0;
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared out of tag order, but encode and encodedSize handle them by tag, 1
     * through 5, so the wire order follows the tags.
     */
    @WireField(tag = 1, adapter = "com.sybelio.library.live_module.kodec.MediaLocationType#ADAPTER")
    public final MediaLocationType location_type;
    @WireField(tag = 5, adapter = "com.sybelio.library.live_module.kodec.MediaType#ADAPTER")
    public final MediaType media_type;
    /**
     * Held as a Java Integer but written with the protobuf uint32 encoding.
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer height;
    @WireField(tag = 2, adapter = "com.sybelio.library.live_module.kodec.Point#ADAPTER")
    public final Point point;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer width;

    public MeidaLocation(MediaLocationType location_type, Point point, Integer width, Integer height, MediaType media_type) {
        this(location_type, point, width, height, media_type, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags this class does not recognise so they round-trip
     * unchanged; the shorter constructor passes an empty value.
     */
    public MeidaLocation(MediaLocationType location_type, Point point, Integer width, Integer height, MediaType media_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.location_type = location_type;
        this.point = point;
        this.width = width;
        this.height = height;
        this.media_type = media_type;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field plus the unknown-field bytes, so build() on an untouched builder
        // gives a message equal to this one.
        Builder builder = new Builder();
        builder.location_type = this.location_type;
        builder.point = this.point;
        builder.width = this.width;
        builder.height = this.height;
        builder.media_type = this.media_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MeidaLocation)) {
            return false;
        }
        MeidaLocation meidaLocation = (MeidaLocation) obj;
        // Unknown fields take part in equality, so two messages with identical known fields differ
        // if one carried extra tags; Internal.equals treats two nulls as equal.
        if (unknownFields().equals(meidaLocation.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.location_type, meidaLocation.location_type) && com.squareup.wire.internal.Internal.equals(this.point, meidaLocation.point) && com.squareup.wire.internal.Internal.equals(this.width, meidaLocation.width) && com.squareup.wire.internal.Internal.equals(this.height, meidaLocation.height) && com.squareup.wire.internal.Internal.equals(this.media_type, meidaLocation.media_type)) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        int i;
        int i2 = 0;
        // hashCode is a cache field inherited from the Message base; zero means not yet computed,
        // so a result that really is zero is recomputed on every call.
        int i3 = this.hashCode;
        if (i3 != 0) {
            return i3;
        }
        // Each step adds a field hash and multiplies by 37, with null fields adding 0: h = u*37,
        // then (h+location_type)*37, (h+point)*37, (h+width)*37, (h+height)*37, and media_type is
        // added last with no multiply. With u = 0 and every field null the result is 0.
        int hashCode = unknownFields().hashCode() * 37;
        if (this.location_type != null) {
            i = this.location_type.hashCode();
        } else {
            i = 0;
        }
        hashCode = (hashCode + i) * 37;
        if (this.point != null) {
            i = this.point.hashCode();
        } else {
            i = 0;
        }
        i = (i + hashCode) * 37;
        if (this.width != null) {
            hashCode = this.width.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode + i) * 37;
        if (this.height != null) {
            i = this.height.hashCode();
        } else {
            i = 0;
        }
        i = (i + hashCode) * 37;
        if (this.media_type != null) {
            i2 = this.media_type.hashCode();
        }
        i += i2;
        this.hashCode = i;
        return i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Each present field is prefixed with ", " and the replace below swaps the first two
        // characters for the class name: with only width 3 set, ", width=3" becomes
        // "MeidaLocation{width=3}". With nothing set the builder is empty, replace clamps its end
        // to zero, and the result is "MeidaLocation{}".
        if (this.location_type != null) {
            stringBuilder.append(", location_type=").append(this.location_type);
        }
        if (this.point != null) {
            stringBuilder.append(", point=").append(this.point);
        }
        if (this.width != null) {
            stringBuilder.append(", width=").append(this.width);
        }
        if (this.height != null) {
            stringBuilder.append(", height=").append(this.height);
        }
        if (this.media_type != null) {
            stringBuilder.append(", media_type=").append(this.media_type);
        }
        return stringBuilder.replace(0, 2, "MeidaLocation{").append('}').toString();
    }

    /**
     * Public fields can be set directly or through the chained setters; build() snapshots them
     * together with any unknown fields gathered while decoding.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<MeidaLocation, Builder> {
        public MediaLocationType location_type;
        public MediaType media_type;
        public Integer height;
        public Point point;
        public Integer width;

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

        @Override
        public MeidaLocation build() {
            // Nothing is checked here: any field may be null, including all of them.
            return new MeidaLocation(this.location_type, this.point, this.width, this.height, this.media_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MeidaLocation extends ProtoAdapter<MeidaLocation> {
        ProtoAdapter_MeidaLocation() {
            // LENGTH_DELIMITED means this message is written as a length-prefixed field when it is
            // nested inside another message.
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, MeidaLocation.class);
        }

        @Override
        public int encodedSize(MeidaLocation meidaLocation) {
            int i2 = 0;
            // Each term mirrors a branch of encode: a null field adds nothing, and
            // unknownFields().size() covers the bytes encode appends last. If the two disagree, a
            // parent writing this message with a length prefix would emit the wrong length.
            int encodedSizeWithTag = (meidaLocation.location_type != null ? MediaLocationType.ADAPTER.encodedSizeWithTag(1, meidaLocation.location_type) : 0) + (meidaLocation.point != null ? Point.ADAPTER.encodedSizeWithTag(2, meidaLocation.point) : 0);
            int i3 = meidaLocation.width != null ? UINT32.encodedSizeWithTag(3, meidaLocation.width) : 0;
            int i4 = meidaLocation.height != null ? UINT32.encodedSizeWithTag(4, meidaLocation.height) : 0;
            if (meidaLocation.media_type != null) {
                i2 = MediaType.ADAPTER.encodedSizeWithTag(5, meidaLocation.media_type);
            }
            return (((encodedSizeWithTag + i3) + i4) + i2) + meidaLocation.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter uploadRequest, MeidaLocation meidaLocation) throws IOException {
            if (meidaLocation.location_type != null) {
                MediaLocationType.ADAPTER.encodeWithTag(uploadRequest, 1, meidaLocation.location_type);
            }
            if (meidaLocation.point != null) {
                Point.ADAPTER.encodeWithTag(uploadRequest, 2, meidaLocation.point);
            }
            if (meidaLocation.width != null) {
                UINT32.encodeWithTag(uploadRequest, 3, meidaLocation.width);
            }
            if (meidaLocation.height != null) {
                UINT32.encodeWithTag(uploadRequest, 4, meidaLocation.height);
            }
            if (meidaLocation.media_type != null) {
                MediaType.ADAPTER.encodeWithTag(uploadRequest, 5, meidaLocation.media_type);
            }
            // Unknown fields are written after the known ones, so tags kept from decoding reappear
            // after tag 5 whatever their original position.
            uploadRequest.writeBytes(meidaLocation.unknownFields());
        }

        @Override
        public MeidaLocation decode(ProtoReader uploadResponse) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage must be given once nextTag reports -1
            // at the end of this message's bytes.
            long token = uploadResponse.beginMessage();
            while (true) {
                int tag = uploadResponse.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        try {
                            builder.location_type(MediaLocationType.ADAPTER.decode(uploadResponse));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number that has no constant is kept as a VARINT unknown
                            // field under tag 1, so re-encoding preserves it while location_type
                            // stays null.
                            builder.addUnknownField(tag, com.squareup.wire.FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 2:
                        builder.point(Point.ADAPTER.decode(uploadResponse));
                        break;
                    case 3:
                        builder.width(UINT32.decode(uploadResponse));
                        break;
                    case 4:
                        builder.height(UINT32.decode(uploadResponse));
                        break;
                    case 5:
                        try {
                            builder.media_type(MediaType.ADAPTER.decode(uploadResponse));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e2) {
                            // Same fallback as tag 1: an unrecognised media-type number is stored
                            // raw under tag 5.
                            builder.addUnknownField(tag, com.squareup.wire.FieldEncoding.VARINT, (long) e2.value);
                            break;
                        }
                    default:
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // kept as an unknown field rather than dropped.
                        com.squareup.wire.FieldEncoding fieldEncoding = uploadResponse.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(uploadResponse));
                        break;
                }
            }
            uploadResponse.endMessage(token);
            return builder.build();
        }

        @Override
        public MeidaLocation redact(MeidaLocation meidaLocation) {
            // Redaction recurses into point through Point's own adapter and discards unknown
            // fields; the enum and size fields are copied unchanged.
            Builder newBuilder = meidaLocation.newBuilder();
            if (newBuilder.point != null) {
                newBuilder.point = Point.ADAPTER.redact(newBuilder.point);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
