/*
 * Defines an immutable protobuf message that describes where a payload should go: a destination
 * kind, a send flag, raw bytes, a list of unsigned group ids, a user id and two unsigned numbers,
 * on tags 1 to 7. Messages are made through Builder or the constructors, and the nested adapter
 * converts them to and from wire bytes. Decoding fills a fresh Builder tag by tag and then calls
 * build, while newBuilder copies a message back into a builder for editing. Tags the adapter
 * doesn't know, and enum numbers ToType doesn't define, are kept as unknown fields and written
 * back on encode, so a decode and encode round trip keeps them.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import okio.ByteString;

import java.io.IOException;
import java.util.List;

/**
 * Message to specify destination address
 */
public final class ToMessage extends com.squareup.wire.Message<ToMessage, ToMessage.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * One shared codec that every constructor passes to the base Message; encoding, decoding,
     * sizing and redaction all go through it.
     */
    public static final com.squareup.wire.ProtoAdapter<ToMessage> ADAPTER = new ProtoAdapter_ToMessage();

    public static final ToType DEFAULT_TO_TYPE = ToType.RESPONSE;

    public static final Boolean DEFAULT_NEED_SEND = false;

    public static final ByteString DEFAULT_PACKAGE_ = ByteString.EMPTY;

    public static final String DEFAULT_TO_USER_ID = "";

    public static final Integer DEFAULT_LEVEL = 0;

    public static final Integer DEFAULT_MAX_AGE = 0;

    @WireField(tag = 1, adapter = "com.sybelio.library.live_module.kodec.ToType#ADAPTER")
    public final ToType to_type;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean need_send;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
    public final ByteString package_;

    /**
     * Written as one tagged varint per element rather than one packed block.
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REPEATED)
    public final List<Integer> to_groups;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String to_user_id;

    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer level;

    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer max_age;

    public ToMessage(ToType to_type, Boolean need_send, ByteString package_, List<Integer> to_groups, String to_user_id, Integer level, Integer max_age) {
        // Use this when building by hand; decoded messages carry their unknown fields through the
        // other constructor.
        this(to_type, need_send, package_, to_groups, to_user_id, level, max_age, ByteString.EMPTY);
    }

    public ToMessage(ToType to_type, Boolean need_send, ByteString package_, List<Integer> to_groups, String to_user_id, Integer level, Integer max_age, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.to_type = to_type;
        this.need_send = need_send;
        this.package_ = package_;
        // The message keeps its own immutable copy, so later changes to the caller's list, such as
        // a builder's, don't reach it.
        this.to_groups = com.squareup.wire.internal.Internal.immutableCopyOf("to_groups", to_groups);
        this.to_user_id = to_user_id;
        this.level = level;
        this.max_age = max_age;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.to_type = to_type;
        builder.need_send = need_send;
        builder.package_ = package_;
        // Gives the builder a mutable copy, so editing its list can't touch this message's
        // immutable one.
        builder.to_groups = com.squareup.wire.internal.Internal.copyOf("to_groups", to_groups);
        builder.to_user_id = to_user_id;
        builder.level = level;
        builder.max_age = max_age;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ToMessage)) return false;
        ToMessage o = (ToMessage) other;
        // Unknown fields take part in equality, so two messages with the same known values but
        // different extra tags are not equal. to_groups needs no null check because the
        // constructor always stores a list.
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(to_type, o.to_type)
                && com.squareup.wire.internal.Internal.equals(need_send, o.need_send)
                && com.squareup.wire.internal.Internal.equals(package_, o.package_)
                && to_groups.equals(o.to_groups)
                && com.squareup.wire.internal.Internal.equals(to_user_id, o.to_user_id)
                && com.squareup.wire.internal.Internal.equals(level, o.level)
                && com.squareup.wire.internal.Internal.equals(max_age, o.max_age);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class's hashCode field, with 0 meaning not yet computed.
        // A hash that really comes out as 0 is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (to_type != null ? to_type.hashCode() : 0);
            result = result * 37 + (need_send != null ? need_send.hashCode() : 0);
            result = result * 37 + (package_ != null ? package_.hashCode() : 0);
            result = result * 37 + to_groups.hashCode();
            result = result * 37 + (to_user_id != null ? to_user_id.hashCode() : 0);
            result = result * 37 + (level != null ? level.hashCode() : 0);
            result = result * 37 + (max_age != null ? max_age.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields and an empty to_groups are skipped. For example, to_type BROADCAST and level
        // 3 build ", to_type=BROADCAST, level=3".
        if (to_type != null) builder.append(", to_type=").append(to_type);
        if (need_send != null) builder.append(", need_send=").append(need_send);
        if (package_ != null) builder.append(", package=").append(package_);
        if (!to_groups.isEmpty()) builder.append(", to_groups=").append(to_groups);
        if (to_user_id != null) builder.append(", to_user_id=").append(to_user_id);
        if (level != null) builder.append(", level=").append(level);
        if (max_age != null) builder.append(", max_age=").append(max_age);
        // Swaps the leading ", " for "ToMessage{", which gives "ToMessage{to_type=BROADCAST,
        // level=3}". With nothing appended, the end index is clamped to the empty length and the
        // result is "ToMessage{}".
        return builder.replace(0, 2, "ToMessage{").append('}').toString();
    }

    private static final class ProtoAdapter_ToMessage extends com.squareup.wire.ProtoAdapter<ToMessage> {
        ProtoAdapter_ToMessage() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, ToMessage.class);
        }

        @Override
        public int encodedSize(ToMessage value) {
            // Must match encode exactly: null fields add 0, an empty to_groups adds 0, and the
            // unknown fields count at their raw byte length because they are stored already
            // tagged.
            return (value.to_type != null ? ToType.ADAPTER.encodedSizeWithTag(1, value.to_type) : 0)
                    + (value.need_send != null ? com.squareup.wire.ProtoAdapter.BOOL.encodedSizeWithTag(2, value.need_send) : 0)
                    + (value.package_ != null ? com.squareup.wire.ProtoAdapter.BYTES.encodedSizeWithTag(3, value.package_) : 0)
                    + com.squareup.wire.ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(4, value.to_groups)
                    + (value.to_user_id != null ? com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(5, value.to_user_id) : 0)
                    + (value.level != null ? com.squareup.wire.ProtoAdapter.UINT32.encodedSizeWithTag(6, value.level) : 0)
                    + (value.max_age != null ? com.squareup.wire.ProtoAdapter.UINT32.encodedSizeWithTag(7, value.max_age) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ToMessage value) throws IOException {
            // A null field is left out of the output entirely instead of being written as a
            // default value.
            if (value.to_type != null) {
                ToType.ADAPTER.encodeWithTag(writer, 1, value.to_type);
            }
            if (value.need_send != null) {
                com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.need_send);
            }
            if (value.package_ != null) {
                com.squareup.wire.ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.package_);
            }
            // An empty list writes nothing; [5, 7] writes two separate tag 4 varints.
            com.squareup.wire.ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 4, value.to_groups);
            if (value.to_user_id != null) {
                com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 5, value.to_user_id);
            }
            if (value.level != null) {
                com.squareup.wire.ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.level);
            }
            if (value.max_age != null) {
                com.squareup.wire.ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.max_age);
            }
            // Unknown fields already hold their tags and values as bytes, so they are copied
            // verbatim after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ToMessage decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage to close this
            // message's bounds in the reader.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.to_type(ToType.ADAPTER.decode(reader));
                        } catch (com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number ToType lacks, such as 9, is kept under tag 1 as a raw
                            // varint instead of being dropped, so encoding writes it back.
                            builder.addUnknownField(tag, com.squareup.wire.FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        // If a scalar tag appears more than once, each setter call overwrites the
                        // last, so the final occurrence wins.
                        builder.need_send(com.squareup.wire.ProtoAdapter.BOOL.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.package_(com.squareup.wire.ProtoAdapter.BYTES.decode(reader));
                        break;
                    }
                    case 4: {
                        // Each tag 4 occurrence appends one value, so the order in which groups
                        // arrive is kept.
                        builder.to_groups.add(com.squareup.wire.ProtoAdapter.UINT32.decode(reader));
                        break;
                    }
                    case 5: {
                        builder.to_user_id(com.squareup.wire.ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 6: {
                        builder.level(com.squareup.wire.ProtoAdapter.UINT32.decode(reader));
                        break;
                    }
                    case 7: {
                        builder.max_age(com.squareup.wire.ProtoAdapter.UINT32.decode(reader));
                        break;
                    }
                    default: {
                        // Any other tag is read with the adapter for its own wire encoding and
                        // stored with that encoding, so it can be written back unchanged.
                        com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Passes the collected unknown fields into the new message through Builder.build.
            return builder.build();
        }

        @Override
        public ToMessage redact(ToMessage value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are removed. Every known field is carried over from
            // newBuilder as it is.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ToMessage, Builder> {
        public ToType to_type;

        public Boolean need_send;

        public ByteString package_;

        public List<Integer> to_groups;

        public String to_user_id;

        public Integer level;

        public Integer max_age;

        public Builder() {
            // Starts as an empty mutable list so decode can append to it directly without calling
            // the setter.
            to_groups = com.squareup.wire.internal.Internal.newMutableList();
        }

        public Builder to_type(ToType to_type) {
            this.to_type = to_type;
            return this;
        }

        public Builder need_send(Boolean need_send) {
            this.need_send = need_send;
            return this;
        }

        public Builder package_(ByteString package_) {
            this.package_ = package_;
            return this;
        }

        public Builder to_groups(List<Integer> to_groups) {
            // Rejects null elements up front. The list is stored by reference here and is copied
            // only when build creates the message.
            com.squareup.wire.internal.Internal.checkElementsNotNull(to_groups);
            this.to_groups = to_groups;
            return this;
        }

        public Builder to_user_id(String to_user_id) {
            this.to_user_id = to_user_id;
            return this;
        }

        public Builder level(Integer level) {
            this.level = level;
            return this;
        }

        public Builder max_age(Integer max_age) {
            this.max_age = max_age;
            return this;
        }

        @Override
        public ToMessage build() {
            // Turns the unknown fields collected through addUnknownField into the bytes the
            // message stores.
            return new ToMessage(to_type, need_send, package_, to_groups, to_user_id, level, max_age, super.buildUnknownFields());
        }
    }
}
