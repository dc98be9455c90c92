/*
 * Wire protobuf message holding one optional enum field, operation, on tag 1. Instances are
 * immutable; newBuilder copies operation and the unknown fields into a Builder, and build makes a
 * new message from it. The nested adapter decodes by filling a Builder tag by tag. It keeps
 * unrecognized tags and unrecognized enum numbers as unknown fields, so encode writes them back
 * out.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import okio.ByteString;

import java.io.IOException;

public final class HandsUp extends Message<HandsUp, HandsUp.Builder> {
    public static final ProtoAdapter<HandsUp> ADAPTER = new ProtoAdapter_HandsUp();

    private static final long serialVersionUID = 0L;

    public static final HandsUpOperationType DEFAULT_OPERATION = HandsUpOperationType.HANDS_DOWN;

    @WireField(tag = 1, adapter = "com.sybelio.library.live_module.kodec.HandsUpOperationType#ADAPTER")
    public final HandsUpOperationType operation;

    public HandsUp(HandsUpOperationType operation) {
        this(operation, ByteString.EMPTY);
    }

    public HandsUp(HandsUpOperationType operation, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.operation = operation;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.operation = operation;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof HandsUp)) return false;
        HandsUp other = (HandsUp) object;
        // Equal only when operation and the raw unknown-field bytes both match, so a decoded
        // message carrying an extra tag differs from one built without it.
        return unknownFields().equals(other.unknownFields())
                && Internal.equals(operation, other.operation);
    }

    @Override
    public int hashCode() {
        // hashCode is the cached Message field, and zero means not yet computed, so a hash that
        // really comes out as zero is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (operation != null ? operation.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (operation != null) builder.append(", operation=").append(operation);
        // Each set field adds a ", name=value" piece, and replacing the first two chars turns the
        // leading ", " into "HandsUp{", so HANDS_UP gives "HandsUp{operation=HANDS_UP}". With
        // operation null the builder is empty, replace clamps its end to zero, and the result is
        // "HandsUp{}".
        return builder.replace(0, 2, "HandsUp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<HandsUp, Builder> {
        public HandsUpOperationType operation;

        public Builder operation(HandsUpOperationType operation) {
            this.operation = operation;
            return this;
        }

        @Override
        public HandsUp build() {
            return new HandsUp(operation, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_HandsUp extends ProtoAdapter<HandsUp> {
        ProtoAdapter_HandsUp() {
            super(FieldEncoding.LENGTH_DELIMITED, HandsUp.class);
        }

        @Override
        public int encodedSize(HandsUp value) {
            // Must agree with encode: a null operation adds nothing, and unknown fields count at
            // their raw length.
            return (value.operation != null ? HandsUpOperationType.ADAPTER.encodedSizeWithTag(1, value.operation) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HandsUp value) throws IOException {
            if (value.operation != null) HandsUpOperationType.ADAPTER.encodeWithTag(writer, 1, value.operation);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HandsUp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message, whose bounds are opened by
            // beginMessage and closed by endMessage below.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.operation(HandsUpOperationType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public HandsUp redact(HandsUp value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are dropped; operation is kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
