/*
 * Describes a reward sent to one user as a Wire protobuf message: the recipient's id and nickname,
 * the teacher's id and nickname, an avatar url and a uint32 count, under tags 1 to 6. The
 * positional constructors and the adapter follow tag order, while the field declarations do not.
 * The adapter writes only the non-null fields in tag order and appends the unknown fields kept
 * from decoding. Builder, newBuilder and redact move values between immutable instances, and
 * equals and hashCode compare every field as well as unknownFields.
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

public final class RewardIndividual extends Message<RewardIndividual, RewardIndividual.Builder> {
    public static final ProtoAdapter<RewardIndividual> ADAPTER = new ProtoAdapter_RewardIndividual();

    /**
     * These DEFAULT_ values are not applied anywhere in this class; a string or count that was
     * never set stays null after build or decode.
     */
    public static final String DEFAULT_AVATAR_URL = "";

    public static final Integer DEFAULT_COUNT = 0;

    public static final String DEFAULT_TEACHER_ID = "";

    public static final String DEFAULT_TEACHER_NICKNAME = "";

    public static final String DEFAULT_TO_USER_ID = "";

    public static final String DEFAULT_TO_USER_NICKNAME = "";

    private static final long serialVersionUID = 0;

    /**
     * The fields are declared alphabetically, but tag numbers decide the wire layout, so the tags,
     * not this order, must stay stable.
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String avatar_url;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer count;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String teacher_id;

    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String teacher_nickname;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String to_user_id;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String to_user_nickname;

    /**
     * The parameters follow tag order (to_user_id 1, teacher_id 2, to_user_nickname 3, avatar_url
     * 4, count 5, teacher_nickname 6). Five of them are Strings, so swapping two arguments still
     * compiles and silently puts values in the wrong fields.
     */
    public RewardIndividual(String to_user_id, String teacher_id, String to_user_nickname, String avatar_url, Integer count, String teacher_nickname)
    {
        this(to_user_id, teacher_id, to_user_nickname, avatar_url, count, teacher_nickname, ByteString.EMPTY);
    }

    public RewardIndividual(String to_user_id, String teacher_id, String to_user_nickname, String avatar_url, Integer count, String teacher_nickname, ByteString unknownFields)
    {
        super(ADAPTER, unknownFields);
        this.to_user_id = to_user_id;
        this.teacher_id = teacher_id;
        this.to_user_nickname = to_user_nickname;
        this.avatar_url = avatar_url;
        this.count = count;
        this.teacher_nickname = teacher_nickname;
    }

    public boolean equals(Object other)
    {
        if (other == this) return true;
        if (!(other instanceof RewardIndividual)) return false;
        RewardIndividual o = (RewardIndividual) other;
        // unknownFields is compared first; after that, each field must match, with null equal only
        // to null.
        return this.unknownFields().equals(o.unknownFields())
                && Internal.equals(this.to_user_id, o.to_user_id)
                && Internal.equals(this.teacher_id, o.teacher_id)
                && Internal.equals(this.to_user_nickname, o.to_user_nickname)
                && Internal.equals(this.avatar_url, o.avatar_url)
                && Internal.equals(this.count, o.count)
                && Internal.equals(this.teacher_nickname, o.teacher_nickname);
    }

    public int hashCode()
    {
        int result = hashCode;
        if (result == 0) {
            // The result is kept in the inherited hashCode cache; it is recomputed only while the
            // cached value is 0. The fields are folded in by result * 37 + hash in tag order, with
            // 0 for null, so changing that order changes every hash.
            result = unknownFields().hashCode();
            result = result * 37 + (this.to_user_id != null ? this.to_user_id.hashCode() : 0);
            result = result * 37 + (this.teacher_id != null ? this.teacher_id.hashCode() : 0);
            result = result * 37 + (this.to_user_nickname != null ? this.to_user_nickname.hashCode() : 0);
            result = result * 37 + (this.avatar_url != null ? this.avatar_url.hashCode() : 0);
            result = result * 37 + (this.count != null ? this.count.hashCode() : 0);
            result = result * 37 + (this.teacher_nickname != null ? this.teacher_nickname.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public Builder newBuilder()
    {
        Builder builder = new Builder();
        builder.to_user_id = to_user_id;
        builder.teacher_id = teacher_id;
        builder.to_user_nickname = to_user_nickname;
        builder.avatar_url = avatar_url;
        builder.count = count;
        builder.teacher_nickname = teacher_nickname;
        // Carries unknown tags into the builder so that a message rebuilt from it keeps them on
        // the wire.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        if (to_user_id != null) builder.append(", to_user_id=").append(to_user_id);
        if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
        if (to_user_nickname != null) builder.append(", to_user_nickname=").append(to_user_nickname);
        if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
        if (count != null) builder.append(", count=").append(count);
        if (teacher_nickname != null) builder.append(", teacher_nickname=").append(teacher_nickname);
        // Each present field adds ", name=value", and replace(0, 2, ...) swaps the first separator
        // for the class prefix: count 3 alone gives "RewardIndividual{count=3}". No fields at all
        // gives "RewardIndividual{}".
        return builder.replace(0, 2, "RewardIndividual{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardIndividual, Builder> {
        public String avatar_url;

        public Integer count;

        public String teacher_id;

        public String teacher_nickname;

        public String to_user_id;

        public String to_user_nickname;

        public Builder to_user_id(String to_user_id)
        {
            this.to_user_id = to_user_id;
            return this;
        }

        public Builder teacher_id(String teacher_id)
        {
            this.teacher_id = teacher_id;
            return this;
        }

        public Builder to_user_nickname(String to_user_nickname)
        {
            this.to_user_nickname = to_user_nickname;
            return this;
        }

        public Builder avatar_url(String avatar_url)
        {
            this.avatar_url = avatar_url;
            return this;
        }

        public Builder count(Integer count)
        {
            this.count = count;
            return this;
        }

        public Builder teacher_nickname(String teacher_nickname)
        {
            this.teacher_nickname = teacher_nickname;
            return this;
        }

        public RewardIndividual build()
        {
            // The arguments must stay in the constructor's tag order; passing the Strings in
            // another order would still compile.
            return new RewardIndividual(to_user_id, teacher_id, to_user_nickname, avatar_url, count, teacher_nickname, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardIndividual extends ProtoAdapter<RewardIndividual> {
        ProtoAdapter_RewardIndividual()
        {
            // LENGTH_DELIMITED is the encoding an enclosing message uses when it writes this one
            // as a nested field.
            super(FieldEncoding.LENGTH_DELIMITED, RewardIndividual.class);
        }

        public int encodedSize(RewardIndividual value)
        {
            // The terms must match encode exactly, tag for tag, because this total serves as the
            // length prefix when the message is nested. Every null field adds nothing, so a
            // message with all fields null measures only its unknown fields.
            return (value.to_user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.to_user_id) : 0)
                    + (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.teacher_id) : 0)
                    + (value.to_user_nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.to_user_nickname) : 0)
                    + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.avatar_url) : 0)
                    + (value.count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.count) : 0)
                    + (value.teacher_nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.teacher_nickname) : 0)
                    + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, RewardIndividual value) throws IOException
        {
            if (value.to_user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.to_user_id);
            if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.teacher_id);
            if (value.to_user_nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.to_user_nickname);
            if (value.avatar_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.avatar_url);
            if (value.count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.count);
            if (value.teacher_nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.teacher_nickname);
            // Unknown fields go after every known tag as the raw bytes kept from decode, so they
            // are not interleaved with the known fields.
            writer.writeBytes(value.unknownFields());
        }

        public RewardIndividual decode(ProtoReader reader) throws IOException
        {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Fields may arrive in any order; nextTag returns -1 at the end of this message's
            // bytes, and a repeated tag overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.to_user_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.teacher_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.to_user_nickname(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.avatar_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.count(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 6:
                        builder.teacher_nickname(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any tag other than 1 to 6 is read according to its own wire encoding and
                        // kept as an unknown field instead of failing the decode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        public RewardIndividual redact(RewardIndividual value)
        {
            // The redacted copy keeps all six known fields and loses only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
