/*
 * Immutable protobuf message, built on the Wire runtime, that carries one media item's playback
 * state. It holds a status and media-type enum, a source URL, a play position, a name, an id and a
 * creation timestamp, and every one of them may be null. Instances are made through Builder, or
 * through newBuilder to copy and modify one. The private adapter turns them into wire bytes and
 * back, writing only non-null fields in tag order and keeping unrecognized fields as raw bytes.
 * equals, hashCode and toString cover the same seven fields plus those bytes, and the hash is
 * cached after its first use.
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

public final class MediaStatus extends Message<MediaStatus, MediaStatus.Builder> {
    public static final ProtoAdapter<MediaStatus> ADAPTER = new ProtoAdapter_MediaStatus();
    /**
     * The DEFAULT_ constants record each field's protobuf default, but the constructors and
     * Builder leave unset fields null rather than filling these in, so a caller wanting the
     * default must read it from here.
     */
    public static final MediaStatusType DEFAULT_STATUS = MediaStatusType.MEDIA_NOT_START;
    public static final MediaType DEFAULT_TYPE = MediaType.MEDIA_OTHER;
    public static final String DEFAULT_SRC_URL = "";
    public static final Float DEFAULT_PLAY_TIME = 0.0f;
    public static final String DEFAULT_MEDIA_NAME = "";
    public static final String DEFAULT_MEDIA_ID = "";
    public static final Long DEFAULT_CREATED_TIME = 0L;
    private static final long serialVersionUID = 0;
    /**
     * Tag numbers, not declaration order, fix the wire layout; changing a tag makes bytes written
     * under the old number decode into a different field or into unknown fields.
     */
    @WireField(tag = 1, adapter = "com.sybelio.library.live_module.kodec.MediaStatusType#ADAPTER")
    public final MediaStatusType status;
    @WireField(tag = 2, adapter = "com.sybelio.library.live_module.kodec.MediaType#ADAPTER")
    public final MediaType type;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String src_url;
    /**
     * FLOAT is written as a 4-byte fixed32 after a one-byte key for tag 4, so a set play_time
     * always costs 5 bytes.
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float play_time;
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String media_name;
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String media_id;
    /**
     * UINT64 is read into a signed Long, so a value above Long.MAX_VALUE comes back negative with
     * the same 64 bits.
     */
    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long created_time;

    /**
     * Convenience form for callers with no unknown fields to carry.
     */
    public MediaStatus(MediaStatusType status, MediaType type, String src_url, Float play_time, String media_name, String media_id, Long created_time) {
        this(status, type, src_url, play_time, media_name, media_id, created_time, ByteString.EMPTY);
    }

    /**
     * unknownFields holds fields this version did not recognize so they survive a decode and
     * re-encode round trip.
     */
    public MediaStatus(MediaStatusType status, MediaType type, String src_url, Float play_time, String media_name, String media_id, Long created_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.status = status;
        this.type = type;
        this.src_url = src_url;
        this.play_time = play_time;
        this.media_name = media_name;
        this.media_id = media_id;
        this.created_time = created_time;
    }

    /**
     * Field values are copied by reference; Strings, boxed numbers and these enums cannot change,
     * so edits through the builder replace values rather than altering this instance.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.status = this.status;
        builder.type = this.type;
        builder.src_url = this.src_url;
        builder.play_time = this.play_time;
        builder.media_name = this.media_name;
        builder.media_id = this.media_id;
        builder.created_time = this.created_time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MediaStatus)) {
            return false;
        }
        MediaStatus mediaStatus = (MediaStatus) obj;
        // Equality needs all seven fields and the raw unknown bytes to match, so a decoded copy
        // carrying extra unknown tags differs from a hand-built one with the same known values.
        if (!unknownFields().equals(mediaStatus.unknownFields()) || !Internal.equals(this.status, mediaStatus.status) || !Internal.equals(this.type, mediaStatus.type) || !Internal.equals(this.src_url, mediaStatus.src_url) || !Internal.equals(this.play_time, mediaStatus.play_time) || !Internal.equals(this.media_name, mediaStatus.media_name) || !Internal.equals(this.media_id, mediaStatus.media_id) || !Internal.equals(this.created_time, mediaStatus.created_time)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // this.hashCode is the cache inherited from Message; 0 means not yet computed, so a
        // message whose hash really is 0 recomputes it on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = unknownFields().hashCode() * 37;
        MediaStatusType mediaStatusType = this.status;
        int i2 = 0;
        // Each step is (previous + fieldHash) * 37 with null counting as 0; with only status set
        // the result is (u*37 + s)*37^6, where u is the unknown-bytes hash and s the enum's hash,
        // and int overflow simply wraps. Enum hashes are identity-based, so this value varies
        // between JVM runs and must not be stored.
        int hashCode2 = (((hashCode + (mediaStatusType != null ? mediaStatusType.hashCode() : 0)) * 37) + (this.type != null ? this.type.hashCode() : 0)) * 37;
        String str = this.src_url;
        int hashCode3 = (hashCode2 + (str != null ? str.hashCode() : 0)) * 37;
        Float f2 = this.play_time;
        // Float.hashCode works on the float's bits, so 0.0f and -0.0f hash differently.
        int hashCode4 = (hashCode3 + (f2 != null ? f2.hashCode() : 0)) * 37;
        String str2 = this.media_name;
        int hashCode5 = (hashCode4 + (str2 != null ? str2.hashCode() : 0)) * 37;
        String str3 = this.media_id;
        int hashCode6 = (hashCode5 + (str3 != null ? str3.hashCode() : 0)) * 37;
        Long l = this.created_time;
        if (l != null) {
            i2 = l.hashCode();
        }
        int i3 = hashCode6 + i2;
        this.hashCode = i3;
        return i3;
    }

    public String toString() {
        // Each non-null field is appended with a leading ", ", and the first two characters are
        // later swapped for the class name.
        StringBuilder sb = new StringBuilder();
        if (this.status != null) {
            sb.append(", status=");
            sb.append(this.status);
        }
        if (this.type != null) {
            sb.append(", type=");
            sb.append(this.type);
        }
        if (this.src_url != null) {
            sb.append(", src_url=");
            sb.append(this.src_url);
        }
        if (this.play_time != null) {
            sb.append(", play_time=");
            sb.append(this.play_time);
        }
        if (this.media_name != null) {
            sb.append(", media_name=");
            sb.append(this.media_name);
        }
        if (this.media_id != null) {
            sb.append(", media_id=");
            sb.append(this.media_id);
        }
        if (this.created_time != null) {
            sb.append(", created_time=");
            sb.append(this.created_time);
        }
        // With only status set, ", status=MEDIA_START" becomes "MediaStatus{status=MEDIA_START}";
        // with nothing set the builder is empty, replace clamps its end to the length, and the
        // result is "MediaStatus{}".
        return sb.replace(0, 2, "MediaStatus{").append('}').toString();
    }

    private static final class ProtoAdapter_MediaStatus extends ProtoAdapter<MediaStatus> {
        ProtoAdapter_MediaStatus() {
            // LENGTH_DELIMITED because a nested occurrence is written as a length prefix then the
            // body, and that prefix comes from encodedSize, so encodedSize and encode must change
            // together field for field.
            super(FieldEncoding.LENGTH_DELIMITED, MediaStatus.class);
        }

        public int encodedSize(MediaStatus mediaStatus) {
            // Sums the key plus value size of every non-null field and adds the unknown bytes
            // verbatim; with only play_time set and no unknown bytes the total is 5.
            return (mediaStatus.status != null ? MediaStatusType.ADAPTER.encodedSizeWithTag(1, mediaStatus.status) : 0) + (mediaStatus.type != null ? MediaType.ADAPTER.encodedSizeWithTag(2, mediaStatus.type) : 0) + (mediaStatus.src_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, mediaStatus.src_url) : 0) + (mediaStatus.play_time != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(4, mediaStatus.play_time) : 0) + (mediaStatus.media_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, mediaStatus.media_name) : 0) + (mediaStatus.media_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, mediaStatus.media_id) : 0) + (mediaStatus.created_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, mediaStatus.created_time) : 0) + mediaStatus.unknownFields().size();
        }

        /**
         * Writes known fields in tag order 1 to 7 and then appends the saved unknown bytes
         * unchanged, so a re-encoded message keeps fields this class does not know, though they
         * now follow the known ones.
         */
        public void encode(ProtoWriter writer, MediaStatus mediaStatus) throws IOException {
            if (mediaStatus.status != null) {
                MediaStatusType.ADAPTER.encodeWithTag(writer, 1, mediaStatus.status);
            }
            if (mediaStatus.type != null) {
                MediaType.ADAPTER.encodeWithTag(writer, 2, mediaStatus.type);
            }
            if (mediaStatus.src_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, mediaStatus.src_url);
            }
            if (mediaStatus.play_time != null) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 4, mediaStatus.play_time);
            }
            if (mediaStatus.media_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, mediaStatus.media_name);
            }
            if (mediaStatus.media_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, mediaStatus.media_id);
            }
            if (mediaStatus.created_time != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 7, mediaStatus.created_time);
            }
            writer.writeBytes(mediaStatus.unknownFields());
        }

        public MediaStatus decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage; it marks this message's
            // bounds, which is what lets decoding of a nested field stop at the end of its length
            // prefix.
            long token = reader.beginMessage();
            while (true) {
                // nextTag yields -1 once this message's bytes are used up; if a tag appears twice,
                // the later value overwrites the earlier one in the builder.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        try {
                            builder.status(MediaStatusType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // unknown enum values are kept as unknown varint fields
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        try {
                            // Same unknown-number handling as status, so type stays null when the
                            // number has no MediaType constant.
                            builder.type(MediaType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 3:
                        builder.src_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.play_time(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 5:
                        builder.media_name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.media_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.created_time(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Any other tag is read raw with the encoding its key declares and kept,
                        // so fields from a sender that knows more tags are not lost on re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * No field here is marked redacted, so redaction keeps all seven values and drops only the
         * unknown bytes; the result can therefore be unequal to the input.
         */
        public MediaStatus redact(MediaStatus mediaStatus) {
            Builder newBuilder = mediaStatus.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Mutable staging area whose unset fields stay null; build performs no validation, so an
     * all-null message is legal.
     */
    public static final class Builder extends Message.Builder<MediaStatus, Builder> {
        public Long created_time;
        public String media_id;
        public String media_name;
        public Float play_time;
        public String src_url;
        public MediaStatusType status;
        public MediaType type;

        public Builder status(MediaStatusType status) {
            this.status = status;
            return this;
        }

        public Builder type(MediaType type) {
            this.type = type;
            return this;
        }

        public Builder src_url(String src_url) {
            this.src_url = src_url;
            return this;
        }

        public Builder play_time(Float play_time) {
            this.play_time = play_time;
            return this;
        }

        public Builder media_name(String media_name) {
            this.media_name = media_name;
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

        public MediaStatus build() {
            // buildUnknownFields returns whatever addUnknownField or addUnknownFields gathered
            // during decode or newBuilder.
            return new MediaStatus(this.status, this.type, this.src_url, this.play_time, this.media_name, this.media_id, this.created_time, super.buildUnknownFields());
        }
    }
}
