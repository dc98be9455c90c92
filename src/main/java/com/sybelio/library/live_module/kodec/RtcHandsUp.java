/*
 * Wraps a single hands-up operation, an enum under tag 1, as a Wire protobuf message. The adapter
 * writes the operation only when it is non-null, and it appends any unknown fields. When decoding,
 * an enum number the enum does not define is kept as a raw varint in unknownFields, not dropped,
 * so it is written out again on encode. equals and hashCode depend on both the operation and
 * unknownFields.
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

public final class RtcHandsUp extends Message<RtcHandsUp, RtcHandsUp.Builder> {
    public static final ProtoAdapter<RtcHandsUp> ADAPTER = new ProtoAdapter_RtcHandsUp();

    /**
     * DEFAULT_OPERATION is not applied by the constructors, build or decode; a missing operation
     * stays null rather than becoming HANDS_DOWN.
     */
    public static final HandsUpOperationType DEFAULT_OPERATION = HandsUpOperationType.HANDS_DOWN;

    private static final long serialVersionUID = 0;

    @WireField(tag = 1, adapter = "com.sybelio.library.live_module.kodec.HandsUpOperationType#ADAPTER")
    public final HandsUpOperationType operation;

    public RtcHandsUp(HandsUpOperationType operation)
    {
        this(operation, ByteString.EMPTY);
    }

    public RtcHandsUp(HandsUpOperationType operation, ByteString unknownFields)
    {
        super(ADAPTER, unknownFields);
        this.operation = operation;
    }

    public boolean equals(Object other)
    {
        if (other == this) return true;
        if (!(other instanceof RtcHandsUp)) return false;
        RtcHandsUp o = (RtcHandsUp) other;
        // Two messages with the same operation but different unknown fields, such as an
        // unrecognised enum number, are not equal.
        return this.unknownFields().equals(o.unknownFields())
                && Internal.equals(this.operation, o.operation);
    }

    public int hashCode()
    {
        // The hash is cached in the inherited field and is only recomputed while it reads 0; it
        // combines as unknownFields hash * 37 plus the operation's hash, or 0 when the operation
        // is null.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (this.operation != null ? this.operation.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public Builder newBuilder()
    {
        Builder builder = new Builder();
        builder.operation = operation;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        // A null operation gives "RtcHandsUp{}"; otherwise the leading ", " is replaced by the
        // prefix, giving "RtcHandsUp{operation=" followed by the constant.
        if (operation != null) builder.append(", operation=").append(operation);
        return builder.replace(0, 2, "RtcHandsUp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RtcHandsUp, Builder> {
        public HandsUpOperationType operation;

        public Builder operation(HandsUpOperationType operation)
        {
            this.operation = operation;
            return this;
        }

        public RtcHandsUp build()
        {
            return new RtcHandsUp(operation, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RtcHandsUp extends ProtoAdapter<RtcHandsUp> {
        ProtoAdapter_RtcHandsUp()
        {
            super(FieldEncoding.LENGTH_DELIMITED, RtcHandsUp.class);
        }

        public int encodedSize(RtcHandsUp value)
        {
            // The size has to match encode, because it is used as the length prefix when this
            // message is nested; a null operation counts 0 bytes.
            return (value.operation != null ? HandsUpOperationType.ADAPTER.encodedSizeWithTag(1, value.operation) : 0)
                    + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, RtcHandsUp value) throws IOException
        {
            if (value.operation != null) HandsUpOperationType.ADAPTER.encodeWithTag(writer, 1, value.operation);
            writer.writeBytes(value.unknownFields());
        }

        public RtcHandsUp decode(ProtoReader reader) throws IOException
        {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // An enum number with no matching constant throws; the catch records it
                        // under tag 1 as a varint unknown field, leaving operation null, so a
                        // later encode writes the original number back.
                        try {
                            builder.operation(HandsUpOperationType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    default:
                        // Tags other than 1 are read according to their own wire encoding and kept
                        // as unknown fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        public RtcHandsUp redact(RtcHandsUp value)
        {
            // Redacting keeps the operation but drops every unknown field, including an
            // unrecognised operation number stored by decode.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
