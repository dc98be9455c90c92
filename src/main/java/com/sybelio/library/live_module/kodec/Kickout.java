/*
 * Wire protobuf message with an optional uint32 max_online on tag 1 and a repeated string list
 * user_ids on tag 2. The message holds an immutable copy of the list, while its Builder holds a
 * mutable one. newBuilder and build copy between the two, so once a copy is made, edits on one
 * side do not reach the other. The nested adapter sizes, writes and reads these fields, and keeps
 * unknown tags as raw bytes.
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

public final class Kickout extends Message<Kickout, Kickout.Builder> {
    public static final ProtoAdapter<Kickout> ADAPTER = new ProtoAdapter_Kickout();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_MAX_ONLINE = 0;

    /**
     * This is uint32 on the wire but a Java Integer, so a wire value above Integer.MAX_VALUE reads
     * back negative; null means the tag is absent.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer max_online;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> user_ids;

    public Kickout(Integer max_online, List<String> user_ids) {
        this(max_online, user_ids, ByteString.EMPTY);
    }

    public Kickout(Integer max_online, List<String> user_ids, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.max_online = max_online;
        // Stored as an immutable copy, so later changes to the caller's list do not show in the
        // message.
        this.user_ids = Internal.immutableCopyOf("user_ids", user_ids);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.max_online = max_online;
        // A mutable copy, so adding to the builder's list leaves this message unchanged.
        builder.user_ids = Internal.copyOf("user_ids", user_ids);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof Kickout)) return false;
        Kickout other = (Kickout) object;
        return unknownFields().equals(other.unknownFields())
                && Internal.equals(max_online, other.max_online)
                && user_ids.equals(other.user_ids);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (max_online != null ? max_online.hashCode() : 0);
            result = result * 37 + user_ids.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (max_online != null) builder.append(", max_online=").append(max_online);
        // An empty list is omitted, so a message with neither field set prints as "Kickout{}".
        if (!user_ids.isEmpty()) builder.append(", user_ids=").append(user_ids);
        return builder.replace(0, 2, "Kickout{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Kickout, Builder> {
        public Integer max_online;

        public List<String> user_ids;

        public Builder() {
            // Starts with an empty mutable list so that decode can append to it directly.
            user_ids = Internal.newMutableList();
        }

        public Builder max_online(Integer max_online) {
            this.max_online = max_online;
            return this;
        }

        public Builder user_ids(List<String> user_ids) {
            // Rejects null elements, then keeps the caller's list itself, so changes to it made
            // before build still reach the built message.
            Internal.checkElementsNotNull(user_ids);
            this.user_ids = user_ids;
            return this;
        }

        @Override
        public Kickout build() {
            return new Kickout(max_online, user_ids, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Kickout extends ProtoAdapter<Kickout> {
        ProtoAdapter_Kickout() {
            super(FieldEncoding.LENGTH_DELIMITED, Kickout.class);
        }

        @Override
        public int encodedSize(Kickout value) {
            // Repeated strings are sized as one tagged entry per element. For example, two 3-byte
            // ids cost 2 × (1 key byte + 1 length byte + 3) = 10 bytes, and an empty list adds 0.
            return (value.max_online != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.max_online) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.user_ids)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Kickout value) throws IOException {
            if (value.max_online != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.max_online);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.user_ids);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Kickout decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        builder.max_online(ProtoAdapter.UINT32.decode(reader));
                        break;
                    }
                    case 2: {
                        // Each tag-2 entry appends one id, so the wire order is kept and repeated
                        // ids are allowed.
                        builder.user_ids.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Kickout redact(Kickout value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are dropped; max_online and user_ids are kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
