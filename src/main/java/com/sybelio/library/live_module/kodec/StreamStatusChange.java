/*
 * Carries a change of stream state as an immutable Wire protobuf message: a StreamStatus enum
 * under tag 1 and a string stream id under tag 2. The Builder and constructors make instances,
 * newBuilder copies them for editing, and the private adapter encodes and decodes them, passing
 * the enum to StreamStatus.ADAPTER. Either field may be null and is then left out of the bytes.
 * Status numbers with no StreamStatus constant, and tags other than 1 and 2, are kept as unknown
 * fields rather than failing the decode.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class StreamStatusChange extends com.squareup.wire.Message<StreamStatusChange, StreamStatusChange.Builder> {
    private static final long serialVersionUID = 0;
    @WireField(tag = 1, adapter = "com.sybelio.library.live_module.kodec.StreamStatus#ADAPTER")
    public final StreamStatus status;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String stream_id;
    public static final ProtoAdapter<StreamStatusChange> ADAPTER = new ProtoAdapter_StreamStatusChange();
    /**
     * Decode does not apply this default: a message without tag 1 decodes with status null, not
     * DISCONNECTED.
     */
    public static final StreamStatus DEFAULT_STATUS = StreamStatus.DISCONNECTED;
    public static final String DEFAULT_STREAM_ID = "";

    public StreamStatusChange(StreamStatus status, String stream_id) {
        this(status, stream_id, ByteString.EMPTY);
    }

    public StreamStatusChange(StreamStatus status, String stream_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.status = status;
        this.stream_id = stream_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.status = this.status;
        builder.stream_id = this.stream_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof StreamStatusChange)) {
            return false;
        }
        StreamStatusChange o = (StreamStatusChange) other;
        // Because unknown fields take part, a message that kept an unmatched status number is not
        // equal to one with status null and no unknown fields, though both have the same known
        // fields.
        return unknownFields().equals(o.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.status, o.status) && com.squareup.wire.internal.Internal.equals(this.stream_id, o.stream_id);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // The enum's hashCode is identity-based, so this hash can differ between JVM runs; it
            // is stable only within one process.
            int result2 = (unknownFields().hashCode() * 37) + (this.status != null ? this.status.hashCode() : 0);
            int result3 = (result2 * 37) + (this.stream_id != null ? this.stream_id.hashCode() : 0);
            this.hashCode = result3;
            return result3;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.status != null) {
            builder.append(", status=").append(this.status);
        }
        if (this.stream_id != null) {
            builder.append(", stream_id=").append(this.stream_id);
        }
        return builder.replace(0, 2, "StreamStatusChange{").append('}').toString();
    }

    private static final class ProtoAdapter_StreamStatusChange extends ProtoAdapter<StreamStatusChange> {
        ProtoAdapter_StreamStatusChange() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, StreamStatusChange.class);
        }

        @Override
        public int encodedSize(StreamStatusChange value) {
            // A status is written as a varint of its number, so DISCONNECTED costs 2 bytes, a tag
            // byte and a 0 byte; a non-null DISCONNECTED is still written.
            return (value.status != null ? StreamStatus.ADAPTER.encodedSizeWithTag(1, value.status) : 0) + (value.stream_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.stream_id) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StreamStatusChange value) throws IOException {
            if (value.status != null) {
                StreamStatus.ADAPTER.encodeWithTag(writer, 1, value.status);
            }
            if (value.stream_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.stream_id);
            }
            // Unknown fields are written after stream_id, so a kept status number appears after
            // tag 2 in the output.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StreamStatusChange decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            try {
                                // The adapter throws EnumConstantNotFoundException when the number
                                // has no constant, for example 2; that number is then written
                                // again under tag 1 on encode, while status stays null.
                                builder.status(StreamStatus.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                // unrecognized enum values are kept as unknown varint fields
                                builder.addUnknownField(tag, com.squareup.wire.FieldEncoding.VARINT, Long.valueOf(e.value));
                                break;
                            }
                        case 2:
                            builder.stream_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // Other tags are consumed raw by their wire type and kept.
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override
        public StreamStatusChange redact(StreamStatusChange value) {
            // Neither field is redacted; only the unknown fields, including any kept status
            // number, are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * build validates nothing and may be called with both fields null.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<StreamStatusChange, Builder> {
        public StreamStatus status;
        public String stream_id;

        public Builder status(StreamStatus status) {
            this.status = status;
            return this;
        }

        public Builder stream_id(String stream_id) {
            this.stream_id = stream_id;
            return this;
        }

        @Override
        public StreamStatusChange build() {
            // buildUnknownFields supplies the raw tags, including any status number that had no
            // constant.
            return new StreamStatusChange(this.status, this.stream_id, super.buildUnknownFields());
        }
    }
}
