/*
 * Wire protobuf message carrying a repeated list of StreamItem sub-messages on tag 1 and an
 * optional string cdn_upload_file_host on tag 2. The message keeps an immutable copy of the list
 * and its Builder keeps a mutable one, with newBuilder and build copying between them. The nested
 * adapter hands each list element to StreamItem.ADAPTER for sizing, writing, reading and
 * redaction. It keeps unknown tags as raw bytes so they survive a round trip.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import okio.ByteString;

import java.io.IOException;
import java.util.List;

public final class LiveConfig extends Message<LiveConfig, LiveConfig.Builder> {
    public static final ProtoAdapter<LiveConfig> ADAPTER = new ProtoAdapter_LiveConfig();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_CDN_UPLOAD_FILE_HOST = "";

    @WireField(tag = 1, adapter = "com.sybelio.library.live_module.kodec.StreamItem#ADAPTER", label = WireField.Label.REPEATED)
    public final List<StreamItem> stream_items;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String cdn_upload_file_host;

    public LiveConfig(List<StreamItem> stream_items, String cdn_upload_file_host) {
        this(stream_items, cdn_upload_file_host, ByteString.EMPTY);
    }

    public LiveConfig(List<StreamItem> stream_items, String cdn_upload_file_host, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // An immutable copy, so the builder or caller can keep changing its own list without
        // altering this message.
        this.stream_items = Internal.immutableCopyOf("stream_items", stream_items);
        this.cdn_upload_file_host = cdn_upload_file_host;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy, so edits made through the builder leave this message as it was.
        builder.stream_items = Internal.copyOf("stream_items", stream_items);
        builder.cdn_upload_file_host = cdn_upload_file_host;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveConfig)) return false;
        LiveConfig o = (LiveConfig) other;
        return unknownFields().equals(o.unknownFields())
                && stream_items.equals(o.stream_items)
                && Internal.equals(cdn_upload_file_host, o.cdn_upload_file_host);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + stream_items.hashCode();
            result = result * 37 + (cdn_upload_file_host != null ? cdn_upload_file_host.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Fields print only when set, so an empty list and a null host are both left out; with
        // both missing the output is "LiveConfig{}".
        if (!stream_items.isEmpty()) builder.append(", stream_items=").append(stream_items);
        if (cdn_upload_file_host != null)
            builder.append(", cdn_upload_file_host=").append(cdn_upload_file_host);
        return builder.replace(0, 2, "LiveConfig{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveConfig, Builder> {
        public List<StreamItem> stream_items;

        public String cdn_upload_file_host;

        public Builder() {
            // An empty mutable list that decode appends to element by element.
            stream_items = Internal.newMutableList();
        }

        public Builder stream_items(List<StreamItem> stream_items) {
            // Rejects null elements, then stores the caller's list itself rather than a copy until
            // build copies it.
            Internal.checkElementsNotNull(stream_items);
            this.stream_items = stream_items;
            return this;
        }

        public Builder cdn_upload_file_host(String cdn_upload_file_host) {
            this.cdn_upload_file_host = cdn_upload_file_host;
            return this;
        }

        @Override
        public LiveConfig build() {
            return new LiveConfig(stream_items, cdn_upload_file_host, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveConfig extends ProtoAdapter<LiveConfig> {
        ProtoAdapter_LiveConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveConfig.class);
        }

        @Override
        public int encodedSize(LiveConfig value) {
            // Each item counts as a tag, a length prefix and the StreamItem's own encoded size,
            // and the total must match what encode writes.
            return StreamItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.stream_items)
                    + (value.cdn_upload_file_host != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cdn_upload_file_host) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveConfig value) throws IOException {
            // Items are written in list order, each as its own tag-1 entry, before the host and
            // the raw unknown fields.
            StreamItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.stream_items);
            if (value.cdn_upload_file_host != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cdn_upload_file_host);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        // Each tag-1 entry is decoded as a full StreamItem and appended, so items
                        // come back in wire order.
                        builder.stream_items.add(StreamItem.ADAPTER.decode(reader));
                        break;
                    }
                    case 2: {
                        // If tag 2 appears more than once, the last value wins.
                        builder.cdn_upload_file_host(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognized tags keep their own wire encoding and are stored raw for
                        // re-encoding.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LiveConfig redact(LiveConfig value) {
            Builder builder = value.newBuilder();
            // Redacts each StreamItem in the builder's copy through StreamItem.ADAPTER, which
            // leaves the original message's list untouched.
            Internal.redactElements(builder.stream_items, StreamItem.ADAPTER);
            // Unknown fields are dropped as well, while the host string is kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
