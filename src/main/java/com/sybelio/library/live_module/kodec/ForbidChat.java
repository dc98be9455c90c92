/*
 * Defines an immutable protobuf message with six optional fields (a uint32 operation, three
 * strings, a uint32 timeout and a uint64 expired), its mutable Builder and the ProtoAdapter that
 * serializes it. Decoding reads tags into a Builder, keeps unrecognized tags as raw unknown-field
 * bytes, and then calls build(). Encoding writes each non-null field by tag and then appends those
 * saved bytes, so unknown data survives a decode-encode round trip. newBuilder copies an instance
 * back into a Builder, and redact relies on that copy.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

public final class ForbidChat extends com.squareup.wire.Message<ForbidChat, ForbidChat.Builder> {
    /**
     * Shared codec for this type; every constructor hands it to Message, so Message's encoding
     * methods go through ProtoAdapter_ForbidChat.
     */
    public static final ProtoAdapter<ForbidChat> ADAPTER = new ProtoAdapter_ForbidChat();

    /**
     * Proto defaults for the fields below; nothing in this class substitutes them, so an absent
     * field stays null rather than taking these values.
     */
    public static final Integer DEFAULT_OPERATION = 0;

    public static final String DEFAULT_USER_ID = "";

    public static final String DEFAULT_NICKNAME = "";

    public static final String DEFAULT_AVATAR_URL = "";

    public static final Integer DEFAULT_TIMEOUT = 0;

    public static final Long DEFAULT_EXPIRED = 0L;

    private static final long serialVersionUID = 0L;

    /**
     * Tags here must match the switch in decode and the order in encode; a uint32 travels in a
     * signed Java Integer, so wire values above Integer.MAX_VALUE read back negative.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer operation;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String user_id;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String nickname;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String avatar_url;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer timeout;

    /**
     * A uint64 held in a signed Long, so wire values at or above 2^63 read back negative.
     */
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long expired;

    /**
     * Convenience constructor for locally built messages that carry no unknown fields.
     */
    public ForbidChat(Integer operation, String user_id, String nickname, String avatar_url, Integer timeout, Long expired) {
        this(operation, user_id, nickname, avatar_url, timeout, expired, okio.ByteString.EMPTY);
    }

    /**
     * Any field may be null, meaning absent on the wire; unknownFields holds the raw bytes of
     * unrecognized tags and is what encode writes back last.
     */
    public ForbidChat(Integer operation, String user_id, String nickname, String avatar_url, Integer timeout, Long expired, okio.ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.operation = operation;
        this.user_id = user_id;
        this.nickname = nickname;
        this.avatar_url = avatar_url;
        this.timeout = timeout;
        this.expired = expired;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.operation = operation;
        builder.user_id = user_id;
        builder.nickname = nickname;
        builder.avatar_url = avatar_url;
        builder.timeout = timeout;
        builder.expired = expired;
        // Carries unknown fields into the builder so build() reproduces them; without this, a
        // rebuilt copy would drop tags this class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ForbidChat)) return false;
        ForbidChat o = (ForbidChat) other;
        // Unknown fields take part in equality, so two messages with equal known fields but
        // different extra tags are unequal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(operation, o.operation)
                && com.squareup.wire.internal.Internal.equals(user_id, o.user_id)
                && com.squareup.wire.internal.Internal.equals(nickname, o.nickname)
                && com.squareup.wire.internal.Internal.equals(avatar_url, o.avatar_url)
                && com.squareup.wire.internal.Internal.equals(timeout, o.timeout)
                && com.squareup.wire.internal.Internal.equals(expired, o.expired);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache field inherited from Message, with 0 meaning not yet computed; a
        // hash that really comes out as 0 is simply recomputed on each call, and because the
        // fields are final the result never changes.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field's hash, so
            // field order matters and a null field adds 0. Example: a running value of 2 and an
            // operation of 5 (Integer.hashCode is the value) give 2*37+5 = 79.
            result = result * 37 + (operation != null ? operation.hashCode() : 0);
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
            result = result * 37 + (timeout != null ? timeout.hashCode() : 0);
            result = result * 37 + (expired != null ? expired.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field prepends ", "; replace(0, 2, ...) then swaps the first separator for
        // the type name. With only operation=1, ", operation=1" becomes "ForbidChat{operation=1}".
        // With every field null the builder is empty, replace clamps the end to length 0, and the
        // result is "ForbidChat{}".
        StringBuilder builder = new StringBuilder();
        if (operation != null) builder.append(", operation=").append(operation);
        if (user_id != null) builder.append(", user_id=").append(user_id);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
        if (timeout != null) builder.append(", timeout=").append(timeout);
        if (expired != null) builder.append(", expired=").append(expired);
        return builder.replace(0, 2, "ForbidChat{").append('}').toString();
    }

    /**
     * Public fields with chainable setters; a setter accepts null to clear a field, and each
     * build() call constructs a new message from the current values.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<ForbidChat, Builder> {
        public Integer operation;

        public String user_id;

        public String nickname;

        public String avatar_url;

        public Integer timeout;

        public Long expired;

        public Builder operation(Integer operation) {
            this.operation = operation;
            return this;
        }

        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder avatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
            return this;
        }

        public Builder timeout(Integer timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder expired(Long expired) {
            this.expired = expired;
            return this;
        }

        @Override
        public ForbidChat build() {
            // buildUnknownFields collects what addUnknownField and addUnknownFields accumulated,
            // so unrecognized tags from decode end up in the message.
            return new ForbidChat(operation, user_id, nickname, avatar_url, timeout, expired, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ForbidChat extends ProtoAdapter<ForbidChat> {
        ProtoAdapter_ForbidChat() {
            // LENGTH_DELIMITED because, when nested in another message, this type is written as a
            // length-prefixed byte run.
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, ForbidChat.class);
        }

        @Override
        public int encodedSize(ForbidChat value) {
            // Must agree field for field with encode, because a parent writer uses this sum as the
            // length prefix. Null fields contribute 0 bytes, and the unknown bytes count at their
            // stored size because encode writes them verbatim.
            return (value.operation != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.operation) : 0)
                    + (value.user_id != null ? STRING.encodedSizeWithTag(2, value.user_id) : 0)
                    + (value.nickname != null ? STRING.encodedSizeWithTag(3, value.nickname) : 0)
                    + (value.avatar_url != null ? STRING.encodedSizeWithTag(4, value.avatar_url) : 0)
                    + (value.timeout != null ? UINT32.encodedSizeWithTag(5, value.timeout) : 0)
                    + (value.expired != null ? UINT64.encodedSizeWithTag(6, value.expired) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ForbidChat value) throws IOException {
            // Fields are written in tag order and nulls are skipped; an empty string is still
            // written, because only null means absent.
            if (value.operation != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.operation);
            if (value.user_id != null) STRING.encodeWithTag(writer, 2, value.user_id);
            if (value.nickname != null) STRING.encodeWithTag(writer, 3, value.nickname);
            if (value.avatar_url != null) STRING.encodeWithTag(writer, 4, value.avatar_url);
            if (value.timeout != null) UINT32.encodeWithTag(writer, 5, value.timeout);
            if (value.expired != null) UINT64.encodeWithTag(writer, 6, value.expired);
            // Re-emits unrecognized tags exactly as they were read, after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ForbidChat decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage limits nextTag to this message's bytes; the returned token must be
            // passed to endMessage after the loop.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the message; a tag repeated on the wire calls its
            // setter again, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.operation(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 2:
                        builder.user_id(STRING.decode(reader));
                        break;
                    case 3:
                        builder.nickname(STRING.decode(reader));
                        break;
                    case 4:
                        builder.avatar_url(STRING.decode(reader));
                        break;
                    case 5:
                        builder.timeout(UINT32.decode(reader));
                        break;
                    case 6:
                        builder.expired(UINT64.decode(reader));
                        break;
                    default: {
                        // For an unrecognized tag, its wire type decides how the value is read, so
                        // the reader advances past it correctly and the raw value is kept for
                        // re-encoding.
                        com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ForbidChat redact(ForbidChat value) {
            // Redaction here only drops unknown fields; no field is marked for redaction, so all
            // six known fields are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
