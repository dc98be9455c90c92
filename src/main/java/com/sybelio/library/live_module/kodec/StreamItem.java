/*
 * Carries a name and two URL strings, HLS under tag 2 and RTMP under tag 3, with the name under
 * tag 1, as an immutable Wire protobuf message. Instances come from the Builder or the
 * constructors, the private adapter converts them to and from bytes, and newBuilder copies one for
 * editing. A null string is skipped when encoding and stays null when its tag is missing on
 * decode, so the DEFAULT_ empty strings are not filled in here. Tags other than 1 to 3 travel
 * along as unknown fields.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class StreamItem extends com.squareup.wire.Message<StreamItem, StreamItem.Builder> {
    private static final long serialVersionUID = 0;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String hls_play_url;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String name;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String rtmp_play_url;
    /**
     * Shared by all instances through the superclass constructor and used for their encoding,
     * decoding and redaction.
     */
    public static final ProtoAdapter<StreamItem> ADAPTER = new ProtoAdapter_StreamItem();
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_HLS_PLAY_URL = "";
    public static final String DEFAULT_RTMP_PLAY_URL = "";

    public StreamItem(String name, String hls_play_url, String rtmp_play_url) {
        this(name, hls_play_url, rtmp_play_url, ByteString.EMPTY);
    }

    public StreamItem(String name, String hls_play_url, String rtmp_play_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.name = name;
        this.hls_play_url = hls_play_url;
        this.rtmp_play_url = rtmp_play_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.name = this.name;
        builder.hls_play_url = this.hls_play_url;
        builder.rtmp_play_url = this.rtmp_play_url;
        // Unknown fields are copied so that a rebuilt message still writes out the tags this class
        // does not model.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof StreamItem)) {
            return false;
        }
        StreamItem o = (StreamItem) other;
        // An empty string and null are not equal here, and they also encode differently: null is
        // omitted, while "" is written as a tag and a zero length.
        return unknownFields().equals(o.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.name, o.name) && com.squareup.wire.internal.Internal.equals(this.hls_play_url, o.hls_play_url) && com.squareup.wire.internal.Internal.equals(this.rtmp_play_url, o.rtmp_play_url);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Starts from the unknown fields' hash times 37, then adds each string's hash (0 for
            // null) with the same multiplier; the result is cached in the inherited field unless
            // it is 0.
            int result2 = (unknownFields().hashCode() * 37) + (this.name != null ? this.name.hashCode() : 0);
            int result3 = (result2 * 37) + (this.hls_play_url != null ? this.hls_play_url.hashCode() : 0);
            int result4 = (result3 * 37) + (this.rtmp_play_url != null ? this.rtmp_play_url.hashCode() : 0);
            this.hashCode = result4;
            return result4;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.name != null) {
            builder.append(", name=").append(this.name);
        }
        if (this.hls_play_url != null) {
            builder.append(", hls_play_url=").append(this.hls_play_url);
        }
        if (this.rtmp_play_url != null) {
            builder.append(", rtmp_play_url=").append(this.rtmp_play_url);
        }
        // Only non-null fields appear, each after ", "; the first separator is then overwritten by
        // the class name, so three null fields give StreamItem{}.
        return builder.replace(0, 2, "StreamItem{").append('}').toString();
    }

    private static final class ProtoAdapter_StreamItem extends ProtoAdapter<StreamItem> {
        ProtoAdapter_StreamItem() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, StreamItem.class);
        }

        @Override
        public int encodedSize(StreamItem value) {
            // Sums the tag plus length-prefixed size for each non-null string and adds the raw
            // unknown bytes; for example, name "" costs 2 bytes, 1 for the tag and 1 for the zero
            // length.
            return (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) : 0) + (value.hls_play_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.hls_play_url) : 0) + (value.rtmp_play_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.rtmp_play_url) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StreamItem value) throws IOException {
            if (value.name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
            }
            if (value.hls_play_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.hls_play_url);
            }
            if (value.rtmp_play_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.rtmp_play_url);
            }
            // Unknown fields are appended last, so they follow the known ones wherever they sat in
            // the decoded input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StreamItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // A tag of -1 marks the end of this message's span; a field tag seen twice keeps
                // only its last value.
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            builder.name(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.hls_play_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.rtmp_play_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // Unknown tags are read by the raw adapter for their wire type and
                            // kept in the builder.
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
        public StreamItem redact(StreamItem value) {
            // No field of this type is nested, so redaction only clears unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Setters return the builder for chaining; build passes the three strings through unchecked,
     * along with the gathered unknown fields.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<StreamItem, Builder> {
        public String hls_play_url;
        public String name;
        public String rtmp_play_url;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder hls_play_url(String hls_play_url) {
            this.hls_play_url = hls_play_url;
            return this;
        }

        public Builder rtmp_play_url(String rtmp_play_url) {
            this.rtmp_play_url = rtmp_play_url;
            return this;
        }

        @Override
        public StreamItem build() {
            return new StreamItem(this.name, this.hls_play_url, this.rtmp_play_url, super.buildUnknownFields());
        }
    }
}
