/*
 * Holds an immutable single optional unsigned 32-bit type, along with any unrecognised field
 * bytes, and converts it to and from protobuf wire format through Wire. A Builder sets type and
 * build() freezes it into a new PrivilegeP2P. The private adapter writes type under tag 1 when it
 * is non-null, appends the unknown bytes, and decodes by filling a Builder, so an absent type
 * comes back null.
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

public final class PrivilegeP2P extends Message<PrivilegeP2P, PrivilegeP2P.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<PrivilegeP2P> ADAPTER = new ProtoAdapter_PrivilegeP2P();

    public static final Integer DEFAULT_TYPE = 0;

    /**
     * Treated as unsigned: type = 1 encodes as 2 bytes, type = 300 as 3, and a negative Integer as
     * 6.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer type;

    public PrivilegeP2P(Integer type) {
        this(type, ByteString.EMPTY);
    }

    /**
     * The unknown bytes go to the base Message, where encode writes them back and equals and
     * hashCode include them.
     */
    public PrivilegeP2P(Integer type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = this.type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PrivilegeP2P)) return false;
        PrivilegeP2P o = (PrivilegeP2P) other;
        // Equality needs both the same type, with two nulls counting as equal, and identical
        // unknown bytes.
        return unknownFields().equals(o.unknownFields()) &&
                Internal.equals(this.type, o.type);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The result is the unknown-field hash times 37 plus the type hash, or plus 0 when
            // type is null. It is cached unless it comes out as 0.
            result = unknownFields().hashCode();
            result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (type != null) builder.append(", type=").append(type);
        // type = 7 gives "PrivilegeP2P{type=7}", and a null type gives "PrivilegeP2P{}".
        return builder.replace(0, 2, "PrivilegeP2P{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PrivilegeP2P, Builder> {
        public Integer type;

        public Builder() {
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        @Override
        public PrivilegeP2P build() {
            return new PrivilegeP2P(type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PrivilegeP2P extends ProtoAdapter<PrivilegeP2P> {
        ProtoAdapter_PrivilegeP2P() {
            super(FieldEncoding.LENGTH_DELIMITED, PrivilegeP2P.class);
        }

        @Override
        public int encodedSize(PrivilegeP2P value) {
            // This must match encode's output: a type of 1 and no unknown bytes give 2, and an
            // all-null value gives 0.
            return (value.type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PrivilegeP2P value) throws IOException {
            if (value.type != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.type);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PrivilegeP2P decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must go back to endMessage after the loop to close this
            // message's scope in the reader.
            long token = reader.beginMessage();
            // A repeated tag 1 keeps only the last value read.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.type(UINT32.decode(reader));
                        break;
                    default:
                        // Any other tag is read raw by its wire type and kept, so it reappears
                        // when the result is encoded.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PrivilegeP2P redact(PrivilegeP2P value) {
            // Keeps type and drops only the unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
