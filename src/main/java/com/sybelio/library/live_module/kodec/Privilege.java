/*
 * Holds an immutable pair of an optional string user_id and an optional unsigned 32-bit type,
 * together with any unrecognised field bytes, and converts it to and from protobuf wire format
 * through Wire. A Builder gathers the two values and build() freezes them into a new Privilege.
 * The private adapter writes present fields under tags 1 and 2 and decodes by filling a Builder,
 * so a missing field comes back null.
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

public final class Privilege extends Message<Privilege, Privilege.Builder> {
    public static final String DEFAULT_USER_ID = "";

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<Privilege> ADAPTER = new ProtoAdapter_Privilege();

    public static final Integer DEFAULT_TYPE = 0;

    /**
     * Written length-prefixed under tag 1, with the length in UTF-8 bytes: "u1" encodes as 4 bytes
     * in total.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    /**
     * Treated as unsigned: type = 2 takes 2 bytes with its tag, and a negative Integer takes 6,
     * the tag plus five varint bytes.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer type;

    public Privilege(String user_id, Integer type) {
        this(user_id, type, ByteString.EMPTY);
    }

    /**
     * The unknown bytes go to the base Message, where encode writes them back and equals and
     * hashCode include them.
     */
    public Privilege(String user_id, Integer type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_id = user_id;
        this.type = type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_id = this.user_id;
        builder.type = this.type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Privilege)) return false;
        Privilege o = (Privilege) other;
        // Two Privileges with the same user_id and type but different unrecognised bytes are not
        // equal.
        return unknownFields().equals(o.unknownFields()) &&
                Internal.equals(this.user_id, o.user_id) &&
                Internal.equals(this.type, o.type);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With h as the unknown-field hash, the result is (h * 37 + user_id hash) * 37 + type
            // hash, and a null field adds 0. The result is cached unless it is 0.
            result = unknownFields().hashCode();
            result = result * 37 + (this.user_id != null ? this.user_id.hashCode() : 0);
            result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (user_id != null) builder.append(", user_id=").append(user_id);
        if (type != null) builder.append(", type=").append(type);
        // user_id = "a" with type null gives "Privilege{user_id=a}", and with both null the result
        // is "Privilege{}".
        return builder.replace(0, 2, "Privilege{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Privilege, Builder> {
        public String user_id;

        public Integer type;

        public Builder() {
        }

        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        @Override
        public Privilege build() {
            return new Privilege(user_id, type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Privilege extends ProtoAdapter<Privilege> {
        ProtoAdapter_Privilege() {
            super(FieldEncoding.LENGTH_DELIMITED, Privilege.class);
        }

        @Override
        public int encodedSize(Privilege value) {
            // The two terms plus the unknown bytes must add up to exactly what encode writes, for
            // example 4 + 2 = 6 for "u1" and type 2.
            return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
                    + (value.type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Privilege value) throws IOException {
            if (value.user_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
            }
            if (value.type != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.type);
            }
            // Unknown bytes are written after both known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Privilege decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must be paired with the same token so the reader stays
            // within this message's bytes.
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1. A repeated tag keeps its last value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.user_id(STRING.decode(reader));
                        break;
                    case 2:
                        builder.type(UINT32.decode(reader));
                        break;
                    default:
                        // Other tags are kept as raw values of their wire type and re-emitted by
                        // encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Privilege redact(Privilege value) {
            // Keeps user_id and type and drops the unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
