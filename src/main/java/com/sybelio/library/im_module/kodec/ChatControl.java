/*
 * Models a protobuf message pairing a string group_id at tag 1 with a ChatControlType operation at
 * tag 2, alongside raw bytes of fields it does not know. Values pass through Builder into the
 * immutable message, and ADAPTER sizes, writes and parses it, decoding into a new Builder before
 * calling build(). An operation number that ChatControlType does not define is kept as an unknown
 * varint instead of failing the whole decode. Unknown bytes are part of equality, the cached hash
 * and the encoded output.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ChatControl
        extends Message<ChatControl, ChatControl.Builder> {


    private static final long serialVersionUID = 0L;

    /**
     * Single codec instance given to every message via super(ADAPTER, ...).
     */
    public static final ProtoAdapter<ChatControl> ADAPTER = new ProtoAdapter_ChatControl();

    /**
     * Declared default for operation; decode never applies it, so a message lacking tag 2 leaves
     * operation null.
     */
    public static final ChatControlType DEFAULT_OPERATION = ChatControlType.CHAT_CONTROL_TYPE_ON;

    /**
     * Declared default for group_id; an absent tag 1 likewise decodes to null, not this value.
     */
    public static final String DEFAULT_GROUP_ID = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String group_id;

    @WireField(
            tag = 2,
            adapter = "com.sybelio.library.im_module.kodec.ChatControlType#ADAPTER"
    )
    public final ChatControlType operation;

    public ChatControl(String group_id, ChatControlType operation) {
        this(group_id, operation, ByteString.EMPTY);
    }

    /**
     * Keeps unknownFields as given; the shorter constructor supplies ByteString.EMPTY.
     */
    public ChatControl(String group_id, ChatControlType operation, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.group_id = group_id;
        this.operation = operation;
    }

    @Override
    public Builder newBuilder() {
        // Carries over both fields and the unknown bytes so a rebuilt message stays equal to this
        // one.
        Builder builder = new Builder();
        builder.group_id = group_id;
        builder.operation = operation;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChatControl)) return false;
        ChatControl o = (ChatControl) other;
        // Messages that differ only in unrecognised bytes compare unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(group_id, o.group_id)
                && Internal.equals(operation, o.operation);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning uncomputed; each field
        // folds in as result * 37 plus its hash, or 0 when null.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
            result = result * 37 + (operation != null ? operation.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With group_id "g" and operation CHAT_CONTROL_TYPE_OFF the builder holds ", group_id=g,
        // operation=CHAT_CONTROL_TYPE_OFF", and replacing the leading ", " yields
        // "ChatControl{group_id=g, operation=CHAT_CONTROL_TYPE_OFF}".
        if (group_id != null) builder.append(", group_id=").append(group_id);
        if (operation != null) builder.append(", operation=").append(operation);
        return builder.replace(0, 2, "ChatControl{").append('}').toString();
    }

    /**
     * Plain mutable holder; build() does not require either field to be set.
     */
    public static final class Builder
            extends Message.Builder<ChatControl, Builder> {
        public String group_id;
        public ChatControlType operation;

        public Builder() {
        }

        public Builder group_id(String group_id) {
            this.group_id = group_id;
            return this;
        }

        public Builder operation(ChatControlType operation) {
            this.operation = operation;
            return this;
        }

        @Override
        public ChatControl build() {
            return new ChatControl(group_id, operation, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ChatControl extends ProtoAdapter<ChatControl> {
        ProtoAdapter_ChatControl() {
            super(FieldEncoding.LENGTH_DELIMITED, ChatControl.class);
        }

        @Override
        public int encodedSize(ChatControl value) {
            // Has to agree byte for byte with encode, so each null check here mirrors one there.
            return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
                    + (value.operation != null ? ChatControlType.ADAPTER.encodedSizeWithTag(2, value.operation) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChatControl value) throws IOException {
            // group_id is written before operation, then unknown bytes follow, giving tag order on
            // the wire.
            if (value.group_id != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
            if (value.operation != null)
                ChatControlType.ADAPTER.encodeWithTag(writer, 2, value.operation);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChatControl decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Reads tags until nextTag reports -1; endMessage closes the scope opened by
            // beginMessage. A repeated tag replaces the earlier value.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.group_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2: {
                        try {
                            // The enum adapter throws when fromValue returns null, so numbers
                            // other than 0 or 1 land in the catch below.
                            builder.operation(ChatControlType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Unrecognized enum values are kept as unknown fields.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Unrecognised tags are decoded with the raw adapter for their wire
                        // encoding and stored, so encode writes them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ChatControl redact(ChatControl value) {
            // Only the unknown bytes are removed; group_id and operation pass through unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
