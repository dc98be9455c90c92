/*
 * Defines an immutable protobuf message holding three optional strings for a group owner, with a
 * ProtoAdapter and a Builder. GroupInfo's adapter calls this ADAPTER for its tag 3 field. Because
 * of that, encode and encodedSize here decide both the bytes and the length prefix written inside
 * a GroupInfo. Decoding fills a Builder and freezes it with build(), and newBuilder() copies a
 * message back into a Builder, unknown fields included.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

public final class GroupOwner extends com.squareup.wire.Message<GroupOwner, GroupOwner.Builder> {

    public static final String DEFAULT_USER_ID = "";

    public static final String DEFAULT_NICKNAME = "";

    public static final String DEFAULT_AVATAR = "";
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<GroupOwner> ADAPTER = new com.squareup.wire.ProtoAdapter<GroupOwner>(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, GroupOwner.class) {
        @Override
        public GroupOwner decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage to close this message's
            // bounds within the reader.
            long token = reader.beginMessage();
            int tag;
            // The loop stops when nextTag returns -1. A repeated tag overwrites the earlier value,
            // and a tag that never appears leaves its field null.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                case 1:
                    builder.user_id(com.squareup.wire.ProtoAdapter.STRING.decode(reader));
                    break;
                case 2:
                    builder.nickname(com.squareup.wire.ProtoAdapter.STRING.decode(reader));
                    break;
                case 3:
                    builder.avatar(com.squareup.wire.ProtoAdapter.STRING.decode(reader));
                    break;
                default:
                    // The peeked wire type selects a raw adapter for an unrecognised tag. The
                    // value is stored so that encode writes it back.
                    com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, GroupOwner value) throws IOException {
            // Null fields are skipped, and the rest are written in tag order, followed by the
            // stored unknown bytes.
            if (value.user_id != null)
                com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
            if (value.nickname != null)
                com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
            if (value.avatar != null)
                com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(GroupOwner value) {
            // The result must match encode byte for byte. Example: user_id "u1" costs 1 key byte,
            // 1 length byte and 2 content bytes, so 4. avatar "a.png" costs 1 + 1 + 5, so 7.
            // Together they total 11.
            return (value.user_id != null ? com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id)
                : 0)
                + (value.nickname != null ? com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
                + (value.avatar != null ? com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar) : 0)
                + value.unknownFields().size();
        }

        @Override
        public GroupOwner redact(GroupOwner value) {
            // No field here is marked redacted, so redaction only strips unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    };
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String user_id;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String nickname;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String avatar;

    public GroupOwner(String user_id, String nickname, String avatar) {
        this(user_id, nickname, avatar, okio.ByteString.EMPTY);
    }

    public GroupOwner(String user_id, String nickname, String avatar, okio.ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_id = user_id;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_id = user_id;
        builder.nickname = nickname;
        builder.avatar = avatar;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof GroupOwner))
            return false;
        GroupOwner o = (GroupOwner) other;
        // Unknown bytes must match as well as all three strings, and two null strings compare
        // equal.
        return unknownFields().equals(o.unknownFields()) && com.squareup.wire.internal.Internal.equals(user_id, o.user_id)
                && com.squareup.wire.internal.Internal.equals(nickname, o.nickname) && com.squareup.wire.internal.Internal.equals(avatar, o.avatar);
    }

    @Override
    public int hashCode() {
        // 0 marks the cached hash as not yet computed, so a real hash of 0 is recomputed on each
        // call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (user_id != null)
            builder.append(", user_id=").append(user_id);
        if (nickname != null)
            builder.append(", nickname=").append(nickname);
        if (avatar != null)
            builder.append(", avatar=").append(avatar);
        // The first ", " becomes "GroupOwner{". When all three fields are null, the empty builder
        // yields "GroupOwner{}".
        return builder.replace(0, 2, "GroupOwner{").append('}').toString();
    }

    /**
     * The setters store any value, including null, and return this so calls can be chained.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<GroupOwner, Builder> {

        public String user_id;

        public String nickname;

        public String avatar;

        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        @Override
        public GroupOwner build() {
            // Unknown fields added by decode or newBuilder are carried into the new message.
            return new GroupOwner(user_id, nickname, avatar, super.buildUnknownFields());
        }
    }
}
