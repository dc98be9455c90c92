/*
 * Defines an immutable Wire protobuf message pairing two strings, window_id under tag 1 and
 * user_id under tag 2. The nested Builder assembles instances, newBuilder turns one back into a
 * mutable copy, and the private adapter reads and writes the length-delimited form. Either string
 * may be null; it is then omitted on encode and left null on decode. Unknown tags are stored as
 * raw fields and written back after the known ones.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class StageWindowInfo extends com.squareup.wire.Message<StageWindowInfo, StageWindowInfo.Builder> {
    private static final long serialVersionUID = 0;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String user_id;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String window_id;
    /**
     * Each constructor passes this adapter to the superclass; encode, decode and redact for this
     * type all go through it.
     */
    public static final ProtoAdapter<StageWindowInfo> ADAPTER = new ProtoAdapter_StageWindowInfo();
    public static final String DEFAULT_WINDOW_ID = "";
    public static final String DEFAULT_USER_ID = "";

    /**
     * Starts with ByteString.EMPTY, so a message built this way has no unknown fields and encodes
     * to just its two strings.
     */
    public StageWindowInfo(String window_id, String user_id) {
        this(window_id, user_id, ByteString.EMPTY);
    }

    public StageWindowInfo(String window_id, String user_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.window_id = window_id;
        this.user_id = user_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.window_id = this.window_id;
        builder.user_id = this.user_id;
        // Copying unknown fields lets a message decoded with extra tags be changed and rebuilt
        // without losing them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof StageWindowInfo)) {
            return false;
        }
        StageWindowInfo o = (StageWindowInfo) other;
        // Both messages must have identical unknown field bytes as well as equal strings, where
        // two nulls count as equal.
        return unknownFields().equals(o.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.window_id, o.window_id) && com.squareup.wire.internal.Internal.equals(this.user_id, o.user_id);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // The hash is seeded from the unknown fields' hash, then each string is folded in with
            // multiplier 37 and 0 for null; the total is cached in the inherited field unless it
            // is 0.
            int result2 = (unknownFields().hashCode() * 37) + (this.window_id != null ? this.window_id.hashCode() : 0);
            int result3 = (result2 * 37) + (this.user_id != null ? this.user_id.hashCode() : 0);
            this.hashCode = result3;
            return result3;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.window_id != null) {
            builder.append(", window_id=").append(this.window_id);
        }
        if (this.user_id != null) {
            builder.append(", user_id=").append(this.user_id);
        }
        // For example, window_id "a" with user_id null builds ", window_id=a", which becomes
        // StageWindowInfo{window_id=a}.
        return builder.replace(0, 2, "StageWindowInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_StageWindowInfo extends ProtoAdapter<StageWindowInfo> {
        ProtoAdapter_StageWindowInfo() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, StageWindowInfo.class);
        }

        @Override
        public int encodedSize(StageWindowInfo value) {
            // For example, user_id "u7" adds 1 tag byte, 1 length byte and 2 data bytes, 4 in all;
            // this sum must equal what encode writes.
            return (value.window_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.window_id) : 0) + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StageWindowInfo value) throws IOException {
            if (value.window_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.window_id);
            }
            if (value.user_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StageWindowInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop; nextTag yields -1 once this message's
            // bytes are used up.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            builder.window_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.user_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // peekFieldEncoding reports the wire type of the unread value, so its
                            // raw adapter consumes exactly that value and the builder keeps it.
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
        public StageWindowInfo redact(StageWindowInfo value) {
            // Redaction here only drops unknown fields; both strings are copied unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<StageWindowInfo, Builder> {
        public String user_id;
        public String window_id;

        public Builder window_id(String window_id) {
            this.window_id = window_id;
            return this;
        }

        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        @Override
        public StageWindowInfo build() {
            return new StageWindowInfo(this.window_id, this.user_id, super.buildUnknownFields());
        }
    }
}
