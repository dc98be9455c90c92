/*
 * Defines an immutable Wire protobuf message with five optional fields: user_id (tag 1), nickname
 * (2), avatar_url (3), time (4, unsigned 32-bit) and voice_url (5); every field except time is a
 * string. Decoding goes through ADAPTER into a Builder, whose build() calls the full constructor,
 * and encoding reads the final fields back in the same tag order. Unknown tags are kept as raw
 * bytes so they survive a decode and re-encode.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import okio.ByteString;

import java.io.IOException;

public final class VoiceReadUserResultItem extends com.squareup.wire.Message<VoiceReadUserResultItem, VoiceReadUserResultItem.Builder> {
    public static final String DEFAULT_AVATAR_URL = "";
    public static final Integer DEFAULT_TIME = 0;
    public static final String DEFAULT_NICKNAME = "";
    public static final String DEFAULT_USER_ID = "";
    public static final String DEFAULT_VOICE_URL = "";
    public static final ProtoAdapter<VoiceReadUserResultItem> ADAPTER = new ProtoAdapter_VoiceReadUserResultItem();
    private static final long serialVersionUID = 0L;

    /**
     * Tags, not this declaration order, decide the wire layout; a null field is left out when
     * encoding.
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String avatar_url;
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer time;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String nickname;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String user_id;
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String voice_url;

    /**
     * Public mutable fields with chaining setters; a field left unset stays null and is skipped by
     * encode and encodedSize.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<VoiceReadUserResultItem, Builder> {
        public String avatar_url;
        public String nickname;
        public Integer time;
        public String user_id;
        public String voice_url;

        public Builder avatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
            return this;
        }

        public Builder time(Integer time) {
            this.time = time;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder voice_url(String voice_url) {
            this.voice_url = voice_url;
            return this;
        }

        /**
         * The argument order must match the constructor, which follows tag numbers: user_id,
         * nickname, avatar_url, time, voice_url.
         */
        @Override
        public VoiceReadUserResultItem build() {
            return new VoiceReadUserResultItem(this.user_id, this.nickname, this.avatar_url, this.time, this.voice_url, super.buildUnknownFields());
        }
    }

    /**
     * Length-delimited, so an enclosing message writes this one as a length prefix plus a body of
     * encodedSize bytes.
     */
    private static final class ProtoAdapter_VoiceReadUserResultItem extends ProtoAdapter<VoiceReadUserResultItem> {
        ProtoAdapter_VoiceReadUserResultItem() {
            super(FieldEncoding.LENGTH_DELIMITED, VoiceReadUserResultItem.class);
        }

        /**
         * Adds up the tagged size of each non-null field plus the unknown bytes, and must equal
         * what encode writes. For example, time 300 at tag 4 costs 3 bytes (one tag byte and a
         * two-byte varint) and user_id "ab" costs 4, for 7 in total when nothing else is set.
         */
        @Override
        public int encodedSize(VoiceReadUserResultItem value) {
            int i;
            int i2 = 0;
            if (value.user_id != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id);
            } else {
                i = 0;
            }
            if (value.nickname != null) {
                i2 = ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname);
            }
            i2 = (i2 + i) + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar_url) : 0);
            if (value.time != null) {
                i = ProtoAdapter.UINT32.encodedSizeWithTag(4, value.time);
            } else {
                i = 0;
            }
            i2 += i;
            if (value.voice_url != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(5, value.voice_url);
            } else {
                i = 0;
            }
            return i2 + i + value.unknownFields().size();
        }

        /**
         * Writes the non-null fields in tag order 1 to 5, then copies the unknown bytes unchanged
         * at the end.
         */
        @Override
        public void encode(ProtoWriter writer, VoiceReadUserResultItem value) throws IOException {
            if (value.user_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
            }
            if (value.nickname != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
            }
            if (value.avatar_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar_url);
            }
            if (value.time != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.time);
            }
            if (value.voice_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.voice_url);
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Loops until nextTag returns -1, then endMessage closes the message that beginMessage
         * opened, using its token. If a tag is seen twice, the last value is kept.
         */
        @Override
        public VoiceReadUserResultItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        builder.user_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.nickname(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.avatar_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        // UINT32 arrives as a Java int, so values above 2147483647 become negative
                        // Integers.
                        builder.time(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 5:
                        builder.voice_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    // Unrecognised tags are read with their own wire encoding and stored rather
                    // than discarded.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * Drops the unknown fields but keeps all five known values, since none is marked for
         * redaction.
         */
        @Override
        public VoiceReadUserResultItem redact(VoiceReadUserResultItem value) {
            VoiceReadUserResultItem.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Builds a message directly, with no unknown fields, instead of by decoding.
     */
    public VoiceReadUserResultItem(String user_id, String nickname, String avatar_url, Integer time, String voice_url) {
        this(user_id, nickname, avatar_url, time, voice_url, ByteString.EMPTY);
    }

    public VoiceReadUserResultItem(String user_id, String nickname, String avatar_url, Integer time, String voice_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_id = user_id;
        this.nickname = nickname;
        this.avatar_url = avatar_url;
        this.time = time;
        this.voice_url = voice_url;
    }

    /**
     * Copies the values and unknown bytes into a new Builder; this instance stays unchanged.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_id = this.user_id;
        builder.nickname = this.nickname;
        builder.avatar_url = this.avatar_url;
        builder.time = this.time;
        builder.voice_url = this.voice_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Equal only if the unknown bytes and all five fields match, each field compared null-safely.
     */
    @Override
    public boolean equals(Object other) {
        boolean z = false;
        if (other == this) {
            z = true;
        } else if (!(other instanceof VoiceReadUserResultItem)) {
            return false;
        } else {
            VoiceReadUserResultItem o = (VoiceReadUserResultItem) other;
            if (unknownFields().equals(o.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.user_id, o.user_id) && com.squareup.wire.internal.Internal.equals(this.nickname, o.nickname) && com.squareup.wire.internal.Internal.equals(this.avatar_url, o.avatar_url) && com.squareup.wire.internal.Internal.equals(this.time, o.time) && com.squareup.wire.internal.Internal.equals(this.voice_url, o.voice_url)) {
                z = true;
            }
        }
        return z;
    }

    /**
     * The hash is cached in the inherited field, where 0 means not yet computed.
     */
    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }

        // Nested form of hash = hash * 37 + fieldHash. It starts from the unknown-field hash and
        // folds in the fields in tag order, using 0 for a null field; with field hashes a and b it
        // is (37 * unknown + a) * 37 + b.
        int result =
                ((37*(37*(37*(37*(37*unknownFields().hashCode()
                        + (this.user_id != null ? this.user_id.hashCode() : 0))
                        +  (this.nickname != null ? this.nickname.hashCode() : 0))
                        +  (this.avatar_url != null ? this.avatar_url.hashCode() : 0))
                        + (this.time != null ? this.time.hashCode() : 0)))
                        + (this.voice_url != null ? this.voice_url.hashCode() : 0));
        this.hashCode = result;
        return result;
    }

    /**
     * Only non-null fields appear. The ", " before the first one is overwritten by the class-name
     * prefix, and with every field null the result is VoiceReadUserResultItem{}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.user_id != null) {
            builder.append(", user_id=").append(this.user_id);
        }
        if (this.nickname != null) {
            builder.append(", nickname=").append(this.nickname);
        }
        if (this.avatar_url != null) {
            builder.append(", avatar_url=").append(this.avatar_url);
        }
        if (this.time != null) {
            builder.append(", time=").append(this.time);
        }
        if (this.voice_url != null) {
            builder.append(", voice_url=").append(this.voice_url);
        }
        return builder.replace(0, 2, "VoiceReadUserResultItem{").append('}').toString();
    }
}
