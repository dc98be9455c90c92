/*
 * Models one protocol frame, the top-level envelope whose ten optional fields carry the message
 * type, ids, device, version, timestamp, join type, ip and a nested ClientInfo, and converts it to
 * and from the protobuf wire format through the Wire library. Instances are immutable, and changes
 * go through newBuilder(), the Builder setters and build(), which carry unknown fields along. The
 * nested adapter writes set fields in tag order 1 to 10 and then the raw unknown bytes. Its
 * decoder fills a Builder tag by tag, so fields absent on the wire stay null rather than taking
 * the DEFAULT_ values.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/**
 * 协议主干数据
 */
public final class CommunicationFrame extends com.squareup.wire.Message<CommunicationFrame, CommunicationFrame.Builder> {
    /**
     * One adapter instance serves every frame; the constructor hands it to the Message base, so
     * encoding through the base class routes to ProtoAdapter_CommunicationFrame.
     */
    public static final ProtoAdapter<CommunicationFrame> ADAPTER = new ProtoAdapter_CommunicationFrame();

    private static final long serialVersionUID = 0L;

    /**
     * These are the protobuf default values, exposed for callers; decode never assigns them, so a
     * field missing from the input stays null in the built frame.
     */
    public static final MsgType DEFAULT_MSG_TYPE = MsgType.DEFAULT;

    public static final String DEFAULT_MSG_NO = "";

    public static final String DEFAULT_MSG_FROM_USER_ID = "";

    public static final String DEFAULT_MSG_TO_USER_ID = "";

    public static final Integer DEFAULT_DEVICE_TYPE = 0;

    public static final Integer DEFAULT_VERSION = 0;

    public static final Long DEFAULT_TIMESTAMP = 0L;

    public static final JoinType DEFAULT_JOIN_TYPE = JoinType.NORMAL_JOIN;

    public static final Integer DEFAULT_IP = 0;

    /**
     * 消息类型
     */
    @WireField(tag = 1, adapter = "com.sybelio.library.live_module.kodec.MsgType#ADAPTER")
    public final MsgType msg_type;

    /**
     * 储存消息业务id
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String msg_no;

    /**
     * 消息来源者用户id
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String msg_from_user_id;

    /**
     * 消息接受者用户id
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String msg_to_user_id;

    /**
     * 设备类型
     */
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer device_type;

    /**
     * 版本号
     */
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer version;

    /**
     * 时间戳
     */
    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long timestamp;

    /**
     * 加入直播间类型
     */
    @WireField(tag = 8, adapter = "com.sybelio.library.live_module.kodec.JoinType#ADAPTER")
    public final JoinType join_type;

    /**
     * ip地址
     */
    @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer ip;

    /**
     * 客户端信息
     */
    @WireField(tag = 10, adapter = "com.sybelio.library.live_module.kodec.ClientInfo#ADAPTER")
    public final ClientInfo client_info;

    /**
     * Convenience constructor for frames built in code; it delegates with ByteString.EMPTY, so the
     * frame carries no unknown fields and encodes only the known tags.
     */
    public CommunicationFrame(MsgType msg_type, String msg_no, String msg_from_user_id, String msg_to_user_id, Integer device_type, Integer version, Long timestamp, JoinType join_type, Integer ip, ClientInfo client_info) {
        this(msg_type, msg_no, msg_from_user_id, msg_to_user_id, device_type, version, timestamp, join_type, ip, client_info, ByteString.EMPTY);
    }

    /**
     * Full constructor used by build(); unknownFields holds raw bytes of tags this class does not
     * model, or of enum numbers it could not map, so encode can write them back unchanged. Any
     * argument may be null, meaning the field is absent.
     */
    public CommunicationFrame(MsgType msg_type, String msg_no, String msg_from_user_id, String msg_to_user_id, Integer device_type, Integer version, Long timestamp, JoinType join_type, Integer ip, ClientInfo client_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.msg_type = msg_type;
        this.msg_no = msg_no;
        this.msg_from_user_id = msg_from_user_id;
        this.msg_to_user_id = msg_to_user_id;
        this.device_type = device_type;
        this.version = version;
        this.timestamp = timestamp;
        this.join_type = join_type;
        this.ip = ip;
        this.client_info = client_info;
    }

    /**
     * Copies every field plus the unknown bytes into a fresh Builder, so build() on an untouched
     * builder yields a frame equal to this one, while edits to the builder never touch this
     * immutable instance.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.msg_type = msg_type;
        builder.msg_no = msg_no;
        builder.msg_from_user_id = msg_from_user_id;
        builder.msg_to_user_id = msg_to_user_id;
        builder.device_type = device_type;
        builder.version = version;
        builder.timestamp = timestamp;
        builder.join_type = join_type;
        builder.ip = ip;
        builder.client_info = client_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two frames are equal only when all ten fields match under null-aware comparison and their
     * unknown-field bytes match too, so a decoded frame carrying an extra unrecognized tag differs
     * from one built in code with the same known values.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CommunicationFrame)) return false;
        CommunicationFrame o = (CommunicationFrame) other;
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(msg_type, o.msg_type)
                && com.squareup.wire.internal.Internal.equals(msg_no, o.msg_no)
                && com.squareup.wire.internal.Internal.equals(msg_from_user_id, o.msg_from_user_id)
                && com.squareup.wire.internal.Internal.equals(msg_to_user_id, o.msg_to_user_id)
                && com.squareup.wire.internal.Internal.equals(device_type, o.device_type)
                && com.squareup.wire.internal.Internal.equals(version, o.version)
                && com.squareup.wire.internal.Internal.equals(timestamp, o.timestamp)
                && com.squareup.wire.internal.Internal.equals(join_type, o.join_type)
                && com.squareup.wire.internal.Internal.equals(ip, o.ip)
                && com.squareup.wire.internal.Internal.equals(client_info, o.client_info);
    }

    /**
     * The hash is computed lazily and cached in the inherited hashCode field: unknown fields
     * first, then each field in tag order as result*37 + fieldHash, with null adding 0. Because 0
     * marks "not yet computed", a frame whose hash really is 0 is recomputed on every call, with
     * the same result; caching holds only because all fields are final.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (msg_type != null ? msg_type.hashCode() : 0);
            result = result * 37 + (msg_no != null ? msg_no.hashCode() : 0);
            result = result * 37 + (msg_from_user_id != null ? msg_from_user_id.hashCode() : 0);
            result = result * 37 + (msg_to_user_id != null ? msg_to_user_id.hashCode() : 0);
            result = result * 37 + (device_type != null ? device_type.hashCode() : 0);
            result = result * 37 + (version != null ? version.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (join_type != null ? join_type.hashCode() : 0);
            result = result * 37 + (ip != null ? ip.hashCode() : 0);
            result = result * 37 + (client_info != null ? client_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each non-null field is appended with a leading ", ", and the final replace swaps those first
     * two characters for the prefix. With only version = 3 the buffer ", version=3" becomes
     * "CommunicationFrame{version=3}"; with every field null the buffer is empty, replace clamps
     * its end to length 0 and the result is "CommunicationFrame{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (msg_type != null) builder.append(", msg_type=").append(msg_type);
        if (msg_no != null) builder.append(", msg_no=").append(msg_no);
        if (msg_from_user_id != null)
            builder.append(", msg_from_user_id=").append(msg_from_user_id);
        if (msg_to_user_id != null) builder.append(", msg_to_user_id=").append(msg_to_user_id);
        if (device_type != null) builder.append(", device_type=").append(device_type);
        if (version != null) builder.append(", version=").append(version);
        if (timestamp != null) builder.append(", timestamp=").append(timestamp);
        if (join_type != null) builder.append(", join_type=").append(join_type);
        if (ip != null) builder.append(", ip=").append(ip);
        if (client_info != null) builder.append(", client_info=").append(client_info);
        return builder.replace(0, 2, "CommunicationFrame{").append('}').toString();
    }

    /**
     * Mutable, chainable holder: its public fields may be set directly or through the setters,
     * each of which overwrites the previous value and returns this; build() copies the current
     * values into a new immutable frame, so later setter calls don't change frames already built.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<CommunicationFrame, Builder> {
        public MsgType msg_type;

        public String msg_no;

        public String msg_from_user_id;

        public String msg_to_user_id;

        public Integer device_type;

        public Integer version;

        public Long timestamp;

        public JoinType join_type;

        public Integer ip;

        public ClientInfo client_info;

        public Builder() {
        }

        public Builder msg_type(MsgType msg_type) {
            this.msg_type = msg_type;
            return this;
        }

        public Builder msg_no(String msg_no) {
            this.msg_no = msg_no;
            return this;
        }

        public Builder msg_from_user_id(String msg_from_user_id) {
            this.msg_from_user_id = msg_from_user_id;
            return this;
        }

        public Builder msg_to_user_id(String msg_to_user_id) {
            this.msg_to_user_id = msg_to_user_id;
            return this;
        }

        public Builder device_type(Integer device_type) {
            this.device_type = device_type;
            return this;
        }

        public Builder version(Integer version) {
            this.version = version;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder join_type(JoinType join_type) {
            this.join_type = join_type;
            return this;
        }

        public Builder ip(Integer ip) {
            this.ip = ip;
            return this;
        }

        public Builder client_info(ClientInfo client_info) {
            this.client_info = client_info;
            return this;
        }

        /**
         * buildUnknownFields() returns the bytes gathered through addUnknownField during decode or
         * addUnknownFields in newBuilder, so those values survive into the new frame.
         */
        @Override
        public CommunicationFrame build() {
            return new CommunicationFrame(msg_type, msg_no, msg_from_user_id, msg_to_user_id, device_type, version, timestamp, join_type, ip, client_info, super.buildUnknownFields());
        }
    }

    /**
     * LENGTH_DELIMITED means that a frame nested inside another message is written as a
     * length-prefixed byte block.
     */
    private static final class ProtoAdapter_CommunicationFrame extends ProtoAdapter<CommunicationFrame> {
        ProtoAdapter_CommunicationFrame() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, CommunicationFrame.class);
        }

        /**
         * The result must equal the exact number of bytes encode writes, because the writer relies
         * on it for the length prefix of nested messages. Each set field counts its tag plus its
         * value, null fields count 0, and unknown bytes count in full; a frame with only version =
         * 3 costs 2 bytes, one for the varint key of tag 6 and one for the value 3.
         */
        @Override
        public int encodedSize(CommunicationFrame value) {
            return (value.msg_type != null ? MsgType.ADAPTER.encodedSizeWithTag(1, value.msg_type) : 0)
                    + (value.msg_no != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg_no) : 0)
                    + (value.msg_from_user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.msg_from_user_id) : 0)
                    + (value.msg_to_user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.msg_to_user_id) : 0)
                    + (value.device_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.device_type) : 0)
                    + (value.version != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.version) : 0)
                    + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.timestamp) : 0)
                    + (value.join_type != null ? JoinType.ADAPTER.encodedSizeWithTag(8, value.join_type) : 0)
                    + (value.ip != null ? ProtoAdapter.UINT32.encodedSizeWithTag(9, value.ip) : 0)
                    + (value.client_info != null ? ClientInfo.ADAPTER.encodedSizeWithTag(10, value.client_info) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Set fields are written in ascending tag order and nulls are skipped, matching
         * encodedSize. UINT32 and UINT64 treat the Java value as unsigned, so a negative ip or
         * timestamp goes out as a large unsigned varint.
         */
        @Override
        public void encode(ProtoWriter writer, CommunicationFrame value) throws IOException {
            if (value.msg_type != null) MsgType.ADAPTER.encodeWithTag(writer, 1, value.msg_type);
            if (value.msg_no != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg_no);
            if (value.msg_from_user_id != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.msg_from_user_id);
            if (value.msg_to_user_id != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.msg_to_user_id);
            if (value.device_type != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.device_type);
            if (value.version != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.version);
            if (value.timestamp != null)
                ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.timestamp);
            if (value.join_type != null)
                JoinType.ADAPTER.encodeWithTag(writer, 8, value.join_type);
            if (value.ip != null) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.ip);
            if (value.client_info != null)
                ClientInfo.ADAPTER.encodeWithTag(writer, 10, value.client_info);
            // The kept raw bytes go last, after tag 10, so tags this class does not know and enum
            // numbers it could not map pass through on re-encoding.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CommunicationFrame decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks this message's bounds and must be passed to
            // endMessage after the loop to close the scope.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // An enum number that MsgType does not define throws
                        // EnumConstantNotFoundException. Rather than failing the whole frame, the
                        // number is stored as an unknown VARINT field under tag 1, msg_type keeps
                        // its earlier value (null if none), and re-encoding still emits the
                        // number.
                        try {
                            builder.msg_type(MsgType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, com.squareup.wire.FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        builder.msg_no(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.msg_from_user_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.msg_to_user_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.device_type(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 6:
                        builder.version(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 7:
                        builder.timestamp(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 8:
                        // The same fallback applies for JoinType at tag 8: an unmapped number is
                        // kept as an unknown VARINT field instead of aborting the decode.
                        try {
                            builder.join_type(JoinType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, com.squareup.wire.FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 9:
                        builder.ip(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 10:
                        // The nested ClientInfo is read through its own adapter, which consumes
                        // the length-delimited block for tag 10.
                        builder.client_info(ClientInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for the wire type that
                        // peekFieldEncoding reports and kept as an unknown field, so extra fields
                        // from the sender are neither lost nor treated as errors.
                        com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Produces a copy suited to logging: client_info is replaced by its own redacted form and
         * all unknown bytes are dropped, while the other nine fields are copied as they are, and
         * the input frame is left unchanged.
         */
        @Override
        public CommunicationFrame redact(CommunicationFrame value) {
            Builder builder = value.newBuilder();
            if (builder.client_info != null)
                builder.client_info = ClientInfo.ADAPTER.redact(builder.client_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
