/*
 * Carries a response as an immutable Wire protobuf message: an unsigned 32-bit code at tag 1, an
 * optional user at tag 2 and an ordered list of ToMessage entries at tag 3. Builder collects the
 * fields and build creates the message, and newBuilder starts a changed copy.
 * ProtoAdapter_LogicalResponse converts to and from bytes, omitting a null code or user and
 * writing the list one element at a time. Unknown tags are kept and written back out after the
 * known fields.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class LogicalResponse extends com.squareup.wire.Message<LogicalResponse, LogicalResponse.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<LogicalResponse> ADAPTER = new ProtoAdapter_LogicalResponse();

    /**
     * The constructor and decode do not apply this default, so a response without tag 1 has a null
     * code rather than 0.
     */
    public static final Integer DEFAULT_CODE = 0;

    /**
     * 错误码
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer code;

    @WireField(tag = 2, adapter = "com.sybelio.library.im_module.kodec.User#ADAPTER")
    public final User user;

    /**
     * Each ToMessage is a separate tag-3 entry on the wire, and list order is the order in which
     * entries were read or added.
     */
    @WireField(tag = 3, adapter = "com.sybelio.library.im_module.kodec.ToMessage#ADAPTER", label = WireField.Label.REPEATED)
    public final List<ToMessage> messages;

    public LogicalResponse(Integer code, User user, List<ToMessage> messages) {
        this(code, user, messages, ByteString.EMPTY);
    }

    public LogicalResponse(Integer code, User user, List<ToMessage> messages, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.user = user;
        // equals, hashCode and toString use messages without a null check, so this field must hold
        // a list, possibly empty, and never null.
        this.messages = com.squareup.wire.internal.Internal.immutableCopyOf("messages", messages);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = code;
        builder.user = user;
        // redact later changes builder.messages in place, so the builder takes its list from
        // copyOf instead of this message's own field.
        builder.messages = com.squareup.wire.internal.Internal.copyOf("messages", messages);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LogicalResponse)) return false;
        LogicalResponse o = (LogicalResponse) other;
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(code, o.code)
                && com.squareup.wire.internal.Internal.equals(user, o.user)
                && messages.equals(o.messages);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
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
        return builder.replace(0, 2, "LogicalResponse{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<LogicalResponse, Builder> {
        public Integer code;

        public User user;

        public List<ToMessage> messages;

        public Builder() {
            // Starting with a mutable list lets decode append each tag-3 entry straight into
            // builder.messages.
            messages = com.squareup.wire.internal.Internal.newMutableList();
        }

        /**
         * 错误码
         */
        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder user(User user) {
            this.user = user;
            return this;
        }

        public Builder messages(List<ToMessage> messages) {
            // Null elements are rejected first. The caller's list object itself is then stored, so
            // later edits through builder.messages change that list.
            com.squareup.wire.internal.Internal.checkElementsNotNull(messages);
            this.messages = messages;
            return this;
        }

        @Override
        public LogicalResponse build() {
            return new LogicalResponse(code, user, messages, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LogicalResponse extends ProtoAdapter<LogicalResponse> {
        ProtoAdapter_LogicalResponse() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, LogicalResponse.class);
        }

        @Override
        public int encodedSize(LogicalResponse value) {
            // The repeated adapter sums one tagged entry per element, so an empty list adds 0
            // bytes. A null code or user also adds nothing, which matches what encode skips.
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
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // UINT32 decodes into a Java int, so codes above 2147483647 come back
                        // negative; for example, 4294967295 reads as -1.
                        builder.code(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 2:
                        builder.user(User.ADAPTER.decode(reader));
                        break;
                    case 3:
                        // Each tag-3 entry appends one element, so repeated entries accumulate,
                        // whereas for tags 1 and 2 the last value wins.
                        builder.messages.add(ToMessage.ADAPTER.decode(reader));
                        break;
                    default:
                        com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LogicalResponse redact(LogicalResponse value) {
            Builder builder = value.newBuilder();
            if (builder.user != null) builder.user = User.ADAPTER.redact(builder.user);
            // Each list element is redacted in place through ToMessage's adapter, the user is
            // redacted likewise and unknown fields are dropped. The code is kept.
            com.squareup.wire.internal.Internal.redactElements(builder.messages, ToMessage.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
