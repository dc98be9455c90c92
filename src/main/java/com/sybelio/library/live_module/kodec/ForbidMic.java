/*
 * Defines an immutable protobuf message carrying a microphone operation enum, two strings and a
 * uint32 channel_user_id, along with its Builder and ProtoAdapter. As in ForbidChat, decode fills
 * a Builder tag by tag and builds, while encode writes the non-null fields in tag order followed
 * by the retained unknown bytes. The operation field is the exception: an enum number this build
 * does not recognize is stored as an unknown varint under tag 1. Encoding then writes that number
 * back unchanged, while operation itself stays null.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

public final class ForbidMic extends com.squareup.wire.Message<ForbidMic, ForbidMic.Builder> {
    /**
     * Shared codec that every constructor hands to Message.
     */
    public static final ProtoAdapter<ForbidMic> ADAPTER = new ProtoAdapter_ForbidMic();

    /**
     * Proto default for operation; nothing in this class applies it, so a missing tag 1 leaves
     * operation null, not MIC_ENABLE.
     */
    public static final MicOperationType DEFAULT_OPERATION = MicOperationType.MIC_ENABLE;

    public static final String DEFAULT_USER_ID = "";

    public static final String DEFAULT_NICKNAME = "";

    public static final Integer DEFAULT_CHANNEL_USER_ID = 0;

    private static final long serialVersionUID = 0L;
    /**
     * Encoded as a varint through MicOperationType.ADAPTER; the Java field only ever holds values
     * that adapter recognizes.
     */
    @WireField(tag = 1, adapter = "com.sybelio.library.live_module.kodec.MicOperationType#ADAPTER")
    public final MicOperationType operation;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String user_id;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String nickname;
    /**
     * A uint32 held in a signed Integer, so wire values above Integer.MAX_VALUE read back
     * negative.
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer channel_user_id;

    public ForbidMic(MicOperationType operation, String user_id, String nickname, Integer channel_user_id) {
        this(operation, user_id, nickname, channel_user_id, okio.ByteString.EMPTY);
    }

    /**
     * A null field is absent on the wire; unknownFields may include a tag-1 varint that the enum
     * adapter rejected.
     */
    public ForbidMic(MicOperationType operation, String user_id, String nickname, Integer channel_user_id, okio.ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.operation = operation;
        this.user_id = user_id;
        this.nickname = nickname;
        this.channel_user_id = channel_user_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.operation = operation;
        builder.user_id = user_id;
        builder.nickname = nickname;
        builder.channel_user_id = channel_user_id;
        // Copies unknown fields too, so an unrecognized operation value survives
        // newBuilder().build().
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ForbidMic)) return false;
        ForbidMic o = (ForbidMic) other;
        // Unknown fields count here: two messages whose operation is null but whose stored tag-1
        // numbers differ are unequal.
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(operation, o.operation)
                && com.squareup.wire.internal.Internal.equals(user_id, o.user_id)
                && com.squareup.wire.internal.Internal.equals(nickname, o.nickname)
                && com.squareup.wire.internal.Internal.equals(channel_user_id, o.channel_user_id);
    }

    @Override
    public int hashCode() {
        // Cached in Message's hashCode field, where 0 means not computed; a true hash of 0 is
        // simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Chains multiply-by-37 in field order. Java enum hashCode is identity-based, so this
            // hash is not stable across JVM runs.
            result = result * 37 + (operation != null ? operation.hashCode() : 0);
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (channel_user_id != null ? channel_user_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // With only nickname set, ", nickname=x" becomes "ForbidMic{nickname=x}"; with all fields
        // null the result is "ForbidMic{}".
        StringBuilder builder = new StringBuilder();
        if (operation != null) builder.append(", operation=").append(operation);
        if (user_id != null) builder.append(", user_id=").append(user_id);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (channel_user_id != null) builder.append(", channel_user_id=").append(channel_user_id);
        return builder.replace(0, 2, "ForbidMic{").append('}').toString();
    }

    /**
     * Chainable setters over public fields; build() reads their values at call time.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<ForbidMic, Builder> {
        public MicOperationType operation;

        public String user_id;

        public String nickname;

        public Integer channel_user_id;

        public Builder operation(MicOperationType operation) {
            this.operation = operation;
            return this;
        }

        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder channel_user_id(Integer channel_user_id) {
            this.channel_user_id = channel_user_id;
            return this;
        }

        @Override
        public ForbidMic build() {
            return new ForbidMic(operation, user_id, nickname, channel_user_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ForbidMic extends ProtoAdapter<ForbidMic> {
        ProtoAdapter_ForbidMic() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, ForbidMic.class);
        }

        @Override
        public int encodedSize(ForbidMic value) {
            // Sizes must match encode exactly, because a parent uses them as the length prefix;
            // the enum is sized by its adapter as a tagged varint.
            return (value.operation != null ? MicOperationType.ADAPTER.encodedSizeWithTag(1, value.operation) : 0)
                    + (value.user_id != null ? STRING.encodedSizeWithTag(2, value.user_id) : 0)
                    + (value.nickname != null ? STRING.encodedSizeWithTag(3, value.nickname) : 0)
                    + (value.channel_user_id != null ? UINT32.encodedSizeWithTag(4, value.channel_user_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ForbidMic value) throws IOException {
            // Only recognized enum constants reach this write; an unrecognized number sits in
            // unknownFields and is written by the last line.
            if (value.operation != null) MicOperationType.ADAPTER.encodeWithTag(writer, 1, value.operation);
            if (value.user_id != null) STRING.encodeWithTag(writer, 2, value.user_id);
            if (value.nickname != null) STRING.encodeWithTag(writer, 3, value.nickname);
            if (value.channel_user_id != null) UINT32.encodeWithTag(writer, 4, value.channel_user_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ForbidMic decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag signals the end with -1; a repeated tag overwrites the earlier
            // value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            // If the number has no MicOperationType constant, the adapter throws
                            // after consuming the varint, so the catch can record e.value without
                            // re-reading the input.
                            builder.operation(MicOperationType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Keep an unrecognized enum value as an unknown varint field
                            builder.addUnknownField(tag, com.squareup.wire.FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2:
                        builder.user_id(STRING.decode(reader));
                        break;
                    case 3:
                        builder.nickname(STRING.decode(reader));
                        break;
                    case 4:
                        builder.channel_user_id(UINT32.decode(reader));
                        break;
                    default: {
                        // Every other tag is read according to its wire type and kept verbatim.
                        com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ForbidMic redact(ForbidMic value) {
            // Drops unknown fields, including any unrecognized operation number stored there; the
            // four known fields are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
