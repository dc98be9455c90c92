/*
 * Holds one group membership change (a group id, an add or remove action and the affected user) as
 * an immutable Wire protobuf message with field tags 1, 2 and 3. Values are made through Builder
 * or a constructor, and newBuilder followed by build gives a changed copy.
 * ProtoAdapter_GroupUserListChange turns a message into bytes and back. Absent fields stay null,
 * so encoding skips them and decoding leaves them null. Tags the decoder does not know are kept as
 * unknown fields and written after the known ones, so they survive a decode and re-encode.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/**
 * 成员发生变化
 */
public final class GroupUserListChange extends com.squareup.wire.Message<GroupUserListChange, GroupUserListChange.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<GroupUserListChange> ADAPTER = new ProtoAdapter_GroupUserListChange();

    /**
     * Neither the constructors nor decode substitute these defaults, so a missing group id or
     * action reads as null, not as these values.
     */
    public static final String DEFAULT_GROUP_ID = "";

    public static final GroupUserListChangeType DEFAULT_TYPE = GroupUserListChangeType.TYPE_ADD_TO_GROUP;

    /**
     * 群ID
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String group_id;

    /**
     * 动作
     */
    @WireField(tag = 2, adapter = "com.sybelio.library.im_module.kodec.GroupUserListChangeType#ADAPTER")
    public final GroupUserListChangeType type;

    /**
     * 用户
     */
    @WireField(tag = 3, adapter = "com.sybelio.library.im_module.kodec.User#ADAPTER")
    public final User user;

    public GroupUserListChange(String group_id, GroupUserListChangeType type, User user) {
        this(group_id, type, user, ByteString.EMPTY);
    }

    /**
     * The unknown fields come from decoding. The three-argument constructor passes
     * ByteString.EMPTY instead, and any of the three fields may be null.
     */
    public GroupUserListChange(String group_id, GroupUserListChangeType type, User user, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.group_id = group_id;
        this.type = type;
        this.user = user;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.group_id = group_id;
        builder.type = type;
        builder.user = user;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GroupUserListChange)) return false;
        GroupUserListChange o = (GroupUserListChange) other;
        // Two messages with equal known fields but different retained unknown-field bytes are not
        // equal.
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(group_id, o.group_id)
                && com.squareup.wire.internal.Internal.equals(type, o.type)
                && com.squareup.wire.internal.Internal.equals(user, o.user);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // result that happens to be 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (user != null ? user.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (group_id != null) builder.append(", group_id=").append(group_id);
        if (type != null) builder.append(", type=").append(type);
        if (user != null) builder.append(", user=").append(user);
        // Each present field adds a leading comma and space, and replace(0, 2, ...) swaps the
        // first of these for the class name. With group_id "g1" and the rest null the text ",
        // group_id=g1" becomes GroupUserListChange{group_id=g1}. With every field null the buffer
        // is empty and the result is GroupUserListChange{}.
        return builder.replace(0, 2, "GroupUserListChange{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GroupUserListChange, Builder> {
        public String group_id;

        public GroupUserListChangeType type;

        public User user;

        public Builder() {
        }

        /**
         * 群ID
         */
        public Builder group_id(String group_id) {
            this.group_id = group_id;
            return this;
        }

        /**
         * 动作
         */
        public Builder type(GroupUserListChangeType type) {
            this.type = type;
            return this;
        }

        /**
         * 用户
         */
        public Builder user(User user) {
            this.user = user;
            return this;
        }

        @Override
        public GroupUserListChange build() {
            return new GroupUserListChange(group_id, type, user, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GroupUserListChange extends ProtoAdapter<GroupUserListChange> {
        ProtoAdapter_GroupUserListChange() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, GroupUserListChange.class);
        }

        @Override
        public int encodedSize(GroupUserListChange value) {
            // This must skip the same null fields that encode skips, because the size is used as
            // the length prefix when this message is nested. Unknown fields count by their raw
            // byte length.
            return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
                    + (value.type != null ? GroupUserListChangeType.ADAPTER.encodedSizeWithTag(2, value.type) : 0)
                    + (value.user != null ? User.ADAPTER.encodedSizeWithTag(3, value.user) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GroupUserListChange value) throws IOException {
            if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
            if (value.type != null) GroupUserListChangeType.ADAPTER.encodeWithTag(writer, 2, value.type);
            if (value.user != null) User.ADAPTER.encodeWithTag(writer, 3, value.user);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GroupUserListChange decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // endMessage needs the token from beginMessage to close this message, and nextTag
            // gives -1 once its bytes are used up. A tag seen twice overwrites the earlier value.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.group_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        try {
                            builder.type(GroupUserListChangeType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, com.squareup.wire.FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 3:
                        builder.user(User.ADAPTER.decode(reader));
                        break;
                    default:
                        com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Any other tag is read in the wire encoding it declares and kept
                        // verbatim.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GroupUserListChange redact(GroupUserListChange value) {
            Builder builder = value.newBuilder();
            // Only the user goes through its own redact. All unknown fields are dropped, while
            // group_id and type are kept unchanged.
            if (builder.user != null) builder.user = User.ADAPTER.redact(builder.user);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
