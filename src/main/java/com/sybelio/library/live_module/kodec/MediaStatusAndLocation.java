/*
 * Protobuf message grouping a current media id, a flag, a nested MediaStatus, a nested
 * MediaLocation and a date, all nullable and following the same Wire pattern as MediaStatus.
 * Builder assembles instances. The adapter writes non-null fields in tag order, with the nested
 * messages length-prefixed through their own ADAPTERs, and decoding hands those nested bytes back
 * to the same adapters. equals, hashCode and toString bring in the nested messages by calling
 * their own methods, and redact descends into both before clearing unknown bytes.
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

public final class MediaStatusAndLocation extends Message<MediaStatusAndLocation, MediaStatusAndLocation.Builder> {
    public static final ProtoAdapter<MediaStatusAndLocation> ADAPTER = new ProtoAdapter_MediaStatusAndLocation();
    public static final String DEFAULT_CURRENT_MEDIA_ID = "";
    public static final Boolean DEFAULT_ISNONEMEDIAEXISTS = false;
    public static final Long DEFAULT_DATE = 0L;
    private static final long serialVersionUID = 0;
    /**
     * Declared first yet carrying tag 4: tags, not declaration or constructor order, decide the
     * wire layout, and encode still writes tags 1 to 5 in number order.
     */
    @WireField(tag = 4, adapter = "com.sybelio.library.live_module.kodec.MediaLocation#ADAPTER")
    public final MediaLocation media_location;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String current_media_id;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean isNoneMediaExists;
    @WireField(tag = 3, adapter = "com.sybelio.library.live_module.kodec.MediaStatus#ADAPTER")
    public final MediaStatus media_status;
    /**
     * Same signed-Long reading of uint64 as MediaStatus.created_time, so very large values appear
     * negative.
     */
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long date;

    /**
     * Arguments follow tag order 1 to 5, not the order in which the fields are declared.
     */
    public MediaStatusAndLocation(String current_media_id, Boolean isNoneMediaExists, MediaStatus media_status, MediaLocation media_location, Long date) {
        this(current_media_id, isNoneMediaExists, media_status, media_location, date, ByteString.EMPTY);
    }

    public MediaStatusAndLocation(String current_media_id, Boolean isNoneMediaExists, MediaStatus media_status, MediaLocation media_location, Long date, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.current_media_id = current_media_id;
        this.isNoneMediaExists = isNoneMediaExists;
        this.media_status = media_status;
        this.media_location = media_location;
        this.date = date;
    }

    /**
     * Nested messages are shared by reference; they are immutable, so changes through the builder
     * replace them rather than altering them.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.current_media_id = this.current_media_id;
        builder.isNoneMediaExists = this.isNoneMediaExists;
        builder.media_status = this.media_status;
        builder.media_location = this.media_location;
        builder.date = this.date;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MediaStatusAndLocation)) {
            return false;
        }
        MediaStatusAndLocation mediaStatusAndLocation = (MediaStatusAndLocation) obj;
        // Nested messages compare through their own equals, so differing unknown bytes inside
        // media_status also make two instances unequal.
        if (!unknownFields().equals(mediaStatusAndLocation.unknownFields()) || !Internal.equals(this.current_media_id, mediaStatusAndLocation.current_media_id) || !Internal.equals(this.isNoneMediaExists, mediaStatusAndLocation.isNoneMediaExists) || !Internal.equals(this.media_status, mediaStatusAndLocation.media_status) || !Internal.equals(this.media_location, mediaStatusAndLocation.media_location) || !Internal.equals(this.date, mediaStatusAndLocation.date)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Uses the same 37-multiplier chain as MediaStatus; with only media_status set the result
        // is (u*37^3 + m)*37^2, where m is the nested message's own cached hash.
        int hashCode = unknownFields().hashCode() * 37;
        String str = this.current_media_id;
        int i2 = 0;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 37;
        Boolean bool = this.isNoneMediaExists;
        int hashCode3 = (hashCode2 + (bool != null ? bool.hashCode() : 0)) * 37;
        MediaStatus mediaStatus = this.media_status;
        int hashCode4 = (hashCode3 + (mediaStatus != null ? mediaStatus.hashCode() : 0)) * 37;
        MediaLocation mediaLocation = this.media_location;
        int hashCode5 = (hashCode4 + (mediaLocation != null ? mediaLocation.hashCode() : 0)) * 37;
        Long l = this.date;
        if (l != null) {
            i2 = l.hashCode();
        }
        int i3 = hashCode5 + i2;
        this.hashCode = i3;
        return i3;
    }

    public String toString() {
        // A nested message prints through its own toString, so media_status holding only media_id
        // "a" yields "MediaStatusAndLocation{media_status=MediaStatus{media_id=a}}".
        StringBuilder sb = new StringBuilder();
        if (this.current_media_id != null) {
            sb.append(", current_media_id=");
            sb.append(this.current_media_id);
        }
        if (this.isNoneMediaExists != null) {
            sb.append(", isNoneMediaExists=");
            sb.append(this.isNoneMediaExists);
        }
        if (this.media_status != null) {
            sb.append(", media_status=");
            sb.append(this.media_status);
        }
        if (this.media_location != null) {
            sb.append(", media_location=");
            sb.append(this.media_location);
        }
        if (this.date != null) {
            sb.append(", date=");
            sb.append(this.date);
        }
        return sb.replace(0, 2, "MediaStatusAndLocation{").append('}').toString();
    }

    private static final class ProtoAdapter_MediaStatusAndLocation extends ProtoAdapter<MediaStatusAndLocation> {
        ProtoAdapter_MediaStatusAndLocation() {
            super(FieldEncoding.LENGTH_DELIMITED, MediaStatusAndLocation.class);
        }

        public int encodedSize(MediaStatusAndLocation mediaStatusAndLocation) {
            // Nested sizes come from MediaStatus.ADAPTER and MediaLocation.ADAPTER and include key
            // and length prefix; isNoneMediaExists alone costs 2 bytes, one for the key and one
            // for the bool.
            return (mediaStatusAndLocation.current_media_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, mediaStatusAndLocation.current_media_id) : 0) + (mediaStatusAndLocation.isNoneMediaExists != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, mediaStatusAndLocation.isNoneMediaExists) : 0) + (mediaStatusAndLocation.media_status != null ? MediaStatus.ADAPTER.encodedSizeWithTag(3, mediaStatusAndLocation.media_status) : 0) + (mediaStatusAndLocation.media_location != null ? MediaLocation.ADAPTER.encodedSizeWithTag(4, mediaStatusAndLocation.media_location) : 0) + (mediaStatusAndLocation.date != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, mediaStatusAndLocation.date) : 0) + mediaStatusAndLocation.unknownFields().size();
        }

        /**
         * Field order and unknown-byte handling match MediaStatus; each nested message is written
         * with a length prefix taken from its own encodedSize.
         */
        public void encode(ProtoWriter writer, MediaStatusAndLocation mediaStatusAndLocation) throws IOException {
            if (mediaStatusAndLocation.current_media_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, mediaStatusAndLocation.current_media_id);
            }
            if (mediaStatusAndLocation.isNoneMediaExists != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, mediaStatusAndLocation.isNoneMediaExists);
            }
            if (mediaStatusAndLocation.media_status != null) {
                MediaStatus.ADAPTER.encodeWithTag(writer, 3, mediaStatusAndLocation.media_status);
            }
            if (mediaStatusAndLocation.media_location != null) {
                MediaLocation.ADAPTER.encodeWithTag(writer, 4, mediaStatusAndLocation.media_location);
            }
            if (mediaStatusAndLocation.date != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 5, mediaStatusAndLocation.date);
            }
            writer.writeBytes(mediaStatusAndLocation.unknownFields());
        }

        public MediaStatusAndLocation decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token pairs with endMessage below; it also bounds the nested MediaStatus and
            // MediaLocation reads that start inside this loop.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.current_media_id(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 2) {
                    builder.isNoneMediaExists(ProtoAdapter.BOOL.decode(reader));
                } else if (tag == 3) {
                    // Decodes the nested message within its length prefix; if tag 3 appears twice,
                    // the later message replaces the earlier one instead of being merged.
                    builder.media_status(MediaStatus.ADAPTER.decode(reader));
                } else if (tag == 4) {
                    builder.media_location(MediaLocation.ADAPTER.decode(reader));
                } else if (tag != 5) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.date(ProtoAdapter.UINT64.decode(reader));
                }
            }
        }

        /**
         * Nested messages are redacted through their own adapters, which strips their unknown
         * bytes as well, and then this message's own unknown bytes are cleared.
         */
        public MediaStatusAndLocation redact(MediaStatusAndLocation mediaStatusAndLocation) {
            Builder newBuilder = mediaStatusAndLocation.newBuilder();
            if (newBuilder.media_status != null) {
                newBuilder.media_status = MediaStatus.ADAPTER.redact(newBuilder.media_status);
            }
            if (newBuilder.media_location != null) {
                newBuilder.media_location = MediaLocation.ADAPTER.redact(newBuilder.media_location);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Mutable staging area; fields left unset stay null, and build does not check any of them.
     */
    public static final class Builder extends Message.Builder<MediaStatusAndLocation, Builder> {
        public Long date;
        public String current_media_id;
        public Boolean isNoneMediaExists;
        public MediaLocation media_location;
        public MediaStatus media_status;

        public Builder current_media_id(String current_media_id) {
            this.current_media_id = current_media_id;
            return this;
        }

        public Builder isNoneMediaExists(Boolean isNoneMediaExists) {
            this.isNoneMediaExists = isNoneMediaExists;
            return this;
        }

        public Builder media_status(MediaStatus media_status) {
            this.media_status = media_status;
            return this;
        }

        public Builder media_location(MediaLocation media_location) {
            this.media_location = media_location;
            return this;
        }

        public Builder date(Long date) {
            this.date = date;
            return this;
        }

        /**
         * Collects the builder fields plus any unknown bytes gathered during decode or newBuilder.
         */
        public MediaStatusAndLocation build() {
            return new MediaStatusAndLocation(this.current_media_id, this.isNoneMediaExists, this.media_status, this.media_location, this.date, super.buildUnknownFields());
        }
    }
}
