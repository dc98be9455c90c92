/*
 * Holds a protobuf message made of a window id (tag 1) and a user id (tag 2), with the same shape
 * and codec steps as RtcRoomWindowRecover. The static ADAPTER computes the size, writes the set
 * fields and then the unknown bytes, and decodes by looping over tags into a Builder. Values are
 * final, and edits go through newBuilder and build.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StageDown extends Message<StageDown, StageDown.Builder> {
    public static final ProtoAdapter<StageDown> ADAPTER = new ProtoAdapter_StageDown();
    /**
     * These constants are not read by decode or encode here; a missing field remains null rather
     * than taking the empty string.
     */
    public static final String DEFAULT_WINDOW_ID = "";
    public static final String DEFAULT_USER_ID = "";
    private static final long serialVersionUID = 0;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String user_id;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String window_id;

    /**
     * Setters store values as given, null included, and return the builder for chaining.
     */
    public static final class Builder extends Message.Builder<StageDown, Builder> {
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
        public StageDown build() {
            return new StageDown(this.window_id, this.user_id, super.buildUnknownFields());
        }
    }

    public StageDown(String window_id, String user_id) {
        // Passes ByteString.EMPTY so a message built directly carries no unknown fields.
        this(window_id, user_id, ByteString.EMPTY);
    }

    public StageDown(String window_id, String user_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.window_id = window_id;
        this.user_id = user_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.window_id = this.window_id;
        builder.user_id = this.user_id;
        // Copying the unknown bytes lets a rebuilt message keep tags this class cannot name.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StageDown)) {
            return false;
        }
        StageDown stageDown = (StageDown) obj;
        // Extra tags from the wire count toward equality, so messages differing only in unknown
        // fields compare unequal.
        return unknownFields().equals(stageDown.unknownFields()) && Internal.equals(this.window_id, stageDown.window_id) && Internal.equals(this.user_id, stageDown.user_id);
    }

    @Override
    public int hashCode() {
        // 0 in the cache means unset, so a hash that truly comes out 0 is recomputed each time.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // For example, with window_id null, user_id null and unknown-field hash h, the value is (h
        // * 37 + 0) * 37 + 0 = 1369h.
        int hashCode = (((unknownFields().hashCode() * 37) + (this.window_id != null ? this.window_id.hashCode() : 0)) * 37) + (this.user_id != null ? this.user_id.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.window_id != null) {
            sb.append(", window_id=").append(this.window_id);
        }
        if (this.user_id != null) {
            sb.append(", user_id=").append(this.user_id);
        }
        // The replace swaps the first ", " for the class prefix; with nothing appended it yields
        // StageDown{}.
        return sb.replace(0, 2, "StageDown{").append('}').toString();
    }

    private static final class ProtoAdapter_StageDown extends ProtoAdapter<StageDown> {
        ProtoAdapter_StageDown() {
            super(FieldEncoding.LENGTH_DELIMITED, StageDown.class);
        }

        @Override
        public int encodedSize(StageDown stageDown) {
            // Null fields add nothing; a set string adds a key byte, its length varint and its
            // bytes, plus the raw unknown-field size.
            return (stageDown.window_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, stageDown.window_id) : 0) + (stageDown.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, stageDown.user_id) : 0) + stageDown.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StageDown stageDown) throws IOException {
            if (stageDown.window_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, stageDown.window_id);
            }
            if (stageDown.user_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, stageDown.user_id);
            }
            // Unknown fields always follow the two known tags in the output.
            writer.writeBytes(stageDown.unknownFields());
        }

        @Override
        public StageDown decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // A -1 tag marks the end of the message; a tag seen twice leaves the later value
                // in the builder.
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            builder.window_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.user_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Tags other than 1 and 2 are kept as raw values with their wire type,
                            // not rejected.
                            FieldEncoding peekFieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        @Override
        public StageDown redact(StageDown stageDown) {
            // Both fields are plain strings with nothing nested to redact, so only the unknown
            // fields are removed.
            Builder newBuilder = stageDown.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
