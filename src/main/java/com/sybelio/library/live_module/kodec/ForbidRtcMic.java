/*
 * Defines an immutable protobuf message, built on the Wire runtime, that carries an operation of
 * type MicOperationType, a user id string, a nickname and an unsigned 32-bit channel user id.
 * Values are gathered in the nested Builder, and its build() is how both callers and the decoder
 * make instances; newBuilder() goes the other way so a message can be copied and changed. The
 * private adapter held in ADAPTER writes fields 1 to 4 in tag order, then any kept unknown fields,
 * and reads fields back in whatever order they arrive. A null field counts as absent everywhere:
 * it is not written, compared as null and left out of toString.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import okio.ByteString;

import java.io.IOException;

public final class ForbidRtcMic extends Message<ForbidRtcMic, ForbidRtcMic.Builder> {
    public static final ProtoAdapter<ForbidRtcMic> ADAPTER;
    public static final String DEFAULT_NICKNAME = "";
    /**
     * These defaults are assigned in the static block, but the adapter never substitutes them: a
     * field missing from the input decodes to null, not to its default.
     */
    public static final MicOperationType DEFAULT_OPERATION;
    public static final String DEFAULT_USER_ID = "";
    public static final Integer DEFAULT_CHANNEL_USER_ID;
    private static final long serialVersionUID = 0;

    /**
     * These tag numbers must match the tags the adapter writes and switches on; changing one side
     * only would make encode and decode disagree.
     */
    @WireField(tag = 1, adapter = "com.sybelio.library.live_module.kodec.MicOperationType#ADAPTER")
    public final MicOperationType operation;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String user_id;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String nickname;
    /**
     * UINT32 keeps the value in a signed Java Integer, so wire values of 2^31 and above come back
     * negative; for example 4294967295 decodes to -1.
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer channel_user_id;

    public ForbidRtcMic(MicOperationType operation, String user_id, String nickname, Integer channel_user_id) {
        // This form attaches no unknown fields, so it suits messages built locally rather than
        // decoded.
        this(operation, user_id, nickname, channel_user_id, ByteString.EMPTY);
    }

    public ForbidRtcMic(MicOperationType operation, String user_id, String nickname, Integer channel_user_id, ByteString unknownFields) {
        // ADAPTER is already set when this runs, because the static block finishes during class
        // initialisation before any constructor can be called.
        super(ADAPTER, unknownFields);
        this.operation = operation;
        this.user_id = user_id;
        this.nickname = nickname;
        this.channel_user_id = channel_user_id;
    }

    @Override
    public ForbidRtcMic.Builder newBuilder() {
        ForbidRtcMic.Builder builder = new ForbidRtcMic.Builder();
        builder.operation = this.operation;
        builder.user_id = this.user_id;
        builder.nickname = this.nickname;
        builder.channel_user_id = this.channel_user_id;
        // Copying the unknown fields means a decoded message can be edited and re-encoded without
        // losing tags this class does not declare.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ForbidRtcMic)) {
            return false;
        } else {
            ForbidRtcMic mic = (ForbidRtcMic) other;
            // Unknown fields are compared first, so two messages with the same declared fields
            // still differ if one kept extra undecoded bytes; Internal.equals treats two nulls as
            // equal.
            return this.unknownFields().equals(mic.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.operation, mic.operation) && com.squareup.wire.internal.Internal.equals(this.user_id, mic.user_id) && com.squareup.wire.internal.Internal.equals(this.nickname, mic.nickname) && com.squareup.wire.internal.Internal.equals(this.channel_user_id, mic.channel_user_id);
        }
    }

    @Override
    public int hashCode() {
        // The result is cached in the hashCode field inherited from Message, where 0 means not yet
        // computed; a hash that really works out to 0 is simply recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            int operationHash;
            if (this.operation != null) {
                operationHash = this.operation.hashCode();
            } else {
                operationHash = 0;
            }

            // Each step multiplies by 37 and adds the next field's hash, with null as 0, giving
            // (((u*37+o)*37+i)*37+n)*37+c with int overflow wrapping.
            result = result * 37 + operationHash;
            int userIdHash;
            if (this.user_id != null) {
                userIdHash = this.user_id.hashCode();
            } else {
                userIdHash = 0;
            }

            result = result * 37 + userIdHash;
            int nicknameHash;
            if (this.nickname != null) {
                nicknameHash = this.nickname.hashCode();
            } else {
                nicknameHash = 0;
            }

            result = result * 37 + nicknameHash;
            int channelUserIdHash;
            if (this.channel_user_id != null) {
                channelUserIdHash = this.channel_user_id.hashCode();
            } else {
                channelUserIdHash = 0;
            }

            result = result * 37 + channelUserIdHash;
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.operation != null) {
            builder.append(", operation=").append(this.operation);
        }

        if (this.user_id != null) {
            builder.append(", user_id=").append(this.user_id);
        }

        if (this.nickname != null) {
            builder.append(", nickname=").append(this.nickname);
        }

        if (this.channel_user_id != null) {
            builder.append(", channel_user_id=").append(this.channel_user_id);
        }

        // Each present field adds ", name=value", and the first two characters are swapped for the
        // prefix: with only user_id "a" the buffer ", user_id=a" becomes
        // "ForbidRtcMic{user_id=a}". With every field null the buffer is empty, replace clamps its
        // end to 0, and the result is "ForbidRtcMic{}".
        return builder.replace(0, 2, "ForbidRtcMic{").append('}').toString();
    }

    static {
        ADAPTER = new ForbidRtcMic.ProtoAdapter_ForbidRtcMic();
        DEFAULT_OPERATION = MicOperationType.MIC_ENABLE;
        DEFAULT_CHANNEL_USER_ID = 0;
    }

    private static final class ProtoAdapter_ForbidRtcMic extends ProtoAdapter<ForbidRtcMic> {
        ProtoAdapter_ForbidRtcMic() {
            super(FieldEncoding.LENGTH_DELIMITED, ForbidRtcMic.class);
        }

        /**
         * This must agree byte for byte with encode, because the size is used as the length prefix
         * when this message is nested; each encodedSizeWithTag counts the tag key as well as the
         * value.
         */
        public int encodedSize(ForbidRtcMic mic) {
            int operationSize;
            if (mic.operation != null) {
                operationSize = MicOperationType.ADAPTER.encodedSizeWithTag(1, mic.operation);
            } else {
                operationSize = 0;
            }

            int userIdSize;
            if (mic.user_id != null) {
                userIdSize = ProtoAdapter.STRING.encodedSizeWithTag(2, mic.user_id);
            } else {
                userIdSize = 0;
            }

            int nicknameSize;
            if (mic.nickname != null) {
                nicknameSize = ProtoAdapter.STRING.encodedSizeWithTag(3, mic.nickname);
            } else {
                nicknameSize = 0;
            }

            int channelUserIdSize;
            if (mic.channel_user_id != null) {
                channelUserIdSize = ProtoAdapter.UINT32.encodedSizeWithTag(4, mic.channel_user_id);
            } else {
                channelUserIdSize = 0;
            }

            return operationSize + userIdSize + nicknameSize + channelUserIdSize + mic.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ForbidRtcMic mic) throws IOException {
            if (mic.operation != null) {
                MicOperationType.ADAPTER.encodeWithTag(writer, 1, mic.operation);
            }

            if (mic.user_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, mic.user_id);
            }

            if (mic.nickname != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, mic.nickname);
            }

            if (mic.channel_user_id != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 4, mic.channel_user_id);
            }

            // Unknown fields go out raw after the known ones, so a round trip keeps them but
            // places them after tags 1 to 4.
            writer.writeBytes(mic.unknownFields());
        }

        public ForbidRtcMic decode(ProtoReader reader) throws IOException {
            ForbidRtcMic.Builder builder = new ForbidRtcMic.Builder();

            // The token from beginMessage must be handed back to endMessage once nextTag returns
            // -1 at the end of this message.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                FieldEncoding fieldEncoding;
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                case 1:
                    try {
                        builder.operation(MicOperationType.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // An operation number with no MicOperationType constant is kept as a
                        // VARINT unknown field under tag 1 instead of failing the decode;
                        // operation then stays null unless another tag 1 follows.
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                    break;
                case 2:
                    // If a tag repeats, each setter overwrites, so the last value read wins.
                    builder.user_id(ProtoAdapter.STRING.decode(reader));
                    break;
                case 3:
                    builder.nickname(ProtoAdapter.STRING.decode(reader));
                    break;
                case 4:
                    builder.channel_user_id(ProtoAdapter.UINT32.decode(reader));
                    break;
                default:
                    fieldEncoding = reader.peekFieldEncoding();
                    // Any other tag is read with the raw adapter for its wire type and kept as an
                    // unknown field, so encode writes it back out.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public ForbidRtcMic redact(ForbidRtcMic mic) {
            // Only unknown fields are dropped; all four declared fields, including user_id and
            // nickname, are kept.
            ForbidRtcMic.Builder builder = mic.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Setters and public fields do no checking, and build() accepts any mix including all null,
     * adding whatever was collected through addUnknownField.
     */
    public static final class Builder extends Message.Builder<ForbidRtcMic, ForbidRtcMic.Builder> {
        public Integer channel_user_id;
        public String nickname;
        public MicOperationType operation;
        public String user_id;

        public Builder() {
        }

        public ForbidRtcMic.Builder operation(MicOperationType operation) {
            this.operation = operation;
            return this;
        }

        public ForbidRtcMic.Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        public ForbidRtcMic.Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public ForbidRtcMic.Builder channel_user_id(Integer channel_user_id) {
            this.channel_user_id = channel_user_id;
            return this;
        }

        public ForbidRtcMic build() {
            return new ForbidRtcMic(this.operation, this.user_id, this.nickname, this.channel_user_id, super.buildUnknownFields());
        }
    }
}
