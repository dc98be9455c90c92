/*
 * Defines an immutable protobuf message for a group record and a nested ExtendProperties message.
 * Each type has a ProtoAdapter that reads and writes the wire format, plus a mutable Builder.
 * Decoding fills a Builder tag by tag and then calls build(). Encoding and encodedSize walk the
 * same fields in tag order, skip null ones, and must count exactly the same bytes. The owner field
 * goes through GroupOwner.ADAPTER and extend_properties through ExtendProperties.ADAPTER.
 * newBuilder() and build() copy values between a message and its builder, carrying unknown-field
 * bytes along so they survive a decode and encode round trip.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

/**
 * Null in any field means the field was absent. The fields are final, so an instance never changes
 * after construction; edits go through newBuilder() and build().
 */
public final class GroupInfo extends com.squareup.wire.Message<GroupInfo, GroupInfo.Builder> {

    /**
     * decode never substitutes these values, so a field missing from the input stays null rather
     * than taking its default.
     */
    public static final String DEFAULT_GROUP_ID = "";

    public static final String DEFAULT_GROUP_NAME = "";

    public static final Long DEFAULT_BEGIN_TIME = 0L;

    public static final Long DEFAULT_END_TIME = 0L;

    public static final Boolean DEFAULT_CHAT_DISABLED = false;

    public static final Boolean DEFAULT_IS_FORBIDDEN = false;
    private static final long serialVersionUID = 0L;
    /**
     * LENGTH_DELIMITED means that when a GroupInfo sits inside another message, it is written as
     * key, byte length, then body. That length comes from encodedSize below.
     */
    public static final ProtoAdapter<GroupInfo> ADAPTER = new com.squareup.wire.ProtoAdapter<GroupInfo>(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, GroupInfo.class) {
        @Override
        public GroupInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be passed back to endMessage, so the reader can check that this
            // message's bytes were fully consumed and can restore the limit of any enclosing
            // message.
            long token = reader.beginMessage();
            int tag;
            // nextTag returns -1 once this message's bytes are exhausted. A repeated tag calls the
            // setter again, so the last occurrence wins. owner and extend_properties are replaced
            // whole rather than merged.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                case 1:
                    builder.group_id(com.squareup.wire.ProtoAdapter.STRING.decode(reader));
                    break;
                case 2:
                    builder.group_name(com.squareup.wire.ProtoAdapter.STRING.decode(reader));
                    break;
                case 3:
                    builder.owner(GroupOwner.ADAPTER.decode(reader));
                    break;
                case 4:
                    // UINT64 keeps all 64 bits in a Long, so a value above Long.MAX_VALUE comes
                    // back negative.
                    builder.begin_time(com.squareup.wire.ProtoAdapter.UINT64.decode(reader));
                    break;
                case 5:
                    builder.end_time(com.squareup.wire.ProtoAdapter.UINT64.decode(reader));
                    break;
                case 6:
                    builder.extend_properties(ExtendProperties.ADAPTER.decode(reader));
                    break;
                case 7:
                    builder.chat_disabled(com.squareup.wire.ProtoAdapter.BOOL.decode(reader));
                    break;
                case 8:
                    builder.is_forbidden(com.squareup.wire.ProtoAdapter.BOOL.decode(reader));
                    break;
                default:
                    // For a tag not in the switch, the peeked wire type picks the raw adapter that
                    // can read its value. The bytes are stored on the builder, so encode writes
                    // them out again unchanged.
                    com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            // Tags that never appeared leave their builder fields null, and build() passes those
            // nulls through.
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, GroupInfo value) throws IOException {
            // A null field writes nothing at all. Known fields go out in tag order 1 to 8, though
            // decode accepts them in any order.
            if (value.group_id != null)
                com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
            if (value.group_name != null)
                com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 2, value.group_name);
            if (value.owner != null)
                GroupOwner.ADAPTER.encodeWithTag(writer, 3, value.owner);
            if (value.begin_time != null)
                com.squareup.wire.ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.begin_time);
            if (value.end_time != null)
                com.squareup.wire.ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.end_time);
            if (value.extend_properties != null)
                ExtendProperties.ADAPTER.encodeWithTag(writer, 6, value.extend_properties);
            if (value.chat_disabled != null)
                com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.chat_disabled);
            if (value.is_forbidden != null)
                com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_forbidden);
            // Unknown-field bytes are appended verbatim after every known field.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(GroupInfo value) {
            // The result must equal the byte count that encode writes, because it becomes the
            // length prefix when this message is nested. Example: group_id "abc" costs 1 key byte,
            // 1 length byte and 3 content bytes, so 5. begin_time 300 costs 1 key byte plus a
            // 2-byte varint, so 3. chat_disabled true costs 2. With nothing else set, the total is
            // 10.
            return (value.group_id != null ? com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id)
                : 0)
                + (value.group_name != null ? com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(2, value.group_name)
                    : 0)
                + (value.owner != null ? GroupOwner.ADAPTER.encodedSizeWithTag(3, value.owner) : 0)
                + (value.begin_time != null ? com.squareup.wire.ProtoAdapter.UINT64.encodedSizeWithTag(4, value.begin_time)
                    : 0)
                + (value.end_time != null ? com.squareup.wire.ProtoAdapter.UINT64.encodedSizeWithTag(5, value.end_time) : 0)
                + (value.extend_properties != null ? ExtendProperties.ADAPTER.encodedSizeWithTag(6, value.extend_properties)
                    : 0)
                + (value.chat_disabled != null ? com.squareup.wire.ProtoAdapter.BOOL.encodedSizeWithTag(7, value.chat_disabled)
                    : 0)
                + (value.is_forbidden != null ? com.squareup.wire.ProtoAdapter.BOOL.encodedSizeWithTag(8, value.is_forbidden)
                    : 0) + value.unknownFields().size();
        }

        @Override
        public GroupInfo redact(GroupInfo value) {
            // No GroupInfo field is marked redacted, so this only redacts the two nested messages
            // and drops unknown fields.
            Builder builder = value.newBuilder();
            if (builder.owner != null)
                builder.owner = GroupOwner.ADAPTER.redact(builder.owner);
            if (builder.extend_properties != null)
                builder.extend_properties = ExtendProperties.ADAPTER.redact(builder.extend_properties);
            builder.clearUnknownFields();
            return builder.build();
        }
    };
    /**
     * Tag numbers here must match the literal case numbers and tags used in ADAPTER. The
     * annotation is read by reflection-based Wire code, while ADAPTER uses its own literals.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String group_id;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String group_name;

    @WireField(tag = 3, adapter = "com.sybelio.library.im_module.kodec.GroupOwner#ADAPTER")
    public final GroupOwner owner;

    /**
     * The Long is treated as unsigned on the wire, so a negative value encodes as a 10-byte
     * varint.
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long begin_time;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long end_time;

    /**
     * The '$' is the binary name of the nested class, so this string must change if
     * ExtendProperties is moved or renamed.
     */
    @WireField(tag = 6, adapter = "com.sybelio.library.im_module.kodec.GroupInfo$ExtendProperties#ADAPTER")
    public final ExtendProperties extend_properties;

    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean chat_disabled;

    @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean is_forbidden;

    /**
     * This constructor creates a message with no unknown fields, by passing okio.ByteString.EMPTY.
     */
    public GroupInfo(String group_id, String group_name, GroupOwner owner, Long begin_time, Long end_time,
                     ExtendProperties extend_properties, Boolean chat_disabled, Boolean is_forbidden) {
        this(group_id, group_name, owner, begin_time, end_time, extend_properties, chat_disabled, is_forbidden,
                okio.ByteString.EMPTY);
    }

    public GroupInfo(String group_id, String group_name, GroupOwner owner, Long begin_time, Long end_time,
                     ExtendProperties extend_properties, Boolean chat_disabled, Boolean is_forbidden, okio.ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown-field bytes; unknownFields() returns
        // these bytes.
        super(ADAPTER, unknownFields);
        this.group_id = group_id;
        this.group_name = group_name;
        this.owner = owner;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.extend_properties = extend_properties;
        this.chat_disabled = chat_disabled;
        this.is_forbidden = is_forbidden;
    }

    @Override
    public Builder newBuilder() {
        // Field references are copied as they are, so the new builder shares the nested owner and
        // extend_properties instances, whose fields are final.
        Builder builder = new Builder();
        builder.group_id = group_id;
        builder.group_name = group_name;
        builder.owner = owner;
        builder.begin_time = begin_time;
        builder.end_time = end_time;
        builder.extend_properties = extend_properties;
        builder.chat_disabled = chat_disabled;
        builder.is_forbidden = is_forbidden;
        // Without this step, build() on the copy would lose any unknown fields read by decode.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof GroupInfo))
            return false;
        GroupInfo o = (GroupInfo) other;
        // Unknown fields count toward equality. Two messages with identical known fields but
        // different unknown bytes are therefore not equal. Internal.equals treats two nulls as
        // equal.
        return unknownFields().equals(o.unknownFields()) && com.squareup.wire.internal.Internal.equals(group_id, o.group_id)
                && com.squareup.wire.internal.Internal.equals(group_name, o.group_name) && com.squareup.wire.internal.Internal.equals(owner, o.owner)
                && com.squareup.wire.internal.Internal.equals(begin_time, o.begin_time) && com.squareup.wire.internal.Internal.equals(end_time, o.end_time)
                && com.squareup.wire.internal.Internal.equals(extend_properties, o.extend_properties)
                && com.squareup.wire.internal.Internal.equals(chat_disabled, o.chat_disabled)
                && com.squareup.wire.internal.Internal.equals(is_forbidden, o.is_forbidden);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose real hash is 0 recomputes it on every call. The fields are final, so the
        // cached value never goes stale.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field's hash. A
            // null field contributes 0.
            result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
            result = result * 37 + (group_name != null ? group_name.hashCode() : 0);
            result = result * 37 + (owner != null ? owner.hashCode() : 0);
            result = result * 37 + (begin_time != null ? begin_time.hashCode() : 0);
            result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
            result = result * 37 + (extend_properties != null ? extend_properties.hashCode() : 0);
            result = result * 37 + (chat_disabled != null ? chat_disabled.hashCode() : 0);
            result = result * 37 + (is_forbidden != null ? is_forbidden.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field appends ", name=value", and null fields are skipped entirely.
        if (group_id != null)
            builder.append(", group_id=").append(group_id);
        if (group_name != null)
            builder.append(", group_name=").append(group_name);
        if (owner != null)
            builder.append(", owner=").append(owner);
        if (begin_time != null)
            builder.append(", begin_time=").append(begin_time);
        if (end_time != null)
            builder.append(", end_time=").append(end_time);
        if (extend_properties != null)
            builder.append(", extend_properties=").append(extend_properties);
        if (chat_disabled != null)
            builder.append(", chat_disabled=").append(chat_disabled);
        if (is_forbidden != null)
            builder.append(", is_forbidden=").append(is_forbidden);
        // This swaps the leading ", " for "GroupInfo{". Example: only group_id "g1" set gives ",
        // group_id=g1", which becomes "GroupInfo{group_id=g1}". With every field null the builder
        // is empty; replace clamps its end to length 0, giving "GroupInfo{}".
        return builder.replace(0, 2, "GroupInfo{").append('}').toString();
    }

    /**
     * The fields are public so that redact can assign them directly. The setters accept null, do
     * no checks and return this for chaining.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<GroupInfo, Builder> {

        public String group_id;

        public String group_name;

        public GroupOwner owner;

        public Long begin_time;

        public Long end_time;

        public ExtendProperties extend_properties;

        public Boolean chat_disabled;

        public Boolean is_forbidden;

        public Builder group_id(String group_id) {
            this.group_id = group_id;
            return this;
        }

        public Builder group_name(String group_name) {
            this.group_name = group_name;
            return this;
        }

        public Builder owner(GroupOwner owner) {
            this.owner = owner;
            return this;
        }

        public Builder begin_time(Long begin_time) {
            this.begin_time = begin_time;
            return this;
        }

        public Builder end_time(Long end_time) {
            this.end_time = end_time;
            return this;
        }

        public Builder extend_properties(ExtendProperties extend_properties) {
            this.extend_properties = extend_properties;
            return this;
        }

        public Builder chat_disabled(Boolean chat_disabled) {
            this.chat_disabled = chat_disabled;
            return this;
        }

        public Builder is_forbidden(Boolean is_forbidden) {
            this.is_forbidden = is_forbidden;
            return this;
        }

        @Override
        public GroupInfo build() {
            // buildUnknownFields gathers bytes added by decode or copied in by newBuilder, so the
            // built message re-emits them.
            return new GroupInfo(group_id, group_name, owner, begin_time, end_time, extend_properties, chat_disabled,
                    is_forbidden, super.buildUnknownFields());
        }
    }

    /**
     * This message holds two optional strings under tags 1 and 2. GroupInfo writes it under its
     * own tag 6 as a length-delimited field.
     */
    public static final class ExtendProperties
            extends com.squareup.wire.Message<ExtendProperties, ExtendProperties.Builder> {

        public static final String DEFAULT_COURSE_ID = "";

        public static final String DEFAULT_COURSE_SEGMENT_ID = "";
        private static final long serialVersionUID = 0L;
        public static final ProtoAdapter<ExtendProperties> ADAPTER = new com.squareup.wire.ProtoAdapter<ExtendProperties>(
                com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, ExtendProperties.class) {
            @Override
            public ExtendProperties decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                int tag;
                // The loop works as in GroupInfo: -1 ends it, a repeated tag overwrites, and
                // unknown tags are kept as raw bytes.
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                    case 1:
                        builder.course_id(com.squareup.wire.ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.course_segment_id(com.squareup.wire.ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public void encode(ProtoWriter writer, ExtendProperties value) throws IOException {
                // Null strings are omitted. An empty string is not null, so it is still written as
                // a key plus a zero length.
                if (value.course_id != null)
                    com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 1, value.course_id);
                if (value.course_segment_id != null)
                    com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 2, value.course_segment_id);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public int encodedSize(ExtendProperties value) {
                // Example: course_id "c7" alone costs 1 key byte, 1 length byte and 2 content
                // bytes, so 4. This value becomes the length prefix that GroupInfo writes for tag
                // 6.
                return (value.course_id != null
                    ? com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(1, value.course_id) : 0)
                    + (value.course_segment_id != null
                        ? com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(2, value.course_segment_id) : 0)
                    + value.unknownFields().size();
            }

            @Override
            public ExtendProperties redact(ExtendProperties value) {
                // This type has no nested messages or redacted fields, so redaction only drops
                // unknown fields.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        };
        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public final String course_id;
        @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public final String course_segment_id;

        public ExtendProperties(String course_id, String course_segment_id) {
            this(course_id, course_segment_id, okio.ByteString.EMPTY);
        }

        public ExtendProperties(String course_id, String course_segment_id, okio.ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.course_id = course_id;
            this.course_segment_id = course_segment_id;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.course_id = course_id;
            builder.course_segment_id = course_segment_id;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this)
                return true;
            if (!(other instanceof ExtendProperties))
                return false;
            ExtendProperties o = (ExtendProperties) other;
            // As in GroupInfo, unknown bytes take part in equality, and a null field equals only
            // another null field.
            return unknownFields().equals(o.unknownFields()) && com.squareup.wire.internal.Internal.equals(course_id, o.course_id)
                    && com.squareup.wire.internal.Internal.equals(course_segment_id, o.course_segment_id);
        }

        @Override
        public int hashCode() {
            // The cached hash works as in GroupInfo: 0 triggers computation, and the final fields
            // keep the cache valid.
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (course_id != null ? course_id.hashCode() : 0);
                result = result * 37 + (course_segment_id != null ? course_segment_id.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (course_id != null)
                builder.append(", course_id=").append(course_id);
            if (course_segment_id != null)
                builder.append(", course_segment_id=").append(course_segment_id);
            // With both fields null this gives "ExtendProperties{}"; otherwise the first ", " is
            // replaced by the type name and brace.
            return builder.replace(0, 2, "ExtendProperties{").append('}').toString();
        }

        public static final class Builder extends com.squareup.wire.Message.Builder<ExtendProperties, Builder> {

            public String course_id;

            public String course_segment_id;

            public Builder course_id(String course_id) {
                this.course_id = course_id;
                return this;
            }

            public Builder course_segment_id(String course_segment_id) {
                this.course_segment_id = course_segment_id;
                return this;
            }

            @Override
            public ExtendProperties build() {
                // Unknown fields collected on this builder are folded into the new message.
                return new ExtendProperties(course_id, course_segment_id, super.buildUnknownFields());
            }
        }
    }
}
