/*
 * Defines an immutable Wire protobuf message with the same four-field layout as its microphone
 * counterpart, but whose operation field is a VideoOperationType. Instances come from the nested
 * Builder, either filled by hand or by the adapter while decoding, and newBuilder() turns an
 * instance back into an editable builder. The private adapter stored in ADAPTER sizes and writes
 * the present fields in tag order 1 to 4, then appends retained unknown fields, and on read
 * accepts tags in any order. equals, hashCode and toString all treat a null field as absent and
 * include the unknown fields where they matter.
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

/**
 * All declared fields are final, so an instance cannot change after construction; the only mutable
 * state is the inherited cached hash.
 */
public final class ForbidRtcVideo extends Message<ForbidRtcVideo, ForbidRtcVideo.Builder> {
    public static final ProtoAdapter<ForbidRtcVideo> ADAPTER;
    public static final String DEFAULT_NICKNAME = "";
    /**
     * Set in the static block; decoding leaves a missing operation as null rather than
     * VIDEO_ENABLE, so readers must handle null themselves.
     */
    public static final VideoOperationType DEFAULT_OPERATION;
    public static final String DEFAULT_USER_ID = "";
    public static final Integer DEFAULT_CHANNEL_USER_ID;
    private static final long serialVersionUID = 0;

    /**
     * Tag 1 is shared with the adapter's encode and decode switch; keep the two in step when
     * renumbering.
     */
    @WireField(tag = 1, adapter = "com.sybelio.library.live_module.kodec.VideoOperationType#ADAPTER")
    public final VideoOperationType operation;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String user_id;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String nickname;
    /**
     * The uint32 wire value lands in a signed Integer, so anything from 2^31 upward reads back as
     * a negative number.
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer channel_user_id;

    public ForbidRtcVideo(VideoOperationType operation, String userId, String nickname, Integer channelUserId) {
        // Delegates with ByteString.EMPTY, so a message made this way carries no unknown fields.
        this(operation, userId, nickname, channelUserId, ByteString.EMPTY);
    }

    public ForbidRtcVideo(VideoOperationType operation, String userId, String nickname, Integer channelUserId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.operation = operation;
        this.user_id = userId;
        this.nickname = nickname;
        this.channel_user_id = channelUserId;
    }

    @Override
    public ForbidRtcVideo.Builder newBuilder() {
        ForbidRtcVideo.Builder builder = new ForbidRtcVideo.Builder();
        builder.operation = this.operation;
        builder.user_id = this.user_id;
        builder.nickname = this.nickname;
        builder.channel_user_id = this.channel_user_id;
        // Unknown fields travel into the builder, so editing and rebuilding a decoded message
        // keeps tags this class does not declare.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ForbidRtcVideo)) {
            return false;
        } else {
            ForbidRtcVideo video = (ForbidRtcVideo)other;
            // Differing unknown bytes alone make two messages unequal; each declared field is
            // compared with Internal.equals, where two nulls match.
            return this.unknownFields().equals(video.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.operation, video.operation) && com.squareup.wire.internal.Internal.equals(this.user_id, video.user_id) && com.squareup.wire.internal.Internal.equals(this.nickname, video.nickname) && com.squareup.wire.internal.Internal.equals(this.channel_user_id, video.channel_user_id);
        }
    }

    @Override
    public int hashCode() {
        // Zero in the inherited cache means not computed yet; because the fields are final,
        // caching the first result is sound, and a genuine hash of 0 is just recomputed.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            int operationHash;
            if (this.operation != null) {
                operationHash = this.operation.hashCode();
            } else {
                operationHash = 0;
            }

            // The hash is built as ((((u*37+o)*37+i)*37+n)*37+c), with null fields adding 0 and
            // int overflow wrapping.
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

        // The two leading characters of the first ", name=value" pair are replaced by the prefix:
        // operation alone gives "ForbidRtcVideo{operation=...}", and no fields at all give
        // "ForbidRtcVideo{}" because replace clamps its end to the empty length.
        return builder.replace(0, 2, "ForbidRtcVideo{").append('}').toString();
    }

    static {
        // ADAPTER is assigned here during class initialisation, before any constructor hands it to
        // Message.
        ADAPTER = new ForbidRtcVideo.ProtoAdapter_ForbidRtcVideo();
        DEFAULT_OPERATION = VideoOperationType.VIDEO_ENABLE;
        DEFAULT_CHANNEL_USER_ID = 0;
    }

    private static final class ProtoAdapter_ForbidRtcVideo extends ProtoAdapter<ForbidRtcVideo> {
        ProtoAdapter_ForbidRtcVideo() {
            // LENGTH_DELIMITED is how a whole ForbidRtcVideo is framed when nested inside another
            // message.
            super(FieldEncoding.LENGTH_DELIMITED, ForbidRtcVideo.class);
        }

        /**
         * The total must equal the bytes encode writes, since it becomes the length prefix when
         * nested; each encodedSizeWithTag includes the tag key, and null fields add 0.
         */
        public int encodedSize(ForbidRtcVideo video) {
            int operationSize;
            if (video.operation != null) {
                operationSize = VideoOperationType.ADAPTER.encodedSizeWithTag(1, video.operation);
            } else {
                operationSize = 0;
            }

            int userIdSize;
            if (video.user_id != null) {
                userIdSize = ProtoAdapter.STRING.encodedSizeWithTag(2, video.user_id);
            } else {
                userIdSize = 0;
            }

            int nicknameSize;
            if (video.nickname != null) {
                nicknameSize = ProtoAdapter.STRING.encodedSizeWithTag(3, video.nickname);
            } else {
                nicknameSize = 0;
            }

            int channelUserIdSize;
            if (video.channel_user_id != null) {
                channelUserIdSize = ProtoAdapter.UINT32.encodedSizeWithTag(4, video.channel_user_id);
            } else {
                channelUserIdSize = 0;
            }

            // Unknown fields count at their raw byte size, exactly as encode copies them.
            return operationSize + userIdSize + nicknameSize + channelUserIdSize + video.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ForbidRtcVideo video) throws IOException {
            if (video.operation != null) {
                VideoOperationType.ADAPTER.encodeWithTag(writer, 1, video.operation);
            }

            if (video.user_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, video.user_id);
            }

            if (video.nickname != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, video.nickname);
            }

            if (video.channel_user_id != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 4, video.channel_user_id);
            }

            // Retained unknown bytes are written last, after tags 1 to 4.
            writer.writeBytes(video.unknownFields());
        }

        public ForbidRtcVideo decode(ProtoReader reader) throws IOException {
            ForbidRtcVideo.Builder builder = new ForbidRtcVideo.Builder();

            // beginMessage and endMessage bracket this message; skipping endMessage would leave
            // the reader out of step with the enclosing data.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                FieldEncoding fieldEncoding;
                // nextTag returns -1 once this message's bytes are used up, which is the only exit
                // from the loop.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        try {
                            builder.operation(VideoOperationType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An unmapped operation number is saved as a VARINT unknown field
                            // under tag 1, so the decode goes on and re-encoding reproduces the
                            // number while operation stays null.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        // A repeated tag simply overwrites through the setter, so the last
                        // occurrence wins.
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
                        // peekFieldEncoding gives the wire type of the unread field, whose raw
                        // adapter consumes the value so it can be kept as an unknown field.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public ForbidRtcVideo redact(ForbidRtcVideo video) {
            // Redaction removes unknown fields only; operation, user_id, nickname and
            // channel_user_id are all carried over.
            ForbidRtcVideo.Builder builder = video.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * The builder's public fields can also be set directly; nothing is validated and any field may
     * stay null.
     */
    public static final class Builder extends Message.Builder<ForbidRtcVideo, ForbidRtcVideo.Builder> {
        public Integer channel_user_id;
        public String nickname;
        public VideoOperationType operation;
        public String user_id;

        public Builder() {
        }

        public ForbidRtcVideo.Builder operation(VideoOperationType operation) {
            this.operation = operation;
            return this;
        }

        public ForbidRtcVideo.Builder user_id(String userId) {
            this.user_id = userId;
            return this;
        }

        public ForbidRtcVideo.Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public ForbidRtcVideo.Builder channel_user_id(Integer channelUserId) {
            this.channel_user_id = channelUserId;
            return this;
        }

        public ForbidRtcVideo build() {
            // buildUnknownFields gathers every field added through addUnknownField, for instance
            // an unmapped operation from decode.
            return new ForbidRtcVideo(this.operation, this.user_id, this.nickname, this.channel_user_id, super.buildUnknownFields());
        }
    }
}
