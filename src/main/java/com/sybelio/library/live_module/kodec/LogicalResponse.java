/*
 * Immutable protobuf message that carries an unsigned status code, an optional User and a repeated
 * list of ToMessage entries, using the Wire library. Callers create it through the constructors or
 * the nested Builder. The nested adapter converts between instances and wire bytes, sizing and
 * writing fields in tag order and rebuilding them through a Builder on decode. Tags this class
 * does not know are kept as unknown fields, so decoding and re-encoding keeps them; redaction
 * drops them.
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
import java.util.List;

import okio.ByteString;

public final class LogicalResponse extends Message<LogicalResponse, LogicalResponse.Builder> {
    public static final ProtoAdapter<LogicalResponse> ADAPTER = new ProtoAdapter_LogicalResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Neither the constructor nor the decoder applies this default, so a code absent from the
     * bytes stays null rather than becoming 0.
     */
    public static final Integer DEFAULT_CODE = 0;

    /**
     * Read and written as unsigned 32-bit, but held in a signed Integer, so wire values above
     * 2147483647 show up negative (4294967295 decodes as -1).
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer code;

    @WireField(tag = 2, adapter = "com.sybelio.library.live_module.kodec.User#ADAPTER")
    public final User user;

    /**
     * Each tag-3 entry on the wire becomes one list element, in arrival order; the list is never
     * null and is empty when no entries are present.
     */
    @WireField(tag = 3, adapter = "com.sybelio.library.live_module.kodec.ToMessage#ADAPTER", label = WireField.Label.REPEATED)
    public final List<ToMessage> messages;

    public LogicalResponse(Integer code, User user, List<ToMessage> messages) {
        this(code, user, messages, ByteString.EMPTY);
    }

    public LogicalResponse(Integer code, User user, List<ToMessage> messages, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.user = user;
        // Copies the caller's list into an immutable one, so later changes to a Builder's list
        // cannot alter this message.
        this.messages = Internal.immutableCopyOf("messages", messages);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = code;
        builder.user = user;
        // Gives the Builder its own mutable copy, so edits to the Builder leave this instance
        // unchanged.
        builder.messages = Internal.copyOf("messages", messages);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LogicalResponse)) return false;
        LogicalResponse o = (LogicalResponse) other;
        // Unknown fields take part in equality, so two messages with equal code, user and messages
        // but different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(code, o.code)
                && Internal.equals(user, o.user)
                && messages.equals(o.messages);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is cached in the inherited field, with 0 meaning "not computed"; a hash that
        // happens to come out as 0 is recomputed on every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (user != null ? user.hashCode() : 0);
            result = result * 37 + messages.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (code != null) builder.append(", code=").append(code);
        if (user != null) builder.append(", user=").append(user);
        if (!messages.isEmpty()) builder.append(", messages=").append(messages);
        // Each present field adds a leading ", ", and the first two characters are then replaced
        // by the prefix; with nothing present the builder is empty and the result is just
        // "LogicalResponse{}".
        return builder.replace(0, 2, "LogicalResponse{").append('}').toString();
    }

    private static final class ProtoAdapter_LogicalResponse extends ProtoAdapter<LogicalResponse> {
        ProtoAdapter_LogicalResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, LogicalResponse.class);
        }

        @Override
        public int encodedSize(LogicalResponse value) {
            // Null fields add nothing, but a zero is still counted: code=5 or code=0 each cost 2
            // bytes (one key byte for tag 1 varint, one value byte). An empty messages list
            // contributes 0.
            return (value.code != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.code) : 0)
                    + (value.user != null ? User.ADAPTER.encodedSizeWithTag(2, value.user) : 0)
                    + ToMessage.ADAPTER.asRepeated().encodedSizeWithTag(3, value.messages)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LogicalResponse value) throws IOException {
            if (value.code != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.code);
            if (value.user != null) User.ADAPTER.encodeWithTag(writer, 2, value.user);
            ToMessage.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.messages);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LogicalResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int field;
            // nextTag returns -1 at the end of this message's bytes; a repeated tag 3 appends to
            // the Builder's default mutable list rather than replacing it.
            while ((field = reader.nextTag()) != -1) {
                switch (field) {
                    case 1: builder.code(UINT32.decode(reader)); break;
                    case 2: builder.user(User.ADAPTER.decode(reader)); break;
                    case 3: builder.messages.add(ToMessage.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognised tags are read with the adapter for their wire encoding and
                        // stored, so encode writes them back after the known fields.
                        builder.addUnknownField(field, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LogicalResponse redact(LogicalResponse value) {
            Builder builder = value.newBuilder();
            if (builder.user != null) builder.user = User.ADAPTER.redact(builder.user);
            Internal.redactElements(builder.messages, ToMessage.ADAPTER);
            // The nested user and each message are redacted through their own adapters; the code
            // is kept and all unknown fields are removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<LogicalResponse, Builder> {
        public Integer code;

        public User user;

        public List<ToMessage> messages;

        public Builder() {
            this.messages = Internal.newMutableList();
        }

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder user(User user) {
            this.user = user;
            return this;
        }

        public Builder messages(List<ToMessage> messages) {
            // Rejects lists holding null elements, then stores the caller's list as is; build
            // copies it, but edits made to that list before build are seen.
            Internal.checkElementsNotNull(messages);
            this.messages = messages;
            return this;
        }

        @Override
        public LogicalResponse build() {
            return new LogicalResponse(code, user, messages, super.buildUnknownFields());
        }
    }
}
