/*
 * Defines an immutable protobuf message with a single optional MicOperationType field, plus its
 * Builder and ProtoAdapter. decode fills a Builder and builds, and encode writes operation under
 * tag 1 when present, followed by the retained unknown bytes. An enum number with no matching
 * constant is kept as an unknown tag-1 varint, so re-encoding writes it back.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

public final class ForbidMicAll extends com.squareup.wire.Message<ForbidMicAll, ForbidMicAll.Builder> {
    /**
     * Shared codec that both constructors pass to Message.
     */
    public static final ProtoAdapter<ForbidMicAll> ADAPTER = new ProtoAdapter_ForbidMicAll();

    /**
     * Not applied by this class: an absent tag 1 leaves operation null.
     */
    public static final MicOperationType DEFAULT_OPERATION = MicOperationType.MIC_ENABLE;

    private static final long serialVersionUID = 0L;
    @WireField(tag = 1, adapter = "com.sybelio.library.live_module.kodec.MicOperationType#ADAPTER")
    public final MicOperationType operation;

    public ForbidMicAll(MicOperationType operation) {
        this(operation, okio.ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of unrecognized tags, including any operation number the
     * enum adapter rejected.
     */
    public ForbidMicAll(MicOperationType operation, okio.ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.operation = operation;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.operation = operation;
        // Keeps the unknown bytes so a rebuilt copy still carries them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ForbidMicAll)) return false;
        ForbidMicAll o = (ForbidMicAll) other;
        // Unknown fields are compared first, so messages with equal operations but different
        // unknown bytes are unequal.
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(operation, o.operation);
    }

    @Override
    public int hashCode() {
        // Cached in Message's hashCode field, where 0 means not yet computed.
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
        // With operation null the builder is empty, and replace on a length of 0 yields
        // "ForbidMicAll{}".
        return builder.replace(0, 2, "ForbidMicAll{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ForbidMicAll, Builder> {
        public MicOperationType operation;

        public Builder operation(MicOperationType operation) {
            this.operation = operation;
            return this;
        }

        @Override
        public ForbidMicAll build() {
            return new ForbidMicAll(operation, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ForbidMicAll extends ProtoAdapter<ForbidMicAll> {
        ProtoAdapter_ForbidMicAll() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, ForbidMicAll.class);
        }

        @Override
        public int encodedSize(ForbidMicAll value) {
            // The tagged varint for operation (0 when null) plus the raw unknown bytes; this must
            // match what encode writes.
            return (value.operation != null ? MicOperationType.ADAPTER.encodedSizeWithTag(1, value.operation) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ForbidMicAll value) throws IOException {
            if (value.operation != null) MicOperationType.ADAPTER.encodeWithTag(writer, 1, value.operation);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ForbidMicAll decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            // An unrecognized number throws after its varint is consumed; the
                            // catch stores it under tag 1 as a varint, so encode writes it back
                            // through unknownFields.
                            builder.operation(MicOperationType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Keep an unrecognized enum value as an unknown varint field
                            builder.addUnknownField(tag, com.squareup.wire.FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Any other tag is read according to its wire type and kept raw.
                        com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ForbidMicAll redact(ForbidMicAll value) {
            // Only unknown fields are dropped; operation is kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
