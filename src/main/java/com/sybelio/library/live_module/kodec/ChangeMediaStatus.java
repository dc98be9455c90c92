/*
 * Defines an immutable Wire protobuf message describing a media item's state. It holds two enums
 * (status on tag 1, type on tag 2), three strings, a float and an unsigned 64-bit time, each null
 * when absent, plus raw unrecognised fields. Copies with changes go through newBuilder, the
 * Builder setters and build. The nested adapter writes present fields in tag order 1 to 7,
 * followed by unknown bytes. decode reads tags in any order into a Builder and keeps unrecognised
 * tags and enum numbers, so a decode-then-encode round trip does not lose them.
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

public final class ChangeMediaStatus extends Message<ChangeMediaStatus, ChangeMediaStatus.Builder> {
    public static final ProtoAdapter<ChangeMediaStatus> ADAPTER = new ProtoAdapter_ChangeMediaStatus();
    public static final Long DEFAULT_CREATED_TIME = 0L;
    public static final String DEFAULT_MEDIA_ID = "";
    public static final String DEFAULT_MEDIA_NAME = "";
    public static final Float DEFAULT_PLAY_TIME = 0.0f;
    public static final MediaStatusType DEFAULT_STATUS = MediaStatusType.MEDIA_NOT_START;
    public static final String DEFAULT_SRC_URL = "";
    public static final MediaType DEFAULT_TYPE = MediaType.MEDIA_OTHER;
    private static final long serialVersionUID = 0;

    /**
     * Field declarations are not in tag order. The constructors, encode, equals, hashCode and
     * toString all follow tag order 1 to 7 instead.
     */
    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long created_time;

    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String media_id;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String media_name;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float play_time;

    @WireField(tag = 1, adapter = "com.sybelio.library.live_module.kodec.MediaStatusType#ADAPTER")
    public final MediaStatusType status;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String src_url;

    @WireField(tag = 2, adapter = "com.sybelio.library.live_module.kodec.MediaType#ADAPTER")
    public final MediaType type;

    /**
     * Setters only store into public fields and return this for chaining, with no validation. An
     * empty string and null are different states: an empty string is still encoded, while null is
     * omitted.
     */
    public static final class Builder extends Message.Builder<ChangeMediaStatus, Builder> {
        public Long created_time;
        public String media_id;
        public String media_name;
        public Float play_time;
        public String src_url;
        public MediaStatusType status;
        public MediaType type;

        @Override
        public ChangeMediaStatus build() {
            // Arguments are in tag order and must match the constructor's parameter order. Four
            // parameters are Strings, so swapping two of them would still compile but put values
            // under the wrong tags.
            return new ChangeMediaStatus(this.status, this.type, this.src_url, this.play_time, this.media_name, this.media_id, this.created_time, super.buildUnknownFields());
        }

        public Builder created_time(Long created_time) {
            this.created_time = created_time;
            return this;
        }

        public Builder media_id(String media_id) {
            this.media_id = media_id;
            return this;
        }

        public Builder media_name(String media_name) {
            this.media_name = media_name;
            return this;
        }

        public Builder play_time(Float play_time) {
            this.play_time = play_time;
            return this;
        }

        public Builder src_url(String src_url) {
            this.src_url = src_url;
            return this;
        }

        public Builder status(MediaStatusType status) {
            this.status = status;
            return this;
        }

        public Builder type(MediaType type) {
            this.type = type;
            return this;
        }
    }

    public ChangeMediaStatus(MediaStatusType status, MediaType type, String src_url, Float play_time, String media_name, String media_id, Long created_time) {
        this(status, type, src_url, play_time, media_name, media_id, created_time, ByteString.EMPTY);
    }

    public ChangeMediaStatus(MediaStatusType status, MediaType type, String src_url, Float play_time, String media_name, String media_id, Long created_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.status = status;
        this.type = type;
        this.src_url = src_url;
        this.play_time = play_time;
        this.media_name = media_name;
        this.media_id = media_id;
        this.created_time = created_time;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.status = this.status;
        builder.type = this.type;
        builder.src_url = this.src_url;
        builder.play_time = this.play_time;
        builder.media_name = this.media_name;
        builder.media_id = this.media_id;
        builder.created_time = this.created_time;
        // Copying unknown fields lets an edit-and-rebuild keep data from tags or enum numbers this
        // class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChangeMediaStatus)) {
            return false;
        }
        ChangeMediaStatus changeMediaStatus = (ChangeMediaStatus) obj;
        // Unknown fields are compared first, and Internal.equals treats two nulls as equal.
        // Float.equals makes two NaN play_time values equal, while 0.0f and -0.0f compare unequal.
        return unknownFields().equals(changeMediaStatus.unknownFields()) && Internal.equals(this.status, changeMediaStatus.status) && Internal.equals(this.type, changeMediaStatus.type) && Internal.equals(this.src_url, changeMediaStatus.src_url) && Internal.equals(this.play_time, changeMediaStatus.play_time) && Internal.equals(this.media_name, changeMediaStatus.media_name) && Internal.equals(this.media_id, changeMediaStatus.media_id) && Internal.equals(this.created_time, changeMediaStatus.created_time);
    }

    @Override
    public int hashCode() {
        int iHashCode = this.hashCode;
        if (iHashCode == 0) {
            // The unknown-field hash comes first, then each of the seven fields is folded in with
            // a multiply-by-37 step, with null counting as 0. The result is cached in Message's
            // hashCode field, and a computed 0 is recomputed on every call.
            int iHashCode2 = (((((((((((((unknownFields().hashCode() * 37) + (this.status != null ? this.status.hashCode() : 0)) * 37) + (this.type != null ? this.type.hashCode() : 0)) * 37) + (this.src_url != null ? this.src_url.hashCode() : 0)) * 37) + (this.play_time != null ? this.play_time.hashCode() : 0)) * 37) + (this.media_name != null ? this.media_name.hashCode() : 0)) * 37) + (this.media_id != null ? this.media_id.hashCode() : 0)) * 37) + (this.created_time != null ? this.created_time.hashCode() : 0);
            this.hashCode = iHashCode2;
            return iHashCode2;
        }
        return iHashCode;
    }

    @Override
    public String toString() {
        // Every present field adds ", name=value", then replace turns the first two characters
        // into the class-name prefix. For example, play_time=1.5 alone gives ", play_time=1.5" and
        // then "ChangeMediaStatus{play_time=1.5}". An all-null message prints
        // "ChangeMediaStatus{}" because replace clamps its end to the empty length.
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
        StringBuilder sbReplace = sb.replace(0, 2, "ChangeMediaStatus{");
        sbReplace.append('}');
        return sbReplace.toString();
    }

    private static final class ProtoAdapter_ChangeMediaStatus extends ProtoAdapter<ChangeMediaStatus> {
        ProtoAdapter_ChangeMediaStatus() {
            super(FieldEncoding.LENGTH_DELIMITED, ChangeMediaStatus.class);
        }

        @Override
        public int encodedSize(ChangeMediaStatus changeMediaStatus) {
            // Must equal the bytes encode writes. play_time is a fixed 32-bit float, so it costs 1
            // key byte + 4 = 5. src_url "abc" costs 1 key byte + 1 length byte + 3 UTF-8 bytes =
            // 5. created_time is a varint of up to 10 bytes after its key, and each enum costs a
            // key plus the varint of its number.
            return (changeMediaStatus.status != null ? MediaStatusType.ADAPTER.encodedSizeWithTag(1, changeMediaStatus.status) : 0) + (changeMediaStatus.type != null ? MediaType.ADAPTER.encodedSizeWithTag(2, changeMediaStatus.type) : 0) + (changeMediaStatus.src_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, changeMediaStatus.src_url) : 0) + (changeMediaStatus.play_time != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(4, changeMediaStatus.play_time) : 0) + (changeMediaStatus.media_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, changeMediaStatus.media_name) : 0) + (changeMediaStatus.media_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, changeMediaStatus.media_id) : 0) + (changeMediaStatus.created_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, changeMediaStatus.created_time) : 0) + changeMediaStatus.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, ChangeMediaStatus changeMediaStatus) throws IOException {
            if (changeMediaStatus.status != null) {
                MediaStatusType.ADAPTER.encodeWithTag(protoWriter, 1, changeMediaStatus.status);
            }
            if (changeMediaStatus.type != null) {
                MediaType.ADAPTER.encodeWithTag(protoWriter, 2, changeMediaStatus.type);
            }
            if (changeMediaStatus.src_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, changeMediaStatus.src_url);
            }
            if (changeMediaStatus.play_time != null) {
                ProtoAdapter.FLOAT.encodeWithTag(protoWriter, 4, changeMediaStatus.play_time);
            }
            if (changeMediaStatus.media_name != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, changeMediaStatus.media_name);
            }
            if (changeMediaStatus.media_id != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 6, changeMediaStatus.media_id);
            }
            if (changeMediaStatus.created_time != null) {
                ProtoAdapter.UINT64.encodeWithTag(protoWriter, 7, changeMediaStatus.created_time);
            }
            // Unknown bytes are written last, after field 7, so a reader sees the known fields in
            // tag order followed by any preserved ones.
            protoWriter.writeBytes(changeMediaStatus.unknownFields());
        }

        @Override
        public ChangeMediaStatus decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is passed to endMessage when nextTag returns -1, closing
            // this message's bounds before build is called.
            long jBeginMessage = protoReader.beginMessage();
            while (true) {
                int iNextTag = protoReader.nextTag();
                if (iNextTag == -1) {
                    protoReader.endMessage(jBeginMessage);
                    return builder.build();
                }
                switch (iNextTag) {
                    case 1:
                        // Tags 1 and 2 are enums. A number with no matching constant throws
                        // EnumConstantNotFoundException, and the catch keeps that number as a
                        // VARINT unknown field under the same tag, leaving the typed field null.
                        try {
                            builder.status(MediaStatusType.ADAPTER.decode(protoReader));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(iNextTag, FieldEncoding.VARINT, Long.valueOf(e.value));
                            break;
                        }
                    case 2:
                        try {
                            builder.type(MediaType.ADAPTER.decode(protoReader));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e2) {
                            builder.addUnknownField(iNextTag, FieldEncoding.VARINT, Long.valueOf(e2.value));
                            break;
                        }
                    case 3:
                        // Strings are read as UTF-8. If a tag repeats, the later value overwrites
                        // the earlier one.
                        builder.src_url(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 4:
                        builder.play_time(ProtoAdapter.FLOAT.decode(protoReader));
                        break;
                    case 5:
                        builder.media_name(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 6:
                        builder.media_id(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 7:
                        // UINT64 values are held in a signed Long, so values above Long.MAX_VALUE
                        // read back as negative numbers.
                        builder.created_time(ProtoAdapter.UINT64.decode(protoReader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for the wire type peeked from
                        // its key and kept as an unknown field rather than skipped.
                        FieldEncoding fieldEncodingPeekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(iNextTag, fieldEncodingPeekFieldEncoding, fieldEncodingPeekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
        }

        @Override
        public ChangeMediaStatus redact(ChangeMediaStatus changeMediaStatus) {
            // No field is marked redacted, so all seven values survive. Only the unknown fields
            // are removed, including any unrecognised enum numbers.
            Builder builderNewBuilder = changeMediaStatus.newBuilder();
            builderNewBuilder.clearUnknownFields();
            return builderNewBuilder.build();
        }
    }
}
